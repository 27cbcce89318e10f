/*
 * Plays through MainActivity. The start button swaps in CardsFragment, and taps on the ViewPager's
 * cards fill three slots with distinct cards. Show results opens ResultActivity with the picks in
 * slot order, and restart from the toolbar menu empties the slots.
 */
package com.cyletec.tarotgratis

import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.cyletec.tarotgratis.helpers.StaticDataHelper
import com.cyletec.tarotgratis.model.Card
import com.cyletec.tarotgratis.ui.MainActivity
import com.cyletec.tarotgratis.ui.ResultActivity
import com.cyletec.tarotgratis.ui.fragments.CardsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

	/**
	 * A local idle, since this class does not extend AdsTestBase.
	 */
	private fun idle() = shadowOf(Looper.getMainLooper()).idle()

	private fun startCards(): MainActivity {
		val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
		activity.findViewById<View>(R.id.startButton).performClick()
		idle()
		return activity
	}

	/** Taps the card of the ViewPager's index-th page (pages are added in the order they are made). */
	private fun tapCard(activity: MainActivity, index: Int) {
		activity.findViewById<ViewPager>(R.id.cardsViewPager).getChildAt(index).findViewById<View>(R.id.cardImage).performClick()
		idle()
	}

	/** The card shown in each slot, read back from the picture it shows. */
	private fun slots(activity: MainActivity): List<Card?> = listOf(R.id.card1, R.id.card2, R.id.card3).map { id ->
		val picture = activity.findViewById<ImageView>(id).drawable?.let { shadowOf(it).createdFromResId }
		StaticDataHelper.cards.firstOrNull { it.cardImage == picture }
	}

	@Test
	fun startReplacesTheWelcomeScreenWithTheCards() {
		val activity = startCards()
		assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is CardsFragment)
	}

	@Test
	fun threePickedCardsOpenTheReadingWithThoseCards() {
		val activity = startCards()
		val pager = activity.findViewById<ViewPager>(R.id.cardsViewPager)
		assertEquals(22, pager.adapter!!.count)
		tapCard(activity, 0)
		// Tapping the same card again takes no slot. After taps on 0, 0 and 1, only two slots are
		// filled and show results stays hidden.
		tapCard(activity, 0)
		tapCard(activity, 1)
		assertEquals(View.GONE, activity.findViewById<View>(R.id.showResultsButton).visibility)
		activity.findViewById<View>(R.id.nextIcon).performClick()
		assertEquals(1, pager.currentItem)
		idle()
		// Idling after the move lets the pager create the page after the new current one, so child
		// index 2 exists.
		tapCard(activity, 2)
		val picked = slots(activity)
		assertEquals(3, picked.filterNotNull().distinct().size)

		// A fourth tap, once three cards are picked, leaves every slot unchanged.
		tapCard(activity, 1)
		assertEquals(picked, slots(activity))
		activity.findViewById<View>(R.id.prevIcon).performClick()
		assertEquals(0, pager.currentItem)

		activity.findViewById<View>(R.id.showResultsButton).performClick()
		val intent = shadowOf(activity).nextStartedActivity
		assertEquals(ResultActivity::class.java.name, intent.component!!.className)
		// The intent carries the cards under card1_key to card3_key, in the order of the slots.
		assertEquals(picked, listOf("card1_key", "card2_key", "card3_key").map { intent.getParcelableExtra<Card>(it) })
	}

	@Test
	fun restartFromTheMenuClearsThePicks() {
		val activity = startCards()
		tapCard(activity, 0)
		tapCard(activity, 1)
		assertTrue(activity.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_restart, 0))
		idle()
		assertEquals(listOf(null, null, null), slots(activity))
		tapCard(activity, 0)
		// After a restart, picks fill from the first slot again.
		assertNull(slots(activity)[1])
		assertTrue(slots(activity)[0] != null)
	}
}
