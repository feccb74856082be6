/*
 * Live-view base player that turns the playback-only operations into stubs: pause, resume, speed,
 * seeking and time queries return false or 0, and the end and OSD listeners are ignored. Incoming
 * stream data goes through BasePC's port open and close logic. A packet of type 1 restarts the
 * decoder port with the new header. Other packets feed the open port and, while a recording runs,
 * the recorder.
 */
package com.hikvision.imagemanager.paly;

import org.MediaPlayer.PlayM4.Player;

/**
 * 直播播放的基类
 *
 */
public abstract class BaseLiveViewPC extends BasePC {

	protected IPTZComponent mPTZCompoent = null;

	/**
	 * BaseLiveViewPC
	 * @param param 参数
	 */
	public BaseLiveViewPC(PlayConfig param) {
		super(param);
		mPTZCompoent = new PTZComponent();
	}

	@Override
	public synchronized void setOnOSDTimeListener(OSDTimeListener listener) {
	}

	@Override
	public synchronized boolean pause() {
		return false;
	}

	@Override
	public synchronized boolean resume() {
		return false;
	}

	@Override
	public synchronized boolean fastForward() {
		return false;
	}

	@Override
	public synchronized boolean slowForward() {
		return false;
	}

	@Override
	public synchronized long getTotalTime() {
		return 0;
	}

	@Override
	public synchronized void setOnEndPlayListener(EndPlayListener listener) {
	}

	@Override
	public synchronized boolean setPlayTime(long osd) {
		return false;
	}

	@Override
	public synchronized int getPlayTime() {
		return 0;
	}

	@Override
	public void setOnPlayBackExceptionListener(PlaybackExceptionListener exceptionListener) {
	}

	@Override
	protected void disposeStreamData(int dataType, byte[] bytes, int size) {
		if (PlayStatus.STOP == mPlayStatus) {
			return;
		}
		super.disposeStreamData(dataType, bytes, size);
		// Type 1 carries stream header data. A new stream sends a fresh header, so any open port
		// is closed first and then reopened with that header.
		if (1 == dataType) {
			//关闭
			if(mPlayPort!=-1){
				closePlayer();
			}
			//开启
			//如果是新码流，会发送头数据，需要关闭后再打开代理。
			if (openPlayerRemote(bytes, size)) {
				return;
			}
		} else {
			Player.getInstance().inputData(mPlayPort, bytes, size);
			if (mRecordComponent.isRecording()) {
				mRecordComponent.inputData(bytes, size);
			}
		}

	}

}
