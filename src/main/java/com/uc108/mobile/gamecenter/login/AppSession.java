package com.uc108.mobile.gamecenter.login;

import android.content.Context;

import com.ct108.sdk.identity.listener.OnLoginCompletedListener;
import com.uc108.mobile.gamecenter.session.RegisterHelper;

/**
 * The older login flow's shared state: the presenter of the login screen, the helper of the
 * register screen, and what the opener of the flow left for it (a listener told of the login's
 * result, the context the flow was opened from; both null unless set).
 */
public class AppSession {
    private static final AppSession INSTANCE = new AppSession();

    public static AppSession getInstance() {
        return INSTANCE;
    }

    public final LoginPresenter loginPresenter = new LoginPresenter();
    public final RegisterHelper registerHelper = new RegisterHelper();
    public OnLoginCompletedListener loginListener;
    public Context loginContext;
    /** The screens of this run (the login screen hands the hall to the newest). */
    public final ActivityTracker activityTracker = new ActivityTracker();

    public static class ActivityTracker {
        /** The newest screen still open, or null. */
        public android.app.Activity getCurrentActivity() {
            java.util.List<android.app.Activity> activities = com.uc108.mobile.basecontent.BaseActivity.mActivities;
            return activities == null || activities.isEmpty() ? null : activities.get(activities.size() - 1);
        }
    }
}
