/*
 * Callbacks for push events: delivered text messages, notifications shown or clicked, and the
 * outcome of register, unregister, set-tag and delete-tag operations, each of which carries an
 * errorCode. Messages and results arrive as the model classes, and tag results also name the tag.
 */
package com.uc108.mobile.ctpush.listener;

import android.content.Context;

import com.uc108.mobile.ctpush.model.CtPushClickedResult;
import com.uc108.mobile.ctpush.model.CtPushRegisterResult;
import com.uc108.mobile.ctpush.model.CtPushShowedResult;
import com.uc108.mobile.ctpush.model.CtPushTextMessage;

/** What the push service delivers to the app. */
public interface CtPushListener {
    void onTextMessage(Context context, CtPushTextMessage message);

    void onNotifactionClickedResult(Context context, CtPushClickedResult message);

    void onNotifactionShowedResult(Context context, CtPushShowedResult message);

    void onRegisterResult(Context context, int errorCode, CtPushRegisterResult message);

    void onUnregisterResult(Context context, int errorCode);

    void onSetTagResult(Context context, int errorCode, String tagName);

    void onDeleteTagResult(Context context, int errorCode, String tagName);
}
