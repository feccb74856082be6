/*
 * Wires PeopleListActivity to its layout. The constructor looks up eight views by id, stores them
 * in the activity's fields, and gives the house-select row and the house-menu view click listeners
 * that both call target.onViewClicked. unbind reverses this by nulling the fields and detaching
 * the two listeners, and it may run only once per binding. The two click views are kept in fields
 * here only so unbind can reach them again.
 */
package com.hikvision.owner.function.addpeople.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hikvision.owner.R;
import com.hikvision.owner.function.addpeople.list.widget.TouchSwipeMenuRecyclerView;
import com.hikvision.owner.widget.listview.FixItemListView;

public class PeopleListActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private PeopleListActivity target;

  private View viewHouseSelect;

  private View viewHouseMenu;

  @UiThread
  public PeopleListActivity_ViewBinding(PeopleListActivity target) {
    // Searches the whole window through its decor view, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PeopleListActivity_ViewBinding(final PeopleListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, rather than leaving the field null.
    target.mLlHouseMenu = Utils.findRequiredViewAsType(source, R.id.ll_house_menu, "field 'mLlHouseMenu'", LinearLayout.class);
    target.mLvHouseMenu = Utils.findRequiredViewAsType(source, R.id.lv_house_menu, "field 'mLvHouseMenu'", FixItemListView.class);
    target.mTvHouseStatus = Utils.findRequiredViewAsType(source, R.id.tv_house_status, "field 'mTvHouseStatus'", TextView.class);
    target.mSrPeople = Utils.findRequiredViewAsType(source, R.id.sr_people, "field 'mSrPeople'", SwipeRefreshLayout.class);
    target.mRvPeople = Utils.findRequiredViewAsType(source, R.id.rv_people, "field 'mRvPeople'", TouchSwipeMenuRecyclerView.class);
    target.mIvHouseArrow = Utils.findRequiredViewAsType(source, R.id.iv_house_arrow, "field 'mIvHouseArrow'", ImageView.class);
    target.mRlMsgEmpty = Utils.findRequiredViewAsType(source, R.id.rl_msg_empty, "field 'mRlMsgEmpty'", RelativeLayout.class);
    target.mTvMsgEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'mTvMsgEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_house_select, "method 'onViewClicked'");
    viewHouseSelect = view;
    // The debouncing listener drops taps that arrive in quick succession, so onViewClicked runs
    // once per burst, and the activity tells the two views apart by v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_house_menu, "method 'onViewClicked'");
    viewHouseMenu = view;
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
    PeopleListActivity target = this.target;
    // A second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlHouseMenu = null;
    target.mLvHouseMenu = null;
    target.mTvHouseStatus = null;
    target.mSrPeople = null;
    target.mRvPeople = null;
    target.mIvHouseArrow = null;
    target.mRlMsgEmpty = null;
    target.mTvMsgEmpty = null;

    // Both listeners capture target, so detaching them stops these views from keeping a reference
    // to the activity after unbind.
    viewHouseSelect.setOnClickListener(null);
    viewHouseSelect = null;
    viewHouseMenu.setOnClickListener(null);
    viewHouseMenu = null;
  }
}
