/*
 * Lists Category names in a RecyclerView using a single row layout. The row icon depends on the
 * category string Cat given at construction, and each name is drawn in the shared custom font.
 */
package com.pellaria.hindismsmessage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellaria.hindismsmessage.R;
import com.pellaria.hindismsmessage.SplashActivity;
import com.pellaria.hindismsmessage.model.Category;

import java.util.ArrayList;

public class PaheliListAdapterLocal extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    Context mContext;
    ArrayList<Category> cList=new ArrayList<>();
    String Cat;
    int Begining,Count;

    public PaheliListAdapterLocal(ArrayList<Category> contentList, Context context, String cat){
        mContext=context;
        Cat=cat;
        cList=contentList;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycl_adapter_item, parent, false);
        return new PaheliListItem(view);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Category item=cList.get(position);
        String title=item.getcName();
        // Cat is compared with four string resources in turn. If none matches, the icon is not
        // set, so the row keeps the layout's image or whatever a recycled row showed before.
        if(Cat.equals(mContext.getString(R.string.math))){
            ((PaheliListItem)holder).icon.setImageResource(R.mipmap.ic_launcher);
        } else if(Cat.equals(mContext.getString(R.string.rochak))){
            ((PaheliListItem)holder).icon.setImageResource(R.drawable.roc_ic);
        } else if(Cat.equals(mContext.getString(R.string.mazedar))){
            ((PaheliListItem)holder).icon.setImageResource(R.drawable.maz_ic);
        } else if(Cat.equals(mContext.getString(R.string.other_paheliya))){
            ((PaheliListItem)holder).icon.setImageResource(R.drawable.any_ic);
        }
        PaheliListItem listItem=(PaheliListItem)holder;

        listItem.number_Title.setText(title);
        listItem.number_Title.setTypeface(SplashActivity.custom_font);
    }

    @Override
    public int getItemCount() {
        return cList.size();
    }
    /**
     * Finds the icon and title views once, when the row is created, so binding only sets their
     * content.
     */
    class PaheliListItem extends RecyclerView.ViewHolder{
        ImageView icon;
        TextView number_Title;
        public PaheliListItem(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.img_list_icon);
            number_Title = itemView.findViewById(R.id.tv_listitem);
        }
    }
}
