/*
 * Binds one game row in a game management list, showing its icon, name, size, player count and the
 * action buttons that fit its download or install state, and wires those buttons to download,
 * install, uninstall, update and open calls. On each bind, refresh looks up the package's current
 * DownloadTask and a DownloadBtnStatus once, then sets the click listeners, the content and the
 * button layout in that order from the same task and status. The adapter's DisplayConfig is shared
 * state: its expanded flag switches rows to an uninstall-only layout, and its limit decides the
 * dividers and the section label. The row whose package equals the running app's own package gets
 * special handling: a bundled icon and name, no detail page, no uninstall-only layout and never a
 * cancel button.
 */
package com.uc108.mobile.gamecenter.ui.adapter.viewholder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ct108.download.DownloadTask;
import com.cymevo.m.widgets.recyclerview.viewholder.BaseViewHolder;
import com.uc108.ctimageloader.HallFrescoImageLoader;
import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.hallcommonutils.utils.CommonUtilsInHall;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.api.gamelibrary.bean.GameMode;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.basecontent.dialog.HallAlertDialog;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.dialogmanager.DialogUtil;
import com.uc108.mobile.dialogmanager.bean.DialogBean;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.ui.GameDetailLauncher;
import com.uc108.mobile.gamecenter.ui.adapter.GameManagementAdapter;
import com.uc108.mobile.gamecenter.util.ApkInstaller;
import com.uc108.mobile.gamecenter.util.GameCenterUtils;
import com.uc108.mobile.gamecenter.util.TcyAppUpdateUtil;
import com.uc108.mobile.gamelibrary.download.DownloadBtnStatus;
import com.uc108.mobile.gamelibrary.download.GameDownloadManager;
import com.uc108.mobile.gamelibrary.util.GameUtils;

public class GameItemViewHolder extends BaseViewHolder{
    /**
     * Taken from the row view, compared with gamePackageName to spot the hall's own row, and cast
     * to Activity or BaseActivity for the detail page and the uninstall progress dialog.
     */
    private Context context;

    /**
     * Last bound item, set by bindData; the click listeners use the bean they captured at bind
     * time, not this field.
     */
    private AppBean appBean;
    private ItemViews views;

    /**
     * Only its expanded and limit fields are read here.
     */
    private GameManagementAdapter.DisplayConfig listener;

    @Override
    public void onBindViewHolder(Object item) {
        // The adapter must hand this holder AppBean items; any other type fails the cast with a
        // ClassCastException.
        bindData((AppBean) item);
    }

    /**
     * Finds every child view once and caches it in ItemViews, so each bind only sets values and
     * never searches the layout.
     */
    public GameItemViewHolder(View convertView, GameManagementAdapter.DisplayConfig listener) {
       super(convertView);
        this.context = getConvertView().getContext();
        this.listener = listener;

        // Reassigns the parameter to the view the base class holds, so these lookups and later
        // getConvertView calls use the same view.
        convertView =  getConvertView();
        views = new ItemViews();
        views.icon = (CtSimpleDraweView) convertView.findViewById(R.id.iv_icon);
        views.name = (TextView) convertView.findViewById(R.id.tv_name);
        views.gameSizeText = (TextView) convertView.findViewById(R.id.game_size_tv);
        views.playNumText = (TextView) convertView.findViewById(R.id.play_num_tv);
        views.descText = (TextView) convertView.findViewById(R.id.game_desc_tv);
        views.cancelButton = (Button) convertView.findViewById(R.id.btn_cancel);
        views.openButton = (Button) convertView.findViewById(R.id.btn_open);
        views.uninstallButton = (Button) convertView.findViewById(R.id.btn_uninstall);
        views.pauseButton = (Button) convertView.findViewById(R.id.btn_pause);
        views.resumeButton = (Button) convertView.findViewById(R.id.btn_resume);
        views.updateButton = (Button) convertView.findViewById(R.id.btn_update);
        views.installButton = (Button) convertView.findViewById(R.id.btn_install);
        views.progress = (ProgressBar) convertView.findViewById(R.id.pb_download);
        views.speed = (TextView) convertView.findViewById(R.id.tv_speed);
        views.typeNameText = (TextView) convertView.findViewById(R.id.tv_type_name);
        views.dividerView = convertView.findViewById(R.id.divider_view);
        convertView.setTag(views);
    }

