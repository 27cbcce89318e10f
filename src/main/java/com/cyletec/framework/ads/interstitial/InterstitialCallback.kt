/*
 * Interstitial notifications sent to the caller about loading and closing.
 */
package com.cyletec.framework.ads.interstitial

interface InterstitialCallback {
    fun onInterstitialAdLoaded()
    fun onInterstitialAdFailedToLoad()
    fun onInterstitialClosed()
}
