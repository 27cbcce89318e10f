/*
 * Loads a banner ad into the layout's adPlaceholder frame by trying the configured ad networks one
 * after another. onCreate reads the ad params once and starts with the network at position 0. Each
 * failure callback moves to the next position, and when the list runs out the frame is hidden. The
 * pause, resume and destroy lifecycle calls are passed on to whichever banner is current.
 * Subclasses supply unit ids that line up by position with the params' network list.
 */
package com.cyletec.framework.ui

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout

import androidx.viewbinding.ViewBinding

import com.cyletec.framework.ads.AdsHelper
import com.cyletec.framework.ads.banner.AbstractBanner
import com.cyletec.framework.ads.banner.AdmobBanner
import com.cyletec.framework.ads.banner.FacebookBanner
import com.cyletec.framework.ads.banner.UnityBanner
import com.cyletec.framework.ads.models.AdParams
import com.cyletec.tarotgratis.R

@Suppress("PropertyName")
abstract class BannerActivity<VB : ViewBinding> : BaseActivity<VB>(), AbstractBanner.BannerCallback {


    /**
     * Entry i is the unit id used for the network at adsNetwork[i], so this array must be at least
     * as long as that list.
     */
    protected abstract val bannerUnitId: Array<String>

    protected abstract val childDirectedBanner: Boolean

    /**
     * Position in adsNetwork of the network being tried; it only ever increases.
     */
    private var index = 0
    private lateinit var adParams: AdParams
    private var adPlaceholder: FrameLayout? = null
    private var banner: AbstractBanner? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        adParams = AdsHelper.getAdParams(this)

        try {
            // A layout without this view, or with a view of another type here, throws, and the
            // catch below leaves the activity without a banner.
            adPlaceholder = findViewById<View>(R.id.adPlaceholder) as FrameLayout
            adPlaceholder?.let {
                if (adParams.showAds) {
                    getNextAdNetworkBanner()
                } else {
                    adPlaceholder?.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            Log.e("BaseActivity", "No banner")
        }
    }

    override fun onResume() {
        super.onResume()
        // The same guard is used in onResume, onPause and onDestroy, so lifecycle calls reach the
        // banner only when ads are shown and unit ids exist.
        if (AdsHelper.showAds(this) && bannerUnitId.isNotEmpty()) {
            banner?.resume()
        }
    }

    override fun onPause() {
        if (AdsHelper.showAds(this) && bannerUnitId.isNotEmpty()) {
            banner?.pause()
        }
        super.onPause()
    }

    override fun onDestroy() {
        if (AdsHelper.showAds(this) && bannerUnitId.isNotEmpty()) {
            banner?.destroy()
        }
        super.onDestroy()
    }

    private fun getNextAdNetworkBanner() {
        adPlaceholder?.let { placeholder ->
            val currentNetwork = adParams.adsNetwork[index]
            Log.d("Banner", "Loading currentNetwork = $currentNetwork")
            // 1 = AdMob, 2 = Facebook, 4 = Unity
            when (currentNetwork) {
                AdsHelper.ADMOB_NETWORK -> {
                    Log.d("Banner", "Loading AdmobBanner")
                    banner = AdmobBanner(this, placeholder, bannerUnitId[index], this, childDirectedBanner, windowManager)
                }
                AdsHelper.FACEBOOK_NETWORK -> {
                    Log.d("Banner", "Loading FacebookBanner")
                    banner = FacebookBanner(this, placeholder, bannerUnitId[index], this, childDirectedBanner)
                }
                AdsHelper.UNITY_NETWORK -> {
                    Log.d("Banner", "Loading UnityBanner")
                    banner = UnityBanner(this, placeholder, bannerUnitId[index], this, childDirectedBanner, windowManager)
                }
                else -> {
                    // A network code with no banner class counts as a load failure, so the chain
                    // skips it.
                    onBannerAdFailedToLoad()
                }
            }
        }
    }

    override fun onBannerAdLoaded() {

    }

    /**
     * With two networks, a failure at 0 moves index to 1 and loads it; a failure there makes index
     * 2, the 2 > 2 check fails, and the frame is hidden.
     */
    override fun onBannerAdFailedToLoad() {
        Log.d("Banner", "Error loading banner in network = $index")
        index++
        banner?.destroy()
        if (adParams.adsNetwork.size > index) {
            getNextAdNetworkBanner()
        } else {
            adPlaceholder?.visibility = View.GONE
        }
    }
}
