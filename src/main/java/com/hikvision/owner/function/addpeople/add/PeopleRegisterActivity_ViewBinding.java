/*
 * Connects PeopleRegisterActivity's view fields to the widgets in its layout and routes six
 * clickable views to the activity's single onViewClicked handler. The constructor looks up each id
 * under a root view, casts it and stores it on the activity. For each clickable view it also
 * attaches a debouncing listener and keeps the view in a field of its own. unbind reverses this:
 * it nulls every activity field and removes the six listeners. It may be called only once, since a
 * second call throws.
 */
package com.hikvision.owner.function.addpeople.add;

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
import com.hikvision.owner.function.addpeople.widget.TextSelectView;

public class PeopleRegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value here is how a repeated unbind is detected.
   */
  private PeopleRegisterActivity target;

  /**
   * The six clickable views are kept here, apart from the activity, so that unbind can remove
   * their listeners, including those of views the activity has no field for.
   */
  private View viewRlCheckInTime;

  private View viewRlCheckOutTime;

  private View viewFaceImg;

  private View viewRlHouse;

  private View viewRlBirthDate;

  private View viewBtSubmit;

  @UiThread
  public PeopleRegisterActivity_ViewBinding(PeopleRegisterActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PeopleRegisterActivity_ViewBinding(final PeopleRegisterActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the quoted field if the id is missing from
    // the layout or the view has a different type, so the layout and the field must change
    // together.
    target.mTvIdSelectView = Utils.findRequiredViewAsType(source, R.id.tv_select_view, "field 'mTvIdSelectView'", TextSelectView.class);
    target.mTvIdentitySelectView = Utils.findRequiredViewAsType(source, R.id.tv_identity_select_view, "field 'mTvIdentitySelectView'", TextSelectView.class);
    target.mTvGenderSelectView = Utils.findRequiredViewAsType(source, R.id.tv_gender_select_view, "field 'mTvGenderSelectView'", TextSelectView.class);
    // For a clickable view, the view is first found without a type and then cast for the field, so
    // the same object receives both the field assignment and the listener.
    view = Utils.findRequiredView(source, R.id.rl_check_in_time, "field 'mRlCheckInTime' and method 'onViewClicked'");
    target.mRlCheckInTime = Utils.castView(view, R.id.rl_check_in_time, "field 'mRlCheckInTime'", RelativeLayout.class);
    viewRlCheckInTime = view;
    // DebouncingOnClickListener drops extra clicks that arrive before it re-enables itself, which
    // stops a fast double tap from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same onViewClicked with the clicked view, so that method has
        // to tell them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_check_out_time, "field 'mRlCheckOutTime' and method 'onViewClicked'");
    target.mRlCheckOutTime = Utils.castView(view, R.id.rl_check_out_time, "field 'mRlCheckOutTime'", RelativeLayout.class);
    viewRlCheckOutTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvCheckInTime = Utils.findRequiredViewAsType(source, R.id.tv_check_in_time, "field 'mTvCheckInTime'", TextView.class);
    target.mTvCheckOutTime = Utils.findRequiredViewAsType(source, R.id.tv_check_out_time, "field 'mTvCheckOutTime'", TextView.class);
    target.mTvBirthdayChoice = Utils.findRequiredViewAsType(source, R.id.tv_birth_date_choice, "field 'mTvBirthdayChoice'", TextView.class);
    target.mTvCheckInChoice = Utils.findRequiredViewAsType(source, R.id.tv_check_in_choice, "field 'mTvCheckInChoice'", TextView.class);
    target.mTvCheckOutChoice = Utils.findRequiredViewAsType(source, R.id.tv_check_out_choice, "field 'mTvCheckOutChoice'", TextView.class);
    target.mTvHouseChoice = Utils.findRequiredViewAsType(source, R.id.tv_house_choice, "field 'mTvHouseChoice'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", EditText.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", EditText.class);
    target.mTvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'mTvIdCard'", EditText.class);
    view = Utils.findRequiredView(source, R.id.faceimg, "field 'mIvImage' and method 'onViewClicked'");
    target.mIvImage = Utils.castView(view, R.id.faceimg, "field 'mIvImage'", ImageView.class);
    viewFaceImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_house, "field 'mRlHouse' and method 'onViewClicked'");
    target.mRlHouse = Utils.castView(view, R.id.rl_house, "field 'mRlHouse'", RelativeLayout.class);
    viewRlHouse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvNameStar = Utils.findRequiredViewAsType(source, R.id.tv_name_star, "field 'mTvNameStar'", TextView.class);
    target.mTvDocumentTypeStar = Utils.findRequiredViewAsType(source, R.id.tv_document_type_star, "field 'mTvDocumentTypeStar'", TextView.class);
    target.mTvIdStar = Utils.findRequiredViewAsType(source, R.id.tv_id_title_star, "field 'mTvIdStar'", TextView.class);
    target.mTvPhoneStar = Utils.findRequiredViewAsType(source, R.id.tv_phone_star, "field 'mTvPhoneStar'", TextView.class);
    target.mTvIdentityTypeStar = Utils.findRequiredViewAsType(source, R.id.tv_identity_type_star, "field 'mTvIdentityTypeStar'", TextView.class);
    target.mTvHouseChoiceStar = Utils.findRequiredViewAsType(source, R.id.tv_house_choice_star, "field 'mTvHouseChoiceStar'", TextView.class);
    target.mTvCheckInStar = Utils.findRequiredViewAsType(source, R.id.tv_check_in_time_star, "field 'mTvCheckInStar'", TextView.class);
    target.mTvCheckOutStar = Utils.findRequiredViewAsType(source, R.id.tv_check_out_time_star, "field 'mTvCheckOutStar'", TextView.class);
    target.mIvHouseArrow = Utils.findRequiredViewAsType(source, R.id.iv_house_arrow, "field 'mIvHouseArrow'", ImageView.class);
    // rl_birth_date and bt_submit only receive a listener. No activity field holds them, so the
    // local view field is the only reference kept for unbinding.
    view = Utils.findRequiredView(source, R.id.rl_birth_date, "method 'onViewClicked'");
    viewRlBirthDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_submit, "method 'onViewClicked'");
    viewBtSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * CallSuper requires any override to call this method, so the listeners are still removed.
   */
  @Override
  @CallSuper
  public void unbind() {
    PeopleRegisterActivity target = this.target;
    // target is checked and cleared before anything else, so a second unbind throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields releases the activity's references to the views, so any activity code
    // that reads them after unbind gets null.
    target.mTvIdSelectView = null;
    target.mTvIdentitySelectView = null;
    target.mTvGenderSelectView = null;
    target.mRlCheckInTime = null;
    target.mRlCheckOutTime = null;
    target.mTvCheckInTime = null;
    target.mTvCheckOutTime = null;
    target.mTvBirthdayChoice = null;
    target.mTvCheckInChoice = null;
    target.mTvCheckOutChoice = null;
    target.mTvHouseChoice = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvIdCard = null;
    target.mIvImage = null;
    target.mRlHouse = null;
    target.mTvNameStar = null;
    target.mTvDocumentTypeStar = null;
    target.mTvIdStar = null;
    target.mTvPhoneStar = null;
    target.mTvIdentityTypeStar = null;
    target.mTvHouseChoiceStar = null;
    target.mTvCheckInStar = null;
    target.mTvCheckOutStar = null;
    target.mIvHouseArrow = null;

    // Removing each listener drops its reference to the activity, which it holds through target.
    viewRlCheckInTime.setOnClickListener(null);
    viewRlCheckInTime = null;
    viewRlCheckOutTime.setOnClickListener(null);
    viewRlCheckOutTime = null;
    viewFaceImg.setOnClickListener(null);
    viewFaceImg = null;
    viewRlHouse.setOnClickListener(null);
    viewRlHouse = null;
    viewRlBirthDate.setOnClickListener(null);
    viewRlBirthDate = null;
    viewBtSubmit.setOnClickListener(null);
    viewBtSubmit = null;
  }
}
