/*
 * Wraps the game-bill endpoint for callers that use the older callback style. requestGameBills
 * builds a query URL and sends it asynchronously through RequestManager with the hall's default
 * headers. The JSON reply, or a transport error, is mapped onto BillCallback. requestRoomInfo only
 * passes through to ServerApi's singleton.
 */
package com.uc108.mobile.gamecenter.api;

import android.net.Uri;

import com.android.volley.VolleyError;
import com.cymevo.m.cthttp.RequestManager;
import com.cymevo.m.cthttp.listener.BaseListener;
import com.cymevo.m.cthttp.listener.JsonListener;
import com.cymevo.m.cthttp.request.JsonRequest;
import com.cymevo.m.cthttp.response.BaseResponse;
import com.google.gson.Gson;
import com.uc108.hallcommonutils.utils.HallRequestUtils;
import com.uc108.mobile.gamecenter.bean.GameBillList;
import com.uc108.mobile.gamecenter.hallapi.HallApi2;

import org.json.JSONObject;

/**
 * Game-bill requests of the older screens, sent over HTTP to the game-bill service
 * (HallRequestUtils.getGameBillUrl, as HallApi2.getBillDetails); failures come back as VolleyError.
 */
public class GameApi {
    /**
     * Created eagerly. It holds no fields, so one instance serves every caller.
     */
    private static final GameApi INSTANCE = new GameApi();

    public static GameApi getInstance() {
        return INSTANCE;
    }

    public interface BillCallback {
        void onResult(boolean success, String reason, GameBillList billList);

        void onError(VolleyError volleyError);
    }

    public interface RoomCallback extends ServerApi.RoomInfoCallback {
    }

    /**
     * A page of the user's bills older than lastTimestamp (0: the newest). The answer's Status
     * tells success, Message the reason, Data the page.
     */
    public void requestGameBills(final BillCallback callback, String tag, long lastTimestamp, int pageSize, int pageIndex) {
        // The path is added as written and the three values go in as query parameters. For
        // example: …/api/Billing/GetBills?LastTimestamp=0&PageSize=20&PageIndex=1.
        Uri uri = Uri.parse(HallRequestUtils.getGameBillUrl()).buildUpon()
                .appendEncodedPath("api/Billing/GetBills")
                .appendQueryParameter("LastTimestamp", String.valueOf(lastTimestamp))
                .appendQueryParameter("PageSize", String.valueOf(pageSize))
                .appendQueryParameter("PageIndex", String.valueOf(pageIndex))
                .build();
        JsonRequest jsonRequest = new JsonRequest<>(uri.toString(), new JsonListener(new BaseListener.Listener() {
            @Override
            public void onSuccess(Object object, BaseResponse baseResponse) {
                JSONObject json = (JSONObject) object;
                // A null body is reported as an error, not as an empty result.
                if (json == null) {
                    callback.onError(new VolleyError("response is null"));
                    return;
                }
                JSONObject data = json.optJSONObject("Data");
                GameBillList list;
                try {
                    // A missing Data object still reaches onResult, with a null list. A Gson
                    // failure on malformed Data goes to onError instead.
                    list = data == null ? null : new Gson().fromJson(data.toString(), GameBillList.class);
                } catch (RuntimeException e) {
                    callback.onError(new VolleyError(e));
                    return;
                }
                // A missing Status reads as false and a missing Message as "". So a reply without
                // them arrives as a failure with an empty reason.
                callback.onResult(json.optBoolean("Status"), json.optString("Message"), list);
            }

            @Override
            public void onError(int errorCode, Exception exception, BaseResponse baseResponse) {
                // The numeric error code becomes the VolleyError's message, with the exception
                // attached as its cause.
                callback.onError(new VolleyError(String.valueOf(errorCode), exception));
            }
        }));
        // Set before sending, so the queued request carries the caller's tag.
        jsonRequest.tag = tag;
        jsonRequest.setRequestHeaders(HallApi2.getDefaultHeaders());
        RequestManager.getInstance().sendAsyncRequest(jsonRequest);
    }

    /** The user's room in a game (ServerApi.requestRoomInfo). */
    public void requestRoomInfo(RoomCallback callback, String tag, String packageName) {
        ServerApi.getInstance().requestRoomInfo(callback, tag, packageName);
    }
}
