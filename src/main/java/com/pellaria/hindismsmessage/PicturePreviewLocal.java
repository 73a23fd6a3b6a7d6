package com.pellaria.hindismsmessage;

import com.pellaria.hindismsmessage.adapter.PictureListAdapterLocalDemo;
import com.pellaria.hindismsmessage.fregment.PictureListFragDemo;

/**
 * Shows large the picture at the extra "position" (a String) of the grid that
 * PictureListFragDemo showed last.
 */
public class PicturePreviewLocal extends PicturePreview {

    @Override
    String path() {
        PictureListAdapterLocalDemo adapter = PictureListFragDemo.adapter;
        return adapter.mainLink + adapter.imgList.get(Integer.parseInt(getIntent().getStringExtra("position")));
    }
}
