/*
 * Holds one ad configuration as a plain value: the network ids, on/off switches, per-network
 * string maps, numeric and interstitial settings keyed by name, and a country list.
 */
package com.cyletec.framework.ads.models

data class AdParams(val adsNetwork: IntArray,
                    val showAds: Boolean,
                    val childDirected: Boolean,
                    val showInterstitials: HashMap<String, Boolean>,
                    val showConsts: HashMap<String, Int>,
                    val admob: HashMap<String, String>,
                    val facebook: HashMap<String, String>,
                    val unity: HashMap<String, String>,
                    val countries: Array<String>,
                    val showTFCDialog: Boolean,
                    val showGDPRDialog: Boolean)
