package standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Part of the stand-in for the maker's servers (ProfileHandler): the user server's profile calls.
 * A user's page (api/friend/GetInfo: seen by another account, it records a visit; its played games
 * are the user's AppShowList), visitors, gifts received and their ranking, head frames (owned ones
 * may be worn; a new user's first one is put on by useHeadFrame), people nearby (each request keeps
 * the caller's position), the star lists (an application of the caller's area and the users its
 * cards are not to show again are kept), basic info, the old screen's api/user/setuserinfo; the
 * profile tab's menus.
 */
final class ProfileUsers {
    static final String USER_HOST = "user.sys.hub.example";
    static final String MENU_HOST = "appconfig.play.example";
    /** The portrait state shown while the picture waits for review (no reviewer here: it stays). */
    static final int PORTRAIT_REVIEWING = 1;
    /** A star application's states as the star screen reads them: waiting for votes, passed. */
    static final int AUTH_PENDING = 1;
    static final int AUTH_PASSED = 2;

    private final ProfileState state;

    ProfileUsers(ProfileState state) {
        this.state = state;
    }

    boolean serves(Request r) {
        String p = r.path.toLowerCase(Locale.ROOT);
        switch (r.host) {
            case USER_HOST:
                return p.startsWith("/api/star/") || p.startsWith("/api/userheadframe/") || p.startsWith("/api/usergift/")
                        || p.equals("/api/friend/getinfo") || p.equals("/api/friend/getvisitlist") || p.equals("/api/user/getinfobyuserid")
                        || p.equals("/api/user/setuserinfo") || p.equals("/api/user/getbasicinfo")
                        || p.equals("/api/peoplenearby/getpeoplenearby");
            case MENU_HOST:
                return p.equals("/api/findmodular/getclientmenuv2");
            default:
                return false;
        }
    }

    Response handle(Request r) {
        String p = r.path.toLowerCase(Locale.ROOT);
        if (r.host.equals(MENU_HOST)) return Response.json(Json.obj("StatusCode", 0, "Message", "", "Data", state.section().get("menus")));
        Map<String, Object> me = state.caller(r);
        switch (p) {
            case "/api/user/getinfobyuserid": return infoById(r);
            case "/api/friend/getinfo": return info(me, r);
            case "/api/friend/getvisitlist": return visitors(r);
            case "/api/usergift/gettopmy": return giftsOfMine(r);
            case "/api/usergift/gettopother": return giftsOfOther(r);
            case "/api/star/gethall": return stars("Data", null);
            case "/api/star/gettop": return Response.json(Json.obj("Successed", true, "Data", starTop()));
            case "/api/star/getrecommend": return stars("Data", me);
            case "/api/star/home": return starHome(me);
            case "/api/star/getauthusermodule": return Response.json(Json.obj("Successed", true, "Data", authModule(me)));
            case "/api/star/authuser":
            case "/api/star/filter":
                if (me == null) return Response.json(Json.obj("Successed", false, "Message", "请先登录"));
                if (p.endsWith("authuser")) state.user(me).put("AuthUser", Json.obj("AuthArea", r.param("area"), "AuthStatus", AUTH_PENDING, "VoteNumber", 0));
                else filter(me, r.json());
                return Response.json(Json.obj("Successed", true, "Message", "提交成功"));
            default:
                break;
        }
        if (me == null) return Response.json(Json.obj("Code", 401, "Successed", false, "StatusCode", 401, "Message", "请先登录"));
        switch (p) {
            case "/api/user/getbasicinfo": return basicInfo(me);
            case "/api/user/setuserinfo": return setUserInfo(me, r.json());
            case "/api/userheadframe/getlist": return headFrames(me);
            case "/api/userheadframe/wearing": return wear(me, Store.num(r.param("HeadFrameId")));
            case "/api/userheadframe/useheadframe": return useFrame(me);
            case "/api/peoplenearby/getpeoplenearby": return nearby(me, r);
            default: return null;
        }
    }

    private Response basicInfo(Map<String, Object> me) {
        return Response.json(Json.obj("Code", 0, "Successed", true, "Data", Json.obj("UserID", ProfileState.id(me),
                "NickName", ProfileState.name(me), "Sex", Store.num(me.get("Sex")), "Birthday", str(me.get("Birthday")),
                "Province", str(me.get("Province")), "City", str(me.get("City")), "District", str(me.get("District")),
                "Mobile", str(me.get("Mobile")))));
    }

