/*
 * Loads and shows Unity Ads rewarded interstitials for one placement, acting as its own load and
 * show listener. initRewardedInterstitial commits the child-directed metadata and starts a load,
 * whose result sets isAdLoaded and notifies the caller. showRewardedInterstitial shows only while
 * isAdLoaded is true. When the show ends, a completed view reports the reward, the flag is
 * cleared, the next load starts, and the caller hears of the close last.
 */
package com.cyletec.framework.ads.rewardedinterstitial

import android.app.Activity
import android.util.Log
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds
import com.unity3d.ads.metadata.MetaData

class UnityRewardedInterstitial(private val activity: Activity,
                                private val adUnitId: String,
                                private val callback: RewardedInterstitialCallback) :
        RewardedInterstitialInterface, IUnityAdsLoadListener, IUnityAdsShowListener {
    private var TAG = "UnityRewardedInterstitial"
    /**
     * True from a load success until a show ends or a load fails.
     */
    private var isAdLoaded = false

    override fun initRewardedInterstitial(childDirected: Boolean) {
        MetaData(activity).run {
            set("user.nonbehavioral", childDirected)
            commit()
        }
        Log.d(TAG, "Unity rewarded interstitial adUnitId = $adUnitId")
        loadAd()
    }

    private fun loadAd() {
        // Passes this object as the load listener, so results arrive in the two load callbacks
        // below.
        UnityAds.load(adUnitId, this)
    }

    override fun onUnityAdsAdLoaded(placementId: String) {
        Log.d(TAG, "Ad was loaded.")
        isAdLoaded = true
        callback.onRewardedInterstitialAdLoaded()
    }

    override fun onUnityAdsFailedToLoad(placementId: String, error: UnityAds.UnityAdsLoadError, message: String) {
        Log.d(TAG, message)
        isAdLoaded = false
        callback.onRewardedInterstitialAdFailedToLoad()
    }

    override fun showRewardedInterstitial() {
        if (isAdLoaded) {
            UnityAds.show(activity, adUnitId, this)
        } else {
            // A show before the first load succeeds, or after a failed load, is reported as a load
            // failure.
            callback.onRewardedInterstitialAdFailedToLoad()
        }
    }

    override fun onUnityAdsShowStart(placementId: String) {
        Log.d(TAG, "Ad showed fullscreen content.")
    }

    override fun onUnityAdsShowComplete(placementId: String, state: UnityAds.UnityAdsShowCompletionState) {
        // A completed view earns the reward; either way the ad is closed
        if (state == UnityAds.UnityAdsShowCompletionState.COMPLETED) {
            // Reported before onRewardedInterstitialClosed, so the reward is known by the time the
            // caller handles the close. Any other state only closes.
            callback.onRewardedInterstitialRewardEarned()
        }
        Log.d(TAG, "Ad was dismissed.")
        isAdLoaded = false
        // Reloads for every completion state, so a new ad is requested after each show.
        loadAd()
        callback.onRewardedInterstitialClosed()
    }
}
