/*
 * Plain holder of the app and game fields reported with the client data: setters fill it, and
 * toJson turns it into a JSON object with capitalised keys. Numeric fields are always written, as
 * 0 when never set. String fields and the package type are left out when null, because putOpt
 * skips null values.
 */
package com.velvira.libdeviceinfo.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 当前应用（及其中运行的游戏）的信息，随请求头GsClientData上报
 */
public class AppInfo {
    private long appId;
    private String appCode;
    private String appVers;
    private long fromAppId;
    private String fromAppCode;
    private String fromAppVers;
    private PkgType pkgType;
    private int groupId;
    private long channelId;
    private String promotionCode;
    private String sGameId;
    private String gameId;
    private String gameCode;
    private String gameVers;
    private String roomNo;

    public void setAppId(long appId) {
        this.appId = appId;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setAppVers(String appVers) {
        this.appVers = appVers;
    }

    public void setFromAppId(long fromAppId) {
        this.fromAppId = fromAppId;
    }

    public void setFromAppCode(String fromAppCode) {
        this.fromAppCode = fromAppCode;
    }

    public void setFromAppVers(String fromAppVers) {
        this.fromAppVers = fromAppVers;
    }

    public void setPkgType(PkgType pkgType) {
        this.pkgType = pkgType;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setChannelId(long channelId) {
        this.channelId = channelId;
    }

    public void setPromotionCode(String promotionCode) {
        this.promotionCode = promotionCode;
    }

    public void setsGameId(String sGameId) {
        this.sGameId = sGameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setGameCode(String gameCode) {
        this.gameCode = gameCode;
    }

    public void setGameVers(String gameVers) {
        this.gameVers = gameVers;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    /**
     * Builds a new JSONObject on each call, so later setter calls do not change an object already
     * returned.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("AppId", appId);
        json.putOpt("AppCode", appCode);
        json.putOpt("AppVers", appVers);
        json.put("FromAppId", fromAppId);
        json.putOpt("FromAppCode", fromAppCode);
        json.putOpt("FromAppVers", fromAppVers);
        // The package type is sent by its constant name, for example TCYAPP, or omitted when
        // unset.
        json.putOpt("PkgType", pkgType == null ? null : pkgType.name());
        json.put("GroupId", groupId);
        json.put("ChannelId", channelId);
        json.putOpt("PromotionCode", promotionCode);
        json.putOpt("SGameId", sGameId);
        json.putOpt("GameId", gameId);
        json.putOpt("GameCode", gameCode);
        json.putOpt("GameVers", gameVers);
        json.putOpt("RoomNo", roomNo);
        return json;
    }
}
