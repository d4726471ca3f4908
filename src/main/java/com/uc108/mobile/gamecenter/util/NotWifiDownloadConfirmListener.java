/*
 * Handles the continue button of NotWifiDownloadDialog. It starts the game download with the
 * dialog's app bean and source, turns off the non-Wi-Fi prompt, then notifies the optional
 * download listener.
 */
package com.uc108.mobile.gamecenter.util;

import android.content.DialogInterface;

import hall.download.core.base.manager.GameDownloadManager;

public class NotWifiDownloadConfirmListener implements DialogInterface.OnClickListener {
  public final NotWifiDownloadDialog notWifiDownloadDialog;

  public NotWifiDownloadConfirmListener(NotWifiDownloadDialog notWifiDownloadDialog) {
    this.notWifiDownloadDialog = notWifiDownloadDialog;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    GameDownloadManager.getInstance().downloadGame(this.notWifiDownloadDialog.appBean.gamePackageName, this.notWifiDownloadDialog.appBean, false,
        this.notWifiDownloadDialog.from);
    // The prompt flag is cleared after the download call, on every confirm.
    GameDownloadManager.getInstance().setNotWifiPromptEnabled(false);
    // A null listener simply skips the callback.
    if (this.notWifiDownloadDialog.downloadBtnListener != null) {
      this.notWifiDownloadDialog.downloadBtnListener.onDownloadClick();
    }
  }
}
