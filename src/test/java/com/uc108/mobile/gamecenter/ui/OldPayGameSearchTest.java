/*
 * Exercises the open-room game search screen against the search history kept in AppSettings. setUp
 * and tearDown both clear that history, so the test starts empty and leaves nothing behind.
 * tearDown also drops the keywords counted under "2" through SearchKeywordStats. The single test
 * seeds two entries, checks the chips, runs a search that matches nothing, then clears the
 * history.
 */
package com.uc108.mobile.gamecenter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.uc108.mobile.basecontent.GlobalApplication;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.StandIn;
import com.uc108.mobile.gamecenter.stats.SearchKeywordStats;
import com.uc108.mobile.gamecenter.util.AppSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Open-room game search: history chips (long ones shortened), a search with no game found, clearing the history. */
@RunWith(RobolectricTestRunner.class)
public class OldPayGameSearchTest {
    @Before
    public void setUp() {
        GlobalApplication.setIsDestroyed(false);
        AppSettings.getInstance().clearSearchHistory();
    }

    @After
    public void tearDown() {
        AppSettings.getInstance().clearSearchHistory();
        // the searched keyword's count is dropped as an upload drops it (a later open would upload it)
        SearchKeywordStats.clearKeywords("2");
    }

    @Test
    public void historySearchAndClear() {
        AppSettings.getInstance().addSearchHistory("斗地主");
        // Added last, so it is expected first among the chips.
        AppSettings.getInstance().addSearchHistory("abcdefgh");
        PlayTogetherGameSearchActivity activity = Robolectric.buildActivity(PlayTogetherGameSearchActivity.class).setup().get();

        ViewGroup history = (ViewGroup) activity.findViewById(R.id.history_flowlayout);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.game_search_history_rl).getVisibility());
        assertEquals(2, history.getChildCount());
        // Newest first: abcdefgh's eight characters are cut to the first five plus "...", giving
        // abcde..., while the three-character 斗地主 stays whole.
        assertEquals("abcde...", ((TextView) history.getChildAt(0)).getText().toString());
        assertEquals("斗地主", ((TextView) history.getChildAt(1)).getText().toString());

        // No game in the cache matches: the no-data row shows and the keyword heads the history.
        ((EditText) activity.findViewById(R.id.search_et)).setText("不存在的游戏");
        StandIn.tap(activity.findViewById(R.id.search_iv));
        // Runs the work the search posted to the main looper before any visibility is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_data_rl).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.search_game_result_ll).getVisibility());
        assertTrue(AppSettings.getInstance().getSearchHistory().startsWith("不存在的游戏"));
        // The failed keyword is still saved, so the history grows from two chips to three.
        assertEquals(3, history.getChildCount());

        StandIn.tap(activity.findViewById(R.id.clean_history_tv));
        assertEquals(View.GONE, activity.findViewById(R.id.game_search_history_rl).getVisibility());
        // Clearing empties the stored history string, not only the visible row.
        assertEquals("", AppSettings.getInstance().getSearchHistory());
    }
}
