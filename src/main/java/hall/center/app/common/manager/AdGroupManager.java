package hall.center.app.common.manager;

import com.uc108.mobile.gamecenter.util.NewYearActivityManager;

import java.util.List;

/** Keeps the home page's advert groups (NewYearActivityManager stores and applies them). */
public class AdGroupManager {
    private static final AdGroupManager instance = new AdGroupManager();

    public static AdGroupManager getInstance() {
        return instance;
    }

    public void setGroups(List[] groups) {
        NewYearActivityManager.getInstance().saveAndApply(groups);
    }
}
