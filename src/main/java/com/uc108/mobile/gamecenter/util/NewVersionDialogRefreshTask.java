/*
 * A Runnable that NewVersionDialogActionListener posts to a Handler; when run, it opens the
 * dialog's game through GameUtils.openGame.
 */
package com.uc108.mobile.gamecenter.util;

import hall.game.app.core.util.GameUtils;

public class NewVersionDialogRefreshTask implements Runnable {
  public final NewVersionDialogActionListener listener;

  public NewVersionDialogRefreshTask(NewVersionDialogActionListener listener) {
    this.listener = listener;
  }

  @Override
  public void run() {
    GameUtils.openGame(listener.newVersionDialog.context, listener.newVersionDialog.appBean);
  }
}
