/*
 * Shows a Facebook Audience Network banner inside a placeholder view given by the caller.
 * Construction checks AdsHelper.showAds and the unit id. If showAds is false, the placeholder is
 * hidden. If the id is empty, the callback hears of a failure at once. Otherwise initAdView
 * builds, attaches and loads an AdView. Load results reach the caller's BannerCallback through the
 * ad listener, and destroy releases the view only if one was built.
 */
package com.cyletec.framework.ads.banner

import android.content.Context
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.facebook.ads.AdSettings
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.cyletec.framework.ads.AdsHelper

class FacebookBanner(private val context: Context, private val adPlaceholderView: ViewGroup,
                     private val adUnitId: String, private val bannerCallback: BannerCallback,
                     private val childDirected: Boolean)
    : AbstractBanner() {

    private lateinit var adView: AdView

    /**
     * An empty id reports a failure but leaves the placeholder visible. Only the showAds check
     * hides it.
     */
    init {
        if (AdsHelper.showAds(context)) {
            if (adUnitId.isEmpty()) {
                getBannerCallback().onBannerAdFailedToLoad()
            } else {
                Log.d("FacebookBanner", "Facebook banner adUnitId = $adUnitId")
                initAdView()
            }
        } else {
            adPlaceholderView.visibility = View.GONE
        }
    }

    // Facebook's banner has no pause/resume of its own
    override fun resume() {}

    override fun pause() {}

    override fun destroy() {
        // The isInitialized test covers an instance that never built its view. On such an
        // instance, calling destroy does nothing.
        if (AdsHelper.showAds(context) && adUnitId.isNotEmpty() && this::adView.isInitialized) {
            adView.destroy()
        }
    }

    override fun initAdView() {
        if (AdsHelper.showAds(context) && adUnitId.isNotEmpty()) {
            // The flag is set before the AdView is created and loaded, so this banner's request
            // carries the child-directed choice.
            AdSettings.setMixedAudience(childDirected)
            adView = AdView(context, adUnitId, AdSize.BANNER_HEIGHT_50)
            // The banner has a fixed 50 dp height. These layout params stretch it across the
            // placeholder's width and center it.
            adPlaceholderView.addView(adView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))

            adView.setAdListener(object : AdListener {
                override fun onError(ad: Ad, adError: AdError) {
                    Log.d("FacebookBanner", adError.errorMessage)
                    getBannerCallback().onBannerAdFailedToLoad()
                }

                override fun onAdLoaded(ad: Ad) {
                    getBannerCallback().onBannerAdLoaded()
                }
            })
            // The request starts only after the listener is set, so both the loaded and the error
            // result reach the callback.
            adView.loadAd()
        } else {
            // A direct call with showAds false or an empty id hides the placeholder instead of
            // loading. Unlike init, an empty id here reports no failure to the callback.
            adPlaceholderView.visibility = View.GONE
        }
    }

    override fun getBannerCallback(): BannerCallback = bannerCallback
}
