// Stand-in for the Google Mobile Ads SDK's InterstitialAd: an ad service is not rebuilt. load
// answers on the main thread with no fill, unless a test's own call to setTestFill(true) asks for
// an ad to be delivered; show runs the full-screen callbacks in order, as if the ad was closed, or,
// after a test's own call to setTestShowFails(true), answers that the ad failed to show.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAd {
    private static boolean fill;
    private static boolean showFails;
    private FullScreenContentCallback callback;

    public static void setTestFill(boolean deliver) {
        fill = deliver;
    }

    public static void setTestShowFails(boolean fail) {
        showFails = fail;
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fill) {
                loadCallback.onAdLoaded(new InterstitialAd());
            } else {
                loadCallback.onAdFailedToLoad(new LoadAdError());
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        if (callback != null && showFails) {
            callback.onAdFailedToShowFullScreenContent(new AdError());
        } else if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdImpression();
            callback.onAdDismissedFullScreenContent();
        }
    }
}
