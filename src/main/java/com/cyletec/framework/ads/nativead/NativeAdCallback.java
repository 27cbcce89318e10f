/*
 * Tells the caller whether a native ad was loaded and shown.
 */
package com.cyletec.framework.ads.nativead;

public interface NativeAdCallback {
    void onNativeAdLoaded();

    void onNativeAdFailedToLoad();
}
