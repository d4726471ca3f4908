/*
 * Writes the guide-page flags to the private preferences file hall_guide_settings through a
 * singleton; only setters are here.
 */
package hall.game.app.core.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.uc108.gamecenter.commondata.CtGlobalDataCenter;

/**
 * 引导页设置：是否还要显示引导页，以及看过引导页时的版本号
 */
public class HallSettings {
    private static final HallSettings instance = new HallSettings();

    public static HallSettings getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        // Fetched on each call, so CtGlobalDataCenter.applicationContext must be set before any
        // setter runs.
        return CtGlobalDataCenter.applicationContext.getSharedPreferences("hall_guide_settings", Context.MODE_PRIVATE);
    }

    public void setShowGuide(boolean showGuide) {
        // apply writes to disk in the background, but the in-memory value changes at once.
        prefs().edit().putBoolean("show_guide", showGuide).apply();
    }

    public void setGuideVersionCode(int versionCode) {
        prefs().edit().putInt("guide_version_code", versionCode).apply();
    }
}
