/*
 * Runs a third-party authorization through ThirdLoginHelper, then binds the partner account to the
 * signed-in account or refreshes its data on the server. It also asks the server which partner
 * types are bound. On authorization success the partner's params are kept as authInfo, and their
 * OpenID goes to the ThirdUserInfoHelper singleton. The params then go to IdentityManager with a
 * CallBackResponse, which turns the server's answer into an MCallBack code, message and map. The
 * single-type bind query is built on the multi-type one and rewrites its failing codes.
 */
package com.ct108.sdk.identity.ThirdLogin;

import android.content.Context;

import com.ct108.sdk.core.UserJsonResponse;
import com.ct108.sdk.identity.IdentityManager;
import com.ct108.sdk.identity.listener.MCallBack;
import com.cymevo.m.cthttp.response.BaseResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Binding of third-party accounts (QQ 1, WeChat 11) to the signed-in account. Binding and
 * re-authorizing first run the partner's authorization; its result is kept as the auth info.
 */
public class ThirdBindHelper {
    /** queryThirdAccountBindInfo: the type is bound. */
    public static final int CODE_BOUND = -1;
    /** queryThirdAccountBindInfo: the type is not bound. */
    public static final int CODE_UNBOUND = 0;

    /**
     * Only handed to ThirdLoginHelper for each authorization.
     */
    private final Context context;
    /**
     * Replaced on each successful authorization, before the server call, so it holds the partner
     * params even when the bind or update that follows fails; null until the first success.
     */
    private HashMap<String, Object> authInfo;

    public ThirdBindHelper(Context context) {
        this.context = context;
    }

    /** The result of the last authorization, or null. */
    public HashMap<String, Object> getAuthInfo() {
        return authInfo;
    }

    public void bindThirdAccount(int userType, final MCallBack callBack) {
        authorize(userType, callBack, true);
    }

    /** Authorizes again and updates the bound third-party data. */
    public void updateAuthInfo(int userType, final MCallBack callBack) {
        authorize(userType, callBack, false);
    }

    /**
     * bind picks the server call made after authorization: true binds, false updates. Failures
     * never reach the server: a partner failure reports -1 with its message, and a cancel reports
     * -4.
     */
    private void authorize(final int userType, final MCallBack callBack, final boolean bind) {
        new ThirdLoginHelper(context, userType).login(new ThirdLoginListener() {
            @Override
            public void onSucceed(HashMap<String, Object> params) {
                authInfo = params;
                Object openId = params.get("OpenID");
                if (openId != null) {
                    // Stored so getThirdUserInfoFromThirdParty can look the partner account up
                    // before it is bound; params without OpenID leave the earlier id of that type
                    // in place.
                    ThirdUserInfoHelper.getInstance().setAuthorizedOpenId(userType, openId.toString());
                }
                // Both server calls share this adapter, so the caller sees code 0 with Data's
                // fields, or the server's failing code.
                UserJsonResponse response = new CallBackResponse(callBack);
                if (bind) {
                    IdentityManager.getInstance().bindThirdAccountInfo(params, response);
                } else {
                    IdentityManager.getInstance().updateAccountInfo(params, response);
                }
            }

            @Override
            public void onFailed(String msg) {
                callBack.onCompleted(-1, msg, null);
            }

            @Override
            public void onCancel() {
                callBack.onCompleted(-4, "授权取消", null);
            }
        });
    }

    /** CODE_BOUND or CODE_UNBOUND for the type, another code with the server's text on failure. */
    public void queryThirdAccountBindInfo(final int userType, final MCallBack callBack) {
        queryThirdAccountBindInfos(new int[]{userType}, new MCallBack() {
            @Override
            public void onCompleted(int code, String message, HashMap<String, Object> data) {
                if (code != 0) {
                    // A failing code of -1 would equal CODE_BOUND and read as bound, so it is
                    // rewritten to -1001; any other failing code passes through, e.g. 404 stays
                    // 404.
                    callBack.onCompleted(code == CODE_BOUND ? -1001 : code, message, data);
                } else {
                    // On code 0, data is the map built in queryThirdAccountBindInfos, which holds
                    // an entry for every requested type; Boolean.TRUE.equals also turns a missing
                    // or non-Boolean entry into unbound.
                    boolean bound = Boolean.TRUE.equals(data.get(String.valueOf(userType)));
                    callBack.onCompleted(bound ? CODE_BOUND : CODE_UNBOUND, message, data);
                }
            }
        });
    }

