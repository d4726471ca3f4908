package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Part of the stand-in for the maker's servers: the friend and chat servers. The friend server
 * (the tcysdk actions: friend list, invitations, search, answering an invitation, remark, delete,
 * portrait; the chat library's messages: send, receive), the friend calls of the user server
 * (asking to be friends with flowers, taking the flowers of an accepted invitation, giving
 * flowers, recommended friends), the service desk (questions, guest key, leaving a message) and the
 * chat's files on the file server (FriendsFiles). State: the "friends" part of data.json, changed
 * in place.
 */
final class FriendsHandler implements Handler {
    static final String FRIEND_HOST = "friendapi.play-net.example";
    static final String USER_HOST = "user.sys.hub.example";
    static final String SERVICE_HOST = "kfsvc.play-net.example";
    static final String SERVICE_PAGE_HOST = "newservice.play.example";
    /** Refused: the caller is not signed in (friend server). */
    static final int NOT_SIGNED_IN = 2010001;
    static final int NO_INVITATION = 2010103;
    static final int ALREADY_FRIENDS = 2010109;
    static final int NOT_FRIENDS = 2010110;
    static final String NOT_FRIENDS_TEXT = "你与他已经不是好友关系了，需要重新验证通过后才能互发消息。";
    /** The flowers' goods type. */
    static final int FLOWER = 1;

    private final Servers servers;
    private final FriendsFiles files;
    private final FriendsService service;

    FriendsHandler(Servers servers) {
        this.servers = servers;
        this.files = new FriendsFiles();
        this.service = new FriendsService(servers, this);
        long now = System.currentTimeMillis();
        for (Map<String, Object> m : messages()) {
            m.putIfAbsent("MsgId", UUID.randomUUID().toString());
            if (Store.num(m.get("MsgTime")) == 0) m.put("MsgTime", now);
        }
    }

    @Override
    public boolean serves(Request request) {
        switch (request.host) {
            case FRIEND_HOST:
                return request.path.startsWith("/api/friend/") || request.path.startsWith("/api/message/")
                        || request.pathIs("/api/portrait/GetPortraitInfo");
            case USER_HOST:
                return request.pathIs("/api/friend/AddUser") || request.pathIs("/api/friend/AddUserFinish")
                        || request.pathIs("/api/PeopleNearby/FriendRecommend")
                        || request.pathIs("/api/UserGoods/GiveGoods") && String.valueOf(FLOWER).equals(request.param("goodsType"));
            default:
                return files.serves(request) || service.serves(request);
        }
    }

    @Override
    public Response handle(Request request) {
        synchronized (servers.store) {
            if (files.serves(request)) return files.handle(request);
            if (service.serves(request)) return service.handle(request);
            if (request.host.equals(USER_HOST)) return user(request);
            return friend(request);
        }
    }

    // ---- the friend server: JSON POST with the user's Authorization; {"StatusCode": 0, "Message", "Data"}

    private Response friend(Request request) {
        if (request.pathIs("/api/message/send")) return send(request.json());
        Map<String, Object> me = signedIn(request);
        if (me == null) return status(NOT_SIGNED_IN, "请先登录", null);
        long my = id(me);
        Map<String, Object> body = request.json();
        long other = Store.num(body.get("FriendId"));
        String path = request.path.toLowerCase(Locale.ROOT);
        switch (path) {
            case "/api/friend/getfriendlist": {
                List<Object> list = new ArrayList<>();
                for (long friend : friendsOf(my)) list.add(friendData(my, friend));
                return status(0, "", list);
            }
            case "/api/friend/getinvitelist": {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> r : requests()) {
                    if (Store.num(r.get("To")) == my) list.add(0, inviteData(r));
                }
                return status(0, "", list);
            }
            case "/api/friend/searchuser":
                return search(my, Store.str(body.get("Keyword")));
            case "/api/friend/excuteaddfriend":
                return answer(my, other, Store.str(body.get("Result")));
            case "/api/friend/deletefriend":
                if (!areFriends(my, other)) return status(NOT_FRIENDS, "你们不是好友", null);
                friendships().removeIf(p -> pairOf(p, my, other));
                remarksOf(my).remove(String.valueOf(other));
                remarksOf(other).remove(String.valueOf(my));
                return status(0, "删除好友成功", null);
            case "/api/friend/modifyremark":
                if (!areFriends(my, other)) return status(NOT_FRIENDS, "你们不是好友", null);
                remarksOf(my).put(String.valueOf(other), Store.str(body.get("Remark")));
                return status(0, "修改备注成功", null);
            case "/api/portrait/getportraitinfo": {
                Map<String, Object> user = servers.store.account(Store.num(body.get("UserId")));
                if (user == null) return status(2010002, "用户不存在", null);
                return status(0, "", Json.obj("userid", id(user), "portraiturl", portrait(user), "portraitkey", "",
                        "status", Store.num(user.get("PortraitStatus")), "updatetimestamp", 0, "fromappid", 0,
                        "headframeUrl", Store.str(user.get("HeadFrameUrl")) == null ? "" : Store.str(user.get("HeadFrameUrl"))));
            }
            case "/api/message/receive": {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> m : messages()) {
                    if (Store.num(m.get("To")) != my || Boolean.TRUE.equals(m.get("Delivered"))) continue;
                    m.put("Delivered", true);
                    Map<String, Object> copy = new LinkedHashMap<>(m);
                    copy.remove("Delivered");
                    list.add(copy);
                }
                return status(0, "", list);
            }
            default:
                return null;
        }
    }

    /** A chat message as the chat library posts it; to a friend, or to no one in a room. */
    private Response send(Map<String, Object> message) {
        Map<String, Object> from = servers.store.account(Store.num(message.get("From")));
        Map<String, Object> to = servers.store.account(Store.num(message.get("To")));
        if ("ChatRoom".equals(message.get("ChatType"))) {
            return from == null ? refused(NOT_SIGNED_IN, "请先登录") : Response.json(Json.obj("StatusCode", 0, "Message", ""));
        }
        if (from == null || to == null) return refused(2010002, "用户不存在");
        if (!areFriends(id(from), id(to))) return refused(NOT_FRIENDS, NOT_FRIENDS_TEXT);
        Map<String, Object> kept = new LinkedHashMap<>(message);
        kept.put("MsgTime", System.currentTimeMillis());
        messages().add(kept);
        return Response.json(Json.obj("StatusCode", 0, "Message", ""));
    }

    /** The chat library reads only the HTTP status: a refused message is no 200. */
    private static Response refused(int code, String text) {
        Response r = Response.json(Json.obj("StatusCode", code, "Message", text));
        return new Response(403, r.contentType, r.body);
    }

    private Response search(long my, String keyword) {
        String word = keyword == null ? "" : keyword.trim().toLowerCase(Locale.ROOT);
        if (word.isEmpty()) return status(2010100, "请输入要搜索的内容", null);
        List<Object> found = new ArrayList<>();
        for (Map<String, Object> a : servers.store.accounts) {
            long id = id(a);
            if (id == my) continue;
            if (String.valueOf(id).equals(word) || lower(a.get("UserName")).contains(word) || lower(a.get("NickName")).contains(word)) {
                found.add(Json.obj("FriendId", String.valueOf(id), "FriendName", name(a), "PortraitUrl", portrait(a),
                        "OnAppName", a.getOrDefault("OnAppName", ""), "Sex", Store.num(a.get("Sex")), "IsFriend", areFriends(my, id)));
            }
        }
        return status(0, "", found);
    }

    /** Answers the invitation of other: "1" accepts, "2" refuses. */
    private Response answer(long my, long other, String result) {
        Map<String, Object> invitation = null;
        for (Map<String, Object> r : requests()) {
            if (Store.num(r.get("From")) == other && Store.num(r.get("To")) == my) invitation = r;
        }
        if (invitation == null) return status(NO_INVITATION, "此邀请不存在", null);
        if (areFriends(my, other)) {
            invitation.put("State", "1");
            return status(ALREADY_FRIENDS, "你们已经是好友了", null);
        }
        if ("1".equals(result)) {
            friendships().add(Json.list(other, my));
        } else if (!"2".equals(result)) {
            return status(2010100, "参数错误", null);
        }
        invitation.put("State", result);
        return status(0, "1".equals(result) ? "添加好友成功" : "已拒绝", null);
    }

    // ---- the user server's friend calls: {"Successed", "Message", "Data"}

    private Response user(Request request) {
        Map<String, Object> me = servers.store.caller(request);
        if (me == null) return Response.json(Json.obj("Successed", false, "StatusCode", NOT_SIGNED_IN, "Message", "请先登录"));
        long my = id(me);
        if (request.pathIs("/api/friend/AddUser")) return addUser(my, request);
        if (request.pathIs("/api/friend/AddUserFinish")) {
            long other = Store.num(request.param("userID"));
            int taken = 0;
            for (Map<String, Object> r : requests()) {
                if (Store.num(r.get("From")) == other && Store.num(r.get("To")) == my && "1".equals(r.get("State"))
                        && !Boolean.TRUE.equals(r.get("FlowersTaken"))) {
                    taken += (int) Store.num(r.get("Flowers"));
                    r.put("FlowersTaken", true);
                }
            }
            setFlowers(my, flowers(my) + taken);
            return Response.json(Json.obj("Successed", true, "Message", taken > 0 ? "收到" + taken + "朵鲜花" : ""));
        }
        if (request.pathIs("/api/UserGoods/GiveGoods")) return giveFlowers(me, request);
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> a : servers.store.accounts) {
            long id = id(a);
            if (id == my || areFriends(my, id)) continue;
            list.add(Json.obj("UserId", String.valueOf(id), "UserName", name(a), "Sex", Store.num(a.get("Sex")), "Distance", 0,
                    "Age", 0, "State", online(a), "UpdateTimestamp", System.currentTimeMillis() / 1000, "PortraitUrl", portrait(a)));
        }
        return Response.json(Json.obj("Successed", true, "StatusCode", 0, "Message", "",
                "Data", Json.obj("RecordCount", list.size(), "UserPoiStateInfoList", list)));
    }

    private Response addUser(long my, Request request) {
        Map<String, Object> target = servers.store.account(Store.num(request.param("addUserID")));
        int flowers = (int) Store.num(request.param("flower"));
        String refusal = target == null ? "用户不存在"
                : id(target) == my ? "不能添加自己为好友"
                : areFriends(my, id(target)) ? "你们已经是好友了"
                : flowers < 0 || flowers > flowers(my) ? "鲜花数量不足" : null;
        if (refusal != null) return Response.json(Json.obj("Successed", false, "Message", refusal, "Data", goods(my)));
        long other = id(target);
        requests().removeIf(r -> Store.num(r.get("From")) == my && Store.num(r.get("To")) == other && "0".equals(r.get("State")));
        requests().add(Json.obj("From", my, "To", other, "Message", request.param("Message"), "Flowers", flowers,
                "Source", request.param("source"), "State", "0", "CreateTime", System.currentTimeMillis()));
        setFlowers(my, flowers(my) - flowers);
        return Response.json(Json.obj("Successed", true, "Message", "好友申请已发送", "Data", goods(my)));
    }

    /** Flowers from one account to another; to one not a friend they come as a stranger's message (1004). */
    private Response giveFlowers(Map<String, Object> me, Request request) {
        long my = id(me);
        Map<String, Object> to = servers.store.account(Store.num(request.param("receiveUserID")));
        int number = (int) Store.num(request.param("number"));
        if (to == null || id(to) == my) return Response.json(Json.obj("Successed", false, "Message", "用户不存在", "Data", goods(my)));
        if (number <= 0 || number > flowers(my)) return Response.json(Json.obj("Successed", false, "Message", "鲜花不足", "Data", goods(my)));
        setFlowers(my, flowers(my) - number);
        setFlowers(id(to), flowers(id(to)) + number);
        if (!areFriends(my, id(to))) {
            queue(1004, my, id(to), name(me) + "送给你" + number + "朵鲜花", Json.obj("MsgType", 1002, "UserID", my,
                    "UserName", name(me), "Number", number, "Portrait", portrait(me)));
        }
        return Response.json(Json.obj("Successed", true, "Message", "赠送成功", "Data", goods(my)));
    }

    // ---- state

    /** A text message from the servers (or from an account, for the stranger's flowers) to an account. */
    void queue(int typeId, Object from, long to, String text, Map<String, Object> attributes) {
        messages().add(Json.obj("MsgId", UUID.randomUUID().toString(), "From", String.valueOf(from), "To", String.valueOf(to),
                "MsgTime", System.currentTimeMillis(), "TypeId", typeId, "Type", "TXT", "ChatType", "Chat",
                "Body", Json.obj("message", text), "Attributes", attributes));
    }

    private Map<String, Object> section() {
        return servers.store.section("friends");
    }

    @SuppressWarnings("unchecked")
    private <T> T part(String key, T empty) {
        Object value = section().get(key);
        if (value == null) {
            section().put(key, empty);
            return empty;
        }
        return (T) value;
    }

    private List<List<Object>> friendships() {
        return part("friendships", new ArrayList<>());
    }

    private List<Map<String, Object>> requests() {
        return part("requests", new ArrayList<>());
    }

    List<Map<String, Object>> messages() {
        return part("messages", new ArrayList<>());
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> remarksOf(long user) {
        Map<String, Object> all = part("remarks", new LinkedHashMap<>());
        return (Map<String, Object>) all.computeIfAbsent(String.valueOf(user), k -> new LinkedHashMap<String, Object>());
    }

    private int flowers(long user) {
        Map<String, Object> all = part("flowers", new LinkedHashMap<>());
        return (int) Store.num(all.get(String.valueOf(user)));
    }

    private void setFlowers(long user, int number) {
        Map<String, Object> all = part("flowers", new LinkedHashMap<>());
        all.put(String.valueOf(user), number);
    }

    private Map<String, Object> goods(long user) {
        return Json.obj("Code", "flower", "GoodsType", FLOWER, "Number", flowers(user), "DonateNumber", flowers(user));
    }

    private static boolean pairOf(List<Object> pair, long a, long b) {
        long x = Store.num(pair.get(0));
        long y = Store.num(pair.get(1));
        return x == a && y == b || x == b && y == a;
    }

    boolean areFriends(long a, long b) {
        for (List<Object> p : friendships()) if (pairOf(p, a, b)) return true;
        return false;
    }

    private List<Long> friendsOf(long user) {
        List<Long> list = new ArrayList<>();
        for (List<Object> p : friendships()) {
            long x = Store.num(p.get(0));
            long y = Store.num(p.get(1));
            if (x == user) list.add(y); else if (y == user) list.add(x);
        }
        return list;
    }

    /** A friend's row: online while signed in; in a game when its account holds OnAppName and GameCode (the game's code). */
    private Map<String, Object> friendData(long my, long friend) {
        Map<String, Object> a = servers.store.account(friend);
        return Json.obj("FriendId", String.valueOf(friend), "FriendName", a == null ? "" : name(a),
                "Remark", Store.str(remarksOf(my).get(String.valueOf(friend))), "PortraitUrl", a == null ? "" : portrait(a),
                "OnAppName", a == null ? "" : a.getOrDefault("OnAppName", ""), "GameCode", a == null ? "" : a.getOrDefault("GameCode", ""),
                "State", a == null ? 0 : online(a), "isDeleted", false);
    }

    private Map<String, Object> inviteData(Map<String, Object> r) {
        Map<String, Object> from = servers.store.account(Store.num(r.get("From")));
        long time = Store.num(r.get("CreateTime"));
        String source = Store.str(r.get("Source"));
        return Json.obj("FriendId", String.valueOf(Store.num(r.get("From"))), "FriendName", from == null ? "" : name(from),
                "CreateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(time)),
                "ExtInfo", Json.write(Json.obj("ExtData", Store.num(r.get("Flowers")))), "FromAppId", "", "FromAppName", "",
                "InviteInfo", Store.str(r.get("Message")), "PortraitStatus", "0", "PortraitUrl", from == null ? "" : portrait(from),
                "Sex", from == null ? "0" : String.valueOf(Store.num(from.get("Sex"))), "Source", source, "SourceName", source,
                "State", Store.str(r.get("State")), "TimeSpan", String.valueOf(time));
    }

    /**
     * The signed-in caller of the friend server: its Authorization is "CtUserAuth UserID=..&AppID=..&AccessToken=..";
     * else as the other servers tell it.
     */
    private Map<String, Object> signedIn(Request request) {
        String auth = request.header("Authorization");
        if (auth != null && auth.startsWith("CtUserAuth ")) {
            for (String part : auth.substring("CtUserAuth ".length()).split("&")) {
                if (part.startsWith("AccessToken=")) return servers.store.accountByToken(part.substring("AccessToken=".length()));
            }
            return null;
        }
        return servers.store.caller(request);
    }

    private static Response status(int code, String message, Object data) {
        return Response.json(Json.obj("StatusCode", code, "Message", message, "Data", data));
    }

    static long id(Map<String, Object> account) {
        return Store.num(account.get("UserID"));
    }

    static String name(Map<String, Object> account) {
        String nick = Store.str(account.get("NickName"));
        return nick == null || nick.isEmpty() ? Store.str(account.get("UserName")) : nick;
    }

    static String portrait(Map<String, Object> account) {
        String url = Store.str(account.get("PortraitUrl"));
        return url == null ? "" : url;
    }

    /** 1 while the account is signed in (holds an access token). */
    private static int online(Map<String, Object> account) {
        return account.get("AccessToken") == null ? 0 : 1;
    }

    private static String lower(Object value) {
        return value == null ? "" : value.toString().toLowerCase(Locale.ROOT);
    }
}
