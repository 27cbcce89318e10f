package com.cyletec.framework.ads.nativead;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.cyletec.framework.ads.AdsHelper;
import com.cyletec.framework.ads.nativead.renderers.AdmobNativeAdRenderer;
import com.cyletec.framework.ads.nativead.renderers.NativeAdRendererCallback;

public class AdmobNativeAdLoaderAndRenderer implements NativeAdLoaderAndRenderer, NativeAdRendererCallback {

    private static final String TAG = "AdmobNativeAd";

    private Context context;
    private FrameLayout frameLayout;
    private LayoutInflater layoutInflater;
    private String unitId;
    private int layoutResourceId;
    private NativeAdCallback callback;
    private boolean renderFailed;

    public AdmobNativeAdLoaderAndRenderer(Context context, FrameLayout frameLayout, LayoutInflater layoutInflater,
                                          String unitId, int layoutResourceId, NativeAdCallback callback) {
        this.context = context;
        this.frameLayout = frameLayout;
        this.layoutInflater = layoutInflater;
        this.unitId = unitId;
        this.layoutResourceId = layoutResourceId;
        this.callback = callback;
    }

    @Override
    public void loadAd(boolean childDirected) {
        Log.d(TAG, "Admob native adUnitId = " + unitId);

        Bundle extras = new Bundle();
        if (childDirected) {
            extras.putString(AdsHelper.ADMOB_CHILD_DIRECTED_BUNDLE_EXTRA, AdsHelper.ADMOB_CHILD_DIRECTED_BUNDLE_EXTRA_VALUE);
        }
        AdLoader adLoader = new AdLoader.Builder(context, unitId)
                .forNativeAd(nativeAd -> {
                    Log.d(TAG, "Ad was loaded.");
                    renderFailed = false;
                    new AdmobNativeAdRenderer(nativeAd, context, frameLayout, layoutInflater,
                            layoutResourceId, this).renderAd();
                    if (!renderFailed) {
                        callback.onNativeAdLoaded();
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d(TAG, loadAdError.getMessage());
                        callback.onNativeAdFailedToLoad();
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build());
    }

    @Override
    public void onNativeAdFailedToRender() {
        Log.d(TAG, "Ad failed to render.");
        renderFailed = true;
        callback.onNativeAdFailedToLoad();
    }
}
