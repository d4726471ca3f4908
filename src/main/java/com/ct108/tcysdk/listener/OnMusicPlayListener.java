package com.ct108.tcysdk.listener;

public interface OnMusicPlayListener {
}
