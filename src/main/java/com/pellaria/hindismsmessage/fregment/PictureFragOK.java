/*
 * Hosts a ViewPager whose pages come from a PictureAdapterOK made fresh each time the view is
 * created.
 */
package com.pellaria.hindismsmessage.fregment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pellaria.hindismsmessage.R;
import com.pellaria.hindismsmessage.adapter.PictureAdapterOK;

/**
 * Picture Funny: the five titled tabs of PictureAdapterOK.
 */
public class PictureFragOK extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The pager layout is the one ReadActivity uses; the adapter takes the child fragment
        // manager because its pages live inside this fragment.
        return inflater.inflate(R.layout.pager, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((ViewPager) view.findViewById(R.id.pager)).setAdapter(new PictureAdapterOK(getChildFragmentManager()));
    }
}
