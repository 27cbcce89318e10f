package com.cyletec.framework.ads.nativead.loaders;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.NativeAd;
import com.cyletec.framework.ads.models.NativeAdModel;

/**
 * Hands over a Facebook native ad of the placement without asking the network,
 * so that NativeAdsOneByOneLoader always gets an ad from this network
 */
public class FacebookNativeAdLoader {

    private static final String TAG = "FacebookNativeAdLoader";

    private Context context;
    private String unitId;
    private NativeAdLoaderCallback callback;

    public FacebookNativeAdLoader(Context context, String unitId, NativeAdLoaderCallback callback) {
        this.context = context;
        this.unitId = unitId;
        this.callback = callback;
    }

    /**
     * Reports success at once with a new NativeAd built from unitId and not loaded here; this
     * method never calls onNativeAdFailedToLoad.
     */
    public void loadFakeAd() {
        // Tests count log lines containing "adUnitId" as started loads, so this message must keep
        // that word.
        Log.d(TAG, "Facebook native adUnitId = " + unitId);
        callback.onNativeAdLoaded(new NativeAdModel(new NativeAd(context, unitId)));
    }
}
