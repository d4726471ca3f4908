/*
 * Holds one ad's fields, filled by getGameLoadingAdvertise from stored advert JSON and ordered
 * through compareTo. The parser walks array, first group, "AdvertList" and first item, each step
 * using opt calls, so a missing piece yields null instead of an exception. dialogCloseTime and
 * overdueTime are not set by the parser and stay 0 on objects it builds.
 */
package com.uc108.mobile.gamecenter.bean;

import com.uc108.mobile.gamecenter.util.GameCenterUtils;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * One ad of an advert position, for one of its time intervals; ads sort by their start time.
 */
public class Advertisement implements Serializable, Comparable<Advertisement> {
    public int id;
    public int bannerType;
    public String tag;
    public String imgUrl;
    public long dialogCloseTime;
    public long overdueTime;
    public String packageName;
    public String url;
    public String title;
    public String advertPositionType;
    public int newsID;
    public String businessCode;
    public int specialID;
    public String startTime;
    public String endTime;

    /**
     * The game-loading ad (position 10006) from its stored advert JSON: the first ad of the first
     * group, with its first time interval; null when there is none.
     */
    public static Advertisement getGameLoadingAdvertise(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // An empty array or a non-object first entry gives a null group, so "[]" returns null;
            // text that is not a JSON array makes the JSONArray constructor throw, and the catch
            // below turns that into null.
            JSONObject group = new JSONArray(json).optJSONObject(0);
            JSONArray advertList = group == null ? null : group.optJSONArray("AdvertList");
            JSONObject item = advertList == null ? null : advertList.optJSONObject(0);
            if (item == null) {
                return null;
            }
            Advertisement advertisement = new Advertisement();
            // Missing keys give 0 from optInt and "" from optString, so a sparse item still
            // produces an Advertisement with default fields rather than failing.
            advertisement.id = item.optInt("ID");
            advertisement.bannerType = item.optInt("BannerType");
            advertisement.tag = item.optString("Tag");
            advertisement.imgUrl = item.optString("ImgUrl");
            advertisement.packageName = item.optString("PackageName");
            advertisement.url = item.optString("URL");
            advertisement.title = item.optString("Title");
            advertisement.advertPositionType = item.optString("AdvertPositionType");
            advertisement.newsID = item.optInt("NewsID");
            advertisement.businessCode = item.optString("BusinessCode");
            advertisement.specialID = item.optInt("SpecialID");
            JSONArray intervals = item.optJSONArray("TimeIntervalList");
            JSONObject interval = intervals == null ? null : intervals.optJSONObject(0);
            // Without a time interval, startTime and endTime stay null, and compareTo then treats
            // the start as 0.
            if (interval != null) {
                advertisement.startTime = interval.optString("StartTime");
                advertisement.endTime = interval.optString("EndTime");
            }
            return advertisement;
        } catch (Exception e) {
            return null;
        }
    }

    public String getBannerTypeName() {
        return GameCenterUtils.getBannerTypeName(bannerType);
    }

    @Override
    public int compareTo(Advertisement other) {
        // Long.compare is used instead of subtraction so that large values cannot overflow; for
        // example, "200" against "abc" compares 200 with 0, so the unparseable ad sorts first.
        return Long.compare(parseTime(startTime), parseTime(other.startTime));
    }

    /**
     * Long.parseLong throws NumberFormatException for null as well as for non-digits, so a missing
     * or non-numeric start time counts as 0.
     */
    private static long parseTime(String time) {
        try {
            return Long.parseLong(time);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public String toString() {
        return "Advertisement{id=" + id + ", bannerType=" + bannerType + ", title=" + title + ", imgUrl=" + imgUrl
                + ", startTime=" + startTime + ", endTime=" + endTime + "}";
    }
}
