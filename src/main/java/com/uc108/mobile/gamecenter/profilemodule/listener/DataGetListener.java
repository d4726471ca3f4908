package com.uc108.mobile.gamecenter.profilemodule.listener;

public interface DataGetListener {
}
