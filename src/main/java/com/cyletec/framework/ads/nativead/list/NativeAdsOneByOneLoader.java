/*
 * Loads a requested number of native ads one at a time, each ad walking the configured ad-network
 * priority list from its start. A failure moves index to the next network, paired with the unit id
 * at the same index; a success stores the model and, until the target is reached, restarts the
 * walk at the first network. The callback gets the collected list once the target is met or when
 * every network fails for one ad, so it may hold fewer ads than requested.
 */
package com.cyletec.framework.ads.nativead.list;

import android.content.Context;

import com.cyletec.framework.ads.AdsHelper;
import com.cyletec.framework.ads.models.NativeAdModel;
import com.cyletec.framework.ads.nativead.loaders.AdmobNativeAdLoader;
import com.cyletec.framework.ads.nativead.loaders.FacebookNativeAdLoader;
import com.cyletec.framework.ads.nativead.loaders.NativeAdLoaderCallback;

import java.util.ArrayList;

/**
 * Use for list of native ads loading one by one according to the priority
 */

public class NativeAdsOneByOneLoader implements NativeAdLoaderCallback {

    private String[] nativeUnitIds;
    private int index;
    private Context context;
    private NativeAdsLoaderCallback callback;
    private boolean childDirected;
    /**
     * Target set by loadAds and compared with loadedAdCount after each success.
     */
    private int numberOfAdsToLoad;
    ArrayList<NativeAdModel> nativeAdModels;
    /**
     * Counts successes over the whole run; with numberOfAdsToLoad 3, the third success hands over
     * the list.
     */
    int loadedAdCount = 0;

    public NativeAdsOneByOneLoader(Context context, String[] nativeUnitIds,
                                   NativeAdsLoaderCallback callback, boolean childDirected) {
        this.nativeUnitIds = nativeUnitIds;
        this.context = context;
        index = 0;
        this.callback = callback;
        this.childDirected = childDirected;
        this.nativeAdModels = new ArrayList<>();
    }

    public void loadAds(int numberOfLoadNativeAd) {
        numberOfAdsToLoad = numberOfLoadNativeAd;
        // When ads are turned off nothing loads and the callback is not called.
        if (AdsHelper.Companion.getAdParams(context).getShowAds()) {
            getNextAdNetworkNative();
        }
    }

    private void loadNextAd() {
        // Each new ad starts again at the highest-priority network, not at the one that served the
        // last ad.
        index = 0;
        getNextAdNetworkNative();
    }

    private void getNextAdNetworkNative() {
        int networkId = AdsHelper.Companion.getAdParams(context).getAdsNetwork()[index];
        // 1 means admob, 2 means facebook
        switch (networkId) {
            case AdsHelper.ADMOB_NETWORK:
                new AdmobNativeAdLoader(context, nativeUnitIds[index], this).loadAd(childDirected);
                break;
            case AdsHelper.FACEBOOK_NETWORK:
                // Facebook entries go through loadFakeAd, which is not given childDirected.
                new FacebookNativeAdLoader(context, nativeUnitIds[index], this).loadFakeAd();
                break;
            default:
                // An unknown network id counts as a failure, so the walk moves past it.
                onNativeAdFailedToLoad();
        }
    }

    @Override
    public void onNativeAdFailedToLoad() {
        index++;
        if (AdsHelper.Companion.getAdParams(context).getAdsNetwork().length > index) {
            getNextAdNetworkNative();
        } else {
            // no network has this ad: hand over the ads loaded so far
            index = 0;
            if (callback != null) {
                callback.onNativeAdsLoaded(nativeAdModels);
            }
        }
    }

    @Override
    public void onNativeAdLoaded(NativeAdModel nativeAdModel) {
        nativeAdModels.add(nativeAdModel);
        loadedAdCount++;
        if (loadedAdCount < numberOfAdsToLoad) {
            loadNextAd();
        } else {
            if (callback != null) {
                callback.onNativeAdsLoaded(nativeAdModels);
            }
        }
    }

    @Override
    public void onNativeAdsLoaded(ArrayList<NativeAdModel> nativeAdModels) {

    }
}
