/*
 * Wires the bt_submit button to DeviceStartUpActivity.onViewClicked through a debouncing listener,
 * and removes that listener on unbind. submitView is kept so that unbind can detach the listener,
 * and a null target marks the binding as cleared.
 */
package com.hikvision.owner.function.devices.reset;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hikvision.owner.R;

public class DeviceStartUpActivity_ViewBinding implements Unbinder {
  private DeviceStartUpActivity target;

  private View submitView;

  @UiThread
  public DeviceStartUpActivity_ViewBinding(DeviceStartUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceStartUpActivity_ViewBinding(final DeviceStartUpActivity target, View source) {
    this.target = target;

    View view;
    // Throws if bt_submit is missing from the startup layout.
    view = Utils.findRequiredView(source, R.id.bt_submit, "method 'onViewClicked'");
    submitView = view;
    // Repeat taps in quick succession are dropped, so the init screen opens once per deliberate
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
