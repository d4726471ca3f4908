/*
 * Extends AppBean with display and room fields for a play-together game and builds instances from
 * server JSON. getPlayTogetherAppBean copies named keys into both inherited and local fields,
 * using optString and optInt so absent keys yield empty strings or 0 instead of exceptions.
 * getAppBean unwraps an AllRoomInfo's UpApp, parses its info string as JSON and hands the object
 * to that parser.
 */
package com.uc108.mobile.gamecenter.bean;

import com.uc108.mobile.api.gamelibrary.bean.AllRoomInfo;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.api.gamelibrary.bean.UpApp;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayTogetherAppBean extends AppBean{
    public String imgList;
    public String title, appIcon, backgroundImg, appNameArea;
    public int minRuleHappyCoin;
    public String loadingImg;
    public String minVersionNo;
    private String roomType;
    private String tcyTagList;
    private int adaptiveScreen;
    private String openRoomNumberPeople;

    public String getGameName() {
        return gameName;
    }

    public String getImgList() {
        return imgList;
    }

    public int getMinRuleHappyCoin() {
        return minRuleHappyCoin;
    }

    public String getLoadingImg() {
        // Null becomes an empty string. The parser already stores an empty string when the key is
        // absent, so null shows up only on instances built with the no-arg constructor or through
        // the setter.
        return loadingImg == null ? "" : loadingImg;
    }

    public String getMinVersionNo() {
        return minVersionNo;
    }

    public int getAdaptiveScreen() {
        return adaptiveScreen;
    }

    public void setAdaptiveScreen(int adaptiveScreen) {
        this.adaptiveScreen = adaptiveScreen;
    }

    public String getOpenRoomNumberPeople() {
        return openRoomNumberPeople != null ? openRoomNumberPeople : "";
    }

    public void setOpenRoomNumberPeople(String openRoomNumberPeople) {
        this.openRoomNumberPeople = openRoomNumberPeople;
    }

    public void setImgList(String imgList) {
        this.imgList = imgList;
    }

    public void setMinRuleHappyCoin(int minRuleHappyCoin) {
        this.minRuleHappyCoin = minRuleHappyCoin;
    }

    public void setLoadingImg(String loadingImg) {
        this.loadingImg = loadingImg;
    }

    public void setMinVersionNo(String minVersionNo) {
        this.minVersionNo = minVersionNo;
    }

    /**
     * Returns null for a null object. Otherwise every listed field is assigned even when the JSON
     * lacks its key, so missing strings become empty and missing ints become 0.
     */
    public static PlayTogetherAppBean getPlayTogetherAppBean(JSONObject object){
        PlayTogetherAppBean app = null;
        if (object != null){
            app = new PlayTogetherAppBean();
            app.gamePackageName = object.optString("PackageName");
            app.gameVersion = object.optString("VersionNo");
            app.appId = object.optString("ID");
            app.gameAbbreviation = object.optString("APPCode");
            app.gameSize = object.optString("APPSize");
            app.gameName = object.optString("APPName");
            app.gameVersionCode = object.optString("VersionCode");
            app.appLastModifyDatetime = object.optString("upDateTime");
            app.tcyAppDownloadLink = object.optString("Download");
            app.title = object.optString("Title");
            app.appType = object.optInt("APPType");
            app.startNum = object.optInt("StartNum");
            app.overlook = object.optInt("Overlook");
            String iconList = object.optString("IconList", "");
            // Example: "a.png,b.png,c.png" yields c.png, and "a.png," yields a.png because split
            // drops trailing empty strings. An empty string splits to one empty element, so
            // appIcon becomes empty. Only a string made solely of commas splits to length 0 and
            // reaches the else branch.
            String[] icons = iconList.split(",");
            if (icons.length > 0){
                app.appIcon = icons[icons.length - 1];
            }else {
                app.appIcon = iconList;
            }
            app.backgroundImg = object.optString("BackgroundImg");
            app.sort = object.optInt("Sort");
            app.keyword = object.optString("Keyword", "");
            app.appCategory = object.optString("AppCategory");
            app.socialVersionList = object.optString("SocialVersionList");
            // Only the integer 1 counts as true; a missing key reads as 0 and gives false.
            app.isChangeTypeGame = object.optInt("IsOnlyApp") == 1;
            app.appNameArea = object.optString("AppNameArea", "");
            app.subAppName = object.optString("SubAppName", "");
            app.titleLog = object.optString("TitleLog", "");
            app.socialImg = object.optString("SocialImg", "");
            app.imgList = object.optString("ImgList", "");
            app.openRoomNumberPeople = object.optString("OpenRoomNumberPeople");
            app.minRuleHappyCoin = object.optInt("MinRuleHappyCoin");
            // A missing key stores an empty string, so an instance built here never hits the null
            // branch of getLoadingImg.
            app.loadingImg = object.optString("LodgingImg", "");
            app.minVersionNo = object.optString("MinVersionNo", "");
            app.tcyTagList = object.optString("TcyTagList", "");
            app.adaptiveScreen = object.optInt("AdaptiveScreen");
            app.roomType = object.optString("RoomType");
        }
        return app;
    }

    public String getTcyTagList() {
        return tcyTagList != null ? tcyTagList : "";
    }

    public void setTcyTagList(String tcyTagList) {
        this.tcyTagList = tcyTagList;
    }

    public String getRoomType() {
        return roomType != null ? roomType : "";
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }

    /**
     * Returns null when roomInfo or its UpApp is null, or when the info string throws
     * JSONException. The exception is printed and swallowed, so callers see only the null.
     */
    public static PlayTogetherAppBean getAppBean(AllRoomInfo roomInfo){
        PlayTogetherAppBean app = null;
        if(roomInfo != null){
            UpApp upApp = roomInfo.getUpApp();
            if(upApp != null){
                try {
                    JSONObject appObj = new JSONObject(upApp.getInfo());
                    app = PlayTogetherAppBean.getPlayTogetherAppBean(appObj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return app;
    }
}
