/*
 * Relative endpoint paths for starting and stopping a pan tilt zoom move.
 */
package com.hikvision.owner.function.video.realplay.ptz;

public class PtzApiUrls {
    public static String startUrl = "api/lapp/device/ptz/start";

    public static String stopUrl = "api/lapp/device/ptz/stop";
}
