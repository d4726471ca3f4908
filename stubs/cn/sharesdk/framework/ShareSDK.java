// Stand-in for ShareSDK (cn.sharesdk): knows the WeChat platforms by their ShareSDK ids (22, 23).
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public final class ShareSDK {
    private ShareSDK() {
    }

    /**
     * Does nothing in this stub, whereas ShareSDK readies itself here before any platform is used.
     */
    public static void initSDK(Context context) {
    }

    public static String platformIdToName(int id) {
        if (id == Wechat.ID) return Wechat.NAME;
        if (id == WechatMoments.ID) return WechatMoments.NAME;
        return null;
    }

    public static Platform getPlatform(Context context, String name) {
        if (Wechat.NAME.equals(name)) return new Wechat();
        if (WechatMoments.NAME.equals(name)) return new WechatMoments();
        return null;
    }
}
