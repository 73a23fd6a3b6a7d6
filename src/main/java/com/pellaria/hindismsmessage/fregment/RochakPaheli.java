/*
 * Reads the category rows of one table through SqlLiteDbHelper.GetMainList and shows them in a
 * vertical list. A tap starts ReadActivity with the tapped category's name as "index" and the
 * table name as "tblName", the two extras ReadActivity reads.
 */
package com.pellaria.hindismsmessage.fregment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellaria.hindismsmessage.R;
import com.pellaria.hindismsmessage.ReadActivity;
import com.pellaria.hindismsmessage.RecyclerItemClickListener;
import com.pellaria.hindismsmessage.adapter.PaheliListAdapterLocal;
import com.pellaria.hindismsmessage.handler.SqlLiteDbHelper;
import com.pellaria.hindismsmessage.model.Category;

import java.util.ArrayList;

/**
 * Latest Messages: the categories of the table named by the "tabname" argument, in table order
 * and without promotion rows. A tap opens the category's messages.
 */
public class RochakPaheli extends Fragment {
    RecyclerView recyclerView;
    ArrayList<Category> cList = new ArrayList<>();
    String tblName;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fregment_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recycle_list);
        tblName = getArguments().getString("tabname");
        // GetMainList yields Objects; each is cast to Category, so any other element type throws
        // ClassCastException.
        for (Object category : new SqlLiteDbHelper(getActivity()).GetMainList(tblName)) {
            cList.add((Category) category);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter also receives the rochak string resource; how it uses it is up to
        // PaheliListAdapterLocal.
        recyclerView.setAdapter(new PaheliListAdapterLocal(cList, getContext(), getString(R.string.rochak)));
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position is the adapter position from RecyclerItemClickListener, used
                // directly as an index into cList.
                Intent intent = new Intent(getContext(), ReadActivity.class);
                // ReadActivity uses this name both as its title and to choose the messages it
                // loads.
                intent.putExtra("index", cList.get(position).getcName());
                intent.putExtra("tblName", tblName);
                startActivity(intent);
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));
    }
}
