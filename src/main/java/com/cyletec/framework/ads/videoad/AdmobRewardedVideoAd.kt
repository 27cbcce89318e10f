/*
 * Loads one AdMob rewarded ad for a given ad unit, holds it until it is shown, and reports load,
 * reward, close and failure events to a RewardedVideoAdCallback. initVideoAd stores the
 * child-directed choice and starts the first load. loadAd builds a request carrying that choice
 * and keeps the ad it gets back in videoRewardedAd. showVideoAd attaches a full-screen callback,
 * then shows the held ad with this object as the reward listener. Dismissal clears the ad and
 * starts another load before reporting the close. A failure to show, or a show call with nothing
 * loaded, goes through the same failure callback as a load failure.
 */
package com.cyletec.framework.ads.videoad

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
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.cyletec.framework.ads.AdsHelper

class AdmobRewardedVideoAd(
    private val activity: Activity,
    private val adUnitId: String,
    private val callback: RewardedVideoAdCallback
) :
    VideoAdInterface, OnUserEarnedRewardListener {

    private var TAG = "AdmobRewardedVideoAd"
    /**
     * loadAd reads this on every request, including the reload after dismissal, so initVideoAd
     * must set it before the first load.
     */
    private var childDirected = false
    /**
     * A null value means nothing is ready: either no load has succeeded yet, or the ad was
     * dismissed or failed to show.
     */
    private var videoRewardedAd: RewardedAd? = null

    override fun initVideoAd(childDirected: Boolean) {
        this.childDirected = childDirected

        Log.d(TAG, "Admob rewarded interstitial adUnitId = " + adUnitId)
        loadAd()
    }

    private fun loadAd() {
        val extras = Bundle()
        // The child-directed extra is added only in this case; otherwise the request carries an
        // empty extras bundle.
        if (childDirected) {
            extras.putString(AdsHelper.ADMOB_CHILD_DIRECTED_BUNDLE_EXTRA, AdsHelper.ADMOB_CHILD_DIRECTED_BUNDLE_EXTRA_VALUE)
        }
        val adRequest =
            AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, extras).build()

        // The load runs asynchronously, and its result arrives only through the two callbacks
        // below.
        RewardedAd.load(activity, adUnitId, adRequest, object : RewardedAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                Log.d(TAG, adError.toString())
                videoRewardedAd = null
                callback.onRewardedVideoAdFailedToLoad()
            }

            override fun onAdLoaded(rewardedAd: RewardedAd) {
                Log.d(TAG, "Ad was loaded.")
                videoRewardedAd = rewardedAd
                callback.onRewardedVideoAdLoaded()
            }
        })
    }

    override fun showVideoAd() {
        if (videoRewardedAd != null) {
            // The callback is attached just before each show because every successful load
            // replaces the ad object.
            videoRewardedAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    // Called when ad is dismissed.
                    Log.d(TAG, "Ad was dismissed.")

                    // Don't forget to set the ad reference to null so you
                    // don't show the ad a second time.
                    videoRewardedAd = null

                    // Preload the next rewarded ad.
                    loadAd()
                    // The close is reported after the next load has started, so a listener
                    // reacting to it finds a load already under way.
                    callback.onRewardedVideoAdClosed()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    // Called when ad fails to show.
                    Log.d(TAG, "Ad failed to show.")

                    // Don't forget to set the ad reference to null so you
                    // don't show the ad a second time.
                    videoRewardedAd = null
                    // A show failure is reported as a load failure and starts no reload here, so
                    // the caller decides what comes next.
                    callback.onRewardedVideoAdFailedToLoad()
                }

                override fun onAdShowedFullScreenContent() {
                    // Called when ad is shown.
                    Log.d(TAG, "Ad showed fullscreen content.")
                }
            }

            // Passing this makes onUserEarnedReward fire when the ad grants its reward.
            videoRewardedAd?.show(activity, this)
        } else {
            Log.d(TAG, "The rewarded ad wasn't ready yet.")
            callback.onRewardedVideoAdFailedToLoad()
        }
    }

    override fun onUserEarnedReward(rewardItem: RewardItem) {
        Log.d(TAG, "User earned the reward.")
        // Only the fact of the reward is passed on; the type and amount in rewardItem are not
        // used.
        callback.onRewardedVideoAdRewardEarned()
    }

}
