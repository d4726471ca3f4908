package com.uc108.mobile.library.mcagent;

import org.cocos2dx.plugin.InterfaceAnalytics;

/** What the game engine's host screen does for MCAgent. */
public interface IPluginCallback {
    void onShowLoadingDialog();

    void onDestroyLoadingDialog();

    void runOnGLThread(Runnable runnable);

    void endCocos();

    void onPluginReady(InterfaceAnalytics analytics);
}
