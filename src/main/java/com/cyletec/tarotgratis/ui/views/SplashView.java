/*
 * Declares a view contract extending BaseView with one parameterless notification callback.
 */
package com.cyletec.tarotgratis.ui.views;

import com.cyletec.framework.ui.views.BaseView;

public interface SplashView extends BaseView {
    /**
     * Carries no data, so implementers must fetch any loaded parameters elsewhere.
     */
    void admobParamsLoaded();
}
