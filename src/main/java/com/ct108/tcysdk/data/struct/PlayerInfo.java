/*
 * Reads a game code and a room id from a JSON text; both default to empty strings.
 */
package com.ct108.tcysdk.data.struct;

import org.json.JSONObject;

/** The game room of a game invitation ("[tcysdk_invite]=" + JSON {GameCode, RoomId}). */
public class PlayerInfo {
    private String gameCode = "";
    private String roomId = "";

    public static PlayerInfo stringToPlayerInfo(String text) {
        PlayerInfo info = new PlayerInfo();
        try {
            // Null or malformed text throws inside the try and leaves both values as "", so the
            // getters never return null.
            JSONObject json = new JSONObject(text);
            info.gameCode = json.optString("GameCode", "");
            info.roomId = json.optString("RoomId", "");
        } catch (Exception ignored) {
        }
        return info;
    }

    public String getGameCode() {
        return gameCode;
    }

    public String getRoomId() {
        return roomId;
    }
}
