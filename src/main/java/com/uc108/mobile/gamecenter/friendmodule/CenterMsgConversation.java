package com.uc108.mobile.gamecenter.friendmodule;

public class CenterMsgConversation {
}
