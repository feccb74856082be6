/*
 * Connects ChangeInfoGongAct to its layout. It assigns each annotated view field from the given
 * root. It also wires four clickable views (the toolbar's right icon, the two sex rows and the
 * change-phone text) to their handler methods through debouncing click listeners. Those four views
 * are also kept in fields of their own, because unbind must remove their listeners after it has
 * cleared the activity's fields. unbind nulls every reference, so the binding no longer keeps the
 * activity or its views reachable.
 */
package com.hikvision.owner.function.userinfo.changeuserinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hikvision.commonlib.widget.edittext.ClearEditText;
import com.hikvision.owner.R;

public class ChangeInfoGongAct_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks a repeated unbind.
   */
  private ChangeInfoGongAct target;

  private View toolbarRightView;

  private View sexNanView;

  private View sexNvView;

  private View changePhoneView;

  @UiThread
  public ChangeInfoGongAct_ViewBinding(ChangeInfoGongAct target) {
    // Looks views up from the decor view, so this must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeInfoGongAct_ViewBinding(final ChangeInfoGongAct target, View source) {
    this.target = target;

    View view;
    target.alarmTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'alarmTitle'", TextView.class);
    // One lookup serves both the field and the click handler. castView then checks that the view
    // is an ImageView and throws with this description on a mismatch.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_right, "field 'imageView2' and method 'onImageView2Clicked'");
    target.imageView2 = Utils.castView(view, R.id.iv_toolbar_right, "field 'imageView2'", ImageView.class);
    toolbarRightView = view;
    // Debouncing ignores rapid repeat clicks, so a quick double tap does not validate, post and
    // finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageView2Clicked();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", ClearEditText.class);
    target.REdit = Utils.findRequiredViewAsType(source, R.id.R_edit, "field 'REdit'", RelativeLayout.class);
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.sex_nan, "field 'sexNan' and method 'onSexNanClicked'");
    target.sexNan = Utils.castView(view, R.id.sex_nan, "field 'sexNan'", RelativeLayout.class);
    sexNanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSexNanClicked();
      }
    });
    target.image2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'image2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.sex_nv, "field 'sexNv' and method 'onSexNvClicked'");
    target.sexNv = Utils.castView(view, R.id.sex_nv, "field 'sexNv'", RelativeLayout.class);
    sexNvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSexNvClicked();
      }
    });
    target.LSex = Utils.findRequiredViewAsType(source, R.id.L_sex, "field 'LSex'", LinearLayout.class);
    target.changePhoneText = Utils.findRequiredViewAsType(source, R.id.change_phone_text, "field 'changePhoneText'", TextView.class);
    // If R.id.changePhone is missing from the layout, findRequiredView throws with this
    // description, naming both the field and the method.
    view = Utils.findRequiredView(source, R.id.changePhone, "field 'changePhone' and method 'onChangePhoneClicked'");
    target.changePhone = Utils.castView(view, R.id.changePhone, "field 'changePhone'", TextView.class);
    changePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangePhoneClicked();
      }
    });
    target.RPhone = Utils.findRequiredViewAsType(source, R.id.R_phone, "field 'RPhone'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeInfoGongAct target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.alarmTitle = null;
    target.imageView2 = null;
    target.toolbar = null;
    target.edit = null;
    target.REdit = null;
    target.image1 = null;
    target.sexNan = null;
    target.image2 = null;
    target.sexNv = null;
    target.LSex = null;
    target.changePhoneText = null;
    target.changePhone = null;
    target.RPhone = null;

    // Listeners are removed through the kept views, because the activity's fields were already
    // nulled above.
    toolbarRightView.setOnClickListener(null);
    toolbarRightView = null;
    sexNanView.setOnClickListener(null);
    sexNanView = null;
    sexNvView.setOnClickListener(null);
    sexNvView = null;
    changePhoneView.setOnClickListener(null);
    changePhoneView = null;
  }
}
