/*
 * Exercises HostActivity's interstitial over the AdMob, Facebook and Unity codes. Covers the
 * loading dialog while later networks load, going straight on when none fills, waiting for the
 * reload after a shown ad, and skipping unsupported codes. Each test saves the host's own switch
 * key, so the interstitial is on.
 */
package com.cyletec.framework.ui

import android.os.Looper
import com.cyletec.framework.AdsTestBase
import com.cyletec.framework.HostActivity
import com.cyletec.framework.idle
import com.cyletec.framework.loads
import com.cyletec.framework.logged
import com.cyletec.framework.runTasks
import com.cyletec.framework.saveAds
import com.google.android.gms.ads.MobileAds
import com.unity3d.ads.UnityAds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class InterstitialBannerActivityTest : AdsTestBase() {

	/**
	 * The activity is only created, not started, and that is enough for its loads to begin.
	 */
	private fun host() = Robolectric.buildActivity(HostActivity::class.java).create().get()

	@Test
	fun waitsWithALoadingDialogWhileTheNextNetworksLoad() {
		saveAds(1, 2, 4, show = "showResultInerstitial")
		UnityAds.fill = true
		val screen = host()
		screen.show()
		assertTrue(ShadowDialog.getLatestDialog().isShowing)
		idle()
		assertFalse(ShadowDialog.getLatestDialog().isShowing)
		assertTrue(logged("UnityInterstitial", "Ad showed fullscreen content."))
		assertEquals(1, screen.nextScreens)
	}

	@Test
	fun goesToTheNextScreenWhenNoNetworkFills() {
		saveAds(1, 2, 4, show = "showResultInerstitial")
		val screen = host()
		screen.show()
		idle()
		assertFalse(ShadowDialog.getLatestDialog().isShowing)
		assertEquals(1, screen.nextScreens)
		screen.show()
		// With the whole chain already failed, showing again goes on at once instead of waiting
		// for the reload.
		assertEquals(2, screen.nextScreens)
		assertEquals(2, loads("AdmobInterstitial")) // the reload starts again from the first network
	}

	@Test
	fun askingWhileTheNextNetworkLoadsWaitsForIt() {
		saveAds(1, 2, 4, show = "showResultInerstitial")
		UnityAds.fill = true
		val screen = host()
		// Stepping one task at a time until Facebook's load starts makes the request while AdMob
		// has failed and Unity has not yet filled.
		while (!logged("Interstitial", "Loading FacebookInterstitial")) shadowOf(Looper.getMainLooper()).runOneTask()
		screen.show()
		idle()
		assertTrue(logged("UnityInterstitial", "Ad showed fullscreen content."))
		assertEquals(1, screen.nextScreens)
	}

	@Test
	fun waitsForTheReloadAfterAnAdWasShown() {
		saveAds(1, show = "showResultInerstitial")
		MobileAds.fill = true
		val screen = host()
		idle()
		screen.show()
		runTasks(1) // the ad closes and the next one is loading
		assertEquals(1, screen.nextScreens)
		screen.show()
		// The second request waits for the reload, so the next screen is not shown yet.
		assertEquals(1, screen.nextScreens)
	}

	@Test
	fun skipsUnsupportedNetworkCodesAndLoadsEachNetworkOnce() {
		saveAds(3, 1, 3, show = "showResultInerstitial")
		host()
		// runTasks bounds the run at ten tasks, and AdMob, the only supported code, must load just
		// once within them.
		runTasks(10)
		assertEquals(1, loads("AdmobInterstitial"))
		saveAds(3, show = "showResultInerstitial")
		assertEquals(1, host().apply { show() }.nextScreens) // no network suits an interstitial
	}
}
