// Stand-in for the Google Mobile Ads SDK's FullScreenContentCallback: the events of a full-screen
// ad, which InterstitialAd.show runs in order.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }

    public void onAdImpression() {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
