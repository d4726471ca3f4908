/*
 * Turns a profile-screen menu id into the matching navigation: each known id opens a screen
 * through ApiManager's account, profile or hall APIs, or through GameDetailLauncher, and some ids
 * also record an analytics event first. Every click, known or not, is reported as a user-action
 * point before dispatch. A single instance is created lazily and reused through getInstance.
 */
package com.uc108.mobile.gamecenter.util;

import android.app.Activity;

import com.uc108.hallcommonutils.utils.CommonUtilsInHall;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.basecontent.utils.EventUtil;
import com.uc108.mobile.basicexperience.BasicEventUtil;
import com.uc108.mobile.basicexperience.EventType;
import com.uc108.mobile.basicexperience.UserActionData;
import com.uc108.mobile.gamecenter.ui.GameDetailLauncher;

public class ProfileMenuHandler {
    
    private static ProfileMenuHandler instance;
    
    private ProfileMenuHandler() {
    }
    
    /**
     * Creates the instance on the first call and returns it on every later call; the class has no
     * other fields, so sharing the instance shares no state.
     */
    public static ProfileMenuHandler getInstance() {
        if (instance == null) {
            instance = new ProfileMenuHandler();
        }
        return instance;
    }
    
    /**
     * Returns true when menuId is one of the eleven handled ids and false for any other value.
     */
    public boolean onMenuClick(Activity activity, String menuId) {
        UserActionData userData = new UserActionData();
        userData.type = menuId;
        // The action point is recorded before the switch, so unknown ids are reported too.
        BasicEventUtil.onPointForUserAction(EventType.FRAMGENT_PROFILE_MENU_CLICK, userData);
        // menuId must not be null, because a switch on a null String throws NullPointerException.
        switch (menuId) {
            case "Ftbcz":
                EventUtil.onEvent("event_click_tongbaochongzhi");
                GameDetailLauncher.openTongbaoRecharge(activity);
                return true;
            case "Fzhsj":
                openUpgradeAccount(activity);
                return true;
            case "Fzhaq":
                openAccountSafe(activity);
                return true;
            case "Fgnsz":
                openSettings(activity);
                return true;
            case "Ffjdr":
                GameDetailLauncher.showNearby(activity);
                return true;
            case "Fzxkf":
                ApiManager.getHallApi().openFeedbackWebActivity(activity);
                return true;
            case "Fsys":
                openQrCodeScan(activity);
                return true;
            case "Fqhzh":
                ApiManager.getAccountApi().openSwitchAccountActivity(activity, "我");
                return true;
            case "Fcfhj":
                ApiManager.getProfileApi().showMyWealthCollectionActivity(activity);
                return true;
            case "Fwdyx":
                GameDetailLauncher.openMyGame(activity);
                return true;
            case "Fxgnc":
                ApiManager.getAccountApi().openModifyNicknameActivity(activity, 1232);
                return true;
            default:
                return false;
        }
    }
    
    private void openQrCodeScan(Activity activity) {
        ApiManager.getProfileApi().showQRCodeScanActivity(activity);
    }
    
    private void openSettings(Activity activity) {
        EventUtil.onEvent("settings_onclick");
        ApiManager.getProfileApi().openSettingActivity(activity);
    }
    
    private void openAccountSafe(Activity activity) {
        EventUtil.onEvent("account_safe_onclick");
        ApiManager.getAccountApi().showNewAccountSafeActivity(activity);
    }
    
    private void openUpgradeAccount(Activity activity) {
        // A fast repeat tap returns early without opening anything, yet onMenuClick still reports
        // the click as handled.
        if (CommonUtilsInHall.isFastDouleClick())
            return;
        ApiManager.getAccountApi().openUpgradeAccountStep1(activity);
    }
}
