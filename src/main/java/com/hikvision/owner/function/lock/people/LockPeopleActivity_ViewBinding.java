/*
 * Binds the people list and the empty view of the lock-people screen to the activity's fields, and
 * clears them again on unbind.
 */
package com.hikvision.owner.function.lock.people;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.owner.R;

public class LockPeopleActivity_ViewBinding implements Unbinder {
  private LockPeopleActivity target;

  @UiThread
  public LockPeopleActivity_ViewBinding(LockPeopleActivity target) {
    // With no root view given, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LockPeopleActivity_ViewBinding(LockPeopleActivity target, View source) {
    this.target = target;

    // Each lookup needs the view to exist with the given type. The quoted field name is used in
    // the error message when it does not.
    target.mLvLockPeople = Utils.findRequiredViewAsType(source, R.id.lv_lock_people, "field 'mLvLockPeople'", ListView.class);
    target.mRlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_msg_empty, "field 'mRlEmpty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LockPeopleActivity target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity's view references from being used after unbind.
    target.mLvLockPeople = null;
    target.mRlEmpty = null;
  }
}
