/*
 * Adds interstitial ads on top of the banner, using the same one-network-after-another approach,
 * and holds the ad until the subclass asks to leave the screen. showInterstitial shows a loaded ad
 * at once. Otherwise it shows a progress dialog and sets showInterstitialWhenLoaded, so that the
 * load callback shows the ad, or a final failure goes straight to showNextScreen. Closing the ad
 * starts loading the next one and then navigates. Each load outcome is logged to Firebase
 * Analytics under one event name.
 */
package com.cyletec.framework.ui

import android.app.ProgressDialog
import android.os.Bundle
import android.util.Log

import androidx.viewbinding.ViewBinding

import com.google.firebase.analytics.FirebaseAnalytics
import com.cyletec.framework.ads.AdsHelper
import com.cyletec.framework.ads.interstitial.AdmobInterstitial
import com.cyletec.framework.ads.interstitial.FacebookInterstitial
import com.cyletec.framework.ads.interstitial.InterstitialCallback
import com.cyletec.framework.ads.interstitial.InterstitialInterface
import com.cyletec.framework.ads.interstitial.UnityInterstitial
import com.cyletec.tarotgratis.R

@Suppress("PropertyName")
abstract class InterstitialBannerActivity<VB : ViewBinding> : BannerActivity<VB>(), InterstitialCallback {

    protected abstract val interstitialUnitId: Array<String>
    protected abstract val childDirectedInterstitial: Boolean
    /**
     * When false, no interstitial is loaded in onCreate and showInterstitial goes straight to the
     * next screen.
     */
    protected abstract val isInterstitialActivated: Boolean

    /**
     * Network position for interstitials, kept apart from the banner's index; it goes back to 0
     * after a success or once every network has failed.
     */
    private var index = 0
    /**
     * Position the current interstitial object was built for, which lets initInterstitial reuse
     * the object when it still matches index.
     */
    private var interstitialIndex = 0
    private lateinit var interstitial: InterstitialInterface

    /**
     * Set while the user is waiting for an ad or while an ad is showing; the load and close
     * callbacks act on it.
     */
    protected var showInterstitialWhenLoaded = false
    protected var isInterstitialAdLoaded = false
    private var isInterstitialLoading = false
    private var dialog: ProgressDialog? = null

