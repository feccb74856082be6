package com.hikvision.imagemanager.paly;

import android.view.SurfaceHolder;

/**
 * 播放配置
 */
public class PlayConfig {

    /**
     * Surface持有者
     */
    private SurfaceHolder holder = null;

    /**
     * Any of holder, status and range may be null; FileConfig passes null for both status and
     * range.
     */
    private StatusResult status = null;

    /**
     * 配置范围
     */
    private IntRange range = null;

    /**
     * 构造函数
     *
     * @param holder Surface持有者
     * @param status 状态
     * @param range  范围
     */
    public PlayConfig(SurfaceHolder holder, StatusResult status, IntRange range) {
        // References are stored as given, so later changes to those objects show through the
        // getters.
        this.holder = holder;
        this.status = status;
        this.range = range;
    }

    /**
     * 获取surface持有者
     *
     * @return SurfaceHolder
     */
    public SurfaceHolder getHolder() {
        return holder;
    }

    /**
     * 获取状态
     *
     * @return StatusResult
     */
    public StatusResult getStatus() {
        return status;
    }

    /**
     * 获取有效范围
     *
     * @return IntRange
     */
    public IntRange getRange() {
        return range;
    }

}
