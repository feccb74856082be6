/*
 * Looks up the two text views that RealnameDetailActivity binds and assigns them to its fields.
 * unbind clears them. The one-argument constructor searches the window's decor view, so the
 * content layout must be set first.
 */
package com.hikvision.owner.function.realname;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.owner.R;

public class RealnameDetailActivity_ViewBinding implements Unbinder {
  private RealnameDetailActivity target;

  @UiThread
  public RealnameDetailActivity_ViewBinding(RealnameDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealnameDetailActivity_ViewBinding(RealnameDetailActivity target, View source) {
    this.target = target;

    // Throws with the quoted field name if the id is missing or the view is not a TextView.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RealnameDetailActivity target = this.target;
    // Nulling target first makes a second unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvNumber = null;
  }
}
