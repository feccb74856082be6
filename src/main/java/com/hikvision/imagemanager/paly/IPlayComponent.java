package com.hikvision.imagemanager.paly;

import com.hikvision.commonlib.base.RetrofitBean;

/**
 * Common contract for play controllers such as FilePC and LiveViewPC. Call start before pause,
 * resume, seeking or PTZ. Those calls return false or -1 while the port is unset or the status is
 * STOP or START, and record the cause for getLastError. resume works only from PAUSE, and pause
 * only from PLAY. setPlayTime takes a value from 0 to getTotalTime. Implementations may not
 * support every feature: file playback returns false for PTZ, presets and recording. For ptzCtrl,
 * pan true means STOP and false means START in the live controller.
 */
public interface IPlayComponent extends RetrofitBean {
    /**
     * 文件结束播放监听器
     * @see {@link #setOnEndPlayListener(EndPlayListener)}
     */
    public interface EndPlayListener {
        /**
         * 文件结束回调
         */
        void onEndPlay();

    }

    /**
     * OSD时间监听器
     *
     * @see {@link #setOnOSDTimeListener(OSDTimeListener)}
     */
    public interface OSDTimeListener {
        /**
         * OSD时间回调
         * @param currTime
         */
        public void OnOSDTime(long currTime);
    }

    /**
     * 回放异常监听器
     *
     * @see {@link #setOnPlayBackExceptionListener(PlaybackExceptionListener)}
     */
    public interface PlaybackExceptionListener {
        /**
         * 回放异常回调
         */
        public void onPlayBackException();
    }

    /**
     * @description 启动播放
     * @return 是否成功
     * @attention
     * @see {@link #release()}
     * @see {@link #stop()}
     */
    boolean start();

    /**
     * @description 停止播放
     * @attention
     * @see
     */
    void stop();

    /**
     * @description 暂停播放
     * @return 是否成功
     * @attention
     * @see
     */
    boolean pause();

    /**
     * @description 恢复播放
     * @return 是否成功
     * @attention
     * @see
     */
    boolean resume();

    /**
     * 设置结束回调事件
     *
     * @param l 监听器
     * @attention
     * @see EndPlayListener
     */
     void setOnEndPlayListener(EndPlayListener l);

    /**
     * 设置OSD时间监听器
     *
     * @param l 监听器
     * @attention
     * @see OSDTimeListener
     */
    public void setOnOSDTimeListener(OSDTimeListener l);

    /**
     * @description 开启音频
     * @return
     * @attention
     * @see
     */
    public boolean openAudio();

    /**
     *
     * @description 关闭音频
     * @return
     * @attention
     * @see
     */
    public boolean closeAudio();

    /**
     * @description 抓拍
     * @return 抓拍失败,则返回null
     * @attention
     * @see
     */
    public FrameData capture();

    /**
     * @description 设置显示区域
     * @param isWhole
     *            是否整个窗口显示
     * @param attr
     *            显示区域参数
     * @param videoRegion
     *            指定视频在显示窗口的位置
     * @return boolean 是否设置成功 true=设置成功 false=设置失败
     * @attention
     * @see {@link #capture()}
     */
    boolean setDisplayRegion(boolean isWhole, DisplayRegion attr,
                                    DisplayRegion videoRegion);

    /**
     * 录像
     *
     * @param filePath 录像的全路径
     * @param fileName 录像命名
     * @return boolean 是否开始录像
     * @attention
     * @see {@link #stopRecord()}
     */
    boolean startRecordWithFilePath(String filePath, String fileName);

    /**
     * @description 结束录像
     * @attention
     * @see {@link #startRecordWithFilePath(String, String)}
     */
    boolean stopRecord();


    /**
     * 设置错误回调监听器
     *
     * @param l
     *            错误回调监听器
     * @see
     */
    public void setOnRecordExceptionListener(IRecordComponent.RecordExceptionListener l);

    /**
     * @description 定向云台操作
     * @param pan
     *            定向云台操作:操作类型开始或停止
     * @param cmd
     *            定向云台操作:命令
     * @param step
     *            定向云台操作:步长
     * @return 是否成功
     * @attention
     * @see {@link #resume()}
     * @see {@link #stop()}
     * @see {@link #pause()}
     * @see {@link #getPlayTime()}
     * @see {@link #setOnOSDTimeListener(OSDTimeListener)}
     * @see {@link #capture()}
     * @see {@link #setDisplayRegion(boolean, DisplayRegion, DisplayRegion)}
     * @see {@link #startRecordWithFilePath(String, String)}
     * @see {@link #stopRecord()}
     * @see {@link #openAudio()}
     * @see {@link #closeAudio()}
     * @see {@link #release()}
     * @see {@link #setOnEndPlayListener(EndPlayListener)}
     * @see {@link #setOnRecordExceptionListener(RecordExceptionListener)}
     * @see {@link #setOnPlayBackExceptionListener(PlaybackExceptionListener)}
     * @see {@link #setPlayTime(long)}
     * @see {@link #getTotalTime()}
     * @see {@link #getTraffic()}
     * @see {@link #fastForward()}
     * @see {@link #slowForward()}
     */
    boolean ptzCtrl(boolean pan, int cmd, int step);

