/*
 * Holds a user's real-name authentication record, filled by Gson from the keys "UserID",
 * "AuthArea", "VoteNumber" and "AuthStatus"; a key absent from the JSON leaves its int at 0 or the
 * area at null.
 */
package com.uc108.mobile.gamecenter.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Title:实名认证用户
 */
public class AuthUser implements Serializable {

	@SerializedName("UserID")
	private int userID;
	@SerializedName("AuthArea")
	private String authArea;
	@SerializedName("VoteNumber")
	private int voteNumber;
	/**
	 * A raw int from the server; no status values are defined in this class.
	 */
	@SerializedName("AuthStatus")
	private int authStatus;//认证状态

	public void setUserID(int userID) {
		this.userID = userID;
	}

	public void setAuthArea(String authArea) {
		this.authArea = authArea;
	}

	public void setAuthStatus(int authStatus) {
		this.authStatus = authStatus;
	}

	public void setVoteNumber(int voteNumber) {
		this.voteNumber = voteNumber;
	}

	public int getUserID() {
		return userID;
	}

	public String getAuthArea() {
		return authArea;
	}

	public int getVoteNumber() {
		return voteNumber;
	}

	public int getAuthStatus() {
		return authStatus;
	}
	
}
