package com.uc108.mobile.gamecenter.ui;

import static com.uc108.mobile.gamecenter.ui.LooperWait.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import com.uc108.mobile.basecontent.GlobalApplication;
import com.uc108.mobile.gamecenter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The games played around here: with no network and no server the list request fails, a reload is
 * offered and asks again.
 */
@RunWith(RobolectricTestRunner.class)
public class OldGameLocalPlayListTest {

    @Test
    public void failedLoadOffersReload() throws Exception {
        GlobalApplication.setIsDestroyed(false);
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        LocalPlayListActivity activity = Robolectric.buildActivity(LocalPlayListActivity.class).setup().get();
        View emptyView = activity.findViewById(R.id.empty_view);
        View reload = emptyView.findViewById(R.id.fail_reload_rl);
        waitFor(() -> reload.getVisibility() == View.VISIBLE);

        // the reload asks again; with no server it ends in the same offer
        emptyView.findViewById(R.id.reload_btn).performClick();
        waitFor(() -> reload.getVisibility() == View.VISIBLE);
    }
}
