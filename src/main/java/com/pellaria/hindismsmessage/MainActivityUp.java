package com.pellaria.hindismsmessage;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pellaria.hindismsmessage.fregment.MainFragment;
import com.pellaria.hindismsmessage.handler.Item;

import java.util.ArrayList;

/**
 * Home activity: MainFragment in content_main, each section replacing it under the tag "nohome".
 */
public class MainActivityUp extends AppCompatActivity {
    /**
     * Pages that PagerAdapterOnline shows, each a handler.Color.
     */
    public static ArrayList<Item> colors = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (savedInstanceState == null) {
            showHome();
        }
    }

    void showHome() {
        getSupportFragmentManager().beginTransaction().replace(R.id.content_main, new MainFragment()).commit();
    }

    // Back from a section returns to Home; back on Home leaves the app.
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().findFragmentByTag("nohome") != null) {
            showHome();
        } else {
            super.onBackPressed();
        }
    }
}
