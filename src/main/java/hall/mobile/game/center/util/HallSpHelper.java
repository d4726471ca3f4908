package hall.mobile.game.center.util;

import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.gamecenter.util.AppPreferences;
import com.uc108.mobile.gamelibrary.sp.GameLibraryConfigManager;

import java.util.Set;

/** The hall's stored settings that the game helpers read. */
public class HallSpHelper {
    private static final String KEY_HIDDEN_GAMES = "hidden_game_list";
    private static final HallSpHelper INSTANCE = new HallSpHelper();

    public static HallSpHelper getInstance() {
        return INSTANCE;
    }

    /** A copy of the stored set, empty when none. The callers pass shared true: the game library's store. */
    public Set<String> getStringSet(String key, boolean shared) {
        return GameLibraryConfigManager.getInstance().getSetStringValue(key);
    }

    public void putStringSet(String key, Set<String> value, boolean shared) {
        GameLibraryConfigManager.getInstance().setStringSetValue(key, value);
    }

    /** When the power dialog configId was last shown to the user, 0 if never. */
    public long getDialogShowTime(String userId, int configId) {
        return ApiManager.getHallApi().getPowerDialogShowTime(userId, configId);
    }

    public void putDialogShowTime(String userId, int configId, long time) {
        ApiManager.getHallApi().setPowerDialogShowTime(userId, configId, time);
    }

    /** 1 on the first start of the app. */
    public int getFirstStartFlag() {
        return AppPreferences.getInstance().isFirstStartApp() ? 1 : 0;
    }

    /** Packages the user hid from the game list. */
    public Set<String> getHiddenGames() {
        return GameLibraryConfigManager.getInstance().getSetStringValue(KEY_HIDDEN_GAMES);
    }
}
