package com.cyletec.framework.ui

import android.os.Looper
import com.cyletec.framework.AdsTestBase
import com.cyletec.framework.HostActivity
import com.cyletec.framework.idle
import com.cyletec.framework.logged
import com.cyletec.framework.saveAds
import com.unity3d.ads.UnityAds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class InterstitialBannerActivityTest : AdsTestBase() {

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
		assertEquals(2, screen.nextScreens)
	}

	@Test
	fun askingWhileTheNextNetworkLoadsWaitsForIt() {
		saveAds(1, 2, 4, show = "showResultInerstitial")
		UnityAds.fill = true
		val screen = host()
		while (!logged("Interstitial", "Loading FacebookInterstitial")) shadowOf(Looper.getMainLooper()).runOneTask()
		screen.show()
		idle()
		assertTrue(logged("UnityInterstitial", "Ad showed fullscreen content."))
		assertEquals(1, screen.nextScreens)
	}
}
