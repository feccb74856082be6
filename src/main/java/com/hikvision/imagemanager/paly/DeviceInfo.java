/*
 * Carries one device's connection record as mapped by Simple XML: a type attribute plus optional
 * child elements for ID, name, type, port, login credentials, supplier, index code and IP. Missing
 * elements leave null or 0. CascadeFlag has no annotation, so it gets a value only through
 * setCascadeFlag, and it has no getter.
 */
package com.hikvision.imagemanager.paly;

import com.hikvision.commonlib.base.RetrofitBean;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

public class DeviceInfo implements RetrofitBean{

	/**
	 * Read from an attribute of the element rather than a child element; this class gives it no
	 * getter or setter.
	 */
	@Attribute(required = false)
	private String type;
	
    @Element(required = false)
    private String DeviceID;
	
	@Element(required = false)
	private String DeviceName;
	
	/**
	 * DeviceType and DevicePort are ints, so an absent element reads as 0.
	 */
	@Element(required = false)
	private int DeviceType;
	
	@Element(required = false)
    private int DevicePort;
	
	@Element(required = false)
    private String UserName;
	
	@Element(required = false)
    private String Password;
	
	@Element(required = false)
    private String Supplier;
	
	@Element(required = false)
	private String IndexCode;
	
	@Element(required = false)
	private String DeviceIP;

	private transient String CascadeFlag;



	public String getDeviceID() {
		return DeviceID;
	}

	public void setDeviceID(String deviceID) {
		DeviceID = deviceID;
	}
	
	public String getDeviceName() {
		return DeviceName;
	}

	public void setDeviceName(String deviceName) {
		DeviceName = deviceName;
	}

	public int getDeviceType() {
		return DeviceType;
	}

	public void setDeviceType(int deviceType) {
		DeviceType = deviceType;
	}
	
	public int getDevicePort() {
		return DevicePort;
	}

	public void setDevicePort(int devicePort) {
		DevicePort = devicePort;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public String getPassword() {
		return Password;
	}

	public String getSupplier() {
		return Supplier;
	}

	public void setSupplier(String supplier) {
		Supplier = supplier;
	}

	public String getIndexCode() {
		return IndexCode;
	}

	public void setIndexCode(String indexCode) {
		IndexCode = indexCode;
	}

	public String getDeviceIP() {
		return DeviceIP;
	}

	public void setDeviceIP(String deviceIP) {
		DeviceIP = deviceIP;
	}

	public void setPassword(String password) {
		Password = password;
	}

	public void setCascadeFlag(String cascadeFlag) {
		CascadeFlag = cascadeFlag;
	}


	
	/**
	 * Prints only the ID, name and numeric type; credentials, port and IP are left out of the
	 * string.
	 */
	@Override
	public String toString() {
		return "DeviceID [ID=" + DeviceID + ", Name=" + DeviceName + ", Type=" + DeviceType
				+ "]";
	}
	
}
