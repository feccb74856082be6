/*
 * Binds VisitActivity's layout views into its fields and routes clicks on the add-house button,
 * the add-visit button and the add-visit icon to onViewClick; unbind reverses all of this.
 */
package com.hikvision.owner.function.visit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hikvision.owner.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class VisitActivity_ViewBinding implements Unbinder {
  private VisitActivity target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners after the
   * activity's fields are cleared.
   */
  private View addHouseView;

  private View addVisitView;

  private View addVisitImageView;

  @UiThread
  public VisitActivity_ViewBinding(VisitActivity target) {
    // Convenience form that searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisitActivity_ViewBinding(final VisitActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or has the wrong view type,
    // and names the field in the message.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.visit_list, "field 'listview'", SwipeMenuRecyclerView.class);
    target.emptyHouseView_ll = Utils.findRequiredViewAsType(source, R.id.empty_house, "field 'emptyHouseView_ll'", LinearLayout.class);
    target.emptyVisitView_ll = Utils.findRequiredViewAsType(source, R.id.empty_visit, "field 'emptyVisitView_ll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.add_house, "field 'addHouse_btn' and method 'onViewClick'");
    target.addHouse_btn = Utils.castView(view, R.id.add_house, "field 'addHouse_btn'", Button.class);
    addHouseView = view;
    // ButterKnife's debouncing listener ignores further clicks until the pending one has been
    // handled on the main thread, so a quick double tap starts only one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_visit, "field 'addVisit_btn' and method 'onViewClick'");
    target.addVisit_btn = Utils.castView(view, R.id.add_visit, "field 'addVisit_btn'", Button.class);
    addVisitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addvisit, "field 'addVisit_imv' and method 'onViewClick'");
    target.addVisit_imv = Utils.castView(view, R.id.addvisit, "field 'addVisit_imv'", ImageView.class);
    addVisitImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitActivity target = this.target;
    // A second unbind fails at once; target is cleared first so that this check catches it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.toolbar = null;
    target.listview = null;
    target.emptyHouseView_ll = null;
    target.emptyVisitView_ll = null;
    target.addHouse_btn = null;
    target.addVisit_btn = null;
    target.addVisit_imv = null;

    // Removing the listeners stops these views from keeping a reference to the activity through
    // the click callbacks.
    addHouseView.setOnClickListener(null);
    addHouseView = null;
    addVisitView.setOnClickListener(null);
    addVisitView = null;
    addVisitImageView.setOnClickListener(null);
    addVisitImageView = null;
  }
}
