/*
 * Builds game entries in three ways: from server JSON, from the UpApp part of an open-room
 * response, or from a base AppBeanData. The entries then answer display and list-merging
 * questions. The JSON parsers read flat keys with optString and optInt, so an absent key becomes
 * an empty string or zero rather than an error. IconList is reduced to its last comma-separated
 * item. getAppBeanByUpAppInfo starts from a clone of the entry AppBeanManager already holds for
 * the package, so clone() must deep-copy the two mode info objects. The isNeedfilter methods
 * compare this entry with a map keyed by package name, and as a side effect they may clear
 * download state through DownloadStateManager.
 */
package com.uc108.mobile.gamecenter.bean;

import android.content.Context;
import android.text.TextUtils;

import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.api.hall.bean.AppBeanData;
import com.uc108.mobile.api.hall.bean.GameMode;
import com.uc108.mobile.gamecenter.manager.AppBeanManager;
import com.uc108.mobile.gamecenter.download.DownloadStateManager;
import com.uc108.mobile.gamecenter.util.PackageInstallUtil;
import com.talrodex.download.DownloadTask;

import java.io.Serializable;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppBean extends AppBeanData implements Serializable{

	private static final long serialVersionUID = -7613475937427802843L;

	/**
	 * These are the accepted appType values. isValidate rejects any other number, and isNeedfilter
	 * dispatches on these three and returns true for anything else.
	 */
	public static final int APP_TYPE_APK = 1;
	public static final int APP_TYPE_PLUGIN = 2;
	public static final int APP_TYPE_H5 = 3;

    /**
     * Callers set these directly. Neither the AppBeanData constructor nor the JSON parsers below
     * assign the two ids.
     */
    public int gameDialogId,gameSliverDialogId;

	public AppBean(){

	}

    /**
     * Copies the listed fields from the given data object. gamePlay, md5, h5Detail, the H5 game
     * URL and switch, and the classic and open-room info objects are not assigned here.
     */
    public AppBean(AppBeanData appBeanData){

        tcyAppDownloadLink = appBeanData.tcyAppDownloadLink;
        gamePackageName = appBeanData.gamePackageName;
        gameVersion = appBeanData.gameVersion;
        appId = appBeanData.appId;
        devId = appBeanData.devId;
        gameAbbreviation = appBeanData.gameAbbreviation;
        gameSize =appBeanData.gameSize;
        gameName =appBeanData.gameName;
        gameVersionCode = appBeanData.gameVersionCode;
        appLastModifyDatetime = appBeanData.appLastModifyDatetime;
        appDetail = appBeanData.appDetail;
        screenShots = appBeanData.screenShots;
        startNum = appBeanData.startNum;

        appType = appBeanData.appType;
        overlook = appBeanData.overlook;
        launchCount = appBeanData.launchCount;
        isSocialGame = appBeanData.isSocialGame;
        isChangeTypeGame = appBeanData.isChangeTypeGame;
        isOff = appBeanData.isOff;

        installedChannelPackage = appBeanData.installedChannelPackage;

        sort = appBeanData.sort;
        appCategory = appBeanData.appCategory;
        socialVersionList = appBeanData.socialVersionList;
        keyword = appBeanData.keyword;
        subAppName = appBeanData.subAppName;
        titleLog = appBeanData.titleLog;
        gameProperty = appBeanData.gameProperty;
        socialImg = appBeanData.socialImg;
        gameChannelId = appBeanData.gameChannelId;

        gameCenterUpdateTime = appBeanData.gameCenterUpdateTime;
    }

	/**
	 * Parses with the update time "0"; otherwise the same as the two-argument form.
	 */
	public static AppBean getAppBean(JSONObject jsonObject) {
		return getAppBean(jsonObject, "0");
	}

	/**
	 * Returns null only for a null object. Any other input yields a bean, because each opt call
	 * falls back to an empty string, zero or the given default when a key is missing.
	 */
	public static AppBean getAppBean(JSONObject jsonObject, String gameCenterUpdateTime) {
		if (null == jsonObject) {
			return null;
		}
		AppBean appBean = new AppBean();
        // Both info objects are created up front and passed to the setters even when the JSON has
        // no ClassicInfo or OpenRoomInfo section. In that case the bean carries unfilled ones.
        AppBeanData.ClassicInfo classicInfo = new ClassicInfo();
        AppBeanData.OpenRoomInfo openRoomInfo = new OpenRoomInfo();
		appBean.gamePlay = jsonObject.optString("GamePlay");
		appBean.gamePackageName = jsonObject.optString("PackageName");
		appBean.gameVersion = jsonObject.optString("VersionNo");
		appBean.appId = jsonObject.optString("ID");
		appBean.gameAbbreviation = jsonObject.optString("APPCode");
		appBean.gameSize = jsonObject.optString("APPSize");
        appBean.gameVersionCode = jsonObject.optString("VersionCode");
		appBean.appLastModifyDatetime = jsonObject.optString("upDateTime");
        appBean.devId = jsonObject.optString("DevId");
        appBean.tcyAppDownloadLink = jsonObject.optString("Download");
		appBean.gameName = jsonObject.optString("APPName");
		appBean.appType = jsonObject.optInt("APPType");
		appBean.startNum = jsonObject.optInt("StartNum");
		appBean.overlook = jsonObject.optInt("Overlook");
        appBean.sort = jsonObject.optInt("Sort");
        appBean.keyword = jsonObject.optString("Keyword","");
		appBean.appCategory = jsonObject.optString("AppCategory");
		appBean.socialVersionList = jsonObject.optString("SocialVersionList");
		// IsOnlyApp is stored as a boolean, and only the value 1 sets isChangeTypeGame.
		appBean.isChangeTypeGame = jsonObject.optInt("IsOnlyApp") == 1;
        appBean.subAppName = jsonObject.optString("SubAppName","");
        appBean.titleLog = jsonObject.optString("TitleLog","");
        appBean.gameProperty = jsonObject.optInt("GameType",0);
        appBean.socialImg = jsonObject.optString("SocialImg","");
        appBean.h5Detail = jsonObject.optString("H5AppDetialPageUrl","");
		appBean.md5 = jsonObject.optString("Md5");

		appBean.gameCenterUpdateTime = gameCenterUpdateTime;
		JSONObject classicInfoObj = jsonObject.optJSONObject("ClassicInfo");
		if(null!=classicInfoObj){
        classicInfo.title=classicInfoObj.optString("Title");
        classicInfo.tcyTagList=classicInfoObj.optString("TcyTagList");
        classicInfo.backgroundImg=classicInfoObj.optString("BackgroundImg");
        classicInfo.appNameArea=classicInfoObj.optString("AppNameArea");
        String classicAppIcon = classicInfoObj.optString("IconList","");
            // IconList is a comma-separated list, and only its last item becomes the icon:
            // "a.png,b.png" gives "b.png". An empty value gives "" because splitting "" yields one
            // empty item. The else branch runs only for a value made of commas alone, such as
            // ",,", where split drops every trailing empty item and returns an empty array.
            String[] classicSplitTmp = classicAppIcon.split(",");
            if(classicSplitTmp.length>0){
                classicInfo.appIcon = classicSplitTmp[classicSplitTmp.length-1];
            }else{
                classicInfo.appIcon = classicAppIcon;
            }
		}
		JSONObject openRoomInfoObj = jsonObject.optJSONObject("OpenRoomInfo");
		if(null!=openRoomInfoObj){
        openRoomInfo.title=openRoomInfoObj.optString("Title");
        openRoomInfo.tcyTagList=openRoomInfoObj.optString("TcyTagList");
        openRoomInfo.backgroundImg=openRoomInfoObj.optString("BackgroundImg");
        openRoomInfo.appNameArea=openRoomInfoObj.optString("AppNameArea");
            String roomAppIcon = openRoomInfoObj.optString("IconList","");
            // Same last-item rule as the classic icon list.
            String[] roomSplitTmp = roomAppIcon.split(",");
            if(roomSplitTmp.length>0){
                openRoomInfo.appIcon = roomSplitTmp[roomSplitTmp.length-1];
            }else{
                openRoomInfo.appIcon = roomAppIcon;
            }
        openRoomInfo.imgList=openRoomInfoObj.optString("ImgList");
        openRoomInfo.adaptiveScreen=openRoomInfoObj.optInt("AdaptiveScreen");
        openRoomInfo.openRoomNumberPeople=openRoomInfoObj.optString("OpenRoomNumberPeople");
        // The JSON key read here is spelled LodgingImg.
        openRoomInfo.loadingImg=openRoomInfoObj.optString("LodgingImg");
        openRoomInfo.minRuleHappyCoin=openRoomInfoObj.optInt("MinRuleHappyCoin");
		}
		appBean.setClassicInfo(classicInfo);
		appBean.setOpenRoomInfo(openRoomInfo);
        appBean.h5GameUrl = jsonObject.optString("H5GameUrl");  //h5游戏页面url
        appBean.isSupportH5Game = jsonObject.optBoolean("IsSupportH5Game");    //是否支持H5游戏切换开关

        return appBean;
	}

	/**
	 * 从所有开房信息中获取开房AppBean对象信息
	 */
	public static AppBean getAppBean(AllRoomInfo allRoomInfo) {
		// Returns null when the wrapper or its UpApp part is absent. It also returns null when
		// UpApp's info string is not valid JSON, since the exception is only printed.
		if (allRoomInfo == null) {
			return null;
		}
		UpApp upApp = allRoomInfo.getUpApp();
		if (upApp == null) {
			return null;
		}

		AppBean appBean = null;
		JSONObject upAppInfoJsonObject = null;
		try {
			// The info field holds the app description as a JSON string, which is parsed here. All
			// fields are then read from its top level.
			upAppInfoJsonObject = new JSONObject(upApp.getInfo());
			appBean = getAppBeanByUpAppInfo(upAppInfoJsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return appBean;
	}


    /**
     * 从开房信息的UpApp内容中获取开房AppBean对象信息
     */
    public static AppBean getAppBeanByUpAppInfo(JSONObject upAppInfoJsonObject) {
        if (upAppInfoJsonObject == null) {
            return null;
        }
        AppBean appBean;
        String packageName = upAppInfoJsonObject.optString("PackageName");
        //尝试从AppBeanManager里取得已有的参数，存在时以其副本为基础
        AppBean oldAppBeanInHall = AppBeanManager.getInstance().getAppBean(packageName);
        // When the hall already knows this package, the copy starts from its clone. Fields not
        // read below (gamePlay, the classic info, the H5 game URL and switch) then keep the hall's
        // values, and the assignments below leave the hall's own object unchanged.
        if(oldAppBeanInHall == null){
            appBean = new AppBean();
        }else{
            appBean = (AppBean) oldAppBeanInHall.clone();
        }

        // Every field below is overwritten even when its key is absent, so a missing key replaces
        // the hall's value with "" or 0.
        appBean.gamePackageName = upAppInfoJsonObject.optString("PackageName");
        appBean.gameVersion = upAppInfoJsonObject.optString("VersionNo");
        appBean.appId = upAppInfoJsonObject.optString("ID");
        appBean.devId = upAppInfoJsonObject.optString("DevId");
        appBean.gameAbbreviation = upAppInfoJsonObject.optString("APPCode");
        appBean.gameSize = upAppInfoJsonObject.optString("APPSize");
        appBean.gameVersionCode=upAppInfoJsonObject.optString("VersionCode");
        appBean.appLastModifyDatetime = upAppInfoJsonObject.optString("upDateTime");
        appBean.tcyAppDownloadLink = upAppInfoJsonObject.optString("Download");
        appBean.gameName = upAppInfoJsonObject.optString("APPName");
        appBean.appType = upAppInfoJsonObject.optInt("APPType");
        appBean.startNum = upAppInfoJsonObject.optInt("StartNum");
        appBean.overlook = upAppInfoJsonObject.optInt("Overlook");
        appBean.sort = upAppInfoJsonObject.optInt("Sort");
        appBean.keyword = upAppInfoJsonObject.optString("Keyword","");
        appBean.appCategory = upAppInfoJsonObject.optString("AppCategory");
        appBean.socialVersionList = upAppInfoJsonObject.optString("SocialVersionList");
        appBean.isChangeTypeGame = upAppInfoJsonObject.optInt("IsOnlyApp") == 1;
        appBean.subAppName = upAppInfoJsonObject.optString("SubAppName","");
        appBean.titleLog = upAppInfoJsonObject.optString("TitleLog","");
        appBean.gameProperty = upAppInfoJsonObject.optInt("GameType",0);
        appBean.socialImg = upAppInfoJsonObject.optString("SocialImg","");
        appBean.h5Detail = upAppInfoJsonObject.optString("H5AppDetialPageUrl","");
        appBean.md5 = upAppInfoJsonObject.optString("Md5");

        // The open-room display fields are read from the top level of the same object rather than
        // from a nested section. A new OpenRoomInfo replaces the cloned one.
        OpenRoomInfo openRoomInfo = new OpenRoomInfo();
        openRoomInfo.title=upAppInfoJsonObject.optString("Title");
        openRoomInfo.tcyTagList=upAppInfoJsonObject.optString("TcyTagList");
        openRoomInfo.backgroundImg=upAppInfoJsonObject.optString("BackgroundImg");
        openRoomInfo.appNameArea=upAppInfoJsonObject.optString("AppNameArea");
        String roomAppIcon = upAppInfoJsonObject.optString("IconList","");
        String[] roomSplitTmp = roomAppIcon.split(",");
        if(roomSplitTmp.length>0){
            openRoomInfo.appIcon = roomSplitTmp[roomSplitTmp.length-1];
        }else{
            openRoomInfo.appIcon = roomAppIcon;
        }
        openRoomInfo.imgList=upAppInfoJsonObject.optString("ImgList");
        openRoomInfo.adaptiveScreen=upAppInfoJsonObject.optInt("AdaptiveScreen");
        openRoomInfo.openRoomNumberPeople=upAppInfoJsonObject.optString("OpenRoomNumberPeople");
        openRoomInfo.loadingImg=upAppInfoJsonObject.optString("LodgingImg");
        openRoomInfo.minRuleHappyCoin=upAppInfoJsonObject.optInt("MinRuleHappyCoin");

        appBean.setOpenRoomInfo(openRoomInfo);
        appBean.setSupportOpenRoomMode();   //从所有开房信息获取的时候，所有游戏都是属于开房游戏

        return appBean;
    }


	/**
	 * A bean is valid when it is non-null, its appType is one of the three constants, and its
	 * package name is non-empty. Version and name are not checked.
	 */
	public static boolean isValidate(AppBean appBean) {
		if (appBean == null) {
			return false;
		}

		if (!(appBean.appType == APP_TYPE_APK || appBean.appType == APP_TYPE_PLUGIN || appBean.appType == APP_TYPE_H5)) {
			return false;
		}

		if (TextUtils.isEmpty(appBean.gamePackageName)) {
			return false;
		}

		return true;
	}

    /**
     * Dispatches on this entry's appType. Each helper looks the map up by gamePackageName, so the
     * map must be keyed by package name. A type outside the three constants returns true without
     * consulting the map.
     */
    public boolean isNeedfilter(Map<String, ? extends AppBean> map) {
        if (appType == AppBean.APP_TYPE_APK) {
            return isApkAppBeanNeedfilter(map);
        } else if (appType == AppBean.APP_TYPE_PLUGIN) {
            return isZipAppBeanNeedfilter(map);
        } else if (appType == AppBean.APP_TYPE_H5) {
            return isH5AppBeanNeedfilter(map);
        }
        return true;
    }

    /**
     * Returns true at once when the package is installed or its install state is 2, before the map
     * is read. Otherwise it returns false when the map lacks the package, or when the map's entry
     * is off while this one is not. In the remaining cases it returns true.
     */
    private boolean isApkAppBeanNeedfilter(Map<String, ? extends AppBean> map) {
        Context context = CtGlobalDataCenter.applicationContext;
        //apk类型，已安装或安装状态为2时直接保留
        boolean isInstalledOrDownloading = PackageInstallUtil.isInstalled(context, this) || (2 == PackageInstallUtil.getInstallState(context, this));
        if (isInstalledOrDownloading) {
            return true;
        }
        if (!map.containsKey(this.gamePackageName)) {
			return false;
		}
		// Reached only for packages that are neither installed nor in install state 2.
		if (map.get(this.gamePackageName).isOff && !this.isOff) {
			return false;
		}
		return true;
	}

	

	/**
	 * Returns false whenever the package is not in the map, and on the way it may clear the
	 * package's stored download state. There are only two true cases. The first is a map entry
	 * that is an APK and not off while this entry is off. The second is an H5 map entry, unless
	 * that entry is off while this one is not.
	 */
	private boolean isZipAppBeanNeedfilter(Map<String, ? extends AppBean> map) {
		Context context = CtGlobalDataCenter.applicationContext;

		if (!map.containsKey(this.gamePackageName)) { 								//如果不存在于map中,则只对下载状态进行判断
			if(PackageInstallUtil.getInstallState(context, this)==1){
				DownloadStateManager.getInstance().clearState(this.gamePackageName);
			}
			return false;
		}
		if(map.get(this.gamePackageName).appType == AppBean.APP_TYPE_APK){
			// The negation reads as: the map's entry is not off and this entry is off. For
			// example, map isOff false with this isOff true gives true, and every other
			// combination falls to the clearing branch.
			if(!(map.get(this.gamePackageName).isOff || !this.isOff)){
				return true;
			}else if(PackageInstallUtil.getInstallState(context, this)==1){
				DownloadStateManager.getInstance().clearState(this.gamePackageName);
			}

			return false;
		}else if(map.get(this.gamePackageName).appType == AppBean.APP_TYPE_H5){

			if(map.get(this.gamePackageName).isOff && !this.isOff ){
				// Here the state is cleared for any install state other than -1. The other
				// branches clear only at state 1.
				if(!(PackageInstallUtil.getInstallState(context, this) == -1)){
					DownloadStateManager.getInstance().clearState(this.gamePackageName);
				}
				return false;
			}else{
				return true;
			}
		}
		
		// Reached when the map's entry has any other type, including plugin. The result is false,
		// and state 1 is cleared as in the branches above.
		if(PackageInstallUtil.getInstallState(context, this)==1){
			DownloadStateManager.getInstance().clearState(this.gamePackageName);
		}
		return false;
	}

	/**
	 * True only when the map holds the package, its entry there is not off, and this entry is off.
	 * A package absent from the map gives false.
	 */
	private boolean isH5AppBeanNeedfilter(Map<String, ? extends AppBean> map) {
		return map.containsKey(this.gamePackageName) && !map.get(this.gamePackageName).isOff && this.isOff;
	}


    /**
     * Short form with four identifying fields. toLogString adds overlook and the off, social and
     * change-type flags.
     */
    @Override
    public String toString() {
        return "AppBean{" +
                "appType=" + appType +
                ", gamePackageName='" + gamePackageName + '\'' +
                ", gameVersion='" + gameVersion + '\'' +
                ", gameAbbreviation='" + gameAbbreviation + '\'' +
                '}';
    }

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

	/**
	 * Includes the sub-app suffix; see the two-argument form.
	 */
	public String getGameAreaName(GameMode gameMode) {
		return getGameAreaName(gameMode, true);
	}

	/**
	 * 获取当前游戏用于显示的游戏名称
	 * @param gameMode			当前玩法
	 * @return					当前区域的游戏名称
	 */
	public String getGameAreaName(GameMode gameMode, boolean needSubAppName) {
		// Returns "" for a null mode. Otherwise it falls back to getShowGameName when the mode's
		// appNameArea is empty, is not valid JSON, or matches no area.
		String retString = "";
		if(gameMode==null){
			return retString;
		}

		try {
			JSONArray appNames;
			String appNameArea;

			// Classic mode reads the classic info. Every other mode, open room included, reads the
			// open-room info.
			if (gameMode == GameMode.MODE_CLASSIC) {
				appNameArea = getClassicInfo().appNameArea;
			} else {
				appNameArea = getOpenRoomInfo().appNameArea;
			}

			if (TextUtils.isEmpty(appNameArea)) {
				return getShowGameName(gameMode, needSubAppName);
			}

			// appNameArea is expected to be a JSON array of objects with Area and AppName keys.
			// Any parse failure lands in the catch below.
			appNames = new JSONArray(appNameArea);
			String provinceSelect =  ApiManager.getProfileApi().getLastChoiceProvince();
			String citySelect =  ApiManager.getProfileApi().getLastChoiceCity();
			String areaSelect =  ApiManager.getProfileApi().getLastChoiceDistrict();

			String provinceLocation =  ApiManager.getProfileApi().getLastLocateProvince();
			String cityLocation =  ApiManager.getProfileApi().getLastLocateCity();
			String areaLocation =  ApiManager.getProfileApi().getLastLocateDistrict();

			StringBuilder provinceCityArea = new StringBuilder();
			StringBuilder provinceCity = new StringBuilder();
			String province = "";

			// The area the user chose takes precedence, and the located area is used only when no
			// province was chosen. The keys drop "省" from the province and "市" from the city. For
			// example, 江苏省, 苏州市, 姑苏区 give "江苏_苏州_姑苏区", "江苏_苏州" and "江苏".
			if (!TextUtils.isEmpty(provinceSelect)) {
				provinceCityArea.append(provinceSelect.replace("省",""));
				provinceCityArea.append("_");
				provinceCityArea.append(citySelect.replace("市",""));
				provinceCityArea.append("_");
				provinceCityArea.append(areaSelect);
				provinceCity.append(provinceSelect.replace("省",""));
				provinceCity.append("_");
				provinceCity.append(citySelect.replace("市",""));
				province = provinceSelect.replace("省","");

			}else if (!TextUtils.isEmpty(provinceLocation)) {
				provinceCityArea.append(provinceLocation.replace("省",""));
				provinceCityArea.append("_");
				provinceCityArea.append(cityLocation.replace("市",""));
				provinceCityArea.append("_");
				provinceCityArea.append(areaLocation);
				provinceCity.append(provinceLocation.replace("省",""));
				provinceCity.append("_");
				provinceCity.append(cityLocation.replace("市",""));
				province = provinceLocation.replace("省","");
			}
			// These flags rank the matches so that entry order does not matter: a full district
			// match beats a city match, which beats a province match. Within one rank the loop
			// does not stop, so the last matching entry wins.
			boolean isFindCityArea = false;
			boolean isFindCity = false;
			//循环遍历出相对应的名字
			for (int i = 0; i < appNames.length(); i++) {
				String area = appNames.getJSONObject(i).optString("Area");
				String name = appNames.getJSONObject(i).optString("AppName");

				// Entries with an empty Area are skipped. With no area chosen or located, all
				// three keys are "", so nothing can match.
				if (TextUtils.isEmpty(area)) {
					continue;
				}

				if (provinceCityArea.toString().equals(area)) {
					retString = name;
					isFindCityArea = true;
				} else if (provinceCity.toString().equals(area)) {
					if(!isFindCityArea){
						retString = name;
						isFindCity = true;
					}

				} else if (province.equals(area)) {
					if(!isFindCityArea &&
							!isFindCity){
						retString = name;
					}

				}
			}
			//如果未能获取到相对应的名称,则使用默认的游戏名称作为区域游戏名称
			if(TextUtils.isEmpty(retString)) {
				return getShowGameName(gameMode, needSubAppName);
			}else if(needSubAppName && !TextUtils.isEmpty(this.subAppName)){
				StringBuilder stringBuilder = new StringBuilder();
				stringBuilder.append(retString);
				stringBuilder.append(this.titleLog);
				stringBuilder.append(this.subAppName);
				return stringBuilder.toString();
			} else
			{
				return retString;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return getShowGameName(gameMode, needSubAppName);
		}
	}

	/**
	 * Returns "" when appNameArea is empty or is not a JSON array of objects. Unlike
	 * getGameAreaName, a null mode does not return early; it is treated as open room.
	 */
	public String getAllGameAreaName(GameMode gameMode) {
		JSONArray inputJsonArray;
		String appNameArea;

		if (gameMode == GameMode.MODE_CLASSIC) {
			appNameArea = getClassicInfo().appNameArea;
		} else {
			appNameArea = getOpenRoomInfo().appNameArea;
		}

		if (TextUtils.isEmpty(appNameArea)) {
			return "";
		}

		try {
			inputJsonArray = new JSONArray(appNameArea);

			//把所有区域名称用逗号连接起来
			StringBuilder stringBuilder = new StringBuilder();
			for (int i = 0; i < inputJsonArray.length(); i++) {
				stringBuilder.append(inputJsonArray.getJSONObject(i).optString("AppName"));
				// No comma follows the last item, so two entries named A and B give "A,B". An
				// entry without AppName still adds an empty item.
				if (i != inputJsonArray.length() - 1) {
					stringBuilder.append(",");
				}
			}

			return stringBuilder.toString();
		} catch (JSONException e) {
			e.printStackTrace();
			return "";
		}
	}

    /**
     * 返回AppBean属性中相对应的游戏名称
     */
	public String getShowGameName(GameMode gameMode) {
		return getShowGameName(gameMode, true);
	}

	/**
	 * Both branches take gameName, so the mode does not change the base name. The suffix rule is
	 * the same one getGameAreaName applies.
	 */
	public String getShowGameName(GameMode gameMode, boolean needSubAppName) {
		String retString;
		if (gameMode == GameMode.MODE_CLASSIC) {
			retString = gameName;
		} else {
			retString = gameName;
		}
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append(retString);
		if(needSubAppName && !TextUtils.isEmpty(this.subAppName)){
            stringBuilder.append(this.titleLog);
            stringBuilder.append(this.subAppName);
        }
		return stringBuilder.toString();
	}

    /**
     * Returns 0 when DownloadStateManager has no task for this package; otherwise the value comes
     * from the task.
     */
    public long getDownloadStartTime(){
        DownloadTask task = DownloadStateManager.getInstance().getDownloadTask(gamePackageName);
        if(task != null){
            return task.m();
        }
        return 0L;
    }

	@Override
	public Object clone() {
		AppBean appBean = new AppBean();
		try {
			appBean  = (AppBean) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		appBean.setClassicInfo((ClassicInfo) this.getClassicInfo().clone());
		appBean.setOpenRoomInfo((OpenRoomInfo) this.getOpenRoomInfo().clone());
		return appBean;
	}

}
