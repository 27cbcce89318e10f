/*
 * Drives CookiesDialogHelper under network country codes set on the shadow TelephonyManager. The
 * GDPR dialog shows only for listed countries, calls back on acceptance, and is skipped once
 * accepted. Refusing opens a second dialog that either closes the app or accepts. The cookies
 * dialog shows for Germany but not the US, until dismissed.
 */
package com.cyletec.framework.utils

import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_NEUTRAL
import android.content.DialogInterface.BUTTON_POSITIVE
import android.telephony.TelephonyManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.cyletec.framework.AdsTestBase
import com.cyletec.framework.idle
import com.cyletec.tarotgratis.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class CookiesDialogHelperTest : AdsTestBase() {

	/**
	 * Counts acceptance callbacks, so each test can tell whether the helper went on, and how
	 * often.
	 */
	private var accepted = 0
	private val activity by lazy { newActivity() }

	private fun newActivity() = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

	/**
	 * Codes are set in lower case while the GDPR list holds upper case, so these tests rely on the
	 * match ignoring case.
	 */
	private fun country(code: String) = shadowOf(app.getSystemService(TelephonyManager::class.java)).setNetworkCountryIso(code)

	private fun gdpr(on: AppCompatActivity = activity) =
		CookiesDialogHelper.showGDPRDialog(on, "https://first", "https://second", arrayOf("ES", "FR")) { accepted++ }

	private fun dialogs() = ShadowDialog.getShownDialogs().size

	/**
	 * Checks the button's label before clicking, so each step presses the intended choice, then
	 * idles for any work the click posts.
	 */
	private fun click(button: Int, text: Int) {
		val dialog = ShadowDialog.getLatestDialog() as AlertDialog
		assertEquals(app.getString(text), dialog.getButton(button).text)
		dialog.getButton(button).performClick()
		idle()
	}

	@Test
	fun gdprCountryAcceptsOnceAndIsRemembered() {
		country("es")
		gdpr()
		assertEquals(0, accepted)
		click(BUTTON_POSITIVE, R.string.ok)
		assertEquals(1, accepted)
		assertFalse(ShadowDialog.getLatestDialog().isShowing)
		gdpr()
		// Once accepted, the helper calls back at once without another dialog, so only one dialog
		// has been shown in total.
		assertEquals(2, accepted)
		assertEquals(1, dialogs())
	}

	@Test
	fun usersElsewhereGoStraightOn() {
		country("us")
		gdpr()
		assertEquals(1, accepted)
		assertEquals(0, dialogs())
	}

	@Test
	fun refusingOpensTheSecondDialogThatAcceptsOrClosesTheApp() {
		country("fr")
		gdpr()
		click(BUTTON_NEGATIVE, R.string.cancel_gdpr)
		click(BUTTON_NEGATIVE, R.string.close_app)
		assertTrue(activity.isFinishing)
		assertEquals(0, accepted)
		val other = newActivity()
		gdpr(other)
		click(BUTTON_NEGATIVE, R.string.cancel_gdpr)
		click(BUTTON_POSITIVE, R.string.accept_and_continue)
		assertEquals(1, accepted)
		gdpr(other)
		// Refusing and closing is not remembered, so the second activity sees both dialogs again,
		// making four. Accepting there means the last call shows no fifth.
		assertEquals(4, dialogs())
	}

	@Test
	fun cookiesDialogOnlyForEuropeansOnFirstRun() {
		country("us")
		CookiesDialogHelper.showCookiesDialog(activity, "")
		assertEquals(0, dialogs())
		country("de")
		CookiesDialogHelper.showCookiesDialog(activity, "")
		click(BUTTON_NEUTRAL, R.string.ok)
		CookiesDialogHelper.showCookiesDialog(activity, "")
		assertEquals(1, dialogs())
	}
}
