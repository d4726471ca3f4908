package com.uc108.mobile.gamecenter.accountmodule.ui.adapter;

public class SwitchAccountAdapter {
}
