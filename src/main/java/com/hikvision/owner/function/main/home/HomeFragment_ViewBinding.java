/*
 * Wires the home fragment's views into its fields by id and sends taps on nine views to the
 * fragment's single onViewClicked handler. The constructor looks up each view and casts it to its
 * field type. It also keeps each clickable view in a private field so unbind can detach its
 * listener. unbind nulls every fragment field and every kept view, and may run only once per
 * binding. A missing view or wrong type fails during binding, with a message naming the field.
 */
package com.hikvision.owner.function.main.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hikvision.owner.R;
import com.hikvision.owner.function.main.view.BannerView;
import com.hikvision.owner.widget.VerticalSwipeRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * These references exist only so unbind can remove the click listeners it added.
   */
  private View imgLocationView;
  private View messageCenterView;
  private View guideEntranceView;
  private View my_activity_allView;
  private View communityNameView;
  private View textSwitcherView;
  private View imv_right_activityView;
  private View rl_settingView;
  private View rl_noticeView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused for each clickable lookup in turn.
    View view;
    target.myActivityList = Utils.findRequiredViewAsType(source, R.id.my_activity_list, "field 'myActivityList'", RecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", LinearLayout.class);
    // Lookup and cast are separate steps because the view is needed both as a plain View for the
    // listener and as a typed field.
    view = Utils.findRequiredView(source, R.id.img_location, "field 'img_location' and method 'onViewClicked'");
    target.img_location = Utils.castView(view, R.id.img_location, "field 'img_location'", ImageView.class);
    imgLocationView = view;
    // ButterKnife's debouncing listener drops a repeated click that arrives before the previous
    // one has been handled, so fast double taps call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls the same handler, which must tell them apart by v's id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_center, "field 'messageCenter' and method 'onViewClicked'");
    target.messageCenter = Utils.castView(view, R.id.message_center, "field 'messageCenter'", ImageView.class);
    messageCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_guide_entrance, "field 'ivGuideEntrance' and method 'onViewClicked'");
    target.ivGuideEntrance = Utils.castView(view, R.id.iv_guide_entrance, "field 'ivGuideEntrance'", ImageView.class);
    guideEntranceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_activity_all, "field 'my_activity_all' and method 'onViewClicked'");
    target.my_activity_all = Utils.castView(view, R.id.my_activity_all, "field 'my_activity_all'", TextView.class);
    my_activity_allView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The home_address view is stored in the field communityName; the id and the field name
    // differ.
    view = Utils.findRequiredView(source, R.id.home_address, "field 'communityName' and method 'onViewClicked'");
    target.communityName = Utils.castView(view, R.id.home_address, "field 'communityName'", TextView.class);
    communityNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iv_arrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", VerticalSwipeRefreshLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.img_vp, "field 'viewPager'", BannerView.class);
    target.empty_pic = Utils.findRequiredViewAsType(source, R.id.empty_pic, "field 'empty_pic'", ImageView.class);
    target.rvFunctionList = Utils.findRequiredViewAsType(source, R.id.rv_function_list, "field 'rvFunctionList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.textSwither, "field 'textSwither' and method 'onViewClicked'");
    target.textSwither = Utils.castView(view, R.id.textSwither, "field 'textSwither'", TextSwitcher.class);
    textSwitcherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNoticeNo = Utils.findRequiredViewAsType(source, R.id.tv_notice_no, "field 'tvNoticeNo'", TextView.class);
    // The scrollView id must be a VerticalScrollView in the layout, or the type check fails here.
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'nestedScrollView'", VerticalScrollView.class);
    target.top_view_bg = Utils.findRequiredViewAsType(source, R.id.top_view_bg, "field 'top_view_bg'", RelativeLayout.class);
    target.top_view = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'top_view'", RelativeLayout.class);
    target.tv_hello = Utils.findRequiredViewAsType(source, R.id.tv_hello, "field 'tv_hello'", TextView.class);
    target.msg_unread = Utils.findRequiredViewAsType(source, R.id.msg_unread, "field 'msg_unread'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imv_right_activity, "field 'imv_right_activity' and method 'onViewClicked'");
    target.imv_right_activity = Utils.castView(view, R.id.imv_right_activity, "field 'imv_right_activity'", ImageView.class);
    imv_right_activityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting, "field 'rl_setting' and method 'onViewClicked'");
    target.rl_setting = Utils.castView(view, R.id.rl_setting, "field 'rl_setting'", RelativeLayout.class);
    rl_settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rl_notice gets only a click handler and no fragment field, so rl_noticeView is the sole
    // reference kept for it.
    view = Utils.findRequiredView(source, R.id.rl_notice, "method 'onViewClicked'");
    rl_noticeView = view;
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
    HomeFragment target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view references are dropped so the fragment no longer holds its destroyed
    // view hierarchy.
    target.myActivityList = null;
    target.empty = null;
    target.img_location = null;
    target.messageCenter = null;
    target.ivGuideEntrance = null;
    target.my_activity_all = null;
    target.communityName = null;
    target.iv_arrow = null;
    target.swipeRefreshLayout = null;
    target.viewPager = null;
    target.empty_pic = null;
    target.rvFunctionList = null;
    target.textSwither = null;
    target.tvNoticeNo = null;
    target.nestedScrollView = null;
    target.top_view_bg = null;
    target.top_view = null;
    target.tv_hello = null;
    target.msg_unread = null;
    target.imv_right_activity = null;
    target.rl_setting = null;

    // Listeners are detached before the references are dropped, so a later click on a still-living
    // view no longer reaches the fragment.
    imgLocationView.setOnClickListener(null);
    imgLocationView = null;
    messageCenterView.setOnClickListener(null);
    messageCenterView = null;
    guideEntranceView.setOnClickListener(null);
    guideEntranceView = null;
    my_activity_allView.setOnClickListener(null);
    my_activity_allView = null;
    communityNameView.setOnClickListener(null);
    communityNameView = null;
    textSwitcherView.setOnClickListener(null);
    textSwitcherView = null;
    imv_right_activityView.setOnClickListener(null);
    imv_right_activityView = null;
    rl_settingView.setOnClickListener(null);
    rl_settingView = null;
    // rl_notice is detached as well, even though it has no fragment field to clear.
    rl_noticeView.setOnClickListener(null);
    rl_noticeView = null;
  }
}
