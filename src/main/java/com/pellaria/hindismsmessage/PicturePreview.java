/*
 * Shows one picture fitted to the centre of the pictureitem ImageView. The shared ImageLoader
 * fills it from the URL that path() returns, with the loading image meanwhile and noimage when the
 * address is empty or the load fails.
 */
package com.pellaria.hindismsmessage;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Shows one picture large: the full image URL in the extra "path".
 */
public class PicturePreview extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pictureitem);
        ImageView image = findViewById(R.id.img_list_icon);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.loading)
                .showImageForEmptyUri(R.mipmap.noimage)
                .showImageOnFail(R.mipmap.noimage)
                .build();
        // ImageLoader must already be initialised, as PictureLove.imageOptions does, before
        // displayImage is called.
        ImageLoader.getInstance().displayImage(path(), image, options);
    }

    /**
     * This is the one point a subclass changes: PicturePreviewLocal builds the URL from the last
     * grid's adapter instead of this extra.
     */
    String path() {
        return getIntent().getStringExtra("path");
    }
}
