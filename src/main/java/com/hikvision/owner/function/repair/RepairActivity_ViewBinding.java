/*
 * Binds the views of the repair screen to fields of a RepairActivity and routes clicks on eleven
 * views to the activity's single onViewClicked handler. The constructor looks up each view by id
 * under a source view, casts it into the activity's field where one exists, and keeps its own
 * reference to every clickable view so that unbind can later detach the listeners. unbind may run
 * only once per binding: it clears the activity's view fields and the listeners, and a second call
 * throws.
 */
package com.hikvision.owner.function.repair;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hikvision.owner.R;

public class RepairActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private RepairActivity target;

  /**
   * Kept so unbind can remove the click listener; the activity's mRlImage1 field points to the
   * same view.
   */
  private View viewRepairImage1;

  private View viewRepairImage2;

  private View viewRepairImage3;

  private View viewRepairImagePlus;

  private View viewHouseNum;

  /**
   * This and the clickable views after it have no matching field on the activity, so these
   * references are the only handles the binding keeps to them.
   */
  private View viewRepairType;

  private View viewRepairTime;

  private View viewDeleteImage1;

  private View viewDeleteImage2;

  private View viewDeleteImage3;

  private View viewSubmit;

  /**
   * Binds against the activity's window decor view, so the layout must already be set on the
   * activity, or the required lookups below throw.
   */
  @UiThread
  public RepairActivity_ViewBinding(RepairActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: if an id is absent under source, findRequiredView throws and binding
   * stops partway, with the fields assigned before that point already set.
   */
  @UiThread
  public RepairActivity_ViewBinding(final RepairActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when the id is missing or the
    // view has the wrong type.
    view = Utils.findRequiredView(source, R.id.rl_repair_image_1, "field 'mRlImage1' and method 'onViewClicked'");
    // castView also checks that the view is a RelativeLayout and throws with the description if it
    // is not.
    target.mRlImage1 = Utils.castView(view, R.id.rl_repair_image_1, "field 'mRlImage1'", RelativeLayout.class);
    viewRepairImage1 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks; every listener here passes the
    // clicked view on, so onViewClicked can tell the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_repair_image_2, "field 'mRlImage2' and method 'onViewClicked'");
    target.mRlImage2 = Utils.castView(view, R.id.rl_repair_image_2, "field 'mRlImage2'", RelativeLayout.class);
    viewRepairImage2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_repair_image_3, "field 'mRlImage3' and method 'onViewClicked'");
    target.mRlImage3 = Utils.castView(view, R.id.rl_repair_image_3, "field 'mRlImage3'", RelativeLayout.class);
    viewRepairImage3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_repair_image_plus, "field 'mRlImagePlus' and method 'onViewClicked'");
    target.mRlImagePlus = Utils.castView(view, R.id.rl_repair_image_plus, "field 'mRlImagePlus'", RelativeLayout.class);
    viewRepairImagePlus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_house_num, "field 'mRlHouseNum' and method 'onViewClicked'");
    target.mRlHouseNum = Utils.castView(view, R.id.rl_house_num, "field 'mRlHouseNum'", RelativeLayout.class);
    viewHouseNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views get fields but no listeners: three image previews, three labels, the detail
    // length label and the detail input.
    target.mIvImage1 = Utils.findRequiredViewAsType(source, R.id.iv_image_1, "field 'mIvImage1'", ImageView.class);
    target.mIvImage2 = Utils.findRequiredViewAsType(source, R.id.iv_image_2, "field 'mIvImage2'", ImageView.class);
    target.mIvImage3 = Utils.findRequiredViewAsType(source, R.id.iv_image_3, "field 'mIvImage3'", ImageView.class);
    target.mTvSelectedType = Utils.findRequiredViewAsType(source, R.id.tv_selected_type, "field 'mTvSelectedType'", TextView.class);
    target.mTvHouseNum = Utils.findRequiredViewAsType(source, R.id.tv_house_num, "field 'mTvHouseNum'", TextView.class);
    target.mTvRepairTime = Utils.findRequiredViewAsType(source, R.id.tv_repair_time, "field 'mTvRepairTime'", TextView.class);
    target.mTvRepairDetailSize = Utils.findRequiredViewAsType(source, R.id.tv_repair_detail_size, "field 'mTvRepairDetailSize'", TextView.class);
    target.mEtRepairDetail = Utils.findRequiredViewAsType(source, R.id.et_repair_detail, "field 'mEtRepairDetail'", EditText.class);
    // From here on, views only get listeners, so the description names only the method.
    view = Utils.findRequiredView(source, R.id.rl_repair_type, "method 'onViewClicked'");
    viewRepairType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_repair_time, "method 'onViewClicked'");
    viewRepairTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_image_1, "method 'onViewClicked'");
    viewDeleteImage1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_image_2, "method 'onViewClicked'");
    viewDeleteImage2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_image_3, "method 'onViewClicked'");
    viewDeleteImage3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The submit button goes through the same shared handler as every other click.
    view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this implementation.
   */
  @Override
  @CallSuper
  public void unbind() {
    RepairActivity target = this.target;
    // The target was nulled on the first call, so a second call throws; each binding must be
    // paired with exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to views that belong to a screen being
    // torn down.
    target.mRlImage1 = null;
    target.mRlImage2 = null;
    target.mRlImage3 = null;
    target.mRlImagePlus = null;
    target.mRlHouseNum = null;
    target.mIvImage1 = null;
    target.mIvImage2 = null;
    target.mIvImage3 = null;
    target.mTvSelectedType = null;
    target.mTvHouseNum = null;
    target.mTvRepairTime = null;
    target.mTvRepairDetailSize = null;
    target.mEtRepairDetail = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // captures the target and would otherwise keep the activity reachable from its view.
    viewRepairImage1.setOnClickListener(null);
    viewRepairImage1 = null;
    viewRepairImage2.setOnClickListener(null);
    viewRepairImage2 = null;
    viewRepairImage3.setOnClickListener(null);
    viewRepairImage3 = null;
    viewRepairImagePlus.setOnClickListener(null);
    viewRepairImagePlus = null;
    viewHouseNum.setOnClickListener(null);
    viewHouseNum = null;
    viewRepairType.setOnClickListener(null);
    viewRepairType = null;
    viewRepairTime.setOnClickListener(null);
    viewRepairTime = null;
    viewDeleteImage1.setOnClickListener(null);
    viewDeleteImage1 = null;
    viewDeleteImage2.setOnClickListener(null);
    viewDeleteImage2 = null;
    viewDeleteImage3.setOnClickListener(null);
    viewDeleteImage3 = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
