/*
 * Renders a native ad into a bare FrameLayout from AdMob and then Facebook unit ids. Checks which
 * network's view is added, what text it shows, and when the frame is hidden.
 */
package com.cyletec.framework.ads.nativead

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.cyletec.framework.AdsTestBase
import com.cyletec.framework.idle
import com.cyletec.framework.saveAds
import com.cyletec.tarotgratis.R
import com.facebook.ads.AudienceNetworkAds
import com.facebook.ads.NativeAdLayout
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.nativead.NativeAdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class NativeAdGeneratorTest : AdsTestBase() {

	/**
	 * Each call builds a fresh activity and frame, then idles the main looper so every network's
	 * load callback has run before the frame is read.
	 */
	private fun render(layout: Int = R.layout.native_ad): FrameLayout {
		val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
		val frame = FrameLayout(activity)
		NativeAdGenerator(activity, arrayOf("admob-native", "facebook-native"), frame, activity.layoutInflater,
			layout, false).loadAd()
		idle()
		return frame
	}

	private fun FrameLayout.text(id: Int) = findViewById<TextView>(id).text.toString()

	@Test
	fun rendersTheAdmobNativeAd() {
		saveAds(1, 2)
		MobileAds.fill = true
		val frame = render()
		assertTrue(frame.getChildAt(0) is NativeAdView)
		assertEquals("Stand-in ad", frame.text(R.id.native_ad_title))
		assertEquals(View.VISIBLE, frame.visibility)
		// A layout without the native ad views leaves the frame with no child and hidden, even
		// though AdMob filled.
		val broken = render(android.R.layout.simple_list_item_1)
		assertEquals(0, broken.childCount)
		assertEquals(View.GONE, broken.visibility)
	}

	@Test
	fun triesTheNextNetworkThenHidesWhenNoneFills() {
		saveAds(1, 2)
		AudienceNetworkAds.fill = true
		val frame = render()
		assertTrue(frame.getChildAt(0) is NativeAdLayout)
		// The Facebook ad's body text read back here is its own unit id.
		assertEquals("facebook-native", frame.text(R.id.native_ad_body))
		AudienceNetworkAds.fill = false
		assertEquals(View.GONE, render().visibility)
	}
}
