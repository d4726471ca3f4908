package com.uc108.mobile.gamecenter.friendmodule.ui.fragment;

public class FriendMsgFragment {
}
