/*
 * Reports a native ad loader's outcome: one ad, a failure that carries no detail, or a whole list
 * of ads.
 */
package com.cyletec.framework.ads.nativead.loaders;

import com.cyletec.framework.ads.models.NativeAdModel;

import java.util.ArrayList;

public interface NativeAdLoaderCallback {
    void onNativeAdLoaded(NativeAdModel nativeAdModel);

    void onNativeAdFailedToLoad();

    void onNativeAdsLoaded(ArrayList<NativeAdModel> nativeAdModels);
}
