/*
 * Receives the native ads of a list load, all at once.
 */
package com.cyletec.framework.ads.nativead.list;

import com.cyletec.framework.ads.models.NativeAdModel;

import java.util.ArrayList;

public interface NativeAdsLoaderCallback {
    void onNativeAdsLoaded(ArrayList<NativeAdModel> nativeAdModels);
}
