/*
 * Fills a grid with 203 square thumbnails loaded by Universal Image Loader, where position p shows
 * url + Type + "/" + (p+1) + ".jpg". Tapping a thumbnail opens PicturePreview with that same path,
 * first showing an interstitial ad on every third position if one is loaded. The constructor
 * starts loading the ad, and the ad callbacks keep mInterstitialAd holding at most one ready ad:
 * it is cleared once shown, and a new one is loaded when the shown ad is dismissed. A static
 * isConnected helper checks reachability with a short HTTP request.
 */
package com.pellaria.hindismsmessage.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pellaria.hindismsmessage.MyApplication;
import com.pellaria.hindismsmessage.PicturePreview;
import com.pellaria.hindismsmessage.R;
import com.pellaria.hindismsmessage.Utility.Prefs;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class PictureListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context mContext;
    String url, Cat;
    String Type;
    /**
     * View-type codes returned by getItemViewType, which also returns a bare 2 for multiples of
     * ten.
     */
    private int EXTRA = 0;
    private int MAIN_TYPE = 1;
    int Begining, Count;
    ImageLoader imageLoader;
    DisplayImageOptions options;
    /**
     * Side length given to both width and height of every cell in onCreateViewHolder, in the pixel
     * units of LayoutParams.
     */
    int size;
    Prefs prefs;
    /**
     * Holds a loaded ad ready to show, or null while none is loaded or after one has been shown.
     */
    InterstitialAd mInterstitialAd;
    Activity mActivity;
    AdRequest adRequest;
    /**
     * context must be an Activity, because it is cast here for the ad load and show calls; the ad
     * load starts at construction, so early taps may find no ad ready yet.
     */
    public PictureListAdapter(Context context, String Type, int size, String url, ImageLoader imageLoader, DisplayImageOptions options) {
        this.mContext = context;
        mActivity = (Activity) mContext;
        prefs=new Prefs(mContext);
        this.url = url;
        this.Type = Type;
        this.size = size;
        this.imageLoader = imageLoader;
        this.options = options;
        adRequest=new AdRequest.Builder().build();
        loadAds();

    }

    void loadAds() {
        try {
            // The ad unit id is read from Prefs and passed through MyApplication.decValues before
            // loading; any exception thrown while starting the load is caught with no further
            // action.
            InterstitialAd.load(mActivity, MyApplication.decValues(prefs.getAds1()), adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    super.onAdLoaded(interstitialAd);
                    mInterstitialAd=interstitialAd;
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            super.onAdFailedToShowFullScreenContent(adError);
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            super.onAdShowedFullScreenContent();
                            // Clearing the reference on show means the same ad is never shown
                            // twice; taps before the next load completes open the preview without
                            // an ad.
                            mInterstitialAd = null;
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                          // A fresh ad is requested once the user dismisses the shown one, so at
                          // most one load runs per shown ad.
                          loadAds();
                        }

                        @Override
                        public void onAdImpression() {
                            super.onAdImpression();
                        }
                    });
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);

                    // After a failed load mInterstitialAd stays null, and a new load starts only
                    // when another adapter is constructed.
                    mInterstitialAd = null;
                }
            });
        } catch (Exception e) {
        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.pictureitem, parent, false);
        // The cast expects the RecyclerView to use a GridLayoutManager, whose LayoutParams the
        // inflated view gets from its parent; the cell is then forced to size by size.
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) v.getLayoutParams();
        layoutParams.height = size;
        layoutParams.width = size;
        v.setLayoutParams(layoutParams);
        return new PaheliListItem(v);

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Image files are numbered from 1: position 0 loads 1.jpg and the last position, 202,
        // loads 203.jpg.
        int img = position + 1;
        imageLoader.displayImage(url + Type + "/" + img + ".jpg", ((PaheliListItem) holder).icon, options);
        ((PaheliListItem) holder).icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Positions 0, 3, 6 and so on show the ad when one is loaded, and the preview
                // activity is started right after in the same tap.
                if(position%3==0 && mInterstitialAd!=null){
                    mInterstitialAd.show(mActivity);
                }
                Intent intent = new Intent(mContext, PicturePreview.class);
                // The preview receives the same URL the thumbnail was loaded from, under the extra
                // key path.
                intent.putExtra("path", url + Type + "/" + img + ".jpg");
                mContext.startActivity(intent);

            }
        });


    }

    @Override
    public int getItemViewType(int position) {
        // Positions 5, 15, 25 … give EXTRA, and positions 10, 20, 30 … give type 2. All others,
        // including 0, give MAIN_TYPE. onCreateViewHolder ignores the type, so every row gets the
        // same layout.
        if (position % 5 == 0 && position%10!=0 && position >= 1) {
            return EXTRA;
        }
        else if(position % 5 == 0 && position%10==0 && position>= 1){
            return 2;
        }
        else {
            return MAIN_TYPE;
        }

    }

    @Override
    public int getItemCount() {
        // The count is fixed, so the grid always requests files 1.jpg through 203.jpg.
        return 203;
    }
    /**
     * Grows the view from 20% to full size about its centre over 1200 ms with a linear pace,
     * repeating 1000 times, using fixed scale values of 0.2 to 1.
     */
    public void scaleView(View v, float startScale, float endScale) {
        Animation anim = new ScaleAnimation(
                0.2f, 1f, // Start and end values for the X axis scaling
                0.2f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, // Pivot point of X scaling
                Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(1200);
        //to loop the animation mention this
        anim = new ScaleAnimation(
                0.2f, 1f, // Start and end values for the X axis scaling
                0.2f, 1f, // Start and end values for the Y axis scaling
                Animation.RELATIVE_TO_SELF, 0.5f, // Pivot point of X scaling
                Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(1200);
        anim.setRepeatCount(1000);
        AnimationSet set = new AnimationSet(true);
        set.setInterpolator(new LinearInterpolator());
        set.addAnimation(anim);
        v.startAnimation(set);
    }

    class PaheliListItem extends RecyclerView.ViewHolder {
        ImageView icon;

        public PaheliListItem(View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.img_list_icon);
        }

    }

    public class ExtraView extends RecyclerView.ViewHolder {
        ImageView iconAds;

        public ExtraView(View adsView) {
            super(adsView);
            iconAds = adsView.findViewById(R.id.adsDownload);

        }
    }


    /**
     * Returns true only when the device reports an active, connected network and an HTTP request
     * to a public site answers status 200; no network, any other status, or an IOException gives
     * false.
     */
    public static boolean isConnected(Context context) {

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.isConnected()) {

            try {
                // The request blocks while connecting and reading, so callers must run this off
                // the main thread, where Android forbids network I/O.
                HttpURLConnection urlc = (HttpURLConnection) (new URL("http://www.google.com/").openConnection());
                urlc.setRequestProperty("User-Agent", "test");
                urlc.setRequestProperty("Connection", "close");
                // Connecting and waiting for the response code are each limited to 1000 ms.
                urlc.setConnectTimeout(1000);
                urlc.setReadTimeout(1000);
                urlc.connect();
                try {
                    return (urlc.getResponseCode() == 200);
                } finally {
                    // disconnect runs in finally, so the connection is released whether
                    // getResponseCode returns or throws.
                    urlc.disconnect();
                }
            } catch (IOException e) {
                return (false);
            }
        } else
            return false;

    }


}
