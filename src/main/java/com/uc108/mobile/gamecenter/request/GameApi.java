package com.uc108.mobile.gamecenter.request;

import android.net.Uri;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.uc108.hallcommonutils.utils.HallRequestUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Promoter requests of the older screens (PromoterActivity): binding the user's superior goes
 * through HallRequestManager.modifySuperior, and the user's area is reported to the promotion
 * (DT) service, both with Volley.
 */
public class GameApi {
    private static final GameApi INSTANCE = new GameApi();

    public static GameApi getInstance() {
        return INSTANCE;
    }

    public interface BindSuperiorListener {
        void onError(VolleyError error);

        void onFail(String msg);

        void onSuccess();
    }

    public abstract static class ResultListener<T> implements Response.Listener<T>, Response.ErrorListener {
        public abstract void onResult(T response);

        @Override
        public void onResponse(T response) {
            onResult(response);
        }
    }

    public void bindSuperior(final BindSuperiorListener listener, String superiorId, String oldSuperiorId, String tag) {
        HallRequestManager.getInstance().modifySuperior(new HallRequestManager.ModifySuperiorListener() {
            @Override
            public void onError(VolleyError volleyError) {
                listener.onError(volleyError);
            }

            @Override
            public void onResult() {
                listener.onSuccess();
            }

            @Override
            public void onResultError(String error) {
                listener.onFail(error);
            }
        }, superiorId, oldSuperiorId, tag);
    }

    /** Reports the area of a user who just bound a superior; the answer's Status tells the award state. */
    public void submitDtLocation(int userId, String province, String city, String county,
                                 ResultListener<JSONObject> listener, String tag) {
        JSONObject body = new JSONObject();
        try {
            body.put("UserId", userId).put("Province", province).put("City", city).put("County", county);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = Uri.parse(HallRequestUtils.getDTUrl()).buildUpon()
                .appendEncodedPath("api/spreader/submitlocation").build().toString();
        RequestManager.getRequestQueue().add(JsonObjectRequestBuilder.buildRequest(url, body, listener, listener, tag));
    }
}
