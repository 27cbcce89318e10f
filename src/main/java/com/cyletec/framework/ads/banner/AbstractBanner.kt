/*
 * Defines the base contract for a banner. Subclasses build and load their view, react to lifecycle
 * calls, and report load results through BannerCallback.
 */
package com.cyletec.framework.ads.banner

abstract class AbstractBanner {

    abstract fun resume()

    abstract fun pause()

    abstract fun destroy()

    abstract fun initAdView()

    abstract fun getBannerCallback(): BannerCallback

    interface BannerCallback {
        fun onBannerAdLoaded()
        fun onBannerAdFailedToLoad()
    }
}
