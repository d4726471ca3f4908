package standin;

import java.util.Map;

/**
 * Part of the stand-in for the maker's servers, home and game servers: the placeholder images
 * (home_*.png beside this class) and the web pages: plain pages that show their title and call the
 * program's JavaScript bridge on load (set the page title, ask for the user id; a game page tells
 * that it loaded), with links ("pageLinks") that ask the bridge to open a page or a game, or to share.
 */
final class HomePages {
    private HomePages() {
    }

    /** /standin/NAME.png -> home_NAME.png beside this class; 404 for others. */
    static Response image(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (!name.endsWith(".png") || !name.matches("[A-Za-z0-9_]+\\.png")) return null;
        try {
            return Response.bytes("image/png", Store.resource("home_" + name));
        } catch (IllegalStateException e) {
            return null;
        }
    }

    /** A page of the "pageTitles" map (news pages from the news list); 404 for others. */
    static Response page(HomeCatalogue catalogue, String path) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        Map<String, Object> titles = catalogue.map(catalogue.section().get("pageTitles"));
        if (name.matches("news\\d+\\.html")) return news(catalogue, Integer.parseInt(name.replaceAll("\\D", "")));
        Object title = titles.get(name);
        if (title == null) return null;
        boolean game = name.equals(catalogue.section().get("gamePage"));
        StringBuilder links = new StringBuilder();
        for (Object l : catalogue.list(catalogue.map(catalogue.section().get("pageLinks")).get(name))) {
            Map<String, Object> link = catalogue.map(l);
            links.append("<p><a href=\"#\" onclick='call(\"").append(link.get("Handler")).append("\",")
                    .append(Json.write(linkData(catalogue, link)).replace("'", "&#39;")).append(");return false;'>")
                    .append(escape(String.valueOf(link.get("Text")))).append("</a></p>");
        }
        return html(title.toString(), game ? "tcy_onLoadSuccess" : null, links.toString());
    }

    /** What a link hands the bridge: a page to open, a game to open, or the share. */
    static Map<String, Object> linkData(HomeCatalogue catalogue, Map<String, Object> link) {
        if (link.containsKey("Page")) return Json.obj("url", catalogue.page(link.get("Page")));
        if (link.containsKey("Game")) return Json.obj("gameCode", link.get("Game"));
        Map<String, Object> share = catalogue.share();
        return Json.obj("shareContent", share.get("Content"), "shareUrl", share.get("Url"), "imageUrl", share.get("ImgUrl"),
                "shareTitle", share.get("Title"), "bigImageUrl", share.get("BigImgUrl"), "shareType", share.get("ShareType"));
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace("'", "&#39;");
    }

    /** A page that only shows its title (the fixed pages that the program names, "sitePages"). */
    static Response titled(String title) {
        return html(title, null, "");
    }

    /** A news page (home/NewsInfo?newsID= and the news items' own pages). */
    static Response news(HomeCatalogue catalogue, int id) {
        Map<String, Object> news = catalogue.newsItem(id);
        return news == null ? null : html(String.valueOf(news.get("Title")), null, "");
    }

    private static Response html(String title, String gameHandler, String links) {
        String t = escape(title);
        String js = title.replace("\\", "\\\\").replace("'", "\\'");
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + t + "</title></head><body>"
                + "<h1>" + t + "</h1><p id=\"user\"></p>" + links + "<script>"
                + "function call(h,d){if(window.WebViewJavascriptBridge)window.WebViewJavascriptBridge.callHandler(h,d);}"
                + "function go(b){b.callHandler('tcy_setPageTitle',{pageTitle:'" + js + "'});"
                + "b.callHandler('tcy_getUserId',null,function(r){document.getElementById('user').textContent='ID '+(r&&r.userId);});"
                + (gameHandler == null ? "" : "b.callHandler('" + gameHandler + "',{});")
                + "}if(window.WebViewJavascriptBridge)go(window.WebViewJavascriptBridge);"
                + "else document.addEventListener('WebViewJavascriptBridgeReady',function(){go(window.WebViewJavascriptBridge);});"
                + "</script></body></html>";
        return Response.text(200, "text/html; charset=utf-8", page);
    }
}
