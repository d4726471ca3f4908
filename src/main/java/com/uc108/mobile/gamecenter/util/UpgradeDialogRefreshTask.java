/*
 * A Runnable that UpgradeDialogActionListener posts to a Handler; when run, it opens the dialog's
 * game through GameUtils.openGame.
 */
package com.uc108.mobile.gamecenter.util;

import hall.game.app.core.util.GameUtils;

public class UpgradeDialogRefreshTask implements Runnable {
  public final UpgradeDialogActionListener listener;

  public UpgradeDialogRefreshTask(UpgradeDialogActionListener listener) {
    this.listener = listener;
  }

  @Override
  public void run() {
    GameUtils.openGame(listener.upgradeDialog.context, listener.upgradeDialog.appBean);
  }
}
