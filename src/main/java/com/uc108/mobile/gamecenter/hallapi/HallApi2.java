package com.uc108.mobile.gamecenter.hallapi;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.ct108.mobile.CtGGsdk;
import com.ct108.sdk.profile.ProfileManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cymevo.m.cthttp.RequestManager;
import com.cymevo.m.cthttp.listener.BaseListener;
import com.cymevo.m.cthttp.listener.JsonArrayListener;
import com.cymevo.m.cthttp.listener.JsonListener;
import com.cymevo.m.cthttp.request.JsonArrayRequest;
import com.cymevo.m.cthttp.request.JsonRequest;
import com.cymevo.m.cthttp.response.BaseResponse;
import com.cymevo.m.cthttp.response.SyncResponse;
import com.cymevo.m.ctthread.TaskBase;
import com.cymevo.m.ctthread.ThreadManager;
import com.uc108.ctimageloader.data.ImageData;
import com.uc108.ctimageloader.database.PortraitImageDataOperator;
import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.gamecenter.commonutils.utils.CollectionUtils;
import com.uc108.gamecenter.commonutils.utils.FileUtils;
import com.uc108.gamecenter.commonutils.utils.PackageUtilsInCommon;
import com.uc108.gamecenter.commonutils.utils.RequestUtils;
import com.uc108.gamecenter.commonutils.utils.Utils;
import com.uc108.hallcommonutils.utils.ChannelUtils;
import com.uc108.hallcommonutils.utils.HallRequestUtils;
import com.uc108.httpdnsmodule.AliHttpDNSUtils;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.api.friend.bean.Message;
import com.uc108.mobile.api.gamelibrary.bean.AllRoomInfo;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.api.gamelibrary.bean.GameMode;
import com.uc108.mobile.api.hall.bean.Share;
import com.uc108.mobile.api.profile.bean.FoundModule;
import com.uc108.mobile.api.profile.bean.UserGoods;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.basicexperience.BasicEventUtil;
import com.uc108.mobile.basicexperience.CommonData;
import com.uc108.mobile.basicexperience.EventType;
import com.uc108.mobile.databasemanager.CommonDaoSupportImpl;
import com.uc108.mobile.gamecenter.bean.Banner;
import com.uc108.mobile.gamecenter.bean.BillDetailList;
import com.uc108.mobile.gamecenter.bean.Comment;
import com.uc108.mobile.gamecenter.bean.GameGiftBean;
import com.uc108.mobile.gamecenter.bean.HotKeyword;
import com.uc108.mobile.gamecenter.bean.NewYearHuoDong;
import com.uc108.mobile.gamecenter.bean.News;
import com.uc108.mobile.gamecenter.bean.NewsArea;
import com.uc108.mobile.gamecenter.bean.NewsLetter;
import com.uc108.mobile.gamecenter.bean.PatchUpgradeResponse;
import com.uc108.mobile.gamecenter.bean.RecomFriend;
import com.uc108.mobile.gamecenter.bean.SpecialAppInfo;
import com.uc108.mobile.gamecenter.bean.SpecialBean;
import com.uc108.mobile.gamecenter.gamerecord.GameRecordManager;
import com.uc108.mobile.gamecenter.profilemodule.cache.MemberInfoManager;
import com.uc108.mobile.gamecenter.util.AppPreferences;
import com.uc108.mobile.gamecenter.util.DeviceUtils;
import com.uc108.mobile.gamecenter.util.TcyAppUpdateUtil;
import com.uc108.mobile.gamelibrary.bean.DownloadTimes;
import com.uc108.mobile.gamelibrary.bean.PowerDialogBean;
import com.uc108.mobile.gamelibrary.cache.GameCacheManager;
import com.uc108.mobile.gamelibrary.sp.GameLibraryConfigManager;
import com.uc108.mobile.gamelibrary.util.GameUtils;
import com.uc108.mobile.gamelibrary.util.HallBuildinGameManager;
import com.uc108.mobile.library.mcagent.BusinessUtils;
import com.uc108.mobile.tcy.userlibrary.UserUtils;

