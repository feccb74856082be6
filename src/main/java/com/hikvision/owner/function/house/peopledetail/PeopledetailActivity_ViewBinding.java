/*
 * Connects PeopledetailActivity to its layout: it fills 17 view fields and attaches click
 * listeners to ten views, all routed to the activity's single onViewClicked(View). The views that
 * carry a listener are also held here, so unbind can remove those listeners and drop every
 * reference, leaving the activity's fields null. Construction must come after the activity's
 * content view is set, since lookups fail on missing ids, and unbind may run only once.
 */
package com.hikvision.owner.function.house.peopledetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hikvision.owner.R;

public class PeopledetailActivity_ViewBinding implements Unbinder {
  private PeopledetailActivity target;

  /**
   * Kept only so unbind can clear the listener; the nine view fields below follow the same
   * pattern.
   */
  private View rlRuzhushijianView;

  private View gender1View;

  private View gender2View;

  private View faceimgView;

  private View rlZhengjiantypeView;

  private View rlBirthdayView;

  private View btSubmitView;

  private View rlShenfentypeView;

  private View rlZulinshijianstartView;

  private View rlZulinshijianendView;

  @UiThread
  public PeopledetailActivity_ViewBinding(PeopledetailActivity target) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Does the binding; source must contain every id used below.
   */
  @UiThread
  public PeopledetailActivity_ViewBinding(final PeopledetailActivity target, View source) {
    this.target = target;

    // Reused for each click-bound view: looked up once, cast into the activity field, saved for
    // unbind, then given its listener.
    View view;
    // findRequiredViewAsType fails with an error naming the quoted field when the id is absent or
    // the view has another type.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", EditText.class);
    target.tvZhengjiantype = Utils.findRequiredViewAsType(source, R.id.tv_zhengjiantype, "field 'tvZhengjiantype'", TextView.class);
    target.tvZhengjianhaoma = Utils.findRequiredViewAsType(source, R.id.tv_zhengjianhaoma, "field 'tvZhengjianhaoma'", EditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", EditText.class);
    target.tvShenfentype = Utils.findRequiredViewAsType(source, R.id.tv_shenfentype, "field 'tvShenfentype'", TextView.class);
    target.tvRuzhushijian = Utils.findRequiredViewAsType(source, R.id.tv_ruzhushijian, "field 'tvRuzhushijian'", TextView.class);
    // The description names both the field and the method, so a missing view reports both bindings
    // it would have served.
    view = Utils.findRequiredView(source, R.id.rl_ruzhushijian, "field 'rlRuzhushijian' and method 'onViewClicked'");
    target.rlRuzhushijian = Utils.castView(view, R.id.rl_ruzhushijian, "field 'rlRuzhushijian'", RelativeLayout.class);
    rlRuzhushijianView = view;
    // Every listener forwards the clicked view to onViewClicked, which must tell them apart by id.
    // DebouncingOnClickListener filters rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvZulinshijianstart = Utils.findRequiredViewAsType(source, R.id.tv_zulinshijianstart, "field 'tvZulinshijianstart'", TextView.class);
    target.tvZulinshijianend = Utils.findRequiredViewAsType(source, R.id.tv_zulinshijianend, "field 'tvZulinshijianend'", TextView.class);
    target.llZulinshijian = Utils.findRequiredViewAsType(source, R.id.ll_zulinshijian, "field 'llZulinshijian'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.gender1, "field 'gender1' and method 'onViewClicked'");
    // gender1 and gender2 both report to onViewClicked, so any choice between them is made there.
    target.gender1 = Utils.castView(view, R.id.gender1, "field 'gender1'", RadioButton.class);
    gender1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gender2, "field 'gender2' and method 'onViewClicked'");
    target.gender2 = Utils.castView(view, R.id.gender2, "field 'gender2'", RadioButton.class);
    gender2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.faceimg, "field 'faceimg' and method 'onViewClicked'");
    target.faceimg = Utils.castView(view, R.id.faceimg, "field 'faceimg'", ImageView.class);
    faceimgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zhengjiantype, "field 'rlZhengjiantype' and method 'onViewClicked'");
    target.rlZhengjiantype = Utils.castView(view, R.id.rl_zhengjiantype, "field 'rlZhengjiantype'", RelativeLayout.class);
    rlZhengjiantypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_birthday, "field 'rlBirthday' and method 'onViewClicked'");
    target.rlBirthday = Utils.castView(view, R.id.rl_birthday, "field 'rlBirthday'", RelativeLayout.class);
    rlBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit id is bound to the field btSubmit.
    view = Utils.findRequiredView(source, R.id.submit, "field 'btSubmit' and method 'onViewClicked'");
    target.btSubmit = Utils.castView(view, R.id.submit, "field 'btSubmit'", Button.class);
    btSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_shenfentype, rl_zulinshijianstart and rl_zulinshijianend get a listener only. No activity
    // field receives them, so they are reached only through the clicked view.
    view = Utils.findRequiredView(source, R.id.rl_shenfentype, "method 'onViewClicked'");
    rlShenfentypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zulinshijianstart, "method 'onViewClicked'");
    rlZulinshijianstartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zulinshijianend, "method 'onViewClicked'");
    rlZulinshijianendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads and clears the target first; a second call finds it null and throws.
    PeopledetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all 17 view fields, so the activity must not touch them after unbinding.
    target.tvName = null;
    target.tvZhengjiantype = null;
    target.tvZhengjianhaoma = null;
    target.tvPhone = null;
    target.tvShenfentype = null;
    target.tvRuzhushijian = null;
    target.rlRuzhushijian = null;
    target.tvZulinshijianstart = null;
    target.tvZulinshijianend = null;
    target.llZulinshijian = null;
    target.gender1 = null;
    target.gender2 = null;
    target.tvBirthday = null;
    target.faceimg = null;
    target.rlZhengjiantype = null;
    target.rlBirthday = null;
    target.btSubmit = null;

    // Removing the listeners stops clicks from reaching the activity after unbinding. These fields
    // were set in the two-argument constructor, which every construction path runs.
    rlRuzhushijianView.setOnClickListener(null);
    rlRuzhushijianView = null;
    gender1View.setOnClickListener(null);
    gender1View = null;
    gender2View.setOnClickListener(null);
    gender2View = null;
    faceimgView.setOnClickListener(null);
    faceimgView = null;
    rlZhengjiantypeView.setOnClickListener(null);
    rlZhengjiantypeView = null;
    rlBirthdayView.setOnClickListener(null);
    rlBirthdayView = null;
    btSubmitView.setOnClickListener(null);
    btSubmitView = null;
    rlShenfentypeView.setOnClickListener(null);
    rlShenfentypeView = null;
    rlZulinshijianstartView.setOnClickListener(null);
    rlZulinshijianstartView = null;
    rlZulinshijianendView.setOnClickListener(null);
    rlZulinshijianendView = null;
  }
}
