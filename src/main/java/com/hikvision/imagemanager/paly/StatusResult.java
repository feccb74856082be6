/*
 * Mutable pair of an enabled flag and a message. ConnectionConfig extends it, and PlayConfig keeps
 * such an object as its status.
 */
package com.hikvision.imagemanager.paly;

/**
 * 状态结果
 */
public class StatusResult {

	private boolean enabled = false;
	private String message = null;

	public StatusResult(boolean enabled, String message) {
		this.enabled = enabled;
		this.message = message;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}

}
