/*
 * Binds the icon, title and need-check badge of a function row into a FunctionVH by view id, and
 * clears those fields again on unbind. A missing id or a view of the wrong type fails during
 * binding.
 */
package com.hikvision.owner.function.main.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.owner.R;

public class FunctionAdapter$FunctionVH_ViewBinding implements Unbinder {
  private FunctionAdapter.FunctionVH target;

  @UiThread
  public FunctionAdapter$FunctionVH_ViewBinding(FunctionAdapter.FunctionVH target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the id is not found or has the
    // wrong type.
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.iv_function_icon, "field 'mIcon'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_function_title, "field 'mTitle'", TextView.class);
    target.needcheck = Utils.findRequiredViewAsType(source, R.id.iv_function_needcheck, "field 'needcheck'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FunctionAdapter.FunctionVH target = this.target;
    // Calling unbind a second time throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so this binding no longer holds the holder once unbind
    // has started.
    this.target = null;

    target.mIcon = null;
    target.mTitle = null;
    target.needcheck = null;
  }
}
