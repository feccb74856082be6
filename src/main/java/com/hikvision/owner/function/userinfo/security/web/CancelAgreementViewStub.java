/*
 * View implementation with no context: getContext returns null.
 */
package com.hikvision.owner.function.userinfo.security.web;

import android.content.Context;

class CancelAgreementViewStub implements CancelAgreementContract.CancelAgreementView {

  @Override
  public Context getContext() {
    return null;
  }
}
