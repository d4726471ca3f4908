/*
 * Turns a server JSON array of module entries into FoundModule objects for one position type,
 * keeps only the business types it handles, and saves the kept list through ProfileDBManager. For
 * each entry it reads the common fields, adds corner icons for the "type_ops" position, and
 * restores click and corner state from the stored module with the same code and position. It then
 * keeps or drops the module by business type. Game entries also build an AppBeanData and replace
 * the hall's cached app as a side effect.
 */
package com.uc108.mobile.gamecenter.profilemodule.utils;

import com.uc108.ctimageloader.HallFrescoImageLoader;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.api.gamelibrary.bean.AppBeanData;
import com.uc108.mobile.api.profile.bean.FoundModule;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.gamecenter.profilemodule.db.ProfileDBManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Extending FoundModule lets the static method use FOUND_CODES and optCornerImg without
 * qualification.
 */
public class FoundModuleUtils extends FoundModule {

    /**
     * 根据JSON解析出发现模块对象
     * @param foundModuleJSON
     * @param positionType
     * @return
     */
    public static List<FoundModule> parseFoundModules(JSONArray foundModuleJSON, String positionType) {
        LogUtil.d("thmSetMyMeunData parseFoundModules JSON = " + foundModuleJSON.toString());
        List<FoundModule> foundModules = new ArrayList<>();//发现模块列表
        List<String> foundCode = Arrays.asList(FOUND_CODES);
        for (int i = 0; i < foundModuleJSON.length(); i++) {
            // Each entry is parsed in its own try block, so a malformed or null entry is logged
            // and skipped while the rest still parse.
            try {
                FoundModule module = new FoundModule();
                JSONObject moduleJSON = foundModuleJSON.optJSONObject(i);
                module.id = moduleJSON.optInt("ID");
                // A missing BusinessType becomes -1, which no branch below keeps, so such an entry
                // is dropped.
                module.businessType = moduleJSON.optInt("BusinessType", -1);
                module.menuCode = moduleJSON.optString("BusinessCode");
                module.menuName = moduleJSON.optString("BusinessName");
                module.iconUrl = moduleJSON.optString("Icon");
                module.pickOnIconUrl = moduleJSON.optString("PickOnIcon");

                //是否显示红点
                module.showRedPoint = moduleJSON.optInt("ShowRedDot");
                module.redDotStamp = moduleJSON.optLong("RedDotStamp");
                // ShowWay defaults to 1 when absent. Other missing numbers become 0 and missing
                // strings become empty.
                module.showWay = moduleJSON.optInt("ShowWay", 1);
                module.sort = moduleJSON.optInt("Sort");
                module.positionType = positionType;
                module.tagColor = moduleJSON.optString("TcyTagColor");
                // positionType must be non-null; only "type_ops" prefetches the icon and reads the
                // corner images and corner type.
                if (positionType.equals("type_ops")) {//运营位多了角标
                    HallFrescoImageLoader.prefetchImage(module.iconUrl);
                    JSONArray cornerArray = moduleJSON.optJSONArray("SuperscriptICon");
                    //未读角标图
                    module.cornerIconUncomplete = optCornerImg(0, cornerArray);
                    //已读角标图
                    module.cornerIconComplete = optCornerImg(1, cornerArray);
                    //角标类型
                    module.cornerType = moduleJSON.optInt("SuperscriptType");
                }

                // Stored state is read before updateFoundModules below writes this round's list,
                // so the last red-dot click stamp and corner flags carry over a refresh.
                FoundModule module1 = ProfileDBManager.getFoundModules(module.menuCode, positionType);
                if (module1 != null) {
                    module.redDotLastClickStamp = module1.redDotLastClickStamp;//从数据库数据恢复最近小红点值
                    module.cornerState = module1.cornerState;
                    module.cornerRedFlag = module1.cornerRedFlag;
                }

                if (module.businessType == 1) {//游戏跳转
                    // A game entry without AppDetail is dropped. With it, the rebuilt bean is
                    // marked social and replaces the hall cache before its package name, start
                    // count and background image are copied onto the module.
                    JSONObject appDetailJson = moduleJSON.optJSONObject("AppDetail");
                    if (appDetailJson != null) {
                        //直接生成AppBean替换掉旧的
                        AppBeanData appBean = AppBeanData.getAppBean(appDetailJson);
                        appBean.isSocialGame = true;
                        ApiManager.getHallApi().replaceAppCache(appBean);
                        module.gamePackageName = appBean.gamePackageName;
                        module.startNum = appBean.startNum;
                        module.backgroundImage = appDetailJson.optString("DownloadBackgroundImg");
                        foundModules.add(module);
                    }
                } else if (module.businessType == 2) {
                    //只有特定的code才能显示
                    if (foundCode.contains(module.menuCode)) {
                        // Type 2 is kept only when its BusinessCode appears in FOUND_CODES.
                        foundModules.add(module);
                    }
                } else if (module.businessType == 3) {//H5跳转
                    module.h5Url = moduleJSON.optString("URL");
                    foundModules.add(module);
                } else if (module.businessType == 4) {
                    // Types 4 and 5 both read TcyTagId and are kept unconditionally; type 3 keeps
                    // its URL instead.
                    module.tagId = moduleJSON.optInt("TcyTagId");
                    foundModules.add(module);
                } else if (module.businessType == 5) {
                    module.tagId = moduleJSON.optInt("TcyTagId");
                    foundModules.add(module);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The stored list is replaced with only the modules that passed the filters. The returned
        // list keeps the JSON order.
        ProfileDBManager.updateFoundModules(foundModules, positionType);

        return foundModules;
    }
}
