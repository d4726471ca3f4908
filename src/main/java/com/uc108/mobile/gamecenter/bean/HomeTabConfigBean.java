package com.uc108.mobile.gamecenter.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The home tab ids answer (HallApi2.getHomeTabIds, stored by AppPreferences.setHomeTabConfigIds):
 * which home tabs hold the poker, mahjong and online games.
 */
public class HomeTabConfigBean {
    @SerializedName("Code")
    public int code = -1;
    @SerializedName("Data")
    public DataBean data;

    public static class DataBean {
        @SerializedName("PokerId")
        public int pokerId;
        @SerializedName("MahjongId")
        public int mahjongId;
        @SerializedName("OnlineGamesId")
        public int onlineGamesId;
    }
}
