package com.hikvision.owner.function.video.realplay.ptz;

/**
 * 镜头动作命令
 */
public enum PTZCommand {
    /**
     * 画面拉近
     */
    PTZCommandEnlarge,
    /**
     * 画面拉远
     */
    PTZCommandShrink,
    /**
     * 焦距变近
     */
    PTZCommandNearFocus,
    /**
     * 焦距变远
     */
    PTZCommandFarFocus
}
