package standin;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the stand-in for the maker's servers: the file and update servers. It keeps, under the
 * data file's "files" key, the games whose packages it holds (each with its versions, the last the
 * newest) and the hall's newest version, and answers:
 * <ul>
 * <li>package files on appdloss.files.example (and its CDN twin), with Range: /games/PKG.zip (or
 * .apk for an APK game) the newest version, /games/PKG/VERSION.zip a given one, /games/PKG/FROM-TO.zip
 * a runtime game's incremental package, /app/PKG-VERSION.apk the hall's own APK;</li>
 * <li>a game's update check (api/Version/CheckUpdate: Download, UpdateWay, VersionNo, Md5): the
 * incremental package (UpdateWay 5) from an installed version it holds, else the full one
 * (3 for a runtime zip, 2 for an APK); nothing (UpdateWay 0) when the caller has the newest;</li>
 * <li>the hall's update check (api/version/Checkupdate, gamecode tcyapp): the newest hall version
 * with its download address when the caller's version is older; State 0 otherwise, and for a
 * version it can't read;</li>
 * <li>what a running game's screen asks: its recently played games (api/splitscreen/recentlyplaygames):
 * none, the stand-in keeps no record of plays; its ad configuration and adverts (api/Ad/GetConfigs,
 * api/Advert/CommonAdvert): no ad network and no advert;</li>
 * <li>the hot-patch server (api/patch/get, reportDownload, reportPatchResult): no patch (Status
 * false), reports taken (Status true).</li>
 * </ul>
 */
final class FilesHandler implements Handler {
    static final String FILES = "appdloss.files.example";
    private static final Pattern VERSIONED = Pattern.compile("/games/([^/]+)/([^/]+)\\.(zip|apk)");
    private static final Pattern NEWEST = Pattern.compile("/games/([^/]+)\\.(zip|apk)");
    private static final Pattern HALL = Pattern.compile("/app/([^/]+)-([^/-]+)\\.apk");

    private final Servers servers;

    FilesHandler(Servers servers) {
        this.servers = servers;
    }

    @Override
    public boolean serves(Request r) {
        if (FilesLaunch.serves(r)) return true;
        switch (r.host) {
            case FILES:
            case "appdloss.filecdn.example":
                return true;
            case "appupdate.gamehub.example":
            case "appupdate.play.example":
                return r.pathIs("/api/Version/CheckUpdate");
            case "rmsyssvc.hub.example":
            case "rmsyssvc.hallsvc.example":
                return r.pathIs("/api/version/Checkupdate");
            case "games.example":
                return r.pathIs("/api/splitscreen/recentlyplaygames");
            case "config.example":
                return r.pathIs("/api/Ad/GetConfigs");
            case "adsvc.example":
                return r.pathIs("/api/Advert/CommonAdvert");
            case "tinkersvc.play-net.example":
                return r.path.toLowerCase(Locale.ROOT).startsWith("/api/patch/");
            default:
                return false;
        }
    }

    @Override
    public Response handle(Request r) {
        Response launch = FilesLaunch.handle(servers.store, r); if (launch != null) return launch;
        if (r.host.startsWith("appdloss.")) return file(r);
        if (r.host.startsWith("appupdate.")) return gameUpdate(r);
        if (r.host.startsWith("rmsyssvc.")) return hallUpdate(r);
        if (r.host.equals("games.example") || r.host.equals("adsvc.example")) {
            return Response.json(Json.obj("StatusCode", 0, "Data", Json.list()));
        }
        if (r.host.equals("config.example")) return Response.json(Json.obj("Code", 0, "Data", Json.obj("AdType", 0, "Infos", Json.list())));
        // the hot-patch server: get answers no patch (Status false, no Data); the reports are taken
        return Response.json(Json.obj("Status", !r.path.toLowerCase(Locale.ROOT).endsWith("/get")));
    }

