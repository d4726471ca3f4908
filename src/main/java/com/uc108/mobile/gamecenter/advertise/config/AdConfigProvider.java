/*
 * Reads the advert JSON saved in preferences for one of three positions and parses it as an array
 * of groups. One entry of the first group's AdvertList becomes a CommonAdBean. An unknown
 * position, a missing piece or a parse failure ends in null instead of an exception, so callers
 * only test for null.
 */
package com.uc108.mobile.gamecenter.advertise.config;

import android.text.TextUtils;

import com.uc108.mobile.api.hall.bean.CommonAdBean;
import com.uc108.mobile.gamecenter.advertise.AdvertisementManager;
import com.uc108.mobile.gamecenter.util.AppPreferences;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The configured ad of a hall place, read from the adverts AdvertisementManager stored for its
 * position (60000 home "my games" VIP entry, 60001 profile user-info corner, 60002 profile VIP
 * image): the first ad of the first group; null when none is stored.
 */
public class AdConfigProvider {

    /**
     * isVip null: any ad; otherwise the first ad whose "IsVip" flag matches.
     */
    public static CommonAdBean getCommonAdBean(String position, Boolean isVip) {
        // An unknown position gives null here and ends as "no ad".
        String json = storedAdverts(position);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // Only group 0 is read; later groups are ignored. A stored "[]" gives a null group,
            // and so null.
            JSONObject group = new JSONArray(json).optJSONObject(0);
            JSONArray advertList = group == null ? null : group.optJSONArray("AdvertList");
            if (advertList == null) {
                return null;
            }
            for (int i = 0; i < advertList.length(); i++) {
                JSONObject item = advertList.optJSONObject(i);
                // With isVip false, an item without the IsVip key also matches, because optBoolean
                // defaults to false. For example, [{"IsVip":true},{}] with isVip false returns the
                // second item.
                if (item != null && (isVip == null || item.optBoolean("IsVip") == isVip)) {
                    return toCommonAdBean(item);
                }
            }
        } catch (Exception e) {
            // Text that is not a JSON array, such as a top-level object, lands here and the method
            // returns null.
            e.printStackTrace();
        }
        return null;
    }

    public static CommonAdBean getAd(String position, Boolean isVip) {
        return getCommonAdBean(position, isVip);
    }

    private static String storedAdverts(String position) {
        if (AdvertisementManager.POSITION_60000.equals(position)) {
            return AppPreferences.getInstance().getHomeMyGameForVipConfigData();
        } else if (AdvertisementManager.POSITION_60001.equals(position)) {
            return AppPreferences.getInstance().getMineUserinfoRightConfigData();
        } else if (AdvertisementManager.POSITION_60002.equals(position)) {
            return AppPreferences.getInstance().getMineVipAdvertiseData();
        }
        return null;
    }

    /**
     * A missing key becomes 0 in the int fields and "" in the string fields, which is what optInt
     * and optString return.
     */
    private static CommonAdBean toCommonAdBean(JSONObject item) {
        CommonAdBean bean = new CommonAdBean();
        bean.id = item.optInt("ID");
        bean.title = item.optString("Title");
        bean.imgUrl = item.optString("ImgUrl");
        bean.uRL = item.optString("URL");
        bean.packageName = item.optString("PackageName");
        bean.businessCode = item.optString("BusinessCode");
        bean.tag = item.optString("Tag");
        bean.bannerType = item.optInt("BannerType");
        bean.newsID = item.optInt("NewsID");
        bean.specialID = item.optInt("SpecialID");
        return bean;
    }
}
