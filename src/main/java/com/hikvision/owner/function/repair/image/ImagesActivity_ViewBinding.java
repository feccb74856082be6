/*
 * Connects ImagesActivity's annotated fields and its click handler to views found in the window's
 * decor view. The back and delete icons route clicks to onViewClicked through debouncing
 * listeners, while the pager and dot container are assigned directly. The two clickable views are
 * kept so unbind can detach their listeners along with clearing the fields; a second unbind
 * throws.
 */
package com.hikvision.owner.function.repair.image;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hikvision.owner.R;

public class ImagesActivity_ViewBinding implements Unbinder {
  private ImagesActivity target;

  private View viewLeftBack;

  private View viewDeleteImage;

  @UiThread
  public ImagesActivity_ViewBinding(ImagesActivity target) {
    // Searches the whole window, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImagesActivity_ViewBinding(final ImagesActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.iv_left_back, "field 'mIvLeftBack' and method 'onViewClicked'");
    target.mIvLeftBack = Utils.castView(view, R.id.iv_left_back, "field 'mIvLeftBack'", ImageView.class);
    viewLeftBack = view;
    // The debouncing listener ignores further clicks until the current one has been dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_image, "field 'mIvDeleteImage' and method 'onViewClicked'");
    target.mIvDeleteImage = Utils.castView(view, R.id.iv_delete_image, "field 'mIvDeleteImage'", ImageView.class);
    viewDeleteImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mVpImage = Utils.findRequiredViewAsType(source, R.id.vp_image, "field 'mVpImage'", ViewPager.class);
    target.mLlDotHorizontal = Utils.findRequiredViewAsType(source, R.id.ll_dot_horizontal, "field 'mLlDotHorizontal'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImagesActivity target = this.target;
    // A null target means unbind already ran, so a second call fails loudly instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLeftBack = null;
    target.mIvDeleteImage = null;
    target.mVpImage = null;
    target.mLlDotHorizontal = null;

    viewLeftBack.setOnClickListener(null);
    viewLeftBack = null;
    viewDeleteImage.setOnClickListener(null);
    viewDeleteImage = null;
  }
}
