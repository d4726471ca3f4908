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

/**
 * Server requests of the older screens, sent over HTTP by the current HallApi2 (room and
 * replay services); its answers come back in the older callback forms, failures as VolleyError.
 */
public class ServerApi {
    private static final ServerApi INSTANCE = new ServerApi();

    public static ServerApi getInstance() {
        return INSTANCE;
    }

    /** Headers the hall's own web pages are loaded with. */
    public static Map<String, String> getWebHeaders() {
        return HallRequestUtils.getHeaderMap();
    }

    public interface RoomInfoCallback {
        void onResult(boolean success, String desc, AllRoomInfo allRoomInfo, int status);

        void onError(VolleyError error);
    }

    public interface RoomCopyCallback extends RoomInfoCallback {
    }

    public interface UserRoomCallback extends RoomInfoCallback {
    }

    public interface RadioRecordCallback {
        void onResult(boolean success, String desc, String url, String gameAbbr, int status);

        void onError(VolleyError error);
    }

    /** The user's own room in the game of this package (an abbreviation is sent as it is). */
    public void requestRoomInfo(final RoomInfoCallback callback, String tag, String packageName) {
        AppBean app = GameCacheManager.getInstance().getAppCache(packageName);
        String appCode = app != null ? app.gameAbbreviation : packageName;
        HallApi2.getInstance().getUserRoomByAppCode(new HallApi2.UserRoomByAppCodeListener() {
            @Override
            public void onRoomInfo(boolean successed, String msg, AllRoomInfo allRoomInfo, int statusCode) {
                callback.onResult(successed, msg, allRoomInfo, statusCode);
            }

            @Override
            public void onFailure(String msg) {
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
                onFailure(String.valueOf(errorCode));
            }
        }, tag, roomNo);
    }

    /** Fresh seat count and status of a player's room. */
    public void requestUserRoomInfo(final UserRoomCallback callback, String tag, String roomNo) {
        HallApi2.getUserRoomByRoomNo(new HallApi2.UserRoomByRoomNoListener() {
            @Override
            public void onRoomInfo(boolean successed, String msg, AllRoomInfo allRoomInfo, int statusCode) {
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
        HallApi2.getInstance().getReplayUrl(radioCode, new HallApi2.ReplayListener() {
            @Override
            public void onReplayResult(boolean isSuccess, String msg, String url, String appCode, int code) {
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
        ProfileRequestManager.addFriendWithFlower(flower, userId, message, source, new ProfileRequestManager.AddFriendListener() {
            @Override
            public void onResult(boolean successed, String msg, UserGoods goods) {
                callback.onResult(successed, msg, goods);
            }

            @Override
            public void onError() {
                callback.onError(new VolleyError());
            }
        }, tag);
    }
}
