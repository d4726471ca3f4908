package hall.mobile.game.center.download;

/** The game that the hall last started from an update pack. */
public class GameLaunchState {
    public static String launchedPackage;
    public static boolean launched;
}
