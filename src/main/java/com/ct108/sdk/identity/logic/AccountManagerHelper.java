/*
 * Drives the account-safety screen. The init*Tab methods read the signed-in profile and identity
 * from ProfileManager on every call and tell the listener how to draw one row. The on*Click
 * methods pick the next page from that same state. The WeChat and QQ rows are the only state kept
 * here: wxBound and qqBound start false and are set by initWeixinAndQQTab's query and by a
 * successful bind. They decide whether a click shows the bound notice or starts binding, so until
 * the query has answered, a click on either row starts a bind.
 */
package com.ct108.sdk.identity.logic;

import android.content.Context;

import com.ct108.sdk.identity.ThirdLogin.ThirdBindHelper;
import com.ct108.sdk.identity.ThirdLogin.ThirdLoginHelper;
import com.ct108.sdk.identity.ThirdLogin.ThirdLoginWay;
import com.ct108.sdk.identity.UserIdentity;
import com.ct108.sdk.identity.listener.MCallBack;
import com.ct108.sdk.profile.ProfileManager;
import com.ct108.sdk.profile.UserProfile;
import com.uc108.gamecenter.commonutils.utils.StringUtils;

import java.util.HashMap;

/**
 * The account-safety screen's rules: what each row shows and where each click leads, from the
 * signed-in account's phone, password, secure password, third-party and real-name state.
 */
public class AccountManagerHelper {

    public interface AccountManagerListener {
        void showProgressDialog();

        void hideProgressDialog();

        void showUserName(String username);

        void hideUserName();

        void showMobileBound(String mobile);

        void showMobileBoundUnopen(String accountName);

        void showMobileUnbound();

        void showWxBound(String nickname);

        void hideWxBound();

        void showQqBound(String nickname);

        void hideQQBound();

        void showModifyPasswordAvailable();

        void showModifyPasswordNotAvailable();

        void showRealNameRegister(String realName);

        void showNotRealName();

        void showToastMsg(String message);

        void showRealNameDialog();

        void switchToModifyPwdByPhone();

        void switchToModifyPwdByLoginState();

        void showWxIsBound();

        void showQqIsBound();

        void showBindPhoneisBoundMobilePage();

        void showCheckSecuredPwdPageForBindPhone();

        void showCheckSecuredPwdPageForModifyPwd();

        void showBindPhonePageForBindPhone();

        void showBindPhonePageForModifyPwd();
    }

    private final AccountManagerListener listener;
    private final ThirdBindHelper thirdBindHelper;
    /**
     * Last known WeChat binding; false until initWeixinAndQQTab or a successful bind sets it.
     */
    private boolean wxBound;
    private boolean qqBound;

    public AccountManagerHelper(Context context, AccountManagerListener listener) {
        this.listener = listener;
        // Built once per helper; both the binding query and each bind request go through it.
        this.thirdBindHelper = new ThirdBindHelper(context);
    }

    /**
     * Read fresh on each call, so a row reflects the profile as it is when its init method runs,
     * not when this helper was built.
     */
    private UserProfile profile() {
        return ProfileManager.getInstance().getUserProfile();
    }

    private UserIdentity identity() {
        return ProfileManager.getInstance().getUserIdentity();
    }

    /** One-key and third-party accounts have no login password the user knows. */
    private boolean hasLoginPassword() {
        // Shared by initPasswordTab and onModifyPwdClick, so the password row's state and its
        // click always agree.
        return !identity().isRegisteredByOneKey() && profile().getUserType() != AccountHelper.USER_TYPE_THIRD;
    }

    public void initUserNameTab() {
        String name = profile().getUsername();
        // A null or empty user name hides the row instead of showing a blank name.
        if (name == null || name.length() == 0) {
            listener.hideUserName();
        } else {
            listener.showUserName(name);
        }
    }

    public void initPhoneTab() {
        // The same masked number is shown whether phone login is on or off; an unbound phone shows
        // no number.
        String mobile = StringUtils.getHidePhone(profile().getMobile());
        if (!identity().isMobilePhoneBound()) {
            listener.showMobileUnbound();
        } else if (identity().isMobilePhoneSignInEnabled()) {
            listener.showMobileBound(mobile);
        } else {
            listener.showMobileBoundUnopen(mobile);
        }
    }

    public void initPasswordTab() {
        if (hasLoginPassword()) {
            listener.showModifyPasswordAvailable();
        } else {
            listener.showModifyPasswordNotAvailable();
        }
    }

