package com.uc108.mobile.gamecenter.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.uc108.mobile.basecontent.GlobalApplication;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.StandIn;
import com.uc108.mobile.gamecenter.profilemodule.ProfileTab;
import com.uc108.mobile.gamecenter.profilemodule.utils.ProfileConfigUtils;
import com.uc108.mobile.gamecenter.widget.CardSlidePanel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The local-star screen locates first (no location provider here): with a city picked before it
 * loads the stars that the user server ranks (the stand-in: its accounts by charm). (With no city
 * to fall back on it asks to turn location on; that case is not tested.)
 */
@RunWith(RobolectricTestRunner.class)
public class OldStarLocalStarTest {
    @Before
    public void setUp() {
        GlobalApplication.setIsDestroyed(false);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        ProfileConfigUtils.getInstance().setLastChoice("", "", "");
    }

    @Test
    public void pickedCityLoadsTheStarsThatTheUserServerRanks() throws Exception {
        StandIn.fresh();
        ProfileConfigUtils.getInstance().setLastChoice("江苏", "苏州", "");
        LocalStarActivity activity = Robolectric.buildActivity(LocalStarActivity.class).setup().get();
        ProfileTab.waitFor(() -> ProfileTab.find(activity.getWindow().getDecorView(), "Player One") != null);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.ll_gps_not_open).getVisibility());
    }

    /** A card slid away to the left is handed to the user server as the screen is left (api/Star/Filter), and stays away on the next visit. */
    @Test
    public void cardSlidAwayStaysAway() throws Exception {
        StandIn.signIn("player_three", "pass0000");
        // as a person opens it: from the home, once it has loaded the account's friends (the cards leave friends out)
        StandIn.start(new android.content.Intent(RuntimeEnvironment.getApplication(), HallHomeActivity.class));
        ProfileTab.waitFor(() -> com.ct108.tcysdk.data.GlobalData.islogined);
        ProfileConfigUtils.getInstance().setLastChoice("江苏", "苏州", "");
        LocalStarActivity first = Robolectric.buildActivity(LocalStarActivity.class).setup().get();
        ProfileTab.waitFor(() -> frontCard(first).contains("Player One"));
        CardSlidePanel panel = first.findViewById(R.id.image_slide_panel);
        View card = panel.getChildAt(panel.getChildCount() - 1);
        float x = card.getLeft() + card.getWidth() / 2f;
        float y = card.getTop() + card.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        panel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            panel.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * 40, y, 0));
        }
        panel.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x - 400, y, 0));
        StandIn.tap(first.findViewById(R.id.ibtn_back));

        LocalStarActivity again = Robolectric.buildActivity(LocalStarActivity.class).setup().get();
        ProfileTab.waitFor(() -> frontCard(again).contains("Player Two")); // the charm order puts Player One first
    }

    private static String frontCard(LocalStarActivity screen) {
        CardSlidePanel panel = screen.findViewById(R.id.image_slide_panel);
        return HomeStart.texts(panel.getChildAt(panel.getChildCount() - 1)).toString();
    }
}
