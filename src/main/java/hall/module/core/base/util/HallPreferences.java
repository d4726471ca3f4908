package hall.module.core.base.util;

import com.uc108.mobile.gamecenter.util.AppPreferences;

/**
 * The hall's last update answer (download link, update way, state), in the hall's preferences
 * where the home page and notifications read it back.
 */
public class HallPreferences {
    private static final HallPreferences INSTANCE = new HallPreferences();

    public static HallPreferences getInstance() {
        return INSTANCE;
    }

    public String getUpdateDownloadUrl() {
        return AppPreferences.getInstance().getTcyappUpdateUrl();
    }

    public void setUpdateDownloadUrl(String url) {
        AppPreferences.getInstance().setTcyappUpdateUrl(url);
    }

    public int getUpdateWay() {
        return AppPreferences.getInstance().getTcyappUpdateWay();
    }

    public void setUpdateWay(int updateWay) {
        AppPreferences.getInstance().setTcyappUpdateWay(updateWay);
    }

    public void setUpdateState(int state) {
        AppPreferences.getInstance().setTcyappUpdateState(state);
    }
}
