package com.hikvision.imagemanager.paly;

/**
 * 数据帧信息
 */
public class FrameData {
	/**
	 * 帧数据
	 */
	public byte[] data = null;
	/**
	 * 头偏移
	 */
	public int offset = 0;
	/**
	 * 帧长度
	 */
	public int length = 0;
	/**
	 * 帧类型
	 */
	public int type = 0;
}
