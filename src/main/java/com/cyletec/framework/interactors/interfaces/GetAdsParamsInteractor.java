/*
 * Contract for fetching AdParams: execute takes callbacks that receive either the result or an
 * error.
 */
package com.cyletec.framework.interactors.interfaces;

import com.cyletec.framework.ads.models.AdParams;

public interface GetAdsParamsInteractor extends Runnable {

    void execute(Callbacks callbacks);

    interface Callbacks {
        void onComplete(AdParams adParams);

        void onError();
    }
}
