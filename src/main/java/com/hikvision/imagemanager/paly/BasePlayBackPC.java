/*
 * Playback base player. A type-1 packet opens the decoder port when none is open, while other
 * packets are pushed into the Player with retries and copied to the recorder once accepted.
 * getOSDTime reads the Player's current on-screen time as epoch milliseconds. Seeking, time
 * queries and PTZ control are stubbed to return false or 0.
 */
package com.hikvision.imagemanager.paly;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.MediaPlayer.PlayM4.Player;

/**
 * 播放PC回放抽象类
 *
 */
public abstract class BasePlayBackPC extends BasePC {

	public BasePlayBackPC(PlayConfig param) {
		super(param);
	}

	protected TickTimer.TickListener mTimerCallback = null;
	protected OSDTimeListener mOSDTimeListener = null;

	protected boolean mPlaybackNetFinish = false;

	private Calendar mOSDTime = new GregorianCalendar();
	private Player.MPSystemTime mPlayBackSystemTime = new Player.MPSystemTime();

	@Override
	public void setOnOSDTimeListener(OSDTimeListener listener) {
		this.mOSDTimeListener = listener;
	}

	@Override
	protected void disposeStreamData(int dataType, byte[] buffer, int size) {
		if (PlayStatus.STOP == mPlayStatus) {
			return;
		}
		super.disposeStreamData(dataType, buffer, size);
		if (1 == dataType && -1 == mPlayPort) {
			if (openPlayerRemote(buffer, size)) {
				return;
			}
		} else {
			// 输入失败时每10ms重试一次，最多2000次
			int writeTimes = 0;
			// Retries every 10 ms, up to 2000 times (about 20 s), while inputData refuses the
			// packet. A switch to STOP ends the wait, and after the last try the packet is
			// dropped.
			while (writeTimes < 2000) {
				if (PlayStatus.STOP == mPlayStatus) {
					return;
				}
				if (Player.getInstance().inputData(mPlayPort, buffer, size)) {
					if (mRecordComponent.isRecording()) {
						mRecordComponent.inputData(buffer, size);
					}
					return;
				}
				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				writeTimes++;
			}
		}

	}

	protected long getOSDTime() {

		if (-1 != mPlayPort && PlayStatus.STOP != mPlayStatus && PlayStatus.START != mPlayStatus) {

			// The fields are zeroed first, so if the Player fills nothing the year stays 0 and the
			// call is treated as a failure below.
			mPlayBackSystemTime.year = 0;
			mPlayBackSystemTime.month = 0;
			mPlayBackSystemTime.day = 0;
			mPlayBackSystemTime.hour = 0;
			mPlayBackSystemTime.min = 0;
			mPlayBackSystemTime.sec = 0;
			if (!Player.getInstance().getSystemTime(mPlayPort, mPlayBackSystemTime)) {
				setLastErrorPlaySDK(Player.getInstance().getLastError(mPlayPort));
				return -1;
			}

			int nYear = mPlayBackSystemTime.year;
			int nMonth = mPlayBackSystemTime.month;
			int nDay = mPlayBackSystemTime.day;
			int nHour = mPlayBackSystemTime.hour;
			int nMinute = mPlayBackSystemTime.min;
			int nSecond = mPlayBackSystemTime.sec;

			if (nYear == 0) {
				setLastErrorPlaySDK(Player.getInstance().getLastError(mPlayPort));
				return -1;
			}

			// Calendar months are zero-based, so the Player's month is shifted down by one.
			// Milliseconds are cleared so the result is whole seconds, read in the default time
			// zone of the GregorianCalendar.
			mOSDTime.set(nYear, nMonth - 1, nDay, nHour, nMinute, nSecond);
			mOSDTime.set(Calendar.MILLISECOND, 0);

			return mOSDTime.getTimeInMillis();

		} else {
			setLastError(5607);
			return -1;
		}
	}

	@Override
	public boolean setPlayTime(long osd) {
		return false;
	}

	@Override
	public int getPlayTime() {
		return 0;
	}

	@Override
	public long getTotalTime() {
		return 0;
	}

	@Override
	public boolean ptzCtrl(boolean bStart, int dwPTZCommand, int dwSpeed) {
		return false;
	}

	@Override
	public boolean ptzPresetCtrl(int dwPTZPresetCmd, int dwPresetIndex) {
		return false;
	}

}
