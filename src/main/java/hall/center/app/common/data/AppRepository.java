package hall.center.app.common.data;

import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.gamecenter.dao.AppDataDao;

/** Games the hall knows, by package name (the app table, AppDataDao). */
public class AppRepository {

    /** null when the game is not known here. */
    public static AppBean getApp(String packageName) {
        return AppDataDao.getAppBean(packageName);
    }
}
