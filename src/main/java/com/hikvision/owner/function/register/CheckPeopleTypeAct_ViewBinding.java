/*
 * Connects CheckPeopleTypeAct's fields to views in a layout and sends clicks on its three rows to
 * the matching handlers. The constructor looks up each view, fails if any is missing or of the
 * wrong type, and keeps each clickable row so that unbind can detach it. Unbind clears the
 * target's fields and listeners, and it can run only once.
 */
package com.hikvision.owner.function.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hikvision.owner.R;

public class CheckPeopleTypeAct_ViewBinding implements Unbinder {
  private CheckPeopleTypeAct target;

  private View rlAccountView;
  private View rlNameView;
  private View rlSexView;

  @UiThread public CheckPeopleTypeAct_ViewBinding(CheckPeopleTypeAct target) {
    // The window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckPeopleTypeAct_ViewBinding(final CheckPeopleTypeAct target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
    // Each row is first found as a plain View so it can carry a listener, then cast to
    // RelativeLayout for its field.
    view = Utils.findRequiredView(source, R.id.rl_account, "field 'R1' and method 'onR1Clicked'");
    target.R1 = Utils.castView(view, R.id.rl_account, "field 'R1'", RelativeLayout.class);
    // Kept so that unbind can clear this listener even after the target's field has been set to
    // null.
    rlAccountView = view;
    // The debouncing listener sends the click to a handler that takes no arguments, so the clicked
    // view is not passed along.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onR1Clicked();
      }
    });
    target.image2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'image2'", ImageView.class);
    // The rl_name row fills field R2 and calls onR2Clicked.
    view = Utils.findRequiredView(source, R.id.rl_name, "field 'R2' and method 'onR2Clicked'");
    target.R2 = Utils.castView(view, R.id.rl_name, "field 'R2'", RelativeLayout.class);
    rlNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onR2Clicked();
      }
    });
    target.image3 = Utils.findRequiredViewAsType(source, R.id.image3, "field 'image3'", ImageView.class);
    // The rl_sex row fills field R3 and calls onR3Clicked.
    view = Utils.findRequiredView(source, R.id.rl_sex, "field 'R3' and method 'onR3Clicked'");
    target.R3 = Utils.castView(view, R.id.rl_sex, "field 'R3'", RelativeLayout.class);
    rlSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onR3Clicked();
      }
    });
  }

  @Override @CallSuper public void unbind() {
    CheckPeopleTypeAct target = this.target;
    // Calling unbind a second time throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so the state already shows the bindings are gone while
    // they are being torn down.
    this.target = null;

    target.title = null;
    target.toolbar = null;
    target.image1 = null;
    target.R1 = null;
    target.image2 = null;
    target.R2 = null;
    target.image3 = null;
    target.R3 = null;

    // Removing each listener stops the views from holding on to the activity.
    rlAccountView.setOnClickListener(null);
    rlAccountView = null;
    rlNameView.setOnClickListener(null);
    rlNameView = null;
    rlSexView.setOnClickListener(null);
    rlSexView = null;
  }
}
