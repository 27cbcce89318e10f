/*
 * Sets up process-wide state when the app starts: it keeps the Application in a companion field,
 * initialises static data, and configures and starts the Google Mobile Ads and Audience Network
 * SDKs only when AdsHelper.showAds allows it.
 */
package com.cyletec.tarotgratis

import android.app.Application
import android.content.Context
import com.facebook.ads.AudienceNetworkAds
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.cyletec.framework.ads.AdsHelper
import com.cyletec.tarotgratis.helpers.StaticDataHelper

class ApplicationConfig : Application() {

	companion object {
		var application: Application? = null

		val instance: Application?
			get() = application

		/**
		 * Throws a NullPointerException if read before onCreate has assigned application, because
		 * of the !! on the field.
		 */
		val applicationContextInstance: Context
			get() = application!!.applicationContext
	}

	override fun onCreate() {
		super.onCreate()
		initialize()
	}

	private fun initialize() {
		// Assigned before the init calls below, so anything they reach through instance or
		// applicationContextInstance finds it already set.
		application = this

		val context: Context = this

		StaticDataHelper.init(context)

		if (AdsHelper.showAds(context)) {
			val testDeviceIds = listOf("")
			val configuration = RequestConfiguration.Builder()
							.setTestDeviceIds(testDeviceIds)
							.build()
			// The request configuration is set before MobileAds.initialize, so it is in place for
			// the first ad request.
			MobileAds.setRequestConfiguration(configuration)

			MobileAds.initialize(context, OnInitializationCompleteListener {})

			AudienceNetworkAds.initialize(context)
		}
	}
}
