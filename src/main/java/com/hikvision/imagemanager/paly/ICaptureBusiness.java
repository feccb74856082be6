package com.hikvision.imagemanager.paly;

import com.hikvision.commonlib.base.RetrofitBean;

/**
 * Capture contract. Both methods report failure by returning false, and the written path is
 * remembered only on success.
 */
public interface ICaptureBusiness extends RetrofitBean {

	/**
	 * 创建文件
	 *
	 * @param path
     *            文件路径
	 * @return boolean
	 */
	boolean createPicture(FrameData frameData, String path);


	/**
	 * 创建文件
	 * 
	 * @param path
	 *            文件路径
	 * @return boolean
	 */
	boolean createThumbnailsPicture(FrameData frameData, String path);

}
