/*
 * Loads and shows one AdMob rewarded interstitial at a time for an activity, and reports load,
 * failure, close and reward events to the supplied callback. initRewardedInterstitial must be
 * called first: it stores the child-directed flag and starts the first load. A loaded ad stays in
 * rewardedInterstitialAd until it fails to show or is dismissed, and then the reference is
 * cleared. Dismissal also starts the next load before the close is reported. The class is its own
 * reward listener, so a reward earned during a show arrives at onUserEarnedReward.
 */
package com.cyletec.framework.ads.rewardedinterstitial

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import com.cyletec.framework.ads.AdsHelper

class AdmobRewardedInterstitial(private val activity: Activity,
                                private val adUnitId: String,
                                private val callback: RewardedInterstitialCallback) :
        RewardedInterstitialInterface, OnUserEarnedRewardListener {
    private var TAG = "AdmobRewardedInterstitial"
    /**
     * Null until a load succeeds, and null again after a failed load, a failed show or a
     * dismissal; showRewardedInterstitial checks it before showing.
     */
    private var rewardedInterstitialAd: RewardedInterstitialAd? = null
    /**
     * Kept so that reloads after a dismissal use the same setting that was passed to
     * initRewardedInterstitial.
     */
    private var childDirected: Boolean = false

    override fun initRewardedInterstitial(childDirected: Boolean) {
        this.childDirected = childDirected;
        Log.d(TAG, "Admob rewarded interstitial adUnitId = $adUnitId")
        loadAd()
    }

    private fun loadAd() {
        val extras = Bundle()
        // The extra is added only for child-directed requests; otherwise an empty bundle is still
        // attached to the request.
        if (childDirected) {
            extras.putString(AdsHelper.ADMOB_CHILD_DIRECTED_BUNDLE_EXTRA, AdsHelper.ADMOB_CHILD_DIRECTED_BUNDLE_EXTRA_VALUE);
        }
        val adRequest = AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                .build()
        // Loading is asynchronous, so the ad reference and the caller are updated later from the
        // callbacks below.
        RewardedInterstitialAd.load(activity, adUnitId, adRequest,
            object : RewardedInterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: RewardedInterstitialAd) {
                    Log.d(TAG, "Ad was loaded.")
                    rewardedInterstitialAd = ad
                    callback.onRewardedInterstitialAdLoaded()
                }
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.d(TAG, adError.toString())
                    rewardedInterstitialAd = null
                    callback.onRewardedInterstitialAdFailedToLoad()
                }
            })
    }

    override fun showRewardedInterstitial() {
        if(rewardedInterstitialAd != null) {
            rewardedInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {

                override fun onAdShowedFullScreenContent() {
                    Log.d(TAG, "Ad showed fullscreen content.")
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    Log.d(TAG, "Ad failed to show.")
                    // Don't forget to set the ad reference to null so you
                    // don't show the ad a second time.
                    rewardedInterstitialAd = null
                    // A show failure is reported through the load-failure callback and, unlike a
                    // dismissal, does not start a new load.
                    callback.onRewardedInterstitialAdFailedToLoad()

                }

                override fun onAdDismissedFullScreenContent() {
                    Log.d(TAG, "Ad was dismissed.")
                    // Don't forget to set the ad reference to null so you
                    // don't show the ad a second time.
                    rewardedInterstitialAd = null
                    // Because the reload starts before the caller is notified, a new ad request is
                    // already running when onRewardedInterstitialClosed fires.
                    loadAd()
                    callback.onRewardedInterstitialClosed()
                }
            }
            // Passing this registers onUserEarnedReward as the reward listener for this show.
            rewardedInterstitialAd?.show(activity, this)
        } else {
            // Calling show before any ad has loaded reports a load failure instead of showing
            // anything.
            callback.onRewardedInterstitialAdFailedToLoad()
        }
    }

    override fun onUserEarnedReward(rewardItem: RewardItem) {
        callback.onRewardedInterstitialRewardEarned()
    }
}
