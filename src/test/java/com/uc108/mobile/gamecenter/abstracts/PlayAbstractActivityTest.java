/*
 * Calls isOurCopyText on a bare PlayAbstractActivity under a plain Application. One test instead
 * runs the full HallApplication: it signs in, queues a certification dialog, puts a video code on
 * the clipboard and resumes a screen, then waits for that screen's progress dialog to close.
 */
package com.uc108.mobile.gamecenter.abstracts;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;

import com.uc108.mobile.basecontent.dialog.HallProgressDialog;
import com.uc108.mobile.gamecenter.StandIn;
import com.uc108.mobile.gamecenter.application.HallApplication;
import com.uc108.mobile.gamecenter.bean.DialogBean;
import com.uc108.mobile.gamecenter.bean.DialogBean.DialogType;
import com.uc108.mobile.gamecenter.ui.AccountSafeActivity;
import com.uc108.mobile.gamecenter.util.DialogQueueUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Which clipboard texts count as a room command (a 6 to 9 digit room number after the first #); a
 * pasted video code read as a screen resumes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlayAbstractActivityTest {
    /**
     * Made with new and never built or attached, so only the text check is called on it.
     */
    private final PlayAbstractActivity activity = new PlayAbstractActivity();

    @Test
    public void roomCommandIsRecognised() {
        assertTrue(activity.isOurCopyText("【斗地主#123456#“快来玩”】"));
        // Nine digits is the longest number accepted, and the text around the # signs may be
        // anything.
        assertTrue(activity.isOurCopyText("x#123456789#"));
    }

    @Test
    public void otherTextsAreNotRoomCommands() {
        assertFalse(activity.isOurCopyText(""));
        // Five digits is one too few and ten is one too many; a letter among the digits also
        // fails.
        assertFalse(activity.isOurCopyText("x#12345#"));
        assertFalse(activity.isOurCopyText("x#1234567890#"));
        assertFalse(activity.isOurCopyText("x#12a456#"));
        assertFalse(activity.isOurCopyText("no command here"));
    }

    /**
     * The dialog queue is reached through static calls, so the entry that the last test added is
     * removed for the tests after it.
     */
    @After
    public void clearDialogQueue() {
        DialogQueueUtil.removeDialog(DialogType.STRONG_CERTIFICATION);
    }

    /** A pasted video code that finds the user's room while a more urgent queued dialog is current closes the progress dialog. */
    @Test
    @Config(application = HallApplication.class)
    public void videoCodeFindingARoomBehindAQueuedDialogClosesTheProgressDialog() throws Exception {
        StandIn.signIn("player_one", "pass1234");
        assertTrue(DialogQueueUtil.addDialog(new DialogBean(DialogType.STRONG_CERTIFICATION, 2, null)));
        Context app = RuntimeEnvironment.getApplication();
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setText("“快来看”$880001$");

        // setup runs create, start and resume; the resume reads the clipboard and opens the
        // progress dialog that is checked next.
        Robolectric.buildActivity(AccountSafeActivity.class).setup();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof HallProgressDialog);
        // Polls the looper for up to 20 s; if the progress dialog is still showing by then, the
        // test fails with "timed out".
        StandIn.waitFor(() -> !progress.isShowing());
    }
}
