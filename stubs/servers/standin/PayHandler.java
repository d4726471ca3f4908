package standin;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Part of the stand-in for the maker's servers: the pay servers: orders, pay ways, coupons; an
 * order is never paid. The hall's pay server (tongbao and happy-coin amounts, orders of tongbao,
 * happy coins and activities, the client's report of how paying went) and the SDK's pay proxy
 * (orders, pay configuration, coupons, cancelling, direct exchanges, prepaid cards and their
 * verify codes). An order is kept with its price and the client's reports; no balance moves for
 * it. A direct exchange spends the account's tongbao (its CurrencyCounts) and is refused beyond
 * them. State: the "pay" part of data.json (amounts, pay configuration, coupons by UserID, the
 * prepaid "cards": none, so every card is refused) and "orders", made in this run; the verify
 * codes made in this run (each written to the log, the stand-in's only screen).
 */
final class PayHandler implements Handler {
    static final String PAY_HOST = "pay.sys.hub.example";
    static final String HAPPY_COIN_HOST = "happycoin.play.example";
    static final String PROXY_HOST = "payproxy.platform.example";
    /** The hall's answer for an order the pay server holds unpaid. */
    static final String NOT_PAID = "订单未支付";

    private final Servers servers;
    private final ProfileState state;
    private final AtomicLong orderNumbers = new AtomicLong(System.currentTimeMillis() % 1000000 * 1000);
    /** The verify codes given out, by their key; each is used once. */
    private final Map<String, String> verifyCodes = new HashMap<>();
    private final Random random = new Random();

    PayHandler(Servers servers) {
        this.servers = servers;
        this.state = new ProfileState(servers);
    }

    @Override
    public boolean serves(Request request) {
        String p = request.path.toLowerCase(Locale.ROOT);
        switch (request.host) {
            case PAY_HOST:
                return p.startsWith("/api/charge/") && !p.equals("/api/charge/gettongbao") || p.startsWith("/api/chargev2/")
                        || p.equals("/api/activitycharge/createorder");
            case HAPPY_COIN_HOST:
                return p.startsWith("/api/androidcharge/");
            case PROXY_HOST:
                return true;
            default:
                return false;
        }
    }

    @Override
    public Response handle(Request request) throws Exception {
        synchronized (servers.store) {
            String p = request.path.toLowerCase(Locale.ROOT);
            if (request.host.equals(PROXY_HOST)) return proxy(request, p);
            Map<String, Object> me = state.caller(request);
            switch (p) {
                case "/api/charge/getsettings":
                    return settings("tongbaoSettings");
                case "/api/androidcharge/getsettings":
                    return settings("happyCoinSettings");
                default:
                    break;
            }
            if (me == null) return Response.json(Json.obj("Status", false, "Successed", false, "Message", "请先登录", "Data", null));
            switch (p) {
                case "/api/charge/createorder": {
                    Map<String, Object> body = request.json();
                    String no = order(me, "tongbao", body.get("Price") != null ? body.get("Price") : body.get("Money"), body);
                    return Response.json(Json.obj("Status", true, "Message", "", "Data", Json.obj("OrderNo", no)));
                }
                case "/api/activitycharge/createorder": {
                    // the web page's product (ExtInfo, URL-encoded JSON) holds the price
                    Map<String, Object> body = request.json();
                    String ext = URLDecoder.decode(String.valueOf(body.get("ExtInfo")), StandardCharsets.UTF_8).trim();
                    Object price = body.get("Price") != null || !ext.startsWith("{") ? body.get("Price") : Json.object(ext).get("Price");
                    String no = order(me, "activity", price, body);
                    return Response.json(Json.obj("Status", true, "Message", "", "Data", Json.obj("OrderNo", no)));
                }
                case "/api/chargev2/createorder":
                    return createV2(me, request.json());
                case "/api/chargev2/complete":
                case "/api/androidcharge/complete":
                    return complete(me, request.json());
                default:
                    return null;
            }
        }
    }

    private Response settings(String key) {
        Map<String, Object> s = ProfileState.asMap(state.paySection().get(key));
        if (s == null) return Response.json(Json.obj("Status", false, "Message", "暂无充值金额"));
        return Response.json(Json.obj("Status", true, "Message", "", "Data", s));
    }

    private List<Object> orders() {
        return ProfileState.list(state.paySection(), "orders");
    }

    private String order(Map<String, Object> me, String kind, Object price, Map<String, Object> request) {
        String no = "SI" + orderNumbers.incrementAndGet();
        orders().add(Json.obj("OrderNo", no, "UserID", ProfileState.id(me), "Kind", kind, "Price", price == null ? 0 : price,
                "Request", request, "Paid", false, "ClientPayStatus", null));
        servers.log("pay: order " + no + " (" + kind + ", " + price + ") for " + ProfileState.id(me) + " created, not paid");
        return no;
    }

    /** The order fields of a chargeV2 body: its biz_content, URL-encoded JSON. */
    private static Map<String, Object> biz(Map<String, Object> body) {
        String biz = Store.str(body.get("biz_content"));
        if (biz == null) return new java.util.LinkedHashMap<>();
        String text = URLDecoder.decode(biz, StandardCharsets.UTF_8).trim();
        return text.startsWith("{") ? Json.object(text) : new java.util.LinkedHashMap<>();
    }

    private Response createV2(Map<String, Object> me, Map<String, Object> body) {
        Map<String, Object> biz = biz(body);
        String payway = String.valueOf(body.get("payway"));
        String no = order(me, payway.equals("null") ? "charge" : "charge/" + payway, biz.get("price"), biz);
        Map<String, Object> ext;
        switch (payway) {
            case "weixin":
                ext = Json.obj("app_id", "standin", "partner_id", "standin", "prepay_id", no, "package", "Sign=WXPay",
                        "nonce_str", no, "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "standin");
                break;
            case "unionbank":
                ext = Json.obj("tn", no);
                break;
            default:
                ext = Json.obj("content", "out_trade_no=\"" + no + "\"&total_fee=\"" + biz.get("price") + "\"", "sign_type", "RSA", "sign", "standin");
                break;
        }
        return Response.json(Json.obj("Successed", true, "Message", "", "Data", Json.obj("OrderNo", no, "OrderSign", "standin",
                "PayExtInfo", URLEncoder.encode(Json.write(ext), StandardCharsets.UTF_8))));
    }

    private Map<String, Object> find(String no) {
        for (Object o : orders()) {
            Map<String, Object> order = ProfileState.asMap(o);
            if (String.valueOf(order.get("OrderNo")).equals(no)) return order;
        }
        return null;
    }

    /** The client's report of paying: noted; the order stays unpaid, whatever the client says. */
    private Response complete(Map<String, Object> me, Map<String, Object> body) {
        Map<String, Object> biz = biz(body);
        Map<String, Object> order = find(String.valueOf(biz.get("order_no")));
        if (order == null || Store.num(order.get("UserID")) != ProfileState.id(me)) {
            return Response.json(Json.obj("Successed", false, "Message", "订单不存在"));
        }
        order.put("ClientPayStatus", Store.str(biz.get("client_pay_status")));
        servers.log("pay: order " + order.get("OrderNo") + " reported " + biz.get("client_pay_status") + " by the client; not paid");
        return Response.json(Json.obj("Successed", true, "Message", NOT_PAID, "Data", Json.obj("OrderNo", order.get("OrderNo"), "IsPaid", false)));
    }

    // ---- the SDK's pay proxy

    private Response proxy(Request request, String p) {
        switch (p) {
            case "/api/config/useprocess":
                return Response.json(Json.obj("Code", 0, "Message", "", "Data", state.paySection().get("payConfig")));
            case "/api/coupon/getcouponlist": {
                Map<String, Object> coupons = ProfileState.map(state.paySection(), "coupons");
                List<Object> usable = ProfileState.asList(coupons.get(String.valueOf(Store.num(request.param("UserId")))));
                return Response.json(Json.obj("Code", 0, "Message", "", "Data", Json.obj(
                        "UsableCouponList", usable == null ? new ArrayList<>() : usable, "UnusableCouponList", new ArrayList<>())));
            }
            case "/thirdpay/createtrade.aspx": {
                Map<String, Object> account = state.account(request.param("user_id"));
                if (account == null) return Response.json(Json.obj("status", 1, "msg", "用户不存在"));
                String no = order(account, "proxy/" + request.param("way_op"), request.param("price"), new java.util.LinkedHashMap<>(request.form()));
                return Response.json(Json.obj("status", 0, "msg", "", "order_no", no, "res_client_order_info", "out_trade_no=\"" + no + "\"",
                        "res_client_trade_no", no, "res_client_app_id", "standin", "res_client_partner_id", "standin",
                        "res_client_prepay_id", no, "res_client_package", "Sign=WXPay", "res_client_nonce_str", no,
                        "res_client_timestamp", String.valueOf(System.currentTimeMillis() / 1000), "res_client_sign", "standin"));
            }
            case "/thirdpay/returntrade.aspx": {
                Map<String, Object> order = find(request.param("order_no"));
                if (order != null) order.put("ClientPayStatus", request.param("client_pay_status"));
                return Response.json(Json.obj("status", 1, "msg", NOT_PAID, "order_no", request.param("order_no"), "is_paid", false));
            }
            case "/api/order/cancelorder": {
                Map<String, Object> order = find(request.param("ProxyOrderNo"));
                if (order == null || Store.num(order.get("UserID")) != Store.num(request.param("UserId"))) {
                    return Response.json(Json.obj("Code", 1, "Message", "订单不存在", "Data", null));
                }
                order.put("Cancelled", true);
                servers.log("pay: order " + order.get("OrderNo") + " cancelled, not paid");
                return Response.json(Json.obj("Code", 0, "Message", "", "Data", Json.obj("OrderNo", order.get("OrderNo"))));
            }
            case "/api/order/directexchange":
                return directExchange(state.caller(request), request.json());
            case "/cardpay/chargecard.aspx":
                return chargeCard(request);
            case "/verifycode.aspx": {
                String key = "V" + orderNumbers.incrementAndGet();
                String code = String.format("%04d", random.nextInt(10000));
                verifyCodes.put(key, code);
                servers.log("pay: verify code " + code + " for " + key);
                return Response.json(Json.obj("status", 0, "msg", "", "verify_code_key", key));
            }
            default:
                return null;
        }
    }

    /** Spends CurrencyCounts of the caller's tongbao on the goods (GoodsId); more than it holds is refused. */
    private Response directExchange(Map<String, Object> me, Map<String, Object> body) {
        if (me == null) return Response.json(Json.obj("Code", 1, "Message", "请先登录", "Data", null));
        Map<String, Object> user = state.user(me);
        double cost = ProfileState.dbl(body.get("CurrencyCounts"));
        double held = ProfileState.dbl(user.get("Tongbao"));
        if (cost < 0 || cost > held) return Response.json(Json.obj("Code", 2, "Message", "余额不足", "Data", null));
        user.put("Tongbao", ProfileState.number(held - cost));
        String no = order(me, "exchange/" + body.get("GoodsId"), body.get("Price"), body);
        servers.log("pay: " + ProfileState.id(me) + " exchanged " + ProfileState.number(cost) + " tongbao for goods " + body.get("GoodsId"));
        return Response.json(Json.obj("Code", 0, "Message", "", "Data", Json.obj("OrderNo", no, "Tongbao", user.get("Tongbao"))));
    }

    /** A prepaid card: its verify code must be the one given out under its key; then only a card of the data file passes, its order unpaid. */
    private Response chargeCard(Request request) {
        Map<String, Object> account = state.account(request.param("user_id"));
        if (account == null) return Response.json(Json.obj("status", 1, "msg", "用户不存在"));
        String code = verifyCodes.remove(String.valueOf(request.param("verify_code_key")));
        if (code == null || !code.equals(request.param("verify_code"))) return Response.json(Json.obj("status", 1, "msg", "验证码错误"));
        List<Object> cards = ProfileState.asList(state.paySection().get("cards"));
        for (Object c : cards == null ? new ArrayList<>() : cards) {
            Map<String, Object> card = ProfileState.asMap(c);
            if (String.valueOf(card.get("CardNo")).equals(request.param("card_no")) && String.valueOf(card.get("CardPwd")).equals(request.param("card_pwd"))) {
                String no = order(account, "card", request.param("price"), new java.util.LinkedHashMap<>(request.form()));
                return Response.json(Json.obj("status", 0, "msg", NOT_PAID, "order_no", no, "is_paid", false));
            }
        }
        return Response.json(Json.obj("status", 1, "msg", "充值卡无效"));
    }
}
