package com.uc108.mobile.gamecenter.friendmodule.bean;

public class FeedBackAnswerType {
}
