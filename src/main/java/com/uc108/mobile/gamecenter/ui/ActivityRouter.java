/*
 * Opens the older user pages' screens by passing them to ActivityNavigator. It also converts
 * legacy ListItem game lists into ListItemData before opening the recent games screen.
 */
package com.uc108.mobile.gamecenter.ui;

import android.app.Activity;
import android.content.Intent;

import com.ct108.tcysdk.data.struct.FriendData;
import com.ct108.tcysdk.data.struct.SearchUserData;
import com.uc108.mobile.api.hall.bean.ListItemData;
import com.uc108.mobile.gamecenter.bean.ListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen openers of the older user pages, on ActivityNavigator. Screens opened for a result
 * use REQUEST_CODE; the user pages reload on any result.
 */
public class ActivityRouter {
    /**
     * The remark, chat, visitor list and user info screens all use this code, so a caller's
     * onActivityResult cannot tell by code alone which of them returned.
     */
    public static final int REQUEST_CODE = 100;

    public static void toRemarkActivity(Activity activity, String userId, String friendId, String remark) {
        ActivityNavigator.openModifyRemark(activity, userId, friendId, remark, REQUEST_CODE);
    }

    public static void toAddFriendActivity(Activity activity, SearchUserData user) {
        // The add-friend screen gets a fixed source label and no request code, so it is started
        // without waiting for a result.
        ActivityNavigator.openAddFriend(activity, user, "用户主页");
    }

    public static void toChatActivity(Activity activity, FriendData friend) {
        ActivityNavigator.openChat(activity, friend, REQUEST_CODE);
    }

    public static void toVisitorListActivity(Activity activity, String userId, String friendId) {
        ActivityNavigator.openVisitorList(activity, userId, friendId, REQUEST_CODE);
    }

    public static void openVisitorList(Activity activity, String userId, String friendId) {
        toVisitorListActivity(activity, userId, friendId);
    }

    public static void toRecentGamesActivity(Activity activity, List<ListItem> games) {
        ActivityNavigator.openRecentGames(activity, toItemData(games));
    }

    /** The own user info editor. */
    public static void openMyUserInfo(Activity activity) {
        activity.startActivityForResult(new Intent(activity, MyUserInfoActivity.class), REQUEST_CODE);
    }

    /** The current form of game list items. */
    static List<ListItemData> toItemData(List<ListItem> items) {
        // A null list gives an empty list, never null. Each item is copied field by field in
        // order, so two ListItems become two ListItemData with the same type, appBean and package
        // fields.
        List<ListItemData> data = new ArrayList<>();
        if (items != null) {
            for (ListItem item : items) {
                ListItemData d = new ListItemData();
                d.type = item.type;
                d.appBean = item.appBean;
                d.packageInfo = item.packageInfo;
                d.packageIsInstall = item.packageIsInstall;
                data.add(d);
            }
        }
        return data;
    }
}
