package com.hikvision.imagemanager.paly;

/**
 * 频道范围
 */
public class ChannelRange extends IntRange {
	/**
	 * 频道编号
	 */
	private int channel = -1;

	/**
	 * 构造函数
	 * 
	 * @param channel	频道编号
	 * @param low		范围下限
	 * @param high		范围上限
	 */
	public ChannelRange(int channel, int low, int high) {
		// channel starts at -1, but the constructor always overwrites it.
		super(low, high);
		this.channel = channel;
	}
	
	/**
	 * 获取频道编号
	 * 
	 * @return 频道编号
	 */
	public int getChannel(){
		return channel;
	}

}
