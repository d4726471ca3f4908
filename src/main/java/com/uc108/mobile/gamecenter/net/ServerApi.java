/*
 * Adapts two current requests to the callback interfaces of the older tongbao screen.
 * getPaySettings converts the TongbaoPaySettingItem list into PaySettingItem objects, and
 * getTongbao forwards the balance. In both, an error string is wrapped in a VolleyError, and the
 * tag is handed on so the requests can be cancelled as a group.
 */
package com.uc108.mobile.gamecenter.net;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.uc108.mobile.gamecenter.bean.PaySettingItem;
import com.uc108.mobile.gamecenter.hallapi.HallApi2;
import com.uc108.mobile.gamecenter.profilemodule.bean.TongbaoPaySettingItem;
import com.uc108.mobile.gamecenter.profilemodule.request.ProfileRequestManager;

import java.util.List;

/**
 * Pay-service requests of the older tongbao screen, sent over HTTP by the current
 * ProfileRequestManager (recharge amounts) and HallApi2 (balance); failures come back as VolleyError.
 */
public class ServerApi {
    private static final ServerApi INSTANCE = new ServerApi();

    public static ServerApi getInstance() {
        return INSTANCE;
    }

    public interface PaySettingsCallback {
        void onResult(boolean isSuccess, String message, List<PaySettingItem> list, long version, String extra);

        void onError(VolleyError error);
    }

    public interface TongbaoCallback {
        void onResult(boolean isSuccess, int tongbao);

        void onError(VolleyError error);
    }

    /** The recharge amounts, their settings version and tag. */
    public void getPaySettings(final PaySettingsCallback callback, String tag) {
        ProfileRequestManager.getTongbaoPaySettings(new ProfileRequestManager.GetTongbaoPaySettingListener() {
            @Override
            public void onResult(boolean status, String message, List<TongbaoPaySettingItem> list, long chargePublishLogId, String chargeSettingsTag) {
                // The Gson round trip writes each item to JSON and reads it back as a
                // PaySettingItem, so fields are matched by serialized name and keys PaySettingItem
                // lacks are dropped. A null list stays null rather than becoming empty.
                List<PaySettingItem> items = list == null ? null : new Gson().<List<PaySettingItem>>fromJson(
                        new Gson().toJson(list), new TypeToken<List<PaySettingItem>>() {
                        }.getType());
                // chargePublishLogId is passed as the version and chargeSettingsTag as the extra.
                callback.onResult(status, message, items, chargePublishLogId, chargeSettingsTag);
            }

            @Override
            public void onError(String message) {
                // The VolleyError carries only the message, with no network response.
                callback.onError(new VolleyError(message));
            }
        }, tag);
    }

    /** The signed-in user's tongbao balance. */
    public void getTongbao(final TongbaoCallback callback, String tag) {
        HallApi2.getInstance().getTongbao(new HallApi2.TongbaoListener() {
            @Override
            public void onPayResult(boolean isSuccess, int totalMoney) {
                // totalMoney is handed on as the tongbao amount.
                callback.onResult(isSuccess, totalMoney);
            }

            @Override
            public void onFailure(String msg) {
                callback.onError(new VolleyError(msg));
            }
        }, tag);
    }
}
