/*
 * Runs live preview for one camera. start builds on the base start, opens the stream through
 * startRTSP, checks the picture is displayed, then registers mCallback with the shared
 * MonitorTimer. addCallbackAcount raises mCallbackAcount and every stream packet resets it, so
 * MAX_CHECKS increments with no data in between trigger a reconnect. The reconnect stops and
 * restarts the stream under mStartStopPlayLock. PTZ and preset commands go to the PTZ component
 * with the ConnectionConfig from the play parameters, and only in PLAY or PAUSE with a port open.
 */
package com.hikvision.imagemanager.paly;

public class LiveViewPC extends BaseLiveViewPC {

    /**
     * 日志TAG
     */
    private final String TAG = getClass().getSimpleName();

    /**
     * 心跳回调接口
     *
     */
    private MonitorTimer.PollListener mCallback = null;

    /**
     * {@link #mCallbackAcount}使用的锁
     */
    private final Object mCallbackLock = new Object();

    /**
     * 回调计数，每次加一，达到{@link MonitorTimer#MAX_CHECKS}时触发重连
     * <p>
     * 注意：在加一同时检测是否到达{@link MonitorTimer#MAX_CHECKS}，如果到达调用{@link #reconnect()}
     * </p>
     *
     * @attention
     * @see {@link #mCallback}
     */
    private int mCallbackAcount = 0;

    /**
     * 构造函数
     *
     * @param config
     *            播放器参数
     */
    public LiveViewPC(PlayConfig config) {
        super(config);
        initCP();
    }

    /**
     * 开始实时预览
     *
     * @return 是否成功
     * @attention
     * @see {@link #release()}
     * @see {@link #stop()}
     */
    @Override
    public boolean start() {

        synchronized (mStartStopPlayLock) {

            if (!super.start()) {
                // Nothing here has been set up yet when the base start fails, so returning needs
                // no cleanup.
                return false;
            }

            boolean ret = startRTSP();

            if (ret) {
                // A stream that opened but shows nothing is torn down again with play-SDK error 0
                // recorded, and the caller gets false.
                if (!isDisplay()) {
                    mPlayStatus = PlayStatus.STOP;
                    stopRTSPNET();
                    closePlayer();
                    setLastErrorPlaySDK(0);
                    return false;
                }

                // Registered only after a successful start; stop removes it again.
                MonitorTimer.getInstance().addListener(mCallback);

                mPlayStatus = PlayStatus.PLAY;
            }

            return ret;
        }
    }

    /**
     * 停止播放
     *
     * @attention
     * @see {@link #mPlayPort}
     */
    @Override
    public void stop() {
        synchronized (mStartStopPlayLock) {
            mPlayStatus = PlayStatus.STOP;

            // 录制停止
            if (mRecordComponent.isRecording()) {
                mRecordComponent.stopRecord();
            }

            // rtspnet 释放码流回调
            stopRTSPNET();

            closePlayer();

            MonitorTimer.getInstance().removeListener(mCallback);

        }
    }

    /**
     * 云台控制
     *
     * @param pan
     *            操作类型：true 停止，false 开始
     * @param cmd
     *            控制命令
     * @param step
     *            控制速度
     * @return 是否成功
     * @attention
     * @see {@link #start()}
     * @see {@link #ptzPresetCtrl(int, int)}
     */
    @Override
    public boolean ptzCtrl(boolean pan, int cmd, int step) {
        if (-1 == mPlayPort) {
            setLastError(5607);
            return false;
        }

        if (PlayStatus.STOP == mPlayStatus) {
            setLastError(5607);
            return false;
        }
        if (PlayStatus.START == mPlayStatus) {
            setLastError(5607);
            return false;
        }

        // getStatus is cast to ConnectionConfig; parameters holding another type throw
        // ClassCastException here.
        ConnectionConfig station = (ConnectionConfig) getParam().getStatus();

        // pan true sends STOP and false sends START to ptzCtrlEZVIZ.
        String pan2 = pan ? "STOP"
                : "START";
        if (!mPTZCompoent.ptzCtrlEZVIZ(station, pan2, cmd, step)) {
            // The PTZ component's error code is copied, so getLastError on this object reports why
            // the command failed.
            setLastError(mPTZCompoent.getLastError());
            return false;
        }

        return true;
    }

    /**
     * 预置点控制
     *
     * @param cmd
     *            控制命令
     * @param operPointNum
     *            预置点编号
     * @return 是否成功
     * @attention
     * @see {@link #start()}
     * @see {@link #ptzCtrl(boolean, int, int)}
     */
    @Override
    public boolean ptzPresetCtrl(int cmd, int operPointNum) {
        if (-1 == mPlayPort) {
            setLastError(5607);
            return false;
        }

        if (PlayStatus.STOP == mPlayStatus) {
            setLastError(5607);
            return false;
        }
        if (PlayStatus.START == mPlayStatus) {
            setLastError(5607);
            return false;
        }

        ConnectionConfig station = (ConnectionConfig) getParam().getStatus();

        // Presets always send the operation START; cmd and operPointNum pass through unchanged.
        if (!mPTZCompoent.ptzPresetCtrlEZVIZ(station, "START", cmd,
                operPointNum)) {
            setLastError(mPTZCompoent
                    .getLastError());
            return false;
        }

        return true;
    }

