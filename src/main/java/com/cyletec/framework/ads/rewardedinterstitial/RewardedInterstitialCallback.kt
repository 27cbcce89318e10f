/*
 * Rewarded interstitial events: loaded, failed or not ready, closed, and reward earned.
 */
package com.cyletec.framework.ads.rewardedinterstitial

interface RewardedInterstitialCallback {
    fun onRewardedInterstitialAdLoaded()
    fun onRewardedInterstitialAdFailedToLoad()
    fun onRewardedInterstitialClosed()
    fun onRewardedInterstitialRewardEarned()
}
