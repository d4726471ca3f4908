package com.uc108.mobile.gamecenter.ui;

/**
 * Loading screen of a game started from the hall (GameDetailLauncher.openGameLoading): the H and
 * V subclasses set the layout of their orientation and start the loader, which reads the
 * "appBean", "recordUrl", "isRecord" and "isFromCode" extras.
 */
public class NewGameLoadingActivity extends BaseGameLoadingActivity {
}
