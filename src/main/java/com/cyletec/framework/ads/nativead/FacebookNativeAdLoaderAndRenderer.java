/*
 * Loads one Facebook native ad and renders it into a FrameLayout using a given layout, reporting
 * the combined outcome through NativeAdCallback. Unlike the AdMob variant, it loads directly.
 * loadAd sets the mixed-audience flag, creates the NativeAd and attaches a listener. On success it
 * passes the ad to a FacebookNativeAdRenderer, which reports render failures back to this object.
 * renderFailed joins the two steps, so the caller hears of success only when rendering didn't
 * fail.
 */
package com.cyletec.framework.ads.nativead;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.NativeAd;
import com.cyletec.framework.ads.nativead.renderers.FacebookNativeAdRenderer;
import com.cyletec.framework.ads.nativead.renderers.NativeAdRendererCallback;

public class FacebookNativeAdLoaderAndRenderer implements NativeAdLoaderAndRenderer, NativeAdRendererCallback {

    private static final String TAG = "FacebookNativeAd";

    private FrameLayout frameLayout;
    private Context context;
    private LayoutInflater layoutInflater;
    private String unitId;
    private int layoutResourceId;
    private NativeAdCallback callback;
    /**
     * Set by onNativeAdFailedToRender. It is read right after renderAd, so a failure counts only
     * if it is reported during that call.
     */
    private boolean renderFailed;

    public FacebookNativeAdLoaderAndRenderer(FrameLayout frameLayout, Context context, LayoutInflater layoutInflater,
                                             String unitId, int layoutResourceId, NativeAdCallback callback) {
        this.frameLayout = frameLayout;
        this.context = context;
        this.layoutInflater = layoutInflater;
        this.unitId = unitId;
        this.layoutResourceId = layoutResourceId;
        this.callback = callback;
    }

    @Override
    public void loadAd(boolean childDirected) {
        Log.d(TAG, "Facebook native adUnitId = " + unitId);

        // The flag is set before the NativeAd is created and loaded, so this request carries the
        // child-directed choice.
        AdSettings.setMixedAudience(childDirected);
        // The variable is final so the anonymous listener can hand this same instance to the
        // renderer once it has loaded.
        final NativeAd nativeAd = new NativeAd(context, unitId);
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.d(TAG, adError.getErrorMessage());
                callback.onNativeAdFailedToLoad();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(TAG, "Ad was loaded.");
                // Reset for each loaded ad, so an earlier render failure can't suppress this one's
                // success.
                renderFailed = false;
                new FacebookNativeAdRenderer(nativeAd, frameLayout, context, layoutInflater,
                        layoutResourceId, FacebookNativeAdLoaderAndRenderer.this).renderAd();
                // Example: a render failure gives the caller one onNativeAdFailedToLoad and no
                // onNativeAdLoaded.
                if (!renderFailed) {
                    callback.onNativeAdLoaded();
                }
            }
        });
        // Loading starts only after the listener is attached, so both results reach it.
        nativeAd.loadAd();
    }

    @Override
    public void onNativeAdFailedToRender() {
        Log.d(TAG, "Ad failed to render.");
        // There is no separate render event, so the caller sees a render failure as a load
        // failure.
        renderFailed = true;
        callback.onNativeAdFailedToLoad();
    }
}
