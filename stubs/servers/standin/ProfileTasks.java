package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Part of the stand-in for the maker's servers (ProfileHandler): tasks and records. The new-user
 * tasks (each sub-task: to do, complete, award received; the awards received add up to the money
 * that may be withdrawn once it reaches the quota, and only once), the daily sign (once a day,
 * flowers), the sign and promoter pages, VIP state and auto-renewals (one can be stopped), game
 * bills (newest first, paged by time) and their rounds; the promoter
 * (superior) binding: another existing account, once; the area that the bound user then reports
 * opens the promoter award page once.
 */
final class ProfileTasks {
    static final String TASK_HOST = "hd.sys.hub.example";
    static final String SIGN_HOST = "signin.example";
    static final String VIP_HOST = "mvip.play.example";
    static final String RENEWAL_HOST = "apppay.play.example";
    static final String BILL_HOST = "gamebillsvc.play-net.example";
    static final String DT_HOST = "proappsvc.hub.example";
    static final String BIND_HOST = "promo-bind.example";
    private static final String COMPLETE = "complete";
    private static final String RECEIVED = "received";

    private final ProfileState state;

    ProfileTasks(ProfileState state) {
        this.state = state;
    }

    boolean serves(Request r) {
        String p = r.path.toLowerCase(Locale.ROOT);
        switch (r.host) {
            case TASK_HOST:
                return p.startsWith("/api/task/") || p.equals("/api/signin/sign") || p.startsWith("/signinuserweb");
            case SIGN_HOST:
                return p.startsWith("/signinweb");
            case VIP_HOST:
                return p.equals("/api/memberuser/userinfo");
            case RENEWAL_HOST:
                return p.startsWith("/api/renewal/");
            case BILL_HOST:
                return p.startsWith("/api/billing/");
            case DT_HOST:
                return p.equals("/drawaward") || p.equals("/api/spreader/submitlocation");
            case BIND_HOST:
                return p.equals("/spreader/updateuserbind");
            default:
                return false;
        }
    }

    Response handle(Request r) {
        String p = r.path.toLowerCase(Locale.ROOT);
        Map<String, Object> me = state.caller(r);
        if (p.equals("/api/memberuser/userinfo")) me = me != null ? me : state.account(r.param("uid"));
        if (p.equals("/drawaward") || p.equals("/api/spreader/submitlocation") || p.equals("/spreader/updateuserbind")) {
            me = me != null ? me : state.account(r.param("userId"));
        }
        if (me == null) {
            if (r.host.equals(SIGN_HOST) || p.startsWith("/signinuserweb") || p.equals("/drawaward")) {
                return ProfileWealth.page("每日签到", "<p>请先登录</p>");
            }
            return Response.json(Json.obj("Code", 401, "Status", false, "Successed", false, "Message", "请先登录", "Data", null));
        }
        Map<String, Object> user = state.user(me);
        if (r.host.equals(SIGN_HOST) || p.startsWith("/signinuserweb")) return signPage(me, user);
        switch (p) {
            case "/api/task/getnewtask": return Response.json(Json.obj("Successed", true, "Message", "", "Data", taskData(me, user)));
            case "/api/task/completesubtask": return completeSubTask(user, Store.num(r.param("subTaskType")));
            case "/api/task/getreceivesubtasktype": return receiveSubTask(me, user, Store.num(r.param("subTaskID")));
            case "/api/task/getreceiveconfig": return Response.json(Json.obj("Successed", true, "Message", "奖品已领完", "Data", tasks().get("Awards")));
            case "/api/task/getreceive": return withdraw(me, user, Store.num(r.param("awardType")));
            case "/api/task/receivenewtask": return Response.json(Json.obj("Successed", true, "Message", "", "Data",
                    Json.obj("OverSecond", 7 * 24 * 3600, "ShowRedPoint", status(me, user) == 1)));
            case "/api/signin/sign": return sign(me, user);
            case "/api/memberuser/userinfo": return Response.json(Json.obj("Code", 0, "Message", "", "Data",
                    Json.obj("MemberType", Store.num(user.get("MemberType")), "VipEndDate", user.get("VipEndDate"))));
            case "/api/renewal/getuserrenewal": return Response.json(Json.obj("Code", 0, "Message", "", "Data", renewals(me)));
            case "/api/renewal/stoprenewal": return stopRenewal(me, r.param("SigningNo"));
            case "/api/billing/getbills": return bills(user, Store.num(r.param("LastTimestamp")), (int) Store.num(r.param("PageSize")));
            case "/api/billing/getbilldetails": return billDetails(user, r.param("BillId"));
            case "/drawaward": return drawAward(me, user);
            case "/spreader/updateuserbind": return bindSuperior(me, user, r.param("newSuperiorUserId"));
            case "/api/spreader/submitlocation": return submitLocation(user, r);
            default: return null;
        }
    }