    public void bindData(AppBean item) {

        appBean = item;
        // Passes the holder's current position, which decides the divider and the type label.
        refresh(views, item, position);
    }

    public void refresh(ItemViews ivh, AppBean appBean, int position) {
        // With null views or a null bean the bind does nothing, so the row keeps its previous
        // content and listeners.
        if (ivh == null || appBean == null) {
            return;
        }
        // Null when no download exists for the package; later steps treat a null task differently
        // per case.
        DownloadTask downloadTask =GameDownloadManager.getInstance().getDownloadTask(appBean.gamePackageName);
        // Computed once and shared by the three steps below, so the listeners and the visible
        // buttons agree on one state.
        DownloadBtnStatus status = GameUtils.getBtnStatus(appBean, downloadTask,false);
        bindClickListeners(ivh, appBean, downloadTask, status, position);
        bindContent(ivh, appBean, downloadTask, status, position);
        updateDownloadLayout(ivh, appBean, downloadTask, status, position);
    }

    private void bindClickListeners(final ItemViews ivh, final AppBean appBean, final DownloadTask downloadTask,
            DownloadBtnStatus status, int position) {

        ivh.cancelButton.setOnClickListener(new GameItemViewHolder.DeleteClickListener(appBean));
        ivh.uninstallButton.setOnClickListener(new GameItemViewHolder.UninstallClickListener(appBean));
        // Captures the task from this bind; a change in download state is only seen here after the
        // row is bound again.
        ivh.pauseButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 128：安装中
                if (null != downloadTask && downloadTask.getStatus() == 128) {
                    ToastUtils.showToast(R.string.installing, 1000);
                    return;
                }

                // The double-click guard comes after the installing check, so quick repeated taps
                // during installation still show the toast.
                if (CommonUtilsInHall.isFastDouleClick()){
                    return;
                }
                GameDownloadManager.getInstance().pauseDownload(appBean.gamePackageName);
            }
            
        });
        ivh.resumeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (CommonUtilsInHall.isFastDouleClick()){
                    return;
                }
                GameUtils.resumeGame(getConvertView().getContext(), appBean);
            }
            
        });
        ivh.updateButton.setOnClickListener(new GameItemViewHolder.UpdateClickListener(appBean));
        ivh.installButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (CommonUtilsInHall.isFastDouleClick()){
                    return;
                }
                // Installs from the save path of the task captured at bind time.
                ApkInstaller.installApk(getConvertView().getContext(), downloadTask.getDownloadSavePath(), appBean.gamePackageName);
            }
        });
        ivh.openButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // If the hall app must be updated first, the tap prompts that update instead of
                // launching the game.
                if (GameUtils.isTcyAppNeedUpdate(context, appBean)) {
                    // 大厅APP需要更新时提示更新
                    TcyAppUpdateUtil.promptUpdate((Activity)getConvertView().getContext());
                } else {
                    GameUtils.openGame(context,appBean);
                }
            }
        });
        // A tap on the row opens the game detail page, except on the hall's own row or when the
        // context is not an Activity, where the tap does nothing.
        getConvertView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!context.getPackageName().equals(appBean.gamePackageName) && context instanceof Activity) {
                    GameDetailLauncher.openGameDetail((Activity)context, appBean);
                }
            }
        });
    }

    private void bindContent(ItemViews ivh, AppBean appBean, DownloadTask downloadTask, DownloadBtnStatus status,
            int position) {

        updateTypeLabel(ivh, appBean, downloadTask, position);
        // 图标、名称
        if (context.getPackageName().equals(appBean.gamePackageName)) {
            ivh.icon.setImageResource(R.drawable.ic_launcher);
        } else {
            HallFrescoImageLoader.loadImage(ivh.icon, appBean.getClassicInfo().appIcon);
        }
        if (context.getPackageName().equals(appBean.gamePackageName)) {
            ivh.name.setText(R.string.tcy_app_name);
        } else {
            ivh.name.setText(appBean.getGameAreaName(GameMode.MODE_CLASSIC, false));
        }
        ivh.descText.setText(appBean.getClassicInfo().title);

        // 游戏大小
        ivh.gameSizeText.setText(appBean.getGameSize());

        // A start count of zero hides the player-count line, unless the isOff branch below shows
        // it again.
        if (appBean.startNum != 0) {

            ivh.playNumText.setVisibility(View.VISIBLE);

            // The span covers only characters 0 to s.length(), so only the formatted count is
            // drawn in text_orange and the appended suffix keeps the default colour.
            String s = GameCenterUtils.formatUserCountCn(appBean.startNum);
            SpannableString spannableString = new SpannableString(s + " 在玩");
            ForegroundColorSpan grayColor =
                    new ForegroundColorSpan(context.getResources().getColor(R.color.text_orange));
            // 设置字体前景色
            spannableString.setSpan(grayColor, 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ivh.playNumText.setText(spannableString);
        } else {
            ivh.playNumText.setVisibility(View.GONE);
        }

        //下标从0 开始
        if (position < (listener.limit-1)) {
            ivh.dividerView.setVisibility(View.VISIBLE);
        }else{
            ivh.dividerView.setVisibility(View.GONE);
        }
        // Runs after the count branch, so for a stopped game this text replaces the player count
        // and is shown even when startNum is 0.
        if(appBean.isOff){
            ivh.playNumText.setText("游戏已停止维护");
            ivh.playNumText.setVisibility(View.VISIBLE);
        }

    }

    private void updateDownloadLayout(ItemViews ivh, AppBean appBean, DownloadTask downloadTask, DownloadBtnStatus status,
            int position) {
        // The row view is recycled, so every action view is hidden first and each case below turns
        // on only its own set.
        ivh.progress.setVisibility(View.GONE);
        ivh.openButton.setVisibility(View.GONE);
        ivh.pauseButton.setVisibility(View.GONE);
        ivh.resumeButton.setVisibility(View.GONE);
        ivh.updateButton.setVisibility(View.GONE);
        ivh.installButton.setVisibility(View.GONE);
        ivh.speed.setVisibility(View.GONE);
        ivh.uninstallButton.setVisibility(View.GONE);
        ivh.cancelButton.setVisibility(View.GONE);
        ivh.descText.setVisibility(View.VISIBLE);

        // In expanded mode every row except the hall's own shows only the uninstall button and
        // ignores the status; the hall row falls through to the normal layout.
        if (listener.expanded && !context.getPackageName().equals(appBean.gamePackageName)) {
            // 显示卸载按钮
            ivh.uninstallButton.setVisibility(View.VISIBLE);
            return;
        }

        // Only the COMPLETE case uses these two values.
        boolean isGameInstalled = GameUtils.isGameInstalled(appBean);
        boolean isGameNeedUpdate = GameUtils.isGameNeedUpdate(appBean,false);
        switch (status) {
            case OPEN:
                LogUtil.d("cdh updateDownloadLayout open");    
                ivh.openButton.setVisibility(View.VISIBLE);
                break;
            // Shows pause, progress, speed and cancel, and hides the description while a download
            // can be paused.
            case PAUSE:
                LogUtil.d("cdh updateDownloadLayout pause");
                ivh.pauseButton.setVisibility(View.VISIBLE);
                ivh.progress.setProgress(GameCenterUtils.getDownloadProgress(appBean,downloadTask));

                ivh.progress.setVisibility(View.VISIBLE);
                ivh.speed.setVisibility(View.VISIBLE);
                ivh.speed.setText(GameCenterUtils.getDownloadSpeedText(downloadTask));
                ivh.cancelButton.setVisibility(View.VISIBLE);
                ivh.descText.setVisibility(View.GONE);
                break;
            case DOWNLOAD:
                // DOWNLOAD without a task means nothing has started yet, so the row shows only its
                // description and no action button.
                if (null == downloadTask) {
                    ivh.cancelButton.setVisibility(View.GONE);
                    break;
                }
                ivh.pauseButton.setVisibility(View.VISIBLE);
                ivh.progress.setProgress(GameCenterUtils.getDownloadProgress(appBean,downloadTask));

                ivh.progress.setVisibility(View.VISIBLE);
                ivh.speed.setVisibility(View.VISIBLE);
                ivh.speed.setText(GameCenterUtils.getDownloadSpeedText(downloadTask));
                ivh.cancelButton.setVisibility(View.VISIBLE);
                ivh.descText.setVisibility(View.GONE);
                break;
            case UPDATE:
                ivh.updateButton.setVisibility(View.VISIBLE);
                ivh.descText.setVisibility(View.VISIBLE);
                ivh.cancelButton.setVisibility(View.GONE);
                ivh.speed.setVisibility(View.GONE);
                ivh.progress.setVisibility(View.GONE);
                break;
            // Same progress, speed and cancel display as PAUSE, but with the resume button.
            case RESUME:
                ivh.resumeButton.setVisibility(View.VISIBLE);
                ivh.progress.setProgress(GameCenterUtils.getDownloadProgress(appBean,downloadTask));

                ivh.progress.setVisibility(View.VISIBLE);
                ivh.speed.setVisibility(View.VISIBLE);
                ivh.speed.setText(GameCenterUtils.getDownloadSpeedText(downloadTask));
                ivh.cancelButton.setVisibility(View.VISIBLE);
                ivh.descText.setVisibility(View.GONE);
                break;
            case COMPLETE:
                // Install and cancel appear only when the game is missing or outdated; an
                // installed, current game shows no extra button here.
                if (needInstall(isGameInstalled,isGameNeedUpdate)) {
                    ivh.installButton.setVisibility(View.VISIBLE);
                    ivh.cancelButton.setVisibility(View.VISIBLE);
                } else {
                    ivh.cancelButton.setVisibility(View.GONE);
                }
                break;
            // Any other status leaves every action view hidden.
            default:
                break;
        }
        // 大厅自身永远不显示取消按钮
        if (context.getPackageName().equals(appBean.gamePackageName)) {
            ivh.cancelButton.setVisibility(View.GONE);
        }
    }

    private void updateTypeLabel(ItemViews ivh, AppBean appBean, DownloadTask downloadTask, int position) {
        // The "经典游戏" (classic games) header appears only on the first row, and only when limit is
        // non-zero.
        if(listener.limit != 0 && position == 0){
            ivh.typeNameText.setVisibility(View.VISIBLE);
            ivh.typeNameText.setText("经典游戏");
        }else{
            ivh.typeNameText.setVisibility(View.GONE);
        }
    }

    /**
     * True when the game is not installed or needs an update; for example, installed true and
     * needUpdate false gives false.
     */
    private boolean needInstall(boolean isGameInstalled, boolean isGameNeedUpdate) {
        if (!isGameInstalled || isGameNeedUpdate) {
            return true;
        }
        return false;
    }


    /**
     * Plain holder for the cached child views; every field is filled once in the constructor.
     */
    class ItemViews {
        CtSimpleDraweView icon;
        TextView name;
        TextView speed;
        ProgressBar progress;
        Button openButton;
        Button pauseButton;
        Button cancelButton;
        Button resumeButton;
        Button updateButton;
        Button uninstallButton;
        Button installButton;

        TextView playNumText;
        TextView gameSizeText;
        TextView descText;
        TextView typeNameText;
        View dividerView;
    }

    /**
     * Confirms and then cancels the package's download or deletes its downloaded package; both
     * choices end in cancelDownload.
     */
    class DeleteClickListener implements View.OnClickListener {

        AppBean bean;

        public DeleteClickListener(AppBean appBean) {
            bean = appBean;
        }

        @Override
        public void onClick(View v) {
            if (CommonUtilsInHall.isFastDouleClick()){
                return;
            }

            // Fetches the task again at click time, unlike the pause listener, which uses the task
            // from bind time.
            final DownloadTask task = GameDownloadManager.getInstance().getDownloadTask(bean.gamePackageName);
            if (null != task && task.getStatus() == 128) {
                ToastUtils.showToast(R.string.installing, 1000);
                return;
            }

            // A task that is still downloading asks "cancel download?"; a missing or finished task
            // asks "delete install package?".
            final String finalTitle = null != task && task.isDownloadingStatus() ? "是否取消下载？" : "是否删除安装包？";

            // The dialog is wrapped in a DialogBean so DialogUtil decides whether it may show;
            // createDialog builds it only when asked.
            DialogBean dialogBean = new DialogBean(DialogBean.DialogType.DELETE_DOWNLOAD, 5, context) {

                @Override
                public Dialog createDialog() {
                    return new HallAlertDialog.Builder(context).setTitle(finalTitle)
                            .setOnDismissListener(new DialogInterface.OnDismissListener() {

                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    // Android calls this on every dismissal, whether from either
                                    // button or back, so DialogUtil is always told this dialog
                                    // type has closed.
                                    DialogUtil.dialogDismiss(DialogBean.DialogType.DELETE_DOWNLOAD);
                                }
                            }).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Only the positive button cancels; the negative button just
                                    // closes the dialog.
                                    GameDownloadManager.getInstance().cancelDownload(bean.gamePackageName);
                                }
                            }).setNegativeButton(R.string.cancel, null).create();
                }
            };
            // If DialogUtil refuses, the click has no visible effect.
            if (DialogUtil.needShowDialog(dialogBean)) {
                dialogBean.showDialog();
            }
        }
    }

    /**
     * Uninstalls the game, or only clears its download when the game is not installed.
     */
    class UninstallClickListener implements View.OnClickListener {

        AppBean bean;

        public UninstallClickListener(AppBean appBean) {
            bean = appBean;
        }

        @Override
        public void onClick(View v) {
            if (CommonUtilsInHall.isFastDouleClick()){
                return;
            }
            boolean isGameInstalled = GameUtils.isGameInstalled(bean);
            // A game that is not installed gets its download cancelled at once, with no
            // confirmation dialog.
            if (!isGameInstalled) {
                GameDownloadManager.getInstance().cancelDownload(bean.gamePackageName);
                return;
            }

            // Plugin games are removed asynchronously behind a progress dialog; other games go
            // through unInstallGame.
            if (GameUtils.isPluginGameInstalled(bean.gamePackageName)) {
                ((BaseActivity) context).showProgressDialog("卸载中...");
                GameUtils.uninstallPluginGameAsync(context, bean, new GameUtils.UninstallPluginGameListener() {

                    @Override
                    public void onCompleted(boolean success) {
                        // Any exception while dismissing the progress dialog is caught and
                        // printed, so the completion callback never throws; the success flag is
                        // not read.
                        try {
                            ((BaseActivity) context).dismissProgressDialog();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
            } else {
                GameUtils.unInstallGame(bean);
            }
        }
    }

    /**
     * Starts an update unless the package is being installed, which only shows a toast.
     */
    class UpdateClickListener implements View.OnClickListener {

        AppBean bean;

        public UpdateClickListener(AppBean appBean) {
            bean = appBean;
        }

        @Override
        public void onClick(View v) {
            if (CommonUtilsInHall.isFastDouleClick()){
                return;
            }

            DownloadTask task = GameDownloadManager.getInstance().getDownloadTask(bean.gamePackageName);
            if (null != task && task.getStatus() == 128) {
                ToastUtils.showToast(R.string.installing, 1000);
                return;
            }

            // The hall's own row goes through the hall update path, which checks the mobile
            // network first; other games use updateGame.
            if (context.getPackageName().equals(bean.gamePackageName)) {
                TcyAppUpdateUtil.checkMobileNetworkAndDownload(context,bean);
            } else {
                GameUtils.updateGame(context, bean);
            }
        }
    }
}
