package com.cyletec.framework

import android.app.Application
import android.os.Looper
import android.view.LayoutInflater
import com.cyletec.framework.ads.AdsHelper
import com.cyletec.framework.ads.models.AdParams
import com.cyletec.framework.ui.RewardedInterstitialBannerActivity
import com.cyletec.tarotgratis.databinding.ActivityMainBinding
import com.facebook.ads.AudienceNetworkAds
import com.google.android.gms.ads.MobileAds
import com.unity3d.ads.UnityAds
import org.junit.After
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
abstract class AdsTestBase {
	val app: Application get() = RuntimeEnvironment.getApplication()

	@After
	fun noFill() {
		// These fill flags are shared across tests, so each test resets them to no-fill; otherwise
		// one test's fill would carry into the next.
		MobileAds.fill = false
		AudienceNetworkAds.fill = false
		UnityAds.fill = false
	}
}

/**
 * Runs main-looper tasks until none is due.
 */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Runs at most [tasks] of the main looper's tasks, for a chain of loads that might not end. */
fun runTasks(tasks: Int) = repeat(tasks) { shadowOf(Looper.getMainLooper()).runOneTask() }

/** How many loads the ad class logging under [tag] has started. */
fun loads(tag: String) = ShadowLog.getLogsForTag(tag).count { it.msg.contains("adUnitId") }

/**
 * True only if a log line under tag equals msg exactly.
 */
fun logged(tag: String, msg: String) = ShadowLog.getLogsForTag(tag).any { it.msg == msg }

/** Saves ad settings for [networks]; each network's unit id for any key is its name plus the key. */
fun saveAds(vararg networks: Int, showAds: Boolean = true, show: String = "") {
	// For net "admob" and key "x" the id is "admob-x"; only these three keys get ids, and
	// AdsHelper returns "" for any other key.
	fun ids(net: String) = HashMap(listOf("tarotBannerId", "resultInterstitialId", "x").associateWith { "$net-$it" })
	// show names the one interstitial key switched on; "off" is always off and "const" is always
	// 3.
	AdsHelper.saveAdsParams(RuntimeEnvironment.getApplication(), AdParams(networks, showAds, false,
		hashMapOf(show to true, "off" to false), hashMapOf("const" to 3), ids("admob"), ids("facebook"), ids("unity"),
		arrayOf("ES"), false, true))
}

/** Another app's screen: banner, interstitial (key "showResultInerstitial") and rewarded interstitial (key "rewarded"). */
class HostActivity : RewardedInterstitialBannerActivity<ActivityMainBinding>() {
	override val bindingInflater: (LayoutInflater) -> ActivityMainBinding = ActivityMainBinding::inflate
	override val screenName = "Host"
	override fun hasBackToolbarButton() = false
	/**
	 * Interstitial and rewarded interstitial share the resultInterstitialId units.
	 */
	private val ids get() = AdsHelper.getAdUnitId(this, "resultInterstitialId", false)
	override val bannerUnitId get() = AdsHelper.getAdUnitId(this, "tarotBannerId", false)
	override val childDirectedBanner = false
	override val interstitialUnitId get() = ids
	override val childDirectedInterstitial = false
	/**
	 * The key must be spelled as the tests save it, e.g. saveAds(show = "showResultInerstitial").
	 */
	override val isInterstitialActivated get() = AdsHelper.showInterstitial(this, "showResultInerstitial")
	override fun isRewardedInterstitialActivated() = AdsHelper.showInterstitial(this, "rewarded")
	override fun getRewardedInterstitialUnitId() = ids
	override fun getChildDirectedRewardedInterstitial() = false
	var nextScreens = 0
	var reward: Boolean? = null
	/**
	 * Counted so tests can check the screen moved on exactly once per show.
	 */
	override fun showNextScreen() { nextScreens++ }
	/**
	 * Stays null until a rewarded ad ends; tests reset it to null to catch a second report.
	 */
	override fun showRewardedNextScreen(rewardEarned: Boolean) { reward = rewardEarned }
	fun show() = showInterstitial()
	fun showRewarded() = showRewardedInterstitial()
}
