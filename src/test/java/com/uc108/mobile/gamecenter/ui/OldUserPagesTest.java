package com.uc108.mobile.gamecenter.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.uc108.mobile.basecontent.GlobalApplication;
import com.uc108.mobile.gamecenter.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The user pages ask the server for the user's info; with no server answering they offer a reload. */
@RunWith(RobolectricTestRunner.class)
public class OldUserPagesTest {
    @Before
    public void setUp() {
        GlobalApplication.setIsDestroyed(false);
    }

    @Test
    public void ownPageOffersReloadWhenTheRequestFails() throws Exception {
        waitForReload(Robolectric.buildActivity(MySelfUserInfoActivity.class).setup().get());
    }

    @Test
    public void otherUsersPageOffersReloadWhenTheRequestFails() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class);
        intent.putExtra("friendid", "12345");
        waitForReload(Robolectric.buildActivity(UserInfoActivity.class, intent).setup().get());
    }

    private static void waitForReload(Activity activity) throws Exception {
        View reload = activity.findViewById(R.id.empty_view).findViewById(R.id.fail_reload_rl);
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (reload.getVisibility() == View.VISIBLE) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no reload offered");
    }
}
