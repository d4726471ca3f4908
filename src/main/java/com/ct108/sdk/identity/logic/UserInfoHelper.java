/*
 * The three changing methods check their input with a StringUtils rule first, then call the
 * matching IdentityManager request; canUpdateNickName only queries. Each reports through a
 * listener of its own type. Successes write the new nickname, user name, or real name and card
 * number into the profile before the listener runs, so a listener reading the profile already sees
 * the new value. Failures map a server code of 0 to CODE_INVALID, so only success reports 0. The
 * user-name change reports a boolean instead of a code.
 */
package com.ct108.sdk.identity.logic;

import com.ct108.sdk.core.UserJsonResponse;
import com.ct108.sdk.identity.IdentityManager;
import com.ct108.sdk.identity.listener.OnModifyNicknameListener;
import com.ct108.sdk.identity.listener.OnModifyUsernameListener;
import com.ct108.sdk.identity.listener.OnNicknameCanUpdateListener;
import com.ct108.sdk.identity.listener.OnRealNameListener;
import com.ct108.sdk.profile.ProfileManager;
import com.cymevo.m.cthttp.response.BaseResponse;
import com.uc108.gamecenter.commonutils.utils.StringUtils;

import org.json.JSONObject;

/**
 * Changes of the signed-in user's data: nickname, user name, real name. Values the rules refuse
 * fail at once (code -1) without a request; a success is written to the local profile.
 */
public class UserInfoHelper {
    /**
     * Used for input the local rule refuses and for a failure whose server code is 0, so such
     * cases never look like success.
     */
    public static final int CODE_INVALID = -1;

    public void updateNickName(final String nickName, final OnModifyNicknameListener listener) {
        if (!StringUtils.isVaildNickName(nickName)) {
            listener.onModifyNicknameCompleted(CODE_INVALID, "昵称不符合规范", null);
            return;
        }
        IdentityManager.getInstance().nickNameUpdate(nickName, new UserJsonResponse() {
            @Override
            public void onSucceed(JSONObject response, BaseResponse baseResponse) {
                // The profile is written before the listener runs.
                ProfileManager.getInstance().getUserProfile().setNickName(nickName);
                listener.onModifyNicknameCompleted(0, response.optString("Message", ""), AccountAnswer.dataMap(response));
            }

            @Override
            public void onFailed(int retcode, String retmsg, JSONObject response, Exception e, BaseResponse baseResponse) {
                // Retcode 0 is reported as -1, while retcode 12 is passed on as 12; the answer's
                // data go along even on failure.
                listener.onModifyNicknameCompleted(retcode == 0 ? CODE_INVALID : retcode,
                        AccountAnswer.message(retmsg, "昵称修改失败"), AccountAnswer.dataMap(response));
            }
        });
    }

    /** Code 0 with the answer's data: whether the nickname may still be changed. */
    public void canUpdateNickName(final OnNicknameCanUpdateListener listener) {
        IdentityManager.getInstance().nickNameCanUpdate(new UserJsonResponse() {
            @Override
            public void onSucceed(JSONObject response, BaseResponse baseResponse) {
                // Nothing is stored locally; the listener reads the answer from the data map.
                listener.onModifyNickinameCompleted(0, response.optString("Message", ""), AccountAnswer.dataMap(response));
            }

            @Override
            public void onFailed(int retcode, String retmsg, JSONObject response, Exception e, BaseResponse baseResponse) {
                listener.onModifyNickinameCompleted(retcode == 0 ? CODE_INVALID : retcode,
                        AccountAnswer.message(retmsg, "查询失败"), AccountAnswer.dataMap(response));
            }
        });
    }

    public void updateUsername(final String userName, final OnModifyUsernameListener listener) {
        if (!StringUtils.isVaildName(userName)) {
            // This listener takes no code, so a rule refusal and a server refusal differ only in
            // their text.
            listener.onModifyUsernameCompleted(false, "用户名不符合规范");
            return;
        }
        IdentityManager.getInstance().modifyUserName(userName, new UserJsonResponse() {
            @Override
            public void onSucceed(JSONObject response, BaseResponse baseResponse) {
                ProfileManager.getInstance().getUserProfile().setUsername(userName);
                // After one successful change, the identity no longer allows another user-name
                // change.
                ProfileManager.getInstance().getUserIdentity().setAllowModifyUsername(false);
                listener.onModifyUsernameCompleted(true, response.optString("Message", ""));
            }

            @Override
            public void onFailed(int retcode, String retmsg, JSONObject response, Exception e, BaseResponse baseResponse) {
                listener.onModifyUsernameCompleted(false, AccountAnswer.message(retmsg, "用户名修改失败"));
            }
        });
    }

    /** Real-name verification with true name and ID card number. */
    public void cardIDTrueName(final String trueName, final String idCard, final OnRealNameListener listener) {
        // The name is checked before the card number, so with both invalid only the name message
        // is shown.
        if (!StringUtils.isVaildRealName(trueName)) {
            listener.onRealNameCompleted(CODE_INVALID, "请输入正确的姓名", null);
            return;
        }
        if (!StringUtils.isVaildIDCard(idCard)) {
            listener.onRealNameCompleted(CODE_INVALID, "请输入正确的身份证号", null);
            return;
        }
        IdentityManager.getInstance().addIDCardTrueName(trueName, idCard, new UserJsonResponse() {
            @Override
            public void onSucceed(JSONObject response, BaseResponse baseResponse) {
                // Both values are stored only after the server accepts them, and before the
                // listener runs.
                ProfileManager.getInstance().getUserProfile().setRealName(trueName);
                ProfileManager.getInstance().getUserProfile().setCardID(idCard);
                listener.onRealNameCompleted(0, response.optString("Message", ""), AccountAnswer.dataMap(response));
            }

            @Override
            public void onFailed(int retcode, String retmsg, JSONObject response, Exception e, BaseResponse baseResponse) {
                listener.onRealNameCompleted(retcode == 0 ? CODE_INVALID : retcode,
                        AccountAnswer.message(retmsg, "实名认证失败"), AccountAnswer.dataMap(response));
            }
        });
    }
}
