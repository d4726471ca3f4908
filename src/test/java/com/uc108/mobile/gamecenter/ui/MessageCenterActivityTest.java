package com.uc108.mobile.gamecenter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.StandIn;
import com.uc108.mobile.gamecenter.friendmodule.Home;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import standin.Json;
import standin.Servers;

/**
 * A notice that the hall's news server publishes reaches the message centre when the home starts,
 * and its detail shows the notice.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterActivityTest {

    @Test
    @SuppressWarnings("unchecked")
    public void aPublishedNoticeShowsInTheCentreAndItsDetail() throws Exception {
        Servers servers = StandIn.signIn("player_one", "pass1234");
        String id = "notice-" + System.nanoTime();
        ((List<Object>) servers.store.<Map<String, Object>>section("home").get("notices")).add(Json.obj("Id", id,
                "Title", "Maintenance tonight", "Content", "<p>The hall closes from 2:00 to 4:00.</p>", "CreateTime", "2026-12-17"));
        Application app = RuntimeEnvironment.getApplication();
        HallHomeActivity home = Robolectric.buildActivity(HallHomeActivity.class, new Intent(app, HallHomeActivity.class)).setup().get();
        // The home fetches notices off the main thread. Waiting on the log line, not on a view,
        // makes sure the notice was served before the centre is opened.
        StandIn.waitFor(() -> servers.log().stream().anyMatch(l -> l.contains("/api/news/GetTcyAppNotice -> 200")));

        ApiManager.getHallApi().openMessageCenterActivity(home);
        MessageCenterActivity centre = (MessageCenterActivity) StandIn.start(next(home, MessageCenterActivity.class));
        ListView list = centre.findViewById(R.id.message_lv);
        View row = null;
        int at = -1;
        // Scans every adapter position through Home.shownRow, not only the children on screen.
        // When several rows match, the last one found is kept.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View r = Home.shownRow(list, i);
            if ("Maintenance tonight".equals(Home.text(r, R.id.titleTv))) {
                row = r;
                at = i;
            }
        }
        // The notice's content is HTML, a paragraph. trim drops any whitespace around the text the
        // row shows for it.
        assertEquals("The hall closes from 2:00 to 4:00.", Home.text(row, R.id.descTv).trim());

        // The detail link is tapped on the row fetched again at the remembered position.
        StandIn.tap(Home.shownRow(list, at).findViewById(R.id.showDetailRl));
        MessageDetailActivity detail = (MessageDetailActivity) StandIn.start(next(centre, MessageDetailActivity.class));
        assertEquals("Maintenance tonight", ((TextView) detail.findViewById(R.id.message_title_tv)).getText().toString());
        assertEquals("2026-12-17", ((TextView) detail.findViewById(R.id.message_time_tv)).getText().toString());
        WebView content = detail.findViewById(R.id.message_content_wv);
        // The detail hands the content to the web view through loadDataWithBaseURL. The shadow
        // keeps the last such call, so the check looks for the paragraph's text inside the data
        // passed.
        assertTrue(shadowOf(content).getLastLoadDataWithBaseURL().data.contains("The hall closes from 2:00 to 4:00."));
    }

    /** The next screen that the activity started of that class (the home starts others too). */
    private static Intent next(android.app.Activity activity, Class<?> screen) {
        // Each getNextStartedActivity call takes one intent off the shadow's queue, so intents of
        // other classes that come before the wanted one are consumed and dropped. The loop stops
        // at null once the queue is empty.
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (screen.getName().equals(intent.getComponent().getClassName())) return intent;
        }
        throw new AssertionError("no " + screen.getSimpleName() + " started");
    }
}
