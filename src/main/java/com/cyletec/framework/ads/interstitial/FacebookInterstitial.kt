/*
 * Loads and shows Facebook Audience Network interstitials, keeping at most one loaded ad in a
 * single field. initInterstitial sets the mixed-audience flag and starts the first load. A
 * successful load stores the ad in interstitial, and showInterstitial shows it, or reports a
 * failure when none is stored. When the user dismisses the ad, the field is cleared and the next
 * load starts before the caller hears onInterstitialClosed.
 */
package com.cyletec.framework.ads.interstitial

import android.content.Context
import android.util.Log
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdSettings
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener

class FacebookInterstitial(private val context: Context, private val adUnitId: String, private val callback: InterstitialCallback)
    : InterstitialInterface {

    /**
     * Non-null only from a successful load until that ad is dismissed or an error arrives. Null
     * means nothing is ready to show.
     */
    private var interstitial: InterstitialAd? = null
    private var TAG: String = "FacebookInterstitial"

    override fun initInterstitial(childDirected: Boolean) {
        AdSettings.setMixedAudience(childDirected)

        Log.d(TAG, "Facebook interstitial adUnitId = $adUnitId")

        loadAd()
    }

    private fun loadAd() {
        // Each load creates a new InterstitialAd. The listener captures it, so onAdLoaded
        // publishes this exact instance.
        val interstitialAd = InterstitialAd(context, adUnitId)
        interstitialAd.setAdListener(object : InterstitialAdListener {
            override fun onError(ad: Ad, adError: AdError) {
                Log.d(TAG, adError.errorMessage)
                interstitial = null
                callback.onInterstitialAdFailedToLoad()
            }

            override fun onAdLoaded(ad: Ad) {
                Log.d(TAG, "Ad was loaded.")
                interstitial = interstitialAd
                callback.onInterstitialAdLoaded()
            }

            override fun onInterstitialDisplayed(ad: Ad) {
                Log.d(TAG, "Ad showed fullscreen content.")
            }

            override fun onInterstitialDismissed(ad: Ad) {
                Log.d(TAG, "Ad was dismissed.")
                interstitial = null
                // The next ad starts loading before the caller is told of the close, so a later
                // showInterstitial may find it ready.
                loadAd()
                callback.onInterstitialClosed()
            }
        })
        interstitialAd.loadAd()
    }

    override fun showInterstitial() {
        if (interstitial != null) {
            interstitial?.show()
        } else {
            // A call before any load has succeeded, or after a failed load, is reported to the
            // caller as a load failure.
            callback.onInterstitialAdFailedToLoad()
        }
    }
}
