/*
 * Connects SettingActivity's scSwitchPhone field to the view with id sc_switch_phone and clears it
 * again on unbind. The view is looked up under a given root view, or under the window's decor view
 * when only the activity is given. unbind can run only once per instance.
 */
package com.hikvision.owner.function.care.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.owner.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // ButterKnife's required lookup fails with an exception if the view is missing or is not a
    // Switch.
    target.scSwitchPhone = Utils.findRequiredViewAsType(source, R.id.sc_switch_phone, "field 'scSwitchPhone'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scSwitchPhone = null;
  }
}