    // ---- new-user tasks

    private Map<String, Object> tasks() {
        return ProfileState.map(state.section(), "tasks");
    }

    /** Each sub-task's state: bound phone counts as done by itself; the rest as recorded. */
    private String taskState(Map<String, Object> me, Map<String, Object> user, Map<String, Object> task) {
        String s = Store.str(ProfileState.map(user, "Tasks").get(String.valueOf(Store.num(task.get("SubTaskID")))));
        if (s == null && Store.num(task.get("SubTaskType")) == 2) {
            String mobile = Store.str(me.get("Mobile"));
            if (mobile != null && !mobile.isEmpty()) return COMPLETE;
        }
        return s;
    }

    private long receivedMoney(Map<String, Object> me, Map<String, Object> user) {
        long fen = 0;
        for (Object o : ProfileState.list(tasks(), "SubTasks")) {
            Map<String, Object> task = ProfileState.asMap(o);
            if (RECEIVED.equals(taskState(me, user, task))) fen += Store.num(task.get("AwardNumber"));
        }
        return fen;
    }

    /** 2 withdrawn, 1 the money reached the quota, 0 not yet. */
    private int status(Map<String, Object> me, Map<String, Object> user) {
        if (Boolean.TRUE.equals(user.get("Withdrawn"))) return 2;
        return receivedMoney(me, user) >= Store.num(tasks().get("Quota")) ? 1 : 0;
    }

    private static String yuan(long fen) {
        return String.format(Locale.ROOT, "%d.%02d元", fen / 100, fen % 100);
    }

    private Map<String, Object> taskData(Map<String, Object> me, Map<String, Object> user) {
        List<Object> subTasks = new ArrayList<>();
        for (Object o : ProfileState.list(tasks(), "SubTasks")) {
            Map<String, Object> task = new LinkedHashMap<>(ProfileState.asMap(o));
            String s = taskState(me, user, task);
            boolean done = COMPLETE.equals(s) || RECEIVED.equals(s);
            task.put("CompleteNumber", done ? Store.num(task.get("ConditionNumber")) : 0);
            task.put("IsComplete", done);
            task.put("IsReceive", RECEIVED.equals(s));
            task.put("StrAwardNumber", yuan(Store.num(task.get("AwardNumber"))).replace("元", "")); // the row adds its unit
            subTasks.add(task);
        }
        return Json.obj("AwardUserCount", Store.num(tasks().get("AwardUserCount")), "SignInUrl", "http://hd.sys.hub.example/SignInUserWeb",
                "voUserNewTask", Json.obj("UserSubTask", subTasks, "StrReceiveNumber", yuan(receivedMoney(me, user)),
                        "StrReceiveQuota", "满" + yuan(Store.num(tasks().get("Quota"))) + "可提现", "IsCanReceiveStatus", status(me, user)));
    }

    private Response completeSubTask(Map<String, Object> user, long type) {
        for (Object o : ProfileState.list(tasks(), "SubTasks")) {
            Map<String, Object> task = ProfileState.asMap(o);
            if (Store.num(task.get("SubTaskType")) != type) continue;
            Map<String, Object> states = ProfileState.map(user, "Tasks");
            String id = String.valueOf(Store.num(task.get("SubTaskID")));
            if (states.get(id) == null) states.put(id, COMPLETE);
            return Response.json(Json.obj("Status", 0, "Successed", true, "Message", "任务已完成"));
        }
        return Response.json(Json.obj("Status", 1, "Successed", false, "Message", "没有该任务"));
    }

