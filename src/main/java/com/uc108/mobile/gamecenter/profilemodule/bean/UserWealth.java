package com.uc108.mobile.gamecenter.profilemodule.bean;

import com.uc108.mobile.api.profile.bean.FoundModule;
import com.uc108.mobile.api.profile.bean.UserGoods;

/** One wealth entry of the profile: a goods menu item with the user's count of those goods. */
public class UserWealth {
    public static final String CODE_FLOWEE = "Fxhsj";
    public static final String CODE_HAPPYCOIN = "Fhlb";
    public static final String CODE_DUIHUANQUAN = "Flqsj";
    public static final String CODE_COUPON = "Fyhq";
    public static final String CODE_TONGBAO = "Ftbcz";
    public static final String CODE_GIFT_PACK = "Fwdlb";

    public int type;
    public String code;
    public String name;
    public String iconUrl;
    public String url;
    /** From UserGoods; 0 when the user has none. */
    public double number;

    /** Null when the item is missing; goods may be missing (count 0). */
    public static UserWealth getUserWealth(UserGoods userGoods, FoundModule item) {
        if (item == null) {
            return null;
        }
        UserWealth userWealth = new UserWealth();
        userWealth.code = item.menuCode;
        userWealth.name = item.menuName;
        userWealth.iconUrl = item.iconUrl;
        userWealth.url = item.h5Url;
        userWealth.type = item.businessType;
        userWealth.number = userGoods == null ? 0 : userGoods.getNumber();
        return userWealth;
    }
}
