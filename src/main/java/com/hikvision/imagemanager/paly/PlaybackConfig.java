/*
 * Playback request: the PlayConfig surface, connection and channel, plus a start time and an end
 * time.
 */
package com.hikvision.imagemanager.paly;

import android.view.SurfaceHolder;

import java.util.Calendar;

/**
 * 回放配置信息
 *
 */
public class PlaybackConfig extends PlayConfig {
    private final Calendar startTime = Calendar.getInstance();
    private final Calendar endTime = Calendar.getInstance();

    /**
     * 构造函数
     *
     * @param holder        Surface持有者
     * @param serverConfig  服务配置
     * @param channelConfig 频道配置
     * @param startTime     开始时间
     * @param endTime       结束时间
     */
    public PlaybackConfig(SurfaceHolder holder,
                          ConnectionConfig serverConfig,
                          ChannelRange channelConfig,
                          Calendar startTime,
                          Calendar endTime) {
        super(holder, serverConfig, channelConfig);
        // Only the millisecond value is copied into this object's own Calendar, so later changes
        // to the caller's Calendar do not move the stored times. A null argument throws here.
        this.startTime.setTimeInMillis(startTime.getTimeInMillis());
        this.endTime.setTimeInMillis(endTime.getTimeInMillis());
    }

    /**
     * 获取配置的开始时间
     *
     * @return 开始时间
     */
    public Calendar getStartTime() {
        // Returns a new Calendar on each call, so callers may change the result freely. PlayBackPC
        // calls getEndTime on every tick.
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(this.startTime.getTimeInMillis());
        return time;
    }

    /**
     * 获取配置的结束时间
     *
     * @return 结束时间
     */
    public Calendar getEndTime() {
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(this.endTime.getTimeInMillis());
        return time;
    }


}
