/*
 * Turns a player error code into a Chinese message for the user through a fixed switch. Several
 * codes share the same text, and any code not listed gives an empty string, so callers get no text
 * rather than null.
 */
package com.hikvision.owner.function.video.media;

public class ErrorMessages {
    public static String getMessage(int error) {
        String message = "";
        switch (error) {
            case 395500:
                message = "流媒体服务器内部处理错误";
                break;
            case 380209:
                message = "连接服务器失败，请重试";
                break;
            case 380121:
                message = "设备不在线";
                break;
            case 395402:
                message = "回放找不到录像文件";
                break;
            case 400003:
                message = "设备不在线";
                break;
            case 2003:
                message = "设备不在线";
                break;
            case 2004:
                message = "播放失败，连接设备异常";
                break;
            case 395405:
                message = "与设备通信超时";
                break;
            case 395410:
                message = "设备达到最大连接数";
                break;
            // Unlisted codes land here and keep the initial empty string.
            default:
                break;
        }
        return message;
    }
}
