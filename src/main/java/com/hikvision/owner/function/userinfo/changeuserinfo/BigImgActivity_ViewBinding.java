/*
 * Connects BigImgActivity to its layout. It assigns the iv field and routes clicks on the
 * toolbar's left icon to onViewClick through a debouncing listener. It keeps that icon's view so
 * unbind can detach the listener later.
 */
package com.hikvision.owner.function.userinfo.changeuserinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hikvision.owner.R;

public class BigImgActivity_ViewBinding implements Unbinder {
  private BigImgActivity target;

  private View toolbarLeftView;

  @UiThread
  public BigImgActivity_ViewBinding(BigImgActivity target) {
    // Uses the window's decor view as the root for all lookups, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BigImgActivity_ViewBinding(final BigImgActivity target, View source) {
    this.target = target;

    View view;
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_toolbar_left, "method 'onViewClick'");
    toolbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BigImgActivity target = this.target;
    // unbind may run only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;

    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;
  }
}