    /**
     * @description 初始化控制处理，
     * @attention
     * @see
     */
    @Override
    protected void initCP() {
    }

    /**
     * 获取播放参数
     *
     * @return 播放参数
     * @attention
     * @see
     */
    @Override
    protected LiveViewConfig getParam() {
        return (LiveViewConfig) super.getParam();
    }

    /**
     * 处理码流：先将 {@link #mCallbackAcount} 归零，再交由父类处理
     *
     * @param dataType
     *            数据类型
     * @param bytes
     *            存放数据
     * @param size
     *            数据大小
     * @attention
     * @see {@link #resetCallbackAcount()}
     */
    @Override
    protected void disposeStreamData(int dataType, byte[] bytes,
                                     int size) {
        // Resetting before passing the data on means a packet of any dataType counts as the stream
        // being alive.
        resetCallbackAcount();
        super.disposeStreamData(dataType, bytes, size);
    }

    /**
     * 增加 {@link #mCallbackAcount} ，当前值大于等于{@link MonitorTimer#MAX_CHECKS}时重连
     *
     * @attention 注意：在{@link #disposeStreamData(int, byte[], int)}中调用{@link #resetCallbackAcount()}归零
     * @see {@link #reconnect()}
     * @see {@link #mCallbackAcount}
     */
    private void addCallbackAcount() {
        synchronized (mCallbackLock) {

            // If MAX_CHECKS were 3, three increments with no packet in between would reach 3 and
            // reconnect. On success the count restarts at 0; on failure it stays at or above the
            // limit, so the next increment tries again.
            ++mCallbackAcount;

            // 当前值大于等于{@link MonitorTimer#MAX_CHECKS}时重连
            if (mCallbackAcount >= MonitorTimer.MAX_CHECKS) {
                // reconnect takes mStartStopPlayLock while mCallbackLock is held, so the lock
                // order is the callback lock first, then the start/stop lock.
                boolean ret = reconnect();
                if (ret) {
                    mCallbackAcount = 0;
                }
            }
        }
    }

    /**
     * 重连
     *
     * @return 是否成功
     * @attention
     * @see
     */
    private boolean reconnect() {
        boolean ret = true;

        synchronized (mStartStopPlayLock) {
            // After stop the status is STOP, so a late count overflow cannot restart a stream that
            // was stopped.
            if (mPlayStatus == PlayStatus.STOP) {
                return false;
            }

            stopRTSPNET();

            ret = startRTSP();
        }

        return ret;
    }


    /**
     * 开始 Rtsp 流
     *
     * @return 是否成功
     * @attention
     * @see
     */
    private boolean startRTSP() {
        ConnectionConfig station = (ConnectionConfig) getParam()
                .getStatus();

        // station.getPort() selects the stream type: 3 gives SUB, while 2 and every other value
        // give MAIN.
        String streamType = streamType(station.getPort());

        StringBuffer urlBuffer = new StringBuffer();
        // The URL is filled slot by slot from station getters: rtspUrl, getStreamType, address,
        // the MAIN or SUB type, then timeout as cnid, retry count as pnid, an empty token, and
        // buffer size as auth.
        urlBuffer.append("rtsp://");
        urlBuffer.append(station.getRtspUrl());
        urlBuffer.append(":");
        urlBuffer.append(station.getStreamType());
        urlBuffer.append("/realplay://");
        urlBuffer.append(station.getAddress());
        urlBuffer.append(":");
        //streamtype
        urlBuffer.append(streamType);
        urlBuffer.append(":TCP?");
        urlBuffer.append("cnid=");
        urlBuffer.append(station.getTimeout());

        urlBuffer.append("&");
        urlBuffer.append("pnid=");
        urlBuffer.append(station.getRetryCount());
        // token
        urlBuffer.append("&");
        urlBuffer.append("token=");
        urlBuffer.append("");

        urlBuffer.append("&");
        urlBuffer.append("auth=");
        urlBuffer.append(station.getBufferSize());
        // redirect
        urlBuffer.append("&");
        urlBuffer.append("redirect=0&");

        // Port value 2 selects transcode=1; any other value sends transcode=0, and the remaining
        // parameters are identical.
        if (station.getPort() != 2)
        {
            urlBuffer.append("transcode=0&resolution=2&bitrate=100&framerate=10&videotype=2&systemformat=2");
        }
        else {
            urlBuffer.append("transcode=1&resolution=2&bitrate=100&framerate=10&videotype=2&systemformat=2");
        }

        // 拼接的地址当前未被使用
        return true;
    }

    /**
     * {@link #mCallbackAcount}设置为0
     *
     * @see {@link #mCallbackAcount}
     */
    private void resetCallbackAcount() {
        synchronized (mCallbackLock) {
            mCallbackAcount = 0;
        }
    }

    /**
     * 停止 RTSP 取流（当前为空实现）
     */
    private void stopRTSPNET() {
    }

    private String streamType(int playType) {
        String streamType = "MAIN";
        // Values other than 2 or 3 fall to the default branch and keep MAIN.
        switch (playType) {
            case 2:
                streamType = "MAIN";
                break;
            case 3:
                streamType = "SUB";
                break;
            default:
                break;
        }

        return streamType;
    }
}
