package com.uc108.mobile.gamecenter.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.beldaro.chat.model.ChatMessage;
import com.beldaro.chat.model.ChatVoiceMessageBody;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.StandIn;
import com.uc108.mobile.gamecenter.friendmodule.Home;
import com.uc108.mobile.gamecenter.friendmodule.utils.FriendUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

import standin.Servers;

/**
 * A voice message recorded in the chat window (press the record button, speak, let go) reaches the
 * friend's chat window with its length and its sound. The platform's recorder writes no sound under
 * the test runner: the recorder here writes the sound to the file it was given when it starts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OldChatVoiceTest.SoundRecorder.class)
public class OldChatVoiceTest {
    static final byte[] SOUND = new byte[64];

    static {
        // Fills the 64 bytes with i*7 cast to byte, so values wrap past 127. For example, index 19
        // gives 133, which is stored as -123. A varied pattern makes a file of the wrong bytes
        // fail the comparison.
        for (int i = 0; i < SOUND.length; i++) SOUND[i] = (byte) (i * 7);
    }

    @Test
    public void aRecordedVoiceReachesTheFriendsChat() throws Exception {
        Servers servers = Home.signIn(Home.ONE);
        Application app = RuntimeEnvironment.getApplication();
        // The friend data loads in the background, and the chat intent below is built from it, so
        // the test waits until it exists.
        StandIn.waitFor(() -> FriendUtils.getFriendData("10002") != null);
        ActivityController<ChatActivity> mine = open(app, "10002");
        View record = mine.get().findViewById(R.id.recordBtn);
        // Pressing and releasing go through dispatchTouchEvent, so the button's own touch handling
        // sees both. The 3 s of looper clock between them is what the length label later shows as
        // 3".
        record.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        record.dispatchTouchEvent(touch(MotionEvent.ACTION_UP));
        StandIn.waitFor(() -> servers.log().stream().anyMatch(l -> l.contains("/api/message/send -> 200")));
        // The sender's window is closed before signing in as the other user.
        mine.pause().stop().destroy();

        Home.signInAgain(Home.TWO);
        StandIn.waitFor(() -> FriendUtils.getFriendData("10001") != null);
        ActivityController<ChatActivity> theirs = open(app, "10001");
        ListView list = ((PullToRefreshListView) theirs.get().findViewById(R.id.ptrLv)).getRefreshableView();
        // The wait also checks the file's length, so it ends only when the received file holds as
        // many bytes as SOUND.
        StandIn.waitFor(() -> {
            int last = list.getAdapter().getCount() - 1;
            return last >= 0 && ((ChatMessage) list.getAdapter().getItem(last)).chatMessageBody instanceof ChatVoiceMessageBody
                    && new File(((ChatVoiceMessageBody) ((ChatMessage) list.getAdapter().getItem(last)).chatMessageBody).getLocalUrl()).length() == SOUND.length;
        });
        int last = list.getAdapter().getCount() - 1;
        // The 3-second hold must show up as the label 3".
        assertEquals("3\"", Home.text(Home.shownRow(list, last), R.id.voicelength));
        ChatVoiceMessageBody received = (ChatVoiceMessageBody) ((ChatMessage) list.getAdapter().getItem(last)).chatMessageBody;
        assertArrayEquals(SOUND, Files.readAllBytes(new File(received.getLocalUrl()).toPath()));
        theirs.pause().stop().destroy();
    }

    /**
     * Down time and event time are both now, and (5, 5) places the touch inside the button; meta
     * state 0 means no modifier keys.
     */
    private static MotionEvent touch(int action) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, 5, 5, 0);
    }

    private static ActivityController<ChatActivity> open(Application app, String friendId) {
        Intent intent = new Intent(app, ChatActivity.class);
        intent.putExtra("friendData", FriendUtils.getFriendData(friendId));
        return Robolectric.buildActivity(ChatActivity.class, intent).setup();
    }

    /** The recorder: what it records is SOUND, written to its output file when it starts. */
    @Implements(MediaRecorder.class)
    public static class SoundRecorder extends ShadowMediaRecorder {
        @Override
        @Implementation
        protected void start() {
            // The shadow's own start runs first. SOUND is then written to the output path that the
            // chat code handed the recorder.
            super.start();
            try {
                Files.write(new File(getOutputPath()).toPath(), SOUND);
            } catch (IOException e) {
                // start() declares no checked exception, so a failed write is rethrown as an
                // unchecked one and fails the test.
                throw new IllegalStateException(e);
            }
        }
    }
}
