/*
 * Binds HouseChoiceActivity's views. The constructor looks up the SelectView and puts a debounced
 * click listener on the search row, which forwards to onViewClicked. unbind clears both, so the
 * activity no longer holds the views.
 */
package com.hikvision.owner.function.addpeople.choicehouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hikvision.owner.R;
import com.hikvision.owner.function.addpeople.widget.SelectView;

public class HouseChoiceActivity_ViewBinding implements Unbinder {
  private HouseChoiceActivity target;

  private View viewSearchHouse;

  @UiThread
  public HouseChoiceActivity_ViewBinding(HouseChoiceActivity target) {
    // With no explicit root, the window's decor view is searched, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseChoiceActivity_ViewBinding(final HouseChoiceActivity target, View source) {
    this.target = target;

    View view;
    target.mSelectView = Utils.findRequiredViewAsType(source, R.id.v_select_view, "field 'mSelectView'", SelectView.class);
    view = Utils.findRequiredView(source, R.id.ll_search_house, "method 'onViewClicked'");
    viewSearchHouse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseChoiceActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSelectView = null;

    viewSearchHouse.setOnClickListener(null);
    viewSearchHouse = null;
  }
}