    private Response receiveSubTask(Map<String, Object> me, Map<String, Object> user, long id) {
        for (Object o : ProfileState.list(tasks(), "SubTasks")) {
            Map<String, Object> task = ProfileState.asMap(o);
            if (Store.num(task.get("SubTaskID")) != id) continue;
            String s = taskState(me, user, task);
            if (!COMPLETE.equals(s)) {
                return Response.json(Json.obj("Status", 1, "Successed", false, "Message", RECEIVED.equals(s) ? "奖励已领取" : "任务尚未完成",
                        "Data", Json.obj("StrReceiveNumber", yuan(receivedMoney(me, user)), "IsCanReceiveStatus", status(me, user))));
            }
            ProfileState.map(user, "Tasks").put(String.valueOf(id), RECEIVED);
            return Response.json(Json.obj("Status", 0, "Successed", true, "Message", "领取成功",
                    "Data", Json.obj("StrReceiveNumber", yuan(receivedMoney(me, user)), "IsCanReceiveStatus", status(me, user))));
        }
        return Response.json(Json.obj("Status", 1, "Successed", false, "Message", "没有该任务"));
    }

    private Response withdraw(Map<String, Object> me, Map<String, Object> user, long awardType) {
        if (status(me, user) != 1) {
            return Response.json(Json.obj("Successed", false, "Message", status(me, user) == 2 ? "奖励已提现" : "未达到提现额度"));
        }
        for (Object o : ProfileState.list(tasks(), "Awards")) {
            Map<String, Object> award = ProfileState.asMap(o);
            if (Store.num(award.get("AwardType")) != awardType) continue;
            user.put("Withdrawn", true);
            if ("TB".equals(prefix(Store.str(award.get("AwardCode"))))) {
                user.put("Tongbao", Store.num(user.get("Tongbao")) + Store.num(award.get("AwardNumber")));
            }
            return Response.json(Json.obj("Successed", true, "Message", "领取成功：" + award.get("Name")));
        }
        return Response.json(Json.obj("Successed", false, "Message", "没有该奖品"));
    }

    private static String prefix(String code) {
        return code == null || code.length() < 2 ? "" : code.substring(0, 2);
    }

