/*
 * Opens the cardduel game page through HomeStart helpers that sign in, expose the served data
 * through home() and find rows and texts in views. The tests compare what the screens show with
 * that data. Comments are kept in home()'s comments map under kind/id keys: 1/ plus the game's
 * news area, 2/ plus a news Id, and 3/ plus a comment Id for replies. Some tests change the served
 * data before opening the page, clearing the comments or removing the game, to reach the page's
 * empty states.
 */
package com.uc108.mobile.gamecenter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/** A game's page against the stand-in: its detail, comments, news and gifts. */
@RunWith(RobolectricTestRunner.class)
public class GameDetailStandInTest {
    private static final String GAME = "com.standin.game.cardduel";

    @Test
    public void homeOpensTheGamePageWithItsCommentsNewsAndGifts() throws Exception {
        HallHomeActivity home = HomeStart.signedInHome();
        Map<String, Object> game = HomeStart.game(GAME);
        ListView list = home.findViewById(R.id.home_list_v);
        View row = HomeStart.rowShowing(list, (String) game.get("APPName"));
        // The game's row is found in the home list by its APPName and clicked through
        // performItemClick. The detail page is then taken with next().
        HomeStart.untilStarted(() -> list.performItemClick(row, list.getPositionForView(row), 0));

        GameDetailActivity detail = HomeStart.next();
        // Waits for the name to show before collecting texts, because the page fills its fields
        // after loading.
        HomeStart.waitFor(() -> game.get("APPName").equals(((TextView) detail.findViewById(R.id.tv_name)).getText().toString()));
        List<String> shown = HomeStart.texts(detail.getWindow().getDecorView());
        assertTrue(shown.contains(((Map<?, ?>) game.get("ClassicInfo")).get("Description")));
        // The version line is "版本：" followed by VersionNo.
        assertTrue(shown.contains("版本：" + game.get("VersionNo")));
        // Every comment kept under 1/ plus the game's news area must appear on the page. The area
        // is looked up in newsAreas by the game's ID.
        for (Map<String, Object> comment : comments("1/" + ((Map<?, ?>) HomeStart.home().get("newsAreas")).get(game.get("ID")))) {
            assertTrue(shown.contains(comment.get("Content")));
        }
        // the page shows three of the game's news and a "more" entry
        List<Map<String, Object>> news = HomeStart.list(HomeStart.home().get("news"));
        // Only the first three news titles are checked. subList(0, 3) would throw if the data held
        // fewer than three.
        for (Map<String, Object> item : news.subList(0, 3)) assertTrue(shown.contains(item.get("Title")));
        assertTrue(detail.findViewById(R.id.rl_news_more).isShown());
        // Gifts are looked up by the game's ID and matched on the page by their PackageName text.
        for (Map<String, Object> gift : HomeStart.list(((Map<?, ?>) HomeStart.home().get("gifts")).get(game.get("ID")))) {
            assertTrue(shown.contains(gift.get("PackageName")));
        }
    }

