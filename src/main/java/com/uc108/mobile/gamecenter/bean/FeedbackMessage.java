/*
 * Holds one message on the feedback home page: a question code, a message type number and whether
 * its answer is expanded; fields start null, 0 and false.
 */
package com.uc108.mobile.gamecenter.bean;

import java.io.Serializable;

/**
 * 反馈意见首页消息model
 */
public class FeedbackMessage implements Serializable
{
	private String questionCode;
	private int msgType;
	private boolean isExpand; // 是否展开答案
	
	public void setQuestionCode(String questionCode) {
		this.questionCode = questionCode;
	}
	
	public void setMsgType(int msgType)
	{
		this.msgType = msgType;
	}

	public void setExpand(boolean isExpand)
	{
		this.isExpand = isExpand;
	}

	public int getMsgType()
	{
		return msgType;
	}

	public boolean isExpand()
	{
		return isExpand;
	}
	
	public String getQuestionCode() {
		return questionCode;
	}

}
