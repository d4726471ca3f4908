package com.uc108.mobile.gamecenter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The home against the stand-in: its menu tabs, recommended games, category lists and web tab
 * (images decoded as on a device: native graphics).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeStandInTest {

    @Test
    public void signedInHomeShowsTheMenuTabsRecommendedGamesAndCategories() throws Exception {
        HallHomeActivity home = HomeStart.signedInHome();

        // The strip must read "推荐" and then each homeMenu item's BusinessName, exactly and in
        // order.
        List<String> tabs = new ArrayList<>();
        tabs.add("推荐");
        for (Map<String, Object> item : HomeStart.list(HomeStart.home().get("homeMenu"))) tabs.add((String) item.get("BusinessName"));
        ViewGroup tabStrip = home.findViewById(R.id.slide_tab_l);
        assertEquals(tabs, HomeStart.texts(tabStrip));

        List<String> recommended = HomeStart.texts(home.findViewById(R.id.home_list_v));
        // "recommend" is a list of groups of package names. Each package's APPName must appear
        // somewhere in the list's texts, and other texts are allowed.
        for (Object group : (List<?>) HomeStart.home().get("recommend")) {
            for (Object pkg : (List<?>) group) assertTrue(recommended.contains(HomeStart.game((String) pkg).get("APPName")));
        }

        // The first category tab lists the games of its tag only.
        Map<String, Object> category = HomeStart.list(HomeStart.home().get("homeMenu")).get(0);
        // Tab 0 is "推荐", so tapping the first category's label should bring the pager to item 1.
        StandIn.tap(HomeStart.rowShowing((ViewGroup) tabStrip.getChildAt(0), (String) category.get("BusinessName")));
        ViewPager pager = home.findViewById(R.id.viewpager_slide);
        // Waits for both the page change and the page having text, because an empty page would
        // make every "not shown" check pass.
        HomeStart.waitFor(() -> pager.getCurrentItem() == 1 && !HomeStart.texts(pager.getChildAt(1)).isEmpty());
        View page = pager.getChildAt(1);
        for (Map<String, Object> game : HomeStart.list(HomeStart.home().get("games"))) {
            // A game belongs to the category when its ClassicInfo TcyTagList string equals the
            // TcyTagId as a string. For example, a TcyTagId of 5 matches "5" only.
            boolean tagged = ((Map<?, ?>) game.get("ClassicInfo")).get("TcyTagList").equals(String.valueOf(category.get("TcyTagId")));
            // Checks both ways: tagged games must be shown and untagged ones must not. The game's
            // name serves as the failure message.
            assertEquals(game.get("APPName").toString(), tagged, HomeStart.texts(page).contains(game.get("APPName")));
        }
    }

    @Test
    public void nextStartShowsTheNavigationsWebTab() throws Exception {
        HomeStart.signedInHome();
        // The navigation's answer is kept and applied when the home is made again.
        HallHomeActivity home = HomeStart.startHome();
        // The web-tab container only becomes visible once the stored navigation answer has been
        // applied.
        HomeStart.waitFor(() -> home.findViewById(R.id.rl_h5_fl).getVisibility() == View.VISIBLE);

        StandIn.tap(home.findViewById(R.id.btn_h5_fl));
        String tabPage = null;
        // If several items carry Fh5fl, the last one wins. If none does, expected stays null.
        for (Map<String, Object> item : HomeStart.list(HomeStart.home().get("navigation"))) {
            if ("Fh5fl".equals(item.get("PositionCode"))) tabPage = HomeStart.page((String) item.get("MenuUrl"));
        }
        String expected = tabPage;
        HomeStart.waitFor(() -> HomeStart.loadedUrls(home.findViewById(R.id.home_rl)).contains(expected));
        assertTrue(home.findViewById(R.id.btn_h5_fl).isSelected());
    }

    @Test
    public void thePokerCardsAllLinkOpensTheTabOfTheConfiguredTag() throws Exception {
        HallHomeActivity home = HomeStart.signedInHome();
        Object pokerTag = ((Map<?, ?>) ((Map<?, ?>) HomeStart.home().get("sysconfig")).get("home_tab_ids")).get("PokerId");
        // Counting starts at 1 because pager item 0 is the recommended tab. For example, a PokerId
        // that matches the third homeMenu item gives tab 3. With no match, tab ends at the menu
        // size plus 1.
        int tab = 1;
        for (Map<String, Object> item : HomeStart.list(HomeStart.home().get("homeMenu"))) {
            if (pokerTag.equals(item.get("TcyTagId"))) break;
            tab++;
        }
        StandIn.tap(home.findViewById(R.id.pk_all_tv));
        ViewPager pager = home.findViewById(R.id.viewpager_slide);
        int expected = tab;
        HomeStart.waitFor(() -> pager.getCurrentItem() == expected);
    }

    @Test
    public void firstScreenBannersShowTheirImagesAndAnEventBannerOpensItsPage() throws Exception {
        HallHomeActivity home = HomeStart.signedInHome();
        View pager = home.findViewById(R.id.topis_pager);
        List<String> images = new ArrayList<>();
        Map<String, Object> event = null;
        for (Map<String, Object> banner : HomeStart.list(HomeStart.home().get("banners"))) {
            // Each banner's address is the image base plus its ImgUrl. The event banner is the
            // last banner that has a "URL" key.
            images.add(HomeStart.home().get("images") + (String) banner.get("ImgUrl"));
            if (banner.containsKey("URL")) event = banner;
        }
        // Uses containsAll because the image views under the pager may repeat or add addresses.
        HomeStart.waitFor(() -> pictures(pager).containsAll(images));
        assertEquals(View.VISIBLE, pager.getVisibility());

        // the event banner's page: the view that shows its image, tapped
        String eventImage = HomeStart.home().get("images") + (String) event.get("ImgUrl");
        View page = null;
        // If several pages show the event image, the last one found is tapped.
        for (View v : pages(pager)) if (pictures(v).contains(eventImage)) page = v;
        StandIn.tap(page);
        EventWebActivity web = HomeStart.next();
        String url = HomeStart.page((String) event.get("URL"));
        HomeStart.waitFor(() -> HomeStart.webViewShowing(web.getWindow().getDecorView(), url) != null);
    }

    /** The addresses that the image views under a view were given. */
    private static List<String> pictures(View view) {
        List<String> out = new ArrayList<>();
        // Only CtSimpleDraweView contributes, through the lastSetPicture it recorded, and other
        // views add nothing themselves.
        if (view instanceof com.uc108.ctimageloader.view.CtSimpleDraweView) out.add(((com.uc108.ctimageloader.view.CtSimpleDraweView) view).lastSetPicture);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(pictures(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** The views under a view that have a tap listener and hold an image view (the banners' pages). */
    private static List<View> pages(View view) {
        List<View> out = new ArrayList<>();
        // Recursion goes on below a match, so a tappable container and a tappable child inside it
        // are both listed.
        if (view.hasOnClickListeners() && !pictures(view).isEmpty()) out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(pages(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