    @Test
    public void aReplyToAGameCommentIsKeptAndListedWithTheCallersArea() throws Exception {
        // The page is opened directly from a signed-in activity with the cached copy of the game.
        GameDetailLauncher.openGameDetail(HomeStart.signedIn(), HomeStart.cachedGame(GAME));
        GameDetailActivity detail = HomeStart.next();
        HomeStart.waitFor(() -> detail.findViewById(R.id.tv_i_want_comment).isShown());
        HomeStart.tapUntilStarted(detail.findViewById(R.id.tv_i_want_comment));

        GameCommentActivity comments = HomeStart.next();
        // The reply goes to the first comment under the game's area key.
        Map<String, Object> first = comments("1/" + ((Map<?, ?>) HomeStart.home().get("newsAreas")).get(HomeStart.game(GAME).get("ID"))).get(0);
        HomeStart.waitFor(() -> HomeStart.texts(comments.getWindow().getDecorView()).contains(first.get("Content")));
        View row = HomeStart.rowShowing(comments.findViewById(R.id.listview), (String) first.get("Content"));
        HomeStart.tapUntilStarted(row.findViewById(R.id.reply_iv));

        GameCommentDetailActivity replies = HomeStart.next();
        HomeStart.waitFor(() -> first.get("Content").equals(((TextView) replies.findViewById(R.id.comment_tv)).getText().toString()));
        // Province 33 is set on account 10001 before sending. The kept reply's Area must then be
        // the name that areaNames gives for 33.
        HomeStart.servers.store.account(10001).put("Province", "33"); // the area the account reported
        ((TextView) replies.findViewById(R.id.comment_et)).setText("我也喜欢三人打牌");
        HomeStart.pastDoubleTapGuard();
        StandIn.tap(replies.findViewById(R.id.comment_btn));
        // Replies are kept under 3/ plus the Id of the comment they answer.
        String key = "3/" + first.get("Id");
        Object area = ((Map<?, ?>) HomeStart.home().get("areaNames")).get("33");
        ListView rows = ((com.handmark.pulltorefresh.library.PullToRefreshListView) replies.findViewById(R.id.listview)).getRefreshableView();
        View[] reply = new View[1];
        // Waits for exactly one kept reply and for its row in the list. The row is stored in
        // reply[0] so the area check can use it outside the lambda.
        HomeStart.waitFor(() -> comments(key).size() == 1 && (reply[0] = HomeStart.rowShowing(rows, "我也喜欢三人打牌")) != null);
        assertTrue(HomeStart.texts(reply[0]).contains(area));
        assertEquals("我也喜欢三人打牌", comments(key).get(0).get("Content"));
        // The expected value is the long 10001L, because a Long never equals an Integer.
        assertEquals(10001L, comments(key).get(0).get("UserId"));
        assertEquals(area, comments(key).get(0).get("Area"));
    }

    @Test
    public void theGamesNewsListAndANewsPageTakingAComment() throws Exception {
        GameDetailLauncher.openGameDetail(HomeStart.signedIn(), HomeStart.cachedGame(GAME));
        GameDetailActivity detail = HomeStart.next();
        HomeStart.waitFor(() -> detail.findViewById(R.id.rl_news_more).isShown());
        // The "more" entry opens GameNewsActivity, the full news list.
        HomeStart.tapUntilStarted(detail.findViewById(R.id.rl_news_more));

        GameNewsActivity newsList = HomeStart.next();
        List<Map<String, Object>> news = HomeStart.list(HomeStart.home().get("news"));
        Map<String, Object> first = news.get(0);
        HomeStart.waitFor(() -> HomeStart.texts(newsList.getWindow().getDecorView()).contains(first.get("Title")));
        ListView rows = ((com.handmark.pulltorefresh.library.PullToRefreshListView) newsList.findViewById(R.id.listview)).getRefreshableView();
        // The adapter count minus headers and footers must equal the served news count, one row
        // for each news item.
        assertEquals(news.size(), rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount());
        // Finishing the list returns to the same detail page, whose own news rows are used next.
        newsList.finish();

        // The game page's own news row opens the news page.
        ListView detailNews = detail.findViewById(R.id.news_lv);
        View row = HomeStart.rowShowing(detailNews, (String) first.get("Title"));
        HomeStart.untilStarted(() -> detailNews.performItemClick(row, detailNews.getPositionForView(row), 0));

        NewsDetailActivity page = HomeStart.next();
        // The news page loads in a web view. The wait looks for a loaded URL ending in newsID=
        // followed by the news Id.
        HomeStart.waitFor(() -> HomeStart.loadedUrls(page.getWindow().getDecorView()).stream()
                .anyMatch(url -> url != null && url.endsWith("newsID=" + first.get("Id"))));
        ((TextView) page.findViewById(R.id.comment_et)).setText("比赛几点开始？");
        StandIn.tap(page.findViewById(R.id.comment_btn));
        // News comments are kept under 2/ plus the news Id.
        String key = "2/" + first.get("Id");
        ListView listed = ((com.handmark.pulltorefresh.library.PullToRefreshListView) page.findViewById(R.id.listview)).getRefreshableView();
        HomeStart.waitFor(() -> comments(key).size() == 1 && HomeStart.rowShowing(listed, "比赛几点开始？") != null);
    }

