/*
 * Fills RepairDetailActivity's @BindView fields from a view tree and routes taps on four views to
 * its onViewClicked, then undoes both in unbind. The constructor looks up each view by id, failing
 * if one is missing or of the wrong type. It keeps the clickable views in fields so unbind can
 * clear their listeners. unbind may run once: it nulls the activity's view fields, removes the
 * listeners and drops its own references.
 */
package com.hikvision.owner.function.repair.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hikvision.owner.R;

public class RepairDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind, which is how a second unbind call is detected.
   */
  private RepairDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View statusDetailView;

  private View repairImage1View;

  private View repairImage2View;

  private View repairImage3View;

  @UiThread
  public RepairDetailActivity_ViewBinding(RepairDetailActivity target) {
    // Uses the window's decor view as the root, so views anywhere in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepairDetailActivity_ViewBinding(final RepairDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mIvRepairStatus = Utils.findRequiredViewAsType(source, R.id.iv_repair_order_status, "field 'mIvRepairStatus'", ImageView.class);
    target.mTvRepairStatus = Utils.findRequiredViewAsType(source, R.id.tv_repair_order_status, "field 'mTvRepairStatus'", TextView.class);
    // One lookup serves both the field and the click handler, so it is fetched as a plain View and
    // cast separately; the message names both users for the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_repair_order_status_detail, "field 'mTvRepairStatusDetail' and method 'onViewClicked'");
    target.mTvRepairStatusDetail = Utils.castView(view, R.id.tv_repair_order_status_detail, "field 'mTvRepairStatusDetail'", TextView.class);
    statusDetailView = view;
    // DebouncingOnClickListener ignores clicks repeated in quick succession, then forwards to
    // onViewClicked, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvRepairType = Utils.findRequiredViewAsType(source, R.id.tv_repair_type, "field 'mTvRepairType'", TextView.class);
    target.mTvRepairTime = Utils.findRequiredViewAsType(source, R.id.tv_repair_time, "field 'mTvRepairTime'", TextView.class);
    target.mTvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'mTvOrderNum'", TextView.class);
    target.mTvOrderRepairPeople = Utils.findRequiredViewAsType(source, R.id.tv_order_repair_people, "field 'mTvOrderRepairPeople'", TextView.class);
    target.mTvOrderCreateNum = Utils.findRequiredViewAsType(source, R.id.tv_order_crete_time, "field 'mTvOrderCreateNum'", TextView.class);
    target.mTvOrderHandleNum = Utils.findRequiredViewAsType(source, R.id.tv_order_handle_time, "field 'mTvOrderHandleNum'", TextView.class);
    target.mTvOrderFinishNum = Utils.findRequiredViewAsType(source, R.id.tv_order_finish_time, "field 'mTvOrderFinishNum'", TextView.class);
    target.mTvRepairDetail = Utils.findRequiredViewAsType(source, R.id.tv_repair_detail, "field 'mTvRepairDetail'", TextView.class);
    target.mRlImagePicture = Utils.findRequiredViewAsType(source, R.id.rl_image_picture, "field 'mRlImagePicture'", RelativeLayout.class);
    // The three image containers get the same treatment as the status detail line: bound, stored
    // and routed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_repair_image_1, "field 'mRlRepairImage1' and method 'onViewClicked'");
    target.mRlRepairImage1 = Utils.castView(view, R.id.rl_repair_image_1, "field 'mRlRepairImage1'", RelativeLayout.class);
    repairImage1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_repair_image_2, "field 'mRlRepairImage2' and method 'onViewClicked'");
    target.mRlRepairImage2 = Utils.castView(view, R.id.rl_repair_image_2, "field 'mRlRepairImage2'", RelativeLayout.class);
    repairImage2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_repair_image_3, "field 'mRlRepairImage3' and method 'onViewClicked'");
    target.mRlRepairImage3 = Utils.castView(view, R.id.rl_repair_image_3, "field 'mRlRepairImage3'", RelativeLayout.class);
    repairImage3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvRepairImage1 = Utils.findRequiredViewAsType(source, R.id.iv_repair_image_1, "field 'mIvRepairImage1'", ImageView.class);
    target.mIvRepairImage2 = Utils.findRequiredViewAsType(source, R.id.iv_repair_image_2, "field 'mIvRepairImage2'", ImageView.class);
    target.mIvRepairImage3 = Utils.findRequiredViewAsType(source, R.id.iv_repair_image_3, "field 'mIvRepairImage3'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairDetailActivity target = this.target;
    // A second call fails fast instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped first so the binding holds no reference to the activity once unbind starts.
    this.target = null;

    // Nulls every bound field so the activity keeps no views after unbind; code reading them later
    // sees null.
    target.mIvRepairStatus = null;
    target.mTvRepairStatus = null;
    target.mTvRepairStatusDetail = null;
    target.mTvRepairType = null;
    target.mTvRepairTime = null;
    target.mTvOrderNum = null;
    target.mTvOrderRepairPeople = null;
    target.mTvOrderCreateNum = null;
    target.mTvOrderHandleNum = null;
    target.mTvOrderFinishNum = null;
    target.mTvRepairDetail = null;
    target.mRlImagePicture = null;
    target.mRlRepairImage1 = null;
    target.mRlRepairImage2 = null;
    target.mRlRepairImage3 = null;
    target.mIvRepairImage1 = null;
    target.mIvRepairImage2 = null;
    target.mIvRepairImage3 = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    statusDetailView.setOnClickListener(null);
    statusDetailView = null;
    repairImage1View.setOnClickListener(null);
    repairImage1View = null;
    repairImage2View.setOnClickListener(null);
    repairImage2View = null;
    repairImage3View.setOnClickListener(null);
    repairImage3View = null;
  }
}
