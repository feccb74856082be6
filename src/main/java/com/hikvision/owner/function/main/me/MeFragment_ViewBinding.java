/*
 * Connects MeFragment's annotated fields and its single click handler to the widgets under a given
 * root view. The constructor looks up each required id and assigns the nine view fields. It gives
 * eleven views a debouncing click listener that forwards to onViewClicked, which then dispatches
 * on the view id. The clickable views are kept here so that unbind can detach their listeners;
 * unbind then nulls both the fragment's fields and its own, and a second call throws.
 */
package com.hikvision.owner.function.main.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hikvision.owner.R;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks a binding that has already
   * been released.
   */
  private MeFragment target;

  /**
   * This and the following view fields exist only so unbind can remove each listener from the same
   * view it was attached to.
   */
  private View userAvatarView;
  private View userInfoEditView;
  private View changePasswordView;
  private View logoutView;
  private View myHouseView;
  private View aboutView;
  private View myQrView;
  private View messageSetView;
  private View suggestionView;
  private View myFaceView;
  private View shareView;

  @UiThread
  public MeFragment_ViewBinding(MeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and castView checks the type,
    // so a layout change that drops or retypes this widget fails as soon as binding runs.
    target.userAvatar = Utils.castView(view = Utils.findRequiredView(source, R.id.user_avatar, "field 'userAvatar' and method 'onViewClicked'"), R.id.user_avatar, "field 'userAvatar'", ImageView.class);
    userAvatarView = view;
    // The debouncing listener ignores further clicks until the main thread has run its re-enable
    // step, so a fast double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound only as a field, without a listener, so no view reference needs to be kept for unbind.
    target.realNameOrNot = Utils.findRequiredViewAsType(source, R.id.real_name_or_not, "field 'realNameOrNot'", TextView.class);
    target.userInfoEdit = Utils.castView(view = Utils.findRequiredView(source, R.id.user_info_edit, "field 'userInfoEdit' and method 'onViewClicked'"), R.id.user_info_edit, "field 'userInfoEdit'", ImageButton.class);
    userInfoEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.change_password_rl = Utils.castView(view = Utils.findRequiredView(source, R.id.change_password_rl, "field 'change_password_rl' and method 'onViewClicked'"), R.id.change_password_rl, "field 'change_password_rl'", RelativeLayout.class);
    changePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.logout_rl = Utils.castView(view = Utils.findRequiredView(source, R.id.logout_rl, "field 'logout_rl' and method 'onViewClicked'"), R.id.logout_rl, "field 'logout_rl'", RelativeLayout.class);
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myHouse_rl = Utils.castView(view = Utils.findRequiredView(source, R.id.myHouse_rl, "field 'myHouse_rl' and method 'onViewClicked'"), R.id.myHouse_rl, "field 'myHouse_rl'", RelativeLayout.class);
    myHouseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlAbout = Utils.castView(view = Utils.findRequiredView(source, R.id.rlAbout, "field 'rlAbout' and method 'onViewClicked'"), R.id.rlAbout, "field 'rlAbout'", RelativeLayout.class);
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.myQR = Utils.castView(view = Utils.findRequiredView(source, R.id.imv_myqr, "field 'myQR' and method 'onViewClicked'"), R.id.imv_myqr, "field 'myQR'", ImageView.class);
    myQrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This id and the next three have no field in the fragment; only a click listener is attached,
    // and the saved view is used only by unbind.
    view = Utils.findRequiredView(source, R.id.change_message_set, "method 'onViewClicked'");
    messageSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.suggestion, "method 'onViewClicked'");
    suggestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_face_rl, "method 'onViewClicked'");
    myFaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "method 'onViewClicked'");
    shareView = view;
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
    MeFragment target = this.target;
    // Guards against a second unbind, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets its null checks in showUserDetail and onHiddenChanged
    // detect calls that arrive after the view is gone.
    target.userAvatar = null;
    target.realNameOrNot = null;
    target.userInfoEdit = null;
    target.change_password_rl = null;
    target.logout_rl = null;
    target.myHouse_rl = null;
    target.rlAbout = null;
    target.tvName = null;
    target.myQR = null;

    // Removing each listener stops a late click from reaching onViewClicked on a fragment whose
    // fields are already null.
    userAvatarView.setOnClickListener(null);
    userAvatarView = null;
    userInfoEditView.setOnClickListener(null);
    userInfoEditView = null;
    changePasswordView.setOnClickListener(null);
    changePasswordView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    myHouseView.setOnClickListener(null);
    myHouseView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    myQrView.setOnClickListener(null);
    myQrView = null;
    messageSetView.setOnClickListener(null);
    messageSetView = null;
    suggestionView.setOnClickListener(null);
    suggestionView = null;
    myFaceView.setOnClickListener(null);
    myFaceView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
