/*
 * Bundles a BeldaRoConversation with a display name and an int array of type IDs as a plain
 * mutable holder; nothing is validated, and either constructor leaves at least one field null
 * until the matching setter runs.
 */
package com.beldaro.chat.model;

import com.beldaro.chat.BeldaRoConversation;

/**
 * 扩展插件会话组类
 */
public class ExtConversationInfo {
	private BeldaRoConversation beldaRoConversation;
	private String extConversationname;
	private int[] typeId;

	public ExtConversationInfo() {
	}

	public BeldaRoConversation getBeldaRoConversation() {
		return beldaRoConversation;
	}

	public void setBeldaRoConversation(BeldaRoConversation beldaRoConversation) {
		this.beldaRoConversation = beldaRoConversation;
	}

	/**
	 * This constructor leaves beldaRoConversation null until setBeldaRoConversation is called.
	 */
	public ExtConversationInfo(int[] typeId, String extConversationname) {
		this.typeId = typeId;
		this.extConversationname = extConversationname;
	}
	
	/**
	 * 消息插件显示的相Plugin的名字
	 */
	public String getExtConversationname() {
		return extConversationname;
	}

	public void setExtConversationname(String extConversationname) {
		this.extConversationname = extConversationname;
	}

	/**
	 * 消息插件显示的相PluginID
	 */
	public int[] getTypeId() {
		// The array itself is returned, not a copy, so edits made by the caller change this
		// object's state.
		return typeId;
	}

	public void setTypeId(int[] typeId) {
		this.typeId = typeId;
	}


}
