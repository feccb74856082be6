/*
 * Empty MVP contract: the agreement screen and its presenter exchange no methods beyond the base
 * ones.
 */
package com.hikvision.owner.function.userinfo.security.web;

import com.hikvision.owner.function.mvp.MvpPresenter;
import com.hikvision.owner.function.mvp.MvpView;

public class CancelAgreementContract {
  interface CancelAgreementView extends MvpView {
  }

  interface CancelAgreementPresenter extends MvpPresenter<CancelAgreementView> {
  }
}
