/*
 * Video ad entry points: initialize and load, then show.
 */
package com.cyletec.framework.ads.videoad

interface VideoAdInterface {
    fun initVideoAd(childDirected: Boolean)
    fun showVideoAd()
}
