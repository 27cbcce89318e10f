package com.cyletec.framework.ui.fragments

import android.view.LayoutInflater
import android.view.ViewGroup
import com.cyletec.framework.AdsTestBase
import com.cyletec.framework.HostActivity
import com.cyletec.framework.ads.AdsHelper
import com.cyletec.framework.idle
import com.cyletec.framework.logged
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

	class AdFragment : InterstitialBaseFragment<FragmentWelcomeBinding>() {
		override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentWelcomeBinding = FragmentWelcomeBinding::inflate
		override fun isInterstitialActivated() = true
		override fun getInterstitialUnitId() = AdsHelper.getAdUnitId(requireContext(), "resultInterstitialId", false)
		override fun getChildDirectedInterstitial() = false
		var nextScreens = 0
		override fun showNextScreen() { nextScreens++ }
		fun show() = showInterstitial()
	}

	private fun showAd() = AdFragment().apply {
		Robolectric.buildActivity(HostActivity::class.java).create().get()
			.supportFragmentManager.beginTransaction().add(R.id.container, this).commitNow()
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
		assertEquals(1, showAd().nextScreens)
	}
}
