/*
 * Plays a live camera stream, and recorded video from a device or the cloud, for devices of the
 * community passed in the "data" extra, with the device lists shown as two tabs of a ViewPager.
 * Picking a device goes onDeviceSelected → playDevice → presenter.fetchVerifyCode →
 * onVerifyCodeResult or onVerifyCodeError → startPreview. startPreview builds a RealPlayHelper
 * bound to messageHandler, loads the quality list, then starts live play through
 * restoreOrientation. The player reports back as messages to messageHandler, which sets playState
 * (3 while a stream plays, 2 after a stop), starts the per-second stream-rate timer and asks for a
 * snapshot. Capture, record, flip, frame settings and sound all refuse to act unless playState is
 * 3. onPause stops the stream and notes whether it was playing, and onResume restarts it.
 */
package com.hikvision.owner.function.video.eye;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.hzw.graffiti.GraffitiActivity;

import com.baidu.idl.face.platform.utils.FileUtils;
import com.hikvision.commonlib.base.BaseFragmentAdapter;
import com.hikvision.commonlib.util.CommonUtils;
import com.hikvision.commonlib.util.ImageUtil;
import com.hikvision.commonlib.util.AppPrefs;
import com.hikvision.commonlib.util.ScreenUtils;
import com.hikvision.commonlib.widget.WaitDialog;
import com.hikvision.commonlib.widget.toast.ToastHelper;
import com.hikvision.imagemanager.LocalFileUtils;
import com.hikvision.owner.MyApplication;
import com.hikvision.owner.R;
import com.hikvision.owner.function.communitylist.CommunityListActivity;
import com.hikvision.owner.function.device.bean.building.CommunityInfo;
import com.hikvision.owner.function.mvp.MVPBaseActivity;
import com.hikvision.owner.function.video.DeviceActionListener;
import com.hikvision.owner.function.video.SensorOrientationController;
import com.hikvision.owner.function.video.VideoTouchListener;
import com.hikvision.owner.function.video.backplay.BackPlayFrg;
import com.hikvision.owner.function.video.callback.ChannelCallback;
import com.hikvision.owner.function.video.callback.PicCallback;
import com.hikvision.owner.function.video.callback.QualityCallback;
import com.hikvision.owner.function.video.media.ErrorMessages;
import com.hikvision.owner.function.video.player.play.RealPlayHelper;
import com.hikvision.owner.function.video.realplay.UI_FrameConfig;
import com.hikvision.owner.function.video.realplay.VideoPrefs;
import com.hikvision.owner.function.video.realplay.VideoQualityPopup;
import com.hikvision.owner.function.video.realplay.api.MirrorControl;
import com.hikvision.owner.function.video.realplay.alldevice.AllDeviceFragment;
import com.hikvision.owner.function.video.realplay.alldevice.DeviceSelectListener;
import com.hikvision.owner.function.video.realplay.bean.DeviceObj;
import com.hikvision.owner.function.video.realplay.lastdevice.LastDeviceFragment;
import com.hikvision.owner.widget.guideview.GuideView;
import com.videogo.exception.InnerException;
import com.videogo.exception.PlaySDKException;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.bean.EZCloudRecordFile;
import com.videogo.openapi.bean.EZDeviceRecordFile;
import com.videogo.openapi.bean.EZVideoQualityInfo;
import com.videogo.util.Utils;
import com.videogo.widget.CheckTextButton;
import com.videogo.widget.CustomRect;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as the MVP view for VideoPlayPresenter, as the listener for device picks in both list tabs,
 * and as the BackPlayFrg playback listener whose callbacks pick the recorded file to play.
 */
