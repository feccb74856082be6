/*
 * Wires ImageViewDetailActivity's bound fields and click handlers to views in its layout. The
 * constructor looks up each view by id and fails if a required one is missing. It routes clicks on
 * the delete and back views to onViewClicked through debouncing listeners. unbind clears the
 * fields and listeners, and it can be called only once.
 */
package com.hikvision.owner.function.suggestion.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hikvision.owner.R;

public class ImageViewDetailActivity_ViewBinding implements Unbinder {
  private ImageViewDetailActivity target;

  private View delImgView;

  private View backView;

  @UiThread
  public ImageViewDetailActivity_ViewBinding(ImageViewDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageViewDetailActivity_ViewBinding(final ImageViewDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type; the
    // description string names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.image_view_title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.del_img, "field 'delImg' and method 'onViewClicked'");
    target.delImg = Utils.castView(view, R.id.del_img, "field 'delImg'", ImageView.class);
    delImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.images_viewpager, "field 'viewpager'", ViewPager.class);
    // The back view is looked up only for its click handler; it has no field in the activity.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageViewDetailActivity target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.delImg = null;
    target.toolbar = null;
    target.viewpager = null;

    // Both listener views are kept in fields so their click listeners can be removed here.
    delImgView.setOnClickListener(null);
    delImgView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
