/*
 * Adapts the hall's HallApi2 and profile-module requests to the callback interfaces the older
 * screens implement. Each method wraps the caller's callback in an anonymous listener. The
 * listener forwards the result fields, sometimes reordered or renamed, and turns each failure into
 * a VolleyError. That VolleyError has no message when the underlying listener gives none. The only
 * request built here directly is submitPortraitAudit, which posts a JSON body to the user service.
 * No state is kept, so the methods can be called in any order.
 */
package com.uc108.mobile.gamecenter.api;

import com.android.volley.VolleyError;
import com.uc108.hallcommonutils.utils.HallRequestUtils;
import com.cymevo.m.cthttp.response.BaseResponse;
import com.uc108.mobile.api.gamelibrary.bean.AllRoomInfo;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.api.profile.bean.UserGoods;
import com.uc108.mobile.gamecenter.profilemodule.request.ProfileRequestManager;
import com.uc108.mobile.gamecenter.hallapi.HallApi2;
import com.uc108.mobile.gamelibrary.cache.GameCacheManager;

import java.util.Map;
import com.uc108.mobile.api.profile.bean.PortraitInfo;
import com.uc108.mobile.gamecenter.bean.AuthUser;
import com.uc108.mobile.gamecenter.bean.AuthUserModuleUser;
import com.uc108.mobile.gamecenter.bean.StarRecommend;
import com.uc108.mobile.gamecenter.bean.StarTop;
import com.uc108.mobile.gamecenter.bean.UserFilter;
import com.uc108.mobile.gamecenter.profilemodule.bean.UserInfoBean;
import com.uc108.mobile.gamecenter.profilemodule.bean.VisitInfoBean;
import com.uc108.mobile.gamecenter.profilemodule.request.VisitorListListener;
import java.util.List;
import com.ct108.sdk.identity.UserData;
import com.uc108.mobile.api.gamelibrary.bean.AppBeanData;
import com.uc108.mobile.api.apimanager.ApiManager;

/**
 * Server requests of the older screens, sent over HTTP by the current HallApi2 (room and
 * replay services); its answers come back in the older callback forms, failures as VolleyError.
 */
public class ServerApi {
    /**
     * Created eagerly. The class has no instance fields, so one shared instance is enough.
     */
    private static final ServerApi INSTANCE = new ServerApi();

    public static ServerApi getInstance() {
        return INSTANCE;
    }

    /** Headers the hall's own web pages are loaded with. */
    public static Map<String, String> getWebHeaders() {
        // The same header map is also sent with the portrait-audit post in submitPortraitAudit.
        return HallRequestUtils.getHeaderMap();
    }

    public interface RoomInfoCallback {
        void onResult(boolean success, String desc, AllRoomInfo allRoomInfo, int status);

        void onError(VolleyError error);
    }

    /**
     * Adds nothing to RoomInfoCallback. It only gives the pasted-number request its own callback
     * type.
     */
    public interface RoomCopyCallback extends RoomInfoCallback {
    }

    /**
     * Like RoomCopyCallback, it adds no methods. It only names the callback of the room-by-number
     * refresh.
     */
    public interface UserRoomCallback extends RoomInfoCallback {
    }

    /**
     * status carries the server's code unchanged, both on success and on a refused lookup.
     */
    public interface RadioRecordCallback {
        void onResult(boolean success, String desc, String url, String gameAbbr, int status);

        void onError(VolleyError error);
    }

    /** The user's own room in the game of this package (an abbreviation is sent as it is). */
    public void requestRoomInfo(final RoomInfoCallback callback, String tag, String packageName) {
        // The argument is used as the cache key. On a hit, gameAbbreviation replaces it; on a
        // miss, the argument itself goes out as the app code.
        AppBean app = GameCacheManager.getInstance().getAppCache(packageName);
        String appCode = app != null ? app.gameAbbreviation : packageName;
        HallApi2.getInstance().getUserRoomByAppCode(new HallApi2.UserRoomByAppCodeListener() {
            @Override
            public void onRoomInfo(boolean successed, String msg, AllRoomInfo allRoomInfo, int statusCode) {
                callback.onResult(successed, msg, allRoomInfo, statusCode);
            }

            @Override
            public void onFailure(String msg) {
                // Only the failure text survives. No status code reaches the caller on this path.
                callback.onError(new VolleyError(msg));
            }
        }, tag, appCode);
    }

