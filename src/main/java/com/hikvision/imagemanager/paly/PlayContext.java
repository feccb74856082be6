/*
 * Process-wide holder for the current camera, DeviceSettings and device info, created eagerly and
 * reached through getInstance. Each field is a plain reference with no locking. It is null until
 * its setter runs, and a later set replaces the earlier value.
 */
package com.hikvision.imagemanager.paly;

/*
 * 存放播放相关的运行时信息，包括
 * 摄像头、设备设置和设备信息
 * */
public final class PlayContext {
	private static PlayContext INSTANCE = new PlayContext();
	private Camera camera;
	private DeviceSettings settings;
	private DeviceInfo deviceInfo;
	public static PlayContext getInstance(){
		return INSTANCE;
	}


	/**
	 * @param camera
	 */
	public void setCamera(Camera camera) {
		this.camera = camera;
	}


	/**
	 * @return the camera
	 */
	public Camera getCamera() {
		return camera;
	}

	public DeviceSettings getSettings() {
		return settings;
	}

	public void setSettings(DeviceSettings settings) {
		this.settings = settings;
	}

	public DeviceInfo getDeviceInfo() {
		return deviceInfo;
	}

	public void setDeviceInfo(DeviceInfo deviceInfo) {
		this.deviceInfo = deviceInfo;
	}
}
