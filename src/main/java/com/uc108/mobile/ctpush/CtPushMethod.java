/*
 * Declares the operations a push service offers: debug mode, access credentials, registering with
 * or without a callback or alias, unregistering, setting and deleting tags, reading the token, and
 * activity start and stop hooks. The listener passed to setGlobalListener has result methods for
 * registering, unregistering and tags. One registerPush overload also takes a CtIOperateCallback.
 */
package com.uc108.mobile.ctpush;

import android.app.Activity;
import android.content.Context;

import com.uc108.mobile.ctpush.listener.CtIOperateCallback;
import com.uc108.mobile.ctpush.listener.CtPushListener;
import com.uc108.mobile.ctpush.model.CtPushClickedResult;

/** One push service behind CtPush. */
public abstract class CtPushMethod {

    public abstract void enableDebug(Context context);

    public abstract void setGlobalListener(CtPushListener listener);

    public abstract void setAccessId(Context context, long accessId);

    public abstract void setAccessKey(Context context, String accessKey);

    public abstract void registerPush(Context context);

    public abstract void registerPush(Context context, CtIOperateCallback callback);

    public abstract void registerPush(Context context, String alias);

    public abstract void unregisterPush(Context context);

    public abstract void setTag(Context context, String tag);

    public abstract void deleteTag(Context context, String tag);

    public abstract CtPushClickedResult onActivityStarted(Activity activity);

    public abstract void onActivityStoped(Activity activity);

    public abstract String getToken(Context context);
}
