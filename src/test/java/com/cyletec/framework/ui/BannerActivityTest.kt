/*
 * Opens MainActivity and checks its banner placeholder. An AdMob banner carries the saved unit id
 * and is torn down with the screen. Loading falls through AdMob and Facebook to a Unity banner,
 * and the placeholder hides when nothing fills or ads are off.
 */
package com.cyletec.framework.ui

import android.view.View
import android.widget.FrameLayout
import com.cyletec.framework.AdsTestBase
import com.cyletec.framework.idle
import com.cyletec.framework.saveAds
import com.cyletec.tarotgratis.R
import com.cyletec.tarotgratis.ui.MainActivity
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.unity3d.ads.UnityAds
import com.unity3d.services.banners.BannerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class BannerActivityTest : AdsTestBase() {

	/**
	 * Idling after setup lets each network's banner load finish before the placeholder is
	 * inspected.
	 */
	private fun mainScreen() = Robolectric.buildActivity(MainActivity::class.java).setup().also { idle() }

	private fun placeholder(screen: MainActivity) = screen.findViewById<FrameLayout>(R.id.adPlaceholder)

	@Test
	fun showsTheBannerAndDestroysItWithTheScreen() {
		saveAds(1)
		MobileAds.fill = true
		val screen = mainScreen()
		val banner = placeholder(screen.get()).getChildAt(0) as AdView
		assertEquals(View.VISIBLE, placeholder(screen.get()).visibility)
		assertEquals("admob-tarotBannerId", banner.adUnitId)
		screen.pause().resume().destroy()
		// A null listener after destroy is how this test detects that the banner was destroyed
		// along with the screen.
		assertNull(banner.adListener)
	}

	@Test
	fun triesTheNextNetworksThenHidesWhenNoneFills() {
		saveAds(1, 2, 4)
		UnityAds.fill = true
		val filled = placeholder(mainScreen().get())
		assertEquals(View.VISIBLE, filled.visibility)
		// The Unity view is read as the last child, so the test does not depend on the placeholder
		// holding only one view.
		assertTrue(filled.getChildAt(filled.childCount - 1) is BannerView)
		UnityAds.fill = false
		assertEquals(View.GONE, placeholder(mainScreen().get()).visibility)
	}

	@Test
	fun hidesThePlaceholderWhenAdsAreOff() {
		saveAds(1, showAds = false)
		MobileAds.fill = true
		// Even with AdMob filling, the placeholder is empty and hidden straight after setup.
		val screen = Robolectric.buildActivity(MainActivity::class.java).setup().get()
		assertEquals(View.GONE, placeholder(screen).visibility)
		assertEquals(0, placeholder(screen).childCount)
	}
}
