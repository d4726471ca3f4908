/*
 * Implements the CtPush operations on XG: each method forwards to XGPushConfig or XGPushManager,
 * converting XG types to CtPush ones where a value comes back. Results of asynchronous calls such
 * as registration, unregistration and tag changes arrive later as broadcasts at CtXGPushReceiver,
 * which reads the listener that setGlobalListener stores in its static field. The callback form of
 * registerPush also reports directly to its own callback. Set the global listener before
 * registering, since broadcasts that arrive while it is null are dropped.
 */
package com.uc108.mobile.ctpush_xg;

import android.app.Activity;
import android.content.Context;

import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.uc108.mobile.ctpush.CtPushMethod;
import com.uc108.mobile.ctpush.listener.CtIOperateCallback;
import com.uc108.mobile.ctpush.listener.CtPushListener;
import com.uc108.mobile.ctpush.model.CtPushClickedResult;

/** CtPush on Tencent's XG push; XG's broadcasts reach the listener through CtXGPushReceiver. */
public class CtXGPush extends CtPushMethod {

    @Override
    public void enableDebug(Context context) {
        XGPushConfig.enableDebug(context, true);
    }

    @Override
    public void setGlobalListener(CtPushListener listener) {
        // Shared static state: receiver objects read this field on every broadcast, so a later
        // call replaces the listener for all of them, and passing null silences them.
        CtXGPushReceiver.listener = listener;
    }

    @Override
    public void setAccessId(Context context, long accessId) {
        XGPushConfig.setAccessId(context, accessId);
    }

    @Override
    public void setAccessKey(Context context, String accessKey) {
        XGPushConfig.setAccessKey(context, accessKey);
    }

    @Override
    public void registerPush(Context context) {
        XGPushManager.registerPush(context);
    }

    @Override
    public void registerPush(Context context, final CtIOperateCallback callback) {
        // XG's callback is wrapped so callers see only CtIOperateCallback; a null callback is
        // allowed and both outcomes are then ignored.
        XGPushManager.registerPush(context, new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                if (callback != null) {
                    callback.onSuccess(data, flag);
                }
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                if (callback != null) {
                    callback.onFail(data, errCode, msg);
                }
            }
        });
    }

    @Override
    public void registerPush(Context context, String alias) {
        XGPushManager.registerPush(context, alias);
    }

    @Override
    public void unregisterPush(Context context) {
        XGPushManager.unregisterPush(context);
    }

    @Override
    public void setTag(Context context, String tag) {
        XGPushManager.setTag(context, tag);
    }

    @Override
    public void deleteTag(Context context, String tag) {
        XGPushManager.deleteTag(context, tag);
    }

    @Override
    public CtPushClickedResult onActivityStarted(Activity activity) {
        XGPushClickedResult r = XGPushManager.onActivityStarted(activity);
        // XG's clicked result is copied field by field into the CtPush model; a null result from
        // XG stays null for the caller.
        return r == null ? null : new CtPushClickedResult(r.getTitle(), r.getContent(), r.getCustomContent());
    }

    @Override
    public void onActivityStoped(Activity activity) {
        XGPushManager.onActivityStoped(activity);
    }

    @Override
    public String getToken(Context context) {
        return XGPushConfig.getToken(context);
    }
}
