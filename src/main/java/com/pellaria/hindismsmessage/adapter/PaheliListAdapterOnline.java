/*
 * Shows Category names in a RecyclerView using the same row layout and icon rules as the
 * HTML-parsing list adapter, but sets each name as plain text, so any markup in a name appears
 * literally. The icon comes from comparing the constructor's category string with four string
 * resources, so all rows share one icon, and every title uses the shared
 * SplashActivity.custom_font typeface.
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

public class PaheliListAdapterOnline extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ArrayList<Category> cList = new ArrayList<>();
    Context mContext;
    int Begining, Count;
    String Cat;

    /**
     * cat must be non-null, because every bind calls equals on it; model is stored by reference,
     * not copied, and getItemCount reads its size on each call.
     */
    public PaheliListAdapterOnline(ArrayList<Category> model, Context context, String cat) {
        this.mContext = context;
        this.Cat = cat;
        this.cList = model;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycl_adapter_item, parent, false);
        return new PaheliListItem(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        String name = cList.get(position).getcName();

        // When cat matches none of the four resources, the icon is left as the layout or a
        // recycled holder already shows it.
        if (Cat.equals(mContext.getString(R.string.math))) {
            ((PaheliListItem) holder).icon.setImageResource(R.mipmap.ic_launcher);
        } else if (Cat.equals(mContext.getString(R.string.rochak))) {
            ((PaheliListItem) holder).icon.setImageResource(R.drawable.roc_ic);
        } else if (Cat.equals(mContext.getString(R.string.mazedar))) {
            ((PaheliListItem) holder).icon.setImageResource(R.drawable.maz_ic);
        } else if (Cat.equals(mContext.getString(R.string.other_paheliya))) {
            ((PaheliListItem) holder).icon.setImageResource(R.drawable.any_ic);
        }

        ((PaheliListItem) holder).number_Title.setText(name);
        ((PaheliListItem) holder).number_Title.setTypeface(SplashActivity.custom_font);


    }

    @Override
    public int getItemCount() {
        return cList.size();
    }

    class PaheliListItem extends RecyclerView.ViewHolder {
        TextView number_Title;
        ImageView icon;

        public PaheliListItem(View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.img_list_icon);
            number_Title = itemView.findViewById(R.id.tv_listitem);
        }
    }

}
