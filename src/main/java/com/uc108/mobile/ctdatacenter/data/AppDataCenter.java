/*
 * Process-wide access point for app identity and device data. Most getters and setters forward to
 * the app info held by ProfileManager, so values set here are visible to any code reading that
 * profile, and the reverse also holds. Only the debug flag, the native app id and code, and the
 * HardInfo snapshot are stored on this object. The first getInstance call builds the instance,
 * which initialises UserUtils and reads device identifiers once.
 */
package com.uc108.mobile.ctdatacenter.data;

import com.ct108.sdk.profile.ProfileManager;
import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.gamecenter.commonutils.utils.HardwareUtil;
import com.uc108.gamecenter.commonutils.utils.JsonUtil;
import com.uc108.mobile.ctdatacenter.constant.CenterProtocalKey;
import com.uc108.mobile.ctdatacenter.constant.HardInfo;
import com.uc108.mobile.tcy.userlibrary.UserUtils;

import java.util.Map;

import org.json.JSONObject;

public class AppDataCenter {
    private boolean isDev;
	private HardInfo hardInfo;
	private static AppDataCenter mInstance;
	private String nativeAppId = "";
	private String nativeAppCode = "";

	/**
	 * UserUtils is initialised with CtGlobalDataCenter.applicationContext before the identifiers
	 * are read. Identifiers are read only here, so later changes are not seen unless setHardInfo
	 * replaces the snapshot.
	 */
	private AppDataCenter() {
		UserUtils.init(CtGlobalDataCenter.applicationContext);
		hardInfo = new HardInfo();

		hardInfo.setImei(HardwareUtil.getImei());
		hardInfo.setImsi(HardwareUtil.getImsi());
		hardInfo.setWifiID(HardwareUtil.getWifiId());

		hardInfo.setSystemId(HardwareUtil.getSystemId());
		hardInfo.setSimSerialNumber(HardwareUtil.getSimSerialNumber());
		hardInfo.setHardID(HardwareUtil.getHardID());
	}

	public String getNativeAppId() {
		return nativeAppId;
	}

	public void setNativeAppId(String nativeAppId) {
		this.nativeAppId = nativeAppId;
	}

	public String getNativeAppCode() {
		return nativeAppCode;
	}

	public void setNativeAppCode(String nativeAppCode) {
		this.nativeAppCode = nativeAppCode;
	}

	/**
	 * Creates the instance on the first call and returns that same instance on every later call.
	 */
	public static AppDataCenter getInstance() {
		if (mInstance == null) {
			mInstance = new AppDataCenter();
		}
		return mInstance;
	}

	public boolean isDebug() {
		return isDev;
	}

	public void setDebug(boolean b) {
		isDev = b;
	}

	public int getGameID() {
		return ProfileManager.getInstance().getAppInfo().getGameId();
	}

	public void setGameID(int gameId) {
		ProfileManager.getInstance().getAppInfo().setGameId(gameId);
	}

	public String getAppID() {
		return ProfileManager.getInstance().getAppInfo().getAppId();
	}

	public void setAppID(String appId) {
		ProfileManager.getInstance().getAppInfo().setAppId(appId);
	}

	public String getRecommenderID() {
		return ProfileManager.getInstance().getAppInfo().getRecommenderId();
	}

	public void setRecommenderID(String recommenderId) {
		ProfileManager.getInstance().getAppInfo().setRecommenderId(recommenderId);
	}

	/**
	 * Looked up through HardwareUtil on every call rather than cached.
	 */
	public String getUserIP() {
		return HardwareUtil.getIPAddress(ProfileManager.getInstance().getApplicationContext());
	}

	public int getGroupID() {
		return ProfileManager.getInstance().getAppInfo().getGroupId();
	}

	public void setGroupID(int groupId) {
		ProfileManager.getInstance().getAppInfo().setGroupId(groupId);
	}

	public Map getExtInfo() {
		return ProfileManager.getInstance().getAppInfo().getExtInfo();
	}

	/**
	 * JsonUtil converts the JSON to a Map, so getExtInfo returns that map rather than the object
	 * passed in.
	 */
	public void setExtInfo(JSONObject json) {
		ProfileManager.getInstance().getAppInfo().setExtInfo(JsonUtil.converToMap(json));
	}

	/**
	 * 获取游戏appid
	 */
	public String getGameAppID() {
		return ProfileManager.getInstance().getAppInfo().getGameAppID();
	}

	/**
	 * 来源游戏的appid
	 * 
	 * @return 扩展信息中的来源appid，没有时为空
	 */
	public String getFromAppID() {
		// Stays null when the ext-info map is absent or lacks "FromAppId". A present value is
		// returned through toString, so non-string values come back as text.
		String appId = null;
		Map map = ProfileManager.getInstance().getAppInfo().getExtInfo();
		if (map != null && map.containsKey(CenterProtocalKey.FROMAPPID)) {
			appId = map.get(CenterProtocalKey.FROMAPPID).toString();
		}
		return appId;
	}

	public HardInfo getHardInfo() {
		return hardInfo;
	}

	public void setHardInfo(HardInfo hardInfo) {
		this.hardInfo = hardInfo;
	}

}
