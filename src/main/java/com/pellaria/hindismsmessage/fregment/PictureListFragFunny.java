/*
 * Builds one grid of a type's numbered pictures. The cell size comes from
 * PictureListFragDemo.grid. The adapter gets the type, the cell size, IMG_BASE passed through
 * MyApplication.decValues, and the limit.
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

import com.pellaria.hindismsmessage.MyApplication;
import com.pellaria.hindismsmessage.R;
import com.pellaria.hindismsmessage.adapter.PictureListAdapterOK;

/**
 * One tab of Picture Funny: a grid of the "limit" numbered pictures of "type".
 */
public class PictureListFragFunny extends Fragment {
    /**
     * The hidden image base of the numbered picture grids (PictureLove's too).
     */
    static final String IMG_BASE = "SmhfL4g2Fz2XNf952KH8Ew4TQG0CkgRhI+bUlWn7hbU9YKgM83JVE8zhKJ3jeeMCTctyCr9mteWfDMRu6ETDPw==";

    public static PictureListFragFunny newInstance(String limit, String type, int position) {
        Bundle args = new Bundle();
        args.putString("limit", limit);
        args.putString("type", type);
        PictureListFragFunny fragment = new PictureListFragFunny();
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
        // grid() puts the three-column layout manager on the list before the adapter is attached.
        int size = PictureListFragDemo.grid(recyclerView);
        // The limit is passed on as the String it was stored as, unparsed.
        recyclerView.setAdapter(new PictureListAdapterOK(getActivity(), getArguments().getString("type"), size,
                MyApplication.decValues(IMG_BASE), getArguments().getString("limit")));
    }
}
