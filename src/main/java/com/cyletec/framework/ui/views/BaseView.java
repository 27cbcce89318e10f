/*
 * What a presenter needs from its view: UI setup, error display, a Context.
 */
package com.cyletec.framework.ui.views;

import android.content.Context;

public interface BaseView {
    void initUi();

    void showError(int errorResourceId);

    Context getViewContext();
}