    /**
     * Code 0 with a map from each type ("1", "11") to whether it is bound. The answer's Data is
     * a list of {UserType, IsBind}; a type the answer leaves out is not bound.
     */
    public void queryThirdAccountBindInfos(final int[] userTypes, final MCallBack callBack) {
        // One request entry per type, in the given order; a type given twice is sent twice.
        List<JSONObject> list = new ArrayList<JSONObject>();
        try {
            for (int type : userTypes) {
                ThirdLoginWay way = ThirdLoginHelper.getThirdLoginWayByID(type);
                JSONObject obj = new JSONObject();
                // A type with no configured app id is still sent, with an empty PartnerAppID.
                obj.put("PartnerAppID", way != null ? way.getAppID() : "");
                obj.put("UserType", type);
                list.add(obj);
            }
        } catch (JSONException e) {
            // The callback gets -1001 and no request is sent.
            callBack.onCompleted(-1001, e.getMessage(), null);
            return;
        }
        IdentityManager.getInstance().queryThirdAccountBindInfos(list, new UserJsonResponse() {
            @Override
            public void onSucceed(JSONObject response, BaseResponse baseResponse) {
                // Every requested type starts as false, so a type the server leaves out reads as
                // unbound; server entries then overwrite by key. Example: types {1, 11} and Data
                // [{UserType: 11, IsBind: true}] give {"1": false, "11": true}. An entry for a
                // type that was not asked for is added too.
                HashMap<String, Object> result = new HashMap<String, Object>();
                for (int type : userTypes) {
                    result.put(String.valueOf(type), Boolean.FALSE);
                }
                JSONArray data = response.optJSONArray("Data");
                // A missing or non-array Data leaves all types false and still reports code 0;
                // items that are not objects or lack UserType are skipped.
                for (int i = 0; data != null && i < data.length(); i++) {
                    JSONObject item = data.optJSONObject(i);
                    if (item != null && item.has("UserType")) {
                        // optString turns a numeric UserType 11 into "11", which matches the
                        // String.valueOf keys above; a missing IsBind counts as false.
                        result.put(item.optString("UserType"), item.optBoolean("IsBind", false));
                    }
                }
                callBack.onCompleted(0, response.optString("Message", ""), result);
            }

            @Override
            public void onFailed(int retcode, String retmsg, JSONObject response, Exception e, BaseResponse baseResponse) {
                // A failure reported with retcode 0 would look like success to callers that test
                // for 0, so it becomes -1.
                callBack.onCompleted(retcode == 0 ? -1 : retcode, retmsg, null);
            }
        });
    }

    /**
     * Package-visible so ThirdUserInfoHelper can reuse it for its MCallBack lookup.
     */
    static final class CallBackResponse extends UserJsonResponse {
        private final MCallBack callBack;

        CallBackResponse(MCallBack callBack) {
            this.callBack = callBack;
        }

        @Override
        public void onSucceed(JSONObject response, BaseResponse baseResponse) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            // Without a Data object the map stays empty, and the call still reports code 0.
            JSONObject data = response.optJSONObject("Data");
            if (data != null) {
                map.putAll(com.uc108.gamecenter.commonutils.utils.JsonUtil.converToMap(data));
            }
            callBack.onCompleted(0, response.optString("Message", ""), map);
        }

        @Override
        public void onFailed(int retcode, String retmsg, JSONObject response, Exception e, BaseResponse baseResponse) {
            // Same 0-to-minus-1 rule as the bind query's failure path.
            callBack.onCompleted(retcode == 0 ? -1 : retcode, retmsg, null);
        }
    }
}
