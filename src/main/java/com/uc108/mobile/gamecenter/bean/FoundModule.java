/*
 * Builds menu entries from server JSON and stores them. parseFoundModules turns each array element
 * into a module, copies locally kept red-dot and corner state from the cached module with the same
 * code, keeps only entries of a known type, and hands the result to CacheManager under its source.
 * createContentValues flattens one module into named columns, and callers read the public fields
 * directly.
 */
package com.uc108.mobile.gamecenter.bean;

import android.content.ContentValues;

import com.uc108.mobile.gamecenter.cache.AccountStateManager;
import com.uc108.mobile.gamecenter.cache.ImageLoader;
import com.uc108.mobile.gamecenter.data.CacheManager;
import com.uc108.mobile.gamecenter.util.LogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FoundModule implements Serializable {
    public static final int TYPE_GAME = 1;
    public static final int TYPE_FUNCTION = 2;
    public static final int TYPE_H5 = 3;

    public static final int SHOW_WAY_STATIC = 1;
    public static final int SHOW_WAY_DYNAMIC = 2;

    public static final int CORNER_STATE_UNCOMPLETE = 0;
    public static final int CORNER_STATE_COMPLETE = 1;

    public static final String CODE_ZHANGHAOANQUAN = "Fzhaq";
    public static final String CODE_BENDIRENDOUZAIWAN = "Fbdrdzw";
    public static final String CODE_BENDIMINGXIN = "Fbdmx";
    public static final String CODE_TUIJIANHAOYOU = "Ftjhy";
    public static final String CODE_HAPPY_COIN = "Fhlb";
    /**
     * Same value as CODE_FUJINDEREN, so both names match the same entry.
     */
    public static final String CODE_NEARBY_FRAGMENT = "Ffjdr";
    public static final String CODE_FUJINDEREN = "Ffjdr";
    public static final String CODE_WEALTH_COLLECTION = "Fcfhj";
    public static final String CODE_SAOYISAO = "Fsys";
    public static final String CODE_WODELIBAO = "Hwdlb";
    public static final String CODE_TONGBAOCHONGZHI = "Ftbcz";
    public static final String CODE_ZHANGHAOSHENGJI = "Fzhsj";
    public static final String CODE_ZHANGHAOBANGDING = "Fzhbd";
    public static final String CODE_SHEZHI = "Fgnsz";
    public static final String CODE_DUIHUANSHANGCHENG = "Hdhsc";
    public static final String CODE_QIANDAO = "Hmrqd";
    public static final String CODE_FEEDBACK = "Fzxkf";

    /**
     * Whitelist for function-type entries; a function entry with any other code, CODE_WODELIBAO
     * included, is dropped while parsing.
     */
    private static final String[] FOUND_CODES = {
            CODE_FUJINDEREN,
            CODE_SAOYISAO,
            CODE_BENDIMINGXIN,
            CODE_TUIJIANHAOYOU,
            CODE_BENDIRENDOUZAIWAN,
            CODE_TONGBAOCHONGZHI,
            CODE_ZHANGHAOSHENGJI,
            CODE_ZHANGHAOBANGDING,
            CODE_SHEZHI,
            CODE_ZHANGHAOANQUAN,
            CODE_DUIHUANSHANGCHENG,
            CODE_QIANDAO,
            CODE_HAPPY_COIN,
            CODE_FEEDBACK,
            CODE_WEALTH_COLLECTION
    };

    public int type;
    public int showWay = SHOW_WAY_STATIC;
    public long startNum;
    /**
     * Never read from JSON; it survives a refresh only by being copied from the cached module.
     */
    public long redDotLastClickStamp;
    public long redDotStamp;
    public String code;
    public String gamePackageName;
    public String backgroundImage;
    public String h5Url;
    public String name;
    public String icon;
    public int sort;
    public String source;

    // for profile tag
    public String cornerIconUncomplete;
    public String cornerIconComplete;
    /**
     * Defaults to -1, outside both CORNER_STATE values (0 and 1); like cornerRedFlag it is set
     * only from the cache.
     */
    public int cornerState = -1;
    public int cornerType;
    public int cornerRedFlag = 1;

    /**
     * Each element is parsed inside its own try, so one that throws, such as a non-object entry
     * for which optJSONObject returns null, is printed and skipped while the loop goes on. The
     * filtered list is written to CacheManager with source before it is returned.
     */
    public static List<FoundModule> parseFoundModules(JSONArray json, String source) {
        LogUtil.debug("thmSetMyMeunData parseFoundModules JSON = " + json.toString());
        List<FoundModule> list = new ArrayList<FoundModule>();

        for (int i = 0; i < json.length(); i++) {
            try {
                FoundModule module = new FoundModule();
                JSONObject object = json.optJSONObject(i);
                // A missing BusinessType becomes -1, which matches none of the TYPE_ constants, so
                // the entry is dropped.
                module.type = object.optInt("BusinessType", -1);
                module.code = object.optString("BusinessCode");
                module.name = object.optString("BusinessName");
                module.icon = object.optString("Icon");
                module.redDotStamp = object.optLong("RedDotStamp");
                module.showWay = object.optInt("ShowWay", SHOW_WAY_STATIC);
                module.sort = object.optInt("Sort");
                module.source = source;
                // Image preloading and the corner fields apply only when source is "profile"; for
                // other sources the corner icons stay null.
                if (source.equals("profile")) {
                    ImageLoader.preloadImage(module.icon);
                    JSONArray iconArr = object.optJSONArray("SuperscriptICon");
                    module.cornerIconUncomplete = optCornerImg(CORNER_STATE_UNCOMPLETE, iconArr);
                    module.cornerIconComplete = optCornerImg(CORNER_STATE_COMPLETE, iconArr);
                    module.cornerType = object.optInt("SuperscriptType");
                }


                // Keeps user-side state (last red-dot click, corner state, red flag) across a
                // server refresh; a code with no cached module keeps the defaults.
                FoundModule oldModule = CacheManager.getInstance().getFoundModule(module.code);
                if (oldModule != null) {
                    module.redDotLastClickStamp = oldModule.redDotLastClickStamp;
                    module.cornerState = oldModule.cornerState;
                    module.cornerRedFlag = oldModule.cornerRedFlag;
                }

                LogUtil.debug("thmSetMyMeunData module name = " + module.name + "&type = " + module.type);
                // A game entry without "AppDetail" is skipped; otherwise its app is marked social
                // and saved through AccountStateManager during parsing.
                if (module.type == TYPE_GAME) {
                    JSONObject appDetailObj = object.optJSONObject("AppDetail");
                    if (appDetailObj == null) {
                        continue;
                    }
                    AppBean appBean = AppBean.getAppBean(appDetailObj);
                    appBean.isSocialGame = true;
                    AccountStateManager.getInstance().saveApp(appBean);
                    module.gamePackageName = appBean.gamePackageName;
                    module.startNum = appBean.getStartNum().intValue();
                    module.backgroundImage = appDetailObj.optString("DownloadBackgroundImg");
                    list.add(module);
                } else if (module.type == TYPE_FUNCTION) {
                    if (Arrays.asList(FOUND_CODES).contains(module.code)) {
                        list.add(module);
                    }

                } else if (module.type == TYPE_H5) {
                    module.h5Url = object.optString("URL");
                    list.add(module);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        CacheManager.getInstance().saveFoundModules(list, source);
        return list;
    }

    /**
     * Returns "" when the array is null, and org.json's optString also gives "" past the end; for
     * ["u0"], index 0 yields "u0" and index 1 yields "".
     */
    private static String optCornerImg(int index, JSONArray array) {
        String iconUrl = "";
        if (array != null) {
            iconUrl = array.optString(index);
        }

        return iconUrl;
    }

    /**
     * Column keys differ from some field names: h5Url goes to "url", gamePackageName to
     * "packagename", and the uncomplete and complete corner icons to "cornerIcon1" and
     * "cornerIcon2".
     */
    public ContentValues createContentValues() {
        ContentValues values = new ContentValues();
        values.put("code", code);
        values.put("type", type);
        values.put("name", name);
        values.put("icon", icon);
        values.put("url", h5Url);
        values.put("packagename", gamePackageName);
        values.put("start_num", startNum);
        values.put("background_image", backgroundImage);
        values.put("redDotStamp", redDotStamp);
        values.put("showWay", showWay);
        values.put("redDotLastClickStamp", redDotLastClickStamp);
        values.put("source", source);
        values.put("sort", sort);
        values.put("cornerRedFlag", cornerRedFlag);
        values.put("cornerIcon1", cornerIconUncomplete);
        values.put("cornerIcon2", cornerIconComplete);
        values.put("cornerType", cornerType);
        values.put("cornerState", cornerState);
        return values;
    }


    @Override
    public String toString() {
        return "foundModelTHM name = " + name + " &cornerState = " + cornerState + " &cornerType = " + cornerType +
                " &iconUncomplete = " + cornerIconUncomplete + " &iconComplete = " + cornerIconComplete;
    }
}
