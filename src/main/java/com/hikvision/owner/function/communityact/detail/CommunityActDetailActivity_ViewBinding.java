/*
 * Connects the detail screen's fields to the views of its layout, and clears them again. The
 * one-argument constructor searches the window's decor view, so it must run after setContentView
 * has attached the layout. The two-argument constructor looks up each of the twelve views by id,
 * checks its type and assigns the activity field. unbind drops the target first and then nulls
 * every field, so any later call throws.
 */
package com.hikvision.owner.function.communityact.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.owner.R;

public class CommunityActDetailActivity_ViewBinding implements Unbinder {
  private CommunityActDetailActivity target;

  @UiThread
  public CommunityActDetailActivity_ViewBinding(CommunityActDetailActivity target) {
    // getDecorView covers the whole window, so views are found anywhere in the content layout or
    // the toolbar.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityActDetailActivity_ViewBinding(CommunityActDetailActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.imvList = Utils.findRequiredViewAsType(source, R.id.imv_list, "field 'imvList'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.actAddress = Utils.findRequiredViewAsType(source, R.id.act_address, "field 'actAddress'", TextView.class);
    target.actStartTime = Utils.findRequiredViewAsType(source, R.id.act_start_time, "field 'actStartTime'", TextView.class);
    target.actEndTime = Utils.findRequiredViewAsType(source, R.id.act_end_time, "field 'actEndTime'", TextView.class);
    // Here the layout ids and field names differ: act_people_num binds to actActNum, and
    // act_endtime below binds to actRegisteEndTime.
    target.actActNum = Utils.findRequiredViewAsType(source, R.id.act_people_num, "field 'actActNum'", TextView.class);
    target.actActPrice = Utils.findRequiredViewAsType(source, R.id.act_price, "field 'actActPrice'", TextView.class);
    target.actContact = Utils.findRequiredViewAsType(source, R.id.act_contact, "field 'actContact'", TextView.class);
    target.actActPhone = Utils.findRequiredViewAsType(source, R.id.act_phone, "field 'actActPhone'", TextView.class);
    target.actRegisteEndTime = Utils.findRequiredViewAsType(source, R.id.act_endtime, "field 'actRegisteEndTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityActDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.imvList = null;
    target.title = null;
    target.content = null;
    target.actAddress = null;
    target.actStartTime = null;
    target.actEndTime = null;
    target.actActNum = null;
    target.actActPrice = null;
    target.actContact = null;
    target.actActPhone = null;
    target.actRegisteEndTime = null;
  }
}
