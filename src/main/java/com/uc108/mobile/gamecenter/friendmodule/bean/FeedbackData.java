/*
 * Groups the feedback page data: one banner and a list of answer types, both null until set, with
 * the getters returning the same objects that were stored.
 */
package com.uc108.mobile.gamecenter.friendmodule.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 反馈意见 banner数据model
 */
public class FeedbackData implements Serializable
{
	private FeedBackBanner feedBackBanner;
	private ArrayList<FeedBackAnswerType> feedBackAnswerTypes;

	public void setFeedBackAnswerTypes(ArrayList<FeedBackAnswerType> feedBackAnswerTypes)
	{
		this.feedBackAnswerTypes = feedBackAnswerTypes;
	}

	public void setFeedBackBanner(FeedBackBanner feedBackBanner)
	{
		this.feedBackBanner = feedBackBanner;
	}

	public FeedBackBanner getFeedBackBanner()
	{
		return feedBackBanner;
	}

	public ArrayList<FeedBackAnswerType> getFeedBackAnswerTypes()
	{
		return feedBackAnswerTypes;
	}


}