    /** The room behind a pasted room number. */
    public void requestRoomInfoByCopy(final RoomCopyCallback callback, String tag, String roomNo) {
        HallApi2.getRoom(new HallApi2.RoomListener() {
            @Override
            public void onRoomInfo(boolean successed, String msg, AllRoomInfo allRoomInfo, int statusCode) {
                callback.onResult(successed, msg, allRoomInfo, statusCode);
            }

            @Override
            public void onFailure(String msg) {
                callback.onError(new VolleyError(msg));
            }

            @Override
            public void onError(int errorCode, Exception exception, BaseResponse baseResponse) {
                // A transport-level error is folded into the onFailure path, with the numeric code
                // as the only text. For example, code 500 reaches the caller as
                // VolleyError("500").
                onFailure(String.valueOf(errorCode));
            }
        }, tag, roomNo);
    }

    /** Fresh seat count and status of a player's room. */
    public void requestUserRoomInfo(final UserRoomCallback callback, String tag, String roomNo) {
        HallApi2.getUserRoomByRoomNo(new HallApi2.UserRoomByRoomNoListener() {
            @Override
            public void onRoomInfo(boolean successed, String msg, AllRoomInfo allRoomInfo, int statusCode) {
                // The four fields pass through in the same order, with statusCode arriving as
                // status.
                callback.onResult(successed, msg, allRoomInfo, statusCode);
            }

            @Override
            public void onFailure(String msg) {
                callback.onError(new VolleyError(msg));
            }
        }, tag, roomNo);
    }

    /** The recording behind a video code: its url and game abbreviation. */
    public void requestRadioRecord(String radioCode, final RadioRecordCallback callback, String tag) {
        // Unlike the room calls, the code comes first here and the tag last, after the listener.
        HallApi2.getInstance().getReplayUrl(radioCode, new HallApi2.ReplayListener() {
            @Override
            public void onReplayResult(boolean isSuccess, String msg, String url, String appCode, int code) {
                // appCode arrives as gameAbbr and code as status. For example, (true, "ok", url,
                // "abc", 0) is forwarded as onResult(true, "ok", url, "abc", 0).
                callback.onResult(isSuccess, msg, url, appCode, code);
            }

            @Override
            public void onFailure(String msg) {
                callback.onError(new VolleyError(msg));
            }
        }, tag);
    }

    public interface FriendRequestCallback {
        void onResult(boolean success, String message, UserGoods goods);

        void onError(VolleyError volleyError);
    }

    /** Adds a friend with the given number of flowers (the profile module's AddUser request). */
    public void addFriend(int flower, String userId, String message, String source,
                          final FriendRequestCallback callback, String tag) {
        // The flower count goes first, and the tag goes last, after the listener.
        ProfileRequestManager.addFriendWithFlower(flower, userId, message, source, new ProfileRequestManager.AddFriendListener() {
            @Override
            public void onResult(boolean successed, String msg, UserGoods goods) {
                callback.onResult(successed, msg, goods);
            }

            @Override
            public void onError() {
                // The profile listener's onError carries no reason, so the VolleyError is empty.
                callback.onError(new VolleyError());
            }
        }, tag);
    }

    // Local-star (charm star) requests, on the profile module's api/Star and visit-list requests.

    public interface VisitListCallback {
        /**
         * Every method here has a default body, so each screen overrides only the pair it uses.
         * Each requestVisitList overload calls exactly one pair.
         */
        default void onResult(boolean result, String errMsg, List<VisitInfoBean> visitInfoList, String visitRedPoint, String attractStar) {
        }

        default void onError(VolleyError error) {
        }

