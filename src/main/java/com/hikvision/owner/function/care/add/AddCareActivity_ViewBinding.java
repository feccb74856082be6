/*
 * Connects AddCareActivity's seven view fields to its inflated layout and clears them on unbind.
 * Each lookup requires the id to exist and the view to match the field's declared type. No click
 * listeners are attached here; the activity sets its own back-button and search listeners in code.
 * unbind may run once, and a second call throws.
 */
package com.hikvision.owner.function.care.add;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.owner.R;
import com.hikvision.owner.widget.recyclerview.MaxWidthRecyclerView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class AddCareActivity_ViewBinding implements Unbinder {
  private AddCareActivity target;

  @UiThread
  public AddCareActivity_ViewBinding(AddCareActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCareActivity_ViewBinding(AddCareActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_left, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_center, "field 'mTvTitle'", TextView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search_number, "field 'mEtSearch'", EditText.class);
    target.mRvCareList = Utils.findRequiredViewAsType(source, R.id.rv_add_care_list, "field 'mRvCareList'", SwipeMenuRecyclerView.class);
    target.mRvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search_list, "field 'mRvSearch'", RecyclerView.class);
    target.mRvAddList = Utils.findRequiredViewAsType(source, R.id.rv_selected_number_list, "field 'mRvAddList'", MaxWidthRecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.add_care_list_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCareActivity target = this.target;
    // Guards against clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field this binding assigned, so the activity keeps no references to the views.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mEtSearch = null;
    target.mRvCareList = null;
    target.mRvSearch = null;
    target.mRvAddList = null;
    target.mRefresh = null;
  }
}
