/*
 * Holds the SDK's process-wide friend and dialog state in static fields, and exposes user
 * identity, portrait and position data kept in ProfileManager, IdentityManager and UserDataCenter.
 * initData must run after sign-in. It opens the per-user database, loads the friend list, logs in
 * to or confirms the SNS session, starts the invite-list and portrait requests, and resets the
 * dialog list. The singleton's userid and username are refreshed from the profile on every
 * getInstance call.
 */
package com.ct108.tcysdk.data;

import com.ct108.sdk.CT108SDKManager;
import com.ct108.sdk.identity.IdentityManager;
import com.ct108.sdk.profile.ProfileManager;
import com.ct108.tcysdk.TcysdkListenerWrapper;
import com.ct108.tcysdk.action.ActionGetInviteList;
import com.ct108.tcysdk.action.ActionGetPortraitInfo;
import com.ct108.tcysdk.data.struct.FriendData;
import com.ct108.tcysdk.data.struct.InviteFriendData;
import com.ct108.tcysdk.data.struct.PortraitData;
import com.ct108.tcysdk.database.FriendlistOperator;
import com.ct108.tcysdk.dialog.base.DialogBase;
import com.ct108.tcysdk.sns.BeldaRoUser;
import com.ct108.tcysdk.sns.SnsBase;
import com.uc108.mobile.ctdatacenter.data.UserDataCenter;
import com.uc108.mobile.databasemanager.UserDaoSupportImpl;
import com.uc108.mobile.lbs.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * SDK相关参数存储类
 */
public class GlobalData {


    public static final String IS_NOT_FRIEND_STRING = "你与他已经不是好友关系了，需要重新验证通过后才能互发消息。";
    public static final String IS_NOT_FRIEND_STRING_SHOW = "你与他已经不是好友关系了，需要重新验证通过后才能互发消息。";

    /**
     * Null until initData runs; initData replaces a null load result with an empty list.
     */
    public static List<FriendData> friendlist;

    public static List<DialogBase> dialogBaseList;

    public static boolean isgetFriendAgreeMsgAndgetFirstMsg = false;

    public static boolean islogined = false;

    public static boolean issnslogined = false;

    public static int numSDKDialog = 0;

    private static final GlobalData instance = new GlobalData();

    /** The signed-in user, read again on each getInstance (the other version's instance form). */
    public int userid;
    public String username;
    /** Timespans of the last friend and invite lists (BasicInfoOperator keeps them); 0 when none. */
    public long friendslist_timespan;
    public long invitelist_timespan;

    public static GlobalData getInstance() {
        instance.userid = UserBasicInfo.getUserID();
        instance.username = UserBasicInfo.getUserName();
        return instance;
    }

    public UserBasicInfo getUserBasicInfo() {
        return new UserBasicInfo();
    }

    /**
     * Returns the shared list itself, not a copy; getCopyFriendList gives a separate list to
     * iterate.
     */
    public List<FriendData> getFriendList() {
        return friendlist;
    }

    public List<InviteFriendData> getInviteList() {
        return GlobalDataOperator.getAllInviteFriendDataList();
    }

    /**
     * 审核中头像的显示设置
     */
    public static int PendingAuditShow = PortraitData.PEDINGAUDITSHOW;

    /**
     * Relies on friendlist being an ArrayList for the cast; clone gives a new list holding the
     * same FriendData objects, so edits to entries still reach the shared list.
     */
    public static ArrayList<FriendData> getCopyFriendList() {
        if (friendlist == null) {
            return new ArrayList<FriendData>();
        } else {
            return (ArrayList<FriendData>) ((ArrayList<FriendData>) friendlist).clone();
        }
    }


    public static void setMyPortraitData(PortraitData pd) {
        PortraitData d = UserDataCenter.getInstance().getPortraitData();
        // With no stored portrait, the given object is stored as is. Otherwise only the url and
        // key are copied onto the stored object, so its other fields are kept, and pd must then be
        // non-null.
        if (d == null) {
            UserDataCenter.getInstance().setPortraitData(pd);
        } else {
            d.portraiturl = pd.portraiturl;
            d.portraitkey = pd.portraitkey;
            UserDataCenter.getInstance().setPortraitData(d);
        }
    }


    public static PortraitData getMyPortraitData() {
        return UserDataCenter.getInstance().getPortraitData();
    }


    public static void setMyPositionData(PositionData pData) {
        UserDataCenter.getInstance().setPositionData(pData);
    }

    public static PositionData getMyPositionData() {
        return UserDataCenter.getInstance().getPositionData();
    }

    public static void initData() {
        // Initialises the user database with the user id as text, for example 123 becomes "123",
        // before any other step.
        UserDaoSupportImpl.getInstance().init(UserBasicInfo.getUserID() + "");

        // An SNS session belonging to a different user id is treated as logged out, so the branch
        // below logs in again; a null SNS user id leaves the flag as it is.
        if (BeldaRoUser.getCurrentUserId() != null && !BeldaRoUser.getCurrentUserId().equals(UserBasicInfo.getUserID() + "")) {
            issnslogined = false;
        }
        // 初始化好友列表
        friendlist = FriendlistOperator.getAllFriendData();
        if (friendlist == null) {
            friendlist = new ArrayList<FriendData>();
        }
        // When already logged in, listeners get code 1 at once instead of waiting for an SNS
        // login.
        if (!issnslogined) {
            SnsBase.snsLogin();
        } else {
            TcysdkListenerWrapper.onCallback(1, "登陆成功", null);
        }
        getAllData();
        // The dialog list is replaced with an empty one on every initData call, dropping any
        // dialogs tracked before.
        dialogBaseList = new ArrayList<DialogBase>();
    }

    private static void getAllData() {
        ActionGetInviteList action = new ActionGetInviteList();
        action.getInviteList();

        ActionGetPortraitInfo actionget = new ActionGetPortraitInfo();
        actionget.getPortraitInfo(null);
    }

    public static String getLastInviteDataName() {
        return GlobalDataOperator.getLastInviteDataName();
    }

    public static class UserBasicInfo {


        static int getAppID() {
            String appId = CT108SDKManager.getInstance().getAppInfo().getAppId();
            // Null maps to 0; otherwise the text must parse as an int, so an empty string throws
            // NumberFormatException, whereas getGameAppID maps both null and "" to 0.
            if (appId != null)
                return Integer.parseInt(appId);
            else
                return 0;
        }

        public static int getGameAppID() {
            String gameAppID = CT108SDKManager.getInstance().getAppInfo().getGameAppID();
            if (gameAppID != null && !gameAppID.equals(""))
                return Integer.parseInt(gameAppID);
            else
                return 0;
        }

        public static int getUserID() {
            return ProfileManager.getInstance().getUserProfile().getUserId();
        }

        public static String getUserName() {
            return ProfileManager.getInstance().getUserProfile().getUsername();
        }

        public static int getSex() {
            return ProfileManager.getInstance().getUserProfile().getGender();
        }

        static String getAccessToken() {
            return IdentityManager.getInstance().getUserIdentity().getAccessToken();
        }

        public static String getAuthorization() {
            // Joins the three values into one header value; for example, user 123, app 456 and
            // token abc give "CtUserAuth UserID=123&AppID=456&AccessToken=abc".
            return "CtUserAuth UserID=" + getUserID() +
                    "&AppID=" + getAppID() +
                    "&AccessToken=" + getAccessToken();
        }


    }
}
