/*
 * A grid of the pictures key/1.jpg, key/2.jpg and on. Cells are sized by PictureListFragDemo.grid
 * and drawn by LoadImageMoreMyNewAdapter, and the data list is filled page by page through
 * LatestJokesPictureFrag.pages.
 */
package com.pellaria.hindismsmessage.fregment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pellaria.hindismsmessage.R;
import com.pellaria.hindismsmessage.handler.ItemImages;
import com.pellaria.hindismsmessage.handler.LoadImageMoreMyNewAdapter;

import java.util.ArrayList;

/**
 * One tab of PictureAdapterNewMyImages: a grid of the pictures named key/1.jpg, key/2.jpg and on,
 * a page more each time the grid is scrolled to its end.
 */
public class PictureLoveNewMyImages extends Fragment {
    /**
     * The rows live on the fragment, not the view, and pages() numbers new rows from the list's
     * current size.
     */
    ArrayList<ItemImages> data = new ArrayList<>();

    public static PictureLoveNewMyImages newInstance(String key) {
        Bundle args = new Bundle();
        args.putString("key", key);
        PictureLoveNewMyImages fragment = new PictureLoveNewMyImages();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fregment_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.recycle_list);
        int size = PictureListFragDemo.grid(recyclerView);
        // Set before pages() runs, since pages() notifies the list's adapter straight away.
        recyclerView.setAdapter(new LoadImageMoreMyNewAdapter(data, ImageLoader.getInstance(), PictureLove.imageOptions(view), getActivity(), size));
        String key = getArguments().getString("key");
        // With a key of "abc" the first page names abc/1.jpg to abc/10.jpg; unlike the jokes list,
        // no base is put in front.
        LatestJokesPictureFrag.pages(recyclerView, data, number -> key + "/" + number + ".jpg");
    }
}
