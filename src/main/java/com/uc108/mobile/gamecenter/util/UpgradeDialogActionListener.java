package com.uc108.mobile.gamecenter.util;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;

import hall.download.core.base.update.IgnoreUpdateHelper;
import hall.game.app.core.util.GameUtils;
import hall.download.core.base.manager.GameDownloadManager;

import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.download.HallBroadcastManager;
import com.ct108.download.DownloadTask;

/**
 * Handles the "进入游戏" button of UpgradeDialog: it may mark the update ignored, drop the task, then
 * open the game.
 */
public class UpgradeDialogActionListener implements DialogInterface.OnClickListener {
  public final UpgradeDialog upgradeDialog;

  public UpgradeDialogActionListener(UpgradeDialog upgradeDialog) {
    this.upgradeDialog = upgradeDialog;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    DownloadTask task = GameDownloadManager.getInstance().getTask(upgradeDialog.appBean.gamePackageName);
    // state 128: the package is being installed
    if (task != null && task.getStatus() == 128) {
      ToastUtils.showToast(R.string.installing, 1000);
    } else {
      // The update is marked ignored and ON_IGNORE_UPDATE is broadcast unless a task passes getIsSilent()
      // with state 16 and its getVersionName() differs from the installed version.
      if (task == null || !task.getIsSilent() || task.getStatus() != 16 || GameUtils
          .getInstalledVersion(upgradeDialog.context, upgradeDialog.appBean).equals(task.getVersionName())) {
        IgnoreUpdateHelper.ignoreUpdate(upgradeDialog.appBean);
        Intent versionUpdateIgnore = new Intent("ON_IGNORE_UPDATE");
        versionUpdateIgnore.putExtra("appBean", upgradeDialog.appBean);
        HallBroadcastManager.getInstance().sendBroadcast(versionUpdateIgnore);
      }

      // A task passing getIsSilent() with isDownloadingStatus() true or state 4 is deleted, and listeners are told the task
      // list changed.
      if (task != null && task.getIsSilent() && (task.isDownloadingStatus() || task.getStatus()
          == 4)) {
        GameDownloadManager.getInstance().deleteTask(upgradeDialog.appBean);
        GameDownloadManager.getInstance().notifyTasksChanged();
      }

      (new Handler()).post(new UpgradeDialogRefreshTask(this));
    }
  }
}
