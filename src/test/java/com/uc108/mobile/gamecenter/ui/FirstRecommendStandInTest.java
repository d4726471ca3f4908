package com.uc108.mobile.gamecenter.ui;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/** The first recommendation screen against the stand-in: the home opens it where the server switches it on; its tabs of recommended games. */
@RunWith(RobolectricTestRunner.class)
public class FirstRecommendStandInTest {

    @Test
    @SuppressWarnings("unchecked")
    public void theHomeOfASignedInStartOpensItWithTheRecommendedTabsAndTheirGames() throws Exception {
        HomeStart.servers = StandIn.freshInstall();
        // not shown yet, as on a fresh install (the tests share one process, whose earlier homes may have passed it by)
        com.uc108.mobile.gamecenter.util.AppPreferences.getInstance().setFirstRecommendPage(true);
        ((Map<String, Object>) ((Map<?, ?>) HomeStart.home().get("sysconfig")).get("r_n_day_switch")).put("Switch", true);
        StandIn.signInAgain(StandIn.startThroughPrivacy(), "player_one", "pass1234");
        HomeStart.startHome();
        FirstRecommendActivity page = HomeStart.next();
        List<Map<String, Object>> tabs = HomeStart.list(HomeStart.home().get("firstRecommend"));
        int games = 0;
        for (Map<String, Object> tab : tabs) games += HomeStart.list(tab.get("GameList")).size();
        String count = String.valueOf(games);
        HomeStart.waitFor(() -> count.equals(((TextView) page.findViewById(R.id.num_tv)).getText().toString()));

        List<String> shown = HomeStart.texts(page.getWindow().getDecorView());
        for (Map<String, Object> tab : tabs) assertTrue(shown.contains(tab.get("TabName")));
        assertTrue(shown.toString(), shown.contains("切换地区") && shown.contains("没找到想玩的游戏？去反馈") && shown.contains("进入大厅"));
        // the first tab's list, row by row
        android.support.v7.widget.RecyclerView rows = ((android.view.ViewGroup) ((android.view.ViewGroup) page.findViewById(R.id.viewpager)).getChildAt(0)).findViewById(R.id.recyclerView);
        List<Map<String, Object>> first = HomeStart.list(tabs.get(0).get("GameList"));
        for (int i = 0; i < first.size(); i++) {
            String name = null;
            for (Map<String, Object> g : HomeStart.list(HomeStart.home().get("games"))) if (g.get("APPCode").equals(first.get(i).get("GameAbbr"))) name = (String) g.get("APPName");
            rows.scrollToPosition(i);
            String expected = name;
            HomeStart.waitFor(() -> HomeStart.texts(rows).contains(expected));
        }
    }
}
