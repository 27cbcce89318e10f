/*
 * The welcome screen: a start button that notifies the hosting activity, plus a native ad. The
 * activity receives the tap only if it implements OnWelcomeFragmentInteractionListener. The ad
 * unit is resolved through AdsHelper from NATIVE_AD_KEY.
 */
package com.cyletec.tarotgratis.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cyletec.framework.ads.AdsHelper
import com.cyletec.framework.ads.nativead.NativeAdGenerator
import com.cyletec.framework.ui.fragments.BaseFragment
import com.cyletec.tarotgratis.R
import com.cyletec.tarotgratis.databinding.FragmentWelcomeBinding

class WelcomeFragment : BaseFragment<FragmentWelcomeBinding>() {

	override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentWelcomeBinding = FragmentWelcomeBinding::inflate

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// The safe cast makes the tap do nothing when the fragment is detached or when its
		// activity does not implement the listener.
		binding.startButton.setOnClickListener {
			(activity as? OnWelcomeFragmentInteractionListener)?.onStartButtonTapped()
		}
		NativeAdGenerator(requireContext(), AdsHelper.getAdUnitId(requireContext(), NATIVE_AD_KEY, false),
						binding.flAdplaceholder, layoutInflater, R.layout.native_ad, AdsHelper.isChildDirected(requireContext())).loadAd()
	}

	interface OnWelcomeFragmentInteractionListener {
		fun onStartButtonTapped()
	}

	companion object {
		/**
		 * ResultFragment reads this key too, so renaming it affects the ads on both screens.
		 */
		const val NATIVE_AD_KEY = "tarotNativeId"

		@JvmStatic
		fun newInstance() = WelcomeFragment()
	}
}
