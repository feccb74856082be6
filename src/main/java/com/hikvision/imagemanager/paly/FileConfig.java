package com.hikvision.imagemanager.paly;

import android.view.SurfaceHolder;

/**
 * 文件资源配置
 */
public class FileConfig extends PlayConfig {
	/**
	 * 文件路径
	 */
	private String path = null;
	
	/**
	 * 构造函数
	 * 
	 * @param holder		Surface持有者
	 * @param path			文件路径
	 */
	public FileConfig(SurfaceHolder holder, String path) {
		// No status or range here: getStatus and getRange return null for file playback.
		super(holder, null, null);
		this.path = path;
	}

	/**
	 * 获取文件路径
	 * 
	 * @return 路径
	 */
	public String getPath(){
		return path;
	}
}
