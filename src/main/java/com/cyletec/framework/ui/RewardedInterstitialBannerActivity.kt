/*
 * Adds a rewarded interstitial to an activity and opens the next screen once the ad is closed or
 * no ad can be had. rewardedIndex walks the network list from AdsHelper.getAdParams, and
 * getNextRewardedAdNetworkInterstitial builds the ad object for that network. The load callbacks
 * then either mark the ad ready or advance to the next network, and start again from the first
 * after a success or once the list runs out. showRewardedInterstitial shows a ready ad, waits
 * behind a progress dialog for a pending load, or goes straight on. Subclasses supply the
 * activation switch, the unit IDs and the next-screen step, which is told whether a reward was
 * earned.
 */
package com.cyletec.framework.ui

import android.app.ProgressDialog
import android.os.Bundle
import android.util.Log

import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBinding

import com.google.firebase.analytics.FirebaseAnalytics
import com.cyletec.framework.ads.AdsHelper
import com.cyletec.framework.ads.rewardedinterstitial.AdmobRewardedInterstitial
import com.cyletec.framework.ads.rewardedinterstitial.RewardedInterstitialCallback
import com.cyletec.framework.ads.rewardedinterstitial.RewardedInterstitialInterface
import com.cyletec.framework.ads.rewardedinterstitial.UnityRewardedInterstitial
import com.cyletec.tarotgratis.R

/**
 * Passes itself as the callback of each ad object it builds, so load, close and reward events all
 * come back to this activity.
 */
abstract class RewardedInterstitialBannerActivity<VB: ViewBinding> : InterstitialBannerActivity<VB>(), RewardedInterstitialCallback {

    /**
     * True once a network has an ad ready, and cleared as soon as that ad is shown, so
     * showRewardedInterstitial shows each loaded ad only once.
     */
    protected var isRewardedInterstitialAdLoaded: Boolean = false
    /**
     * Set while the user has asked for the ad. A successful load then shows it, and running out of
     * networks opens the next screen instead. It stays set while an ad shows and is cleared on
     * close.
     */
    protected var showRewardedInterstitialWhenLoaded: Boolean = false
    /**
     * Position in the adsNetwork list now being tried; reset to 0 after a success or after the
     * last network fails.
     */
    private var rewardedIndex: Int = 0
    /**
     * Index the held rewardedInterstitial was built for. Example: an ad from network 1 loads,
     * rewardedIndex resets to 0, and the next init builds a fresh object for network 0.
     */
    private var rewardedInterstitialIndex: Int = 0
    /**
     * Set by the reward callback, handed to showRewardedNextScreen on close, then cleared for the
     * next ad.
     */
    private var rewardEarned: Boolean = false
    private lateinit var rewardedInterstitial: RewardedInterstitialInterface
    /**
     * True after a load succeeds or every network has failed; initRewardedInterstitial clears it
     * for a new round.
     */
    private var allRewardedAdLoadingFinished: Boolean = false
    private var dialog: ProgressDialog? = null

    companion object {
        /**
         * Logged to Firebase on each load outcome, with a "load" parameter that tells success,
         * error, or a move to the next network apart.
         */
        const val REWARDED_INTERSTITIAL_LOAD_EVENT = "rewarded_interstitial_load"
    }

