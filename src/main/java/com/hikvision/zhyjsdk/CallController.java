/*
 * Runs an intercom call through one shared controller. It stores server settings, sets up
 * EZOpenSDK, logs in, grants device permissions, plays live video and two-way voice through
 * EZPlayer, and tracks call state by polling the server. A call goes from startCall to
 * checkCallStatus; on status 2 that starts voice talk on mainHandler, the player's result returns
 * to handleMessage, and its success path calls requestCallInfo, which on code 200 starts
 * callInfoTimer to poll pollCallInfo until the call ends. Permissions run checkPermission, then
 * queryPermissions, then addPermission, chained by messages to the same handler and sharing three
 * SN lists that clearPermissionLists empties. Call-status, voice-talk, call-info and hang-up
 * requests each retry once, guarded by a volatile flag that is reset when that flow starts.
 * initSdk or initSdkWithOptions must run before initEzvizSdk, which reads the stored context and
 * config.
 */
package com.hikvision.zhyjsdk;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import com.hikvision.commonlib.util.CommonUtils;
import com.hikvision.commonlib.widget.pwdlevel.PasswordChecker;
import com.hikvision.zhyjsdk.callback.JsonResponseHandler;
import com.hikvision.zhyjsdk.api.impl.IntercomApiImpl;
import com.hikvision.zhyjsdk.protocol.HexUtil;
import com.hikvision.zhyjsdk.protocol.PacketBuilder;
import com.hikvision.zhyjsdk.util.DebugLog;
import com.hikvision.zhyjsdk.util.NetUtil2;
import com.hikvision.zhyjsdk.util.SessionPrefs;
import com.videogo.errorlayer.ErrorInfo;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.EzvizAPI;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CallController implements Handler.Callback {
    /**
     * Set by initSdk or initSdkWithOptions. initEzvizSdk casts its application context to
     * Application, so it must be set before that call.
     */
    private volatile Context appContext;
    /**
     * Built lazily by startRealPlayWithType and reused by later calls, whatever SN or type they
     * pass. It is set back to null when a setup step fails or releasePlayers frees it.
     */
    private EZPlayer videoPlayer;
    /**
     * Built on the first startVoiceTalk with defaultCallType. stopVoiceTalk keeps the object and
     * only releasePlayers frees it.
     */
    private EZPlayer voicePlayer;

    /**
     * Session id of the active call, set when checkCallStatus sees status 2. startVoiceTalk,
     * requestCallInfo and pollCallInfo all read it, the first as its SN argument, including the
     * delayed retry in handleMessage.
     */
    private String currentCallId;

    private BaseCallback.ErrorCallback loginCallback;

    private BaseCallback.CallCallback callInfoCallback;

    private BaseCallback.LoginCallback permissionCallback;

    private BaseCallback.DoneCallback callEndCallback;

    /**
     * Caller name of the call that checkCallStatus last started. pollCallInfo compares server call
     * ids against it, and isLastCall uses it to decide whether hang-up results reach the listener.
     */
    private String lastCallId;

    /**
     * Becomes true once handleMessage has seen the voice-talk success message. After that a
     * failure message reports error 6 instead of retrying the start.
     */
    private volatile boolean voiceStarted;

    /**
     * Player type given to createPlayer by startRealPlay and startVoiceTalk.
     */
    private final int defaultCallType = 1;

    private static final String SUCCESS_CODE = "200";
    /**
     * Created when the class is initialised, so the constructor's Handler binds to the Looper of
     * the thread that first touches CallController. Android's Handler constructor throws if that
     * thread has no Looper.
     */
    private static final CallController instance = new CallController();
    private ServerConfig config;
    /**
     * One object filled and returned by both push-message parsers. Each parse overwrites it, so a
     * caller that keeps an earlier result sees the later values.
     */
    private ZHYJCallInfo reusableCallInfo = ZHYJCallInfo.getInstance();
    /**
     * SNs the server says need permission, filled by checkPermission. They are appended without
     * clearing first, so this relies on clearPermissionLists having run at the end of the previous
     * flow.
     */
    private List<String> needPermissionSns = new ArrayList<>();
    /**
     * SNs already granted, collected from the policy statements in queryPermissions.
     */
    private List<String> havePermissionSns = new ArrayList<>();
    /**
     * needPermissionSns minus havePermissionSns. addPermission sends exactly this list.
     */
    private List<String> addPermissionSns = new ArrayList<>();
    /**
     * Values in milliseconds: 60 000 with a 2 000 tick gives about 30 polls. The two timers are
     * built in the constructor from these starting values, so the setters further down change only
     * the fields.
     */
    private int callInfoTimeout = 60 * 1000;
    private int callInfoInterval = 2 * 1000;
    private BaseCallback.LifecycleCallback pollCallback;
    private String playVerifyCode;
    private int pollTimeout = 60 * 1000;
    private int pollInterval = 2 * 1000;
    /**
     * Call watched by pollBeforeAnswer. startPollBeforeAnswer must set it before pollTimer starts,
     * because each tick reads its session id and caller name.
     */
    private ZHYJCallInfo pollCallInfo;
    private String hangUpCallId;
    private String hangUpUnitCode;
    /**
     * One-retry guard. This flag and the hang-up, call-info and call-status flags below are each
     * reset when their flow starts and set once the single retry is issued, so a second failure
     * goes to the callback.
     */
    private volatile boolean voiceTalkRetried;

    private volatile boolean hangUpRetried;
    private volatile boolean callInfoRetried;

    /**
     * True from startCall until startPollBeforeAnswer. While it is set, replies to pre-answer
     * polls still in flight cancel the timer but do not call pollCallback.
     */
    private volatile boolean pollSkipped;

    private volatile boolean callStatusRetried;

    /**
     * Receives the player messages and the two permission-step messages, all of which
     * handleMessage processes.
     */
    private Handler mainHandler;

    private CountDownTimer callInfoTimer;
    private CountDownTimer pollTimer;

    private CallController() {
        // Passing this as the Handler.Callback makes handleMessage process every message sent to
        // mainHandler.
        mainHandler = new Handler(this);
        // Ticks about every callInfoInterval until callInfoTimeout runs out, polling the active
        // call. pollCallInfo cancels it early when it sees this call end.
        callInfoTimer = new CountDownTimer(callInfoTimeout, callInfoInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                pollCallInfo();
            }

            @Override
            public void onFinish() {
                cancel();
            }
        };

        // Same pattern for the poll before answering. pollBeforeAnswer cancels it once the watched
        // call is answered or ended.
        pollTimer = new CountDownTimer(pollTimeout, pollInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                pollBeforeAnswer();
            }

            @Override
            public void onFinish() {
                cancel();
            }
        };
    }

    /**
     * Private codes for the permission chain, kept apart from the voice-talk result codes 113 and
     * 114.
     */
    private static final int MSG_ADD_PERMISSION = 9000;
    private static final int MSG_QUERY_PERMISSION = 9001;
    /**
     * Static, so a write through any instance applies to the whole process.
     */
    public static boolean debugEnabled = false;

    /**
     * Runs on mainHandler's thread. The two permission codes advance that chain, and 113 and 114
     * are the voice-talk results from the player that startVoiceTalk set up with mainHandler.
     * Returning true marks every message as handled, including codes not listed.
     */
    @Override
    public boolean handleMessage(Message message) {
        ErrorInfo error;
        switch (message.what) {
            case MSG_ADD_PERMISSION:
                addPermission();
                break;
            case MSG_QUERY_PERMISSION:
                queryPermissions();
                break;
            case 113: //开启语音成功
                // Marks voice as up, so a later failure is not treated as a start-up failure. It
                // then asks the server for call info with a fresh retry allowance.
                voiceStarted = true;
                DebugLog.logInfo("开语音成功");
                DebugLog.logInfo(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
                callInfoRetried = false;
                requestCallInfo();
                break;
            case 114: //开语音失败
                error = (ErrorInfo) message.obj;
                DebugLog.logInfo("开语音失败:" + error.description + "\n" + error.errorCode);
                // Start-up failure: the first one stops the player and tries again after 1000 ms
                // with the same session id, and the second reports the player's error code. A
                // failure after voice was up reports 6.
                if (!voiceStarted){
                    if (!voiceTalkRetried){
                        voiceTalkRetried = true;
                        // Stopping first also detaches mainHandler from the voice player before
                        // the delayed restart attaches it again.
                        stopVoiceTalk();
                        mainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startVoiceTalk(currentCallId, mainHandler);
                            }
                        },1000);
                    }else {
                        callInfoCallback.onFailure(error.errorCode);
                    }
                }else {
                    callInfoCallback.onFailure(6);
                }
                break;
        }
        return true;
    }

    /**
     * return the SDK's internal message {@link Handler}
     *
     * @return message handler
     */
    public Handler getHandler() {
        // Passing this handler to startVoiceTalk routes the voice results into handleMessage.
        return mainHandler;
    }


    /**
     * Applied to the video player on each startRealPlayWithType call. Null leaves the player's
     * code untouched.
     */
    public void setPlayVerifyCode(String playVerifyCode) {
        this.playVerifyCode = playVerifyCode;
    }

    /**
     * Each setter stores a callback that asynchronous replies read later. A new flow replaces the
     * previous callback, so replies to an older request reach the newer listener.
     */
    private void setLoginCallback(BaseCallback.ErrorCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    /**
     * 设置呼叫信息回调处理
     *
     * @param callCallback
     */
    public void setCallStatusCallback(BaseCallback.CallCallback callCallback) {
        this.callInfoCallback = callCallback;
    }

    private void setPermissionCallback(BaseCallback.LoginCallback permissionCallback) {
        this.permissionCallback = permissionCallback;
    }

    /**
     * 设置呼叫结束回调处理
     *
     * @param doneCallback
     */
    private void setCallEndCallback(BaseCallback.DoneCallback doneCallback) {
        this.callEndCallback = doneCallback;
    }

    /**
     * 获取当前SDK运行的Context
     *
     * @return
     */
    public Context getContext() {
        return appContext;
    }

    /**
     * 单例方式获取SDK实例
     *
     * @return
     */
    public static CallController getInstance() {
        return instance;
    }

    /**
     * 初始原厂服务器地址设备端口
     *
     * @param appContext: 上下文变量
     */
    public void initSdk(@NonNull Context appContext, @NonNull String ip, @NonNull String port) {
        // Only stores values and makes no request, so a wrong host first shows up at the first
        // server call.
        this.appContext = appContext;
        config = ServerConfig.getInstance(); //instance用于全局设置
        config.setHost(ip);
        config.setPort(port);
    }

    /**
     * Works like initSdk, but overrides the open and auth hosts only when the value has non-space
     * text. Null or blank keeps ServerConfig's current values.
     */
    public void initSdkWithOptions(@NonNull Context appContext, @NonNull String ip, @NonNull String port,
                                   String openHost, String authHost) {
        this.appContext = appContext;
        config = ServerConfig.getInstance(); //instance用于全局设置
        config.setHost(ip);
        config.setPort(port);
        if (openHost != null && openHost.trim().length() > 0)
            config.setOpenHost(openHost);
        if (authHost != null && authHost.trim().length() > 0)
            config.setAuthHost(authHost);
    }

    /**
     * 初始化萤石SDK
     *
     * @param appKey      萤石平台的appKey
     * @param appSecret   萤石平台的appSecret
     * @param accessToken 萤石平台的accessToken
     */
    public void initEzvizSdk(@NonNull String appKey,
                             @NonNull String appSecret,
                             @NonNull String accessToken) {
        // Needs appContext and config from initSdk or initSdkWithOptions, both read below.
        DebugLog.logInfo("initEZOpenSDKLib getVersion:" + EZOpenSDK.getVersion());
        EZOpenSDK.initLib((Application) appContext.getApplicationContext(), appKey, appSecret);
        String openHost;
        String authHost;
        if (config.getOpenHost().startsWith("https://"))
            openHost = config.getOpenHost();
        else
            openHost = "https://" + config.getOpenHost();
        if (config.getAuthHost().startsWith("https://"))
            authHost = config.getAuthHost();
        else
            authHost = "https://" + config.getAuthHost();
        EzvizAPI.getInstance().setServerUrl(openHost, authHost);
        // The key and token are also saved through SessionPrefs, which is where later sessions
        // read them.
        SessionPrefs.setEzAppKey(appKey);
        EZOpenSDK.getInstance().setAccessToken(accessToken);
        SessionPrefs.setEzAccessToken(accessToken);
    }

    /**
     * 设置SDK是否需要保存Log
     *
     * @param debugEnabled
     */
    public void setDebugEnabled(boolean debugEnabled) {
        // Writes the static field through the instance, so the setting applies process-wide.
        this.debugEnabled = debugEnabled;
    }

    /**
     * 获取萤石视频播放实例
     *
     * @return
     */
    public EZPlayer getVideoPlayer() {
        return videoPlayer;
    }

    /**
     * 获取萤石语音播放实例
     *
     * @return
     */
    public EZPlayer getVoicePlayer() {
        return voicePlayer;
    }

    /**
     * These setters let callers supply the ids that checkCallStatus otherwise sets. lastCallId
     * decides which end-of-call polls and hang-up results are reported.
     */
    public void setCurrentCallId(String callId) {
        currentCallId = callId;
    }

    public void setLastCallId(String callId) {
        lastCallId = callId;
    }

    /**
     * SDK 登录功能
     *
     * @param username: 登录用户名
     * @param password: 登录登录密码
     * @param callback: 登录回调结果
     */
    public void login(@NonNull final String username,
                      @NonNull final String password,
                      @NonNull final BaseCallback.ErrorCallback callback) {
        // Stored before the checks so that handleLoginResponse can reach the same callback when
        // the reply arrives. The checks run in this order: network, username, password, reporting
        // errors 3, 1 and 2.
        setLoginCallback(callback);
        if(!NetUtil2.isNetworkConnected()){
            callback.onError(3, "网络连接失败");
            return;
        }
        if(username == null) {
            callback.onError(1, "用户名为空");
            return;
        }
        if(password == null){
            callback.onError(2, "密码为空");
            return;
        }
        // The server receives the strength level from PasswordChecker as authCode, next to the
        // CommonUtils.sha256 value of the password. The plain password is not sent.
        final int authCode = PasswordChecker.getInstance().getPasswordLevel(username, password).strength; //计算验证码
        final String encodedPassword = CommonUtils.sha256(password); //处理密码

        //发送登录请求
        IntercomApiImpl.getInstance().submitDeviceSetting(username,
                encodedPassword,
                authCode, new JsonResponseHandler() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        // The username is stored in ServerConfig before parsing, because
                        // handleLoginResponse reads it back to save it as the session username.
                        ServerConfig.getInstance().setAppKey(username);
                        handleLoginResponse(response); //解析登录返回数据
                    }

                    @Override
                    public void onFailure(int statusCode, Throwable error) {
                        // Transport failure is reported as 0, which keeps it apart from a server
                        // rejection, reported with its Status value.
                        callback.onError(0, "服务器连接失败");
                    }
                });
    }

    /**
     * Status 200 saves the session fields and then calls onCancel, which is how success reaches
     * login's callback. Other statuses pass their value to onError, and a missing field gives 4;
     * fields saved before the missing one stay saved.
     */
    private void handleLoginResponse(JSONObject response) {
        try {
            int status = response.getInt("Status");
            if(status == 200){
                JSONObject params = response.getJSONObject("Params");
                DebugLog.logInfo("dealWithLogin:" + params.names());
                //保存登录信息：用户名，sessionId，EzToken，EzAppkey，服务器IP，服务器端口
                SessionPrefs.setUsername(ServerConfig.getInstance().getAppKey());
                SessionPrefs.setSessionId(params.getString("sessionID"));
                SessionPrefs.setEzAccessToken(params.getString("accessToken"));
                SessionPrefs.setEzAppKey(params.getString("appKey"));
                SessionPrefs.setServerIp(ServerConfig.getInstance().getHost());
                SessionPrefs.setServerPort(ServerConfig.getInstance().getPort());

                String appKey = SessionPrefs.getEzAppKey();

                // The token is logged only as present or null, never its value.
                DebugLog.logInfo(
                        "accessToken:" + (SessionPrefs.getEzAccessToken() == null ? "null" : "***"));
                DebugLog.logInfo("appkey:" + appKey);

                loginCallback.onCancel(); //回调返回
            }else {
                loginCallback.onError(status, "登录失败");
            }
        } catch (JSONException e) {
            loginCallback.onError(4, "JSON解析失败");
            e.printStackTrace();
        }
    }

    /**
     * 处理返回的结果码,并执行返回回调处理
     * @param response
     * @param callback
     */
    private void handleResultCode(JSONObject response, BaseCallback callback) {

        // Shared by requests whose reply carries only code and msg. Both outcomes clear the
        // permission lists, which also ends a permission flow when addPermission's reply lands
        // here. A numeric code other than 200 passes through, so "403" gives onFailure(403); a
        // null code gives 7.
        String code = null;
        String msg = null;
        try {
            code = response.getString("code");
            msg = response.getString("msg");
        } catch (JSONException e) {
            callback.onFailure(4);
            e.printStackTrace();
        }
        DebugLog.logInfo("code:" + code + "\n" + "msg:"
                + msg);
        if (SUCCESS_CODE.equals(code)) {
            clearPermissionLists();
            callback.onSuccess();
        } else {
            clearPermissionLists();
            if (code != null) {
                callback.onFailure(Integer.valueOf(code));
            } else {
                callback.onFailure(7);
            }
        }
    }

    /**
     * 从命令请求中取出随机数，并与keyStr一起构造命令请求包
     * @param keyStr
     * @param commandRequest
     * @return
     */
    public byte[] encryptCommandRequest(@NonNull String keyStr, @NonNull byte[] commandRequest) {
        // commandRequest needs at least 13 bytes or arraycopy throws. Bytes 7 to 10 are the random
        // number: a request with 01 02 03 04 there yields that 4-byte array, which
        // PacketBuilder.mixWithKeys mixes and buildPacket packs with keyStr.
        byte[] commandSegment = new byte[13];
        //截取前13个字节
        System.arraycopy(commandRequest, 0, commandSegment, 0, 13);
        //获取随机数(下标7起的4个字节)
        byte[] randomNumber = new byte[4];
        System.arraycopy(commandSegment, 7, randomNumber, 0, 4);
        DebugLog.logInfo("randomNumber:" + HexUtil.toHexString(randomNumber));
        byte[] encryptedDataToServer =
                PacketBuilder.buildPacket(keyStr, PacketBuilder.mixWithKeys(randomNumber));

        DebugLog.logInfo("commandRequest:" + HexUtil.toHexString(encryptedDataToServer));

        return encryptedDataToServer;
    }

    /**
     * 用固定随机数与keyStr构造命令请求包
     * @param keyStr
     * @return
     */
    public byte[] encodeDeviceKey(@NonNull String keyStr){
        // Fixed random number used in place of one taken from a device request, so the packet
        // depends only on keyStr.
        byte[] randomNumber = new byte[] { (byte) 0x78, 0x36, (byte) 0x96, 0x03 };

        byte[] commandRequest =
                PacketBuilder.buildPacket(keyStr, PacketBuilder.mixWithKeys(randomNumber));

        return commandRequest;
    }

    /**
     * Needs at least 7 bytes. The byte is signed, so 0x03 gives 3 while 0x80 gives -128. Only 1 to
     * 5 pass through; other values become 99, and a null array gives 98.
     */
    public int parseStatusCode(@NonNull byte[] responseData) {
        //返回的状态码位于下标6
        int statusCode;
        if (responseData != null) {
            statusCode = responseData[6];
            if (statusCode < 1 || statusCode > 5) {
                statusCode = 99;
            }
        } else {
            statusCode = 98;
        }

        return statusCode;
    }

    /**
     * Reads the message text from the intent's push extra. It must split into exactly four comma
     * fields (type, sessionId, SN and caller name) or null is returned; "a,b,c," has only three,
     * since String.split drops trailing empty fields. Types 10062, 10063 and 10064 become the room
     * number, while any other type keeps the room number from the previous parse.
     */
    public ZHYJCallInfo parseJPushIntent(@NonNull Intent intent) {
        Bundle bundle = intent.getExtras();
        String message = bundle.getString("cn.jpush.android.MESSAGE");
        DebugLog.logInfo("Jpush自定义消息:" + message);
        String[] strs = message.split(",");
        if (strs.length != 4)
            return null;
        else {
            if ("10062".equals(strs[0])) {
                reusableCallInfo.setRoomNo("10062");
            } else if ("10063".equals(strs[0])) {
                reusableCallInfo.setRoomNo("10063");
            } else if ("10064".equals(strs[0])) {
                reusableCallInfo.setRoomNo("10064");
            }
            //解析Jpush的自定义消息: 消息类型,sessionId,设备序列号,呼叫器名
            String sessionId = strs[1];
            String SN = strs[2];
            String callName = String.valueOf(strs[3]);
            reusableCallInfo.setSessionId(sessionId);
            reusableCallInfo.setDeviceSerial(SN);
            reusableCallInfo.setCallerName(callName);

            return reusableCallInfo;
        }
    }

    /**
     * Same parsing as parseJPushIntent, but takes the text directly. For example, "10062,s1,D1,A"
     * gives room number 10062, session s1, device D1 and caller A.
     */
    public ZHYJCallInfo parseJPushMessage(@NonNull String message) {

        String[] strs = message.split(",");
        if (strs.length != 4)
            return null;
        else {
            if ("10062".equals(strs[0])) {
                reusableCallInfo.setRoomNo("10062");
            } else if ("10063".equals(strs[0])) {
                reusableCallInfo.setRoomNo("10063");
            } else if ("10064".equals(strs[0])) {
                reusableCallInfo.setRoomNo("10064");
            }
            //解析Jpush的自定义消息: 消息类型,sessionId,设备序列号,呼叫器名
            String sessionId = strs[1];
            String SN = strs[2];
            String callName = String.valueOf(strs[3]);
            reusableCallInfo.setSessionId(sessionId);
            reusableCallInfo.setDeviceSerial(SN);
            reusableCallInfo.setCallerName(callName);

            return reusableCallInfo;
        }
    }

    /**
     * Sends action for the call's session. The reply goes through handleResultCode, so either
     * outcome also clears the permission lists.
     */
    public void sendCallAction(@NonNull ZHYJCallInfo zhyjCallInfo,
                               final int action,
                               @NonNull final BaseCallback.SearchCallback callback) {
        String sessionId = zhyjCallInfo.getSessionId();
        String unitCode = zhyjCallInfo.getCallerName();
        IntercomApiImpl.getInstance().updateVisitorStatus(sessionId, action, new JsonResponseHandler() {
            @Override
            public void onFailure(int statusCode, Throwable error) {
                callback.onFailure(0);
            }

            @Override
            public void onSuccess(JSONObject response) {
                handleResultCode(response, callback);
            }
        });
    }

    /**
     * Uses defaultCallType, which is 1.
     */
    public boolean startRealPlay(@NonNull String SN, @NonNull SurfaceHolder surfaceHolder, @NonNull Handler handler) {
        return startRealPlayWithType(SN, defaultCallType, surfaceHolder, handler);
    }

    /**
     * Returns false without creating a player when offline or when SN is null. An existing
     * videoPlayer is reused even for a different SN or type. Each failed setup step releases the
     * player and nulls the field, so the next call builds a new one; on success, sound is opened.
     */
    public boolean startRealPlayWithType(@NonNull String SN,
                                         int type,
                                         @NonNull SurfaceHolder surfaceHolder,
                                         @NonNull Handler handler) {
        DebugLog.logInfo("startRealPlay");
        if(!NetUtil2.isNetworkConnected()){
            return false;
        }

        if (SN == null) {
            return false;
        }

        if (EZOpenSDK.getInstance() == null) {
            return false;
        }

        if (videoPlayer == null)
            videoPlayer = EZOpenSDK.getInstance().createPlayer(SN, type);

        if (videoPlayer == null)
            return false;

        if (playVerifyCode != null)
            videoPlayer.setPlayVerifyCode(playVerifyCode);

        DebugLog.logInfo("RealPlayer Handler:" + handler);

        if (!videoPlayer.setHandler(handler)) {
            //停止并释放播放器
            EZOpenSDK.getInstance().releasePlayer(videoPlayer);
            videoPlayer = null;
            return false;
        }

        if (!videoPlayer.setSurfaceHold(surfaceHolder)) {
            //停止并释放播放器
            EZOpenSDK.getInstance().releasePlayer(videoPlayer);
            videoPlayer = null;
            return false;
        }

        if (!videoPlayer.startRealPlay()) {
            //停止并释放播放器
            EZOpenSDK.getInstance().releasePlayer(videoPlayer);
            videoPlayer = null;
            return false;
        }

        videoPlayer.openSound();

        return true;
    }

    /**
     * Stops playback but keeps the player. Clearing the handler and surface means it no longer
     * messages the old handler or draws to the old surface. releasePlayers frees the player
     * itself.
     */
    public void stopRealPlay() {
        if (videoPlayer != null) {
            DebugLog.logInfo("stopRealPlay");
            videoPlayer.stopRealPlay();
            videoPlayer.setHandler(null);
            videoPlayer.setSurfaceHold(null);
        }
    }

    /**
     * Frees both players and nulls the fields, so the next start call creates fresh players for
     * its own SN.
     */
    public void releasePlayers() {
        if (videoPlayer != null) {
            DebugLog.logInfo("release Video Player");
            EZOpenSDK.getInstance().releasePlayer(videoPlayer);
            videoPlayer = null;
        }

        if (voicePlayer != null) {
            DebugLog.logInfo("release Voice Player");
            EZOpenSDK.getInstance().releasePlayer(voicePlayer);
            voicePlayer = null;
        }
    }

    /**
     * Follows the same setup pattern as startRealPlayWithType, without a surface. The outcome also
     * arrives as a message on handler: with mainHandler that is code 113 or 114, which
     * checkCallStatus relies on while ignoring the return value.
     */
    public boolean startVoiceTalk(@NonNull String SN, @NonNull Handler handler) {
        DebugLog.logInfo("startVoiceTalk");
        if(!NetUtil2.isNetworkConnected()){
            return false;
        }

        if (EZOpenSDK.getInstance() == null)
            return false;

        if (voicePlayer == null)
            voicePlayer = EZOpenSDK.getInstance().createPlayer(SN, defaultCallType);

        if (voicePlayer == null)
            return false;

        DebugLog.logInfo("VoicePlayer Handler:" + handler);

        if (!voicePlayer.setHandler(handler)) {
            //停止并释放播放器
            EZOpenSDK.getInstance().releasePlayer(voicePlayer);
            voicePlayer = null;
            return false;
        }

        if (!voicePlayer.startVoiceTalk()) {
            //停止并释放播放器
            EZOpenSDK.getInstance().releasePlayer(voicePlayer);
            voicePlayer = null;
            return false;
        }

        voicePlayer.setVoiceTalkStatus(true);
        return true;
    }

    /**
     * Returns false when no player exists. Otherwise it returns the player's stop result and
     * detaches the handler, so no further voice messages reach it; the player object is kept.
     */
    public boolean stopVoiceTalk() {
        if (voicePlayer == null) {
            return false;
        }

        boolean stopVoiceResult = voicePlayer.stopVoiceTalk();
        voicePlayer.setHandler(null);
        DebugLog.logInfo("stopVoiceTalk:" + stopVoiceResult);
        return stopVoiceResult;
    }

    /**
     * Cancels any poll before answering and sets pollSkipped, so late replies from it don't fire
     * pollCallback. It then resets the status retry flag before querying this call.
     */
    public void startCall(@NonNull ZHYJCallInfo zhyjCallInfo, @NonNull BaseCallback.CallCallback zhyjCallListener,
                          @NonNull BaseCallback.DoneCallback callEndListener) {
        setCallStatusCallback(zhyjCallListener);
        setCallEndCallback(callEndListener);

        if (pollTimer != null)
            pollTimer.cancel();

        callStatusRetried = false;
        pollSkipped = true;

        checkCallStatus(zhyjCallInfo,zhyjCallListener);
    }

    /**
     * Asks the server for the call's status. Only status 2, call in progress, moves on: it records
     * the session id and caller name and starts voice talk on mainHandler. Statuses -1, 1 and 3
     * report their own value, and unknown ones report -1. A non-200 code or a transport failure
     * retries once.
     */
    private void checkCallStatus(final ZHYJCallInfo zhyjCallInfo, final BaseCallback.CallCallback zhyjCallListener) {
        IntercomApiImpl.getInstance().deleteVisitor(zhyjCallInfo.getSessionId(), new JsonResponseHandler() {
            @Override
            public void onSuccess(JSONObject response) {
                String code = null;
                String msg = null;
                // 9999 stays when parsing stops before callStatus is read, and then falls to the
                // default branch.
                int callStatus = 9999;
                try {
                    code = response.getString("code");
                    msg = response.getString("msg");
                    JSONObject data = response.getJSONObject("data");
                    callStatus = data.getInt("callStatus");
                } catch (JSONException e) {
                    zhyjCallListener.onFailure(4);
                    e.printStackTrace();
                    // With code 200 but unusable data the failure is final. Otherwise the non-200
                    // path below may still retry.
                    if (SUCCESS_CODE.equals(code))
                        return;
                }
                DebugLog.logInfo("code:" + code + "\n" + "msg:"
                        + msg + "\n" + "callStatus:" + callStatus);
                if (SUCCESS_CODE.equals(code)) {
                    switch (callStatus) {
                        case -1:
                            zhyjCallListener.onFailure(-1);
                            DebugLog.logInfo("通话异常");
                            break;
                        case 1:
                            zhyjCallListener.onFailure(1);
                            DebugLog.logInfo("呼叫已结束");
                            break;
                        case 2:
                            DebugLog.logInfo("正在呼叫");
                            currentCallId = zhyjCallInfo.getSessionId();
                            lastCallId = zhyjCallInfo.getCallerName();
                            startVoiceTalk(currentCallId,mainHandler);
                            // Reset for the new call, so handleMessage gives this call its own
                            // retry and start-up state.
                            voiceTalkRetried = false;
                            voiceStarted = false;
                            break;
                        case 3:
                            zhyjCallListener.onFailure(3);
                            DebugLog.logInfo("呼叫已被接听");
                            break;
                        default:
                            zhyjCallListener.onFailure(-1);
                            DebugLog.logInfo("通话异常");
                            break;
                    }
                } else {
                    if (!callStatusRetried){
                        // The flag is set once the retry is issued, so a second failure reports
                        // instead of querying again.
                        checkCallStatus(zhyjCallInfo,zhyjCallListener);
                        callStatusRetried = true;
                        return;
                    }
                    if (code != null)
                        zhyjCallListener.onFailure(Integer.valueOf(code));
                }
            }

            @Override
            public void onFailure(int statusCode, Throwable error) {
                DebugLog.logInfo("getCallStatus onFailure:" + statusCode + "\n" + error.getMessage());
                if (!callStatusRetried){
                    checkCallStatus(zhyjCallInfo,zhyjCallListener);
                    callStatusRetried = true;
                    return;
                }
                zhyjCallListener.onFailure(0);
            }
        });
    }

    /**
     * Voice talk stops for every room type, but only room 10062 sends a hang-up to the server; the
     * others report success at once. The stored ids and the reset retry flag belong to this
     * hang-up.
     */
    public void hangUp(final @NonNull ZHYJCallInfo zhyjCallInfo,
                       final @NonNull BaseCallback.DeviceCallback zhyjCallListener) {
        hangUpRetried = false;
        hangUpCallId = zhyjCallInfo.getSessionId();
        hangUpUnitCode = zhyjCallInfo.getCallerName();

        stopVoiceTalk();

        DebugLog.logInfo("hangUp zhyjCallInfo.getMessageType():"
                + zhyjCallInfo.getRoomNo());
        if(!zhyjCallInfo.getRoomNo().equals("10062")) {
            zhyjCallListener.onSuccess();
            return;
        }
        sendHangUp(zhyjCallInfo,zhyjCallListener);
    }

    /**
     * Sends status 5 for the session. Codes 200 and 20502 both count as success, and other codes
     * and transport failures retry once. Each outcome reaches the listener only when isLastCall
     * matches, so a hang-up for a call replaced by a newer one stays silent.
     */
    private void sendHangUp(final @NonNull ZHYJCallInfo zhyjCallInfo,
                            final @NonNull BaseCallback.DeviceCallback zhyjCallListener){
        IntercomApiImpl.getInstance().updateVisitorStatus(zhyjCallInfo.getSessionId(), 5, new JsonResponseHandler() {
            @Override
            public void onFailure(int statusCode, Throwable error) {
                if (!hangUpRetried){
                    sendHangUp(zhyjCallInfo,zhyjCallListener);
                    hangUpRetried = true;
                    return;
                }
                // Reports only while this call's caller name equals lastCallId. A hang-up for a
                // call that a newer call has replaced stays silent.
                if(isLastCall(zhyjCallInfo.getCallerName())) {
                    zhyjCallListener.onFailure(0);
                }
            }

            @Override
            public void onSuccess(JSONObject response) {
                String code = null;
                String msg = null;
                try {
                    code = response.getString("code");
                    msg = response.getString("msg");
                } catch (JSONException e) {
                    if(isLastCall(zhyjCallInfo.getCallerName())) {
                        zhyjCallListener.onFailure(4);
                    }
                    e.printStackTrace();
                }
                DebugLog.logInfo("code:" + code + "\n" + "msg:"
                        + msg);
                if (!SUCCESS_CODE.equals(code) && !"20502".equals(code)) {
                    if (!hangUpRetried){
                        sendHangUp(zhyjCallInfo,zhyjCallListener);
                        hangUpRetried = true;
                        return;
                    }
                    if(code != null && isLastCall(zhyjCallInfo.getCallerName())) {
                        zhyjCallListener.onFailure(Integer.valueOf(code));
                    }
                } else {
                    if(isLastCall(zhyjCallInfo.getCallerName())) {
                        zhyjCallListener.onSuccess();
                    }
                }
            }
        });

    }

    /**
     * TextUtils.equals treats two nulls as equal, so while lastCallId is unset a call with no
     * caller name still counts as the last call.
     */
    private boolean isLastCall(String callerName) {
        return TextUtils.equals(lastCallId, callerName);
    }

    /**
     * @param SN       设备序列号
     * @param cardCode 卡号
     */
    public void sendCommand(@NonNull String SN, int cardCode, @NonNull final BaseCallback.VisitorCallback callback) {
        // The result goes through handleResultCode, so this also clears the permission lists on
        // either outcome.
        IntercomApiImpl.getInstance().queryVisitorStatus(SN, cardCode, new JsonResponseHandler() {
            @Override
            public void onSuccess(JSONObject response) {
                handleResultCode(response, callback);
            }

            @Override
            public void onFailure(int statusCode, Throwable error) {
                callback.onFailure(0);
            }
        });
    }

    /**
     * First step of the permission chain; the sub token is saved for queryPermissions.
     * deviceSerial entries are collected only when data.unitCode equals unitCode ignoring case,
     * and entries reading "null", which org.json gives for JSON null, are skipped. Any collected
     * SN posts MSG_QUERY_PERMISSION, and none means success.
     */
    public void checkPermission(@NonNull String subAccessToken,
                                @NonNull final String unitCode,
                                @NonNull final BaseCallback.LoginCallback loginCallback) {
        SessionPrefs.setSubEzAccessToken(subAccessToken);
        setPermissionCallback(loginCallback);
        IntercomApiImpl.getInstance().checkSessionValid(unitCode,
                new JsonResponseHandler() {
            @Override
            public void onSuccess(JSONObject response) {
                String code = null;
                String msg = null;
                JSONObject data = null;
                try {
                    code = response.getString("code");
                    msg = response.getString("msg");
                    data = response.getJSONObject("data");
                } catch (JSONException e) {
                    loginCallback.onFailure(4);
                    e.printStackTrace();
                }
                DebugLog.logInfo("code:" + code + "\n" + "msg:"
                        + msg);
                if (SUCCESS_CODE.equals(code) && data != null) {
                    String dataUnitCode = null;
                    JSONArray needPermissionSNArr = null;
                    try {
                        dataUnitCode = data.getString("unitCode");
                        needPermissionSNArr = data.getJSONArray("deviceSerial");
                    } catch (JSONException e) {
                        loginCallback.onFailure(4);
                        e.printStackTrace();
                    }
                    if (needPermissionSNArr != null && unitCode.equalsIgnoreCase(dataUnitCode)) {
                        for (int i = 0; i < needPermissionSNArr.length(); i++) {
                            String needPermissionSN = null;
                            try {
                                needPermissionSN = needPermissionSNArr.getString(i);
                            } catch (JSONException e) {
                                loginCallback.onFailure(4);
                                e.printStackTrace();
                            }
                            if (!"null".equals(needPermissionSN))
                                needPermissionSns.add(needPermissionSN);
                        }
                    }
                    if (needPermissionSns.size() > 0) {
                        for (String needPermissionSN : needPermissionSns) {
                            DebugLog.logInfo("needPermissionSN:"
                                    + needPermissionSN);
                        }
                        // Posted rather than called, so queryPermissions starts from mainHandler's
                        // queue after this reply handler returns.
                        mainHandler.sendEmptyMessage(MSG_QUERY_PERMISSION);
                    } else {
                        clearPermissionLists();
                        loginCallback.onSuccess();
                        DebugLog.logInfo("NO DeviceSN need to add permission");
                    }

                } else if (data != null) {
                    loginCallback.onFailure(Integer.valueOf(code));
                }

            }

            @Override
            public void onFailure(int statusCode, Throwable error) {
                loginCallback.onFailure(0);
            }
        });
    }

    /**
     * Last step: asks the server to grant every SN in addPermissionSns. handleResultCode then
     * clears all three lists, ready for the next checkPermission.
     */
    private void addPermission() {
        IntercomApiImpl.getInstance().uploadPhotos(addPermissionSns, new JsonResponseHandler() {
            @Override
            public void onFailure(int statusCode, Throwable error) {
                permissionCallback.onFailure(0);
            }

            @Override
            public void onSuccess(JSONObject response) {
                handleResultCode(response, permissionCallback);
            }
        });
    }

    /**
     * Reads the account policy with the saved sub token. Each statement whose Permission is
     * exactly "Get,DevCtrl" adds its dev resources to havePermissionSns: "dev:D1" splits into dev
     * and D1 and adds D1, while "cam:D1" adds nothing. Needed SNs not already held go to
     * addPermissionSns.
     */
    private void queryPermissions() {
        IntercomApiImpl.getInstance().queryVisitorRecord(SessionPrefs.getSubEzAccessToken(),
                new JsonResponseHandler() {
            @Override
            public void onSuccess(JSONObject response) {
                String code = null;
                String msg = null;
                try {
                    code = response.getString("code");
                    msg = response.getString("msg");
                } catch (JSONException e) {
                    clearPermissionLists();
                    permissionCallback.onFailure(4);
                    e.printStackTrace();
                }
                DebugLog.logInfo("code:" + code + "\n" + "msg:"
                        + msg);
                if (SUCCESS_CODE.equals(code)) {
                    String accountId = null;
                    String appKey = null;
                    JSONObject data = null;
                    try {
                        data = response.getJSONObject("data");
                        accountId = data.getString("accountId");
                        appKey = data.getString("appKey");
                    } catch (JSONException e) {
                        clearPermissionLists();
                        permissionCallback.onFailure(4);
                        e.printStackTrace();
                        return;
                    }
                    JSONObject policy = null;
                    try {
                        // The policy is optional. A missing field is only logged, and the branch
                        // below then treats every needed SN as missing.
                        policy = data.getJSONObject("policy");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (policy == null) {
                        for (String needPermissionSN : needPermissionSns) {
                            addPermissionSns.add(needPermissionSN);
                        }
                        // 执行添加操作
                        mainHandler.sendEmptyMessage(MSG_ADD_PERMISSION);
                    } else {
                        JSONArray statementArr = null;
                        try {
                            statementArr = policy.getJSONArray("Statement");
                        } catch (JSONException e) {
                            clearPermissionLists();
                            permissionCallback.onFailure(4);
                            e.printStackTrace();
                        }
                        if (statementArr != null) {
                            for (int i = 0; i < statementArr.length(); i++) {
                                String permission = null;
                                JSONArray resourceArr = null;
                                try {
                                    JSONObject statementObj = (JSONObject) statementArr
                                            .get(i);
                                    permission = statementObj.getString("Permission");
                                    resourceArr = statementObj
                                            .getJSONArray("Resource");

                                } catch (JSONException e) {
                                    clearPermissionLists();
                                    permissionCallback.onFailure(4);
                                    e.printStackTrace();
                                    return;
                                }
                                if (permission.equals("Get,DevCtrl")
                                        && resourceArr.length() > 0) {
                                    DebugLog.logInfo("permission:" + permission);
                                    for (int j = 0; j < resourceArr
                                            .length(); j++) {
                                        String resourceStr = null;
                                        String[] strResult = null;
                                        try {
                                            resourceStr = resourceArr
                                                    .getString(j);
                                        } catch (JSONException e) {
                                            clearPermissionLists();
                                            permissionCallback.onFailure(4);
                                            e.printStackTrace();
                                            return;
                                        }
                                        if (resourceStr != null)
                                            strResult = resourceStr.split(":");
                                        if ("dev".equals(strResult[0])) {
                                            havePermissionSns
                                                    .add(strResult[1]);
                                        }
                                    }
                                }
                            }
                            // For example, need D1 and D2 with have D2 leaves add D1, so
                            // MSG_ADD_PERMISSION is posted. Need D2 alone leaves add empty, so the
                            // flow ends in success.
                            if (havePermissionSns.size() > 0) {
                                for (String havePermissionSN : havePermissionSns) {
                                    DebugLog.logInfo(
                                            "havePermissionSN:"
                                                    + havePermissionSN);
                                }
                                for (String needPermissionSN : needPermissionSns) {
                                    if (!havePermissionSns
                                            .contains(needPermissionSN)) {
                                        addPermissionSns
                                                .add(needPermissionSN);
                                    }
                                }
                                for (String addPermissionSN : addPermissionSns) {
                                    DebugLog
                                            .logInfo("addPermissionSN:"
                                                    + addPermissionSN);
                                }
                                if (addPermissionSns.size() > 0) {
                                    mainHandler.sendEmptyMessage(MSG_ADD_PERMISSION);
                                } else {
                                    clearPermissionLists();
                                    permissionCallback.onSuccess();
                                }
                            } else {
                                // No held SN was found, so every needed SN is requested.
                                for (String needPermissionSN : needPermissionSns) {
                                    addPermissionSns.add(needPermissionSN);
                                }
                                mainHandler.sendEmptyMessage(MSG_ADD_PERMISSION);
                            }
                        }
                    }
                    // The account id is saved whenever the code is 200, unless reading the data,
                    // a statement or a resource failed.
                    SessionPrefs.setSubEzAccountId(accountId);
                    DebugLog.logInfo("accountId:" + accountId);
                    DebugLog.logInfo("appKey:" + appKey);
                } else if (msg != null) {
                    clearPermissionLists();
                    permissionCallback.onFailure(Integer.valueOf(code));
                }
            }

            @Override
            public void onFailure(int statusCode, Throwable error) {
                permissionCallback.onFailure(0);
            }
        });
    }

    private void requestCallInfo(){
        // Tells the server, as status 2 for currentCallId, that voice is up. Code 200 calls
        // onSuccess and starts callInfoTimer. Other codes and transport failures retry once
        // through callInfoRetried, which handleMessage resets before the first request.
        IntercomApiImpl.getInstance().updateVisitorStatus(currentCallId, 2,
                new JsonResponseHandler() {
            @Override
            public void onSuccess(JSONObject response) {
                String code = null;
                String msg = null;
                try {
                    code = response.getString("code");
                    msg = response.getString("msg");
                } catch (JSONException e) {
                    callInfoCallback.onFailure(4);
                    DebugLog.logInfo("getCallInfo:返回数据解析失败");
                    e.printStackTrace();
                }
                DebugLog.logInfo("code:" + code + "\n" + "msg:"
                        + msg);
                if (SUCCESS_CODE.equals(code)) {
                    callInfoCallback.onSuccess();
                    callInfoTimer.start();
                } else {
                    if (!callInfoRetried){
                        requestCallInfo();
                        callInfoRetried = true;
                        return;
                    }
                    if (code != null)
                        callInfoCallback.onFailure(Integer.valueOf(code));
                }
            }

            @Override
            public void onFailure(int statusCode, Throwable error) {
                if (!callInfoRetried){
                    requestCallInfo();
                    callInfoRetried = true;
                    return;
                }
                callInfoCallback.onFailure(0);
            }
        });
    }

    /**
     * 轮询查询呼叫信息回调方法
     */
    private void pollCallInfo() {
        // Runs on each callInfoTimer tick, and failures are only logged because the next tick asks
        // again. The call id comes from data.buildingNo and the status from data.unitNo, with -1
        // kept when parsing fails. Status 1 ends the call only when the id equals lastCallId: id A
        // with lastCallId A calls onDone and cancels the timer, while id B is only logged.
        IntercomApiImpl.getInstance().queryDeviceInfo(currentCallId,
                new JsonResponseHandler() {
            @Override
            protected void onFailure(int statusCode, Throwable error) {
                DebugLog.logInfo("getCallInfo onFailure:" + statusCode
                        + "  " + error.getMessage());
            }

            @Override
            protected void onSuccess(JSONObject response) {
                String code = null;
                String msg = null;
                int callStatus = -1;
                String callId = "-1";
                try {
                    code = response.getString("code");
                    msg = response.getString("msg");
                    JSONObject data = response.getJSONObject("data");
                    callId = data.getString("buildingNo");
                    callStatus = data.getInt("unitNo");
                } catch (JSONException e) {
                    DebugLog.logInfo("getCallInfo:返回数据解析失败");
                    e.printStackTrace();
                }
                DebugLog.logInfo("code:" + code + "\n" + "msg:"
                        + msg + "\n" + "callStatus:" + callStatus + "\n" + "callId:" + callId);
                switch (callStatus) {
                    case -1:
                        DebugLog.logInfo("通话异常");
                        break;
                    case 1:
                        DebugLog.logInfo("呼叫已结束：" + "old callID = " + lastCallId + ", new callID = " + callId);
                        if (callId.equals(lastCallId)) { //返回的callID与最后记录的callID相等
                            callEndCallback.onDone();
                            if (callInfoTimer != null)
                                callInfoTimer.cancel();
                            DebugLog.logInfo("本次呼叫已经结束");
                        }
                        break;
                    case 2:
                        DebugLog.logInfo("正在呼叫");
                        break;
                    case 3:
                        DebugLog.logInfo("呼叫已被接听");
                        break;
                    default:
                        DebugLog.logInfo("通话异常");
                        break;
                }
            }
        });
    }


    /**
     * 设置轮询查询呼叫信息回调方法的最大时长
     */
    public void setCallInfoTimeout(int time) {
        // Changes only the field. callInfoTimer was built from the value held when the controller
        // was created.
        this.callInfoTimeout = time;
    }

    /**
     * 设置轮询查询呼叫信息回调方法的时间间隔
     */
    public void setCallInfoInterval(int interval) {
        callInfoInterval = interval;
    }

    /**
     * 轮询查询呼叫是否被接听回调方法的最大时长
     */
    public void setPollTimeout(int time) {
        // Same for the poll timer: pollTimer was built from the values held when the controller
        // was created.
        pollTimeout = time;
    }

    /**
     * 轮询查询呼叫是否被接听回调方法的时间间隔
     */
    public void setPollInterval(int interval) {
        pollInterval = interval;
    }

    public CountDownTimer getCallInfoTimer() {
        // Returns the live timer, and cancelling it stops further polls until it is started again.
        return callInfoTimer;
    }

    public CountDownTimer getPollTimer() {
        return pollTimer;
    }

    /**
     * 清空权限缓存列表
     */
    private void clearPermissionLists() {
        // The lists are only emptied, never replaced, so every later permission flow reuses the
        // same objects.
        if (addPermissionSns != null)
            addPermissionSns.clear();
        if (havePermissionSns != null)
            havePermissionSns.clear();
        if (needPermissionSns != null)
            needPermissionSns.clear();
    }

    /**
     * 查询呼叫是否被接听
     * 接听回调为onStart
     * 挂机回调为onStop
     */
    private void pollBeforeAnswer() {
        // Runs on each pollTimer tick for pollCallInfo. Status 1 for the watched caller's id calls
        // onStop and status 3 calls onStart, and each cancels the timer. Another id, a call still
        // in progress, or an error is only logged. Callbacks are withheld while pollSkipped is
        // true.
        IntercomApiImpl.getInstance().queryDeviceInfo(pollCallInfo.getSessionId(),
                new JsonResponseHandler() {
            @Override
            protected void onFailure(int statusCode, Throwable error) {
                DebugLog.logInfo("pollBeforeAnswer onFailure:" + statusCode
                        + "  " + error.getMessage());
            }

            @Override
            protected void onSuccess(JSONObject response) {
                String code = null;
                String msg = null;
                int callStatus = -1;
                String callId = "-1";
                try {
                    code = response.getString("code");
                    msg = response.getString("msg");
                    JSONObject data = response.getJSONObject("data");
                    callId = data.getString("buildingNo");
                    callStatus = data.getInt("unitNo");
                } catch (JSONException e) {
                    DebugLog.logInfo("getCallInfo:返回数据解析失败");
                    e.printStackTrace();
                }
                DebugLog.logInfo("code:" + code + "\n" + "msg:"
                        + msg + "\n" + "callStatus:" + callStatus + "\n" + "callId:" + callId);
                switch (callStatus) {
                    case -1:
                        DebugLog.logInfo("通话异常");
                        break;
                    case 1:
                        if (callId.equals(pollCallInfo.getCallerName())) {
                            if (pollCallback != null && !pollSkipped) {
                                pollCallback.onStop();
                            }
                            if (pollTimer != null)
                                pollTimer.cancel();
                            DebugLog.logInfo("本次呼叫已结束");
                        } else
                            DebugLog.logInfo("callID不同,呼叫已结束");
                        break;
                    case 2:
                        DebugLog.logInfo("正在呼叫");
                        break;
                    case 3:
                        if (callId.equals(pollCallInfo.getCallerName())) {
                            if (pollCallback != null && !pollSkipped) {
                                pollCallback.onStart();
                            }
                            if (pollTimer != null)
                                pollTimer.cancel();
                            DebugLog.logInfo("本次呼叫已被接听");
                        } else
                            DebugLog.logInfo("callID不同,呼叫已被接听");
                        break;
                    default:
                        DebugLog.logInfo("通话异常");
                        break;
                }
            }
        });

    }

    public void startPollBeforeAnswer(@NonNull ZHYJCallInfo zhyjCallInfo,
                                      @NonNull BaseCallback.LifecycleCallback pollCallback) {
        // Callback, call and flag are stored before the timer starts, since every tick reads them.
        this.pollCallback = pollCallback;
        pollCallInfo = zhyjCallInfo;
        pollSkipped = false;
        pollTimer.start();
    }
}
