package com.uc108.mobile.api.friend.bean;

public class Message {
}