    protected abstract fun isRewardedInterstitialActivated(): Boolean
    /**
     * Read at the same index as the adsNetwork list, so it needs an entry for each network or the
     * lookup throws.
     */
    protected abstract fun getRewardedInterstitialUnitId(): Array<String>
    protected abstract fun getChildDirectedRewardedInterstitial(): Boolean
    /**
     * Gets true after a closed ad whose reward was earned, and also when showRewardedInterstitial
     * finds that every network has already failed. Gets false when the networks run out while the
     * user waits.
     */
    abstract fun showRewardedNextScreen(rewardEarned: Boolean)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading starts at creation so that an ad can be ready by the time
        // showRewardedInterstitial is called.
        if(isRewardedInterstitialActivated()) {
            initRewardedInterstitial()
        }
    }

    protected fun initRewardedInterstitial(){
        // Clearing both flags starts a new load round, so a show request made now waits for its
        // outcome.
        isRewardedInterstitialAdLoaded = false
        allRewardedAdLoadingFinished = false
        val networkIndex = rewardedIndex
        // The held object is kept only if it belongs to the current network; otherwise a new one
        // is built for rewardedIndex.
        if(!this::rewardedInterstitial.isInitialized || rewardedInterstitialIndex != rewardedIndex) {
            getNextRewardedAdNetworkInterstitial()
        }
        // an unsupported network has already moved on to the next one, or no network suits this ad
        if(networkIndex != rewardedIndex || !this::rewardedInterstitial.isInitialized) return
        rewardedInterstitial.initRewardedInterstitial(getChildDirectedRewardedInterstitial())
    }

    protected fun showRewardedInterstitial() {
        Log.d("RewardedInterstitial", "showInterstitial")
        showRewardedInterstitialWhenLoaded = false
        if (isRewardedInterstitialActivated()) {
            Log.d("RewardedInterstitial", "showInterstitial --> Activated")
            if (isRewardedInterstitialAdLoaded) {
                Log.d("RewardedInterstitial", "showInterstitial --> Loaded")
                // a failure to show moves on to the next network's ad, or to the next screen
                showRewardedInterstitialWhenLoaded = true
                rewardedInterstitial.showRewardedInterstitial()
                isRewardedInterstitialAdLoaded = false
            } else {
                Log.d("RewardedInterstitial", "showInterstitial --> NOT Loaded")
                // Loading has already ended with no ad. The next screen opens with the reward
                // granted, and a fresh round starts.
                if (allRewardedAdLoadingFinished) {
                    Log.d("RewardedInterstitial", "showInterstitial --> allAdLoadingFinished BUT NO ADS -> Show Next Screen")
                    allRewardedAdLoadingFinished = false
                    showRewardedNextScreen(true)
                    initRewardedInterstitial()
                } else {
                    Log.d("RewardedInterstitial", "showInterstitial --> loading more network ads index = $rewardedIndex")
                    // A load is still under way, so the dialog covers the wait and the load
                    // callbacks either show the ad or move on.
                    showRewardedInterstitialLoading()
                    showRewardedInterstitialWhenLoaded = true
                }
            }
        } else {
            Log.d("RewardedInterstitial", "showInterstitial --> interstitial NOT activated -> Show Next Screen")
            showRewardedNextScreen(true)
        }
    }

    fun showRewardedInterstitialLoading() {
        dialog = ProgressDialog.show(this, "", this.getString(R.string.loading_splash), true);
    }

    fun hideRewardedInterstitialLoading() {
        // Dismissing a dialog whose activity window is gone can throw, so a destroyed or finishing
        // activity is skipped.
        if (!isDestroyed && !isFinishing && dialog != null) {
            dialog?.dismiss()
        }
    }

    private fun getNextRewardedAdNetworkInterstitial() {
        // Recorded before building so that initRewardedInterstitial can tell the held object
        // matches this index.
        rewardedInterstitialIndex = rewardedIndex
        // Network codes: 1 = AdMob, 4 = Unity
        when(AdsHelper.getAdParams(this).adsNetwork[rewardedIndex]) {
            AdsHelper.ADMOB_NETWORK -> {
                Log.d("RewardedInterstitial", "Loading AdmobRewardedInterstitial")
                rewardedInterstitial = AdmobRewardedInterstitial(this, getRewardedInterstitialUnitId()[rewardedIndex], this)
            }
            AdsHelper.UNITY_NETWORK -> {
                Log.d("RewardedInterstitial", "Loading UnityRewardedInterstitial")
                rewardedInterstitial = UnityRewardedInterstitial(this, getRewardedInterstitialUnitId()[rewardedIndex], this)
            }
            else -> { onRewardedInterstitialAdFailedToLoad() }
        }
    }

    override fun onRewardedInterstitialAdFailedToLoad() {
        Log.d("RewardedInterstitial", "Error loading interstitial in network = $rewardedIndex")
        // Example with networks [1, 4]: AdMob fails, rewardedIndex becomes 1, and Unity is built
        // and loaded. If Unity fails too, rewardedIndex becomes 2, which is not below the size 2,
        // so the round ends.
        rewardedIndex += 1
        if(AdsHelper.getAdParams(this).adsNetwork.size > rewardedIndex){
            FirebaseAnalytics.getInstance(this).logEvent(REWARDED_INTERSTITIAL_LOAD_EVENT, bundleOf(Pair("load", "error - load next network")))
            Log.d("RewardedInterstitial", "onInterstitialAdFailedToLoad --> Load next network ad")
            val networkIndex = rewardedIndex
            // The object's own init is called rather than initRewardedInterstitial, so the flags
            // of the round are left as they are.
            getNextRewardedAdNetworkInterstitial()
            // an unsupported network has already moved on to the next one
            if (networkIndex == rewardedIndex) rewardedInterstitial.initRewardedInterstitial(getChildDirectedRewardedInterstitial())
        } else {
            FirebaseAnalytics.getInstance(this).logEvent(REWARDED_INTERSTITIAL_LOAD_EVENT, bundleOf(Pair("load", "error")))
            hideRewardedInterstitialLoading()
            // Reset so that the next round starts again at the first network.
            rewardedIndex = 0
            Log.d("RewardedInterstitial", "onInterstitialAdFailedToLoad --> No more networks")
            allRewardedAdLoadingFinished = true
            if(showRewardedInterstitialWhenLoaded) {
                Log.d("RewardedInterstitial", "onInterstitialAdFailedToLoad --> showInterstitialWhenLoaded -> Show Next Screen")
                showRewardedInterstitialWhenLoaded = false
                showRewardedNextScreen(false)
            }
        }
    }

    override fun onRewardedInterstitialAdLoaded() {
        Log.d("Interstitial", "onInterstitialAdLoaded")
        FirebaseAnalytics.getInstance(this).logEvent(REWARDED_INTERSTITIAL_LOAD_EVENT, bundleOf(Pair("load", "success")))
        // The next initRewardedInterstitial starts again at the first network, and rebuilds the
        // object if this ad came from a later one.
        rewardedIndex = 0
        hideRewardedInterstitialLoading()
        isRewardedInterstitialAdLoaded = true
        allRewardedAdLoadingFinished = true
        // The user is already waiting behind the dialog, so the ad shows at once.
        if(showRewardedInterstitialWhenLoaded) {
            Log.d("Interstitial", "onInterstitialAdLoaded --> showInterstitialWhenLoaded")
            // the flag stays set while the ad shows, so that a failure to show moves on; closing the ad clears it
            rewardedInterstitial.showRewardedInterstitial()
        }
    }

    override fun onRewardedInterstitialClosed() {
        Log.d("RewardedInterstitial", "onRewardedInterstitialClosed --> ")
        showRewardedInterstitialWhenLoaded = false
        // The next ad starts loading before the next screen opens.
        initRewardedInterstitial()
        showRewardedNextScreen(rewardEarned)
        rewardEarned = false
    }

    override fun onRewardedInterstitialRewardEarned() {
        Log.d("RewardedInterstitial", "onRewardedInterstitialRewardEarned --> show next screen")
        // Only recorded here; the next screen opens when the ad is closed.
        rewardEarned = true
    }
}
