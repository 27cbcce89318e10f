/*
 * Gives a fragment an interstitial ad, loaded through a list of ad networks, followed by the next
 * screen. index walks the network list from AdsHelper.getAdParams, and
 * getNextAdNetworkInterstitial builds the AdMob, Facebook or Unity object for it. The load
 * callbacks either mark the ad ready or advance to the next network, and start again from the
 * first after a success or once the list runs out. showInterstitial shows a ready ad, waits behind
 * a progress dialog for a pending load, or goes straight to showNextScreen.
 */
package com.cyletec.framework.ui.fragments

import android.app.ProgressDialog
import android.os.Bundle

import androidx.viewbinding.ViewBinding

import com.cyletec.framework.ads.AdsHelper
import com.cyletec.framework.ads.interstitial.AdmobInterstitial
import com.cyletec.framework.ads.interstitial.FacebookInterstitial
import com.cyletec.framework.ads.interstitial.InterstitialCallback
import com.cyletec.framework.ads.interstitial.InterstitialInterface
import com.cyletec.framework.ads.interstitial.UnityInterstitial
import com.cyletec.tarotgratis.R

/**
 * Passes itself as the callback of each ad object it builds.
 */
abstract class InterstitialBaseFragment<VB: ViewBinding> : BaseFragment<VB>(), InterstitialCallback {

    protected var isInterstitialAdLoaded: Boolean = false
    /**
     * Set while the user waits for the ad; it stays set while the ad shows and is cleared on
     * close.
     */
    protected var showInterstitialWhenLoaded: Boolean = false
    /**
     * Position in the network list now being tried; reset to 0 on success or after the last
     * network fails.
     */
    private var index: Int = 0
    /**
     * Network index the held interstitial was built for; initInterstitial rebuilds only when index
     * differs.
     */
    private var interstitialIndex: Int = 0
    private lateinit var interstitial: InterstitialInterface
    /**
     * Set only when every network has failed, and cleared when showInterstitial acts on it.
     */
    private var allAdLoadingFinished: Boolean = false
    private var dialog: ProgressDialog? = null

    protected abstract fun isInterstitialActivated(): Boolean
    abstract fun showNextScreen()
    /**
     * Read at the same index as the network list, so it needs an entry for each network.
     */
    protected abstract fun getInterstitialUnitId(): Array<String>
    protected abstract fun getChildDirectedInterstitial(): Boolean

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading starts with the fragment so that an ad can be ready when showInterstitial runs.
        if(isInterstitialActivated()) {
            initInterstitial()
        }
    }

    protected fun initInterstitial() {
        isInterstitialAdLoaded = false
        val networkIndex = index
        if(!this::interstitial.isInitialized || interstitialIndex != index) {
            getNextAdNetworkInterstitial()
        }
        // an unsupported network has already moved on to the next one, or no network suits this ad
        if(networkIndex != index || !this::interstitial.isInitialized) return
        interstitial.initInterstitial(getChildDirectedInterstitial())
    }

    protected fun showInterstitial() {
        showInterstitialWhenLoaded = false
        if (isInterstitialActivated()) {
            if (isInterstitialAdLoaded) {
                // a failure to show moves on to the next network's ad, or to the next screen
                showInterstitialWhenLoaded = true
                interstitial.showInterstitial()
                isInterstitialAdLoaded = false
            } else {
                // Every network has already failed, so the next screen opens without an ad and a
                // new round starts from the first network.
                if (allAdLoadingFinished) {
                    allAdLoadingFinished = false
                    showNextScreen()
                    initInterstitial()
                } else {
                    showInterstitialLoading()
                    showInterstitialWhenLoaded = true
                }
            }
        } else {
            showNextScreen()
        }
    }

    fun showInterstitialLoading() {
        dialog = ProgressDialog.show(activity, "", this.getString(R.string.loading_splash), true);
    }

    fun hideInterstitialLoading() {
        // A fragment that is detached or being removed is skipped, as its window may already be
        // gone.
        if (isAdded && !isRemoving && dialog != null) {
            dialog?.dismiss()
        }
    }

    private fun getNextAdNetworkInterstitial() {
        // Recorded first so that initInterstitial can match the object to this index. An
        // unsupported code counts as a failed load and moves on to the next network.
        interstitialIndex = index
        // Network codes: 1 = AdMob, 2 = Facebook, 4 = Unity
        when(AdsHelper.getAdParams(requireContext()).adsNetwork[index]) {
            AdsHelper.ADMOB_NETWORK -> { interstitial = AdmobInterstitial(requireActivity(), getInterstitialUnitId()[index], this) }
            AdsHelper.FACEBOOK_NETWORK -> { interstitial = FacebookInterstitial(requireContext(), getInterstitialUnitId()[index], this) }
            AdsHelper.UNITY_NETWORK -> { interstitial = UnityInterstitial(requireActivity(), getInterstitialUnitId()[index], this) }
            else -> { onInterstitialAdFailedToLoad() }
        }
    }

    override fun onInterstitialAdFailedToLoad() {
        // a load that ends after the fragment has gone has no screen to serve
        if(!isAdded) return
        // Example with networks [1, 2]: AdMob fails, index becomes 1, and Facebook is built and
        // loaded. If it fails too, index becomes 2, which is not below the size 2, so the round
        // ends.
        index++
        if(AdsHelper.getAdParams(requireContext()).adsNetwork.size > index){
            val networkIndex = index
            getNextAdNetworkInterstitial()
            // an unsupported network has already moved on to the next one
            if(networkIndex == index) initInterstitial()
        } else {
            hideInterstitialLoading()
            // Reset so that the next round starts again at the first network.
            index = 0
            allAdLoadingFinished = true
            if(showInterstitialWhenLoaded) {
                showInterstitialWhenLoaded = false
                showNextScreen()
            }
        }
    }

    override fun onInterstitialAdLoaded() {
        // The next initInterstitial starts from the first network, and rebuilds the object if this
        // ad came from a later one.
        index = 0
        hideInterstitialLoading()
        isInterstitialAdLoaded = true
        if(showInterstitialWhenLoaded) {
            // the flag stays set while the ad shows, so that a failure to show moves on; closing the ad clears it
            interstitial.showInterstitial()
        }
    }

    override fun onInterstitialClosed() {
        showInterstitialWhenLoaded = false
        // The next ad starts loading before the next screen opens.
        initInterstitial()
        showNextScreen()
    }
}
