/*
 * Shows three tarot cards read from the fragment's arguments, each with title, image and meaning,
 * and loads a native ad into a placeholder. newInstance stores the cards under CARD_KEYS, and
 * showCard reads them back under the same keys.
 */
package com.cyletec.tarotgratis.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import com.cyletec.framework.ads.AdsHelper
import com.cyletec.framework.ads.nativead.NativeAdGenerator
import com.cyletec.framework.ui.fragments.BaseFragment
import com.cyletec.tarotgratis.R
import com.cyletec.tarotgratis.databinding.FragmentResultBinding
import com.cyletec.tarotgratis.model.Card

class ResultFragment : BaseFragment<FragmentResultBinding>() {

	override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentResultBinding = FragmentResultBinding::inflate

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		showCard(CARD_KEYS[0], binding.card1Title, binding.card1Image, binding.card1Description)
		showCard(CARD_KEYS[1], binding.card2Title, binding.card2Image, binding.card2Description)
		showCard(CARD_KEYS[2], binding.card3Title, binding.card3Image, binding.card3Description)
		// Reuses WelcomeFragment's ad key, so both screens request the same native ad unit.
		NativeAdGenerator(requireContext(), AdsHelper.getAdUnitId(requireContext(), WelcomeFragment.NATIVE_AD_KEY, false),
						binding.flAdplaceholder, layoutInflater, R.layout.native_ad, AdsHelper.isChildDirected(requireContext())).loadAd()
	}

	private fun showCard(key: String, title: TextView, image: ImageView, description: TextView) {
		// An absent or null card under this key returns early and leaves that slot's views as the
		// layout defines them.
		val card = requireArguments().getParcelable<Card>(key) ?: return
		title.text = card.cardName
		image.setImageResource(card.cardImage)
		description.text = card.cardMeaning
	}

	companion object {
		/**
		 * CardsFragment uses the same keys for the Intent extras it sends to ResultActivity.
		 */
		val CARD_KEYS = arrayOf("card1_key", "card2_key", "card3_key")

		@JvmStatic
		fun newInstance(card1: Card?, card2: Card?, card3: Card?) = ResultFragment().apply {
			// Null cards are allowed and stored as null, and showCard then skips them.
			arguments = bundleOf(CARD_KEYS[0] to card1, CARD_KEYS[1] to card2, CARD_KEYS[2] to card3)
		}
	}
}
