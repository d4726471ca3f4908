/*
 * Wraps the real-name config request. obtainRealNameConfig turns the answer's Data into a
 * RealNameConfigInfo for the callback. obtainRealNameConfigAndRegister uses the login scene's
 * answer to decide whether to open the dialog. userId is a static value set and read only through
 * its accessors; the methods here do not use it.
 */
package com.ct108.sdk.identity.logic;

import com.ct108.bean.RealNameConfigInfo;
import com.ct108.sdk.callback.ObtainRealNameConfigCallBack;
import com.ct108.sdk.core.UserJsonResponse;
import com.ct108.sdk.identity.IdentityManager;
import com.ct108.sdk.identity.center.DialogHelper;
import com.ct108.sdk.profile.ProfileManager;
import com.cymevo.m.cthttp.response.BaseResponse;

import org.json.JSONObject;

/** Real-name verification: the server's rule per scene (1 login, 2 payment) and its dialog. */
public class RealNameHelper {
    public static final int SCENE_LOGIN = 1;
    public static final int SCENE_PAY = 2;
    /**
     * Shared by every instance and 0 until setUserId is called.
     */
    private static int userId;

    public static int getUserId() {
        return userId;
    }

    public static void setUserId(int id) {
        userId = id;
    }

    public void obtainRealNameConfig(int scene, final ObtainRealNameConfigCallBack callBack) {
        IdentityManager.getInstance().obtainRealNameConfig(scene, new UserJsonResponse() {
            @Override
            public void onSucceed(JSONObject response, BaseResponse baseResponse) {
                // The config object is built from the answer's Data alone; the rest of the answer
                // is ignored.
                callBack.onSuccess(RealNameConfigInfo.fromJson(response.optJSONObject("Data")));
            }

            @Override
            public void onFailed(int retcode, String retmsg, JSONObject response, Exception e, BaseResponse baseResponse) {
                callBack.onFailed(retcode, retmsg);
            }
        });
    }

    /** After a login: asks for verification when the login scene's rule is open and the user is not verified. */
    public static void obtainRealNameConfigAndRegister() {
        new RealNameHelper().obtainRealNameConfig(SCENE_LOGIN, new ObtainRealNameConfigCallBack() {
            @Override
            public void onSuccess(RealNameConfigInfo info) {
                // Both conditions are read when the answer arrives, so a user verified in the
                // meantime gets no dialog.
                if (info.isOpen() && !ProfileManager.getInstance().getUserProfile().isRealNameAuthention()) {
                    realNameRegister();
                }
            }

            @Override
            public void onFailed(int code, String desc) {
            }
        });
    }

    /** Opens the SDK's real-name dialog. */
    public static void realNameRegister() {
        DialogHelper.showUserDialog(DialogHelper.DIALOG_USER_REALNAME);
    }
}
