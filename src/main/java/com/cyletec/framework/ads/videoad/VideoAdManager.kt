/*
 * Walks an ordered list of ad networks taken from AdsHelper's ad params, trying a rewarded ad from
 * each until one loads. It drives the screen flow through a VideoAdManagerListener. index is the
 * network position being tried, and videoAdIndex is the position the current videoAd was built
 * for. Load failures advance index to the next network; when the list runs out, index wraps to 0
 * and allAdLoadingFinished records that no ad is available. showVideoAd shows a loaded ad, waits
 * behind a loading indicator, or moves straight to the next screen, and showVideoAdWhenLoaded
 * carries a waiting request into the load callbacks.
 */
package com.cyletec.framework.ads.videoad

import android.app.Activity
import android.os.Bundle
import android.util.Log

import com.google.firebase.analytics.FirebaseAnalytics
import com.cyletec.framework.ads.AdsHelper

class VideoAdManager(
    private val activity: Activity,
    private val adUnitIds: Array<String>,
    private val isVideoAdActivated: Boolean,
    private val childDirectedInterstitial: Boolean,
    private val listener: VideoAdManagerListener
) :
    RewardedVideoAdCallback {
    /**
     * This is set only by a successful load, and cleared when the ad is shown or a new load round
     * starts.
     */
    protected var isVideoAdLoaded = false
    /**
     * This is true once a round has ended, by success or by every network failing, which lets
     * showVideoAd tell "still trying" from "nothing to show".
     */
    private var allAdLoadingFinished = false
    protected var showVideoAdWhenLoaded = false
    /**
     * The reward callback sets this, and the close handler passes it to the next screen and then
     * clears it.
     */
    private var rewardEarned = false
    /**
     * This indexes both adsNetwork and adUnitIds, so adUnitIds needs an entry for every network
     * position reached.
     */
    private var index: Int = 0
    private var videoAdIndex: Int = 0
    private lateinit var videoAd: VideoAdInterface

    fun initVideoAd() {
        isVideoAdLoaded = false
        allAdLoadingFinished = false
        val networkIndex = index
        // An existing ad object is reused only if it was built for the current position. For
        // example, with networks [A, B], A fails (index 1, B built), B fails (index wraps to 0),
        // so videoAdIndex is 1 and A is rebuilt here.
        if (!::videoAd.isInitialized || videoAdIndex != index)
            getNextAdNetworkVideoAd()
        // an unsupported network has already moved on to the next one, or no network suits this ad
        if (networkIndex != index || !::videoAd.isInitialized) return
        videoAd.initVideoAd(childDirectedInterstitial)
    }

    fun showVideoAd() {
        Log.d("VideoAd", "showVideoAd")
        showVideoAdWhenLoaded = false
        if (isVideoAdActivated) {
            Log.d("VideoAd", "showVideoAd --> Activated")
            if (isVideoAdLoaded) {
                Log.d("VideoAd", "showVideoAd --> Loaded")
                // a failure to show moves on to the next network's ad, or to the next screen
                showVideoAdWhenLoaded = true
                videoAd.showVideoAd()
                // Clearing this marks the ad as used, so a second call does not show it again.
                isVideoAdLoaded = false
            } else {
                Log.d("VideoAd", "showVideoAd --> NOT Loaded")
                if (allAdLoadingFinished) {
                    Log.d("VideoAd", "showVideoAd --> allAdLoadingFinished BUT NO ADS -> Show Next Screen")
                    allAdLoadingFinished = false
                    // Passes true, the same argument the close handler passes when a reward was
                    // earned.
                    listener.showRewardedNextScreen(true)
                    // Starts a fresh round from the first network.
                    initVideoAd()
                } else {
                    Log.d("VideoAd", "showVideoAd --> loading more network ads index = " + index)
                    listener.showInterstitialLoading()
                    // The request is resolved later by onRewardedVideoAdLoaded, which shows the
                    // ad, or by the final failure, which moves to the next screen.
                    showVideoAdWhenLoaded = true
                }
            }
        } else {
            Log.d("VideoAd", "showVideoAd --> video NOT activated -> Show Next Screen")
            listener.showRewardedNextScreen(true)
        }
    }

    private fun getNextAdNetworkVideoAd() {
        // The network list is read fresh on each call, and index must be below its size.
        val adNetworks = AdsHelper.getAdParams(activity).adsNetwork
        val currentNetwork = adNetworks[index]
        Log.d("VideoAd", "Loading currentNetwork = $currentNetwork")
        videoAdIndex = index
        // 1 = AdMob, 4 = Unity
        when (currentNetwork) {
            AdsHelper.ADMOB_NETWORK -> {
                Log.d("VideoAd", "Loading AdmobVideoAd")
                videoAd = AdmobRewardedVideoAd(activity, adUnitIds[index], this)
            }
            AdsHelper.UNITY_NETWORK -> {
                Log.d("VideoAd", "Loading UnityVideoAd")
                videoAd = UnityRewardedVideoAd(activity, adUnitIds[index], this)
            }
            else -> onRewardedVideoAdFailedToLoad()
        }
    }


    override fun onRewardedVideoAdClosed() {
       Log.d("VideoAd", "onRewardedVideoAdClosed --> ")
        listener.showRewardedNextScreen(rewardEarned)
        rewardEarned = false
        showVideoAdWhenLoaded = false
        // After a success index is 0, so this load starts again from the first network.
        initVideoAd()
    }

    override fun onRewardedVideoAdRewardEarned() {
        Log.d("VideoAd", "onRewardedVideoAdRewardEarned --> show next screen")
        rewardEarned = true
    }

    override fun onRewardedVideoAdFailedToLoad() {
        Log.d("VideoAd", "Error loading interstitial in network = $index")
        index++
        if (AdsHelper.getAdParams(activity).adsNetwork.size <= index) {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(activity)
            val event = Bundle()
            event.putString("load", "error")
            firebaseAnalytics.logEvent("rewarded_interstitial_load", event)
            listener.hideInterstitialLoading()
            // Wraps back to the first network for the next round.
            index = 0
            Log.d("VideoAd", "onRewardedVideoAdFailedToLoad --> No more networks")
            allAdLoadingFinished = true
            if (showVideoAdWhenLoaded) {
                Log.d("VideoAd", "onRewardedVideoAdFailedToLoad --> showInterstitialWhenLoaded -> Show Next Screen")
                showVideoAdWhenLoaded = false
                // Passes false because the user asked for an ad and none could be loaded.
                listener.showRewardedNextScreen(false)
            }
        } else {
            //Load next network ad
            val firebaseAnalytics = FirebaseAnalytics.getInstance(activity)
            val event = Bundle()
            event.putString("load", "error - load next network")
            firebaseAnalytics.logEvent("rewarded_interstitial_load", event)
            Log.d("VideoAd", "onRewardedVideoAdFailedToLoad --> Load next network ad")
            val networkIndex = index
            getNextAdNetworkVideoAd()
            // an unsupported network has already moved on to the next one
            if (networkIndex == index) videoAd.initVideoAd(childDirectedInterstitial)
        }
    }

    override fun onRewardedVideoAdLoaded() {
        Log.d("VideoAd", "onRewardedVideoAdLoaded")
        val firebaseAnalytics = FirebaseAnalytics.getInstance(activity)
        val event = Bundle()
        event.putString("load", "success")
        firebaseAnalytics.logEvent("rewarded_interstitial_load", event)
        // Resetting index means the next round starts with the first network.
        index = 0
        listener.hideInterstitialLoading()
        isVideoAdLoaded = true
        allAdLoadingFinished = true
        if (showVideoAdWhenLoaded) {
            Log.d("VideoAd", "onRewardedVideoAdLoaded --> showVideoAdWhenLoaded")
            // the flag stays set while the ad shows, so that a failure to show moves on; closing the ad clears it
            videoAd.showVideoAd()
        }
    }

}
