/*
 * Singleton that fetches a game's update information by passing the AppBean to
 * GameRequestManager.getGameUpdateUrl and returning its JSON unchanged.
 */
package hall.app.core.module.update;

import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.gamelibrary.request.GameRequestManager;

import org.json.JSONObject;

/**
 * 已装游戏的更新信息（Download、UpdateWay、VersionNo、Md5），向服务器请求；失败为null。
 */
public class UpdateInfoManager {
    private static final UpdateInfoManager INSTANCE = new UpdateInfoManager();

    public static UpdateInfoManager getInstance() {
        return INSTANCE;
    }

    public JSONObject getUpdateInfo(AppBean appBean) {
        return GameRequestManager.getGameUpdateUrl(appBean);
    }
}
