/*
 * Binds UnpaidFragment's three view fields to their views by id in the constructor and clears them
 * in unbind. findRequiredViewAsType fails when a view is missing or has another type. unbind may
 * run only once, since a second call finds target null and throws.
 */
package com.hikvision.owner.function.pay.list.fragment.unpaid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.owner.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class UnpaidFragment_ViewBinding implements Unbinder {
  private UnpaidFragment target;

  @UiThread
  public UnpaidFragment_ViewBinding(UnpaidFragment target, View source) {
    this.target = target;

    target.mRvUnpaid = Utils.findRequiredViewAsType(source, R.id.rv_unpaid, "field 'mRvUnpaid'", SwipeMenuRecyclerView.class);
    target.mSrlUnpaid = Utils.findRequiredViewAsType(source, R.id.srl_unpaid, "field 'mSrlUnpaid'", SwipeRefreshLayout.class);
    target.mRlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_unpaid_empty, "field 'mRlEmpty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnpaidFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeated unbind fail fast.
    this.target = null;

    target.mRvUnpaid = null;
    target.mSrlUnpaid = null;
    target.mRlEmpty = null;
  }
}
