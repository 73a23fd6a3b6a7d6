/*
 * Supplies a swipeable pager of nine picture pages, each a PictureLove fragment created with a
 * category name, with a matching upper-case tab title for each position. getItem and getPageTitle
 * use the same position order, Love at 0 through Cool at 8, so tabs and pages line up, and
 * getCount fixes the number of pages at nine. Returning POSITION_NONE makes the pager rebuild
 * every page whenever notifyDataSetChanged is called.
 */
package com.pellaria.hindismsmessage.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pellaria.hindismsmessage.fregment.PictureLove;

public class PictureAdapter extends FragmentStatePagerAdapter  {


    public PictureAdapter(FragmentManager fm) {

        super(fm);

    }

    @Override

    public Fragment getItem(int position) {


        // Each position maps to one category string passed to newInstance; this order must match
        // getPageTitle or tabs will label the wrong pages.
        if (position == 0) {

            return PictureLove.newInstance("Love");
        }
       else if (position == 1) {

            return PictureLove.newInstance("Attitude");
        }
        else if (position == 2) {

            return PictureLove.newInstance("Motivational");
        }
       else if (position == 3) {

            return PictureLove.newInstance("Funny");
        }
       else if (position == 4) {

            return PictureLove.newInstance("Friendship");
        }
       else if (position == 5) {

            return PictureLove.newInstance("Life");
        }
       else if (position == 6) {

            return PictureLove.newInstance("Success");
        }
       else if (position == 7) {

            return PictureLove.newInstance("Sad");
        }
        else if (position == 8) {

            return PictureLove.newInstance("Cool");
        }

        // Positions outside 0–8 fall back to Attitude; the pager only asks for positions below
        // getCount, so normal paging never reaches this line.
        return PictureLove.newInstance("Attitude");

    }


    @Override

    public int getCount() {

        return 9;

    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells FragmentStatePagerAdapter that no existing fragment keeps its place,
        // so after notifyDataSetChanged all pages are destroyed and recreated.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {

            return "LOVE";
        }
        else if (position == 1) {

            return "ATTITUDE";
        }
       else if (position == 2) {

            return "MOTIVATIONAL";
        }
        else if (position == 3) {

            return "FUNNY";
        }
        else if (position == 4) {

            return "FRIENDSHIP";
        }
        else if (position == 5) {

            return "LIFE";
        }
        else if (position == 6) {

            return "SUCCESS";
        }

        else if (position == 7) {

            return "SAD";
        }
        else if (position == 8) {

            return "COOL";
        }

        // Same fallback as getItem, so an out-of-range position gets an Attitude page with an
        // ATTITUDE title.
        return "ATTITUDE";

    }
}
