package standin;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Part of the files family's stand-in: what launching a game asks, kept under the data file's
 * "launch" key. It answers:
 * <ul>
 * <li>the room server (roomsvc.*): the caller's room (api/Room/GetUserRoomByAppCode, appCode
 * empty for any game), a room by its number (GetUserRoomByRoomNo, GetRoom), each as the hall's
 * AllRoomInfo: RoomInfo (a player's room, Source 1), UpHall (no update), UpApp (the home
 * catalogue's game as its Info, with the room's screen and loading picture). A caller in no room
 * gets the game alone (no RoomInfo) where the code names a game, else no Data;</li>
 * <li>a replay code on the bill server (api/replay/getReplayUrl): the replay's address and game,
 * an empty address for a code it does not hold; the replay files (/replays/CODE.rep on the file
 * server, with Range: the replay's title line and a line a move) and the loading pictures
 * (/launch/NAME.png).</li>
 * </ul>
 */
final class FilesLaunch {
    private static final String ROOMS = "roomsvc.play-net.example";
    private static final String BILLS = "gamebillsvc.play-net.example";

    private FilesLaunch() {
    }

    /** The requests of this part: on the room server, the replay codes, the replay and picture files. */
    static boolean serves(Request r) {
        String path = r.path.toLowerCase(Locale.ROOT);
        return r.host.equals(ROOMS) && path.startsWith("/api/room/")
                || r.host.equals(BILLS) && path.equals("/api/replay/getreplayurl");
    }

    /** The answer of this part; null for a request that is not its own. */
    static Response handle(Store store, Request r) {
        String path = r.path.toLowerCase(Locale.ROOT);
        Map<String, Object> launch = store.section("launch");
        if (r.host.equals(ROOMS)) {
            switch (path) {
                case "/api/room/getuserroombyappcode": return userRoom(store, launch, r);
                case "/api/room/getuserroombyroomno":
                case "/api/room/getroom": return room(store, find(launch, "rooms", "RoomNo", r.param("roomNo")));
                default: return null;
            }
        }
        if (r.host.equals(BILLS)) return replay(launch, r.param("code"));
        if (r.host.startsWith("appdloss.")) {
            if (path.startsWith("/replays/") && path.endsWith(".rep")) {
                Map<String, Object> replay = find(launch, "replays", "Code", r.path.substring(9, r.path.length() - 4));
                if (replay == null) return null;
                return FilesHandler.range(r.header("Range"), "application/octet-stream", replayFile(replay));
            }
            if (path.startsWith("/launch/") && path.endsWith(".png")) {
                return Response.bytes("image/png", Store.resource("launch_" + r.path.substring(8)));
            }
        }
        return null;
    }

    /** The room the caller sits in (of the game asked, or of any game); else the game alone; else no data. */
    private static Response userRoom(Store store, Map<String, Object> launch, Request r) {
        Map<String, Object> caller = store.caller(r);
        String appCode = r.param("appCode") == null ? "" : r.param("appCode");
        for (Map<String, Object> room : list(launch, "rooms")) {
            boolean seated = false;
            for (Object player : room.get("Players") instanceof List ? (List<?>) room.get("Players") : new ArrayList<>()) {
                seated |= caller != null && Store.num(player) == Store.num(caller.get("UserID"));
            }
            if (seated && (appCode.isEmpty() || appCode.equals(room.get("AppCode")))) return room(store, room);
        }
        Map<String, Object> game = appCode.isEmpty() ? null : game(store, appCode);
        if (game == null) return Response.json(Json.obj("Successed", true, "StatusCode", 0, "Message", "", "Data", null));
        return Response.json(Json.obj("Successed", true, "StatusCode", 0, "Message", "",
                "Data", Json.obj("UpHall", Json.obj("IsNeedUpdate", false, "Info", ""), "UpApp", upApp(game, Json.obj()))));
    }

    /** A room as the hall's AllRoomInfo; a room it does not hold (closed) has no data. */
    private static Response room(Store store, Map<String, Object> room) {
        Map<String, Object> game = room == null ? null : game(store, Store.str(room.get("AppCode")));
        if (game == null) return Response.json(Json.obj("Successed", true, "StatusCode", 0, "Message", "房间不存在", "Data", null));
        Object players = room.get("Players");
        Map<String, Object> info = Json.obj("RoomNo", room.get("RoomNo"), "RoomType", room.get("RoomType"),
                "Status", room.get("Status"), "CurrNum", players instanceof List ? ((List<?>) players).size() : 0,
                "MaxNum", room.get("MaxNum"), "IsSupportWatch", room.get("IsSupportWatch"), "WatchNum", 0,
                "MaxWatchNum", room.get("MaxWatchNum"), "Source", 1, "GameName", game.get("APPName"));
        return Response.json(Json.obj("Successed", true, "StatusCode", 0, "Message", "", "Data",
                Json.obj("RoomInfo", info, "UpHall", Json.obj("IsNeedUpdate", false, "Info", ""), "UpApp", upApp(game, room))));
    }

    /** UpApp: the game of the catalogue as a JSON text (with the room's screen and loading picture) and the lowest version the room takes. */
    private static Map<String, Object> upApp(Map<String, Object> game, Map<String, Object> room) {
        Map<String, Object> info = new LinkedHashMap<>(game);
        info.remove("ClassicInfo");
        info.remove("OpenRoomInfo");
        info.put("AdaptiveScreen", room.getOrDefault("AdaptiveScreen", 0));
        Object loading = room.get("LoadingImg");
        info.put("LodgingImg", loading == null ? "" : "http://" + FilesHandler.FILES + "/launch/" + loading);
        return Json.obj("Info", Json.write(info), "MinVersion", room.getOrDefault("MinVersion", game.get("VersionNo")));
    }

    /** A replay code: its file's address and its game; an empty address for a code it does not hold. */
    private static Response replay(Map<String, Object> launch, String code) {
        Map<String, Object> replay = find(launch, "replays", "Code", code);
        if (replay == null) return Response.json(Json.obj("Status", true, "Code", 0, "Message", "", "Data", Json.obj("Url", "", "AppCode", "")));
        return Response.json(Json.obj("Status", true, "Code", 0, "Message", "", "Data",
                Json.obj("Url", "http://" + FilesHandler.FILES + "/replays/" + code + ".rep", "AppCode", replay.get("AppCode"))));
    }

    /** A replay file: its title line, then a line a move (the hall takes a file of over 500 bytes only). */
    static byte[] replayFile(Map<String, Object> replay) {
        StringBuilder file = new StringBuilder(Store.str(replay.get("Title"))).append('\n');
        for (long move = 1; move <= Store.num(replay.get("Moves")); move++) {
            file.append("move ").append(move).append(": tile ").append(move % 7).append(',').append(move % 5).append('\n');
        }
        return file.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** The home catalogue's game of an abbreviation; null for none. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> game(Store store, String appCode) {
        Map<String, Object> home = store.section("home");
        for (Object g : (List<Object>) home.get("games")) {
            if (appCode.equals(((Map<String, Object>) g).get("APPCode"))) return (Map<String, Object>) g;
        }
        return null;
    }

    private static Map<String, Object> find(Map<String, Object> launch, String key, String field, String value) {
        for (Map<String, Object> item : list(launch, key)) if (Store.str(item.get(field)).equals(value)) return item;
        return null;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Map<String, Object> launch, String key) {
        Object items = launch.get(key);
        return items instanceof List ? (List<Map<String, Object>>) items : new ArrayList<>();
    }
}
