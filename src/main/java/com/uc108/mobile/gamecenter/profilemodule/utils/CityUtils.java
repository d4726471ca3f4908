/*
 * Looks up provinces, cities and districts in a caller-supplied province tree by substring match,
 * chooses the city to pin at the top of the city list, reads the "dituilocation" channel config
 * into a City, and trims place names for display. Each lookup treats a null or empty input as an
 * empty string. It returns the first entry whose name or ID the input contains, or a new empty
 * bean when none does, so callers never get null. getShowCity reads remembered places from
 * ProfileConfigUtils and ProfileCacheManager, then pushes the chosen one into DataCenterHelper as
 * the shared Location. The display helpers read their suffix strings from resources through the
 * global application context.
 */
package com.uc108.mobile.gamecenter.profilemodule.utils;

import android.content.Context;
import android.text.TextUtils;

import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.gamecenter.commonutils.utils.CollectionUtils;
import com.uc108.hallcommonutils.utils.ChannelUtils;
import com.uc108.mobile.api.profile.bean.City;
import com.uc108.mobile.api.profile.bean.UserCity;
import com.uc108.mobile.api.profile.bean.UserDistrict;
import com.uc108.mobile.api.profile.bean.UserProvince;
import com.uc108.mobile.appdata.DataCenterHelper;
import com.uc108.mobile.appdata.bean.Location;
import com.uc108.mobile.gamecenter.profilemodule.R;
import com.uc108.mobile.gamecenter.profilemodule.cache.ProfileCacheManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 定位,城市相关Utils
 *
 */

public class CityUtils {

    /*为适应各种城市名字要求，简单地将关键字匹配，但是1队1的城市不能简单匹配，要精确匹配*/
    private static final String[] DIRECTLY_CITYS = {"北京", "天津", "上海", "重庆", "01", "02", "03", "14"};


    /**
     * 根据省份ID或则名字获取省份
     *
     * @param name
     * @param provinces
     * @return
     */
    public static UserProvince getProvinceByName(String name, List<UserProvince> provinces) {

        // Matching runs one way: the input must contain the province name, so "广东省" finds a
        // province named "广东". An empty input matches only a province whose own name is empty.
        String currentName = "";
        if (TextUtils.isEmpty(name)) {
            currentName = "";
        } else {
            currentName = name;
        }
        // Provinces are tried in list order and the first hit wins, so when two names both occur
        // in the input, the earlier entry is returned; every province must have a non-null name
        // for contains to work.
        for (UserProvince province : provinces) {
            if (currentName.contains(province.getProvinceName())) {
                return province;
            }
        }
        // Callers tell "not found" from a hit by the empty fields of this fresh object, not by
        // null.
        return new UserProvince();//没找到返回空的对象
    }

    /**
     * 根据省份ID或则名字获取省份
     *
     * @param ID
     * @param provinces
     * @return
     */
    public static UserProvince getProvinceByID(String ID, List<UserProvince> provinces) {
        // Same one-way containment on IDs: any province ID that occurs anywhere in the input
        // string matches, and list order decides between several that do.
        String currentName = "";
        if (TextUtils.isEmpty(ID)) {
            currentName = "";
        } else {
            currentName = ID;
        }
        for (UserProvince province : provinces) {
            if (currentName.contains(province.getProvinceID())) {
                return province;
            }
        }
        return new UserProvince();//没找到返回空的对象
    }

    /**
     * 根据省份ID或则名字,城市ID或则名字,获取市
     *
     * @param provinceName
     * @param cityName
     * @param provinces
     * @return
     */
    public static UserCity getCityByName(String provinceName, String cityName, List<UserProvince> provinces) {

        String currentProvince = provinceName;
        if (TextUtils.isEmpty(provinceName)) {
            currentProvince = "";
        } else {
            currentProvince = provinceName;
        }

        String currentCity = cityName;
        if (TextUtils.isEmpty(cityName)) {
            currentCity = "";
        } else {
            currentCity = cityName;
        }

        // Only cities under a province whose name the province input contains are tried. The city
        // input is then matched one way against each city name, and the first hit across all
        // matching provinces is returned. Example: "江苏省", "南京市" returns the first city named "南京"
        // or "南京市" under a province named "江苏" or "江苏省".
        for (UserProvince province : provinces) {
            if (currentProvince.contains(province.getProvinceName())) {
                // Each matching province must carry a non-null city list, since it is iterated
                // directly.
                List<UserCity> citys = province.getCityList();
                for (UserCity city : citys) {
                    if (currentCity.contains(city.getCityName())) {
                        return city;
                    }
                }
            }
        }
        return new UserCity();//没找到返回空的对象
    }

