package com.cyletec.framework.ads.interstitial

/**
 * Interstitial entry points: initialize and load once, then show.
 */
interface InterstitialInterface {
    fun initInterstitial(childDirected: Boolean)
    fun showInterstitial()
}
