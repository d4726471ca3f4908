package com.uc108.mobile.gamecenter.manager;

import com.uc108.mobile.gamecenter.bean.UserWealth;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's wealth for the older widgets: the profile module's wealth entries (goods menu joined
 * with the goods counts), in menu order, as the older UserWealth bean.
 */
public class UserWealthManager {
    private static final UserWealthManager INSTANCE = new UserWealthManager();

    public static UserWealthManager getInstance() {
        return INSTANCE;
    }

    public List<UserWealth> getWealthList() {
        List<UserWealth> result = new ArrayList<>();
        for (com.uc108.mobile.gamecenter.profilemodule.bean.UserWealth w
                : com.uc108.mobile.gamecenter.profilemodule.utils.UserWealthManager.getInstance().getUserWealth()) {
            UserWealth wealth = new UserWealth();
            wealth.type = w.type;
            wealth.code = w.code;
            wealth.name = w.name;
            wealth.iconUrl = w.iconUrl;
            wealth.url = w.url;
            wealth.number = w.number;
            result.add(wealth);
        }
        return result;
    }
}
