/*
 * Keeps the profile tab's menus from the latest answer in three in-memory lists. onGetMenus fills
 * them and cleanData empties them, and ProfileDBManager is read instead whenever a list is empty.
 * The getters return copies taken under the instance lock, but the FoundModule objects inside are
 * shared, so changes made to them, as in setSigned and onMenuClick, also reach the cached menus. A
 * click marks the red dot as seen and saves the module to the database. It then uses the business
 * type to pick a screen, opened through ApiManager.
 */
package com.uc108.mobile.gamecenter.profilemodule.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.api.profile.bean.FoundModule;
import com.uc108.mobile.gamecenter.profilemodule.db.ProfileDBManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The menus of the profile tab from the last answer: operation slots ("type_ops"), setting rows
 * ("type_sts") and goods ("type_goods"); opens a menu's target and keeps its red dot and corner.
 */
public class ProfileMenuManager {
    /**
     * These strings are the type arguments passed to ProfileDBManager.getFoundModules to load each
     * stored group.
     */
    private static final String TYPE_OPS = "type_ops";
    private static final String TYPE_STS = "type_sts";
    private static final String TYPE_GOODS = "type_goods";
    /**
     * Matched exactly, case included, against FoundModule.menuCode.
     */
    private static final String CODE_MY_GAME = "Fwdyx";
    private static final String CODE_SIGN_IN = "Hmrqd";
    private static final int REQUEST_CODE_MODIFY_NICKNAME = 1232;

    private final List<FoundModule> listMenuOps = new ArrayList<>();
    private final List<FoundModule> listMenuSts = new ArrayList<>();
    private final List<FoundModule> listMenuGoods = new ArrayList<>();

    public static ProfileMenuManager getInstance() {
        return Holder.instance;
    }

    private static class Holder {
        static ProfileMenuManager instance = new ProfileMenuManager();
    }

    /**
     * Each list is cleared before it is filled, so a null group empties that list rather than
     * leaving older menus in it. The list objects themselves never change.
     */
    public synchronized void onGetMenus(List<FoundModule> ops, List<FoundModule> sts, List<FoundModule> goods) {
        replace(listMenuOps, ops);
        replace(listMenuSts, sts);
        replace(listMenuGoods, goods);
    }

    private static void replace(List<FoundModule> target, List<FoundModule> source) {
        target.clear();
        if (source != null) {
            target.addAll(source);
        }
    }

    /** The menus of the last answer, else those stored from an earlier one. */
    public synchronized List<FoundModule> getListMenuOps() {
        // The database is read only when memory holds nothing. So if an answer brings no ops
        // menus, the stored ones are shown.
        return listMenuOps.isEmpty() ? ProfileDBManager.getFoundModules(false, TYPE_OPS) : new ArrayList<>(listMenuOps);
    }

    public synchronized List<FoundModule> getListMenuSts() {
        return listMenuSts.isEmpty() ? ProfileDBManager.getFoundModules(false, TYPE_STS) : new ArrayList<>(listMenuSts);
    }

    public synchronized boolean isDataEmpty() {
        return listMenuOps.isEmpty() && listMenuSts.isEmpty() && listMenuGoods.isEmpty();
    }

    /**
     * The && chain stops at the first source that is not empty. The database is therefore queried
     * only when memory is empty, and at most three times.
     */
    public synchronized boolean isDataAndDbEmpty() {
        return isDataEmpty() && ProfileDBManager.getFoundModules(false, TYPE_OPS).isEmpty()
                && ProfileDBManager.getFoundModules(false, TYPE_STS).isEmpty()
                && ProfileDBManager.getFoundModules(false, TYPE_GOODS).isEmpty();
    }

    public synchronized void cleanData() {
        listMenuOps.clear();
        listMenuSts.clear();
        listMenuGoods.clear();
    }

    /** The newest red-dot stamp over all menus, 0 when there are none. */
    public synchronized long getMaxRedDotTimestamp() {
        // Starting at 0 keeps the result at 0 or above. Only ops and sts menus are counted, and
        // goods are left out. For example, stamps 5, 9 and 7 give 9.
        long max = 0;
        List<FoundModule> all = new ArrayList<>(getListMenuOps());
        all.addAll(getListMenuSts());
        for (FoundModule module : all) {
            max = Math.max(max, module.redDotStamp);
        }
        return max;
    }

