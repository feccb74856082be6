package com.hikvision.imagemanager.paly;

import android.view.SurfaceHolder;

/**
 * 直播配置信息
 */
public class LiveViewConfig extends PlayConfig {

	/**
	 * 构造函数
	 * 
	 * @param holder			Surface持有者
	 * @param serverConfig		服务配置
	 * @param channelConfig		频道配置
	 */
	public LiveViewConfig(SurfaceHolder holder,
			ConnectionConfig serverConfig, ChannelRange channelConfig) {
		// ConnectionConfig fills the status slot of PlayConfig and ChannelRange fills the range
		// slot.
		super(holder, serverConfig, channelConfig);
	}

}
