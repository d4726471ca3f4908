package standin;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the maker's servers, home and game servers: the answers computed from
 * the "home" section of the data file (the catalogue), in the shapes the program's parsers read.
 * Image and page names in the data file are relative to its "images" and "pages" addresses.
 */
final class HomeCatalogue {
    private final Store store;

    HomeCatalogue(Store store) {
        this.store = store;
    }

    Map<String, Object> section() {
        return store.section("home");
    }

    @SuppressWarnings("unchecked")
    Map<String, Object> map(Object value) {
        return value instanceof Map ? (Map<String, Object>) value : new LinkedHashMap<>();
    }

    @SuppressWarnings("unchecked")
    List<Object> list(Object value) {
        return value instanceof List ? (List<Object>) value : new ArrayList<>();
    }

    /** An image of the data file as an address: names without a scheme are under "images". */
    String image(Object name) {
        String s = name == null ? "" : name.toString();
        return s.isEmpty() || s.contains("://") ? s : section().get("images") + s;
    }

    /** A page of the data file as an address: names without a scheme are under "pages". */
    String page(Object name) {
        String s = name == null ? "" : name.toString();
        return s.isEmpty() || s.contains("://") ? s : section().get("pages") + s;
    }

    List<Map<String, Object>> games() {
        List<Map<String, Object>> games = new ArrayList<>();
        for (Object g : list(section().get("games"))) games.add(map(g));
        return games;
    }

    /** The game of a package name, else of an abbreviation (APPCode), else of an id; null for none. */
    Map<String, Object> game(String packageName, String code) {
        for (Map<String, Object> g : games()) {
            if (packageName != null && !packageName.isEmpty() && packageName.equals(g.get("PackageName"))) return g;
            if (code != null && !code.isEmpty() && (code.equals(g.get("APPCode")) || code.equals(g.get("ID")))) return g;
        }
        return null;
    }

    /** A game as the library sends it (AppBean.getAppBean): images and pages as addresses. */
    Map<String, Object> wire(Map<String, Object> game) {
        Map<String, Object> out = new LinkedHashMap<>(game);
        Map<String, Object> classic = new LinkedHashMap<>(map(game.get("ClassicInfo")));
        classic.put("IconList", image(classic.get("IconList")));
        List<String> shots = new ArrayList<>();
        for (String s : String.valueOf(classic.getOrDefault("ImgList", "")).split(",")) if (!s.isEmpty()) shots.add(image(s));
        classic.put("ImgList", String.join(",", shots));
        out.put("ClassicInfo", classic);
        if (game.containsKey("OpenRoomInfo")) {
            Map<String, Object> room = new LinkedHashMap<>(map(game.get("OpenRoomInfo")));
            room.put("IconList", image(room.get("IconList")));
            out.put("OpenRoomInfo", room);
        }
        if (game.containsKey("H5GameUrl")) out.put("H5GameUrl", page(game.get("H5GameUrl")));
        if (game.containsKey("H5AppDetialPageUrl")) out.put("H5AppDetialPageUrl", page(game.get("H5AppDetialPageUrl")));
        return out;
    }

    /** The catalogue's version: changes with the games (GetGameLibrary's UpDate). */
    String updateTime() {
        return "standin-" + Integer.toHexString(Json.write(section().get("games")).hashCode());
    }

    /** GetGameLibrary: every game, the tags, no black list. */
    Map<String, Object> library(Map<String, Object> body) {
        List<Object> data = new ArrayList<>();
        for (Map<String, Object> g : games()) data.add(wire(g));
        return Json.obj("UpDate", updateTime(), "Data", data, "DelList", Json.list(),
                "ClassicTcyTagList", Json.write(section().get("tags")), "OpenRoomTcyTagList", "[]",
                "AppStartNumList", "[]", "AppSwitchList", "[]");
    }

    /** The home's tabs (GetClientMenu): the menu with icons and pages as addresses. */
    List<Object> homeMenu() {
        List<Object> out = new ArrayList<>();
        for (Object m : list(section().get("homeMenu"))) {
            Map<String, Object> item = new LinkedHashMap<>(map(m));
            if (item.containsKey("URL")) item.put("URL", page(item.get("URL")));
            if (item.containsKey("Icon")) item.put("Icon", image(item.get("Icon")));
            if (item.containsKey("PickOnIcon")) item.put("PickOnIcon", image(item.get("PickOnIcon")));
            out.add(item);
        }
        return out;
    }

