/*
 * Exercises the game search screens against the servers' catalogue data. Most tests open a search
 * screen through the signed-in home or a launcher call, then type part of a catalogue game's
 * APPName. They wait for the result, suggestion or history list to show it; one test checks the
 * suggestion adapter on its own. The play-together test reads the mode "2" hot-keyword entries and
 * expects the keyword's ClickNum to rise by one when the screen opens again.
 */
package com.uc108.mobile.gamecenter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.StandIn;
import com.uc108.mobile.gamecenter.ui.adapter.SearchResultAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Searching the stand-in's catalogue: the home's game search with its hot keywords, and the play-together search. */
@RunWith(RobolectricTestRunner.class)
public class SearchStandInTest {

    @Test
    public void homeSearchShowsHotKeywordsAndFindsAGameByName() throws Exception {
        HallHomeActivity home = HomeStart.signedInHome();
        HomeStart.tapUntilStarted(home.findViewById(R.id.game_search_tv));
        GameSearchActivity first = HomeStart.next();
        // The hot keywords answered now are kept and shown on the next open.
        HomeStart.waitFor(() -> HomeStart.servers.log().stream().anyMatch(l -> l.contains("GetPopularSearchList")));
        // The screen is left only after GetPopularSearchList is in the server log, so the answer
        // has been stored before the second open reads it.
        StandIn.tap(first.findViewById(R.id.ibtn_back));
        HomeStart.tapUntilStarted(home.findViewById(R.id.game_search_tv));
        GameSearchActivity search = HomeStart.next();
        // Mode "1" hot keywords are the ones the home search shows. The test waits only for the
        // first title, then requires every title.
        List<Map<String, Object>> hot = HomeStart.list(((Map<?, ?>) HomeStart.home().get("hotKeywords")).get("1"));
        HomeStart.waitFor(() -> HomeStart.texts(search.findViewById(R.id.hot_keywords_flowlayout)).contains(hot.get(0).get("Title")));
        for (Map<String, Object> word : hot) assertTrue(HomeStart.texts(search.findViewById(R.id.hot_keywords_flowlayout)).contains(word.get("Title")));

        Map<String, Object> game = HomeStart.game("com.standin.game.matchthree");
        // The first two characters of the match-three game's name are the search word, so the
        // match is partial and the card duel game must stay out of the results.
        String word = ((String) game.get("APPName")).substring(0, 2);
        ((TextView) search.findViewById(R.id.search_et)).setText(word);
        StandIn.tap(search.findViewById(R.id.search_iv));
        HomeStart.waitFor(() -> HomeStart.texts(search.findViewById(R.id.search_game_result_lv)).contains(game.get("APPName")));
        assertFalse(HomeStart.texts(search.findViewById(R.id.search_game_result_lv)).contains(HomeStart.game("com.standin.game.cardduel").get("APPName")));

        // The next open shows the searched word in the history.
        StandIn.tap(search.findViewById(R.id.ibtn_back));
        HomeStart.tapUntilStarted(home.findViewById(R.id.game_search_tv));
        GameSearchActivity again = HomeStart.next();
        // The history layout's texts include its heading as well as the words, so both are
        // checked.
        List<String> history = HomeStart.texts(again.findViewById(R.id.game_search_history_rl));
        assertTrue(history.toString(), history.contains("搜索历史") && history.contains(word));
    }

    @Test
    public void typingPartOfAGamesNameSuggestsTheGame() throws Exception {
        GameDetailLauncher.openGameSearch(HomeStart.signedIn(), "home_game");
        GameSearchActivity search = HomeStart.next();
        String name = (String) HomeStart.game("com.standin.game.matchthree").get("APPName");
        ((TextView) search.findViewById(R.id.search_et)).setText(name.substring(0, 2));

        // There is no search tap here. Suggestions come from typing alone and appear in the key
        // list, not the result list.
        HomeStart.waitFor(() -> HomeStart.texts(search.findViewById(R.id.search_key_lv)).contains(name));
    }

    @Test
    public void suggestionsGivenToTheAdapterAtItsStartShowTheirWords() {
        // A bare Activity is enough as context, since only the adapter's row inflation is checked.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SearchResultAdapter adapter = new SearchResultAdapter(activity, Arrays.asList("斗地主"));

        // A null convertView makes the adapter inflate a fresh row for position 0.
        View row = adapter.getView(0, null, new ListView(activity));
        assertEquals("斗地主", ((TextView) row.findViewById(R.id.tv_search)).getText().toString());
    }

    @Test
    public void aSearchMatchingNoGameShowsNoData() throws Exception {
        GameDetailLauncher.openGameSearch(HomeStart.signedIn(), "home_game");
        GameSearchActivity search = HomeStart.next();
        ((TextView) search.findViewById(R.id.search_et)).setText("没有这个游戏");
        StandIn.tap(search.findViewById(R.id.search_iv));

        // These are asserted straight after the tap, with no wait, unlike the matching searches
        // above.
        assertTrue(search.findViewById(R.id.no_data_rl).isShown());
        assertFalse(search.findViewById(R.id.search_game_result_ll).isShown());
    }

    @Test
    public void playTogetherSearchFindsOpenRoomGamesAndUploadsItsKeywords() throws Exception {
        Activity caller = HomeStart.signedIn();
        Map<String, Object> game = HomeStart.game("com.standin.h5.pinball");
        // substring(2) drops the first two characters, so the word is the tail of the pinball
        // game's name.
        String word = ((String) game.get("APPName")).substring(2);
        PlayTogetherGameSearchActivity search = (PlayTogetherGameSearchActivity) StandIn.start(new Intent(caller, PlayTogetherGameSearchActivity.class));
        ((TextView) search.findViewById(R.id.search_et)).setText(word);
        StandIn.tap(search.findViewById(R.id.search_iv));
        HomeStart.waitFor(() -> HomeStart.texts(search.findViewById(R.id.search_game_result_lv)).contains(game.get("APPName")));
        search.finish();

        // The next open reports the searched keyword; the stand-in counts it into the mode's hot keywords.
        List<Map<String, Object>> hot = HomeStart.list(((Map<?, ?>) HomeStart.home().get("hotKeywords")).get("2"));
        // Sums ClickNum over all entries titled with the word, so a missing entry counts as 0. The
        // wait below streams the same list object again on each pass.
        long before = hot.stream().filter(k -> word.equals(k.get("Title"))).mapToLong(k -> (Long) k.get("ClickNum")).sum();
        StandIn.start(new Intent(caller, PlayTogetherGameSearchActivity.class));
        HomeStart.waitFor(() -> hot.stream().filter(k -> word.equals(k.get("Title"))).mapToLong(k -> (Long) k.get("ClickNum")).sum() == before + 1);
    }
}
