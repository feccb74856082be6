/*
 * Wires OpendoorActivity's annotated fields to the views with matching ids under the given source.
 * It also routes clicks on the select-type row and the notice delete icon to onViewClicked. The
 * two clickable views are kept in fields, so unbind can remove their listeners after clearing the
 * activity's fields. findRequiredView and findRequiredViewAsType throw, naming the field, when a
 * view is missing or has the wrong type.
 */
package com.hikvision.owner.function.opendoor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hikvision.owner.R;
import com.hikvision.owner.function.opendoor.view.SelectDoorView;

public class OpendoorActivity_ViewBinding implements Unbinder {
  private OpendoorActivity target;

  /**
   * Kept only so unbind can detach this view's click listener.
   */
  private View selectTypeView;

  private View notifyDeleteView;

  @UiThread
  public OpendoorActivity_ViewBinding(OpendoorActivity target) {
    // Searches the whole window decor view, so setContentView must run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpendoorActivity_ViewBinding(final OpendoorActivity target, View source) {
    this.target = target;

    View view;
    target.openDoorList = Utils.findRequiredViewAsType(source, R.id.open_door_list, "field 'openDoorList'", RecyclerView.class);
    target.mTvSelectedType = Utils.findRequiredViewAsType(source, R.id.tv_selected_type, "field 'mTvSelectedType'", TextView.class);
    // Looks the view up once and casts it for the field. The same View then receives the listener
    // and is stored for unbind.
    view = Utils.findRequiredView(source, R.id.ll_select_type, "field 'mLlSelectType' and method 'onViewClicked'");
    target.mLlSelectType = Utils.castView(view, R.id.ll_select_type, "field 'mLlSelectType'", LinearLayout.class);
    selectTypeView = view;
    // DebouncingOnClickListener drops a click that comes before the main thread has re-enabled
    // clicks after the previous one, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSelectMenuView = Utils.findRequiredViewAsType(source, R.id.v_select_menu, "field 'mSelectMenuView'", SelectDoorView.class);
    target.mIvIconArrow = Utils.findRequiredViewAsType(source, R.id.iv_icon_arrow, "field 'mIvIconArrow'", ImageView.class);
    // Same lookup, cast, store and listener steps as for the select-type row.
    view = Utils.findRequiredView(source, R.id.iv_notify_delete, "field 'mIvNotifyDelete' and method 'onViewClicked'");
    target.mIvNotifyDelete = Utils.castView(view, R.id.iv_notify_delete, "field 'mIvNotifyDelete'", ImageView.class);
    notifyDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlNotice = Utils.findRequiredViewAsType(source, R.id.rl_notice, "field 'mRlNotice'", RelativeLayout.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rlEmpty, "field 'rlEmpty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpendoorActivity target = this.target;
    // A second unbind throws. Target is nulled first, so the check trips on every later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.openDoorList = null;
    target.mTvSelectedType = null;
    target.mLlSelectType = null;
    target.mSelectMenuView = null;
    target.mIvIconArrow = null;
    target.mIvNotifyDelete = null;
    target.mRlNotice = null;
    target.rlEmpty = null;

    // Removing the listeners drops the views' references to the activity through their click
    // handlers.
    selectTypeView.setOnClickListener(null);
    selectTypeView = null;
    notifyDeleteView.setOnClickListener(null);
    notifyDeleteView = null;
  }
}