    /** The bottom navigation (GetMenuNavigationInfo's HomeBottomPosition). */
    List<Object> navigation() {
        List<Object> out = new ArrayList<>();
        for (Object n : list(section().get("navigation"))) {
            Map<String, Object> item = new LinkedHashMap<>(map(n));
            if (item.containsKey("MenuUrl")) item.put("MenuUrl", page(item.get("MenuUrl")));
            List<Object> icons = new ArrayList<>();
            for (Object i : list(item.get("IconList"))) {
                Map<String, Object> icon = new LinkedHashMap<>(map(i));
                icon.put("Icon", image(icon.get("Icon")));
                icons.add(icon);
            }
            item.put("IconList", icons);
            out.add(item);
        }
        return out;
    }

    private List<Object> banners(Object banners) {
        List<Object> out = new ArrayList<>();
        for (Object b : list(banners)) {
            Map<String, Object> banner = new LinkedHashMap<>(map(b));
            banner.put("ImgUrl", image(banner.get("ImgUrl")));
            if (banner.containsKey("URL")) banner.put("URL", page(banner.get("URL")));
            out.add(banner);
        }
        return out;
    }

    Map<String, Object> share() {
        Map<String, Object> share = new LinkedHashMap<>(map(section().get("share")));
        share.put("Url", page(share.get("Url")));
        share.put("ImgUrl", image(share.get("ImgUrl")));
        share.put("BigImgUrl", image(share.get("BigImgUrl")));
        return share;
    }

    /** Groups of package names as the recommend lists send them: each game's package name and type. */
    List<Object> recommendGroups(Object packageGroups) {
        List<Object> groups = new ArrayList<>();
        for (Object group : list(packageGroups)) {
            List<Object> apps = new ArrayList<>();
            for (Object pkg : list(group)) {
                Map<String, Object> g = game(String.valueOf(pkg), null);
                if (g != null) apps.add(Json.obj("PackageName", g.get("PackageName"), "APPType", g.get("APPType")));
            }
            groups.add(apps);
        }
        return groups;
    }

    /** The first screen: the recommend groups, banners (as JSON texts) and the share. */
    Map<String, Object> firstScreen() {
        List<Object> groups = recommendGroups(section().get("recommend"));
        return Json.obj("RecommendAppList", Json.obj("RecommendAppList", groups, "RuleNumberShow", Json.list("0")),
                "FirstBanner", Json.write(banners(section().get("banners"))),
                "SecondBanner", Json.write(banners(section().get("secondBanners"))), "AreaPromoteBanner", "",
                "Share", Json.write(share()));
    }

    /** CommonAdvert: for each asked position, its adverts as one group, each shown from a day ago for a year. */
    Map<String, Object> adverts(Map<String, Object> body) {
        Map<String, Object> adverts = map(section().get("adverts"));
        long now = System.currentTimeMillis();
        List<Object> data = new ArrayList<>();
        for (Object p : list(body.get("AdvertPositionTypeList"))) {
            String position = String.valueOf(map(p).get("AdvertPositionTypeId"));
            if (!adverts.containsKey(position)) continue;
            List<Object> items = new ArrayList<>();
            for (Object a : banners(adverts.get(position))) {
                Map<String, Object> advert = map(a);
                advert.put("AdvertPositionType", position);
                advert.put("TimeIntervalList", Json.list(Json.obj("StartTime", now - 86_400_000L, "EndTime", now + 365 * 86_400_000L)));
                items.add(advert);
            }
            data.add(Json.obj("AdvertPositionType", position, "AdvertList", Json.list(Json.obj("AdvertList", items))));
        }
        return Json.obj("StatusCode", 0, "Message", "", "Data", data);
    }

    /** The installed games a device uploaded (SetMyAppV2), kept by IMEI. */
    synchronized void keepMyApps(Map<String, Object> body) {
        List<Object> kept = list(section().get("myApps"));
        kept.removeIf(o -> String.valueOf(map(o).get("IMEI")).equals(String.valueOf(body.get("IMEI"))));
        kept.add(Json.obj("IMEI", body.get("IMEI"), "Apps", body.get("Apps"), "DownloadApps", body.get("DownloadApps")));
        section().put("myApps", kept);
    }

