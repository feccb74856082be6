/*
 * Binds the cat-eye activity's layout views to the activity's fields and wires two click handlers,
 * and unbind undoes both. The constructor looks up each view by resource id, casts it to the
 * field's type and stores it on the target. The moreCommunity and modeChange views also get a
 * debouncing listener that forwards to the activity's onViewClicked. The binding keeps those two
 * views so unbind can detach their listeners after it clears every field. The layout must already
 * be inflated into the source view, because a missing id makes the lookup fail.
 */
package com.hikvision.owner.function.video.eye;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hikvision.owner.R;
import com.videogo.widget.CheckTextButton;

public class CatEyeActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled. Unbind sets this to null, and that null is how a second
   * unbind is detected.
   */
  private CatEyeActivity target;

  /**
   * Kept only so unbind can remove the click listener set on the moreCommunity view.
   * modeChangeView does the same for modeChange.
   */
  private View moreCommunityView;

  private View modeChangeView;

  /**
   * Binds against the activity window's decor view, so ids anywhere in the window's hierarchy are
   * found. Call it after the content view is set.
   */
  @UiThread
  public CatEyeActivity_ViewBinding(CatEyeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Does every lookup at once. If a view is absent from source, or is of a class other than the
   * field's type, the lookup throws, and the quoted field description names the offending field in
   * the error message.
   */
  @UiThread
  public CatEyeActivity_ViewBinding(final CatEyeActivity target, View source) {
    this.target = target;

    // Each required lookup here follows the same pattern: find by id in source, cast to the field
    // type, and assign straight onto the activity field.
    target.videoCapture = Utils.findRequiredViewAsType(source, R.id.video_capture, "field 'videoCapture'", ImageView.class);
    target.videoRecord = Utils.findRequiredViewAsType(source, R.id.video_record, "field 'videoRecord'", ImageView.class);
    target.videoPlayPortraitBottom = Utils.findRequiredViewAsType(source, R.id.video_play_portrait_bottom, "field 'videoPlayPortraitBottom'", LinearLayout.class);
    target.landscape_relative = Utils.findRequiredViewAsType(source, R.id.landscape_relative, "field 'landscape_relative'", RelativeLayout.class);
    target.frame_relative = Utils.findRequiredViewAsType(source, R.id.frame_relative, "field 'frame_relative'", RelativeLayout.class);
    target.qualit_relative = Utils.findRequiredViewAsType(source, R.id.qualit_relative, "field 'qualit_relative'", RelativeLayout.class);
    target.mBtnQuality = Utils.findRequiredViewAsType(source, R.id.realplay_quality_btn, "field 'mBtnQuality'", Button.class);
    target.realplay_frame_btn = Utils.findRequiredViewAsType(source, R.id.realplay_frame_btn, "field 'realplay_frame_btn'", ImageView.class);
    target.mRLXD = Utils.findRequiredViewAsType(source, R.id.reaplay_rltFulXD, "field 'mRLXD'", RelativeLayout.class);
    target.mRLRecord = Utils.findRequiredViewAsType(source, R.id.reaplay_rltFulRecord, "field 'mRLRecord'", RelativeLayout.class);
    target.mFullRecord = Utils.findRequiredViewAsType(source, R.id.reaplay_imgFulRecord, "field 'mFullRecord'", ImageView.class);
    target.mRLCamera = Utils.findRequiredViewAsType(source, R.id.reaplay_rltFulCamera, "field 'mRLCamera'", RelativeLayout.class);
    target.parentView = Utils.findRequiredViewAsType(source, R.id.parentView, "field 'parentView'", RelativeLayout.class);
    target.realplay_play_rl = Utils.findRequiredViewAsType(source, R.id.realplay_play_rl, "field 'realplay_play_rl'", RelativeLayout.class);
    target.mRealPlaySv = Utils.findRequiredViewAsType(source, R.id.realplay_sv, "field 'mRealPlaySv'", SurfaceView.class);
    target.mRealPlayLoadingRl = Utils.findRequiredViewAsType(source, R.id.realplay_loading_rl, "field 'mRealPlayLoadingRl'", RelativeLayout.class);
    target.realplay_control_rl = Utils.findRequiredViewAsType(source, R.id.realplay_control_rl, "field 'realplay_control_rl'", LinearLayout.class);
    target.mFullscreenButton = Utils.findRequiredViewAsType(source, R.id.fullscreen_button, "field 'mFullscreenButton'", CheckTextButton.class);
    target.mIvStop = Utils.findRequiredViewAsType(source, R.id.realplay_stop_btn, "field 'mIvStop'", ImageView.class);
    target.mIvSound = Utils.findRequiredViewAsType(source, R.id.realplay_sound_btn, "field 'mIvSound'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.video_toolbar, "field 'toolbar'", Toolbar.class);
    target.guide_img = Utils.findRequiredViewAsType(source, R.id.guide_img, "field 'guide_img'", ImageView.class);
    target.video_rlInfo = Utils.findRequiredViewAsType(source, R.id.video_rlInfo, "field 'video_rlInfo'", RelativeLayout.class);
    target.mTxtRName = Utils.findRequiredViewAsType(source, R.id.videoInfo_tvName, "field 'mTxtRName'", TextView.class);
    target.videoInfo_rate = Utils.findRequiredViewAsType(source, R.id.videoInfo_rate, "field 'videoInfo_rate'", TextView.class);
    target.mRealPlayRecordLy = Utils.findRequiredViewAsType(source, R.id.realplay_record_ly, "field 'mRealPlayRecordLy'", LinearLayout.class);
    target.mRealPlayRecordTv = Utils.findRequiredViewAsType(source, R.id.realplay_record_tv, "field 'mRealPlayRecordTv'", TextView.class);
    target.communityName = Utils.findRequiredViewAsType(source, R.id.communityName, "field 'communityName'", TextView.class);
    // For click targets the raw View is found first and cast separately. The same object is then
    // stored on the activity and also kept here so its listener can be removed later.
    View view = Utils.findRequiredView(source, R.id.moreCommunity, "field 'moreCommunity' and method 'onViewClicked'");
    target.moreCommunity = Utils.castView(view, R.id.moreCommunity, "field 'moreCommunity'", TextView.class);
    moreCommunityView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a fast double tap
    // reaches onViewClicked once. Both click targets share onViewClicked, which receives the
    // clicked View.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.nextImage = Utils.findRequiredViewAsType(source, R.id.nextImage, "field 'nextImage'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.modeChange, "field 'modeChange' and method 'onViewClicked'");
    target.modeChange = Utils.castView(view, R.id.modeChange, "field 'modeChange'", ImageView.class);
    modeChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.startPlayBtn = Utils.findRequiredViewAsType(source, R.id.loading_play_btn, "field 'startPlayBtn'", ImageView.class);
    target.thumbnail_img = Utils.findRequiredViewAsType(source, R.id.thumbnail_img, "field 'thumbnail_img'", ImageView.class);
  }

  /**
   * Overrides must call through to this method, as CallSuper requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    CatEyeActivity target = this.target;
    // A second unbind throws instead of silently running again. Nulling target first is what marks
    // this binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoCapture = null;
    target.videoRecord = null;
    target.videoPlayPortraitBottom = null;
    target.landscape_relative = null;
    target.frame_relative = null;
    target.qualit_relative = null;
    target.mBtnQuality = null;
    target.realplay_frame_btn = null;
    target.mRLXD = null;
    target.mRLRecord = null;
    target.mFullRecord = null;
    target.mRLCamera = null;
    target.parentView = null;
    target.realplay_play_rl = null;
    target.mRealPlaySv = null;
    target.mRealPlayLoadingRl = null;
    target.realplay_control_rl = null;
    target.mFullscreenButton = null;
    target.mIvStop = null;
    target.mIvSound = null;
    target.toolbar = null;
    target.guide_img = null;
    target.video_rlInfo = null;
    target.mTxtRName = null;
    target.videoInfo_rate = null;
    target.mRealPlayRecordLy = null;
    target.mRealPlayRecordTv = null;
    target.communityName = null;
    target.moreCommunity = null;
    target.nextImage = null;
    target.tabLayout = null;
    target.modeChange = null;
    target.viewPager = null;
    target.frameLayout = null;
    target.startPlayBtn = null;
    target.thumbnail_img = null;

    // Listeners are removed through the kept views, since the matching activity fields were just
    // set to null above.
    moreCommunityView.setOnClickListener(null);
    moreCommunityView = null;
    modeChangeView.setOnClickListener(null);
    modeChangeView = null;
  }
}
