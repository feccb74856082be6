/*
 * Looks up SelectTypeActivity's views by id, stores them in its fields and sends clicks on the
 * room row and the next-step button to onViewClicked; unbind undoes this. The two clickable views
 * are kept in fields so unbind can remove their listeners after clearing the target's references.
 */
package com.hikvision.owner.function.suggestion.selecttype;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hikvision.owner.R;

public class SelectTypeActivity_ViewBinding implements Unbinder {
  private SelectTypeActivity target;

  private View roomInfoLayoutView;

  private View nextStepView;

  @UiThread
  public SelectTypeActivity_ViewBinding(SelectTypeActivity target) {
    // Looking up ids from the window's decor view covers the layout set by setContentView, so
    // binding has to follow that call.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectTypeActivity_ViewBinding(final SelectTypeActivity target, View source) {
    this.target = target;

    View view;
    target.namePhone = Utils.findRequiredViewAsType(source, R.id.name_phone, "field 'namePhone'", TextView.class);
    // findRequiredView fails when the id is absent, and the description names the field and method
    // involved.
    view = Utils.findRequiredView(source, R.id.roominfo_ll, "field 'roominfo_ll' and method 'onViewClicked'");
    target.roominfo_ll = Utils.castView(view, R.id.roominfo_ll, "field 'roominfo_ll'", LinearLayout.class);
    roomInfoLayoutView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.roominfo = Utils.findRequiredViewAsType(source, R.id.roominfo, "field 'roominfo'", TextView.class);
    target.radiogroupChoosetype = Utils.findRequiredViewAsType(source, R.id.radiogroup_choosetype, "field 'radiogroupChoosetype'", RadioGroup.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.nextstep, "method 'onViewClicked'");
    nextStepView = view;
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
    SelectTypeActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.namePhone = null;
    target.roominfo_ll = null;
    target.roominfo = null;
    target.radiogroupChoosetype = null;
    target.toolbar = null;

    // Removing the listeners drops the views' references back to the activity.
    roomInfoLayoutView.setOnClickListener(null);
    roomInfoLayoutView = null;
    nextStepView.setOnClickListener(null);
    nextStepView = null;
  }
}
