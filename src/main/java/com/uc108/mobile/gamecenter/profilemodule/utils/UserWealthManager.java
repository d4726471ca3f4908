package com.uc108.mobile.gamecenter.profilemodule.utils;

import android.text.TextUtils;

import com.uc108.mobile.api.profile.bean.FoundModule;
import com.uc108.mobile.api.profile.bean.UserGoods;
import com.uc108.mobile.gamecenter.profilemodule.bean.UserWealth;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's wealth: the goods menu items (the kinds of wealth shown, in menu order) joined with
 * the user's goods counts by code.
 */
public class UserWealthManager {
    private final List<FoundModule> wealthItems = new ArrayList<>();
    private final List<UserGoods> userGoodses = new ArrayList<>();

    public static UserWealthManager getInstance() {
        return Holder.instance;
    }

    private static class Holder {
        static UserWealthManager instance = new UserWealthManager();
    }

    public synchronized void setWealthItems(List<FoundModule> items) {
        wealthItems.clear();
        if (items != null) {
            wealthItems.addAll(items);
        }
    }

    public synchronized List<FoundModule> getWealthList() {
        return new ArrayList<>(wealthItems);
    }

    public synchronized void setUserGoodses(List<UserGoods> goodses) {
        userGoodses.clear();
        if (goodses != null) {
            userGoodses.addAll(goodses);
        }
    }

    /** One entry per wealth item, with the count of the goods of the same code. */
    public synchronized List<UserWealth> getUserWealth() {
        List<UserWealth> result = new ArrayList<>();
        for (FoundModule item : wealthItems) {
            UserGoods goods = null;
            for (UserGoods g : userGoodses) {
                if (g != null && TextUtils.equals(g.getCode(), item.menuCode)) {
                    goods = g;
                    break;
                }
            }
            UserWealth wealth = UserWealth.getUserWealth(goods, item);
            if (wealth != null) {
                result.add(wealth);
            }
        }
        return result;
    }
}
