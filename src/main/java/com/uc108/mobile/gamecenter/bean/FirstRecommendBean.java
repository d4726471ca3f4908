package com.uc108.mobile.gamecenter.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The new-user recommend page: tabs of recommended games (the "Data" of the new-user recommend
 * answer).
 */
public class FirstRecommendBean implements Serializable {
    @SerializedName("TabList")
    public List<TabItemBean> tabList;

    public static class TabItemBean implements Serializable {
        @SerializedName("TabName")
        public String tabName;
        @SerializedName("GameList")
        public List<GameItemBean> gameList;
    }

    public static class GameItemBean implements Serializable {
        @SerializedName("GameAbbr")
        public String gameAbbr;
    }
}
