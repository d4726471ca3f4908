package com.uc108.mobile.gamecenter.profilemodule.ui;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.uc108.mobile.gamecenter.profilemodule.R;

import com.uc108.mobile.gamecenter.profilemodule.ProfileTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The wealth of the "me" tab: what the stand-in holds for the account, row by row. */
@RunWith(RobolectricTestRunner.class)
public class WealthTest {

    @Test
    public void wealthCollectionShowsTheAccountsBalances() throws Exception {
        Activity hall = ProfileTab.open("player_one", "pass1234");
        Activity wealth = ProfileTab.tap(hall, "财富收藏");
        RecyclerView list = wealth.findViewById(R.id.recycleview);
        List<String> expected = Arrays.asList("欢乐币 120", "同宝 500", "鲜花 25", "兑换券 2"); // 20 held and 5 of the home's daily sign
        ProfileTab.waitFor(() -> expected.equals(ProfileTab.rows(list)));
    }
}
