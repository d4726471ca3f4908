/*
 * A hall-side lifecycle module that does its work in onActivityResume and onActivityPause; every
 * other hook is empty. On resume it reads the plugin game state. For states 2 and 1 it clears web
 * cookies, logs in again under game id 10000, resets the state to 0 and restarts the game service,
 * except while a game loading activity is in front. It then reports page analytics and logs in
 * again if more than a day has passed since lastLoginTime. Last, it queues GameShareDialogHelper's
 * clipboard check on the main thread. The static lastLoginTime is shared by every instance and is
 * written both by reLogin2 and by the daily check.
 */
package com.uc108.mobile.gamecenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;

import com.ct108.h5game.H5GameActivity;
import com.ct108.h5game.H5GameNativeWebActivity;
import com.ct108.sdk.common.TcyRecommenderIDWrapper;
import com.ct108.sdk.identity.Ct108UserUtils;
import com.velvira.libdeviceinfo.DiSDK;
import com.velvira.libdeviceinfo.entity.AppInfo;
import com.cymevo.m.ctthread.ThreadManager;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.uc108.gamecenter.commonutils.utils.PackageUtilsInCommon;
import com.uc108.hallcommonutils.utils.CommonUtilsInHall;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.basecontent.dialog.HallAlertDialog;
import com.uc108.mobile.basecontent.module.AbstractModule;
import com.uc108.mobile.basecontent.utils.EventUtil;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.gamecenter.ui.NewGameLoadingActivityH;
import com.uc108.mobile.gamecenter.ui.NewGameLoadingActivityV;
import com.uc108.mobile.gamecenter.ui.SplashActivity;
import com.uc108.mobile.gamelibrary.util.GameUtils;
import com.uc108.mobile.tcy.userlibrary.UserInfo;
import com.umeng.analytics.MobclickAgent;

public class HallModule extends AbstractModule {
    protected HallAlertDialog alertDialog;

    /**
     * A value of -1 means no login time has been recorded, which turns off the daily re-login in
     * onActivityResume until reLogin2 or setLastLoginTime sets a real time.
     */
    private static long lastLoginTime = -1;

    public static void setLastLoginTime(long lastLoginTime) {
        HallModule.lastLoginTime = lastLoginTime;
    }

    @Override
    public void finish(Context context) {

    }

    @Override
    public void onActivityCreate(Context context, Bundle savedInstanceState) {

    }

    @Override
    public void onNewIntent(Context context, Intent intent) {

    }

    @Override
    public void onApplicationCreate() {

    }

