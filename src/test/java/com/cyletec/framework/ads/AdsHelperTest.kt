/*
 * Checks how AdsHelper reads back the settings that saveAds writes: interstitial switches and
 * counts, the defaults when nothing is saved, and unit ids ordered like the saved networks, with
 * AdMob test ids swapped in when the debug flag is true.
 */
package com.cyletec.framework.ads

import com.cyletec.framework.AdsTestBase
import com.cyletec.framework.saveAds
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class AdsHelperTest : AdsTestBase() {

	@Test
	fun savedSettingsDecideInterstitialsAndTheirConsts() {
		saveAds(1, show = "on")
		assertTrue(AdsHelper.showInterstitial(app, "on"))
		assertFalse(AdsHelper.showInterstitial(app, "off"))
		assertFalse(AdsHelper.showInterstitial(app, "missing"))
		assertEquals(3, AdsHelper.getInterstitialConst(app, "const"))
		// A key that was never saved yields a count of 1, the same value every key returns once
		// ads are switched off below.
		assertEquals(1, AdsHelper.getInterstitialConst(app, "missing"))
		saveAds(1, showAds = false, show = "on")
		assertFalse(AdsHelper.showInterstitial(app, "on"))
		// With showAds false, the saved count of 3 is ignored and 1 comes back, and no unit ids
		// are returned at all.
		assertEquals(1, AdsHelper.getInterstitialConst(app, "const"))
		assertEquals(0, AdsHelper.getAdUnitId(app, "x", false).size)
	}

	@Test
	fun defaultsWhenNothingIsSaved() {
		assertFalse(AdsHelper.showAds(app))
		assertTrue(AdsHelper.showGDPRDialog(app))
		assertFalse(AdsHelper.showTFCDialog(app))
		assertFalse(AdsHelper.isChildDirected(app))
		assertEquals(0, AdsHelper.getAdParams(app).adsNetwork.size)
		assertEquals(0, AdsHelper.getCountries(app).size)
		assertFalse(AdsHelper.showInterstitial(app, ""))
		assertEquals(1, AdsHelper.getInterstitialConst(app, ""))
		assertEquals(0, AdsHelper.getAdUnitId(app, "x", true).size)
	}

	@Test
	fun unitIdsFollowTheNetworksWithAdmobTestIdsInDebug() {
		saveAds(4, 1, 2)
		// Codes 4, 1 and 2 give the Unity, AdMob and Facebook ids in that order. Key "x" has no
		// AdMob test id, so debug true still keeps "admob-x".
		assertArrayEquals(arrayOf("unity-x", "admob-x", "facebook-x"), AdsHelper.getAdUnitId(app, "x", false))
		assertArrayEquals(arrayOf("unity-x", "admob-x", "facebook-x"), AdsHelper.getAdUnitId(app, "x", true))
		// A key missing from every network's map yields one empty string per network, not a
		// shorter array.
		assertArrayEquals(arrayOf("", "", ""), AdsHelper.getAdUnitId(app, "absent", false))
		mapOf("tarotBannerId" to "6300978111", "resultInterstitialId" to "1033173712",
			"splashRewardedInterstitialId" to "5354046379", "tarotNativeId" to "2247696110").forEach { (key, id) ->
			assertEquals("ca-app-pub-3940256099942544/$id", AdsHelper.getAdUnitId(app, key, true)[1])
		}
	}
}
