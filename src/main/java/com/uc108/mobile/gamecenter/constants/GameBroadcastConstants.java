package com.uc108.mobile.gamecenter.constants;

/** Actions of the broadcasts that games send to the hall. */
public class GameBroadcastConstants {
    /** A game asks the hall to refresh its update url (extra "gamePackageName"). */
    public static final String GAME_UPDATEURL_BROADCAST = "com.uc108.mobile.gamecenter.GAME_UPDATEURL_BROADCAST";
}
