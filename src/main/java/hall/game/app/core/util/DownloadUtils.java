/*
 * Static pass-throughs to GameCenterUtils for a game download's progress value and speed text.
 */
package hall.game.app.core.util;

import com.ct108.download.DownloadTask;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.gamecenter.util.GameCenterUtils;

/** Progress and speed texts of a game download. */
public class DownloadUtils {

    public static int getProgress(AppBean appBean, DownloadTask task) {
        return GameCenterUtils.getDownloadProgress(appBean, task);
    }

    public static String getSpeedText(DownloadTask task) {
        return GameCenterUtils.getDownloadSpeedText(task);
    }
}
