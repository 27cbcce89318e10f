package com.cyletec.framework.ads.rewardedinterstitial

/**
 * Rewarded interstitial entry points: initialize and load, then show.
 */
interface RewardedInterstitialInterface {
    fun initRewardedInterstitial(childDirected: Boolean)
    fun showRewardedInterstitial()
}
