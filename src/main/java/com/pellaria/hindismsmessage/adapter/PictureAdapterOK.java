/*
 * Supplies a five-page pager of PictureListFragFunny fragments, each given two fixed string
 * arguments plus its own position, with tab titles running from Latest to Daily Jokes. getItem and
 * getPageTitle must keep the same position order, and returning POSITION_NONE rebuilds all pages
 * on notifyDataSetChanged.
 */
package com.pellaria.hindismsmessage.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pellaria.hindismsmessage.fregment.PictureListFragFunny;

public class PictureAdapterOK extends FragmentStatePagerAdapter  {


    public PictureAdapterOK(FragmentManager fm) {

        super(fm);

    }

    @Override

    public Fragment getItem(int position) {


        if (position == 0) {

            // Each page passes its own fixed string pair plus the position; positions 4 and above
            // all receive the same pair as the position-4 case.
            return PictureListFragFunny.newInstance("472", "b%20",position);
        }
        else if (position == 1) {

            return PictureListFragFunny.newInstance("200", "e%20",position);
        }
        else if (position == 2) {

            return PictureListFragFunny.newInstance("557", "f%20",position);
        }
        else if (position == 3) {

            return PictureListFragFunny.newInstance("144", "g%20",position);
        }
        else if (position == 4) {

            return PictureListFragFunny.newInstance("565", "gbdjhvbd",position);
        }

        return PictureListFragFunny.newInstance("565", "gbdjhvbd",position);

    }


    @Override

    public int getCount() {

        // Five pages, positions 0–4, so the fallback return in getItem repeats the position-4
        // page.
        return 5;

    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {

            return "Latest";
        }
        else if (position == 1) {

            return "Babaji Ka Thullu";
        }
        else if (position == 2) {

            return "Shanta Bai";
        }
        else if (position == 3) {

            return "Masti Jokes";
        }

        // Positions 4 and above share this title, so the fifth page, position 4, is labelled Daily
        // Jokes.
        return "Daily Jokes";

    }
}
