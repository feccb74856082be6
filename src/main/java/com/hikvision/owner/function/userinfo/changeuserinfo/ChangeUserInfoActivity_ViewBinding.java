/*
 * Connects a ChangeUserInfoActivity to the views of its layout and to its click handlers, in the
 * ButterKnife binding style. The constructor looks up each view by resource id in the source view
 * and assigns display views to the activity's fields. For each clickable view it also keeps a
 * reference in a private field here and attaches a debouncing listener that calls the matching
 * activity method. unbind reverses this: it clears the activity's fields, detaches every listener
 * and drops the stored views, and it may run only once.
 */
package com.hikvision.owner.function.userinfo.changeuserinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hikvision.owner.R;

/**
 * Implements Unbinder so the owner can release the bindings; target becomes null once unbind has
 * run, and that is how a second call is detected.
 */
public class ChangeUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set once in the constructor and cleared first in unbind.
   */
  private ChangeUserInfoActivity target;

  /**
   * The 11 clickable views are kept here, apart from the activity's fields, so unbind can still
   * remove their listeners after nulling the activity's references; R6 and rl_realName exist only
   * here because the activity gets no field for them.
   */
  private View R2;

  private View R5;

  private View exit;

  private View R3;

  private View R4;

  private View R1;

  private View imageView2;

  private View rl_avatar;

  private View R6;

  private View rl_birthday;

  private View rl_realName;

  /**
   * Binds against the window's decor view, so every id is searched in the whole window hierarchy;
   * the window must already contain the layout or the required lookups below throw.
   */
  @UiThread
  public ChangeUserInfoActivity_ViewBinding(ChangeUserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws IllegalStateException naming the quoted field or method when the
   * id is missing, and castView does the same when the view is not of the expected class, so
   * binding stops at the first absent or mismatched view and later fields stay unset.
   */
  @UiThread
  public ChangeUserInfoActivity_ViewBinding(final ChangeUserInfoActivity target, View source) {
    this.target = target;

    // view is reused for each clickable lookup: the view is cast into the activity field,
    // remembered in this binding's field, then given its listener.
    View view;
    target.alarmTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'alarmTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_toolbar_right, "field 'imageView2' and method 'onImageView2Clicked'");
    target.imageView2 = Utils.castView(view, R.id.iv_toolbar_right, "field 'imageView2'", ImageView.class);
    imageView2 = view;
    // DebouncingOnClickListener drops clicks on any debounced view that arrive before the next
    // main-loop pass, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageView2Clicked();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.naxt1 = Utils.findRequiredViewAsType(source, R.id.naxt1, "field 'naxt1'", ImageView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    // The quoted description names R1 while the view goes into accountRow; the string appears only
    // in an exception message, so the two can differ without changing the binding.
    view = Utils.findRequiredView(source, R.id.rl_account, "field 'R1' and method 'onR1Clicked'");
    target.accountRow = Utils.castView(view, R.id.rl_account, "field 'R1'", RelativeLayout.class);
    R1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onR1Clicked();
      }
    });
    target.naxt2 = Utils.findRequiredViewAsType(source, R.id.naxt2, "field 'naxt2'", ImageView.class);
    target.birthday_next3 = Utils.findRequiredViewAsType(source, R.id.birthday_next3, "field 'birthday_next3'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_name, "field 'R2' and method 'onR2Clicked'");
    target.nameRow = Utils.castView(view, R.id.rl_name, "field 'R2'", RelativeLayout.class);
    R2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onR2Clicked();
      }
    });
    target.naxt3 = Utils.findRequiredViewAsType(source, R.id.naxt3, "field 'naxt3'", ImageView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_sex, "field 'R3' and method 'onR3Clicked'");
    target.sexRow = Utils.castView(view, R.id.rl_sex, "field 'R3'", RelativeLayout.class);
    R3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onR3Clicked();
      }
    });
    target.naxt4 = Utils.findRequiredViewAsType(source, R.id.naxt4, "field 'naxt4'", ImageView.class);
    target.niName = Utils.findRequiredViewAsType(source, R.id.ni_name, "field 'niName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_nick_name, "field 'R4' and method 'onR4Clicked'");
    target.nickNameRow = Utils.castView(view, R.id.rl_nick_name, "field 'R4'", RelativeLayout.class);
    R4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onR4Clicked();
      }
    });
    target.naxt5 = Utils.findRequiredViewAsType(source, R.id.naxt5, "field 'naxt5'", ImageView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_email, "field 'R5' and method 'onR5Clicked'");
    target.emailRow = Utils.castView(view, R.id.rl_email, "field 'R5'", RelativeLayout.class);
    R5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onR5Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.exit, "field 'exit' and method 'onExitClicked'");
    target.exit = Utils.castView(view, R.id.exit, "field 'exit'", TextView.class);
    // This unqualified exit is the binding's own field, separate from target.exit set just above;
    // unbind uses it to remove the listener after target.exit is cleared.
    exit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExitClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_avatar, "field 'rl_avatar' and method 'onRl_avatarClicked'");
    target.rl_avatar = Utils.castView(view, R.id.rl_avatar, "field 'rl_avatar'", RelativeLayout.class);
    rl_avatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRl_avatarClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_birthday, "field 'rl_birthday' and method 'onRl_BirthdayClicked'");
    target.rl_birthday = Utils.castView(view, R.id.rl_birthday, "field 'rl_birthday'", RelativeLayout.class);
    rl_birthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRl_BirthdayClicked();
      }
    });
    target.birthdayTv = Utils.findRequiredViewAsType(source, R.id.birthday, "field 'birthdayTv'", TextView.class);
    target.user_avatar_img = Utils.findRequiredViewAsType(source, R.id.user_avatar_img, "field 'user_avatar_img'", ImageView.class);
    target.real_name = Utils.findRequiredViewAsType(source, R.id.real_name, "field 'real_name'", TextView.class);
    // rl_security is bound only for its click handler: the activity receives no field for it, and
    // afterwards the view is reachable only through R6.
    view = Utils.findRequiredView(source, R.id.rl_security, "method 'onR6Clicked'");
    R6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onR6Clicked();
      }
    });
    // rl_real_name is likewise bound only so that onRl_realName runs on click.
    view = Utils.findRequiredView(source, R.id.rl_real_name, "method 'onRl_realName'");
    rl_realName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRl_realName();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeUserInfoActivity target = this.target;
    // A null target means unbind has already run; a repeat call is rejected before it can
    // dereference the view fields that were already cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These are the 25 activity fields set in the constructor; R6 and rl_realName never had
    // activity fields, so they only appear in the listener cleanup.
    target.alarmTitle = null;
    target.imageView2 = null;
    target.toolbar = null;
    target.naxt1 = null;
    target.phone = null;
    target.accountRow = null;
    target.naxt2 = null;
    target.birthday_next3 = null;
    target.name = null;
    target.nameRow = null;
    target.naxt3 = null;
    target.sex = null;
    target.sexRow = null;
    target.naxt4 = null;
    target.niName = null;
    target.nickNameRow = null;
    target.naxt5 = null;
    target.email = null;
    target.emailRow = null;
    target.exit = null;
    target.rl_avatar = null;
    target.rl_birthday = null;
    target.birthdayTv = null;
    target.user_avatar_img = null;
    target.real_name = null;

    // The anonymous listeners capture the activity through target, so they are detached before
    // each view reference is dropped from this binding.
    imageView2.setOnClickListener(null);
    imageView2 = null;
    R1.setOnClickListener(null);
    R1 = null;
    R2.setOnClickListener(null);
    R2 = null;
    R3.setOnClickListener(null);
    R3 = null;
    R4.setOnClickListener(null);
    R4 = null;
    R5.setOnClickListener(null);
    R5 = null;
    exit.setOnClickListener(null);
    exit = null;
    rl_avatar.setOnClickListener(null);
    rl_avatar = null;
    rl_birthday.setOnClickListener(null);
    rl_birthday = null;
    R6.setOnClickListener(null);
    R6 = null;
    rl_realName.setOnClickListener(null);
    rl_realName = null;
  }
}
