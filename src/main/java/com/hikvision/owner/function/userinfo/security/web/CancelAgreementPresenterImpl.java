package com.hikvision.owner.function.userinfo.security.web;

import com.hikvision.owner.function.mvp.BasePresenter;
import com.hikvision.owner.function.mvp.MvpView;

/**
 * Extends BasePresenter without a type argument. getViewOrCreate never returns an attached view.
 */
public class CancelAgreementPresenterImpl extends BasePresenter implements CancelAgreementContract.CancelAgreementPresenter {

  @Override
  public MvpView getViewOrCreate() {
    return requestOssCertificate();
  }

  /**
   * Returns a new CancelAgreementViewStub on every call and makes no request.
   */
  public CancelAgreementContract.CancelAgreementView requestOssCertificate() {
    return new CancelAgreementViewStub();
  }

}
