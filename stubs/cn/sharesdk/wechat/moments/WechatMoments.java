// Stand-in for ShareSDK (cn.sharesdk): the WeChat Moments platform.
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {
    public static final String NAME = "WechatMoments";
    public static final int ID = 23;

    @Override
    public String getName() {
        return NAME;
    }
}
