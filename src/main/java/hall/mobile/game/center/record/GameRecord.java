package hall.mobile.game.center.record;

import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.gamelibrary.db.GameDBManager;

/** Launch counts and ignored updates of the games, kept by GameDBManager. */
public class GameRecord {

    /** True when the user chose to ignore this game's update. */
    public static boolean hasIntroInfo(AppBean appBean) {
        return GameDBManager.isInIgnoreTable(appBean);
    }

    public static void addLaunchCount(String packageName) {
        GameDBManager.replaceLaunch(packageName);
    }

    public static int getLaunchCount(String packageName) {
        return GameDBManager.getLaunchTimes(packageName);
    }
}
