/*
 * Shows a Unity Ads banner inside a placeholder view. Construction follows the same rules as the
 * Facebook banner: showAds false hides the placeholder, an empty unit id reports a failure at
 * once, and otherwise initAdView builds and loads a BannerView. Before loading, the child-directed
 * choice is committed as Unity metadata. getAdSize sizes the banner to the placeholder's width in
 * dp, falling back to the screen width when the placeholder hasn't been measured. Results reach
 * the caller's BannerCallback through the banner listener, and destroy releases the view only if
 * one was built.
 */
package com.cyletec.framework.ads.banner

import android.app.Activity
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import com.unity3d.ads.metadata.MetaData
import com.unity3d.services.banners.BannerErrorInfo
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.UnityBannerSize
import com.cyletec.framework.ads.AdsHelper

class UnityBanner(private val activity: Activity, private val adPlaceholderView: ViewGroup,
                  private val adUnitId: String, private val bannerCallback: BannerCallback,
                  private val childDirected: Boolean, private val windowManager: WindowManager)
    : AbstractBanner() {

    private lateinit var adView: BannerView

    init {
        if (AdsHelper.showAds(activity)) {
            if (adUnitId.isEmpty()) {
                getBannerCallback().onBannerAdFailedToLoad()
            } else {
                Log.d("UnityBanner", "Unity banner adUnitId = $adUnitId")
                initAdView()
            }
        } else {
            adPlaceholderView.visibility = View.GONE
        }
    }

    // Unity's banner has no pause/resume of its own
    override fun resume() {}

    override fun pause() {}

    override fun destroy() {
        // The isInitialized test means destroy does nothing on an instance whose view was never
        // built, for example one created with an empty id.
        if (AdsHelper.showAds(activity) && adUnitId.isNotEmpty() && this::adView.isInitialized) {
            adView.destroy()
        }
    }

    override fun initAdView() {
        if (AdsHelper.showAds(activity) && adUnitId.isNotEmpty()) {
            // Stores the child-directed flag under the user.nonbehavioral metadata key. The commit
            // happens before the banner is created and loaded.
            MetaData(activity).run {
                set("user.nonbehavioral", childDirected)
                commit()
            }
            // getAdSize reads the placeholder's width at this moment. The banner width therefore
            // depends on whether the placeholder has been laid out yet.
            adView = BannerView(activity, adUnitId, getAdSize())
            // WRAP_CONTENT on both axes with center gravity keeps the banner at its computed size,
            // centered in the placeholder.
            adPlaceholderView.addView(adView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))

            adView.setListener(object : BannerView.IListener {
                override fun onBannerLoaded(bannerAdView: BannerView) {
                    getBannerCallback().onBannerAdLoaded()
                }

                override fun onBannerFailedToLoad(bannerAdView: BannerView, errorInfo: BannerErrorInfo) {
                    Log.d("UnityBanner", errorInfo.errorMessage)
                    getBannerCallback().onBannerAdFailedToLoad()
                }
            })
            // Loading starts after the listener is attached, so both outcomes reach the callback.
            adView.load()
        } else {
            // A direct call with showAds false or an empty id hides the placeholder. Unlike init,
            // it reports no failure.
            adPlaceholderView.visibility = View.GONE
        }
    }

    /**
     * Returns the placeholder's width converted to dp, with a height of 50. Example: a 1080 px
     * placeholder at density 3.0 gives 1080 / 3.0 = 360 dp. An unmeasured placeholder on a 720 px
     * screen at density 2.0 also gives 360. toInt truncates, so 1081 / 3.0 = 360.33 still gives
     * 360.
     */
    private fun getAdSize(): UnityBannerSize {
        // Determine the screen width to use for the ad width.
        val outMetrics = DisplayMetrics()
        // getMetrics fills in the screen width in pixels and the density that converts pixels to
        // dp below.
        windowManager.defaultDisplay.getMetrics(outMetrics)

        var adWidthPixels = adPlaceholderView.width.toFloat()

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0f) {
            // A width of 0 means the placeholder hasn't been measured yet, as is the case before
            // its first layout pass.
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }

        // Standard banner height; the width is the placeholder's, in dp
        return UnityBannerSize((adWidthPixels / outMetrics.density).toInt(), 50)
    }

    override fun getBannerCallback(): BannerCallback = bannerCallback
}