        /** The visitor list screen's names, for the whole list (requestVisitList without a count). */
        default void onVisitListLoaded(boolean success, String statusCode, List<VisitInfoBean> visitors, String userId, String dataJson) {
        }

        default void onVisitListFailed(VolleyError error) {
        }
    }

    /** The latest count visitors of friendId's page (the red-point fields are not sent: ""). */
    public void requestVisitList(final VisitListCallback callback, String tag, String userId, String friendId, int count) {
        ProfileRequestManager.getTopVisitorInfos(new VisitorListListener() {
            @Override
            public void onResult(boolean success, String statusCode, List<VisitInfoBean> visitors, String dataJson) {
                // statusCode is passed in the errMsg slot, and both red-point fields as "". For
                // example, a success arrives as onResult(true, statusCode, visitors, "", "").
                callback.onResult(success, statusCode, visitors, "", "");
            }

            @Override
            public void onError() {
                callback.onError(new VolleyError());
            }
        }, tag, userId, friendId, count);
    }

    /** All visitors of friendId's page (api/friend/GetVisitList); the answer's text comes along for the cache. */
    public void requestVisitList(final VisitListCallback callback, String tag, final String userId, String friendId) {
        ProfileRequestManager.getVisitorInfos(new VisitorListListener() {
            @Override
            public void onResult(boolean success, String statusCode, List<VisitInfoBean> visitors, String dataJson) {
                // userId is captured from the call, which is why it is final, and handed back
                // beside the visitors. The raw dataJson is passed on untouched.
                callback.onVisitListLoaded(success, statusCode, visitors, userId, dataJson);
            }

            @Override
            public void onError() {
                // Only onVisitListFailed is called here, matching the onVisitListLoaded pair of
                // this overload. onError is not called.
                callback.onVisitListFailed(new VolleyError());
            }
        }, tag, userId, friendId);
    }

    public interface AuthUserCallback {
        void onResult(String isSuccess, AuthUserModuleUser userModule, int totalIdentifyNum, AuthUser authUser);

        void onError(VolleyError error);
    }

    /** The user's star identification state (api/Star/GetAuthUserModule). */
    public void requestAuthUser(final AuthUserCallback callback, String tag) {
        ProfileRequestManager.getAuthUserData(new ProfileRequestManager.AuthUserDataListener() {
            @Override
            public void onResult(String successed, AuthUserModuleUser user, int authPassNumber, AuthUser authUser) {
                // successed is the server's text and is passed on as isSuccess without parsing.
                // authPassNumber arrives as totalIdentifyNum.
                callback.onResult(successed, user, authPassNumber, authUser);
            }

            @Override
            public void onError() {
                callback.onError(new VolleyError());
            }
        }, tag);
    }

    public interface StarTopCallback {
        void onResult(String isSuccess, List<StarRecommend> starList, List<StarTop> topList, AuthUserModuleUser userModule,
                      int totalIdentifyNum, AuthUser authUser);

        void onError(VolleyError error);
    }

    /** The local-star home: first page of recommendations (recommendCount), the top list, the own state. */
    public void requestStarTop(final StarTopCallback callback, String tag, int recommendCount) {
        ProfileRequestManager.getLocalStarListData(new ProfileRequestManager.LocalStarListener() {
            @Override
            public void onResult(String successed, List<StarRecommend> recommentBan, List<StarTop> starTops,
                                 AuthUserModuleUser user, int authPassNumber, AuthUser authUser) {
                // The two lists, the user module and the pass count go through in the order the
                // listener received them.
                callback.onResult(successed, recommentBan, starTops, user, authPassNumber, authUser);
            }

            @Override
            public void onError() {
                callback.onError(new VolleyError());
            }
        }, tag, recommendCount);
    }

    public interface StarRecommendCallback {
        void onResult(String isSuccess, List<StarRecommend> starList);

        void onError(VolleyError error);
    }

