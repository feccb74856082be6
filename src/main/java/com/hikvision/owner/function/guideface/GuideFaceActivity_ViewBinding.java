/*
 * Binds the bt_next button of GuideFaceActivity to its onViewClicked method and removes that
 * binding in unbind. The constructor finds the view and attaches a debouncing listener, and unbind
 * clears both references.
 */
package com.hikvision.owner.function.guideface;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hikvision.owner.R;

public class GuideFaceActivity_ViewBinding implements Unbinder {
  private GuideFaceActivity target;

  private View nextButton;

  @UiThread
  public GuideFaceActivity_ViewBinding(GuideFaceActivity target) {
    // Uses the window's decor view as the root for the view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideFaceActivity_ViewBinding(final GuideFaceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if bt_next is absent; the text names the bound method in that error.
    view = Utils.findRequiredView(source, R.id.bt_next, "method 'onViewClicked'");
    nextButton = view;
    // DebouncingOnClickListener drops a repeated click that arrives before the previous one has
    // been handled.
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
    // A second unbind throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener drops its reference to the activity.
    nextButton.setOnClickListener(null);
    nextButton = null;
  }
}
