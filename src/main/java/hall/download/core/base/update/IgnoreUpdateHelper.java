package hall.download.core.base.update;

import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.gamelibrary.db.GameDBManager;

/**
 * Marks a game's offered version as ignored, in the ignore table the game lists read back.
 */
public class IgnoreUpdateHelper {

    public static void ignoreUpdate(AppBean appBean) {
        GameDBManager.insertIntoIgnoreTable(appBean);
    }
}
