/*
 * Connects CheckBuildActivity's view fields to views in its layout and routes clicks on the cancel
 * view to onViewClicked. The constructor must run after the content view is set, because each
 * lookup requires its view to exist. unbind reverses the work and may run only once.
 */
package com.hikvision.owner.function.register.checkbuild;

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

public class CheckBuildActivity_ViewBinding implements Unbinder {
  private CheckBuildActivity target;

  /**
   * Kept so unbind can detach the click listener installed on it.
   */
  private View cancelView;

  @UiThread
  public CheckBuildActivity_ViewBinding(CheckBuildActivity target) {
    // The one-argument form searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckBuildActivity_ViewBinding(final CheckBuildActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.selectArea = Utils.findRequiredViewAsType(source, R.id.selectArea, "field 'selectArea'", ClearEditText.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.tv_nodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tv_nodata'", TextView.class);
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
    target.l1 = Utils.findRequiredViewAsType(source, R.id.l1, "field 'l1'", LinearLayout.class);
    // Cancel is looked up once and used both for its field and for the click listener.
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    cancelView = view;
    // The debouncing listener drops a tap that arrives while an earlier one is still being
    // handled, so onViewClicked does not run twice for a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckBuildActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.selectArea = null;
    target.listView = null;
    target.tv_nodata = null;
    target.image1 = null;
    target.l1 = null;
    target.cancel = null;

    // Removing the listener drops the reference it holds to the activity.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
