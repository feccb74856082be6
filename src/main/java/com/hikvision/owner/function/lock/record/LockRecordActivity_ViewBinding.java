/*
 * Binds the record list and the empty view of the lock-record screen to the activity's fields, and
 * releases them on unbind.
 */
package com.hikvision.owner.function.lock.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.owner.R;

public class LockRecordActivity_ViewBinding implements Unbinder {
  private LockRecordActivity target;

  @UiThread
  public LockRecordActivity_ViewBinding(LockRecordActivity target) {
    // With no root view given, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LockRecordActivity_ViewBinding(LockRecordActivity target, View source) {
    this.target = target;

    // Each lookup needs the view to exist with the given type. The quoted field name is used in
    // the error message when it does not.
    target.mLvLockRecord = Utils.findRequiredViewAsType(source, R.id.lv_lock_record, "field 'mLvLockRecord'", ListView.class);
    target.mRlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_msg_empty, "field 'mRlEmpty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LockRecordActivity target = this.target;
    // Unbinding twice fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are cleared so they are not used after unbind.
    target.mLvLockRecord = null;
    target.mRlEmpty = null;
  }
}
