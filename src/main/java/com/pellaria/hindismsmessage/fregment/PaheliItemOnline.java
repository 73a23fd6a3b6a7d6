/*
 * Displays HTML text passed through newInstance in the app's custom font, at the size stored in
 * Prefs. Menu plus and minus items step the size between 14 and 25 sp and save it back. Unlike the
 * version with a visibility hook, the size is read only when the view is created.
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

public class PaheliItemOnline extends Fragment {
    TextView info;
    String MessageText;
    int selSize;
    Prefs prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required so the menu callbacks below are called for this fragment.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fregment_paheli_item, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        prefs = new Prefs(getActivity());
        // The saved size, read once here. There is no later refresh, so a change saved elsewhere
        // shows only when the view is rebuilt.
        selSize = prefs.getTxtSize();

        // newInstance supplies "MessageText". Without arguments, getArguments() here would be
        // null.
        MessageText = getArguments().getString("MessageText");
        info = view.findViewById(R.id.tv_paheliItem);
        // API 24 and up take the flagged overload, while older versions use the single-argument
        // form. Both parse in legacy mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            info.setText(Html.fromHtml(MessageText, Html.FROM_HTML_MODE_LEGACY));
        } else {
            info.setText(Html.fromHtml(MessageText));
        }
        info.setTypeface(SplashActivity.custom_font);
        info.setTextSize(TypedValue.COMPLEX_UNIT_SP, selSize);
        // The super call comes after the text and size are set, not before.
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Uses the activity's menu inflater, ignoring the inflater parameter.
        getActivity().getMenuInflater().inflate(R.menu.selitemmenu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.txtPlus:
                // Caps growth at 25 sp. For example, 24 becomes 25, and the next press changes
                // nothing.
                if (selSize < 25) {
                    selSize = selSize + 1;
                    prefs.setTxtSize(selSize);
                    info.setTextSize(TypedValue.COMPLEX_UNIT_SP, selSize);
                }
                break;
            case R.id.txtMinus:
                // Stops shrinking at 14 sp, so from 15 one press reaches 14 and later presses do
                // nothing.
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
     * Keeps the text in the arguments bundle, so the fragment can be recreated with the same
     * content.
     */
    public static PaheliItemOnline newInstance(String MessageText) {
        Bundle args = new Bundle();
        PaheliItemOnline fragment = new PaheliItemOnline();
        args.putString("MessageText", MessageText);
        fragment.setArguments(args);
        return fragment;
    }
}
