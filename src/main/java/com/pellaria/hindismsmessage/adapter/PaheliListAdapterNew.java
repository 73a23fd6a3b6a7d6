/*
 * Shows a list of Category names in a RecyclerView, each row an icon and a title inflated from
 * recycl_adapter_item. The icon is picked by comparing the constructor's category string Cat with
 * four string resources, so every row in one adapter gets the same icon. The title is the Category
 * name parsed as HTML and drawn in the shared SplashActivity.custom_font typeface. The list is
 * kept by reference, so getItemCount always reports its current size.
 */
package com.pellaria.hindismsmessage.adapter;

import android.content.Context;
import android.os.Build;
import android.text.Html;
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

public class PaheliListAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ArrayList<Category> cList = new ArrayList<>();
    Context mContext;
    int Begining, Count;
    String Cat;

    /**
     * Cat must be non-null, because onBindViewHolder calls equals on it for every row.
     */
    public PaheliListAdapterNew(ArrayList<Category> cList, Context context, String Cat) {
        this.mContext = context;
        this.Cat = Cat;
        this.cList = cList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycl_adapter_item, parent, false);
        return new PaheliListItem(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        String name = cList.get(position).getcName();

        // Cat is compared with localized string resources; if it matches none of the four,
        // setImageResource is not called and the row keeps the icon the layout or a recycled
        // holder already shows.
        if (Cat.equals(mContext.getString(R.string.math))) {
            ((PaheliListItem) holder).icon.setImageResource(R.mipmap.ic_launcher);
        } else if (Cat.equals(mContext.getString(R.string.rochak))) {
            ((PaheliListItem) holder).icon.setImageResource(R.drawable.roc_ic);
        } else if (Cat.equals(mContext.getString(R.string.mazedar))) {
            ((PaheliListItem) holder).icon.setImageResource(R.drawable.maz_ic);
        } else if (Cat.equals(mContext.getString(R.string.other_paheliya))) {
            ((PaheliListItem) holder).icon.setImageResource(R.drawable.any_ic);
        }

        // From API 24 (N) the two-argument fromHtml with legacy mode is used; older devices only
        // have the one-argument form, and both branches then apply the same typeface.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ((PaheliListItem) holder).number_Title.setText(Html.fromHtml(name, Html.FROM_HTML_MODE_LEGACY));
            ((PaheliListItem) holder).number_Title.setTypeface(SplashActivity.custom_font);
        } else {
            ((PaheliListItem) holder).number_Title.setText(Html.fromHtml(name));
            ((PaheliListItem) holder).number_Title.setTypeface(SplashActivity.custom_font);
        }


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