    /** The first recommendation screen: its tabs and the provinces to pick from. */
    Map<String, Object> firstRecommend() {
        return Json.obj("TabList", section().get("firstRecommend"), "ProvinceList", section().get("provinces"));
    }

    /** A page of a list: page counts from 1; a size of 0 or less means all. */
    private static List<Object> page(List<Object> all, int page, int size) {
        if (size <= 0) return all;
        int from = Math.max(0, (Math.max(page, 1) - 1) * size);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /**
     * The comments kept under "type/subject": type 1 a game's comment area (its news area), type 2
     * a news item, type 3 the replies to a comment (subject: its id).
     */
    private List<Object> commentsOf(String type, String subject) {
        Map<String, Object> all = map(section().get("comments"));
        String key = type + "/" + subject;
        List<Object> comments = list(all.get(key));
        if (!all.containsKey(key)) all.put(key, comments);
        return comments;
    }

    /** A page of a subject's comments, newest first, and their count. */
    synchronized Map<String, Object> comments(String type, String subject, int page, int size) {
        List<Object> comments = commentsOf(type, subject);
        List<Object> out = new ArrayList<>();
        for (Object c : page(comments, page, size)) {
            Map<String, Object> comment = new LinkedHashMap<>(map(c));
            // the replies to a comment are the comments of type 3 on its id
            if (!"3".equals(type)) comment.put("ListReply", commentsOf("3", String.valueOf(comment.get("Id"))));
            out.add(comment);
        }
        return Json.obj("Count", comments.size(), "Data", out);
    }

    /**
     * The caller's area: the province that the request carries (the hall's Province header), else
     * the province that its account reported, named by "areaNames"; "" where neither is known.
     */
    String area(Request request, Map<String, Object> caller) {
        String province = request.header("Province");
        if (province != null && !province.isEmpty()) return URLDecoder.decode(province, StandardCharsets.UTF_8);
        Object name = caller == null ? null : map(section().get("areaNames")).get(Store.str(caller.get("Province")));
        return name == null ? "" : name.toString();
    }

    /** The id after the highest of the comments kept. */
    private String nextCommentId() {
        long last = 0;
        for (Object comments : map(section().get("comments")).values()) {
            for (Object c : list(comments)) last = Math.max(last, Store.num(map(c).get("Id")));
        }
        return String.valueOf(last + 1);
    }

    /** A posted comment: from the signed-in caller (else the user id it names), kept first in its subject's list. */
    synchronized Map<String, Object> postComment(Request request, Map<String, Object> caller) {
        String content = request.param("content");
        if (content == null || content.trim().isEmpty()) return Json.obj("Status", 0, "Area", "", "Time", 0, "ID", "");
        long userId = caller != null ? Store.num(caller.get("UserID")) : Store.num(request.param("userID"));
        String name = caller != null ? Store.str(caller.get("NickName")) : request.param("userName");
        long time = System.currentTimeMillis();
        String id = nextCommentId();
        String area = area(request, caller);
        commentsOf(request.param("type"), request.param("subjectID")).add(0, Json.obj("Id", id, "UserId", userId,
                "UserName", name, "HeadImg", request.param("headImg") == null ? "" : request.param("headImg"),
                "Content", content, "Area", area, "Time", time, "ListReply", Json.list()));
        return Json.obj("Status", 1, "Area", area, "Time", time, "ID", id);
    }

    List<Object> news(int areaId) {
        List<Object> out = new ArrayList<>();
        for (Object n : list(section().get("news"))) {
            Map<String, Object> item = new LinkedHashMap<>(map(n));
            if (areaId != 0 && Store.num(item.get("AreaId")) != areaId) continue;
            item.put("Url", page(item.get("Url")));
            item.put("PictureUrl", image(item.get("PictureUrl")));
            out.add(item);
        }
        return out;
    }

    Map<String, Object> newsItem(int id) {
        for (Object n : news(0)) if (Store.num(map(n).get("Id")) == id) return map(n);
        return null;
    }

    /** GetAppAreaNewsList: a page of an area's news, as a plain array. */
    List<Object> newsList(int areaId, int page, int size) {
        return page(news(areaId), page, size);
    }

    /** getgameinfo: the game's detail and what its page shows beside it. */
    Map<String, Object> detail(Map<String, Object> body) {
        Map<String, Object> game = game(Store.str(body.get("gamePackageName")), Store.str(body.get("gameAbbreviation")));
        if (game == null) game = game(null, Store.str(body.get("appId")));
        if (game == null) return Json.obj("Successed", false, "Message", "没有这个游戏", "Data", null);
        String id = String.valueOf(game.get("ID"));
        long area = Store.num(map(section().get("newsAreas")).get(id));
        List<Object> fellows = new ArrayList<>();
        for (Map<String, Object> g : games()) {
            if (g != game) fellows.add(Json.obj("PackageName", g.get("PackageName"), "APPType", g.get("APPType")));
        }
        List<Object> gifts = new ArrayList<>();
        for (Object g : list(map(section().get("gifts")).get(id))) {
            Map<String, Object> gift = new LinkedHashMap<>(map(g));
            gift.put("DetailsUrl", page(gift.get("DetailsUrl")));
            gifts.add(gift);
        }
        Map<String, Object> comments = comments("1", String.valueOf(area), 1, 3);
        Map<String, Object> other = Json.obj(
                "AppNewsArea", Json.obj("Id", area),
                "AppNotice", Json.list(),
                "PlListData", Json.obj("Data", Json.write(comments.get("Data")), "Count", comments.get("Count")),
                "Share", Json.write(share()),
                "FellowPlay", fellows,
                "AppNewsList", area == 0 ? Json.list() : news((int) area),
                "GiftPackageListData", Json.obj("GiftPackageList", gifts, "GiftPackageListUrl", gifts.isEmpty() ? "" : page("gifts.html")));
        return Json.obj("Successed", true, "Message", "", "Data", Json.obj("AppDetail", wire(game), "AppOther", other));
    }

    /** special/getinfo: a special topic and its games. */
    Map<String, Object> special(int id) {
        for (Object s : list(section().get("specials"))) {
            Map<String, Object> special = new LinkedHashMap<>(map(s));
            if (Store.num(special.get("Id")) != id) continue;
            special.put("ImgUrl", image(special.get("ImgUrl")));
            return Json.obj("Successed", true, "Message", "", "Data", special);
        }
        return Json.obj("Successed", false, "Message", "专题不存在", "Data", null);
    }

    /** The download chart: the games by start count, a page of their abbreviations. */
    Map<String, Object> downloadTop(int page, int size) {
        List<Map<String, Object>> games = games();
        games.sort((a, b) -> Long.compare(Store.num(b.get("StartNum")), Store.num(a.get("StartNum"))));
        List<Object> codes = new ArrayList<>();
        for (Map<String, Object> g : games) codes.add(Json.obj("APPCode", g.get("APPCode")));
        return Json.obj("Status", true, "Message", "", "Count", codes.size(), "Data", page(codes, page, size));
    }

    /** The hot search keywords of a game mode ("1" classic, "2" open room), most clicked first. */
    List<Object> hotKeywords(String gamePlay) {
        List<Object> words = new ArrayList<>(list(map(section().get("hotKeywords")).get(gamePlay == null ? "1" : gamePlay)));
        words.sort((a, b) -> Long.compare(Store.num(map(b).get("ClickNum")), Store.num(map(a).get("ClickNum"))));
        return words;
    }

    /** Searched keywords a device reported (UploadSearchKeywords): their clicks added to the mode's hot keywords. */
    synchronized void keepSearchKeywords(Map<String, Object> body) {
        Map<String, Object> all = map(section().get("hotKeywords"));
        String gamePlay = String.valueOf(body.get("GamePlay"));
        List<Object> kept = list(all.get(gamePlay));
        all.put(gamePlay, kept);
        for (Object k : list(body.get("Keywords"))) {
            String title = Store.str(map(k).get("Title"));
            Map<String, Object> found = null;
            for (Object o : kept) if (String.valueOf(map(o).get("Title")).equals(title)) found = map(o);
            if (found == null) kept.add(found = Json.obj("Title", title, "ClickNum", 0L));
            found.put("ClickNum", Store.num(found.get("ClickNum")) + Store.num(map(k).get("ClickNum")));
        }
    }
}
