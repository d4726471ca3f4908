/*
 * Reads the open type from the push map and dispatches on it. The URL type starts EventWebActivity
 * with the URL and title as extras. The page type opens a cached game's detail, or starts the
 * named activity class with every map entry copied as an extra. Any other type, including the
 * default used when parsing fails, does nothing.
 */
package com.uc108.mobile.gamecenter.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.uc108.mobile.api.constants.Constants;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.gamecenter.ui.EventWebActivity;
import com.uc108.mobile.gamecenter.ui.GameDetailLauncher;
import com.uc108.mobile.gamelibrary.cache.GameCacheManager;

import java.util.Map;

/**
 * Opens what a clicked push names: openType 2 a page (a game's detail, or the activity class
 * "openPageNameAndroid" with the push's values as extras), openType 3 a web page.
 */
public class PushJumpUtils {

    public static void handleJump(Context context, Map<String, String> info, boolean newTask) {
        if (context == null || info == null) {
            return;
        }
        // A missing or non-numeric value leaves the open-app default, which matches neither branch
        // below; Integer.parseInt throws NumberFormatException on null as well.
        int openType = Constants.OPEN_TYPE_OPEN_APP;
        try {
            openType = Integer.parseInt(info.get(Constants.KEY_OPEN_TYPE));
        } catch (NumberFormatException e) {
            LogUtil.e("push openType: " + info.get(Constants.KEY_OPEN_TYPE));
        }
        if (openType == Constants.OPEN_TYPE_OPEN_URL) {
            String url = info.get(Constants.KEY_OPEN_URL);
            if (TextUtils.isEmpty(url)) {
                return;
            }
            // from a receiver (no activity) the page opens in a new task
            Intent intent = new Intent(context, EventWebActivity.class);
            intent.putExtra("webviewUrl", url);
            intent.putExtra("toolBarName", info.get(Constants.KEY_OPEN_URL_TITLE));
            if (newTask || !(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } else if (openType == Constants.OPEN_TYPE_OPEN_PAGE) {
            String appId = info.get(Constants.KEY_OPEN_GAME_DETAIL_APP_ID);
            // The game-detail path needs an Activity. Once an id is present it returns even when
            // the game is not in the cache, so the page-name path is not tried.
            if (!TextUtils.isEmpty(appId) && context instanceof Activity) {
                AppBean appBean = GameCacheManager.getInstance().getAppCacheById(appId);
                if (appBean != null) {
                    GameDetailLauncher.openGameDetail((Activity) context, appBean);
                }
                return;
            }
            String pageName = info.get(Constants.KEY_OPEN_PAGE_NAME);
            if (TextUtils.isEmpty(pageName)) {
                return;
            }
            Intent intent = new Intent();
            // The class is looked up in this app's package; a wrong name fails at startActivity
            // and is caught below.
            intent.setClassName(context, pageName);
            for (Map.Entry<String, String> entry : info.entrySet()) {
                intent.putExtra(entry.getKey(), entry.getValue());
            }
            // Starting an activity from a Context that is not an Activity requires the new-task
            // flag.
            if (newTask || !(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                LogUtil.e("push page not found: " + pageName);
            }
        }
    }
}
