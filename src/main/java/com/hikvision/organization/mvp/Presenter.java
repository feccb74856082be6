/*
 * Lifecycle contract that binds a presenter to its view and releases it again.
 */
package com.hikvision.organization.mvp;

public interface Presenter<V extends MvpView> {

    void attachView(V view);

    void detachView();
}