public class CatEyeActivity extends MVPBaseActivity<VideoPlayContract.View2, VideoPlayPresenter>
        implements BackPlayFrg.PlaybackListener, VideoPlayContract.View2, DeviceSelectListener {
    // 刷新码流速率
    public static final int REALPLAY_UPDATE_RATE = 200;
    /**
     * ButterKnife.bind in onCreate fills all of these views, so they are null until that call and
     * must not be touched earlier.
     */
    @BindView(R.id.video_toolbar) Toolbar toolbar;
    @BindView(R.id.tabLayout) TabLayout tabLayout;
    @BindView(R.id.viewPager) ViewPager viewPager;
    @BindView(R.id.realplay_play_rl) RelativeLayout realplay_play_rl;
    @BindView(R.id.loading_play_btn) ImageView startPlayBtn;
    @BindView(R.id.realplay_frame_btn) ImageView realplay_frame_btn;
    @BindView(R.id.realplay_stop_btn) ImageView mIvStop;
    @BindView(R.id.realplay_loading_rl) RelativeLayout mRealPlayLoadingRl;
    @BindView(R.id.realplay_record_ly) LinearLayout mRealPlayRecordLy;
    @BindView(R.id.realplay_record_tv) TextView mRealPlayRecordTv;
    @BindView(R.id.realplay_sv) SurfaceView mRealPlaySv;
    @BindView(R.id.realplay_control_rl) LinearLayout realplay_control_rl;
    @BindView(R.id.realplay_quality_btn) Button mBtnQuality;
    @BindView(R.id.realplay_sound_btn) ImageView mIvSound;
    @BindView(R.id.fullscreen_button) CheckTextButton mFullscreenButton;
    @BindView(R.id.reaplay_imgFulRecord) ImageView mFullRecord;
    @BindView(R.id.reaplay_rltFulCamera) RelativeLayout mRLCamera;
    @BindView(R.id.reaplay_rltFulRecord) RelativeLayout mRLRecord;

    @BindView(R.id.reaplay_rltFulXD) RelativeLayout mRLXD;
    @BindView(R.id.videoInfo_rate) TextView videoInfo_rate;

    @BindView(R.id.videoInfo_tvName) TextView mTxtRName;
    @BindView(R.id.video_rlInfo) RelativeLayout video_rlInfo;
    @BindView(R.id.video_play_portrait_bottom) LinearLayout videoPlayPortraitBottom;
    @BindView(R.id.parentView) RelativeLayout parentView;
    @BindView(R.id.frame_relative) RelativeLayout frame_relative;
    @BindView(R.id.qualit_relative) RelativeLayout qualit_relative;
    @BindView(R.id.landscape_relative) RelativeLayout landscape_relative;
    @BindView(R.id.frameLayout) FrameLayout frameLayout;
    @BindView(R.id.guide_img) ImageView guide_img;
    @BindView(R.id.video_capture) ImageView videoCapture;
    @BindView(R.id.video_record) ImageView videoRecord;
    @BindView(R.id.thumbnail_img) ImageView thumbnail_img;
    @BindView(R.id.communityName) TextView communityName;
    @BindView(R.id.nextImage) ImageView nextImage;
    @BindView(R.id.modeChange) ImageView modeChange;
    @BindView(R.id.moreCommunity) TextView moreCommunity;
    /**
     * Main-thread handler used to move UI changes off timer threads and player callbacks;
     * onDestroy clears all of its pending work.
     */
    Handler handler = new Handler();
    // 状态
    private int playState = 2;
    // 音频开关
    private boolean soundOn = true;
    // 开放平台sdk类
    EZOpenSDK ezOpenSDK = null;
    // 视频播放实例
    RealPlayHelper realPlayer;
    /**
     * Blocking dialog shown while a mirror command is in flight; it cannot be cancelled by the
     * user.
     */
    WaitDialog loadingDialog = null;
    /**
     * Cloud and device record files last chosen for playback; resumePlayback restarts from
     * whichever isCloudRecord selects.
     */
    EZCloudRecordFile cloudRecordFile;
    EZDeviceRecordFile recordFile;
    BaseFragmentAdapter pagerAdapter;
    BackPlayFrg backPlayFrg;
    /**
     * Set by openPlayback; from then on stop, pause, resume and the play button act on recorded
     * playback instead of the live view.
     */
    boolean isPlaybackMode = false;
    boolean isCloudRecord = false;
    /**
     * OSD time read from the player when playback is paused or stopped; resumePlayback uses it as
     * the new start time so playback carries on where it left off.
     */
    Calendar playbackTime = null;
    /**
     * Holds the time in milliseconds of the last successful capture.
     */
    long lastCaptureTime = 0;
    // 上次窗口方向
    Configuration currentConfiguration;
    // 质量调节
    VideoQualityPopup qualityPopup;
    AllDeviceFragment allDeviceFragment;
    LastDeviceFragment lastDeviceFragment;
    /**
     * Tracks the fragment of the visible tab, which the page listener in onCreate updates; it is
     * told when a device opens or fails.
     */
    DeviceActionListener currentDeviceFragment;
    // 暂停时是否正在播放
    private boolean wasPlayingOnPause = false;
    /**
     * Toggled by the modeChange button and pushed to both device lists to switch their layout.
     */
    boolean listMode = false;
    //水平，垂直滑动监听
    private com.hikvision.owner.function.video.VideoTouchListener touchZoomListener =
            new com.hikvision.owner.function.video.VideoTouchListener(new VideoTouchListener.TouchCallback() {
                // A single tap on the video shows the controls, which then hide again after five
                // seconds.
                @Override public void onSingleTap() {
                    showControlsVisibility(View.VISIBLE);
                }

                // Pinch zoom hands the original and current rectangles to the player to display a
                // sub-region; this listener is only attached after a stream has started, so
                // realPlayer is set by then.
                @Override
                public void onZoomChanged(float scale, CustomRect oRect, CustomRect curRect) {
                    try {
                        realPlayer.getPlayer().setDisplayRegion(true, oRect, curRect);
                    } catch (PlaySDKException e) {
                        e.printStackTrace();
                    } catch (InnerException e) {
                        e.printStackTrace();
                    }
                }
            });
    // 重试获取sdk,accessToken是否成功
    int sdkInitRetryCount = 0;
    /**
     * Called by the quality popup after a level change; when a stream is playing it restarts live
     * play so the new level takes effect.
     */
    VideoQualityPopup.QualityCallback qualityCallback = new VideoQualityPopup.QualityCallback() {
        @Override public void onSuccess() {
            updateQualityButton();
            if (playState == 3) {
                stopPlaying();
                setLoadingVisibility(View.VISIBLE);
                // Blocks the calling thread for 500 ms between stopping the old stream and
                // starting the new one.
                SystemClock.sleep(500);
                restoreOrientation();
            }
        }

        // On failure the button label is refreshed from the popup's current level, and the error
        // toast is skipped only for the one device type and channel 1 checked below.
        @Override public void onFailure(int errorCode) {
            updateQualityButton();
            if (currentDevice != null && currentDevice.getDeviceType() != null && currentDevice.getDeviceType()
                    .equals("10204") && currentDevice.getChannelNo() == 1) {
                // IPC 通道不提示画质设置失败
            } else {
                Utils.showToast(CatEyeActivity.this, R.string.realplay_set_vediomode_fail, errorCode);
            }
        }
    };
    // 录像时间
    int recordSeconds = 0;
    /**
     * Receives player status messages from RealPlayHelper, which gets this handler in
     * startPreview, plus the once-per-second rate ticks posted by streamRateTimer.
     */
    @SuppressLint("HandlerLeak") private Handler messageHandler = new Handler() {
        @Override public void handleMessage(Message msg) {
            int what = msg.what;
            switch (what) {
                case 102:
                    // 取流成功
                    logDebug("MSG_REALPLAY_PLAY_SUCCESS, waht=" + what);
                    // onPlaySuccess runs first so playState is 3 before the snapshot and any other
                    // follow-up work.
                    onPlaySuccess();
                    // Cancelling the old rate timer before making a new one keeps a single timer
                    // ticking when a stream is restarted.
                    if (streamRateTimer != null) {
                        streamRateTimer.cancel();
                    }
                    // 改变通道的状态
                    if (currentDevice != null && currentDevice.getChannelStatus() != 1) {
                        if (presenter != null) {
                            currentDevice.setChannelStatus(1);
                            if (allDeviceFragment != null) {
                                allDeviceFragment.selectDevice(currentDevice);
                            }
                            if (lastDeviceFragment != null) {
                                lastDeviceFragment.selectDevice(currentDevice);
                            }
                            presenter.refreshChannelStatus(currentDevice.getChannelId());
                        }
                    }
                    // 计算码流流量
                    lastStreamFlow = 0;
                    // TimerTask runs on a background thread, so it only posts a message and
                    // updateStreamRate then runs on the main thread, at once and every 1000 ms
                    // after.
                    streamRateTimer = new Timer();
                    streamRateTimer.schedule(new TimerTask() {
                        @Override public void run() {
                            messageHandler.sendEmptyMessage(REALPLAY_UPDATE_RATE);
                        }
                    }, 0, 1000);
                    //截取快照
                    postDelayed(() -> {
                        // The device is checked again after the 2000 ms delay, since a community
                        // change in onActivityResult clears it in the meantime.
                        if (currentDevice != null) {
                            presenter.captureSnapshot(CatEyeActivity.this.realPlayer.getPlayer(),
                                    CatEyeActivity.this,
                                    currentDevice.getChannelId());
                        }
                    }, 2000);
                    break;
                case 103:
                    // 取流失败
                    logDebug("MSG_REALPLAY_PLAY_FAIL, waht=" + what + ",errorCode=" + msg.arg1);
                    // A failed start stops the rate timer and closes any open frame settings panel
                    // before the error is shown.
                    if (streamRateTimer != null) {
                        streamRateTimer.cancel();
                    }
                    if (frameConfig != null) {
                        frameConfig.hide();
                    }
                    showPlayError(msg.arg1);
                    break;
                case REALPLAY_UPDATE_RATE:
                    updateStreamRate();
                    break;
                case 205:
                    // 开始回放
                    playState = 3;
                    logDebug("MSG_REMOTEPLAYBACK_PLAY_SUCCUSS");
                    setLoadingVisibility(View.GONE);
                    mRealPlaySv.setOnTouchListener(touchZoomListener);
                    // Posted to the surface so the scale rectangle uses its measured width and
                    // height instead of zero.
                    mRealPlaySv.post(() -> touchZoomListener.setSacaleRect(3, 0, 0,
                            mRealPlaySv.getWidth(),
                            mRealPlaySv.getHeight()
                    ));
                    break;
                case 201:
                    // 回放结束
                    mRealPlaySv.setOnTouchListener(null);
                    playState = 2;
                    if (realPlayer != null) {
                        realPlayer.stopPlayback();
                    }
                    logDebug("MSG_REMOTEPLAYBACK_PLAY_FINISH");
                    break;
                case 206:
                    // 回放失败
                    mRealPlaySv.setOnTouchListener(null);
                    playState = 2;
                    logDebug("what:" + msg.what + "  arg1:" + msg.arg1 + " arg2:" + msg.arg2);
                    // The playback error text comes from ErrorMessages keyed by the code in arg1.
                    String errorStr = ErrorMessages.getMessage(msg.arg1);
                    showToast(errorStr);
                    break;
            }
        }
    };
    /**
     * Slides a view up from one of its own heights below to its resting place.
     */
    TranslateAnimation slideAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
            TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
            TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
    /**
     * Temporary full image and thumbnail paths from the last capture; onActivityResult compares
     * the returned image path to captureFilePath to tell whether the picture was edited.
     */
    String captureFilePath = null;
    String captureThumbPath = null;
    /**
     * Thumbnail path that onImageUploaded decodes into the preview image.
     */
    String uploadImagePath = null;
    /**
     * Device currently opened or being opened; null after a community change until a new device is
     * picked.
     */
    DeviceObj currentDevice;
    CommunityInfo communityInfo;
    /**
     * Three guide overlays shown one after another by showGuide.
     */
    GuideView modeGuideView, captureGuideView, videoRecordGuideView;
    /**
     * Frame settings panel, kept so a failed stream can hide it.
     */
    UI_FrameConfig frameConfig;

    /**
     * Needs a CommunityInfo in the "data" extra, and the SDK is set up before the layout is
     * inflated.
     */
    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        communityInfo = (CommunityInfo) intent.getSerializableExtra("data");
        // Finishing before setContentView leaves no bound views, so nothing after this return may
        // run.
        if (communityInfo == null) {
            showToast("社区信息不完整");
            finish();
            return;
        }
        // initSdk must run before EZOpenSDK.getInstance below, since it passes the app key to
        // initLib and sets the access token.
        initSdk();
        setContentView(R.layout.activity_cat_eye);
        ButterKnife.bind(this);
        communityName.setText(communityInfo.getName());
        currentConfiguration = getResources().getConfiguration();
        loadingDialog = new WaitDialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        loadingDialog.setCancelable(false);
        // 开放平台sdk类实例
        ezOpenSDK = EZOpenSDK.getInstance();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_48_back_w));
        // 实例化横竖屏自动切换控制器
        fullscreenHelper = new SensorOrientationController(this, mFullscreenButton);
        // UI和数据初始化
        mRealPlaySv.setOnClickListener(screenClickListener);
        mIvStop.setOnClickListener(controlClickListener);
        mIvSound.setOnClickListener(controlClickListener);
        realplay_frame_btn.setOnClickListener(controlClickListener);
        mBtnQuality.setOnClickListener(controlClickListener);
        landscape_relative.setOnClickListener(controlClickListener);
        mRLCamera.setOnClickListener(controlClickListener);
        mRLXD.setOnClickListener(controlClickListener);
        mRLRecord.setOnClickListener(controlClickListener);
        videoCapture.setOnClickListener(v -> capturePicture());
        videoRecord.setOnClickListener(v -> toggleRecording());
        guide_img.setOnClickListener(v -> showGuide());
        // The play button, shown after a manual stop, resumes recorded playback in playback mode
        // and otherwise asks for the current device again.
        startPlayBtn.setOnClickListener(v -> {
            startPlayBtn.setVisibility(View.GONE);
            if (isPlaybackMode) {
                resumePlayback();
            } else {
                playDevice(currentDevice);
            }
        });
        // Both device lists get the same Bundle holding the community id; tab 0 lists all devices
        // and tab 1 the last used ones.
        List<Fragment> list = new ArrayList<>(2);
        List<String> titles = new ArrayList<>(2);
        list.add(allDeviceFragment = new AllDeviceFragment());
        list.add(lastDeviceFragment = new LastDeviceFragment());
        currentDeviceFragment = allDeviceFragment;
        Bundle bundle = new Bundle();
        bundle.putString("communityId", communityInfo.getId());
        allDeviceFragment.setArguments(bundle);
        lastDeviceFragment.setArguments(bundle);
        titles.add(getString(R.string.video_real_all));
        titles.add(getString(R.string.video_real_last));
        pagerAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), list, titles);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int i, float v, int i1) {
            }

            // Page 0 maps to the all-devices list and any other page to the last-devices list,
            // which decides which fragment hears open and close events.
            @Override public void onPageSelected(int i) {
                if (i == 0) {
                    currentDeviceFragment = allDeviceFragment;
                } else {
                    currentDeviceFragment = lastDeviceFragment;
                }
            }

            @Override public void onPageScrollStateChanged(int i) {
            }
        });
        tabLayout.setupWithViewPager(viewPager);
        // The margins are set after setupWithViewPager because the tab views exist only after that
        // call.
        setTabMargins(tabLayout, 58, 58);
        // On first launch the flag is cleared before the guide opens, so the guide appears only
        // once.
        if (VideoPrefs.isFirstLaunch(this)) {
            VideoPrefs.setFirstLaunch(this, false);
            guide_img.performClick();
        }
        // Filled here and again in onConfigurationChanged after each rotation.
        displayMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    }

    @Override protected void initData(Bundle savedInstanceState) {

    }

    @Override protected void initViews() {

    }

    @Override protected void onStart() {
        super.onStart();
        fullscreenHelper.resumeListening();
    }

    @Override protected void onStop() {
        super.onStop();
        fullscreenHelper.pauseListening();
    }

    /**
     * The layout is reapplied because rotation may have happened while paused, and the screen is
     * kept on while this activity is in front.
     */
    @Override protected void onResume() {
        super.onResume();
        applyOrientationLayout(getResources().getConfiguration());
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // A stream that played at pause time restarts: playback from the saved OSD time, live view
        // by asking for the verify code again.
        if (wasPlayingOnPause) {
            if (isPlaybackMode) {
                resumePlayback();
            } else {
                if (currentDevice != null) {
                    playDevice(currentDevice);
                }
            }
        }
    }

    /**
     * Needs a remembered record file; with neither the user is told no playback file exists. The
     * file's start time is moved to playbackTime before playback begins.
     */
    private void resumePlayback() {
        if (cloudRecordFile == null && recordFile == null) {
            showToast("找不到回放文件");
            return;
        }
        setLoadingVisibility(View.VISIBLE);
        if (isCloudRecord) {
            if (cloudRecordFile != null && playbackTime != null) {
                cloudRecordFile.setStartTime(playbackTime);
                realPlayer.getPlayer().startPlayback(cloudRecordFile);
            }
        } else {
            if (recordFile != null && playbackTime != null) {
                recordFile.setStartTime(playbackTime);
                realPlayer.getPlayer().startPlayback(recordFile);
            }
        }
    }

    @Override protected void onPause() {
        super.onPause();
        // Only a playing stream, state 3, marks the activity to restart on resume.
        if (playState == 3) {
            wasPlayingOnPause = true;
        }
        if (realPlayer != null) {
            // 如果在录像，停止录像
            if (realPlayer.isRecording) {
                realPlayer.stopRecord();
                videoRecord.setImageDrawable(getResources().getDrawable(R.drawable.ic_48_luxiang_b));
                mFullRecord.setImageDrawable(getResources().getDrawable(R.drawable.video_fullsc_record_png));
                if (recordTimer != null) {
                    recordTimer.cancel();
                }
                mRealPlayRecordLy.setVisibility(View.GONE);
            }
            if (isPlaybackMode) {
                // The OSD time is read before playback stops, so resumePlayback can seek back to
                // the same moment.
                playbackTime = realPlayer.getPlayer().getOSDTime();
                realPlayer.stopPlayback();
            } else {
                realPlayer.stopRealPlay();
            }
        }
    }

    /**
     * Stops and releases the player and cancels all timers, the mirror listener and pending
     * handler work so none of them fire after the activity is gone.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        if (realPlayer != null) {
            realPlayer.stopRealPlay();
            realPlayer.release();
        }
        if (streamRateTimer != null) {
            streamRateTimer.cancel();
        }
        if (recordTimer != null) {
            recordTimer.cancel();
        }
        if (flipController != null) {
            flipController.clearListener();
        }
        if (pendingTimer != null) {
            pendingTimer.cancel();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Request code 10000 is the community picker started from moreCommunity; a new
            // community clears the device, labels and play state and passes the new id to both
            // lists.
            if (requestCode == 10000) {
                if (data != null) {
                    CommunityInfo info = (CommunityInfo) data.getSerializableExtra("data");
                    if (info != null) {
                        mTxtRName.setText("");
                        videoInfo_rate.setText("");
                        playState = 2;
                        currentDevice = null;
                        wasPlayingOnPause = false;
                        communityInfo = info;
                        if (allDeviceFragment != null) {
                            allDeviceFragment.setCommunityId(communityInfo.getId());
                        }
                        if (lastDeviceFragment != null) {
                            lastDeviceFragment.setCommunityId(communityInfo.getId());
                        }
                        communityName.setText(communityInfo.getName());
                    }
                }
                return;
            }
            // Any other OK result is treated as an edited picture whose path is in key_image_path;
            // both files share one timestamp name built from the device serial.
            if (data != null) {
                String path = data.getStringExtra("key_image_path");
                String formatPicName =
                        LocalFileUtils.formatTimestampName(currentDevice.getDeviceSerial());
                if (path == null) {
                    return;
                }
                // An unchanged picture copies the original capture and its thumbnail; an edited
                // one copies the edited file and builds a new thumbnail from it with
                // ImageUtil.compressImage.
                if (path.equals(captureFilePath)) {
                    FileUtils.copyFile(captureFilePath,
                            LocalFileUtils.getCaptureFilePath(formatPicName, true));
                    FileUtils.copyFile(captureThumbPath,
                            LocalFileUtils.getThumbnailFilePath(formatPicName, true));
                } else {
                    FileUtils.copyFile(path,
                            LocalFileUtils.getCaptureFilePath(formatPicName, true));
                    uploadImagePath = LocalFileUtils.getThumbnailFilePath(formatPicName, true);
                    Bitmap bitmap = ImageUtil.compressImage(path, 100);
                    ImageUtil.saveBitmap(uploadImagePath, bitmap);
                }
                // An empty string is passed because onImageUploaded only shows the thumbnail and a
                // toast.
                onImageUploaded("");
            }
        }
    }

    /**
     * Rotation is handled inside the activity: the new configuration is stored for
     * restoreOrientation, and the metrics and layout are refreshed.
     */
    @Override public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        currentConfiguration = newConfig;
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        applyOrientationLayout(newConfig);
    }

    @OnClick({R.id.modeChange, R.id.moreCommunity}) public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.modeChange:
                // The icon shows the mode a second tap would switch to, and both lists follow the
                // new mode.
                listMode = !listMode;
                if (listMode) {
                    modeChange.setImageDrawable(getDrawable(R.drawable.ic_48_gonggeliebiao_b));
                } else {
                    modeChange.setImageDrawable(getDrawable(R.drawable.ic_48_liebiaozhanshi_b));
                }
                allDeviceFragment.setListMode(listMode);
                lastDeviceFragment.setListMode(listMode);
                break;
            case R.id.moreCommunity:
                // Uses request code 10000, which onActivityResult handles as a community change.
                startActivityForResult(new Intent(this, CommunityListActivity.class), 10000);
                break;
        }
    }

    /**
     * description:根据屏幕方向调整布局
     *
     * @param newConfig
     */
    private void applyOrientationLayout(Configuration newConfig) {
        // The quality popup is dismissed first, since it is anchored to a button whose place
        // changes with orientation.
        if (qualityPopup != null) {
            qualityPopup.dismissPopup();
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 横屏全屏布局
            mRLRecord.setVisibility(View.VISIBLE);
            mRLCamera.setVisibility(View.VISIBLE);
            guide_img.setVisibility(View.GONE);
            // In playback mode the frame, flip and quality controls are hidden, as they only apply
            // to the live view.
            if (!isPlaybackMode) {
                frame_relative.setVisibility(View.VISIBLE);
                landscape_relative.setVisibility(View.VISIBLE);
                qualit_relative.setVisibility(View.VISIBLE);
            } else {
                frame_relative.setVisibility(View.GONE);
                landscape_relative.setVisibility(View.GONE);
                qualit_relative.setVisibility(View.GONE);
            }

            // Landscape stretches the video container and surface to fill the screen and switches
            // the window to fullscreen.
            ViewGroup.LayoutParams pars = realplay_play_rl.getLayoutParams();
            pars.height = ViewGroup.LayoutParams.MATCH_PARENT;
            pars.width = ViewGroup.LayoutParams.MATCH_PARENT;
            realplay_play_rl.setLayoutParams(pars);
            ViewGroup.LayoutParams params = mRealPlaySv.getLayoutParams();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            mRealPlaySv.setLayoutParams(params);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            videoPlayPortraitBottom.setVisibility(View.GONE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 竖屏布局
            mRLRecord.setVisibility(View.GONE);
            mRLCamera.setVisibility(View.GONE);
            landscape_relative.setVisibility(View.GONE);
            if (!isPlaybackMode) {
                qualit_relative.setVisibility(View.VISIBLE);
                frame_relative.setVisibility(View.VISIBLE);
            } else {
                qualit_relative.setVisibility(View.GONE);
                frame_relative.setVisibility(View.GONE);
            }

            // Portrait gives the container a 200 dp height, for example 600 px at density 3, shows
            // the bottom panel and leaves fullscreen.
            ViewGroup.LayoutParams pars = realplay_play_rl.getLayoutParams();
            pars.height = ScreenUtils.dp2px(this, 200);
            pars.width = ViewGroup.LayoutParams.MATCH_PARENT;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            videoPlayPortraitBottom.setVisibility(View.VISIBLE);
        }
    }

    private void openFrameConfig() {
        // Frame settings need a playing stream and one of the three device types listed; other
        // devices get a not-supported toast.
        if (playState != 3) {
            showToast(getString(R.string.video_real_not_start));
            return;
        }
        if (currentDevice != null && currentDevice.getDeviceType() != null && (currentDevice.getDeviceType()
                .equals("10240") || currentDevice.getDeviceType().equals("10222") || currentDevice.getDeviceType()
                .equals("10242"))) {
            // Visible controls are hidden first so they do not sit over the settings panel.
            if (video_rlInfo.getVisibility() == View.VISIBLE || realplay_control_rl.getVisibility() == View.VISIBLE) {
                showControlsVisibility(View.GONE);
            }
            frameConfig = new UI_FrameConfig(CatEyeActivity.this, parentView, currentDevice);
            frameConfig.show();
        } else {
            showToast(getString(R.string.video_not_support_frame_config));
        }
    }

    /**
     * 显示或隐藏播放控制栏，显示后 5 秒自动隐藏
     *
     * @param visibility visibility
     */
    private void showControlsVisibility(int visibility) {
        video_rlInfo.setVisibility(visibility);
        realplay_control_rl.setVisibility(visibility);
        // The guide button follows the controls only in portrait, since landscape hides it.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            guide_img.setVisibility(visibility);
        }
        // Each VISIBLE call posts its own hide after 5000 ms and earlier ones stay pending, so
        // taps at 0 s and 4 s hide the controls at 5 s and again at 9 s.
        if (visibility == View.VISIBLE) {
            Handler handler = new Handler();
            handler.postDelayed(() -> showControlsVisibility(View.GONE), 5000);
        }
    }

    /**
     * 设置view的loadingVisibility
     *
     * @param visibility visibility
     */
    private void setLoadingVisibility(int visibility) {
        // Posting to the main handler lets player callbacks on other threads call this.
        handler.post(() -> mRealPlayLoadingRl.setVisibility(visibility));
    }

    /**
     * 按当前方向锁定屏幕并开始预览
     */
    private void restoreOrientation() {
        // Locks the screen to the orientation last seen so the sensor does not rotate it during
        // start-up; realPlayer must already exist, as the calls below do not check it.
        if (currentConfiguration != null) {
            if (currentConfiguration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else if (currentConfiguration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
        }
        realPlayer.startRealPlay();
        showControlsVisibility(View.VISIBLE);
    }

    /**
     * 停止播放
     */
    private void stopPlaying() {
        // The state drops to 2 before the null check, so controls read as stopped even when no
        // player was built.
        playState = 2;
        if (realPlayer == null) {
            return;
        }
        realPlayer.stopRealPlay();

        // A recording in progress is stopped with the stream and its icons, timer and time label
        // are reset.
        if (realPlayer.isRecording) {
            realPlayer.stopRecord();
            videoRecord.setImageDrawable(getResources().getDrawable(R.drawable.ic_48_luxiang_b));
            mFullRecord.setImageDrawable(getResources().getDrawable(R.drawable.video_fullsc_record_png));
            if (recordTimer != null) {
                recordTimer.cancel();
            }
            mRealPlayRecordLy.setVisibility(View.GONE);
        }
    }

    private void stopPlaybackAndKeepTime() {
        playState = 2;
        if (realPlayer == null) {
            return;
        }
        // The OSD time is saved before playback stops so the play button can resume from it.
        playbackTime = realPlayer.getPlayer().getOSDTime();
        realPlayer.stopPlayback();
        if (realPlayer.isRecording) {
            realPlayer.stopRecord();
            videoRecord.setImageDrawable(getResources().getDrawable(R.drawable.ic_48_luxiang_b));
            mFullRecord.setImageDrawable(getResources().getDrawable(R.drawable.video_fullsc_record_png));
            if (recordTimer != null) {
                recordTimer.cancel();
            }
            mRealPlayRecordLy.setVisibility(View.GONE);
        }
    }

    /**
     * Starts preview only by way of the presenter, which reports back through onVerifyCodeResult
     * or onVerifyCodeError.
     */
    private void playDevice(DeviceObj device) {
        presenter.fetchVerifyCode(device);
    }

    /**
     * A null device is ignored; any old stream is stopped and a new RealPlayHelper is built each
     * time, bound to messageHandler so player events arrive there.
     */
    private void startPreview(DeviceObj device, boolean verifySuccess, String playVerifyCode) {
        if (device == null) {
            return;
        }
        if (realPlayer != null) {
            stopPlaying();
        }
        // 判断播放按钮状态
        if (!mRealPlaySv.isShown()) {
            mRealPlaySv.setVisibility(View.VISIBLE);
        }
        setLoadingVisibility(View.VISIBLE);
        realPlayer = new RealPlayHelper(messageHandler, MyApplication.getInstance());
        // 设置播放显示view
        realPlayer.setSurfaceView(mRealPlaySv);
        realPlayer.setApplication(MyApplication.getInstance());
        // Blocks the main thread for 500 ms before loading quality info.
        SystemClock.sleep(500);
        // 调用sdk本地数据获取清晰度信息
        realPlayer.loadQualityInfo(device.getDeviceSerial(), device.getChannelNo(), new QualityCallback() {
            // Once quality loading starts, a verify code is set on the player only when
            // verification passed and the code is not empty; then the channel name is shown and
            // live play begins.
            @Override public void onQualityStart() {
                if (verifySuccess) {
                    EZPlayer player = realPlayer.getPlayer();
                    if (player != null && !TextUtils.isEmpty(playVerifyCode)) {
                        player.setPlayVerifyCode(playVerifyCode);
                    }
                }
                mTxtRName.setText(device.getChannelName());
                restoreOrientation();
            }

            @Override
            public void onQualityLoaded(ArrayList<EZVideoQualityInfo> vqInfos, EZConstants.EZVideoLevel videoLevel) {
                // 清晰度列表倒序
                ArrayList<EZVideoQualityInfo> newList = new ArrayList<>();
                for (int i = vqInfos.size() - 1; i >= 0; i--) {
                    newList.add(vqInfos.get(i));
                }
                qualityPopup = new VideoQualityPopup(CatEyeActivity.this, newList,
                        currentDevice.getDeviceSerial(),
                        currentDevice.getChannelNo(), qualityCallback);
                qualityPopup.setCurrentLevel(videoLevel);
                updateQualityButton();
            }

            @Override public void onQualityError(int what, int version, String data) {
                // For code -404 every try shows a reinit toast; the third also shows an init error
                // and resets the count, so tries 4 to 6 repeat the cycle.
                if (what == -404) {
                    handler.post(() -> showToast(getString(R.string.sdk_reinit)));
                    sdkInitRetryCount++;
                    if (sdkInitRetryCount == 3) {
                        handler.post(() -> {
                            sdkInitRetryCount = 0;
                            showToast(getString(R.string.sdk_init_error));
                        });
                    }
                } else {
                    showToast(data);
                }
            }
        });
    }

    /**
     * Shows only minutes and seconds within the hour: 3725 seconds gives 3725 % 3600 = 125, shown
     * as 02:05.
     */
    private void updateRecordTime() {
        int secondsInHour = recordSeconds % 3600;
        int minute = secondsInHour / 60;
        int second = secondsInHour % 60;
        String time = String.format(Locale.CHINA, "%02d:%02d", minute, second);
        mRealPlayRecordTv.setText(time);
    }

    private void onPlaySuccess() {
        // Every stream start turns sound on and resets the icon, whatever the user chose before,
        // and starts the sensor orientation listener.
        playState = 3;
        setLoadingVisibility(View.GONE);
        soundOn = true;
        mIvSound.setBackgroundResource(R.drawable.ezopen_vertical_preview_sound_selector);
        realPlayer.openSound();
        fullscreenHelper.startListening();
        mRealPlaySv.setOnTouchListener(touchZoomListener);
        // Posted so the zoom listener gets the surface size after layout.
        mRealPlaySv.post(() -> touchZoomListener.setSacaleRect(3, 0, 0, mRealPlaySv.getWidth(),
                mRealPlaySv.getHeight()
        ));
        if (currentDeviceFragment != null) {
            currentDeviceFragment.onDeviceOpened(currentDevice);
        }
    }

    /**
     * Shows the mapped message, or the bare code as text when ErrorMessages has none, then stops
     * the stream and tells the current list the device closed.
     */
    private void showPlayError(int errorCode) {
        String error = ErrorMessages.getMessage(errorCode);
        showToast(CommonUtils.isBlank(error) ? errorCode + "" : error);
        // 停止播放
        stopPlaying();
        showControlsVisibility(View.GONE);
        setLoadingVisibility(View.GONE);
        if (currentDeviceFragment != null) {
            currentDeviceFragment.onDeviceClosed(currentDevice);
        }
    }

    /**
     * Needs a player; stops the live view, sets playback mode and swaps in a BackPlayFrg that gets
     * the current DeviceObj under the key "DeviceObj".
     */
    private void openPlayback() {
        if (realPlayer == null) {
            showToast(getString(R.string.video_real_not_start));
            return;
        }
        stopPlaying();
        isPlaybackMode = true;
        backPlayFrg = new BackPlayFrg();
        Bundle args = new Bundle();
        args.putSerializable("DeviceObj", currentDevice);
        backPlayFrg.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, backPlayFrg).commit();
    }

    private void flipImage() {
        // Needs a playing stream; the blocking dialog stays until the mirror command reports
        // success or error.
        if (playState != 3) {
            showToast(getString(R.string.video_real_not_start));
            return;
        }
        if (loadingDialog != null) {
            loadingDialog.setMessage("");
            loadingDialog.show();
        }
        if (flipController != null) {
            flipController.sendMirrorCommand(currentDevice.getDeviceSerial(),
                    currentDevice.getChannelNo(),
                    new MirrorControl.MirrorListener() {
                        // Both outcomes close the dialog the same way; any error while dismissing
                        // is only logged.
                        @Override public void onSuccess() {
                            if (loadingDialog != null) {
                                try {
                                    loadingDialog.setMessage(null);
                                    loadingDialog.dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            showToast(getString(R.string.video_fanzhaun_success));
                        }

                        @Override public void onError() {
                            if (loadingDialog != null) {
                                try {
                                    loadingDialog.setMessage(null);
                                    loadingDialog.dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            showToast(getString(R.string.video_not_support_fanzhuan));
                        }
                    });
        }
    }

    /**
     * Skipped while the rate label is hidden, and the baseline is not moved then, so the next
     * shown sample covers the whole gap.
     */
    private void updateStreamRate() {
        if (realPlayer == null || realPlayer.getPlayer() == null
                || videoInfo_rate == null
                || videoInfo_rate.getVisibility() != View.VISIBLE) {
            return;
        }
        long totalSize = realPlayer.getPlayer().getStreamFlow();
        // With a baseline of 1048576 and a total of 1153024 bytes the rate is 104448 / 1024 =
        // 102.00KB/s, and the total above 1 MiB shows as 1.10MB.
        long realSize = totalSize - lastStreamFlow;
        // A total below the baseline, as when a new stream starts its counter again, shows 0
        // instead of a negative rate.
        if (realSize <= 0) {
            realSize = 0;
        }
        float flowKB = realSize / 1024f;
        String flowStr = String.format("%.2fKB/s", flowKB);
        lastStreamFlow = totalSize;
        if (lastStreamFlow > 1024 * 1024) {
            flowStr += "  " + String.format("%.2fMB", lastStreamFlow / (1024f * 1024));
            videoInfo_rate.setText(flowStr);
        } else {
            flowStr += "  " + String.format("%.2fKB", lastStreamFlow / (1024f));
            videoInfo_rate.setText(flowStr);
        }
    }

    private void toggleRecording() {
        // Needs a playing stream; the same control stops a running recording or starts a new one.
        if (playState != 3) {
            showToast(getString(R.string.video_real_not_start));
            return;
        }
        if (realPlayer != null) {
            if (realPlayer.isRecording) {
                // 停止录像
                realPlayer.stopRecord();
                videoRecord.setImageDrawable(getResources().getDrawable(R.drawable.ic_48_luxiang_b));
                mFullRecord.setImageDrawable(getResources().getDrawable(R.drawable.video_fullsc_record_png));
            } else {
                // 开始录像
                realPlayer.setApplication(MyApplication.getInstance());
                // Video and thumbnail share one timestamp name built from the device serial.
                String pictureName =
                        LocalFileUtils.formatTimestampName(currentDevice.getDeviceSerial());
                String videoPath = LocalFileUtils.getVideoFilePath(pictureName, true);
                String thumbPath = LocalFileUtils.getThumbnailFilePath(pictureName, true);
                realPlayer.startRecord(videoPath, thumbPath, new PicCallback() {
                    // When recording starts the counter and label reset, any old timer is
                    // cancelled, and a new one counts seconds on its own thread and posts the
                    // label update to the main handler.
                    @Override public void onPicStart() {
                        recordSeconds = 0;
                        mRealPlayRecordTv.setText("00:00");
                        mRealPlayRecordLy.setVisibility(View.VISIBLE);
                        if (recordTimer != null) {
                            recordTimer.cancel();
                        }
                        recordTimer = new Timer();
                        recordTimer.schedule(new TimerTask() {
                            @Override public void run() {
                                recordSeconds++;
                                handler.post(() -> {
                                    updateRecordTime();
                                });
                            }
                        }, 0, 1000);
                        videoRecord.setImageDrawable(getResources().getDrawable(R.drawable.ic_48_luxiang_c));
                        mFullRecord.setImageDrawable(getResources().getDrawable(R.drawable.video_fullsc_record_press_png));
                    }

                    @Override public void onPicSuccess(String data) {
                        if (recordTimer != null) {
                            recordTimer.cancel();
                        }
                        mRealPlayRecordLy.setVisibility(View.GONE);
                        showToast(data);
                    }

                    // Failure is handled like success: the timer stops, the time label hides and
                    // the message is shown.
                    @Override public void onPicFailed(String data) {
                        onPicSuccess(data);
                    }
                });
            }
        }
    }

    /**
     * Needs a playing stream; the picture and thumbnail go to temp paths that onActivityResult
     * later copies to the capture folders.
     */
    private void capturePicture() {
        if (playState != 3) {
            showToast(getString(R.string.video_real_not_start));
            return;
        }
        if (realPlayer != null) {
            String deviceSerial = currentDevice.getDeviceSerial();
            // An empty device serial is swapped for a fixed serial so a file name can still be
            // formed.
            if (TextUtils.isEmpty(deviceSerial)) {
                deviceSerial = "123456789";
            }
            String pictureName = LocalFileUtils.formatTimestampName(deviceSerial);
            captureFilePath = LocalFileUtils.getTempFilePath(pictureName, true);
            captureThumbPath = LocalFileUtils.getThumbnailTempFilePath(pictureName, true);
            realPlayer.capturePicture(captureFilePath, captureThumbPath, new ChannelCallback() {
                @Override public void onPicSaved(String path) {
                    // After saving, the capture time is stored and the temp image path is handed
                    // to GraffitiActivity; onActivityResult checks the returned key_image_path
                    // against captureFilePath.
                    lastCaptureTime = new Date().getTime();
                    GraffitiActivity.GraffitiParams params = new GraffitiActivity.GraffitiParams();
                    params.c = captureFilePath;
                    params.b = false;
                    GraffitiActivity.a(CatEyeActivity.this, params, 10011);
                    ToastHelper.showToast(CatEyeActivity.this, "", "");
                }

                @Override public void onPicUploaded(String result) {
                    showToast(result);
                }
            });
        }
    }

    /**
     * Matches the popup's current level by its integer value to one of four labels; any other
     * value leaves the button text as it was.
     */
    private void updateQualityButton() {
        if (qualityPopup == null) {
            return;
        }
        if (qualityPopup.getCurrentLevel().getVideoLevel() == EZConstants.EZVideoLevel.VIDEO_LEVEL_FLUNET.getVideoLevel()) {
            mBtnQuality.setText(R.string.quality_flunet);
        } else if (qualityPopup.getCurrentLevel().getVideoLevel() == EZConstants.EZVideoLevel.VIDEO_LEVEL_BALANCED.getVideoLevel()) {
            mBtnQuality.setText(R.string.quality_balanced);
        } else if (qualityPopup.getCurrentLevel().getVideoLevel() == EZConstants.EZVideoLevel.VIDEO_LEVEL_HD.getVideoLevel()) {
            mBtnQuality.setText(R.string.quality_hd);
        } else if (qualityPopup.getCurrentLevel().getVideoLevel() == EZConstants.EZVideoLevel.VIDEO_LEVEL_SUPERCLEAR.getVideoLevel()) {
            mBtnQuality.setText(R.string.quality_super);
        }
    }

    /**
     * The library gets the app key first, then the shared instance gets the access token from
     * AppPrefs.
     */
    private void initSdk() {
        // 初始化播放准备类
        EZOpenSDK.initLib(MyApplication.getInstance(), AppPrefs.getEzAppKey());
        // 获取EZOpenSDK实例
        EZOpenSDK ezOpenSdk = EZOpenSDK.getInstance();
        if (ezOpenSdk != null) {
            ezOpenSdk.setAccessToken(AppPrefs.getEzAccessToken());
        }
    }

    @Override public void onDeviceSelected(DeviceObj device, String tag, int indexOfTab) {
        // The picked device becomes current before playDevice, since later callbacks read
        // currentDevice.
        currentDevice = device;
        presenter.refreshChannelStatus(device.getChannelId());
        playDevice(currentDevice);
        presenter.refreshChannelStatus(device.getChannelId());
        // The tag names the list the pick came from, and only that list highlights the device.
        if (tag.equals("AllDeviceFragment")) {
            if (allDeviceFragment != null) {
                allDeviceFragment.selectDevice(device);
            }
        } else {
            if (lastDeviceFragment != null) {
                lastDeviceFragment.selectDevice(device);
            }
        }
    }

    /**
     * The file is stored even when null, which clears it; with a file, any running playback stops
     * before the new one starts and the loading view shows.
     */
    @Override public void onDeviceRecordSelected(EZDeviceRecordFile recordFile) {
        isCloudRecord = false;
        this.recordFile = recordFile;
        if (recordFile == null) {
            showToast("该时刻没有录像片段");
            return;
        }
        // 播放
        if (realPlayer != null) {
            realPlayer.getPlayer().stopPlayback();
            setLoadingVisibility(View.VISIBLE);
            realPlayer.getPlayer().startPlayback(recordFile);
        }
    }

    /**
     * Same flow as device records, but marks the source as cloud so resumePlayback picks
     * cloudRecordFile.
     */
    @Override public void onCloudRecordSelected(EZCloudRecordFile recordFile) {
        isCloudRecord = true;
        this.cloudRecordFile = recordFile;
        if (recordFile == null) {
            showToast("该时刻没有录像片段");
            return;
        }
        // 播放
        if (realPlayer != null) {
            realPlayer.getPlayer().stopPlayback();
            setLoadingVisibility(View.VISIBLE);
            realPlayer.getPlayer().startPlayback(recordFile);
        }
    }

    /**
     * Only in playback mode; both files are cleared, so a later resume reports that no playback
     * file exists.
     */
    @Override public void stopPlaybackFile() {
        if (realPlayer != null && isPlaybackMode) {
            realPlayer.getPlayer().stopPlayback();
            recordFile = null;
            cloudRecordFile = null;
        }
    }

    private View.OnClickListener controlClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            // Stop ends a running recording, then stops playback keeping its time or stops live
            // play, hides the controls and shows the play button.
            if (v == mIvStop) {
                // 停止播放
                if (realPlayer != null && realPlayer.isRecording) {
                    realPlayer.stopRecord();
                    videoRecord.setImageDrawable(getResources().getDrawable(R.drawable.ic_48_luxiang_b));
                    mFullRecord.setImageDrawable(getResources().getDrawable(R.drawable.video_fullsc_record_png));
                }
                if (isPlaybackMode) {
                    stopPlaybackAndKeepTime();
                } else {
                    stopPlaying();
                }
                showControlsVisibility(View.GONE);
                setLoadingVisibility(View.GONE);
                startPlayBtn.setVisibility(View.VISIBLE);
            } else if (v == mIvSound) {
                // 设置声音播放
                if (playState != 3) {
                    showToast(getString(R.string.video_real_not_start));
                    return;
                }
                if (soundOn) {
                    soundOn = false;
                    mIvSound.setBackgroundResource(R.drawable.ezopen_vertical_preview_sound_off_selector);
                    realPlayer.closeSound();
                } else {
                    soundOn = true;
                    mIvSound.setBackgroundResource(R.drawable.ezopen_vertical_preview_sound_selector);
                    realPlayer.openSound();
                }
            } else if (v == mBtnQuality) {
                // The popup opens only after startPreview has loaded a non-empty quality list.
                if (qualityPopup == null || qualityPopup.getQualityList() == null
                        || qualityPopup.getQualityList().size() == 0) {
                    showToast(getString(R.string.video_not_get_level));
                    return;
                }
                qualityPopup.showPopup(mBtnQuality);

            } else if (v == realplay_frame_btn) {
                openFrameConfig();
            } else if (v == mRLCamera) {
                // 点击抓拍
                capturePicture();
                // 横屏上的开始结束录像
            } else if (v == mRLRecord) {
                toggleRecording();
            } else if (v == landscape_relative) {
                // The landscape_relative control sends the mirror command, and mRLXD below opens
                // recorded playback.
                flipImage();
            } else if (v == mRLXD) {
                openPlayback();
            }
        }
    };
    private View.OnClickListener screenClickListener = new View.OnClickListener() {
        @Override public void onClick(View v) {
            if (v == mRealPlaySv) {
                showControlsVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * All debug output goes to log tag "lmly" at info level.
     */
    private void logDebug(String msg) {
        Log.i("lmly", msg);
    }

    /**
     * Closes the loading view, shows the thumbnail at uploadImagePath and slides it in; it is
     * visible only while the 1300 ms animation runs, and decode or animation errors are only
     * logged.
     */
    @Override public void onImageUploaded(String data) {
        hideLoading();
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(uploadImagePath);
            thumbnail_img.setImageBitmap(bitmap);
            Animation fromTopAnim = AnimationUtils.loadAnimation(this, R.anim.fromtop);
            fromTopAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override public void onAnimationStart(Animation animation) {
                    thumbnail_img.setVisibility(View.VISIBLE);
                }

                @Override public void onAnimationEnd(Animation animation) {
                    thumbnail_img.setVisibility(View.GONE);
                }

                @Override public void onAnimationRepeat(Animation animation) {
                }
            });
            fromTopAnim.setDuration(1300);
            thumbnail_img.startAnimation(fromTopAnim);
        } catch (Exception e) {
            e.printStackTrace();
        }
        showToast("上传图片成功");
    }

    /**
     * Closes the loading view and shows the error text given.
     */
    @Override public void onUploadFailed(String id, String errorMsg) {
        hideLoading();
        showToast(errorMsg);
    }

    DisplayMetrics displayMetrics;
    private SensorOrientationController fullscreenHelper;
    // 画面翻转控制
    MirrorControl flipController = new MirrorControl();
    // 定时器
    private Timer streamRateTimer;
    // 录像计时器
    Timer recordTimer;
    /**
     * Only cancelled in onDestroy.
     */
    Timer pendingTimer;
    // 码流流量
    private long lastStreamFlow;

    /**
     * Releases the orientation controller, clears the texts of three guide layouts, then chains
     * three overlays so each tap moves from the mode button to capture to record, and the last tap
     * closes it.
     */
    private void showGuide() {
        fullscreenHelper.release();
        View guideUpLayout = LayoutInflater.from(this).inflate(R.layout.guide_up, null);
        TextView tv1 = (TextView) guideUpLayout.findViewById(R.id.guide_tv);
        tv1.setText("");
        View guideDownLayout = LayoutInflater.from(this).inflate(R.layout.guide_down, null);
        TextView tv2 = (TextView) guideDownLayout.findViewById(R.id.guide_tv);
        tv2.setText("");
        View guideDownLayout2 = LayoutInflater.from(this).inflate(R.layout.guide_down, null);
        TextView tv3 = (TextView) guideDownLayout2.findViewById(R.id.guide_tv);
        tv3.setText("");
        modeGuideView = new GuideView.Builder(this).setTargetView(modeChange)
                .setCustomGuideView(guideUpLayout)
                .setDirection(GuideView.Direction.BOTTOM)
                .setBgColor(ContextCompat.getColor(this, R.color.shadow))
                .setOnClickListener(() -> {
                    modeGuideView.hide();
                    captureGuideView.show();
                })
                .setOffset(300, 20)
                .build();
        captureGuideView = new GuideView.Builder(this).setTargetView(videoCapture)
                .setCustomGuideView(guideDownLayout)
                .setDirection(GuideView.Direction.TOP)
                .setBgColor(ContextCompat.getColor(this, R.color.shadow))
                .setOnClickListener(() -> {
                    captureGuideView.hide();
                    videoRecordGuideView.show();
                })
                .setOffset(-90, -20)
                .build();
        videoRecordGuideView = new GuideView.Builder(this).setTargetView(videoRecord)
                .setCustomGuideView(guideDownLayout2)
                .setDirection(GuideView.Direction.TOP)
                .setBgColor(ContextCompat.getColor(this, R.color.shadow))
                .setOnClickListener(() -> videoRecordGuideView.hide())
                .setOffset(100, -20)
                .build();
        modeGuideView.show();
    }

    /**
     * On each press, if the focused view is an EditText and the touch falls outside it, the soft
     * keyboard is hidden; the event is then passed on either way.
     */
    @Override public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev)) {
                ((android.view.inputmethod.InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
                return super.dispatchTouchEvent(ev);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Compares touch coordinates with the view's window bounds, edges excluded: an EditText at
     * (100, 300) sized 400 by 80 is inside only for 100 < x < 500 and 300 < y < 380. A null or
     * non-EditText view gives false.
     */
    public static boolean isTouchOutsideEditText(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            float left = l[0];
            float top = l[1];
            float bottom = top + v.getHeight();
            float right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right && event.getY() > top
                    && event.getY() < bottom);
        }
        return false;
    }

    /**
     * Reads TabLayout's private slidingTabIndicator field by reflection and gives every tab equal
     * weight, no padding and the given side margins in pixels, for example 58 dp becomes 116 px at
     * density 2.
     */
    public void setTabMargins(TabLayout tabLayout, int leftMarginDp, int rightMarginDp) {
        Class<?> tabLayoutClass = tabLayout.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayoutClass.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout ll_tab = null;
        try {
            ll_tab = (LinearLayout) tabStrip.get(tabLayout);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        int left = ScreenUtils.dp2px(this, leftMarginDp);
        int right = ScreenUtils.dp2px(this, rightMarginDp);

        for (int i = 0; i < ll_tab.getChildCount(); i++) {
            View child = ll_tab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    /**
     * A snapshot upload passes the capture id and URL to both device lists so their pictures
     * update.
     */
    @Override public void onPicUploaded(String captureId, String captureUrl) {
        allDeviceFragment.updatePicUrl(captureId, captureUrl);
        lastDeviceFragment.updateDevice(captureId, captureUrl);
    }

    @Override public void onVerifyCodeResult(boolean verifySuccess, String playVerifyCode,
                                             DeviceObj device) {
        // A failed check still starts preview, passing an empty code so no verify code is set on
        // the player.
        if (verifySuccess) {
            startPreview(device, true, playVerifyCode);
        } else {
            startPreview(device, false, "");
        }
    }

    /**
     * Starts preview of currentDevice without a verify code.
     */
    @Override public void onVerifyCodeError(DeviceObj device) {
        startPreview(currentDevice, false, "");
    }
}
