/*
 * Loads one AdMob interstitial at a time, holds it until it is shown, and reports load, show and
 * close events to an InterstitialCallback. initInterstitial stores the child-directed flag and
 * starts the first load. Until a load succeeds there is no ad, so showInterstitial only reports a
 * failure. After a shown ad is dismissed it is dropped, and the next one is loaded with the same
 * flag.
 */
package com.cyletec.framework.ads.interstitial

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.cyletec.framework.ads.AdsHelper

class AdmobInterstitial(private val activity: Activity, private val adUnitId: String, private val callback: InterstitialCallback)
    : InterstitialInterface {

    /**
     * Read by every loadAd call, including the reload after a dismissal.
     */
    private var childDirected: Boolean = false
    /**
     * Null until a load succeeds, and null again after a failed load, a dismissal or a failed
     * show.
     */
    private var interstitial: InterstitialAd? = null
    private var TAG: String = "AdmobInterstitial"

    override fun initInterstitial(childDirected: Boolean) {
        this.childDirected = childDirected

        Log.d(TAG, "Admob interstitial adUnitId = $adUnitId")

        loadAd()
    }

    private fun loadAd() {
        val extras = Bundle()
        if (childDirected)
            extras.putString(AdsHelper.ADMOB_CHILD_DIRECTED_BUNDLE_EXTRA, AdsHelper.ADMOB_CHILD_DIRECTED_BUNDLE_EXTRA_VALUE)

        val adRequest = AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                .build()
        InterstitialAd.load(activity, adUnitId, adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                Log.d(TAG, adError.message)
                interstitial = null
                callback.onInterstitialAdFailedToLoad()
            }

            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                Log.d(TAG, "Ad was loaded.")
                interstitial = interstitialAd
                callback.onInterstitialAdLoaded()
            }
        })
    }

    override fun showInterstitial() {
        if (interstitial != null) {
            interstitial?.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    Log.d(TAG, "Ad was dismissed.")
                    interstitial = null
                    // The reload starts before onInterstitialClosed is called, so a callback that
                    // shows again at once still finds no ad and gets a failure.
                    loadAd()
                    callback.onInterstitialClosed()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    Log.d(TAG, "Ad failed to show.")
                    // A failed show clears the ad without reloading and is reported through the
                    // failed-to-load callback.
                    interstitial = null
                    callback.onInterstitialAdFailedToLoad()
                }

                override fun onAdShowedFullScreenContent() {
                    Log.d(TAG, "Ad showed fullscreen content.")
                }
            }
            interstitial?.show(activity)
        } else {
            // With no loaded ad, the failure is reported at once and nothing is shown.
            callback.onInterstitialAdFailedToLoad()
        }
    }
}