    public void requestStarRecommend(final StarRecommendCallback callback, String tag, int page, int pageSize) {
        // page and pageSize follow the tag, in that order.
        ProfileRequestManager.getStarRemData(new ProfileRequestManager.StarRecommendListener() {
            @Override
            public void onResult(String successed, List<StarRecommend> recommentBans) {
                callback.onResult(successed, recommentBans);
            }

            @Override
            public void onError() {
                callback.onError(new VolleyError());
            }
        }, tag, page, pageSize);
    }

    public interface UserFilterCallback {
        void onResult(String isSuccess);

        void onError(VolleyError error);
    }

    /** Users the cards are not to show again (api/Star/Filter). */
    public void uploadUserFilters(final UserFilterCallback callback, List<UserFilter> filters) {
        // No tag is taken or sent for this upload; the listener goes first and the filters after.
        ProfileRequestManager.uploadUserFilter(new ProfileRequestManager.UploadUserFilterListener() {
            @Override
            public void onResult(String successed) {
                callback.onResult(successed);
            }

            @Override
            public void onError() {
                callback.onError(new VolleyError());
            }
        }, filters);
    }

    public interface PortraitListCallback {
        void onResult(PortraitInfo presentInfo, List<PortraitInfo> portraitInfos, int personalPage, int positionPage);

        void onError(VolleyError error);
    }

    /** The signed-in user's portraits: the present one and the others (pages not sent: 0). */
    public void requestPortraits(final PortraitListCallback callback, String tag) {
        // The signed-in id is read once here and sent as both the viewer and the viewed user.
        String userId = String.valueOf(UserData.getInstance().getUserId());
        ProfileRequestManager.getUserInfos(new ProfileRequestManager.UserInfosListener() {
            @Override
            public void onResult(String message, boolean successed, String statusCode, UserInfoBean userInfoBean,
                                 List<AppBeanData> apps) {
                // A missing bean becomes an error that carries the server's message, even though
                // the request itself was answered.
                if (userInfoBean == null) {
                    callback.onError(new VolleyError(message));
                } else {
                    callback.onResult(userInfoBean.getPortraitInfo(), userInfoBean.getPortraitInfoList(), 0, 0);
                }
            }

            @Override
            public void onError() {
                callback.onError(new VolleyError());
            }
        }, tag, userId, userId);
    }

    public interface SetUserInfoListener {
        void onResult(String status, String message);

        void onError(VolleyError error);
    }

    /** Saves the user's portraits, sex, birthday and area; status is the server's "Successed" text. */
    public void setUserInfo(List<PortraitInfo> portraits, String sex, String birthday, String area, String tag,
                            final SetUserInfoListener listener) {
        // Unlike most calls here, the tag comes before the listener, after the four profile
        // values.
        ProfileRequestManager.setUserInfos(portraits, sex, birthday, area, tag, new ProfileRequestManager.SetUserinfosListener() {
            @Override
            public void onResult(String successed, String message) {
                listener.onResult(successed, message);
            }

            @Override
            public void onError() {
                listener.onError(new VolleyError());
            }
        });
    }

    public interface SaveUserInfoCallback {
        void onSaveResult(String result, String message);

        void onSaveError(VolleyError error);
    }

    public void updateUserInfo(List<PortraitInfo> portraits, String sex, String birthday, String area, String tag,
                               final SaveUserInfoCallback callback) {
        // Delegates to setUserInfo and only renames the callbacks: onResult becomes onSaveResult
        // and onError becomes onSaveError.
        setUserInfo(portraits, sex, birthday, area, tag, new SetUserInfoListener() {
            @Override
            public void onResult(String status, String message) {
                callback.onSaveResult(status, message);
            }

            @Override
            public void onError(VolleyError error) {
                callback.onSaveError(error);
            }
        });
    }

    public interface UpdateAreaListener {
        /** result is "true" when the application was taken. */
        void onResult(String result, String message);

        void onError(VolleyError error);
    }

