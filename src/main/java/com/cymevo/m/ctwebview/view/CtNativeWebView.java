/*
 * Exposes a fixed set of JavaScript bridge handler names on a web view and forwards each call to a
 * same-named public method of a listener object. A caller picks one of four name arrays by passing
 * a type number to registerCtWebviewHandler. Every name in that array is registered as a handler.
 * When the page calls a handler, it looks up the listener method by reflection and invokes it with
 * the page's payload and response callback. The lookup happens per call, so a missing or mistyped
 * listener method shows up only when the page invokes that name, and then only as a printed stack
 * trace.
 */
package com.cymevo.m.ctwebview.view;

import android.content.Context;
import android.util.AttributeSet;

import com.cymevo.m.ctwebview.manager.H5ApiForAppListener;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import wendu.webviewjavascriptbridge.NativeWebView;
import wendu.webviewjavascriptbridge.WVJBWebView;

/**
 * Adds no state beyond the four type codes and four name arrays; all bridge plumbing comes from
 * NativeWebView, and only registerCtWebviewHandler reads these arrays.
 */
public class CtNativeWebView extends NativeWebView {

    /**
     * The type codes are instance fields rather than static constants, so callers read them
     * through a CtNativeWebView instance. The values 1 to 4 are what registerCtWebviewHandler
     * compares against, and any other value registers nothing.
     */
    public final int TYPE_FOR_APP = 1;

    /**
     * Selects handlerListForGameAggregationTcy, which keeps the app list's payment and QQ/WeChat
     * binding handlers but leaves out, for example, tcy_openChooseAreaPage, tcy_openSpecialPage
     * and tcy_showvideoAd.
     */
    public final int TYPE_FOR_GAMEAGGREGATION_TCY = 2;

    /**
     * Selects handlerListForGameAggregation, which compared with the type 2 list also drops
     * tcy_showShareView, tcy_payForProduct and the QQ and WeChat binding handlers.
     */
    public final int TYPE_FOR_GAMEAGGREGATION = 3;

    /**
     * Selects handlerListForH5Game, a mostly separate set for game pages that shares only a few
     * names, such as tcy_openGame and tcy_getHeaderInfo, with the other lists.
     */
    public final int TYPE_FOR_H5GAME = 4;

    /**
     * Each string is used verbatim as the bridge handler name the page calls and as the listener
     * method name looked up by reflection, so entries without the tcy_ prefix, such as
     * onActivityOnresume, must match a listener method spelled exactly that way. Names are read
     * only during registration, so changing an array element afterwards does not rename handlers
     * already registered.
     */
    String[] handlerListForApp = new String[]{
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

    //表示集结号,tcy打开时候的api
    String[] handlerListForGameAggregationTcy = new String[]{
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
            "tcy_getGameDownloadStatus",
            };


    //表示集结号,非tcy打开时候的api
    String[] handlerListForGameAggregation = new String[]{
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
            "tcy_getGameDownloadStatus",
            };


    //表示h5游戏的api
    String[] handlerListForH5Game = new String[]{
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
     * Both constructors only pass through to NativeWebView; no handlers exist until
     * registerCtWebviewHandler is called.
     */
    public CtNativeWebView(Context context) {
        super(context);
    }

    /**
     * Used when the view is inflated from layout XML, where attrs carries the declared attributes.
     */
    public CtNativeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Every registered handler captures the listener and keeps it for as long as the handlers
     * live. The listener is not null-checked here, so a null listener fails with a
     * NullPointerException only when the page first calls a handler. Calling this again registers
     * the names again; what happens to the earlier handlers is decided by
     * NativeWebView.registerHandler.
     */
    public void registerCtWebviewHandler(final H5ApiForAppListener h5ApiForAppListener, int type){
        // Stays null only on the early-return path below, so the loop never sees a null array.
        String[] handlers = null;

        // Example: type 3 picks handlerListForGameAggregation, so a page calling tcy_showShareView
        // gets no handler from this view.
        if(type == TYPE_FOR_APP){
            handlers = handlerListForApp;
        }else if (type == TYPE_FOR_GAMEAGGREGATION_TCY){
            handlers = handlerListForGameAggregationTcy;
        }else if (type == TYPE_FOR_GAMEAGGREGATION){
            handlers = handlerListForGameAggregation;
        }else if (type == TYPE_FOR_H5GAME){
            handlers = handlerListForH5Game;
        }else{
            // Unknown type codes, including 0 and negatives, leave the view with no handlers from
            // this method and give no error.
            return;
        }
        // Each handler is dispatched by reflection to the listener method of the same name
        for(final String handlerName : handlers){
            // handlerName is final and captured per iteration, so each anonymous handler
            // dispatches to its own name rather than to the last one in the array.
            this.registerHandler(handlerName, new NativeWebView.WVJBHandler() {
                @Override
                public void handler(Object data, WVJBWebView.WVJBResponseCallback jsCallback) {
                    try {
                        // getMethod finds only public methods, inherited ones included, and needs
                        // the exact parameter types Object and WVJBResponseCallback; an overload
                        // taking a narrower payload type such as String would not match. The
                        // lookup runs on every call instead of once at registration.
                        Method method = h5ApiForAppListener.getClass().getMethod(handlerName, Object.class, WVJBWebView.WVJBResponseCallback.class);
                        // The payload and callback are passed through untouched. Answering the
                        // page through jsCallback is left to the listener method, and its return
                        // value is ignored.
                        method.invoke(h5ApiForAppListener, data, jsCallback);

                    } catch (NoSuchMethodException e) {
                        // A missing listener method is only printed, so the page's callback is
                        // never invoked for that call.
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        // Raised when the method is found but cannot be invoked under Java access
                        // rules, such as a public method declared in a non-public listener class.
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        // Wraps any exception thrown inside the listener method itself, whose real
                        // cause is e.getCause(). Like the other failures it is printed and
                        // swallowed, so it never reaches the bridge or the page.
                        e.printStackTrace();
                    }
                }
            });
        }
    }

}
