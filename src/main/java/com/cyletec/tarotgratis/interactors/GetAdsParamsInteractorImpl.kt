/*
 * Loads ad parameters from a remote endpoint on a background executor and delivers them to the
 * callbacks on the post-execution thread. execute stores the callbacks and hands this runnable to
 * the executor, which then calls run. When loading fails, run falls back to parameters saved in
 * preferences, then to a bundled asset JSON. It reports onError only when both fallbacks are
 * unavailable. Each outcome logs an ads_params_loaded analytics event that records the result and
 * the solution used.
 */
package com.cyletec.tarotgratis.interactors

import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.cyletec.framework.ads.AdsHelper
import com.cyletec.framework.ads.models.AdParams
import com.cyletec.framework.executors.PostExecutionThread
import com.cyletec.framework.executors.ThreadExecutor
import com.cyletec.framework.interactors.interfaces.GetAdsParamsInteractor
import com.cyletec.tarotgratis.ApplicationConfig
import com.cyletec.tarotgratis.net.ApiClientEndpointsService
import java.io.IOException
import java.nio.charset.Charset

class GetAdsParamsInteractorImpl(private val threadExecutor: ThreadExecutor,
								 private val postExecutionThread: PostExecutionThread) : GetAdsParamsInteractor {

	companion object {
		const val ADS_PARAMS_LOADED = "ads_params_loaded"
	}

	/**
	 * Set by execute before the task is scheduled; run dereferences it with !!, so run needs
	 * execute to be called first.
	 */
	var callbacks: GetAdsParamsInteractor.Callbacks? = null

	val client: ApiClientEndpointsService by lazy { ApiClientEndpointsService.create() }

	override fun execute(callbacks: GetAdsParamsInteractor.Callbacks) {
		this.callbacks = callbacks
		threadExecutor.execute(this)
	}

	override fun run() {
		try {
			Thread.sleep(500)

			val execRequest = client.getAdmobParams()
			// Synchronous call that blocks the executor thread; network exceptions fall into the
			// catch below.
			val response = execRequest.execute()

			if (response.isSuccessful) {
				val params = response.body()

				FirebaseAnalytics.getInstance(ApplicationConfig.applicationContextInstance).logEvent(
								ADS_PARAMS_LOADED, bundleOf("result" to "success", "error" to "-", "solution" to "-")
				)

				postExecutionThread.post {
					callbacks!!.onComplete(params!!)
				}
			} else {
				// A non-successful HTTP status is thrown so that it takes the same fallback path
				// as a network failure.
				throw Exception("${response.errorBody()}")
			}
		} catch (e: Exception) {
			val analytics = FirebaseAnalytics.getInstance(ApplicationConfig.applicationContextInstance)
			val errorBundle = bundleOf("result" to "error",
							"error" to e.message
			)

			val prefsParams = AdsHelper.getAdParams(ApplicationConfig.applicationContextInstance)
			// An empty adsNetwork is treated as meaning no parameters were saved earlier.
			if (prefsParams.adsNetwork.isNotEmpty()) {
				errorBundle.putString("solution", "previously saved json")
				analytics.logEvent(ADS_PARAMS_LOADED, errorBundle)

				postExecutionThread.post {
					callbacks!!.onComplete(prefsParams)
				}
			} else {
				val jsonStr = readDefaultJsonFile()
				if (jsonStr.isNotEmpty()) {
					val adsParams = Gson().fromJson(jsonStr, AdParams::class.java)
					errorBundle.putString("solution", "local json")
					analytics.logEvent(ADS_PARAMS_LOADED, errorBundle)
					postExecutionThread.post {
						callbacks!!.onComplete(adsParams!!)
					}

				} else {
					errorBundle.putString("solution", "error loading local json")
					analytics.logEvent(ADS_PARAMS_LOADED, errorBundle)
					postExecutionThread.post {
						callbacks!!.onError()
					}
				}
			}
		}
	}

	private fun readDefaultJsonFile(): String {
		try {
			val inputStream = ApplicationConfig.instance?.assets?.open("android_ads.json")
			val size = inputStream?.available()!!
			val buffer = ByteArray(size)
			inputStream!!.read(buffer)
			inputStream.close()
			return String(buffer, Charset.forName("UTF-8"))
		} catch (ex: IOException) {
			ex.printStackTrace()
			return ""
		}
	}
}
