/*
 * Shows a three-card reading and offers actions to share it or leave. The three cards arrive as
 * parcels in the launching intent's extras; they are passed once to a ResultFragment and used
 * again by the share action. When the result interstitial is enabled, a loading view covers the
 * reading until the ad loads and is shown. If the ad fails to load, the reading is revealed once
 * allAdLoadingFinished is true. The home button, the finish action and back all open MainActivity
 * and close this screen.
 */
package com.cyletec.tarotgratis.ui

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import com.cyletec.framework.ads.AdsHelper
import com.cyletec.framework.ui.InterstitialBannerActivity
import com.cyletec.tarotgratis.R
import com.cyletec.tarotgratis.databinding.ActivityResultBinding
import com.cyletec.tarotgratis.helpers.BusHelper
import com.cyletec.tarotgratis.model.Card
import com.cyletec.tarotgratis.ui.fragments.ResultFragment

class ResultActivity : InterstitialBannerActivity<ActivityResultBinding>() {

    /**
     * These fields stay null when the extras are missing or a read throws, and shareResult
     * dereferences all three with !!.
     */
    private var card1: Card? = null
    private var card2: Card? = null
    private var card3: Card? = null

    companion object {
        private val TAG = ResultActivity::class.java.name
    }


    override val bindingInflater: (LayoutInflater) -> ActivityResultBinding = ActivityResultBinding::inflate

    override val screenName = "ResultScreen"

    override val childDirectedInterstitial: Boolean get() = AdsHelper.isChildDirected(this)

    override val childDirectedBanner get() = AdsHelper.isChildDirected(this)

    override fun hasBackToolbarButton() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.title_activity_result)

        // The first exception ends the block, and it is only printed. For example, a null extras
        // bundle makes the !! throw, so card1, card2 and card3 all stay null and the fragment
        // receives nulls.
        try {
            card1 = intent.extras!!.getParcelable("card1_key")
            card2 = intent.extras!!.getParcelable("card2_key")
            card3 = intent.extras!!.getParcelable("card3_key")
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // Showing the loading view here matters because onInterstitialAdLoaded checks its
        // visibility to decide whether the ad is still wanted.
        if(isInterstitialActivated) {
            binding.resultContent.loadingView.visibility = View.VISIBLE
            binding.resultContent.container.visibility = View.GONE
        } else {
            binding.resultContent.loadingView.visibility = View.GONE
            binding.resultContent.container.visibility = View.VISIBLE
        }



        // After recreation the fragment manager restores the existing fragment, so adding one
        // again would stack a second ResultFragment in the container.
        if (savedInstanceState == null) {
            val cardResultFragment = ResultFragment.newInstance(card1, card2, card3)

            supportFragmentManager.beginTransaction().add(R.id.container, cardResultFragment).commit()
        }
    }

    override fun onResume() {
        super.onResume()
        // Registering in onResume and unregistering in onPause keeps each registration paired
        // while the screen is in the foreground.
        BusHelper.register(this)
    }

    override fun onPause() {
        super.onPause()
        BusHelper.unregister(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.result, menu)

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        // Home and finish navigate away and then return false, while share returns true.
        return when (id) {
            android.R.id.home -> {
                returnToWelcomeFragment()
                false
            }
            R.id.action_finish -> {
                Log.d(TAG, "action finish")
                returnToWelcomeFragment()
                false
            }
            R.id.action_share -> {
                shareResult()
                true
            }
            else -> super.onOptionsItemSelected(item)

        }
    }

    private fun returnToWelcomeFragment() {
        startActivity(MainActivity.getCallingIntent(this, true))
        finish()
    }

    private fun shareResult() {
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        // All three cards must be non-null here, because each !! throws on a missing card.
        shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_action_text, card1!!.cardName, card2!!.cardName, card3!!.cardName))
        shareIntent.type = "text/plain"
        startActivity(shareIntent)
    }

    /**
     * Back is not handled by the default behaviour; it leads to the same MainActivity route as the
     * toolbar actions.
     */
    override fun onBackPressed() {
        returnToWelcomeFragment()
    }

    override val interstitialUnitId: Array<String> get() {
        return AdsHelper.getAdUnitId(this, "resultInterstitialId", false)
    }

    override val isInterstitialActivated: Boolean get() {
        return AdsHelper.showInterstitial(this, "showResultInerstitial")
    }

    override fun onInterstitialAdLoaded() {
        super.onInterstitialAdLoaded()
        // If the loading view is already gone, the reading has been revealed, and a late ad is not
        // shown over it.
        if(binding.resultContent.loadingView.visibility == View.VISIBLE) showInterstitial()
    }

    override fun onInterstitialAdFailedToLoad() {
        super.onInterstitialAdFailedToLoad()
        // no network filled: show the reading without the ad
        if(allAdLoadingFinished) showNextScreen()
    }

    /**
     * Here the next screen is just the reading in the same activity: the loading view is swapped
     * for the fragment container, with no new activity started.
     */
    override fun showNextScreen() {
        binding.resultContent.loadingView.visibility = View.GONE
        binding.resultContent.container.visibility = View.VISIBLE
    }

    override val bannerUnitId get() = AdsHelper.getAdUnitId(this, "tarotBannerId", false)
}
