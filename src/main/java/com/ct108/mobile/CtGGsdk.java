/*
 * Static entry point that holds one CtGGProtocol plugin, chosen by class name through reflection,
 * and forwards ad requests and activity lifecycle events to it. initSDk, or initApplication when
 * no plugin exists yet, must run first; until then most methods log and return. initWithCallback
 * wraps the host listener so each result is read through the static channelAdCallbackListener, and
 * onExit clears that field to stop further delivery.
 */
package com.ct108.mobile;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.Hashtable;
import java.util.Map;

/**
 * 广告入口
 */
public class CtGGsdk {
    /**
     * Used by initSDk to select the plugin class. Only TYPE_PANGOLIN selects the Pangolin class,
     * and every other value, including TYPE_UNION, loads the GDT class.
     */
    public static int TYPE_GDT = 100;//广点通
    public static int TYPE_UNION = 101;//头条广告聚合
    public static int TYPE_PANGOLIN = 102;//穿山甲


    public static String APP_NAME_ID = "appnameid";
    public static String APP_ICON_ID = "appiconid";
    /**
     * The single shared plugin. Each successful initSDk replaces it.
     */
    private static CtGGProtocol channelAdProtocol;
    /**
     * Read by the wrapper at each callback, so replacing or clearing it changes where pending
     * results go.
     */
    private static CtGGCallbackListener channelAdCallbackListener;

    /**
     * 是否支持该广告类型
     */
    public static boolean isSupportAdtype(int adType) {
        // Reports false until a plugin has been created.
        return channelAdProtocol == null ? false : channelAdProtocol.isSupportAdtype(adType);
    }


    /**
     * 设置广告配置数据
     */
    public static void setAdPosition(String adPosition) {
        if (channelAdProtocol == null) return;
        channelAdProtocol.setAdPosition(adPosition);
    }


    /**
     * 设置广告位置Map<类型id, 广告id>
     */

    public static void setAdPosition(Map<Integer, String> adPosition) {
        if (channelAdProtocol == null) return;
        channelAdProtocol.setAdPosition(adPosition);
    }

    /**
     * 初始化广告SDK
     */
    public static void initSDk(Activity activity, int adType) {
        // Passes empty pid and cid to the cloud config.
        initSDk(activity, adType, "", "");
    }

    /**
     * 使用云端配置初始化广告
     */
    public static void initSDk(Activity activity, int adType, String pid, String cid) {
        try {
            // Config is set up before the plugin is created. If either step throws, the exception
            // is logged and channelAdProtocol keeps its previous value, which may be null.
            CtGGConfigManager.getInstance().initConfig(pid, cid);
            if (adType == TYPE_GDT) {
                // newInstance needs a public no-argument constructor in the named class.
                channelAdProtocol = (CtGGProtocol) Class.forName("com.ct108.mobile.gg.CtGGSdkPluginGDT").newInstance();
            } else if (adType == TYPE_PANGOLIN) {//内部sdk
                channelAdProtocol = (CtGGProtocol) Class.forName("com.ct108.mobile.CtGGSdkPluginPangolin").newInstance();
            } else {
                channelAdProtocol = (CtGGProtocol) Class.forName("com.ct108.mobile.gg.CtGGSdkPluginGDT").newInstance();
            }
        } catch (Exception e) {
            Log.e("gg_ad_sdk", " in initApplication , " + e.getMessage());
        }
    }

    /**
     * 初始化application中渠道方法
     */
    public static void initApplication(Context context) {
        try {
            // Loads its own class only when no plugin exists, so a plugin chosen earlier by
            // initSDk is kept.
            if (channelAdProtocol == null) {
                channelAdProtocol = (CtGGProtocol) Class.forName("com.ct108.mobile.gg.CtGGSdkPlugin").newInstance();
            }
            channelAdProtocol.onApplicationCreate(context);
        } catch (Exception e) {
            Log.e("gg_ad_sdk", " in initApplication , " + e.getMessage());
        }
    }

    /**
     * 初始化渠道方法并设置回调
     */
    public static void initWithCallback(Context context, final CtGGCallbackListener listener) {
        // Must run after the plugin is created. Otherwise the listener is not even stored.
        if (channelAdProtocol == null) {
            Log.e("gg_ad_sdk", "channelAdProtocol为null");
            return;
        }
        channelAdCallbackListener = listener;
        // The plugin keeps this wrapper rather than the host listener, so clearing the static
        // field in onExit silences it without telling the plugin.
        channelAdProtocol.initWithCallback(context, new CtGGCallbackListener() {
            @Override
            public void onAdCallBack(int resultType, int adType, String message) {
                if (channelAdCallbackListener == null) return;
                channelAdCallbackListener.onAdCallBack(resultType, adType, message);
            }
        });
    }


    /************************Activity生命周期中调用*********************************/


    public static void onActivityStart(Context context) {
        if (channelAdProtocol == null) {
            Log.e("gg_ad_sdk", "channelAdProtocol为null");
            return;
        }
        channelAdProtocol.onActivityStart(context);
    }

