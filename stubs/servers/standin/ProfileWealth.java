package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Part of the stand-in for the maker's servers (ProfileHandler): balances. Happy coins (balance;
 * giving some to another account moves them: the giver's total and givable part fall, the
 * receiver's total rises, and neither may go below zero; the records page lists the moves),
 * tongbao (balance), the user's goods (flowers, tongbao, exchange tickets, happy coins).
 */
final class ProfileWealth {
    static final String HAPPY_COIN_HOST = "happycoin.play.example";
    static final String PAY_HOST = "pay.sys.hub.example";
    static final String USER_HOST = ProfileUsers.USER_HOST;

    private final ProfileState state;

    ProfileWealth(ProfileState state) {
        this.state = state;
    }

    boolean serves(Request r) {
        String p = r.path.toLowerCase(Locale.ROOT);
        switch (r.host) {
            case HAPPY_COIN_HOST:
                return p.startsWith("/api/happycoin/") || p.startsWith("/static/");
            case PAY_HOST:
                return p.equals("/api/charge/gettongbao");
            case USER_HOST:
                return p.equals("/api/user/getinfo2");
            default:
                return false;
        }
    }

    Response handle(Request r) {
        String p = r.path.toLowerCase(Locale.ROOT);
        Map<String, Object> me = state.caller(r);
        // the screen asks for the rules with a space after the name
        if (p.trim().equals("/static/rule.html")) return page("欢乐币规则", "<p>欢乐币可用于游戏内消费。充值获得的欢乐币可以转赠给其他用户，转赠获得的欢乐币不能再次转赠。</p>");
        if (me == null) return Response.json(Json.obj("Status", false, "Successed", false, "Message", "请先登录", "Data", null));
        Map<String, Object> user = state.user(me);
        switch (p) {
            case "/api/happycoin/gethappycoin":
                return Response.json(Json.obj("Status", true, "Message", "", "Data", Json.obj(
                        "TotalBalance", ProfileState.number(ProfileState.dbl(user.get("HappyCoin"))),
                        "DonateBalance", ProfileState.number(ProfileState.dbl(user.get("HappyCoinDonate"))))));
            case "/api/happycoin/donate":
                return donate(me, r.json());
            case "/static/detail.html":
                return records(user);
            case "/api/charge/gettongbao":
                return Response.json(Json.obj("Status", true, "Message", "", "Data", Json.obj("Tongbao", Store.num(user.get("Tongbao")))));
            case "/api/user/getinfo2":
                return goods(me, user);
            default:
                return null;
        }
    }

    private Response donate(Map<String, Object> me, Map<String, Object> body) {
        Map<String, Object> to = state.account(body.get("ReceiveUserId"));
        long amount = Store.num(body.get("Amount"));
        if (to == null) return Response.json(Json.obj("Status", false, "Message", "用户不存在"));
        if (to == me) return Response.json(Json.obj("Status", false, "Message", "不能转赠给自己"));
        if (amount <= 0) return Response.json(Json.obj("Status", false, "Message", "转赠数量不正确"));
        Map<String, Object> mine = state.user(me);
        double givable = ProfileState.dbl(mine.get("HappyCoinDonate"));
        if (amount > givable) return Response.json(Json.obj("Status", false, "Message", "可转赠欢乐币不足"));
        Map<String, Object> theirs = state.user(to);
        mine.put("HappyCoin", ProfileState.number(ProfileState.dbl(mine.get("HappyCoin")) - amount));
        mine.put("HappyCoinDonate", ProfileState.number(givable - amount));
        theirs.put("HappyCoin", ProfileState.number(ProfileState.dbl(theirs.get("HappyCoin")) + amount));
        long now = System.currentTimeMillis();
        ProfileState.list(mine, "HappyCoinLog").add(0, Json.obj("Time", now, "Amount", -amount, "What", "转赠给" + ProfileState.name(to)));
        ProfileState.list(theirs, "HappyCoinLog").add(0, Json.obj("Time", now, "Amount", amount, "What", ProfileState.name(me) + "转赠"));
        return Response.json(Json.obj("Status", true, "Message", "", "Data", null));
    }

    private Response goods(Map<String, Object> me, Map<String, Object> user) {
        List<Object> goods = new ArrayList<>();
        goods.add(Json.obj("Code", "Fxhsj", "GoodsType", 1, "Number", state.flowers(me), "DonateNumber", 0));
        goods.add(Json.obj("Code", "Ftbcz", "GoodsType", 2, "Number", Store.num(user.get("Tongbao")), "DonateNumber", 0));
        goods.add(Json.obj("Code", "Flqsj", "GoodsType", 3, "Number", Store.num(user.get("Exchange")), "DonateNumber", 0));
        goods.add(Json.obj("Code", "Fhlb", "GoodsType", 4, "Number", ProfileState.number(ProfileState.dbl(user.get("HappyCoin"))),
                "DonateNumber", ProfileState.number(ProfileState.dbl(user.get("HappyCoinDonate")))));
        return Response.json(Json.obj("Successed", true, "Message", "", "Data", Json.obj("UserGoods", goods)));
    }

    private Response records(Map<String, Object> user) {
        StringBuilder rows = new StringBuilder("<ul>");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT);
        for (Object o : ProfileState.list(user, "HappyCoinLog")) {
            Map<String, Object> e = ProfileState.asMap(o);
            rows.append("<li>").append(format.format(new Date(Store.num(e.get("Time"))))).append(' ')
                    .append(html(Store.str(e.get("What")))).append(' ').append(e.get("Amount")).append("</li>");
        }
        rows.append("</ul><p>余额 ").append(ProfileState.number(ProfileState.dbl(user.get("HappyCoin")))).append("</p>");
        return page("欢乐币明细", rows.toString());
    }

    static Response page(String title, String body) {
        return Response.text(200, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + html(title)
                + "</title></head><body><h3>" + html(title) + "</h3>" + body + "</body></html>");
    }

    static String html(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
