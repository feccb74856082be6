/*
 * Connects MyqrActivity to its layout. It looks up qrimv, stores it in the activity field, and
 * gives qrimv and ll_shuaxin debounced click listeners that both call onViewClicked. Both view
 * references are kept so that unbind can detach the listeners and clear the activity field.
 */
package com.hikvision.owner.function.userinfo.myqr;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hikvision.owner.R;

public class MyqrActivity_ViewBinding implements Unbinder {
  private MyqrActivity target;

  private View viewQrimv;

  private View viewShuaxin;

  @UiThread
  public MyqrActivity_ViewBinding(MyqrActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyqrActivity_ViewBinding(final MyqrActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.qrimv, "field 'qrimv' and method 'onViewClicked'");
    target.qrimv = Utils.castView(view, R.id.qrimv, "field 'qrimv'", ImageView.class);
    viewQrimv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shuaxin, "method 'onViewClicked'");
    viewShuaxin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyqrActivity target = this.target;
    // Unbinding works once: target is nulled on the first call, so a repeat call throws instead of
    // touching views already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qrimv = null;

    viewQrimv.setOnClickListener(null);
    viewQrimv = null;
    viewShuaxin.setOnClickListener(null);
    viewShuaxin = null;
  }
}
