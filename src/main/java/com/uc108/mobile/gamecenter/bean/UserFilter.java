/*
 * Gson-mapped pair of a filter type code and the user id it applies to, read from the Type and
 * FilterUserId keys; absent keys leave both at 0.
 */
package com.uc108.mobile.gamecenter.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserFilter implements Serializable{

	@SerializedName("Type")
	private int type;
	
	@SerializedName("FilterUserId")
	private int filterUserId;

	public int getType() {
		return type;
	}

	public int getFilterUserId() {
		return filterUserId;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setFilterUserId(int filterUserId) {
		this.filterUserId = filterUserId;
	}
}
