/*
 * Connects PayDetailActivity's annotated fields to views found by id, and routes clicks on the
 * detail row and the pay button to onViewClicked. The constructor looks up each view once, failing
 * if a required one is missing, and keeps the two clickable views so unbind can detach their
 * listeners. unbind reverses all of this, clearing the target reference first so a second call is
 * rejected.
 */
package com.hikvision.owner.function.pay.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hikvision.owner.R;

public class PayDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private PayDetailActivity target;

  private View rlGoDetailView;
  private View tvPayView;

  @UiThread
  public PayDetailActivity_ViewBinding(PayDetailActivity target) {
    // Using the window's decor view as the search root lets lookups reach every view inflated by
    // setContentView, so binding must run after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayDetailActivity_ViewBinding(final PayDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type; the
    // description string names the field in that message.
    target.mRlDetailBg = Utils.findRequiredViewAsType(source, R.id.rl_detail_bg, "field 'mRlDetailBg'", RelativeLayout.class);
    // One lookup serves both the field and the click handler; castView then checks the type, and
    // the raw view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.rl_go_detail, "field 'mRlDetail' and method 'onViewClicked'");
    target.mRlDetail = Utils.castView(view, R.id.rl_go_detail, "field 'mRlDetail'", RelativeLayout.class);
    rlGoDetailView = view;
    // DebouncingOnClickListener drops a second click that arrives in quick succession, so a double
    // tap does not open two screens or two pay dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_detail_pay, "field 'mTvPay' and method 'onViewClicked'");
    target.mTvPay = Utils.castView(view, R.id.tv_pay_detail_pay, "field 'mTvPay'", TextView.class);
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_pay_detail_title, "field 'mTvDetailTitle'", TextView.class);
    target.mTvPayDetailStatus = Utils.findRequiredViewAsType(source, R.id.tv_pay_detail_status, "field 'mTvPayDetailStatus'", TextView.class);
    target.mTvPayDetailDescription = Utils.findRequiredViewAsType(source, R.id.tv_pay_detail_description, "field 'mTvPayDetailDescription'", TextView.class);
    target.mTvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'mTvOrderId'", TextView.class);
    target.mTvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'mTvOrderTime'", TextView.class);
    target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_total_price, "field 'mTvTotalPrice'", TextView.class);
    target.mTvPreferentialPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_preferential_price, "field 'mTvPreferentialPrice'", TextView.class);
    target.mTvActualPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_actual_price, "field 'mTvActualPrice'", TextView.class);
    target.mTvTotalPriceTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_total_price_title, "field 'mTvTotalPriceTitle'", TextView.class);
    target.mTvPreferentialPriceTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_preferential_price_title, "field 'mTvPreferentialPriceTitle'", TextView.class);
    target.mTvActualPriceTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_actual_price_title, "field 'mTvActualPriceTitle'", TextView.class);
    target.mTvPayTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_time_title, "field 'mTvPayTimeTitle'", TextView.class);
    target.mTvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_time, "field 'mTvPayTime'", TextView.class);
    target.mTvPayWayTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_way_title, "field 'mTvPayWayTitle'", TextView.class);
    target.mTvPayWay = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_way, "field 'mTvPayWay'", TextView.class);
    // mVLine is bound as a plain View because the activity only changes its visibility.
    target.mVLine = Utils.findRequiredView(source, R.id.v_line3, "field 'mVLine'");
    target.mTvPayTip = Utils.findRequiredViewAsType(source, R.id.tv_pay_tip, "", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayDetailActivity target = this.target;
    // A second unbind finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views once the binding is
    // released.
    target.mRlDetailBg = null;
    target.mRlDetail = null;
    target.mTvPay = null;
    target.mTvDetailTitle = null;
    target.mTvPayDetailStatus = null;
    target.mTvPayDetailDescription = null;
    target.mTvOrderId = null;
    target.mTvOrderTime = null;
    target.mTvTotalPrice = null;
    target.mTvPreferentialPrice = null;
    target.mTvActualPrice = null;
    target.mTvTotalPriceTitle = null;
    target.mTvPreferentialPriceTitle = null;
    target.mTvActualPriceTitle = null;
    target.mTvPayTimeTitle = null;
    target.mTvPayTime = null;
    target.mTvPayWayTitle = null;
    target.mTvPayWay = null;
    target.mVLine = null;
    target.mTvPayTip = null;

    // The listeners are removed because they hold the target captured in the constructor, which
    // would otherwise keep the activity reachable from the views.
    rlGoDetailView.setOnClickListener(null);
    rlGoDetailView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
  }
}
