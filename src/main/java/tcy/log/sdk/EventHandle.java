/*
 * Static entry point of the log store: init remembers the settings and opens one LogDao, and each
 * saved custom event is inserted into its table. Both methods lock the class, so a save never sees
 * a half-done init.
 */
package tcy.log.sdk;

import android.content.Context;

import tcy.log.sdk.dao.LogDao;
import tcy.log.sdk.dao.bean.LogDataBean;
import tcy.log.sdk.model.beans.InitInfo;
import tcy.log.sdk.model.events.CustomEvent;

/**
 * 日志SDK入口：init后把事件存入本地日志数据库，等待上报
 */
public class EventHandle {
    private static LogDao logDao;
    private static InitInfo initInfo;

    public static synchronized void init(Context context, InitInfo info) {
        initInfo = info;
        // Later init calls replace initInfo but keep the first database.
        if (logDao == null) {
            logDao = new LogDao(context.getApplicationContext());
        }
    }

    /**
     * 保存自定义事件；未init时不保存
     * @return 新行的id，失败或未init时为-1
     */
    public static synchronized long saveCustomLog(CustomEvent event) {
        if (logDao == null || event == null) return -1;
        if (event.getAppcode() == null && initInfo != null) {
            event.setAppcode(initInfo.getAppcode());
        }
        return logDao.insert(LogDao.TABLE, new LogDataBean(event));
    }
}
