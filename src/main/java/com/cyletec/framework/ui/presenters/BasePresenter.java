/*
 * Base presenter holding one view. attachView stores it first and then calls onViewAttached, so
 * getView already returns it there.
 */
package com.cyletec.framework.ui.presenters;

import com.cyletec.framework.ui.views.BaseView;

public abstract class BasePresenter<V extends BaseView> {

    private V view;

    public void attachView(V view) {
        this.view = view;
        onViewAttached();
    }

    public abstract void onViewAttached();

    public V getView() {
        return view;
    }
}
