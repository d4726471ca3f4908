package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Part of the stand-in for the maker's servers: the home and game servers: the home, game pages,
 * search, comments, news, configs, adverts, and the web pages, H5 games and images they name.
 * Keeps (data file key "home", changed in place): the game catalogue and its tags, the home menu,
 * the bottom navigation, the recommend lists, banners, adverts, comments (posted ones added),
 * news, notices, hot search keywords (uploaded clicks added), specials, gifts, the first
 * recommendation, the system configs and the other configs (open-room recommend, news letter,
 * app tasks, grey switch, patch version, intervention areas, third-party sign-in, dialog lists,
 * creator plugins), and the installed games each device uploaded.
 */
final class HomeHandler implements Handler {
    private final Servers servers;
    private final HomeCatalogue catalogue;

    HomeHandler(Servers servers) {
        this.servers = servers;
        this.catalogue = new HomeCatalogue(servers.store);
    }

    /** host + path (lower case) of each call this family answers. */
    private static final String[] CALLS = {
            // HallRequestUtils' release addresses
            "appconfig.play.example/api/apphome/getmenunavigationinfo",
            "appconfig.play.example/api/tcy/switchcfg",
            "appconfig.play.example/api/findmodular/getclientmenu",
            "appconfig.play.example/api/popularsearch/getpopularsearchlist",
            "appconfig.play.example/api/popularsearch/uploadsearchkeywords",
            "appconfig.play.example/api/ad/getconfigs",
            "conopersvc.play-net.example/api/advert/commonadvert",
            "conopersvc.play-net.example/api/newsletter/getnews",
            "dialogcontrolsvc.play-net.example/api/configlist/get",
            "config.sys.hub.example/api/patch/ispatch",
            "config.sys.hub.example/api/area/isareasforintervention",
            "config.sys.hub.example/api/configbase/getdatetime",
            "config.sys.hub.example/api/configbase/isqqorwechatlogin",
            "apptask.play.example/api/tcytask/v1/gettask",
            "apprecommend.play.example/api/apphome/firstscreen",
            "apprecommend.play.example/api/apphome/firstscreenbytag",
            "apprecommend.play.example/api/special/getinfo",
            "appsvc.hub.example/api/appv2/getgameinfov2",
            "appsvc.hub.example/api/news/getappareanewslist",
            "appsvc.hub.example/home/newsinfo",
            "appsvc.hub.example/api/openroomv3/getopenroomrecommend",
            "appgame.play.example/api/appv2/getgameinfo",
            "appgame.play.example/api/app/isgamelibraryupdatev2",
            "appnews.play.example/api/news/gettcyappnotice",
            "pl.sys.hub.example/api/pl/getlist",
            "pl.sys.hub.example/api/pl/getdefaultcomment",
            "pl.sys.hub.example/api/pl/comment",
            "recommend.sys.hub.example/api/downloadtop/getlist",
            "applogapi.play-net.example/api/myapp/setmyappv2",
            // RequestUtils' release addresses
            "appgame.gamehub.example/api/appv2/getgamelibrary",
            "appgame.gamehub.example/api/app/isgamelibraryupdatev2",
            "appsysconfig.gamehub.example/api/sysconfig/getjson",
            "appsupport.gamehub.example/api/newuser/getrecommend",
            "gameappresource.gamehub.example/api/oaidcertificate/getcurrent",
            "gametmplweb.gamehub.example/api/config/getmany",
            "gametmplweb.gamehub.example/api/config/getuse",
            // the old screens' game server
            "mobile-api.example/api/mobilegame/getgamesfortcyapp",
            "mobile-api.example/api/mobilegame/getappdetail",
    };

    /** Hosts whose every path is this family's: the images and the web pages (and the pages of "sitePages" elsewhere). */
    private static final String IMAGE_HOST = "mobileimg.gamehall.example";
    private static final String PAGE_HOST = "huodong.play.example";

