/*
 * Static pass-throughs to SortGameUtils that sort the given lists in place.
 */
package hall.mobile.game.center.util;

import com.ct108.download.DownloadTask;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.gamelibrary.util.SortGameUtils;

import java.util.List;

/** Orders of the game lists (SortGameUtils). */
public class SortUtils {

    public static void sortGames(List<AppBean> list) {
        SortGameUtils.sortGames(list);
    }

    public static void sortTasks(List<DownloadTask> tasks) {
        // A null task list is skipped here, while sortGames hands its list on unchecked.
        if (tasks != null) {
            SortGameUtils.sortDownloadTask(tasks);
        }
    }
}
