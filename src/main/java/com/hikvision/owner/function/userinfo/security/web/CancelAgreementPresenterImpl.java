/*
 * Presenter for the agreement screen, with no requests of its own. Its only override hands out a
 * new view object on every call.
 */
package com.hikvision.owner.function.userinfo.security.web;

import com.hikvision.owner.function.mvp.BasePresenter;

/**
 * getViewOrCreate never returns an attached view.
 */
public class CancelAgreementPresenterImpl extends BasePresenter<CancelAgreementContract.CancelAgreementView> implements CancelAgreementContract.CancelAgreementPresenter {

  @Override
  public CancelAgreementContract.CancelAgreementView getViewOrCreate() {
    // Each call builds a fresh CancelAgreementViewStub through requestOssCertificate.
    return requestOssCertificate();
  }

  public CancelAgreementContract.CancelAgreementView requestOssCertificate() {
    return new CancelAgreementViewStub();
  }

}
