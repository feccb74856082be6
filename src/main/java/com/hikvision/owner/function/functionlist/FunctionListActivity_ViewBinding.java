/*
 * Connects FunctionListActivity's eight view fields to views found by id under a root view, and
 * releases them again. The one-argument constructor uses the activity window's decor view as that
 * root, and the two-argument form does the lookups. Each lookup throws if its id is missing or the
 * view has another class. unbind nulls the target and all eight fields, and a second call throws.
 */
package com.hikvision.owner.function.functionlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.owner.R;

public class FunctionListActivity_ViewBinding implements Unbinder {
  private FunctionListActivity target;

  @UiThread
  public FunctionListActivity_ViewBinding(FunctionListActivity target) {
    // The decor view is the root of the activity's whole window, so every id in the content layout
    // is found, provided setContentView has already run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FunctionListActivity_ViewBinding(FunctionListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Field names differ from ids in places: back fills imv_back and nomal_list fills
    // recycleView_nomal.
    target.imv_back = Utils.findRequiredViewAsType(source, R.id.back, "field 'imv_back'", ImageView.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'tv_cancel'", TextView.class);
    target.tv_edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'tv_edit'", TextView.class);
    target.recycleView_nomal = Utils.findRequiredViewAsType(source, R.id.nomal_list, "field 'recycleView_nomal'", RecyclerView.class);
    target.recycleView_more = Utils.findRequiredViewAsType(source, R.id.more_list, "field 'recycleView_more'", RecyclerView.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.notice, "field 'tvNotice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FunctionListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so that a repeated unbind fails the null check above instead of
    // running again.
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.imv_back = null;
    target.tv_cancel = null;
    target.tv_edit = null;
    target.recycleView_nomal = null;
    target.recycleView_more = null;
    target.tvNotice = null;
  }
}
