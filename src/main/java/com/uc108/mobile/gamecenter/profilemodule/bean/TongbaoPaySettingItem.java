/*
 * Gson-mapped entry for one tongbao purchase button, holding a position, a money amount, the
 * tongbao count it buys, award content, icon, award activity id and code, and start and end times.
 * Each field takes its JSON key from its SerializedName. The two-argument constructor fills only
 * money and tongbao count, leaving the rest 0 or null. The no-arg constructor leaves every field
 * for Gson or the setters to fill.
 */
package com.uc108.mobile.gamecenter.profilemodule.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 购买铜宝按钮item
 */
public class TongbaoPaySettingItem implements Serializable{

	/**
	 * The JSON key is spelled Postion, and the field and accessors use the same spelling. Renaming
	 * the field is harmless only while the annotation value stays Postion.
	 */
	@SerializedName("Postion")
	private int postion;
	
	@SerializedName("Money")
	private int money;
	
	/**
	 * The Java name tongbaoNumber differs from its JSON key Tongbao, so the annotation alone ties
	 * them together.
	 */
	@SerializedName("Tongbao")
	private int tongbaoNumber;
	
	@SerializedName("AwardContent")
	private String awardContent;
	
	@SerializedName("IconUrl")
	private String iconUrl;
	
	@SerializedName("AwardActivityId")
	private String awardActivityId;
	
	@SerializedName("AwardCode")
	private String awardCode;
	
	/**
	 * Start and end times stay raw strings; nothing here parses them or checks that the start
	 * comes before the end.
	 */
	@SerializedName("StartTime")
	private String startTime;
	
	@SerializedName("EndTime")
	private String endTime;

	public TongbaoPaySettingItem(int money, int tongbaoNumber) {
		super();
		this.money = money;
		this.tongbaoNumber = tongbaoNumber;
	}
	
	public TongbaoPaySettingItem() {
	}

	public int getPostion() {
		return postion;
	}

	public void setPostion(int postion) {
		this.postion = postion;
	}

	public int getMoney() {
		return money;
	}

	public void setMoney(int money) {
		this.money = money;
	}

	public int getTongbaoNumber() {
		return tongbaoNumber;
	}

	public void setTongbaoNumber(int tongbaoNumber) {
		this.tongbaoNumber = tongbaoNumber;
	}

	public String getAwardContent() {
		return awardContent;
	}

	public void setAwardContent(String awardContent) {
		this.awardContent = awardContent;
	}

	public String getAwardActivityId() {
		return awardActivityId;
	}

	public void setAwardActivityId(String awardActivityId) {
		this.awardActivityId = awardActivityId;
	}

	public String getAwardCode() {
		return awardCode;
	}

	public void setAwardCode(String awardCode) {
		this.awardCode = awardCode;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
}
