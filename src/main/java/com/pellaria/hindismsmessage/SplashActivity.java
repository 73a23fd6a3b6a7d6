package com.pellaria.hindismsmessage;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pellaria.hindismsmessage.handler.SqlLiteDbHelper;

/**
 * Launcher: loads the font that every list and message uses, prepares the database from assets,
 * then opens the home screen.
 */
public class SplashActivity extends AppCompatActivity {
    public static Typeface custom_font;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        custom_font = Typeface.createFromAsset(getAssets(), "DejaVuSans.ttf");
        new SqlLiteDbHelper(this).prepareDataBase();
        startActivity(new Intent(this, MainActivityUp.class));
        finish();
    }
}
