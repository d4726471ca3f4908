/*
 * Each test signs account ONE in with Home, which starts fresh servers. It then opens ChatActivity
 * directly with the friend's data from FriendUtils and acts on the screen. Success is judged from
 * the servers' request log, or by switching to account TWO with Home.signInAgain on the same
 * servers and reading that account's chat. Every asynchronous step is awaited with
 * StandIn.waitFor, and each screen is driven through pause, stop and destroy before the account
 * changes.
 */
package com.uc108.mobile.gamecenter.friendmodule.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.beldaro.chat.ctchatenum.Status;
import com.beldaro.chat.model.ChatImageMessageBody;
import com.beldaro.chat.model.ChatMessage;
import com.beldaro.tools.IMPathUtils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.gamecenter.StandIn;
import com.uc108.mobile.gamecenter.friendmodule.Home;
import com.uc108.mobile.gamecenter.friendmodule.R;
import com.uc108.mobile.gamecenter.friendmodule.utils.FriendUtils;
import com.uc108.mobile.gamecenter.profilemodule.ProfileTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicBoolean;

import standin.Servers;

/**
 * What one account sends its friend in the chat, a text or a picture, reaches the friend's chat; the
 * chat server refuses a message to one who is no longer a friend.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    @Test
    public void textReachesTheFriendsChat() throws Exception {
        Servers servers = Home.signIn(Home.ONE);
        Application app = RuntimeEnvironment.getApplication();
        // open puts FriendUtils.getFriendData into the intent, so the friend record must be loaded
        // first, or the screen gets no friend.
        StandIn.waitFor(() -> FriendUtils.getFriendData("10002") != null);
        ActivityController<ChatActivity> mine = open(app, "10002");
        StandIn.tap(mine.get().findViewById(R.id.plusBtn));
        StandIn.tap(mine.get().findViewById(R.id.rootRl)); // a tap beside the panels closes them
        // The extra panel opened by the plus button must be gone after the tap beside it.
        assertEquals(View.GONE, mine.get().findViewById(R.id.footextra).getVisibility());
        ((EditText) mine.get().findViewById(R.id.inputEt)).setText("hello two");
        StandIn.tap(mine.get().findViewById(R.id.sendBtn));
        // The log line shows that the server accepted the send; switching accounts before it
        // appears could lose the message.
        StandIn.waitFor(() -> servers.log().stream().anyMatch(l -> l.contains("/api/message/send -> 200")));
        mine.pause().stop().destroy();

        // signInAgain keeps the same servers, so the message stored for 10002 is waiting for
        // account TWO.
        Home.signInAgain(Home.TWO);
        StandIn.waitFor(() -> FriendUtils.getFriendData("10001") != null);
        ActivityController<ChatActivity> theirs = open(app, "10001");
        ListView list = ((PullToRefreshListView) theirs.get().findViewById(R.id.ptrLv)).getRefreshableView();
        // Waits until the last row, scrolled into view, shows the sent text.
        StandIn.waitFor(() -> list.getAdapter().getCount() > 0 && "hello two".equals(lastText(list)));
        theirs.pause().stop().destroy();
    }

    @Test
    public void pictureFromTheCameraReachesTheFriendsChat() throws Exception {
        Servers servers = Home.signIn(Home.ONE);
        Application app = RuntimeEnvironment.getApplication();
        StandIn.waitFor(() -> FriendUtils.getFriendData("10002") != null);
        // Camera permission and mounted external storage are set before the screen opens, so the
        // camera button goes on to start a capture.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ActivityController<ChatActivity> chat = open(app, "10002");
        ChatActivity mine = chat.get();
        StandIn.tap(mine.findViewById(R.id.plusBtn));
        ProfileTab.press(mine.findViewById(R.id.cameraIBtn));
        Intent camera;
        // Other activities may be started first, so results are skipped until the image-capture
        // intent turns up.
        do {
            camera = shadowOf(mine).getNextStartedActivityForResult().intent;
        } while (!MediaStore.ACTION_IMAGE_CAPTURE.equals(camera.getAction()));
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The picture is written where the chat will look: the image path for friend 10002, under
        // the file name from the EXTRA_OUTPUT Uri.
        File photo = new File(IMPathUtils.getImagePath("10002"), output.getLastPathSegment());
        // An 8 by 6 green bitmap saved as PNG plays the part of the camera's photo.
        Bitmap taken = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        taken.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            taken.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result carries no data intent, so the only picture is the file written above.
        shadowOf(mine).receiveResult(camera, Activity.RESULT_OK, null);
        StandIn.waitFor(() -> servers.log().stream().anyMatch(l -> l.contains("/api/message/send -> 200")));
        chat.pause().stop().destroy();

        Home.signInAgain(Home.TWO);
        StandIn.waitFor(() -> FriendUtils.getFriendData("10001") != null);
        ActivityController<ChatActivity> theirs = open(app, "10001");
        ListView list = ((PullToRefreshListView) theirs.get().findViewById(R.id.ptrLv)).getRefreshableView();
        // Waits until the last message is an image whose local file has the same length as the
        // photo, which means the download has finished.
        StandIn.waitFor(() -> {
            ChatMessage last = (ChatMessage) list.getAdapter().getItem(list.getAdapter().getCount() - 1);
            return last.chatMessageBody instanceof ChatImageMessageBody
                    && new File(((ChatImageMessageBody) last.chatMessageBody).getLocalUrl()).length() == photo.length();
        });
        ChatMessage received = (ChatMessage) list.getAdapter().getItem(list.getAdapter().getCount() - 1);
        // Byte-for-byte equality shows that the picture arrived unchanged.
        assertArrayEquals(Files.readAllBytes(photo.toPath()),
                Files.readAllBytes(new File(((ChatImageMessageBody) received.chatMessageBody).getLocalUrl()).toPath()));
        View row = Home.shownRow(list, list.getAdapter().getCount() - 1);
        assertEquals(View.VISIBLE, row.findViewById(R.id.chatimage).getVisibility());
        theirs.pause().stop().destroy();
    }

    @Test
    public void aMessageToOneNoLongerAFriendIsRefused() throws Exception {
        Home.signIn(Home.ONE);
        Application app = RuntimeEnvironment.getApplication();
        StandIn.waitFor(() -> FriendUtils.getFriendData("10002") != null);
        ActivityController<ChatActivity> controller = open(app, "10002");
        ChatActivity chat = controller.get();
        AtomicBoolean deleted = new AtomicBoolean();
        // The friendship is ended through the API while the chat stays open, and the callback's
        // success flag is awaited.
        ApiManager.getFriendApi().deleteFriend("10002", (success, reason) -> deleted.set(success));
        StandIn.waitFor(deleted::get);

        ((EditText) chat.findViewById(R.id.inputEt)).setText("still there?");
        StandIn.tap(chat.findViewById(R.id.sendBtn));
        ListView list = ((PullToRefreshListView) chat.findViewById(R.id.ptrLv)).getRefreshableView();
        // The message is taken as the last adapter item right after the tap; its status is then
        // watched until the server's refusal sets FAIL.
        ChatMessage sent = (ChatMessage) list.getAdapter().getItem(list.getAdapter().getCount() - 1);
        StandIn.waitFor(() -> sent.status == Status.FAIL);
        View row = Home.shownRow(list, list.getAdapter().getCount() - 1);
        // A failed message row offers the resend button.
        assertEquals(View.VISIBLE, row.findViewById(R.id.resend).getVisibility());
        controller.pause().stop().destroy();
    }

    private static String lastText(ListView list) throws Exception {
        // Scrolls to the last row and reads its chat text as the user would see it.
        return Home.text(Home.shownRow(list, list.getAdapter().getCount() - 1), R.id.chattext);
    }

    private static ActivityController<ChatActivity> open(Application app, String friendId) {
        Intent intent = new Intent(app, ChatActivity.class);
        intent.putExtra("friendData", FriendUtils.getFriendData(friendId));
        // setup runs create, start and resume, so the returned controller's activity is already
        // showing.
        return Robolectric.buildActivity(ChatActivity.class, intent).setup();
    }
}
