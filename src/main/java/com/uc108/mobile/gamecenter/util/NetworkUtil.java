package com.uc108.mobile.gamecenter.util;

import android.content.Context;

import com.uc108.gamecenter.commonutils.utils.NetUtils;
import com.uc108.hallcommonutils.utils.CommonUtilsInHall;
import com.beldaro.chat.BeldaRoConversation;
import com.uc108.mobile.gamecenter.friendmodule.utils.MsgUtils;

/**
 * Network state and SMS countdown keys of the older screens, answered by the current
 * NetUtils and CommonUtilsInHall.
 */
public class NetworkUtil {
    public static boolean isNetworkAvailable(Context context) {
        return NetUtils.isConnectInternet(context);
    }

    /** Countdown.get key of an SMS code type. */
    public static int getCountdownKey(int smsType) {
        return CommonUtilsInHall.paserSmsType(smsType);
    }

    /** The conversation of the flowers strangers sent (friend module's MsgUtils); null when none. */
    public static BeldaRoConversation getStrangerConversation() {
        return MsgUtils.getStrangerConversation();
    }

    /** Whether this account's login name may still be changed (the account server's AllowModifyUn). */
    public static boolean canModify(String userName) {
        return !android.text.TextUtils.isEmpty(userName)
                && com.ct108.sdk.identity.IdentityManager.getInstance().getUserIdentity().isAllowModifyUsername();
    }

    /** The network type (NetUtils.TYPE_NONE, TYPE_2G, TYPE_3G, TYPE_WIFI, TYPE_4G). */
    public static int getNetworkState() {
        return NetUtils.getNetWorkType();
    }

    /** Ext info sent with the account SDK's sign-in and registration (channel, promoter). */
    public static String getExtraInfo() {
        return CommonUtilsInHall.getSdkLoginExtInfo();
    }

    /** The hall tab to open after signing in: the first one (the old start-up could ask for another). */
    public static int getLaunchTarget() {
        return 0;
    }

    /** True for a flower gift message (MsgUtils.isFlowerMsg). */
    public static boolean isFlowerMessage(com.beldaro.chat.model.ChatMessage msg) {
        return MsgUtils.isFlowerMsg(msg);
    }

    // The forms that the screens moved into the account and profile modules call.
    public static String getHardInfo() {
        return getExtraInfo();
    }

    public static String getLoginExtra() {
        return getExtraInfo();
    }

    public static String getNetworkInfo() {
        return getExtraInfo();
    }

    public static int toCountdownType(int smsType) {
        return getCountdownKey(smsType);
    }

    /** Keeps blanks out of the field. */
    public static void setInputFilter(android.widget.EditText editText) {
        CommonUtilsInHall.setEditTextInhibitInputSpace(editText);
    }
}
