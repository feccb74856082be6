/*
 * Binds the single WebView of CancelAgreementWebActivity by id and clears it on unbind. The short
 * constructor searches the whole window layout, lookup throws if the view is missing or has the
 * wrong type, and a second unbind throws IllegalStateException.
 */
package com.hikvision.owner.function.userinfo.security.web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.owner.R;

public class CancelAgreementWebActivity_ViewBinding implements Unbinder {
  private CancelAgreementWebActivity target;

  @UiThread
  public CancelAgreementWebActivity_ViewBinding(CancelAgreementWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancelAgreementWebActivity_ViewBinding(CancelAgreementWebActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelAgreementWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
