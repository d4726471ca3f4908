package com.uc108.mobile.gamecenter.profilemodule.widget;

public class QrPopUpWindow {
}
