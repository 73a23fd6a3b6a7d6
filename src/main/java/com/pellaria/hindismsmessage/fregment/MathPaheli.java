/*
 * Lists the rows of the database table named by the "tabname" argument, shuffled into a new order
 * on each view creation. An inflated promo view is inserted at every fifth list position. Taps on
 * those positions open a Play Store listing. Taps on other rows open ReadActivity with the row's
 * name and the table name. Item positions and promo positions must stay aligned, because the click
 * handler picks the branch by position alone.
 */
package com.pellaria.hindismsmessage.fregment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellaria.hindismsmessage.R;
import com.pellaria.hindismsmessage.ReadActivity;
import com.pellaria.hindismsmessage.RecyclerItemClickListener;
import com.pellaria.hindismsmessage.adapter.PaheliListAdapter;
import com.pellaria.hindismsmessage.handler.SqlLiteDbHelper;
import com.pellaria.hindismsmessage.model.Category;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class MathPaheli extends Fragment {
    RecyclerView recyclerView;
    private PaheliListAdapter adapter;
    String tblName;
    SqlLiteDbHelper sqlLiteDbHelper;
    /**
     * Holds Category rows and inflated promo View objects side by side, which is why its element
     * type is Object.
     */
    ArrayList<Object> cList;
    int start = 1, stop = 47;
    String[] n = {"\\u092a\\u094c\\u0930\\u093e\\u0923\\u093f\\u0915 \\u0915\\u0925\\u093e\\u090f\\u0902",
            "\\u092a\\u094c\\u0930\\u093e\\u0923\\u093f\\u0915 \\u0915\\u0925\\u093e\\u090f\\u0902",
            "\\u0906\\u0927\\u094d\\u092f\\u093e\\u0924\\u094d\\u092e\\u093f\\u0915 \\u0915\\u0925\\u093e\\u090f\\u0901"
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fregment_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recycle_list);
        this.cList = new ArrayList();
        sqlLiteDbHelper = new SqlLiteDbHelper(getActivity());
        // The database must be opened before GetMainList reads the table.
        sqlLiteDbHelper.openDataBase();
        // The fragment must be created with an arguments bundle holding "tabname".
        tblName = getArguments().getString("tabname");
        this.cList = sqlLiteDbHelper.GetMainList(this.tblName);
        // Seeding from nanoTime gives a different row order each time the view is built.
        long seed = System.nanoTime();
        Collections.shuffle(this.cList, new Random(seed));
        // The loop bound grows with each insert. With 12 rows: j=5 inserts (size 13), j=10 inserts
        // (size 14), and j=15 stops because 15 is not below 14. That leaves promos at positions 5
        // and 10.
        for (int j = 5; j < cList.size(); j = j + 5) {
            // j%5 is always 0 here, so the choice rests on j%10 alone. Positions 5, 15, 25 get
            // offlineads, and 10, 20 get offlineadsbhabhi.
            if (j % 5 == 0 && j % 10 != 0) {
                LayoutInflater vi = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
                View v = vi.inflate(R.layout.offlineads, null);
                cList.add(j, v);
            } else {
                LayoutInflater vi = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
                View adImage = vi.inflate(R.layout.offlineadsbhabhi, null);
                cList.add(j, adImage);
            }
        }
        // The adapter receives the mixed list of rows and promo views, plus the math label string.
        adapter = new PaheliListAdapter(cList, getContext(), getString(R.string.math));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    // These positions match the insertion loop above, since the list is not
                    // changed after the shuffle. position>0 keeps row 0 a normal item. Both promo
                    // branches open the same listing.
                    if (position % 5 == 0 && position % 10 != 0 && position > 0) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.appdesire.lateststatusjokes"));
                        startActivity(intent);
                    } else if (position % 5 == 0 && position % 10 == 0 && position > 0) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.appdesire.lateststatusjokes"));
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getContext(), ReadActivity.class);
                        // The cast holds because every promo position was caught by the branches
                        // above.
                        intent.putExtra("index", ((Category) cList.get(position)).getcName());
                        intent.putExtra("tblName", tblName);
                        startActivity(intent);
                    }
                } catch (final ActivityNotFoundException anfe) {
                    Toast.makeText(getActivity(), "Play Store Not Found or Please Restart App", Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                }
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    // local list
    public ArrayList<Category> GetMainListString() {
        ArrayList<Category> catList = new ArrayList<Category>();
        String names[] = {"हीर-रांझा", "ऐतिहासिक प्रेम", "लघु प्रेम कहानियां", "प्रेम कहानियां",
                "7 अद्भुत प्रेम", "सच्ची प्रेम कहानियां", "दर्द भरा प्रेम", "अधूरी प्रेम कहानियां",
                "अनोखी प्रेम कहानियां", "बेमिसाल प्रेम कहानियां", "गहरा प्रेम", "पाठक संग्रह"};

        // Each name becomes a Category whose id, type id and parent id are all its index as a
        // string. For example, the first name gets "0" for all three.
        for (int i = 0; i <= names.length - 1; i++) {
            Category category = new Category();
            category.setcName(names[i]);
            category.setcCatTypeId("" + i);
            category.setcId("" + i);
            category.setcParentCat("" + i);
            catList.add(category);
        }
        return catList;
    }
}
