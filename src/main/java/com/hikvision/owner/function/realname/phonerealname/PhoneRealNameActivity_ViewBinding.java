/*
 * Connects PhoneRealNameActivity's fields to views in a layout and sends clicks on the submit
 * button and the ID-card entry to onViewClicked. The constructor looks up each required view by
 * id, and unbind undoes all of it, and it can run only once.
 */
package com.hikvision.owner.function.realname.phonerealname;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hikvision.owner.R;

public class PhoneRealNameActivity_ViewBinding implements Unbinder {
  private PhoneRealNameActivity target;

  private View idCardView;
  private View submitView;

  @UiThread public PhoneRealNameActivity_ViewBinding(PhoneRealNameActivity target) {
    // The window's decor view serves as the root for every lookup by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneRealNameActivity_ViewBinding(final PhoneRealNameActivity target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", EditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_idcard, "field 'tvIdCard' and method 'onViewClicked'");
    target.tvIdCard = Utils.castView(view, R.id.tv_idcard, "field 'tvIdCard'", TextView.class);
    // Kept so that unbind can later detach this view's listener.
    idCardView = view;
    // Both listeners pass the clicked view to onViewClicked, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit button binds no field, only the click handler.
    view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override @CallSuper public void unbind() {
    PhoneRealNameActivity target = this.target;
    // A second unbind fails, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPhone = null;
    target.tvIdCard = null;

    // Clearing the listeners stops the views from keeping the activity reachable.
    idCardView.setOnClickListener(null);
    idCardView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
