package com.uc108.mobile.gamecenter.accountmodule.ui.widget;

public class PhoneTextWatcher {
}