    /** Applies to be a local star of the area (the key "province_city", api/Star/AuthUser). */
    public void updateArea(final UpdateAreaListener listener, String tag, String area) {
        // The listener goes first and the area key last, after the tag.
        ProfileRequestManager.getWantIdentify(new ProfileRequestManager.WantIdentifyListener() {
            @Override
            public void onResult(String successed, String message) {
                listener.onResult(successed, message);
            }

            @Override
            public void onError() {
                listener.onError(new VolleyError());
            }
        }, tag, area);
    }

    public interface PortraitAuditListener {
        void onResult(int statusCode, boolean success, String message);
    }

    public interface StatusCallback {
        void onResult(int statusCode, boolean success, String message);
    }

    /** Hands the user's saved portraits to the server's review. */
    public static void submitPortraitAudit(final PortraitAuditListener listener, int portraitType, int source) {
        // Built on the calling thread before sending. A JSONException is only printed, and the
        // request still goes out with whatever fields were put before it.
        org.json.JSONObject body = new org.json.JSONObject();
        try {
            body.put("UserId", UserData.getInstance().getUserId());
            body.put("AccessToken", com.ct108.plugin.AppProtocol.getInstance().getAccessTokenByGameID(10000));
            body.put("PortraitType", portraitType);
            body.put("Source", source);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        // The path is appended in encoded form to the user-service base URL.
        String url = android.net.Uri.parse(HallRequestUtils.getUserUrl()).buildUpon()
                .appendEncodedPath("api/portrait/SubmitPortraitAudit").build().toString();
        com.cymevo.m.cthttp.request.JsonRequest<org.json.JSONObject> request = new com.cymevo.m.cthttp.request.JsonRequest<>(url,
                new com.cymevo.m.cthttp.listener.JsonListener(new com.cymevo.m.cthttp.listener.BaseListener.Listener<org.json.JSONObject>() {
                    @Override
                    public void onSuccess(org.json.JSONObject response, BaseResponse result) {
                        // With a null body or no listener, the answer is dropped. Missing fields
                        // read as 0, false and "".
                        if (listener != null && response != null) {
                            listener.onResult(response.optInt("StatusCode"), response.optBoolean("Successed"), response.optString("Message"));
                        }
                    }

                    @Override
                    public void onError(int code, Exception e, BaseResponse result) {
                        if (listener != null) {
                            // The transport code arrives as statusCode with success false. A null
                            // exception gives "" as the message, while a null exception message
                            // gives "null" through String.valueOf.
                            listener.onResult(code, false, e == null ? "" : String.valueOf(e.getMessage()));
                        }
                    }
                }));
        // The user-service header map is used here, not HallApi2's default headers.
        request.setRequestHeaders(HallRequestUtils.getHeaderMap());
        request.setRequestData(body);
        // Method, headers and body are all set before the request is queued.
        request.setRequestMethod("POST");
        com.cymevo.m.cthttp.RequestManager.getInstance().sendAsyncRequest(request);
    }

    /**
     * Sends the same audit submission as submitPortraitAudit and forwards its three answer fields
     * to a StatusCallback.
     */
    public static void requestStatus(final StatusCallback callback, int portraitType, int source) {
        submitPortraitAudit(new PortraitAuditListener() {
            @Override
            public void onResult(int statusCode, boolean success, String message) {
                callback.onResult(statusCode, success, message);
            }
        }, portraitType, source);
    }

    /**
     * The older screens take a user's info in one of three forms: each overrides the one it uses
     * (onUserInfo with isFailed, onUserInfoLoaded/onResult with success; errors: onUserInfoError/onError).
     */
    public interface UserInfoCallback {
        default void onUserInfo(String statusCode, boolean isFailed, String msg,
                                com.uc108.mobile.gamecenter.bean.UserInfoBean user, List<AppBean> userApps) {
        }

        default void onUserInfoLoaded(String userId, boolean success, String message,
                                      com.uc108.mobile.gamecenter.bean.UserInfoBean user, List<AppBean> userApps) {
        }

        default void onResult(String tag, boolean success, String statusCode,
                              com.uc108.mobile.gamecenter.bean.UserInfoBean user, List<AppBean> userApps) {
        }

        default void onUserInfoError(VolleyError error) {
        }

        default void onError(VolleyError error) {
        }
    }

    /** A user's info (friendId's, seen by userId) in the older screens' bean. */
    public void getUserInfo(final UserInfoCallback callback, final String tag, String userId, final String friendId) {
        ProfileRequestManager.getUserInfos(new ProfileRequestManager.UserInfosListener() {
            @Override
            public void onResult(String message, boolean successed, String statusCode, UserInfoBean info,
                                 List<AppBeanData> apps) {
                // When info is null, user stays null and all three callbacks below still receive
                // null.
                com.uc108.mobile.gamecenter.bean.UserInfoBean user = null;
                if (info != null) {
                    user = new com.uc108.mobile.gamecenter.bean.UserInfoBean(info.getVisitCount(), info.getLocation(),
                            info.getAge(), info.getUserID(), info.getUsername(), info.getPortraitInfo().getPortraitUrl(),
                            info.getIsFriend(), info.getSex(), info.getCharmValue());
                    user.setAreaName(info.getAreaName());
                    user.setRemark(info.getRemark());
                    user.setGifts(info.getGifts());
                    user.setVisitors(info.getVisitors());
                    user.setPortraitInfo(info.getPortraitInfo());
                    user.setPortraitInfoList(info.getPortraitInfoList());
                    user.setLocationBean(info.getLocationBean());
                }
                // Callers never get a null app list. It is empty when the server sent no apps.
                List<AppBean> userApps = new java.util.ArrayList<>();
                if (apps != null) {
                    for (AppBeanData app : apps) {
                        // An element that is already an AppBean is reused. Any other element is
                        // wrapped through AppBean's AppBeanData constructor.
                        userApps.add(app instanceof AppBean ? (AppBean) app : new AppBean(app));
                    }
                }
                // Every answer reaches all three forms in this order. The first form takes
                // isFailed, so a success arrives there as false. For example, successed true gives
                // onUserInfo(code, false, …), onUserInfoLoaded(friendId, true, …) and
                // onResult(tag, true, …).
                callback.onUserInfo(statusCode, !successed, message, user, userApps);
                callback.onUserInfoLoaded(friendId, successed, message, user, userApps);
                callback.onResult(tag, successed, statusCode, user, userApps);
            }

            @Override
            public void onError() {
                // Both error forms are called, each with its own empty VolleyError.
                callback.onUserInfoError(new VolleyError());
                callback.onError(new VolleyError());
            }
        }, tag, userId, friendId);
    }

    public abstract static class FlowerSendListener {
        /** goods: the sender's flowers after the gift, when the server sent them. */
        public abstract void onFlowerSent(boolean success, String msg, UserGoods goods);

        public abstract void onFlowerSendError(VolleyError error);
    }

    /** Gives number goods of goodsType ("1": flowers) to receiverId (the hall's give-goods request). */
    public void sendGift(final FlowerSendListener listener, String tag, String receiverId, String receiverName,
                         String goodsType, int number) {
        // Whether the receiver is a friend is looked up from the friend API when the call is made.
        // That flag goes along with the goods type and count.
        HallApi2.getInstance().giveGoods(new HallApi2.GiveGoodsListener2() {
            @Override
            public void onGiveGoodsResult(boolean result, String reason, UserGoods userGoods) {
                listener.onFlowerSent(result, reason, userGoods);
            }

            @Override
            public void onFailure(String error) {
                listener.onFlowerSendError(new VolleyError(error));
            }
        }, "", receiverId, ApiManager.getFriendApi().isMyFriend(receiverId), goodsType, number);
    }

    // Happy coin, gift and user requests of the screens moved into the profile module.
    public interface SettingsCallback {
        void onResult(boolean result, String message, List<com.uc108.mobile.gamecenter.profilemodule.bean.HappyCoinPaySettingItem> items,
                      long rechargeId, String rechargeToken);

        void onError(VolleyError error);
    }

    /** The happy coin amounts on sale (api/androidCharge/getSettings). */
    public void getHappyCoinSettings(final SettingsCallback callback, String tag) {
        ProfileRequestManager.getHappyCoinPaySettings(new ProfileRequestManager.GetHappyCoinPaySettingListener() {
            @Override
            public void onResult(boolean status, String message, List<com.uc108.mobile.gamecenter.profilemodule.bean.HappyCoinPaySettingItem> list,
                                 long chargePublishLogId, String chargeSettingsTag) {
                // chargePublishLogId arrives as rechargeId and chargeSettingsTag as rechargeToken,
                // in the same positions.
                callback.onResult(status, message, list, chargePublishLogId, chargeSettingsTag);
            }

            @Override
            public void onError(String message) {
                // Unlike most calls here, the failure message is kept inside the VolleyError.
                callback.onError(new VolleyError(message));
            }
        }, tag);
    }

    public interface HappyCoinCallback {
        void onResult(boolean result, String total, String canGive);

        void onError(VolleyError error);
    }

    /** The signed-in user's happy coins: the total and what may be given away. */
    public void getHappyCoin(final HappyCoinCallback callback, String tag) {
        ProfileRequestManager.getHappyCoin(new ProfileRequestManager.GetHappyCoinNumListener() {
            @Override
            public void onResult(boolean status, String total, String cangive) {
                // The total and the amount that may be given away stay strings and are not parsed.
                callback.onResult(status, total, cangive);
            }

            @Override
            public void onError() {
                callback.onError(new VolleyError());
            }
        }, tag);
    }

    public interface GiftListCallback {
        void onResult(boolean status, String msg, String charm, List<com.uc108.mobile.api.profile.bean.GiftBean> gifts);

        void onError(VolleyError error);
    }

    /** The gifts userId received, with the charm they add up to. */
    public void getUserGifts(final GiftListCallback callback, String tag, String userId) {
        ProfileRequestManager.getTopMy(new ProfileRequestManager.GetTopListener() {
            @Override
            public void onResult(boolean successed, String message, String receiveNumber, List<com.uc108.mobile.api.profile.bean.GiftBean> giftBeans) {
                // receiveNumber is passed in the charm slot. The gift list goes through unchanged.
                callback.onResult(successed, message, receiveNumber, giftBeans);
            }

            @Override
            public void onError(String message) {
                callback.onError(new VolleyError(message));
            }
        }, tag, userId);
    }

    public interface QueryUserCallback {
        void onResult(boolean success, String userId, String userName, String message, String avatarUrl);

        void onError(VolleyError error);
    }

    /** A user's name and portrait by id (api/User/GetInfoByUserId). */
    public void queryUserInfo(String userId, final QueryUserCallback callback, String tag) {
        ProfileRequestManager.getUserInfoById(userId, new ProfileRequestManager.UserInfoListener() {
            @Override
            public void onResult(boolean successed, String portrait, String userName, String message, String foundUserId) {
                // The fields are reordered. The listener's (successed, portrait, userName,
                // message, foundUserId) becomes (successed, foundUserId, userName, message,
                // portrait), so the portrait arrives as avatarUrl.
                callback.onResult(successed, foundUserId, userName, message, portrait);
            }

            @Override
            public void onError() {
                callback.onError(new VolleyError());
            }
        }, tag);
    }

    public interface YinziOrderCallback {
        void onResult(boolean success, String reason, String order);

        void onError(VolleyError error);
    }

    /** A silver (yinzi) order of a web page's pay screen (api/activityCharge/createOrder). */
    public void createOrder(org.json.JSONObject params, final YinziOrderCallback callback, String tag) {
        // The caller's JSON params are handed over as they are. On success, orderNo arrives as
        // order.
        ProfileRequestManager.getYinziOrder(params, new ProfileRequestManager.CreateYinziOrderListener() {
            @Override
            public void onResult(boolean status, String message, String orderNo) {
                callback.onResult(status, message, orderNo);
            }

            @Override
            public void onError() {
                callback.onError(new VolleyError());
            }
        }, tag);
    }
}
