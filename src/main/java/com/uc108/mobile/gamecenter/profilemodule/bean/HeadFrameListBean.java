package com.uc108.mobile.gamecenter.profilemodule.bean;

public class HeadFrameListBean {
}
