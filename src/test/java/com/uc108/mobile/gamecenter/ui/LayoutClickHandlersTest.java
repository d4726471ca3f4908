package com.uc108.mobile.gamecenter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.uc108.mobile.basecontent.GlobalApplication;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.StandIn;
import com.uc108.mobile.gamecenter.accountmodule.ui.FindPwdActivity;
import com.uc108.mobile.gamecenter.accountmodule.ui.UserNameLoginActivity;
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

/** A tap on a real view reaches the handler that its layout names with android:onClick, one screen a handler name. */
@RunWith(RobolectricTestRunner.class)
public class LayoutClickHandlersTest {
    @Before
    public void setUp() throws Exception {
        GlobalApplication.setIsDestroyed(false);
        StandIn.fresh();
    }

    @Test
    public void forgotPasswordTapOpensPasswordRecoveryWithTheTypedName() {
        UserNameLoginActivity activity = Robolectric.buildActivity(UserNameLoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserNameLoginActivity.class)).setup().get();
        ((EditText) activity.findViewById(R.id.usernameEt)).setText("player_one");

        activity.findViewById(R.id.forgetPasswordTv).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FindPwdActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("player_one", next.getStringExtra(FindPwdActivity.USERNAME));
    }

    @Test
    public void backTapLeavesTheGiveCoinScreen() {
        GiveHappyCoinStep1Activity activity = Robolectric.buildActivity(GiveHappyCoinStep1Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), GiveHappyCoinStep1Activity.class)).setup().get();

        activity.findViewById(R.id.ibtn_back).performClick();

        assertTrue(activity.isFinishing());
    }

    @Test
    public void dressTapDressesTheSelectedFrame() throws Exception {
        HeadFrameActivity activity = Robolectric.buildActivity(HeadFrameActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HeadFrameActivity.class)).setup().get();
        // What the presenter reports once the frames are loaded: one section holding one frame.
        HeadFrameListBean section = new HeadFrameListBean();
        HeadFrameBean frame = new HeadFrameBean();
        frame.status = 1;
        // The grid draws a shown frame over the player's portrait, which is kept only once the
        // profile has been read: this frame is a hidden one.
        frame.isShow = false;
        section.headFrameBeanList.add(frame);
        activity.showHeadFrameDetail(Collections.singletonList(section));

        activity.findViewById(R.id.dressButton).performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("\u7a7f\u6234\u4e2d...", ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        // The dress request's answer closes it.
        LooperWait.waitFor(() -> !dialog.isShowing());
    }
}
