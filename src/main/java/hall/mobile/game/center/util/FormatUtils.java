package hall.mobile.game.center.util;

import com.uc108.mobile.gamecenter.util.GameCenterUtils;

import hall.game.app.core.util.DownloadUtils;

/** Texts of the game rows: play counts, download progress and speed. */
public class FormatUtils extends DownloadUtils {

    public static String formatCount(int count) {
        return GameCenterUtils.formatCount(count);
    }
}
