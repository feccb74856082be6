/*
 * ButterKnife binding for StartAct: it finds the animation view and the start button in a root
 * view, assigns them to the activity's fields, and routes button clicks to onViewClick through a
 * debouncing listener. unbind clears those fields and the listener, and may be called only once.
 */
package com.hikvision.owner.function.start;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.hikvision.owner.R;

public class StartAct_ViewBinding implements Unbinder {
  private StartAct target;

  private View startButtonView;

  @UiThread
  public StartAct_ViewBinding(StartAct target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartAct_ViewBinding(final StartAct target, View source) {
    this.target = target;

    View view;
    target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'lottieAnimationView'", LottieAnimationView.class);
    // The description string names both the field and the click method, so a missing view id fails
    // with a message naming what needed it.
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'start_btn' and method 'onViewClick'");
    target.start_btn = Utils.castView(view, R.id.btn_start, "field 'start_btn'", ImageButton.class);
    // Kept so unbind can remove the click listener.
    startButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StartAct target = this.target;
    // target is nulled below, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lottieAnimationView = null;
    target.start_btn = null;

    startButtonView.setOnClickListener(null);
    startButtonView = null;
  }
}
