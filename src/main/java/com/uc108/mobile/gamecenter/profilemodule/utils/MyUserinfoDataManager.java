/*
 * Holds the signed-in user's gifts, visitors, charm value and visit count in one app-wide
 * instance, and each of its instance methods locks on that instance.
 */
package com.uc108.mobile.gamecenter.profilemodule.utils;

import com.uc108.mobile.api.profile.bean.GiftBean;
import com.uc108.mobile.gamecenter.profilemodule.bean.VisitInfoBean;

import java.util.ArrayList;
import java.util.List;

/** The signed-in user's own profile data from the last user info answer; empty until one came. */
public class MyUserinfoDataManager {
    private List<GiftBean> gifts = new ArrayList<>();
    private List<VisitInfoBean> visitors = new ArrayList<>();
    private int charmValue;
    private int visitCount;
    private boolean hasData;

    public static MyUserinfoDataManager getInstance() {
        return Holder.instance;
    }

    private static class Holder {
        static MyUserinfoDataManager instance = new MyUserinfoDataManager();
    }

    /**
     * Null lists are replaced by empty ones, so the lists are never null. hasData turns true even
     * when every value given is empty or zero.
     */
    public synchronized void setData(List<GiftBean> gifts, List<VisitInfoBean> visitors, int charmValue, int visitCount, List<Object> unused) {
        this.gifts = gifts == null ? new ArrayList<GiftBean>() : gifts;
        this.visitors = visitors == null ? new ArrayList<VisitInfoBean>() : visitors;
        this.charmValue = charmValue;
        this.visitCount = visitCount;
        hasData = true;
    }

    public synchronized boolean isDataEmpty() {
        return !hasData;
    }

    public synchronized int getCharmValue() {
        return charmValue;
    }

    /**
     * Returns every field to its starting value, so isDataEmpty is true again until the next
     * setData.
     */
    public synchronized void cleanData() {
        gifts = new ArrayList<>();
        visitors = new ArrayList<>();
        charmValue = 0;
        visitCount = 0;
        hasData = false;
    }
}
