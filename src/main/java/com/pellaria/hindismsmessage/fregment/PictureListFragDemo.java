/*
 * Builds the names folder/1.jpg to folder/count.jpg from its arguments and lays the list out as a
 * grid through grid(). It keeps the adapter in a static field so PicturePreviewLocal can read the
 * names back. The other picture grids share grid().
 */
package com.pellaria.hindismsmessage.fregment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellaria.hindismsmessage.R;
import com.pellaria.hindismsmessage.adapter.PictureListAdapterLocalDemo;

import java.util.ArrayList;

/**
 * A grid of the "count" pictures of "folder", named folder/1.jpg to folder/count.jpg.
 */
public class PictureListFragDemo extends Fragment {
    static final int COLUMNS = 3;
    /**
     * The grid shown last; PicturePreviewLocal reads the tapped picture from it.
     */
    public static PictureListAdapterLocalDemo adapter;

    public static PictureListFragDemo newInstance(String count, String folder) {
        Bundle args = new Bundle();
        args.putString("count", count);
        args.putString("folder", folder);
        PictureListFragDemo fragment = new PictureListFragDemo();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets a grid of COLUMNS square cells on the list and returns a cell's side in pixels.
     */
    static int grid(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), COLUMNS));
        // Integer division: a 1080-pixel-wide screen gives 360-pixel cells, and a 1000-pixel one
        // gives 333, leaving one pixel over.
        return recyclerView.getResources().getDisplayMetrics().widthPixels / COLUMNS;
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
        // Count arrives as a String; "0" gives an empty grid, and a value that is not a number
        // throws NumberFormatException.
        int count = Integer.parseInt(getArguments().getString("count"));
        String folder = getArguments().getString("folder");
        ArrayList<String> names = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            names.add(folder + "/" + i + ".jpg");
        }
        int size = grid(recyclerView);
        // Overwrites the static adapter, so the most recently built grid is the one
        // PicturePreviewLocal sees.
        adapter = new PictureListAdapterLocalDemo(getActivity(), size, names);
        recyclerView.setAdapter(adapter);
    }
}
