/*
 * Builds the confirmation shown before downloading a game on a non-Wi-Fi network, as a DialogBean
 * for DialogUtil to schedule. Confirming goes to NotWifiDownloadConfirmListener, which reads
 * appBean, from and downloadBtnListener from this object. Cancelling only broadcasts a cancel
 * action.
 */
package com.uc108.mobile.gamecenter.util;

import hall.game.app.core.util.GameUtils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.uc108.mobile.basecontent.dialog.HallAlertDialog;
import com.uc108.mobile.dialogmanager.DialogUtil;
import com.uc108.mobile.dialogmanager.bean.DialogBean;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.gamecenter.download.HallBroadcastManager;

public final class NotWifiDownloadDialog extends DialogBean {
  public final Context context;
  public final AppBean appBean;
  public final String from;
  public final GameUtils.DownloadListener downloadBtnListener;

  public NotWifiDownloadDialog(DialogType type, int priority, Context activity,
                        Context context, AppBean appBean, String from,
                        GameUtils.DownloadListener downloadBtnListener) {
    super(type, priority, activity);
    this.context = context;
    this.appBean = appBean;
    this.from = from;
    this.downloadBtnListener = downloadBtnListener;
  }

  @Override
  public Dialog createDialog() {
    // The positive button continues the download. The negative button only sends
    // TAG_UPDATE_TCY_APP_CANCLE through HallBroadcastManager and starts nothing.
    HallAlertDialog dialog = (new HallAlertDialog.Builder(this.context)).setTitle(this.context.getString(R.string
        .dialog_title_tips_download)).setDescription("您当前在非无线网络环境下下载游戏，会消耗流量产生费用。是否继续下载？")
        .setPositiveButton("继续下载", new NotWifiDownloadConfirmListener(this)).setNegativeButton(this.context
            .getString(R.string.dialog_cancel), new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            HallBroadcastManager.getInstance().sendAction("TAG_UPDATE_TCY_APP_CANCLE");
          }
        }).setCancelable(true).setOutsideListener(new HallAlertDialog.OnTouchOutsideListener() {
          // The outside-touch handler is empty, so a touch outside the dialog runs no extra action
          // here.
          @Override
          public void onTouchOutside() {
          }
        }).setOnDismissListener(new DialogInterface.OnDismissListener() {
          @Override
          public void onDismiss(DialogInterface dialogInterface) {
            // Reports NOT_WIFI_DOWNLOAD to DialogUtil on each dismissal, whichever way the dialog
            // was closed.
            DialogUtil.dialogDismiss(DialogType.NOT_WIFI_DOWNLOAD);
          }
        }).create();

    // Consumes the back key on both press and release, so back does not dismiss the dialog even
    // though it is built cancelable; other keys return false and keep their default handling.
    dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
      @Override
      public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
      }
    });
    return dialog;
  }
}
