// Stand-in for Google Mobile Ads (not served here): NativeAd, with fixed stand-in content (no icon,
// so renderers show the MediaView).
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

public class NativeAd {
    public interface OnNativeAdLoadedListener { void onNativeAdLoaded(NativeAd ad); }

    public abstract static class Image { public abstract Drawable getDrawable(); }

    public String getHeadline() { return "Stand-in ad"; }
    public String getCallToAction() { return "Open"; }
    public String getBody() { return "An ad from the Google Mobile Ads stand-in."; }
    public Image getIcon() { return null; }
    public Double getStarRating() { return 4.5; }
}