    /** The real name shows with all but its last character masked. */
    public void initRealNameTab() {
        if (profile().isRealNameAuthention()) {
            String name = profile().getRealName();
            StringBuilder masked = new StringBuilder();
            // The loop adds one asterisk per character except the last. For "ABC" it adds two and
            // the last character is appended, giving "**C"; a one-character name shows as itself.
            for (int i = 0; i < name.length() - 1; i++) {
                masked.append('*');
            }
            listener.showRealNameRegister(masked.append(name.charAt(name.length() - 1)).toString());
        } else {
            listener.showNotRealName();
        }
    }

    public void initWeixinAndQQTab() {
        // Both types are asked for in one query; the answer's map is keyed by each type's number
        // written as a string.
        thirdBindHelper.queryThirdAccountBindInfos(new int[]{ThirdLoginWay.TYPE_QQ, ThirdLoginWay.TYPE_WECHAT}, new MCallBack() {
            @Override
            public void onCompleted(int code, String message, HashMap<String, Object> data) {
                // On a failed query or missing data, the flags and both rows keep their previous
                // state.
                if (code != 0 || data == null) {
                    return;
                }
                // Only a Boolean true counts as bound; a missing key or any other value reads as
                // unbound and hides the row.
                qqBound = Boolean.TRUE.equals(data.get(String.valueOf(ThirdLoginWay.TYPE_QQ)));
                wxBound = Boolean.TRUE.equals(data.get(String.valueOf(ThirdLoginWay.TYPE_WECHAT)));
                if (qqBound) listener.showQqBound("已绑定");
                else listener.hideQQBound();
                if (wxBound) listener.showWxBound("已绑定");
                else listener.hideWxBound();
            }
        });
    }

    public void onBtnPhoneClick() {
        // A bound phone always leads to the already-bound page. Only an unbound one asks for the
        // secure password first, and only when the account has one.
        if (identity().isMobilePhoneBound()) {
            listener.showBindPhoneisBoundMobilePage();
        } else if (identity().isHasSecuredPassword()) {
            listener.showCheckSecuredPwdPageForBindPhone();
        } else {
            listener.showBindPhonePageForBindPhone();
        }
    }

    public void onModifyPwdClick() {
        // Users with a known login password change it in the signed-in flow. The others go, in
        // this order, to the phone flow, the secure-password check, or binding a phone first.
        if (hasLoginPassword()) {
            listener.switchToModifyPwdByLoginState();
        } else if (identity().isMobilePhoneBound()) {
            listener.switchToModifyPwdByPhone();
        } else if (identity().isHasSecuredPassword()) {
            listener.showCheckSecuredPwdPageForModifyPwd();
        } else {
            listener.showBindPhonePageForModifyPwd();
        }
    }

    public void onRealNameClick() {
        // A click from an already verified user does nothing.
        if (!profile().isRealNameAuthention()) {
            listener.showRealNameDialog();
        }
    }

    public void onBtnWeixinClick() {
        if (wxBound) {
            listener.showWxIsBound();
        } else {
            bind(ThirdLoginWay.TYPE_WECHAT, "未安装微信");
        }
    }

    public void onBtnQqClick() {
        if (qqBound) {
            listener.showQqIsBound();
        } else {
            bind(ThirdLoginWay.TYPE_QQ, "未安装QQ");
        }
    }

    private void bind(final int userType, String notSupported) {
        // When the login way for userType is not supported on this device, the caller's text is
        // toasted and no progress dialog or request starts.
        if (!ThirdLoginHelper.isThirdLoginWaySupported(ProfileManager.getInstance().getApplicationContext(), userType)) {
            listener.showToastMsg(notSupported);
            return;
        }
        listener.showProgressDialog();
        thirdBindHelper.bindThirdAccount(userType, new MCallBack() {
            @Override
            public void onCompleted(int code, String message, HashMap<String, Object> data) {
                listener.hideProgressDialog();
                // Any nonzero code leaves the flag unchanged and shows the server's message.
                if (code != 0) {
                    listener.showToastMsg(message);
                } else if (userType == ThirdLoginWay.TYPE_WECHAT) {
                    wxBound = true;
                    listener.showWxBound("已绑定");
                } else {
                    qqBound = true;
                    listener.showQqBound("已绑定");
                }
            }
        });
    }
}
