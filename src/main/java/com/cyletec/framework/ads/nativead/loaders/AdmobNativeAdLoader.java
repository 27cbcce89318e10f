/*
 * Builds an AdMob AdLoader for one unit id and reports through NativeAdLoaderCallback: either a
 * loaded ad wrapped in NativeAdModel, or a failure. The child-directed choice travels as an
 * AdMobAdapter network extra. Nothing is kept after the request is made, so each loadAd is an
 * independent request.
 */
package com.cyletec.framework.ads.nativead.loaders;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.cyletec.framework.ads.AdsHelper;
import com.cyletec.framework.ads.models.NativeAdModel;

/**
 * Loads one AdMob native ad and hands it over without rendering it
 */
public class AdmobNativeAdLoader {

    private static final String TAG = "AdmobNativeAdLoader";

    private Context context;
    private String unitId;
    private NativeAdLoaderCallback callback;

    public AdmobNativeAdLoader(Context context, String unitId, NativeAdLoaderCallback callback) {
        this.context = context;
        this.unitId = unitId;
        this.callback = callback;
    }

    public void loadAd(boolean childDirected) {
        Log.d(TAG, "Admob native adUnitId = " + unitId);

        Bundle extras = new Bundle();
        // Only a true choice adds the extra. A false choice sends an empty bundle, so the request
        // carries no child-directed entry.
        if (childDirected) {
            extras.putString(AdsHelper.ADMOB_CHILD_DIRECTED_BUNDLE_EXTRA, AdsHelper.ADMOB_CHILD_DIRECTED_BUNDLE_EXTRA_VALUE);
        }
        AdLoader adLoader = new AdLoader.Builder(context, unitId)
                .forNativeAd(nativeAd -> {
                    Log.d(TAG, "Ad was loaded.");
                    callback.onNativeAdLoaded(new NativeAdModel(nativeAd));
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d(TAG, loadAdError.getMessage());
                        callback.onNativeAdFailedToLoad();
                    }
                })
                .build();
        // The extras are attached under AdMobAdapter so they go out with this request.
        adLoader.loadAd(new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build());
    }
}
