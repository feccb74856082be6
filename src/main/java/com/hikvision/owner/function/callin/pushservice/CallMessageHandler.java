/*
 * Runs on the application's main looper and turns incoming push messages into call-screen actions.
 * handleMessage dispatches on msg.what: it initializes EZOpenSDK with a token, passes call info to
 * handleCallInfo, posts an already-answered event, or broadcasts a data refresh. handleCallInfo
 * either opens CallInActivity directly or, when another app is in front on Android 10 and above,
 * posts a full-screen notification and a "ring" broadcast. A call that arrives while one is
 * already in progress or answered is reported back to the server instead of shown. The static
 * volatile fields isCalling, isAnswered, isAnswerSuccess and callId hold the shared call state
 * these decisions read.
 */
package com.hikvision.owner.function.callin.pushservice;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;

import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.commonlib.network.BaseCallback;
import com.hikvision.commonlib.util.AppPrefs;
import com.hikvision.commonlib.util.LogUtil;
import com.hikvision.commonlib.widget.toast.ToastHelper;
import com.hikvision.owner.R;
import com.hikvision.owner.function.callin.CallInActivity;
import com.hikvision.owner.function.callin.api.CallInApi;
import com.hikvision.owner.function.callin.bean.CallingSerialId;
import com.hikvision.owner.function.callin.bean.CallingStatusReq;
import com.hikvision.owner.function.callin.bean.CallingStatusRes;
import com.hikvision.owner.function.callin.bean.EventMessage;
import com.hikvision.owner.function.callin.bean.ZHYJCallInfo;
import com.hikvision.owner.function.main.bean.BaseMainResponse;
import com.videogo.openapi.EZOpenSDK;

import java.util.List;

import org.simple.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * mPushServiceHandler 接听状态管理，处理呼叫、挂断、手动接听消息
 */
public class CallMessageHandler extends Handler {

    public static int ringTimeoutSeconds = 30;
    public static final int MAX_CALL_SECONDS = 60;

    /**
     * Values of msg.what handled by handleMessage; any other value falls through to the empty
     * default and is ignored.
     */
    public static final int MSG_CALL_INFO = 3000;
    public static final int MSG_SET_ACCESS_TOKEN = 4000;
    public static final int MSG_ALREADY_ANSWERED = 4001;
    public static final int MSG_REFRESH_DATA = 4002;
    public static final String MESSAGE_KEY = "JFKDIJ";

    /**
     * Shared call state, static and volatile so a write made on another thread is visible to this
     * handler on the main thread; resetCallState clears the three booleans.
     */
    public static volatile boolean isCalling;
    public static volatile boolean isAnswered;

    /**
     * 接听状态
     * true - 已接听
     * false - 未接听
     */
    public static volatile boolean isAnswerSuccess;
    /**
     * Id of the current call: an incoming call with this id is treated as a repeat, and a hang-up
     * is acted on only when its id matches.
     */
    public static volatile String callId;


    private Application application;

    private static final String TAG = "CallMessageHandler";

    /**
     * Binding to the application's main looper means messages sent from any thread are processed
     * on the main thread, where activities are started and toasts shown.
     */
    public CallMessageHandler(Application context) {
        super(context.getMainLooper());
        application = context;
    }

    /**
     * Clears the three flags but leaves callId, so a later push that repeats the same id is still
     * ignored as a duplicate.
     */
    public static void resetCallState() {
        isCalling = false;
        isAnswerSuccess = false;
        isAnswered = false;
    }


