/*
 * Models one game entry for the game library and builds it from server JSON. getAppBean reads a
 * full record, including its nested classic and open-room sections. getAppBeanByUpAppInfo instead
 * lays a flat room record over a clone of the cached bean for the same package. isNeedfilter
 * compares a bean with the entry of the same package name in a caller's map, branching on appType,
 * and may cancel that package's download as a side effect. getGameAreaName picks a regional
 * display name from the mode's appNameArea JSON using the profile's chosen or located region,
 * falling back to getShowGameName.
 */
package com.uc108.mobile.api.gamelibrary.bean;

import android.content.Context;
import android.text.TextUtils;

import com.ct108.download.CtDownloadManager;
import com.ct108.download.DownloadTask;
import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.mobile.api.apimanager.ApiManager;

import java.io.Serializable;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppBean extends AppBeanData implements Serializable{
    /**
     * Fixed serialization id; changing it makes previously serialized AppBean instances fail to
     * deserialize.
     */
    private static final long serialVersionUID = -7613475937427802843L;

    /**
     * appType codes read from the APPType key. isValidate accepts only these three, and
     * isNeedfilter branches on them and returns true for any other value.
     */
    public static final int APP_TYPE_APK = 1;
    public static final int APP_TYPE_PLUGIN = 2;
    public static final int APP_TYPE_H5 = 3;

    public int gameDialogId;
    public int gameSliverDialogId;

    public AppBean() {
    }

    /**
     * Assigns field by field from the source, so reference-typed values end up shared rather than
     * copied. Fields such as gamePlay, md5, h5GameUrl and the classic and open-room info are not
     * taken from the source.
     */
    public AppBean(AppBeanData appBeanData) {
        this.tcyAppDownloadLink = appBeanData.tcyAppDownloadLink;
        this.gamePackageName = appBeanData.gamePackageName;

        this.gameVersion = appBeanData.gameVersion;
        this.appId = appBeanData.appId;
        this.devId = appBeanData.devId;
        this.gameAbbreviation = appBeanData.gameAbbreviation;
        this.gameSize = appBeanData.gameSize;
        this.gameName = appBeanData.gameName;
        this.gameVersionCode = appBeanData.gameVersionCode;
        this.appLastModifyDatetime = appBeanData.appLastModifyDatetime;
        this.appDetail = appBeanData.appDetail;
        this.screenShots = appBeanData.screenShots;
        this.startNum = appBeanData.startNum;
        this.appType = appBeanData.appType;
        this.overlook = appBeanData.overlook;
        this.launchCount = appBeanData.launchCount;
        this.isSocialGame = appBeanData.isSocialGame;
        this.isChangeTypeGame = appBeanData.isChangeTypeGame;
        this.isOff = appBeanData.isOff;

        this.installedChannelPackage = appBeanData.installedChannelPackage;
        this.sort = appBeanData.sort;
        this.appCategory = appBeanData.appCategory;
        this.socialVersionList = appBeanData.socialVersionList;
        this.keyword = appBeanData.keyword;
        this.subAppName = appBeanData.subAppName;
        this.titleLog = appBeanData.titleLog;
        this.gameProperty = appBeanData.gameProperty;
        this.socialImg = appBeanData.socialImg;
        this.gameChannelId = appBeanData.gameChannelId;
        this.gameCenterUpdateTime = appBeanData.gameCenterUpdateTime;

    }

    public static AppBean getAppBean(JSONObject bl) {
        // Uses "0" as the game-center update time when the caller has none.
        return getAppBean(bl, "0");
    }

    /**
     * Returns null only for a null object. Otherwise optString, optInt and optBoolean give "", 0
     * or false (or the stated fallback) for missing keys, so a partial record still yields a bean
     * holding those defaults.
     */
    public static AppBean getAppBean(JSONObject bl, String updateTime) {
        if (bl == null) {
            return null;
        } else {

            AppBean app = new AppBean();
            // Both info objects are handed to the setters at the end even when their JSON sections
            // are absent, so clone and getGameAreaName, which dereference them, can be used on
            // beans built here.
            ClassicInfo classicInfo = new ClassicInfo();
            OpenRoomInfo openRoomInfo = new OpenRoomInfo();

            app.gamePlay = bl.optString("GamePlay");
            app.gamePackageName = bl.optString("PackageName");
            app.gameVersion = bl.optString("VersionNo");
            app.appId = bl.optString("ID");
            app.gameAbbreviation = bl.optString("APPCode");
            app.gameSize = bl.optString("APPSize");
            app.gameVersionCode = bl.optString("VersionCode");
            app.appLastModifyDatetime = bl.optString("upDateTime");
            app.devId = bl.optString("DevId");
            app.tcyAppDownloadLink = bl.optString("Download");
            app.gameName = bl.optString("APPName");
            app.appType = bl.optInt("APPType");
            app.startNum = bl.optInt("StartNum");
            app.overlook = bl.optInt("Overlook");
            app.sort = bl.optInt("Sort");
            app.keyword = bl.optString("Keyword", "");
            app.appCategory = bl.optString("AppCategory");
            app.socialVersionList = bl.optString("SocialVersionList");
            // Only the value 1 sets isChangeTypeGame; a missing key or any other number gives
            // false.
            app.isChangeTypeGame = bl.optInt("IsOnlyApp") == 1;
            app.subAppName = bl.optString("SubAppName", "");
            app.titleLog = bl.optString("TitleLog", "");
            app.gameProperty = bl.optInt("GameType", 0);
            app.socialImg = bl.optString("SocialImg", "");
            app.h5Detail = bl.optString("H5AppDetialPageUrl", "");
            app.md5 = bl.optString("Md5");
            app.developerInfo = bl.optString("DeveloperInfo");
            app.authorityInfo = bl.optString("AuthorityInfo");
            app.privacyInfo = bl.optString("PrivacyInfo");

            // Records the caller's updateTime rather than anything read from the JSON.
            app.gameCenterUpdateTime = updateTime;

            JSONObject object = bl.optJSONObject("ClassicInfo");
            if (object != null) {
                classicInfo.title = object.optString("Title");
                classicInfo.tcyTagList = object.optString("TcyTagList");
                classicInfo.backgroundImg = object.optString("BackgroundImg");
                classicInfo.appNameArea = object.optString("AppNameArea");
                classicInfo.adaptiveScreen = object.optInt("AdaptiveScreen");

                String appIconId = object.optString("IconList", "");
                // IconList is comma-separated and the last element wins. "a,b,c" gives "c"; "a,b,"
                // gives "b" because split drops trailing empty strings; "" gives "". The else
                // branch runs only when split returns no elements, as for ",", and then keeps the
                // raw string ",".
                String[] appIcon = appIconId.split(",");
                if (appIcon.length > 0) {
                    classicInfo.appIcon = appIcon[appIcon.length - 1];
                } else {
                    classicInfo.appIcon = appIconId;
                }
            }

            JSONObject openRoomNameObject = bl.optJSONObject("OpenRoomInfo");
            if (openRoomNameObject != null) {
                openRoomInfo.title = openRoomNameObject.optString("Title");
                openRoomInfo.tcyTagList = openRoomNameObject.optString("TcyTagList");
                openRoomInfo.backgroundImg = openRoomNameObject.optString("BackgroundImg");
                openRoomInfo.appNameArea = openRoomNameObject.optString("AppNameArea");


                String appIconId = openRoomNameObject.optString("IconList", "");
                // Same last-element rule as the classic IconList above.
                String[] appIcon = appIconId.split(",");
                if (appIcon.length > 0) {
                    openRoomInfo.appIcon = appIcon[appIcon.length - 1];
                } else {
                    openRoomInfo.appIcon = appIconId;
                }
                openRoomInfo.imgList = openRoomNameObject.optString("ImgList");
                openRoomInfo.adaptiveScreen = openRoomNameObject.optInt("AdaptiveScreen");
                openRoomInfo.openRoomNumberPeople = openRoomNameObject.optString("OpenRoomNumberPeople");
                openRoomInfo.loadingImg = openRoomNameObject.optString("LodgingImg");
                openRoomInfo.minRuleHappyCoin = openRoomNameObject.optInt("MinRuleHappyCoin");
            }
            app.setClassicInfo(classicInfo);
            app.setOpenRoomInfo(openRoomInfo);

            app.h5GameUrl = bl.optString("H5GameUrl");
            app.isSupportH5Game = bl.optBoolean("IsSupportH5Game");
            app.isTemplateGame = bl.optBoolean("IsTemplateGame");
            return app;
        }
    }

    /**
     * Returns null for a null info, for a null UpApp, or for an info string that is not valid
     * JSON; in that last case the JSONException is printed and swallowed.
     */
    public static AppBean getAppBean(AllRoomInfo info) {
        if (info == null) {
            return null;
        }
        UpApp upApp = info.getUpApp();
        if (upApp == null) {
            return null;
        }

        JSONObject object = null;
        AppBean app = null;
        try {
            object = new JSONObject(upApp.getInfo());
            app = getAppBeanByUpAppInfo(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return app;
    }

    /**
     * Starts from a clone of the cached bean for the record's PackageName, so fields this record
     * lacks keep their cached values and the cached object's own fields are not reassigned. With
     * no cache entry it starts from an empty bean. The fields listed below are always overwritten,
     * taking the optString and optInt defaults for missing keys.
     */
    public static AppBean getAppBeanByUpAppInfo(JSONObject object) {
        if (object == null) {
            return null;
        }

            String newPkgName = object.optString("PackageName");
            AppBean cacheAppBean = ApiManager.getGameApi().getAppCache(newPkgName);

            AppBean app = null;
            if (cacheAppBean == null) {
                app = new AppBean();
            } else {
                app = (AppBean) cacheAppBean.clone();
            }
            // Unlike getAppBean, this reads the open-room fields from the top level of the record,
            // not from a nested OpenRoomInfo object. A fresh OpenRoomInfo replaces the cloned one,
            // while the classic info stays as cloned.
            OpenRoomInfo openRoomInfo = new OpenRoomInfo();


            //更新该单款游戏数据
            app.gamePackageName = object.optString("PackageName");
            app.gameVersion = object.optString("VersionNo");
            app.appId = object.optString("ID");
            app.devId = object.optString("DevId");
            app.gameAbbreviation = object.optString("APPCode");
            app.gameSize = object.optString("APPSize");
            app.gameVersionCode = object.optString("VersionCode");
            app.appLastModifyDatetime = object.optString("upDateTime");
            app.tcyAppDownloadLink = object.optString("Download");
            app.gameName = object.optString("APPName");
            app.appType = object.optInt("APPType");
            app.startNum = object.optInt("StartNum");
            app.overlook = object.optInt("Overlook");
            app.sort = object.optInt("Sort");
            app.keyword = object.optString("Keyword", "");
            app.appCategory = object.optString("AppCategory");
            app.socialVersionList = object.optString("SocialVersionList");
            app.isChangeTypeGame = object.optInt("IsOnlyApp") == 1;
            app.subAppName = object.optString("SubAppName", "");
            app.titleLog = object.optString("TitleLog", "");
            app.gameProperty = object.optInt("GameType", 0);
            app.socialImg = object.optString("SocialImg", "");
            app.h5Detail = object.optString("H5AppDetialPageUrl", "");
            app.md5 = object.optString("Md5");

            openRoomInfo.title = object.optString("Title");
            openRoomInfo.tcyTagList = object.optString("TcyTagList");
            openRoomInfo.backgroundImg = object.optString("BackgroundImg");
            openRoomInfo.appNameArea = object.optString("AppNameArea");

            String appIconId = object.optString("IconList", "");
            String[] appIcon = appIconId.split(",");
            if (appIcon.length > 0) {
                openRoomInfo.appIcon = appIcon[appIcon.length - 1];
            } else {
                openRoomInfo.appIcon = appIconId;
            }

            openRoomInfo.imgList = object.optString("ImgList");
            openRoomInfo.adaptiveScreen = object.optInt("AdaptiveScreen");
            openRoomInfo.openRoomNumberPeople = object.optString("OpenRoomNumberPeople");
            openRoomInfo.loadingImg = object.optString("LodgingImg");
            openRoomInfo.minRuleHappyCoin = object.optInt("MinRuleHappyCoin");

            app.setOpenRoomInfo(openRoomInfo);
            app.setSupportOpenRoomMode();

            return app;
    }

    /**
     * True only when appType is one of the three codes and the package name is non-empty; for
     * example, appType 2 with package "" is rejected.
     */
    public static boolean isValidate(AppBean game) {
        if (game == null)
            return false;
        if (game.appType == AppBean.APP_TYPE_APK || game.appType == AppBean.APP_TYPE_PLUGIN
                || game.appType == AppBean.APP_TYPE_H5) {
            if (!TextUtils.isEmpty(game.gamePackageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each helper looks up the entry with this bean's package name in gameMap and compares its
     * isOff and type with this bean's. The PLUGIN branch can cancel a download while answering, so
     * calling this is not free of side effects.
     */
    public boolean isNeedfilter(Map<String, ? extends AppBean> gameMap) {
        if (appType == AppBean.APP_TYPE_APK) {//apk类型 （可能是安装好的插件游戏）    插件游戏需要优先显示
            return isApkAppBeanNeedfilter(gameMap);
        } else if (appType == AppBean.APP_TYPE_PLUGIN) {
            return isZipAppBeanNeedfilter(gameMap);
        } else if (appType == AppBean.APP_TYPE_H5) {
            return isH5AppBeanNeedfilter(gameMap);
        } else {
            return true;//未知的类型 过滤掉
        }
    }

    /**
     * Returns true at once when the package is installed as a plugin or its download type is 2.
     * Otherwise, with a map entry, it returns false only when that entry is off and this bean is
     * on (entry isOff=true and this isOff=false gives false; every other pair gives true). With no
     * entry it returns false.
     */
    private boolean isApkAppBeanNeedfilter(Map<String, ? extends AppBean> gameMap) {
        Context context = CtGlobalDataCenter.applicationContext;
        if (ApiManager.getGameApi().isPluginGameInstalled(gamePackageName)
                || ApiManager.getGameApi().getDownloadAppType(AppBean.this) == 2) {
            return true;
        } else if (gameMap.containsKey(gamePackageName)) {
            return (gameMap.get(gamePackageName).isOff && !isOff) ? false : true;
        } else {//APK列表中不包含APPBEAN列表中的apk，则需要过滤掉。
            //程序运行过程中，关闭了渠道服
            return false;
        }
    }

    /**
     * With a map entry of type APK, it returns false when the entry is off or this bean is on,
     * first cancelling a download whose type is 1; it returns true only when the entry is on and
     * this bean is off. With an H5 entry, it returns false when the entry is off and this bean is
     * on, cancelling any download whose type is not -1, and true otherwise. With no entry, or an
     * entry of another type, it falls through to cancel a type-1 download and return false.
     */
    private boolean isZipAppBeanNeedfilter(Map<String, ? extends AppBean> gameMap) {
        Context context = CtGlobalDataCenter.applicationContext;
        if (gameMap.containsKey(gamePackageName)) {//关闭了渠道服之前下载APPBEAN
            if (gameMap.get(gamePackageName).appType == AppBean.APP_TYPE_APK) {//修改APPTYPE了
                if (gameMap.get(gamePackageName).isOff || !isOff) {
                    if (ApiManager.getGameApi().getDownloadAppType(AppBean.this) == 1) {//先前的详情是插件游戏
                        ApiManager.getGameApi().cancelDownload(gamePackageName);
                    }
                    return false;//过滤apk
                }
                return true;
            } else if (gameMap.get(gamePackageName).appType == AppBean.APP_TYPE_H5) {
                if (gameMap.get(gamePackageName).isOff && !isOff) {
                    //h5版本关闭  则过滤显示PLUGIN版本
                    if (ApiManager.getGameApi().getDownloadAppType(AppBean.this) != -1) {//防止H5类型的游戏下载APK再关闭游戏
                        ApiManager.getGameApi().cancelDownload(gamePackageName);
                    }
                    return false;
                }
                return true;
            }
        }
        if (ApiManager.getGameApi().getDownloadAppType(AppBean.this) == 1) {
            ApiManager.getGameApi().cancelDownload(gamePackageName);
        }
        return false;
    }

    /**
     * True only when the map entry is on and this bean is off; no entry, or any other isOff pair,
     * gives false.
     */
    private boolean isH5AppBeanNeedfilter(Map<String, ? extends AppBean> gameMap) {
        //h5类型，同等isOff过滤，例如存在h5AppBean在列表中，isOff为false
        //但是这个gemeInfo为true，则需求在列表中过滤掉
        if (gameMap.containsKey(gamePackageName)) {
            return (!gameMap.get(gamePackageName).isOff && isOff) ? true : false;
        }
        return false;
    }

    @Override
    public String toString() {
        return "AppBean{" +
                "appType=" + appType +
                ", gamePackageName='" + gamePackageName + '\'' +
                ", gameVersion='" + gameVersion + '\'' +
                ", gameAbbreviation='" + gameAbbreviation + '\'' +
                '}';
    }

    /**
     * Adds overlook and the three boolean flags to what toString prints, for logging.
     */
    public String toLogString() {
        return "AppBean{" +
                "gamePackageName='" + gamePackageName + '\'' +
                ", gameVersion='" + gameVersion + '\'' +
                ", gameAbbreviation='" + gameAbbreviation + '\'' +
                ", appType=" + appType +
                ", overlook=" + overlook +
                ", isChangeTypeGame=" + isChangeTypeGame +
                ", isOff=" + isOff +
                ", isSocialGame=" + isSocialGame +
                '}';
    }

    public String getGameAreaName(GameMode mode) {
        // Defaults isFromOpenRoom to true, so the subtitle suffix is added whenever subAppName is
        // set.
        return getGameAreaName(mode, true);
    }

    /**
     * Returns "" for a null mode. MODE_CLASSIC reads the classic appNameArea and every other mode
     * reads the open-room one. An empty value, a value that is not a JSON array, or an element
     * that is not an object falls back to getShowGameName.
     */
    public String getGameAreaName(GameMode mode, boolean isFromOpenRoom) {
        if (mode == null) {
            return "";
        }
        String areaName = "";
        try {
            String namearea = "";

            if (mode == GameMode.MODE_CLASSIC) {
                namearea = getClassicInfo().appNameArea;
            } else {
                namearea = getOpenRoomInfo().appNameArea;
            }

            if (TextUtils.isEmpty(namearea)) {
                return getShowGameName(mode, isFromOpenRoom);
            }
            JSONArray array = new JSONArray(namearea);
            String lastChoiceProvince = ApiManager.getProfileApi().getLastChoiceProvince();
            String lastChoiceCity = ApiManager.getProfileApi().getLastChoiceCity();
            String lastChoiceDistrict = ApiManager.getProfileApi().getLastChoiceDistrict();
            String lastLocateProvince = ApiManager.getProfileApi().getLastLocateProvince();
            String lastLocateCity = ApiManager.getProfileApi().getLastLocateCity();
            String lastLocateDistrict = ApiManager.getProfileApi().getLastLocateDistrict();

            String provinceName = "";

            String exactCityName = "";
            String exactAreaName = "";
            String exactprovName = "";

            String cacheProName = "";

            String realProvince = "";

            // The user's chosen region takes precedence over the located one. When neither
            // province is set, all three keys stay "" and can never match, because entries with an
            // empty Area are skipped first.
            if (!TextUtils.isEmpty(lastChoiceProvince)) {
                // Strips 省 from the province and 市 from the city before building the keys. For
                // example, chosen 浙江省, 杭州市, 西湖区 give the exact key "浙江_杭州_西湖区", the city key
                // "浙江_杭州" and the province key "浙江".
                provinceName = lastChoiceProvince.replace("省", "");
                exactCityName = lastChoiceCity.replace("市", "");
                exactAreaName = lastChoiceDistrict;

                StringBuilder exactAreaSB = new StringBuilder();
                exactAreaSB.append(provinceName);
                exactAreaSB.append("_");
                exactAreaSB.append(exactCityName);
                exactAreaSB.append("_");
                exactAreaSB.append(exactAreaName);

                exactprovName = exactAreaSB.toString();

                StringBuilder cacheAreaSB = new StringBuilder();
                cacheAreaSB.append(provinceName);
                cacheAreaSB.append("_");
                cacheAreaSB.append(exactCityName);

                realProvince = provinceName;
                cacheProName = cacheAreaSB.toString();
            } else if (!TextUtils.isEmpty(lastLocateProvince)) {
                provinceName = lastLocateProvince.replace("省", "");
                exactCityName = lastLocateCity.replace("市", "");
                exactAreaName = lastLocateDistrict;

                StringBuilder exactAreaSB = new StringBuilder();
                exactAreaSB.append(provinceName);
                exactAreaSB.append("_");
                exactAreaSB.append(exactCityName);
                exactAreaSB.append("_");
                exactAreaSB.append(exactAreaName);

                exactprovName = exactAreaSB.toString();

                StringBuilder cacheAreaSB = new StringBuilder();
                cacheAreaSB.append(provinceName);
                cacheAreaSB.append("_");
                cacheAreaSB.append(exactCityName);
                realProvince = provinceName;
                cacheProName = cacheAreaSB.toString();
            }

            boolean hasInCity = false;
            boolean hasInArea = false;
            // Priority is exact key over city key over province key, whatever the array order.
            // Once an exact match sets hasInCity, city and province entries are ignored; once a
            // city match sets hasInArea, province entries are ignored. A later entry at the same
            // level overwrites an earlier one's name.
            for (int i = 0; i < array.length(); i++) {
                String areacode = array.getJSONObject(i).optString("Area");
                String gameName = array.getJSONObject(i).optString("AppName");
                if (TextUtils.isEmpty(areacode)) {
                    //默认名称
                } else if (exactprovName.equals(areacode)) {
                    //完全匹配
                    hasInCity = true;
                    areaName = gameName;
                } else if (cacheProName.equals(areacode)) {
                    if (!hasInCity) {
                        hasInArea = true;
                        areaName = gameName;
                    }
                } else if (realProvince.equals(areacode)) {
                    if (!hasInCity && !hasInArea) {
                        areaName = gameName;
                    }
                }
            }
            // With no matching area, areaName stays empty and the plain show name is used. A match
            // gets the same titleLog plus subAppName suffix as getShowGameName; for example, "A"
            // with titleLog "-" and subAppName "B" becomes "A-B".
            if (TextUtils.isEmpty(areaName)) {
                areaName = getShowGameName(mode, isFromOpenRoom);
            } else {
                StringBuilder sb = new StringBuilder();
                sb.append(areaName);
                if (isFromOpenRoom && !TextUtils.isEmpty(subAppName)) {
                    sb.append(titleLog);
                    sb.append(subAppName);
                }
                areaName = sb.toString();
            }
            return areaName;
        } catch (JSONException e) {
            // Malformed area JSON falls back to the plain show name.
            e.printStackTrace();
            areaName = getShowGameName(mode, isFromOpenRoom);
        }
        return areaName;
    }

    /**
     * Joins every AppName in array order with commas and ignores Area, so entries named A and B
     * give "A,B". An empty or malformed appNameArea yields "".
     */
    public String getAllGameAreaName(GameMode mode) {
        String namearea = "";
        if (mode == GameMode.MODE_CLASSIC) {
            namearea = getClassicInfo().appNameArea;
        } else {
            namearea = getOpenRoomInfo().appNameArea;
        }
        if (TextUtils.isEmpty(namearea)) {
            return "";
        }
        try {
            JSONArray array = new JSONArray(namearea);
            StringBuilder gameNameList = new StringBuilder();
            for (int i = 0; i < array.length(); i++) {
                String gameName = array.getJSONObject(i).optString("AppName");
                gameNameList.append(gameName);

                if (!(i == array.length() - 1)) {
                    gameNameList.append(",");
                }
            }
            return gameNameList.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取游戏的显示名称
     *
     * @return 带房间名的游戏名
     */
    public String getShowGameName(GameMode mode) {
        return getShowGameName(mode, true);
    }

    /**
     * Both branches read the same gameName field, so mode does not change the result. Only
     * isFromOpenRoom together with a non-empty subAppName adds titleLog and then subAppName.
     */
    public String getShowGameName(GameMode mode, boolean isFromOpenRoom) {
        String gameName = "";
        if (mode == GameMode.MODE_CLASSIC) {
            gameName = this.gameName;
        } else {
            gameName = this.gameName;
        }

        StringBuilder name = new StringBuilder();
        name.append(gameName);
        if (isFromOpenRoom && !TextUtils.isEmpty(subAppName)) {
            name.append(titleLog);
            name.append(subAppName);
        }
        return name.toString();
    }

    /**
     * Looks up the download task whose id is the package name, and returns 0 when there is none.
     */
    public long getDownloadStartTime() {
        DownloadTask task = CtDownloadManager.getInstance().findDownloadTaskById(gamePackageName);
        if (task != null) {
            return task.getStartTime();
        }
        return 0;
    }

    /**
     * Starts from a shallow copy via super.clone, then replaces the two info objects with their
     * own clones, so edits to the copy's classic or open-room info do not reach this bean; other
     * reference fields stay shared. Both getters are dereferenced without a null check, so both
     * must be set. If super.clone throws, the empty bean created first is returned carrying only
     * the two info copies.
     */
    @Override
    public Object clone() {
        AppBean tmpAppBean = new AppBean();
        try {
            tmpAppBean = (AppBean) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        tmpAppBean.setClassicInfo((ClassicInfo) getClassicInfo().clone());
        tmpAppBean.setOpenRoomInfo((OpenRoomInfo) getOpenRoomInfo().clone());
        return tmpAppBean;
    }

    /** The game's record in the local database, as the older user page attaches it. */
    private transient AppBean localApp;

    /**
     * localApp is transient, so Java serialization skips it and a deserialized bean starts with it
     * null.
     */
    public void setLocalApp(AppBean localApp) {
        this.localApp = localApp;
    }
}
