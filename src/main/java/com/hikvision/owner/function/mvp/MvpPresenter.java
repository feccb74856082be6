/*
 * Lets a view be attached to and detached from a presenter.
 */
package com.hikvision.owner.function.mvp;

public interface MvpPresenter<V extends MvpView> {

  void attachView(V view);

  void detachView();
}
