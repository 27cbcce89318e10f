/*
 * Runs the splash screen, which moves through fixed asynchronous stages before letting the user
 * in. onCreate shows a loading state and asks SplashPresenter for the ad parameters, and the
 * presenter answers through admobParamsLoaded. That method picks a consent path: the GDPR dialog,
 * the User Messaging Platform form, or neither. Every path, including each failure callback, ends
 * in userAcceptedContinue, which starts Unity Ads. Either Unity outcome calls loadFirstAd, which
 * sets paramsLoaded, enables the enter button and may prepare an interstitial before the user
 * moves on to MainActivity.
 */
package com.cyletec.tarotgratis.ui

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import com.bumptech.glide.Glide
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.cyletec.framework.ads.AdsHelper
import com.cyletec.framework.executors.JobExecutor
import com.cyletec.framework.executors.PostExecutionThread
import com.cyletec.framework.executors.ThreadExecutor
import com.cyletec.framework.executors.UIThread
import com.cyletec.framework.interactors.interfaces.GetAdsParamsInteractor
import com.cyletec.framework.ui.InterstitialBannerActivity
import com.cyletec.framework.utils.CookiesDialogHelper
import com.cyletec.framework.utils.SnackbarHelper
import com.cyletec.tarotgratis.R
import com.cyletec.tarotgratis.databinding.ActivitySplashBinding
import com.cyletec.tarotgratis.interactors.GetAdsParamsInteractorImpl
import com.cyletec.tarotgratis.ui.presenters.SplashPresenter
import com.cyletec.tarotgratis.ui.views.SplashView
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.UnityAds

class SplashActivity : InterstitialBannerActivity<ActivitySplashBinding>(), SplashView, IUnityAdsInitializationListener {

    override val screenName = "Splash"
    override val bindingInflater: (LayoutInflater) -> ActivitySplashBinding = ActivitySplashBinding::inflate

    override val childDirectedInterstitial = false
    override val childDirectedBanner = false

    private lateinit var presenter: SplashPresenter
    private lateinit var consentInformation: ConsentInformation
    /**
     * Stays false until loadFirstAd runs, so any read of isInterstitialActivated before the
     * consent and Unity stages finish returns false.
     */
    private var paramsLoaded = false

    override val bannerUnitId = arrayOf("", "")

    override val interstitialUnitId get() = AdsHelper.getAdUnitId(this, "splashInterstitialId", false)

    /**
     * This is a getter, so the remote flag is read again each time the property is accessed rather
     * than fixed at construction.
     */
    override val isInterstitialActivated get() = if(paramsLoaded) AdsHelper.showInterstitial(this, "showSplashInterstitial") else false

    override fun hasBackToolbarButton() = false

    override fun initUi() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The enter button stays hidden behind the loading layout until hideLoading runs in
        // loadFirstAd.
        showLoading()

        registerForFCM()

        Glide.with(this).load(R.drawable.ic_splash).into(binding.splashImage)

        val threadExecutor: ThreadExecutor = JobExecutor.getInstance()
        val postExecutionThread: PostExecutionThread = UIThread.getInstance()
        val interactor: GetAdsParamsInteractor = GetAdsParamsInteractorImpl(threadExecutor, postExecutionThread)
        presenter = SplashPresenter(interactor)
        presenter.attachView(this)

        binding.enterBt.setOnClickListener {
            // Whether a click shows the interstitial first or goes straight to the next screen
            // depends on the remote flag at click time.
            if(AdsHelper.showInterstitial(this, "showSplashInterstitial"))
                showInterstitial() else showNextScreen()
        }

        // The button stays disabled until loadFirstAd, so the user cannot leave before consent is
        // handled and Unity has reported back.
        binding.enterBt.isEnabled = false

