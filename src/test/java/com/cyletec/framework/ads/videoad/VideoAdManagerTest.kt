package com.cyletec.framework.ads.videoad

import android.app.Activity
import com.cyletec.framework.AdsTestBase
import com.cyletec.framework.idle
import com.cyletec.framework.loads
import com.cyletec.framework.runTasks
import com.cyletec.framework.saveAds
import com.unity3d.ads.UnityAds
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

class VideoAdManagerTest : AdsTestBase() {

	private val calls = mutableListOf<String>()

	/**
	 * Each call builds a new manager over a new activity; calls gathers listener events from all
	 * of them within one test.
	 */
	private fun manager() = VideoAdManager(Robolectric.buildActivity(Activity::class.java).setup().get(),
		arrayOf("admob-video", "unity-video"), true, false, object : VideoAdManagerListener {
			override fun showRewardedNextScreen(rewardEarned: Boolean) { calls += "next $rewardEarned" }
			override fun showInterstitialLoading() { calls += "loading" }
			override fun hideInterstitialLoading() { calls += "hidden" }
		})

	private fun showVideo() = manager().run {
			initVideoAd()
			showVideoAd()
			idle()
		}

	/** A manager whose only network, Unity, has loaded its video and been asked to show it. */
	private fun shownVideo() = manager().apply {
			saveAds(4)
			UnityAds.fill = true
			initVideoAd()
			idle()
			showVideoAd()
		}

	@Test
	fun showsTheNextNetworksVideoWhenLoadedAndReportsTheReward() {
		// Admob, code 1, is tried first and fails; Unity, code 4, fills.
		saveAds(1, 4)
		UnityAds.fill = true
		showVideo()
		assertEquals(listOf("loading", "hidden", "next true"), calls.take(3))
		assertEquals(2, loads("AdmobRewardedVideoAd")) // the reload starts again from the first network
	}

	@Test
	fun noRewardWhenNoNetworkFills() {
		saveAds(1, 4)
		showVideo()
		assertEquals(listOf("loading", "hidden", "next false"), calls)
	}

	@Test
	fun aLoadedVideoThatFailsToShowGoesToTheNextScreen() {
		shownVideo().onRewardedVideoAdFailedToLoad() // how the networks report a failure to show
		assertEquals(listOf("hidden", "hidden", "next false"), calls)
	}

	@Test
	fun waitsForTheReloadAfterAnAdWasShown() {
		shownVideo().run {
			runTasks(1) // the ad completes and closes; the next one is loading
			showVideoAd()
		}
		assertEquals(listOf("hidden", "next true", "loading"), calls)
	}

	@Test
	fun skipsAnUnsupportedNetworkCodeAndLoadsTheNextNetworkOnce() {
		// Code 3 is skipped, so admob is loaded exactly once.
		saveAds(3, 1)
		manager().initVideoAd()
		idle()
		assertEquals(1, loads("AdmobRewardedVideoAd"))
		saveAds(3)
		// Must return without looping or throwing when no network remains.
		manager().initVideoAd() // no network suits a video ad
	}
}