    private Response setUserInfo(Map<String, Object> me, Map<String, Object> body) {
        if (body.get("Sex") != null) me.put("Sex", Store.num(body.get("Sex")));
        if (body.get("Birthday") != null) me.put("Birthday", Store.str(body.get("Birthday")));
        String area = Store.str(body.get("Area"));
        if (area != null) {
            me.put("Area", area);
            if (area.matches("\\d{6}")) { // as the account server keeps it
                me.put("Province", area.substring(0, 2));
                me.put("City", area.substring(0, 4));
                me.put("District", area.endsWith("00") ? "" : area);
            }
        }
        Map<String, Object> portrait = ProfileState.asMap(body.get("UserPortrait"));
        List<Object> urls = portrait == null ? null : ProfileState.asList(portrait.get("PortraitList"));
        if (urls != null && !urls.isEmpty() && !String.valueOf(urls.get(0)).equals(ProfileState.portrait(me))) {
            me.put("PortraitUrl", String.valueOf(urls.get(0)));
            me.put("PortraitStatus", PORTRAIT_REVIEWING);
        }
        return Response.json(Json.obj("Successed", true, "Message", "保存成功"));
    }

    // ---- a user's page, visitors, gifts

    private Response infoById(Request r) {
        Map<String, Object> a = state.account(r.param("userID"));
        if (a == null) return Response.json(Json.obj("Successed", false, "Message", "用户不存在", "Data", null));
        return Response.json(Json.obj("Successed", true, "Message", "", "Data", Json.obj("UserID", String.valueOf(ProfileState.id(a)),
                "UserName", ProfileState.name(a), "Portrait", ProfileState.portrait(a))));
    }

    private Response info(Map<String, Object> me, Request r) {
        Map<String, Object> a = state.account(r.param("friendID"));
        if (a == null) return Response.json(Json.obj("Successed", false, "StatusCode", "404", "Message", "用户不存在", "Data", null));
        Map<String, Object> user = state.user(a);
        long id = ProfileState.id(a);
        if (me != null && ProfileState.id(me) != id) visit(user, me);
        List<Object> portraits = new ArrayList<>();
        if (!ProfileState.portrait(a).isEmpty()) {
            portraits.add(Json.obj("PortraitUrl", ProfileState.portrait(a), "PortraitStatus", Store.num(a.get("PortraitStatus"))));
        }
        List<Object> visits = visitList(user, 5);
        Map<String, Object> data = Json.obj("UserID", String.valueOf(id), "UserName", ProfileState.name(a),
                "PortraitUrl", ProfileState.portrait(a), "PortraitStatus", Store.num(a.get("PortraitStatus")),
                "HeadFrameUrl", ProfileState.headFrame(a), "Sex", Store.num(a.get("Sex")), "Age", Store.num(user.get("Age")),
                "Charm", Store.num(user.get("Charm")), "VisitCount", visitCount(user),
                "IsFriend", String.valueOf(me != null && state.friends(ProfileState.id(me), id)),
                "Remark", me == null ? "" : state.remark(ProfileState.id(me), id), "AreaName", str(a.get("AreaName")),
                "LBSAddress", "", "AppShowList", user.getOrDefault("AppShowList", new ArrayList<>()), "VisitInfoList", visits,
                "GiftTop", ranking(a), "UserPortraitClients", portraits);
        if (user.containsKey("Latitude")) {
            data.put("Latitude", user.get("Latitude"));
            data.put("Longitude", user.get("Longitude"));
        }
        return Response.json(Json.obj("Successed", true, "StatusCode", "0", "Message", "", "Data", data));
    }

    /** The visitor comes first; an earlier visit of the same account is replaced, and counts again only on another day. */
    private void visit(Map<String, Object> user, Map<String, Object> visitor) {
        List<Object> visits = ProfileState.list(user, "Visits");
        long vid = ProfileState.id(visitor);
        long now = System.currentTimeMillis() / 1000;
        long count = visitCount(user);
        boolean today = visits.removeIf(v -> Store.num(ProfileState.asMap(v).get("VisitId")) == vid
                && Store.num(ProfileState.asMap(v).get("VisitDate")) / 86400 == now / 86400);
        visits.removeIf(v -> Store.num(ProfileState.asMap(v).get("VisitId")) == vid);
        visits.add(0, Json.obj("VisitId", vid, "VisitDate", now));
        if (!today) user.put("VisitCount", count + 1);
    }

