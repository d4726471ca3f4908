package com.uc108.mobile.gamecenter.profilemodule.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;

import com.uc108.mobile.ctdatacenter.data.UserDataCenter;
import com.uc108.mobile.gamecenter.StandIn;
import com.uc108.mobile.gamecenter.profilemodule.ProfileTab;
import com.uc108.mobile.gamecenter.profilemodule.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

import standin.Store;

/** The own user info: what the stand-in keeps of the account, and its changes reaching the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MyInfoTest {

    /**
     * Signs in as player_one and opens the info screen by tapping the user-info row, returning the
     * screen that tap started.
     */
    private static Activity myInfo() throws Exception {
        Activity hall = ProfileTab.open("player_one", "pass1234");
        StandIn.tap(hall.findViewById(R.id.rl_userinfos));
        return ProfileTab.next();
    }

    private static Map<String, Object> account() {
        return ProfileTab.servers().store.account(10001);
    }

    @Test
    public void sexBirthdayAndAreaChangeOnTheAccount() throws Exception {
        Activity info = myInfo();
        assertEquals("Player One", ProfileTab.text(info, R.id.tv_nickname));
        assertEquals("10001", ProfileTab.text(info, R.id.tv_tcyid));
        assertEquals("女", ProfileTab.text(info, R.id.tv_sex));
        assertEquals("未设置", ProfileTab.text(info, R.id.tv_birthday));

        // Picking male rewrites the shown sex and stores 0 as the account's Sex.
        StandIn.tap(info.findViewById(R.id.rl_sex));
        ProfileTab.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        StandIn.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_male));
        ProfileTab.waitFor(() -> "男".equals(ProfileTab.text(info, R.id.tv_sex)));
        assertEquals(0L, account().get("Sex"));

        ProfileTab.press(info.findViewById(R.id.rl_birthday));
        ProfileTab.waitFor(() -> ShadowDialog.getLatestDialog().isShowing());
        Dialog birthday = ShadowDialog.getLatestDialog();
        datePicker(birthday.getWindow().getDecorView()).updateDate(1990, 4, 7);
        StandIn.tap(birthday.findViewById(R.id.btn_positive));
        ProfileTab.waitFor(() -> "1990年05月07日".equals(ProfileTab.text(info, R.id.tv_birthday)));
        assertEquals("19900507", account().get("Birthday"));

        // The area goes through two screens started for a result: info starts the provinces, and
        // the provinces start the cities.
        ProfileTab.press(info.findViewById(R.id.rl_area));
        Intent chooser = shadowOf(info).getNextStartedActivityForResult().intent;
        Activity provinces = StandIn.start(chooser);
        ProfileTab.clickItem((ListView) provinces.findViewById(R.id.lv_location), "浙江");
        Intent cityChooser = shadowOf(provinces).getNextStartedActivityForResult().intent;
        Activity cities = StandIn.start(cityChooser);
        ProfileTab.clickItem((ListView) cities.findViewById(R.id.lv_location), "杭州");
        assertTrue(cities.isFinishing());
        // Results travel back innermost first: the finished city screen answers the provinces,
        // which then finish and answer the info screen; in any other order the province screen
        // would not have finished.
        shadowOf(provinces).receiveResult(cityChooser, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        assertTrue(provinces.isFinishing());
        shadowOf(info).receiveResult(chooser, shadowOf(provinces).getResultCode(), shadowOf(provinces).getResultIntent());
        ProfileTab.waitFor(() -> "浙江 杭州".equals(ProfileTab.text(info, R.id.tv_area)));
        assertEquals("330100", account().get("Area"));
        assertEquals("3301", account().get("City"));
        StandIn.signInAgain(info, "player_one", "pass1234"); // the sign-in reads the account anew
        Activity again = StandIn.start(info.getIntent());
        assertEquals("浙江 杭州", ProfileTab.text(again, R.id.tv_area));
    }

    @Test
    public void uploadedAvatarWaitsForReview() throws Exception {
        Activity info = myInfo();
        // Permissions are granted before the avatar row is tapped, so the picker can open without
        // asking for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        StandIn.tap(info.findViewById(R.id.rl_profile));
        Activity choose = ProfileTab.next();
        assertEquals(View.GONE, choose.findViewById(R.id.iv_review_status).getVisibility());

        StandIn.tap(choose.findViewById(R.id.iv_choose_profile));
        Activity pick = ProfileTab.next();
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(Store.resource("profile_frame_gold.png"));
        }
        Intent gallery = shadowOf(pick).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        shadowOf(pick).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        Intent crop = shadowOf(pick).getNextStartedActivityForResult().intent;
        Activity cropper = StandIn.start(crop);
        View done = cropper.findViewById(cropper.getResources().getIdentifier("btn_done", "id", cropper.getPackageName()));
        // The done button is tapped on every pass until the cropper finishes, because it does
        // nothing until the picture has loaded.
        ProfileTab.waitFor(() -> {
            StandIn.tap(done); // the crop box is set once the picture has loaded
            return cropper.isFinishing();
        });
        shadowOf(pick).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        // The review mark shows once the upload is done; the account then holds the new portrait
        // address with PortraitStatus 1.
        ProfileTab.waitFor(() -> choose.findViewById(R.id.iv_review_status).getVisibility() == View.VISIBLE);
        String url = (String) account().get("PortraitUrl");
        assertTrue(url, url.startsWith("http://fdsfile.platform.example/Portrait/"));
        assertEquals(1L, Store.num(account().get("PortraitStatus")));
        assertTrue(ProfileTab.servers().log().stream().anyMatch(l -> l.startsWith("POST https://fds.platform.example/api/file/upload"))); // the token goes over TLS
        assertEquals(url, UserDataCenter.getInstance().getPortraitData().portraiturl); // what the screen shows
        byte[] cropped = Files.readAllBytes(Paths.get(Uri.parse(crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT).toString()).getPath()));
        try (InputStream served = new URL(url).openStream()) {
            assertArrayEquals(cropped, served.readAllBytes());
        }
    }

    @Test
    public void nicknameChangesOnTheAccountAndShowsOnReturn() throws Exception {
        Activity info = myInfo();
        ProfileTab.click(info, "昵称"); // the row's words, as a person taps them
        Intent modify = shadowOf(info).getNextStartedActivityForResult().intent;
        Activity screen = StandIn.start(modify);
        // An empty submit shows the error and leaves the screen open, so nothing is sent.
        StandIn.tap(screen.findViewById(R.id.btn_submit));
        assertEquals("昵称不能为空", ProfileTab.text(screen, R.id.tv_modifyerror));
        assertFalse(screen.isFinishing());

        ((EditText) screen.findViewById(R.id.et_modifynickname)).setText("星光玩家");
        StandIn.tap(screen.findViewById(R.id.btn_submit));
        ProfileTab.waitFor(screen::isFinishing);
        assertEquals("星光玩家", account().get("NickName"));
        // The new name is already on the account before the result is handed back; the info screen
        // takes the name from that result.
        shadowOf(info).receiveResult(modify, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertEquals("星光玩家", ProfileTab.text(info, R.id.tv_nickname));
    }

    /** The profile tab's useHeadFrame puts the account's first frame on; another owned one is worn from the frames screen. */
    @Test
    public void wornHeadFrameIsTheAccounts() throws Exception {
        Activity info = myInfo();
        ProfileTab.waitFor(() -> "http://fdsfile.platform.example/Profile/profile_frame_gold.png".equals(account().get("HeadFrameUrl")));
        StandIn.tap(info.findViewById(R.id.rl_profile_frame));
        Activity frames = ProfileTab.next();
        ProfileTab.click(frames, "金色边框");
        assertEquals("签到满七天获得", ProfileTab.text(frames, R.id.headFrameContent));
        assertEquals("穿戴中", ProfileTab.text(frames, R.id.dressButton));
        ProfileTab.click(frames, "翡翠边框");
        assertEquals("穿戴", ProfileTab.text(frames, R.id.dressButton));
        // Wearing another owned frame shows a progress dialog; the test waits until the button
        // reads worn and the dialog has closed, then finds the jade frame on the account.
        StandIn.tap(frames.findViewById(R.id.dressButton));
        Dialog dressing = ShadowDialog.getLatestDialog();
        assertEquals("穿戴中...", ProfileTab.text(dressing, R.id.tv_message));
        ProfileTab.waitFor(() -> "穿戴中".equals(ProfileTab.text(frames, R.id.dressButton)) && !dressing.isShowing());
        assertEquals("http://fdsfile.platform.example/Profile/profile_frame_jade.png", account().get("HeadFrameUrl"));
    }

    /**
     * Searches the view tree depth first and returns the first DatePicker it meets, or null when
     * the tree holds none.
     */
    private static DatePicker datePicker(View root) {
        if (root instanceof DatePicker) return (DatePicker) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                DatePicker found = datePicker(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
