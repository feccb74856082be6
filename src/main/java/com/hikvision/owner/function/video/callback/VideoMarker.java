package com.hikvision.owner.function.video.callback;

/**
 * 视频标记接口
 */

public interface VideoMarker {

}
