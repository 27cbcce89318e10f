/*
 * Hosts an InterstitialBaseFragment subclass in HostActivity's container and checks its
 * interstitial: the loading dialog, Facebook after AdMob fails, going on when none fills, a
 * removed fragment outliving late failures, and skipped codes. saveAds leaves the host's switch
 * keys unsaved, so both of its switches read false.
 */
package com.cyletec.framework.ui.fragments

import android.view.LayoutInflater
import android.view.ViewGroup
import com.cyletec.framework.AdsTestBase
import com.cyletec.framework.HostActivity
import com.cyletec.framework.ads.AdsHelper
import com.cyletec.framework.idle
import com.cyletec.framework.loads
import com.cyletec.framework.logged
import com.cyletec.framework.runTasks
import com.cyletec.framework.saveAds
import com.cyletec.tarotgratis.R
import com.cyletec.tarotgratis.databinding.FragmentWelcomeBinding
import com.facebook.ads.AudienceNetworkAds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog

class InterstitialBaseFragmentTest : AdsTestBase() {

	/**
	 * The switch is always on and unit ids come from resultInterstitialId, so only the saved
	 * networks and their fill decide the outcome.
	 */
	class AdFragment : InterstitialBaseFragment<FragmentWelcomeBinding>() {
		override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentWelcomeBinding = FragmentWelcomeBinding::inflate
		override fun isInterstitialActivated() = true
		override fun getInterstitialUnitId() = AdsHelper.getAdUnitId(requireContext(), "resultInterstitialId", false)
		override fun getChildDirectedInterstitial() = false
		var nextScreens = 0
		override fun showNextScreen() { nextScreens++ }
		fun show() = showInterstitial()
	}

	private fun addAd() = AdFragment().apply {
		// commitNow adds the fragment synchronously, so it is attached by the time addAd returns.
		Robolectric.buildActivity(HostActivity::class.java).create().get()
			.supportFragmentManager.beginTransaction().add(R.id.container, this).commitNow()
	}

	/**
	 * Asked right after being added, the fragment shows its loading dialog, and once the looper is
	 * idle it has dismissed it.
	 */
	private fun showAd() = addAd().apply {
		show()
		assertTrue(ShadowDialog.getLatestDialog().isShowing)
		idle()
		assertFalse(ShadowDialog.getLatestDialog().isShowing)
	}

	@Test
	fun showsTheNextNetworksInterstitialThenTheNextScreen() {
		saveAds(1, 2)
		AudienceNetworkAds.fill = true
		assertEquals(1, showAd().nextScreens)
		assertTrue(logged("FacebookInterstitial", "Ad showed fullscreen content."))
	}

	@Test
	fun goesToTheNextScreenWhenNoNetworkFills() {
		saveAds(1, 2)
		val fragment = showAd()
		assertEquals(1, fragment.nextScreens)
		fragment.show() // straight on, and the ad loads again
		fragment.show()
		idle()
		// The first show, the immediate one, and the one after the reload add up to three next
		// screens.
		assertEquals(3, fragment.nextScreens)
	}

	@Test
	fun aRemovedFragmentIgnoresTheLoadsThatFailLater() {
		saveAds(1)
		showAd().apply {
			show()
			// The fragment is removed while its reload is pending. The test passes if the failures
			// delivered afterwards throw nothing.
			parentFragmentManager.beginTransaction().remove(this).commitNow()
			idle()
		}
	}

	@Test
	fun skipsUnsupportedNetworkCodesAndLoadsEachNetworkOnce() {
		saveAds(3, 1, 3)
		addAd()
		runTasks(10)
		assertEquals(1, loads("AdmobInterstitial"))
		saveAds(3)
		addAd() // no network suits an interstitial
	}
}
