/*
 * Connects the friend SDK to the module lifecycle. SDK initialisation runs when the application is
 * created. Every activity resume calls the SDK's onResume with that activity's context and then
 * setAppWithoutUI, in that order. All other lifecycle, result, intent and touch callbacks are
 * empty, so pause, stop and destroy events never reach the SDK.
 */
package com.uc108.mobile.gamecenter.friendmodule;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import com.ct108.tcysdk.Tcysdk;
import com.uc108.mobile.basecontent.module.AbstractModule;

public class FriendModule extends AbstractModule {

    @Override
    public void onApplicationCreate() {
        /**
         * SDK 全局 初始化调用 建议Application 上
         */
        Tcysdk.getInstance().init();
    }

    @Override
    public void onActivityCreate(Context context, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStart(Context context) {

    }

    @Override
    public void onActivityResume(Context context) {
        // Runs on every resume, not only the first, so the SDK is handed the context of whichever
        // activity has just resumed.
        Tcysdk.getInstance().onResume(context);
        Tcysdk.getInstance().setAppWithoutUI();
    }

    @Override
    public void onActivityPause(Context context) {

    }

    @Override
    public void onActivityStop(Context context) {

    }

    @Override
    public void onActivityDestroy(Context context) {

    }

    @Override
    public void onActivityRestart(Context context) {

    }

    @Override
    public void dispatchTouchEvent(Context context, MotionEvent event) {

    }

    @Override
    public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onNewIntent(Context context, Intent intent) {

    }

    @Override
    public void onActivitySaveInstanceState(Context context, Bundle outState) {

    }

    @Override
    public void finish(Context context) {

    }
}
