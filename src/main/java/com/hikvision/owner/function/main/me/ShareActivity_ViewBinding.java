/*
 * ButterKnife binding for ShareActivity. The constructor finds qrimv and the four share buttons in
 * the given root view, keeps the buttons and routes their clicks to onViewClicked; unbind undoes
 * all of it. Every lookup is required, so construction fails if an id is not in the inflated
 * layout. unbind can be called only once, and a second call throws.
 */
package com.hikvision.owner.function.main.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hikvision.owner.R;

public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  private View wxView;
  private View friendView;
  private View qqView;
  private View smsView;

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target) {
    // The one-argument form searches the window's decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    target.qrimv = Utils.findRequiredViewAsType(source, R.id.qrimv, "field 'qrimv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.wx, "method 'onViewClicked'");
    wxView = view;
    // DebouncingOnClickListener ignores clicks that arrive just after another one, so quick taps
    // across any of these buttons produce one share.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.friend, "method 'onViewClicked'");
    friendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq, "method 'onViewClicked'");
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sms, "method 'onViewClicked'");
    smsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied and cleared first, so a second unbind reaches the null check and throws.
    ShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qrimv = null;

    // Clearing the listeners stops the buttons from reaching the activity through them.
    wxView.setOnClickListener(null);
    wxView = null;
    friendView.setOnClickListener(null);
    friendView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    smsView.setOnClickListener(null);
    smsView = null;
  }
}
