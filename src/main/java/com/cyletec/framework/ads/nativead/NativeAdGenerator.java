package com.cyletec.framework.ads.nativead;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.cyletec.framework.ads.AdsHelper;

/**
 * This class manage what ad network it will load according to the priority
 * It has priority lists. Ad networks will load in sequential orders
 * if first index ad unavailable, it loads second index network
 * Ad Unit ids also set here
 */

public class NativeAdGenerator implements NativeAdCallback {

    private String[] nativeUnitIds;
    private Context context;
    private FrameLayout frameLayout;
    private LayoutInflater layoutInflater;
    private int layoutResourceId;
    private boolean childDirected;
    // position in the ad network priority list
    private int index;
    private NativeAdLoaderAndRenderer nativeAdLoaderAndRenderer;

    /**
     * nativeUnitIds is read at the same index as the ads network list, so it must be at least as
     * long as that list.
     */
    public NativeAdGenerator(Context context, String[] nativeUnitIds, FrameLayout frameLayout,
                      LayoutInflater layoutInflater, int layoutResourceId, boolean childDirected) {
        this.nativeUnitIds = nativeUnitIds;
        this.context = context;
        this.frameLayout = frameLayout;
        this.layoutInflater = layoutInflater;
        this.layoutResourceId = layoutResourceId;
        this.childDirected = childDirected;
        index = 0;
    }

    public void loadAd() {
        // Without a container there is nothing to render into or hide, so no load is attempted.
        if (frameLayout == null) {
            return;
        }
        // if ads is active, will load ad, if not ads container will gone
        if (AdsHelper.Companion.getAdParams(context).getShowAds()) {
                    // Starts at the current index. It returns to 0 only after every network fails;
                    // after a successful load it stays on that network.
                    getNextAdNetworkNative();
        } else {
            frameLayout.setVisibility(View.GONE);
        }
    }

    // loads an ad from the network at the current priority index
    private void getNextAdNetworkNative() {
        // 1 means admob, 2 means facebook
        int networkNumber = AdsHelper.Companion.getAdParams(context).getAdsNetwork()[index];
        switch (networkNumber) {
            case AdsHelper.FACEBOOK_NETWORK:
                // ad unit id with the same index as the network
                nativeAdLoaderAndRenderer =
                        new FacebookNativeAdLoaderAndRenderer(frameLayout, context, layoutInflater,
                                nativeUnitIds[index], layoutResourceId, this);
                nativeAdLoaderAndRenderer.loadAd(childDirected);
                break;
            case AdsHelper.ADMOB_NETWORK:
                // ad unit id with the same index as the network
                nativeAdLoaderAndRenderer = new AdmobNativeAdLoaderAndRenderer(context,
                        frameLayout, layoutInflater, nativeUnitIds[index], layoutResourceId, this);
                nativeAdLoaderAndRenderer.loadAd(childDirected);
                break;
            default:
                // An unknown network number counts as a failure, so it is skipped and the next
                // entry is tried.
                onNativeAdFailedToLoad();
        }
    }

    // when the current network fails, tries the next one in the list,
    // or hides the container when none is left
    @Override
    public void onNativeAdFailedToLoad() {
        index++;
        if (AdsHelper.Companion.getAdParams(context).getAdsNetwork().length > index) {
            getNextAdNetworkNative();
        } else {
            // Resetting lets a later loadAd start again from the highest-priority network.
            index = 0;
            frameLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNativeAdLoaded() {
    }
}
