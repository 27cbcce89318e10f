/*
 * Generic base activity that inflates a subclass-supplied view binding, sets up an optional
 * toolbar with a back arrow, and logs rate-me dialog actions to Firebase Analytics. onCreate must
 * run first, because it creates both the binding and the analytics instance that onRating relies
 * on, and onDestroy clears the binding again. The rate dialog methods record a launch with
 * RateMeDialogTimer, then may show a dialog whose rating callbacks come back to onRating.
 */
package com.cyletec.framework.ui

import android.os.Bundle
import android.os.Parcel
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding

import com.github.martarodriguezm.rateme.OnRatingListener
import com.github.martarodriguezm.rateme.RateMeDialog
import com.github.martarodriguezm.rateme.RateMeDialogTimer
import com.google.firebase.analytics.FirebaseAnalytics
import com.cyletec.tarotgratis.R

@Suppress("PropertyName")
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity(), OnRatingListener {

    /**
     * Non-null only between onCreate and onDestroy.
     */
    private var _binding: VB? = null

    /**
     * Reading this before onCreate or after onDestroy throws a NullPointerException from the !!
     * assertion.
     */
    @Suppress("UNCHECKED_CAST")
    protected val binding: VB
        get() = _binding!!

    /**
     * Called once in onCreate with the activity's layoutInflater, and its root becomes the content
     * view.
     */
    abstract val bindingInflater: (LayoutInflater) -> VB

    private var mFirebaseAnalytics: FirebaseAnalytics? = null

    protected abstract val screenName: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = bindingInflater.invoke(layoutInflater)
        setContentView(requireNotNull(_binding).root)

        // If the layout has no R.id.toolbar view, the cast of null to Toolbar throws, so the catch
        // logs and the screen runs without an action bar.
        try {
            val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
            setSupportActionBar(toolbar)

            // Clicks on the up arrow arrive in onOptionsItemSelected as android.R.id.home.
            if (hasBackToolbarButton()) {
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
            }

        } catch (e: Exception) {
            Log.e("BaseActivity", "No toolbar")
        }

        // onRating asserts this is non-null, so a rating callback before onCreate would crash.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
    }

    protected abstract fun hasBackToolbarButton(): Boolean


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            // The up arrow acts as a back press and is consumed by returning true, while every
            // other item goes to the superclass.
            item.itemId == android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the views so the destroyed activity's layout is not held.
        _binding = null
    }

    /**
     * The launch is recorded before the check, so the check already counts the current start.
     */
    fun showRateDialogIfNeeded() {

        // Update timer last start
        RateMeDialogTimer.onStart(this)

        if (RateMeDialogTimer.shouldShowRateDialog(this, 1, 1)) {
            showCustomRateMeDialog()
        }
    }

    /**
     * Same flow as the overload above, but the dialog also offers feedback by email to the given
     * address.
     */
    fun showRateDialogIfNeeded(feedbackEmail: String) {
        // Update timer last start
        RateMeDialogTimer.onStart(this)

        if (RateMeDialogTimer.shouldShowRateDialog(this, 1, 1)) {
            showCustomRateMeDialog(feedbackEmail)
        }
    }

    /**
     * An IllegalStateException from building or showing, such as showing after state was saved, is
     * swallowed, so no dialog appears and nothing is logged.
     */
    @Suppress("DEPRECATION")
    fun showCustomRateMeDialog() {
        try {
            RateMeDialog.Builder(packageName, getString(R.string.app_name))
                .setHeaderBackgroundColor(ContextCompat.getColor(this, com.cyletec.autopromo.R.color.colorPrimary))
                .setBodyBackgroundColor(ContextCompat.getColor(this, android.R.color.white))
                .setBodyTextColor(ContextCompat.getColor(this, android.R.color.black))
                .showAppIcon(R.mipmap.ic_launcher)
                .setShowShareButton(true)
                .setRateButtonBackgroundColor(ContextCompat.getColor(this, com.cyletec.autopromo.R.color.colorPrimary))
                .setRateButtonPressedBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        com.cyletec.autopromo.R.color.colorPrimaryDark
                    )
                )
                .setOnRatingListener(this)
                .build().show(fragmentManager, "custom-dialog")
        } catch (_: IllegalStateException) { }
    }

    /**
     * Differs from the overload above only by enableFeedbackByEmail.
     */
    @Suppress("DEPRECATION")
    fun showCustomRateMeDialog(feedbackEmail: String) {
        try {
            RateMeDialog.Builder(packageName, getString(R.string.app_name))
                .setHeaderBackgroundColor(ContextCompat.getColor(this, com.cyletec.autopromo.R.color.colorPrimary))
                .setBodyBackgroundColor(ContextCompat.getColor(this, android.R.color.white))
                .setBodyTextColor(ContextCompat.getColor(this, android.R.color.black))
                .enableFeedbackByEmail(feedbackEmail)
                .showAppIcon(R.mipmap.ic_launcher)
                .setShowShareButton(true)
                .setRateButtonBackgroundColor(ContextCompat.getColor(this, com.cyletec.autopromo.R.color.colorPrimary))
                .setRateButtonPressedBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        com.cyletec.autopromo.R.color.colorPrimaryDark
                    )
                )
                .setOnRatingListener(this)
                .build().show(fragmentManager, "custom-dialog")
        } catch (_: IllegalStateException) {
        }
    }

    /**
     * Each action is logged as rate_me_dialog_action with both values as strings, for example a
     * rating of 4 becomes "4.0".
     */
    override fun onRating(action: OnRatingListener.RatingAction, rating: Float) {

        // Firebase Analytics. Trigger Event
        val bundle = Bundle().apply {
            putString("action", action.toString())
            putString("rating", rating.toString())
        }

        mFirebaseAnalytics!!.logEvent("rate_me_dialog_action", bundle)
    }

    /**
     * Returns 0, meaning no special objects such as file descriptors, and writeToParcel writes no
     * fields, so a parcelled copy carries no state.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) { }

}