    /**
     * The order matters: the state handling runs reLogin2, which sets lastLoginTime, so the daily
     * check later in the same call sees a gap close to zero and does not log in a second time.
     */
    @Override
    public void onActivityResume(final Context context) {
        LogUtil.i("hall1111", "GameUtils.getPluginGameState(context)：" + GameUtils.getPluginGameState(context));
        // State 2 is handled for every activity type, while state 1 below is skipped for the two
        // H5 game activities.
        if (GameUtils.getPluginGameState(context) == 2) {
            clearCookies(context);
            // Cookies are cleared before this return, but the state is not reset, so a loading
            // activity leaves the state as it is and the next non-loading activity to resume
            // handles it again.
            if ((context != null && context instanceof NewGameLoadingActivityH) || (context instanceof NewGameLoadingActivityV)) {
                //不走这个逻辑
                return;
            }
            // The re-login runs before the state is reset to 0 and before the game service is
            // started.
            reLogin2(context);
            LogUtil.i("hall1111", "GameUtils.GAME_IS_EXIT");
            GameUtils.setPluginGameState(0);
            GameUtils.startGameService(context);
        } else if (GameUtils.getPluginGameState(context) == 1
                && !(context instanceof H5GameActivity)
                && !(context instanceof H5GameNativeWebActivity)) {//如果是h5游戏activity，就不需要做登陆操作了
            clearCookies(context);
            if ((context != null && context instanceof NewGameLoadingActivityH) || (context instanceof NewGameLoadingActivityV)) {
                //不走这个逻辑
                return;
            }
            reLogin2(context);
            LogUtil.i("hall1111", "GameUtils.GAME_IS_CRASH");
            // Only the state-1 branch records the "game_crash" event.
            EventUtil.onEvent("game_crash");
            GameUtils.setPluginGameState(0);
            GameUtils.startGameService(context);
        }
        if (GameUtils.isPlatformActExists(context)) {
            LogUtil.e("exit game! reset gameId and login again!");
        }
        MobclickAgent.onResume(context);
        EventUtil.logSdkPageLog(context.getClass().getSimpleName(), "enter");
        // 24*60*60*1000 = 86,400,000 ms fits in an int, so the threshold does not overflow before
        // it is compared with the long difference.
        if (HallModule.lastLoginTime != -1 && System.currentTimeMillis() - HallModule.lastLoginTime > 24 * 60 * 60
                * 1000) {// 距离上次登录超过一天，执行重登
            if (ApiManager.getAccountApi().isLogined()) {// 已登录情况下才执行重登操作
                // The timestamp is updated before the login call, and even when no saved user
                // exists, so resumes within the next day skip this block.
                HallModule.setLastLoginTime(System.currentTimeMillis());
                UserInfo userInfo = Ct108UserUtils.getLastUserInfo();
                if (userInfo != null) {
                    ApiManager.getAccountApi().loginAndCallback(context, 10000, userInfo.getName(),
                            userInfo.getPassword(), CommonUtilsInHall.getSdkLoginExtInfo(), null);
                }
            }
        }
        // The 200 ms delay and main-thread handler run the clipboard check after the resume
        // finishes; the captured context is used even if the activity has gone away by then.
        ThreadManager.getInstance().getMainThreadHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                GameShareDialogHelper.handleClipboardText(context);
            }
        }, 200);
    }

    /**
     * createInstance must be called before CookieSyncManager.getInstance; sync writes the cookie
     * removal to storage.
     */
    private void clearCookies(Context context) {
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
    }

    @Override
    public void onActivityPause(Context context) {

        MobclickAgent.onPause(context);
        EventUtil.logSdkPageLog(context.getClass().getSimpleName(), "leave");
    }

    @Override
    public void onActivityRestart(Context context) {

    }

    @Override
    public void onActivityStart(Context context) {

    }

    @Override
    public void onActivityStop(Context context) {

    }

    @Override
    public void onActivitySaveInstanceState(Context context, Bundle outState) {

    }

    @Override
    public void onActivityDestroy(Context context) {

    }

    @Override
    public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void dispatchTouchEvent(Context context, MotionEvent ev) {

    }

    /**
     * Resets the account layer to game id 10000, records the login time and writes the hall's
     * identity back into the device-info record, then logs in with the last saved user.
     */
    private void reLogin2(Context context) {
        Log.d("hall5.6.2", "reLogin()");
        ApiManager.getAccountApi().tcyPluginWrapperSsetGameId(10000);
        // The recommender ID for game 10000 is set to null.
        TcyRecommenderIDWrapper.getInstance().putRecommenderID(10000, null);
        HallModule.setLastLoginTime(System.currentTimeMillis());
        updateAppInfo();
        // 准备登录所需的用户列表信息
        Ct108UserUtils.refreshUserInfoList();
        // The user list is refreshed first so that getLastUserInfo reads current data.
        UserInfo userInfo = Ct108UserUtils.getLastUserInfo();
        if (userInfo != null) {
            // On the splash screen no login call is made, yet the game id, timestamp and app info
            // above have already been updated.
            if ((context != null && context instanceof SplashActivity)) {
                //如果是splash那需要等下次再登陆。
            } else {
                ApiManager.getAccountApi().loginAndCallback(context, 10000, userInfo.getName(),
                        userInfo.getPassword(), CommonUtilsInHall.getSdkLoginExtInfo(), null);
            }
        }
    }

    /**
     * Writes the hall's own app id, code and version name into the current device-info record and
     * sets every game-specific field to null, then stores the record; if no record exists, nothing
     * happens.
     */
    private void updateAppInfo() {
        AppInfo appInfo = DiSDK.getCurAppInfo();
        if (appInfo != null) {
            appInfo.setAppId(3001L);
            appInfo.setAppCode("tcyapp");
            appInfo.setAppVers(PackageUtilsInCommon.getVersionName());
            appInfo.setsGameId(null);
            appInfo.setGameId(null);
            appInfo.setGameCode(null);
            appInfo.setGameVers(null);
            appInfo.setRoomNo(null);
            appInfo.setGameVers(null);
            DiSDK.updateCurAppInfo(appInfo);
        }
    }

}
