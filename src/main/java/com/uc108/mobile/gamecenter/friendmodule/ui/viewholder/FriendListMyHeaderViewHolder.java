package com.uc108.mobile.gamecenter.friendmodule.ui.viewholder;

public class FriendListMyHeaderViewHolder {
}
