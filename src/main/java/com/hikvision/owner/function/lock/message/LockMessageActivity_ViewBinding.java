/*
 * Finds the three views the activity annotates, assigns them to its fields, and clears them again
 * on unbind. The one-argument constructor searches the window's decor view. findRequiredViewAsType
 * fails at once if an id is missing or its view is of another type.
 */
package com.hikvision.owner.function.lock.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.owner.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class LockMessageActivity_ViewBinding implements Unbinder {
  private LockMessageActivity target;

  @UiThread
  public LockMessageActivity_ViewBinding(LockMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LockMessageActivity_ViewBinding(LockMessageActivity target, View source) {
    this.target = target;

    target.mLvLockMessage = Utils.findRequiredViewAsType(source, R.id.lv_lock_message, "field 'mLvLockMessage'", com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView.class);
    target.mLvLockRefresh = Utils.findRequiredViewAsType(source, R.id.lock_message_list_refresh, "field 'mLvLockRefresh'", android.support.v4.widget.SwipeRefreshLayout.class);
    target.mRlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_msg_empty, "field 'mRlEmpty'", android.widget.RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LockMessageActivity target = this.target;
    // A second unbind finds target null and throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvLockMessage = null;
    target.mLvLockRefresh = null;
    target.mRlEmpty = null;
  }
}
