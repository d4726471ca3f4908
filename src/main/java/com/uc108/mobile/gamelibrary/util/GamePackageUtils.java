/*
 * Launches an installed game app by package name and passes it the channel, app id, pay client id
 * and the logged-in user's encrypted name and token as intent extras. It first targets the first
 * activity in that package that answers the custom action "com.uc108.mobile.MAIN". If no such
 * activity is found, or the package lookup throws, it falls back to the package's standard launch
 * intent. Both paths attach identical extras, the user part added by addPlatformAccount.
 */
package com.uc108.mobile.gamelibrary.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import com.ct108.sdk.CT108SDKManager;
import com.ct108.sdk.profile.ProfileManager;
import com.uc108.mobile.channelsdk.CtChannelInfoSDK;
import com.uc108.mobile.tcy.userlibrary.UserApi;

import java.util.Iterator;
import java.util.List;

/**
 * 游戏包相关Utils
 */
public class GamePackageUtils {

    public static void startActivityFromPackageName(Context context, String selectedPackage) {
        // Null arguments return silently, without trying the fallback.
        if (context == null || selectedPackage == null) {
            return;
        }
        boolean success = false;
        try {
            // Throws NameNotFoundException for a package that isn't installed. It is caught below,
            // and the fallback then finds no launch intent, so nothing starts.
            PackageInfo info = context.getPackageManager().getPackageInfo(selectedPackage, 0);
            // A null info returns before the fallback, unlike the exception path.
            if (info == null) {
                return;
            }
            Intent intent = new Intent("com.uc108.mobile.MAIN", null);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setPackage(info.packageName);
            List<ResolveInfo> resolveInfoList = context.getPackageManager().queryIntentActivities(intent, 0);
            if (resolveInfoList != null && !resolveInfoList.isEmpty()) {
                Iterator<ResolveInfo> iterator = resolveInfoList.iterator();
                // Only the first matching activity is used, even if the package declares several.
                if (iterator.hasNext()) {
                    ResolveInfo resolveInfo = iterator.next();
                    if (resolveInfo != null) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        String infoclassName = resolveInfo.activityInfo.name;
                        Intent selectedintent = new Intent("android.intent.action.MAIN");
                        selectedintent.putExtra("tcy_channel", CtChannelInfoSDK.getInstance().getTcyChannel());
                        String from_appid = CT108SDKManager.getInstance().getAppInfo().getAppId();
                        selectedintent.putExtra("from_appid", from_appid);
                        selectedintent.putExtra("from_appcode", "tcyapp");
                        // Appending "" turns the client id into a String extra whatever its
                        // declared type.
                        selectedintent.putExtra("platform_app_client_id", CT108SDKManager.getInstance().getConfigurator().getPayAppClientId() + "");
                        selectedintent.addCategory("android.intent.category.DEFAULT");
                        selectedintent.setComponent(new ComponentName(packageName, infoclassName));
                        selectedintent.setFlags(268435456);
                        // Set before startActivity, so once a component has been resolved, the
                        // fallback is skipped even if starting it fails.
                        success = true;
                        addPlatformAccount(selectedintent);
                        context.startActivity(selectedintent);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (!success) {
            try {
                // The catch is broad, so any failure in building or starting the fallback intent
                // is only logged.
                Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(selectedPackage);
                if (launchIntent != null) {
                    launchIntent.putExtra("tcy_channel", CtChannelInfoSDK.getInstance().getTcyChannel());
                    String from_appid = CT108SDKManager.getInstance().getAppInfo().getAppId();
                    launchIntent.putExtra("from_appid", from_appid);
                    launchIntent.putExtra("from_appcode", "tcyapp");
                    launchIntent.putExtra("platform_app_client_id", CT108SDKManager.getInstance().getConfigurator().getPayAppClientId() + "");
                    launchIntent.setFlags(268435456);
                    addPlatformAccount(launchIntent);
                    context.startActivity(launchIntent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Adds the current profile's username and token, each passed through UserApi's encryption,
     * plus a fixed bundle of type, subtype, source, destination and empty content and extra,
     * merged into the intent's extras.
     */
    private static void addPlatformAccount(Intent selectedintent) {
        String platName = UserApi.getEncryptedUserName(ProfileManager.getInstance().getUserProfile().getUsername());
        String platPwd = UserApi.getEncryptedPassword(ProfileManager.getInstance().getUserProfile().getToken());
        selectedintent.putExtra("nameFromTcy", platName);
        selectedintent.putExtra("pwdFromTcy", platPwd);
        Bundle md = new Bundle();
        md.putInt("type", 1);
        md.putInt("subtype", 0);
        md.putInt("source", 1);
        md.putInt("destination", 0);
        md.putString("content", "");
        md.putString("extra", "");
        selectedintent.putExtras(md);
    }
}
