/*
 * Displays one HTML-formatted text, passed in through newInstance's arguments, with the app's
 * custom font and a text size stored in Prefs. The options menu's plus and minus items change the
 * size one sp at a time, between 14 and 25. Each change is saved back to Prefs right away. When
 * the fragment becomes visible again, setUserVisibleHint re-reads the saved size, so a change made
 * in another instance is applied here too.
 */
package com.pellaria.hindismsmessage.fregment;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pellaria.hindismsmessage.R;
import com.pellaria.hindismsmessage.SplashActivity;
import com.pellaria.hindismsmessage.Utility.Prefs;

public class PaheliItem extends Fragment {
    TextView info;
    String MessageText;
    int selSize;
    Prefs prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // called.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fregment_paheli_item, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prefs = new Prefs(getActivity());
        // Read before the text is shown, and kept in selSize so the menu handlers can step it
        // without another read.
        selSize = prefs.getTxtSize();

        MessageText = getArguments().getString("MessageText");
        info = view.findViewById(R.id.tv_paheliItem);
        // On API 24 and up, the flagged overload is used. Older versions fall back to the
        // single-argument form. Both parse in legacy mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            info.setText(Html.fromHtml(MessageText, Html.FROM_HTML_MODE_LEGACY));
        } else {
            info.setText(Html.fromHtml(MessageText));
        }

        // The typeface comes from a static field on SplashActivity, so it reflects whatever that
        // class last assigned.
        info.setTypeface(SplashActivity.custom_font);
        info.setTextSize(TypedValue.COMPLEX_UNIT_SP, selSize);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflates through the activity's inflater rather than the one passed in.
        getActivity().getMenuInflater().inflate(R.menu.selitemmenu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.txtPlus:
                // Growth stops at 25: a size of 24 becomes 25, and further presses do nothing. A
                // stored size already above 25 is left unchanged here.
                if (selSize < 25) {
                    selSize = selSize + 1;
                    prefs.setTxtSize(selSize);
                    info.setTextSize(TypedValue.COMPLEX_UNIT_SP, selSize);
                }
                break;
            case R.id.txtMinus:
                // Shrinking stops at 14. A size of 15 becomes 14, and 14 stays 14.
                if (selSize > 14) {
                    selSize = selSize - 1;
                    prefs.setTxtSize(selSize);
                    info.setTextSize(TypedValue.COMPLEX_UNIT_SP, selSize);
                }
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The text travels in the arguments bundle, which the fragment keeps across recreation,
     * instead of in a constructor parameter.
     */
    public static PaheliItem newInstance(String MessageText) {
        Bundle args = new Bundle();
        PaheliItem fragment = new PaheliItem();
        args.putString("MessageText", MessageText);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // This hint can arrive before onViewCreated has run, when info and prefs are still
            // null. In that case nothing is done, and onViewCreated reads the size itself.
            if (info != null) {
                if (prefs != null) {
                    selSize = prefs.getTxtSize();
                    info.setTextSize(TypedValue.COMPLEX_UNIT_SP, selSize);
                }
            }
        }
    }
}