import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HallApi2 {

    /**
     * parseAdvertLists accepts only these three advert position ids. It sends their groups to
     * slots 0–2, 3–5 and 6–7 of the eight-list array, and getAllAdverts requests exactly these
     * three. AdvertListener routes an entry to that parser only when its AdvertPositionType equals
     * one of them.
     */
    public static final String AD_POSITION_FIRST = "10008";
    public static final String AD_POSITION_SECOND = "10009";
    public static final String AD_POSITION_THIRD = "10011";

    /**
     * This value is set once, when HallApi2 is first loaded. CtGlobalDataCenter.applicationContext
     * therefore has to be set before any member of this class is touched; a null context here
     * makes the static initializer throw and leaves the class unusable for the rest of the
     * process.
     */
    public static final String PACKAGE_NAME = CtGlobalDataCenter.applicationContext.getPackageName();
    private static final String SDK_VERSION = String.valueOf(Build.VERSION.SDK_INT);

    private static HallApi2 hallApi;

    private String[] defaultPortraits = {"Portrait/b1b01875-5dae-436f-8232-d422882c5542.jpg",
            "Portrait/c2c034d4-371a-42f5-adbc-4d3acd394847.jpg", "Portrait/2f6cc097-71f4-4731-a7f9-78bdd2f2b28e.jpg",
            "Portrait/9791a7c7-3f05-4f47-8a0b-4a13323f1181.jpg", "Portrait/e1be4f94-3bb6-4315-8693-a0ce310d531f.jpg",
            "Portrait/f7ecdeee-c25c-4205-9852-ca319b86154b.jpg", "Portrait/09b89935-0bcc-4965-9f8e-94dd4daecf12.jpg",
            "Portrait/e3244a51-d748-4db9-a2b4-3e657d8a625e.jpg", "Portrait/14962281-7e0d-4cd3-aaaa-c4ae5a3ca0c8.jpg",
            "Portrait/12e4cb70-78af-4e74-9472-0e18bf533b48.jpg", "Portrait/e4ac536b-90fa-4cda-880c-edeff39ed602.jpg",
            "Portrait/cf7c53a5-c066-418a-80dd-51ccdb577ff3.jpg", "Portrait/b87fc7a8-7d46-4db2-a397-7cbbcba66c60.jpg",
            "Portrait/66d37b50-e815-419a-925b-117f1d7768b5.jpg", "Portrait/2c9f839b-66b6-4d51-bc27-5c43a8a32c09.jpg",
            "Portrait/9c4a0a01-faf8-49af-ab2a-0c7ccdf35312.jpg", "Portrait/30741ad1-4952-4fb0-b7c1-8e28e2fdb899.jpg",
            "Portrait/a2b50549-accf-4a06-ae7b-1eb7ae813302.jpg", "Portrait/2eed9c40-6d9c-404c-8847-0a3b5840b3ca.jpg",
            "Portrait/c9fae859-a524-492e-9500-116816ce4f42.jpg", "Portrait/6eb915a5-cd4c-461d-af45-f766e17c828d.jpg",
            "Portrait/0082e37b-f2af-4f74-a17b-1f35cc56b80f.jpg", "Portrait/28ceb636-6fe4-4d6c-809c-f8791007530e.jpg"};

    private HallApi2() {

    }

    /**
     * Returns the one shared instance held by InstanceHolder. The JVM initializes that nested
     * class only on the first call here, under its class-initialization lock, so the instance is
     * created lazily and exactly once without explicit synchronization.
     */
    public static HallApi2 getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Holds the lazily created singleton; getInstance is its only reader.
     */
    private static class InstanceHolder {
        public static HallApi2 instance = new HallApi2();
    }

    public static final String ON_VALUE = "1";
    public static final String TWO_VALUE = "2";
    private static final int TYPE_ONE = 1;
    private static final int TYPE_TWO = 2;
    private static final int TYPE_THREE = 3;
    private static final int TYPE_FOUR = 4;
    private static final int TYPE_FIVE = 5;
    private static final int DEFAULT_RETRY_TIMES = 2;
    private static final String ZERO_STR = "0";
    private static final String ONE_STR = "1";
    private static final String MAIN_KEY = "main";
    public static final boolean ENABLED = true;

    /**
     * Asks the new-user recommendation service for recommendations and passes the raw reply to
     * emptyListener, whose parseResponse does the decoding. A given proName rides in a Province
     * header, URL-encoded as UTF-8 so non-ASCII text becomes percent escapes and a space becomes
     * "+". An empty or null name leaves the header out.
     */
    public void getNewUserRecommend(EmptyListener emptyListener, String proName) {
        Uri uri = Uri.parse(RequestUtils.getNewRecommend()).buildUpon()
                .appendEncodedPath("api/newuser/getrecommend").build();
        JsonRequest jsonRequest = new JsonRequest<>(uri.toString(),
                new JsonListener(emptyListener));
        Map<String, String> headers = HallRequestUtils.getHeaderMap();
        if(!TextUtils.isEmpty(proName))
        {
            try
            {
                // Every Java runtime must support the UTF-8 charset, so the catch below is not
                // expected to run; if it did, the header would simply be omitted.
                headers.put("Province",URLEncoder.encode(proName,"utf-8"));
            } catch (UnsupportedEncodingException e)
            {
                e.printStackTrace();
            }
        }
        jsonRequest.setRequestHeaders(headers);
        jsonRequest.setRequestMethod("GET");
        RequestManager.getInstance().sendAsyncRequest(jsonRequest);

    }
    /**
     * Reads the city_pnt_switch entry of the system-configuration service with filtertype=1 and
     * hands the reply untouched to the caller's EmptyListener.
     */
    public void getCityPntSwitch(EmptyListener emptyListener) {
        Uri uri = Uri.parse(RequestUtils.getAppSysConfig()).buildUpon()
                .appendEncodedPath("api/sysconfig/getjson")
                .appendQueryParameter("key", "city_pnt_switch")
                .appendQueryParameter("filtertype","1").build();
        JsonRequest jsonRequest = new JsonRequest<>(uri.toString(),
                new JsonListener(emptyListener));
        jsonRequest.setRequestHeaders(HallRequestUtils.getHeaderMap());
        jsonRequest.setRequestMethod("GET");
        RequestManager.getInstance().sendAsyncRequest(jsonRequest);
    }

    /**
     * 获取首页tab配置
     */
    public void getHomeTabIds(EmptyListener emptyListener) {
        // Uses the same configuration endpoint as getCityPntSwitch, but for the home_tab_ids key
        // and without the filtertype parameter.
        Uri uri = Uri.parse(RequestUtils.getAppSysConfig()).buildUpon()
                .appendEncodedPath("api/sysconfig/getjson")
                .appendQueryParameter("key", "home_tab_ids").build();
        JsonRequest jsonRequest = new JsonRequest<>(uri.toString(),
                new JsonListener(emptyListener));
        jsonRequest.setRequestHeaders(HallRequestUtils.getHeaderMap());
        jsonRequest.setRequestMethod("GET");
        RequestManager.getInstance().sendAsyncRequest(jsonRequest);
    }

    public void getRNDaySwitch(EmptyListener emptyListener) {
        // Configuration lookup for r_n_day_switch, scoped by businessCode=homerecommend and
        // filtertype=1. All three query values are fixed, so this call differs from the other
        // switch lookups only in its key and scope.
        Uri uri = Uri.parse(RequestUtils.getAppSysConfig()).buildUpon()
                .appendEncodedPath("api/sysconfig/getjson")
                .appendQueryParameter("key", "r_n_day_switch")
                .appendQueryParameter("businessCode", "homerecommend")
                .appendQueryParameter("filtertype","1")
                .build();
        JsonRequest jsonRequest = new JsonRequest<>(uri.toString(),
                new JsonListener(emptyListener));
        jsonRequest.setRequestHeaders(HallRequestUtils.getHeaderMap());
        jsonRequest.setRequestMethod("GET");
        RequestManager.getInstance().sendAsyncRequest(jsonRequest);
    }

    /**
     * Requests the current OAID certificate for this package, identifying the copy the client
     * holds by the MD5 of its text. The MD5 comes from preferences when one is stored. Otherwise
     * it is computed from the bundled deviceinfo.cert.pem asset on every call, because nothing in
     * this method writes it back.
     */
    public void getOaidCertificate(EmptyListener emptyListener){
        String oaidByCert = AppPreferences.getInstance().getOaidCertMd5Str();
        try {
            // If reading or hashing the asset throws, the exception is printed and the request
            // still goes out with whatever oaidByCert holds at that point.
            if (TextUtils.isEmpty(oaidByCert)) {
                oaidByCert = Utils.md5(FileUtils.readStrFromFile(
                        PackageUtilsInCommon.getAssetFile("deviceinfo.cert.pem", true)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Uri uri = Uri.parse(RequestUtils.getAppOAIDConfigUrl()).buildUpon()
                .appendEncodedPath("api/OAIDCertificate/GetCurrent")
                .appendQueryParameter("PackageName",CtGlobalDataCenter.applicationContext.getPackageName())
                .appendQueryParameter("OAID",oaidByCert).build();
        JsonRequest jsonRequest = new JsonRequest<>(uri.toString(),
                new JsonListener(emptyListener));
        jsonRequest.setRequestHeaders(HallRequestUtils.getHeaderMap());
        jsonRequest.setRequestMethod("GET");
        RequestManager.getInstance().sendAsyncRequest(jsonRequest);
    }

    /**
     * Fetches task 0 from the task service. A successful reply is only logged and errors are
     * dropped, so no caller learns the result.
     */
    public void getTask()
    {
        Uri uri = Uri.parse(HallRequestUtils.getAppTaskBaseUrl()).buildUpon()
                .appendEncodedPath("api/tcytask/v1/GetTask")
                .appendQueryParameter("TaskId", "0")
                .build();
        JsonRequest jsonRequest = new JsonRequest<>(uri.toString(),
                new JsonListener(new BaseListener.Listener() {
                    @Override
                    public void onSuccess(Object object, BaseResponse baseResponse) {
                        parseResponse((JSONObject) object, baseResponse);
                    }

                    public void parseResponse(JSONObject jsonObject, BaseResponse baseResponse) {
                        if (jsonObject != null) {
                            LogUtil.e(jsonObject.toString());
                        }
                    }

                    @Override
                    public void onError(int i, Exception e, BaseResponse baseResponse) {
                    }
                }));

        jsonRequest.setRequestHeaders(HallRequestUtils.getHeaderMap());
        jsonRequest.setRequestMethod("GET");
        RequestManager.getInstance().sendAsyncRequest(jsonRequest);
    }

    /**
     * 通用广告接口
     */
    public static void getCommonAdvert(final List<String> adPositionIds, final String params, final AdvertListener advertListener) {
        // Static advert fetch for any list of position ids, answered through AdvertListener. Each
        // id becomes an entry with ClientAdvertType 1 for 10003 and 60003 and 2 for every other
        // id; for example ["10003","10005"] yields types 1 and 2 in that order. An empty list
        // sends an empty AdvertPositionTypeList, while a null list throws from the for loop before
        // anything is sent.
        Uri uri = Uri.parse(HallRequestUtils.getAdvertiseUrl()).buildUpon()
                .appendEncodedPath("api/Advert/CommonAdvert")
                .build();

        JsonListener jsonListener = new JsonListener(advertListener);
        JsonRequest jsonRequest = new JsonRequest<>(uri.toString(), jsonListener);
        //构建Post请求的参数
        JSONObject postBody = new JSONObject();
        JSONArray advertPositionObj = new JSONArray();
        for (String adPositionId : adPositionIds) {
            JSONObject objAdvertPostion = new JSONObject();
            try {
                objAdvertPostion.put("AdvertPositionTypeId", adPositionId);
                //（1.大图广告图，2.小图广告图）

                if ("10003".equals(adPositionId) ||
                        "60003".equals(adPositionId))
                //大广告图，目前包含10003与60003
                {
                    objAdvertPostion.put("ClientAdvertType", 1);
                } else {
                    objAdvertPostion.put("ClientAdvertType", 2);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The entry is appended even when a put above failed, so a partially filled object can
            // still reach the body.
            advertPositionObj.put(objAdvertPostion);
        }
        try {
            postBody.put("AdvertPositionTypeList", advertPositionObj);
            // SdkAppCode carries the caller's params. getAllAdverts sends the same body shape with
            // SdkAppCode empty and only the three home positions.
            postBody.put("SdkAppCode", params);
            postBody.put("IsSplitTime", 1);//是否要按时间查询广告
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jsonRequest.setRequestData(postBody);
        jsonRequest.setRequestHeaders(getDefaultHeaders());
        jsonRequest.setRequestMethod("POST");
        RequestManager.getInstance().sendAsyncRequest(jsonRequest);
    }

    /**
     * 根据gameAbbreviation 获取游戏信息
     */
    public void getGameInfo(final String gameAbbreviation, final String gamePackageName,
                            final int appType, final GameInfoListener gameInfoListener,
                            String timeStamp) {
        // Posts appType, gameAbbreviation, gamePackageName and gameVersion to the v2 game-info
        // endpoint and answers through GameInfoListener.
        Uri uri = Uri.parse(HallRequestUtils.getBaseUrl()).buildUpon()
                .appendEncodedPath("api/AppV2/GetGameInfov2")
                .build();
        Map<String, Object> params = new HashMap<>();
        params.put("appType", appType);
        params.put("gameAbbreviation", gameAbbreviation);
        params.put("gamePackageName", gamePackageName);

        // The installed version is read from a throwaway AppBean that carries only the
        // abbreviation and appType 2, whatever appType the caller passed.
        AppBean appBean = new AppBean();
        appBean.gameAbbreviation = gameAbbreviation;
        appBean.appType = 2;
        String gameVersion = GameUtils.getGameVersionName(appBean);

        params.put("gameVersion", gameVersion);
        JSONObject jsonParams;
        try {
            // The map goes through Gson and back into org.json so the request layer gets a
            // JSONObject, and appType stays numeric. If the conversion throws, the body is null
            // and the request is sent anyway.
            String json = new Gson().toJson(params);
            jsonParams = new JSONObject(json);
        } catch (Exception e) {
            e.printStackTrace();
            jsonParams = null;
        }

        JsonListener jsonListener = new JsonListener(gameInfoListener);
        JsonRequest jsonRequest = new JsonRequest<>(uri.toString(), jsonListener);
        jsonRequest.setRequestData(jsonParams);
        //这里可以传入自定义标签，主要用来取消请求
        jsonRequest.tag = timeStamp;
        jsonRequest.setRequestHeaders(getDefaultHeaders());
        jsonRequest.setRequestMethod("POST");
        RequestManager.getInstance().sendAsyncRequest(jsonRequest);
    }

    /**
     * 获取游戏详情
     */
    public void getGameDetail(final AppBean appBean,
                              final GameDetailListener gameDetailListener,
                              String timeStamp) {
        // Sends the bean's identifiers and its installed version to getgameinfo;
        // GameDetailListener decodes the detailed reply. getGameVersionCode returns -1 when no
        // code is known, and that becomes an empty string: code 57 sends "57", while -1 sends "".
        String gameVersion = GameUtils.getGameVersionName(appBean);
        String gameVersionCode = GameUtils.getGameVersionCode(appBean) != -1 ?
                String.valueOf(GameUtils.getGameVersionCode(appBean)) : "";
        String gamePackageName = appBean.gamePackageName;
        String appId = appBean.appId;
        // Unlike getGameInfo, this method sends appType as a string inside the body.
        String appType = String.valueOf(appBean.appType);
        String gameAbbreviation = appBean.gameAbbreviation;

        Uri uri = Uri.parse(HallRequestUtils.getGameUrl()).buildUpon()
                .appendEncodedPath("api/AppV2/getgameinfo")
                .build();

        JSONObject postBody = new JSONObject();
        try {
            postBody.put("appId", appId);
            postBody.put("gameVersion", gameVersion);
            postBody.put("gameVersionCode", gameVersionCode);
            postBody.put("gamePackageName", gamePackageName);
            postBody.put("appType", appType);
            postBody.put("gameAbbreviation", gameAbbreviation);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonListener jsonListener = new JsonListener(gameDetailListener);
        JsonRequest jsonRequest = new JsonRequest<>(uri.toString(), jsonListener);
        jsonRequest.setRequestData(postBody);
        //这里可以传入自定义标签，主要用来取消请求
        jsonRequest.tag = timeStamp;
        jsonRequest.setRequestMethod("POST");
        jsonRequest.setRequestHeaders(getDefaultHeaders());
        RequestManager.getInstance().sendAsyncRequest(jsonRequest);

    }

    /**
     * 获取新手任务
     */
    public void receiveNewTask(ActivityTimeListener activityTimeListener) {
        // GET on the task service behind getChoujiangUrl. ActivityTimeListener extracts the
        // remaining seconds and the red-dot flag from the reply.
        Uri uri = Uri.parse(HallRequestUtils.getChoujiangUrl()).buildUpon()
                .appendEncodedPath("api/Task/ReceiveNewTask")
                .build();
        JsonListener jsonListener = new JsonListener(activityTimeListener);
        JsonRequest jsonRequest = new JsonRequest<>(uri.toString(), jsonListener);
        jsonRequest.setRequestMethod("GET");
        jsonRequest.setRequestHeaders(getDefaultHeaders());
        RequestManager.getInstance().sendAsyncRequest(jsonRequest);
    }

    /**
     * 应用内分页新闻
     */
    public void getAppNewsList(final NewsListListener newsListListener, String appNewsAreaId,
                               int page, int pageSize, String timeStamp) {
        // Paged news for one in-app news area, with page and pageSize sent as given: page 2 with
        // pageSize 20 adds page=2&pageSize=20. The reply is a bare JSON array, which is why this
        // uses a JsonArrayRequest and the array-based NewsListListener.
        Uri uri = Uri.parse(HallRequestUtils.getBaseUrl()).buildUpon()
                .appendEncodedPath("api/News/GetAppAreaNewsList")
                .appendQueryParameter("appNewsAreaId", appNewsAreaId)
                .appendQueryParameter("page", String.valueOf(page))
                .appendQueryParameter("pageSize", String.valueOf(pageSize))
                .build();
        LogUtil.e(uri.toString());
        JsonArrayListener jsonArrayListener = new JsonArrayListener(newsListListener);
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(uri.toString(),
                jsonArrayListener);
        jsonArrayRequest.setRequestMethod("GET");
        jsonArrayRequest.tag = timeStamp;
        jsonArrayRequest.setRequestHeaders(getDefaultHeaders());
        RequestManager.getInstance().sendAsyncRequest(jsonArrayRequest);

    }

    /**
     * 获取评论列表
     */
    public void getCommentList(CommentListListener commentListListener, int type,
                               String subjectID, int pageSize, int page, String timeStamp) {
        // Paged comment list for a subject, with type, subjectID, page and pageSize all in the
        // query. CommentListListener turns Data into Comment objects and reads Count.
        Uri uri = Uri.parse(HallRequestUtils.getCommentUrl()).buildUpon()
                .appendEncodedPath("api/pl/getlist")
                .appendQueryParameter("pageSize", String.valueOf(pageSize))
                .appendQueryParameter("page", String.valueOf(page))
                .appendQueryParameter("type", String.valueOf(type))
                .appendQueryParameter("subjectID", subjectID)
                .build();
        LogUtil.e(uri.toString());
        JsonListener jsonListener = new JsonListener(commentListListener);
        JsonRequest jsonRequest = new JsonRequest<>(uri.toString(), jsonListener);
        jsonRequest.setRequestMethod("GET");
        jsonRequest.setRequestHeaders(getDefaultHeaders());
        jsonRequest.tag = timeStamp;
        RequestManager.getInstance().sendAsyncRequest(jsonRequest);
    }

    /**
     * Fetches the default comment text; DefaultCommentListener passes its Comment field on.
     */
    public void getDefaultComment(DefaultCommentListener defCommentListener, String timeStamp) {
        Uri uri = Uri.parse(HallRequestUtils.getCommentUrl()).buildUpon()
                .appendEncodedPath("api/pl/GetDefaultComment")
                .build();
        JsonListener jsonListener = new JsonListener(defCommentListener);
        JsonRequest jsonRequest = new JsonRequest<>(uri.toString(), jsonListener);
        jsonRequest.setRequestMethod("GET");
        jsonRequest.tag = timeStamp;
        jsonRequest.setRequestHeaders(getDefaultHeaders());
        RequestManager.getInstance().sendAsyncRequest(jsonRequest);
    }

    /**
     * Convenience overload that passes an empty newsType, so the two-argument form leaves the
     * newsType parameter out.
     */
    public static String getNewsInfoUrl(String newsId) {
        return getNewsInfoUrl(newsId, "");
    }

    /**
     * Builds a news page address without sending anything. A null or empty newsType leaves out the
     * newsType parameter: newsId "123" with "" gives home/NewsInfo?newsID=123, and with "2" gives
     * ?newsID=123&newsType=2 on the same path.
     */
    public static String getNewsInfoUrl(String newsId, String newsType) {
        if (TextUtils.isEmpty(newsType)) {
            return Uri.parse(HallRequestUtils.getBaseUrl()).buildUpon()
                    .appendEncodedPath("home/NewsInfo")
                    .appendQueryParameter("newsID", newsId)
                    .build().toString();
        } else {
            return Uri.parse(HallRequestUtils.getBaseUrl()).buildUpon()
                    .appendEncodedPath("home/NewsInfo")
                    .appendQueryParameter("newsID", newsId)
                    .appendQueryParameter("newsType", newsType)
                    .build().toString();
        }
    }

    /**
     * 检测游戏是否有更新
     */
    public JSONObject checkAppUpdate(AppBean appBean) {
        // Asks the version service whether a game has an update and returns the reply object
        // directly rather than through a listener; it is the only request method here that uses
        // sendSyncRequest. The os parameter is fixed at 1, and the channel and engine version come
        // from ChannelUtils and BusinessUtils. The result is null when the response or its content
        // is missing or is not a JSON object, because the resulting exception is caught below.
        Uri uri = Uri.parse(HallRequestUtils.getCheckUpdateAppUrl()).buildUpon()
                .appendEncodedPath("api/Version/CheckUpdate")
                .appendQueryParameter("gamecode", appBean.gameAbbreviation)
                .appendQueryParameter("version", GameUtils.getGameVersionName(appBean))
                .appendQueryParameter("os", String.valueOf(1))
                .appendQueryParameter("channelId", ChannelUtils.getTcyChannel())
                .appendQueryParameter("soVersion", BusinessUtils.getEngineVersion())
                .appendQueryParameter("AppID", appBean.appId)
                .build();
        LogUtil.e(uri.toString());
        // This listener has no target; the result is taken from the SyncResponse instead.
        JsonRequest jsonRequest = new JsonRequest<>(uri.toString(),
                new JsonListener());
        jsonRequest.setRequestHeaders(getDefaultHeaders());
        SyncResponse syncResponse = RequestManager.getInstance().sendSyncRequest(jsonRequest);
        JSONObject jsonResponse = null;
        try {
            jsonResponse = new JSONObject(syncResponse.getBaseResponse().getResponseContent());
            LogUtil.e(jsonResponse.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonResponse;
    }

    /**
     * 获取下载排行榜
     */
    public void getDownloadTopList(int page, int pageSize,
                                   DownloadTopListener downloadTopListener,
                                   String timeStamp) {
        // Paged download ranking. DownloadTopListener collapses the returned APPCode values into
        // one comma-separated string.
        Uri.Builder builder = Uri.parse(HallRequestUtils.getDownloadtopUrl()).buildUpon()
                .appendEncodedPath("api/DownloadTop/GetList")
                .appendQueryParameter("page", String.valueOf(page))
                .appendQueryParameter("pageSize", String.valueOf(pageSize));
        JsonListener jsonListener = new JsonListener(downloadTopListener);
        JsonRequest jsonRequest = new JsonRequest<>(builder.toString(), jsonListener);
        jsonRequest.tag = timeStamp;
        jsonRequest.setRequestMethod("GET");
        jsonRequest.setRequestHeaders(getDefaultHeaders());
        RequestManager.getInstance().sendAsyncRequest(jsonRequest);

    }


    /**
     * 域名转ip
     */
    public String resolveHostToIp(String domainUrl) {
        // Rewrites a URL so it addresses the IP resolved by the HTTP DNS helper instead of its
        // host name. Any failure returns the input unchanged, whether a malformed URL or a null
        // IP, which makes replaceFirst throw.
        try {
            URL realUrl = new URL(domainUrl);
            String ip = AliHttpDNSUtils.getIpByHostCT(realUrl.getHost());
            // replaceFirst treats the host as a regular expression, so each dot in it matches any
            // character. The host right after the scheme is the first match and is the part
            // replaced.
            return domainUrl.replaceFirst(realUrl.getHost(), ip);
        } catch (Exception e) {
            e.printStackTrace();
            return domainUrl;
        }
    }

    /**
     * 获取首页列表
     */
    public void getFirstScreen(FirstScreenListener firstScreenListener,
                               final Activity activity, String timeStamp) {
        // Builds the home-screen request on a ThreadManager task because it scans installed games
        // first. Installed classic and open-room games, plus built-in APK games that are not
        // installed, are merged into one list keyed by package name and posted as AppList.
        // FirstScreenListener decodes the reply and moves its own parsing onto another task.
        TaskBase task = new TaskBase() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<>();
                Map<String, AppBean> mapAppBeans = new HashMap<>();
                List<AppBean> installedAppsTemp = new ArrayList<>();
                //采集本地安装游戏包
                installedAppsTemp.addAll(GameUtils.getInstalledGames(activity, false,
                        false, GameMode.MODE_CLASSIC));
                installedAppsTemp.addAll(GameUtils.getInstalledGames(activity, false,
                        false, GameMode.MODE_OPEN_ROOM));
                //加入未安装的内置APK游戏
                if (CollectionUtils.isNotEmpty(HallBuildinGameManager.getInstance().getBuildinAppBeans())) {
                    for (AppBean buildinAppBean : HallBuildinGameManager.getInstance().getBuildinAppBeans()) {
                        //APK游戏，已安装的不添加，后面会添加真实游戏包appBean
                        if (buildinAppBean != null && buildinAppBean.appType == 1
                                && !GameUtils.isApkGameInstalled(buildinAppBean.gamePackageName)) {
                            mapAppBeans.put(buildinAppBean.gamePackageName, buildinAppBean);
                        }
                    }
                }
                // Installed games are put after built-in ones, so an installed bean replaces any
                // built-in bean with the same package. For example, built-in p (not installed),
                // installed q and q again from the open-room scan yield two entries, p and q.
                for (AppBean app : installedAppsTemp) {
                    if (app != null) {
                        mapAppBeans.put(app.gamePackageName, app);
                    }
                }
                // HashMap values have no defined order, so the AppList order can differ between
                // calls for the same set of games.
                List<AppBean> listInstalledApps = new ArrayList<>(mapAppBeans.values());
                try {
                    JSONObject postBody = new JSONObject();
                    JSONArray appListArray = new JSONArray();
                    for (AppBean app : listInstalledApps) {
                        if (app == null)
                            continue;
                        JSONObject oneobject = new JSONObject();
                        oneobject.put("appId", app.appId);
                        oneobject.put("gameName", app.gameName);
                        oneobject.put("gameAbbreviation", app.gameAbbreviation);
                        oneobject.put("appType", app.appType);
                        appListArray.put(oneobject);
                    }
                    params.put("AppList", appListArray);
                    postBody.put("UpDate", "");
                    postBody.put("AppList", appListArray);
                    // UpDate is always sent empty, while RecommendTime is the stored
                    // recom_game_time from the game-library config.
                    postBody.put("RecommendTime", GameLibraryConfigManager.getInstance().getStringValue("recom_game_time"));

                    Uri.Builder builder = Uri.parse(HallRequestUtils.getAppRecommendUrl()).buildUpon()
                            .appendEncodedPath("api/AppHome/FirstScreen");
                    JsonListener jsonListener = new JsonListener(firstScreenListener);
                    JsonRequest jsonRequest = new JsonRequest<>(builder.toString(), jsonListener);
                    jsonRequest.setRequestData(postBody);
                    jsonRequest.setRequestMethod("POST");
                    // tcyPromoter is added only when a non-empty ditui_channel_id is stored;
                    // getFirstScreenByTag sends no such header.
                    Map<String, String> headers = HallApi2.getDefaultHeaders();
                    String promoterId = AppPreferences.getInstance().getStringOrDefault("ditui_channel_id", "");
                    if (!TextUtils.isEmpty(promoterId)) {
                        headers.put("tcyPromoter", promoterId);
                    }
                    jsonRequest.setRequestHeaders(headers);
                    jsonRequest.tag = timeStamp;
                    // The request is given priority 3; RequestManager decides how that value is
                    // ranked.
                    jsonRequest.setPriority(3);
                    RequestManager.getInstance().sendAsyncRequest(jsonRequest);
                } catch (JSONException e) {
                    LogUtil.e(e);
                    e.printStackTrace();
                }
            }
        };
        ThreadManager.getInstance().addTask(task);
    }

    /**
     * 按标签获取首页列表
     */
    public void getFirstScreenByTag(final EmptyListener firstScreenListener,
                                   final Activity activity,
                                   final List<Integer> tagIds, final List<Integer> addTailIds)
    {
        // Collects installed games and builds AppList exactly as getFirstScreen does, then posts
        // to the by-tag endpoint with three extra fields. RecommendNumber is always "0", and
        // ExceptTagIds and AddTailAppIdIds are copied from the two integer lists. The raw reply
        // goes to the caller's EmptyListener, and unlike getFirstScreen no tag or promoter header
        // is set.
        TaskBase task = new TaskBase() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<>();
                Map<String, AppBean> mapAppBeans = new HashMap<>();
                List<AppBean> installedAppsTemp = new ArrayList<>();
                //采集本地安装游戏包
                installedAppsTemp.addAll(GameUtils.getInstalledGames(activity, false,
                        false, GameMode.MODE_CLASSIC));
                installedAppsTemp.addAll(GameUtils.getInstalledGames(activity, false,
                        false, GameMode.MODE_OPEN_ROOM));
                //加入未安装的内置APK游戏
                if (CollectionUtils.isNotEmpty(HallBuildinGameManager.getInstance().getBuildinAppBeans())) {
                    for (AppBean buildinAppBean : HallBuildinGameManager.getInstance().getBuildinAppBeans()) {
                        //APK游戏，已安装的不添加，后面会添加真实游戏包appBean
                        if (buildinAppBean != null && buildinAppBean.appType == 1
                                && !GameUtils.isApkGameInstalled(buildinAppBean.gamePackageName)) {
                            mapAppBeans.put(buildinAppBean.gamePackageName, buildinAppBean);
                        }
                    }
                }
                for (AppBean app : installedAppsTemp) {
                    if (app != null) {
                        mapAppBeans.put(app.gamePackageName, app);
                    }
                }
                List<AppBean> listInstalledApps = new ArrayList<>(mapAppBeans.values());
                try {
                    JSONObject postBody = new JSONObject();
                    JSONArray appListArray = new JSONArray();
                    for (AppBean app : listInstalledApps) {
                        if (app == null)
                            continue;
                        JSONObject oneobject = new JSONObject();
                        oneobject.put("appId", app.appId);
                        oneobject.put("gameName", app.gameName);
                        oneobject.put("gameAbbreviation", app.gameAbbreviation);
                        oneobject.put("appType", app.appType);
                        appListArray.put(oneobject);
                    }
                    params.put("AppList", appListArray);
                    postBody.put("UpDate", "");
                    postBody.put("AppList", appListArray);
                    postBody.put("RecommendTime", GameLibraryConfigManager.getInstance().getStringValue("recom_game_time"));
                    postBody.put("RecommendNumber", "0"); //固定传0
                    // new JSONArray(Collection) copies the list elements in order, so tagIds [3,7]
                    // appears as [3,7] in the body.
                    postBody.put("ExceptTagIds", new JSONArray(tagIds));
                    postBody.put("AddTailAppIdIds", new JSONArray(addTailIds));
                    Uri.Builder builder = Uri.parse(HallRequestUtils.getAppRecommendUrl()).buildUpon()
                            .appendEncodedPath("api/apphome/firstscreenbytag");
                    JsonListener jsonListener = new JsonListener(firstScreenListener);
                    JsonRequest jsonRequest = new JsonRequest<>(builder.toString(), jsonListener);
                    jsonRequest.setRequestData(postBody);
                    jsonRequest.setRequestMethod("POST");
                    jsonRequest.setRequestHeaders(HallApi2.getDefaultHeaders());
                    jsonRequest.setPriority(3);
                    RequestManager.getInstance().sendAsyncRequest(jsonRequest);
                } catch (JSONException e) {
                    LogUtil.e(e);
                    e.printStackTrace();
                }
            }
        };
        ThreadManager.getInstance().addTask(task);
    }


    /**
     * 检测大厅更新
     */
    public void checkTcyUpdate(final TcyUpdateListener tcyUpdateListener) {
        // Checks whether the hall app itself has an update, for gamecode tcyapp at the current
        // version name on os 1. An analytics point with the request URL is recorded before
        // sending, and TcyUpdateListener records a second point with the outcome.
        Uri uri = Uri.parse(HallRequestUtils.getUpdateUrl()).buildUpon()
                .appendEncodedPath("api/version/Checkupdate")
                .appendQueryParameter("gamecode", "tcyapp")
                .appendQueryParameter("version", PackageUtilsInCommon.getVersionName())
                .appendQueryParameter("os", "1")
                .appendQueryParameter("channelId", ChannelUtils.getTcyChannel())
                .build();
        CommonData commonData = new CommonData();
        commonData.requestUrl = uri.toString();
        BasicEventUtil.onPoint(EventType.CHECK_TCY_UPDAT, commonData);
        JsonListener jsonListener = new JsonListener(tcyUpdateListener);
        JsonRequest jsonRequest = new JsonRequest<>(uri.toString(), jsonListener);
        // Headers here come straight from HallRequestUtils.getHeaderMap() rather than from
        // getDefaultHeaders.
        jsonRequest.setRequestHeaders(HallRequestUtils.getHeaderMap());
        jsonRequest.setRequestMethod("GET");
        RequestManager.getInstance().sendAsyncRequest(jsonRequest);
    }

    /**
     * 上传已安装游戏APP
     */
    public void uploadMyApps(final Context context,
                             final UploadMyAppsListener uploadMyAppsListener,
                             final String tag) {
        // The installed-game scan and the upload run later in UploadMyAppsTask on a ThreadManager
        // task, so this method returns before anything is sent.
        UploadMyAppsTask task = new UploadMyAppsTask(context, uploadMyAppsListener, tag);
        ThreadManager.getInstance().addTask(task);
    }

    /**
     * 获取应用公告
     */
    public void getTcyAppNotice(TcyNoticeListener tcyNoticeListener, String taskTag) {
        // Fetches app notices; TcyNoticeListener decodes Data into Message objects.
        Uri uri = Uri.parse(HallRequestUtils.getNewsUrl()).buildUpon()
                .appendEncodedPath("api/news/GetTcyAppNotice")
                .build();
        JsonListener jsonListener = new JsonListener(tcyNoticeListener);
        JsonRequest jsonRequest = new JsonRequest<>(uri.toString(), jsonListener);
        jsonRequest.tag = taskTag;
        jsonRequest.setRequestMethod("GET");
        jsonRequest.setRequestHeaders(getDefaultHeaders());
        RequestManager.getInstance().sendAsyncRequest(jsonRequest);
    }

    /**
     * 签到接口
     */
    public void signIn(SignListener signListener, String userID, String timeStamp) {
        // Signs in for userID; SignListener reports the Number from Data on success.
        Uri uri = Uri.parse(HallRequestUtils.getChoujiangUrl()).buildUpon()
                .appendEncodedPath("api/Signin/Sign")
                .appendQueryParameter("userID", userID)
                .build();
        JsonListener jsonListener = new JsonListener(signListener);
        JsonRequest jsonRequest = new JsonRequest<>(uri.toString(), jsonListener);
        jsonRequest.tag = timeStamp;
        jsonRequest.setRequestMethod("GET");
        jsonRequest.setRequestHeaders(getDefaultHeaders());
        RequestManager.getInstance().sendAsyncRequest(jsonRequest);
    }

    /**
     * Posts a comment through a GET with all values in the query, which Uri.Builder
     * percent-encodes. md5key is the MD5 of device identifiers, user id, nick name, comment type,
     * appID and the millisecond timestamp, joined with "|" and ending in a fixed suffix. The same
     * device ids, user id, name, type, subject and timestamp also travel as plain parameters; type
     * 1 with appID 100, for example, puts "|1|100|" between the name and the timestamp.
     */
    public void postComment(PostCommentListener postCommentListener, int commentType,
                            String appID, String commentContent, String timeStamp) {
        String userID = String.valueOf(ProfileManager.getInstance().getUserProfile().getUserId());
        String userName = ProfileManager.getInstance().getUserProfile().getNickName();
        String timeStr = String.valueOf(System.currentTimeMillis());
        String md5 = DeviceUtils.getDeviceIdentifiers() + "|" + userID + "|" + userName +
                "|" + commentType + "|" + appID + "|" + timeStr + "|" + "COMMENT_SIGN_KEY";
        String key = Utils.md5(md5);

        // headImg is the cached avatar URL for the current user, or an empty string when none is
        // cached.
        ImageData portraitImageData = PortraitImageDataOperator.getUserAvatar(userID);

        Uri uri = Uri.parse(HallRequestUtils.getCommentUrl()).buildUpon()
                .appendEncodedPath("api/pl/comment")
                .appendQueryParameter("hardID", DeviceUtils.getDeviceIdentifiers())
                .appendQueryParameter("userID", userID)
                .appendQueryParameter("userName", userName)
                .appendQueryParameter("type", String.valueOf(commentType))
                .appendQueryParameter("subjectID", appID)
                .appendQueryParameter("content", commentContent)
                .appendQueryParameter("timestamp", timeStr)
                .appendQueryParameter("md5key", key)
                .appendQueryParameter("headImg", portraitImageData != null ? portraitImageData.url : "")
                .build();
        JsonListener jsonListener = new JsonListener(postCommentListener);
        JsonRequest jsonRequest = new JsonRequest<>(uri.toString(), jsonListener);
        jsonRequest.tag = timeStamp;
        jsonRequest.setRequestMethod("GET");
        jsonRequest.setRequestHeaders(getDefaultHeaders());
        RequestManager.getInstance().sendAsyncRequest(jsonRequest);
    }

    /**
     * 获取应用搜索热门词
     */
    public void getPopularSearch(HotKeywordListener hotKeywordListener, String timeStamp) {
        // Defaults gamePlay to "1".
        getPopularSearch(hotKeywordListener, timeStamp, "1");
    }

    public void getPopularSearch(HotKeywordListener hotKeywordListener, String timeStamp, String gamePlay) {
        // Popular search words for one gamePlay value. The reply is a bare array, decoded by
        // HotKeywordListener.
        Uri uri = Uri.parse(HallRequestUtils.getBaseV2Url()).buildUpon()
                .appendEncodedPath("api/PopularSearch/GetPopularSearchList")
                .appendQueryParameter("GamePlay", gamePlay)
                .build();
        JsonArrayListener jsonArrayListener = new JsonArrayListener(hotKeywordListener);
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(uri.toString(),
                jsonArrayListener);
        jsonArrayRequest.tag = timeStamp;
        jsonArrayRequest.setRequestMethod("GET");
        jsonArrayRequest.setRequestHeaders(getDefaultHeaders());
        RequestManager.getInstance().sendAsyncRequest(jsonArrayRequest);
    }

    /**
     * 获取专区数据，包含专区的应用列表，应用列表会按本地缓存过滤
     */
    public void getSpecialInfo(SpecialListener specialListener,
                               String specialId, String timeStamp) {
        // Special-area info, with the device IMEI and the current user id in the query.
        // SpecialListener keeps only the listed apps found in the local game cache with a matching
        // appType.
        Uri uri = Uri.parse(HallRequestUtils.getAppRecommendUrl()).buildUpon()
                .appendEncodedPath("api/special/getinfo")
                .appendQueryParameter("id", specialId)
                .appendQueryParameter("imei", UserUtils.getImei())
                .appendQueryParameter("userid", String.valueOf(ProfileManager.getInstance().getUserProfile().getUserId()))
                .build();
        JsonListener jsonListener = new JsonListener(specialListener);
        JsonRequest jsonRequest = new JsonRequest<>(uri.toString(), jsonListener);
        jsonRequest.tag = timeStamp;
        jsonRequest.setRequestMethod("GET");
        jsonRequest.setRequestHeaders(getDefaultHeaders());
        RequestManager.getInstance().sendAsyncRequest(jsonRequest);
    }

    public void sendFriendMessage(final SendFlowerListener flowerListener, String timeStamp,
                                  int msgType, String friendID, String message, String extData) {
        // Sends a message to a friend, with all four values in the query. SendFlowerListener
        // receives the raw Successed string and the message.
        Uri uri = Uri.parse(HallRequestUtils.getUserUrl()).buildUpon()
                .appendEncodedPath("api/Friend/SendFriendMessage")
                .appendQueryParameter("msgType", String.valueOf(msgType))
                .appendQueryParameter("friendID", friendID)
                .appendQueryParameter("message", message)
                .appendQueryParameter("extData", extData)
                .build();
        JsonListener jsonListener = new JsonListener(flowerListener);
        JsonRequest jsonRequest = new JsonRequest<>(uri.toString(), jsonListener);
        jsonRequest.tag = timeStamp;
        jsonRequest.setRequestMethod("GET");
        jsonRequest.setRequestHeaders(getDefaultHeaders());
        RequestManager.getInstance().sendAsyncRequest(jsonRequest);
    }

    public void addUserFinish(String friendID, final AddUserFinishListener addUserFinishListener,
                              String timeStamp) {
        // Any exception while building or sending is printed and swallowed, and
        // addUserFinishListener is then never called.
        try {
            Uri uri = Uri.parse(HallRequestUtils.getUserUrl()).buildUpon()
                    .appendEncodedPath("api/friend/AddUserFinish")
                    .appendQueryParameter("userID", friendID)
                    .build();
            JsonListener jsonListener = new JsonListener(addUserFinishListener);
            JsonRequest jsonRequest = new JsonRequest<>(uri.toString(), jsonListener);
            jsonRequest.tag = timeStamp;
            jsonRequest.setRequestMethod("GET");
            jsonRequest.setRequestHeaders(getDefaultHeaders());
            RequestManager.getInstance().sendAsyncRequest(jsonRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives goods to another user. The local flower count is lowered by number before the request
     * is built: a stored 10 with number 3 leaves 7 stored at once. GiveGoodsListener2 does not
     * change that stored count, whatever the reply. appid is fixed at 3001 and isfriend is sent as
     * "1" or "0".
     */
    public void giveGoods(final GiveGoodsListener2 giveGoodsListener,
                          String timeStamp, String receiveUserID, boolean isFriend,
                          String goodsType, int number
    ) {
        //预先扣减本地余额
        int flowerNum = ApiManager.getProfileApi().getFlowerNumber(
                ProfileManager.getInstance().getUserProfile().getUserId());
        flowerNum = flowerNum - number;
        ApiManager.getProfileApi().setFlowerNumber(ProfileManager.getInstance().getUserProfile().getUserId(), flowerNum);

        String appId = String.valueOf(3001);
        String numberStr = String.valueOf(number);
        Uri uri = Uri.parse(HallRequestUtils.getUserUrl()).buildUpon()
                .appendEncodedPath("api/UserGoods/GiveGoods")
                .appendQueryParameter("receiveUserID", receiveUserID)
                .appendQueryParameter("goodsType", goodsType)
                .appendQueryParameter("number", numberStr)
                .appendQueryParameter("isfriend", isFriend ? "1" : "0")
                .appendQueryParameter("appid", appId)
                .build();
        JsonListener jsonListener = new JsonListener(giveGoodsListener);
        JsonRequest jsonRequest = new JsonRequest(uri.toString(), jsonListener);
        jsonRequest.tag = timeStamp;
        jsonRequest.setRequestMethod("GET");
        jsonRequest.setRequestHeaders(getDefaultHeaders());
        RequestManager.getInstance().sendAsyncRequest(jsonRequest);
    }

    /**
     * 【return】string：返回错误信息
     */
    public static String getBindResultMessage(JSONObject jsonObject) {
        // Maps a bind reply's Status to a user-facing message. Codes -9, -6, -5, -4, -3, -2 and -1
        // have their own text. Anything else, including the unlisted -7 and -8 and a missing
        // Status that optInt reads as 0, gets the generic unknown-error text. A null jsonObject
        // throws.
        String message;
        switch (jsonObject.optInt("Status")) {
            case -9:
                message = "推广号提交失败![-9]";
                break;
            case -6:
                message = "新的推广号不存在";
                break;
            case -5:
                message = "推广号提交失败![-5]";
                break;
            case -4:
                message = "已绑定新的推广号，无需再绑定";
                break;
            case -3:
                message = "该用户已绑定推广号，不能再修改[-3]";
                break;
            case -2:
                message = "用户ID未在地推系统注册";
                break;
            case -1:
                message = "推广号提交失败![-1]";
                break;
            default:
                message = "未知的错误消息";
                break;
        }
        return message;
    }

    public static Map<String, String> getDefaultHeaders() {
        // Default headers include content information; getHeaders(false) is the variant without
        // it.
        return getHeaders(true);
    }

    public static Map<String, String> getHeaders(boolean hasContentInfo) {
        return HallRequestUtils.getHeaderMap(hasContentInfo);
    }

    private static Map<String, String> headerCache = null;

    public void getTongbao(final TongbaoListener tongbaoListener, String timeStamp) {
        // Requests api/charge/getTongbao for TongbaoListener with up to five retries. No request
        // method is set, so the JsonRequest default applies.
        Uri uri = Uri.parse(HallRequestUtils.getPayUrl()).buildUpon()
                .appendEncodedPath("api/charge/getTongbao").build();
        JsonListener jsonListener = new JsonListener(tongbaoListener);
        JsonRequest jsonRequest = new JsonRequest<>(uri.toString(), jsonListener);
        jsonRequest.tag = timeStamp;
        jsonRequest.setRequestHeaders(getDefaultHeaders());
        jsonRequest.setRetryTimes(5);
        RequestManager.getInstance().sendAsyncRequest(jsonRequest);
    }

    /**
     * 获取附近用户推荐
     *
     * @param longitude 经度
     * @param latitude  纬度
     */
    public void getFriendRecommend(final FriendRecommendListener listener, double longitude, double latitude,
                                   int pageSize, int pageIndex, String timeStamp) {
        // Nearby-user recommendations. The body carries the access token, the current user id and
        // the coordinates as strings, fixed AppID 3001, AreaType 1 and Days 3, and paging from
        // pageIndex and pageSize. A failure while filling the body is logged, and the request is
        // sent with whatever was filled.
        String accessToken = ProfileManager.getInstance().getUserIdentity().getAccessToken();
        Uri uri = Uri.parse(HallRequestUtils.getUserUrl()).buildUpon()
                .appendEncodedPath("api/PeopleNearby/FriendRecommend")
                .build();
        JSONObject postBody = new JSONObject();
        try {
            postBody.put("AccessToken", accessToken);
            postBody.put("AppID", String.valueOf(3001));
            postBody.put("UserID", String.valueOf(ProfileManager.getInstance().getUserProfile().getUserId()));
            postBody.put("Longitude", String.valueOf(longitude));
            postBody.put("Latitude", String.valueOf(latitude));
            postBody.put("AreaType", String.valueOf(1));
            postBody.put("PageIndex", String.valueOf(pageIndex));
            postBody.put("PageSize", String.valueOf(pageSize));
            postBody.put("Days", String.valueOf(3));
        } catch (Exception e) {
            LogUtil.e(e);
        }

        JsonListener jsonListener = new JsonListener(listener);
        JsonRequest jsonRequest = new JsonRequest<>(uri.toString(), jsonListener);
        jsonRequest.tag = timeStamp;
        jsonRequest.setRequestMethod("POST");
        jsonRequest.setRequestData(postBody);
        jsonRequest.setRequestHeaders(getDefaultHeaders());
        RequestManager.getInstance().sendAsyncRequest(jsonRequest);
    }

    public void checkGameLibraryUpdate(GameLibraryUpdateListener gameLibraryUpdateListener,
                                       String timeStamp) {
        // Sends the stored game_center_update_time as upDate. GameLibraryUpdateListener reports
        // only the classic-game flag from the reply.
        Uri uri = Uri.parse(HallRequestUtils.getGameUrl()).buildUpon()
                .appendEncodedPath("api/APP/IsGameLibraryUpdatev2")
                .appendQueryParameter("upDate", GameLibraryConfigManager.getInstance()
                        .getStringValue("game_center_update_time"))
                .build();
        JsonListener jsonListener = new JsonListener(gameLibraryUpdateListener);
        JsonRequest jsonRequest = new JsonRequest<>(uri.toString(), jsonListener);
        jsonRequest.tag = timeStamp;
        jsonRequest.setRequestHeaders(getDefaultHeaders());
        RequestManager.getInstance().sendAsyncRequest(jsonRequest);
    }

    public void checkPatch() {
        // Both hooks are empty. The lasting effect of this check happens in
        // PatchCheckListener.parseResponse, which sets the hot-fix and patch-download flags in
        // AppPreferences when the reply reports a new patch.
        final PatchCheckListener patchCheckListener = new PatchCheckListener() {
            @Override
            public void onPatchChecked(boolean isNewPatch) {

            }

            @Override
            public void onFailure(String message) {

            }
        };
        // patchCode is the last downloaded patch version from preferences, and the request is
        // tagged "Patch" rather than with a caller timestamp.
        Uri uri = Uri.parse(HallRequestUtils.getConfigUrl()).buildUpon()
                .appendEncodedPath("api/Patch/IsPatch")
                .appendQueryParameter("patchCode",
                        String.valueOf(AppPreferences.getInstance().getLastDownloadPatchVersion()))
                .build();
        JsonListener jsonListener = new JsonListener(patchCheckListener);
        JsonRequest jsonRequest = new JsonRequest<>(uri.toString(), jsonListener);
        jsonRequest.tag = "Patch";
        jsonRequest.setRequestHeaders(getDefaultHeaders());
        RequestManager.getInstance().sendAsyncRequest(jsonRequest);
    }

    public void getOpenRoomRecommend(final OpenRoomRecommendListener orrListener,
                                     String timeStamp, JSONObject postBody) {
        // Posts the caller-built body to the open-room recommendation endpoint.
        // OpenRoomRecommendListener flattens the returned groups against the local game cache.
        Uri uri = Uri.parse(HallRequestUtils.getBaseUrl()).buildUpon()
                .appendEncodedPath("api/OpenRoomV3/GetOpenRoomRecommend")
                .build();
        JsonListener jsonListener = new JsonListener(orrListener);
        JsonRequest jsonRequest = new JsonRequest<>(uri.toString(), jsonListener);
        jsonRequest.tag = timeStamp;
        jsonRequest.setRequestMethod("POST");
        jsonRequest.setRequestData(postBody);
        jsonRequest.setRequestHeaders(HallApi2.getDefaultHeaders());
        RequestManager.getInstance().sendAsyncRequest(jsonRequest);
    }

    public void getReplayUrl(String key, ReplayListener replayListener, String timeStamp) {
        // Looks up the replay address for a code; ReplayListener returns Url and AppCode from
        // Data.
        Uri uri = Uri.parse(HallRequestUtils.getGameBillUrl()).buildUpon()
                .appendEncodedPath("api/replay/getReplayUrl")
                .appendQueryParameter("code", key)
                .build();
        JsonListener jsonListener = new JsonListener(replayListener);
        JsonRequest jsonRequest = new JsonRequest<>(uri.toString(), jsonListener);
        jsonRequest.tag = timeStamp;
        jsonRequest.setRequestHeaders(getDefaultHeaders());
        RequestManager.getInstance().sendAsyncRequest(jsonRequest);
    }

    /**
     * 获取首页广告
     */
    public static void getAllAdverts(final AllAdvertsListener allAdvertsListener) {
        // Static request for the three home advert positions, each with ClientAdvertType "2" as a
        // string and with SdkAppCode empty. AllAdvertsListener spreads the reply across eight
        // lists through parseAdvertLists.
        Uri uri = Uri.parse(HallRequestUtils.getAdvertiseUrl()).buildUpon()
                .appendEncodedPath("api/Advert/CommonAdvert")
                .build();
        //构建Post请求的参数
        JSONObject postBody = new JSONObject();
        JSONArray advertPositionObj = new JSONArray();
        JSONObject objAdvertPostionHome1 = new JSONObject();
        JSONObject objAdvertPostionHome2 = new JSONObject();
        JSONObject objAdvertPostionHome3 = new JSONObject();
        try {
            objAdvertPostionHome1.put("AdvertPositionTypeId", AD_POSITION_FIRST);
            objAdvertPostionHome1.put("ClientAdvertType", "2");

            objAdvertPostionHome2.put("AdvertPositionTypeId", AD_POSITION_SECOND);
            objAdvertPostionHome2.put("ClientAdvertType", "2");

            objAdvertPostionHome3.put("AdvertPositionTypeId", AD_POSITION_THIRD);
            objAdvertPostionHome3.put("ClientAdvertType", "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        advertPositionObj.put(objAdvertPostionHome1);
        advertPositionObj.put(objAdvertPostionHome2);
        advertPositionObj.put(objAdvertPostionHome3);
        try {
            postBody.put("AdvertPositionTypeList", advertPositionObj);
            postBody.put("SdkAppCode", "");
            postBody.put("IsSplitTime", 1);//是否要按时间查询广告
        } catch (JSONException e) {
            e.printStackTrace();
        }


        JsonListener jsonListener = new JsonListener(allAdvertsListener);
        JsonRequest jsonRequest = new JsonRequest(uri.toString(), jsonListener);
        jsonRequest.setRequestMethod("POST");
        jsonRequest.setRequestData(postBody);
        jsonRequest.setRequestHeaders(getDefaultHeaders());
        RequestManager.getInstance().sendAsyncRequest(jsonRequest);
    }

    /**
     * Appends one NewYearHuoDong per entry of TimeIntervalList. Each pass overwrites StartTime and
     * EndTime on the same advertItem before the constructor receives it, so after the loop
     * advertItem holds the last interval's pair. Intervals [100,200] and [300,400], for example,
     * build two items and leave advertItem with 300 and 400. Null arguments or an absent or empty
     * list add nothing, and a missing time reads as 0.
     */
    private static void parseTimeIntervals(List<NewYearHuoDong> newYearHuoDongs, JSONObject advertItem) {
        if (newYearHuoDongs == null || advertItem == null)
            return;
        JSONArray timeArray = advertItem.optJSONArray("TimeIntervalList");
        if (timeArray == null || timeArray.length() == 0)
            return;
        for (int j = 0; j < timeArray.length(); j++) {
            try {
                JSONObject timeItem = timeArray.getJSONObject(j);
                advertItem.put("StartTime", timeItem.optLong("StartTime"));
                advertItem.put("EndTime", timeItem.optLong("EndTime"));
                newYearHuoDongs.add(new NewYearHuoDong(advertItem));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 将首页广告位下的多个广告列表分别存入对应的List
     */
    private static void parseAdvertLists(JSONObject advertItem, String adPositionType, List[] homeAdvertList) {
        //AdvertList中存放的是列表，是一个二级数组结构
        JSONArray item2Array = advertItem.optJSONArray("AdvertList");
        // Spreads one home position's groups into the eight-list array. AdvertList is two-level:
        // each group i holds its own AdvertList of adverts. FIRST maps groups 0–2 to slots 0–2,
        // SECOND maps 0–2 to 3–5, and THIRD maps 0–1 to 6–7. The first group beyond those ends the
        // method, an unknown position type returns at its first usable group, and homeAdvertList
        // must hold at least eight lists.
        if (item2Array == null)
            return;
        for (int i = 0; i < item2Array.length(); i++) {
            JSONObject item2Obj = item2Array.optJSONObject(i);
            // A null or list-less group is skipped but still uses up its index. For FIRST, if
            // group 0 is null, group 1 still fills slot 1 and slot 0 is left as it was.
            if (item2Obj == null)
                continue;
            JSONArray itemArray = item2Obj.optJSONArray("AdvertList");
            if (itemArray == null)
                continue;

            List homeList2 = null;
            int realIndex = 0;
            if (AD_POSITION_FIRST.equals(adPositionType)) {
                // This is a return, not a continue: for FIRST with four groups, groups 0–2 fill
                // slots 0–2 and group 3 stops the scan.
                if (i > 2)
                    return;
                else if (i == 0)
                    realIndex = 0;
                else if (i == 1)
                    realIndex = 1;
                else if (i == 2)
                    realIndex = 2;
                homeList2 = homeAdvertList[realIndex];
            } else if (AD_POSITION_SECOND.equals(adPositionType)) {
                if (i > 2)
                    return;
                else if (i == 0)
                    realIndex = 3;
                else if (i == 1)
                    realIndex = 4;
                else if (i == 2)
                    realIndex = 5;
                homeList2 = homeAdvertList[realIndex];
            } else if (AD_POSITION_THIRD.equals(adPositionType)) {
                if (i > 1)
                    return;
                else if (i == 0)
                    realIndex = 6;
                else if (i == 1)
                    realIndex = 7;
                homeList2 = homeAdvertList[realIndex];
            } else {
                return;
            }

            for (int ii = 0; ii < itemArray.length(); ii++) {
                JSONObject obj = itemArray.optJSONObject(ii);
                // A null advert makes parseTimeIntervals return without adding anything.
                parseTimeIntervals(homeList2, obj);
            }

            // The slot is sorted once per group, after all of that group's adverts are added. Its
            // elements must be mutually Comparable, or Collections.sort throws ClassCastException.
            Collections.sort(homeList2);//列表数据全部加载后再排序
        }
    }

    public void checkAreaIntervention(final AreaInterventionListener areaInterventionListener,
                                      String timeStamp) {
        // Asks whether the device's area is subject to intervention; AreaInterventionListener
        // reports the boolean Data.
        Uri uri = Uri.parse(HallRequestUtils.getConfigUrl()).buildUpon()
                .appendEncodedPath("api/Area/IsAreasForIntervention")
                .build();
        JsonListener jsonListener = new JsonListener(areaInterventionListener);
        JsonRequest jsonRequest = new JsonRequest<>(uri.toString(), jsonListener);
        jsonRequest.tag = timeStamp;
        jsonRequest.setRequestHeaders(getDefaultHeaders());
        RequestManager.getInstance().sendAsyncRequest(jsonRequest);
    }

    public static void getServerDateTime(final ServerTimeListener serverTimeListener,
                                         String timeStamp) {
        // Static server-time lookup; ServerTimeListener rejects a zero or missing Data.
        Uri uri = Uri.parse(HallRequestUtils.getConfigUrl()).buildUpon()
                .appendEncodedPath("api/ConfigBase/GetDateTime")
                .build();
        JsonListener jsonListener = new JsonListener(serverTimeListener);
        JsonRequest jsonRequest = new JsonRequest<>(uri.toString(), jsonListener);
        jsonRequest.setRequestHeaders(getDefaultHeaders());
        jsonRequest.tag = timeStamp;
        RequestManager.getInstance().sendAsyncRequest(jsonRequest);
    }

    public static void getPatch(final PatchGetListener patchGetListener, String timeStamp) {
        // Fetches the current patch description from the patch service; PatchGetListener fills a
        // PatchUpgradeResponse from it.
        Uri uri = Uri.parse(HallRequestUtils.getTinkerUrl()).buildUpon()
                .appendEncodedPath("api/patch/get")
                .build();
        JsonListener jsonListener = new JsonListener(patchGetListener);
        JsonRequest jsonRequest = new JsonRequest(uri.toString(), jsonListener);
        jsonRequest.tag = timeStamp;
        jsonRequest.setRequestHeaders(getDefaultHeaders());
        jsonRequest.setRequestHeaders(getDefaultHeaders());
        RequestManager.getInstance().sendAsyncRequest(jsonRequest);
    }

    public static void reportPatchDownload(String version,
                                           final PatchDownloadListener patchDownloadListener,
                                           String timeStamp) {
        // Reports that a patch version was downloaded. putOpt ignores a null version, so in that
        // case an empty body is posted.
        Uri uri = Uri.parse(HallRequestUtils.getTinkerUrl()).buildUpon()
                .appendEncodedPath("api/patch/reportDownload")
                .build();
        JSONObject postBody = new JSONObject();
        try {
            postBody.putOpt("PatchVersion", version);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonListener jsonListener = new JsonListener(patchDownloadListener);
        JsonRequest jsonRequest = new JsonRequest<>(uri.toString(), jsonListener);
        jsonRequest.setRequestData(postBody);
        jsonRequest.setRequestMethod("POST");
        jsonRequest.tag = timeStamp;
        jsonRequest.setRequestHeaders(getDefaultHeaders());
        RequestManager.getInstance().sendAsyncRequest(jsonRequest);
    }

    public static void reportPatchResult(int loadExceptionCode, String loadExceptionMsg,
                                         String patchVerion, final PatchResultListener patchResultListener,
                                         String timeStamp) {
        // Reports the outcome of loading a patch as PatchVersion, Code and Message;
        // PatchResultListener checks only Status.
        Uri uri = Uri.parse(HallRequestUtils.getTinkerUrl()).buildUpon()
                .appendEncodedPath("api/patch/reportPatchResult")
                .build();
        JSONObject postBody = new JSONObject();
        try {
            postBody.put("PatchVersion", patchVerion)
                    .put("Code", loadExceptionCode)
                    .put("Message", loadExceptionMsg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonListener jsonListener = new JsonListener(patchResultListener);
        JsonRequest jsonRequest = new JsonRequest<>(uri.toString(), jsonListener);
        jsonRequest.setRequestHeaders(getDefaultHeaders());
        jsonRequest.setRequestData(postBody);
        jsonRequest.setRequestMethod("POST");
        jsonRequest.tag = timeStamp;
        RequestManager.getInstance().sendAsyncRequest(jsonRequest);

    }

    public void getUserRoomByAppCode(UserRoomByAppCodeListener uraListener, String timeStamp, String appCode) {
        // The three room lookups share one base URL and all hand the Data object to Gson as
        // AllRoomInfo. This one finds the user's room by app code.
        Uri uri = Uri.parse(HallRequestUtils.getRoomUrl()).buildUpon()
                .appendEncodedPath("api/Room/GetUserRoomByAppCode")
                .appendQueryParameter("appCode", appCode)
                .build();
        JsonListener jsonListener = new JsonListener(uraListener);
        JsonRequest jsonRequest = new JsonRequest<>(uri.toString(), jsonListener);
        jsonRequest.tag = timeStamp;
        jsonRequest.setRequestHeaders(getDefaultHeaders());
        RequestManager.getInstance().sendAsyncRequest(jsonRequest);
    }

    public static void getRoom(RoomListener ura,
                               String timeStamp, String roomNo) {
        // Room lookup by number, decoded by RoomListener, which, unlike the other two room
        // listeners, ignores transport errors.
        Uri uri = Uri.parse(HallRequestUtils.getRoomUrl()).buildUpon()
                .appendEncodedPath("api/Room/GetRoom")
                .appendQueryParameter("roomNo", roomNo)
                .build();
        JsonListener jsonListener = new JsonListener(ura);
        JsonRequest jsonRequest = new JsonRequest<>(uri.toString(), jsonListener);
        jsonRequest.tag = timeStamp;
        jsonRequest.setRequestHeaders(getDefaultHeaders());
        RequestManager.getInstance().sendAsyncRequest(jsonRequest);
    }

    public static void getUserRoomByRoomNo(UserRoomByRoomNoListener ura,
                                           String timeStamp, String roomNo) {
        // Finds the user's room by room number, decoded the same way as in getUserRoomByAppCode.
        Uri uri = Uri.parse(HallRequestUtils.getRoomUrl()).buildUpon()
                .appendEncodedPath("api/Room/GetUserRoomByRoomNo")
                .appendQueryParameter("roomNo", roomNo)
                .build();
        JsonListener jsonListener = new JsonListener(ura);
        JsonRequest jsonRequest = new JsonRequest<>(uri.toString(), jsonListener);
        jsonRequest.tag = timeStamp;
        jsonRequest.setRequestHeaders(getDefaultHeaders());
        RequestManager.getInstance().sendAsyncRequest(jsonRequest);
    }

    public void getBillDetails(BillDetailsListener billDetailsListener,
                               String timeStamp, String billID) {
        // Bill details by id; BillDetailsListener requires Status, Data and Data.Rows to be
        // present.
        Uri uri = Uri.parse(HallRequestUtils.getGameBillUrl()).buildUpon()
                .appendEncodedPath("api/Billing/GetBillDetails")
                .appendQueryParameter("BillId", billID)
                .build();
        JsonListener jsonListener = new JsonListener(billDetailsListener);
        JsonRequest jsonRequest = new JsonRequest<>(uri.toString(), jsonListener);
        jsonRequest.tag = timeStamp;
        jsonRequest.setRequestHeaders(getDefaultHeaders());
        RequestManager.getInstance().sendAsyncRequest(jsonRequest);
    }

    public static void checkThirdPartyLogin(String tag) {
        // Uses its own ThirdPartyLoginListener, which stores the two login-enable flags in the
        // account API. The caller gets no callback.
        final ThirdPartyLoginListener thirdPartyListener =
                new ThirdPartyLoginListener();
        Uri uri = Uri.parse(HallRequestUtils.getConfigUrl()).buildUpon()
                .appendEncodedPath("api/ConfigBase/IsQQOrWeChatLogin")
                .build();
        JsonListener jsonListener = new JsonListener(thirdPartyListener);
        JsonRequest jsonRequest = new JsonRequest(uri.toString(), jsonListener);
        jsonRequest.tag = tag;
        jsonRequest.setRequestHeaders(getDefaultHeaders());
        RequestManager.getInstance().sendAsyncRequest(jsonRequest);
    }

    /**
     * 构建带设备与用户信息的来源参数
     */
    public static JSONObject buildSourceParams(String sourceId) {
        // Builds a source-parameter object, {HeaderFile:{...},ParameterContent:{...}}, holding
        // device, channel, app-version and user fields; nothing is sent. Several fields are fixed
        // or empty, such as PlatformId "3001", AppId 3001, and ChannelVersion, QQNumber, UserIp
        // and ClassId set to "". ParameterContent is attached last, so an exception while filling
        // it returns an object holding only HeaderFile.
        JSONObject params = new JSONObject();
        JSONObject headerFile = new JSONObject();
        JSONObject parameterContent = new JSONObject();
        try {
            headerFile.put("PlatformId", "3001");
            headerFile.put("Key ", "PLATFORM_KEY");
            params.put("HeaderFile", headerFile);
            parameterContent.put("SourceId", sourceId);
            parameterContent.put("ChannelId", ChannelUtils.getTcyChannel());
            parameterContent.put("ChannelVersion", "");
            parameterContent.put("AppId", 3001);
            parameterContent.put("AppVersion", PackageUtilsInCommon.getVersionName());
            parameterContent.put("HardSign", UserUtils.getImei());
            parameterContent.put("MobileOS", "Android");
            parameterContent.put("MobileBrand", Build.BRAND);
            parameterContent.put("MobileModel", Build.MODEL);
            // UserId goes in as the profile's numeric value, not as text, while PlatformId above
            // is text.
            parameterContent.put("UserId", ProfileManager.getInstance().getUserProfile().getUserId());
            parameterContent.put("MobilePhone", ProfileManager.getInstance().getUserProfile().getMobile());
            parameterContent.put("QQNumber", "");
            parameterContent.put("UserIp", "");
            parameterContent.put("OsVersion", Build.VERSION.RELEASE);
            parameterContent.put("ClassId", "");
            params.put("ParameterContent", parameterContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    public void getPowerDialogs(String timeStamp, boolean justForSilver,
                                    PowerDialogListener dialogConfigListener) {
        // Fetches dialog configuration, with string concatenation turning justForSilver into
        // "true" or "false". PowerDialogListener splits the reply into four dialog lists.
        Uri uri = Uri.parse(HallRequestUtils.getDialogcontrolUrl()).buildUpon()
                .appendEncodedPath("api/ConfigList/Get")
                .appendQueryParameter("JustForSilver", "" + justForSilver)
                .build();
        JsonListener jsonListener = new JsonListener(dialogConfigListener);
        JsonRequest jsonRequest = new JsonRequest<>(uri.toString(), jsonListener);
        jsonRequest.tag = timeStamp;
        jsonRequest.setRequestHeaders(getDefaultHeaders());
        RequestManager.getInstance().sendAsyncRequest(jsonRequest);
    }

    public void getClientMenu(final FoundModuleListener foundModuleListener,
                              String timeStamp, final String sourceCode) {

        // Building and sending happen in a task on ThreadManager's single-thread executor rather
        // than on the caller's thread. FoundModuleListener parses Data with the profile API.
        TaskBase taskBase = new TaskBase() {
            @Override
            public void run() {
                Uri uri = Uri.parse(HallRequestUtils.getBaseV2Url()).buildUpon()
                        .appendEncodedPath("api/FindModular/GetClientMenu")
                        .appendQueryParameter("menuType", sourceCode)
                        .build();
                JsonListener jsonListener = new JsonListener(foundModuleListener);
                JsonRequest jsonRequest = new JsonRequest<>(uri.toString(), jsonListener);
                jsonRequest.tag = timeStamp;
                jsonRequest.setRequestHeaders(HallApi2.getDefaultHeaders());
                RequestManager.getInstance().sendAsyncRequest(jsonRequest);
            }
        };
        ThreadManager.getInstance().addTaskToSingleThreadExecutor(taskBase);

    }

    public void getNewsLetter(final NewsLetterListener newsLetterListener,
                              String timeStamp) {
        // Fetches news-letter content from the advert service; NewsLetterListener turns Data into
        // one NewsLetter with Gson.
        Uri uri = Uri.parse(HallRequestUtils.getAdvertiseUrl()).buildUpon()
                .appendEncodedPath("api/NewsLetter/GetNews")
                .build();
        JsonListener jsonListener = new JsonListener(newsLetterListener);
        JsonRequest jsonRequest = new JsonRequest<>(uri.toString(), jsonListener);
        jsonRequest.tag = timeStamp;
        jsonRequest.setRequestHeaders(getDefaultHeaders());
        RequestManager.getInstance().sendAsyncRequest(jsonRequest);
    }

    /**
     * 获取广告位配置
     */
    public void getAdConfigs() {
        // Loads the advert configuration for gamecode tcyapp. The hooks below are empty;
        // AdConfigListener.parseResponse stores AdType and Position in AppPreferences when they
        // pass its checks.
        Uri uri = Uri.parse(HallRequestUtils.getBaseV2Url()).buildUpon()
                .appendEncodedPath("api/Ad/GetConfigs")
                .appendQueryParameter("GameCode", "tcyapp")
                .build();

        AdConfigListener adConfigListener = new AdConfigListener() {
            @Override
            public void onAdConfigReady() {

            }

            @Override
            public void onFailure(String message) {

            }
        };
        JsonListener jsonListener = new JsonListener(adConfigListener);
        JsonRequest jsonRequest = new JsonRequest<>(uri.toString(), jsonListener);
        jsonRequest.setRequestHeaders(getDefaultHeaders());
        RequestManager.getInstance().sendAsyncRequest(jsonRequest);
    }

    /**
     * 获取是否进行变灰设置 (and the happy-coin switches, kept for the profile module)
     */
    public void getSwitchConfig(final SwitchConfigCallback callback) {
        // Reads the switch configuration. The inline listener stores the happy-coin settings in
        // the profile API and tells callback whether to show the grey theme. Nothing happens on
        // transport errors, a null reply, a non-zero code or a missing Data.
        Uri uri = Uri.parse(HallRequestUtils.getBaseV2Url()).buildUpon()
                .appendEncodedPath("api/Tcy/SwitchCfg")
                .build();


        JsonListener jsonListener = new JsonListener(new BaseListener.Listener() {
            @Override
            public void onSuccess(Object object, BaseResponse baseResponse) {
                parseResponse((JSONObject) object, baseResponse);
            }

            public void parseResponse(JSONObject jsonObject, BaseResponse baseResponse) {
                if (jsonObject == null)
                    return;
                // The status key here is lower-case "code", while the payload key is "Data". A
                // missing code reads as 0 and passes the check.
                int code = jsonObject.optInt("code");
                JSONObject dataJson = jsonObject.optJSONObject("Data");
                if (code != 0) {
                    return;
                }
                if (dataJson == null)
                    return;
                // optBoolean and optString default to false and "". So
                // {"code":0,"Data":{"IsGrey":true}} stores false, false, "" and "" and calls
                // needShowGray(true).
                boolean isGrey = dataJson.optBoolean("IsGrey");
                // The happy-coin screen's give and recharge entries and its agents' contacts.
                ApiManager.getProfileApi().setHappyCoinGiveShow(dataJson.optBoolean("IsHappyCoinGive"));
                ApiManager.getProfileApi().setHappyCoinPayShow(dataJson.optBoolean("IsHappyCoinPay"));
                ApiManager.getProfileApi().setHappyCoinAgentQQ(dataJson.optString("HappyCoinAgentQQ"));
                ApiManager.getProfileApi().setHappyCoinAgentWechat(dataJson.optString("HappyCoinAgentWechat"));
                if (callback != null) {
                    callback.needShowGray(isGrey);
                }

            }

            @Override
            public void onError(int code, Exception exception, BaseResponse baseResponse) {

            }
        });
        JsonRequest jsonRequest = new JsonRequest<>(uri.toString(), jsonListener);
        jsonRequest.setRequestHeaders(getDefaultHeaders());
        RequestManager.getInstance().sendAsyncRequest(jsonRequest);
    }

    /**
     * Implemented by callers of getSwitchConfig and called only after a reply with code 0 and a
     * Data object.
     */
    public interface SwitchConfigCallback {
        void needShowGray(boolean isGray);
    }

    /**
     * Handler for checkThirdPartyLogin that stores the two login-enable ints from Data in the
     * account API. A missing flag is stored as 0, while errors, a null reply or a missing Data
     * change nothing.
     */
    public static class ThirdPartyLoginListener implements BaseListener.Listener {

        @Override
        public void onSuccess(Object object, BaseResponse baseResponse) {
            parseResponse((JSONObject) object, baseResponse);
        }

        public void parseResponse(JSONObject jsonObject, BaseResponse baseResponse) {
            if (jsonObject != null) {
                LogUtil.d("CheckThirdPartyLoginEnableListener res = " + jsonObject.toString());
                JSONObject dataJson = jsonObject.optJSONObject("Data");
                if (dataJson != null) {
                    ApiManager.getAccountApi().setQQLoginEnable(dataJson.optInt("IsQQLogin"));
                    ApiManager.getAccountApi().setWechatLoginEnable(dataJson.optInt("IsWeChatLogin"));
                }
            }

        }

        @Override
        public void onError(int errorCode, Exception exception, BaseResponse baseResponse) {
        }
    }

    /**
     * Turns Data into FoundModule items with the profile API, passing "home" as the parser's
     * second argument. A null reply, or a Data that is not an array, gives onFailure("");
     * transport errors give onFailure with the numeric error code as text.
     */
    public static abstract class FoundModuleListener implements BaseListener.Listener {

        @Override
        public void onSuccess(Object object, BaseResponse baseResponse) {
            parseResponse((JSONObject) object, baseResponse);
        }

        public void parseResponse(JSONObject jsonObject, BaseResponse baseResponse) {
            if (jsonObject == null) {
                onFailure("");
                return;
            }
            JSONArray list = jsonObject.optJSONArray("Data");
            if (list == null) {
                onFailure("");
                return;
            }

            List<FoundModule> modules = ApiManager.getProfileApi().parseFoundModules(list, "home");
            LogUtil.e("response:" + jsonObject);
            onFoundModules(modules);
        }

        @Override
        public void onError(int errorCode, Exception exception, BaseResponse baseResponse) {
            onFailure(errorCode + "");
        }

        public abstract void onFailure(String msg);

        public abstract void onFoundModules(List<FoundModule> modules);
    }


    /**
     * Decodes Data into one NewsLetter. A null reply, an empty Data or a Gson failure each end in
     * onFailure(""), and onNewsLetter is then not called.
     */
    public static abstract class NewsLetterListener implements BaseListener.Listener {

        @Override
        public void onSuccess(Object object, BaseResponse baseResponse) {
            parseResponse((JSONObject) object, baseResponse);
        }

        public void parseResponse(JSONObject jsonObject, BaseResponse baseResponse) {
            if (jsonObject == null) {
                onFailure("");
                return;
            }
            // optString returns "" for a missing key, never null, so an empty string marks a
            // response without Data.
            String jsonStr = jsonObject.optString("Data");
            if (TextUtils.isEmpty(jsonStr)) {
                onFailure("");
                return;
            }
            NewsLetter newsLetter;
            try {
                newsLetter = new Gson().fromJson(jsonStr, new TypeToken<NewsLetter>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
                onFailure("");
                return;
            }
            LogUtil.e("response:" + jsonObject);
            onNewsLetter(newsLetter);
        }

        @Override
        public void onError(int errorCode, Exception exception, BaseResponse baseResponse) {
            onFailure(errorCode + "");
        }

        public abstract void onNewsLetter(NewsLetter newsLetter);

        public abstract void onFailure(String msg);
    }

    /**
     * Splits Data into four PowerDialogBean lists (login, game, login-silver and game-silver),
     * passed to the hook in that order. The reply is dereferenced first, so a non-null object is
     * expected, and transport errors are ignored.
     */
    public static abstract class PowerDialogListener implements BaseListener.Listener {

        @Override
        public void onSuccess(Object object, BaseResponse baseResponse) {
            parseResponse((JSONObject) object, baseResponse);
        }

        public void parseResponse(JSONObject jsonObject, BaseResponse baseResponse) {
            int statusCode = jsonObject.optInt("StatusCode");
            String message = jsonObject.optString("Message");
            JSONObject data = jsonObject.optJSONObject("Data");
            if (statusCode == 0 && data != null) {
                try {
                    // getJSONArray throws when a list is missing, so all four lists must be
                    // present. If one is missing, the catch reports a parse error through
                    // onFailure instead of onPowerDialogResult.
                    JSONArray loginDialogList = data.getJSONArray("LoginDialogList");
                    JSONArray gameDialogList = data.getJSONArray("GameDialogList");
                    JSONArray loginSilverDialogList = data.getJSONArray("LoginSilverDialogList");
                    JSONArray gameSilverDialogList = data.getJSONArray("GameSilverDialogList");
                    Gson gson = new Gson();
                    ArrayList<PowerDialogBean> userLoginDialogs = gson.fromJson(loginDialogList.toString(),
                            new TypeToken<ArrayList<PowerDialogBean>>() {
                            }.getType());
                    ArrayList<PowerDialogBean> gamelogineDialogs = gson.fromJson(gameDialogList.toString(),
                            new TypeToken<ArrayList<PowerDialogBean>>() {
                            }.getType());
                    ArrayList<PowerDialogBean> userSliverDialogs = gson.fromJson(loginSilverDialogList.toString(),
                            new TypeToken<ArrayList<PowerDialogBean>>() {
                            }.getType());
                    ArrayList<PowerDialogBean> gameSilverDialogs = gson.fromJson(gameSilverDialogList.toString(),
                            new TypeToken<ArrayList<PowerDialogBean>>() {
                            }.getType());
                    onPowerDialogResult(statusCode, message, userLoginDialogs, gamelogineDialogs, userSliverDialogs, gameSilverDialogs);

                } catch (Exception e) {
                    onFailure("数据解析错误");
                }
                return;
            }
            // A non-zero StatusCode or a missing Data is still delivered through onPowerDialogResult,
            // with all four lists null.
            onPowerDialogResult(statusCode, message, null, null, null, null);

        }

        @Override
        public void onError(int errorCode, Exception exception, BaseResponse baseResponse) {
        }

        public abstract void onFailure(String msg);

        public abstract void onPowerDialogResult(int status, String str, ArrayList<PowerDialogBean> userLoginDialogs,
                                            ArrayList<PowerDialogBean> gamelogineDialogs,
                                            ArrayList<PowerDialogBean> userSilverDialogs,
                                            ArrayList<PowerDialogBean> gameSilverDialogs);
    }

    /**
     * Maps a replay reply to onReplayResult. A null reply gives (false,null,null,null,-1), and
     * Status false or a missing Data gives false with the server's Message and Code. Otherwise
     * {"Status":true,"Code":0,"Data":{"Url":"u","AppCode":"c"}} gives (true,null,"u","c",0), and
     * transport errors go to onFailure.
     */
    public static abstract class ReplayListener implements BaseListener.Listener {

        @Override
        public void onSuccess(Object object, BaseResponse baseResponse) {
            parseResponse((JSONObject) object, baseResponse);
        }

        public void parseResponse(JSONObject jsonObject, BaseResponse baseResponse) {
            LogUtil.e("GetRecordByCodeListener:" + jsonObject);
            if (jsonObject == null) {
                onReplayResult(false, null, null, null, -1);
                return;
            }
            boolean isSuccessed = jsonObject.optBoolean("Status");
            if (!isSuccessed) {
                onReplayResult(false, jsonObject.optString("Message"), null, null, jsonObject.optInt("Code"));
            } else {
                JSONObject data = jsonObject.optJSONObject("Data");
                if (data == null)
                    onReplayResult(false, jsonObject.optString("Message"), null, null, jsonObject.optInt("Code"));
                else
                    onReplayResult(true, null,
                            data.optString("Url"), data.optString("AppCode"), jsonObject.optInt("Code"));
            }

        }

        @Override
        public void onError(int errorCode, Exception exception, BaseResponse baseResponse) {
            onFailure(errorCode + "");
        }

        public abstract void onFailure(String msg);

        public abstract void onReplayResult(boolean isSuccess, String msg, String url, String appCode, int code);
    }

    /**
     * Reads RecommendAppList as groups of apps and stores the first element of RuleNumberShow
     * through setYiqiwanRecomTag before onRecommendApps receives the flattened list. A null reply
     * gives onFailure(""); transport errors are ignored.
     */
    public static abstract class OpenRoomRecommendListener implements BaseListener.Listener {

        @Override
        public void onSuccess(Object object, BaseResponse baseResponse) {
            parseResponse((JSONObject) object, baseResponse);
        }

        public void parseResponse(JSONObject jsonObject, BaseResponse baseResponse) {
            LogUtil.e(String.valueOf(jsonObject));
            if (jsonObject == null) {
                onFailure("");
                return;
            }
            List<AppBean> appBeans = new ArrayList<>();
            JSONArray data = jsonObject.optJSONArray("RecommendAppList");
            JSONArray rule = jsonObject.optJSONArray("RuleNumberShow");
            appBeans = parseRecommendApps(data);
            // The tag is stored only when RuleNumberShow is present; an empty array stores ""
            // because optString(0) falls back to it.
            if (rule != null) {
                String stat = rule.optString(0);
                AppPreferences.getInstance().setYiqiwanRecomTag(stat);
            }
            onRecommendApps(appBeans);
        }

        /**
         * Flattens the groups into one list of cached AppBeans, first occurrence first. Groups
         * [[A],[B,A]] give [A,B], because LinkedHashMap keeps insertion order and later duplicates
         * are skipped. A null array gives an empty list.
         */
        private List<AppBean> parseRecommendApps(JSONArray array) {
            Map<String, AppBean> allRecomGames = new LinkedHashMap<String, AppBean>();
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    JSONArray groupArray = array.optJSONArray(i);
                    for (int j = 0; j < groupArray.length(); j++) {
                        int yiqiwanType = groupArray.optJSONObject(j).optInt("APPType");
                        String pck = groupArray.optJSONObject(j).optString("PackageName");
                        AppBean appBean = GameCacheManager.getInstance().getAppCache(pck, false);
                        // When a cached bean names a sourcePackageName, the bean kept is the one
                        // two lookups away: first the source app's cache entry, then the entry for
                        // that source's gamePackageName. Only that final bean is checked against
                        // APPType and kept.
                        if (appBean != null && !TextUtils.isEmpty(appBean.sourcePackageName)) {
                            AppBean srcAppBean = GameCacheManager.getInstance().getAppCache(appBean.sourcePackageName);
                            if (srcAppBean != null && !TextUtils.isEmpty(srcAppBean.gamePackageName)) {
                                AppBean clsApp = GameCacheManager.getInstance().getAppCache(srcAppBean.gamePackageName);
                                if (clsApp != null && clsApp.appType == yiqiwanType) {
                                    if (allRecomGames.get(clsApp.gamePackageName) == null) {
                                        allRecomGames.put(clsApp.gamePackageName, clsApp);
                                    }
                                }
                            }
                        } else {
                            // Without a source package, the bean is kept only if the cache has it
                            // and its appType equals the reply's APPType.
                            if (appBean != null && appBean.appType == yiqiwanType) {
                                if (allRecomGames.get(appBean.gamePackageName) == null) {
                                    allRecomGames.put(appBean.gamePackageName, appBean);
                                }
                            }
                        }
                    }
                }
            }

            List<AppBean> allAppSuites = new ArrayList<>(allRecomGames.values());
            return allAppSuites;
        }

        @Override
        public void onError(int errorCode, Exception exception, BaseResponse baseResponse) {
        }

        public abstract void onFailure(String msg);

        public abstract void onRecommendApps(List<AppBean> appList);
    }

    /**
     * Decodes Data into AllRoomInfo with Gson. A missing Data still calls onRoomInfo, with a null
     * info and the server's Successed, Message and StatusCode; a Gson failure calls onFailure
     * instead. The reply is dereferenced first, so it must not be null.
     */
    public static abstract class UserRoomByAppCodeListener implements BaseListener.Listener {

        @Override
        public void onSuccess(Object object, BaseResponse baseResponse) {
            parseResponse((JSONObject) object, baseResponse);
        }

        public void parseResponse(JSONObject jsonObject, BaseResponse baseResponse) {
            boolean successed = jsonObject.optBoolean("Successed");
            JSONObject data = jsonObject.optJSONObject("Data");
            String msg = jsonObject.optString("Message");
            int statusCode = jsonObject.optInt("StatusCode");

            if (data == null) {
                onRoomInfo(successed, msg, null, statusCode);
                return;
            }

            try {
                AllRoomInfo allRoomInfo = new Gson().fromJson(data.toString(), new TypeToken<AllRoomInfo>() {
                }.getType());
                AppBean upAppBean = allRoomInfo.getUpApp();
                if (upAppBean == null) {
                    onRoomInfo(successed, msg, allRoomInfo, statusCode);
                } else {
                    onRoomInfo(successed, msg, allRoomInfo, statusCode);
                }

            } catch (Exception e) {
                onFailure("gson解析出错");
            }
        }

        @Override
        public void onError(int errorCode, Exception exception, BaseResponse baseResponse) {
            onFailure(errorCode + "");
        }

        public abstract void onFailure(String msg);

        public abstract void onRoomInfo(boolean successed, String msg, AllRoomInfo allRoomInfo, int statusCode);
    }

    /**
     * Same decoding as UserRoomByAppCodeListener, except that transport errors are ignored here
     * instead of reaching onFailure.
     */
    public static abstract class RoomListener implements BaseListener.Listener {

        @Override
        public void onSuccess(Object object, BaseResponse baseResponse) {
            parseResponse((JSONObject) object, baseResponse);
        }

        public void parseResponse(JSONObject jsonObject, BaseResponse baseResponse) {
            boolean successed = jsonObject.optBoolean("Successed");
            JSONObject data = jsonObject.optJSONObject("Data");
            String msg = jsonObject.optString("Message");
            int statusCode = jsonObject.optInt("StatusCode");

            if (data == null) {
                onRoomInfo(successed, msg, null, statusCode);
                return;
            }

            try {
                AllRoomInfo allRoomInfo = new Gson().fromJson(data.toString(), new TypeToken<AllRoomInfo>() {
                }.getType());
                AppBean upAppBean = allRoomInfo.getUpApp();
                if (upAppBean == null) {
                    onRoomInfo(successed, msg, allRoomInfo, statusCode);
                } else {
                    onRoomInfo(successed, msg, allRoomInfo, statusCode);
                }

            } catch (Exception e) {
                onFailure("gson解析出错");
            }
        }

        public abstract void onFailure(String msg);

        public abstract void onRoomInfo(boolean successed, String msg, AllRoomInfo allRoomInfo, int statusCode);

        @Override
        public void onError(int errorCode, Exception exception, BaseResponse baseResponse) {
        }
    }

    /**
     * Same decoding as UserRoomByAppCodeListener, with transport errors forwarded to onFailure.
     */
    public static abstract class UserRoomByRoomNoListener implements BaseListener.Listener {

        @Override
        public void onSuccess(Object object, BaseResponse baseResponse) {
            parseResponse((JSONObject) object, baseResponse);
        }

        public void parseResponse(JSONObject jsonObject, BaseResponse baseResponse) {
            boolean successed = jsonObject.optBoolean("Successed");
            JSONObject data = jsonObject.optJSONObject("Data");
            String msg = jsonObject.optString("Message");
            int statusCode = jsonObject.optInt("StatusCode");

            if (data == null) {
                onRoomInfo(successed, msg, null, statusCode);
                return;
            }

            try {
                AllRoomInfo allRoomInfo = new Gson().fromJson(data.toString(), new TypeToken<AllRoomInfo>() {
                }.getType());
                AppBean upAppBean = allRoomInfo.getUpApp();
                if (upAppBean == null) {
                    onRoomInfo(successed, msg, allRoomInfo, statusCode);
                } else {
                    onRoomInfo(successed, msg, allRoomInfo, statusCode);
                }

            } catch (Exception e) {
                onFailure("gson解析出错");
            }
        }

        @Override
        public void onError(int errorCode, Exception exception, BaseResponse baseResponse) {
            onFailure(errorCode + "");
        }

        public abstract void onFailure(String msg);

        public abstract void onRoomInfo(boolean successed, String msg, AllRoomInfo allRoomInfo, int statusCode);
    }

    /**
     * Strict parse with get* methods: a missing Status, Data or Data.Rows throws and ends in
     * onFailure("数据出错"), as does a Gson failure or a null reply. Status false gives
     * onFailure("status is false!").
     */
    public static abstract class BillDetailsListener implements BaseListener.Listener {

        @Override
        public void onSuccess(Object object, BaseResponse baseResponse) {
            parseResponse((JSONObject) object, baseResponse);
        }

        public void parseResponse(JSONObject jsonObject, BaseResponse baseResponse) {
            try {
                boolean status = jsonObject.getBoolean("Status");
                if (!status) {
                    onFailure("status is false!");
                    return;
                }

                JSONObject dataObj = jsonObject.getJSONObject("Data");
                // Reading Rows makes its absence fail the parse, while BillDetailList itself is
                // built from the whole Data object.
                JSONArray rows = dataObj.getJSONArray("Rows");
                BillDetailList billDetailList = new Gson().fromJson(dataObj.toString(), new TypeToken<BillDetailList>() {
                }.getType());

                onBillDetails(billDetailList);
            } catch (Exception e) {
                onFailure("数据出错");
            }
        }

        @Override
        public void onError(int errorCode, Exception exception, BaseResponse baseResponse) {
            onFailure(errorCode + "");
        }

        public abstract void onBillDetails(BillDetailList billDetailList);

        public abstract void onFailure(String msg);
    }

    /**
     * Reports a patch-result upload only through Status. onFailure is optional to override, and
     * transport errors are ignored.
     */
    public static abstract class PatchResultListener implements BaseListener.Listener {

        public abstract void onReported();

        public void onFailure(String msg) {

        }

        @Override
        public void onSuccess(Object object, BaseResponse baseResponse) {
            parseResponse((JSONObject) object, baseResponse);
        }

        public void parseResponse(JSONObject jsonObject, BaseResponse baseResponse) {
            if (null == jsonObject) {
                onFailure("response is null!");
                return;
            }
            // optBoolean with default false treats a missing or non-boolean Status as a failure.
            if (jsonObject.optBoolean("Status", false)) {
                onReported();
            } else {
                onFailure("response status is false");
            }
        }

        @Override
        public void onError(int errorCode, Exception exception, BaseResponse baseResponse) {

        }
    }

    /**
     * Applies the same Status check as PatchResultListener, but forwards transport errors to
     * onFailure.
     */
    public static abstract class PatchDownloadListener implements BaseListener.Listener {
        public abstract void onReported();

        public void onFailure(String msg) {

        }

        @Override
        public void onSuccess(Object object, BaseResponse baseResponse) {
            parseResponse((JSONObject) object, baseResponse);
        }

        public void parseResponse(JSONObject jsonObject, BaseResponse baseResponse) {
            if (null == jsonObject) {
                onFailure("response is null!");
                return;
            }
            if (jsonObject.optBoolean("Status", false)) {
                onReported();
            } else {
                onFailure("response status is false");
            }
        }

        @Override
        public void onError(int errorCode, Exception exception, BaseResponse baseResponse) {
            onFailure(errorCode + "");
        }
    }

    /**
     * Once the reply is non-null, onPatchInfo is always called, even when Status is false or Data
     * is missing; in those cases the PatchUpgradeResponse keeps its default fields.
     */
    public static abstract class PatchGetListener implements BaseListener.Listener {

        @Override
        public void onSuccess(Object object, BaseResponse baseResponse) {
            parseResponse((JSONObject) object, baseResponse);
        }

        public void parseResponse(JSONObject jsonObject, BaseResponse baseResponse) {
            if (null == jsonObject) {
                onFailure("response is null!");
                return;
            }
            PatchUpgradeResponse upgradeResponse = new PatchUpgradeResponse();
            boolean status = jsonObject.optBoolean("Status", false);
            JSONObject dataObj = jsonObject.optJSONObject("Data");
            if (null != dataObj) {
                upgradeResponse.patchType = dataObj.optInt("PatchType");
                upgradeResponse.patchVersion = dataObj.optString("PatchVersion");
                upgradeResponse.patchUrl = dataObj.optString("PatchUrl");
                upgradeResponse.patchFileMd5 = dataObj.optString("PatchFileMd5");
            }
            onPatchInfo(status, upgradeResponse);
        }

        @Override
        public void onError(int errorCode, Exception exception, BaseResponse baseResponse) {
            onFailure(errorCode + "");
        }

        public void onFailure(String msg) {

        }

        public abstract void onPatchInfo(boolean status, PatchUpgradeResponse responseBody);

    }

    /**
     * onIntervention receives Data read as a boolean. A null reply or Status false gives
     * onFailure, and transport errors are ignored.
     */
    public static abstract class AreaInterventionListener implements BaseListener.Listener {
        public abstract void onIntervention(boolean isInArea);

        public abstract void onFailure(String msg);

        @Override
        public void onSuccess(Object object, BaseResponse baseResponse) {
            parseResponse((JSONObject) object, baseResponse);
        }

        public void parseResponse(JSONObject jsonObject, BaseResponse baseResponse) {
            if (jsonObject == null) {
                onFailure("");
                return;
            }
            if (!jsonObject.optBoolean("Status")) {
                onFailure("status is false!");
                return;
            }
            boolean visible = jsonObject.optBoolean("Data");
            onIntervention(visible);
        }

        @Override
        public void onError(int errorCode, Exception exception, BaseResponse baseResponse) {

        }
    }

    /**
     * Passes on the server time from Data. optLong accepts numbers and numeric strings, so "12345"
     * gives 12345. A missing, zero or non-numeric Data reads as 0 and goes to onFailure with that
     * value in the message.
     */
    public static abstract class ServerTimeListener implements BaseListener.Listener {

        public abstract void onTime(long time);

        public abstract void onFailure(String msg);

        @Override
        public void onSuccess(Object object, BaseResponse baseResponse) {
            parseResponse((JSONObject) object, baseResponse);
        }

        public void parseResponse(JSONObject jsonResponse, BaseResponse baseResponse) {
            if (jsonResponse == null) {
                onFailure("");
                return;
            }
            LogUtil.e("response: " + jsonResponse);
            if (!jsonResponse.optBoolean("Status")) {
                onFailure("status is false!");
                return;
            }
            long time = jsonResponse.optLong("Data", 0);
            if (time == 0) {
                onFailure("time is wrong! return time is:" + jsonResponse.optLong("Data", 0));
                return;
            }
            onTime(jsonResponse.optLong("Data"));
        }

        @Override
        public void onError(int errorCode, Exception exception, BaseResponse baseResponse) {
            onFailure(errorCode + "");

        }
    }

    public static abstract class AllAdvertsListener implements BaseListener.Listener {

        public abstract void onAdverts(List[] adverts);

        public abstract void onFailure(String msg);

        @Override
        public void onSuccess(Object object, BaseResponse baseResponse) {
            parseResponse((JSONObject) object, baseResponse);
        }

        /**
         * Collects the home advert lists from every Data entry into eight fresh lists, indexed as
         * parseAdvertLists assigns them, then calls onAdverts once. Any exception, including a
         * sort failure, gives onFailure(""), and so do a null reply and a missing Data array.
         */
        public void parseResponse(JSONObject jsonObject, BaseResponse baseResponse) {
            try {
                if (jsonObject == null) {
                    onFailure("");
                    return;
                }
                JSONArray data = jsonObject.optJSONArray("Data");
                if (data == null) {
                    onFailure("");
                    return;
                }

                //初始化8个list
                List[] homeAdvertList = new ArrayList[8];
                // Every slot gets its own empty list, so positions absent from the reply still
                // appear as empty lists in onAdverts.
                for (int i = 0; i < 8; i++) {
                    homeAdvertList[i] = new ArrayList<>();
                }

                for (int i = 0; i < data.length(); i++) {
                    JSONObject advertItem = data.optJSONObject(i);
                    if (advertItem == null)
                        continue;
                    // Types other than the three home positions return from parseAdvertLists
                    // without effect, so this listener ignores them.
                    String adPositionType = advertItem.optString("AdvertPositionType");
                    HallApi2.parseAdvertLists(advertItem, adPositionType, homeAdvertList);
                }
                onAdverts(homeAdvertList);
            } catch (Exception e) {
                onFailure("");
            }

        }

        @Override
        public void onError(int errorCode, Exception exception, BaseResponse baseResponse) {
            onFailure(errorCode + "");
        }
    }


    public static abstract class PatchCheckListener implements BaseListener.Listener {
        public abstract void onPatchChecked(boolean isNewPatchAvailable);

        public abstract void onFailure(String msg);

        @Override
        public void onSuccess(Object object, BaseResponse baseResponse) {
            parseResponse((JSONObject) object, baseResponse);
        }

        /**
         * Sets the hot-fix re-initialization and patch re-download flags when Status and Data are
         * both true, then reports the Data flag. Status false reports false. A null reply throws
         * inside the try and ends in onFailure("").
         */
        public void parseResponse(JSONObject jsonObject, BaseResponse baseResponse) {
            boolean isNewPatchAvailable = false;
            try {
                LogUtil.i("hallapi11", "jsonObject: " + jsonObject);
                if (jsonObject.optBoolean("Status")) {
                    isNewPatchAvailable = jsonObject.optBoolean("Data");
                    if (isNewPatchAvailable) {
                        //表示需要重新初始化热修复工具
                        AppPreferences.getInstance().setNeedInitHotfix(true);
                        //需要重新下载Patch文件
                        AppPreferences.getInstance().setNeedToGetPatch(true);
                    }
                }
                onPatchChecked(isNewPatchAvailable);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.e(e);

                onFailure("");
            }
        }

        @Override
        public void onError(int errorCode, Exception exception, BaseResponse baseResponse) {
            onFailure(errorCode + "");
        }
    }

    public static abstract class GameLibraryUpdateListener implements BaseListener.Listener {

        @Override
        public void onSuccess(Object object, BaseResponse baseResponse) {
            parseResponse((JSONObject) object, baseResponse);
        }

        /**
         * Only IsClassicGame == 1 counts as an update. A null reply or a missing Data gives
         * onFailure, which does nothing unless overridden.
         */
        public void parseResponse(JSONObject jsonObject, BaseResponse baseResponse) {
            if (jsonObject == null) {
                onFailure("jsonObject = null");
                return;
            }
            JSONObject data = jsonObject.optJSONObject("Data");
            if (data == null) {
                onFailure("jsonObject = null");
                return;
            }
            int isClassicGame = data.optInt("IsClassicGame");
            data.optInt("IsOpenRoomGame");
            onGameLibraryUpdate(isClassicGame == 1);
        }

        @Override
        public void onError(int errorCode, Exception exception, BaseResponse baseResponse) {
            onFailure(errorCode + "");
        }

        public void onFailure(String msg) {

        }

        public abstract void onGameLibraryUpdate(boolean isClassicGameUpdated);
    }

    public static abstract class FirstScreenListener implements BaseListener.Listener {

        public abstract void onFirstScreen(List<List<AppBean>> appLists, List<Banner> firstBanners,
                                           List<Banner> secondBanners, Banner areaBanner, String rule);

        public abstract void onFailure(String msg);

        @Override
        public void onSuccess(Object object, BaseResponse baseResponse) {
            parseResponse((JSONObject) object, baseResponse);
        }

        /**
         * Parsing moves to a HomeDataTask on ThreadManager, so for a non-null reply onFirstScreen
         * and onFailure run on that task's thread, not on the thread that delivered the response.
         * A null reply fails at once.
         */
        public void parseResponse(JSONObject jsonObject, BaseResponse baseResponse) {
            if (jsonObject == null) {
                onFailure("responseObject = null");
                return;
            }
            LogUtil.i(jsonObject.toString());
            HomeDataTask task = new HomeDataTask(jsonObject);
            ThreadManager.getInstance().addTask(task);
        }

        @Override
        public void onError(int errorCode, Exception exception, BaseResponse baseResponse) {
            onFailure(errorCode + "");
        }

        /**
         * Holds the reply and, when run, decodes banners, share data and app groups, then calls
         * exactly one of onFirstScreen or onFailure.
         */
        class HomeDataTask extends TaskBase {
            private JSONObject data;

            public HomeDataTask(JSONObject data) {
                this.data = data;
            }

            /**
             * Turns each group of {APPType, PackageName} entries into AppBeans from the cache. An
             * entry is kept when the cached bean's appType matches or when APPType is 3; in the
             * second case an uncached package adds null, so a group [{P,3}] with P uncached
             * becomes [null]. Each group yields a list, possibly empty.
             */
            private void parseAppLists(JSONArray array, List<List<AppBean>> appLists) {
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONArray groupArray = array.optJSONArray(i);
                        List<AppBean> appBeans = new ArrayList<>();
                        for (int j = 0; j < groupArray.length(); j++) {
                            int yiqiwanType = groupArray.optJSONObject(j).optInt("APPType");
                            String pck = groupArray.optJSONObject(j).optString("PackageName");
                            AppBean appBean = GameCacheManager.getInstance().getAppCache(pck, false, false, false);
                            if ((appBean != null && appBean.appType == yiqiwanType) || yiqiwanType == 3) {
                                appBeans.add(appBean);
                            }
                        }
                        appLists.add(appBeans);
                    }
                }
            }

            @Override
            public void run() {
                try {
                    // RecommendAppList is an object wrapping both the RecommendAppList array and
                    // RuleNumberShow. The get* calls make these, FirstBanner, SecondBanner and
                    // Share required, and a missing one ends in onFailure(""); AreaPromoteBanner
                    // is optional.
                    JSONObject jsonObject = data.getJSONObject("RecommendAppList");
                    JSONArray jsonArray = jsonObject.getJSONArray("RecommendAppList");
                    JSONArray jsonRuleArray = jsonObject.getJSONArray("RuleNumberShow");
                    String jsonFirstBannerStr = data.getString("FirstBanner");
                    String jsonSecondBannerStr = data.getString("SecondBanner");
                    String jsonAreaBannerStr = data.optString("AreaPromoteBanner");
                    String jsonShareStr = data.getString("Share");
                    String tagName = "";
                    // getJSONArray never returns null, so tagName is the first rule element, or ""
                    // when the array is empty.
                    if (jsonRuleArray != null) {
                        tagName = jsonRuleArray.optString(0);
                    }
                    LogUtil.i("hallapi", "FirstBanner:" + jsonFirstBannerStr);
                    LogUtil.i("hallapi", "jsonRuleStr:" + jsonRuleArray + "\n" +
                            "   tagName:" + tagName);
                    LogUtil.i("hallapi", "jsonAppBeanArray" + jsonArray);
                    LogUtil.i("hallapi", "jsonSecondBannerStr:" + jsonSecondBannerStr);
                    LogUtil.i("hallapi", "jsonShareStr:" + jsonShareStr);

                    Gson gson = new Gson();
                    List<Banner> firstBanners = gson.fromJson(jsonFirstBannerStr, new TypeToken<List<Banner>>() {
                    }.getType());
                    List<Banner> secondBanners = gson.fromJson(jsonSecondBannerStr, new TypeToken<List<Banner>>() {
                    }.getType());

                    // The list starts empty, so an absent AreaPromoteBanner leads to a null
                    // areaPromoteBanner below rather than an exception.
                    List<Banner> areaPromoteBanners = new ArrayList<>();
                    if (!TextUtils.isEmpty(jsonAreaBannerStr)) {
                        areaPromoteBanners = gson.fromJson(jsonAreaBannerStr, new TypeToken<List<Banner>>() {
                        }.getType());
                    }
                    // Share JSON is stored in the profile API before the app lists are parsed, so
                    // it stays saved even if the parsing below throws.
                    ApiManager.getProfileApi().setKeyShareJson(jsonShareStr);

                    List<List<AppBean>> appLists = new ArrayList<>();
                    parseAppLists(jsonArray, appLists);

                    Banner areaPromoteBanner = null;
                    // Only the first area banner is passed on; an empty or absent list gives null.
                    if (areaPromoteBanners != null && areaPromoteBanners.size() > 0) {
                        areaPromoteBanner = areaPromoteBanners.get(0);
                    }

                    FirstScreenListener.this.onFirstScreen(appLists, firstBanners, secondBanners, areaPromoteBanner, tagName);
                } catch (Exception e) {
                    FirstScreenListener.this.onFailure("");
                    e.printStackTrace();
                }
            }
        }
    }

    public static abstract class TcyUpdateListener implements BaseListener.Listener {
        public abstract void onUpdateInfo(TcyAppUpdateUtil.UpdateInfo updateInfo);

        public abstract void onFailure(String msg);

        @Override
        public void onSuccess(Object object, BaseResponse baseResponse) {
            parseResponse((JSONObject) object, baseResponse);
        }

        /**
         * Records an analytics point for each outcome: 1000 for a null reply, 200 for a parsed
         * reply, and on error the HTTP status with the body, or 2000 when there is no response.
         * onUpdateInfo receives what TcyAppUpdateUtil.parseUpdateInfo builds.
         */
        public void parseResponse(JSONObject jsonObject, BaseResponse baseResponse) {
            if (jsonObject == null) {
                onFailure("responseObject = null");
                BasicEventUtil.onPoint(EventType.CHECK_TCY_UPDAT, 1000, "responseObject = null");
                return;
            }
            LogUtil.e(jsonObject.toString());
            BasicEventUtil.onPoint(EventType.CHECK_TCY_UPDAT, 200, "");
            TcyAppUpdateUtil.UpdateInfo updateInfo = TcyAppUpdateUtil.parseUpdateInfo(jsonObject);
            onUpdateInfo(updateInfo);
        }

        @Override
        public void onError(int errorCode, Exception exception, BaseResponse baseResponse) {
            if (baseResponse != null) {
                BasicEventUtil.onPoint(EventType.CHECK_TCY_UPDAT, baseResponse.getHttpStatusCode(), baseResponse.getResponseContent());
            } else {
                BasicEventUtil.onPoint(EventType.CHECK_TCY_UPDAT, 2000, "");
            }
            onFailure(errorCode + "");
        }
    }

    /**
     * Handles CommonAdvert replies. Home positions accumulate into one eight-list array shared
     * across the loop, while dispatchAdvert hands every other position type to its own hook.
     */
    public static abstract class AdvertListener implements BaseListener.Listener {
        public abstract void onHomeAdverts(List[] adverts);

        public abstract void onAdvert10005(JSONArray array);

        public abstract void onAdvert10007(JSONArray array);

        public abstract void onAdvert10006(JSONArray array);

        public abstract void onAdvert60003(JSONArray array);

        public abstract void onAdvert60001(JSONArray array);

        public abstract void onAdvert10003(JSONArray array);

        public abstract void onAdvertsByType(String type, JSONArray array);

        public abstract void onFailure(String msg);

        public abstract void onAdvertWithFlag(JSONArray array, boolean flag);

        /**
         * Deletes the stored advertisement rows for one position type from the shared database.
         */
        private void deleteAdvertsByPosition(String type) {
            CommonDaoSupportImpl.getInstance().delete("advertisement", "AdvertPositionType=?",
                    new String[]{type});
        }

        @Override
        public void onSuccess(Object object, BaseResponse baseResponse) {
            parseResponse((JSONObject) object, baseResponse);
        }

        /**
         * Requires a non-null reply with StatusCode 0 (a missing value reads as 0) and a Data key,
         * otherwise calls onFailure(""). Stored rows for 10005, 10007 and 10006 are deleted before
         * dispatch, so they are cleared even when this reply carries none of those positions.
         */
        public void parseResponse(JSONObject jsonObject, BaseResponse baseResponse) {
            if (jsonObject == null) {
                onFailure("");
                return;
            }
            int statusCode = jsonObject.optInt("StatusCode");
            if (statusCode != 0) {
                onFailure("");
                return;
            }

            if (!jsonObject.has("Data")) {
                onFailure("");
                return;
            }

            // has("Data") does not guarantee an array; a non-array Data leaves dataArray null.
            JSONArray dataArray = jsonObject.optJSONArray("Data");
            deleteAdvertsByPosition("10005");
            deleteAdvertsByPosition("10007");
            deleteAdvertsByPosition("10006");

            List[] homeAdvertList = new ArrayList[8];
            for (int i = 0; i < 8; i++) {
                homeAdvertList[i] = new ArrayList<>();
            }

            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject adsObj = dataArray.optJSONObject(i);
                String type = "";
                // An entry without AdvertPositionType gets type "", which matches no hook in
                // dispatchAdvert.
                if (adsObj.has("AdvertPositionType")) {
                    type = adsObj.optString("AdvertPositionType");
                }

                if(type.equals(HallApi2.AD_POSITION_FIRST) ||
                        type.equals(HallApi2.AD_POSITION_SECOND) ||
                        type.equals(HallApi2.AD_POSITION_THIRD))
                {
                    HallApi2.parseAdvertLists(adsObj,type,homeAdvertList);
                    // onHomeAdverts runs after each home entry with the same growing array. A
                    // reply carrying all three home positions therefore calls it three times, the
                    // last time with every slot the reply filled.
                    onHomeAdverts(homeAdvertList);
                }
                else {
                    dispatchAdvert(type, adsObj);
                }
            }
        }

        /**
         * Picks the hook by position type. The checks are independent ifs, but the types are
         * distinct, so at most one matches: 60000 and 60002 both go to onAdvertsByType, and 10018
         * and 10019 go to onAdvertWithFlag with false and true. A missing AdvertList becomes an
         * empty array, while a non-array AdvertList passes null.
         */
        private void dispatchAdvert(String type, JSONObject adsObj) {
            if (adsObj == null)
                return;
            JSONArray array;
            if(!adsObj.has("AdvertList"))
                    array = new JSONArray();
            else
                array = adsObj.optJSONArray("AdvertList");
            if ("10005".equals(type)) {
                onAdvert10005(array);
            }

            if ("10007".equals(type)) {
                onAdvert10007(array);
            }

            if ("10006".equals(type)) {
                onAdvert10006(array);
            }

            if ("60003".equals(type)) {
                onAdvert60003(array);
            }

            if ("10003".equals(type)) {
                onAdvert10003(array);
            }

            if ("60000".equals(type) || "60002".equals(type)) {
                onAdvertsByType(type,array);
            }

            if ("60001".equals(type)) {
                onAdvert60001(array);
            }

            if ("10018".equals(type)) {
                onAdvertWithFlag(array, false);
            }

            if ("10019".equals(type)) {
                onAdvertWithFlag(array, true);
            }

            // This line runs at the end of every dispatchAdvert call with a non-null entry, that
            // is once per non-home entry, including entries whose type matched no hook.
            MemberInfoManager.vipConfigUpdate();//所有广告数据分发完成之后更新vip配置
        }

        /**
         * Transport errors are ignored, so onFailure is reached only from parseResponse.
         */
        @Override
        public void onError(int errorCode, Exception exception, BaseResponse baseResponse) {

        }
    }

    /**
     * Ignores errors and does nothing with a reply until a subclass overrides parseResponse, which
     * receives the reply cast to JSONObject.
     */
    public static abstract class EmptyListener implements BaseListener.Listener {
        @Override
        public void onError(int errorCode, Exception exception, BaseResponse baseResponse) {

        }

        @Override
        public void onSuccess(Object object, BaseResponse baseResponse) {
            parseResponse((JSONObject) object, baseResponse);
        }

        public void parseResponse(JSONObject jsonObject, BaseResponse baseResponse) {

        }
    }

    public static abstract class GameDetailListener implements BaseListener.Listener {
        public abstract void onFailure(String msg);

        public abstract void onDetailLoaded(boolean successed, String msg, AppBean appBean,
                                            List<AppBean> fellowAppBeans,
                                            List<News> news, NewsArea newsArea,
                                            List<Message> msgs, Share appShare,
                                            List<Comment> comments, int commentCount,
                                            List<GameGiftBean> listGift, String giftPackageListUrl,
                                            String h5AppDetailUrl);

        @Override
        public void onSuccess(Object object, BaseResponse baseResponse) {
            parseResponse((JSONObject) object, baseResponse);
        }

        @Override
        public void onError(int errorCode, Exception exception, BaseResponse baseResponse) {
            onFailure(errorCode + "");
        }

        /**
         * When Successed is true, decodes Data.AppDetail into an AppBean, and Data.AppOther into
         * the news area, notices, comments with their count, share data, fellow-play apps, news
         * and gifts, then calls onDetailLoaded(true, ...). Successed false gives onDetailLoaded
         * with false, msg, nulls, 0, "" and "". Only JSONException is caught, so missing keys end
         * in onFailure(""), while a Gson syntax error propagates out of this method.
         */
        public void parseResponse(JSONObject jsonObject, BaseResponse baseResponse) {
            LogUtil.i(jsonObject.toString());
            boolean successed = jsonObject.optBoolean("Successed");
            String msg = jsonObject.optString("Message");
            if (successed)
                try {
                    JSONObject dataJson = jsonObject.getJSONObject("Data");
                    Gson gson = new Gson();
                    JSONObject detailJson = new JSONObject();
                    JSONObject otherJson = new JSONObject();
                    detailJson = dataJson.getJSONObject("AppDetail");
                    otherJson = dataJson.getJSONObject("AppOther");

                    // AppBean.getAppBean builds the base bean from AppDetail; ClassicInfo then
                    // adds the description and screenshots.
                    AppBean appBean = AppBean.getAppBean(detailJson);
                    // The locally installed channel package is taken from the cached bean for the
                    // same package name.
                    AppBean infoBean = GameCacheManager.getInstance().getAppCache(appBean.gamePackageName);
                    if (infoBean != null) {
                        appBean.installedChannelPackage = infoBean.installedChannelPackage;
                    }
                    if (detailJson != null) {
                        JSONObject classicInfo = detailJson.optJSONObject("ClassicInfo");
                        if (classicInfo != null) {
                            appBean.appDetail = classicInfo.optString("Description");
                            // split(",") on an empty ImgList yields one empty string, so
                            // screenShots gains [""]; "a.png,b.png" adds two entries.
                            String screenShots = classicInfo.optString("ImgList", "");
                            appBean.screenShots.addAll(Arrays.asList(screenShots.split(",")));
                        }
                    }

                    List<AppBean> fellowPlayApps = new ArrayList<>();
                    // getJSONObject and getJSONArray make AppNewsArea, AppNotice, PlListData with
                    // its Data, and Share all required before Gson decodes them.
                    NewsArea newsArea = gson.fromJson(String.valueOf(otherJson.getJSONObject("AppNewsArea")),
                            new TypeToken<NewsArea>() {
                            }.getType());
                    List<Message> msgs = gson.fromJson(String.valueOf(otherJson.getJSONArray("AppNotice")),
                            new TypeToken<List<Message>>() {
                            }.getType());
                    JSONObject commentJson = otherJson.getJSONObject("PlListData");
                    List<Comment> comments = new ArrayList<>();
                    comments = gson.fromJson(commentJson.getString("Data"),
                            new TypeToken<List<Comment>>() {
                            }.getType());
                    // The comment count defaults to 0 when Count is missing.
                    int count = commentJson.optInt("Count");
                    Share appShare = gson.fromJson(otherJson.getString("Share"),
                            new TypeToken<Share>() {
                            }.getType());

                    //一起玩
                    JSONArray fellowPlayArray = otherJson.getJSONArray("FellowPlay");
                    // getJSONArray throws instead of returning null, so a missing FellowPlay ends
                    // the parse. A fellow app is kept only if it is cached and has the same
                    // appType.
                    if (fellowPlayArray != null) {
                        for (int i = 0; i < fellowPlayArray.length(); i++) {
                            String PackageName = fellowPlayArray.getJSONObject(i).optString("PackageName");
                            int appType = fellowPlayArray.getJSONObject(i).optInt("APPType");
                            AppBean fellowApp = GameCacheManager.getInstance().getAppCache(PackageName, false);
                            if (fellowApp != null) {
                                if (appType == fellowApp.appType)
                                    fellowPlayApps.add(fellowApp);
                            }
                        }
                    }
                    //相关资讯
                    List<News> news = gson.fromJson(String.valueOf(otherJson.getJSONArray("AppNewsList")),
                            new TypeToken<List<News>>() {
                            }.getType());

                    //礼包
                    JSONObject listGiftObject = otherJson.getJSONObject("GiftPackageListData");
                    // get throws when GiftPackageList is missing, and the value is turned back
                    // into text for Gson.
                    List<GameGiftBean> listGift = gson.fromJson(String.valueOf(listGiftObject.get("GiftPackageList")),
                            new TypeToken<List<GameGiftBean>>() {
                            }.getType());
                    String giftPackageListUrl = listGiftObject.optString("GiftPackageListUrl");

                    // The key is spelled H5AppDetialPageUrl, as the reply uses it; optString gives
                    // "" when it is absent.
                    String h5AppDetailUrl = detailJson.optString("H5AppDetialPageUrl");
                    onDetailLoaded(true, msg, appBean, fellowPlayApps, news,
                            newsArea, msgs, appShare, comments, count, listGift, giftPackageListUrl, h5AppDetailUrl);
                } catch (JSONException e) {
                    e.printStackTrace();
                    LogUtil.e(e);
                    onFailure("");
                }
            else {
                onDetailLoaded(false, msg, null, null, null, null, null, null, null, 0, null, "", "");
            }
        }
    }


    public static abstract class ActivityTimeListener implements BaseListener.Listener {
        public abstract void onFailure(String msg);

        public abstract void onActivityTime(boolean successed, String msg, long time, boolean needRed);

        @Override
        public void onSuccess(Object object, BaseResponse baseResponse) {
            parseResponse((JSONObject) object, baseResponse);
        }

        @Override
        public void onError(int errorCode, Exception exception, BaseResponse baseResponse) {
            onFailure(errorCode + "");
        }

        /**
         * A null reply calls nothing. When Successed is true, OverSecond and ShowRedPoint come
         * from Data, defaulting to 0 and false when Data is absent; otherwise the call is
         * onActivityTime(false, msg, 0, false).
         */
        public void parseResponse(JSONObject jsonObject, BaseResponse baseResponse) {
            if (jsonObject == null)
                return;
            LogUtil.i(jsonObject.toString());
            boolean successed = jsonObject.optBoolean("Successed");
            String msg = jsonObject.optString("Message");
            if (successed) {
                JSONObject dataObject = jsonObject.optJSONObject("Data");
                long time = 0;
                boolean showRedPoint = false;
                if (dataObject != null) {
                    time = dataObject.optLong("OverSecond");
                    showRedPoint = dataObject.optBoolean("ShowRedPoint");
                }
                onActivityTime(true, msg, time, showRedPoint);
            } else {
                onActivityTime(false, msg, 0, false);
            }
        }
    }

    public static abstract class SendFlowerListener implements BaseListener.Listener {
        private String logTag = "SendWantFlowerListener";

        public abstract void onFailure(String msg);

        public abstract void onSendFlowerResult(String successed, String msg);

        @Override
        public void onSuccess(Object object, BaseResponse baseResponse) {
            parseResponse((JSONObject) object, baseResponse);
        }

        @Override
        public void onError(int errorCode, Exception exception, BaseResponse baseResponse) {
            onFailure(errorCode + "");
        }

        /**
         * Passes Successed on as the raw string, so a boolean true arrives as "true" and a missing
         * key as "".
         */
        public void parseResponse(JSONObject jsonObject, BaseResponse baseResponse) {
            if (jsonObject == null) {
                onFailure("responseObject = null");
                return;
            }

            String msg = jsonObject.optString("Message");
            String successed = jsonObject.optString("Successed");
            LogUtil.d(logTag + " onResponse() jsonObject = " + jsonObject.toString());

            onSendFlowerResult(successed, msg);
        }
    }

    public static abstract class GiveGoodsListener2 implements BaseListener.Listener {
        private String logTag = "GiveGoodsListener";

        public abstract void onFailure(String msg);

        public abstract void onGiveGoodsResult(boolean successed, String msg, UserGoods userGoods);

        @Override
        public void onSuccess(Object object, BaseResponse baseResponse) {
            parseResponse((JSONObject) object, baseResponse);
        }

        @Override
        public void onError(int errorCode, Exception exception, BaseResponse baseResponse) {
            onFailure(errorCode + "");
        }

        /**
         * Data is parsed into UserGoods only when it is non-empty, so a success without Data gives
         * a null UserGoods. A Gson error is not caught here.
         */
        public void parseResponse(JSONObject jsonObject, BaseResponse baseResponse) {
            if (jsonObject == null) {
                onFailure("jsonObject = null");
                return;
            }

            String msg = jsonObject.optString("Message");
            boolean successed = jsonObject.optBoolean("Successed");
            String data = jsonObject.optString("Data");
            UserGoods userGoods = null;
            if (!TextUtils.isEmpty(data)) {
                userGoods = new Gson().fromJson(
                        data, new TypeToken<UserGoods>() {
                        }.getType());
            }
            LogUtil.d(logTag + " onResponse() jsonObject = " + jsonObject.toString());
            onGiveGoodsResult(successed, msg, userGoods);
        }
    }

    public static abstract class SpecialListener implements BaseListener.Listener {
        public abstract void onFailure(String msg);

        public abstract void onSpecialInfo(String msg, SpecialBean specialBean, List<AppBean> appBeans);

        @Override
        public void onSuccess(Object object, BaseResponse baseResponse) {
            parseResponse((JSONObject) object, baseResponse);
        }

        @Override
        public void onError(int errorCode, Exception exception, BaseResponse baseResponse) {
            onFailure(errorCode + "");
        }

        /**
         * On success, Data is decoded into a SpecialBean and its app list is matched against the
         * local cache, keeping the server's order and dropping apps that are uncached or of
         * another appType. Successed false gives onSpecialInfo(msg, null, null).
         */
        public void parseResponse(JSONObject jsonObject, BaseResponse baseResponse) {
            if (jsonObject == null) {
                onFailure("responseObject = null");
                return;
            }

            boolean isSuccessed = jsonObject.optBoolean("Successed");
            String msg = jsonObject.optString("Message");
            String dataJson = jsonObject.optString("Data");
            if (isSuccessed) {
                SpecialBean specialBean = new Gson().fromJson(dataJson,
                        new TypeToken<SpecialBean>() {
                        }.getType());
                List<AppBean> appBeans = new ArrayList<>();
                List<SpecialAppInfo> list = specialBean.getSpecialAppInfoList();
                if (CollectionUtils.isNotEmpty(list)) {
                    for (SpecialAppInfo specialAppInfo : list) {
                        AppBean appBean = GameCacheManager.getInstance().getAppCache(
                                specialAppInfo.getGamePackageName(), false, false, true);
                        if (appBean != null &&
                                appBean.appType == specialAppInfo.getAppType()) {
                            appBeans.add(appBean);
                        }
                    }
                }
                onSpecialInfo(msg, specialBean, appBeans);
            } else {
                onSpecialInfo(msg, null, null);
            }
        }
    }

    public static abstract class HotKeywordListener implements BaseListener.Listener {

        public abstract void onHotKeywords(List<HotKeyword> hitKeywords);

        public abstract void onFailure(String msg);

        @Override
        public void onSuccess(Object object, BaseResponse baseResponse) {
            parseResponse((JSONArray) object, baseResponse);
        }

        @Override
        public void onError(int errorCode, Exception exception, BaseResponse baseResponse) {
            onFailure(errorCode + "");
        }

        /**
         * The reply is a bare array deserialized straight into HotKeyword objects; a null reply
         * gives onFailure.
         */
        public void parseResponse(JSONArray jsonObject, BaseResponse baseResponse) {
            if (jsonObject == null) {
                onFailure("responseObject = null");
                return;
            }
            LogUtil.e(jsonObject.toString());
            List<HotKeyword> hotKeywords = new Gson().fromJson(jsonObject.toString(),
                    new TypeToken<List<HotKeyword>>() {
                    }.getType());
            onHotKeywords(hotKeywords);
        }

    }

    public static abstract class AddUserFinishListener implements BaseListener.Listener {
        public abstract void onFailure(String msg);

        public abstract void onAddResult(boolean successed, String msg);

        @Override
        public void onSuccess(Object object, BaseResponse baseResponse) {
            parseResponse((JSONObject) object, baseResponse);
        }

        @Override
        public void onError(int errorCode, Exception exception, BaseResponse baseResponse) {
            onFailure(errorCode + "");
        }

        /**
         * Strict parse: a missing Successed or Message throws, and onFailure receives the
         * exception text. A null reply calls nothing.
         */
        public void parseResponse(JSONObject jsonObject, BaseResponse baseResponse) {
            if (jsonObject != null)
                try {
                    onAddResult(jsonObject.getBoolean("Successed"),
                            jsonObject.getString("Message"));
                } catch (JSONException e) {
                    onFailure(e.toString());
                    e.printStackTrace();
                }
        }
    }

    public static abstract class TongbaoListener implements BaseListener.Listener {
        public abstract void onPayResult(boolean isSuccess, int totalMoney);

        public abstract void onFailure(String msg);

        @Override
        public void onSuccess(Object object, BaseResponse baseResponse) {
            parseResponse((JSONObject) object, baseResponse);
        }

        /**
         * onPayResult runs only when Data exists. Tongbao is truncated to int, so 12.9 gives 12,
         * and a false Status reports 0 whatever Data holds. A null reply gives onFailure, while
         * Status without Data calls nothing.
         */
        public void parseResponse(JSONObject jsonObject, BaseResponse baseResponse) {
            if (jsonObject == null) {
                onFailure("jsonObject = null");
                return;
            }
            LogUtil.d("pay onResponse  = " + jsonObject.toString());
            boolean isSuccess = false;
            isSuccess = jsonObject.optBoolean("Status");
            JSONObject dataJson = jsonObject.optJSONObject("Data");
            if (dataJson == null)
                return;
            int money = isSuccess ? (int) dataJson.optDouble("Tongbao") : 0;
            onPayResult(isSuccess, money);
        }

        @Override
        public void onError(int errorCode, Exception exception, BaseResponse baseResponse) {
            onFailure(errorCode + "");
        }

    }


    public static abstract class FriendRecommendListener implements BaseListener.Listener {

        public abstract void onFriendList(String count, List<RecomFriend> recomFriendList,
                                          int statusCode);

        public abstract void onFailure(String msg);

        @Override
        public void onSuccess(Object object, BaseResponse baseResponse) {
            parseResponse((JSONObject) object, baseResponse);
        }

        @Override
        public void onError(int errorCode, Exception exception, BaseResponse baseResponse) {
            onFailure(errorCode + "");
        }

        /**
         * Builds the recommendation list from Data.UserPoiStateInfoList. Successed must be the
         * text "true", and a boolean true reads the same through optString. Otherwise the call is
         * onFriendList("0", empty list, statusCode). A null reply calls nothing.
         */
        public void parseResponse(JSONObject jsonObject, BaseResponse baseResponse) {
            if (jsonObject == null)
                return;

            try {
                String successed = jsonObject.optString("Successed");
                int statusCode = jsonObject.optInt("StatusCode");
                List<RecomFriend> recomFriendList = new ArrayList<>();
                if (successed == null || !"true".equals(successed)) {
                    onFriendList("0", recomFriendList, statusCode);
                    return;
                }
                // The count is the server's RecordCount, not the size of the filtered list. With
                // RecordCount 10 and a ten-entry list that includes the user and one existing
                // friend, onFriendList gets "10" with eight entries.
                String recordCount = String.valueOf(jsonObject.getJSONObject("Data").optInt("RecordCount"));
                JSONArray array = jsonObject.getJSONObject("Data").getJSONArray("UserPoiStateInfoList");
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        String userId = array.getJSONObject(i).optString("UserId");
                        // Entries without a UserId are skipped, and so is the current user's own
                        // entry.
                        if (TextUtils.isEmpty(userId) || String.valueOf(ProfileManager.getInstance().getUserProfile().getUserId()).equals(userId))
                            continue;
                        String name = array.getJSONObject(i).optString("UserName");
                        int sex = array.getJSONObject(i).optInt("Sex");
                        int distance = array.getJSONObject(i).optInt("Distance");
                        int age = array.getJSONObject(i).optInt("Age");
                        int state = array.getJSONObject(i).optInt("State");
                        long updateTimestamp = array.getJSONObject(i).optLong("UpdateTimestamp");
                        String portraitUrl = array.getJSONObject(i).optString("PortraitUrl");
                        RecomFriend recomFriend = new RecomFriend();
                        recomFriend.setFriendId(userId);
                        recomFriend.setFriendName(name);
                        recomFriend.setSex(sex);
                        recomFriend.setDistance(distance);
                        recomFriend.setAge(age);
                        recomFriend.setState(state);
                        recomFriend.setUpdateTimestamp(updateTimestamp);
                        recomFriend.setPortraitUrl(portraitUrl);
                        //已是好友的不显示在列表中
                        if (!ApiManager.getFriendApi().isMyFriend(recomFriend.getFriendId())) {
                            // Users already on the friend list are left out.
                            recomFriendList.add(recomFriend);
                        }
                    }
                }
                onFriendList(recordCount, recomFriendList, statusCode);
            } catch (JSONException e) {
                onFailure("");
                e.printStackTrace();
            }
        }
    }

    public static abstract class PostCommentListener implements BaseListener.Listener {
        public abstract void onFailure(String msg);

        public abstract void onCommentPosted(int status, String area, Long time, String ID);

        @Override
        public void onSuccess(Object object, BaseResponse baseResponse) {
            parseResponse((JSONObject) object, baseResponse);
        }

        @Override
        public void onError(int errorCode, Exception exception, BaseResponse baseResponse) {
            onFailure(errorCode + "");
        }

        /**
         * Passes Status, Area, Time and ID through, with opt defaults of 0, "", 0 and "" for
         * missing keys.
         */
        public void parseResponse(JSONObject jsonObject, BaseResponse baseResponse) {
            if (jsonObject == null) {
                onFailure("responseObject = null");
                return;
            }

            LogUtil.i(jsonObject.toString());

            onCommentPosted(jsonObject.optInt("Status"), jsonObject.optString("Area"),
                    jsonObject.optLong("Time"), jsonObject.optString("ID"));
        }
    }

    public static abstract class CommentListListener implements BaseListener.Listener {
        public abstract void onFailure(String msg);

        public abstract void onCommentList(List<Comment> commentList, int count);

        @Override
        public void onSuccess(Object object, BaseResponse baseResponse) {
            parseResponse((JSONObject) object, baseResponse);
        }

        /**
         * Transport errors call onFailure with an empty message, unlike most listeners here, which
         * pass the error code.
         */
        @Override
        public void onError(int errorCode, Exception exception, BaseResponse baseResponse) {
            onFailure("");
        }

        /**
         * A missing Data leaves an empty list and count 0, and onCommentList is still called; a
         * null reply calls nothing.
         */
        public void parseResponse(JSONObject jsonObject, BaseResponse baseResponse) {
            LogUtil.i(String.valueOf(jsonObject));
            if (jsonObject != null) {
                List<Comment> commentList = new ArrayList<>();
                Gson gson = new Gson();
                int count = 0;
                try {
                    commentList = gson.fromJson(jsonObject.getString("Data"),
                            new TypeToken<List<Comment>>() {
                            }.getType());
                    count = jsonObject.optInt("Count");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                onCommentList(commentList, count);
            }
        }
    }

    public static abstract class DefaultCommentListener implements BaseListener.Listener {

        public abstract void onRequestFailed(String msg);

        public abstract void onCommentText(String comment);

        @Override
        public void onSuccess(Object object, BaseResponse baseResponse) {
            parseResponse((JSONObject) object, baseResponse);
        }

        @Override
        public void onError(int errorCode, Exception exception, BaseResponse baseResponse) {
            onRequestFailed(errorCode + "");
        }

        /**
         * Passes the Comment field on, or "" when it is missing; a null reply calls nothing.
         */
        public void parseResponse(JSONObject jsonObject, BaseResponse baseResponse) {
            LogUtil.i(String.valueOf(jsonObject));
            if (jsonObject != null) {
                onCommentText(jsonObject.optString("Comment"));
            }
        }
    }

    public static abstract class UploadMyAppsListener implements BaseListener.Listener {
        public abstract void onUploaded(int status);

        public abstract void onFailure(String msg);

        @Override
        public void onSuccess(Object object, BaseResponse baseResponse) {
            parseResponse((JSONObject) object, baseResponse);
        }

        @Override
        public void onError(int errorCode, Exception exception, BaseResponse baseResponse) {
            onFailure(errorCode + "");
        }

        /**
         * Successed must be numeric. A boolean or missing value makes getInt throw; the exception
         * is printed and neither hook runs.
         */
        public void parseResponse(JSONObject jsonObject, BaseResponse baseResponse) {
            LogUtil.i(String.valueOf(jsonObject));
            if (jsonObject != null) {
                try {
                    onUploaded(jsonObject.getInt("Successed"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 收集已安装游戏及下载记录并上传
     */
    class UploadMyAppsTask extends TaskBase {
        /**
         * Inner task started by uploadMyApps. It posts installed classic and open-room games with
         * their start counts, games downloaded at least once that the cache knows, the device
         * model and OS release, and the IMEI. Any exception is printed, nothing is sent and the
         * listener is not called.
         */
        private Context context;
        private UploadMyAppsListener listener;
        private String taskTag;

        public UploadMyAppsTask(Context context, UploadMyAppsListener listener, String taskTag) {
            this.context = context;
            this.listener = listener;
            this.taskTag = taskTag;
        }

        @Override
        public void run() {
            Uri uri = Uri.parse(HallRequestUtils.getLogApiUrl()).buildUpon()
                    .appendEncodedPath("api/MyAPP/SetMyAppV2")
                    .build();
            JSONObject postBody = new JSONObject();
            JSONArray appsArray = new JSONArray();
            JSONArray downloadAppsArray = new JSONArray();
            Map<String, AppBean> mapAppBeans = new HashMap<>();
            List<AppBean> installedAppsTemp = new ArrayList<>();
            installedAppsTemp.addAll(GameUtils.getInstalledGames(context, false,
                    false, GameMode.MODE_CLASSIC));
            installedAppsTemp.addAll(GameUtils.getInstalledGames(context, false,
                    false, GameMode.MODE_OPEN_ROOM));
            // Installed games are deduplicated by package name, with the later bean winning.
            // Unlike getFirstScreen, built-in APK games are not added.
            for (AppBean app : installedAppsTemp) {
                if (app != null) {
                    mapAppBeans.put(app.gamePackageName, app);
                }
            }
            List<AppBean> listInstalledApps = new ArrayList<>(mapAppBeans.values());
            try {
                for (AppBean app : listInstalledApps) {
                    if (app == null)
                        continue;
                    JSONObject oneobject = new JSONObject();
                    oneobject.put("appId", app.appId);
                    oneobject.put("gameName", app.gameName);
                    oneobject.put("gameAbbreviation", app.gameAbbreviation);
                    oneobject.put("StartNum", GameRecordManager.getStartCount(app.gamePackageName));
                    appsArray.put(oneobject);
                }
                // Download records with fewer than one download or without a cache entry are
                // skipped. A null list throws from size() and cancels the whole upload.
                List<DownloadTimes> downloadTimesList = GameRecordManager.getDownloadTimesList();
                LogUtil.d("upload TEST uploadMyDownloadGame size = " + downloadTimesList.size());
                if (!CollectionUtils.isEmpty(downloadTimesList)) {
                    for (DownloadTimes downloadTimes : downloadTimesList) {
                        if (downloadTimes == null)
                            continue;
                        int times = downloadTimes.times;
                        if (times < 1)
                            continue;
                        String packageName = downloadTimes.packageName;
                        AppBean appBean = GameCacheManager.getInstance().getAppCache(packageName);
                        if (appBean == null)
                            continue;
                        JSONObject oneobject = new JSONObject();
                        oneobject.put("appId", appBean.appId);
                        oneobject.put("gameName", appBean.gameName);
                        oneobject.put("gameAbbreviation", appBean.gameAbbreviation);
                        oneobject.put("DownloadNum", times);
                        downloadAppsArray.put(oneobject);
                    }
                }
                // MobileInfo joins the device model and the OS release with a comma.
                postBody.put("MobileInfo", Build.MODEL + "," + Build.VERSION.RELEASE);
                postBody.put("IMEI", UserUtils.getImei());
                postBody.put("Apps", appsArray);
                postBody.put("DownloadApps", downloadAppsArray);
                JsonListener jsonListener = new JsonListener(listener);
                JsonRequest jsonRequest = new JsonRequest<>(uri.toString(), jsonListener);
                jsonRequest.setRequestData(postBody);
                jsonRequest.setRequestMethod("POST");
                jsonRequest.tag = taskTag;
                jsonRequest.setRequestHeaders(HallApi2.getDefaultHeaders());
                RequestManager.getInstance().sendAsyncRequest(jsonRequest);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static abstract class GameInfoListener implements BaseListener.Listener {

        public abstract void onFailure(String msg);

        public abstract void onGameInfo(boolean isSuccess, AppBean appBean);

        @Override
        public void onSuccess(Object object, BaseResponse baseResponse) {
            parseResponse((JSONObject) object, baseResponse);
        }

        @Override
        public void onError(int errorCode, Exception exception, BaseResponse baseResponse) {
            onFailure(errorCode + "");
        }

        /**
         * Passes Successed and the bean that AppBean.getAppBean builds from Data; a null reply
         * gives onFailure.
         */
        public void parseResponse(JSONObject jsonObject, BaseResponse baseResponse) {
            if (jsonObject == null) {
                onFailure("responseObject = null");
                return;
            }
            LogUtil.e(jsonObject.toString());
            onGameInfo(jsonObject.optBoolean("Successed"), AppBean.getAppBean(jsonObject.optJSONObject("Data")));
        }
    }

    public static abstract class AdConfigListener implements BaseListener.Listener {

        public abstract void onAdConfigReady();

        public abstract void onFailure(String msg);

        @Override
        public void onSuccess(Object object, BaseResponse baseResponse) {
            parseResponse((JSONObject) object, baseResponse);
        }


        @Override
        public void onError(int errorCode, Exception exception, BaseResponse baseResponse) {
            onFailure(errorCode + "");
        }

        /**
         * Stores AdType and Position in AppPreferences when Code is 0, Data exists and AdType
         * lies, inclusively, between the two CtGGsdk type constants used as bounds. Every other
         * case returns silently, including a null reply, and nothing here calls onAdConfigReady.
         */
        public void parseResponse(JSONObject jsonObject, BaseResponse baseResponse) {
            if (jsonObject == null) {
                return;
            }
            int statusCode = jsonObject.optInt("Code");
            if (statusCode != 0) {
                return;
            }
            JSONObject data = jsonObject.optJSONObject("Data");
            if (data == null) {
                return;
            }
            int adType = data.optInt("AdType");
            String position = data.optString("Position");
            LogUtil.d("adcfg AdType is " + adType + "   position is " + position);
            if (adType > CtGGsdk.TYPE_PANGOLIN || adType < CtGGsdk.TYPE_GDT) {
                return;
            }
            AppPreferences.getInstance().setInt("key_adconfig_adtype", adType);
            AppPreferences.getInstance().setString("key_adconfig_adposition", position);

        }
    }

    public static abstract class TcyNoticeListener implements BaseListener.Listener {

        public abstract void onFailure(String msg);

        public abstract void onNotices(List<Message> notes, boolean successed);

        @Override
        public void onSuccess(Object object, BaseResponse baseResponse) {
            parseResponse((JSONObject) object, baseResponse);
        }

        @Override
        public void onError(int errorCode, Exception exception, BaseResponse baseResponse) {
            onFailure(errorCode + "");
        }

        /**
         * Strict parse: Data, Successed and Message must all be present, otherwise the
         * JSONException is printed and no hook runs.
         */
        public void parseResponse(JSONObject jsonObject, BaseResponse baseResponse) {
            try {
                List<Message> notes = new Gson().fromJson(jsonObject.getString("Data"),
                        new TypeToken<List<Message>>() {
                        }.getType());
                boolean successed = jsonObject.getBoolean("Successed");
                String message = jsonObject.getString("Message");
                onNotices(notes, successed);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static abstract class NewsListListener implements BaseListener.Listener {
        public abstract void onNewsList(List<News> newsList);

        public abstract void onFailure(String msg);

        @Override
        public void onSuccess(Object object, BaseResponse baseResponse) {
            parseResponse((JSONArray) object, baseResponse);
        }

        @Override
        public void onError(int errorCode, Exception exception, BaseResponse baseResponse) {
            onFailure(errorCode + "");
        }

        /**
         * Deserializes the bare array straight into News objects and passes them on.
         */
        public void parseResponse(JSONArray jsonObject, BaseResponse baseResponse) {
            List<News> newsList = new Gson().fromJson(jsonObject.toString(),
                    new TypeToken<List<News>>() {
                    }.getType());
            onNewsList(newsList);
        }

    }

    public static abstract class SignListener implements BaseListener.Listener {
        public abstract void onSignResult(boolean successed, int number, String msg);

        public abstract void onFailure(String msg);

        @Override
        public void onSuccess(Object object, BaseResponse baseResponse) {
            parseResponse((JSONObject) object, baseResponse);
        }

        @Override
        public void onError(int errorCode, Exception exception, BaseResponse baseResponse) {
            onFailure(errorCode + "");
        }

        /**
         * On success, reports Number from Data; a success without Data calls nothing. A failure
         * reports 0 with the message. The reply is dereferenced first, so it must not be null.
         */
        public void parseResponse(JSONObject jsonObject, BaseResponse baseResponse) {
            boolean successed = jsonObject.optBoolean("Successed");
            String msg = jsonObject.optString("Message");
            int tongBao = 0;
            if (successed) {
                JSONObject dataObject = jsonObject.optJSONObject("Data");
                if (dataObject == null)
                    return;
                tongBao = dataObject.optInt("Number");
            }
            onSignResult(successed, tongBao, msg);
        }
    }

    public static abstract class DownloadTopListener implements BaseListener.Listener {

        public abstract void onFailure(String msg);

        public abstract void onDownloadTop(boolean isSuccess, String msg, String pckNames, int count);

        @Override
        public void onSuccess(Object object, BaseResponse baseResponse) {
            parseResponse((JSONObject) object, baseResponse);
        }

        @Override
        public void onError(int errorCode, Exception exception, BaseResponse baseResponse) {
            onFailure(errorCode + "");
        }

        /**
         * Joins the non-empty APPCode values with commas. A separator follows every value except
         * the one at the last index, so ["a","","c"] gives "a,c" but ["a","b",""] gives "a,b,".
         * Status, Message and Count are passed on as read.
         */
        public void parseResponse(JSONObject jsonObject, BaseResponse baseResponse) {
            if (jsonObject == null) {
                onFailure("responseObject = null");
                return;
            }

            boolean isSuccess = jsonObject.optBoolean("Status");
            String msg = jsonObject.optString("Message");
            StringBuilder val = new StringBuilder("");
            JSONArray array = jsonObject.optJSONArray("Data");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    String appCode = null;
                    try {
                        appCode = array.getJSONObject(i).optString("APPCode");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (!TextUtils.isEmpty(appCode)) {
                        val.append(appCode).append(i == array.length() - 1 ? "" : ",");
                    }
                }
            }
            int count = jsonObject.optInt("Count");
            onDownloadTop(isSuccess, msg, val.toString(), count);
        }
    }
}
