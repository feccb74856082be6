/*
 * Binds ProtocalWebActivity's webView field to the layout's WebView and clears it on unbind. A
 * missing or wrongly typed view makes binding fail, and a second unbind throws.
 */
package com.hikvision.owner.function.register.protocalweb;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.owner.R;

public class ProtocalWebActivity_ViewBinding implements Unbinder {
  private ProtocalWebActivity target;

  @UiThread
  public ProtocalWebActivity_ViewBinding(ProtocalWebActivity target) {
    // The one-argument form searches the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProtocalWebActivity_ViewBinding(ProtocalWebActivity target, View view) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(view, R.id.webView, "field 'webView'", WebView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ProtocalWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
