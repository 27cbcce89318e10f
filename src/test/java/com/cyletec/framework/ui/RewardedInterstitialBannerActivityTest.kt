/*
 * Checks HostActivity's rewarded interstitial. A loaded AdMob ad reports its reward, and the next
 * request waits for a new ad. The reward is false when AdMob and Unity both fail, and unsupported
 * code 3 is skipped.
 */
package com.cyletec.framework.ui

import com.cyletec.framework.AdsTestBase
import com.cyletec.framework.HostActivity
import com.cyletec.framework.idle
import com.cyletec.framework.loads
import com.cyletec.framework.runTasks
import com.cyletec.framework.saveAds
import com.google.android.gms.ads.MobileAds
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

class RewardedInterstitialBannerActivityTest : AdsTestBase() {

	private fun host() = Robolectric.buildActivity(HostActivity::class.java).create().get()

	@Test
	fun showsTheLoadedAdAndReportsTheReward() {
		saveAds(1, show = "rewarded")
		MobileAds.fill = true
		val screen = host()
		idle()
		screen.showRewarded()
		runTasks(1) // the reward, then the ad closes and the next one is loading
		assertEquals(true, screen.reward)
		screen.reward = null
		screen.showRewarded() // waits for the next ad
		// The reward stays null because the second request waits for the reload instead of
		// reporting.
		assertEquals(null, screen.reward)
	}

	@Test
	fun noRewardWhenNoNetworkFills() {
		saveAds(1, 4, show = "rewarded")
		val screen = host()
		screen.showRewarded()
		idle()
		// Asked before any load has finished, the request waits until every network has failed and
		// then reports no reward.
		assertEquals(false, screen.reward)
	}

	@Test
	fun skipsAnUnsupportedNetworkCodeAndLoadsTheNextNetworkOnce() {
		saveAds(3, 1, show = "rewarded")
		host()
		idle()
		assertEquals(1, loads("AdmobRewardedInterstitial"))
		saveAds(3, show = "rewarded")
		// Passes as long as creating the host with only an unsupported code throws nothing.
		host() // no network suits a rewarded interstitial
	}
}
