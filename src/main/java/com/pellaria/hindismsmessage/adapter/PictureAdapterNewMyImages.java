/*
 * Supplies a pager of fourteen PictureLoveNewMyImages fragments, each created with its own
 * position as a decimal string, "0" through "13", together with a named tab title for each
 * position. The fragment receives only that index, so within this file the titles are the only
 * link between an index and a name such as Romantic or Sorry. Adding a page means raising getCount
 * and extending getItem and getPageTitle together. Returning POSITION_NONE makes every page
 * rebuild on notifyDataSetChanged.
 */
package com.pellaria.hindismsmessage.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pellaria.hindismsmessage.fregment.PictureLoveNewMyImages;

public class PictureAdapterNewMyImages extends FragmentStatePagerAdapter  {


    public PictureAdapterNewMyImages(FragmentManager fm) {

        super(fm);

    }

    @Override

    public Fragment getItem(int position) {


        // The argument is the position itself as text; for example position 10 creates
        // newInstance("10"), whose tab getPageTitle labels Good Morning.
        if (position == 0) {

            return PictureLoveNewMyImages.newInstance("0");
        }
        else if (position == 1) {

            return PictureLoveNewMyImages.newInstance("1");
        }
        else if (position == 2) {

            return PictureLoveNewMyImages.newInstance("2");
        }
        else if (position == 3) {

            return PictureLoveNewMyImages.newInstance("3");
        }
        else if (position == 4) {

            return PictureLoveNewMyImages.newInstance("4");
        }
        else if (position == 5) {

            return PictureLoveNewMyImages.newInstance("5");
        }
        else if (position == 6) {

            return PictureLoveNewMyImages.newInstance("6");
        }
        else if (position == 7) {

            return PictureLoveNewMyImages.newInstance("7");
        }
        else if (position == 8) {

            return PictureLoveNewMyImages.newInstance("8");
        }
        else if (position == 9) {

            return PictureLoveNewMyImages.newInstance("9");
        }
        else if (position == 10) {

            return PictureLoveNewMyImages.newInstance("10");
        }
        else if (position == 11) {

            return PictureLoveNewMyImages.newInstance("11");
        }
        else if (position == 12) {

            return PictureLoveNewMyImages.newInstance("12");
        }
        else if (position == 13) {

            return PictureLoveNewMyImages.newInstance("13");
        }



        // Positions outside 0–13 get index "4"; getCount of 14 keeps the pager within 0–13.
        return PictureLoveNewMyImages.newInstance("4");

    }


    @Override

    public int getCount() {

        // Must equal the number of cases handled in getItem and getPageTitle, positions 0 through
        // 13.
        return 14;

    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {

            return "Romantic";
        }
        else if (position == 1) {

            return "Love";
        }
        else if (position == 2) {

            return "Funny";
        }
        else if (position == 3) {

            return "Sad";
        }
       else if (position == 4) {

            return "Boy Attitude";
        }
         else if (position == 5) {

            return "Girl Attitude";
        }
       else if (position == 6) {

            return "Rain";
        }
       else if (position == 7) {

            return "Cute";
        }
        else if (position == 8) {

            return "Family";
        }
        else if (position == 9) {

            return "Friends";
        }
        else if (position == 10) {

            return "Good Morning";
        }
        else if (position == 11) {

            return "Good Night";
        }

        else if (position == 12) {

            return "Single";
        }
        else if (position == 13) {

            return "Sorry";
        }

        // Title for any position outside 0–13.
        return "Sad";

    }
}
