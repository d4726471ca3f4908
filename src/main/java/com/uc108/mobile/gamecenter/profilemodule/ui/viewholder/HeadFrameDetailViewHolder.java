package com.uc108.mobile.gamecenter.profilemodule.ui.viewholder;

public class HeadFrameDetailViewHolder {
}
