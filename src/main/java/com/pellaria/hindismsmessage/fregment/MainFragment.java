/*
 * Shows a home screen of eighteen image tiles, loaded from the app's assets, and opens each tapped
 * tile's content through CheckNetMainFrag with that tile's view id. onViewCreated runs a fixed
 * order: Prefs first, because loadAds reads the ad unit from it. Then the views, because setImage
 * draws into them. Ads come last. For nine of the tiles, an interstitial ad that has finished
 * loading is shown first. The tapped tile is kept in mViewGlob, so the ad callbacks can open it
 * once the ad is dismissed or fails to show, and then request the next ad.
 */
package com.pellaria.hindismsmessage.fregment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.labo.kaji.fragmentanimations.PushPullAnimation;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.pellaria.hindismsmessage.MyApplication;
import com.pellaria.hindismsmessage.R;
import com.pellaria.hindismsmessage.Utility.CheckNetMainFrag;
import com.pellaria.hindismsmessage.Utility.Prefs;

public class MainFragment extends Fragment implements View.OnClickListener {

    /**
     * Captured in onCreate and used by setImage to build the ImageLoader configuration, so it must
     * be set before onViewCreated runs.
     */
    Context mContext;
    /**
     * Tiles 1 to 14 in setImage's asset numbering. Each is matched in onClick by reference, not by
     * id.
     */
    ImageView ivHindiMessage, ivHindiShayari, ivHinglishSMS, ivHinglishShayari, ivEnglishSMS, ivLatestSMS, ivPicMsg, ivPicFunny, ivSingleLine,
     ivBewafaaPic, ivMotiPic, ivDeepLife, ivHeartTouch, ivJokesPic;
    /**
     * Tiles 15 to 18 in setImage's asset numbering. ivMahadev and ivHiddenFilling are among the
     * ad-gated tiles.
     */
    ImageView ivMahadev, ivGoodMorning, ivGoodNight, ivHiddenFilling;
    ImageLoader imageLoader;
    DisplayImageOptions options;
    String baseU, packLink1, packLink2;
    AdRequest adRequest;
    /**
     * Non-null only between a successful load and the moment the ad shows or fails to show.
     * onClick uses null to mean "open the tile directly".
     */
    InterstitialAd mInterstitialAd;
    /**
     * The gated tile tapped when an ad was shown. Only its id is read, after the ad closes or
     * fails to show.
     */
    View mViewGlob;
    Prefs prefs;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mContext = getContext();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mainframent, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come before setAds, since loadAds calls prefs.getAds1() to get the ad unit.
        prefs = new Prefs(getActivity());
        // Must run before setImage, because setImage passes these fields to displayImage.
        initObjects(view);
        setImage();
        setAds();
    }

    @Override
    public Animation onCreateAnimation(final int transit, final boolean enter, final int nextAnim) {
        // Both entering and leaving use a 500 ms push-pull from the right. transit and nextAnim
        // are ignored.
        return PushPullAnimation.create(PushPullAnimation.RIGHT, enter, 500);
    }

    void initObjects(View view) {
        ivHindiMessage = view.findViewById(R.id.ivHindiMessage);
        ivHindiShayari = view.findViewById(R.id.ivHindiShayari);
        ivHinglishSMS = view.findViewById(R.id.ivHinglishSMS);
        ivHinglishShayari = view.findViewById(R.id.ivHinglishShayari);
        ivEnglishSMS = view.findViewById(R.id.ivEnglishSMS);
        ivLatestSMS = view.findViewById(R.id.ivLatestSMS);
        ivPicMsg = view.findViewById(R.id.ivPicMsg);
        ivPicFunny = view.findViewById(R.id.ivPicFunny);
        ivSingleLine = view.findViewById(R.id.ivSingleLine);
        ivBewafaaPic = view.findViewById(R.id.ivBewafaaPic);
        ivMotiPic = view.findViewById(R.id.ivMotiPic);
        ivDeepLife = view.findViewById(R.id.ivDeepLife);
        ivHeartTouch = view.findViewById(R.id.ivHeartTouch);
        ivJokesPic = view.findViewById(R.id.ivJokesPic);

        ivMahadev = view.findViewById(R.id.ivMahadev);
        ivGoodMorning = view.findViewById(R.id.ivGoodMorning);
        ivGoodNight = view.findViewById(R.id.ivGoodNight);
        ivHiddenFilling = view.findViewById(R.id.ivHiddenFilling);


        // All eighteen tiles share this fragment as listener, and onClick tells them apart by
        // comparing view references.
        ivHindiMessage.setOnClickListener(this);
        ivHindiShayari.setOnClickListener(this);
        ivHinglishSMS.setOnClickListener(this);
        ivHinglishShayari.setOnClickListener(this);
        ivEnglishSMS.setOnClickListener(this);
        ivLatestSMS.setOnClickListener(this);
        ivPicMsg.setOnClickListener(this);
        ivPicFunny.setOnClickListener(this);
        ivSingleLine.setOnClickListener(this);
        ivBewafaaPic.setOnClickListener(this);
        ivMotiPic.setOnClickListener(this);
        ivDeepLife.setOnClickListener(this);
        ivHeartTouch.setOnClickListener(this);
        ivJokesPic.setOnClickListener(this);

        ivMahadev.setOnClickListener(this);
        ivGoodMorning.setOnClickListener(this);
        ivGoodNight.setOnClickListener(this);
        ivHiddenFilling.setOnClickListener(this);
    }

    void setAds() {
        // One request object, reused by every later loadAds call, including the reloads after an
        // ad ends.
        adRequest = new AdRequest.Builder().build();
        loadAds();
    }

    void loadAds() {
        try {
            // The ad unit id is whatever MyApplication.decValues returns for the stored value.
            // Loading is asynchronous and reports through the callback below. An exception thrown
            // while starting the load is caught and ignored, so the screen keeps working without
            // an ad.
            InterstitialAd.load(getActivity(), MyApplication.decValues(prefs.getAds1()), adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull final InterstitialAd interstitialAd) {
                            // The mInterstitialAd reference will be null until
                            // an ad is loaded.
                            super.onAdLoaded(interstitialAd);
                            // From here on, a tap on a gated tile shows this ad instead of opening
                            // the tile at once.
                            mInterstitialAd = interstitialAd;
                            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                    // Called when fullscreen content failed to show: the
                                    // tapped tile opens now and a fresh ad is requested.
                                    super.onAdFailedToShowFullScreenContent(adError);
                                    // Cleared so later taps open tiles directly until loadAds
                                    // below delivers a new ad.
                                    mInterstitialAd = null;
                                    (new CheckNetMainFrag(mViewGlob.getId(), (AppCompatActivity) getActivity())).execute();
                                    loadAds();
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Called when fullscreen content is shown.
                                    // Make sure to set your reference to null so you don't
                                    // show it a second time.
                                    super.onAdShowedFullScreenContent();
                                    // Cleared as soon as the ad appears, so a second tap cannot
                                    // show it again. The tapped tile still opens when the ad is
                                    // dismissed.
                                    mInterstitialAd = null;
                                }

                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Called when fullscreen content is dismissed.
                                    super.onAdDismissedFullScreenContent();
                                    (new CheckNetMainFrag(mViewGlob.getId(), (AppCompatActivity) getActivity())).execute();
                                    // Completes the cycle of load, show, dismiss, open tile, load
                                    // again, so the next gated tap can show a fresh ad.
                                    loadAds();
                                }

                                @Override
                                public void onAdImpression() {
                                    // Called when an impression is recorded for an ad.
                                    super.onAdImpression();
                                }
                            });
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            // Handle the error
                            super.onAdFailedToLoad(loadAdError);
                            // With no ad, every gated tile opens directly. This callback makes no
                            // retry.
                            mInterstitialAd = null;
                        }
                    });

        } catch (Exception e) {
        }
    }

    void setImage() {

        // Re-initialises the shared ImageLoader singleton with default settings each time the view
        // is created.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(mContext).build();
        ImageLoader.getInstance().init(config);
        // Placeholders: loading while decoding, noimage for an empty or failed source. Results are
        // cached in memory and on disk, and images are downsampled by an integer factor.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.loading)
                .showImageForEmptyUri(R.mipmap.noimage)
                .showImageOnFail(R.mipmap.noimage)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .build();
        imageLoader = ImageLoader.getInstance();
        imageLoader.displayImage("assets://1.jpg", ivHindiMessage, options);
        imageLoader.displayImage("assets://2.jpg", ivHindiShayari, options);
        imageLoader.displayImage("assets://3.jpg", ivHinglishSMS, options);
        imageLoader.displayImage("assets://4.jpg", ivHinglishShayari, options);
        imageLoader.displayImage("assets://5.jpg", ivEnglishSMS, options);
        imageLoader.displayImage("assets://6.jpg", ivLatestSMS, options);
        imageLoader.displayImage("assets://7.jpg", ivPicMsg, options);
        imageLoader.displayImage("assets://8.jpg", ivPicFunny, options);
        imageLoader.displayImage("assets://9.jpg", ivSingleLine, options);
        imageLoader.displayImage("assets://10.jpg", ivBewafaaPic, options);
        imageLoader.displayImage("assets://11.jpg", ivMotiPic, options);
        imageLoader.displayImage("assets://12.jpg", ivDeepLife, options);
        imageLoader.displayImage("assets://13.jpg", ivHeartTouch, options);
        imageLoader.displayImage("assets://14.jpg", ivJokesPic, options);

        imageLoader.displayImage("assets://15.jpg", ivMahadev, options);
        imageLoader.displayImage("assets://16.jpg", ivGoodMorning, options);
        imageLoader.displayImage("assets://17.jpg", ivGoodNight, options);
        imageLoader.displayImage("assets://18.jpg", ivHiddenFilling, options);

    }

    @Override
    public void onClick(View v) {
        // Only the nine listed tiles are gated. For example, tapping ivHindiMessage always opens
        // at once. Tapping ivHindiShayari with a loaded ad shows the ad, and the tile opens only
        // after it closes.
        if (mInterstitialAd != null && (v == ivHindiShayari || v == ivHinglishShayari ||
                v == ivLatestSMS || v == ivPicFunny || v == ivBewafaaPic || v == ivDeepLife
                || v == ivJokesPic || v == ivMahadev || v == ivHiddenFilling)) {
            // Stored so onAdDismissedFullScreenContent can open the tapped tile after the ad
            // closes, or onAdFailedToShowFullScreenContent when it cannot show.
            mViewGlob = v;
            mInterstitialAd.show(getActivity());
        } else {
            (new CheckNetMainFrag(v.getId(), (AppCompatActivity) getActivity())).execute();
        }
    }

    /**
     * Nothing is written to the bundle, and the super call is skipped as well.
     */
    @Override
    public void onSaveInstanceState(Bundle savedState) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume rather than once, so the title reads "Home" whenever this fragment
        // comes back to the front.
        getActivity().setTitle("Home");
    }

}
