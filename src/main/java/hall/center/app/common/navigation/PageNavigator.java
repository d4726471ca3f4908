/*
 * Static pass-throughs that open the special, web and news pages that adverts point at; each
 * forwards its arguments unchanged to GameDetailLauncher.
 */
package hall.center.app.common.navigation;

import android.app.Activity;

import com.uc108.mobile.gamecenter.bean.News;
import com.uc108.mobile.gamecenter.ui.GameDetailLauncher;

/** Opens the pages adverts point at (GameDetailLauncher does it). */
public class PageNavigator {

    /**
     * from and source are passed through as given, with no defaults applied.
     */
    public static void openSpecial(Activity activity, String specialId, String from, String title, String source) {
        GameDetailLauncher.openSpecial(activity, specialId, from, title, source);
    }

    public static void openWebPage(Activity activity, String url, String title) {
        GameDetailLauncher.openSpecialWeb(activity, url, title);
    }

    /**
     * Works like openWebPage, but also passes an event name and a source.
     */
    public static void openWebPageWithEvent(Activity activity, String url, String title, String event, String source) {
        GameDetailLauncher.openEventWebWithSource(activity, url, title, event, source);
    }

    public static void openNews(Activity activity, News news) {
        GameDetailLauncher.openNewsDetail(activity, news);
    }
}
