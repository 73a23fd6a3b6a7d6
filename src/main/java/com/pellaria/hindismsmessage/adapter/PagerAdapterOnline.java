/*
 * Builds one PaheliItemOnline page for each element of the static MainActivityUp.colors list,
 * casting each element to Color. The element's description goes into the fragment, and its name,
 * rendered as HTML, becomes the tab title.
 */
package com.pellaria.hindismsmessage.adapter;

import android.text.Html;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pellaria.hindismsmessage.MainActivityUp;
import com.pellaria.hindismsmessage.fregment.PaheliItemOnline;
import com.pellaria.hindismsmessage.handler.Color;
import com.pellaria.hindismsmessage.model.CategoryDetails;

import java.util.ArrayList;

public class PagerAdapterOnline extends FragmentPagerAdapter {
    ArrayList<CategoryDetails> categoryDetailses=new ArrayList<>();

    public PagerAdapterOnline(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        // The pager asks only for positions below getCount, so by this point colors is non-null
        // and non-empty.
        return PaheliItemOnline.newInstance(((Color) MainActivityUp.colors.get(position)).getDescription());
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero pages, so no items or titles are requested; the "No
        // Data" title is reached only outside that path.
        if(MainActivityUp.colors!=null && MainActivityUp.colors.size()>=1) {
            return MainActivityUp.colors.size();
        }
        else {
            return 0;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if(MainActivityUp.colors!=null && MainActivityUp.colors.size()>=1) {
            return Html.fromHtml(((Color) MainActivityUp.colors.get(position)).getName());
        }
        else{
            return "No Data";
        }

    }
}
