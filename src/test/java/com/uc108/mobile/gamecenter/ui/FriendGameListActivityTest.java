package com.uc108.mobile.gamecenter.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.api.hall.bean.ListItemData;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.friendmodule.Home;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A user's played games (the user page's "more"): the list screen shows each of the games handed to it. */
@RunWith(RobolectricTestRunner.class)
public class FriendGameListActivityTest {

    @Test
    public void theGamesHandedToTheListAreItsRows() throws Exception {
        Activity from = HomeStart.signedIn();
        List<ListItemData> items = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (Map<String, Object> game : HomeStart.list(HomeStart.home().get("games"))) {
            ListItemData item = new ListItemData();
            item.type = 1;
            item.appBean = HomeStart.cachedGame((String) game.get("PackageName"));
            items.add(item);
            names.add((String) game.get("APPName"));
        }
        ApiManager.getHallApi().showFriendGameListActivity(from, items);
        FriendGameListActivity screen = HomeStart.next();

        RecyclerView list = screen.findViewById(R.id.lv_all_game);
        List<String> rows = new ArrayList<>();
        for (View row; (row = Home.row(list, rows.size())) != null; ) rows.add(Home.text(row, R.id.tv_name));
        assertEquals(names, rows);
        assertEquals(View.GONE, screen.findViewById(R.id.empty_view).getVisibility());
    }
}
