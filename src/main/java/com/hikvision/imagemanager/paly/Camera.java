/*
 * Holds one camera record that Simple XML maps from XML child elements. Every element is optional,
 * so a missing one leaves the Java default: null for strings and 0 for ints. The getters and
 * setters only copy values, and toString prints every field.
 */
package com.hikvision.imagemanager.paly;

import com.hikvision.commonlib.base.RetrofitBean;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class Camera implements RetrofitBean, Serializable{

	/**
	 * required = false means Simple XML does not fail when this element is absent; the field keeps
	 * its default instead.
	 */
	@Element(required = false)
	private String ID;
	
	@Element(required = false)
	private String Name;
	
	@Element(required = false)
	private String SysCode;
	
	/**
	 * Type, IsOnline, CollectedFlag and CascadeFlag are ints, so an absent element reads as 0 and
	 * cannot be told apart from an explicit 0.
	 */
	@Element(required = false)
	private int Type;
	
	@Element(required = false)
	private int IsOnline;
	
	@Element(required = false)
	private String UserCapability;
	
	@Element(required = false)
	private int CollectedFlag;
	
	@Element(required = false)
	private String GroupID; //所在组ID
	
	@Element(required = false)
	private int CascadeFlag; //是否级联
	
	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}
	
	public int getType() {
		return Type;
	}

	public void setType(int type) {
		Type = type;
	}

	public int getIsOnline() {
		return IsOnline;
	}

	public void setIsOnline(int isOnline) {
		IsOnline = isOnline;
	}
	
	public String getUserCapability() {
		return UserCapability;
	}

	public void setUserCapability(String userCapability) {
		UserCapability = userCapability;
	}

	public int getCollectedFlag() {
		return CollectedFlag;
	}

	public void setCollectedFlag(int collectedFlag) {
		CollectedFlag = collectedFlag;
	}

	public String getGroupID() {
		return GroupID;
	}

	public void setGroupID(String groupID) {
		GroupID = groupID;
	}

	public int getCascadeFlag() {
		return CascadeFlag;
	}

	public void setCascadeFlag(int cascadeFlag) {
		CascadeFlag = cascadeFlag;
	}
	
	public String getSysCode() {
		return SysCode;
	}

	public void setSysCode(String sysCode) {
		SysCode = sysCode;
	}

	/**
	 * Fields are not null-checked, so absent string elements print as the text null.
	 */
	@Override
	public String toString() {
		return "Camera [ID=" + ID + ", Name=" + Name + ", SysCode=" + SysCode
				+ ", Type=" + Type + ", IsOnline=" + IsOnline
				+ ", UserCapability=" + UserCapability + ", CollectedFlag="
				+ CollectedFlag + ", GroupID=" + GroupID + ", CascadeFlag="
				+ CascadeFlag + "]";
	}

}
