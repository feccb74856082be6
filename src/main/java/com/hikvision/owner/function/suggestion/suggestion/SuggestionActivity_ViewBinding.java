/*
 * Connects SuggestionActivity's annotated fields and click handlers to the views under a root
 * view. The constructor finds each required view by id, casts and assigns it, then wires img0 to
 * img2 to onViewClicked and submit to onSubmitClick through debouncing listeners. The four view
 * references are kept so unbind can remove those listeners. unbind works once; it clears the
 * target's fields and listeners, and a second call throws.
 */
package com.hikvision.owner.function.suggestion.suggestion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hikvision.owner.R;

public class SuggestionActivity_ViewBinding implements Unbinder {

  private SuggestionActivity target;

  private View img0View;

  private View img1View;

  private View img2View;

  private View submitView;

  @UiThread
  public SuggestionActivity_ViewBinding(SuggestionActivity target) {
    // Binds against the window's decor view, so the content view must already be set; onCreate
    // calls setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuggestionActivity_ViewBinding(final SuggestionActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field description when the id is absent from the layout.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.suggestionEt = Utils.findRequiredViewAsType(source, R.id.suggestion_et, "field 'suggestionEt'", EditText.class);
    target.textSize = Utils.findRequiredViewAsType(source, R.id.text_size, "field 'textSize'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img0, "field 'img0' and method 'onViewClicked'");
    target.img0 = Utils.castView(view, R.id.img0, "field 'img0'", ImageView.class);
    img0View = view;
    // The debouncing listener turns rapid repeated taps into a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img1, "field 'img1' and method 'onViewClicked'");
    target.img1 = Utils.castView(view, R.id.img1, "field 'img1'", ImageView.class);
    img1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img2, "field 'img2' and method 'onViewClicked'");
    target.img2 = Utils.castView(view, R.id.img2, "field 'img2'", ImageView.class);
    img2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onSubmitClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestionActivity target = this.target;
    // target is nulled first, so a second unbind fails here instead of touching fields that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.toolbar = null;
    target.suggestionEt = null;
    target.textSize = null;
    target.img0 = null;
    target.img1 = null;
    target.img2 = null;
    target.submit = null;

    // Removing the listeners drops each view's reference back to the activity.
    img0View.setOnClickListener(null);
    img0View = null;
    img1View.setOnClickListener(null);
    img1View = null;
    img2View.setOnClickListener(null);
    img2View = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
