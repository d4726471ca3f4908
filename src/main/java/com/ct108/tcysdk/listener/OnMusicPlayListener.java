package com.ct108.tcysdk.listener;

/** Start and end of a voice message's playback. */
public interface OnMusicPlayListener {
    void onMusicPlayStart();

    void onMusicPlayDone();
}
