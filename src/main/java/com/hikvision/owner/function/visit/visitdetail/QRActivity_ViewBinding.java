/*
 * Connects QRActivity's view fields to views found by id and routes clicks on the save and share
 * buttons into onViewClick. The constructor fills every field from a source view, by default the
 * window's decor view; unbind nulls those fields, detaches both click listeners and can run only
 * once per binding.
 */
package com.hikvision.owner.function.visit.visitdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hikvision.owner.R;

public class QRActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it, which is how a second unbind is detected.
   */
  private QRActivity target;

  /**
   * Kept only so unbind can remove the click listener from the save button.
   */
  private View saveView;

  private View shareView;

  @UiThread
  public QRActivity_ViewBinding(QRActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QRActivity_ViewBinding(final QRActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.roominfo = Utils.findRequiredViewAsType(source, R.id.roominfo, "field 'roominfo'", TextView.class);
    target.timeinfo = Utils.findRequiredViewAsType(source, R.id.timeinfo, "field 'timeinfo'", TextView.class);
    // findRequiredView throws when the id is absent from the source, so a layout without the save
    // button fails at bind time rather than on click.
    view = Utils.findRequiredView(source, R.id.save, "field 'savepic' and method 'onViewClick'");
    target.savepic = Utils.castView(view, R.id.save, "field 'savepic'", Button.class);
    saveView = view;
    // The debouncing listener collapses rapid repeated taps into a single onViewClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "field 'share_Btn' and method 'onViewClick'");
    target.share_Btn = Utils.castView(view, R.id.share, "field 'share_Btn'", Button.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.qrcodeImv = Utils.findRequiredViewAsType(source, R.id.qrcode_imv, "field 'qrcodeImv'", ImageViewWH.class);
    target.rl_tosave = Utils.findRequiredViewAsType(source, R.id.rl_tosave, "field 'rl_tosave'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QRActivity target = this.target;
    // A second unbind throws instead of silently running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.roominfo = null;
    target.timeinfo = null;
    target.savepic = null;
    target.share_Btn = null;
    target.qrcodeImv = null;
    target.rl_tosave = null;

    saveView.setOnClickListener(null);
    saveView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
