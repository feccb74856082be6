/*
 * Error codes that components report through setLastError. RecordComponent uses 5501, 5503 and
 * 5607; PlayBackPC uses 5607 when pause or resume is called in the wrong state.
 */
package com.hikvision.imagemanager.paly;

public class SdkErrorCode {
	//错误码
	public static final int SDK_ERROR_8000 = 8000;
	public static final int SDK_ERROR_380000                    = 380000;
	public static final int SDK_ERROR_340000                    = 340000;
	public static final int SDK_ERROR_340403                    = 340403;
	
	public static final int SDK_ERROR_5500               		= 5500;
	public static final int SDK_ERROR_5501               		= 5501; //存储空间不足
	public static final int SDK_ERROR_5502               		= 5502;
	public static final int SDK_ERROR_5503               		= 5503; //存储卡不可用
	public static final int SDK_ERROR_5504               		= 5504;
	public static final int SDK_ERROR_5505               		= 5505;
	public static final int SDK_ERROR_5606                		= 5606;
	public static final int SDK_ERROR_5607                		= 5607; //状态异常
}
