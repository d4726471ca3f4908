/*
 * Combines a UserGoods holding and a WealthItem description into one UserWealth entry. The code
 * and number come from the goods, while the name, icon, link and type come from the item. The
 * static strings are goods codes and the static ints are type values for the wealth kinds. The two
 * KEY_BROADCAST constants name the num and code parameters.
 */
package com.uc108.mobile.gamecenter.bean;

import com.uc108.mobile.api.profile.bean.UserGoods;

public class UserWealth  {

    public static final String KEY_BROADCAST_PARAM_NUM = "num";
    public static final String KEY_BROADCAST_PARAM_CODE = "code";

    /** 乐花 */
    public static final String CODE_FLOWEE = "Fxhsj";
    /** 欢乐豆 */
    public static final String CODE_HAPPYCOIN = "Fhlb";
    /** 兑换券 */
    public static final String CODE_DUIHUANQUAN = "Flqsj";
    /** 红包劵 */
    public static final String CODE_COUPON = "Fyhq";
    /** 统宝 */
    public static final String CODE_TONGBAO = "Ftbcz";
    /** 我的礼包*/
    public static final String CODE_GIFT_PACK = "Fwdlb";

    public static final int TYPE_COUPON = 5;//红包劵
    public static final int TYPE_TONGBAO = 2;//统宝
    public static final int TYPE_HAPPYCOIN = 4;//欢乐豆
    public static final int TYPE_FLOWER = 1; //鲜花
    public static final int TYPE_DUIHUANQUAN = 3;//兑换券
    public static final int TYPE_GIFT_PACK= 6;//我的礼包
    //code来自UserGoods，其余来自WealthItem
    public int type;
    public String code;
    public String name;
    public String iconUrl;
    public String url;

    /**
     * 数量来自UserGoods
     */
    public double number;

    @Override
    public String toString() {
        return "code = " + code + '\n' +
                "name = " + name;
    }

    /**
     * Returns null when either input is null, so callers must check the result. Otherwise each
     * call builds a new object, and the goods and item are not matched against each other here.
     */
    public static UserWealth getUserWealth(UserGoods userGoods, WealthItem wealthItem) {
        if (userGoods == null || wealthItem == null) {
            return null;
        }
        UserWealth userWealth = new UserWealth();
        userWealth.code = userGoods.getCode();
        userWealth.name = wealthItem.businessName;
        userWealth.number = userGoods.getNumber();
        userWealth.iconUrl = wealthItem.iconUrl;
        userWealth.url = wealthItem.url;
        userWealth.type = wealthItem.businessType;
        return userWealth;
    }
}
