/*
 * Connects CareActivity's view fields and click handling to its inflated layout and undoes this on
 * unbind. The two-argument constructor looks up each required id, casts the view to the field's
 * type and stores it on the activity; the lookup fails if a view is missing or has the wrong type.
 * Four views also get a debouncing click listener that forwards to onViewClicked. Those four views
 * are kept in fields here so unbind can detach their listeners. unbind works once and throws if it
 * is called again.
 */
package com.hikvision.owner.function.care;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hikvision.owner.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class CareActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which marks the bindings as cleared.
   */
  private CareActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View viewCareSetting;

  private View viewCareEdit;

  private View viewCareDelete;

  private View viewAddPeople;

  @UiThread
  public CareActivity_ViewBinding(CareActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CareActivity_ViewBinding(final CareActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error message if the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_care_setting, "field 'mIvCareSetting' and method 'onViewClicked'");
    target.mIvCareSetting = Utils.castView(view, R.id.iv_care_setting, "field 'mIvCareSetting'", ImageView.class);
    viewCareSetting = view;
    // The debouncing listener drops rapid repeat clicks before calling the shared handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_care_edit, "field 'mIvCareEdit' and method 'onViewClicked'");
    target.mIvCareEdit = Utils.castView(view, R.id.iv_care_edit, "field 'mIvCareEdit'", ImageView.class);
    viewCareEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_care_delete, "field 'mIvCareDelete' and method 'onViewClicked'");
    target.mIvCareDelete = Utils.castView(view, R.id.iv_care_delete, "field 'mIvCareDelete'", ImageView.class);
    viewCareDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These views have no click binding, so only the typed field is assigned.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_left, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_center, "field 'mTvTitle'", TextView.class);
    target.mLlCareEmpty = Utils.findRequiredViewAsType(source, R.id.ll_care_empty_list, "field 'mLlCareEmpty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_add_people, "field 'mLlAddPeople' and method 'onViewClicked'");
    target.mLlAddPeople = Utils.castView(view, R.id.ll_add_people, "field 'mLlAddPeople'", LinearLayout.class);
    viewAddPeople = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Cast to the swipe-menu RecyclerView type that the activity's field declares.
    target.mRvCareList = Utils.findRequiredViewAsType(source, R.id.rv_care_list, "field 'mRvCareList'", SwipeMenuRecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.care_list_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CareActivity target = this.target;
    // Guards against a second unbind after the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCareSetting = null;
    target.mIvCareEdit = null;
    target.mIvCareDelete = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mLlCareEmpty = null;
    target.mLlAddPeople = null;
    target.mRvCareList = null;
    target.mRefresh = null;

    // Removes each stored listener so these views no longer hold a reference back to the activity.
    viewCareSetting.setOnClickListener(null);
    viewCareSetting = null;
    viewCareEdit.setOnClickListener(null);
    viewCareEdit = null;
    viewCareDelete.setOnClickListener(null);
    viewCareDelete = null;
    viewAddPeople.setOnClickListener(null);
    viewAddPeople = null;
  }
}
