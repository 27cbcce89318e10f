/*
 * Robolectric tests of the splash screen and of where the ad settings come from. Each test points
 * the settings endpoint either at a closed port (noNetwork) or at this class's MockWebServer.
 * Tests that start SplashActivity pump the main looper until the enter button is enabled before
 * they assert anything. MobileAds.fill is a static switch shared with the ad stubs, so tearDown
 * turns it off and shuts the server after every test.
 */
package com.cyletec.tarotgratis

import android.os.Looper
import android.view.View
import com.cyletec.framework.ads.AdsHelper
import com.cyletec.framework.ads.models.AdParams
import com.cyletec.framework.executors.JobExecutor
import com.cyletec.framework.executors.UIThread
import com.cyletec.framework.interactors.interfaces.GetAdsParamsInteractor
import com.cyletec.tarotgratis.interactors.GetAdsParamsInteractorImpl
import com.cyletec.tarotgratis.net.ApiClientEndpointsService
import com.cyletec.tarotgratis.ui.MainActivity
import com.cyletec.tarotgratis.ui.SplashActivity
import com.google.android.gms.ads.MobileAds
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

	/**
	 * JUnit builds a new instance for each test, so each test gets its own server, and tearDown
	 * shuts it down. Only the settings test queues responses on it.
	 */
	private val server = MockWebServer()

	@After
	fun tearDown() {
		// enterShowsTheSplashInterstitial... turns fill on. Setting it back to false keeps no fill
		// as the starting state for the next test.
		MobileAds.fill = false
		server.shutdown()
	}

	private fun startSplash(): SplashActivity {
		val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
		// The button is enabled some time after setup() returns, so this pumps the looper until it
		// is. idleUntil fails after 10 seconds.
		idleUntil { activity.findViewById<View>(R.id.enterBt).isEnabled }
		return activity
	}

	@Test
	fun withoutNetworkTheBundledSettingsAreSavedAndEnterIsEnabled() {
		noNetwork()
		val activity = startSplash()
		val params = AdsHelper.getAdParams(activity)
		// The fetch fails at the closed port, so these values come from the bundled file: 1, 2 and
		// 4.
		assertArrayEquals(intArrayOf(1, 2, 4), params.adsNetwork)
		assertTrue(AdsHelper.showInterstitial(activity, "showSplashInterstitial"))
		assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.enterBt).visibility)
		assertEquals(View.GONE, activity.findViewById<View>(R.id.loadingLayout).visibility)
	}

	@Test
	fun enterShowsTheSplashInterstitialThenOpensMainActivity() {
		noNetwork()
		MobileAds.fill = true
		val activity = startSplash()
		activity.findViewById<View>(R.id.enterBt).performClick()
		// This runs the posted work: showing the interstitial, then its dismissal, then the start
		// of MainActivity.
		shadowOf(Looper.getMainLooper()).idle()
		assertTrue(ShadowLog.getLogsForTag("AdmobInterstitial").any { it.msg == "Ad showed fullscreen content." })
		// If no activity was started, nextStartedActivity is null and the !! throws a
		// NullPointerException instead of failing an assertion.
		assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
	}

	private fun fetchSettings(): AdParams {
		var result: AdParams? = null
		// Uses the real executors, so the callback arrives through the main looper. idleUntil
		// pumps it until the result is set, and onError makes the test fail.
		GetAdsParamsInteractorImpl(JobExecutor.getInstance(), UIThread.getInstance()).execute(object : GetAdsParamsInteractor.Callbacks {
			override fun onComplete(adParams: AdParams) { result = adParams }
			override fun onError() = throw AssertionError("no settings")
		})
		idleUntil { result != null }
		return result!!
	}

	@Test
	fun settingsComeFromTheServerElseTheSavedCopyElseTheBundledFile() {
		ApiClientEndpointsService.API_URL = server.url("/").toString()
		// Requests take these responses in order. Fetch 1 gets adsNetwork [4]. Fetch 2 gets a 500
		// and falls back to the bundled 1, 2, 4, which shows the server answer was not kept. Fetch
		// 3 gets a 500 and returns the saved [4].
		server.enqueue(MockResponse().setBody("""{"adsNetwork":[4],"showAds":true,"countries":["ES"]}"""))
		server.enqueue(MockResponse().setResponseCode(500))
		server.enqueue(MockResponse().setResponseCode(500))

		val fromServer = fetchSettings()
		assertArrayEquals(intArrayOf(4), fromServer.adsNetwork)
		assertEquals("/apps/tarot/android_ads.json", server.takeRequest().path)

		assertArrayEquals(intArrayOf(1, 2, 4), fetchSettings().adsNetwork)

		AdsHelper.saveAdsParams(RuntimeEnvironment.getApplication(), fromServer)
		assertArrayEquals(intArrayOf(4), fetchSettings().adsNetwork)
	}
}
