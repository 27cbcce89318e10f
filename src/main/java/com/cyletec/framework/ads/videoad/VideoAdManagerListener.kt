/*
 * Screen callbacks: continue with a reward result, and show or hide loading.
 */
package com.cyletec.framework.ads.videoad

interface VideoAdManagerListener {
    fun showRewardedNextScreen(rewardEarned: Boolean)
    fun showInterstitialLoading()
    fun hideInterstitialLoading()
}
