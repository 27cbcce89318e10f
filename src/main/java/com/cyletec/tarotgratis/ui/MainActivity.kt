/*
 * Hosts the main screen inside a banner-ad activity: on first creation it shows WelcomeFragment,
 * and when that fragment reports a tap on its start button the activity swaps in the CardsFragment
 * it built in onCreate. It receives bus events only between onResume and onPause, and its restart
 * menu item posts a RestartTarotEvent on that bus rather than acting directly. Callers start it
 * through getCallingIntent, whose flag decides whether onCreate asks for the rate dialog.
 */
package com.cyletec.tarotgratis.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import com.cyletec.autopromo.AutoPromoBuilder
import com.cyletec.framework.ads.AdsHelper
import com.cyletec.framework.ui.BannerActivity
import com.cyletec.tarotgratis.R
import com.cyletec.tarotgratis.databinding.ActivityMainBinding
import com.cyletec.tarotgratis.events.RestartTarotEvent
import com.cyletec.tarotgratis.helpers.BusHelper
import com.cyletec.tarotgratis.ui.fragments.CardsFragment
import com.cyletec.tarotgratis.ui.fragments.WelcomeFragment
import net.server4apps.appsredirects.AppRedirectBuilder

class MainActivity : BannerActivity<ActivityMainBinding>(), WelcomeFragment.OnWelcomeFragmentInteractionListener {

	/**
	 * Built anew in every onCreate, so after recreation onStartButtonTapped replaces with a fresh
	 * instance, not with a fragment the manager restored.
	 */
	private var cardsFragment: CardsFragment? = null
	override val screenName = "MainScreen"
	override val bindingInflater: (LayoutInflater) -> ActivityMainBinding = ActivityMainBinding::inflate
	override fun hasBackToolbarButton(): Boolean = false
	override val bannerUnitId: Array<String>
		get() = AdsHelper.getAdUnitId(this, "tarotBannerId", false)
	override val childDirectedBanner: Boolean
		get() = AdsHelper.isChildDirected(this)

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		AppRedirectBuilder.showAppRedirectDialog(this)

		setTitle(R.string.app_name)

		if (intent.getBooleanExtra(SHOW_RATE_DIALOG_KEY, false)) {
			showRateDialogIfNeeded("feedback@tarot.example")
		}

		cardsFragment = CardsFragment.newInstance()

		// Skipped on recreation because the fragment manager restores the fragments it held, and
		// adding again would stack a second WelcomeFragment.
		if (savedInstanceState == null) {
			supportFragmentManager.beginTransaction()
							.add(R.id.container, WelcomeFragment.newInstance())
							.commit()
		}
	}

	override fun onResume() {
		super.onResume()
		// Paired with unregister in onPause, so events posted while the activity is paused are not
		// delivered here.
		BusHelper.register(this)
	}

	override fun onPause() {
		super.onPause()
		BusHelper.unregister(this)
	}

	override fun onCreateOptionsMenu(menu: Menu): Boolean {
		menuInflater.inflate(R.menu.main, menu)
		return true
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		val id = item.itemId

		if (id == R.id.action_restart) {
			BusHelper.post(RestartTarotEvent())
			return true
		}

		return super.onOptionsItemSelected(item)
	}

	//Tapped on StartButton of WelcomeFragment
	override fun onStartButtonTapped() {
		AutoPromoBuilder.showPromoDialog(this, supportFragmentManager, 3)
		// The !! relies on onCreate having set cardsFragment, which happens before the welcome
		// fragment can report a tap.
		supportFragmentManager.beginTransaction()
						.replace(R.id.container, cardsFragment!!)
						.commit()
	}

	companion object {
		private val TAG = MainActivity::class.java.name
		private const val SHOW_RATE_DIALOG_KEY = "SHOW_RATE_DIALOG_KEY"

		@JvmStatic
		fun getCallingIntent(context: Context, showRateDialog: Boolean): Intent {
			val callingIntent = Intent(context, MainActivity::class.java)
			callingIntent.putExtra(SHOW_RATE_DIALOG_KEY, showRateDialog)
			return callingIntent
		}

		val APP_URI: Uri = Uri.parse("android-app://com.cyletec.tarotgratis/sample/tarotreading")
		val WEB_URL: Uri = Uri.parse("http://www.tarot.example/")
	}
}
