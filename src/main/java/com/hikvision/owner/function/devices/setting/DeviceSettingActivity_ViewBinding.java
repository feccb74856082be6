/*
 * Wires DeviceSettingActivity to its layout. The constructor finds the required bt_submit view and
 * forwards its debounced clicks to onViewClicked. unbind detaches that listener and drops both
 * references; it may run only once, and a second call throws.
 */
package com.hikvision.owner.function.devices.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hikvision.owner.R;

public class DeviceSettingActivity_ViewBinding implements Unbinder {
  private DeviceSettingActivity target;

  private View submitButton;

  @UiThread
  public DeviceSettingActivity_ViewBinding(DeviceSettingActivity target) {
    // The one-argument form searches the activity's whole decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceSettingActivity_ViewBinding(final DeviceSettingActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the error raised when the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.bt_submit, "method 'onViewClicked'");
    submitButton = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    submitButton.setOnClickListener(null);
    submitButton = null;
  }
}
