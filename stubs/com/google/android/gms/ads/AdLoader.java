// Stand-in for Google Mobile Ads (not served here): AdLoader for native ads; loadAd answers later with
// no fill to the AdListener (or a NativeAd to the native listener when MobileAds.fill).
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.nativead.NativeAd;

public final class AdLoader {
    private final NativeAd.OnNativeAdLoadedListener nativeListener;
    private final AdListener adListener;

    private AdLoader(NativeAd.OnNativeAdLoadedListener nativeListener, AdListener adListener) {
        this.nativeListener = nativeListener;
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        StandIn.answer(() -> { if (nativeListener != null) nativeListener.onNativeAdLoaded(new NativeAd()); },
                e -> { if (adListener != null) adListener.onAdFailedToLoad(e); });
    }

    public static final class Builder {
        private NativeAd.OnNativeAdLoadedListener nativeListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {}

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) { nativeListener = listener; return this; }
        public Builder withAdListener(AdListener listener) { adListener = listener; return this; }
        public AdLoader build() { return new AdLoader(nativeListener, adListener); }
    }
}
