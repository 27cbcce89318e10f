/*
 * Loads and shows Unity Ads interstitials for one placement. The class acts as both its load
 * listener and its show listener. initInterstitial commits the child-directed metadata and starts
 * a load, and the load callbacks set isAdLoaded and notify the caller. showInterstitial shows the
 * placement only while isAdLoaded is true. When a show completes, the flag is cleared and the next
 * load starts before onInterstitialClosed.
 */
package com.cyletec.framework.ads.interstitial

import android.app.Activity
import android.util.Log
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds
import com.unity3d.ads.metadata.MetaData

class UnityInterstitial(private val activity: Activity, private val adUnitId: String, private val callback: InterstitialCallback)
    : InterstitialInterface, IUnityAdsLoadListener, IUnityAdsShowListener {

    /**
     * Readiness is tracked here rather than asked of the SDK. It is true from a load success until
     * a show completes or a load fails.
     */
    private var isAdLoaded = false
    private var TAG: String = "UnityInterstitial"

    override fun initInterstitial(childDirected: Boolean) {
        MetaData(activity).run {
            set("user.nonbehavioral", childDirected)
            commit()
        }

        Log.d(TAG, "Unity interstitial adUnitId = $adUnitId")

        loadAd()
    }

    private fun loadAd() {
        // Passes this object as the load listener, so the result arrives in onUnityAdsAdLoaded or
        // onUnityAdsFailedToLoad below.
        UnityAds.load(adUnitId, this)
    }

    override fun onUnityAdsAdLoaded(placementId: String) {
        Log.d(TAG, "Ad was loaded.")
        isAdLoaded = true
        callback.onInterstitialAdLoaded()
    }

    override fun onUnityAdsFailedToLoad(placementId: String, error: UnityAds.UnityAdsLoadError, message: String) {
        Log.d(TAG, message)
        isAdLoaded = false
        callback.onInterstitialAdFailedToLoad()
    }

    override fun showInterstitial() {
        if (isAdLoaded) {
            // This object is also the show listener, so the end of the show comes back to
            // onUnityAdsShowComplete.
            UnityAds.show(activity, adUnitId, this)
        } else {
            callback.onInterstitialAdFailedToLoad()
        }
    }

    override fun onUnityAdsShowStart(placementId: String) {
        Log.d(TAG, "Ad showed fullscreen content.")
    }

    override fun onUnityAdsShowComplete(placementId: String, state: UnityAds.UnityAdsShowCompletionState) {
        Log.d(TAG, "Ad was dismissed.")
        // Runs for any completion state, skipped or completed, so every finished show starts a
        // fresh load.
        isAdLoaded = false
        loadAd()
        callback.onInterstitialClosed()
    }
}
