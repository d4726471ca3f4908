/*
 * Builds the new-version prompt as a DialogBean for DialogUtil to schedule. One button starts the
 * game update, and the other hands off to NewVersionDialogActionListener, which ignores or cleans
 * up the update and then opens the game. The dialog is built on the context field, while the
 * activity argument goes only to the DialogBean constructor.
 */
package com.uc108.mobile.gamecenter.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import hall.download.core.base.manager.GameDownloadManager;
import hall.game.app.core.util.GameUtils;

import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.mobile.basecontent.dialog.HallAlertDialog;
import com.uc108.mobile.dialogmanager.DialogUtil;
import com.uc108.mobile.dialogmanager.bean.DialogBean;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.ct108.download.DownloadTask;

public final class NewVersionDialog extends DialogBean {
  public final Context context;
  public final AppBean appBean;
  public final GameUtils.DownloadListener downloadBtnListener;

  public NewVersionDialog(DialogType type, int priority, Context activity,
                          Context context, AppBean appBean, GameUtils.DownloadListener downloadBtnListener) {
    super(type, priority, activity);
    this.context = context;
    this.appBean = appBean;
    this.downloadBtnListener = downloadBtnListener;
  }

  @Override
  public Dialog createDialog() {
      // The negative button carries the upgrade action. If a task for this package has status 128,
      // only the installing toast is shown; otherwise updateGame runs and the optional listener
      // hears about the download click.
      return new HallAlertDialog.Builder(context).setTitle("升级提示").setDescription("该游戏有新版本啦，速度升级吧！").setNegativeButton("立即升级", new
              DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which){
              DownloadTask task = GameDownloadManager.getInstance().getTask(appBean.gamePackageName);
              if (task != null && task.getStatus() == 128) {
                  ToastUtils.showToast(R.string.installing, 1000);
              } else {
                  GameDownloadManager.getInstance().updateGame(appBean.gamePackageName, appBean);
                  if (downloadBtnListener != null) {
                      downloadBtnListener.onDownloadClick();
                  }
              }
          }
      }).setPositiveButton("进入游戏", new NewVersionDialogActionListener(this)).setOnDismissListener(new
              DialogInterface.OnDismissListener() {
          @Override
          public void onDismiss(DialogInterface dialogInterface) {
              // Each dismissal reports WEEK_UPDATE_GAME_WITH_WIFI to DialogUtil, whatever type was
              // given to the constructor.
              DialogUtil.dialogDismiss(DialogType.WEEK_UPDATE_GAME_WITH_WIFI);
          }
      }).create();
  }
}