    @Override
    public boolean serves(Request request) {
        if (request.host.equals(IMAGE_HOST) || request.host.equals(PAGE_HOST)) return true;
        if (catalogue.map(catalogue.section().get("sitePages")).containsKey(request.host + request.path)) return true;
        String call = request.host + request.path.toLowerCase(Locale.ROOT);
        for (String c : CALLS) if (c.equals(call)) return true;
        return false;
    }

    @Override
    public Response handle(Request request) {
        if (request.host.equals(IMAGE_HOST)) return HomePages.image(request.path);
        if (request.host.equals(PAGE_HOST)) return HomePages.page(catalogue, request.path);
        Object sitePage = catalogue.map(catalogue.section().get("sitePages")).get(request.host + request.path);
        if (sitePage != null) return HomePages.titled(sitePage.toString());
        String path = request.path.toLowerCase(Locale.ROOT);
        switch (path) {
            // the home: menus, navigation, first screen, adverts
            case "/api/findmodular/getclientmenu":
                return Response.json(Json.obj("Code", 0, "Data", catalogue.homeMenu()));
            case "/api/apphome/getmenunavigationinfo":
                return Response.json(Json.obj("Status", true, "Data",
                        Json.obj("HomeBottomPosition", Json.write(catalogue.navigation()))));
            case "/api/appv2/getgamelibrary":
                return Response.json(catalogue.library(request.json()));
            case "/api/app/isgamelibraryupdatev2":
                return Response.json(Json.obj("Code", 0, "Data", Json.obj(
                        "IsClassicGame", catalogue.updateTime().equals(request.param("upDate")) ? 0 : 1,
                        "IsOpenRoomGame", 0)));
            case "/api/apphome/firstscreen":
            case "/api/apphome/firstscreenbytag":
                return Response.json(catalogue.firstScreen());
            case "/api/openroomv3/getopenroomrecommend": {
                Map<String, Object> openRoom = catalogue.map(catalogue.section().get("openRoomRecommend"));
                return Response.json(Json.obj("RecommendAppList", catalogue.recommendGroups(openRoom.get("RecommendAppList")),
                        "RuleNumberShow", catalogue.list(openRoom.get("RuleNumberShow"))));
            }
            case "/api/advert/commonadvert":
                return Response.json(catalogue.adverts(request.json()));
            case "/api/newsletter/getnews":
                return Response.json(Json.obj("Code", 0, "Data", catalogue.section().get("newsLetter")));
            case "/api/tcytask/v1/gettask":
                return Response.json(Json.obj("Code", 0, "Data", catalogue.list(catalogue.section().get("tcyTasks"))));
            case "/api/myapp/setmyappv2":
                catalogue.keepMyApps(request.json());
                return Response.json(Json.obj("Successed", 1));
            case "/api/newuser/getrecommend":
                return Response.json(Json.obj("Code", 0, "Data", catalogue.firstRecommend()));
            // game pages: detail, info, comments, news, specials, top list
            case "/api/appv2/getgameinfo":
                return Response.json(catalogue.detail(request.json()));
            case "/api/appv2/getgameinfov2": {
                Map<String, Object> game = catalogue.game(request.param("gamePackageName"), request.param("gameAbbreviation"));
                return Response.json(Json.obj("Successed", game != null, "Message", game != null ? "" : "没有这个游戏",
                        "Data", game == null ? null : catalogue.wire(game)));
            }
            case "/api/pl/getlist":
                return Response.json(catalogue.comments(request.param("type"), request.param("subjectID"),
                        (int) Store.num(request.param("page")), (int) Store.num(request.param("pageSize"))));
            case "/api/pl/getdefaultcomment":
                return Response.json(Json.obj("Comment", catalogue.section().get("defaultComment")));
            case "/api/pl/comment":
                return Response.json(catalogue.postComment(request, servers.store.caller(request)));
            case "/api/news/getappareanewslist":
                return Response.json(catalogue.newsList((int) Store.num(request.param("appNewsAreaId")),
                        (int) Store.num(request.param("page")), (int) Store.num(request.param("pageSize"))));
            case "/home/newsinfo":
                return HomePages.news(catalogue, (int) Store.num(request.param("newsID")));
            case "/api/news/gettcyappnotice":
                return Response.json(Json.obj("Successed", true, "Message", "", "Data", catalogue.section().get("notices")));
            case "/api/special/getinfo":
                return Response.json(catalogue.special((int) Store.num(request.param("id"))));
            case "/api/downloadtop/getlist":
                return Response.json(catalogue.downloadTop((int) Store.num(request.param("page")),
                        (int) Store.num(request.param("pageSize"))));
            case "/api/mobilegame/getgamesfortcyapp": {
                List<Object> apps = new ArrayList<>();
                for (Map<String, Object> g : catalogue.games()) apps.add(catalogue.wire(g));
                return Response.json(Json.obj("apps", Json.obj("app", apps)));
            }
            case "/api/mobilegame/getappdetail": {
                Map<String, Object> game = catalogue.game(null, request.param("gameShort"));
                if (game == null) return Response.json(Json.obj());
                Map<String, Object> wire = catalogue.wire(game);
                Map<String, Object> classic = catalogue.map(wire.get("ClassicInfo"));
                List<Object> shots = new ArrayList<>();
                for (String s : String.valueOf(classic.get("ImgList")).split(",")) if (!s.isEmpty()) shots.add(Json.obj("imageLink", s));
                return Response.json(Json.obj("appDetailResponse", Json.obj("app", wire, "appDetail", classic.get("Description"),
                        "appRule", "", "screenshots", Json.obj("screenshot", shots))));
            }
            // search
            case "/api/popularsearch/getpopularsearchlist":
                return Response.json(catalogue.hotKeywords(request.param("GamePlay")));
            case "/api/popularsearch/uploadsearchkeywords":
                catalogue.keepSearchKeywords(request.json());
                return Response.json(Json.obj("Status", 1, "Message", ""));
            // configs
            case "/api/tcy/switchcfg":
                return Response.json(Json.obj("code", 0, "Data", catalogue.section().get("switchCfg")));
            case "/api/configlist/get":
                return Response.json(Json.obj("StatusCode", 0, "Message", "", "Data", catalogue.section().get("powerDialogs")));
            case "/api/patch/ispatch":
                return Response.json(Json.obj("Status", true,
                        "Data", Store.num(catalogue.section().get("patchVersion")) > Store.num(request.param("patchCode"))));
            case "/api/area/isareasforintervention":
                return Response.json(Json.obj("Status", true, "Data", catalogue.list(catalogue.section().get("interventionAreas"))
                        .contains(catalogue.area(request, servers.store.caller(request)))));
            case "/api/configbase/getdatetime":
                return Response.json(Json.obj("Status", true, "Data", System.currentTimeMillis()));
            case "/api/configbase/isqqorwechatlogin":
                return Response.json(Json.obj("Status", true, "Data", catalogue.section().get("thirdLogin")));
            case "/api/sysconfig/getjson": {
                Map<String, Object> configs = catalogue.map(catalogue.section().get("sysconfig"));
                Object value = configs.get(request.param("key"));
                return Response.json(Json.obj("Code", value == null ? 1 : 0, "Message", "", "Data", value));
            }
            case "/api/ad/getconfigs":
                return Response.json(Json.obj("Code", 0, "Data", catalogue.section().get("adConfig")));
            case "/api/oaidcertificate/getcurrent":
                return Response.json(Json.obj("Code", 1, "Message", "no certificate", "Data", null));
            case "/api/config/getmany": {
                List<Object> asked = catalogue.list(request.json().get("GameCode"));
                List<Object> configs = new ArrayList<>();
                for (Object c : catalogue.list(catalogue.section().get("creatorConfigs"))) {
                    if (asked.contains(catalogue.map(c).get("GameCode"))) configs.add(c);
                }
                return Response.json(Json.obj("Code", 0, "Data", configs));
            }
            case "/api/config/getuse":
                return Response.json(Json.obj("Code", 0, "Data", catalogue.section().get("creatorUse")));
            default:
                return null;
        }
    }
}
