/*
 * Connects LockActivity to its layout. The constructor finds each required view by id and stores
 * it in the activity's fields. It also attaches a debouncing click listener to seven views, all of
 * which call onViewClicked, which then switches on the view id. This class keeps references to
 * those seven views so that unbind can remove their listeners. unbind also nulls the activity's
 * view fields and may be called only once.
 */
package com.hikvision.owner.function.lock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hikvision.owner.R;
import com.hikvision.owner.widget.battery.BatteryView;

public class LockActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private LockActivity target;

  private View viewLockStatus;
  private View viewRefresh;
  private View viewPwd;
  private View viewDeviceStatus;
  private View viewLockPeople;
  private View viewLockRecord;
  private View viewLockMessage;

  @UiThread
  public LockActivity_ViewBinding(LockActivity target) {
    // Uses the window's decor view as the root for finding views, so setContentView must have run
    // before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LockActivity_ViewBinding(final LockActivity target, View source) {
    this.target = target;

    View view;
    target.mLlLockContent = Utils.findRequiredViewAsType(source, R.id.ll_lock_content, "field 'mLlLockContent'", LinearLayout.class);
    // The status image is both a bound field and a click source, so its lookup message names both.
    // findRequiredView fails with that message when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_lock_status, "field 'mIvLockStatus' and method 'onViewClicked'");
    target.mIvLockStatus = Utils.castView(view, R.id.iv_lock_status, "field 'mIvLockStatus'", ImageView.class);
    viewLockStatus = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a double tap is
    // handled only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvDeviceStatus = Utils.findRequiredViewAsType(source, R.id.tv_device_status, "field 'mTvDeviceStatus'", TextView.class);
    target.mTvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'mTvDeviceName'", TextView.class);
    target.mTvPercent = Utils.findRequiredViewAsType(source, R.id.tv_electric_quantity_percent, "field 'mTvPercent'", TextView.class);
    target.mIvBattery = Utils.findRequiredViewAsType(source, R.id.iv_electric_quantity, "field 'mIvBattery'", BatteryView.class);
    target.mRlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_msg_empty, "field 'mRlEmpty'", RelativeLayout.class);
    // Views bound only for clicks have no activity field. Their reference is kept in this class
    // only so unbind can reach them.
    view = Utils.findRequiredView(source, R.id.tv_lock_refresh, "method 'onViewClicked'");
    viewRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pwd, "method 'onViewClicked'");
    viewPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_device_status, "method 'onViewClicked'");
    viewDeviceStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_lock_people, "method 'onViewClicked'");
    viewLockPeople = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_lock_recode, "method 'onViewClicked'");
    viewLockRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_lock_message, "method 'onViewClicked'");
    viewLockMessage = view;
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
    LockActivity target = this.target;
    // A second unbind fails fast here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means code running after unbind cannot reach views of a destroyed layout.
    target.mLlLockContent = null;
    target.mIvLockStatus = null;
    target.mTvDeviceStatus = null;
    target.mTvDeviceName = null;
    target.mTvPercent = null;
    target.mIvBattery = null;
    target.mRlEmpty = null;

    // Each listener is removed before its reference is dropped, so no click can reach the activity
    // after unbind.
    viewLockStatus.setOnClickListener(null);
    viewLockStatus = null;
    viewRefresh.setOnClickListener(null);
    viewRefresh = null;
    viewPwd.setOnClickListener(null);
    viewPwd = null;
    viewDeviceStatus.setOnClickListener(null);
    viewDeviceStatus = null;
    viewLockPeople.setOnClickListener(null);
    viewLockPeople = null;
    viewLockRecord.setOnClickListener(null);
    viewLockRecord = null;
    viewLockMessage.setOnClickListener(null);
    viewLockMessage = null;
  }
}