    @Test
    public void aGameWithoutCommentsSaysSo() throws Exception {
        android.app.Activity caller = HomeStart.signedIn();
        ((Map<?, ?>) HomeStart.home().get("comments")).clear();
        GameDetailLauncher.openGameDetail(caller, HomeStart.cachedGame(GAME));

        GameDetailActivity detail = HomeStart.next();
        HomeStart.waitFor(() -> detail.findViewById(R.id.tv_comment_count).isShown());
        assertEquals(detail.getString(R.string.text_comment_empty), ((TextView) detail.findViewById(R.id.tv_comment_count)).getText().toString());
    }

    @Test
    public void aGameTheServerNoLongerListsShowsItsMessage() throws Exception {
        android.app.Activity caller = HomeStart.signedIn();
        // The game is dropped from the served list while its cached copy still opens the page. The
        // page must then show "没有这个游戏" in empty_view.
        HomeStart.list(HomeStart.home().get("games")).remove(HomeStart.game(GAME));
        GameDetailLauncher.openGameDetail(caller, HomeStart.cachedGame(GAME));

        GameDetailActivity detail = HomeStart.next();
        HomeStart.waitFor(() -> HomeStart.texts(detail.findViewById(R.id.empty_view)).contains("没有这个游戏"));
    }

    @Test
    public void aGiftOfTheGamePageOpensItsPageWithTheGamesDownloadBar() throws Exception {
        Map<String, Object> gift = tapTheGamesFirstGift();

        GiftWebActivity page = HomeStart.next();
        // HomeStart.page derives the URL that the web view must show from the gift's DetailsUrl.
        String url = HomeStart.page((String) gift.get("DetailsUrl"));
        HomeStart.waitFor(() -> HomeStart.webViewShowing(page.getWindow().getDecorView(), url) != null);
        // The game's download bar, rl_download, must be visible on the gift page.
        assertTrue(page.findViewById(R.id.rl_download).isShown());
    }

    @Test
    public void aClosedGiftPageLeavesNoReceiverBehind() throws Exception {
        tapTheGamesFirstGift();

        // Closing the started gift page must leave an empty set of receivers behind.
        assertEquals(java.util.Collections.emptySet(), HomeStart.receiversLeftByClosing(HomeStart.nextStarted()));
    }

    /** Opens the game's page and taps its first gift's button: the gift page starts. */
    private static Map<String, Object> tapTheGamesFirstGift() throws Exception {
        GameDetailLauncher.openGameDetail(HomeStart.signedIn(), HomeStart.cachedGame(GAME));
        GameDetailActivity detail = HomeStart.next();
        // Takes the game's first served gift, finds its row by PackageName once the list shows it,
        // then taps its btn_get_gift.
        Map<String, Object> gift = HomeStart.list(((Map<?, ?>) HomeStart.home().get("gifts")).get(HomeStart.game(GAME).get("ID"))).get(0);
        View[] row = new View[1];
        HomeStart.waitFor(() -> (row[0] = HomeStart.rowShowing(detail.findViewById(R.id.lv_game_gifts), (String) gift.get("PackageName"))) != null);
        HomeStart.tapUntilStarted(row[0].findViewById(R.id.btn_get_gift));
        return gift;
    }

    private static List<Map<String, Object>> comments(String key) {
        // A key with no list yet reads as an empty list instead of null, so callers can check
        // size() == 1 before any comment exists.
        List<Map<String, Object>> kept = HomeStart.list(((Map<?, ?>) HomeStart.home().get("comments")).get(key));
        return kept == null ? java.util.Collections.emptyList() : kept;
    }
}