    public static void onActivityResume(Context context) {
        if (channelAdProtocol == null) {
            Log.e("gg_ad_sdk", "channelAdProtocol为null");
            return;
        }
        channelAdProtocol.onActivityResume(context);
    }

    public static void onActivityRestart(Context context) {
        if (channelAdProtocol == null) {
            Log.e("gg_ad_sdk", "channelAdProtocol为null");
            return;
        }
        channelAdProtocol.onActivityRestart(context);
    }

    public static void onActivityPause(Context context) {
        if (channelAdProtocol == null) {
            Log.e("gg_ad_sdk", "channelAdProtocol为null");
            return;
        }
        channelAdProtocol.onActivityPause(context);
    }

    public static void onActivityStop(Context context) {
        if (channelAdProtocol == null) {
            Log.e("gg_ad_sdk", "channelAdProtocol为null");
            return;
        }
        channelAdProtocol.onActivityStop(context);
    }

    public static void onActivityDestory(Context context) {
       if (channelAdProtocol == null) {
            Log.e("gg_ad_sdk", "channelAdProtocol为null");
            return;
        }
        channelAdProtocol.onActivityDestory(context);
    }

    /************************调用对应的接口*********************************/


    /**
     * 加载广告数据
     *
     * @param adType  广告类型
     */
    public static void loadCtGG(int adType, Hashtable<String, String> adParam) {
        if (channelAdProtocol == null) {
            Log.e("gg_ad_sdk", "channelAdProtocol为null");
            return;
        }
        // 类型30按云端配置决定是否展示，展示时按类型2加载
        if (adType == 30) {
            if (!CtGGConfigManager.getInstance().isNeedToShowAd()) {
                return;
            }
            adType = 2;
        }
        channelAdProtocol.loadCtGG(adType, adParam);
    }

    /**
     * 加载原生广告数据
     */
    public static void loadCtGG(int adType, Hashtable<String, String> adParam, View rootView, ViewGroup listContainer) {
        if (channelAdProtocol == null) {
            Log.e("gg_ad_sdk", "channelAdProtocol为null");
            return;
        }
        channelAdProtocol.loadCtGG(adType, adParam, rootView, listContainer);
    }


    /**
     * 展示广告数据
     *
     * @param adType  广告类型
     */
    public static void showCtGG(int adType, Hashtable<String, String> adParam) {
        if (channelAdProtocol == null) {
            Log.e("gg_ad_sdk", "channelAdProtocol为null");
            return;
        }
        channelAdProtocol.showCtGG(adType, adParam);
    }


    /**
     * 加载原生广告展示广告数据
     *
     * @param adType  广告类型
     */
    public static void loadAndShowAd(int adType, ViewGroup listContainer, Hashtable<String, String> adParam) {
        try {
            if (channelAdProtocol == null) {
                Log.e("gg_ad_sdk", "channelAdProtocol为null");
                return;
            }
            // A null container selects the plugin overload that takes no view.
            if (listContainer == null) {
                channelAdProtocol.loadAndShowAd(adType, adParam);
            } else {
                channelAdProtocol.loadAndShowAd(adType, listContainer, adParam);
            }
        } catch (Exception e) {
            Log.e("gg_ad_sdk", e.getMessage());
        }
    }


    /**
     * 销毁广告
     */
    public static void destoryCtGG(int adType, Hashtable<String, String> adParam) {
        if (channelAdProtocol == null) {
            Log.e("gg_ad_sdk", "channelAdProtocol为null");
            return;
        }
        channelAdProtocol.destoryCtGG(adType, adParam);
    }

    /**
     * 显示隐私弹窗
     */

    public static void showNoTsDialog(CtGGCallbackListener listener) {
        // Without a plugin, the listener immediately gets result 100 with "agree". It must
        // therefore be non-null, or this throws NullPointerException.
        if (channelAdProtocol == null) {
            listener.onAdCallBack(100, CtGGAdType.TYPE_SUCCESS, "agree");
            Log.e("gg_ad_sdk", "channelAdProtocol为null");
            return;
        }
        channelAdProtocol.showNoTsDialog(listener);
    }

    /**
     * 点击返回键时
     */
    public static boolean onBackPressed() {
        // With no plugin created by initSDk or initApplication, the press is not handled.
        if (channelAdProtocol == null) {
            Log.e("gg_ad_sdk", "channelAdProtocol为null");
            return false;
        }
        return channelAdProtocol.onBackPressed();
    }

    /**
     * 退出时
     */
    public static void onExit() {
        if (channelAdProtocol == null) {
            Log.e("gg_ad_sdk", "channelAdProtocol为null");
            return;
        }
        // Cleared before the plugin's onExit, so any result fired during exit is dropped by the
        // wrapper.
        channelAdCallbackListener = null;
        channelAdProtocol.onExit();
    }
}
