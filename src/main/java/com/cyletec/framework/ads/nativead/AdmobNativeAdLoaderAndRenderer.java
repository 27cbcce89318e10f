/*
 * Loads one AdMob native ad and renders it into a FrameLayout using a given layout, reporting the
 * combined outcome through NativeAdCallback. loadAd hands the loading to AdmobNativeAdLoader. When
 * an ad arrives, an AdmobNativeAdRenderer draws it and reports any render failure back to this
 * object through NativeAdRendererCallback. The renderFailed flag joins the two steps: success is
 * announced only when rendering didn't fail, and a render failure is announced as a load failure.
 */
package com.cyletec.framework.ads.nativead;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.cyletec.framework.ads.models.NativeAdModel;
import com.cyletec.framework.ads.nativead.loaders.AdmobNativeAdLoader;
import com.cyletec.framework.ads.nativead.loaders.NativeAdLoaderCallback;
import com.cyletec.framework.ads.nativead.renderers.AdmobNativeAdRenderer;
import com.cyletec.framework.ads.nativead.renderers.NativeAdRendererCallback;

import java.util.ArrayList;

public class AdmobNativeAdLoaderAndRenderer implements NativeAdLoaderAndRenderer, NativeAdRendererCallback {

    private static final String TAG = "AdmobNativeAd";

    private Context context;
    private FrameLayout frameLayout;
    private LayoutInflater layoutInflater;
    private String unitId;
    private int layoutResourceId;
    private NativeAdCallback callback;
    /**
     * Set by onNativeAdFailedToRender. The check after renderAd sees a failure only if the
     * renderer reports it before renderAd returns.
     */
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
        new AdmobNativeAdLoader(context, unitId, new NativeAdLoaderCallback() {
            @Override
            public void onNativeAdLoaded(NativeAdModel nativeAdModel) {
                // Reset before each render, so a failure from an earlier ad can't suppress the
                // success of this one.
                renderFailed = false;
                new AdmobNativeAdRenderer(nativeAdModel.getAdmobNativeAd(), context, frameLayout,
                        layoutInflater, layoutResourceId, AdmobNativeAdLoaderAndRenderer.this).renderAd();
                // Example: if rendering fails, the caller gets one onNativeAdFailedToLoad from
                // onNativeAdFailedToRender and no onNativeAdLoaded from here.
                if (!renderFailed) {
                    callback.onNativeAdLoaded();
                }
            }

            @Override
            public void onNativeAdFailedToLoad() {
                callback.onNativeAdFailedToLoad();
            }

            @Override
            public void onNativeAdsLoaded(ArrayList<NativeAdModel> nativeAdModels) {
            }
        }).loadAd(childDirected);
    }

    @Override
    public void onNativeAdFailedToRender() {
        Log.d(TAG, "Ad failed to render.");
        // Reported to the caller as a load failure, because NativeAdCallback has no separate
        // render event.
        renderFailed = true;
        callback.onNativeAdFailedToLoad();
    }
}
