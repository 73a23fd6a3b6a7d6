/*
 * A picture grid for one category key, using PictureListFragDemo's three-column grid and the
 * shared image base. Through imageOptions() it also sets up the ImageLoader and cell options that
 * the other picture lists borrow.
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

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.pellaria.hindismsmessage.MyApplication;
import com.pellaria.hindismsmessage.R;
import com.pellaria.hindismsmessage.adapter.PictureListAdapter;

/**
 * One tab of PictureAdapter: a grid of the numbered pictures of the category "key".
 */
public class PictureLove extends Fragment {
    public static PictureLove newInstance(String key) {
        Bundle args = new Bundle();
        args.putString("key", key);
        PictureLove fragment = new PictureLove();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Readies the process-wide ImageLoader and returns the options of a picture cell.
     */
    static DisplayImageOptions imageOptions(View view) {
        // ImageLoader keeps its first configuration: a later init while it is initialised is
        // ignored with a warning, so each list may call this. The tests destroy the loader before
        // each start.
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(view.getContext()).build());
        // Loading shows load_icon, and a null or empty URI or a failed load shows noimage. Each
        // picture is kept in the memory and disk caches after its first load.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.load_icon)
                .showImageForEmptyUri(R.mipmap.noimage)
                .showImageOnFail(R.mipmap.noimage)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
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
        // ImageLoader.getInstance() is evaluated before imageOptions(view) initialises it, but
        // both refer to the same singleton, so the adapter still gets the initialised loader.
        recyclerView.setAdapter(new PictureListAdapter(getActivity(), getArguments().getString("key"), size,
                MyApplication.decValues(PictureListFragFunny.IMG_BASE), ImageLoader.getInstance(), imageOptions(view)));
    }
}
