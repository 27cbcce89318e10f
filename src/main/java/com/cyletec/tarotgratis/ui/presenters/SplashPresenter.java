/*
 * Drives the splash screen: once a view is attached it asks it to build its UI, and on request
 * fetches ad parameters through the injected interactor. On success the parameters are stored via
 * AdsHelper before the view is told they are loaded; on error the view gets the same signal, so
 * the splash moves on either way.
 */
package com.cyletec.tarotgratis.ui.presenters;

import com.cyletec.framework.ads.AdsHelper;
import com.cyletec.framework.ads.models.AdParams;
import com.cyletec.framework.interactors.interfaces.GetAdsParamsInteractor;
import com.cyletec.framework.ui.presenters.BasePresenter;
import com.cyletec.tarotgratis.ui.views.SplashView;

public class SplashPresenter extends BasePresenter<SplashView> {

    private GetAdsParamsInteractor getAdsParamsInteractor;

    public SplashPresenter(GetAdsParamsInteractor getAdsParamsInteractor) {
        this.getAdsParamsInteractor = getAdsParamsInteractor;
    }

    @Override
    public void onViewAttached() {
        if (getView() != null) {
            getView().initUi();
        }
    }

    public void getAdmobParams() {
        GetAdsParamsInteractor.Callbacks callbacks = new GetAdsParamsInteractor.Callbacks() {
            @Override
            public void onComplete(AdParams adParams) {
                if (getView() != null) {
                    // Saving needs the view's context, so nothing is stored if the view detached
                    // before the interactor answered.
                    AdsHelper.Companion.saveAdsParams(getView().getViewContext(), adParams);

                    getView().admobParamsLoaded();
                }
            }

            @Override
            public void onError() {
                if (getView() != null) {
                    // Nothing is saved here.
                    getView().admobParamsLoaded();
                }
            }
        };


        getAdsParamsInteractor.execute(callbacks);
    }
}
