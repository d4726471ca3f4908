/*
 * Singleton that keeps one flag, whether the location failure has already been noted, in the
 * private hall_settings shared preferences.
 */
package hall.common.app.modules.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.uc108.gamecenter.commondata.CtGlobalDataCenter;

/**
 * 大厅设置：定位失败是否已提示过
 */
public class HallSettings {
    private static final HallSettings instance = new HallSettings();

    public static HallSettings getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        // Preferences are fetched on each call from the global application context, which must be
        // set before first use.
        return CtGlobalDataCenter.applicationContext.getSharedPreferences("hall_settings", Context.MODE_PRIVATE);
    }

    public boolean isLocationFailChecked() {
        return prefs().getBoolean("location_fail_checked", false);
    }

    public void setLocationFailChecked(boolean checked) {
        // apply writes to disk asynchronously, but a read straight after already sees the new
        // value from memory.
        prefs().edit().putBoolean("location_fail_checked", checked).apply();
    }
}