    /** The "my game" menu, or null when the answer has none. */
    public synchronized FoundModule getMyGameFoundModule() {
        // Sts menus are searched first, so when both groups hold the code, the sts module is
        // returned.
        List<FoundModule> all = new ArrayList<>(getListMenuSts());
        all.addAll(getListMenuOps());
        for (FoundModule module : all) {
            if (CODE_MY_GAME.equals(module.menuCode)) {
                return module;
            }
        }
        return null;
    }

    /** The sign-in menu's corner: state 1 signed in today, 0 not yet. */
    public synchronized void setSigned(int state) {
        // getListMenuOps yields the cached modules themselves, or modules loaded from the database
        // when memory is empty. Either way, each sign-in module is updated and saved, so the
        // corner state lasts past a restart.
        for (FoundModule module : getListMenuOps()) {
            if (CODE_SIGN_IN.equals(module.menuCode)) {
                module.cornerState = state;
                ProfileDBManager.replaceFoundModule(module);
            }
        }
        for (FoundModule module : listMenuOps) {
            if (CODE_SIGN_IN.equals(module.menuCode)) {
                module.cornerState = state;
            }
        }
    }

    /**
     * Clears the menu's red dot and opens what it points at, by its business type. Screens are
     * opened through ApiManager only, so this data class (and ProfileRequestManager, which feeds
     * it) does not depend on the module's screens.
     */
    public void onMenuClick(FoundModule module, Activity activity) {
        if (module == null || activity == null) {
            return;
        }
        // The stamp is marked as clicked and saved before anything opens. This keeps the dot
        // cleared even when no screen opens, as happens for an uncached game or an empty h5Url.
        module.redDotLastClickStamp = module.redDotStamp;
        ProfileDBManager.replaceFoundModule(module);
        switch (module.businessType) {
            // Type 1 opens the game's detail page only when the game library has the package in
            // its cache; otherwise the click does nothing more.
            case 1:
                AppBean appBean = ApiManager.getGameApi().getAppCache(module.gamePackageName);
                if (appBean != null) {
                    ApiManager.getHallApi().showGameDetailActivity(activity, appBean, false, "");
                }
                break;
            case 2:
                openFunction(module.menuCode, activity);
                break;
            case 3:
                if (!TextUtils.isEmpty(module.h5Url)) {
                    ApiManager.getHallApi().showEventWebActivity(activity, module.h5Url, module.menuName, module.menuCode);
                }
                break;
            default:
                break;
        }
    }

    private void openFunction(String code, Activity activity) {
        // A null code must stop here, because a switch on a null String throws
        // NullPointerException.
        if (code == null) {
            return;
        }
        switch (code) {
            case "Ftbcz":
                ApiManager.getProfileApi().showTongbaoPayActivity(activity);
                break;
            case "Fzhsj":
                ApiManager.getAccountApi().openUpgradeAccountStep1(activity);
                break;
            case "Fzhaq":
                ApiManager.getAccountApi().showNewAccountSafeActivity(activity);
                break;
            case "Fgnsz":
                ApiManager.getProfileApi().openSettingActivity(activity);
                break;
            case "Ffjdr":
                ApiManager.getProfileApi().showNearbyActivity(activity);
                break;
            case "Fzxkf":
                ApiManager.getHallApi().openFeedbackWebActivity(activity);
                break;
            case "Fsys":
                ApiManager.getProfileApi().showQRCodeScanActivity(activity);
                break;
            case "Fqhzh":
                ApiManager.getAccountApi().openSwitchAccountActivity(activity, "我");
                break;
            case "Fcfhj":
                ApiManager.getProfileApi().showMyWealthCollectionActivity(activity);
                break;
            case "Fwdyx":
                ApiManager.getHallApi().showMyGameActivity(activity);
                break;
            case "Fxgnc":
                ApiManager.getAccountApi().openModifyNicknameActivity(activity, REQUEST_CODE_MODIFY_NICKNAME);
                break;
            default:
                break;
        }
    }
}
