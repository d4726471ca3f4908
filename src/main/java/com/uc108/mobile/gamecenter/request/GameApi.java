/*
 * Adapts several request helpers to older listener interfaces. Most methods forward to
 * HallRequestManager, HallApi2 or GameRequestManager and translate their callbacks, turning a text
 * failure into a VolleyError. submitDtLocation and uploadSearchKeywords instead build a JSON body
 * themselves. They append a path to a base URL from HallRequestUtils and add the request to the
 * shared RequestManager queue. Most results pass through as they are; getDownloadTopList drops the
 * success flag, and uploadSearchKeywords hands on only the Status.
 */
package com.uc108.mobile.gamecenter.request;

import android.net.Uri;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.uc108.hallcommonutils.utils.HallRequestUtils;

import com.uc108.mobile.gamecenter.bean.BillDetailList;
import com.uc108.mobile.gamecenter.bean.HotKeyword;
import com.uc108.mobile.gamecenter.hallapi.HallApi2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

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

    /**
     * One object acts as both the success and the error listener, so it can be passed twice to a
     * Volley request; subclasses supply onResult and onErrorResponse.
     */
    public abstract static class ResultListener<T> implements Response.Listener<T>, Response.ErrorListener {
        public abstract void onResult(T response);

        @Override
        public void onResponse(T response) {
            onResult(response);
        }
    }

    /**
     * The three HallRequestManager outcomes map one to one: a network error goes to onError,
     * success to onSuccess, and an error text from the server to onFail.
     */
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
            // put returns the JSONObject, so the calls chain; a null province, city or county
            // removes that key instead of storing null.
            body.put("UserId", userId).put("Province", province).put("City", city).put("County", county);
        } catch (JSONException e) {
            // If put throws, the request is still sent with the fields added before the failure.
            e.printStackTrace();
        }
        // appendEncodedPath adds the path without escaping it and puts a slash between it and the
        // base path.
        String url = Uri.parse(HallRequestUtils.getDTUrl()).buildUpon()
                .appendEncodedPath("api/spreader/submitlocation").build().toString();
        // The listener is passed as both success and error callback, which is why ResultListener
        // implements both interfaces.
        RequestManager.getRequestQueue().add(JsonObjectRequestBuilder.buildRequest(url, body, listener, listener, tag));
    }

    public interface BillDetailCallback {
        void onResult(BillDetailList response);

        void onError(VolleyError error);
    }

    /** The rounds of a game bill (HallApi2.getBillDetails); a failed answer comes as an error. */
    public void requestBillDetail(final BillDetailCallback callback, String tag, String billId) {
        HallApi2.getInstance().getBillDetails(new HallApi2.BillDetailsListener() {
            @Override
            public void onBillDetails(BillDetailList billDetailList) {
                callback.onResult(billDetailList);
            }

            @Override
            public void onFailure(String msg) {
                // The text failure is wrapped in a VolleyError so callers see a single error type;
                // no network response is attached.
                callback.onError(new VolleyError(msg));
            }
        }, tag, billId);
    }

    public interface HotKeywordsListener {
        void onSuccess(List<HotKeyword> keywords);

        void onError(VolleyError error);
    }

    /** The hot search keywords of a game mode ("1" classic, "2" open room; HallApi2.getPopularSearch). */
    public void getHotKeywords(final HotKeywordsListener listener, String tag, String gamePlay) {
        HallApi2.getInstance().getPopularSearch(new HallApi2.HotKeywordListener() {
            @Override
            public void onHotKeywords(List<HotKeyword> keywords) {
                listener.onSuccess(keywords);
            }

            @Override
            public void onFailure(String msg) {
                listener.onError(new VolleyError(msg));
            }
        }, tag, gamePlay);
    }

    public interface UploadKeywordsListener {
        void onSuccess(int result);

        void onError(VolleyError error);
    }

    /**
     * Reports the keywords searched on this device with their counts, next to the hot-keyword
     * service (POST {GamePlay, Keywords:[{Title, ClickNum}]}); the answer's Status is handed on.
     */
    public void uploadSearchKeywords(final UploadKeywordsListener listener, List<HotKeyword> keywords, String tag, String gamePlay) {
        JSONObject body = new JSONObject();
        try {
            JSONArray array = new JSONArray();
            for (HotKeyword keyword : keywords) {
                // Each keyword becomes {Title, ClickNum} in list order; an empty list sends an
                // empty Keywords array.
                array.put(new JSONObject().put("Title", keyword.getTitle()).put("ClickNum", keyword.getClickNum()));
            }
            body.put("GamePlay", gamePlay).put("Keywords", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = Uri.parse(HallRequestUtils.getBaseV2Url()).buildUpon()
                .appendEncodedPath("api/PopularSearch/UploadSearchKeywords").build().toString();
        RequestManager.getRequestQueue().add(JsonObjectRequestBuilder.buildRequest(url, body,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // optInt gives 0 when Status is missing or not a number, so a malformed
                        // answer also reports 0.
                        listener.onSuccess(response.optInt("Status"));
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        listener.onError(error);
                    }
                }, tag));
    }

    public interface LocalGameListListener {
        void onLoaded(List<com.uc108.mobile.api.gamelibrary.bean.AppBean> localGames);

        void onError(VolleyError e);
    }

    /**
     * Games played around the user: the game list for the chosen (else the last located) place.
     */
    public void getLocalPlayGames(final LocalGameListListener listener, String tag) {
        // The user's chosen place wins; the last located place is used only when the choice is
        // null or empty.
        String location = com.uc108.mobile.gamecenter.constants.HallConfigManager.getInstance().getLastChoiceLocation();
        if (location == null || location.length() == 0) {
            location = com.uc108.mobile.gamecenter.constants.HallConfigManager.getInstance().getLastLocateLocation();
        }
        HallRequestManager.getInstance().getListLocalGame(new HallRequestManager.ListGameListener() {
            @Override
            public void onError(VolleyError volleyError) {
                listener.onError(volleyError);
            }

            @Override
            public void onResult(List<com.uc108.mobile.api.gamelibrary.bean.AppBean> list) {
                listener.onLoaded(list);
            }
        }, location, tag);
    }

    public interface GameListListener {
        void onResult(boolean fromCache, String errMsg, String packageIds, int size);

        void onError(VolleyError volleyError);
    }

    /** A page of the download chart: the games' abbreviations, comma separated, and the total. */
    public void getDownloadTopList(int page, int pageSize, final GameListListener listener, String tag) {
        HallApi2.getInstance().getDownloadTopList(page, pageSize, new HallApi2.DownloadTopListener() {
            @Override
            public void onDownloadTop(boolean isSuccess, String info, String abbreviations, int total) {
                // isSuccess is not passed on, fromCache is always false, and the info text goes
                // through as errMsg even when the call succeeded.
                listener.onResult(false, info, abbreviations, total);
            }

            @Override
            public void onFailure(String info) {
                listener.onError(new VolleyError(info));
            }
        }, tag);
    }

    public interface RefreshCallback {
        void onResult(boolean success);
    }

    /** Asks whether the game library changed since the last full list; success means it did. */
    public void checkGameUpdate(final RefreshCallback callback, String tag) {
        com.uc108.mobile.gamelibrary.request.GameRequestManager.getInstance().getGameCenterStatus(
                new com.uc108.mobile.gamelibrary.request.GameRequestManager.AbstractGameCenterStatusListener() {
                    @Override
                    public void onResult(boolean isGameCenterUpdated) {
                        // true means the game center reported the library as updated.
                        callback.onResult(isGameCenterUpdated);
                    }
                }, tag);
    }

    /** Reloads the full game list into the hall's cache. */
    public void updateLocalGames(android.content.Context context, boolean isClean, boolean needSendBroadCast) {
        com.uc108.mobile.gamelibrary.request.GameRequestManager.getInstance().getListAllGame(isClean, needSendBroadCast);
    }
}
