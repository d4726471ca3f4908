// Stand-in for the old WeChat SDK (com.tencent.mm.sdk): asks the served open SDK whether WeChat is there;
// nothing is sent: a payment request is answered not paid (errCode -1) to the app's pay plugin, as
// WeChat answers it, so the order ends; other requests answer false.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

public final class WXAPIFactory {
    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        final com.tencent.mm.opensdk.openapi.IWXAPI api = com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(context, appId);
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return api.registerApp(id);
            }

            @Override
            public boolean isWXAppInstalled() {
                return api.isWXAppInstalled();
            }

            @Override
            public boolean isWXAppSupportAPI() {
                return api.getWXAppSupportAPI() > 0;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (!(req instanceof com.tencent.mm.sdk.modelpay.PayReq)) {
                    return false;
                }
                new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        com.ct108.open.wechat.plugin.WeChatPayPluginUtil.onPayed(-1);
                    }
                });
                return true;
            }
        };
    }
}
