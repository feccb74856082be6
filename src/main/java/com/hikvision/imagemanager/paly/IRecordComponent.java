package com.hikvision.imagemanager.paly;

import com.hikvision.commonlib.base.RetrofitBean;

/**
 * Recording sink. startRecord takes the header bytes with an explicit length. LiveViewPC.stop
 * checks isRecording before calling stopRecord.
 */
public interface IRecordComponent extends RetrofitBean {
	/**
	 * 错误监听器
	 *
	 */
	public interface RecordExceptionListener
	{
		/**
		 * Called when recording fails. getErrorMessage supplies the matching text.
		 */
		public void onRecordError();
		public String getErrorMessage();
	}
	
	/**
	 * 启动录像
	 * 
	 * @param filePath
	 *            录像文件全路径
	 * @param header
	 *            音视频数据头
	 * @param length
	 *            头长度
	 * @param fileName
	 *            录像文件名
	 * @return 是否成功
	 * @attention
	 * @see
	 */
	boolean startRecord(String filePath, byte[] header, int length,
			String fileName);

	/**
	 * 停止录像
	 * 
	 * @return 是否成功
	 * @attention
	 * @see
	 */
	boolean stopRecord();

	/**
	 * 是否正在录像
	 * 
	 * @return
	 */
	boolean isRecording();

	/**
	 * 接收音视频裸流并写入文件
	 * 
	 * @param buffer
	 *            音视频裸流
	 * @param bufferSize
	 *            音视频裸流数据长度
	 * @return
	 */
	public boolean inputData(byte[] buffer, int bufferSize);

	/**
	 * @description 获取最近一次错误
	 * @return 最近一次错误
	 * @attention
	 * @see
	 */
	public int getLastError();
	
	/**
	 * 设置错误监听器
	 * @param l
	 */
	public void setRecordExceptionListener(RecordExceptionListener l);

}
