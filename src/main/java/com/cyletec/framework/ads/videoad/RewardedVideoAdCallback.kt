/*
 * Rewarded video events: loaded, failed or unready, closed, rewarded.
 */
package com.cyletec.framework.ads.videoad

interface RewardedVideoAdCallback {
    fun onRewardedVideoAdLoaded()
    fun onRewardedVideoAdFailedToLoad()
    fun onRewardedVideoAdClosed()
    fun onRewardedVideoAdRewardEarned()
}
