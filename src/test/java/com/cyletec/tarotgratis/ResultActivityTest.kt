/*
 * Starts ResultActivity with the first three cards as extras. Checks the reading, the result
 * interstitial's loading view, sharing, the three ways back to MainActivity with the rate flag,
 * and the rate dialog once the install date is old enough. Not extending AdsTestBase, it resets
 * AdMob's fill flag itself. Tests that save no ad settings run with ads off, the default shown in
 * AdsHelperTest.
 */
package com.cyletec.tarotgratis

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.cyletec.framework.ads.AdsHelper
import com.cyletec.framework.ads.models.AdParams
import com.cyletec.tarotgratis.helpers.StaticDataHelper
import com.cyletec.tarotgratis.ui.MainActivity
import com.cyletec.tarotgratis.ui.ResultActivity
import com.github.martarodriguezm.rateme.RateMeDialog
import com.google.android.gms.ads.MobileAds
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ResultActivityTest {

	/**
	 * The first three entries of the static card list, sent in order as card1_key to card3_key.
	 */
	private val cards = StaticDataHelper.cards.take(3)

	@After
	fun tearDown() {
		MobileAds.fill = false
	}

	private fun idle() = shadowOf(Looper.getMainLooper()).idle()

	/**
	 * The controller is returned unstarted, so one test can pause between creating the activity
	 * and showing it.
	 */
	private fun resultController() = Robolectric.buildActivity(ResultActivity::class.java,
			Intent(RuntimeEnvironment.getApplication(), ResultActivity::class.java).apply {
				cards.forEachIndexed { i, card -> putExtra("card${i + 1}_key", card) }
			})

	private fun startResult() = resultController().setup().get().also { idle() }

	private fun clickMenu(activity: ResultActivity, id: Int) {
		activity.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(id, 0)
		idle()
	}

	@Test
	fun theReadingShowsEachCardsNamePictureAndMeaning() {
		val activity = startResult()
		assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.container).visibility)
		val views = listOf(Triple(R.id.card1Title, R.id.card1Image, R.id.card1Description),
				Triple(R.id.card2Title, R.id.card2Image, R.id.card2Description), Triple(R.id.card3Title, R.id.card3Image, R.id.card3Description))
		views.zip(cards).forEach { (ids, card) ->
			assertEquals(card.cardName, activity.findViewById<TextView>(ids.first).text)
			assertEquals(card.cardImage, shadowOf(activity.findViewById<ImageView>(ids.second).drawable).createdFromResId)
			assertEquals(card.cardMeaning, activity.findViewById<TextView>(ids.third).text)
		}
	}

	@Test
	fun aLoadingViewShowsUntilTheResultInterstitialHasBeenShown() {
		val app = RuntimeEnvironment.getApplication()
		// Only AdMob is saved, with ads on, the result interstitial switched on and a unit id set,
		// so the screen waits for that one ad.
		AdsHelper.saveAdsParams(app, AdParams(intArrayOf(1), true, false, hashMapOf("showResultInerstitial" to true), hashMapOf(),
				hashMapOf("resultInterstitialId" to "result"), hashMapOf(), hashMapOf(), arrayOf(), false, false))
		MobileAds.fill = true
		val controller = resultController().create()
		val activity = controller.get()
		// Straight after create, the loading view covers the reading, which stays gone until the
		// interstitial is done.
		assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.loadingView).visibility)
		assertEquals(View.GONE, activity.findViewById<View>(R.id.container).visibility)
		controller.start().resume().visible()
		idle()
		// The AdMob interstitial's dismissal log proves the ad was shown and closed before the
		// reading appears.
		assertTrue(ShadowLog.getLogsForTag("AdmobInterstitial").any { it.msg == "Ad was dismissed." })
		assertEquals(View.GONE, activity.findViewById<View>(R.id.loadingView).visibility)
		assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.container).visibility)
	}

	@Test
	fun theReadingShowsWhenNoNetworkFillsTheResultInterstitial() {
		// Three networks are saved with no unit ids and nothing filling. Each one fails, and the
		// loading view must still give way to the reading.
		AdsHelper.saveAdsParams(RuntimeEnvironment.getApplication(), AdParams(intArrayOf(1, 2, 4), true, false,
				hashMapOf("showResultInerstitial" to true), hashMapOf(), hashMapOf(), hashMapOf(), hashMapOf(), arrayOf(), false, false))
		val activity = startResult()
		assertEquals(View.GONE, activity.findViewById<View>(R.id.loadingView).visibility)
		assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.container).visibility)
	}

	@Test
	fun shareSendsTheReadingWithTheThreeCardNames() {
		val activity = startResult()
		clickMenu(activity, R.id.action_share)
		val intent = shadowOf(activity).nextStartedActivity
		assertEquals(Intent.ACTION_SEND, intent.action)
		val text = intent.getStringExtra(Intent.EXTRA_TEXT)!!
		// The text is passed as the assertion message, so a failure shows what was shared.
		cards.forEach { assertTrue(text, text.contains(it.cardName)) }
	}

	@Test
	fun finishUpAndBackReturnToMainActivityAskingForTheRateDialog() {
		// Menu finish, the toolbar's home item and the back button must each end the same way, and
		// every trigger gets a fresh activity.
		val triggers = listOf<(ResultActivity) -> Unit>({ clickMenu(it, R.id.action_finish) },
				{ shadowOf(it).clickMenuItem(android.R.id.home) }, { it.onBackPressed() })
		triggers.forEach { trigger ->
			val activity = startResult()
			trigger(activity)
			val intent = shadowOf(activity).nextStartedActivity
			assertEquals(MainActivity::class.java.name, intent.component!!.className)
			assertTrue(intent.getBooleanExtra("SHOW_RATE_DIALOG_KEY", false))
			assertTrue(activity.isFinishing)
		}
	}

	@Test
	fun theRateDialogShowsAfterADayAndItsRatingIsLogged() {
		val app = RuntimeEnvironment.getApplication()
		val intent = MainActivity.getCallingIntent(app, true)
		val firstDay = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
		idle()
		// Even with the rate dialog requested, the first launch shows none.
		assertNull(firstDay.fragmentManager.findFragmentByTag("custom-dialog"))

		// Moving the rate_me install_date back two days, 2 × 86,400,000 ms = 172,800,000 ms, is
		// what makes the second launch show the dialog.
		app.getSharedPreferences("rate_me", 0).edit().putLong("install_date", System.currentTimeMillis() - 2 * 86_400_000L).commit()
		val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
		idle()
		// The dialog is found in the platform fragment manager under the "custom-dialog" tag, not
		// in the support one.
		val dialog = (activity.fragmentManager.findFragmentByTag("custom-dialog") as RateMeDialog).dialog!!
		val views = allViews(dialog.window!!.decorView)
		views.filterIsInstance<RatingBar>().single().rating = 5f
		views.filterIsInstance<TextView>().single { it.text == "Rate" }.performClick()
		idle()
		// The rating chosen before tapping Rate must reach the FirebaseAnalytics log as rating=5.0
		// in a rate_me_dialog_action event.
		assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").any { it.msg.startsWith("rate_me_dialog_action") && "rating=5.0" in it.msg })
	}

	/**
	 * Flattens a view tree depth first, each parent before its children, so the dialog's rating
	 * bar and Rate button can be found without their ids.
	 */
	private fun allViews(view: View): List<View> =
		listOf(view) + if (view is android.view.ViewGroup) (0 until view.childCount).flatMap { allViews(view.getChildAt(it)) } else emptyList()
}
