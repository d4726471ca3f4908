/*
 * Each profile-related server call (menus, user and friend profiles, star lists, gifts, visitors,
 * lottery tasks, happy-coin and tongbao payments, nearby people, head frames) is wrapped in a
 * static method. Each method builds a URL from a HallRequestUtils base, sends it asynchronously
 * through one of three private helpers at the bottom, and parses the JSON reply in an anonymous or
 * nested listener. Every helper attaches the HallRequestUtils header map and sets the request tag
 * only when the given tag is non-empty. Results reach the caller through a listener interface
 * declared next to each method, most with onResult for a parsed reply and onError for a null body
 * or a transport failure. Some replies also update shared singletons such as ProfileMenuManager,
 * UserWealthManager, MemberInfoManager and ProfileConfigUtils before the caller is told.
 */
package com.uc108.mobile.gamecenter.profilemodule.request;

import android.net.Uri;
import android.text.TextUtils;

import com.ct108.sdk.profile.ProfileManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cymevo.m.cthttp.RequestManager;
import com.cymevo.m.cthttp.listener.BaseListener;
import com.cymevo.m.cthttp.listener.BaseListener.Listener;
import com.cymevo.m.cthttp.listener.JsonListener;
import com.cymevo.m.cthttp.request.JsonRequest;
import com.cymevo.m.cthttp.response.BaseResponse;
import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.hallcommonutils.utils.HallRequestUtils;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.api.gamelibrary.bean.AppBeanData;
import com.uc108.mobile.api.profile.bean.FoundModule;
import com.uc108.mobile.api.profile.bean.GiftBean;
import com.uc108.mobile.api.profile.bean.PortraitInfo;
import com.uc108.mobile.api.profile.bean.UserGoods;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.gamecenter.bean.AuthUser;
import com.uc108.mobile.gamecenter.bean.AuthUserModuleUser;
import com.uc108.mobile.gamecenter.profilemodule.bean.AwardBean;
import com.uc108.mobile.gamecenter.profilemodule.bean.LocalCelebrity;
import com.uc108.mobile.gamecenter.profilemodule.bean.LocationBean;
import com.uc108.mobile.gamecenter.profilemodule.bean.MemberInfoBean;
import com.uc108.mobile.gamecenter.profilemodule.bean.NearbyPerson;
import com.uc108.mobile.gamecenter.bean.StarRecommend;
import com.uc108.mobile.gamecenter.bean.StarTop;
import com.uc108.mobile.gamecenter.profilemodule.bean.TongbaoPaySettingItem;
import com.uc108.mobile.gamecenter.bean.UserFilter;
import com.uc108.mobile.gamecenter.profilemodule.bean.UserInfoBean;
import com.uc108.mobile.gamecenter.profilemodule.bean.UserTask;
import com.uc108.mobile.gamecenter.profilemodule.bean.VisitInfoBean;
import com.uc108.mobile.gamecenter.profilemodule.cache.MemberInfoManager;
import com.uc108.mobile.gamecenter.profilemodule.listener.DataGetListener;
import com.uc108.mobile.gamecenter.profilemodule.utils.CommonUtilsInProfile;
import com.uc108.mobile.gamecenter.profilemodule.utils.FoundModuleUtils;
import com.uc108.mobile.gamecenter.profilemodule.utils.ProfileConfigUtils;
import com.uc108.mobile.gamecenter.profilemodule.utils.ProfileMenuManager;
import com.uc108.mobile.gamecenter.profilemodule.utils.UserWealthManager;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 说明:个人模块的网络请求相关
 */
public class ProfileRequestManager {
    /**
     * These response key names are public for use by other classes. The methods in this file read
     * the same keys through string literals instead.
     */
    public static final String COMMON_REQUEST_CODE = "StatusCode";
    public static final String COMMON_REQUEST_MESSAGE = "Message";
    public static final String COMMON_REQUEST_DATA = "Data";

    /**
     * Callback for completeTask. status is the integer Status field, successed is the boolean
     * Successed field and message is Message. onError covers both a null body and a transport
     * failure.
     */
    public interface CompleteTasListener
    {
        void onResult(int status ,boolean successed, String message);
        void onError();
    }

    /**
     * 获取菜单
     *
     * @param listener
     */
    public static void getProfileMenu(final ProfileMenuListener listener) {
        // The menu endpoint sits under the V2 base URL, while most other calls in this file use
        // getUserUrl.
        Uri.Builder uriBuild = Uri.parse(HallRequestUtils.getBaseV2Url()).buildUpon();
        String url = uriBuild.appendEncodedPath("api/FindModular/GetClientMenuV2").build()
                .toString();
        JSONObject requestData = new JSONObject();
        // One POST asks for menu types 7, 5 and 6 together. onSuccess maps each returned MenuType
        // back to its list, so a type added here also needs a branch there.
        JSONArray arr = new JSONArray();
        arr.put(7);
        arr.put(5);
        arr.put(6);
        try {
            requestData.put("MenuTypeList", arr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendPostJsonRequestWithHeaders(url, requestData, new BaseListener.Listener<JSONObject>() {

            @Override
            public void onSuccess(JSONObject response, BaseResponse result) {
                // A null body, or a Data array that is missing or empty, ends in onError. In that
                // case ProfileMenuManager and UserWealthManager are left untouched.
                if (response == null) {
                    listener.onError();
                    return;
                }
                JSONArray dataArray = response.optJSONArray("Data");
                if (dataArray == null || dataArray.length() < 1) {
                    listener.onError();
                    return;
                }
                // The three lists start empty, so a menu type absent from the reply still reaches
                // the managers as an empty list, not null. If the server returns the same MenuType
                // twice, the later entry replaces the earlier list.
                List<FoundModule> opsList = new ArrayList<FoundModule>();
                List<FoundModule> stsList = new ArrayList<FoundModule>();
                List<FoundModule> goodsList = new ArrayList<FoundModule>();
                Gson gson = new Gson();
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject object = dataArray.optJSONObject(i);
                    // Entries that are not JSON objects, and entries without a FindModularList
                    // array, are skipped without logging.
                    if (object == null) {
                        continue;
                    }
                    int menuType = object.optInt("MenuType");
                    JSONArray jsonArray = object.optJSONArray("FindModularList");
                    if (jsonArray == null) {
                        continue;
                    }
                    // MenuType 5 fills the "type_sts" list, 7 the "type_ops" list and 6 the
                    // "type_goods" list. Any other value is only logged. For example, Data
                    // [{MenuType:6,...},{MenuType:9,...}] parses goodsList, leaves opsList and
                    // stsList empty and writes one log line.
                    if (menuType == 5) {
                        stsList = FoundModuleUtils.parseFoundModules(jsonArray, "type_sts");
                    } else if (menuType == 7) {
                        opsList = FoundModuleUtils.parseFoundModules(jsonArray, "type_ops");
                    } else if (menuType == 6) {
                        goodsList = FoundModuleUtils.parseFoundModules(jsonArray, "type_goods");
                    } else {
                        LogUtil.e("thm getProfileMenu unkown position type");
                    }

                }
                // The menus are stored in the shared manager before the listener runs, so
                // onGetMenus can read them back from there. The goods list also becomes the wealth
                // items in UserWealthManager.
                ProfileMenuManager.getInstance().onGetMenus(opsList, stsList, goodsList);
                UserWealthManager.getInstance().setWealthItems(goodsList);
                listener.onGetMenus();
            }

            @Override
            public void onError(int code, Exception e, BaseResponse result) {
                listener.onError();
            }
        }, "");

    }

    /**
     * Callback for getProfileMenu. onGetMenus carries no data: by the time it runs, the parsed
     * menus are already in ProfileMenuManager.
     */
    public interface ProfileMenuListener {
        public void onGetMenus();

        public void onError();
    }

    /**
     * Fetches the local celebrity list from api/Star/GetHall. Successed is read with optString, so
     * the listener gets its text form, or "" when the key is missing.
     */
    public static void getLocalCelebrity(
            final LocalCelebrityListener localCelebrityListener, String tag) {
        Uri.Builder uriBuild = Uri.parse(HallRequestUtils.getUserUrl()).buildUpon();
        String url = uriBuild.appendEncodedPath("api/Star/GetHall").build().toString();
        LogUtil.e(url);
        sendGetJsonRequestWithHeaders(url, new BaseListener.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response, BaseResponse result) {
                if (response == null) {
                    localCelebrityListener.onError();
                    return;
                }
                String successed = response.optString("Successed");
                List<LocalCelebrity> localCelebrities = new ArrayList<LocalCelebrity>();
                try {
                    // getJSONArray throws when Data is missing or is not an array. The exception
                    // is only printed, and the listener still gets onResult with an empty list,
                    // not onError.
                    JSONArray dataArray = response.getJSONArray("Data");
                    Gson gson = new Gson();
                    localCelebrities = gson.fromJson(dataArray.toString(),
                            new TypeToken<List<LocalCelebrity>>() {
                            }.getType());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                localCelebrityListener.onResult(successed, localCelebrities);
            }

            @Override
            public void onError(int code, Exception e, BaseResponse result) {
                localCelebrityListener.onError();
            }
        }, tag);
    }

    /**
     * Callback for getLocalCelebrity. localCelebrities is the Gson-parsed Data array, or an empty
     * list when Data could not be read as an array.
     */
    public interface LocalCelebrityListener {
        public void onResult(String successed, List<LocalCelebrity> localCelebrities);

        public void onError();
    }

    /**
     * Looks up one user by id. friendID is sent as the userID query parameter, and Uri.Builder
     * percent-encodes it.
     */
    public static void getUserInfoById(String friendID, final UserInfoListener userInfoListener,
            String tag) {
        Uri.Builder uriBuild = Uri.parse(HallRequestUtils.getUserUrl()).buildUpon();
        String url = uriBuild.appendEncodedPath("api/User/GetInfoByUserId")
                .appendQueryParameter("userID", friendID).build().toString();
        sendGetJsonRequestWithHeaders(url, new BaseListener.Listener<JSONObject>() {

            @Override
            public void onSuccess(JSONObject response, BaseResponse result) {
                if (response == null) {
                    userInfoListener.onError();
                    return;
                }
                // Without a Data object the listener still gets onResult, with the Successed flag
                // and four null strings. Callers therefore null-check the fields rather than
                // relying on onError.
                JSONObject resData = response.optJSONObject("Data");
                boolean successed = response.optBoolean("Successed");
                if (null == resData || TextUtils.isEmpty(resData.toString())) {
                    userInfoListener.onResult(successed, null, null, null, null);
                    return;
                }
                // Portrait, UserName and UserID come from Data, while Message comes from the top
                // level. optString gives "" for any key that is missing.
                String Portrait = resData.optString("Portrait");
                String UserName = resData.optString("UserName");
                String message = response.optString("Message");
                String userId = resData.optString("UserID");

                userInfoListener.onResult(successed, Portrait, UserName, message, userId);
            }

            @Override
            public void onError(int code, Exception e, BaseResponse result) {
                userInfoListener.onError();
            }
        }, tag);
    }

    /**
     * Callback for getUserInfoById. successed is the boolean Successed (false when missing). All
     * four strings are null when the reply had no Data object.
     */
    public interface UserInfoListener {
        public void onResult(boolean successed, String Portrait, String UserName, String message,
                String userId);

        public void onError();
    }

