package com.ct108.tcysdk.sns;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.beldaro.chat.BeldaRoConversation;
import com.beldaro.chat.BeldaRoManager;
import com.beldaro.chat.ctchatenum.Status;
import com.beldaro.chat.ctchatenum.Type;
import com.beldaro.chat.model.ChatMessage;
import com.beldaro.chat.model.ChatVoiceMessageBody;
import com.beldaro.tools.IMPathUtils;
import com.uc108.mobile.gamecenter.StandIn;
import com.uc108.mobile.gamecenter.friendmodule.Home;
import com.uc108.mobile.gamecenter.friendmodule.utils.FriendUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/**
 * A voice message travels as a file: the sender's recording goes up to the file server with the
 * message, and the friend's chat session fetches it into the friend's voice folder. (The chat
 * window's recorder is the platform's MediaRecorder, which writes no sound under the test runner, so
 * the recording is the file the message names.)
 */
@RunWith(RobolectricTestRunner.class)
public class SnsBaseTest {

    @Test
    public void voiceFileReachesTheFriend() throws Exception {
        Home.signIn(Home.ONE);
        StandIn.waitFor(() -> FriendUtils.getFriendData("10002") != null);
        File recording = new File(IMPathUtils.getVoicePath("10002") + "recorded.amr");
        byte[] sound = new byte[64];
        for (int i = 0; i < sound.length; i++) sound[i] = (byte) i;
        Files.write(recording.toPath(), sound);
        ChatMessage voice = ChatMessage.getInstance(true, Type.VOICE);
        voice.to = "10002";
        ChatVoiceMessageBody body = new ChatVoiceMessageBody();
        body.setLocalUrl(recording.getPath());
        body.setLength(3);
        voice.chatMessageBody = body;
        SnsBase.sendMessage(voice);
        StandIn.waitFor(() -> voice.status == Status.SUCCESS);

        Home.signInAgain(Home.TWO);
        BeldaRoConversation withOne = BeldaRoManager.getConversation("10001");
        StandIn.waitFor(() -> withOne.getLastMessage() != null && withOne.getLastMessage().msgId.equals(voice.msgId)
                && new File(((ChatVoiceMessageBody) withOne.getLastMessage().chatMessageBody).getLocalUrl()).length() == sound.length);
        ChatVoiceMessageBody received = (ChatVoiceMessageBody) withOne.getLastMessage().chatMessageBody;
        assertEquals(3, received.getLength());
        assertArrayEquals(sound, Files.readAllBytes(new File(received.getLocalUrl()).toPath()));
    }
}
