/*
 * Loads and shows Unity Ads rewarded videos for one placement through VideoAdInterface, serving as
 * its own load and show listener. initVideoAd commits the child-directed metadata and starts a
 * load, and load results set isAdLoaded and notify the caller. showVideoAd plays only while
 * isAdLoaded is true. When the show ends, a COMPLETED state earns the reward before the flag is
 * cleared, a new load starts, and the caller hears of the close.
 */
package com.cyletec.framework.ads.videoad

import android.app.Activity
import android.util.Log
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds
import com.unity3d.ads.metadata.MetaData

class UnityRewardedVideoAd(
    private val activity: Activity,
    private val adUnitId: String,
    private val callback: RewardedVideoAdCallback
) :
    VideoAdInterface, IUnityAdsLoadListener, IUnityAdsShowListener {

    private var TAG = "UnityRewardedVideoAd"
    /**
     * True from a load success until a show ends or a load fails.
     */
    private var isAdLoaded = false

    override fun initVideoAd(childDirected: Boolean) {
        // The metadata is committed before the first load, so that request carries the
        // child-directed choice.
        MetaData(activity).run {
            set("user.nonbehavioral", childDirected)
            commit()
        }

        Log.d(TAG, "Unity rewarded video adUnitId = $adUnitId")
        loadAd()
    }

    private fun loadAd() {
        // This object receives the result in onUnityAdsAdLoaded or onUnityAdsFailedToLoad.
        UnityAds.load(adUnitId, this)
    }

    override fun onUnityAdsAdLoaded(placementId: String) {
        Log.d(TAG, "Ad was loaded.")
        isAdLoaded = true
        callback.onRewardedVideoAdLoaded()
    }

    override fun onUnityAdsFailedToLoad(placementId: String, error: UnityAds.UnityAdsLoadError, message: String) {
        Log.d(TAG, message)
        isAdLoaded = false
        callback.onRewardedVideoAdFailedToLoad()
    }

    override fun showVideoAd() {
        if (isAdLoaded) {
            UnityAds.show(activity, adUnitId, this)
        } else {
            Log.d(TAG, "The rewarded ad wasn't ready yet.")
            // A video that isn't ready is reported to the caller as a load failure.
            callback.onRewardedVideoAdFailedToLoad()
        }
    }

    override fun onUnityAdsShowStart(placementId: String) {
        // Called when ad is shown.
        Log.d(TAG, "Ad showed fullscreen content.")
    }

    override fun onUnityAdsShowComplete(placementId: String, state: UnityAds.UnityAdsShowCompletionState) {
        // A completed view earns the reward; either way the ad is closed
        if (state == UnityAds.UnityAdsShowCompletionState.COMPLETED) {
            Log.d(TAG, "User earned the reward.")
            // Reported before onRewardedVideoAdClosed, so the reward is known when the caller
            // handles the close.
            callback.onRewardedVideoAdRewardEarned()
        }
        Log.d(TAG, "Ad was dismissed.")
        isAdLoaded = false

        // Preload the next rewarded ad.
        loadAd()
        // The close comes last, after the reward and after the next load has been requested.
        callback.onRewardedVideoAdClosed()
    }
}