    /**
     * 根据省份ID或则名字,城市ID或则名字,获取市
     *
     * @param provinceName
     * @param cityName
     * @param provinces
     * @return
     */
    public static UserCity getCityByID(String provinceName, String cityName, List<UserProvince> provinces) {

        String currentProvince = provinceName;
        if (TextUtils.isEmpty(provinceName)) {
            currentProvince = "";
        } else {
            currentProvince = provinceName;
        }

        String currentCity = cityName;
        if (TextUtils.isEmpty(cityName)) {
            currentCity = "";
        } else {
            currentCity = cityName;
        }

        for (UserProvince province : provinces) {
            // Same two-level search as getCityByName, but both levels compare IDs: the province
            // input must contain the province ID and the city input the city ID.
            if (currentProvince.contains(province.getProvinceID())) {
                List<UserCity> citys = province.getCityList();
                for (UserCity city : citys) {
                    if (currentCity.contains(city.getCityID())) {
                        return city;
                    }
                }
            }
        }
        return new UserCity();//没找到返回空的对象
    }


    /**
     * 同上
     *
     * @param provinceName
     * @param cityName
     * @param districtName
     * @param provinces
     * @return
     */
    public static UserDistrict getDistrictByName(String provinceName, String cityName, String districtName, List<UserProvince> provinces) {

        String currentProvince = provinceName;
        if (TextUtils.isEmpty(provinceName)) {
            currentProvince = "";
        } else {
            currentProvince = provinceName;
        }

        String currentCity = cityName;
        if (TextUtils.isEmpty(cityName)) {
            currentCity = "";
        } else {
            currentCity = cityName;
        }

        String currentDistrict = districtName;
        if (TextUtils.isEmpty(districtName)) {
            currentDistrict = "";
        } else {
            currentDistrict = districtName;
        }

        // Districts are searched in the cities of each matching province whose name the city input
        // contains (all cities when it is empty), and the first contained district name wins.
        for (UserProvince province : provinces) {
            if (currentProvince.contains(province.getProvinceName())) {


                List<UserCity> citys = province.getCityList();
                for (UserCity city : citys) {
                    // Cities with no districts are passed over before any name test, so they can
                    // never produce a result.
                    if (!CollectionUtils.isNotEmpty(city.getDistrictList())) {
                        continue;
                    }
                    if (!TextUtils.isEmpty(currentCity) && !currentCity.contains(city.getCityName())) {
                        continue;
                    }
                    for (UserDistrict district : city.getDistrictList()) {
                        // Example: "浙江省", "杭州市", "西湖区" returns the first district named "西湖" or
                        // "西湖区" in a city named "杭州" or "杭州市". If the city input is empty, that
                        // district may come from any city in the province.
                        if (currentDistrict.contains(district.getDistrictName())) {

                            return district;
                        }
                    }
                }

            }
        }
        return new UserDistrict();//没找到返回空的对象
    }

