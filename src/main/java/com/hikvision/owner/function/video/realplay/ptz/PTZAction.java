/*
 * Start and stop phases of a pan tilt zoom move.
 */
package com.hikvision.owner.function.video.realplay.ptz;

public enum PTZAction {
    /**
     * 开始动作
     */
    PTZActionStart,
    /**
     * 停止动作
     */
    PTZActionStop
}
