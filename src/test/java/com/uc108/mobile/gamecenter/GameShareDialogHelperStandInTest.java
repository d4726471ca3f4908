package com.uc108.mobile.gamecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import com.uc108.mobile.gamecenter.ui.HallHomeActivity;
import com.uc108.mobile.gamecenter.ui.HomeStart;
import com.uc108.mobile.gamecenter.util.AppPreferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;
import java.util.Map;

/** A game invitation copied to the clipboard: the next screen shown offers the catalogue's game; closed, it is forgotten and the next one is offered. */
@RunWith(RobolectricTestRunner.class)
public class GameShareDialogHelperStandInTest {

    /** The tests share one process: the invitation the closed offer kept for the game's next start is dropped. */
    @After
    public void forgetKeptInvitation() {
        AppPreferences.getInstance().setString("key_game_share_appcode", "");
        AppPreferences.getInstance().setString("key_game_share_content", "");
    }

    @Test
    public void aCopiedInvitationOffersTheInvitedGameUntilClosed() throws Exception {
        HallHomeActivity home = HomeStart.signedInHome();
        Map<String, Object> game = HomeStart.game("com.standin.game.matchthree");
        Dialog offer = offerAfterCopying(home, game, "Player Two");
        assertEquals(game.get("APPName"), ((TextView) offer.findViewById(R.id.gameNameText)).getText().toString());
        assertEquals("Player Two邀您", ((TextView) offer.findViewById(R.id.userNameText)).getText().toString());

        // Closing forgets the invitation; another one copied is offered in turn.
        StandIn.tap(offer.findViewById(R.id.closeImage));
        assertFalse(offer.isShowing());
        ClipData left = ((ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        assertFalse(left != null && left.getItemCount() > 0 && String.valueOf(left.getItemAt(0).getText()).contains("GameContent"));
        Map<String, Object> other = HomeStart.game("com.standin.game.cardduel");
        Dialog next = offerAfterCopying(home, other, "Player Three");
        assertEquals(other.get("APPName"), ((TextView) next.findViewById(R.id.gameNameText)).getText().toString());
        StandIn.tap(next.findViewById(R.id.closeImage));
    }

    /** Copies an invitation to the game, comes back to the home (a new screen shown), and returns the offer. */
    private static Dialog offerAfterCopying(HallHomeActivity home, Map<String, Object> game, String from) throws Exception {
        String invitation = "GameContent=" + URLEncoder.encode("{\"GameCode\":\"" + game.get("APPCode")
                + "\",\"UserName\":\"" + from + "\",\"GameRule\":\"好友场\"}", "UTF-8");
        ((ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("share", invitation));
        HomeStart.startHome();
        HomeStart.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.gameNameText) != null
                && game.get("APPName").equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.gameNameText)).getText().toString()));
        return ShadowDialog.getLatestDialog();
    }
}
