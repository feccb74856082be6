/*
 * Playback component that opens a stream, checks that the picture is displayed, then monitors
 * progress through TickTimer. start registers the callback built in initCP. On each tick the
 * callback reads the OSD time, counts repeats to detect a stall, forwards the time to
 * mOSDTimeListener and, near the end time, marks the stream finished. pause and resume switch
 * between PLAY and PAUSE. stop unregisters the callback, ends any recording, then closes the
 * stream and player. mStartStopPlayLock keeps start and stop from interleaving.
 */
package com.hikvision.imagemanager.paly;

import org.MediaPlayer.PlayM4.Player;

/**
 * 回放业务
 */
public class PlayBackPC extends BasePlayBackPC {
    private final String TAG = getClass().getSimpleName();

    private static final int EXCEPTION_TIME = 30 * 1000;

    private long mLastOSDTime = 0;
    private int mSameOSDCount = 0;

    private boolean mIsException = false;

    private boolean mPlaybackFinish = false;

    public PlayBackPC(PlayConfig playConfig) {
        super(playConfig);
        initCP();
    }

    @Override
    public boolean start() {
        synchronized (mStartStopPlayLock) {
            if (!super.start()) {
                return false;
            }

            boolean playResult = startRTSP();
            if (playResult) {
                // 显示失败，断流
                if (!isDisplay()) {
                    // Status goes to STOP before the stream and player are torn down, and the
                    // timer is never registered on this path, so a failed display leaves no tick
                    // callback behind.
                    mPlayStatus = PlayStatus.STOP;
                    stopRTSPNET();
                    closePlayer();
                    setLastErrorPlaySDK(0);
                    return false;
                }

                mPlaybackFinish = false;
                // 开启时钟
                TickTimer.getInstance().addListener(mTimerCallback);
                // 成功则设置播放状态
                mPlayStatus = PlayStatus.PLAY;
            }
            return playResult;
        }
    }

    @Override
    public void stop() {
        synchronized (mStartStopPlayLock) {
            // Set first, so a tick that runs while stop is still tearing down sees a non-PLAY
            // status and returns early.
            mPlayStatus = PlayStatus.STOP;

            // 关闭时钟
            if (mTimerCallback != null) {
                // When this is the last TickTimer listener, removeListener joins the timer thread,
                // which can wait up to one TICK_INTERVAL (300 ms).
                TickTimer.getInstance().removeListener(mTimerCallback);
            }
            // 停止录像
            if (mRecordComponent.isRecording()) {
                mRecordComponent.stopRecord();
            }

            // 断开流
            stopRTSPNET();
            // 关闭播放端口
            closePlayer();
        }
    }

    @Override
    public boolean pause() {
        // 只有在播放状态，才能暂停
        if ((-1 != mPlayPort) && (PlayStatus.PLAY == mPlayStatus)) {
            // 暂停
            if (!Player.getInstance().pause(mPlayPort, 1)) {
                // 暂停失败
                setLastErrorPlaySDK(Player.getInstance().getLastError(mPlayPort));
                return false;
            }

            if (mPlaybackNetFinish) {
                // 当前回放结束不进行流暂停
                mPlayStatus = PlayStatus.PAUSE;
                return true;
            }

            mPlayStatus = PlayStatus.PAUSE;

            return true;

        } else {
            // 未播放时调用暂停，不允许
            this.setLastError(SdkErrorCode.SDK_ERROR_5607);
            // A call outside PLAY, or with no open port (mPlayPort == -1), fails with
            // SDK_ERROR_5607 and leaves the status unchanged; resume follows the same rule for
            // PAUSE.
            return false;
        }
    }

    @Override
    public boolean resume() {
        // 只有在暂停状态，才能恢复
        if ((-1 != mPlayPort) && (PlayStatus.PAUSE == mPlayStatus)) {
            // 恢复播放
            if (!Player.getInstance().pause(mPlayPort, 0)) {
                // 恢复失败
                setLastErrorPlaySDK(Player.getInstance().getLastError(mPlayPort));
                return false;
            }

            if (mPlaybackNetFinish) {
                // 当前回放结束不进行流恢复
                mPlayStatus = PlayStatus.PLAY;
                return true;
            }

            // 标记状态为播放
            mPlayStatus = PlayStatus.PLAY;

            return true;

        } else {
            // 未暂停时调用恢复，不允许
            this.setLastError(SdkErrorCode.SDK_ERROR_5607);
            return false;
        }
    }


    @Override
    protected void initCP() {
        mTimerCallback = new TickTimer.TickListener() {

            @Override
            public void onTick() {
                // 异常直接不再检测
                if (mIsException) {
                    return;
                }

                // 已经播放完成，不再检测
                if (mPlaybackFinish) {
                    return;
                }

                // 不在播放状态，不进入定时
                if (PlayStatus.PLAY != mPlayStatus) {
                    return;
                }

                // 获取OSDTime
                long osdTime = getOSDTime();

                // osd获取失败，继续轮循
                if (-1 == osdTime) {
                    return;
                }

                // 判断是否出现一样的osd时间
                if (mLastOSDTime == osdTime) {
                    // Stall detection: EXCEPTION_TIME / TickTimer.TICK_INTERVAL is 30000 / 300 =
                    // 100, so 100 consecutive ticks with the same OSD time, about 30 s, trigger
                    // doException. After that, mIsException makes later ticks return at the top.
                    // Any new value resets the count to 0.
                    mSameOSDCount++;
                    // osd时间一样，且已经超过异常时间，产生异常
                    if (mSameOSDCount >= (EXCEPTION_TIME / TickTimer.TICK_INTERVAL)) {
                        doException();
                    }
                } else {
                    mSameOSDCount = 0;
                }

                // 判断是否结束
                if (mLastOSDTime >= (getParam().getEndTime().getTimeInMillis() - 1000)) {
                    // The end check compares the previous reading, since mLastOSDTime is updated
                    // only below, against one second before the end. Example: with end time T, a
                    // reading of T-1000 ms triggers netPlaybackEnd on the following tick.
                    netPlaybackEnd();
                }

                // 设置最近一次osd时间
                mLastOSDTime = osdTime;

                // 传送OSD回调
                if (mOSDTimeListener != null) {
                    mOSDTimeListener.OnOSDTime(osdTime);
                }
            }
        };
    }

    @Override
    protected PlaybackConfig getParam() {
        // The narrowing cast holds when the config is a PlaybackConfig, which is the only config
        // PlayComponentFactory pairs with this class.
        return (PlaybackConfig) super.getParam();
    }


    private void doException() {
        // 出现异常回调
        if (mExceptionListener != null) {
            mExceptionListener.onPlayBackException();
        }

        // mIsException is private and only ever set to true, so a stall is reported at most once
        // per instance.
        mIsException = true;
    }

    /**
     * 回放结束函数
     */
    private void netPlaybackEnd() {
        // 回放成功结束，标记状态
        mPlaybackFinish = true;
        // 向播放库输入空数据，标记流结束
        Player.getInstance().inputData(mPlayPort, null, -1);
    }

    private boolean startRTSP() {
        return false;
    }

    private void stopRTSPNET() {
    }
}
