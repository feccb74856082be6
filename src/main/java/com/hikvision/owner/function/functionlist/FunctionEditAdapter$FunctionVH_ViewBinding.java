/*
 * Binds the five views of one function grid cell into a FunctionVH holder and later releases them.
 * The constructor looks up each view by id under the given root and assigns it to the matching
 * holder field. unbind nulls those same fields and the stored target.
 */
package com.hikvision.owner.function.functionlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.owner.R;

public class FunctionEditAdapter$FunctionVH_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null afterwards, which is how a repeated unbind is
   * detected.
   */
  private FunctionEditAdapter.FunctionVH target;

  @UiThread
  public FunctionEditAdapter$FunctionVH_ViewBinding(FunctionEditAdapter.FunctionVH target,
                                                    View source) {
    this.target = target;

    // The required lookup throws if source has no view with this id or the view is not of the
    // given class, so a layout missing any of these ids fails at bind time.
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.iv_function_icon, "field 'mIcon'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_function_title, "field 'mTitle'", TextView.class);
    target.del_img = Utils.findRequiredViewAsType(source, R.id.del_img, "field 'del_img'", ImageView.class);
    target.add_img = Utils.findRequiredViewAsType(source, R.id.add_img, "field 'add_img'", ImageView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FunctionEditAdapter.FunctionVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that any second unbind call hits the check above
    // and throws instead of silently doing nothing.
    this.target = null;

    target.mIcon = null;
    target.mTitle = null;
    target.del_img = null;
    target.add_img = null;
    target.root = null;
  }
}
