/*
 * Places one AdMob adaptive banner inside a container the caller supplies and relays load results
 * to a BannerCallback. The constructor does all the setup. With ads off in AdsHelper it hides the
 * container, with an empty ad unit id it reports a failure at once, and otherwise initAdView
 * creates, sizes, attaches and loads the AdView. resume, pause and destroy reach the AdView only
 * when it was created.
 */
package com.cyletec.framework.ads.banner

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.cyletec.framework.ads.AdsHelper

class AdmobBanner(private val context: Context, private val adPlaceholderView: ViewGroup,
                  private val adUnitId: String, private val bannerCallback: BannerCallback,
                  private val childDirected: Boolean, private val windowManager: WindowManager)
    : AbstractBanner() {

    /**
     * Assigned only inside initAdView, so it stays uninitialized whenever ads are off or the id is
     * empty.
     */
    protected lateinit var adView: AdView

    init {
        if (AdsHelper.showAds(context)) {
            if (adUnitId.isEmpty()) {
                getBannerCallback().onBannerAdFailedToLoad()
            } else {
                Log.d("AdmobBanner", "Admob banner adUnitId = $adUnitId")
                initAdView()
            }
        } else {
            adPlaceholderView.visibility = View.GONE
        }
    }

    override fun resume() {
        // The isInitialized check is needed because reading an unassigned lateinit property
        // throws.
        if (AdsHelper.showAds(context) && adUnitId.isNotEmpty() && this::adView.isInitialized) {
            adView.resume()
        }
    }

    override fun destroy() {
        if (AdsHelper.showAds(context) && adUnitId.isNotEmpty() && this::adView.isInitialized) {
            adView.destroy()
        }
    }

    override fun pause() {
        if (AdsHelper.showAds(context) && adUnitId.isNotEmpty() && this::adView.isInitialized) {
            adView.pause()
        }
    }

    override fun initAdView() {
        if (AdsHelper.showAds(context) && adUnitId.isNotEmpty()) {
            adView = AdView(context)
            adView.adUnitId = adUnitId
            // The size is computed before the view is added, so it uses the container's width at
            // that moment.
            adView.setAdSize(getAdSize())
            adPlaceholderView.addView(adView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))

            val extras = Bundle()
            // The content-rating extra is added only for child-directed requests, and otherwise
            // the bundle is sent empty.
            if (childDirected) {
                extras.putString(AdsHelper.ADMOB_CHILD_DIRECTED_BUNDLE_EXTRA, AdsHelper.ADMOB_CHILD_DIRECTED_BUNDLE_EXTRA_VALUE)
            }
            val adRequest = AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                    .build()
            // The listener is set before loadAd so that both outcomes reach the callback.
            adView.adListener = object : AdListener() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    super.onAdFailedToLoad(adError)
                    getBannerCallback().onBannerAdFailedToLoad()
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    getBannerCallback().onBannerAdLoaded()
                }
            }
            adView.loadAd(adRequest)
        } else {
            adPlaceholderView.visibility = View.GONE
        }
    }

    private fun getAdSize(): AdSize {
        // Determine the screen width to use for the ad width.
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val density = outMetrics.density

        var adWidthPixels = adPlaceholderView.width.toFloat()

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }

        // The adaptive size call takes its width in density-independent pixels, hence the
        // division.
        val adWidth = (adWidthPixels / density).toInt()


        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
    }

    override fun getBannerCallback(): BannerCallback = bannerCallback
}
