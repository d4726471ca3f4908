package hall.center.app.common.manager;

import com.uc108.mobile.gamecenter.util.AppPreferences;

import org.json.JSONArray;

/** The hall's stored advert state, kept in AppPreferences. */
public class HallPreferences {
    private static final AdvertisementStore advertisementStore = new AdvertisementStore();

    /** When the home advert dialog was last built (ms), 0 if never. */
    public static long getLastHallDialogTime() {
        return AppPreferences.getHallhomeAdvertisementIsshowToday();
    }

    public static void setLastHallDialogTime(long time) {
        AppPreferences.setHallhomeAdvertisementIsshowToday(time);
    }

    public static AdvertisementStore getAdvertisementStore() {
        return advertisementStore;
    }

    /** The adverts shown while a game loads (position 10006). */
    public static class AdvertisementStore {
        public void saveAdvertisements(JSONArray data) {
            AppPreferences.getInstance().setGameloadingAdvertiseData(data);
        }
    }
}
