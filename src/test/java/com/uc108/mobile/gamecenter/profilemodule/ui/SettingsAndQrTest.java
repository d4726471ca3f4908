/*
 * Drives the profile tab through ProfileTab helpers that sign in, tap a row by its label and hand
 * back the next started activity. Each test starts from a new hall signed in as player_one. The QR
 * test takes the code's bitmap from the popup that pressing the QR row shows, pads it with white
 * and saves it as a PNG in the cache directory. The private scan helper then feeds that file to
 * the scan screen twice, once for each account, by answering the album pick it starts.
 */
package com.uc108.mobile.gamecenter.profilemodule.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.uc108.mobile.gamecenter.StandIn;
import com.uc108.mobile.gamecenter.accountmodule.ui.NewAccountSafeActivity;
import com.uc108.mobile.gamecenter.accountmodule.ui.SwitchAccountActivity;
import com.uc108.mobile.gamecenter.accountmodule.ui.UpgradeAccountStep1Activity;
import com.uc108.mobile.gamecenter.profilemodule.ProfileTab;
import com.uc108.mobile.gamecenter.profilemodule.R;
import com.uc108.mobile.gamecenter.ui.FeedbackByWebActivity;
import com.uc108.mobile.gamecenter.ui.NewModifyNickNameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** The settings and menu rows of the signed-in account; the account's QR code, read back by the scan screen of this and of another account. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsAndQrTest {

    /**
     * The settings screen, reached from the hall's "设置" row, shows the account's user id: 10001
     * for player_one. Its about row starts AboutTcyActivity.
     */
    @Test
    public void settingsShowTheAccount() throws Exception {
        Activity hall = ProfileTab.open("player_one", "pass1234");
        Activity settings = ProfileTab.tap(hall, "设置");
        assertEquals("10001", ProfileTab.text(settings, R.id.setting_userid));
        StandIn.tap(settings.findViewById(R.id.rlyt_about_tcy));
        // ProfileTab.next() gives the activity that the about tap started, so its class tells
        // which screen opened.
        assertEquals(AboutTcyActivity.class, ProfileTab.next().getClass());
    }

    @Test
    public void menuRowsOpenTheirScreens() throws Exception {
        // Every row is tapped on the same hall activity, so each assertion checks one row of the
        // hall rather than a row of the screen that opened before it.
        Activity hall = ProfileTab.open("player_one", "pass1234");
        assertEquals(NewModifyNickNameActivity.class, ProfileTab.tap(hall, "修改昵称").getClass());
        assertEquals(NewAccountSafeActivity.class, ProfileTab.tap(hall, "账号安全").getClass());
        assertEquals(UpgradeAccountStep1Activity.class, ProfileTab.tap(hall, "升级账号").getClass());
        assertEquals(FeedbackByWebActivity.class, ProfileTab.tap(hall, "在线客服").getClass());
        assertEquals(SwitchAccountActivity.class, ProfileTab.tap(hall, "切换账号").getClass());
    }

    @Test
    public void accountsQrCodeScansBackToTheAccount() throws Exception {
        Activity hall = ProfileTab.open("player_one", "pass1234");
        // Tapping the user-info block opens the account's info screen, which holds the QR row.
        StandIn.tap(hall.findViewById(R.id.rl_userinfos));
        Activity info = ProfileTab.next();
        ProfileTab.press(info.findViewById(R.id.rl_qrcode));
        // The code comes up in a popup window, not an activity, so it is read from Robolectric's
        // record of the latest popup of the application.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("Player One", ((android.widget.TextView) popup.getContentView().findViewById(R.id.tv_getqr_username)).getText().toString());
        // The drawable is cast to BitmapDrawable to reach its pixels. A drawable of another kind
        // would fail here with a ClassCastException.
        Bitmap qr = ((BitmapDrawable) ((ImageView) popup.getContentView().findViewById(R.id.ig_getqr_qrcode)).getDrawable()).getBitmap();
        // a picture of the code as the phone's album keeps it: the code on the screen's white around it
        Bitmap photo = Bitmap.createBitmap(qr.getWidth() + 80, qr.getHeight() + 80, Bitmap.Config.ARGB_8888);
        // The canvas is 80 pixels larger than the code in each dimension, and drawing at 40,40
        // leaves 40 white pixels on every side. For example, a 300×300 code becomes a 380×380
        // photo.
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(qr, 40, 40, null);
        // PNG is lossless, and the quality argument does not affect it, so the file keeps the
        // code's pixels exactly. try-with-resources closes the stream before the scan reads the
        // file.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qr.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        popup.dismiss();

        // Scanning one's own code opens NewMyUserinfoActivity, the screen for one's own account,
        // which shows id 10001.
        Activity mine = scan(hall, picture);
        assertEquals(NewMyUserinfoActivity.class, mine.getClass());
        assertEquals("10001", ProfileTab.text(mine, R.id.tv_tcyid));

        // another account scans the same code: the page of the account that the code holds
        StandIn.signInAgain(mine, "player_two", "pass5678");
        // After player_two signs in, the same file opens NewUserInfoActivity instead, because the
        // code names another account.
        Activity other = scan(hall, picture);
        assertEquals(NewUserInfoActivity.class, other.getClass());
        // The other account's name arrives later, so the test polls until the page shows "Player
        // One" rather than asserting at once.
        ProfileTab.waitFor(() -> "Player One".equals(ProfileTab.text(other, R.id.textview_username)));
    }

    /** The profile tab's scan, reading the code from a picture that the album gives. */
    private static Activity scan(Activity hall, File picture) throws Exception {
        // The scan screen is opened again from the hall's "扫一扫" row on each call.
        Activity scan = ProfileTab.tap(hall, "扫一扫");
        StandIn.tap(scan.findViewById(R.id.btn_photo));
        // The photo button starts an album pick. Its intent is taken from the application's queue
        // of started activities and must carry ACTION_PICK.
        Intent album = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, album.getAction());
        // Robolectric delivers an OK result whose data is the file's URI, as if the album had
        // returned the picture. The activity that the delivery starts is the scanned account's
        // page, which the helper returns.
        shadowOf(scan).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        return ProfileTab.next();
    }
}