    @Override
    public void handleMessage(Message msg) {
        LogUtil.debug("CallMessageHandlerhandleMessage:  msg = " + msg);
        ZHYJCallInfo zhyjCallInfo;
        switch (msg.what) {
            case MSG_SET_ACCESS_TOKEN:
                // msg.obj must hold a String for this message; any other type makes the cast throw
                // ClassCastException.
                String accessToken = (String) msg.obj;
                LogUtil.debug("CallMessageHandlerhandleMessage: MSG_SET_EZ_ACCESSTOKEN: accessToken = " + accessToken);
                initEzOpenSdk(accessToken);
                break;
            case MSG_CALL_INFO:
                zhyjCallInfo = (ZHYJCallInfo) msg.obj;
                if (zhyjCallInfo == null) {
                    Log.e(TAG, "handleMessage: MSG_CALLINFO: zhyjCallInfo = null");
                    return;
                }
                LogUtil.debug("CallMessageHandlerhandleMessage: MSG_CALLINFO: zhyjCallInfo = " + zhyjCallInfo.toString());
                // Call info is acted on only when the stored call time is greater than 0;
                // otherwise the message is dropped without a log.
                if (PrefsStore.getCallTime(application) > 0) {
                    handleCallInfo(zhyjCallInfo);
                }
                break;
            case MSG_ALREADY_ANSWERED:
                LogUtil.debug("CallMessageHandlermPushServiceHandler MESSAGE_AlREADY_ANSWER : callID = " + callId + ",isAnswered = " + isAnswered);
                //被其他人接听了
                if (!isAnswered && isCalling) {
                    ToastHelper.showToast(application, "设备已挂断或已被其他人接听", "");
                    EventMessage eventMessage = new EventMessage();
                    eventMessage.hangUpForAlreadyAnswer = true;
                    EventBus.getDefault().post(eventMessage, "CALL");
                }
                break;
            case MSG_REFRESH_DATA:
                LogUtil.debug("CallMessageHandler   REFRESHDATA");
                // Bare broadcast with action refreshDATA and no extras; receivers decide what to
                // reload.
                Intent intent = new Intent();
                intent.setAction("refreshDATA");
                application.sendBroadcast(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 处理呼叫请求
     *
     * @param zhyjCallInfo 呼叫信息
     */
    private void handleCallInfo(final ZHYJCallInfo zhyjCallInfo) {
        if (zhyjCallInfo == null) {
            LogUtil.debug("CallMessageHandler handleCallInfo  zhyjCallInfo can not be null!");
            return;
        }

        // A null type would make the string switch throw NullPointerException, so it is checked
        // first.
        if (zhyjCallInfo.getMessageType() == null) {
            return;
        }
        switch (zhyjCallInfo.getMessageType()) {
            case "10062":
                LogUtil.debug("mPushServiceHandler MESSAGE_CALL_IN : isAnswerSuccess = " + isAnswerSuccess);
                if (!isCalling && !isAnswerSuccess) {       //非通话中和接听状态打开新的通话页面
                    // The same id as the stored callId means a repeated push for the current call,
                    // so only a log line is written and no page is opened.
                    if (zhyjCallInfo.getCallID().equals(callId)) {
                        LogUtil.debug("callId:" + zhyjCallInfo.getCallID() + "  重复呼叫");
                    } else if (isOtherAppOnTop(application.getApplicationContext()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        showFullScreenNotification(zhyjCallInfo);
                        Log.d(TAG, "打开通话页面 android 10 background");
                    } else {
                        // NEW_TASK is needed to start an activity from an Application context;
                        // EXCLUDE_FROM_RECENTS keeps the call page out of the recents list.
                        Intent activity = new Intent(application, CallInActivity.class);
                        activity.putExtra("CALL_INFO", zhyjCallInfo);
                        activity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        application.startActivity(activity);
                        Log.d(TAG, "打开通话页面");
                    }
                } else {
                    // Busy case: the new call is reported to the server as DEVICEONCALL instead of
                    // being shown, and both callbacks only log the result.
                    syncCallingStatus(zhyjCallInfo, CallingStatusReq.DEVICEONCALL, new CallStatusCallback() {
                        @Override
                        public void onSuccess() {
                            LogUtil.debug("syncStatus " + " CallingStatusReq.DEVICEONCALL" + " onSuccess");
                        }

                        @Override
                        public void onFailure() {
                            LogUtil.debug("syncStatus " + " CallingStatusReq.DEVICEONCALL" + " onFailure");
                        }
                    });
                }
                break;
            case "10063":
                LogUtil.debug("mPushServiceHandler MESSAGE_HANG_UP : callID = " + callId);
                // TextUtils.equals accepts nulls, so a hang-up with no id matches only when callId
                // is also null.
                if (TextUtils.equals(zhyjCallInfo.getCallID(), callId)) {
                    EventMessage eventMessage = new EventMessage();
                    eventMessage.isHangUp = true;
                    eventMessage.zhyjCallInfo = zhyjCallInfo;
                    EventBus.getDefault().post(eventMessage, "CALL");
                }
                break;
            default:
                break;
        }
    }

    private void initEzOpenSdk(String accessToken) {
        // initLib runs before getInstance is used; the key and token are also saved in AppPrefs
        // for later reads.
        EZOpenSDK.initLib(application, "YOUR_EZVIZ_APP_KEY");
        AppPrefs.setEzAppKey("YOUR_EZVIZ_APP_KEY");
        EZOpenSDK.getInstance().setAccessToken(accessToken);
        AppPrefs.setEzAccessToken(accessToken);
    }

    /**
     * Looks up the device's call status by its serial number, asynchronously through Retrofit's
     * enqueue.
     */
    private void queryCallStatus(final ZHYJCallInfo callInfo) {
        CallInApi callInApi = ApiConfig.getRetrofit().create(CallInApi.class);
        CallingSerialId callingSerialId = new CallingSerialId();
        String deviceId = callInfo.getDeviceSN();
        callingSerialId.setDeviceSeial(deviceId);
        callInApi.getCallStatus(callingSerialId).enqueue(new BaseCallback<BaseMainResponse<CallingStatusRes>>() {
            @Override
            public void onRequestSuccess(Call<BaseMainResponse<CallingStatusRes>> call, Response<BaseMainResponse<CallingStatusRes>> response, BaseMainResponse<CallingStatusRes> data) {
                LogUtil.debug("getCallStates onSuccess");
                boolean isRinging = data.getData().getCallStatus().equals(CallingStatusRes.RING);
            }

            @Override
            public void onRequestError(Call<BaseMainResponse<CallingStatusRes>> call, String code, String msg) {
                LogUtil.debug("getCallStates onError" + code + msg);
                LogUtil.debug("CallMessageHandler打开通话页面(获取状态失败)");
                //通话状态查询失败，按通话处理
                Intent activity = new Intent(application, CallInActivity.class);
                activity.putExtra("CALL_INFO", callInfo);
                // Unlike the direct start in handleCallInfo, this start does not add
                // EXCLUDE_FROM_RECENTS.
                activity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                application.startActivity(activity);
            }
        });
    }

    /**
     * 将通话页面设置为全屏的通知
     * android 10的后台显示界面规则
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void showFullScreenNotification(ZHYJCallInfo callInfo) {
        Log.d(TAG, "showFullSeceenIntent: ");
        String CHANNEL_ONE_ID = "123456";
        String CHANNEL_ONE_NAME = "呼叫消息";
        NotificationChannel notificationChannel = null;
        // The channel is built again on every call with the same id; createNotificationChannel
        // does not add a second channel for an id that already exists.
        notificationChannel = new NotificationChannel(CHANNEL_ONE_ID,
                CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_HIGH);
        notificationChannel.enableLights(true);
        notificationChannel.enableLights(true);//设置提示灯
        notificationChannel.setLightColor(Color.GREEN);//设置提示灯颜色
        notificationChannel.enableVibration(true);
        // Vibration pattern: wait 0 ms, vibrate 500 ms, pause 500 ms, vibrate 500 ms.
        long[] vibrationPattern = {0, 500, 500, 500};
        notificationChannel.setVibrationPattern(vibrationPattern);
        NotificationManager manager = (NotificationManager) application.getBaseContext().getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(notificationChannel);
        Intent fullScreenIntent = new Intent(application, CallInActivity.class);
        fullScreenIntent.putExtra("CALL_INFO", callInfo);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and swaps in the newest
        // call's extras, so the screen opens with the latest call info.
        PendingIntent fullScreenPendingIntent = PendingIntent.getActivity(application, 0,
                fullScreenIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification.Builder builder;
        // A fixed id makes each new call notification replace the previous one instead of
        // stacking.
        int id = 126;
        // Swiping the notification away fires this intent; its EXTRA_DATA value is what
        // NotificationBroadcastReceiver checks before broadcasting stop_ring.
        Intent dismissIntest = new Intent(application, NotificationBroadcastReceiver.class)
                .putExtra(NotificationBroadcastReceiver.EXTRA_DATA, NotificationBroadcastReceiver.EXTRA_TYPE);
        PendingIntent dismissPendingIntent = PendingIntent.getBroadcast(application, 100, dismissIntest, 0);
        builder = new Notification.Builder(application, CHANNEL_ONE_ID)
                .setSmallIcon(R.mipmap.ic_launcher_owner_app)//设置图标
                .setContentTitle("呼叫消息")//设置标题
                .setContentText("云眸社区收到新的呼叫消息")//消息内容
                .setPriority(Notification.PRIORITY_HIGH)
                .setCategory(Notification.CATEGORY_CALL)
                .setDeleteIntent(dismissPendingIntent)
                .setFullScreenIntent(fullScreenPendingIntent, true);
        Notification notification = builder.build();
        NotificationManager notificationManager = (NotificationManager) application.getBaseContext().getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(id, notification);


        //发送广播开始响铃
        Intent intent = new Intent();
        intent.setAction("ring");
        // The ring receiver gets the call info under the "info" extra.
        intent.putExtra("info", callInfo);
        application.sendBroadcast(intent);
    }


    /**
     * 判断前台是否为其他应用
     */
    public static boolean isOtherAppOnTop(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From Android 10 the task list may hold only this app's tasks, so a process that is
            // not in the foreground also counts as another app on top.
            ActivityManager.RunningAppProcessInfo myState = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(myState);
            if (myState.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        // Otherwise returns false when no task is reported or the top activity is null, and true
        // only when the top package differs from this app's.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);
        if (runningTaskInfos != null && !runningTaskInfos.isEmpty()) {
            ComponentName cn = runningTaskInfos.get(0).topActivity;
            if (cn != null) {
                if (!cn.getPackageName().equals(context.getPackageName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断程序是否在后台运行
     */
    private static boolean isProcessCached(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        // Finds this app by a process name equal to the package name; returns true only when its
        // importance is IMPORTANCE_CACHED, and false when no matching process is listed.
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            //前台运行的进程名称
            if (appProcess.processName.equals(context.getPackageName())) {
                //importance 该进程的重要程度  分为几个级别，数值越低就越重要。
                return appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
            }
        }
        return false;
    }


    /**
     * Result hook for syncCallingStatus; callers may pass null to ignore the outcome.
     */
    interface CallStatusCallback {
        void onSuccess();

        void onFailure();
    }

    /**
     * Builds the status request from the call's id, device serial and room number plus cmdType,
     * and sends it asynchronously; a non-null callback gets onSuccess or onFailure depending on
     * the response.
     */
    private void syncCallingStatus(final ZHYJCallInfo zhyjCallInfo, final String cmdType, final CallStatusCallback callback) {
        CallInApi callInApi = ApiConfig.getRetrofit().create(CallInApi.class);
        CallingStatusReq callingStatusReq = new CallingStatusReq();
        callingStatusReq.setCallId(zhyjCallInfo.getCallID());
        callingStatusReq.setDeviceSerial(zhyjCallInfo.getDeviceSN());
        callingStatusReq.setCmdType(cmdType);
        callingStatusReq.setRoomNum(zhyjCallInfo.getRoomNumber());
        callInApi.sendCallSignal(callingStatusReq).enqueue(new BaseCallback<BaseMainResponse>() {
            @Override
            public void onRequestSuccess(Call<BaseMainResponse> call, Response<BaseMainResponse> response, BaseMainResponse data) {
                Log.i(TAG, "syncStatus onSuccess");
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onRequestError(Call<BaseMainResponse> call, String code, String msg) {
                Log.i(TAG, "syncStatus onError");
                if (callback != null) {
                    callback.onFailure();
                }
            }
        });
    }
}
