package com.uc108.mobile.gamecenter.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.StandIn;
import com.uc108.mobile.gamecenter.profilemodule.ProfileTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Laid out, the screens give what they hold room: the home's tab pages above its tab bar, the bar its five items, the game page its texts one after another. */
@RunWith(RobolectricTestRunner.class)
public class ScreenLayoutTest {

    @Test
    public void tabPagesTabBarAndGamePageShowWhatTheyHold() throws Exception {
        HallHomeActivity home = HomeStart.signedInHome();
        Rect bar = shown(home.findViewById(R.id.layout_tab));
        whole(home.findViewById(R.id.btn_profile));
        // the home page lies below its app bar and above the tab bar; its banner has room
        Rect page = shown(home.findViewById(R.id.viewpager_slide));
        assertTrue(page + " under " + bar, page.top >= shown(home.findViewById(R.id.appbar)).bottom && page.bottom <= bar.top);
        assertTrue(home.findViewById(R.id.topis_pager).getHeight() > 0);

        for (int tab : new int[] {R.id.btn_friend, R.id.btn_profile}) {
            HomeStart.pastDoubleTapGuard();
            StandIn.tap(home.findViewById(tab));
            String row = tab == R.id.btn_friend ? "Player Two" : "财富收藏";
            HomeStart.waitFor(() -> ProfileTab.find(home.getWindow().getDecorView(), row) != null);
            assertTrue(row, whole(ProfileTab.find(home.getWindow().getDecorView(), row)).bottom <= bar.top);
        }

        HomeStart.pastDoubleTapGuard();
        StandIn.tap(home.findViewById(R.id.btn_main));
        ListView list = home.findViewById(R.id.home_list_v);
        String name = (String) HomeStart.game("com.standin.game.cardduel").get("APPName");
        View row = HomeStart.rowShowing(list, name);
        HomeStart.untilStarted(() -> list.performItemClick(row, list.getPositionForView(row), 0));
        GameDetailActivity detail = HomeStart.next();
        HomeStart.waitFor(() -> ((TextView) detail.findViewById(R.id.version_name_tv)).length() > 0);
        int[] texts = {R.id.tv_name, R.id.game_size_tv, R.id.play_num_tv, R.id.version_name_tv, R.id.update_time_tv, R.id.developer_tv};
        for (int i = 0; i < texts.length; i++) {
            for (int j = i + 1; j < texts.length; j++) {
                assertFalse(Rect.intersects(bounds(detail.findViewById(texts[i])), bounds(detail.findViewById(texts[j]))));
            }
        }
    }

    /** The part of the view on the screen; fails where none shows. */
    private static Rect shown(View view) {
        Rect rect = new Rect();
        assertTrue(view + " not shown", view.getGlobalVisibleRect(rect) && !rect.isEmpty());
        return rect;
    }

    /** The view on the screen; fails where it is cut off. */
    private static Rect whole(View view) {
        Rect rect = shown(view);
        assertTrue(view + " cut to " + rect, rect.width() == view.getWidth() && rect.height() == view.getHeight());
        return rect;
    }

    private static Rect bounds(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }
}