    private static long visitCount(Map<String, Object> user) {
        return user.containsKey("VisitCount") ? Store.num(user.get("VisitCount")) : ProfileState.list(user, "Visits").size();
    }

    private List<Object> visitList(Map<String, Object> user, int top) {
        List<Object> list = new ArrayList<>();
        for (Object o : ProfileState.list(user, "Visits")) {
            Map<String, Object> v = ProfileState.asMap(o);
            Map<String, Object> a = state.account(v.get("VisitId"));
            if (a == null) continue;
            if (top > 0 && list.size() >= top) break;
            list.add(Json.obj("VisitId", String.valueOf(ProfileState.id(a)), "VisitName", ProfileState.name(a),
                    "VisitDate", String.valueOf(Store.num(v.get("VisitDate"))), "PortraitUrl", ProfileState.portrait(a),
                    "HeadFrameUrl", ProfileState.headFrame(a), "Sex", String.valueOf(Store.num(a.get("Sex"))),
                    "Age", String.valueOf(Store.num(state.user(a).get("Age")))));
        }
        return list;
    }

    private Response visitors(Request r) {
        Map<String, Object> a = state.account(r.param("friendid"));
        if (a == null) a = state.account(r.param("userID"));
        if (a == null) return Response.json(Json.obj("Successed", false, "StatusCode", "404", "Data", null));
        int top = (int) Store.num(r.param("top"));
        return Response.json(Json.obj("Successed", true, "StatusCode", "0", "Data", visitList(state.user(a), top)));
    }

    /** Who gave the account how much, most first: its own records and the flowers the friend servers noted ("gifts": From, To, Number). */
    private List<Object> ranking(Map<String, Object> account) {
        Map<Long, Long> given = new LinkedHashMap<>();
        for (Object o : ProfileState.list(state.user(account), "Gifts")) {
            Map<String, Object> g = ProfileState.asMap(o);
            given.merge(Store.num(g.get("UserID")), Store.num(g.get("GiveNumber")), Long::sum);
        }
        Map<String, Object> friends = state.store().section("friends");
        List<Object> noted = friends == null ? null : ProfileState.asList(friends.get("gifts"));
        if (noted != null) {
            for (Object o : noted) {
                Map<String, Object> g = ProfileState.asMap(o);
                if (g != null && Store.num(g.get("To")) == ProfileState.id(account)) {
                    given.merge(Store.num(g.get("From")), Store.num(g.get("Number")), Long::sum);
                }
            }
        }
        List<Map.Entry<Long, Long>> entries = new ArrayList<>(given.entrySet());
        entries.sort((x, y) -> Long.compare(y.getValue(), x.getValue()));
        List<Object> list = new ArrayList<>();
        for (Map.Entry<Long, Long> e : entries) {
            Map<String, Object> giver = state.account(e.getKey());
            if (giver == null) continue;
            list.add(Json.obj("Rank", String.valueOf(list.size() + 1), "UserID", String.valueOf(e.getKey()),
                    "UserName", ProfileState.name(giver), "PortraitUrl", ProfileState.portrait(giver), "GiveNumber", String.valueOf(e.getValue())));
        }
        return list;
    }

    private Response giftsOfMine(Request r) {
        Map<String, Object> a = state.account(r.param("userID"));
        if (a == null) return Response.json(Json.obj("Successed", false, "Message", "用户不存在"));
        return Response.json(Json.obj("Successed", true, "Message", "", "Data", Json.obj(
                "ReceiveNumber", Store.num(state.user(a).get("Charm")), "GiftTop", ranking(a))));
    }

    private Response giftsOfOther(Request r) {
        Map<String, Object> other = state.account(r.param("otherid"));
        if (other == null) return Response.json(Json.obj("Successed", false, "Message", "用户不存在"));
        String me = r.param("userID");
        long number = 0;
        long rank = 0;
        List<Object> list = ranking(other);
        for (Object o : list) {
            Map<String, Object> g = ProfileState.asMap(o);
            if (String.valueOf(g.get("UserID")).equals(me)) {
                number = Store.num(g.get("GiveNumber"));
                rank = Store.num(g.get("Rank"));
            }
        }
        return Response.json(Json.obj("Successed", true, "Message", "", "Data", Json.obj(
                "MyGiveNumber", number, "MyGiveRank", rank, "GiftTop", list)));
    }

