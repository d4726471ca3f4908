// Stand-in for ShareSDK (cn.sharesdk): the WeChat friends platform.
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {
    public static final String NAME = "Wechat";
    public static final int ID = 22;

    @Override
    public String getName() {
        return NAME;
    }
}
