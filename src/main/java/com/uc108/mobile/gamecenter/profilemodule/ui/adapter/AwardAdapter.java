package com.uc108.mobile.gamecenter.profilemodule.ui.adapter;

public class AwardAdapter {
}