    // ---- head frames

    private Response headFrames(Map<String, Object> me) {
        Map<String, Object> user = state.user(me);
        List<Object> owned = ProfileState.list(user, "HeadFrames");
        long wearing = Store.num(user.get("HeadFrame"));
        List<Object> types = new ArrayList<>();
        for (Object t : ProfileState.list(state.section(), "headFrames")) {
            Map<String, Object> type = ProfileState.asMap(t);
            List<Object> frames = new ArrayList<>();
            for (Object f : ProfileState.list(type, "HeadFrameList")) {
                Map<String, Object> frame = new LinkedHashMap<>(ProfileState.asMap(f));
                long id = Store.num(frame.get("Id"));
                frame.put("Status", owns(owned, id) ? 1 : 0);
                frame.put("IsWearing", id == wearing);
                frames.add(frame);
            }
            types.add(Json.obj("TypeName", type.get("TypeName"), "HeadFrameList", frames));
        }
        return Response.json(Json.obj("Code", 0, "Message", "", "Data", Json.obj("HeadFrameTypeList", types)));
    }

    private Response wear(Map<String, Object> me, long id) {
        Map<String, Object> user = state.user(me);
        if (!owns(ProfileState.list(user, "HeadFrames"), id)) return Response.json(Json.obj("Code", 1, "Message", "尚未获得该头像框"));
        user.put("HeadFrame", id);
        me.put("HeadFrameUrl", state.frameUrl(id));
        return Response.json(Json.obj("Code", 0, "Message", "佩戴成功", "Data", true));
    }

    /** A new user (one who never put a frame on) wears the first frame owned, as Wearing puts it on; Data: a frame is worn. */
    private Response useFrame(Map<String, Object> me) {
        Map<String, Object> user = state.user(me);
        List<Object> owned = ProfileState.list(user, "HeadFrames");
        if (Store.num(user.get("HeadFrame")) == 0 && !owned.isEmpty()) wear(me, Store.num(owned.get(0)));
        return Response.json(Json.obj("Successed", true, "Data", Store.num(user.get("HeadFrame")) != 0));
    }

    private static boolean owns(List<Object> owned, long id) {
        for (Object o : owned) if (Store.num(o) == id) return true;
        return false;
    }

    // ---- people nearby

