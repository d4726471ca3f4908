/*
 * Exposes a chosen set of named JavaScript bridge handlers on a WebView and forwards each call
 * from page script to a listener by reflection. A caller builds the view, then calls
 * registerCtWebviewHandler with a listener and one of the four type constants. The constant picks
 * one of the four name arrays, and every name in that array is registered with the bridge. When
 * script calls one of those names, the handler finds a public method with the same name on the
 * listener's runtime class, taking (Object, WVJBResponseCallback), and invokes it with the
 * script's data and callback.
 */
package com.cymevo.m.ctwebview.view;

import android.content.Context;
import android.util.AttributeSet;

import com.cymevo.m.ctwebview.manager.H5ApiForAppListener;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import wendu.webviewjavascriptbridge.WVJBWebView;

public class CtWebview extends WVJBWebView {
    /**
     * These are instance fields, not static, so callers read them through a CtWebview instance.
     * Only the values 1 to 4 are matched in registerCtWebviewHandler; any other int registers
     * nothing.
     */
    public final int TYPE_FOR_APP = 1;
    public final int TYPE_FOR_GAMEAGGREGATION_TCY = 2;
    public final int TYPE_FOR_GAMEAGGREGATION = 3;
    public final int TYPE_FOR_H5GAME = 4;

    public CtWebview(Context context) {
        super(context);
    }

    /**
     * Android uses this two-argument constructor when it inflates the view from an XML layout.
     */
    public CtWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This is the widest list. "tcy_getH5ApiVersion" appears twice, but both registrations
     * dispatch to the same listener method name, so script sees the same behaviour whichever one
     * the bridge keeps.
     */
    String[] handlerListForApp = {
            "tcy_isLogined",
            "tcy_getUserId",
            "tcy_setSignState",
            "tcy_getUserName",
            "tcy_setPageTitle",
            "tcy_isInstalledGame",
            "tcy_isGameNeedUpdate",
            "tcy_copyText",
            "tcy_downloadGame",
            "tcy_openGame",
            "tcy_openDWCGame",
            "tcy_openDWC",
            "tcy_location",
            "tcy_showShareView",
            "tcy_openCamera",
            "tcy_openPhoto",
            "tcy_getTcyVersion",
            "tcy_getTcyCode",
            "tcy_getFlower",
            "tcy_getGamePackageName",
            "tcy_isBindMobile",
            "tcy_openActivity",
            "tcy_showWebErrorPage",
            "tcy_openChooseAreaPage",
            "tcy_getHeaderInfo",
            "tcy_getCityNameById",
            "tcy_getProvinceNameById",
            "tcy_getdistrictNameById",
            "tcy_payForProduct",
            "tcy_isPaySuccessed",
            "tcy_getNickName",
            "tcy_getSex",
            "tcy_getMobile",
            "tcy_getHidePhone",
            "tcy_getUserArea",
            "tcy_getPositionData",
            "tcy_getPortraitData",
            "tcy_getLocation",
            "tcy_isEmailBound",
            "tcy_isRealNameApprove",
            "tcy_sendSmsCode",
            "tcy_isMobileLoginEnbale",
            "tcy_openMobileLogin",
            "tcy_queryThirdBindInfo",
            "tcy_getQQAccountInfo",
            "tcy_getWechatAccountInfo",
            "tcy_updateQQAccountInfo",
            "tcy_updateWechatAccountInfo",
            "tcy_bindQQAccount",
            "tcy_bindWechatAccount",
            "tcy_openWebPage",
            "tcy_onActive",
            "tcy_closeWebPage",
            "tcy_getNetworkType",
            "tcy_openFullWebPage",
            "tcy_openSpecialPage",
            "tcy_updateWealth",
            "tcy_getH5ApiVersion",
            "tcy_getAndroidType",
            "tcy_getH5ApiVersion",
            "tcy_resumeGameDownload",
            "tcy_pauseGameDownload",
            "tcy_onActivityPaused",
            "tcy_hideTitleBar",
            "onActivityOnresume",
            "tcy_showvideoAd",
            "tcy_getGameDownloadStatus",
            "tcy_getTitleBarHeight",
            "tcy_startPay",
            "tcy_getPayClientInfo",
            "tcy_setObjInfo",
            "tcy_getObjInfo",
            "tcy_setMemberPageTitleBg",
            "tcy_webGoBack"
    };

