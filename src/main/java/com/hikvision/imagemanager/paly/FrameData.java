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
	 * 数据长度
	 */
	public int size = 0;
	/**
	 * 图像宽度
	 */
	public int width = 0;
	/**
	 * 图像高度
	 */
	public int height = 0;
}
