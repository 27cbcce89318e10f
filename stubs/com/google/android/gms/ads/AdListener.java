// Stand-in for Google Mobile Ads (not served here): AdListener of banners and native loads.
package com.google.android.gms.ads;

/**
 * Lacks the SDK's onAdClicked, onAdClosed, onAdOpened and onAdImpression.
 */
public abstract class AdListener {
    public void onAdLoaded() {}
    public void onAdFailedToLoad(LoadAdError error) {}
}
