package com.uc108.mobile.runtime;

import com.google.gson.annotations.SerializedName;

/** A recently played game of api/splitscreen/recentlyplaygames, shown in the game's float view. */
public class GameBean {
    @SerializedName("GameId")
    public int gameId;
    @SerializedName("GameCode")
    public String gameCode;
    @SerializedName("GameName")
    public String gameName;
    @SerializedName("IconUrl")
    public String iconUrl;
}
