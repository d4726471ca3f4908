/*
 * initBuildinGame scans the asset root on a new thread and parses each short-named folder's
 * AppConfig.json. Under the instance lock it then replaces both lists: the parsed beans, and
 * AppBeans converted from them in the same order. The getters take the same lock and return
 * copies, so readers see the old set or the new one, never a mix. Both lists are empty until the
 * first scan finishes.
 */
package com.uc108.mobile.gamelibrary.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.uc108.gamecenter.commonutils.utils.PackageUtilsInCommon;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.gamelibrary.bean.BuildinAppBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The games packed into the APK's assets: each short-named asset folder that holds an
 * AppConfig.json (the same layout GameCacheManager reads) is one built-in game.
 */
public class HallBuildinGameManager {
    private static final String APP_CONFIG = "AppConfig.json";

    private final List<BuildinAppBean> allBuildinAppBeans = new ArrayList<>();
    private final List<AppBean> buildinAppBeans = new ArrayList<>();

    public interface OnCompletedListener {
        void onCompleted();
    }

    public static HallBuildinGameManager getInstance() {
        return Holder.instance;
    }

    private static class Holder {
        static HallBuildinGameManager instance = new HallBuildinGameManager();
    }

    /** Reads the assets off the main thread; the listener is called on the main thread. */
    public void initBuildinGame(final Context context, final OnCompletedListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<BuildinAppBean> all = new ArrayList<>();
                try {
                    // An empty path lists the asset root, and a null result is treated as no
                    // folders.
                    String[] folders = context.getAssets().list("");
                    for (String folder : folders == null ? new String[0] : folders) {
                        // Names longer than four characters are skipped. For example, "abcd" is
                        // read and "images" is not.
                        if (folder == null || folder.length() > 4) {
                            continue;
                        }
                        // A folder without a readable, valid config yields null and is skipped.
                        BuildinAppBean bean = parseBuildinApp(PackageUtilsInCommon.getAssetsString(folder + File.separator + APP_CONFIG));
                        if (bean != null) {
                            all.add(bean);
                        }
                    }
                } catch (Exception e) {
                    // A failure while listing or reading ends the scan, but the games found so far
                    // are still stored.
                    e.printStackTrace();
                }
                // Both lists are swapped together under the lock that the getters use.
                synchronized (HallBuildinGameManager.this) {
                    allBuildinAppBeans.clear();
                    allBuildinAppBeans.addAll(all);
                    buildinAppBeans.clear();
                    for (BuildinAppBean bean : all) {
                        buildinAppBeans.add(bean.toAppBean());
                    }
                }
                // The listener is called even when no game was found, and it runs on the main
                // looper.
                if (listener != null) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onCompleted();
                        }
                    });
                }
            }
        }).start();
    }

    /** Null when the text is empty, not JSON, or lacks the fields BuildinAppBean.isValidate needs. */
    public static BuildinAppBean parseBuildinApp(String appConfig) {
        if (TextUtils.isEmpty(appConfig)) {
            return null;
        }
        try {
            // Malformed JSON makes Gson throw, which is caught below and returns null.
            BuildinAppBean bean = new Gson().fromJson(appConfig, BuildinAppBean.class);
            return bean != null && bean.isValidate() ? bean : null;
        } catch (Exception e) {
            return null;
        }
    }

    public synchronized List<BuildinAppBean> getAllBuildinAppBeans() {
        return new ArrayList<>(allBuildinAppBeans);
    }

    public synchronized List<AppBean> getBuildinAppBeans() {
        return new ArrayList<>(buildinAppBeans);
    }
}
