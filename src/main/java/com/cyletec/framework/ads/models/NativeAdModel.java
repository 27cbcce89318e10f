/*
 * Wraps one native ad from AdMob or from Facebook. Each constructor sets one field and leaves the
 * other null, so the caller reads the getter for the network it loaded from.
 */
package com.cyletec.framework.ads.models;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * One loaded native ad, of AdMob or of Facebook
 */
public class NativeAdModel {

    private NativeAd admobNativeAd;
    private com.facebook.ads.NativeAd facebookNativeAd;

    public NativeAdModel(NativeAd admobNativeAd) {
        this.admobNativeAd = admobNativeAd;
    }

    public NativeAdModel(com.facebook.ads.NativeAd facebookNativeAd) {
        this.facebookNativeAd = facebookNativeAd;
    }

    public NativeAd getAdmobNativeAd() {
        return admobNativeAd;
    }

    public com.facebook.ads.NativeAd getFacebookNativeAd() {
        return facebookNativeAd;
    }
}
