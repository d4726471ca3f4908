package com.uc108.mobile.gamecenter.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.uc108.mobile.basecontent.GlobalApplication;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.util.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The download chart: the search box shows the suggested keyword; with no cache and no server it offers a reload. */
@RunWith(RobolectricTestRunner.class)
public class OldGameDownloadTopTest {

    @Test
    public void noCacheNoServerOffersReload() throws Exception {
        GlobalApplication.setIsDestroyed(false);
        GameDownloadTopActivity activity = Robolectric.buildActivity(GameDownloadTopActivity.class).setup().get();
        assertEquals(AppPreferences.getInstance().getHomegameSearchKey(),
                ((TextView) activity.findViewById(R.id.tv_search_key)).getText().toString());

        View reload = activity.findViewById(R.id.empty_view).findViewById(R.id.fail_reload_rl);
        waitFor(() -> reload.getVisibility() == View.VISIBLE);
    }

    private interface Condition {
        boolean met();
    }

    private static void waitFor(Condition condition) throws Exception {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.met()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }
}
