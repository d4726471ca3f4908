/*
 * Handles callbacks from the push library's base receiver. Registration and tag results, text
 * messages and shown notifications are only logged or ignored, while a tapped notification can
 * become an in-app jump. For a click with action type 0, the custom content JSON is flattened into
 * a string map. An openType other than 1 sends that map to PushJumpUtils.handleJump right away
 * when activities are open and the user is logged in; otherwise it is stored in
 * HallHomeActivity.pushDumpInfo.
 */
package com.uc108.mobile.gamecenter.receiver;

import android.content.Context;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;
import com.uc108.gamecenter.commonutils.utils.CollectionUtils;
import com.uc108.hallcommonutils.utils.LogUtil;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.gamecenter.ui.HallHomeActivity;
import com.uc108.mobile.gamecenter.util.PushJumpUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class HallPushReceiver extends XGPushBaseReceiver {

    @Override
    public void onRegisterResult(Context context, int errorCode,
                                 XGPushRegisterResult message) {
        LogUtil.i("onRegisterResult: " + errorCode);
    }

    @Override
    public void onUnregisterResult(Context context, int errorCode) {
    }

    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {
        LogUtil.i("onSetTagResult: " + errorCode + " " + tagName);
    }

    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {
    }

    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        LogUtil.i("");
    }

    @Override
    public void onNotifactionClickedResult(Context context,
                                           XGPushClickedResult xgPushClickedResult) {
        if (xgPushClickedResult != null) {
            //通知在通知栏被点击
            LogUtil.i("xgPushClickedResult.getNotificationActionType(): " + xgPushClickedResult.getActionType() + " " + xgPushClickedResult.getNotificationActionType());
            LogUtil.i("" + xgPushClickedResult.getCustomContent());
            // Only action type 0 is handled, and any other click type ends here with no effect.
            if (xgPushClickedResult.getActionType() == 0) {
                Map<String, String> info = new HashMap<>();
                // Each JSON value is read with getString, so numbers and nested objects reach the
                // map as strings. A parse failure is caught and keeps whatever keys were read
                // before it, which may be none.
                try {
                    JSONObject json = new JSONObject(xgPushClickedResult.getCustomContent());
                    Iterator it = json.keys();
                    while (it.hasNext()) {
                        String key = (String) it.next();
                        String value = json.getString(key);
                        info.put(key, value);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A missing openType defaults to 1, and openType 1 means the click is only logged.
                // For example, content {"openType":"2"} parses to 2 and goes on to the jump logic.
                int openType = 1;
                if (info.containsKey("openType")) {
                    openType = Integer.parseInt(info.get("openType"));
                }
                if (openType != 1) {
                    // An immediate jump needs both a non-empty BaseActivity.mActivities list and a
                    // logged-in account. If either is missing, the map goes into the static
                    // pushDumpInfo and replaces any map stored there earlier.
                    if (CollectionUtils.isNotEmpty(BaseActivity.mActivities)) {
                        if (ApiManager.getAccountApi().isLogined()) {
                            //在大厅内
                            PushJumpUtils.handleJump(context, info, true);
                        } else {//延迟处理
                            HallHomeActivity.pushDumpInfo = info;
                        }
                    } else {//延迟处理
                        HallHomeActivity.pushDumpInfo = info;
                    }
                }
            }
        }

    }

    @Override
    public void onNotifactionShowedResult(Context context,
                                          XGPushShowedResult notifiShowedRlt) {
        LogUtil.i("");
    }

}
