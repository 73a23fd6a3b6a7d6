/*
 * Shows a grid of limit square cells whose image URLs are built from url, Type and the 1-based
 * position rather than from a list. Most cells pass their URL straight to
 * ImageLoader.displayImage. When limit is "754", the bitmap is loaded without a target view,
 * cropped to its top 80% and set by hand, but only if the cell still shows the same position.
 * Interstitial handling matches the sibling adapter: one ready ad at most, cleared on show and
 * reloaded on dismissal. Tapping a cell opens PicturePreview with the full URL.
 */
package com.pellaria.hindismsmessage.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.pellaria.hindismsmessage.MyApplication;
import com.pellaria.hindismsmessage.PicturePreview;
import com.pellaria.hindismsmessage.R;
import com.pellaria.hindismsmessage.Utility.Prefs;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class PictureListAdapterOK extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int MAIN_TYPE = 1;
    private final int EXTRA = 0;
    /**
     * url and Type are joined with the position to form each image URL.
     */
    String url, Type, Cat;
    int Begining, Count, size;
    Context mContext;
    Prefs prefs;
    Activity mActivity;
    DisplayImageOptions options;
    ImageLoader imageLoader;
    /**
     * Kept as a string: it is parsed as the item count and also compared with "754" to choose the
     * png URL and crop branch.
     */
    String limit;
    AdRequest adRequest;
    InterstitialAd mInterstitialAd;

    /**
     * mContext must be an Activity, because it is cast here and later used to load and show ads.
     */
    public PictureListAdapterOK(Context mContext, String type, int size, String url, String limit) {
        this.mContext = mContext;
        prefs = new Prefs(mContext);
        this.url = url;
        mActivity = (Activity) mContext;
        Type = type;
        this.size = size;

        // Placeholders are load_icon while loading and noimage for an empty URI or a failure, with
        // memory and disk caching.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.load_icon)
                .showImageForEmptyUri(R.mipmap.noimage)
                .showImageOnFail(R.mipmap.noimage)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .build();

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this.mContext).build();
        // Every later displayImage and loadImage call goes through this shared singleton.
        ImageLoader.getInstance().init(config);

        imageLoader = ImageLoader.getInstance();
        this.limit = limit;

        adRequest = new AdRequest.Builder().build();
        // The first ad request is sent now, so one may be ready by the first tap.
        loadAds();
    }

    /**
     * Uses the same cycle as the sibling adapter: the unit id comes from
     * decValues(prefs.getAds1()), a failure leaves the field null with no retry, and a dismissal
     * triggers the next load.
     */
    void loadAds() {
        try {
            InterstitialAd.load(mActivity, MyApplication.decValues(prefs.getAds1()), adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            super.onAdLoaded(interstitialAd);
                            mInterstitialAd = interstitialAd;

                            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    super.onAdFailedToShowFullScreenContent(adError);
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    super.onAdShowedFullScreenContent();
                                    // Cleared on show, so taps made while the ad is up skip it.
                                    mInterstitialAd = null;
                                }

                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    super.onAdDismissedFullScreenContent();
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
                            mInterstitialAd = null;
                        }
                    });
        } catch (Exception e) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // One layout and one holder serve every view type.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.pictureitem, viewGroup, false);
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        layoutParams.height = size;
        layoutParams.width = size;
        view.setLayoutParams(layoutParams);
        return new PaheliListItem(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // File names are 1-based, so position 0 loads image 1.
        int pos = position + 1;

        String img;
        // The Type check comes first and wins even when limit is "754". For position 2 and a url
        // ending in a slash: the fixed token gives url + Type + "3.jpg", limit "754" gives url +
        // Type + "(3).png", and any other value gives url + Type + "(3).jpg".
        if (Type.equalsIgnoreCase("gbdjhvbd"))
            img = url + Type + pos + ".jpg";
        else if (limit.equalsIgnoreCase("754"))
            img = url + Type + "(" + pos + ").png";
        else
            img = url + Type + "(" + pos + ").jpg";

        // The crop needs the raw bitmap, so loadImage is used with no target view, and the
        // listener has to set the image itself.
        if (limit.equalsIgnoreCase("754")) {

            imageLoader.loadImage(img, options, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    super.onLoadingStarted(imageUri, view);
                    ((PaheliListItem) holder).icon.setImageResource(R.drawable.loading);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // A cell that was reused for another position keeps that position's picture.
                    if (holder.getLayoutPosition() != position) return;
                    // Crop to the top 80% of the image height.
                    double height = loadedImage.getHeight();
                    // Example: a 1000 px tall bitmap keeps its top 800 rows; for 999 px, the cast
                    // truncates 799.2 to 799.
                    height = height * 0.80;
                    Bitmap b = Bitmap.createBitmap(loadedImage, 0, 0, loadedImage.getWidth(), (int) height);
                    ((PaheliListItem) holder).icon.setImageBitmap(b);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    super.onLoadingFailed(imageUri, view, failReason);
                    // A failure for a stale position is ignored, so it cannot overwrite the
                    // picture now shown in a reused cell.
                    if (holder.getLayoutPosition() != position) return;
                    ((PaheliListItem) holder).icon.setImageResource(R.mipmap.noimage);
                }
            });
        } else
            imageLoader.displayImage(img, ((PaheliListItem) holder).icon, options);

        ((PaheliListItem) holder).icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Positions 0, 3, 6 and so on show a ready ad before the preview starts.
                if (position % 3 == 0 && mInterstitialAd != null) {
                    mInterstitialAd.show(mActivity);
                }

                Intent i = new Intent(mContext, PicturePreview.class);
                // The preview receives the complete URL, so it does not rebuild it from Type and
                // the position.
                i.putExtra("path", img);
                mContext.startActivity(i);
            }

        });

    }

    @Override
    public int getItemCount() {
        // limit is parsed on every call, so a non-numeric value throws NumberFormatException.
        return Integer.parseInt(limit);
    }

    @Override
    public int getItemViewType(int position) {
        // Gives 0 for 5 and 15, 2 for 10 and 20, and MAIN_TYPE for 0 and the other positions.
        return position % 5 == 0 && position % 10 != 0 && position >= 1 ? EXTRA : (position % 5 == 0 && position % 10 == 0 && position >= 1 ? 2 : MAIN_TYPE);
    }

    /**
     * Runs a centred 0.2-to-1 scale on v for 1200 ms, repeated 1000 times, with a linear
     * interpolator shared through the set.
     */
    public void scaleView(View v, float startScale, float endScale) {
        Animation anim = new ScaleAnimation(
                0.2f, 1f, // Start and end values for the X axis scaling
                0.2f, 1f, // Start and end values for the Y axis scaling
                Animation.RELATIVE_TO_SELF, 0.5f, // Pivot point of X scaling
                Animation.RELATIVE_TO_SELF, 0.5f); // Pivot point of Y scaling
        anim.setDuration(1200);
        Animation animation = new ScaleAnimation(0.2f, 1f, 0.2f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1200);
        animation.setRepeatCount(1000);
        AnimationSet aniSet = new AnimationSet(true);
        aniSet.setInterpolator(new LinearInterpolator());
        aniSet.addAnimation(animation);
        v.startAnimation(aniSet);
    }

    /**
     * True only when an active network exists and the fixed URL answers 200 within the 1000 ms
     * connect and read timeouts; any IOException counts as offline. It does blocking network I/O,
     * so it must run off the main thread.
     */
    public static boolean isConnected(Context context) {
        NetworkInfo activeNetwork = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {
            try {
                // Connect and read each time out after 1000 ms, so the call blocks for a bounded
                // time per phase.
                HttpURLConnection urlc = (HttpURLConnection) (new URL("http://www.google.com/").openConnection());
                urlc.setRequestProperty("User-Agent", "test");
                urlc.setRequestProperty("Connection", "close");
                urlc.setConnectTimeout(1000);
                urlc.setReadTimeout(1000);
                urlc.connect();
                try {
                    return (urlc.getResponseCode() == 200);
                } finally {
                    urlc.disconnect();
                }
            } catch (IOException e) {
            }
        }
        return false;
    }

    /**
     * Holds only the image view found by img_list_icon in the pictureitem layout.
     */
    class PaheliListItem extends RecyclerView.ViewHolder {
        ImageView icon;

        public PaheliListItem(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.img_list_icon);
        }
    }

    /**
     * Looks up adsDownload in its item view.
     */
    public class ExtraView extends RecyclerView.ViewHolder {
        ImageView iconAds;

        public ExtraView(View itemView) {
            super(itemView);
            iconAds = itemView.findViewById(R.id.adsDownload);
        }
    }

}
