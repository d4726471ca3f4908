package hall.mobile.game.center.ui.adapter;

/** Display options that the game management list hands to its rows. */
public class GameManagementAdapter {

    public static class Options {
        /** Rows in the section; the last one has no divider. */
        public int itemCount;
        /** Rows show only the uninstall button. */
        public boolean uninstallMode;
    }
}
