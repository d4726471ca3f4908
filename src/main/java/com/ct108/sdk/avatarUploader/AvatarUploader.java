package com.ct108.sdk.avatarUploader;

import android.content.Context;
import android.content.Intent;

import com.ct108.sdk.profile.ProfileManager;

/**
 * Changes the signed-in user's avatar: the user picks a picture (AvatarPickActivity), which is
 * uploaded to the cloud store's Portrait folder. The callback runs on the main thread with the
 * picture's address, or with the reason it failed.
 */
public class AvatarUploader {
    static final String HALL_GAME_ID = "10000";
    private static Callback pending;
    private static String gameId = HALL_GAME_ID;
    private static int userId;
    private static String token;
    private static boolean debug;

    public interface Callback {
        /** url and the address to show on a phone (the same picture) */
        void onSuccess(String url, String mobileUrl);

        void onFailure(String code, String message);
    }

    /** Uploads for the hall, as the signed-in user. */
    public static void startUpload(Context context, Callback callback) {
        startUpload(context, HALL_GAME_ID, ProfileManager.getInstance().getUserProfile().getUserId(),
                ProfileManager.getInstance().getUserIdentity().getAccessToken(), false, callback);
    }

    public static void startUpload(Context context, String appId, int uid, String accessToken, boolean isDebug, Callback callback) {
        synchronized (AvatarUploader.class) {
            pending = callback;
            gameId = appId;
            userId = uid;
            token = accessToken;
            debug = isDebug;
        }
        Intent intent = new Intent(context, AvatarPickActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The callback of the running upload, handed over once. */
    static synchronized Callback takeCallback() {
        Callback callback = pending;
        pending = null;
        return callback;
    }

    static synchronized String[] uploadIdentity() {
        return new String[]{gameId, String.valueOf(userId), token, String.valueOf(debug)};
    }
}