    private Response nearby(Map<String, Object> me, Request r) {
        Map<String, Object> body = r.json();
        double lat = ProfileState.dbl(body.get("Latitude"));
        double lon = ProfileState.dbl(body.get("Longitude"));
        Map<String, Object> mine = state.user(me);
        mine.put("Latitude", lat);
        mine.put("Longitude", lon);
        mine.put("LocatedAt", System.currentTimeMillis() / 1000);
        String sex = Store.str(body.get("Sex"));
        int size = Math.max(1, (int) Store.num(body.get("PageSize")));
        int page = Math.max(1, (int) Store.num(body.get("PageIndex")));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> a : state.store().accounts) {
            Map<String, Object> user = state.user(a);
            if (a == me || !user.containsKey("Latitude")) continue;
            if (sex != null && Store.num(a.get("Sex")) != Store.num(sex)) continue;
            double km = distance(lat, lon, ProfileState.dbl(user.get("Latitude")), ProfileState.dbl(user.get("Longitude")));
            found.add(Json.obj("UserId", String.valueOf(ProfileState.id(a)), "UserName", ProfileState.name(a),
                    "Sex", String.valueOf(Store.num(a.get("Sex"))), "Age", String.valueOf(Store.num(user.get("Age"))),
                    "Distance", km < 1 ? Math.round(km * 1000) + "m" : String.format(Locale.ROOT, "%.1fkm", km), "State", a.get("AccessToken") == null ? 0 : 1, "OnAppName", "",
                    "UpdateTimestamp", Store.num(user.get("LocatedAt")), "PortraitUrl", ProfileState.portrait(a),
                    "HeadFrameUrl", ProfileState.headFrame(a), "km", km));
        }
        found.sort((x, y) -> Double.compare(ProfileState.dbl(x.get("km")), ProfileState.dbl(y.get("km"))));
        List<Object> rows = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            found.get(i).remove("km");
            rows.add(found.get(i));
        }
        return Response.json(Json.obj("StatusCode", 0, "Successed", true, "Message", "", "Data",
                Json.obj("RecordCount", found.size(), "UserPoiStateInfoList", rows)));
    }

    private static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    // ---- stars: the accounts by charm

    private List<Map<String, Object>> byCharm() {
        List<Map<String, Object>> list = new ArrayList<>(state.store().accounts);
        Collections.sort(list, (x, y) -> Long.compare(Store.num(state.user(y).get("Charm")), Store.num(state.user(x).get("Charm"))));
        return list;
    }

    private Map<String, Object> star(Map<String, Object> a) {
        Map<String, Object> user = state.user(a);
        Map<String, Object> s = Json.obj("UserID", ProfileState.id(a), "UserName", ProfileState.name(a), "PortraitUrl", ProfileState.portrait(a),
                "Age", Store.num(user.get("Age")), "Sex", Store.num(a.get("Sex")), "Charm", Store.num(user.get("Charm")),
                "PortraitCount", ProfileState.portrait(a).isEmpty() ? 0 : 1, "Date", "");
        if (user.containsKey("Latitude")) {
            s.put("Latitude", user.get("Latitude"));
            s.put("Longitude", user.get("Longitude"));
        }
        return s;
    }

    /** The users that the caller's cards are not to show again (api/Star/Filter: Type, FilterUserId), kept with the caller's records. */
    private void filter(Map<String, Object> me, Map<String, Object> body) {
        List<Object> kept = ProfileState.list(state.user(me), "StarFilters");
        List<Object> given = ProfileState.asList(body.get("Filter"));
        for (Object o : given == null ? new ArrayList<>() : given) {
            Map<String, Object> f = ProfileState.asMap(o);
            if (f != null) kept.add(Json.obj("Type", Store.num(f.get("Type")), "FilterUserId", Store.num(f.get("FilterUserId"))));
        }
    }

    private boolean filtered(Map<String, Object> me, Map<String, Object> a) {
        if (me == null) return false;
        for (Object o : ProfileState.list(state.user(me), "StarFilters")) {
            if (Store.num(ProfileState.asMap(o).get("FilterUserId")) == ProfileState.id(a)) return true;
        }
        return false;
    }

    private Response stars(String key, Map<String, Object> me) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> a : byCharm()) if (Store.num(state.user(a).get("Charm")) > 0 && !filtered(me, a)) list.add(star(a));
        return Response.json(Json.obj("Successed", true, "Message", "", key, list));
    }

    private List<Object> starTop() {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> a : byCharm()) {
            Map<String, Object> user = state.user(a);
            if (Store.num(user.get("Charm")) <= 0) continue;
            list.add(Json.obj("UserID", ProfileState.id(a), "UserName", ProfileState.name(a), "PortraitUrl", ProfileState.portrait(a),
                    "Rank", list.size() + 1, "AddCharm", Store.num(user.get("Charm")), "Sex", Store.num(a.get("Sex")),
                    "Age", Store.num(user.get("Age")), "Area", str(a.get("AreaName")), "week", 0));
        }
        return list;
    }

    private Map<String, Object> authModule(Map<String, Object> me) {
        Map<String, Object> user = me == null ? new LinkedHashMap<>() : star(me);
        user.put("Portrait", me == null ? "" : ProfileState.portrait(me));
        user.put("PortraitStatus", me == null ? 0 : Store.num(me.get("PortraitStatus")));
        Map<String, Object> auth = me == null ? null : ProfileState.asMap(state.user(me).get("AuthUser"));
        if (auth != null) {
            auth = new LinkedHashMap<>(auth);
            auth.put("UserID", ProfileState.id(me));
        }
        long passed = 0;
        for (Map<String, Object> a : state.store().accounts) {
            Map<String, Object> other = ProfileState.asMap(state.user(a).get("AuthUser"));
            if (other != null && Store.num(other.get("AuthStatus")) == AUTH_PASSED) passed++;
        }
        return Json.obj("AuthPassNumber", passed, "User", user, "AuthUser", auth);
    }

    private Response starHome(Map<String, Object> me) {
        List<Object> recommend = new ArrayList<>();
        for (Map<String, Object> a : byCharm()) if (a != me && !filtered(me, a)) recommend.add(star(a));
        return Response.json(Json.obj("Successed", true, "Data", Json.obj("StarRecommend", recommend, "StarTop", starTop(),
                "AuthUserModule", authModule(me))));
    }

    private static String str(Object value) {
        return value == null ? "" : value.toString();
    }
}