    /**
     * 同上,根据省份ID或则名字,城市ID或则名字,获取区
     *
     * @param provinceID
     * @param cityID
     * @param districtID
     * @param provinces
     * @return
     */
    public static UserDistrict getDistrictByID(String provinceID, String cityID, String districtID, List<UserProvince> provinces) {


        String currentProvince = provinceID;
        if (TextUtils.isEmpty(provinceID)) {
            currentProvince = "";
        } else {
            currentProvince = provinceID;
        }

        String currentCity = cityID;
        if (TextUtils.isEmpty(cityID)) {
            currentCity = "";
        } else {
            currentCity = cityID;
        }

        String currentDistrict = districtID;
        if (TextUtils.isEmpty(districtID)) {
            currentDistrict = "";
        } else {
            currentDistrict = districtID;
        }

        for (UserProvince province : provinces) {
            // Districts are scanned across all cities that have districts under each matching
            // province, in list order. The first district whose ID the district input contains is
            // returned.
            if (currentProvince.contains(province.getProvinceID())) {

                List<UserCity> citys = province.getCityList();
                for (UserCity city : citys) {
                    if (!CollectionUtils.isNotEmpty(city.getDistrictList())) {
                        continue;
                    }
                    for (UserDistrict district : city.getDistrictList()) {
                        if (currentDistrict.contains(district.getDistrictID())) {

                            return district;
                        }
                    }
                }

            }
        }
        return new UserDistrict();//没找到返回空的对象
    }


