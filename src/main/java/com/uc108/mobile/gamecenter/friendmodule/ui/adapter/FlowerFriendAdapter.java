package com.uc108.mobile.gamecenter.friendmodule.ui.adapter;

public class FlowerFriendAdapter {
}
