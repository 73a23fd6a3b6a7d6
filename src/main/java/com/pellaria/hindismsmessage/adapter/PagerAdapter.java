/*
 * Backs a ViewPager with one PaheliItem page per CategoryDetails entry. Each entry's catDetail
 * goes into its fragment, and its catHeader becomes the tab title.
 */
package com.pellaria.hindismsmessage.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pellaria.hindismsmessage.fregment.PaheliItem;
import com.pellaria.hindismsmessage.model.CategoryDetails;

import java.util.ArrayList;

public class PagerAdapter extends FragmentPagerAdapter {
    ArrayList<CategoryDetails> categoryDetailses=new ArrayList<>();

    public PagerAdapter(FragmentManager fragmentManager, ArrayList<CategoryDetails> catDetails) {
        super(fragmentManager);
        // Keeps the caller's list itself, so the page count follows that list; the empty list from
        // the field initializer is discarded.
        categoryDetailses=catDetails;
    }

    @Override
    public Fragment getItem(int position) {
        return PaheliItem.newInstance(categoryDetailses.get(position).getCatDetail());
    }

    @Override
    public int getCount() {
        return categoryDetailses.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categoryDetailses.get(position).getCatHeader();
    }
}
