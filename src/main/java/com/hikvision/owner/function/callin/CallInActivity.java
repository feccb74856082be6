/*
 * Runs the incoming-call screen. It checks the call passed in the intent and shows the calling
 * device's live video. The user can answer, refuse, hang up, toggle the speaker, unlock the door
 * or save a snapshot, and the screen posts a call record before it closes. Each server exchange is
 * an enqueued Retrofit call whose callback drives the next step; for example, answering first
 * queries the device status and sends ANSWER only while that status is RING. Two countdown timers
 * poll the status every second, one while the call rings and one while it is being talked, and end
 * the call locally on the statuses they watch for. Call state is shared through
 * CallMessageHandler's static flags, which this screen sets and resets, and both SDK players
 * report their results through one handler to handleMessage.
 */
package com.hikvision.owner.function.callin;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.commonlib.network.BaseCallback;
import com.hikvision.commonlib.util.AppPrefs;
import com.hikvision.commonlib.util.CommonUtils;
import com.hikvision.commonlib.util.LogUtil;
import com.hikvision.commonlib.util.SoundHelper;
import com.hikvision.commonlib.util.LoadingDialogHelper;
import com.hikvision.commonlib.widget.dialog.ConfirmDialog;
import com.hikvision.commonlib.widget.toast.ToastHelper;
import com.hikvision.owner.CryptoUtil;
import com.hikvision.owner.MyApplication;
import com.hikvision.owner.R;
import com.hikvision.owner.function.callin.api.CallInApi;
import com.hikvision.owner.function.callin.bean.CallingSerialId;
import com.hikvision.owner.function.callin.bean.CallingStatusReq;
import com.hikvision.owner.function.callin.bean.CallingStatusRes;
import com.hikvision.owner.function.callin.bean.EventMessage;
import com.hikvision.owner.function.callin.bean.OpenDoorCommand;
import com.hikvision.owner.function.callin.bean.ZHYJCallInfo;
import com.hikvision.owner.function.callin.pushservice.CallMessageHandler;
import com.hikvision.owner.function.callin.timer.CountdownTimer;
import com.hikvision.owner.function.device.api.DeviceManageApi;
import com.hikvision.owner.function.device.bean.dto.VisualCallRecord;
import com.hikvision.owner.function.main.bean.BaseMainResponse;
import com.hikvision.owner.function.main.bean.VerifyCodeReq;
import com.hikvision.owner.function.main.bean.VerifyCodeRes;
import com.hikvision.zhyjsdk.util.DebugLog;
import com.videogo.errorlayer.ErrorInfo;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.Date;
import java.util.Objects;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * description: 视频通话
 */

public class CallInActivity extends AppCompatActivity implements Handler.Callback {

    //计时器时间
    public static final int TALK_TIMEOUT_MS = 60 * 1000;
    /**
     * Evaluated once, when the class is initialised, from the ring timeout in seconds; for example
     * 30 becomes 30000 ms. callTimeoutTimer is built from whatever value this field holds when
     * each activity instance is constructed.
     */
    public   static int CALL_TIMEOUT_MS = CallMessageHandler.ringTimeoutSeconds * 1000;

    /**
     * Id of the notification that onCreate cancels once the full call screen is showing.
     */
    public static final int NOTIFICATION_ID = 126;

    /**
     * Directory under the external storage root where CaptureTask writes JPEG snapshots; it is
     * created on demand if absent.
     */
    public static final String CAPTURE_DIR = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + "/CloudCommunity/";
    private static final String TAG = "CallInActivity";

    @BindView(R.id.tv_call_in)
    TextView  tv_call_in;
    @BindView(R.id.surface_view)
    SurfaceView  surfaceView;
    @BindView(R.id.fl_play_area)
    FrameLayout  fl_play_area;
    @BindView(R.id.tv_room)
    TextView  tv_room;
    @BindView(R.id.tv_play_time)
    TextView  tv_play_time;
    @BindView(R.id.tv_answer)
    TextView  tv_answer;
    @BindView(R.id.tv_hang_up)
    TextView  tv_hang_up;
    @BindView(R.id.tv_capture)
    TextView  tv_capture;
    /**
     * savedSpeakerOn and savedVolume hold the speakerphone state and music-stream volume that
     * saveAudioState reads before changing anything, so that restoreAudioState can put them back
     * in onDestroy.
     */
    boolean savedSpeakerOn ;
    AudioManager  audioManager ;
    int savedVolume;
    /**
     * Partial wake lock taken in initData with a ten-minute timeout (10 * 60 * 1000 = 600000 ms)
     * and dropped by releaseWakeLock on destroy or on back.
     */
    PowerManager.WakeLock wakeLock;
    private Unbinder unbinder;

    /**
     * Plays the device's live video on surfaceView; created in initData, then stopped in onStop
     * and restarted in onStart while the call is live.
     */
    private EZPlayer player;
    /**
     * Separate player used only for two-way voice talk. startVoiceTalk creates it lazily after the
     * call is answered and sets it back to null when setup fails, so the next attempt builds a new
     * one.
     */
    private EZPlayer voicePlayer;
    /**
     * Local speakerphone state for voicePlayer, flipped by toggleSpeaker; it starts false,
     * matching the speaker-off step in handleMessage when talk begins.
     */
    private boolean speakerOn;

    /**
     * Built with this activity as its callback, so SDK player messages land in handleMessage. Its
     * pending retry posts are cleared in onDestroy and on back.
     */
    private Handler handler = new Handler(this);
    private SoundHelper vibrator;
    /**
     * Set by acceptCall once the permission is held, and it switches the roles of the answer,
     * hang-up and unlock buttons in onViewClick. Unlike CallMessageHandler.isAnswered, it belongs
     * to this instance only.
     */
    private boolean hasAnswered;
    ZHYJCallInfo callInfo;
    private String roomNum;
    private ConfirmDialog errorDialog;
    /**
     * Cleared just before the activity finishes, so talkTimer ticks that still arrive stop writing
     * to tv_play_time.
     */
    private boolean shouldUpdateTimer = true;

    /**
     * Guards the ring-phase poll. When several status responses arrive, only the first ONCALL or
     * IDLE answer triggers hangUpSilently.
     */
    private boolean isCallHandled;
    //拨打时长， 记录通话时长
    private int callDurationSec;

