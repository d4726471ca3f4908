package com.uc108.mobile.runtime;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

import java.util.Hashtable;

/** The engine's activity with the hooks the game runtime calls around a game's loading. */
public class AppActivity extends Cocos2dxActivity {

    /** What a crash report of the running game carries: the game's abbreviation. */
    public static Hashtable<String, String> getCrashExtraInfo() {
        Hashtable<String, String> info = new Hashtable<>();
        String gameAbbr = PlatformActivity.getGameAbbr();
        info.put("GameAbbr", gameAbbr == null ? "" : gameAbbr);
        return info;
    }

    /** The game starts loading as the screen is made. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLoadingDialog();
    }

    /** Called when the game starts loading. */
    public void showLoadingDialog() {
    }

    /** Called once the game has loaded. */
    public void destroyLoadingDialog() {
    }

    /** Called when the game asks to end the runtime. */
    public void destoryRuntime() {
        finish();
    }
}
