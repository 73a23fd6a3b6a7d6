/*
 * Shows Category titles in a RecyclerView with ad rows mixed in by position. getItemViewType marks
 * every fifth row, from position 5 onward, as one of two ad layouts, and onBindViewHolder makes
 * the icon on those rows bounce. Every other row shows its Category's name in the shared custom
 * font. cList holds Object, so it must carry a Category at each non-ad position; entries at ad
 * positions are counted but never read.
 */
package com.pellaria.hindismsmessage.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.pellaria.hindismsmessage.R;
import com.pellaria.hindismsmessage.SplashActivity;
import com.pellaria.hindismsmessage.model.Category;

import java.util.ArrayList;

public class PaheliListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    Context mContext;
    ArrayList<Object> cList=new ArrayList<>();
    String Cat;
    int Begining,Count;
    /**
     * View types are MAIN_TYPE 1 for title rows, and EXTRA 0 and the literal 2 for the two ad
     * layouts.
     */
    private int MAIN_TYPE = 1;
    private int EXTRA = 0;

    public PaheliListAdapter(ArrayList<Object> contentList, Context context, String cat){
        mContext=context;
        Cat=cat;
        cList=contentList;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 uses the offlineads layout and type 2 uses offlineadsbhabhi; both are wrapped in
        // ExtraView, which looks up the adsDownload image.
        if (viewType == EXTRA) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.offlineads, parent, false);
            return new ExtraView(view);
        }else if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.offlineadsbhabhi, parent, false);
            return new ExtraView(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycl_adapter_item, parent, false);
        return new PaheliListItem(view);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type=getItemViewType(position);
        if (type == EXTRA) {

                // On Lollipop and later the ad icon bounces for 700 ms per cycle, repeated 1000
                // times; each rebind starts a new YoYo run on the same view.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    YoYo.with(Techniques.Bounce)
                            .duration(700)
                            .repeat(1000)
                            .playOn(((ExtraView) holder).iconAds);
                }
        }
        else if(type==2){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    YoYo.with(Techniques.Bounce)
                            .duration(700)
                            .repeat(1000)
                            .playOn(((ExtraView) holder).iconAds);
                }
            }
        }else {
            // The cast fails if a non-Category object sits at a title position.
            Category item = (Category) cList.get(position);
            String title = item.getcName();

            PaheliListItem listItem = (PaheliListItem) holder;

            listItem.number_Title.setText(title);
            listItem.number_Title.setTypeface(SplashActivity.custom_font);
        }
    }

    @Override
    public int getItemCount() {
        return cList.size();
    }

    @Override
    public int getItemViewType(int position) {
            // Multiples of 5 from 5 upward are ad rows: 5, 15 and 25 give EXTRA (0), and 10, 20
            // and 30 give 2. Position 0 and all other positions, such as 7, give MAIN_TYPE.
            if ((position % 5) == 0 && position%10!=0 && position >= 1) {
                return EXTRA;
            }else if((position % 5) == 0 && position%10==0 && position >= 1){
                return 2;
            }
        return MAIN_TYPE;
    }

    class PaheliListItem extends RecyclerView.ViewHolder{
        ImageView icon;
        TextView number_Title;
        public PaheliListItem(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.img_list_icon);
            number_Title = itemView.findViewById(R.id.tv_listitem);
        }
    }
    public class ExtraView extends RecyclerView.ViewHolder {
        ImageView iconAds;
        public ExtraView(View itemView) {
            super(itemView);
            iconAds = itemView.findViewById(R.id.adsDownload);
        }
    }
    /**
     * The set holds only anim1, so the view scales from 0.2 to full size about its centre over
     * 1200 ms and repeats 1000 times.
     */
    public void scaleView(View v, float startScale, float endScale) {
        Animation anim = new ScaleAnimation(
                0.2f, 1f, // Start and end values for the X axis scaling
                0.2f, 1f, // Start and end values for the Y axis scaling
                Animation.RELATIVE_TO_SELF, 0.5f, // Pivot point of X scaling
                Animation.RELATIVE_TO_SELF, 0.5f); // Pivot point of Y scaling
        anim.setDuration(1200);

        ScaleAnimation anim1 = new ScaleAnimation(
                0.2f, 1f, // Start and end values for the X axis scaling
                0.2f, 1f, // Start and end values for the Y axis scaling
                Animation.RELATIVE_TO_SELF, 0.5f, // Pivot point of X scaling
                Animation.RELATIVE_TO_SELF, 0.5f); // Pivot point of Y scaling
        anim1.setDuration(1200);
        anim1.setRepeatCount(1000);

        // Passing true makes the set's linear interpolator apply to its child animation.
        AnimationSet s = new AnimationSet(true);
        s.setInterpolator(new LinearInterpolator());
        s.addAnimation(anim1);

        v.startAnimation(s);
    }
}
