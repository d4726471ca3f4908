package hall.mobile.game.center.data;

import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.api.hall.bean.AppBeanData;
import com.uc108.mobile.api.hall.bean.GameMode;
import com.uc108.mobile.gamelibrary.cache.GameCacheManager;

import java.util.List;

/** The game catalogue, as GameCacheManager holds it. */
public class GameDataManager {
    private static final GameDataManager INSTANCE = new GameDataManager();

    public static GameDataManager getInstance() {
        return INSTANCE;
    }

    private static com.uc108.mobile.api.gamelibrary.bean.GameMode toMode(GameMode mode) {
        return mode == null ? null : com.uc108.mobile.api.gamelibrary.bean.GameMode.valueOf(mode.name());
    }

    private GameCacheManager cache() {
        return GameCacheManager.getInstance();
    }

    public AppBean getAppBean(String packageName) {
        return cache().getAppCache(packageName);
    }

    public AppBean getAppBean(String packageName, GameMode mode) {
        return cache().getAppCache(packageName, toMode(mode));
    }

    /** By game code (abbreviation). */
    public AppBean getAppBeanByCode(String code) {
        return cache().getAppCacheByAbbr(code);
    }

    /** The game a power dialog names by its abbreviation. */
    public AppBean findAppBean(String abbreviation) {
        return cache().getAppCacheByAbbr(abbreviation);
    }

    /** filterOff false also returns off-shelf games. */
    public AppBean queryAppBean(String packageName, boolean filterOff) {
        return cache().getAppCache(packageName, !filterOff);
    }

    public boolean isGameOff(AppBean appBean) {
        return appBean != null && appBean.isOff;
    }

    /** For a switched (change) game: the first of its source games that is known, else null. */
    public AppBean getRelatedAppBean(AppBean appBean) {
        if (!cache().isChangeGame(appBean)) {
            return null;
        }
        return cache().getFirstSourceGameBeam(appBean);
    }

    public AppBeanData getRelatedAppBeanData(AppBean appBean) {
        AppBean related = getRelatedAppBean(appBean);
        if (related == null) {
            return null;
        }
        AppBeanData data = new AppBeanData();
        data.appId = related.appId;
        data.gamePackageName = related.gamePackageName;
        data.gameAbbreviation = related.gameAbbreviation;
        return data;
    }

    /** An off-shelf game still updates when it is a switched game. */
    public boolean canUpdateOffGame(AppBean appBean) {
        return cache().isChangeGame(appBean);
    }

    /** The games of a mode; isOn also returns off-shelf games. */
    public List<AppBean> getGames(GameMode mode, boolean containSwitched, boolean containBlack, boolean isOn) {
        return cache().getAppBeans(isOn, toMode(mode), containSwitched, containBlack, false, false);
    }

    public String getTagName(String tagId) {
        return cache().getTag(tagId);
    }
}
