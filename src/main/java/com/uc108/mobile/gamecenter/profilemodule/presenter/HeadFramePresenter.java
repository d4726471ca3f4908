package com.uc108.mobile.gamecenter.profilemodule.presenter;

public class HeadFramePresenter {
}
