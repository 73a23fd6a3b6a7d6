package com.pellaria.hindismsmessage;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.pellaria.hindismsmessage.adapter.PagerAdapter;
import com.pellaria.hindismsmessage.handler.SqlLiteDbHelper;

/**
 * The messages of one category ("index") of a table ("tblName"), a page each, titled by their
 * headers. The pages add the text size items to the action bar.
 */
public class ReadActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pager);
        String index = getIntent().getStringExtra("index");
        setTitle(index);
        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new PagerAdapter(getSupportFragmentManager(),
                new SqlLiteDbHelper(this).GetMainDetailList(index, getIntent().getStringExtra("tblName"))));
    }
}
