package com.uc108.mobile.gamecenter.cache;

import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.gamecenter.bean.PlayTogetherAppBean;
import com.uc108.mobile.gamelibrary.cache.GameCacheManager;

/**
 * Game look-ups of the older play-together screens, answered from the current game cache.
 */
public class AccountStateManager {
    private static final AccountStateManager INSTANCE = new AccountStateManager();

    public static AccountStateManager getInstance() {
        return INSTANCE;
    }

    /** The cached game with this abbreviation as a play-together bean, or null when unknown. */
    public PlayTogetherAppBean getAppByAbbr(String gameAbbr) {
        AppBean app = GameCacheManager.getInstance().getAppCacheByAbbr(gameAbbr);
        if (app == null) {
            return null;
        }
        PlayTogetherAppBean bean = new PlayTogetherAppBean();
        bean.gameAbbreviation = app.gameAbbreviation;
        bean.gamePackageName = app.gamePackageName;
        bean.gameName = app.gameName;
        bean.appId = app.appId;
        return bean;
    }

    /** The provinces with their cities and districts, as the profile module keeps them. */
    public java.util.List<com.uc108.mobile.api.profile.bean.UserProvince> getProvinceList(android.content.Context context) {
        return com.uc108.mobile.api.apimanager.ApiManager.getProfileApi().getUserProvinceList(context);
    }

    /** How the first screen registers (auto-register type, guide game), as the hall keeps it. */
    public com.uc108.mobile.api.hall.bean.RegisterConfig getRegisterConfig() {
        return com.uc108.mobile.api.apimanager.ApiManager.getHallApi().getRegisterConfig();
    }

    public java.util.List<com.uc108.mobile.api.profile.bean.UserProvince> loadProvinces(android.content.Context context) {
        return getProvinceList(context);
    }

    /**
     * Cities (UserCity) and districts (UserDistrict) whose name or spelling contains the key
     * (spelling compared without case); cities come before the districts of each city, in list order.
     */
    @SuppressWarnings("unchecked")
    public <T> java.util.List<T> searchCities(String key) {
        java.util.List<T> result = new java.util.ArrayList<T>();
        java.util.List<com.uc108.mobile.api.profile.bean.UserProvince> provinces =
                getProvinceList(com.uc108.gamecenter.commondata.CtGlobalDataCenter.applicationContext);
        if (android.text.TextUtils.isEmpty(key) || provinces == null) {
            return result;
        }
        String lowerKey = key.toLowerCase();
        for (com.uc108.mobile.api.profile.bean.UserProvince province : provinces) {
            if (province == null || province.getCityList() == null) {
                continue;
            }
            for (com.uc108.mobile.api.profile.bean.UserCity city : province.getCityList()) {
                if (city == null) {
                    continue;
                }
                if (matches(city.getCityName(), city.getSpellName(), key, lowerKey)) {
                    result.add((T) city);
                }
                if (city.getDistrictList() != null) {
                    for (com.uc108.mobile.api.profile.bean.UserDistrict district : city.getDistrictList()) {
                        if (district != null && matches(district.getDistrictName(), district.getSpellName(), key, lowerKey)) {
                            result.add((T) district);
                        }
                    }
                }
            }
        }
        return result;
    }

    private static boolean matches(String name, String spell, String key, String lowerKey) {
        return (name != null && name.contains(key))
                || (spell != null && spell.toLowerCase().contains(lowerKey));
    }
}
