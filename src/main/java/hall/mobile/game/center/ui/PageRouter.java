package hall.mobile.game.center.ui;

import com.uc108.mobile.gamecenter.ui.GameDetailLauncher;

/** The old name of GameDetailLauncher's screen openers. */
public class PageRouter extends GameDetailLauncher {
}
