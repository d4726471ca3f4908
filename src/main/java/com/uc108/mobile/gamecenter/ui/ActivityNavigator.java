package com.uc108.mobile.gamecenter.ui;

import android.app.Activity;
import android.content.Context;

import com.uc108.mobile.gamecenter.profilemodule.ui.UIHelper;

/**
 * Screen openers of the older widgets, on the profile module's UIHelper.
 */
public class ActivityNavigator {
    /** A user's home page: the own one when both ids are equal; from tells where it was opened. */
    public static void openUserHomePage(Context context, String myId, String friendId, String from) {
        if (context instanceof Activity) {
            UIHelper.showUserinfoActivity((Activity) context, myId, friendId, from);
        }
    }
}
