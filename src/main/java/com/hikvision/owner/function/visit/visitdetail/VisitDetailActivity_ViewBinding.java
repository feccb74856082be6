/*
 * Connects VisitDetailActivity's form fields to views found by id and sends clicks from nine of
 * them into the single onViewClick method, which must tell the sources apart by the view passed
 * in. The constructor looks up every field from a source view, by default the window's decor view.
 * unbind clears all fields, removes each of the nine click listeners and throws if called again.
 */
package com.hikvision.owner.function.visit.visitdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hikvision.owner.R;
import com.hikvision.owner.function.visit.widget.InputEditext;

public class VisitDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null value marks the binding as already
   * released.
   */
  private VisitDetailActivity target;

  /**
   * The View fields below hold the nine click sources only so unbind can remove their listeners.
   */
  private View editVisitView;

  private View submitView;

  private View roomNumView;

  private View visitReasonView;

  private View arriveTimeView;

  private View leftTimeView;

  private View plateNumberSelectView;

  private View qrCodeView;

  private View plateNumberView;

  @UiThread
  public VisitDetailActivity_ViewBinding(VisitDetailActivity target) {
    // Without an explicit source, lookups run against the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisitDetailActivity_ViewBinding(final VisitDetailActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The edit label is both a field and a click source; it is looked up once as a plain View and
    // then cast, so a wrong view type fails with the id and field named in the message.
    view = Utils.findRequiredView(source, R.id.editvisit, "field 'editVisit' and method 'onViewClick'");
    target.editVisit = Utils.castView(view, R.id.editvisit, "field 'editVisit'", TextView.class);
    editVisitView = view;
    // Every listener here forwards to the same onViewClick, passing the clicked view, and
    // debouncing drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tvToolBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolBarTitle'", TextView.class);
    // Submit follows the same pattern; findRequiredView throws when the id is missing, so a layout
    // change that removes a bound id fails at bind time, not on first click.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Fields with no click handler are fetched and cast in one call.
    target.visitName = Utils.findRequiredViewAsType(source, R.id.visit_name_et, "field 'visitName'", InputEditext.class);
    target.visitName_ll = Utils.findRequiredViewAsType(source, R.id.visit_name_ll, "field 'visitName_ll'", LinearLayout.class);
    target.gender_group = Utils.findRequiredViewAsType(source, R.id.gender_group, "field 'gender_group'", RadioGroup.class);
    target.man = Utils.findRequiredViewAsType(source, R.id.gender_man, "field 'man'", RadioButton.class);
    target.women = Utils.findRequiredViewAsType(source, R.id.gender_women, "field 'women'", RadioButton.class);
    target.communityName = Utils.findRequiredViewAsType(source, R.id.visit_community_et, "field 'communityName'", TextView.class);
    // The room number TextView is bound as a click source as well as a field.
    view = Utils.findRequiredView(source, R.id.visit_roomnum_et, "field 'roomNum' and method 'onViewClick'");
    target.roomNum = Utils.castView(view, R.id.visit_roomnum_et, "field 'roomNum'", TextView.class);
    roomNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.visitReason_tv = Utils.findRequiredViewAsType(source, R.id.visit_reason_tv, "field 'visitReason_tv'", TextView.class);
    // For the visit reason, clicks are taken on the enclosing LinearLayout, while the text goes to
    // visitReason_tv bound just above.
    view = Utils.findRequiredView(source, R.id.visit_reason_ll, "field 'visitReason_ll' and method 'onViewClick'");
    target.visitReason_ll = Utils.castView(view, R.id.visit_reason_ll, "field 'visitReason_ll'", LinearLayout.class);
    visitReasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Arrival and leaving time labels are both click sources; onViewClick has to compare the
    // passed view against each field to know which one was tapped.
    view = Utils.findRequiredView(source, R.id.visit_arrive_tv, "field 'visitArriveTime' and method 'onViewClick'");
    target.visitArriveTime = Utils.castView(view, R.id.visit_arrive_tv, "field 'visitArriveTime'", TextView.class);
    arriveTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.visit_left_tv, "field 'visitLeftTime' and method 'onViewClick'");
    target.visitLeftTime = Utils.castView(view, R.id.visit_left_tv, "field 'visitLeftTime'", TextView.class);
    leftTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Two separate plate-number containers are clickable: this selector layout and
    // ll_license_plate_number further down.
    view = Utils.findRequiredView(source, R.id.visit_license_plate_number_select_ll, "field 'visitLicensePlateNumberSelect' and method 'onViewClick'");
    target.visitLicensePlateNumberSelect = Utils.castView(view, R.id.visit_license_plate_number_select_ll, "field 'visitLicensePlateNumberSelect'", LinearLayout.class);
    plateNumberSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The QR code row is clicked through its LinearLayout container.
    view = Utils.findRequiredView(source, R.id.qr_code_ll, "field 'qrCodeRoot' and method 'onViewClick'");
    target.qrCodeRoot = Utils.castView(view, R.id.qr_code_ll, "field 'qrCodeRoot'", LinearLayout.class);
    qrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The id field and the plate-number input are looked up as InputEditext, so the layout must
    // use that exact class for these ids.
    target.visitIdEt = Utils.findRequiredViewAsType(source, R.id.visit_id_et, "field 'visitIdEt'", InputEditext.class);
    target.provinceSelected = Utils.findRequiredViewAsType(source, R.id.province_selected_tv, "field 'provinceSelected'", TextView.class);
    target.visitLicensePlateNumberEt = Utils.findRequiredViewAsType(source, R.id.visit_license_plate_number_et, "field 'visitLicensePlateNumberEt'", InputEditext.class);
    view = Utils.findRequiredView(source, R.id.ll_license_plate_number, "field 'llLicensePlateNumber' and method 'onViewClick'");
    target.llLicensePlateNumber = Utils.castView(view, R.id.ll_license_plate_number, "field 'llLicensePlateNumber'", LinearLayout.class);
    plateNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The xing labels are bound as plain TextViews with no click handling.
    target.xing1 = Utils.findRequiredViewAsType(source, R.id.xing1, "field 'xing1'", TextView.class);
    target.xing3 = Utils.findRequiredViewAsType(source, R.id.xing3, "field 'xing3'", TextView.class);
    target.xing4 = Utils.findRequiredViewAsType(source, R.id.xing4, "field 'xing4'", TextView.class);
    target.xing5 = Utils.findRequiredViewAsType(source, R.id.xing5, "field 'xing5'", TextView.class);
    target.xing6 = Utils.findRequiredViewAsType(source, R.id.xing6, "field 'xing6'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitDetailActivity target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views from the activity; the View fields below keep the
    // click sources only until their listeners are removed.
    target.toolbar = null;
    target.editVisit = null;
    target.tvToolBarTitle = null;
    target.submit = null;
    target.visitName = null;
    target.visitName_ll = null;
    target.gender_group = null;
    target.man = null;
    target.women = null;
    target.communityName = null;
    target.roomNum = null;
    target.visitReason_tv = null;
    target.visitReason_ll = null;
    target.visitArriveTime = null;
    target.visitLeftTime = null;
    target.visitLicensePlateNumberSelect = null;
    target.qrCodeRoot = null;
    target.visitIdEt = null;
    target.provinceSelected = null;
    target.visitLicensePlateNumberEt = null;
    target.llLicensePlateNumber = null;
    target.xing1 = null;
    target.xing3 = null;
    target.xing4 = null;
    target.xing5 = null;
    target.xing6 = null;

    // Each click source gets a null listener so it no longer holds the activity through the
    // forwarding callback.
    editVisitView.setOnClickListener(null);
    editVisitView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    roomNumView.setOnClickListener(null);
    roomNumView = null;
    visitReasonView.setOnClickListener(null);
    visitReasonView = null;
    arriveTimeView.setOnClickListener(null);
    arriveTimeView = null;
    leftTimeView.setOnClickListener(null);
    leftTimeView = null;
    plateNumberSelectView.setOnClickListener(null);
    plateNumberSelectView = null;
    qrCodeView.setOnClickListener(null);
    qrCodeView = null;
    plateNumberView.setOnClickListener(null);
    plateNumberView = null;
  }
}
