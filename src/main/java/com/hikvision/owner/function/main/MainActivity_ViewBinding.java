/*
 * Binds MainActivity's layout to its fields and routes clicks on the home view, the me view and
 * the open-door image to target.onViewClicked. The constructor fills the target's fields and keeps
 * each clicked view. unbind uses those views to detach their listeners and then nulls every
 * reference; it may run only once.
 */
package com.hikvision.owner.function.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hikvision.owner.R;
import com.hikvision.owner.function.main.home.widget.GuideView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View mainHomeView;
  private View mainMeView;
  private View openDoorView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches from the window's decor view, so the whole activity layout is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is missing from the layout,
    // instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.main_home, "field 'mainHome' and method 'onViewClicked'");
    target.mainHome = Utils.castView(view, R.id.main_home, "field 'mainHome'", LinearLayout.class);
    mainHomeView = view;
    // DebouncingOnClickListener ignores further clicks until the reset it posts to the main thread
    // runs, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_me, "field 'mainMe' and method 'onViewClicked'");
    target.mainMe = Utils.castView(view, R.id.main_me, "field 'mainMe'", LinearLayout.class);
    mainMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.downLoadView = Utils.findRequiredView(source, R.id.downloadView, "field 'downLoadView'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.download_progress, "field 'progressBar'", ProgressBar.class);
    target.progressNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'progressNumber'", TextView.class);
    target.mViewGuide = Utils.findRequiredViewAsType(source, R.id.v_guide, "field 'mViewGuide'", GuideView.class);
    // The open-door image has no field; only its view is kept, so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.imv_opendoor, "method 'onViewClicked'");
    openDoorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, since target is cleared before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainHome = null;
    target.mainMe = null;
    target.downLoadView = null;
    target.progressBar = null;
    target.progressNumber = null;
    target.mViewGuide = null;

    mainHomeView.setOnClickListener(null);
    mainHomeView = null;
    mainMeView.setOnClickListener(null);
    mainMeView = null;
    openDoorView.setOnClickListener(null);
    openDoorView = null;
  }
}
