/*
 * Wraps gamelibrary's GameUtils and GameDownloadManager under the call names the older H5 pages
 * use; the Context parameters are not read. getDownloadList builds one ListItem of type
 * TYPE_APPBEAN for each game the download manager returns, in the manager's order.
 */
package com.uc108.mobile.gamecenter.util;

import android.app.Activity;
import android.content.Context;

import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.gamecenter.bean.ListItem;
import com.uc108.mobile.gamelibrary.download.GameDownloadManager;
import com.uc108.mobile.gamelibrary.util.GameUtils;

import java.util.ArrayList;
import java.util.List;

/** The game calls of the older H5 pages, done by gamelibrary's GameUtils. */
public class GameUtil {

    public static boolean isGameInstalled(Context context, AppBean appBean) {
        return GameUtils.isGameInstalled(appBean);
    }

    public static void startDownload(Activity activity, AppBean appBean) {
        GameUtils.downloadGame(activity, appBean);
    }

    public static boolean needsHallUpdate(Activity activity, AppBean appBean) {
        return GameUtils.isTcyAppNeedUpdate(activity, appBean);
    }

    public static void startGame(Activity activity, AppBean appBean) {
        GameUtils.openGame(activity, appBean);
    }

    /** One item per game that has a download task (failed ones left out). */
    public static List<ListItem> getDownloadList(Context context) {
        // A new list on each call. Each item gets only type and appBean, and every other field
        // keeps its default.
        List<ListItem> items = new ArrayList<ListItem>();
        for (AppBean appBean : GameDownloadManager.getInstance().getAllDownloadGame()) {
            ListItem item = new ListItem();
            item.type = ListItem.TYPE_APPBEAN;
            item.appBean = appBean;
            items.add(item);
        }
        return items;
    }
}
