/*
 * Answers the service desk's page and API calls from the "friends" section of the store: serves()
 * picks the desk page host or four desk paths, and handle() returns the page, the banner or the
 * questions, or gives an account its guest key and security code. When a left message carries both
 * for its account, handle() keeps it under "left" and queues reply 1102.
 */
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the maker's servers: the service desk (the feedback screen's questions
 * and answers, its guest key, leaving a message, which the desk answers with a reply message 1102
 * that the chat library receives) and the desk's web page. The questions come from
 * data.json's friends.feedback; the messages left are kept there under "left".
 */
final class FriendsService {
    private final Servers servers;
    private final FriendsHandler friends;

    FriendsService(Servers servers, FriendsHandler friends) {
        this.servers = servers;
        this.friends = friends;
    }

    boolean serves(Request request) {
        if (request.host.equals(FriendsHandler.SERVICE_PAGE_HOST)) return request.pathIs("/h5.html");
        return request.host.equals(FriendsHandler.SERVICE_HOST) && (request.pathIs("/api/questionandanswer/customerHome")
                || request.pathIs("/banner.png")
                || request.pathIs("/api/customerservicesys/urigetguestkeyid") || request.pathIs("/api/customerservicesys/urileavemessage"));
    }

    @SuppressWarnings("unchecked")
    Response handle(Request request) {
        Map<String, Object> desk = servers.store.<Map<String, Object>>section("friends");
        Map<String, Object> feedback = (Map<String, Object>) desk.computeIfAbsent("feedback", k -> Json.obj());
        if (request.host.equals(FriendsHandler.SERVICE_PAGE_HOST)) {
            return Response.text(200, "text/html; charset=utf-8", "<html><body><h1>意见反馈</h1><p>accessid="
                    + request.param("accessid") + "</p></body></html>");
        }
        if (request.pathIs("/banner.png")) return Response.bytes("image/png", Store.resource("friends_banner.png"));
        if (request.pathIs("/api/questionandanswer/customerHome")) {
            return Response.json(Json.obj("Status", true, "Message", "", "Data", Json.obj("CustomerBanner", feedback.get("CustomerBanner"),
                    "QuestionAndAnswer", feedback.getOrDefault("QuestionAndAnswer", new ArrayList<>()))));
        }
        Map<String, Object> body = request.json();
        Map<String, Object> parameters = (Map<String, Object>) body.getOrDefault("ParameterContent", Json.obj());
        Map<String, Object> header = (Map<String, Object>) body.getOrDefault("HeaderFile", Json.obj());
        if (request.pathIs("/api/customerservicesys/urigetguestkeyid")) {
            Map<String, Object> user = servers.store.account(Store.num(parameters.get("UserId")));
            if (user == null) return Response.json(Json.obj("Status", false, "Message", "用户不存在"));
            long id = FriendsHandler.id(user);
            return Response.json(Json.obj("Status", true, "Message", "", "Data", Json.obj("GuestKeyId", guestKey(id),
                    "SecurityCode", "desk" + id)));
        }
        Map<String, Object> user = servers.store.account(Store.num(header.get("UserId")));
        if (user == null || Store.num(parameters.get("GuestKeyId")) != guestKey(FriendsHandler.id(user))
                || !("desk" + FriendsHandler.id(user)).equals(header.get("SecurityCode"))) {
            return Response.json(Json.obj("Status", false, "Message", "请重新进入在线客服", "Data", ""));
        }
        List<Object> left = (List<Object>) feedback.computeIfAbsent("left", k -> new ArrayList<>());
        left.add(Json.obj("UserId", FriendsHandler.id(user), "Content", parameters.get("MessageContent")));
        String reply = String.valueOf(feedback.getOrDefault("Reply", "已收到"));
        friends.queue(1102, "11", FriendsHandler.id(user), reply, Json.obj("ContentType", 310, "MessageContent", Json.obj("Text", reply)));
        return Response.json(Json.obj("Status", true, "Message", "", "Data", ""));
    }

    private static long guestKey(long userId) {
        return 900000000L + userId;
    }
}
