/*
 * Binds twenty-four RealnameAddActivity fields to views looked up by id under a root view: the
 * toolbar, the front and back ID card images, the name, sex, birthday and certificate number
 * inputs with their row layouts, the submit button, and the front and back result areas. unbind
 * sets every one of those fields back to null. The one-argument constructor searches the activity
 * window's decor view, so it needs the content layout to be set first.
 */
package com.hikvision.owner.function.realname;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.commonlib.widget.edittext.ClearEditText;
import com.hikvision.owner.R;

public class RealnameAddActivity_ViewBinding implements Unbinder {
  private RealnameAddActivity target;

  @UiThread
  public RealnameAddActivity_ViewBinding(RealnameAddActivity target) {
    // Passing the decor view lets lookups reach every id inside the content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealnameAddActivity_ViewBinding(RealnameAddActivity target, View source) {
    this.target = target;

    // Toolbar parts are bound one by one, and the toolbar itself is bound as mToolbar. Each lookup
    // throws if its id is absent from the layout or the view has another type; the quoted field
    // name identifies the field in that error.
    target.toolbarLeft = Utils.findRequiredViewAsType(source, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
    target.toolbarCenter = Utils.findRequiredViewAsType(source, R.id.toolbar_center, "field 'toolbarCenter'", TextView.class);
    target.toolbarDown = Utils.findRequiredViewAsType(source, R.id.toolbar_down, "field 'toolbarDown'", ImageView.class);
    target.toolbarRight = Utils.findRequiredViewAsType(source, R.id.toolbar_right, "field 'toolbarRight'", ImageView.class);
    target.toolbarRightTv = Utils.findRequiredViewAsType(source, R.id.toolbar_right_tv, "field 'toolbarRightTv'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    // Two image views for the front and back of the ID card.
    target.ivFrontIDCard = Utils.findRequiredViewAsType(source, R.id.ivFrontIDCard, "field 'ivFrontIDCard'", ImageView.class);
    target.ivBackIDCard = Utils.findRequiredViewAsType(source, R.id.ivBackIDCard, "field 'ivBackIDCard'", ImageView.class);
    // Each input field is a ClearEditText. The sex, birthday and certificate number inputs are
    // bound separately from their RelativeLayout rows, so a row can be changed apart from its
    // input.
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", ClearEditText.class);
    target.edtSex = Utils.findRequiredViewAsType(source, R.id.edtSex, "field 'edtSex'", ClearEditText.class);
    target.rlSex = Utils.findRequiredViewAsType(source, R.id.rl_sex, "field 'rlSex'", RelativeLayout.class);
    target.edtBirthday = Utils.findRequiredViewAsType(source, R.id.edtBirthday, "field 'edtBirthday'", ClearEditText.class);
    target.rlBirthday = Utils.findRequiredViewAsType(source, R.id.rl_birthday, "field 'rlBirthday'", RelativeLayout.class);
    target.etCertNumber = Utils.findRequiredViewAsType(source, R.id.et_cert_number, "field 'etCertNumber'", ClearEditText.class);
    target.rlCertNumber = Utils.findRequiredViewAsType(source, R.id.rl_cert_number, "field 'rlCertNumber'", RelativeLayout.class);
    // Submit button of the form.
    target.realNameSubmit = Utils.findRequiredViewAsType(source, R.id.real_name_submit, "field 'realNameSubmit'", Button.class);
    // Front and back containers, followed by the label and result icon of each side, and the
    // tv_other text view.
    target.llFront = Utils.findRequiredViewAsType(source, R.id.llFront, "field 'llFront'", LinearLayout.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.llBack, "field 'llBack'", LinearLayout.class);
    target.rlBlack = Utils.findRequiredViewAsType(source, R.id.rlBlack, "field 'rlBlack'", RelativeLayout.class);
    target.tvFront = Utils.findRequiredViewAsType(source, R.id.tvFront, "field 'tvFront'", TextView.class);
    target.ivResultFront = Utils.findRequiredViewAsType(source, R.id.ivResultFront, "field 'ivResultFront'", ImageView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tvBack, "field 'tvBack'", TextView.class);
    target.ivResultBack = Utils.findRequiredViewAsType(source, R.id.ivResultBack, "field 'ivResultBack'", ImageView.class);
    target.tvOther = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tvOther'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RealnameAddActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the same order they were bound, which helps keep the two lists in step
    // when a view is added or removed.
    target.toolbarLeft = null;
    target.toolbarCenter = null;
    target.toolbarDown = null;
    target.toolbarRight = null;
    target.toolbarRightTv = null;
    target.mToolbar = null;
    target.ivFrontIDCard = null;
    target.ivBackIDCard = null;
    target.editName = null;
    target.edtSex = null;
    target.rlSex = null;
    target.edtBirthday = null;
    target.rlBirthday = null;
    target.etCertNumber = null;
    target.rlCertNumber = null;
    target.realNameSubmit = null;
    target.llFront = null;
    target.llBack = null;
    target.rlBlack = null;
    target.tvFront = null;
    target.ivResultFront = null;
    target.tvBack = null;
    target.ivResultBack = null;
    target.tvOther = null;
  }
}
