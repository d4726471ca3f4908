package com.uc108.mobile.gamecenter.friendmodule.ui;

public class ChatActivity {
}
