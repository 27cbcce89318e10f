/*
 * Declares a Retrofit endpoint that fetches ad parameters as JSON and builds a client for it:
 * create() resolves the relative path against API_URL, uses a default OkHttp client and decodes
 * the body into AdParams with Gson.
 */
package com.cyletec.tarotgratis.net

import com.cyletec.framework.ads.models.AdParams
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET

interface ApiClientEndpointsService {

	@GET("apps/tarot/android_ads.json")
	fun getAdmobParams(): Call<AdParams>

	companion object {
		// Mutable, so a change affects only services built by later create() calls.
		var API_URL = "https://api.tarot.example"

		fun create(): ApiClientEndpointsService {
			val client = OkHttpClient().newBuilder()
			return Retrofit.Builder()
							.baseUrl(API_URL)
							.client(client.build())
							.addConverterFactory(GsonConverterFactory.create())
							.build()
							.create(ApiClientEndpointsService::class.java)
		}
	}
}
