package com.uc108.mobile.gamecenter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.uc108.mobile.basecontent.GlobalApplication;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.StandIn;
import com.uc108.mobile.gamecenter.accountmodule.ui.UserNameLoginActivity;
import com.uc108.mobile.gamecenter.application.AppInitHelper;
import com.uc108.mobile.gamecenter.profilemodule.bean.HeadFrameBean;
import com.uc108.mobile.gamecenter.profilemodule.bean.HeadFrameListBean;
import com.uc108.mobile.gamecenter.profilemodule.ui.GiveHappyCoinStep1Activity;
import com.uc108.mobile.gamecenter.profilemodule.ui.HeadFrameActivity;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.Servers;

/** A tap on a real view reaches the handler that its layout names with android:onClick, one screen a handler name. */
@RunWith(RobolectricTestRunner.class)
public class LayoutClickHandlersTest {
    private Servers servers;

    @Before
    public void setUp() throws Exception {
        GlobalApplication.setIsDestroyed(false);
        servers = StandIn.fresh();
    }

    @Test
    public void loginButtonTapRunsTheSignIn() throws Exception {
        // What the privacy dialog's confirm starts before any sign-in screen opens.
        AppInitHelper.getInstance().init(RuntimeEnvironment.getApplication());
        UserNameLoginActivity activity = Robolectric.buildActivity(UserNameLoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserNameLoginActivity.class)).setup().get();
        ((EditText) activity.findViewById(R.id.usernameEt)).setText("player_one");
        ((EditText) activity.findViewById(R.id.passwordEt)).setText("pass1234");

        activity.findViewById(R.id.loginBtn).performClick();

        LooperWait.waitFor(() -> servers.log().stream().anyMatch(line -> line.contains("login/authorizeandcurrentuser")));
    }

    @Test
    public void backTapLeavesTheGiveCoinScreen() {
        GiveHappyCoinStep1Activity activity = Robolectric.buildActivity(GiveHappyCoinStep1Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), GiveHappyCoinStep1Activity.class)).setup().get();

        activity.findViewById(R.id.ibtn_back).performClick();

        assertTrue(activity.isFinishing());
    }

    @Test
    public void dressTapDressesTheSelectedFrame() {
        HeadFrameActivity activity = Robolectric.buildActivity(HeadFrameActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HeadFrameActivity.class)).setup().get();
        // What the presenter reports once the frames are loaded: one section holding one frame.
        HeadFrameListBean section = new HeadFrameListBean();
        HeadFrameBean frame = new HeadFrameBean();
        frame.status = 1;
        section.headFrameBeanList.add(frame);
        activity.showHeadFrameDetail(Collections.singletonList(section));

        activity.findViewById(R.id.dressButton).performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("\u7a7f\u6234\u4e2d...", ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
    }
}
