package com.uc108.mobile.gamecenter.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.uc108.mobile.basecontent.GlobalApplication;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.accountmodule.ui.FindPwdActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The older login and register screens hand their clicks to the presenter / helper, which acts on them. */
@RunWith(RobolectricTestRunner.class)
public class OldPayLoginTest {
    @Before
    public void setUp() {
        GlobalApplication.setIsDestroyed(false);
    }

    private static View clicked(NewLoginActivity activity, int id) {
        View view = new View(activity);
        view.setId(id);
        return view;
    }

    @Test
    public void loginScreenOpensForgotPasswordAndLeavesOnBack() {
        NewLoginActivity activity = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        activity.onViewClick(clicked(activity, R.id.forgetPasswordTv));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(activity).getNextStartedActivity().getComponent().getClassName()
                .equals(FindPwdActivity.class.getName()));

        // An empty user name does not sign in: the screen stays.
        activity.onViewClick(clicked(activity, R.id.loginBtn));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void registerScreenLeavesOnBack() {
        NewUserNameRegisterActivity activity = Robolectric.buildActivity(NewUserNameRegisterActivity.class).setup().get();
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
