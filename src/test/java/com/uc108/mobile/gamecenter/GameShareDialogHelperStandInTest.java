package com.uc108.mobile.gamecenter;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import com.uc108.mobile.gamecenter.ui.GameDetailLauncher;
import com.uc108.mobile.gamecenter.ui.HallHomeActivity;
import com.uc108.mobile.gamecenter.ui.HomeStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;
import java.util.Map;

/** A shared game invitation copied to the clipboard: the next screen shown offers the catalogue's game. */
@RunWith(RobolectricTestRunner.class)
public class GameShareDialogHelperStandInTest {

    @Test
    public void aCopiedInvitationOffersTheInvitedGame() throws Exception {
        HallHomeActivity home = HomeStart.signedInHome();
        Map<String, Object> game = HomeStart.game("com.standin.game.matchthree");
        String invitation = "GameContent=" + URLEncoder.encode("{\"GameCode\":\"" + game.get("APPCode")
                + "\",\"UserName\":\"Player Two\",\"GameRule\":\"好友场\"}", "UTF-8");
        ((ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("share", invitation));

        GameDetailLauncher.openGameSearch(home, "home_game");
        HomeStart.next();
        HomeStart.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.gameNameText) != null);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals(game.get("APPName"), ((TextView) offer.findViewById(R.id.gameNameText)).getText().toString());
        assertEquals("Player Two邀您", ((TextView) offer.findViewById(R.id.userNameText)).getText().toString());
    }
}
