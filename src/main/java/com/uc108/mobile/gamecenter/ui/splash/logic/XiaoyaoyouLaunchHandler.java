/*
 * Routes a launch whose intent carries the is_from_xiaoyaoyou extra. handleXiaoyaoyouIntent
 * returns true when it has finished the launching activity, or will finish it asynchronously, and
 * false when the caller should continue normal startup. It reads BaseActivity.mActivities as the
 * app's activity stack, with the last entry on top. Depending on what is showing, it broadcasts
 * TAG_OPEN_H5_BY_HALLHOME or TAG_OPEN_H5_BY_XIAOYAOYOU so an open screen shows the H5 page instead
 * of this activity.
 */
package com.uc108.mobile.gamecenter.ui.splash.logic;

import android.app.Activity;
import android.content.Intent;

import com.uc108.mobile.api.gamelibrary.bean.AllRoomInfo;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.ctdatacenter.data.UserDataCenter;
import com.uc108.mobile.dialogmanager.DialogUtil;
import com.uc108.mobile.dialogmanager.bean.DialogBean;
import com.uc108.mobile.gamecenter.download.HallBroadcastManager;
import com.uc108.mobile.gamecenter.hallapi.HallApi2;
import com.uc108.mobile.gamecenter.ui.HallHomeActivity;
import com.uc108.mobile.gamecenter.ui.NewGameLoadingActivity;
import com.uc108.mobile.gamecenter.ui.ShareJumpActivity;
import com.uc108.mobile.gamecenter.ui.WebBaseActivity;
import com.uc108.mobile.gamecenter.util.AppPreferences;
import com.uc108.mobile.gamelibrary.util.GameUtils;

/**
 * 处理从xiaoyaoyou入口启动的逻辑
 */

public class XiaoyaoyouLaunchHandler {

    /**
     * 处理带有is_from_xiaoyaoyou标记的启动intent
     */
    public boolean handleXiaoyaoyouIntent(Activity activity) {
        if (activity == null) {
            return false;
        }

        Intent intent = activity.getIntent();
        if (intent == null) {
            return false;
        }

        if (!intent.getBooleanExtra("is_from_xiaoyaoyou", false)) {
            return false;
        }

        // While a game is loading or a senior dialog is showing, the launch is dropped without
        // opening H5.
        if (isGameLoadingOnTop(activity) || DialogUtil.isSeniorDialogShowing()) {
            activity.finish();
            return true;
        }

        if (!isHallHomeOpen()) {
            // Without the hall home screen nothing can receive the broadcast, so a static flag
            // defers H5 until after login. The activity finishes only if others are alive; with
            // none, the caller continues startup.
            ShareJumpActivity.needShowH5AfterLogin = true;
            if (BaseActivity.mActivities.size() > 0) {
                activity.finish();
                return true;
            }
            return false;
        }

        // Checks the user's room first; H5 opens only when no room is found, then this activity finishes.
        if (isUserRecorded()) {
            // Returns true at once; the finish happens later in the room query's callback.
            requestRoomInfoAndFinish(activity);
            return true;
        }

        if (DialogUtil.getShowingDialogBean() != null) {
            DialogBean showingBean = DialogUtil.getShowingDialogBean();
            DialogBean.DialogType type = showingBean.getDialogType();
            // The broadcast is sent before the current dialog is dismissed and its type handed to
            // DialogUtil.dialogDismissDelay.
            openHallHomeH5();
            if (showingBean.getDialog() != null) {
                showingBean.getDialog().dismiss();
            }
            DialogUtil.dialogDismissDelay(type);
            activity.finish();
            return true;
        }


        if (isWebActivityOnTop()) {
            // A web page under the jump screen gets its own action, so the H5 request goes to it
            // rather than to hall home.
            Intent intent2 = new Intent("TAG_OPEN_H5_BY_XIAOYAOYOU");
            HallBroadcastManager.getInstance().broadSimple(intent2);
            activity.finish();
            return true;
        }

        openHallHomeH5();

        // Hall home is known to be open at this point, so this returns false only if the list is
        // emptied concurrently.
        if (BaseActivity.mActivities.size() > 0) {
            activity.finish();
            return true;
        }

        return false;
    }

    /**
     * 判断当前在屏幕最前面的activity是否是游戏加载页
     */
    private boolean isGameLoadingOnTop(Activity activity) {
        // A plugin game state of 1 counts as loading even when the top of the stack is not
        // NewGameLoadingActivity.
        if (GameUtils.getPluginGameState(activity) == 1) {
            return true;
        }

        if (BaseActivity.mActivities == null || BaseActivity.mActivities.size() == 0) {
            return false;
        }

        Activity topActivity = BaseActivity.mActivities.get(BaseActivity.mActivities.size() - 1);
        if (topActivity instanceof NewGameLoadingActivity) {
            return true;
        }
        return false;
    }

    /**
     * 查看本地是否记录了当前用户的userID
     */
    private boolean isUserRecorded() {
        // The numeric user ID becomes a string by concatenation with "" before the preferences
        // lookup.
        return AppPreferences.getInstance().isFlagExitRoom(UserDataCenter.getInstance().getUserID() + "");
    }

    private void requestRoomInfoAndFinish(final Activity activity) {
        //检查用户是否在房间来判断是否跳转h5
        if (activity == null) {
            return;
        }

        HallApi2.getInstance().getUserRoomByAppCode(new HallApi2.UserRoomByAppCodeListener() {
            @Override
            public void onRoomInfo(boolean success, String errCode, AllRoomInfo allRoomInfo, int baseGameId) {
                // A room in use suppresses H5. A failed or empty reply and a network failure both
                // open H5, and every path finishes the activity.
                if (success && allRoomInfo != null) {
                    activity.finish();
                } else {
                    openHallHomeH5();
                    activity.finish();
                }
            }

            @Override
            public void onFailure(String msg) {
                openHallHomeH5();
                activity.finish();
            }
        }, "xyylogic", "");
    }

    /**
     * 发送通知 让HallHomeActivity打开H5
     */
    private void openHallHomeH5() {
        Intent intent = new Intent("TAG_OPEN_H5_BY_HALLHOME");
        HallBroadcastManager.getInstance().broadSimple(intent);
    }

    /**
     * 判断hallhomeActivity是否开启
     */
    private boolean isHallHomeOpen() {
        if (BaseActivity.mActivities == null || BaseActivity.mActivities.size() == 0) {
            return false;
        }

        for (Activity activity : BaseActivity.mActivities) {
            if (activity instanceof HallHomeActivity) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断sharejumpactivity下面是不是WebBaseActivity
     */
    private boolean isWebActivityOnTop() {
        if (BaseActivity.mActivities == null) {
            return false;
        }

        if (BaseActivity.mActivities.size() < 1) {
            return false;
        }

        int size = BaseActivity.mActivities.size();

        // Walks down from the top, skipping ShareJumpActivity entries, and reports whether the
        // first other entry is a WebBaseActivity. For [HallHome, Web, ShareJump], index 2 is
        // skipped and index 1 gives true. Index 0 is never examined, so that case returns false.
        for (int i = size - 1; i > 0; i--) {
            Activity activity = BaseActivity.mActivities.get(i);
            if (!(activity instanceof ShareJumpActivity)) {
                return activity instanceof WebBaseActivity;
            }
        }

        return false;
    }
}
