/*
 * Connects CheckCommunityActivity's view fields to the inflated layout and the cancel view's
 * clicks to onViewClicked, then undoes both in unbind. Construction must follow setContentView,
 * since every lookup needs its id in the view tree.
 */
package com.hikvision.owner.function.register.checkcommunity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hikvision.commonlib.widget.edittext.ClearEditText;
import com.hikvision.owner.R;

public class CheckCommunityActivity_ViewBinding implements Unbinder {
  private CheckCommunityActivity target;

  private View cancelView;

  @UiThread
  public CheckCommunityActivity_ViewBinding(CheckCommunityActivity target) {
    // The one-argument form searches the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckCommunityActivity_ViewBinding(final CheckCommunityActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a wrong view type makes binding fail, and the
    // quoted text names the field.
    target.selectArea = Utils.findRequiredViewAsType(source, R.id.selectArea, "field 'selectArea'", ClearEditText.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", TextView.class);
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
    target.l1 = Utils.findRequiredViewAsType(source, R.id.l1, "field 'l1'", LinearLayout.class);
    View view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    // The cancel view is kept so unbind can detach its listener later.
    cancelView = view;
    // The debouncing listener drops repeat taps that arrive in quick succession, so a fast double
    // tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    CheckCommunityActivity target = this.target;
    // A second unbind throws; target is cleared first so that this check holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectArea = null;
    target.listView = null;
    target.nodata = null;
    target.image1 = null;
    target.l1 = null;
    target.cancel = null;
    target.toolbar = null;

    // Removing the listener drops the view's reference back to the activity.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
