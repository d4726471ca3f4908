package com.ct108.tcysdk.tools;

import android.media.MediaPlayer;

import com.ct108.tcysdk.listener.OnMusicPlayListener;

/** Plays one voice message at a time; its listener hears the start and the end. */
public class VoiceHelper {
    private static final VoiceHelper instance = new VoiceHelper();
    private MediaPlayer player;
    private String filePath;
    private OnMusicPlayListener listener;

    public static VoiceHelper getInstance() {
        return instance;
    }

    public boolean isPlaying() {
        return player != null;
    }

    /** The file now playing (or last played). */
    public String getFilePath() {
        return filePath;
    }

    /** Hands the playing clip's events to another listener (a recycled row). */
    public void setOnMusicPlayListener(OnMusicPlayListener listener) {
        this.listener = listener;
    }

    /** Stops what plays and plays the file at path. */
    public void playVoice(String path, OnMusicPlayListener listener) {
        stopPlayVoice();
        this.filePath = path;
        this.listener = listener;
        player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopPlayVoice();
                }
            });
            player.prepare();
            player.start();
            if (listener != null) listener.onMusicPlayStart();
        } catch (Exception e) {
            e.printStackTrace();
            stopPlayVoice();
        }
    }

    public void stopPlayVoice() {
        if (player == null) return;
        try {
            player.stop();
        } catch (IllegalStateException ignored) {
        }
        player.release();
        player = null;
        OnMusicPlayListener done = listener;
        listener = null;
        if (done != null) done.onMusicPlayDone();
    }
}