    /**
     * True once a round has ended, whether with a loaded ad or with every network failing.
     */
    protected var allAdLoadingFinished = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isInterstitialActivated) {
            initInterstitial()
        }
    }

    protected fun initInterstitial() {
        isInterstitialAdLoaded = false
        allAdLoadingFinished = false
        // The snapshot reveals whether building the object went through
        // onInterstitialAdFailedToLoad, which advances index and starts the next load itself.
        val networkIndex = index
        // Example: an ad loaded from network 1 leaves interstitialIndex 1 but resets index to 0,
        // so the next call builds a new object for network 0.
        if (!::interstitial.isInitialized || interstitialIndex != index) {
            getNextAdNetworkInterstitial()
        }
        // an unsupported network has already moved on to the next one, or no network suits this ad
        if (networkIndex != index || !::interstitial.isInitialized) return
        isInterstitialLoading = true
        interstitial.initInterstitial(childDirectedInterstitial)
    }

    /**
     * The subclass calls this where it wants to leave the screen; each branch ends by showing an
     * ad, waiting for one, or calling showNextScreen.
     */
    protected fun showInterstitial() {

        Log.d("Interstitial", "showInterstitial")

        showInterstitialWhenLoaded = false

        if (isInterstitialActivated) {
            Log.d("Interstitial", "showInterstitial --> Activated")
            if (isInterstitialAdLoaded) {
                Log.d("Interstitial", "showInterstitial --> Loaded")
                // a failure to show moves on to the next network's ad, or to the next screen
                showInterstitialWhenLoaded = true
                interstitial.showInterstitial()
                isInterstitialAdLoaded = false
            } else {
                Log.d("Interstitial", "showInterstitial --> NOT Loaded")
                // Not loaded but finished means every network failed; the user moves on and a
                // fresh round starts from network 0.
                if (allAdLoadingFinished) {
                    Log.d(
                        "Interstitial",
                        "showInterstitial --> allAdLoadingFinished BUT NO ADS -> Show Next Screen"
                    )
                    allAdLoadingFinished = false
                    showNextScreen()
                    initInterstitial()
                } else {
                    // Prevents a second load from starting while one is already in flight.
                    if (!isInterstitialLoading) {
                        initInterstitial()
                    }
                    Log.d(
                        "Interstitial",
                        "showInterstitial --> loading more network ads index = $index"
                    )
                    showInterstitialLoading()
                    showInterstitialWhenLoaded = true
                }
            }
        } else {
            Log.d(
                "Interstitial",
                "showInterstitial --> interstitial NOT activated -> Show Next Screen"
            )
            showNextScreen()
        }
    }

    fun showInterstitialLoading() {

        dialog = ProgressDialog.show(this, "", getString(R.string.loading_splash), true)
    }

    fun hideInterstitialLoading() {
        if (!isDestroyed && !isFinishing) {
            dialog?.dismiss()
        }
    }

    private fun getNextAdNetworkInterstitial() {
        // The ad params are read again on each call instead of being kept in a field.
        val currentNetwork = AdsHelper.getAdParams(this).adsNetwork[index]
        Log.d("Interstitial", "Loading currentNetwork = $currentNetwork")
        // This is recorded before the when, so it is also set when the network code has no
        // interstitial class.
        interstitialIndex = index
        // 1 = AdMob, 2 = Facebook, 4 = Unity
        when (currentNetwork) {
            AdsHelper.ADMOB_NETWORK -> {
                Log.d("Interstitial", "Loading AdmobInterstitial")
                interstitial = AdmobInterstitial(this, interstitialUnitId[index], this)
            }
            AdsHelper.FACEBOOK_NETWORK -> {
                Log.d("Interstitial", "Loading FacebookInterstitial")
                interstitial = FacebookInterstitial(this, interstitialUnitId[index], this)
            }
            AdsHelper.UNITY_NETWORK -> {
                Log.d("Interstitial", "Loading UnityInterstitial")
                interstitial = UnityInterstitial(this, interstitialUnitId[index], this)
            }
            else -> {
                // Goes down the failure path, which either loads the next network or ends the
                // round.
                onInterstitialAdFailedToLoad()
            }
        }
    }

    override fun onInterstitialAdLoaded() {
        isInterstitialLoading = false
        Log.d("Interstitial", "onInterstitialAdLoaded")
        // Firebase Analytics. Trigger Event
        val bundle = Bundle().apply {
            putString("load", "success")
        }
        FirebaseAnalytics.getInstance(this).logEvent(INTERSTITIAL_LOAD_EVENT, bundle)

        // Resets the position so the next round starts again from the first network.
        index = 0
        hideInterstitialLoading()
        isInterstitialAdLoaded = true
        allAdLoadingFinished = true

        if (showInterstitialWhenLoaded) {
            Log.d("Interstitial", "onInterstitialAdLoaded --> showInterstitialWhenLoaded")
            // the flag stays set while the ad shows, so that a failure to show moves on; closing the ad clears it
            interstitial.showInterstitial()
        }
    }

    /**
     * With three networks, a failure at 1 moves to 2 and loads it; a failure at 2 makes index 3,
     * ends the round and resets index to 0.
     */
    override fun onInterstitialAdFailedToLoad() {
        isInterstitialLoading = false
        Log.d("Interstitial", "Error loading interstitial in network = $index")
        index++
        if (AdsHelper.getAdParams(this).adsNetwork.size > index) {
            // Firebase Analytics. Trigger Event
            val bundle = Bundle().apply {
                putString("load", "error - load next network")
            }
            FirebaseAnalytics.getInstance(this).logEvent(INTERSTITIAL_LOAD_EVENT, bundle)

            Log.d("Interstitial", "onInterstitialAdFailedToLoad --> Load next network ad")
            val networkIndex = index
            getNextAdNetworkInterstitial()
            // an unsupported network has already moved on to the next one
            if (networkIndex != index) return
            isInterstitialLoading = true
            interstitial.initInterstitial(childDirectedInterstitial)
        } else {
            // Firebase Analytics. Trigger Event
            val bundle = Bundle().apply {
                putString("load", "error")
            }
            FirebaseAnalytics.getInstance(this).logEvent(INTERSTITIAL_LOAD_EVENT, bundle)

            hideInterstitialLoading()
            index = 0
            Log.d("Interstitial", "onInterstitialAdFailedToLoad --> No more networks")
            allAdLoadingFinished = true
            if (showInterstitialWhenLoaded) {
                Log.d(
                    "Interstitial",
                    "onInterstitialAdFailedToLoad --> showInterstitialWhenLoaded -> Show Next Screen"
                )
                showInterstitialWhenLoaded = false
                showNextScreen()
            }
        }
    }

    /**
     * The next ad starts loading before navigation, so it can be ready for the next
     * showInterstitial.
     */
    override fun onInterstitialClosed() {
        isInterstitialLoading = false
        Log.d("Interstitial", "onInterstitialClosed --> show next screen")
        showInterstitialWhenLoaded = false
        initInterstitial()
        showNextScreen()
    }

    /**
     * Subclasses navigate here after an ad closes, after every network fails while the user waits,
     * or when interstitials are turned off.
     */
    abstract fun showNextScreen()

    companion object {

        // Every load outcome is logged under this name, with a "load" parameter that tells success
        // apart from the error cases.
        const val INTERSTITIAL_LOAD_EVENT = "interstitial_load"
    }
}
