/*
 * Connects AddDeviceActivity's four annotated fields to their layout views by id and routes clicks
 * on the room row and the submit button to onViewClicked; unbind undoes both. Each lookup fails
 * with an error naming the field or method if its view is missing or of the wrong type, so the
 * layout ids must match.
 */
package com.hikvision.owner.function.lock.device.add;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hikvision.owner.R;

public class AddDeviceActivity_ViewBinding implements Unbinder {
  private AddDeviceActivity target;

  private View viewHouseChoice;

  private View viewSubmit;

  @UiThread
  public AddDeviceActivity_ViewBinding(AddDeviceActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDeviceActivity_ViewBinding(final AddDeviceActivity target, View source) {
    this.target = target;

    View view;
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtMode = Utils.findRequiredViewAsType(source, R.id.et_device_model, "field 'mEtMode'", EditText.class);
    target.mTvHouseChoice = Utils.findRequiredViewAsType(source, R.id.tv_house_choice, "field 'mTvHouseChoice'", TextView.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_house_choice, "method 'onViewClicked'");
    viewHouseChoice = view;
    // DebouncingOnClickListener drops rapid repeat taps, which guards against a quick double tap
    // firing onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDeviceActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtName = null;
    target.mEtMode = null;
    target.mTvHouseChoice = null;
    target.mEtCode = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it reachable.
    viewHouseChoice.setOnClickListener(null);
    viewHouseChoice = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
