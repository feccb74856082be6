/*
 * Fills a CheckCommunityAdapter row holder's name field from the row view's tv_name id and clears
 * it on unbind. A row layout lacking that id makes binding fail, and a second unbind throws
 * because target is nulled on the first call.
 */
package com.hikvision.owner.function.register.checkcommunity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.owner.R;

public class CheckCommunityAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CheckCommunityAdapter.ViewHolder target;

  @UiThread
  public CheckCommunityAdapter$ViewHolder_ViewBinding(CheckCommunityAdapter.ViewHolder target, View view) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'name'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    CheckCommunityAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
  }
}