    // ---- daily sign

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date());
    }

    private Response sign(Map<String, Object> me, Map<String, Object> user) {
        if (today().equals(user.get("SignedOn"))) return Response.json(Json.obj("Successed", false, "Message", "已签到"));
        long award = Store.num(tasks().get("SignInAward"));
        user.put("SignedOn", today());
        user.put("SignDays", Store.num(user.get("SignDays")) + 1);
        Map<String, Object> friends = state.store().section("friends");
        Map<String, Object> flowers = friends == null ? null : ProfileState.asMap(friends.get("flowers"));
        if (flowers != null) {
            String id = String.valueOf(ProfileState.id(me));
            flowers.put(id, Store.num(flowers.get(id)) + award);
        }
        return Response.json(Json.obj("Successed", true, "Message", "签到成功", "Data", Json.obj("Number", award)));
    }

    private Response signPage(Map<String, Object> me, Map<String, Object> user) {
        boolean signed = today().equals(user.get("SignedOn"));
        return ProfileWealth.page("每日签到", "<p>" + ProfileWealth.html(ProfileState.name(me)) + "，已累计签到 " + Store.num(user.get("SignDays"))
                + " 天</p><p id=\"state\">" + (signed ? "今日已签到" : "今日未签到") + "</p>");
    }

    // ---- VIP renewals

    private List<Object> renewals(Map<String, Object> me) {
        List<Object> list = new ArrayList<>();
        for (Object o : ProfileState.list(state.section(), "renewal")) {
            Map<String, Object> item = ProfileState.asMap(o);
            if (Store.num(item.get("UserID")) != ProfileState.id(me)) continue;
            Map<String, Object> copy = new LinkedHashMap<>(item);
            copy.remove("UserID");
            list.add(copy);
        }
        return list;
    }

    private Response stopRenewal(Map<String, Object> me, String signingNo) {
        List<Object> all = ProfileState.list(state.section(), "renewal");
        boolean removed = all.removeIf(o -> Store.num(ProfileState.asMap(o).get("UserID")) == ProfileState.id(me)
                && String.valueOf(ProfileState.asMap(o).get("SigningNo")).equals(signingNo));
        return Response.json(removed ? Json.obj("Code", 0, "Message", "", "Data", true) : Json.obj("Code", 1, "Message", "没有该自动续费", "Data", false));
    }

    // ---- promoter binding

    /** Status 1 bound; -3 already bound (once only); -6 no such account (or oneself). */
    private Response bindSuperior(Map<String, Object> me, Map<String, Object> user, String superiorId) {
        Map<String, Object> superior = superiorId == null || !superiorId.matches("\\d+") ? null : state.account(superiorId);
        if (user.get("Superior") != null) return Response.json(Json.obj("Status", -3, "Message", "已绑定推广号"));
        if (superior == null || ProfileState.id(superior) == ProfileState.id(me)) return Response.json(Json.obj("Status", -6, "Message", "推广号不存在"));
        user.put("Superior", ProfileState.id(superior));
        return Response.json(Json.obj("Status", 1, "Message", "绑定成功"));
    }

    /** Keeps the area; Status 1 while the bound user's award is not drawn (the page then opens), 6 otherwise. */
    private Response submitLocation(Map<String, Object> user, Request r) {
        user.put("SpreaderArea", Json.obj("Province", r.param("Province"), "City", r.param("City"), "County", r.param("County")));
        boolean drawable = user.get("Superior") != null && !Boolean.TRUE.equals(user.get("SpreaderAwardDrawn"));
        return Response.json(Json.obj("Status", drawable ? 1 : 6, "Message", ""));
    }

    private Response drawAward(Map<String, Object> me, Map<String, Object> user) {
        Map<String, Object> superior = state.account(user.get("Superior"));
        if (superior == null || Boolean.TRUE.equals(user.get("SpreaderAwardDrawn"))) {
            return ProfileWealth.page("推广奖励", "<p>" + ProfileWealth.html(ProfileState.name(me)) + "，暂无可领取的推广奖励</p>");
        }
        user.put("SpreaderAwardDrawn", true);
        return ProfileWealth.page("推广奖励", "<p>" + ProfileWealth.html(ProfileState.name(me)) + "，您已绑定推广员 "
                + ProfileWealth.html(ProfileState.name(superior)) + "，推广奖励已领取</p>");
    }

    // ---- game bills

    private Response bills(Map<String, Object> user, long before, int size) {
        List<Map<String, Object>> sorted = new ArrayList<>();
        for (Object o : ProfileState.list(user, "Bills")) sorted.add(ProfileState.asMap(o));
        sorted.sort((x, y) -> Long.compare(Store.num(y.get("BillCreationTimestamp")), Store.num(x.get("BillCreationTimestamp"))));
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> bill : sorted) {
            if (before > 0 && Store.num(bill.get("BillCreationTimestamp")) >= before) continue;
            if (size > 0 && rows.size() >= size) break;
            Map<String, Object> row = new LinkedHashMap<>(bill);
            row.remove("Rounds");
            rows.add(row);
        }
        return Response.json(Json.obj("Status", true, "Message", "", "Data", Json.obj("Rows", rows)));
    }

    private Response billDetails(Map<String, Object> user, String billId) {
        for (Object o : ProfileState.list(user, "Bills")) {
            Map<String, Object> bill = ProfileState.asMap(o);
            if (!String.valueOf(bill.get("BillId")).equals(billId)) continue;
            List<Object> rows = new ArrayList<>();
            for (Object r : ProfileState.list(bill, "Rounds")) {
                Map<String, Object> round = new LinkedHashMap<>(ProfileState.asMap(r));
                round.putIfAbsent("ReplayUrl", "");
                rows.add(round);
            }
            return Response.json(Json.obj("Status", true, "Message", "", "Data",
                    Json.obj("GameRoundTotalText", "共" + rows.size() + "局", "Rows", rows)));
        }
        return Response.json(Json.obj("Status", false, "Message", "没有该账单"));
    }
}
