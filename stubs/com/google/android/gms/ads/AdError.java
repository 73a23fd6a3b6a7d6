// Stand-in for the Google Mobile Ads SDK's AdError: an ad service is not rebuilt.
package com.google.android.gms.ads;

public class AdError {
}
