/*
 * Shows a shuffled deck in a ViewPager, lets the user pick up to three distinct cards into three
 * slots and opens ResultActivity with them. Tapping a page's image calls pickCard, which refreshes
 * the slots through showPickedCards. The results button becomes visible only once three cards are
 * picked. A RestartTarotEvent on the bus, received only while the fragment is resumed, clears the
 * picks, reshuffles and rebuilds the pager.
 */
package com.cyletec.tarotgratis.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.cyletec.framework.ui.fragments.BaseFragment
import com.cyletec.tarotgratis.databinding.FragmentCardPageBinding
import com.cyletec.tarotgratis.databinding.FragmentCardsBinding
import com.cyletec.tarotgratis.events.RestartTarotEvent
import com.cyletec.tarotgratis.helpers.BusHelper
import com.cyletec.tarotgratis.helpers.StaticDataHelper
import com.cyletec.tarotgratis.model.Card
import com.cyletec.tarotgratis.ui.ResultActivity
import com.squareup.otto.Subscribe

class CardsFragment : BaseFragment<FragmentCardsBinding>() {

	override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentCardsBinding = FragmentCardsBinding::inflate

	/**
	 * Shuffled when the fragment is constructed, from whatever StaticDataHelper holds then; if
	 * init has not run yet, the deck is empty and the pager shows no pages.
	 */
	private var deck: List<Card> = StaticDataHelper.cards.shuffled()
	private val pickedCards = ArrayList<Card>()

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding.cardsViewPager.adapter = CardsPagerAdapter()
		binding.prevIcon.setOnClickListener { binding.cardsViewPager.currentItem-- }
		binding.nextIcon.setOnClickListener { binding.cardsViewPager.currentItem++ }
		binding.showResultsButton.setOnClickListener {
			val intent = Intent(requireContext(), ResultActivity::class.java)
			// Each picked card goes under the key with the same index, so three picks fill
			// card1_key through card3_key; the three-pick cap in pickCard keeps i within
			// CARD_KEYS.
			pickedCards.forEachIndexed { i, card -> intent.putExtra(ResultFragment.CARD_KEYS[i], card) }
			startActivity(intent)
		}
		showPickedCards()
	}

	override fun onResume() {
		super.onResume()
		// Registering in onResume and unregistering in onPause means restart events posted while
		// the fragment is paused are not delivered to it.
		BusHelper.register(this)
	}

	override fun onPause() {
		super.onPause()
		BusHelper.unregister(this)
	}

	@Subscribe
	fun onRestartTarot(event: RestartTarotEvent) {
		pickedCards.clear()
		deck = StaticDataHelper.cards.shuffled()
		// A fresh adapter makes the ViewPager drop its old pages and build new ones from the
		// reshuffled deck.
		binding.cardsViewPager.adapter = CardsPagerAdapter()
		showPickedCards()
	}

	private fun pickCard(card: Card) {
		// The membership check uses data-class equality, so a card whose name, meaning and image
		// all match an already picked one is ignored, as is any fourth pick.
		if (pickedCards.size < 3 && card !in pickedCards) {
			pickedCards.add(card)
			showPickedCards()
		}
	}

	private fun showPickedCards() {
		listOf(binding.card1, binding.card2, binding.card3).forEachIndexed { i, slot ->
			slot.setImageResource(pickedCards.getOrNull(i)?.cardImage ?: 0)
		}
		binding.showResultsButton.visibility = if (pickedCards.size == 3) View.VISIBLE else View.GONE
	}

	private inner class CardsPagerAdapter : PagerAdapter() {

		override fun getCount() = deck.size

		/**
		 * instantiateItem returns the page's root view as the key, so a page matches its key only
		 * when both are the same view.
		 */
		override fun isViewFromObject(view: View, item: Any) = view == item

		override fun instantiateItem(container: ViewGroup, position: Int): Any {
			val page = FragmentCardPageBinding.inflate(layoutInflater, container, true)
			page.cardImage.setOnClickListener { pickCard(deck[position]) }
			return page.root
		}

		override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
			container.removeView(item as View)
		}
	}

	companion object {
		@JvmStatic
		fun newInstance() = CardsFragment()
	}
}
