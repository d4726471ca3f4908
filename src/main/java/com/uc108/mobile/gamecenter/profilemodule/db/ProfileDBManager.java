package com.uc108.mobile.gamecenter.profilemodule.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.api.profile.bean.FoundModule;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the profile menus (found modules) of each position type ("type_ops", "type_sts",
 * "type_goods"), so that the screen can show the last menus before the server answers and keep
 * the local red-dot and corner state across answers.
 */
public class ProfileDBManager {
    private static final String STORE_NAME = "profile_found_modules";
    private static final Gson gson = new Gson();

    private static SharedPreferences store() {
        return CtGlobalDataCenter.applicationContext.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE);
    }

    private static synchronized List<FoundModule> read(String positionType) {
        String json = store().getString(positionType, null);
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        try {
            List<FoundModule> list = gson.fromJson(json, new TypeToken<List<FoundModule>>() {
            }.getType());
            return list == null ? new ArrayList<FoundModule>() : list;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    private static synchronized void write(String positionType, List<FoundModule> modules) {
        store().edit().putString(positionType, gson.toJson(modules)).apply();
    }

    /** The stored modules of this type; with isSpecial only the hall-function ones (business type 2). */
    public static List<FoundModule> getFoundModules(boolean isSpecial, String positionType) {
        List<FoundModule> result = new ArrayList<>();
        for (FoundModule module : read(positionType)) {
            if (!isSpecial || module.businessType == 2) {
                result.add(module);
            }
        }
        return result;
    }

    /** The stored module with this code in this type, or null. */
    public static FoundModule getFoundModules(String menuCode, String positionType) {
        for (FoundModule module : read(positionType)) {
            if (TextUtils.equals(module.menuCode, menuCode)) {
                return module;
            }
        }
        return null;
    }

    /** The stored module with this code in any type, or null. */
    public static FoundModule getFoundModule(String menuCode) {
        for (String type : store().getAll().keySet()) {
            FoundModule module = getFoundModules(menuCode, type);
            if (module != null) {
                return module;
            }
        }
        return null;
    }

    public static void replaceAllFoundModules(List<FoundModule> modules, String positionType) {
        write(positionType, modules == null ? new ArrayList<FoundModule>() : modules);
    }

    /** Same as replaceAllFoundModules: the answer's list becomes the stored list of its type. */
    public static void updateFoundModules(List<FoundModule> modules, String positionType) {
        replaceAllFoundModules(modules, positionType);
    }

    /** Stores one module in place of the one with the same code in its type. */
    public static synchronized void replaceFoundModule(FoundModule foundModule) {
        if (foundModule == null || foundModule.positionType == null) {
            return;
        }
        List<FoundModule> modules = read(foundModule.positionType);
        boolean replaced = false;
        for (int i = 0; i < modules.size(); i++) {
            if (TextUtils.equals(modules.get(i).menuCode, foundModule.menuCode)) {
                modules.set(i, foundModule);
                replaced = true;
            }
        }
        if (!replaced) {
            modules.add(foundModule);
        }
        write(foundModule.positionType, modules);
    }

    /** The download background of the game menu whose game has this id, or "". */
    public static String findSocialGameBackgroundImage(String gameId) {
        for (String type : store().getAll().keySet()) {
            for (FoundModule module : read(type)) {
                if (module.businessType != 1 || TextUtils.isEmpty(module.gamePackageName)) {
                    continue;
                }
                AppBean appBean = ApiManager.getGameApi().getAppCache(module.gamePackageName);
                if (appBean != null && TextUtils.equals(appBean.appId, gameId)) {
                    return module.backgroundImage;
                }
            }
        }
        return "";
    }
}
