/*
 * Keeps ad configuration as one Gson JSON string in private shared preferences and answers every
 * ad query from it. saveAdsParams writes an AdParams, and getAdParams reads it back or builds a
 * default when nothing usable is stored. Every other function calls getAdParams afresh, so each
 * query rereads and reparses the JSON and sees the latest save. getAdUnitId maps the configured
 * network list to one ad unit id per network, in the same order.
 */
package com.cyletec.framework.ads

import android.content.Context
import com.google.gson.Gson
import com.cyletec.framework.ads.models.AdParams

class AdsHelper {

    companion object {
        const val PREFERENCE_FILE = "admob_preference"

        private const val AD_PARAMS = "ad_params"

        /**
         * Codes compared with the entries of adsNetwork in getAdUnitId.
         */
        const val FACEBOOK_NETWORK = 2
        const val ADMOB_NETWORK = 1
        const val UNITY_NETWORK = 4

        /**
         * The banner and interstitial put this key and value into the AdMob extras bundle only
         * when the ad is child directed.
         */
        const val ADMOB_CHILD_DIRECTED_BUNDLE_EXTRA = "max_ad_content_rating"
        const val ADMOB_CHILD_DIRECTED_BUNDLE_EXTRA_VALUE = "PG"

        fun saveAdsParams(context: Context, adParams: AdParams) {
            val adsPrefEditor = context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE).edit()
            adsPrefEditor.putString(AD_PARAMS, Gson().toJson(adParams))
            // apply writes to disk in the background, but the in-memory preferences already hold
            // the new JSON, so the next getAdParams sees it.
            adsPrefEditor.apply()
        }

        fun getAdParams(context: Context): AdParams {
            val adParamsJson = context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE).getString(AD_PARAMS, null)
            // A missing key and an empty string both fall back to the default built below.
            return if (adParamsJson != null && adParamsJson.isNotEmpty())
                Gson().fromJson(adParamsJson, AdParams::class.java)
            else
                AdParams(intArrayOf(), false, false, hashMapOf("" to false), hashMapOf("" to 1),
                        hashMapOf("" to ""), hashMapOf("" to ""), hashMapOf("" to ""),
                        arrayOf(), false, true)
        }

        fun showAds(context: Context): Boolean = getAdParams(context).showAds

        fun isChildDirected(context: Context): Boolean = getAdParams(context).childDirected

        fun getCountries(context: Context): Array<String> = getAdParams(context).countries

        fun showTFCDialog(context: Context): Boolean = getAdParams(context).showTFCDialog

        fun showGDPRDialog(context: Context): Boolean = getAdParams(context).showGDPRDialog

        fun showInterstitial(context: Context, showInterstitialKey: String): Boolean {
            // A missing key yields null, which is not true, so the result is false, as it is when
            // showAds is off.
            return if (getAdParams(context).showAds && getAdParams(context).showInterstitials[showInterstitialKey] == true)
                true
            else
                false
        }

        fun getInterstitialConst(context: Context, interstitialConstKey: String): Int {
            // Elvis binds tighter than the comparison, so a missing key counts as 0. For example,
            // a stored 3 returns 3, while a missing key, 0 or -2 returns 1, as does showAds being
            // off.
            return if (getAdParams(context).showAds && getAdParams(context).showConsts[interstitialConstKey]?: 0 > 0)
                getAdParams(context).showConsts[interstitialConstKey]!!
            else
                1
        }

        fun getAdUnitId(context: Context, adUnitKey: String, debug: Boolean): Array<String> {
            val adParams = getAdParams(context)
            // Prefilled with placeholder text such as "n = 0", and an entry whose code is none of
            // the three constants keeps that text.
            val adUnitIds = Array(adParams.adsNetwork.size) { n -> "n = $n"}
            if (adParams.showAds) {
                var i = 0
                // i follows the position in adsNetwork, so networks [2, 1] give [facebook id,
                // admob id].
                for (network in adParams.adsNetwork) {
                    when (network) {
                        ADMOB_NETWORK -> {
                            if (debug) {
                                when {
                                    // This case is checked first because a key such as
                                    // "RewardedInterstitial" also contains "Interstitial" and
                                    // would otherwise get the plain interstitial id.
                                    adUnitKey.contains("RewardedInterstitial") -> {
                                        adUnitIds[i] = "ca-app-pub-3940256099942544/5354046379"
                                    }
                                    adUnitKey.contains("Interstitial") || adUnitKey.contains("interstitial") -> {
                                        adUnitIds[i] = "ca-app-pub-3940256099942544/1033173712"
                                    }
                                    adUnitKey.contains("Banner") -> {
                                        adUnitIds[i] = "ca-app-pub-3940256099942544/6300978111"
                                    }
                                    adUnitKey.contains("Native") -> {
                                        adUnitIds[i] = "ca-app-pub-3940256099942544/2247696110"
                                    }
                                    else -> adUnitIds[i] = adParams.admob[adUnitKey] ?: ""
                                }
                            } else {
                                adUnitIds[i] = adParams.admob[adUnitKey] ?: ""
                            }
                        }
                        FACEBOOK_NETWORK -> {
                            adUnitIds[i] = adParams.facebook[adUnitKey] ?: ""
                        }
                        UNITY_NETWORK -> {
                            adUnitIds[i] = adParams.unity[adUnitKey] ?: ""
                        }
                    }
                    i++
                }
                return adUnitIds
            } else {
                // With ads off the result is empty whatever the network list holds.
                return arrayOf()
            }
        }
    }
}
