/*
 * Builds an H5 game's launch URL and starts the activity that hosts it. startH5Game reads appid,
 * url, appcode, open_now and orientation from a params map and splits the URL at its first '?'. It
 * inserts common query parameters right after that '?': SDK version, device id, os, main code,
 * user id and access token. The mini-game path also adds the game id, game code and URL-encoded
 * JSON client data before the original query. A hall API flag decides which of the two activities
 * is started.
 */
package com.ct108.h5game;

import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.ct108.h5game.utils.Utils;
import com.ct108.plugin.AppProtocol;
import com.ct108.sdk.CT108SDKManager;
import com.ct108.sdk.profile.ProfileManager;
import com.tencent.smtt.sdk.QbSdk;
import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.channelsdk.CtChannelInfoSDK;
import com.uc108.mobile.tcy.userlibrary.UserUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description SDK H5游戏
 */

public class H5GameSdk {

    /**
     * Sent to the game as gamesdkvers.
     */
    private static final String SDK_VERSION = "1.1.1";
    private static H5GameSdk h5GameSdk;

    /**
     * Runs once, from the first getInstance call. Outside the hall app it starts X5 initialisation
     * early, and its callbacks do nothing.
     */
    private H5GameSdk() {
        if (Utils.isNotTcyApp()) {
            // X5初始化来加速第一次使用
            QbSdk.initX5Environment(CtGlobalDataCenter.applicationContext, new QbSdk.PreInitCallback() {
                @Override
                public void onViewInitFinished(boolean b) {

                }

                @Override
                public void onCoreInitFinished() {

                }
            });
        }
    }

    /**
     * Created lazily on first call and reused afterwards.
     */
    public static H5GameSdk getInstance() {
        return h5GameSdk != null ? h5GameSdk : (h5GameSdk = new H5GameSdk());
    }

    /**
     * 开启H5游戏
     */
    public void startH5Game(Map<String, Object> params) {
        // A missing or non-int appid leaves 0; a failed cast is caught only for this key.
        int gameId = 0;
        if (params.containsKey("appid")) {
            try {
                gameId = (int) params.get("appid");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String url = "";
        if (params.containsKey("url")) {
            url = (String) params.get("url");
        }
        String gameCode = "";
        if (params.containsKey("appcode")) {
            gameCode = (String) params.get("appcode");
        }
        boolean activeNow = false;
        if (params.containsKey("open_now")) {
            activeNow = (boolean) params.get("open_now");
        }
        int screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        if (params.containsKey("screen_orientation")) {
            screenOrientation = (int) params.get("screen_orientation");
        }

        // 在问号处拆分url
        int indexQuestion = url.indexOf("?");
        // A URL without '?', including an absent url, returns without launching anything.
        if (indexQuestion < 0) {
            return;
        }
        String start = url.substring(0, indexQuestion + 1);
        String end = url.substring(indexQuestion + 1);

        // 加上公用参数
        String coomonParama = getCommonParams(params);
        //重新拼接字符串
        String gameUrl = start + coomonParama;
        //是否需要在原生网页显示
        boolean h5GameIsNeedNativeWeb = ApiManager.getHallApi().getH5GameIsNeedNativeWeb();
        if (activeNow) {
            gameUrl = gameUrl + end;
            Intent intent;
            if (h5GameIsNeedNativeWeb) {
                intent = new Intent(CtGlobalDataCenter.applicationContext, H5GameNativeWebActivity.class);
            } else {
                intent = new Intent(CtGlobalDataCenter.applicationContext, H5GameActivity.class);
            }
            intent.putExtra("url", gameUrl);
            intent.putExtra("appid", gameId);
            intent.putExtra("appcode", gameCode);
            intent.putExtra("screen_orientation", screenOrientation);
            // Needed because the top context that starts the activity may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            CT108SDKManager.getInstance().getTopContext().startActivity(intent);
        } else {//启动小游戏
            // Example: appid 7 and appcode "g" give
            // "…&accesstoken=…&gameid=7&gamecode=g&GsClientData=<encoded json>&a=1".
            gameUrl = gameUrl + "gameid=" + gameId + "&gamecode=" + gameCode + "&GsClientData=" + getGsClientData(params) + "&" + end;
            Intent intent;
            if (h5GameIsNeedNativeWeb) {
                intent = new Intent(CtGlobalDataCenter.applicationContext, H5GameNativeWebActivity.class);
            } else {
                intent = new Intent(CtGlobalDataCenter.applicationContext, H5GameActivity.class);
            }
            intent.putExtra("url", gameUrl);
            intent.putExtra("appid", gameId);
            intent.putExtra("appcode", gameCode);
            intent.putExtra("screen_orientation", screenOrientation);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // In the hall app the hall is told the game id, as a string, before launch.
            if (Utils.isTcyApp()) {
                ApiManager.getHallApi().openNewGameInH5(Integer.toString(gameId));
            }
            CT108SDKManager.getInstance().getTopContext().startActivity(intent);
        }
    }

    /**
     * Appends the shared parameters in a fixed order, with os fixed at 1 and combopack at false,
     * ending with '&'.
     */
    private String getCommonParams(Map<String, Object> params) {
        StringBuffer stringBuffer = new StringBuffer("");
        stringBuffer.append("gamesdkvers=").append(getSdkVersion())
                .append("&imei=").append(UserUtils.getImei())
                .append("&os=").append(1)
                .append("&maincode=").append(getMainCode())
                .append("&combopack=").append(false)
                .append("&userid=").append(AppProtocol.getInstance().getUserId())
                .append("&accesstoken=").append(AppProtocol.getInstance().getAccessToken())
                .append("&");
        return stringBuffer.toString();
    }

    /**
     * Keys absent from params give null values, which JSONObject.put drops. The JSON is
     * URL-encoded as UTF-8 so it fits in one query value; if encoding fails, "" is returned.
     */
    private String getGsClientData(Map<String, Object> params) {
        String gsClientData = "";
        // 当前游戏id
        JSONObject json = new JSONObject();
        try {
            json.put("GameId", params.get("appid"));
            json.put("GameCode", params.get("appcode"));
            json.put("GameVers", params.get("appvers"));
            // 推荐游戏id
            json.put("RecomGameId", params.get("recome_appid"));
            json.put("RecomGameCode", params.get("recome_appcode"));
            json.put("RecomGameVers", params.get("recome_appvers"));
            json.put("GroupId", ProfileManager.getInstance().getAppInfo().getGroupId());
            // 渠道号
            json.put("Channel", CtChannelInfoSDK.getInstance().getTcyChannel());
            // 硬件信息
            json.put("HardId", UserUtils.getHardID());
            // 手机硬件信息
            json.put("MobileHardInfo", Utils.getMobileHardinfo());
            json.put("PkgType", Integer.toString(CT108SDKManager.getInstance().getAppInfo().getPackageType()));
            json.put("UnionMiniGameId", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            gsClientData = URLEncoder.encode(json.toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return gsClientData;
    }

    //获取Maincode
    private String getMainCode() {
        // Constant sent as maincode in every launch URL.
        return "tcyapp";
    }

    /**
     * 获取当前sdk版本号
     */
    public String getSdkVersion() {
        return SDK_VERSION;
    }
}
