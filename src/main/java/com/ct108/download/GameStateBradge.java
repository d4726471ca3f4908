package com.ct108.download;

/** Which game is being played: its own download is not run meanwhile. */
public class GameStateBradge {
    public static volatile boolean isIngame;
    public static volatile String gamePackageName;
}
