/*
 * Singleton that reads hall settings on each call: the login state from the account API and the
 * hall's update url from the game library config.
 */
package hall.app.core.module.config;

import com.uc108.mobile.api.account.AccountApi;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.gamelibrary.sp.GameLibraryConfigManager;

/**
 * 下载所需的大厅配置：登录状态和大厅自身的更新地址。
 */
public class HallConfig {
    private static final HallConfig INSTANCE = new HallConfig();

    public static HallConfig getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        AccountApi accountApi = ApiManager.getAccountApi();
        // Reports not logged in when the account API is not available.
        return accountApi != null && accountApi.isLogined();
    }

    /** 服务器下发的大厅安装包地址 */
    public String getSelfUpdateUrl() {
        return GameLibraryConfigManager.getInstance().getStringValue("TCYAPP_UPDATE_URL");
    }
}