    /** A package file, whole or the asked range of it. */
    private Response file(Request r) {
        byte[] data = null;
        Matcher m;
        if ((m = VERSIONED.matcher(r.path)).matches()) {
            Map<String, Object> game = game(m.group(1));
            String[] fromTo = m.group(2).split("-");
            if (game != null && fromTo.length == 2 && Store.num(game.get("APPType")) == 2) {
                Map<String, Object> from = FilesPackages.version(game, fromTo[0]), to = FilesPackages.version(game, fromTo[1]);
                if (from != null && to != null) data = FilesPackages.increment(game, to);
            } else if (game != null && FilesPackages.version(game, fromTo[0]) != null) {
                data = FilesPackages.game(game, FilesPackages.version(game, fromTo[0]));
            }
        } else if ((m = NEWEST.matcher(r.path)).matches()) {
            Map<String, Object> game = game(m.group(1));
            if (game != null) data = FilesPackages.game(game, FilesPackages.latest(game));
        } else if ((m = HALL.matcher(r.path)).matches()) {
            Map<String, Object> hall = hall();
            if (m.group(1).equals(hall.get("PackageName")) && m.group(2).equals(hall.get("Version"))) {
                data = FilesPackages.apk(m.group(1), m.group(2));
            }
        }
        if (data == null) return null;
        String type = r.path.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/zip";
        return range(r.header("Range"), type, data);
    }

    /** Range "bytes=FROM-" or "bytes=FROM-TO": 206 with that slice, 416 past the end; else 200 whole. */
    static Response range(String range, String type, byte[] data) {
        Matcher m = range == null ? null : Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(range.trim());
        if (m == null || !m.matches()) return Response.bytes(type, data).header("Accept-Ranges", "bytes");
        long from = Long.parseLong(m.group(1));
        long to = m.group(2).isEmpty() ? data.length - 1 : Math.min(Long.parseLong(m.group(2)), data.length - 1);
        if (from >= data.length || from > to) {
            return new Response(416, "text/plain", new byte[0]).header("Content-Range", "bytes */" + data.length);
        }
        byte[] slice = java.util.Arrays.copyOfRange(data, (int) from, (int) to + 1);
        return new Response(206, type, slice).header("Accept-Ranges", "bytes")
                .header("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
    }

    /** A game's update check: gamecode (its APPCode) and the version the caller has. */
    private Response gameUpdate(Request r) {
        Map<String, Object> game = null;
        for (Map<String, Object> g : games()) {
            if (Store.str(g.get("APPCode")).equalsIgnoreCase(String.valueOf(r.param("gamecode")))) game = g;
        }
        String have = r.param("version") == null ? "" : r.param("version");
        if (game == null) return Response.json(Json.obj("Download", "", "UpdateWay", 0, "VersionNo", ""));
        Map<String, Object> latest = FilesPackages.latest(game);
        String newest = Store.str(latest.get("VersionNo"));
        if (FilesPackages.compare(have, newest) >= 0) {
            return Response.json(Json.obj("Download", "", "UpdateWay", 0, "VersionNo", newest));
        }
        String pkg = Store.str(game.get("PackageName"));
        boolean runtime = Store.num(game.get("APPType")) == 2;
        if (runtime && FilesPackages.version(game, have) != null) {
            return Response.json(Json.obj("Download", "http://" + FILES + "/games/" + pkg + "/" + have + "-" + newest + ".zip",
                    "UpdateWay", 5, "VersionNo", newest, "Md5", FilesPackages.md5(FilesPackages.increment(game, latest))));
        }
        return Response.json(Json.obj("Download", "http://" + FILES + "/games/" + pkg + "/" + newest + (runtime ? ".zip" : ".apk"),
                "UpdateWay", runtime ? 3 : 2, "VersionNo", newest, "Md5", FilesPackages.md5(FilesPackages.game(game, latest))));
    }

    /** The hall's update check: the newest hall version, offered to a caller with an older one. */
    private Response hallUpdate(Request r) {
        Map<String, Object> hall = hall();
        String have = r.param("version");
        String newest = Store.str(hall.get("Version"));
        if (have == null || !have.matches("\\d+(\\.\\d+)*") || FilesPackages.compare(have, newest) >= 0) {
            return Response.json(Json.obj("State", 0, "Version", newest));
        }
        Map<String, Object> answer = new java.util.LinkedHashMap<>(hall);
        answer.remove("PackageName");
        answer.put("downloadUrl", "http://" + FILES + "/app/" + hall.get("PackageName") + "-" + newest + ".apk");
        return Response.json(answer);
    }

    private Map<String, Object> game(String packageName) {
        for (Map<String, Object> g : games()) if (packageName.equals(g.get("PackageName"))) return g;
        return null;
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> games() {
        Map<String, Object> files = servers.store.section("files");
        return (List<Map<String, Object>>) (List<?>) files.get("games");
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> hall() {
        Map<String, Object> files = servers.store.section("files");
        return (Map<String, Object>) files.get("hall");
    }
}
