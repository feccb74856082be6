/*
 * Binds MessageSettingActivity's row field and two switch fields, and routes clicks on the "all
 * settings" view through a debouncing listener to onViewClick. The one-argument constructor uses
 * the window's decor view as the search root. unbind nulls the three fields, detaches the listener
 * and throws if called twice.
 */
package com.hikvision.owner.function.main.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hikvision.owner.R;

public class MessageSettingActivity_ViewBinding implements Unbinder {
  private MessageSettingActivity target;

  private View allSettingView;

  @UiThread
  public MessageSettingActivity_ViewBinding(MessageSettingActivity target) {
    // Lookups start from the decor view, so they only succeed after setContentView has attached
    // the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageSettingActivity_ViewBinding(final MessageSettingActivity target, View source) {
    this.target = target;

    // The row is bound only as a field; its click handler is set by the activity in initView.
    target.message_setting = Utils.findRequiredViewAsType(source, R.id.message_setting, "field 'message_setting'", RelativeLayout.class);
    target.mSwitchCallVoice = Utils.findRequiredViewAsType(source, R.id.sc_switch_call_voice, "field 'mSwitchCallVoice'", Switch.class);
    target.mSwitchCallVibrate = Utils.findRequiredViewAsType(source, R.id.sc_switch_call_vibrate, "field 'mSwitchCallVibrate'", Switch.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_all_setting, "method 'onViewClick'");
    // Saved so unbind can clear the listener on the same view.
    allSettingView = view;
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
    MessageSettingActivity target = this.target;
    // A second unbind throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.message_setting = null;
    target.mSwitchCallVoice = null;
    target.mSwitchCallVibrate = null;

    allSettingView.setOnClickListener(null);
    allSettingView = null;
  }
}
