/*
 * Shows a grid of square image cells, each loaded from mainLink followed by one imgList entry,
 * through the Universal Image Loader singleton, with a donut ring showing download percent. The
 * constructor sets up the loader, replaces mainLink with the output of MyApplication.decValues and
 * starts an interstitial load. loadAds keeps at most one ready ad in mInterstitialAd: it is
 * cleared when shown and reloaded after dismissal. Tapping a cell at a position divisible by 3
 * shows a ready ad first, then opens PicturePreviewLocal with the position. isConnected is a
 * separate static, blocking reachability check.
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

import com.github.lzyzsd.circleprogress.DonutProgress;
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
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.pellaria.hindismsmessage.MyApplication;
import com.pellaria.hindismsmessage.PicturePreviewLocal;
import com.pellaria.hindismsmessage.R;
import com.pellaria.hindismsmessage.Utility.Prefs;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class PictureListAdapterLocalDemo extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType, alongside a literal 2.
     */
    private final int MAIN_TYPE = 1;
    private final int EXTRA = 0;
    String Cat;
    /**
     * size is the pixel width and height given to every cell in onCreateViewHolder.
     */
    int Begining, Count, size;
    Context mContext;
    Prefs prefs;
    /**
     * Held by reference, not copied: each entry is appended to mainLink to form a URL, and the
     * list size is the item count.
     */
    public ArrayList<String> imgList;
    Activity mActivity;
    String decLink = "SmhfL4g2Fz2XNf952KH8Ew4TQG0CkgRhI+bUlWn7hbU9YKgM83JVE8zhKJ3jeeMCTctyCr9mteWfDMRu6ETDPw==";
    /**
     * Stays in its stored form until the constructor overwrites it, so every bound URL uses the
     * decValues result.
     */
    public String mainLink = "Tl+1MEJP20gOmvsdU/+/7QCBYA8kogrvaVW++95R/EZVyJtImsVP/KCnYjZQmgTZ";
    DisplayImageOptions options;
    ImageLoader imageLoader;
    AdRequest adRequest;
    /**
     * Null whenever no loaded, unshown ad is ready.
     */
    InterstitialAd mInterstitialAd;

    /**
     * mContext is cast to Activity, so any other Context type throws ClassCastException here.
     */
    public PictureListAdapterLocalDemo(Context mContext, int size, ArrayList<String> imgList) {
        this.mContext = mContext;
        prefs = new Prefs(mContext);
        this.imgList = imgList;
        mActivity = (Activity) mContext;
        this.size = size;

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this.mContext).build();
        ImageLoader.getInstance().init(config);
        // Placeholders are noimage while loading and error for an empty URI or a failure; memory
        // and disk caching let a cell that scrolls back into view avoid a refetch.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.noimage)
                .showImageForEmptyUri(R.drawable.error)
                .showImageOnFail(R.drawable.error)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .build();

        imageLoader = ImageLoader.getInstance();
        // Must happen before any bind, since onBindViewHolder prefixes every entry with this
        // value.
        mainLink = MyApplication.decValues(mainLink);

        adRequest = new AdRequest.Builder().build();
        // Loading starts at construction so an ad can be ready by the first tap.
        loadAds();
    }

    /**
     * The ad unit id is prefs.getAds1() passed through decValues. Exceptions thrown synchronously
     * are swallowed and leave mInterstitialAd as it was. Besides the constructor, the only caller
     * is the dismissal callback, so after a load failure no new ad is requested by this adapter.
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
                                    // Cleared when the ad appears, so a tap during display finds
                                    // null and cannot show the same ad twice.
                                    mInterstitialAd = null;
                                }

                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    super.onAdDismissedFullScreenContent();
                                    // Reloading only after dismissal keeps a single ad in flight
                                    // at a time.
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
        // Every view type gets the same layout and holder.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.pictureitemn, viewGroup, false);
        // The cast assumes the RecyclerView uses a GridLayoutManager; with another layout manager
        // it throws ClassCastException.
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        layoutParams.height = size;
        layoutParams.width = size;
        view.setLayoutParams(layoutParams);
            return new PaheliListItem(view);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // For example, entry "7.jpg" yields mainLink + "7.jpg", with no separator added.
        String image = mainLink + imgList.get(position);
        // The PaheliListItem cast holds because onCreateViewHolder creates no other holder type.
        imageLoader.displayImage(image, ((PaheliListItem) holder).icon, options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                ((PaheliListItem) holder).donutProgress.setVisibility(View.VISIBLE);
                ((PaheliListItem) holder).donutProgress.setDonut_progress("0");
                ((PaheliListItem) holder).donutProgress.setText("0%");
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                ((PaheliListItem) holder).donutProgress.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                ((PaheliListItem) holder).donutProgress.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }

        }, new ImageLoadingProgressListener() {
            @Override
            public void onProgressUpdate(String imageUri, View view, int current, int total) {
                // Adding 1 to both terms keeps the divisor nonzero when total is 0. Example:
                // current 49, total 199 gives 50/200 = 0.25, shown as 25%.
                float fraction = (current + 1) / (float) (total + 1);
                int progress = (int) (fraction * 100);
                ((PaheliListItem) holder).donutProgress.setDonut_progress(String.valueOf(progress));
                ((PaheliListItem) holder).donutProgress.setText(String.valueOf(progress) + "%");
            }
        });
        ((PaheliListItem) holder).icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the value captured at bind time, so positions 0, 3, 6 and so on show
                // a ready ad before the preview opens.
                if (position % 3 == 0 && mInterstitialAd != null) {
                    mInterstitialAd.show(mActivity);
                }

                Intent i = new Intent(mContext, PicturePreviewLocal.class);
                // The position is sent as a decimal string, not as an int extra.
                i.putExtra("position", "" + position);
                mContext.startActivity(i);
            }

        });

    }
    @Override
    public int getItemCount() {
        // Because imgList is shared by reference, outside changes to it alter this count only once
        // the adapter is notified.
        return imgList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Trace: 5 and 15 give EXTRA (0), 10 and 20 give 2, and 0 and 7 give MAIN_TYPE, because 0
        // fails the position >= 1 test.
        return position % 5 == 0 && position % 10 !=0 && position >= 1 ? EXTRA : (position % 5 == 0 && position % 10 ==0 && position >= 1? 2 : MAIN_TYPE);
    }

    /**
     * Starts on v a centred scale from 0.2 to 1 lasting 1200 ms and repeated 1000 times; the
     * scales used are the literals, not the arguments.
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
        // Passing true makes the child animations share this set's LinearInterpolator.
        AnimationSet aniSet = new AnimationSet(true);
        aniSet.setInterpolator(new LinearInterpolator());
        aniSet.addAnimation(animation);
        v.startAnimation(aniSet);
    }

    /**
     * True only when an active network exists and a request to the fixed URL answers 200 within
     * the 1000 ms connect and read timeouts; any IOException counts as offline. It does blocking
     * network I/O, so it must run off the main thread.
     */
    public static boolean isConnected(Context context) {
        NetworkInfo activeNetwork = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {
            try {
                // Connection: close asks the server not to keep the socket open after this single
                // check.
                HttpURLConnection urlc = (HttpURLConnection) (new URL("http://www.google.com/").openConnection());
                urlc.setRequestProperty("User-Agent", "test");
                urlc.setRequestProperty("Connection", "close");
                urlc.setConnectTimeout(1000);
                urlc.setReadTimeout(1000);
                urlc.connect();
                try {
                    return (urlc.getResponseCode() == 200);
                } finally {
                    // Runs whether getResponseCode returns or throws, so the connection is always
                    // released.
                    urlc.disconnect();
                }
            } catch (IOException e) {
            }
        }
        return false;
    }

    /**
     * Holds the cell image and its progress ring, looked up by id in the pictureitemn layout.
     */
    class PaheliListItem extends RecyclerView.ViewHolder {
        ImageView icon;
        DonutProgress donutProgress;
        public PaheliListItem(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.img_list_icon);
            donutProgress = itemView.findViewById(R.id.donut_progress);
        }
    }

    /**
     * Holds only its item view; no child view is looked up.
     */
    public class ExtraView extends RecyclerView.ViewHolder {
        ImageView iconAds;
        public ExtraView(View itemView) {
            super(itemView);
        }
    }

}
