/*
 * Fetches the third-party account data of a login type from the account server in three ways: the
 * bound account's data as an MCallBack map, the same data as a ThirdUserInfo, or an authorized but
 * unbound partner account looked up by its OpenID. The OpenIDs come from ThirdBindHelper's
 * authorization, which records them in this singleton's per-type map.
 * getThirdUserInfoFromThirdParty therefore fails with -1 until an authorization of that type has
 * succeeded. The first two lookups need a configured app id for the type; without one they fail
 * with -1 and make no server call.
 */
package com.ct108.sdk.identity.ThirdLogin;

import com.ct108.sdk.bean.ThirdUserInfo;
import com.ct108.sdk.callback.ObtainThirdUserInfoCallBack;
import com.ct108.sdk.core.UserJsonResponse;
import com.ct108.sdk.identity.IdentityManager;
import com.ct108.sdk.identity.listener.MCallBack;
import com.cymevo.m.cthttp.response.BaseResponse;

import java.util.HashMap;

import org.json.JSONObject;

/** The third-party account data (nickname, head) of a login type. */
public class ThirdUserInfoHelper {
    private static final ThirdUserInfoHelper instance = new ThirdUserInfoHelper();
    /**
     * Kept in memory only and keyed by user type; a later authorization of the same type replaces
     * the id.
     */
    private final HashMap<Integer, String> authorizedOpenIds = new HashMap<Integer, String>();

    public static ThirdUserInfoHelper getInstance() {
        return instance;
    }

    /** Notes the partner user id of an authorization, for getThirdUserInfoFromThirdParty. */
    public void setAuthorizedOpenId(int userType, String openId) {
        authorizedOpenIds.put(userType, openId);
    }

    /** Code 0 with the bound account's data ("NickName", ...) of the signed-in user. */
    public void getThirdUserInfo(int userType, MCallBack callBack) {
        ThirdLoginWay way = ThirdLoginHelper.getThirdLoginWayByID(userType);
        if (way == null) {
            callBack.onCompleted(-1, "不支持该登录方式", null);
            return;
        }
        // Success yields code 0 with Data's fields; a failure reported with retcode 0 becomes -1.
        IdentityManager.getInstance().getThirdUserInfo(way.getAppID(), userType, new ThirdBindHelper.CallBackResponse(callBack));
    }

    /** The bound third-party account's data of the signed-in user. */
    public void obtainThirdUserInfo(int userType, final ObtainThirdUserInfoCallBack callBack) {
        ThirdLoginWay way = ThirdLoginHelper.getThirdLoginWayByID(userType);
        if (way == null) {
            callBack.onFaile(-1, "不支持该登录方式");
            return;
        }
        IdentityManager.getInstance().getThirdUserInfo(way.getAppID(), userType, new InfoResponse(callBack));
    }

    /** The data of the last authorized (not yet bound) third-party account. */
    public void getThirdUserInfoFromThirdParty(int userType, final ObtainThirdUserInfoCallBack callBack) {
        String openId = authorizedOpenIds.get(userType);
        if (openId == null) {
            callBack.onFaile(-1, "未授权");
            return;
        }
        // No app id check here: only the type and the stored OpenID are sent.
        IdentityManager.getInstance().getUserInfoWithoutLogin(userType, openId, new InfoResponse(callBack));
    }

    /**
     * Unlike ThirdBindHelper.CallBackResponse, passes the server's retcode through unchanged, 0
     * included.
     */
    private static final class InfoResponse extends UserJsonResponse {
        private final ObtainThirdUserInfoCallBack callBack;

        InfoResponse(ObtainThirdUserInfoCallBack callBack) {
            this.callBack = callBack;
        }

        @Override
        public void onSucceed(JSONObject response, BaseResponse baseResponse) {
            // Data is passed on as found, null included, to ThirdUserInfo.fromJson.
            callBack.onSuccess(ThirdUserInfo.fromJson(response.optJSONObject("Data")));
        }

        @Override
        public void onFailed(int retcode, String retmsg, JSONObject response, Exception e, BaseResponse baseResponse) {
            callBack.onFaile(retcode, retmsg);
        }
    }
}