        // The reply comes back through the SplashView callback admobParamsLoaded, which starts the
        // consent stage.
        presenter.getAdmobParams()

    }

    private fun showLoading() {
        binding.enterBt.visibility = View.GONE
        binding.loadingLayout.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        binding.enterBt.visibility = View.VISIBLE
        binding.loadingLayout.visibility = View.GONE
    }

    /**
     * The GDPR dialog takes priority. The funding-choices form is used only when that dialog is
     * off and the TFC flag is on; otherwise consent is skipped.
     */
    override fun admobParamsLoaded() {
        if(AdsHelper.showGDPRDialog(this))
            CookiesDialogHelper.showGDPRDialog(this
                    , "https://policy-server.example/privacypolicy/app/getPrivacyDialogText.php"
            , "https://policy-server.example/privacypolicy/app/getPrivacyDialog2Text.php"
            , AdsHelper.getCountries(this)) { userAcceptedContinue() }
        else if(AdsHelper.showTFCDialog(this)) showFundingChoices()
        else userAcceptedContinue()
    }


    fun userAcceptedContinue() {
        // Both Unity callbacks below call loadFirstAd, so a failed initialization does not leave
        // the splash stuck on the loading state.
        UnityAds.initialize(this@SplashActivity, getString(R.string.unity_id), false, this)
    }

    fun loadFirstAd() {
        binding.enterBt.isEnabled = true
        paramsLoaded = true
        // Because paramsLoaded was set one line earlier, this check now reflects the remote
        // showSplashInterstitial flag.
        if(isInterstitialActivated) initInterstitial()
        hideLoading()
    }

    fun showFundingChoices() {
        val debugSettings = ConsentDebugSettings.Builder(this@SplashActivity)
                .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                .addTestDeviceHashedId("8B5D98FE92057740FFF24352A361B182")
                .build()
        val consentRequestParameters = ConsentRequestParameters.Builder()
                .setConsentDebugSettings(debugSettings)
                .setTagForUnderAgeOfConsent(AdsHelper.isChildDirected(this@SplashActivity))
                .build()

        // loadForm reads this field, so it must be assigned here first; loadForm is only reached
        // from the success callback below.
        consentInformation = UserMessagingPlatform.getConsentInformation(this@SplashActivity)

        consentInformation.requestConsentInfoUpdate(
                this@SplashActivity,
                consentRequestParameters,
                {
                    // If no form is available, or the update request fails, the flow continues
                    // without showing one.
                    if (consentInformation.isConsentFormAvailable) {
                        loadForm()
                    }else{
                        userAcceptedContinue()
                    }
                },
                {
                    userAcceptedContinue()
                })
    }

    fun loadForm() {
        UserMessagingPlatform.loadConsentForm(
                this@SplashActivity,
                { consentForm ->
                    if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.REQUIRED) {
                        consentForm.show(this@SplashActivity
                        ) { formError ->
                            loadForm()
                        }
                    } else {
                        userAcceptedContinue()
                    }
                },
                { formError ->
                    userAcceptedContinue()
                })
    }




    override fun onInitializationComplete() {
        loadFirstAd()
    }

    override fun onInitializationFailed(
            error: UnityAds.UnityAdsInitializationError,
            message: String,
    ) {
        loadFirstAd()
    }

    override fun showError(errorResourceId: Int) {
        SnackbarHelper.showErrorMessage(this, errorResourceId)
    }

    override fun getViewContext(): Context = this@SplashActivity

    /**
     * MainActivity starts in every case. When both the ads flag and the splash interstitial flag
     * are on, finishing this activity is postponed 5000 ms instead of happening at once.
     */
    override fun showNextScreen() {
        startActivity(MainActivity.getCallingIntent(this@SplashActivity, false))
        if(AdsHelper.showAds(this) && AdsHelper.showInterstitial(this, "showSplashInterstitial")){
            Handler().postDelayed({
                this@SplashActivity.finish() }, 5000)
        } else this@SplashActivity.finish()
    }

    private fun registerForFCM() {
        // Notification channels exist only from API 26 (O), so earlier versions skip channel
        // creation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create channel to show notifications.
            val channelId  = getString(R.string.default_remote_notification_channel_id)
            val channelName = getString(R.string.default_remote_notification_channel_name)
            val notificationManager =
                    getSystemService(NotificationManager::class.java)
            // This runs on every launch; creating a channel whose id already exists does not add a
            // second channel.
            notificationManager!!.createNotificationChannel(NotificationChannel(channelId,
                    channelName, NotificationManager.IMPORTANCE_DEFAULT))
        }


    }

    companion object {
        /**
         * Builds an explicit Intent for this screen from any Context.
         */
        fun getCallingIntent(context: Context): Intent = Intent(context, SplashActivity::class.java)
    }
}
