/*
 * Holds the user part of real-name authentication data as Gson reads it from JSON keys such as
 * "Age", "Birthday", "Portrait" and "PortraitCount". Every accessor reads or writes its field
 * directly with no conversion or null handling, so a key missing from the JSON leaves an int at 0
 * and a String at null.
 */
package com.uc108.mobile.gamecenter.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Title:实名认证信息中用户的Module
 */
public class AuthUserModuleUser implements Serializable {

	@SerializedName("UserID")
	private int userID;
	@SerializedName("Age")
	private int age;
	/**
	 * Birthday arrives as an int rather than a date type and is passed through unchanged by both
	 * accessors.
	 */
	@SerializedName("Birthday")
	private int birthday;
	@SerializedName("AreaCode")
	private String areaCode;
	@SerializedName("UpdateStatus")
    private int updateStatus;
	@SerializedName("Sex")
    private int sex;
    @SerializedName("Portrait")
    private String portrait;
    /**
     * portrait, portraitStatus and prevPortrait are separate fields, so all three can be set
     * independently; nothing here keeps them in step.
     */
    @SerializedName("PortraitStatus")
    private int portraitStatus; // 头像审核状态
    @SerializedName("PrevPortrait")
    private String prevPortrait;
    @SerializedName("UserName")
    private String userName;
    /**
     * Charm and the portrait count are copied straight from the JSON and are not recalculated
     * anywhere in this class.
     */
    @SerializedName("Charm")
	private int charm;
	@SerializedName("PortraitCount")
	private int portraitCount;
	
	public void setPortraitCount(int portraitCount) {
		this.portraitCount = portraitCount;
	}
	
	public int getPortraitCount() {
		return portraitCount;
	}

	public void setBirthday(int birthday) {
		this.birthday = birthday;
	}
	
	public void setAge(int age) {
		this.age = age;
	}
	
	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}
	
	public int getBirthday() {
		return birthday;
	}
	
	public int getAge() {
		return age;
	}
	
	public String getAreaCode() {
		return areaCode;
	}
	
	public void setUserID(int userID) {
		this.userID = userID;
	}

	public void setUpdateStatus(int updateStatus) {
		this.updateStatus = updateStatus;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}

	public void setPortraitStatus(int portraitStatus) {
		this.portraitStatus = portraitStatus;
	}

	public void setPrevPortrait(String prevPortrait) {
		this.prevPortrait = prevPortrait;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setCharm(int charm) {
		this.charm = charm;
	}

	public int getUserID() {
		return userID;
	}

	public int getUpdateStatus() {
		return updateStatus;
	}

	public int getPortraitStatus() {
		return portraitStatus;
	}

	public int getSex() {
		return sex;
	}
	
	public String getPortrait() {
		return portrait;
	}
	
	public String getPrevPortrait() {
		return prevPortrait;
	}
	
	public int getCharm() {
		return charm;
	}

	public String getUserName() {
		return userName;
	}
	
}