    /**
     * Loads a user's full profile page in one request: basic fields, shared apps, up to five
     * visitors, the gift ranking and the portrait gallery. The access token is fetched for game id
     * 10000 and sent as a query parameter, along with a fixed os value and appid.
     */
    public static void getUserInfos(final UserInfosListener userInfosListener, String tag,
            String UserID, String FriendID) {
        String accessToken =
                ProfileManager.getInstance().getUserIdentity().getAccessTokenByGameID(10000);
        String appid = String.valueOf(3001);
        Uri.Builder uriBuild = Uri.parse(HallRequestUtils.getUserUrl()).buildUpon();
        String url =
                uriBuild.appendEncodedPath("api/friend/GetInfo").appendQueryParameter("os", "1")
                        .appendQueryParameter("userID", UserID)
                        .appendQueryParameter("friendID", FriendID)
                        .appendQueryParameter("accessToken", accessToken)
                        .appendQueryParameter("appid", appid).build()
                        .toString();
        LogUtil.d("thm_HallRequestManager::getUserInfos() userID =" + UserID + " friendID =" + FriendID);
        sendGetJsonRequestWithHeaders(url, new BaseListener.Listener<JSONObject>() {

            @Override
            public void onSuccess(JSONObject jsonObject, BaseResponse result) {
                if (jsonObject == null) {
                    userInfosListener.onError();
                    return;
                }
                LogUtil.d("thm_UserInfosListener onResponse() jsonObject = "
                        + jsonObject.toString());
                String message = jsonObject.optString("Message");
                boolean Successed = jsonObject.optBoolean("Successed");
                String StatusCode = jsonObject.optString("StatusCode");

                // Three cases short-circuit to onResult with a null bean and a null app list: Data
                // missing, Data text empty, or Successed false. Message, Successed and StatusCode
                // are still passed on in each case.
                if (jsonObject.optJSONObject("Data") == null
                        || jsonObject.optJSONObject("Data").toString().equals("") || !Successed) {
                    LogUtil.d("thm_UserInfosListener" + "onResult(null)");
                    userInfosListener.onResult(message, Successed, StatusCode, null, null);
                } else {
                    List<AppBeanData> apps = new ArrayList<AppBeanData>();
                    List<VisitInfoBean> visitInfoBeans = new ArrayList<VisitInfoBean>();
                    List<GiftBean> giftBeans = new ArrayList<GiftBean>();
                    // Each parse helper reads Data again from the root object and appends to the
                    // list it is given. They run only in this branch, where Data is known to
                    // exist.
                    parseFellowArray(jsonObject, apps);
                    parseVisitInfoList(jsonObject, visitInfoBeans); // 解析访客信息 Visitlist
                    parseGiftList(jsonObject, giftBeans); // 解析礼物信息
                    /*******
                     * *添加多图信息 *****
                     */
                    List<PortraitInfo> userPortraits = new ArrayList<PortraitInfo>();
                    JSONArray arr =
                            jsonObject.optJSONObject("Data").optJSONArray("UserPortraitClients");
                    // One PortraitInfo is built per UserPortraitClients entry, from PortraitUrl
                    // and PortraitStatus. An entry that is not a JSON object makes getJSONObject
                    // throw, and that entry is skipped, so the gallery can be shorter than the
                    // array.
                    if (arr != null) {
                        LogUtil.d("thm_UserInfosListeneruserPortraits" + arr.toString());
                        for (int j = 0; j < arr.length(); j++) {
                            try {
                                userPortraits.add(new PortraitInfo(
                                        arr.getJSONObject(j).optString("PortraitUrl"), arr
                                                .getJSONObject(j).optInt("PortraitStatus")));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    /***** 添加完毕 *******/
                    JSONObject object = jsonObject.optJSONObject("Data");
                    // Numeric fields use optInt, so a missing VisitCount, Age, Sex or Charm
                    // becomes 0. String fields use optString and become "".
                    int VisitCount = object.optInt("VisitCount");
                    LogUtil.d("hallrequestmanager-userinfobean-visitCount-" + VisitCount);
                    int Age = object.optInt("Age");
                    LogUtil.d("hallrequestmanager-userinfobean-age-" + Age);
                    String LBSAddress = object.optString("LBSAddress");
                    LogUtil.d("hallrequestmanager-userinfobean-LBSAddress-" + LBSAddress);
                    String UserID = object.optString("UserID");
                    LogUtil.d("hallrequestmanager-userinfobean-userID-" + UserID);
                    String UserName = object.optString("UserName");
                    LogUtil.d("hallrequestmanager-userinfobean-userName-" + UserName);
                    String PortraitUrl = object.optString("PortraitUrl");
                    LogUtil.d("hallrequestmanager-userinfobean-portraitUrl-" + PortraitUrl);
                    String IsFriend = object.optString("IsFriend");
                    LogUtil.d("hallrequestmanager-userinfobean-isFriend-" + IsFriend);
                    int Sex = object.optInt("Sex");
                    LogUtil.d("hallrequestmanager-userinfobean-sex-" + Sex);
                    int Charm = object.optInt("Charm");
                    LogUtil.d("hallrequestmanager-userinfobean-charm-" + Charm);

                    // The constructor takes VisitCount, LBSAddress, Age, UserID, UserName,
                    // IsFriend, Sex, Charm in that order, which is not the order the fields are
                    // read above. Check it when adding a field.
                    UserInfoBean userInfoBean =
                            new UserInfoBean(VisitCount, LBSAddress, Age, UserID, UserName,
                                    IsFriend, Sex, Charm);
                    // optDouble returns NaN for a missing Latitude or Longitude, so the
                    // LocationBean can hold NaN coordinates.
                    double latitude = object.optDouble("Latitude");
                    double longitude = object.optDouble("Longitude");
                    userInfoBean.setLocationBean(new LocationBean(latitude, longitude));
                    userInfoBean.setPortraitInfoList(userPortraits);
                    userInfoBean.setAreaName(object.optString("AreaName"));
                    userInfoBean.setRemark(object.optString("Remark") + "");
                    // The current portrait comes from the top-level PortraitUrl and PortraitStatus
                    // of Data. It is kept apart from the gallery list set on the line above.
                    userInfoBean.setPortraitInfo(new PortraitInfo(object.optString("PortraitUrl"),
                            object.optInt("PortraitStatus")));
                    userInfoBean.setVisitors(visitInfoBeans);
                    userInfoBean.setGifts(giftBeans);
                    // On this path apps, visitors and gifts are non-null lists, though any of them
                    // may be empty.
                    userInfosListener.onResult(message, Successed, StatusCode, userInfoBean, apps);
                }
            }

            @Override
            public void onError(int code, Exception e, BaseResponse result) {
                userInfosListener.onError();
            }
        }, tag);
    }

    /**
     * Turns the AppShowList array into AppBeanData objects taken from the hall's app cache. An
     * entry is kept only when three things hold: its PackageName is non-empty, the cache returns
     * an app for it, and that app's appType equals the entry's APPType. Example: two entries
     * {PackageName:"a",APPType:1} and {PackageName:"",APPType:1}, with "a" cached as type 1, yield
     * one app; the empty name is skipped.
     */
    private static void parseFellowArray(JSONObject json, List<AppBeanData> apps) {
        JSONObject resData = json.optJSONObject("Data");
        if (resData == null) {
            return;
        }
        JSONArray AppShowList = resData.optJSONArray("AppShowList");
        if (AppShowList != null) {
            for (int i = 0; i < AppShowList.length(); i++) {
                String packageName = null;
                try {
                    packageName = AppShowList.getJSONObject(i).optString("PackageName");
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                if (TextUtils.isEmpty(packageName)) {
                    continue;
                }
                // optInt gives 0 when APPType is missing, so such an entry matches only a cached
                // app whose appType is 0.
                int type = 0;
                try {
                    type = AppShowList.getJSONObject(i).optInt("APPType");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The app list is built only from locally cached AppBeanData. A package the cache
                // does not know is dropped even if the server listed it.
                AppBeanData app = ApiManager.getHallApi().getAppCache(packageName, false);
                if (app != null) {
                    if (type == app.appType) {
                        apps.add(app);
                    }
                }
            }
        }
    }

    /********
     * * 解析访客信息 *************
     */
    private static void parseVisitInfoList(JSONObject json,
            List<VisitInfoBean> visitInfoBeans) {
        // Fills visitInfoBeans from Data.VisitInfoList. At most five entries are kept, and any
        // entry that CommonUtilsInProfile.existInVisitlist reports as already present is skipped.
        // Parsing continues past the fifth entry, but later ones are discarded. Example: seven
        // visitors where the second repeats the first keep the first, third, fourth, fifth and
        // sixth. The caller must make sure Data exists, because its optJSONArray is called
        // directly.
        JSONObject object = json.optJSONObject("Data");
        JSONArray visitArr = object.optJSONArray("VisitInfoList");
        if (visitArr != null) {
            for (int i = 0; i < visitArr.length(); i++) {
                String visitInfoToString = "";
                try {
                    visitInfoToString = visitArr.get(i).toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Each element is turned back into text and parsed by Gson into a VisitInfoBean,
                // one element at a time.
                Gson gson = new Gson();
                VisitInfoBean visitInfoBean =
                        gson.fromJson(visitInfoToString, new TypeToken<VisitInfoBean>() {
                        }.getType());
                if (visitInfoBeans.size() < 5) {
                    if (!CommonUtilsInProfile.existInVisitlist(visitInfoBeans, visitInfoBean)) {
                        visitInfoBeans.add(visitInfoBean);
                    }
                }
            }
        }
    }

    /**
     * Fills giftBeans from Data.GiftTop in server order, with no cap and no de-duplication. Like
     * parseVisitInfoList, it expects the caller to have checked that Data exists.
     */
    private static void parseGiftList(JSONObject jsonObject, List<GiftBean> giftBeans) {
        JSONObject object = jsonObject.optJSONObject("Data");
        JSONArray giftArr = object.optJSONArray("GiftTop");
        if (giftArr != null) {
            for (int i = 0; i < giftArr.length(); i++) {
                String GiftBeanToString = "";
                try {
                    GiftBeanToString = giftArr.get(i).toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Gson gson = new Gson();
                GiftBean giftBean =
                        gson.fromJson(GiftBeanToString, new TypeToken<GiftBean>() {
                        }.getType());
                giftBeans.add(giftBean);
            }
        }
    }

    /**
     * Callback for getUserInfos. userInfoBean and apps are both null when the reply failed or
     * lacked Data, and both are set otherwise. StatusCode arrives as text.
     */
    public interface UserInfosListener {
        public void onResult(String message, boolean Successed, String StatusCode,
                UserInfoBean userInfoBean, List<AppBeanData> apps);

        public void onError();
    }

    /**
     * Saves sex, birthday, area and the portrait list in one POST. The body is {Sex, Birthday,
     * Area, UserPortrait:{UserId, AccessToken, PortraitList, AppID}}, where PortraitList holds
     * only the portrait URLs, in list order. userPortrait must not be null, because the for-each
     * loop reads it.
     */
    public static void setUserInfos(List<PortraitInfo> userPortrait, final String Sex,
            String Birthday, String Area, final String tag, final SetUserinfosListener listener) {
        Uri.Builder uriBuild = Uri.parse(HallRequestUtils.getUserUrl()).buildUpon();
        String url = uriBuild.appendEncodedPath("api/user/setuserinfo").build().toString();

        JSONObject jsonBody = new JSONObject();
        JSONObject jsonPort = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        for (PortraitInfo portrait : userPortrait) {
            jsonArray.put(portrait.getPortraitUrl());
        }

        // A JSONException here is only printed. The request is still sent with whatever keys were
        // added before the failing put.
        try {
            jsonPort.put("UserId", ProfileManager.getInstance().getUserProfile().getUserId());
            jsonPort.put("AccessToken",
                    ProfileManager.getInstance().getUserIdentity()
                            .getAccessTokenByGameID(10000));
            jsonPort.put("PortraitList", jsonArray);
            jsonPort.put("AppID", 3001);
            jsonBody.put("Sex", Sex);
            jsonBody.put("Birthday", Birthday);
            jsonBody.put("Area", Area);
            jsonBody.put("UserPortrait", jsonPort);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        sendPostJsonRequestWithHeaders(url, jsonBody, new BaseListener.Listener<JSONObject>() {

            @Override
            public void onSuccess(JSONObject response, BaseResponse result) {
                if (response == null) {
                    listener.onError();
                    return;
                }
                // Successed is passed on as text, "" when the key is absent.
                String message = response.optString("Message");
                String successed = response.optString("Successed");
                listener.onResult(successed, message);
            }

            @Override
            public void onError(int code, Exception e, BaseResponse result) {
                listener.onError();
            }
        }, tag);

    }

    /**
     * Callback for setUserInfos. successed and message are the raw Successed and Message texts.
     */
    public interface SetUserinfosListener {
        public void onResult(String successed, String message);

        public void onError();
    }

    /**
     * 赠送欢乐币
     *
     * @param requestData
     * @param listener
     * @param tag
     */
    public static void giveHappyCoin(final GiveHappyCoinListener listener, String tag,
            JSONObject requestData) {
        // Posts requestData unchanged to the happy-coin pay server. The reply's boolean Status
        // (false when missing) and its Message are passed to onResult.
        Uri.Builder uriBuild = Uri.parse(HallRequestUtils.getHappyCoinPayUrl()).buildUpon();
        String url = uriBuild.appendEncodedPath("api/happycoin/Donate").build().toString();
        sendPostJsonRequestWithHeaders(url, requestData, new BaseListener.Listener<JSONObject>() {

            @Override
            public void onSuccess(JSONObject response, BaseResponse result) {
                if (response == null) {
                    listener.onError();
                    return;
                }
                LogUtil.d("GiveHappyCoinListener res = " + response);
                boolean Status = response.optBoolean("Status");
                String message = response.optString("Message");
                listener.onResult(Status, message);
            }

            @Override
            public void onError(int code, Exception e, BaseResponse result) {
                listener.onError();
            }
        }, tag);
    }

    /**
     * Callback for giveHappyCoin. status is the boolean Status field, not Successed.
     */
    public interface GiveHappyCoinListener {
        public void onResult(boolean status, String message);

        public void onError();
    }

    /**
     * Applies for star authentication in the given area through api/Star/AuthUser. area is sent as
     * a query parameter, and the reply's Successed and Message are passed on as text.
     */
    public static void getWantIdentify(
            final WantIdentifyListener wantIdentifyListener, String tag,
            String area) {
        Uri.Builder uriBuild = Uri.parse(HallRequestUtils.getUserUrl())
                .buildUpon();
        String url = uriBuild.appendEncodedPath("api/Star/AuthUser")
                .appendQueryParameter("area", area).build().toString();
        LogUtil.e(url);
        sendGetJsonRequestWithHeaders(url,
                new BaseListener.Listener<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject response, BaseResponse result) {
                        if (response == null) {
                            wantIdentifyListener.onError();
                            return;
                        }
                        String successed = response.optString("Successed");
                        String message = response.optString("Message");
                        wantIdentifyListener.onResult(successed, message);
                    }

                    @Override
                    public void onError(int code, Exception e,
                            BaseResponse result) {
                        wantIdentifyListener.onError();
                    }
                }, tag);
    }

    /**
     * Callback for getWantIdentify. Both arguments are strings, "" when the key is missing.
     */
    public interface WantIdentifyListener {
        public void onResult(String successed, String message);

        public void onError();
    }


    /**
     * 完成统币订单
     */
    public static void completeTongbaoOrder(JSONObject orderData, final CompleteHappyCoinOrderListener listener) {
        // Completes a tongbao order on the pay server's chargeV2 endpoint. It shares
        // CompleteHappyCoinOrderResponse with completeHappyCoinOrder, so only the Successed flag
        // reaches the listener. No tag is set.
        String url = Uri.parse(HallRequestUtils.getPayUrl()).buildUpon().appendEncodedPath("api/chargeV2/complete").build().toString();
        sendPostJsonRequestWithHeaders(url, orderData, new CompleteHappyCoinOrderResponse(listener), null);
    }

    /**
     * 创建统币订单
     *
     * @param orderData
     * @param listener
     */
    public static void createTongbaoOrder(JSONObject orderData, final CreateTongbaoOrderListener listener, String tag) {
        // This overload posts to api/charge/createOrder and reads the Status flag. OrderNo is read
        // from Data only when Status is true; otherwise the order number is null. Two
        // createTongbaoOrder overloads exist and the compiler picks one by listener type, so a
        // call with a literal null listener needs a cast.
        String url = Uri.parse(HallRequestUtils.getPayUrl()).buildUpon().appendEncodedPath("api/charge/createOrder").build().toString();
        LogUtil.e(url);
        sendPostJsonRequestWithHeaders(url, orderData, new BaseListener.Listener<JSONObject>() {

            @Override
            public void onSuccess(JSONObject response, BaseResponse result) {
                if (response == null) {
                    listener.onError();
                    return;
                }
                boolean status = response.optBoolean("Status");
                String message = response.optString("Message");
                JSONObject dataObj = response.optJSONObject("Data");
                String orderNo = null;
                if (status) {
                    orderNo = dataObj.optString("OrderNo");
                    listener.onResult(status, message, orderNo);
                } else {
                    listener.onResult(status, message, null);
                }

            }

            @Override
            public void onError(int code, Exception e, BaseResponse result) {
                listener.onError();
            }
        }, tag);
    }

    /**
     * Callback for the Status-based createTongbaoOrder. orderNo is null when status is false, and
     * "" when Data lacks OrderNo.
     */
    public interface CreateTongbaoOrderListener {
        public void onResult(boolean status, String message, String orderNo);

        public void onError();
    }

    /**
     * 创建欢乐币订单
     *
     * @param orderData
     * @param listener
     */
    public static void createTongbaoOrder(JSONObject orderData, final CreateHappyCoinOrderListener listener, String tag) {
        // This overload posts to api/chargeV2/createOrder and hands parsing to
        // CreateHappyCoinOrderResponse. That class reads Successed rather than Status, and also
        // returns the order signature and extra pay info.
        String url = Uri.parse(HallRequestUtils.getPayUrl()).buildUpon().appendEncodedPath("api/chargeV2/createOrder").build().toString();
        sendPostJsonRequestWithHeaders(url, orderData, new CreateHappyCoinOrderResponse(listener), tag);
    }

    /**
     * Callback for the chargeV2 order creation. orderNo, orderSign and payExtInfo are all null
     * when Successed was false.
     */
    public interface CreateHappyCoinOrderListener {
        public void onResult(boolean status, String message, String orderNo,String orderSign,String payExtInfo);

        public void onError();
    }

    /**
     * Reply parser for the chargeV2 order creation, holding the listener passed at construction.
     * With a null listener, a successful reply is ignored.
     */
    static class CreateHappyCoinOrderResponse implements BaseListener.Listener<JSONObject> {
        CreateHappyCoinOrderListener listener;

        public CreateHappyCoinOrderResponse(CreateHappyCoinOrderListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(JSONObject response, BaseResponse result) {
            if (listener == null) {
                return;
            }
            if (response == null) {
                listener.onError();
                return;
            }

            boolean status = response.optBoolean("Successed");
            String message = response.optString("Message");

            JSONObject dataObj = response.optJSONObject("Data");
            String orderNo;
            String orderSign;
            String payExtInfo;
            // On success the three fields are read with optString, so a missing one arrives as "".
            // On failure all three are null and status is passed as false.
            if (status) {
                orderNo = dataObj.optString("OrderNo");
                orderSign = dataObj.optString("OrderSign");
                payExtInfo = dataObj.optString("PayExtInfo");
                listener.onResult(true, message, orderNo,orderSign,payExtInfo);
            } else {
                listener.onResult(false, message, null,null,null);
            }
        }

        @Override
        public void onError(int code, Exception e, BaseResponse result) {
            listener.onError();
        }
    }

    /**
     * 完成欢乐币订单
     */
    public static void completeHappyCoinOrder(JSONObject orderData, final CompleteHappyCoinOrderListener listener) {
        // Completes a happy-coin order on api/androidCharge/complete of the happy-coin pay server.
        // completeTongbaoOrder uses the same response class against the tongbao pay server.
        String url = Uri.parse(HallRequestUtils.getHappyCoinPayUrl()).buildUpon().appendEncodedPath("api/androidCharge/complete").build().toString();
        sendPostJsonRequestWithHeaders(url, orderData, new CompleteHappyCoinOrderResponse(listener), null);
    }

    /**
     * Reply parser shared by both complete-order calls. It logs the reply and forwards only the
     * boolean Successed, which is false when missing.
     */
    static class CompleteHappyCoinOrderResponse implements BaseListener.Listener<JSONObject> {
        CompleteHappyCoinOrderListener listener;

        public CompleteHappyCoinOrderResponse(CompleteHappyCoinOrderListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(JSONObject response, BaseResponse result) {
            if (listener == null) {
                return;
            }
            if (response == null) {
                listener.onError();
                return;
            }
            boolean status = response.optBoolean("Successed");
            LogUtil.d("CompleteHappyCoinOrderListener res = " + response.toString());
            listener.onResult(status);
        }

        @Override
        public void onError(int code, Exception e, BaseResponse result) {
            listener.onError();
        }
    }

    /**
     * Callback for both complete-order calls. status is the reply's Successed flag.
     */
    public interface CompleteHappyCoinOrderListener {
        public void onResult(boolean status);

        public void onError();
    }

    /**
     * 获取明星top列表
     *
     * @param starTopListener
     * @param tag
     */
    public static void getStarTopList(final StarTopListener starTopListener, String tag) {
        // Fetches the star top list from api/Star/GetTop. The parsing follows getLocalCelebrity:
        // Successed as text, Data as a Gson list.
        String url = Uri.parse(HallRequestUtils.getUserUrl()).buildUpon().appendEncodedPath("api/Star/GetTop").build().toString();
        LogUtil.e(url);
        sendGetJsonRequestWithHeaders(url, new BaseListener.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response, BaseResponse result) {
                if (response == null) {
                    starTopListener.onError();
                    return;
                }
                String successed = response.optString("Successed");
                List<StarTop> starTops = new ArrayList<StarTop>();
                try {
                    // A missing or non-array Data makes getJSONArray throw. The exception is
                    // printed and onResult still runs with an empty list.
                    JSONArray dataArray = response.getJSONArray("Data");
                    Gson gson = new Gson();
                    starTops = gson.fromJson(dataArray.toString(),
                            new TypeToken<List<StarTop>>() {
                            }.getType());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                starTopListener.onResult(successed, starTops);
            }

            @Override
            public void onError(int code, Exception e, BaseResponse result) {
                starTopListener.onError();
            }
        }, tag);
    }

    /**
     * Callback for getStarTopList. successed is text, and starTops is empty when Data could not be
     * read.
     */
    public interface StarTopListener {
        /**
         * @param successed 成功与否
         * @param starTops  获取的成功的list数据
         */
        public void onResult(String successed, List<StarTop> starTops);

        public void onError();
    }

    /**
     * 获取欢乐币余额
     *
     * @param listener
     * @param tag
     */
    public static void getHappyCoin(final GetHappyCoinNumListener listener, String tag) {
        // A current user id of 0 fails through onError at once, without sending any request.
        // Otherwise the retrying helper is used, which is configured with five retries and a
        // five-second timeout.
        if (ProfileManager.getInstance().getUserProfile().getUserId() == 0) {
            listener.onError();
            return;
        }
        String url = Uri.parse(HallRequestUtils.getHappyCoinPayUrl()).buildUpon().appendEncodedPath("api/happycoin/getHappyCoin").build().toString();
        LogUtil.e(url);
        sendGetJsonRequestWithHeadersAndRetry(url, new BaseListener.Listener<JSONObject>() {

            @Override
            public void onSuccess(JSONObject response, BaseResponse result) {
                if (response == null) {
                    listener.onError();
                    return;
                }
                LogUtil.d("pay onResponse  = " + response.toString());
                final boolean Status = response.optBoolean("Status");
                final JSONObject dataObj = response.optJSONObject("Data");
                // A missing Data object ends in onError even when Status is true.
                if (dataObj == null) {
                    listener.onError();
                    return;
                }
                String total = "";
                String canGive = "";
                if (Status) {
                    // Balances are formatted with the default-locale NumberFormat and grouping
                    // turned off. In a locale using a dot as decimal separator, 12345.0 becomes
                    // "12345" and 1234.5 becomes "1234.5" rather than "1,234.5".
                    NumberFormat numberFormat = NumberFormat.getInstance();
                    numberFormat.setGroupingUsed(false);
                    total = numberFormat.format(dataObj.optDouble("TotalBalance"));
                    canGive = numberFormat.format(dataObj.optDouble("DonateBalance"));
                    LogUtil.d("thmhlb total = " + total + " cangive = " + canGive);
                    /*** 存本地 ***/
                    ProfileConfigUtils.getInstance().setHappyCoinNumberTotal(ProfileManager.getInstance().getUserProfile().getUserId(), total);
                    ProfileConfigUtils.getInstance().setHappyCoinNumberCanGive(ProfileManager.getInstance().getUserProfile().getUserId(), canGive);
                    /*** 存本地完毕 ***/
                }
                // When Status is false, total and canGive stay "" and nothing is cached.
                listener.onResult(Status, total, canGive);
            }

            @Override
            public void onError(int code, Exception e, BaseResponse result) {
                listener.onError();
            }
        }, tag);
    }

    /**
     * Callback for getHappyCoin. Both amounts are preformatted strings, "" when status is false.
     */
    public interface GetHappyCoinNumListener {
        /**
         * @param status  请求数据结果
         * @param total   欢乐币总值
         * @param cangive 可赠送欢乐币
         */
        public void onResult(boolean status, String total, String cangive);

        public void onError();
    }

    /**
     * 获取用户物品道具
     *
     * @param listener
     * @param tag
     */
    public static void getGoods(final GetGoodsListener listener, String tag) {
        // Reads the user's goods from api/user/getinfo2. Successed false is reported as onError.
        // On success, the UserGoods array is parsed with Gson, stored in UserWealthManager, and
        // then passed to onResult.
        String url = Uri.parse(HallRequestUtils.getUserUrl()).buildUpon().appendEncodedPath("api/user/getinfo2").build().toString();
        sendGetJsonRequestWithHeaders(url,
                new BaseListener.Listener<JSONObject>() {

                    @Override
                    public void onSuccess(JSONObject response, BaseResponse result) {
                        if (response == null) {
                            listener.onError();
                            return;
                        }
                        // The broad catch turns any parsing failure into onError. One example is a
                        // NullPointerException from toString when the UserGoods array is missing.
                        try {
                            String message = response.optString("Message");
                            boolean sucessed = response.optBoolean("Successed");
                            if (!sucessed) {
                                listener.onError();
                                return;
                            }
                            LogUtil.d("GetGoodsListener onResponse() jsonObject = "
                                    + response.toString());
                            LogUtil.d("GetGoodsListener onResponse() message = " + message);
                            JSONObject resData = response.optJSONObject("Data");
                            if (resData == null) {
                                return;
                            }
                            JSONArray usergoodses = resData.optJSONArray("UserGoods");
                            Gson gson = new Gson();
                            List<UserGoods> usergoodsList =
                                    gson.fromJson(usergoodses.toString(),
                                            new TypeToken<List<UserGoods>>() {
                                            }.getType());
                            UserWealthManager.getInstance().setUserGoodses(usergoodsList);
                            listener.onResult(usergoodsList);
                        } catch (Exception e) {
                            listener.onError();
                            LogUtil.d("GetGoodsListener" + e.toString());
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, Exception e, BaseResponse result) {
                        listener.onError();
                    }
                }, tag);
    }

    /**
     * Callback for getGoods. The list handed over is the one UserWealthManager now holds.
     */
    public interface GetGoodsListener {
        public void onResult(List<UserGoods> usergoodsList);

        public void onError();
    }

    /**
     * Fetches membership info for the current user id from the VIP server. The raw response goes
     * to dataGetListener first, even when it is null. A non-null reply is then saved through the
     * hall API, parsed into MemberInfoBean, and used to set the member type in MemberInfoManager.
     */
    public static void getMemberInfo(final DataGetListener dataGetListener,String tag)
    {
        Uri.Builder builder = Uri.parse(HallRequestUtils.getVipBaseUrl()).buildUpon();
        String url = builder.appendEncodedPath("api/memberuser/userinfo")
                .appendQueryParameter("uid", String.valueOf(ProfileManager.getInstance().getUserProfile().getUserId())).build()
                .toString();

        sendGetJsonRequestWithHeaders(url, new BaseListener.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response, BaseResponse result) {
                if(null != dataGetListener)
                    dataGetListener.onDataGetSuccess(response);
                if(null == response)
                    return;
                else
                    ApiManager.getHallApi().saveMemberInfo(response);
                MemberInfoBean data = null;
                try{
                     data = new Gson().fromJson(response.toString(),MemberInfoBean.class);
                }catch (Exception e) {
                    e.printStackTrace();
                }
                // If the reply cannot be parsed, the user type is set to -1. If getCode() is
                // non-zero, the bean is stored and its message shown as a toast, but the user type
                // is unchanged. If the code is 0 and getData() is null, the type is -1. Otherwise
                // the server's member type is used; for example, code 0 with member type 2 calls
                // setUserType(2, true).
                if(null == data)
                {
                    MemberInfoManager.setUserType(-1, true);
                }
                else {
                    MemberInfoManager.setMemberInfoBean(data);
                    if(0 != data.getCode())
                    {
                        ToastUtils.showToast(data.getMessage(), 0);
                    }
                    else if (null == data.getData()) {
                        MemberInfoManager.setUserType(-1, true);
                    } else {
                        MemberInfoManager.setUserType(data.getData().getMemberType(),true);
                    }
                }
            }
            
            // A transport failure reaches the listener with its code and an empty message.
            // MemberInfoManager is not touched.
            @Override
            public void onError(int code, Exception arg1, BaseResponse result) {
                if(null != dataGetListener)
                    dataGetListener.onDataGetError(code,"");
            }
        }, tag);
        
    }
    
    /**
     * Fetches basic user info. On a non-null reply it passes the JSON on, then calls getMemberInfo
     * with no listener and an empty tag, so member info is refreshed after each successful
     * basic-info load. A null reply is reported as error -1 with a fixed message.
     */
    public static void getUserBasicInfos(final DataGetListener dataGetListener, String tag){
        Uri.Builder uriBuild = Uri.parse(HallRequestUtils.getUserUrl()).buildUpon();
        String url = uriBuild.appendEncodedPath("api/User/GetBasicInfo").build().toString();
        sendGetJsonRequestWithHeaders(url, new Listener<JSONObject>() {

            @Override
            public void onSuccess(JSONObject response, BaseResponse result) {
                if(null == response){
                    dataGetListener.onDataGetError(-1, "数据返回错误");
                }else{
                    dataGetListener.onDataGetSuccess(response);
                    getMemberInfo(null, "");
                }
            }

            @Override
            public void onError(int code, Exception e, BaseResponse result) {
                dataGetListener.onDataGetError(code, "");
            }
        }, tag);
    }
    
    /**
     *  获得最新的前 top 条访客列表数据
     * 
     * @param visitorListListener
     * @param tag
     * @param UserID
     * @param FriendID
     * @param top
     */
    public static void getTopVisitorInfos(final VisitorListListener visitorListListener,
            String tag, String UserID, String FriendID, int top) {

        // Uses the same endpoint as getVisitorInfos but adds the top query parameter. The visitor
        // id is sent under the lowercase key friendid.
        Uri.Builder uriBuild = Uri.parse(HallRequestUtils.getUserUrl()).buildUpon();
        String url =
                uriBuild.appendEncodedPath("api/friend/GetVisitList")
                        .appendQueryParameter("userID", UserID)
                        .appendQueryParameter("friendid", FriendID)
                        .appendQueryParameter("top", String.valueOf(top)).build()
                        .toString();
        LogUtil.d("thm_HallRequestManager::getVisitorInfos() url = " + url);
        // The reply is parsed by VistorListResponse, the same class getVisitorInfos uses, so both
        // calls deliver results the same way.
        sendGetJsonRequestWithHeaders(url, new VistorListResponse(visitorListListener), tag);
    }

    /**
     * 获取访客列表的数据
     *
     * @param visitorListListener 访客信息
     *                            VistorListResponse
     *                            VistorListResponse(VisitorListListener listener)
     * @param tag                 网络请求需要的tag
     * @param UserID              用户自己的ID
     * @param FriendID            访客的ID
     */
    public static void getVisitorInfos(final VisitorListListener visitorListListener,
            String tag, String UserID, String FriendID) {
        // Same request as getTopVisitorInfos without the top parameter.
        Uri.Builder uriBuild = Uri.parse(HallRequestUtils.getUserUrl()).buildUpon();
        String url =
                uriBuild.appendEncodedPath("api/friend/GetVisitList")
                        .appendQueryParameter("userID", UserID)
                        .appendQueryParameter("friendid", FriendID).build()
                        .toString();
        LogUtil.d("thm_HallRequestManager::getVisitorInfos() url = " + url);
        sendGetJsonRequestWithHeaders(url, new VistorListResponse(visitorListListener), tag);
    }

    /**
     * 获得用户授权信息 Data 用户授权信息 AuthPassNumber 通过授权数量 AuthUser 授权用户信息
     * User 用户信息
     *
     * @param listener
     * @param tag
     */
    public static void getAuthUserData(final AuthUserDataListener listener, String tag) {
        // Reads the star-authentication module. User and AuthUser are parsed in separate try
        // blocks, so a failure in one does not stop the other. Fields that are never read keep the
        // defaults of the freshly built beans. For any non-null reply, onResult gets non-null user
        // and authUser objects.
        String urlpoint = "api/Star/GetAuthUserModule";
        Uri.Builder uriBuild = Uri.parse(HallRequestUtils.getUserUrl()).buildUpon();
        String url = uriBuild.appendEncodedPath(urlpoint).build().toString();
        LogUtil.e(url);
        sendGetJsonRequestWithHeaders(url, new Listener<JSONObject>() {

            @Override
            public void onSuccess(JSONObject response, BaseResponse result) {
                if (response == null) {
                    listener.onError();
                    return;
                }
                String successed = response.optString("Successed");
                AuthUserModuleUser user = new AuthUserModuleUser();
                AuthUser authUser = new AuthUser();
                int authPassNumber = 0;
                JSONObject data = response.optJSONObject("Data");
                // If Data is missing, data.optJSONObject throws a NullPointerException that is
                // caught here, and authPassNumber stays 0. If only User is missing, AuthPassNumber
                // is still read before usersJsonObject.optInt throws.
                try {
                    JSONObject usersJsonObject = data.optJSONObject("User");
                    authPassNumber = data.optInt("AuthPassNumber");
                    user.setUserID(usersJsonObject.optInt("UserID"));
                    user.setUserName(usersJsonObject.optString("UserName"));
                    user.setCharm(usersJsonObject.optInt("Charm"));
                    user.setPrevPortrait(usersJsonObject.optString("PrevPortrait"));
                    user.setPortrait(usersJsonObject.optString("Portrait"));
                    user.setPortraitStatus(usersJsonObject.optInt("PortraitStatus"));
                    user.setSex(usersJsonObject.optInt("Sex"));
                    user.setUpdateStatus(usersJsonObject.optInt("UpdateStatus"));
                    user.setAge(usersJsonObject.optInt("Age"));
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                try {
                    JSONObject usersJsonObject = data.optJSONObject("AuthUser");
                    authUser.setUserID(usersJsonObject.optInt("UserID"));
                    authUser.setAuthArea(usersJsonObject.optString("AuthArea"));
                    authUser.setAuthStatus(usersJsonObject.optInt("AuthStatus"));
                    authUser.setVoteNumber(usersJsonObject.optInt("VoteNumber"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                listener.onResult(successed, user, authPassNumber, authUser);
            }

            @Override
            public void onError(int code, Exception e, BaseResponse result) {
                listener.onError();
            }
        }, tag);
    }

    /**
     * Callback for getAuthUserData. successed is text, and the beans may hold only default values
     * when their sections were missing.
     */
    public interface AuthUserDataListener {

        /**
         * @param successed
         * @param user
         * @param authPassNumber 授权认证通过数量
         * @param authUser       授权用户信息
         */
        public void onResult(String successed, AuthUserModuleUser user,
                int authPassNumber, AuthUser authUser);

        public void onError();
    }

    /**
     * 获取本地种星列表数据
     */
    public static void getLocalStarListData(
            final LocalStarListener localStarListener, String tag, int recommendCount) {
        // Loads the local star home page in one call: recommended stars, the top list and the auth
        // module. recommendCount is passed as a query parameter.
        Uri.Builder uriBuild = Uri.parse(HallRequestUtils.getUserUrl()).buildUpon();
        String url = uriBuild.appendEncodedPath("api/Star/Home")
                .appendQueryParameter("recommendCount", String.valueOf(recommendCount)).build()
                .toString();
        LogUtil.e(url);
        sendGetJsonRequestWithHeaders(url, new BaseListener.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response, BaseResponse result) {
                if (response == null) {
                    localStarListener.onError();
                    return;
                }
                String successed = response.optString("Successed");
                LogUtil.d("thm_NearbyListListener" + 1859);
                List<StarRecommend> recommentBan = new ArrayList<StarRecommend>();
                List<StarTop> starTops = new ArrayList<StarTop>();
                AuthUserModuleUser user = new AuthUserModuleUser();
                AuthUser authUser = new AuthUser();
                int authPassNumber = 0;
                // A single try covers all parsing. An exception partway through keeps whatever was
                // parsed so far and still falls through to the onResult call at the end. A missing
                // StarRecommend or StarTop array just leaves that list empty.
                try {
                    JSONObject data = response.optJSONObject("Data");
                    JSONArray StarRecommendArray = data.optJSONArray("StarRecommend");
                    JSONArray StarTopArray = data.optJSONArray("StarTop");
                    JSONObject authUserModuleJsonObject = data.optJSONObject("AuthUserModule");
                    Gson gson = new Gson();
                    if (StarRecommendArray != null) {
                        recommentBan = gson.fromJson(StarRecommendArray.toString(),
                                new TypeToken<List<StarRecommend>>() {
                                }.getType());
                    }
                    if (StarTopArray != null) {
                        starTops = gson.fromJson(StarTopArray.toString(),
                                new TypeToken<List<StarTop>>() {
                                }.getType());
                    }
                    JSONObject usersJsonObject = authUserModuleJsonObject.optJSONObject("User");
                    authPassNumber = authUserModuleJsonObject.optInt("AuthPassNumber");
                    user.setUserID(usersJsonObject.optInt("UserID"));
                    user.setUserName(usersJsonObject.optString("UserName"));
                    user.setCharm(usersJsonObject.optInt("Charm"));
                    user.setPrevPortrait(usersJsonObject.optString("PrevPortrait"));
                    user.setPortrait(usersJsonObject.optString("Portrait"));
                    user.setPortraitStatus(usersJsonObject.optInt("PortraitStatus"));
                    user.setSex(usersJsonObject.optInt("Sex"));
                    user.setUpdateStatus(usersJsonObject.optInt("UpdateStatus"));
                    // Unlike getAuthUserData, this parser also reads PortraitCount into the user.
                    user.setPortraitCount(usersJsonObject.optInt("PortraitCount"));
                    user.setAge(usersJsonObject.optInt("Age"));
                    // Without an AuthUser object, the listener gets a null authUser and the method
                    // returns here. After an exception, the fall-through call at the end passes
                    // the default, non-null AuthUser instead.
                    if (authUserModuleJsonObject.optJSONObject("AuthUser") == null) {
                        localStarListener.onResult(successed, recommentBan, starTops, user,
                                authPassNumber, null);
                        return;
                    }
                    JSONObject authUserJsonObject =
                            authUserModuleJsonObject.optJSONObject("AuthUser");
                    authUser.setUserID(authUserJsonObject.optInt("UserID"));
                    authUser.setAuthArea(authUserJsonObject.optString("AuthArea"));
                    authUser.setAuthStatus(authUserJsonObject.optInt("AuthStatus"));
                    authUser.setVoteNumber(authUserJsonObject.optInt("VoteNumber"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                localStarListener.onResult(successed, recommentBan, starTops, user,
                        authPassNumber, authUser);
            }

            @Override
            public void onError(int code, Exception e, BaseResponse result) {
                localStarListener.onError();
            }
        }, tag);
    }

    /**
     * Callback for getLocalStarListData. The two lists are never null, and authUser is null only
     * when the module had no AuthUser object.
     */
    public interface LocalStarListener {
        public void onResult(String successed, List<StarRecommend> recommentBan,
                List<StarTop> starTops, AuthUserModuleUser user,
                int authPassNumber, AuthUser authUser);

        public void onError();
    }

    /**
     * 屏蔽用户类表
     *
     * @param uploadUserFilterListener
     * @param userFilterList
     */
    public static void uploadUserFilter(final UploadUserFilterListener uploadUserFilterListener,
            List<UserFilter> userFilterList) {
        // Sends the block list as a JSON object with one "Filter" array. Each entry is copied into
        // a new UserFilter carrying only type and filterUserId, so other fields of the caller's
        // objects stay out of the body. The Gson text is then parsed again into a JSONObject for
        // the POST helper.
        try {
            Gson gson = new Gson();
            //<"Filter",[userFilter]>
            Map<String, List<UserFilter>> userFilterMap = new HashMap<>();
            //需要屏蔽的用户列表
            List<UserFilter> userFilterLists = new ArrayList<>();

            for (UserFilter userFilter : userFilterList) {
                UserFilter userFilter1 = new UserFilter();
                userFilter1.setType(userFilter.getType());
                userFilter1.setFilterUserId(userFilter.getFilterUserId());
                userFilterLists.add(userFilter1);
            }
            userFilterMap.put("Filter", userFilterLists);
            String userFilterString = gson.toJson(userFilterMap);
            JSONObject userFilterJsonOBJ = new JSONObject(userFilterString);
            String urlpoint = "api/Star/Filter";
            Uri.Builder uriBuild = Uri.parse(HallRequestUtils.getUserUrl()).buildUpon();
            String url = uriBuild.appendEncodedPath(urlpoint).build().toString();
            LogUtil.e(url);
            sendPostJsonRequestWithHeaders(url, userFilterJsonOBJ, new Listener<JSONObject>() {
                @Override
                public void onSuccess(JSONObject response, BaseResponse result) {
                    if (response == null) {
                        LogUtil.w("uploadUserFilter response == null");
                        uploadUserFilterListener.onError();
                        return;
                    }
                    LogUtil.i(response.toString());
                    uploadUserFilterListener
                            .onResult(response.optString("Successed"));
                }

                @Override
                public void onError(int code, Exception e, BaseResponse result) {
                    uploadUserFilterListener.onError();
                }
            }, null);
        } catch (Exception e) {
            // Any exception while building the body is only printed, including one from a null
            // userFilterList. The request is then not sent, and neither callback runs.
            e.printStackTrace();
        }

    }

    /**
     * Callback for uploadUserFilter. successed is the raw Successed text.
     */
    public interface UploadUserFilterListener {
        public void onResult(String successed);

        public void onError();
    }

    /**
     * 获取用户种星列表数据
     *
     * @param starRecommendListener
     * @param tag
     * @param page       当前页码
     * @param pageSize 每页的数据量
     */
    public static void getStarRemData(final StarRecommendListener starRecommendListener,
            String tag, int page, int pageSize) {
        // Fetches one page of star recommendations. page and pageSize go into the query, and
        // parsing follows getStarTopList.
        Uri.Builder uriBuild = Uri.parse(HallRequestUtils.getUserUrl()).buildUpon();
        String url = uriBuild.appendEncodedPath("api/Star/GetRecommend")
                .appendQueryParameter("page", String.valueOf(page))
                .appendQueryParameter("pageSize", String.valueOf(pageSize)).build()
                .toString();
        LogUtil.e(url);
        sendGetJsonRequestWithHeaders(url, new BaseListener.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response, BaseResponse result) {
                if (response == null) {
                    starRecommendListener.onError();
                    return;
                }
                String successed = response.optString("Successed");
                List<StarRecommend> recommentBan = new ArrayList<StarRecommend>();
                try {
                    // If Data is not an array the exception is printed, and the listener gets an
                    // empty list together with the Successed text.
                    JSONArray dataArray = response.getJSONArray("Data");
                    Gson gson = new Gson();
                    recommentBan = gson.fromJson(dataArray.toString(),
                            new TypeToken<List<StarRecommend>>() {
                            }.getType());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                starRecommendListener.onResult(successed, recommentBan);
            }

            @Override
            public void onError(int code, Exception e, BaseResponse result) {
                starRecommendListener.onError();
            }
        }, tag);
    }

    /**
     * interface
     */
    public interface StarRecommendListener {
        /**
         * @param successed     成功与否
         * @param recommentBans 获取的成功的list数据
         */
        public void onResult(String successed, List<StarRecommend> recommentBans);

        public void onError();
    }

    /**
     * Fetches the gift ranking for another user. On success, MyGiveNumber and MyGiveRank are read
     * as ints and turned into text ("0" when missing). Each GiftTop entry whose UserID is in the
     * current friend list gets that friend's remark as its marked name.
     */
    public static void getTopOther(final OtherGiftListListener otherGiftListListener, String tag,
            String OtherID, String UserID) {
        String url = Uri.parse(HallRequestUtils.getUserUrl()).buildUpon().appendEncodedPath("api/usergift/gettopother")
                .appendQueryParameter("otherid", OtherID).appendQueryParameter("userID", UserID).build().toString();
        LogUtil.d("thm_HallRequestManager::getTopOther() url = " + url);
        sendGetJsonRequestWithHeaders(url, new BaseListener.Listener<JSONObject>() {

            @Override
            public void onSuccess(JSONObject jsonObject, BaseResponse result) {
                if (jsonObject == null) {
                    otherGiftListListener.onError();
                    return;
                }
                // The friend id list is read when the reply arrives, not when the request is made.
                List<String> friendIdlist = ApiManager.getFriendApi().getFriendIdlist();
                final String message = jsonObject.optString("Message");
                boolean Successed = jsonObject.optBoolean("Successed");
                LogUtil.d("OtherGiftListListener onResponse() jsonObject = "
                        + jsonObject.toString());
                // A failed reply still goes to onResult, with empty strings and an empty list
                // rather than nulls.
                if (!Successed) {
                    otherGiftListListener.onResult(Successed, message, "", "",
                            new ArrayList<GiftBean>());
                } else {
                    List<GiftBean> giftBeans = new ArrayList<GiftBean>();
                    JSONObject objectData = jsonObject.optJSONObject("Data");
                    final String MyGiveNumber = String.valueOf(objectData.optInt("MyGiveNumber"));
                    final String MyGiveRank = String.valueOf(objectData.optInt("MyGiveRank"));
                    JSONArray giftJSONArray = objectData.optJSONArray("GiftTop");
                    if (giftJSONArray == null) {
                    } else {
                        for (int i = 0; i < giftJSONArray.length(); i++) {
                            String giftBeanString = "";
                            try {
                                giftBeanString = giftJSONArray.get(i).toString();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Gson gson = new Gson();
                            GiftBean giftBean =
                                    gson.fromJson(giftBeanString, new TypeToken<GiftBean>() {
                                    }.getType());
                            // TextUtils.equals is null-safe, so a gift with a null UserID does not
                            // match a non-null friend id.
                            for (String _friendID : friendIdlist) {
                                if (TextUtils.equals(_friendID, giftBean.getUserID())) {
                                    giftBean.setMarkedName(ApiManager.getFriendApi().getFriendRemark(_friendID));
                                }
                            }
                            giftBeans.add(giftBean);
                        }
                    }
                    otherGiftListListener.onResult(Successed, message, MyGiveNumber,
                            MyGiveRank, giftBeans);
                }
            }

            @Override
            public void onError(int code, Exception e, BaseResponse result) {
                otherGiftListListener.onError();
            }
        }, tag);
    }

    /**
     * Callback for getTopOther. MyGiveNumber and MyGiveRank are numeric text, or "" when Successed
     * was false.
     */
    public interface OtherGiftListListener {
        public void onResult(boolean Successed, String message, String MyGiveNumber,
                String MyGiveRank, List<GiftBean> giftBeans);

        public void onError();
    }

    /**
     * Reads the lottery award configuration for task id 1. No tag is set. Each error carries a
     * message: "" for a null body, the server Message for Successed false or a missing Data array,
     * and a fixed network-error text for transport failures.
     */
    public static void getReceiveConfig(final GetReceiveConfigListener listener) {
        Uri.Builder uriBuild = Uri.parse(HallRequestUtils.getChoujiangUrl()).buildUpon();
        String url =
                uriBuild.appendEncodedPath("api/Task/GetReceiveConfig")
                        .appendQueryParameter("taskId", "1").build().toString();
        sendGetJsonRequestWithHeaders(url, new BaseListener.Listener<JSONObject>() {

            @Override
            public void onSuccess(JSONObject jsonObject, BaseResponse result) {
                if (jsonObject == null) {
                    listener.onError("");
                    return;
                }
                LogUtil.d("GetReceiveConfigListener onResponse = " + jsonObject.toString());
                boolean successed = jsonObject.optBoolean("Successed");
                final String message = jsonObject.optString("Message");
                if (!successed) {
                    listener.onError(message);
                } else {
                    JSONArray jsonArray = jsonObject.optJSONArray("Data");
                    if (jsonArray == null) {
                        listener.onError(message);
                        return;
                    }
                    List<AwardBean> bens =
                            new Gson().fromJson(jsonArray.toString(),
                                    new TypeToken<List<AwardBean>>() {
                                    }.getType());

                    listener.onResult(bens, message);
                }
            }

            @Override
            public void onError(int code, Exception e, BaseResponse result) {
                listener.onError("网络异常");
            }
        }, null);
    }

    /**
     * Callback for getReceiveConfig. awardBens is the Gson-parsed Data array.
     */
    public interface GetReceiveConfigListener {
        public void onResult(List<AwardBean> awardBens, String message);

        public void onError(String message);
    }

    /**
     * Reads the new-user task. Data, then voUserNewTask, then UserSubTask must all be present; any
     * missing level ends in onError. AwardUserCount and SignInUrl come from Data, and the receive
     * number, quota and status come from voUserNewTask.
     */
    public static void getTaskList(final TaskListner listener, String tag) {
        Uri.Builder uriBuild = Uri.parse(HallRequestUtils.getChoujiangUrl()).buildUpon();
        String url =
                uriBuild.appendEncodedPath("api/Task/GetNewTask").appendQueryParameter("taskId", "1")
                        .build()
                        .toString();
        sendGetJsonRequestWithHeaders(url, new BaseListener.Listener<JSONObject>() {

            @Override
            public void onSuccess(JSONObject jsonObject, BaseResponse result) {
                if (jsonObject == null) {
                    listener.onError();
                    return;
                }
                LogUtil.d("TaskListner onResponse = " + jsonObject.toString());
                JSONObject dataTmp = jsonObject.optJSONObject("Data");
                if (dataTmp == null) {
                    LogUtil.d("thm TaskListner dataTmp == null");
                    listener.onError();
                    return;
                }
                int AwardUserCount = dataTmp.optInt("AwardUserCount");
                String SignInUrl = dataTmp.optString("SignInUrl");
                JSONObject data = dataTmp.optJSONObject("voUserNewTask");
                if (data == null) {
                    LogUtil.d("thm TaskListner data == null");
                    listener.onError();
                    return;
                }
                LogUtil.d("TaskListner data = " + data.toString());
                JSONArray userTasksJsonArray = data.optJSONArray("UserSubTask");
                String strReceiveNumber = data.optString("StrReceiveNumber");
                String strReceiveQuota = data.optString("StrReceiveQuota");
                // IsCanReceiveStatus is read with optInt, so it is 0 when missing.
                int isCanReceiveStatus = data.optInt("IsCanReceiveStatus");

                if (userTasksJsonArray == null) {
                    listener.onError();
                    return;
                }
                List<UserTask> bens =
                        new Gson().fromJson(userTasksJsonArray.toString(),
                                new TypeToken<List<UserTask>>() {
                                }.getType());
                LogUtil.d("thmresdata = " + bens.toString());
                // The whole reply is also passed on as raw text in the fifth argument, after the
                // fields extracted above.
                listener.onResult(bens, AwardUserCount, SignInUrl, strReceiveNumber, jsonObject.toString(), isCanReceiveStatus, strReceiveQuota);
            }

            @Override
            public void onError(int code, Exception e, BaseResponse result) {
                listener.onError();
            }
        }, tag);
    }

    /**
     * Callback for getTaskList. The argument order differs from the order the fields are read, so
     * check it when adding a value.
     */
    public interface TaskListner {
        public void onResult(List<UserTask> bens, int AwardUserCount, String SignInUrl, String StrReceiveNumber, String jsonstring, int canReceiveStatus, String StrReceiveQuota);

        public void onError();

    }

    // 抽奖
    public static void getReceive(final GetReceiveListener listener, int appid, int taskType) {
        // Draws the lottery for task id 1, with taskType sent as awardType. Only Successed and
        // Message are passed on, and no tag is set.
        Uri.Builder uriBuild = Uri.parse(HallRequestUtils.getChoujiangUrl()).buildUpon();
        String url =
                uriBuild.appendEncodedPath("api/Task/GetReceive")
                        .appendQueryParameter("taskId", "1")
                        .appendQueryParameter("awardType", taskType + "").build()
                        .toString();
        sendGetJsonRequestWithHeaders(url, new BaseListener.Listener<JSONObject>() {

            @Override
            public void onSuccess(JSONObject jsonObject, BaseResponse result) {
                if (jsonObject == null) {
                    listener.onError();
                    return;
                }
                boolean successed = jsonObject.optBoolean("Successed");
                final String message = jsonObject.optString("Message");
                listener.onResult(successed, message);
            }

            @Override
            public void onError(int code, Exception e, BaseResponse result) {
                listener.onError();
            }
        }, null);
    }

    public interface GetReceiveListener {
        public void onResult(boolean successed, String message);

        public void onError();
    }

    /**
     * 查询新用户是否使用头像框
     */
    public static void getUseHeadFrame() {
        // Asks the server whether the new user should use a head frame, and stores the answer in
        // ProfileConfigUtils. optBoolean with a default of true means a missing or non-boolean
        // Data stores true. Failures are only logged by the local onError(), so nothing is stored
        // and no caller is told.
        Uri.Builder uriBuild = Uri.parse(HallRequestUtils.getUseHeadFrameUrl()).buildUpon();
        String url = uriBuild.appendEncodedPath("api/UserHeadFrame/useHeadFrame").build().toString();
        sendGetJsonRequestWithHeaders(url, new BaseListener.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject, BaseResponse result) {
                if (jsonObject != null) {
                    boolean successed = jsonObject.optBoolean("Successed");
                    if (successed) {
                        boolean useHeadFrame = jsonObject.optBoolean("Data", true);
                        ProfileConfigUtils.getInstance().setUseHeadFrame(useHeadFrame);
                    } else {
                        onError();
                    }
                } else {
                    onError();
                }
            }

            @Override
            public void onError(int code, Exception e, BaseResponse result) {
                onError();
            }

            // A helper on the anonymous listener itself, called only from its own callbacks above.
            public void onError() {
                LogUtil.e("getUseHeadFrame onError");
            }
        }, "");
    }

    // 领取奖励
    public static void getAward(final GetTaskAwardListener listener, int appid, int subTaskID) {
        // Claims the reward of one sub-task of task id 1. Data is required: without it, onError
        // gets the server Message even when Successed is true. Status is read as an int and
        // Successed as a boolean.
        Uri.Builder uriBuild = Uri.parse(HallRequestUtils.getChoujiangUrl()).buildUpon();
        String url =
                uriBuild.appendEncodedPath("api/Task/GetReceiveSubTaskType")
                        .appendQueryParameter("taskId", "1")
                        .appendQueryParameter("subTaskID", subTaskID + "").build()
                        .toString();
        sendGetJsonRequestWithHeaders(url, new BaseListener.Listener<JSONObject>() {

            @Override
            public void onSuccess(JSONObject jsonObject, BaseResponse result) {
                if (jsonObject == null) {
                    listener.onError("");
                    return;
                }
                LogUtil.d("GetTaskAwardListener onResponse = " + jsonObject.toString());
                int status = jsonObject.optInt("Status");
                boolean Successed = jsonObject.optBoolean("Successed");
                JSONObject data = jsonObject.optJSONObject("Data");
                final String message = jsonObject.optString("Message");
                if (data == null) {
                    listener.onError(message);
                    return;
                }
                String StrReceiveNumber = data.optString("StrReceiveNumber");
                int IsCanReceiveStatus = data.optInt("IsCanReceiveStatus");
                listener.onResult(status, Successed, message, StrReceiveNumber, IsCanReceiveStatus);
            }

            @Override
            public void onError(int code, Exception e, BaseResponse result) {
                listener.onError("");
            }
        }, null);
    }

    /**
     * Callback for getAward. StrReceiveNumber and IsCanReceiveStatus come from Data.
     */
    public interface GetTaskAwardListener {
        public void onResult(int status ,boolean successed, String message, String StrReceiveNumber,int IsCanReceiveStatus);

        public void onError(String message);

    }

    /**
     * Creates an activity-charge order on api/activityCharge/createOrder. Parsing matches the
     * Status-based createTongbaoOrder: OrderNo is read only when Status is true.
     */
    public static void getYinziOrder(JSONObject orderData, final CreateYinziOrderListener listener, String TAG) {
        String url = Uri.parse(HallRequestUtils.getPayUrl()).buildUpon().appendEncodedPath("api/activityCharge/createOrder").build().toString();
        LogUtil.e(url);
        sendPostJsonRequestWithHeaders(url, orderData, new BaseListener.Listener<JSONObject>() {

            @Override
            public void onSuccess(JSONObject response, BaseResponse result) {
                if (response == null) {
                    listener.onError();
                    return;
                }
                LogUtil.d("thm CreateYinziOrderListener jsonobject = " + response.toString());
                boolean status = response.optBoolean("Status");
                String message = response.optString("Message");
                JSONObject dataObj = response.optJSONObject("Data");
                String orderNo = null;
                if (status) {
                    orderNo = dataObj.optString("OrderNo");
                    listener.onResult(status, message, orderNo);
                } else {
                    listener.onResult(status, message, null);
                }

            }

            @Override
            public void onError(int code, Exception e, BaseResponse result) {
                listener.onError();
            }
        }, TAG);

    }

    /**
     * Callback for getYinziOrder. orderNo is null when status is false.
     */
    public interface CreateYinziOrderListener {
        public void onResult(boolean status, String message, String orderNo);

        public void onError();
    }


    /**
     * 赠送用户：增加花魁之路的数据
     *
     * @param UserID
     * @param TAG
     * @param listener
     */
    public static void receiveFlower(String UserID, final ReceiveFlowerListener listener, String TAG) {
        // Successed and Message are read with the strict getters, so a reply missing either key
        // goes to onError instead of defaulting to false or "". The outer try only guards building
        // and queuing the request.
        try {
            Uri.Builder uriBuild = Uri.parse(HallRequestUtils.getUserUrl()).buildUpon();
            String url = uriBuild.appendEncodedPath("api/friend/AddUserFinish")
                    .appendQueryParameter("userID", UserID).build().toString();
            LogUtil.e(url);
            sendGetJsonRequestWithHeaders(url, new BaseListener.Listener<JSONObject>() {

                @Override
                public void onSuccess(JSONObject jsonObject, BaseResponse result) {
                    if (jsonObject != null) {
                        LogUtil.i("zht", "jsonObject.toString():" + jsonObject.toString());
                        try {
                            listener.onResult(jsonObject.getBoolean("Successed"),
                                    jsonObject.getString("Message"));
                        } catch (JSONException e) {
                            listener.onError();
                            e.printStackTrace();
                        }
                    } else {
                        listener.onError();
                    }
                }

                @Override
                public void onError(int code, Exception e, BaseResponse result) {
                    listener.onError();
                }
            }, TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback for receiveFlower. onError covers a null body, a missing key and a transport
     * failure.
     */
    public interface ReceiveFlowerListener {
        public void onResult(boolean successed, String message);

        public void onError();
    }

    /**
     * 获取同步币设置列表
     *
     * @param listener
     * @param TAG
     */
    public static void getTongbaoPaySettings(final GetTongbaoPaySettingListener listener, String TAG) {
        // Reads the tongbao recharge options. When Status is true, the Rows array becomes
        // TongbaoPaySettingItem objects and goes to onResult with ChargeSettingsPublishLogId and
        // ChargeSettingsTag. A missing Rows array is onError with the server message. Status false
        // gives onResult(false, message, null, 0, "").
        String url = Uri.parse(HallRequestUtils.getPayUrl()).buildUpon().appendEncodedPath("api/charge/getSettings").build().toString();
        LogUtil.e(url);
        sendGetJsonRequestWithHeaders(url, new BaseListener.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response, BaseResponse result) {
                if (response == null) {
                    listener.onError("");
                    return;
                }
                LogUtil.d("pay onResponse  = " + response.toString());
                boolean status = response.optBoolean("Status");
                String message = response.optString("Message");
                JSONObject dataObj = response.optJSONObject("Data");
                if (status) {
                    JSONArray rowsArr = dataObj.optJSONArray("Rows");
                    if (rowsArr == null) {
                        listener.onError(message);
                        return;
                    }
                    long chargePublishLogId = dataObj.optLong("ChargeSettingsPublishLogId");
                    String chargeSettingsTag = dataObj.optString("ChargeSettingsTag");
                    List<TongbaoPaySettingItem> list = new Gson().fromJson(rowsArr.toString(), new TypeToken<List<TongbaoPaySettingItem>>() {
                    }.getType());
                    listener.onResult(true, message, list, chargePublishLogId, chargeSettingsTag);
                } else {
                    listener.onResult(false, message, null, 0, "");
                }

            }

            @Override
            public void onError(int code, Exception e, BaseResponse result) {
                listener.onError("");
            }
        }, TAG);

    }

    /**
     * Callback for getTongbaoPaySettings. chargePublishLogId and chargeSettingsTag are 0 and ""
     * whenever list is null.
     */
    public interface GetTongbaoPaySettingListener {
        public void onResult(boolean status, String message, List<TongbaoPaySettingItem> list, long chargePublishLogId, String chargeSettingsTag);

        public void onError(String message);
    }

    /**
     * The happy-coin recharge amounts, read like getTongbaoPaySettings but from the happy-coin pay
     * server (api/androidCharge/getSettings, next to the api/androidCharge/complete that
     * completeHappyCoinOrder posts to). The listener gets the Rows as HappyCoinPaySettingItem and
     * the ChargeSettingsPublishLogId and ChargeSettingsTag that the order is created with.
     */
    public static void getHappyCoinPaySettings(final GetHappyCoinPaySettingListener listener, String TAG) {
        String url = Uri.parse(HallRequestUtils.getHappyCoinPayUrl()).buildUpon().appendEncodedPath("api/androidCharge/getSettings").build().toString();
        LogUtil.e(url);
        sendGetJsonRequestWithHeaders(url, new BaseListener.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response, BaseResponse result) {
                if (response == null) {
                    listener.onError("");
                    return;
                }
                boolean status = response.optBoolean("Status");
                String message = response.optString("Message");
                JSONObject dataObj = response.optJSONObject("Data");
                // If Status is true but there is no Data object, this branch takes the failure
                // path, so the listener gets a null list and id 0.
                if (status && dataObj != null) {
                    JSONArray rowsArr = dataObj.optJSONArray("Rows");
                    if (rowsArr == null) {
                        listener.onError(message);
                        return;
                    }
                    long chargePublishLogId = dataObj.optLong("ChargeSettingsPublishLogId");
                    String chargeSettingsTag = dataObj.optString("ChargeSettingsTag");
                    List<com.uc108.mobile.gamecenter.profilemodule.bean.HappyCoinPaySettingItem> list = new Gson().fromJson(rowsArr.toString(),
                            new TypeToken<List<com.uc108.mobile.gamecenter.profilemodule.bean.HappyCoinPaySettingItem>>() {
                            }.getType());
                    listener.onResult(true, message, list, chargePublishLogId, chargeSettingsTag);
                } else {
                    listener.onResult(false, message, null, 0, "");
                }
            }

            @Override
            public void onError(int code, Exception e, BaseResponse result) {
                listener.onError("");
            }
        }, TAG);
    }

    /**
     * Callback for getHappyCoinPaySettings, shaped like GetTongbaoPaySettingListener.
     */
    public interface GetHappyCoinPaySettingListener {
        void onResult(boolean status, String message, List<com.uc108.mobile.gamecenter.profilemodule.bean.HappyCoinPaySettingItem> list, long chargePublishLogId, String chargeSettingsTag);

        void onError(String message);
    }

    /**
     * 获取同币
     *
     * @param listener
     * @param TAG
     */
    public static void getTongbao(final GetTongbaoListener listener, String TAG) {
        // Reads the tongbao balance through the retrying helper, configured with five retries and
        // a five-second timeout.
        String url = Uri.parse(HallRequestUtils.getPayUrl()).buildUpon().appendEncodedPath("api/charge/getTongbao").build().toString();
        LogUtil.e(url);
        sendGetJsonRequestWithHeadersAndRetry(url, new BaseListener.Listener<JSONObject>() {

            @Override
            public void onSuccess(JSONObject response, BaseResponse result) {
                if (response == null) {
                    listener.onError();
                    return;
                }
                LogUtil.d("pay onResponse  = " + response.toString());
                final boolean Status = response.optBoolean("Status");
                final JSONObject dataObj = response.optJSONObject("Data");
                if (dataObj == null) {
                    listener.onError();
                    return;
                }
                int total = 0;
                if (Status) {
                    // Tongbao is read as a double and cast to int, which truncates: 12.9 gives 12,
                    // and a missing value (NaN) gives 0. When Status is false, total stays 0.
                    total = (int) dataObj.optDouble("Tongbao");
                }
                listener.onResult(Status, total);
            }

            @Override
            public void onError(int code, Exception e, BaseResponse result) {
                listener.onError();
            }
        }, TAG);

    }

    /**
     * Callback for getTongbao. total is a whole number, 0 when status is false.
     */
    public interface GetTongbaoListener {
        public void onResult(boolean status, int total);

        public void onError();
    }

    /**
     * 获取身边人列表数据
     */
    public static void getNearbyPersonListData(
            final NearbyListListener nearbyListListener, double longtude, double latitude,
            int top, int page, int sex, long reflushTime, String tag) {
        // Searches for nearby people. Every body value is sent as text. Coordinates go through
        // String.valueOf, page and top become PageIndex and PageSize, and AreaType and Days are
        // fixed at "1" and "3". A sex of -1 leaves the Sex key out.
        String accessToken =
                ProfileManager.getInstance().getUserIdentity().getAccessToken();
        String urlpoint = "api/PeopleNearby/GetPeopleNearby";
        Uri.Builder uriBuild = Uri.parse(HallRequestUtils.getUserUrl()).buildUpon();
        String url = uriBuild.appendEncodedPath(urlpoint).build().toString();
        JSONObject params = new JSONObject();
        try {
            params.put("AccessToken", accessToken);
            params.put("AppID", String.valueOf(3001));
            params.put("UserID",
                    String.valueOf(ProfileManager.getInstance().getUserProfile()
                            .getUserId()));
            params.put("Longitude", String.valueOf(longtude));
            params.put("Latitude", String.valueOf(latitude));
            if (sex != -1) {
                params.put("Sex", String.valueOf(sex));
            }
            params.put("AreaType", String.valueOf(1));
            params.put("PageIndex", String.valueOf(page));
            params.put("PageSize", String.valueOf(top));
            params.put("Days", String.valueOf(3));
        } catch (Exception e) {
            LogUtil.e(e);
        }

        LogUtil.e(url);
        sendPostJsonRequestWithHeaders(url, params, new Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response, BaseResponse result) {
                // A null body reports error -1003, the same code used when the data list cannot be
                // parsed. Transport failures pass their own code instead.
                if (response == null) {
                    nearbyListListener.onError(-1003);
                    return;
                }
                int StatusCode = response.optInt("StatusCode");
                String Successed = response.optString("Successed");
                try {
                    // getJSONObject throws when Data is missing, which is only printed here; the
                    // next try then throws again and ends in onError(-1003). A Successed text
                    // other than "true" returns onResult with count "0" and a null list.
                    if (response.getJSONObject("Data") == null
                            || response.getJSONObject("Data").toString().equals("")
                            || !Successed.equals("true")) {
                        nearbyListListener.onResult(StatusCode, "0", Successed, null);
                        return;
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                LogUtil.d("thm_NearbyListListener" + 1859);
                String RecordCount;
                List<NearbyPerson> persons = new ArrayList<NearbyPerson>();
                try {
                    // RecordCount is Data's int turned into text. A missing UserPoiStateInfoList
                    // array makes getJSONArray throw, which ends in onError(-1003).
                    RecordCount =
                            String.valueOf(response.getJSONObject("Data").optInt("RecordCount"));
                    JSONArray array = response.getJSONObject("Data").getJSONArray("UserPoiStateInfoList");
                    if (array == null){
                        nearbyListListener.onResult(StatusCode, RecordCount, Successed, persons);
                        return;
                    }
                    for (int i = 0; i < array.length(); i++) {
                        String Userid = array.getJSONObject(i).optString("UserId");
                        // Entries with an empty or missing UserId are skipped, so the list can
                        // hold fewer people than RecordCount.
                        if(Userid.equals("") || null == Userid || Userid.length() < 1){
                            continue;
                        }
                        String Username = array.getJSONObject(i).optString("UserName");
                        // The value stored through setSex is the entry's Sex field, and the one
                        // stored through setUserage is its Age field.
                        String Userage = array.getJSONObject(i).optString("Sex");
                        String Distance = array.getJSONObject(i).optString("Distance");
                        String userage = array.getJSONObject(i).optString("Age");
                        int state = array.getJSONObject(i).optInt("State");
                        String gameName = array.getJSONObject(i).optString("OnAppName");
                        long updateTimestamp = array.getJSONObject(i).optLong("UpdateTimestamp");
                        String avatarUrl = array.getJSONObject(i).optString("PortraitUrl");
                        NearbyPerson person = new NearbyPerson();
                        person.setUserid(Userid);
                        person.setUsername(Username);
                        person.setSex(Userage);
                        person.setDistance(Distance);
                        person.setUserage(userage);
                        person.setState(state);
                        person.setGameName(gameName);
                        person.setUpdateTimestamp(updateTimestamp);
                        person.setAvatarUrl(avatarUrl);
                        person.headFrameUrl = array.getJSONObject(i).optString("HeadFrameUrl");
                        persons.add(person);
                    }
                } catch (JSONException e) {
                    nearbyListListener.onError(-1003);
                    e.printStackTrace();
                    return;
                }

                nearbyListListener.onResult(StatusCode, RecordCount, Successed, persons);
            }

            @Override
            public void onError (int code, Exception e, BaseResponse result){
                nearbyListListener.onError(code);
            }
        },tag);
    }

    /**
     * Callback for getNearbyPersonListData. status is StatusCode, and recordCount is text. list is
     * null when the reply failed, and empty when nobody was found.
     */
    public interface NearbyListListener {
        public void onResult(int status, String recordCount, String successed, List<NearbyPerson> list);
        public void onError(int code);
    }


    /**
     * 添加关注
     * @param mSelectFriId :添加用户ID
     * @param remarkName
     */
    public static void addFriendWithFlower(int gift,String mSelectFriId,String remarkName,String source, final AddFriendListener listener, String TAG) {
        // Sends a follow request with a flower count, the remark as Message and the source, all as
        // query parameters. Successed, Message and Data are read with strict getters, so a missing
        // key ends in onError. Data is parsed as UserGoods only when it is non-empty.
        try {
            Uri.Builder uriBuild = Uri.parse(HallRequestUtils.getUserUrl()).buildUpon();
            String url = uriBuild.appendEncodedPath("api/friend/AddUser")
                    .appendQueryParameter("accessToken", ProfileManager.getInstance().getUserIdentity(). getAccessTokenByGameID(10000))
                    .appendQueryParameter("addUserID", mSelectFriId)
                    .appendQueryParameter("flower", String.valueOf(gift))
                    .appendQueryParameter("Message", remarkName)
                    .appendQueryParameter("source", source).build().toString();
            LogUtil.e("addFriendWithFlower addUserID = " + mSelectFriId);
            sendGetJsonRequestWithHeaders(url, new BaseListener.Listener<JSONObject>() {

                @Override
                public void onSuccess(JSONObject jsonObject, BaseResponse result) {
                    if (jsonObject != null) {
                        LogUtil.i("zht", "jsonObject.toString():" + jsonObject.toString());
                        try {
                            boolean successed = jsonObject.getBoolean("Successed");
                            String Message = jsonObject.getString("Message");
                            String Data =  jsonObject.getString("Data");
                            UserGoods Goods  = null;
                            if(!TextUtils.isEmpty(Data)){
                                Gson gson = new Gson();
                                Goods  = gson.fromJson(Data, new TypeToken<UserGoods>(){}.getType());
                            }
                            listener.onResult(successed, Message, Goods);
                        } catch (JSONException e) {
                            listener.onError();
                            LogUtil.e(e);
                        }
                    } else {
                        listener.onError();
                    }
                }

                @Override
                public void onError(int code, Exception e, BaseResponse result) {
                    listener.onError();
                }
            }, TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Callback for addFriendWithFlower. Goods is null when the reply had empty Data.
     */
    public interface AddFriendListener {
        public void onResult(boolean successed, String message,UserGoods Goods);

        public void onError();
    }


    /********************** tools *****************************/
    /**
     * 请求失败自动重试5次
     */
    private static void sendGetJsonRequestWithHeadersAndRetry(final String url,
            final Listener<JSONObject> listener, String tag) {
        // Same as sendGetJsonRequestWithHeaders, but configured with five retries and a 5000 ms
        // timeout. Only getHappyCoin and getTongbao use it.
        JsonRequest<JSONObject> request =
                new JsonRequest<JSONObject>(url, new JsonListener(listener));
        request.setRequestHeaders(HallRequestUtils.getHeaderMap());
        request.setRequestMethod("GET");
        request.setRetryTimes(5);
        request.setTimeoutMiles(5 * 1000);
        // The tag is set only when non-empty, so null and "" both leave the request's default tag.
        if (!TextUtils.isEmpty(tag)) {
            request.tag = tag;
        }
        RequestManager.getInstance().sendAsyncRequest(request);
    }

    /**
     * Plain GET with headers and an optional tag. No retry count or timeout is set here, so
     * JsonRequest's defaults apply.
     */
    private static void sendGetJsonRequestWithHeaders(final String url,
            final Listener<JSONObject> listener, String tag) {
        JsonRequest<JSONObject> request =
                new JsonRequest<JSONObject>(url, new JsonListener(listener));
        request.setRequestHeaders(HallRequestUtils.getHeaderMap());
        request.setRequestMethod("GET");
        if (!TextUtils.isEmpty(tag)) {
            request.tag = tag;
        }
        RequestManager.getInstance().sendAsyncRequest(request);
    }

    /**
     * POST carrying object as the JSON body. The caller's listener is wrapped in a JsonListener,
     * as in the GET helpers.
     */
    private static void sendPostJsonRequestWithHeaders(final String url,
            final JSONObject object, final Listener<JSONObject> listener, String TAG) {
        JsonRequest<JSONObject> request =
                new JsonRequest<JSONObject>(url, new JsonListener(listener));
        request.setRequestHeaders(HallRequestUtils.getHeaderMap());
        request.setRequestData(object);
        request.setRequestMethod("POST");
        if (!TextUtils.isEmpty(TAG)) {
            request.tag = TAG;
        }
        RequestManager.getInstance().sendAsyncRequest(request);
    }

    /**
     * Callback for getNetLocation. onResult carries no data; the location is read back from
     * ProfileConfigUtils.
     */
    public interface NetLocationListener{

        void onResult();

        void onError();
    }

    /**
     *
     * 获取通过网络请求的位置信息
     * @param tag
     */
    public static void getNetLocation(final NetLocationListener listener,String tag){
        // Gets the network-derived province, city and district from the config server. Status
        // false or a missing Data ends in onError. Otherwise each non-empty value overwrites the
        // stored last-known value, and an empty one keeps the previous value. Example:
        // {Province:"P", City:"", District:"D"} updates province and district only, then calls
        // onResult.
        Uri.Builder builder = Uri.parse(HallRequestUtils.getConfigUrl()).buildUpon();
        String url = builder.appendEncodedPath("api/Area/GpsArea").build().toString();
        sendGetJsonRequestWithHeaders(url, new Listener<JSONObject>() {

            @Override
            public void onSuccess(JSONObject response, BaseResponse result) {
                LogUtil.i("zht111","NetLocation response:"+response);
                if(null == response){
                    listener.onError();
                    return;
                }
                if(!response.optBoolean("Status")){
                    listener.onError();
                    return;
                }
                JSONObject Data = response.optJSONObject("Data");
                // A missing Data calls onError, and the next block is skipped because Data is
                // null, so onResult does not also run.
                if(null == Data){
                    listener.onError();
                }
                if(null != Data){
                    String province = Data.optString("Province","");
                    String city = Data.optString("City","");
                    String District = Data.optString("District","");
                    if(!TextUtils.isEmpty(province)){
                        ProfileConfigUtils.getInstance().setLastNetProvince(province);
                    }
                    if(!TextUtils.isEmpty(city)){
                        ProfileConfigUtils.getInstance().setLastNetCity(city);
                    }
                    if(!TextUtils.isEmpty(District)){
                        ProfileConfigUtils.getInstance().setLastNetDistrict(District);
                    }
                    listener.onResult();
                }
            }

            @Override
            public void onError(int code, Exception e, BaseResponse result) {
                listener.onError();
            }
        },tag);

    }


    /**
     * Completes the sub-task of type taskType for task id 1, with an empty tag. Status, Successed
     * and Message are passed on.
     */
    public static void completeTask(final CompleteTasListener listener, int appid, int taskType) {
        Uri.Builder uriBuild = Uri.parse(HallRequestUtils.getChoujiangUrl()).buildUpon();
        String url =
                uriBuild.appendEncodedPath("api/Task/CompleteSubTask")
                        .appendQueryParameter("taskId", "1")
                        .appendQueryParameter("subTaskType", taskType + "").build()
                        .toString();
        sendGetJsonRequestWithHeaders(url, new BaseListener.Listener<JSONObject>() {

            @Override
            public void onSuccess(JSONObject jsonObject, BaseResponse result) {
                if (jsonObject == null) {
                    listener.onError();
                    return;
                }
                LogUtil.d("CompleteTaskListener onResponse = " + jsonObject.toString());
                int status = jsonObject.optInt("Status");
                boolean successed = jsonObject.optBoolean("Successed");
                final String message = jsonObject.optString("Message");

                listener.onResult(status, successed, message);
            }

            @Override
            public void onError(int code, Exception e, BaseResponse result) {
                listener.onError();
            }
        }, "");
    }

    public static void getTopMy(final GetTopListener listener, String TAG, String UserID) {

        // Gift ranking received by UserID. The friend id list is read before the request is sent,
        // unlike getTopOther, which reads it when the reply arrives.
        List<String> friendIdlist = ApiManager.getFriendApi().getFriendIdlist();
        Uri.Builder uriBuild = Uri.parse(HallRequestUtils.getUserUrl()).buildUpon();
        String url =
                uriBuild.appendEncodedPath("api/usergift/gettopmy")
                        .appendQueryParameter("userID", UserID)
                        .build().toString();
        sendGetJsonRequestWithHeaders(url, new BaseListener.Listener<JSONObject>() {

            @Override
            public void onSuccess(JSONObject jsonObject, BaseResponse result) {
                if (jsonObject == null) {
                    listener.onError("jsonObject = null");
                    return;
                }
                final String message = jsonObject.optString("Message");
                boolean Successed = jsonObject.optBoolean("Successed");
                // A reply shorter than 10 characters, such as "{}", counts as empty. It returns
                // onResult with "" and a null list, the same as Successed false.
                if (!Successed || jsonObject.toString().length() < 10) {
                    listener.onResult(Successed, message, "", null);
                } else {
                    List<GiftBean> giftBeans = new ArrayList<GiftBean>();
                    JSONObject objectData = jsonObject.optJSONObject("Data");
                    // ReceiveNumber is an int turned into text, "0" when missing.
                    final String ReceiveNumber = String.valueOf(objectData.optInt("ReceiveNumber"));
                    JSONArray giftJSONArray = objectData.optJSONArray("GiftTop");
                    if (giftJSONArray == null) {
                    } else {
                        for (int i = 0; i < giftJSONArray.length(); i++) {
                            String giftBeanString = "";
                            try {
                                giftBeanString = giftJSONArray.get(i).toString();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Gson gson = new Gson();
                            GiftBean giftBean =
                                    gson.fromJson(giftBeanString, new TypeToken<GiftBean>() {
                                    }.getType());
                            for (String _friendID : friendIdlist) {
                                // _friendID.equals is called on each friend id, so every entry in
                                // the list must be non-null. A null gift UserID simply does not
                                // match.
                                if (_friendID.equals(giftBean.getUserID())) {
                                    giftBean.setMarkedName(ApiManager.getFriendApi().getFriendRemark(_friendID));
                                }
                            }
                            giftBeans.add(giftBean);
                        }
                    }
                    listener.onResult(Successed, message, ReceiveNumber,
                            giftBeans);
                }
            }

            @Override
            public void onError(int code, Exception arg1, BaseResponse result) {
                listener.onError("");
            }
        }, TAG);
        // This log line runs right after the request is queued. The send is asynchronous, so it
        // does not wait for the reply.
        LogUtil.d("thm_HallRequestManager::getTopMy() url = " + url);
    }

    /**
     * Callback for getTopMy. ReceiveNumber is "" and giftBeans is null when the reply failed or
     * was treated as empty.
     */
    public interface GetTopListener {
        public void onResult(boolean Successed, String message, String ReceiveNumber, List<GiftBean> giftBeans);

        public void onError(String message);
    }
    


    /**
     * 获取头像框列表数据
     */
    public static void getHeadFrameInfo(final DataGetListener dataGetListener,String tag){
        // Fetches the head frame list and hands the raw reply to dataGetListener, even when it is
        // null, without parsing it. A null listener is allowed. Transport failures pass their code
        // and a fixed failure message.
        Uri.Builder uriBuild = Uri.parse(HallRequestUtils.getUserUrl()).buildUpon();
        String url = uriBuild.appendEncodedPath("api/UserHeadFrame/GetList").build().toString();
        sendGetJsonRequestWithHeaders(url, new Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response, BaseResponse result) {
                if(null != dataGetListener)
                    dataGetListener.onDataGetSuccess(response);
            }

            @Override
            public void onError(int code, Exception arg1, BaseResponse result) {
                if(null != dataGetListener)
                    dataGetListener.onDataGetError(code,"网络请求失败");
            }
        },tag);
    }
    
    /**
     * 佩戴头像框
     * @param request
     */
    public static void dressHeadFrame(final DataGetListener dataGetListener,JSONObject request,String tag){
        // Posts request unchanged to api/UserHeadFrame/Wearing, and forwards the reply and errors
        // the same way getHeadFrameInfo does.
        Uri.Builder uriBuild = Uri.parse(HallRequestUtils.getUserUrl()).buildUpon();
        String url = uriBuild.appendEncodedPath("api/UserHeadFrame/Wearing").build().toString();
        sendPostJsonRequestWithHeaders(url,request,new Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response, BaseResponse result) {
                if(null != dataGetListener)
                    dataGetListener.onDataGetSuccess(response);
            }
            
            @Override
            public void onError(int code, Exception arg1, BaseResponse result) {
                if(null != dataGetListener)
                    dataGetListener.onDataGetError(code,"网络请求失败");
            }
        },tag);
    }
}
