/*
 * Defines the callbacks that ModuleManager passes on: one hook for application start and one for
 * each Activity life-cycle step, each given the Activity as a Context. Every method is abstract,
 * so a subclass implements every hook, even ones it leaves empty.
 */
package com.uc108.mobile.basecontent.module;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

/** A part of the app that follows the application's start and every BaseActivity's life cycle. */
public abstract class AbstractModule {

    public abstract void onApplicationCreate();

    public abstract void onActivityCreate(Context context, Bundle savedInstanceState);

    public abstract void onActivityStart(Context context);

    public abstract void onActivityRestart(Context context);

    public abstract void onActivityResume(Context context);

    public abstract void onActivityPause(Context context);

    public abstract void onActivityStop(Context context);

    public abstract void onActivityDestroy(Context context);

    public abstract void onActivitySaveInstanceState(Context context, Bundle outState);

    public abstract void onActivityResult(Context context, int requestCode, int resultCode, Intent data);

    public abstract void onNewIntent(Context context, Intent intent);

    /**
     * Returns void, so a module can observe a touch but cannot consume it or change how it is
     * dispatched.
     */
    public abstract void dispatchTouchEvent(Context context, MotionEvent ev);

    public abstract void finish(Context context);
}
