/*
 * Drives NativeAdsOneByOneLoader for a count of ads and checks that it hands over exactly one
 * list. With AdMob not filling, it hands three Facebook ads. With only an unsupported network code
 * saved, it hands an empty list.
 */
package com.cyletec.framework.ads.nativead.list

import com.cyletec.framework.AdsTestBase
import com.cyletec.framework.ads.models.NativeAdModel
import com.cyletec.framework.idle
import com.cyletec.framework.saveAds
import org.junit.Assert.assertEquals
import org.junit.Test

class NativeAdsOneByOneLoaderTest : AdsTestBase() {

	@Test
	fun loadsTheAdsOneByOneFromTheFirstNetworkThatHandsOne() {
		saveAds(1, 2)
		val handed = mutableListOf<List<NativeAdModel>>()
		NativeAdsOneByOneLoader(app, arrayOf("admob-native", "facebook-native"), { handed += it }, false).loadAds(3)
		idle()
		assertEquals(1, handed.size)
		assertEquals(listOf("facebook-native", "facebook-native", "facebook-native"),
			handed[0].map { it.facebookNativeAd.adBodyText })
	}

	@Test
	fun handsOverTheAdsLoadedSoFarWhenNoNetworkHasOne() {
		saveAds(3)
		val handed = mutableListOf<List<NativeAdModel>>()
		// The callback still fires once, with an empty list, when no network has an ad.
		NativeAdsOneByOneLoader(app, arrayOf("unknown-native"), { handed += it }, false).loadAds(2)
		idle()
		assertEquals(listOf(emptyList<NativeAdModel>()), handed)
	}
}
