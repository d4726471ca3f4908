package com.ct108.sdk.identity.ThirdLogin;

import android.content.Context;
import android.content.pm.PackageManager;

import com.ct108.sdk.CT108SDKManager;
import com.ct108.sdk.core.Configurator;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Third-party authorization (QQ 1, WeChat 11). A way is supported when the SDK configuration
 * names its partner app id and the partner's client app is installed. WeChat's authorization is
 * asked of the WeChat open SDK, which refuses it without a WeChat app; QQ's SDK is not in this
 * build, so a QQ authorization ends as failed.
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
        if (userType == ThirdLoginWay.TYPE_WECHAT) {
            ThirdLoginWay way = getThirdLoginWayByID(userType);
            String appId = way != null ? way.getAppID() : null;
            IWXAPI api = WXAPIFactory.createWXAPI(context, appId, true);
            api.registerApp(appId);
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            if (!api.sendReq(req)) {
                listener.onFailed("授权失败");
            }
            return;
        }
        if (!isThirdLoginWaySupported(context, userType)) {
            listener.onFailed("不支持该登录方式或未安装客户端");
            return;
        }
        listener.onFailed("授权失败");
    }
}
