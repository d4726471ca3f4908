package com.uc108.mobile.gamecenter.ui;

import static org.junit.Assert.assertEquals;
import static com.uc108.mobile.gamecenter.ui.LooperWait.waitFor;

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
}
