package com.uc108.mobile.gamecenter.profilemodule.view;

public interface HeadFrameLoadView {
}
