package com.ct108.mobile;

import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

/**
 * An ad platform plugin. Everything defaults to doing nothing; a load that the plugin does not
 * handle reports no ad (FAILED) to the listener given in initWithCallback.
 */
public abstract class CtGGProtocol {
    private static final String TAG = "gg_ad_sdk";
    protected Context appContext;
    protected int adType;
    protected String adPosition = "";
    /** The splash ad's placement: the position set by setAdPosition(String). */
    protected String splashID = "";
    protected Map<Integer, String> adPositionMap = new HashMap<Integer, String>();
    /** The platform's app id: the configuration's cid when the plugin is made. */
    protected String appid = CtGGConfigManager.getInstance().getCid();
    private CtGGCallbackListener baseListener;

    protected void showDebugLog(String msg) {
        Log.d(TAG, getClass().getSimpleName() + ": " + msg);
    }

    /** Common start of a plugin: keeps the application context. */
    public void onApplicationCreate(Context context) {
        appContext = context.getApplicationContext();
    }

    public void onApplicationCreate(Application application) {
        onApplicationCreate((Context) application);
    }

    public void initWithCallback(Context context, CtGGCallbackListener listener) {
        baseListener = listener;
    }

    public boolean isSupportAdtype(int adType) {
        return false;
    }

    public void setADtype(int adType) {
        this.adType = adType;
    }

    public void setAdPosition(String adPosition) {
        this.adPosition = adPosition;
        this.splashID = adPosition;
    }

    public void setAdPosition(Map<Integer, String> adPosition) {
        this.adPositionMap = adPosition;
    }

    public void loadCtGG(int adType, Hashtable<String, String> params) {
        noAd(adType);
    }

    public void loadCtGG(int adType, Hashtable<String, String> params, View rootView, ViewGroup container) {
        loadCtGG(adType, params);
    }

    public void showCtGG(int adType, Hashtable<String, String> params) {
    }

    public void loadAndShowAd(int adType, Hashtable<String, String> params) {
        loadCtGG(adType, params);
    }

    public void loadAndShowAd(int adType, ViewGroup container, Hashtable<String, String> params) {
        loadCtGG(adType, params, null, container);
    }

    public void destoryCtGG(int adType, Hashtable<String, String> params) {
    }

    /** Without a privacy dialog of its own the plugin reports consent at once. */
    public void showNoTsDialog(CtGGCallbackListener listener) {
        listener.onAdCallBack(100, CtGGAdType.TYPE_SUCCESS, "agree");
    }

    private void noAd(int adType) {
        if (baseListener != null) {
            baseListener.onAdCallBack(CtGGAdResult.FAILED, adType, "no ad");
        }
    }

    public void onActivityCreate(Context context) {
    }

    public void onActivityStart(Context context) {
    }

    public void onActivityRestart(Context context) {
    }

    public void onActivityResume(Context context) {
    }

    public void onActivityPause(Context context) {
    }

    public void onActivityStop(Context context) {
    }

    public void onActivityDestory(Context context) {
    }

    public boolean onBackPressed() {
        return false;
    }

    public void onExit() {
    }
}
