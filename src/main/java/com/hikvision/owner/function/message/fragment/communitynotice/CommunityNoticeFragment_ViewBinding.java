/*
 * Connects the fragment's three view fields to views looked up by id in the inflated layout, and
 * releases them on unbind. The constructor fails if a required view is missing or has the wrong
 * type. unbind nulls both its own target and the fields, and may run only once.
 */
package com.hikvision.owner.function.message.fragment.communitynotice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.owner.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class CommunityNoticeFragment_ViewBinding implements Unbinder {
  private CommunityNoticeFragment target;

  @UiThread
  public CommunityNoticeFragment_ViewBinding(CommunityNoticeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.houseMessageList = Utils.findRequiredViewAsType(source, R.id.house_message_list, "field 'houseMessageList'", SwipeMenuRecyclerView.class);
    target.houseListRefresh = Utils.findRequiredViewAsType(source, R.id.house_list_refresh, "field 'houseListRefresh'", SwipeRefreshLayout.class);
    target.rlMsgEmpty = Utils.findRequiredViewAsType(source, R.id.rl_msg_Empty, "field 'rlMsgEmpty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityNoticeFragment target = this.target;
    // A second call finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.houseMessageList = null;
    target.houseListRefresh = null;
    target.rlMsgEmpty = null;
  }
}