    /**
     * Compared with the app list, this one leaves out tcy_openChooseAreaPage, tcy_openSpecialPage
     * and tcy_showvideoAd. It also ends at tcy_getGameDownloadStatus, so the title-bar,
     * pay-client, obj-info, member-page and tcy_webGoBack names are not registered.
     */
    String[] handlerListForGameAggregationTcy = {
            "tcy_isLogined",
            "tcy_getUserId",
            "tcy_setSignState",
            "tcy_getUserName",
            "tcy_setPageTitle",
            "tcy_isInstalledGame",
            "tcy_isGameNeedUpdate",
            "tcy_copyText",
            "tcy_downloadGame",
            "tcy_openGame",
            "tcy_openDWCGame",
            "tcy_openDWC",
            "tcy_location",
            "tcy_showShareView",
            "tcy_openCamera",
            "tcy_openPhoto",
            "tcy_getTcyVersion",
            "tcy_getTcyCode",
            "tcy_getFlower",
            "tcy_getGamePackageName",
            "tcy_isBindMobile",
            "tcy_openActivity",
            "tcy_showWebErrorPage",
            "tcy_getHeaderInfo",
            "tcy_getCityNameById",
            "tcy_getProvinceNameById",
            "tcy_getdistrictNameById",
            "tcy_payForProduct",
            "tcy_isPaySuccessed",
            "tcy_getNickName",
            "tcy_getSex",
            "tcy_getMobile",
            "tcy_getHidePhone",
            "tcy_getUserArea",
            "tcy_getPositionData",
            "tcy_getPortraitData",
            "tcy_getLocation",
            "tcy_isEmailBound",
            "tcy_isRealNameApprove",
            "tcy_sendSmsCode",
            "tcy_isMobileLoginEnbale",
            "tcy_openMobileLogin",
            "tcy_queryThirdBindInfo",
            "tcy_getQQAccountInfo",
            "tcy_getWechatAccountInfo",
            "tcy_updateQQAccountInfo",
            "tcy_updateWechatAccountInfo",
            "tcy_bindQQAccount",
            "tcy_bindWechatAccount",
            "tcy_openWebPage",
            "tcy_onActive",
            "tcy_closeWebPage",
            "tcy_getNetworkType",
            "tcy_openFullWebPage",
            "tcy_updateWealth",
            "tcy_getH5ApiVersion",
            "tcy_getAndroidType",
            "tcy_getH5ApiVersion",
            "tcy_resumeGameDownload",
            "tcy_pauseGameDownload",
            "tcy_onActivityPaused",
            "tcy_hideTitleBar",
            "onActivityOnresume",
            "tcy_getGameDownloadStatus"
    };

    /**
     * This is the game-aggregation list without sharing, product payment and third-party binding.
     * It lacks tcy_showShareView, tcy_payForProduct, tcy_queryThirdBindInfo and all of the QQ and
     * Wechat account names.
     */
    String[] handlerListForGameAggregation = {
            "tcy_isLogined",
            "tcy_getUserId",
            "tcy_setSignState",
            "tcy_getUserName",
            "tcy_setPageTitle",
            "tcy_isInstalledGame",
            "tcy_isGameNeedUpdate",
            "tcy_copyText",
            "tcy_downloadGame",
            "tcy_openGame",
            "tcy_openDWCGame",
            "tcy_openDWC",
            "tcy_location",
            "tcy_openCamera",
            "tcy_openPhoto",
            "tcy_getTcyVersion",
            "tcy_getTcyCode",
            "tcy_getFlower",
            "tcy_getGamePackageName",
            "tcy_isBindMobile",
            "tcy_openActivity",
            "tcy_showWebErrorPage",
            "tcy_getHeaderInfo",
            "tcy_getCityNameById",
            "tcy_getProvinceNameById",
            "tcy_getdistrictNameById",
            "tcy_isPaySuccessed",
            "tcy_getNickName",
            "tcy_getSex",
            "tcy_getMobile",
            "tcy_getHidePhone",
            "tcy_getUserArea",
            "tcy_getPositionData",
            "tcy_getPortraitData",
            "tcy_getLocation",
            "tcy_isEmailBound",
            "tcy_isRealNameApprove",
            "tcy_sendSmsCode",
            "tcy_isMobileLoginEnbale",
            "tcy_openMobileLogin",
            "tcy_openWebPage",
            "tcy_onActive",
            "tcy_closeWebPage",
            "tcy_getNetworkType",
            "tcy_openFullWebPage",
            "tcy_updateWealth",
            "tcy_getH5ApiVersion",
            "tcy_getAndroidType",
            "tcy_getH5ApiVersion",
            "tcy_resumeGameDownload",
            "tcy_pauseGameDownload",
            "tcy_onActivityPaused",
            "tcy_hideTitleBar",
            "onActivityOnresume",
            "tcy_getGameDownloadStatus"
    };