    /**
     * 判断是否是直辖市
     *
     * @param currentCity
     * @return
     */
    public static boolean isDirectlyCity(String currentCity) {

        // Any DIRECTLY_CITYS entry found anywhere in the input gives true, so "北京市" and "上海市浦东新区"
        // both match, while an empty input gives false.
        if (TextUtils.isEmpty(currentCity)) {
            currentCity = "";
        }
        for (String name : DIRECTLY_CITYS) {
            if (currentCity.contains(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取显示的置顶城市列表
     *
     * @return
     */
    public static List<String> getShowCity() {
        // Sources are tried in a fixed order: the last chosen city; then the cached ditui city,
        // but only when the cached default city has no province name; then the last located city;
        // then the last network city. The list holds the city first and the district second, and
        // the district may be empty.
        List<String> showCity = new ArrayList<>();
        Location location = new Location();
        if (!TextUtils.isEmpty(ProfileConfigUtils.getInstance().getLastChoiceCity())) {
            showCity.add(ProfileConfigUtils.getInstance().getLastChoiceCity());
            showCity.add(ProfileConfigUtils.getInstance().getLastChoiceDistrict());
            location.setProvinceName(ProfileConfigUtils.getInstance().getLastChoiceProvince());
            location.setCityName(ProfileConfigUtils.getInstance().getLastChoiceCity());
            location.setDistrictName(ProfileConfigUtils.getInstance().getLastChoiceDistrict());
            // Each branch sets the shared Location to the same place it returns, before returning.
            DataCenterHelper.getInstance().setLocation(location);
            return showCity;
        }
        City defaultCity = ProfileCacheManager.getInstance().getDefaultCity();
        City dituiCity = ProfileCacheManager.getInstance().getDituiCity();
        //没有默认城市时才使用地推城市
        if ((defaultCity == null || TextUtils.isEmpty(defaultCity.getProvinceName()))
                && dituiCity != null && !TextUtils.isEmpty(dituiCity.getProvinceName())) {
            showCity.add(dituiCity.getCityName());
            showCity.add(dituiCity.getDistrictName());
            location.setProvinceName(dituiCity.getProvinceName());
            location.setCityName(dituiCity.getCityName());
            location.setDistrictName(dituiCity.getDistrictName());
            DataCenterHelper.getInstance().setLocation(location);
            return showCity;
        } else {
            // Also reached when a default city with a province name exists, so such a default city
            // suppresses the ditui city even though the default city itself is not added here.
            if (!TextUtils.isEmpty(ProfileConfigUtils.getInstance().getLastLocateCity())) {
                showCity.add(ProfileConfigUtils.getInstance().getLastLocateCity());
                showCity.add(ProfileConfigUtils.getInstance().getLastLocateDistrict());
                location.setProvinceName(ProfileConfigUtils.getInstance().getLastLocateProvince());
                location.setCityName(ProfileConfigUtils.getInstance().getLastLocateCity());
                location.setDistrictName(ProfileConfigUtils.getInstance().getLastLocateDistrict());
                DataCenterHelper.getInstance().setLocation(location);
                return showCity;
            } else if (!TextUtils.isEmpty(ProfileConfigUtils.getInstance().getLastNetCity())) {
                showCity.add(ProfileConfigUtils.getInstance().getLastNetCity());
                showCity.add(ProfileConfigUtils.getInstance().getLastNetDistrict());
                location.setProvinceName(ProfileConfigUtils.getInstance().getLastNetProvince());
                location.setCityName(ProfileConfigUtils.getInstance().getLastNetCity());
                location.setDistrictName(ProfileConfigUtils.getInstance().getLastNetDistrict());
                DataCenterHelper.getInstance().setLocation(location);
            }
            // When no source has a city, the list comes back empty and the stored Location is left
            // as it was.
            return showCity;
        }
    }

    /**
     * 获取地推城市
     *
     * @param context
     * @return
     */
    public static City getDiTuiCity(Context context) {
        // The value is split on underscores into province, city and optional district: "广东_深圳_南山"
        // fills all three, while "广东_深圳" leaves the district empty.
        String diTuiLocation = ChannelUtils.getConfigFromComment(context, "dituilocation");
        if (TextUtils.isEmpty(diTuiLocation)) {
            return new City();//返回空对象好判断
        }
        String[] diTuiCities = diTuiLocation.split("_");
        // String.split drops trailing empty parts, so "广东_" or "广东__" yields a single part and the
        // caller gets an empty City.
        if (diTuiCities == null || diTuiCities.length < 2) {
            return new City();
        }
        City city = new City();
        // Parts after the third are ignored.
        if (diTuiCities.length >= 3) {
            city.setProvinceName(diTuiCities[0]);
            city.setCityName(diTuiCities[1]);
            city.setDistrictName(diTuiCities[2]);
        } else {//对于没有分县区的城市
            city.setProvinceName(diTuiCities[0]);
            city.setCityName(diTuiCities[1]);
            city.setDistrictName("");
        }

        return city;
    }

    /**
     * 直接获取当前城市时数据处理
     *
     * @param city
     * @param district
     * @return
     */
    public static String getDisplayCurrentCity(String city, String district) {
        String dispalyCurrentCity;
        // The district, when present, is shown in place of the city. When the district is empty,
        // city must be non-null, because getDisPlayCity calls contains on it.
        if (TextUtils.isEmpty(district)) {
            dispalyCurrentCity = getDisPlayCity(city);
        } else {
            dispalyCurrentCity = getDisPlayCity(district);
        }

        return dispalyCurrentCity;
    }

    /**
     * 显示城市视图上所需要的处理
     *
     * @param city
     * @return
     */
    public static String getDisPlayCity(String city) {
        String displayCity;
        // Names holding the diqu string or any isZizhiArea marker are kept whole. All other names
        // lose every occurrence of the city, district and xian resource strings.
        if (city.contains(getString(R.string.diqu)) || isZizhiArea(city)) {//如果包含地区,则无需裁剪

            displayCity = city;
        } else {

            displayCity = city.replace(getString(R.string.city), "").
                    replace(getString(R.string.district), "").
                    replace(getString(R.string.xian), "");
        }
        // If trimming leaves a single character, the untrimmed name is used instead, so a
        // two-character name ending in a removed suffix keeps that suffix.
        if (displayCity.length() == 1) {//裁剪后只剩一个字时使用原名

            displayCity = city;
        }
        return displayCity;
    }

    /**
     * 是否是自治区
     *
     * @param cityName
     * @return
     */
    private static boolean isZizhiArea(String cityName) {
        // True when the name contains any of the four zizhi resource strings; cityName must be
        // non-null.
        return cityName.contains(getString(R.string.zizhi_district)) ||
                cityName.contains(getString(R.string.zizhi_city)) ||
                cityName.contains(getString(R.string.zizhi_xian)) ||
                cityName.contains(getString(R.string.zizhi_zhou));
    }

    public static String getString(int resId) {
        // CtGlobalDataCenter.applicationContext must be set before any display helper runs. An
        // unknown resource ID makes Context.getString throw.
        return CtGlobalDataCenter.applicationContext.getString(resId);
    }
}
