/*
 * Gson-mapped holder for an open-room response with three sections under the keys RoomInfo, UpHall
 * and UpApp. AppBean.getAppBean(AllRoomInfo) builds its bean only from the info string of the
 * UpApp part.
 */
package com.uc108.mobile.api.gamelibrary.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 针对新的房卡游戏，单独使用该 bean，所有开房游戏通过该类信息
 */
public class AllRoomInfo implements Serializable {
	@SerializedName("RoomInfo")
	private RoomInfo roomInfo;	
	@SerializedName("UpHall")
	private UpHall upHall;
	
	@SerializedName("UpApp")
	private UpApp upApp;
	
	public RoomInfo getRoomInfo() {
		return roomInfo;
	}
	public void setRoomInfo(RoomInfo roomInfo) {
		this.roomInfo = roomInfo;
	}
	public UpHall getUpHall() {
		return upHall;
	}
	public void setUpHall(UpHall upHall) {
		this.upHall = upHall;
	}
	public UpApp getUpApp() {
		return upApp;
	}
	public void setUpApp(UpApp upApp) {
		this.upApp = upApp;
	}
	
	
}
