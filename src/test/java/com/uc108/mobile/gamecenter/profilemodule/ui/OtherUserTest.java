package com.uc108.mobile.gamecenter.profilemodule.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.uc108.mobile.gamecenter.profilemodule.ProfileTab;
import com.uc108.mobile.gamecenter.profilemodule.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** People nearby, the page of another account (seeing it is a visit), its visitors and its gift ranking. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OtherUserTest.HangzhouGeocoder.class)
public class OtherUserTest {

    /** The phone's geocoder: every fix lies in Hangzhou. */
    @Implements(Geocoder.class)
    public static class HangzhouGeocoder {
        /**
         * Returns a single Hangzhou address for any coordinates, keeping the given latitude and
         * longitude, and ignores maxResults.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setAdminArea("浙江省");
            address.setLocality("杭州市");
            address.setSubLocality("西湖区");
            address.setAddressLine(0, "西湖区");
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            return Collections.singletonList(address);
        }
    }

    /** The nearby list of the signed-in account, opened from the me tab, the phone's GPS giving a fix in Hangzhou. */
    private static ListView nearby(String user, String password) throws Exception {
        Activity hall = ProfileTab.open(user, password);
        // Permissions and the GPS provider are set before the screen opens, since the screen asks
        // for a location as it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Activity screen = ProfileTab.tap(hall, "附近的人");
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.27);
        here.setLongitude(120.15);
        here.setTime(System.currentTimeMillis());
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.lv_nearby)).getRefreshableView();
        // The fix is reported again on every pass, because the screen may register for updates
        // only after it has opened; a fix sent earlier would be lost.
        ProfileTab.waitFor(() -> {
            shadowOf(manager).simulateLocation(here); // the fix the phone reports once the screen asks
            // More than two items ensures that indexes 1 and 2, where the tests expect the two
            // other players, exist.
            return ProfileTab.items(list).size() > 2;
        });
        return list;
    }

    @Test
    public void nearbyPageRecordsTheVisitAndShowsVisitorsAndGifts() throws Exception {
        ListView list = nearby("player_one", "pass1234");
        List<String> items = ProfileTab.items(list);
        assertTrue(items.toString(), items.get(1).contains("Player Two") && items.get(1).contains("1.5km"));
        assertTrue(items.toString(), items.get(2).contains("Player Three") && items.get(2).contains("5.8km"));

        ProfileTab.clickItem(list, "Player Two");
        Activity page = ProfileTab.next();
        ProfileTab.waitFor(() -> "Player Two".equals(ProfileTab.text(page, R.id.textview_username)));
        assertEquals("20", ProfileTab.text(page, R.id.textview_charm_value));
        // Opening the page is itself a visit: the count reads 1, and account 10002's first stored
        // visit names visitor 10001.
        assertEquals(" 1", ProfileTab.text(page, R.id.tv_visit_count));
        @SuppressWarnings("unchecked")
        Map<String, Object> visit = (Map<String, Object>) ((List<Object>) ProfileTab.record(10002, "Visits")).get(0);
        assertEquals(10001L, visit.get("VisitId"));

        ProfileTab.press(page.findViewById(R.id.rl_vistor));
        Activity visitors = ProfileTab.next();
        ListView visitorList = visitors.findViewById(R.id.lv_all_visitors);
        ProfileTab.waitFor(() -> ProfileTab.items(visitorList).toString().contains("Player One"));

        ProfileTab.press(page.findViewById(R.id.gifts_rank_parent_rl));
        Activity gifts = ProfileTab.next();
        ListView giftList = gifts.findViewById(R.id.listview_user_gifts_list);
        ProfileTab.waitFor(() -> giftList.getVisibility() == View.VISIBLE && ProfileTab.items(giftList).toString().contains("Player Three"));
        // The ranking's first row is the biggest giver, shown as having sent 3 flowers.
        assertTrue(ProfileTab.items(giftList).toString(), ProfileTab.items(giftList).get(0).contains("送出3朵"));
    }

    @Test
    public void anAccountWithoutGiftsShowsTheEmptyList() throws Exception {
        ListView list = nearby("player_one", "pass1234");
        // Player Three has received no gifts, so its ranking shows the empty image and hides the
        // list.
        ProfileTab.clickItem(list, "Player Three");
        Activity page = ProfileTab.next();
        ProfileTab.waitFor(() -> "Player Three".equals(ProfileTab.text(page, R.id.textview_username)));
        ProfileTab.press(page.findViewById(R.id.gifts_rank_parent_rl));
        Activity gifts = ProfileTab.next();
        ProfileTab.waitFor(() -> gifts.findViewById(R.id.empty_imageview).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, gifts.findViewById(R.id.listview_user_gifts_list).getVisibility());
    }
}
