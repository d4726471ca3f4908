/*
 * Sends one common advert request for the given types and channel, and routes the answer to a
 * Callback by turning the listener's position methods into named ones. Answers for positions 60001
 * and 60003, results by type, and results with a flag are received but dropped, so the callback
 * never hears of them.
 */
package hall.center.app.common.request;

import com.uc108.mobile.gamecenter.hallapi.HallApi2;

import org.json.JSONArray;

import java.util.List;

/** The common advert request (HallApi2.getCommonAdvert), its answer split by position. */
public class AdvertiseRequest {

    /**
     * Callers must implement every method, including those for positions they did not request.
     */
    public interface Callback {
        /** The home page's advert groups. */
        void onAdvertisementGroups(List[] data);

        /** Position 10006. */
        void onExtraAdvertisements(JSONArray data);

        /** Position 10007. */
        void onHallHomePopup(JSONArray data);

        /** Position 10005. */
        void onHallBanner(JSONArray data);

        /** The new-year event (position 10003). */
        void onNewYearEvent(JSONArray data);

        void onFailure(String message);
    }

    /**
     * The callback is used without a null check in every forwarding method, so it must not be
     * null.
     */
    public static void requestAdvertisements(List<String> types, String channel, final Callback callback) {
        HallApi2.getCommonAdvert(types, channel, new HallApi2.AdvertListener() {
            @Override
            public void onHomeAdverts(List[] adverts) {
                callback.onAdvertisementGroups(adverts);
            }

            @Override
            public void onAdvert10005(JSONArray array) {
                callback.onHallBanner(array);
            }

            @Override
            public void onAdvert10007(JSONArray array) {
                callback.onHallHomePopup(array);
            }

            @Override
            public void onAdvert10006(JSONArray array) {
                callback.onExtraAdvertisements(array);
            }

            // Answers for this position go nowhere.
            @Override
            public void onAdvert60003(JSONArray array) {
            }

            @Override
            public void onAdvert60001(JSONArray array) {
            }

            @Override
            public void onAdvert10003(JSONArray array) {
                callback.onNewYearEvent(array);
            }

            // Answers grouped by type are not passed on.
            @Override
            public void onAdvertsByType(String type, JSONArray array) {
            }

            @Override
            public void onFailure(String msg) {
                callback.onFailure(msg);
            }

            @Override
            public void onAdvertWithFlag(JSONArray array, boolean flag) {
            }
        });
    }
}