    /**
     * This is a separate set for H5 games, covering exit, refresh, downloads, game start and
     * login, and channel payment. Only a few names, such as tcy_openGame and tcy_getHeaderInfo,
     * overlap with the other lists, so the listener needs methods matching these exact names.
     */
    String[] handlerListForH5Game = {
            "tcy_exit",
            "tcy_refresh",
            "tcy_openBrowser",
            "tcy_copyToClipboard",
            "tcy_openUrl",
            "tcy_startDownloadGame",
            "tcy_stopDownloadGame",
            "tcy_startGame",
            "tcy_startH5Game",
            "tcy_loginH5Game",
            "tcy_onLoadSuccess",
            "tcy_payForProductForH5Game",
            "tcy_onActivityPaused",
            "tcy_hideTitleBar",
            "onActivityOnresume",
            "tcy_getChannelPayProxy",
            "tcy_startChannelPay",
            "tcy_openGame",
            "tcy_showShareView",
            "tcy_getTcyVersion",
            "tcy_getTcyCode",
            "tcy_isRealNameApprove",
            "tcy_getHeaderInfo",
            "tcy_getTcyChannel",
            "tcy_getTcyPayChannel",
            "tcy_getGameDownloadStatus"
    };

    /**
     * Registers one bridge handler per name in the list chosen by type. The listener is captured
     * by every handler and is used each time script calls any of them, so it must outlive the
     * page's use of the bridge.
     */
    public void registerCtWebviewHandler(final H5ApiForAppListener h5ApiForAppListener, int type) {
        String[] handlerList;
        // The type is compared with == against the instance constants; for example, type 3 selects
        // handlerListForGameAggregation.
        if (type == TYPE_FOR_APP) {
            handlerList = handlerListForApp;
        } else if (type == TYPE_FOR_GAMEAGGREGATION_TCY) {
            handlerList = handlerListForGameAggregationTcy;
        } else if (type == TYPE_FOR_GAMEAGGREGATION) {
            handlerList = handlerListForGameAggregation;
        } else if (type == TYPE_FOR_H5GAME) {
            handlerList = handlerListForH5Game;
        } else {
            // An unknown type returns before any registration, so the page gets no handlers and
            // its bridge calls have nothing to reach.
            return;
        }

        // Each handler is dispatched by reflection to the listener method of the same name
        for (final String handlerName : handlerList) {
            // Each iteration creates its own anonymous handler that captures that iteration's
            // final handlerName. This is why one shared dispatch body can serve every name.
            registerHandler(handlerName, new WVJBHandler() {
                @Override
                public void handler(Object data, WVJBResponseCallback jsCallback) {
                    try {
                        // getMethod only finds public methods, inherited ones included, whose
                        // parameter types are exactly Object and WVJBResponseCallback. A listener
                        // method declared as, say, (String, WVJBResponseCallback) would not match.
                        // The lookup runs on every call rather than once at registration.
                        Method m = h5ApiForAppListener.getClass().getMethod(handlerName, Object.class
                                , WVJBResponseCallback.class);
                        // The return value of the listener method is discarded, so the listener
                        // can only answer script by calling jsCallback itself.
                        m.invoke(h5ApiForAppListener, data, jsCallback);
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        // InvocationTargetException wraps any exception thrown inside the listener
                        // method. It is printed here and not rethrown, so a failing listener
                        // method does not propagate out of the bridge handler, and script again
                        // gets no reply unless the listener answered before failing.
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
