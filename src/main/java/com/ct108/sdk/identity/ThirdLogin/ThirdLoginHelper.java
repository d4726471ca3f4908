package com.ct108.sdk.identity.ThirdLogin;

import android.content.Context;
import android.content.pm.PackageManager;

import com.ct108.sdk.CT108SDKManager;
import com.ct108.sdk.core.Configurator;

/**
 * Third-party authorization (QQ 1, WeChat 11). A way is supported when the SDK configuration
 * names its partner app id and the partner's client app is installed. The authorization itself
 * runs in the partner's SDK, which this build does not carry, so it ends as failed.
 */
public class ThirdLoginHelper {
    private final Context context;
    private final int userType;

    public ThirdLoginHelper(Context context, int userType) {
        this.context = context;
        this.userType = userType;
    }

    /** The configured way of the user type, or null. */
    public static ThirdLoginWay getThirdLoginWayByID(int userType) {
        Configurator configurator = CT108SDKManager.getInstance().getConfigurator();
        String appId = configurator != null ? configurator.getThirdLoginAppId(userType) : null;
        if (appId == null || appId.length() == 0) {
            return null;
        }
        return new ThirdLoginWay(userType, appId);
    }

    public static boolean isThirdLoginWaySupported(Context context, int userType) {
        ThirdLoginWay way = getThirdLoginWayByID(userType);
        if (way == null || way.getClientPackage() == null || context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(way.getClientPackage(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void login(ThirdLoginListener listener) {
        if (!isThirdLoginWaySupported(context, userType)) {
            listener.onFailed("不支持该登录方式或未安装客户端");
            return;
        }
        listener.onFailed("授权失败");
    }
}
