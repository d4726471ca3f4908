/*
 * Adapts XG's broadcast callbacks to the CtPush listener: each override checks the static
 * listener, converts any XG payload into the matching ctpush model object and forwards it with the
 * same context and error code. Nothing is queued, so broadcasts that arrive while no listener is
 * set are lost.
 */
package com.uc108.mobile.ctpush_xg;

import android.content.Context;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;
import com.uc108.mobile.ctpush.listener.CtPushListener;
import com.uc108.mobile.ctpush.model.CtPushClickedResult;
import com.uc108.mobile.ctpush.model.CtPushRegisterResult;
import com.uc108.mobile.ctpush.model.CtPushShowedResult;
import com.uc108.mobile.ctpush.model.CtPushTextMessage;

/** Receives XG's broadcasts (the manifest registers it) and passes them to CtPush's listener. */
public class CtXGPushReceiver extends XGPushBaseReceiver {
    /**
     * Static because Android creates a fresh receiver object for each broadcast it delivers to a
     * manifest-registered receiver; CtXGPush.setGlobalListener writes it and every override reads
     * it.
     */
    static CtPushListener listener;

    @Override
    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult result) {
        if (listener != null) {
            // Unlike the message and notification callbacks, the register result is forwarded even
            // when XG's result is null, then with a null token, so the listener still learns the
            // error code.
            listener.onRegisterResult(context, errorCode, new CtPushRegisterResult(result == null ? null : result.getToken()));
        }
    }

    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        if (listener != null) {
            listener.onUnregisterResult(context, errorCode);
        }
    }

    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {
        if (listener != null) {
            listener.onSetTagResult(context, errorCode, tagName);
        }
    }

    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {
        if (listener != null) {
            listener.onDeleteTagResult(context, errorCode, tagName);
        }
    }

    @Override
    public void onTextMessage(Context context, XGPushTextMessage m) {
        // A null payload is skipped here and in the two notification callbacks below, so the
        // listener is never handed a null model object by them.
        if (listener != null && m != null) {
            listener.onTextMessage(context, new CtPushTextMessage(m.getTitle(), m.getContent(), m.getCustomContent()));
        }
    }

    @Override
    public void onNotifactionClickedResult(Context context, XGPushClickedResult r) {
        if (listener != null && r != null) {
            listener.onNotifactionClickedResult(context, new CtPushClickedResult(r.getTitle(), r.getContent(), r.getCustomContent()));
        }
    }

    @Override
    public void onNotifactionShowedResult(Context context, XGPushShowedResult r) {
        if (listener != null && r != null) {
            listener.onNotifactionShowedResult(context, new CtPushShowedResult(r.getTitle(), r.getContent(), r.getCustomContent()));
        }
    }
}
