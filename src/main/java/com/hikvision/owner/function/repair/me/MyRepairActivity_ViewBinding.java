/*
 * Assigns MyRepairActivity's three annotated view fields from the window's decor view and clears
 * them on unbind. There are no click bindings, so only the target reference is kept. Each lookup
 * throws with the field name if the id is missing or the view has another type, and a second
 * unbind throws IllegalStateException.
 */
package com.hikvision.owner.function.repair.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.owner.R;

public class MyRepairActivity_ViewBinding implements Unbinder {
  private MyRepairActivity target;

  @UiThread
  public MyRepairActivity_ViewBinding(MyRepairActivity target) {
    // Searches the whole window, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyRepairActivity_ViewBinding(MyRepairActivity target, View source) {
    this.target = target;

    target.mSrRefreshMyRepair = Utils.findRequiredViewAsType(source, R.id.sr_my_repair, "field 'mSrRefreshMyRepair'", SwipeRefreshLayout.class);
    target.mLvMyRepair = Utils.findRequiredViewAsType(source, R.id.lv_my_repair, "field 'mLvMyRepair'", ListView.class);
    target.mRlMsgEmpty = Utils.findRequiredViewAsType(source, R.id.rl_msg_empty, "field 'mRlMsgEmpty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRepairActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSrRefreshMyRepair = null;
    target.mLvMyRepair = null;
    target.mRlMsgEmpty = null;
  }
}
