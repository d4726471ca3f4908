package hall.module.core.base.record;

import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.gamelibrary.db.GameDBManager;

/**
 * The offered versions the user declined (package, type, installed and offered version), kept in
 * the hall's ignore table.
 */
public class IgnoredUpdates {

    public static boolean isIgnored(AppBean appBean) {
        return GameDBManager.isInIgnoreTable(appBean);
    }

    public static void ignore(AppBean appBean) {
        GameDBManager.insertIntoIgnoreTable(appBean);
    }
}
