package com.ct108.sdk.core;

import java.util.HashMap;
import java.util.Map;

/** Identity of the running app and game, sent with account and payment requests. */
public class AppInfo {
    /** Ext-info keys that only the client itself reads; they are not sent to the servers. */
    private static final String[] CLIENT_FIELDS = {"ClientVersion", "ClientPackageName"};

    private String appId;
    private String gameAppID = "";
    private int gameId;
    private int groupId;
    /** "0" when the app has no promoter. */
    private String recommenderId = "0";
    private int packageType;
    private int payPlatformId;
    private String gameActivity = "";
    private Map<String, Object> extInfo = new HashMap<String, Object>();

    /** Android is OS 6 for the account servers. */
    public int getOsName() {
        return 6;
    }

    public Map<String, Object> getExtInfoWithoutClientFields() {
        Map<String, Object> map = new HashMap<String, Object>(extInfo);
        for (String key : CLIENT_FIELDS) {
            map.remove(key);
        }
        return map;
    }

    /** The game's ext info (values as given: text from a login's ext string). */
    @SuppressWarnings("rawtypes")
    public Map getExtInfo() { return extInfo; }
    @SuppressWarnings("unchecked")
    public void setExtInfo(Map extInfo) {
        this.extInfo = extInfo != null ? new HashMap<String, Object>(extInfo) : new HashMap<String, Object>();
    }
    public String getAppId() { return appId; }
    public void setAppId(String appId) { this.appId = appId; }
    public String getGameAppID() { return gameAppID; }
    public void setGameAppID(String gameAppID) { this.gameAppID = gameAppID; }
    public int getGameId() { return gameId; }
    public void setGameId(int gameId) { this.gameId = gameId; }
    public int getGroupId() { return groupId; }
    public void setGroupId(int groupId) { this.groupId = groupId; }
    public String getRecommenderId() { return recommenderId; }
    public void setRecommenderId(String recommenderId) { this.recommenderId = recommenderId; }
    public int getPackageType() { return packageType; }
    public void setPackageType(int packageType) { this.packageType = packageType; }
    public int getPayPlatformId() { return payPlatformId; }
    public void setPayPlatformId(int payPlatformId) { this.payPlatformId = payPlatformId; }
    public String getGameActivity() { return gameActivity; }
    public void setGameActivity(String gameActivity) { this.gameActivity = gameActivity; }
}
