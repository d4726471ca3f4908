package com.ct108.tcysdk;

import android.app.Activity;
import android.content.Context;

import com.ct108.sdk.identity.IdentityManager;
import com.ct108.tcysdk.data.GlobalData;
import com.ct108.tcysdk.data.struct.FriendData;
import com.ct108.tcysdk.sns.SnsBase;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Entry of the friend SDK: signs the hall's user in to friends and chat, and answers who is a
 * friend. The hall shows the friends in its own screens (setAppWithoutUI).
 */
public class Tcysdk {
    private static final Tcysdk instance = new Tcysdk();
    private Context context;
    private boolean withoutUI;
    private WeakReference<Activity> activity;

    public static Tcysdk getInstance() {
        return instance;
    }

    public void init() {
    }

    public void onResume(Context context) {
        this.context = context.getApplicationContext();
        if (context instanceof Activity) {
            activity = new WeakReference<Activity>((Activity) context);
        }
    }

    public void onDestroy(Context context) {
    }

    public Context getContext() {
        return context;
    }

    /** The activity last given to onResume, where the SDK's dialogs show; null when none. */
    public Activity getActivity() {
        return activity == null ? null : activity.get();
    }

    /** Opens the chat session again after a failed sns login. */
    public void retrySnsLogin() {
        SnsBase.snsLogin();
    }

    public void setAppWithoutUI() {
        withoutUI = true;
    }

    /**
     * Signs the signed-in account in to the friend SDK; listener hears once of the result (1 or
     * 2). Without a signed-in account it fails at once.
     */
    public void login(final TcysdkListener listener) {
        if (!IdentityManager.getInstance().hasSignedIn()) {
            if (listener != null) listener.onCallback(TcysdkListenerWrapper.LOGIN_FAILED, "未登录", null);
            return;
        }
        if (listener != null) {
            TcysdkListenerWrapper.addListener(new TcysdkListener() {
                @Override
                public void onCallback(int type, String message, HashMap<String, Object> data) {
                    if (type == TcysdkListenerWrapper.LOGIN_SUCCESS || type == TcysdkListenerWrapper.LOGIN_FAILED) {
                        TcysdkListenerWrapper.removeListener(this);
                        listener.onCallback(type, message, data);
                    }
                }
            });
        }
        GlobalData.islogined = true;
        GlobalData.initData();
    }

    /** A friend not deleted. */
    public boolean isFriend(int userId) {
        if (GlobalData.friendlist == null) {
            return false;
        }
        String id = String.valueOf(userId);
        for (FriendData data : GlobalData.getCopyFriendList()) {
            if (id.equals(data.FriendId) && !data.isDeleted) {
                return true;
            }
        }
        return false;
    }
}
