// Stand-in for the Google Mobile Ads SDK's LoadAdError, the no-fill answer of InterstitialAd.load.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
