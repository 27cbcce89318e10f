package com.cyletec.framework.ads.nativead;

/**
 * Loads a native ad of one network and renders it
 */
public interface NativeAdLoaderAndRenderer {
    void loadAd(boolean childDirected);
}