    /**
     * Set once the preview-success message reaches handleMessage.
     */
    volatile boolean previewSuccess;
    volatile boolean onForegroundFromRestart;
    /**
     * Set in onStop while the call is still live; the next onStart consumes it and restarts video
     * and voice talk.
     */
    volatile boolean recoverVideo;
    /**
     * Set by each local teardown path (hangUpCall, hangUpSilently, unlockAndHangUp). After that,
     * onStop stops nothing and the talk poll does not hang up again.
     */
    volatile boolean isHangUp;
    /**
     * True only when the user pressed hang-up. hangUpCall shows its success toast in that case and
     * not when the talk-time limit ends the call.
     */
    volatile boolean isManualHangUp;
    /**
     * Wall-clock milliseconds at onCreate; startPreview and the preview-success case log the time
     * elapsed since then.
     */
    private long startTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.debug("CallInActivity onCreate: ");
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_callin);
        // 绑定一个对象
        unbinder = ButterKnife.bind(this);
        // Lets the call screen appear over the lock screen, wake the display and keep it on while
        // the call lasts.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                        | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Registered before initData, so even when onCreate returns early the subscription exists
        // until onDestroy unregisters it.
        EventBus.getDefault().register(this);
        initData();
        // initData has already called finish when the intent carried no call info; returning here
        // keeps the rest of onCreate away from the null callInfo.
        if (callInfo == null) {
            return;
        }
        initViews();
        startTime = new Date().getTime();
        LogUtil.debug("CallInActivity    "+startTime);
        // Removes the incoming-call notification with NOTIFICATION_ID now that the full screen is
        // up, then broadcasts the stopTimeOut action to any receiver registered for it.
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        manager.cancel(NOTIFICATION_ID);

        Intent  intent = new Intent();
        intent.setAction("stopTimeOut");
        sendBroadcast(intent);

    }

    protected void initViews() {
        // The call timer stays hidden until the call is answered; acceptCall makes it visible.
        tv_play_time.setVisibility(View.GONE);
        // Places the video surface above the window, so the layout does not cover the preview.
        surfaceView.setZOrderOnTop(true);
        tv_room.setText(callInfo.getRoomInfo());
    }

    /**
     * 初始化通话数据
     */

    protected void initData() {
        // The call arrives as a Parcelable extra. Without it the screen has nothing to show, so it
        // toasts and finishes.
        callInfo = getIntent().getParcelableExtra("CALL_INFO");
        if (callInfo == null){
            Log.d(TAG, "initData: CALL_INFO is null");
            ToastHelper.showToast(this, "数据异常");
            finish();
            return;
        }else {
            // A call for a community other than the one stored in preferences finishes the screen,
            // and a missing community id is handled the same way.
            String communityId = callInfo.getCommunityId();
            if (communityId == null || !communityId.equals(PrefsStore.getCommunityId(this))){
                finish();
            }
        }
        // Audio state is captured here, before the ringtone or voice talk changes it, so
        // restoreAudioState gets the user's original values.
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        saveAudioState();

        vibrator = SoundHelper.getInstance(getApplicationContext());
        // Keeps the CPU running for up to ten minutes, so the call flow continues while the screen
        // is off.
        acquireWakeLock();

        roomNum = callInfo.getRoomNumber();

        LogUtil.debug("CallInActivity initData: zhyjCallInfo = " + callInfo);
        if (callInfo == null) {//收到的消息有错误
            showErrorDialog();
            return;
        }

        // Initial status poll. Its result is only logged, and the rest of initData does not wait
        // for it.
        queryCallStatus(callInfo, new StatusCallback() {
            @Override
            public void onStatus(String status) {
                if (status.equals(CallingStatusReq.DEVICEONCALL)) {
                    LogUtil.debug("轮询查到通话已经被接听");
                }
            }

            @Override
            public void onFailure() {
                LogUtil.debug("轮询查到通话已经结束");

            }
        });


        //实例化EZPlayer
        if (player == null) {
            // The SDK is initialised here only when no instance exists yet, using the app key and
            // access token from preferences. Empty values or a failed init return before the
            // surface callback is registered, so no preview ever starts.
            if (EZOpenSDK.getInstance() == null) {

                String token = AppPrefs.getEzAccessToken();
                String appKey = AppPrefs.getEzAppKey();

                if (TextUtils.isEmpty(token) || TextUtils.isEmpty(appKey)){
                    Log.d(TAG, "token or appkey is empty!");

                    return;
                }

                //初始化SDK
                EZOpenSDK.initLib(MyApplication.getInstance(), appKey);
                if (EZOpenSDK.getInstance() == null){
                    ToastHelper.showToast(this, "萤石SDK初始化失败", "");
                    return;
                }
                //设置accesstoken
                EZOpenSDK.getInstance().setAccessToken(token);
            }


            // Video player bound to the calling device's serial; the same serial is later used for
            // voice talk and unlocking.
            player = EZOpenSDK.getInstance()
                    .createPlayer(callInfo.getDeviceSN(), 1);
        }
        // Routes the player's result messages through the activity's handler into handleMessage.
        player.setHandler(handler);


        // Preview waits for the surface to exist: surfaceCreated fetches the verify code, and the
        // reply calls startPreview, which attaches this holder.
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // Runs each time the surface is created, so every new surface triggers a fresh
                // verify-code request and preview start.
                fetchVerifyCode(callInfo.getDeviceSN());
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                LogUtil.debug("surfaceView surfaceChanged");
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                LogUtil.debug("surfaceView surfaceDestroyed");
            }
        });
    }

    /**
     * Asks the device service for the stream verify code and passes a fresh RSA public key so the
     * server can return the code encrypted. The matching private key lives only in this method's
     * closure.
     */
    private void fetchVerifyCode(String deviceSerial) {
        CallInApi api = ApiConfig.createRetrofit(ApiConfig.deviceUrl)
                .create(CallInApi.class);
        VerifyCodeReq req = new VerifyCodeReq();
        req.setDeviceSerial(deviceSerial);
        // fillRsaParams writes the modulus and exponent into req and returns the Base64 private
        // key used to decrypt the reply.
        final String privateKrs = fillRsaParams(req);
        req.setType(0);//不区分类型

        Call<VerifyCodeRes> call = api.getVerifyCode(req);
        call.enqueue(new BaseCallback<VerifyCodeRes>() {
            @Override
            public void onRequestSuccess(Call<VerifyCodeRes> call,
                                         Response<VerifyCodeRes> response,
                                         VerifyCodeRes data) {
                // Reads the data bean from the raw response body. An encrypted code is decrypted
                // with this request's private key before playback starts.
                VerifyCodeRes.DataBean dataBean = response.body().getData();

                if (dataBean.isEncrypt()) {
                    String verifyCode = CryptoUtil.decrypt(dataBean.getVerifyCode(), privateKrs);
                    Log.d(TAG, "onSuccess: verify code decrypted");
                    startPreview(true, verifyCode);
                } else {
                    startPreview(false, "");
                }
            }

            @Override
            public void onRequestError(Call<VerifyCodeRes> call, String errorMsg, String errorCode) {
                // A failed request still starts a preview without a verify code, rather than
                // leaving the video area empty.
                startPreview(false, "");
            }
        });
    }

    /**
     * Called from network callbacks, so it may run after the user has left; the checks below stop
     * playback from starting on a screen that is closing.
     */
    public void startPreview(boolean isEncrypt, String verifyCode) {
        LogUtil.debug("surfaceView surfaceCreated");
        LogUtil.debug("CallInActivity    "+(new Date().getTime()-startTime));
        // surfaceView is null once ButterKnife has unbound the views, for example after the back
        // key.
        if (isDestroyed() || isFinishing()) {
            // 防止Activity被销毁后start播放接口仍被回调
            return;
        }
        if (surfaceView == null) {
            return;
        }

        // The verify code is applied before startRealPlay, and the surface is attached before play
        // starts. openSound then turns on the live view's sound.
        if (isEncrypt) {
            player.setPlayVerifyCode(verifyCode);
        }
        player.setSurfaceHold(surfaceView.getHolder());
        player.startRealPlay();
        player.openSound();
    }

    /**
     * 获取rsa公私钥并填充参数
     *
     * @param req req
     * @return 私钥字符串
     */
    public String fillRsaParams(VerifyCodeReq req) {
        // Builds a new key pair for every request. The public key is split into its modulus and
        // exponent, and each is sent as Base64 of BigInteger.toByteArray, which is big-endian
        // two's complement.
        KeyPair keyPair = CryptoUtil.generateKeyPair();
        RSAPublicKey rsaPublicKey = (RSAPublicKey) keyPair.getPublic();
        PrivateKey privateKey = keyPair.getPrivate();
        BigInteger bigInteger = rsaPublicKey.getPublicExponent();
        // toByteArray adds a leading zero byte when the top bit is set, as it is for an RSA
        // modulus, so the encoded length is one byte more than the key size. For example, an
        // exponent of 65537 encodes as the three bytes 01 00 01, which is AQAB in Base64.
        String modulusStr = Base64.encodeToString(rsaPublicKey.getModulus().toByteArray(),
                Base64.NO_WRAP);
        String exponentStr = Base64.encodeToString(bigInteger.toByteArray(), Base64.NO_WRAP);
        // The private key is returned in its standard encoded form as Base64 with NO_WRAP, so the
        // string has no line breaks.
        String privateKeyStr = Base64.encodeToString(privateKey.getEncoded(), Base64.NO_WRAP);
        req.setExponentStr(exponentStr);
        req.setModulusStr(modulusStr);
        return privateKeyStr;
    }

    /**
     * The positive button finishes the activity. The dialog is kept in errorDialog so that
     * dismissErrorDialog can close it on destroy or back.
     */
    private void showErrorDialog() {
        errorDialog = new ConfirmDialog.Builder(this)
                .setTitle("错误提示")
                .setMessage("获取呼叫信息失败")
                .setNegativeButton(null, null)
                .setPositiveButton("关闭界面", view -> finish())
                .create();
        errorDialog.show();
    }

    private void dismissErrorDialog() {
        if (errorDialog != null && errorDialog.isShowing()) {
            errorDialog.dismiss();
        }
    }

    /**
     * Runs when the stopped activity comes back into view. If the call is still unanswered it sets
     * onForegroundFromRestart, which onStart logs.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtil.debug("CallInActivity onRestart: CallMessageHandler.isAnswered = " +
                CallMessageHandler.isAnswered);
        //当前未接听则判断为前台弹窗,接听后用户从后台返回的
        if (!CallMessageHandler.isAnswered) {
            onForegroundFromRestart = true;
        }
    }

    /**
     * Runs on every start, including returns from the background. While the call is unanswered it
     * rings, vibrates if the preference is on, and calls callTimeoutTimer.start again. It then
     * publishes the call id and, if onStop paused media, restarts video and voice talk.
     */
    @Override
    protected void onStart() {
        super.onStart();
        LogUtil.debug("CallInActivity onStart: CallMessageHandler.isAnswered = " +
                CallMessageHandler.isAnswered + ", onForegroundFromRestart = " +
                onForegroundFromRestart + ", recoverVideo = " + recoverVideo);
        // Marks in the shared handler state that a call screen is active; resetCallState clears
        // this on destroy or back.
        CallMessageHandler.isCalling = true;
        //暂停其他音乐播放
        pauseMusic();

        if (!CallMessageHandler.isAnswered) {
            vibrator.playSound(5);
            if (AppPrefs.isCallInTagVibrate()) {
                vibrator.vibrate2(this, new long[] {100, 10, 100, 1000}, true);
            }
            // 电话没接通，超过设置的时间没有操作，当作超时自己挂断
            callTimeoutTimer.start();
        }

        // callInfo is null only when onCreate exited early, and in that case nothing below runs.
        if(callInfo!=null) {
            CallMessageHandler.callId = callInfo.getCallID();
            Log.d(TAG, "onStart: callID 赋值===" +callInfo.getCallID() );
            if (recoverVideo) {
                LogUtil.debug("CallInActivity onStart: NeedRecoverFromStop");
                recoverVideo = false;
                // The surface view is hidden and shown again before the players restart.
                surfaceView.setVisibility(View.GONE);
                surfaceView.setVisibility(View.VISIBLE);
                if (player != null) {
                    player.startRealPlay();
                }
                if (voicePlayer != null) {
                    voicePlayer.startVoiceTalk();
                }
            }
        }
    }

    /**
     * When the screen stops in the middle of a call, video and voice talk are halted and
     * recoverVideo is set so that onStart can restart them. After a hang-up there is nothing left
     * to stop.
     */
    @Override
    protected void onStop() {
        super.onStop();
        LogUtil.debug("CallInActivity onStop isHangUp = " + isHangUp);

        if (!isHangUp) {
            recoverVideo = true;
            if (player != null) {
                player.stopRealPlay();
            }

            if (voicePlayer != null) {
                voicePlayer.stopVoiceTalk();
            }
        }
    }

    /**
     * Tears down in this order: detach handlers and release both players, stop ringing, close
     * dialogs, cancel both timers, reset the shared call state, drop the wake lock, restore audio,
     * clear pending handler posts, unregister from EventBus and unbind the views.
     */
    @Override
    protected void onDestroy() {
        LogUtil.debug("CallInActivity" + "onDestroy");

        if (player != null) {
            // Detaching the handler first keeps late SDK messages away from this activity during
            // release.
            player.setHandler(null);
            player.setSurfaceHold(null);
            player.release();
        }

        if (voicePlayer != null) {
            voicePlayer.setHandler(null);
            voicePlayer.setSurfaceHold(null);
            voicePlayer.release();
        }
        stopVibration();
        dismissErrorDialog();
        LoadingDialogHelper.cancel();
        if (callTimeoutTimer != null) {
            callTimeoutTimer.cancel();
        }

        if (talkTimer != null) {
            talkTimer.cancel();
        }
        Log.d(TAG, "resetState: 1");
        CallMessageHandler.resetCallState();
        releaseWakeLock();

        // audioManager is set only after the call info passed its null check, so a screen that
        // exited early skips the audio restore.
        if (audioManager != null) {
            restoreAudioState();
            audioManager.setMode(AudioManager.MODE_NORMAL);
        }
        // Clears the retries that handleMessage posted, so they do not run against released
        // players.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        // The back-key path already unbinds. ButterKnife throws on a second unbind, and this catch
        // absorbs it.
        try{
            unbinder.unbind();

        }catch (Exception e){
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Resumes both timers that the Home key case in onKeyDown pauses. Both are field initialisers,
     * so they exist before any lifecycle call.
     */
    @Override
    protected void onResume() {
        LogUtil.debug("CallInActivity onResume: ");
        callTimeoutTimer.resume();
        talkTimer.resume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.debug("CallInActivity onPause: ");
    }

    /**
     * Stops both the ringtone and the vibration; vibrator is null when initData returned before
     * creating it.
     */
    private void stopVibration() {
        if (vibrator != null) {
            vibrator.stopSound();
            vibrator.cancelVibrate(this);
        }
    }

    /**
     * Handles result messages posted by the SDK players. A preview failure or a voice-talk failure
     * each schedules one retry after 1000 ms. A failed retry posts a new message and the cycle
     * repeats for as long as failures arrive and the guard holds. Returns true for every message,
     * so each counts as consumed.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 102://开预览成功
                LogUtil.debug("CallInActivity    "+(new Date().getTime()-startTime));
                LogUtil.debug("开预览成功");
                // Hides the ringing label once video is on screen, unless the screen is already
                // closing.
                if (!isFinishing()) {
                    tv_call_in.setVisibility(View.GONE);
                }
                previewSuccess = true;
                break;

            case 103://开预览失败
                ErrorInfo errorInfo = (ErrorInfo) msg.obj;
                LogUtil.debug("开预览失败:\n" + errorInfo.description + "\n" + errorInfo.errorCode);
                if (!isFinishing()) {
                    // Stops the failed play before the delayed restart. The restart runs through
                    // the same handler whose posts onDestroy clears.
                    player.stopRealPlay();
                    handler.postDelayed(() -> {
                        player.startRealPlay();
                    }, 1000);
                }
                break;
            case 113:///开启声音成功
                LogUtil.debug("播放声音成功");
                // Voice talk has started. The speakerphone is turned off to match speakerOn's
                // initial false state, and the loading dialog shown by acceptCall is closed.
                audioManager.setSpeakerphoneOn(false);
                LoadingDialogHelper.cancel();
                break;
            case 114:///开启声音失败
                ErrorInfo errorInfo1 = (ErrorInfo) msg.obj;
                LogUtil.debug("播放声音失败:\n" + errorInfo1.description + "\n" + errorInfo1.errorCode);
                // A retry is scheduled only when a voice player exists and stopping it succeeded;
                // otherwise voice talk stays stopped.
                if (stopVoiceTalkCall()) {
                    handler.postDelayed(() -> {
                        startVoiceTalk(callInfo.getDeviceSN(), handler);
                    }, 1000);
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * EventBus回调函数
     * 1、监听结束当前通话的事件
     *
     * @param eventMessage eventMessage
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "CALL")
    public void onCallMessage(EventMessage eventMessage) {
        // Runs on the main thread for events tagged CALL. When someone else answers, the screen
        // closes at once without sending a hang-up or posting a call record. A remote hang-up ends
        // the call locally with the call info carried in the event and sends nothing back.
        Log.d(TAG, "pushMsg: " + eventMessage.hangUpForAlreadyAnswer);
        //有其他人接听,finish当前的页面
        if (eventMessage.hangUpForAlreadyAnswer) {
            finish();
            return;
        }

        if (eventMessage.isHangUp) {
            ToastHelper.showToast(getApplicationContext(), "对方已经挂断,通话结束", "");

            hangUpSilently(eventMessage.zhyjCallInfo);
        }
    }

    /**
     * Nulls the field, so a second call, for example from back and then onDestroy, does nothing.
     */
    private void releaseWakeLock() {
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    @SuppressLint("InvalidWakeLockTag")
    private void acquireWakeLock() {
        // Only one lock is created per activity. The ten-minute timeout releases it on its own if
        // neither release path runs.
        if (wakeLock == null) {
            PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
            wakeLock = Objects.requireNonNull(powerManager).newWakeLock(
                    PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE,
                    "");
            if (wakeLock != null) {
                wakeLock.acquire(10 * 60 * 1000L);
            }
        }
    }

    /**
     * One handler serves all four buttons. Before answering: answer accepts, hang-up refuses, and
     * unlock opens the door and rejects the call. After answering: answer becomes hang-up, hang-up
     * becomes the speaker toggle, and unlock only opens the door.
     */
    @OnClick({R.id.btn_unlock, R.id.tv_hang_up, R.id.tv_answer, R.id.tv_capture})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_capture://截图
                // The capture runs off the main thread, and CaptureTask reads the activity only
                // through a weak reference.
                new CaptureTask(this).execute();
                break;
            case R.id.btn_unlock://开锁
                if(hasAnswered){
                    unlockDoor();
                }else {
                    unlockAndHangUp();
                }
                break;
            case R.id.tv_answer://接听或挂断
                if (hasAnswered) {
                    hangUpOrRefuse();
                } else {
                    acceptCall();
                }
                break;
            case R.id.tv_hang_up://免提
                if(hasAnswered) {
                    toggleSpeaker();
                }else {
                    hangUpOrRefuse();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing until voice talk has created voicePlayer. Each press flips speakerOn, tells the
     * player, and shows the close icon while the speaker is on and the open icon while it is off.
     */
    public void toggleSpeaker() {
        if (voicePlayer == null) return;
        if (speakerOn) {
            speakerOn = false;
            voicePlayer.setSpeakerphoneOn(false);
            Drawable top = getResources().getDrawable(R.drawable.ic_open_hands_free);
            // setCompoundDrawables uses the drawable's bounds as they stand, so the bounds are set
            // from its minimum size first.
            top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
            tv_hang_up.setCompoundDrawables(null, top, null, null);

        } else {
            speakerOn = true;
            voicePlayer.setSpeakerphoneOn(true);
            Drawable top = getResources().getDrawable(R.drawable.ic_close_hands_free);
            top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
            tv_hang_up.setCompoundDrawables(null,  top, null, null);

        }
    }

    /**
     * Decides from the shared CallMessageHandler.isAnswered flag, not from hasAnswered. An
     * answered call is hung up, and the screen closes after the call record is posted. An
     * unanswered call sends REJECT and finishes at once, without waiting for the reply.
     */
    public void hangUpOrRefuse() {
        if (CallMessageHandler.isAnswered) {
            isManualHangUp = true;
            hangUpCall(callInfo);
        } else {//拒接
            refuseCall();
            finish();
        }
    }

    /**
     * Without RECORD_AUDIO it requests the permission and returns; onRequestPermissionsResult
     * calls back here once it is granted. With the permission it switches the buttons to their
     * answered roles and stops ringing. If no answer is recorded yet, it queries the device
     * status, sends ANSWER only while the status is RING, and then starts the talk timer and voice
     * talk.
     */
    public void acceptCall() {
        //先检查对讲权限
        boolean has = ContextCompat.checkSelfPermission(this,
                Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
        if (!has){
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.RECORD_AUDIO}, 1);
            return;
        }

        // Set before the server checks, so the buttons switch roles even if the answer later fails
        // and the screen finishes.
        hasAnswered = true;
        // 检查完权限后，取消呼叫超时计时器
        callTimeoutTimer.cancel();

        //刷新各种按钮UI
        Log.d(TAG, "onAccepted: ");
        Drawable top = getResources().getDrawable(R.drawable.ic_hang_up);
        top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
        tv_answer.setCompoundDrawables(null,  top, null, null);
        tv_answer.setText("挂断");

        Drawable top1 = getResources().getDrawable(R.drawable.ic_open_hands_free);
        top1.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());

        tv_hang_up.setCompoundDrawables(null, top1, null, null);
        tv_hang_up.setText("免提");

        stopVibration();

        //同步接听
        if(!CallMessageHandler.isAnswered) {
            // Set before the requests go out, so a second press of the button, now hang-up, takes
            // the answered branch of hangUpOrRefuse.
            CallMessageHandler.isAnswered = true;
            tv_play_time.setVisibility(View.VISIBLE);
            // The loading dialog stays up until voice talk reports success in handleMessage, the
            // status query fails, or onDestroy cancels it.
            LoadingDialogHelper.show(this);
            // 接听前先请求接口看一下当前设备的状态, 状态是RING,才能往下进行
            queryCallStatus(callInfo, new StatusCallback() {
                @Override
                public void onStatus(String status) {
                    // Any status other than RING is treated as answered elsewhere: the screen
                    // toasts and finishes.
                    if (status.equals(CallingStatusRes.RING)) {
                        syncCallStatus(callInfo, CallingStatusReq.ANSWER, new StatusCallback() {
                            @Override
                            public void onStatus(String status) {
                                // Records a confirmed answer; the back key sends HANGUP only when
                                // this is set.
                                CallMessageHandler.isAnswerSuccess = true;
                                talkTimer.start();

                                //开启对讲
                                audioManager.setMode(AudioManager.MODE_NORMAL);
                                // Voice talk starts only after the server accepted ANSWER, and its
                                // outcome returns to handleMessage.
                                startVoiceTalk(callInfo.getDeviceSN(), handler);
                            }

                            @Override
                            public void onFailure() {
                                CallMessageHandler.isAnswerSuccess = false;
                                ToastHelper.showToast(CallInActivity .this,"通话已经被其他设备接通!", "");
                                Log.d(TAG, "接听: " + " 同步失败");
                                finish();
                            }
                        });
                    } else {
                        ToastHelper.showToast(CallInActivity .this,"通话已经被其他设备接通!", "");
                        Log.d(TAG, "接听: " + " Ring");
                        finish();
                    }
                }

                @Override
                public void onFailure() {
                    LoadingDialogHelper.cancel();
                    Log.d(TAG, "接听: " + " 获取通话状态失败");
                    ToastHelper.showToast(CallInActivity .this, "获取通话状态失败!", "");
                    finish();
                }
            });
        }
    }

    /**
     * Sends one call command (this activity uses ANSWER, REJECT, HANGUP and BELLTIMEOUT) for the
     * call id, device and room. On success it always calls onStatus with an empty string, which
     * callers ignore. A null callback is allowed.
     */
    private void syncCallStatus(ZHYJCallInfo zhyjCallInfo, String type, StatusCallback callback) {
        CallInApi api = ApiConfig
                .getRetrofit()
                .create(CallInApi.class);
        CallingStatusReq req = new CallingStatusReq();
        req.setCallId(zhyjCallInfo.getCallID());
        req.setDeviceSerial(zhyjCallInfo.getDeviceSN());
        req.setCmdType(type);
        req.setRoomNum(roomNum);
        Call<BaseMainResponse> call = api.sendCallSignal(req);
        call.enqueue(new BaseCallback<BaseMainResponse>() {
            @Override
            public void onRequestSuccess(Call<BaseMainResponse> call,
                                         Response<BaseMainResponse> response,
                                         BaseMainResponse data) {
                Log.i(TAG, "syncStatus onSuccess");
                if (callback != null) {
                    callback.onStatus("");
                }

            }

            @Override
            public void onRequestError(Call<BaseMainResponse> call,
                                       String errorMsg,
                                       String errorCode) {
                Log.i(TAG, "syncStatus onError");
                if (callback != null) {
                    callback.onFailure();
                }
            }
        });
    }

    /**
     * 查询状态, 发送请求查询当前的分机状态
     * @param zhyjCallInfo 通话信息
     * @param callback 回调
     */
    public void queryCallStatus(ZHYJCallInfo zhyjCallInfo, StatusCallback callback) {
        // Asks the server for the device's current call status and passes the raw status string to
        // onStatus. Callers compare it with the status constants and ignore values they do not
        // list.
        CallInApi api = ApiConfig
                .getRetrofit()
                .create(CallInApi.class);
        CallingSerialId req = new CallingSerialId();
        req.setDeviceSeial(zhyjCallInfo.getDeviceSN());
        Call<BaseMainResponse<CallingStatusRes>> call = api.getCallStatus(req);
        call.enqueue(new BaseCallback<BaseMainResponse<CallingStatusRes>>() {
            @Override
            public void onRequestSuccess(Call<BaseMainResponse<CallingStatusRes>> call,
                                         Response<BaseMainResponse<CallingStatusRes>> response,
                                         BaseMainResponse<CallingStatusRes> data) {
                LogUtil.debug("getCallStates onSuccess");
                if (callback != null) {
                    callback.onStatus(data.getData().getCallStatus());
                }

            }

            @Override
            public void onRequestError(Call<BaseMainResponse<CallingStatusRes>> call,
                                       String errorMsg, String errorCode) {
                LogUtil.debug("getCallStates onError" + errorMsg + errorCode);
                if (callback != null) {
                    callback.onFailure();
                }
            }
        });
    }

    /**
     * Result callback shared by status queries and command sends; for command sends, onStatus only
     * signals success.
     */
    @SuppressWarnings("SameParameterValue")
    public interface StatusCallback {

        /**
         * 获取状态失败
         */
        void onFailure();

        /**
         * 获取状态成功
         *
         * @param status status
         */
        void onStatus(String status);
    }

    /**
     * Stops ringing and sends REJECT. The toasts use the application context because
     * hangUpOrRefuse and the back key finish the activity right after this call.
     */
    public void refuseCall() {
        LogUtil.debug("onRefused ");
        //停止铃声和震动
        stopVibration();
        syncCallStatus(callInfo, CallingStatusReq.REJECT, new StatusCallback() {
            @Override
            public void onStatus(String status) {
                LogUtil.debug("onRefused onSuccess");
                ToastHelper.showToast(getApplicationContext(), "拒绝接听成功", "");
            }

            @Override
            public void onFailure() {
                LogUtil.debug("onRefused onSuccess");
                ToastHelper.showToast(getApplicationContext(), "拒绝接听失败", "");
            }
        });
    }

    /**
     * 未接听时远程开锁并挂断
     */
    public void unlockAndHangUp() {

        // Sends REJECT through the remote-signal endpoint, with the same call fields that
        // syncCallStatus sends. Only success ends the call; on failure the call keeps ringing and
        // the user can try again.
        LoadingDialogHelper.show(this, "解锁中...");
        CallInApi api = ApiConfig.getRetrofit().create(CallInApi.class);
        CallingStatusReq req = new CallingStatusReq();
        req.setCallId(callInfo.getCallID());
        req.setDeviceSerial(callInfo.getDeviceSN());
        req.setCmdType(CallingStatusReq.REJECT);
        req.setRoomNum(roomNum);

        Call<BaseMainResponse> call = api.sendCallSignalRemote(req);
        call.enqueue(new BaseCallback<BaseMainResponse>() {
            @Override
            public void onRequestSuccess(Call<BaseMainResponse> call,
                                         Response<BaseMainResponse> response,
                                         BaseMainResponse data) {
                LogUtil.debug("unlockAndHandUp onSuccess");
                LoadingDialogHelper.cancel();
                ToastHelper.showToast(CallInActivity.this, "远程开锁成功", "");


                // From here on this matches hangUpSilently: nothing more is sent, the players
                // stop, the timers are cancelled and postCallLog finishes the screen after
                // recording.
                CallMessageHandler.isAnswered = false;
                //hang up

                if (player != null) {
                    player.stopRealPlay();
                    player.release();
                }

                if (voicePlayer != null) {
                    voicePlayer.stopVoiceTalk();
                    voicePlayer.release();
                }

                isHangUp = true;
                talkTimer.cancel();
                callTimeoutTimer.cancel();

                if (!isFinishing()) {
                    postCallLog();
                }
            }

            @Override
            public void onRequestError(Call<BaseMainResponse> call, String errorMsg, String errorCode) {
                LogUtil.debug("unlockAndHandUp onError" + errorMsg + errorCode);
                LoadingDialogHelper.cancel();
                ToastHelper.showToast(CallInActivity.this, "远程开锁失败： " + errorMsg, "");
            }
        });
    }

    /**
     * Opens the door of the calling device without changing the call state, so an answered call
     * continues.
     */
    public void unlockDoor() {
        LoadingDialogHelper.show(this, "解锁中...");
        CallInApi api = ApiConfig.getRetrofit().create(CallInApi.class);
        OpenDoorCommand command = new OpenDoorCommand();
        command.setCmd(OpenDoorCommand.OPEN);
        command.setDeviceSerial(callInfo.getDeviceSN());
        Call<BaseMainResponse> call = api.remoteControl(command);
        call.enqueue(new BaseCallback<BaseMainResponse>() {
            @Override
            public void onRequestSuccess(Call<BaseMainResponse> call, Response<BaseMainResponse> response, BaseMainResponse data) {
                LogUtil.debug("onUnlock onSuccess");
                LoadingDialogHelper.cancel();
                ToastHelper.showToast(CallInActivity.this, "远程开锁成功", "");

            }

            @Override
            public void onRequestError(Call<BaseMainResponse> call, String errorMsg, String errorCode) {
                LogUtil.debug("onUnlock onError" + errorMsg + errorCode);
                LoadingDialogHelper.cancel();
                ToastHelper.showToast(CallInActivity.this, "远程开锁失败： " + errorMsg, "");
            }
        });
    }


    /**
     * Ring-phase timer: it runs for CALL_TIMEOUT_MS, ticks every 1000 ms and polls the server on
     * each tick. For example, with CALL_TIMEOUT_MS at 30000, a tick with 25000 ms left logs 5 s.
     * acceptCall cancels it, and onFinish treats a call still unanswered as timed out.
     */
    CountdownTimer callTimeoutTimer =
            new CountdownTimer(CALL_TIMEOUT_MS, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    LogUtil.debug("CallInActivity callTimeout onTick: 呼叫持续时间 = " +
                            ((CALL_TIMEOUT_MS - millisUntilFinished) / 1000) + " s");

                    queryCallStatus(callInfo, new StatusCallback() {
                        @Override
                        public void onStatus(String status) {
                            // ONCALL while this screen still rings is treated as answered by
                            // someone else, and the call ends locally without sending HANGUP.
                            if (status.equals(CallingStatusRes.ONCALL)) {
                                LogUtil.debug("CallInActivity正在通话中");
                                // Polls go out once a second, so several responses can report the
                                // same status; isCallHandled lets only the first one act.
                                if (!isCallHandled) {
                                    isCallHandled = true;
                                    ToastHelper.showToast(CallInActivity.this,
                                            "设备已被其他人接听 !", "");
                                    hangUpSilently(callInfo);
                                }

                            } else if (status.equals(CallingStatusRes.IDLE)) {
                                LogUtil.debug("CallInActivity已挂断");
                                if (!isCallHandled) {
                                    isCallHandled = true;
                                    ToastHelper.showToast(CallInActivity.this,
                                            "设备已挂断!", "");
                                    hangUpSilently(callInfo);
                                }
                            } else if (status.equals(CallingStatusRes.RING)) {
                                LogUtil.debug("CallInActivity正在呼叫");
                            }
                        }

                        @Override
                        public void onFailure() {
                            LogUtil.debug("CallInActivity获取状态失败");
                        }
                    });
                }

                @Override
                public void onFinish() {
                    ToastHelper.showToast(getApplicationContext(), "呼叫超时", "");
                    Log.d(TAG, "呼叫超时");
                    // Reports BELLTIMEOUT and finishes without waiting for the reply, so no call
                    // record is posted for a missed call.
                    syncCallStatus(callInfo, CallingStatusReq.BELLTIMEOUT, new StatusCallback() {
                        @Override
                        public void onStatus(String status) {
                            LogUtil.debug("syncStatus BELLTIMEOUT onSuccess");
                        }

                        @Override
                        public void onFailure() {
                            LogUtil.debug("syncStatus BELLTIMEOUT onGetFail");
                        }
                    });
                    CallInActivity.this.finish();
                }
            };

    /**
     * Talk-phase timer, capped at TALK_TIMEOUT_MS (60000 ms) and started only after ANSWER
     * succeeds. Each tick updates the countdown, records the elapsed duration for the call record
     * and polls the server status.
     */
    CountdownTimer talkTimer = new CountdownTimer(TALK_TIMEOUT_MS, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // second holds the remaining whole seconds for the display, while callDurationSec
            // counts elapsed seconds rounded up by adding 1000. With 45500 ms left, the screen
            // shows 45 and the duration is (60000 - 45500 + 1000) / 1000 = 15.
            int second = (int) (millisUntilFinished / 1000);

            //时间是秒取接近的整
            callDurationSec = (int) ((TALK_TIMEOUT_MS - millisUntilFinished + 1000) / 1000);
            LogUtil.debug("CallInActivity talkTimeout onTick: 通话时间 = " + callDurationSec + " s");

            // tv_play_time is null after ButterKnife unbinds, and shouldUpdateTimer is cleared
            // before finishing, so late ticks leave the label alone.
            if (tv_play_time != null && shouldUpdateTimer) {
                tv_play_time.setText(CommonUtils.formatDuration(second));
            }

            // 每次onTick时获取平台的来电状态
            queryCallStatus(callInfo, new StatusCallback() {
                @Override
                public void onStatus(String status) {
                    if (status.equals(CallingStatusRes.ONCALL)) {
                        LogUtil.debug("CallInActivity正在通话中");
                    } else if (status.equals(CallingStatusRes.IDLE)) {
                        LogUtil.debug("CallInActivity已挂断");
                        // IDLE or RING during talk both end the call locally; isHangUp keeps the
                        // teardown from running twice.
                        if (!isHangUp) {
                            hangUpSilently(callInfo);
                        }
                    } else if (status.equals(CallingStatusRes.RING)) {
                        LogUtil.debug("CallInActivity正在呼叫");
                        if (!isHangUp) {
                            hangUpSilently(callInfo);
                        }
                    }
                }

                @Override
                public void onFailure() {
                    LogUtil.debug("CallInActivity获取状态失败");
                }
            });
        }

        @Override
        public void onFinish() {
            // At the limit the call is hung up with a HANGUP signal. isManualHangUp stays false,
            // so no success toast appears.
            ToastHelper.showToast(getApplicationContext(), "通话超过一分钟,自动挂断", "");
            hangUpCall(callInfo);
        }
    };

    /**
     * 结束通信
     *
     * @param zhyjCallInfo 电话信息
     */
    private void hangUpCall(ZHYJCallInfo zhyjCallInfo) {
        LogUtil.debug("hangUpCall: zhyjCallInfo = " + zhyjCallInfo);
        // Sends HANGUP but does not wait for it. The local teardown below runs at once, and the
        // reply affects only the toast.
        syncCallStatus(zhyjCallInfo, CallingStatusReq.HANGUP,
                new StatusCallback() {
                    @Override
                    public void onStatus(String status) {
                        if(isManualHangUp) {
                            ToastHelper.showToast(getApplicationContext(), "挂断成功", "");
                        }
                        LogUtil.debug("hangUp onSuccess");
                    }

                    @Override
                    public void onFailure() {
                        LogUtil.debug("hangUp onFailure");
                    }
                });

        // Clears the shared flag first, so hangUpOrRefuse and the back key no longer see an
        // answered call.
        CallMessageHandler.isAnswered = false;

        if (player != null) {
            player.stopRealPlay();
            player.release();
        }

        if (voicePlayer != null) {
            voicePlayer.stopVoiceTalk();
            voicePlayer.release();
        }

        // isHangUp tells onStop and the talk poll that nothing is left to stop, and both timers
        // are cancelled so no further poll triggers another hang-up.
        isHangUp = true;
        talkTimer.cancel();
        callTimeoutTimer.cancel();

        // When the screen is already finishing, no call record is posted. Otherwise postCallLog
        // finishes the screen after the server replies.
        if (!isFinishing()) {
            postCallLog();
        }
    }


    /**
     * Ends the call locally when the push message or the server status already shows it is over.
     * It does the same teardown as hangUpCall without sending any command.
     */
    private void hangUpSilently(ZHYJCallInfo zhyjCallInfo) {
        LogUtil.debug("hangUpCallSilence: zhyjCallInfo = " + zhyjCallInfo);
        CallMessageHandler.isAnswered = false;

        if (player != null) {
            player.stopRealPlay();
            player.release();
        }

        if (voicePlayer != null) {
            voicePlayer.stopVoiceTalk();
            voicePlayer.release();
        }

        isHangUp = true;
        talkTimer.cancel();
        callTimeoutTimer.cancel();

        if (!isFinishing()) {
            postCallLog();
        }
    }


    /**
     * Posts the call record and closes the screen once the request returns, whether it succeeded
     * or failed. callDurationSec is 0 when the call was never answered, since only talkTimer sets
     * it.
     */
    private void postCallLog() {
        VisualCallRecord visualCallRecord = new VisualCallRecord();
        visualCallRecord.setCallDuration(callDurationSec);
        visualCallRecord.setDevSerial(callInfo.getDeviceSN());
        // The call id is sent as a string, and the event time comes from the call info rather than
        // the local clock.
        visualCallRecord.setCallId(String.valueOf(callInfo.getCallID()));
        visualCallRecord.setEventTime(callInfo.getTime());
        visualCallRecord.setUserId(PrefsStore.getUserId(this));

        // Uses the device-service base URL, as fetchVerifyCode does, while the call-signal
        // requests use the default Retrofit instance.
        ApiConfig.createRetrofit(ApiConfig.deviceUrl)
                .create(DeviceManageApi.class)
                .saveVisualCallLog(visualCallRecord)
                .enqueue(new BaseCallback<BaseMainResponse<String>>() {
                    @Override
                    public void onRequestSuccess(Call<BaseMainResponse<String>> call,
                                                 Response<BaseMainResponse<String>> response,
                                                 BaseMainResponse<String> data) {
                        Log.d(TAG, "post_call_log onSuccess: baseResObj = " + data);

                        shouldUpdateTimer = false;
                        finish();
                    }

                    @Override
                    public void onRequestError(Call<BaseMainResponse<String>> call, String errorMsg, String errorCode) {
                        Log.e(TAG, "post_call_log onError: msg = " + errorMsg);

                        shouldUpdateTimer = false;
                        finish();
                    }
                });

    }

    /**
     * Returns false when voice talk was never created, so handleMessage skips its retry; otherwise
     * it returns the SDK's stop result.
     */
    public boolean stopVoiceTalkCall() {
        if (voicePlayer == null) {
            return false;
        }
        boolean success = voicePlayer.stopVoiceTalk();
        LogUtil.debug("stopVoiceTalk:" + success);
        return success;
    }

    /**
     * The voice player is reused by retries and created again after a failure. If setHandler or
     * startVoiceTalk fails, the player is released through the SDK and false is returned. Music
     * volume is raised to maximum only after talk has started.
     */
    public boolean startVoiceTalk(@NonNull String deviceSerial, @NonNull Handler handler) {
        DebugLog.logInfo("startVoiceTalk");
        // Without an SDK instance there is nothing to create a player from.
        if (EZOpenSDK.getInstance() == null) {
            return false;
        }
        if (voicePlayer == null) {
            voicePlayer = EZOpenSDK.getInstance().createPlayer(deviceSerial, 1);
        }
        if (voicePlayer == null) {
            return false;
        }
        DebugLog.logInfo("VoicePlayer Handler:" + handler);
        // Both players share this handler, so voice-talk results arrive in handleMessage alongside
        // the preview results.
        if (!voicePlayer.setHandler(handler)) {
            EZOpenSDK.getInstance().releasePlayer(voicePlayer);
            voicePlayer = null;
            return false;
        }

        if (!voicePlayer.startVoiceTalk()) {
            EZOpenSDK.getInstance().releasePlayer(voicePlayer);
            voicePlayer = null;
            return false;
        }
        // 设置播放最大音量
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, max, 0);
        return true;
    }


    /**
     * Every key, including unlisted ones, is reported as handled, so super.onKeyDown never runs
     * for this screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            // Pauses both timers; onResume resumes them.
            case KeyEvent.KEYCODE_HOME:
                callTimeoutTimer.pause();
                talkTimer.pause();
                break;
            // The volume keys adjust the music stream, the stream this screen raises for the call,
            // and show the system volume panel.
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                //音量减小
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                return true;
            // Back does its own teardown before finishing. An answered call sends HANGUP only if
            // ANSWER was confirmed, and an unanswered call sends REJECT. The steps below repeat
            // most of onDestroy, which still runs afterwards.
            case KeyEvent.KEYCODE_BACK:
                LogUtil.debug("CallInActivity onDestroy isHangUp: CallMessageHandler.isAnswerSuccess ="
                        + CallMessageHandler.isAnswerSuccess);
                shouldUpdateTimer = false;
                stopVibration();
                dismissErrorDialog();
                LoadingDialogHelper.cancel();
                // An answered call without a confirmed ANSWER sends nothing to the server.
                if (CallMessageHandler.isAnswered) {//已接听
                    if (CallMessageHandler.isAnswerSuccess && callInfo != null) {
                        hangUpCall(callInfo);
                    }
                } else {//未接听
                    refuseCall();
                }

                if (callTimeoutTimer != null) {
                    callTimeoutTimer.cancel();
                }

                if (talkTimer != null) {
                    talkTimer.cancel();
                }
                Log.d(TAG, "resetState: 2");
                CallMessageHandler.resetCallState();
                releaseWakeLock();
                audioManager.setMode(AudioManager.MODE_NORMAL);
                handler.removeCallbacksAndMessages(null);
                unbinder.unbind();
                finish();
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                //音量增大
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                return true;

            default:
                break;
        }
        return true;
    }

    /**
     * 保存原本的音量和扬声器状态，按设置开关切换为扬声器最大音量
     */
    private void saveAudioState() {
        // 设置播放最大音量
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // The current speaker state and volume are read before any change, so they hold the user's
        // own values.
        savedSpeakerOn = audioManager.isSpeakerphoneOn();
        savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        //如果打开了设置开关
        if (AppPrefs.isCallInTagVoice()) {
            // Applies only when the voice preference is on; otherwise the ringtone plays with the
            // user's current routing and volume.
            audioManager.setSpeakerphoneOn(true);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, max, Integer.MIN_VALUE);
        }
    }

    /**
     * 恢复之前保存的扬声器和音量状态
     */
    private void restoreAudioState() {
        // Also undoes the maximum volume set by startVoiceTalk, because savedVolume was read
        // before that.
        audioManager.setSpeakerphoneOn(savedSpeakerOn);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, Integer.MIN_VALUE);
    }

    /**
     * Only RECORD_AUDIO is ever requested, so acceptCall runs at most once here, and a denial
     * leaves the call ringing. The request code is not checked.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 请求权限的回调
        for (int permission : grantResults) {
            if (permission == PackageManager.PERMISSION_GRANTED) {
                // 你已经有权限了,逻辑正常执行
                acceptCall();
            }
        }
    }

    /**
     * 广播暂停指令，暂停当前的音乐播放
     */

    private void pauseMusic() {
        // Broadcasts the pause command action with a pause extra. Players that listen for it
        // pause, and others are unaffected.
        Log.d(TAG, "pauseMusic: ");
        Intent intent = new Intent();
        intent.setAction("com.android.music.musicservicecommand.pause");
        intent.putExtra("command", "pause");
        sendBroadcast(intent);
    }

    //截图获取
    @SuppressLint("StaticFieldLeak")
    private class CaptureTask extends AsyncTask<Void, Void, Boolean> {

        /**
         * Read through get and checked for null, so onPreExecute and showResult skip their work on
         * the activity once the reference is cleared.
         */
        private WeakReference<Activity>  activityRef ;

        CaptureTask(Activity context) {
            activityRef = new WeakReference<>(context);
        }

        @Override
        protected void onPreExecute() {
            if (activityRef.get() != null) {
                LoadingDialogHelper.show(activityRef.get(), "截图中...");
            }
        }

        @Override
        protected Boolean doInBackground(Void... baseEzvizMainWindows) {
            // Grabs the current video frame; with no player or no frame, the task reports failure.
            Bitmap bitmap = player != null ? player.capturePicture() : null;
            if (bitmap != null) {
                FileOutputStream outputStream;
                try {
                    // Creates the capture directory if needed and writes the frame as a JPEG at
                    // quality 100 under a generated file name. The task's result is the success
                    // flag returned by compress.
                    File file = new File(CAPTURE_DIR);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    File file1 = new File(file, CommonUtils.generateFileName("CAPTURE", "jpg"));
                    outputStream = new FileOutputStream(file1);
                    boolean success = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    outputStream.close();
                    return success;
                } catch (IOException e) {
                    e.printStackTrace();
                    bitmap.recycle();
                }
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            showResult(aBoolean);
        }

        /**
         * Closes the loading dialog whether or not the activity still exists; the toast appears
         * only while the activity is alive.
         */
        protected void showResult(Boolean result) {
            LoadingDialogHelper.cancel();
            Activity context = activityRef.get();
            if (context == null) {
                return;
            }
            String message = result ? "截图成功" : "截图失败";
            ToastHelper.showToast(context, message, "");
        }
    }
}