    /**
     * @description 云台预置点操作
     * @param cmd
     *            云台预置点操作
     * @param operPointNum
     *            预置点编号
     * @return 是否成功
     * @attention
     * @see {@link #resume()}
     * @see {@link #stop()}
     * @see {@link #pause()}
     * @see {@link #getPlayTime()}
     * @see {@link #setOnOSDTimeListener(OSDTimeListener)}
     * @see {@link #capture()}
     * @see {@link #setDisplayRegion(boolean, DisplayRegion, DisplayRegion)}
     * @see {@link #startRecordWithFilePath(String, String)}
     * @see {@link #stopRecord()}
     * @see {@link #openAudio()}
     * @see {@link #closeAudio()}
     * @see {@link #release()}
     * @see {@link #setOnEndPlayListener(EndPlayListener)}
     * @see {@link #setOnRecordExceptionListener(RecordExceptionListener)}
     * @see {@link #setOnPlayBackExceptionListener(PlaybackExceptionListener)}
     * @see {@link #setPlayTime(long)}
     * @see {@link #getTotalTime()}
     * @see {@link #getTraffic()}
     * @see {@link #fastForward()}
     * @see {@link #slowForward()}
     */
    boolean ptzPresetCtrl(int cmd, int operPointNum);

    /**
     * 设置错误回调监听器
     *
     * @param l 错误回调监听器
     * @see
     */
    public void setOnPlayBackExceptionListener(PlaybackExceptionListener l);

    /**
     * @description 获取流量
     * @return 流量
     * @attention
     * @see
     */
    public long getTraffic();

    /**
     * @description 快放
     * @return 是否成功
     * @attention
     * @see {@link #resume()}
     * @see {@link #stop()}
     * @see {@link #pause()}
     * @see {@link #getPlayTime()}
     * @see {@link #setOnOSDTimeListener(OSDTimeListener)}
     * @see {@link #capture()}
     * @see {@link #setDisplayRegion(boolean, DisplayRegion, DisplayRegion)}
     * @see {@link #startRecordWithFilePath(String, String)}
     * @see {@link #stopRecord()}
     * @see {@link #openAudio()}
     * @see {@link #closeAudio()}
     * @see {@link #release()}
     * @see {@link #setOnEndPlayListener(EndPlayListener)}
     * @see {@link #setOnRecordExceptionListener(RecordExceptionListener)}
     * @see {@link #setOnPlayBackExceptionListener(PlaybackExceptionListener)}
     * @see {@link #setPlayTime(long)}
     * @see {@link #getTotalTime()}
     * @see {@link #getTraffic()}
     * @see {@link #slowForward()}
     */
    public boolean fastForward();

    /**
     * @description 慢放
     * @return 是否成功
     * @attention
     * @see {@link #resume()}
     * @see {@link #stop()}
     * @see {@link #pause()}
     * @see {@link #getPlayTime()}
     * @see {@link #setOnOSDTimeListener(OSDTimeListener)}
     * @see {@link #capture()}
     * @see {@link #setDisplayRegion(boolean, DisplayRegion, DisplayRegion)}
     * @see {@link #startRecordWithFilePath(String, String)}
     * @see {@link #stopRecord()}
     * @see {@link #openAudio()}
     * @see {@link #closeAudio()}
     * @see {@link #release()}
     * @see {@link #setOnEndPlayListener(EndPlayListener)}
     * @see {@link #setOnRecordExceptionListener(RecordExceptionListener)}
     * @see {@link #setOnPlayBackExceptionListener(PlaybackExceptionListener)}
     * @see {@link #setPlayTime(long)}
     * @see {@link #getTotalTime()}
     * @see {@link #getTraffic()}
     * @see {@link #fastForward()}
     */
    public boolean slowForward();

    /**
     * @description 设置播放进度
     * @param value
     *            播放进度（范围：从0到文件总时间）
     * @return 是否成功
     * @attention
     * @see {@link #getTotalTime()}
     */
    public boolean setPlayTime(long value);

    /**
     * @description 获取播放总时间
     * @return >= 0成功，< 0 失败
     * @attention
     * @see
     */
    long getTotalTime();

    /**
     * @description 获得当前播放时间点
     * @return -1时失败，其他值时：当前播放的时间点
     * @attention
     * @see
     */
    int getPlayTime();

    /**
     * 获取最近一次错误码
     *
     * @return 最近一次错误码
     * @see
     */
    int getLastError();

    /**
     * @description 释放播放所占资源
     * @attention
     * @see
     */
    void release();
}
