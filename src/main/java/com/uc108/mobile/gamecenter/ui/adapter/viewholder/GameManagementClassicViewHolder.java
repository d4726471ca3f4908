/*
 * Binds one AppBean to a row of a game-management list and keeps the row's buttons in step with
 * that game's download state. bind looks up the package's DownloadTask, derives a
 * DownloadBtnStatus from it, attaches click listeners, fills the icon and text, and finally shows
 * the action buttons that fit the status. The view lookups happen once in the constructor and are
 * cached in ItemViews. The hall's own package, where context.getPackageName() equals
 * gamePackageName, is handled apart throughout: it gets the launcher icon and app name, never
 * shows cancel, and updates through TcyAppUpdateUtil. Listeners capture the task and status as
 * they were at bind time, so a changed download needs a rebind before the row reflects it.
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

import hall.game.app.core.download.GameDownloadManager;
import hall.mobile.game.center.ui.PageRouter;
import hall.mobile.game.center.ui.adapter.GameManagementAdapter;
import hall.mobile.game.center.util.FormatUtils;
import hall.mobile.game.center.util.InstallUtils;

import com.cymevo.m.widgets.recyclerview.viewholder.BaseViewHolder;
import com.uc108.ctimageloader.HallFrescoImageLoader;
import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.hallcommonutils.utils.CommonUtilsInHall;
import com.uc108.hallcommonutils.utils.LogUtil;
import com.uc108.mobile.api.gamelibrary.bean.GameMode;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.basecontent.dialog.HallAlertDialog;
import com.uc108.mobile.dialogmanager.DialogUtil;
import com.uc108.mobile.dialogmanager.bean.DialogBean;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.gamelibrary.download.DownloadBtnStatus;
import hall.game.app.core.util.GameUtils;
import com.uc108.mobile.gamecenter.util.TcyAppUpdateUtil;
import com.ct108.download.DownloadTask;

/**
 * Row holder for the classic-games part of the management list, driven by
 * GameManagementAdapter.Options for item count and uninstall mode.
 */
public class GameManagementClassicViewHolder extends BaseViewHolder<AppBean> {
    /**
     * View references looked up once in the constructor and reused on every rebind of this
     * recycled row.
     */
    public ItemViews views;
    /**
     * Context of the convert view; it is compared with gamePackageName to detect the hall's own
     * entry and is cast to Activity or BaseActivity by several listeners.
     */
    public Context context;
    public GameManagementAdapter.Options config;
    /**
     * Last bean passed to onBindViewHolder; bind itself works from its argument, not from this
     * field.
     */
    public AppBean appBean;

    /**
     * All findViewById calls happen here, once per holder, so binding a row never searches the
     * view tree again.
     */
    public GameManagementClassicViewHolder(View itemView, GameManagementAdapter.Options config) {
        super(itemView);
        this.context = getConvertView().getContext();
        this.config = config;
        View view = getConvertView();
        ItemViews itemViews = new ItemViews();
        itemViews.iconView = (CtSimpleDraweView) view.findViewById(R.id.iv_icon);
        itemViews.nameView = (TextView) view.findViewById(R.id.tv_name);
        itemViews.sizeView = (TextView) view.findViewById(R.id.game_size_tv);
        itemViews.playNumView = (TextView) view.findViewById(R.id.play_num_tv);
        itemViews.descView = (TextView) view.findViewById(R.id.game_desc_tv);

        itemViews.cancelButton = (Button) view.findViewById(R.id.btn_cancel);
        itemViews.openButton = (Button) view.findViewById(R.id.btn_open);
        itemViews.uninstallButton = (Button) view.findViewById(R.id.btn_uninstall);
        itemViews.pauseButton = (Button) view.findViewById(R.id.btn_pause);
        itemViews.resumeButton = (Button) view.findViewById(R.id.btn_resume);
        itemViews.updateButton = (Button) view.findViewById(R.id.btn_update);
        itemViews.installButton = (Button) view.findViewById(R.id.btn_install);
        itemViews.progressBar = (ProgressBar) view.findViewById(R.id.pb_download);
        itemViews.speedView = (TextView) view.findViewById(R.id.tv_speed);
        itemViews.typeView = (TextView) view.findViewById(R.id.tv_type_name);
        itemViews.dividerView = view.findViewById(R.id.divider_view);
        // The same ItemViews is also stored as the convert view's tag, so code holding only the
        // view can reach the cached children.
        view.setTag(itemViews);
        views = itemViews;
    }

    @Override
    public void onBindViewHolder(AppBean appBean) {
        this.appBean = appBean;
        // Passes the holder's inherited position along, which bindInfo and updateTypeLabel use for
        // the divider and the section label.
        bind(views, appBean, position);
    }

    /**
     * Null views or a null bean leave the row as it was, keeping whatever the previous binding
     * showed.
     */
    public void bind(ItemViews views, final AppBean appBean, int position) {
        if (views == null) {
            return;
        }
        if (appBean == null) {
            return;
        }

        // The task is looked up by package name and may be null when nothing was ever downloaded;
        // every later step must allow for that.
        DownloadTask downloadTask = GameDownloadManager.getInstance().getTask(appBean.gamePackageName);

        // The status is computed once here and shared by the listeners and the layout step, so the
        // shown buttons and their handlers always agree for this bind.
        DownloadBtnStatus downloadBtnStatus = GameUtils.getDownloadBtnStatus(appBean, downloadTask, false);

        bindClickListeners(views, appBean, downloadTask, downloadBtnStatus, position);
        bindInfo(views, appBean, downloadTask, downloadBtnStatus, position);

        // Runs last because it only toggles visibility and progress, after the listeners and text
        // are already in place.
        updateDownloadLayout(views, appBean, downloadTask, downloadBtnStatus, position);
    }

    /**
     * Every button gets a fresh listener on each bind, replacing those from the bean this recycled
     * row showed before.
     */
    private void bindClickListeners(final ItemViews views, final AppBean appBean, final DownloadTask downloadTask, final DownloadBtnStatus downloadBtnStatus, final int position) {
        views.cancelButton.setOnClickListener(new CancelClickListener(appBean));
        views.uninstallButton.setOnClickListener(new UninstallClickListener(appBean));
        views.pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the bind-time task has status 128, pause only shows the R.string.installing
                // toast and leaves the download alone; otherwise pause is debounced by
                // isFastDouleClick.
                if (downloadTask != null && downloadTask.getStatus() == 128) {
                    ToastUtils.showToast(R.string.installing, 1000);
                } else if (!CommonUtilsInHall.isFastDouleClick()) {
                    GameDownloadManager.getInstance().pause(appBean.gamePackageName);
                }
            }
        });
        views.resumeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtilsInHall.isFastDouleClick()) {
                    GameUtils.resumeDownload(getConvertView().getContext(), appBean);
                }
            }
        });
        views.updateButton.setOnClickListener(new UpdateClickListener(appBean));
        views.installButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtilsInHall.isFastDouleClick()) {
                    // Installs from the save path of the task captured at bind, so the file is the
                    // one that existed when the row was drawn.
                    InstallUtils.install(getConvertView().getContext(), downloadTask.getDownloadSavePath(), appBean.gamePackageName);
                }
            }
        });
        views.openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Open has no double-click guard; when GameUtils.needUpgrade is true the user is
                // sent to the hall update prompt instead of the game.
                boolean needUpgrade = GameUtils.needUpgrade(context, appBean);
                if (needUpgrade) {
                    TcyAppUpdateUtil.promptUpdate((Activity) getConvertView().getContext());
                } else {
                    GameUtils.openGame(context, appBean);
                }

            }
        });
        // Tapping the row body opens the game detail page, except for the hall's own entry or when
        // the context is not an Activity, where the tap does nothing.
        getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!context.getPackageName().equals(appBean.gamePackageName) && context instanceof Activity) {
                    PageRouter.openGameDetail((Activity) context, appBean);
                }
            }
        });
    }

    /**
     * Fills the static row content; the visibility of the action buttons is left to
     * updateDownloadLayout.
     */
    private void bindInfo(ItemViews views, final AppBean appBean, final DownloadTask downloadTask, final DownloadBtnStatus downloadBtnStatus, int position) {
        updateTypeLabel(views, appBean, downloadTask, position);
        // The hall's own row uses the bundled launcher icon and app name string instead of the
        // classic info from the bean.
        if (context.getPackageName().equals(appBean.gamePackageName)) {
            views.iconView.setImageResource(R.drawable.ic_launcher);
        } else {
            HallFrescoImageLoader.loadImage(views.iconView, appBean.getClassicInfo().appIcon);
        }
        if (context.getPackageName().equals(appBean.gamePackageName)) {
            views.nameView.setText(R.string.tcy_app_name);
        } else {
            views.nameView.setText(appBean.getGameAreaName(GameMode.MODE_CLASSIC, false));
        }
        views.descView.setText(appBean.getClassicInfo().title);
        views.sizeView.setText(appBean.getGameSize());
        // A zero startNum hides the line. Otherwise, if formatCount returns a string of n
        // characters, only those first n characters are colored orange and the " 在玩" suffix keeps
        // the default color.
        if (appBean.startNum != 0) {
            views.playNumView.setVisibility(View.VISIBLE);
            String num = FormatUtils.formatCount(appBean.startNum);
            SpannableString sp = new SpannableString(num + " 在玩");//创建一个SpannableString对象
            sp.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_orange)), 0, num.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            views.playNumView.setText(sp);
        } else {
            views.playNumView.setVisibility(View.GONE);
        }
        // The divider separates rows, so the last one hides it: with itemCount 5, position 3 shows
        // it and position 4 hides it.
        if (position < config.itemCount - 1) {
            views.dividerView.setVisibility(View.VISIBLE);
        } else {
            views.dividerView.setVisibility(View.GONE);
        }
        // Runs after the play-count branch so its text wins, and it forces the line visible even
        // when startNum is zero.
        if (appBean.isOff) {
            views.playNumView.setText("游戏已停止维护");
            views.playNumView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Static accessor for the context field, used by updateDownloadLayout and the inner listener
     * classes.
     */
    public static Context getContext2(GameManagementClassicViewHolder gameManagementClassicViewHolder) {
        return gameManagementClassicViewHolder.context;
    }

    /**
     * Returns false only for an installed game with no update: (true,false) gives false, while
     * (true,true), (false,false) and (false,true) give true.
     */
    private boolean isInstallVisible(boolean isInstalled, boolean isUpgrade) {
        if (isInstalled && !isUpgrade) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Every action view is hidden and the description shown first, because the recycled row may
     * still carry the buttons of another game's state; each branch then turns on only its own
     * views.
     */
    private void updateDownloadLayout(ItemViews views, AppBean appBean, DownloadTask downloadTask, DownloadBtnStatus downloadBtnStatus, int position) {
        views.progressBar.setVisibility(View.GONE);
        views.openButton.setVisibility(View.GONE);
        views.pauseButton.setVisibility(View.GONE);
        views.resumeButton.setVisibility(View.GONE);
        views.updateButton.setVisibility(View.GONE);
        views.installButton.setVisibility(View.GONE);
        views.speedView.setVisibility(View.GONE);
        views.uninstallButton.setVisibility(View.GONE);
        views.cancelButton.setVisibility(View.GONE);
        views.descView.setVisibility(View.VISIBLE);

        // In uninstall mode every row except the hall's own shows just the uninstall button; the
        // hall's own row falls through to the normal status buttons.
        if (config.uninstallMode && !getContext2(this).getPackageName().equals(appBean.gamePackageName)) {
            views.uninstallButton.setVisibility(View.VISIBLE);
        } else {
            boolean isInstall = GameUtils.isInstalled(getContext2(this), appBean);
            boolean hasUpdate = GameUtils.hasUpdate(context, appBean, false);
            // Statuses without a case here leave every action button hidden.
            switch (downloadBtnStatus) {
                case OPEN:
                    LogUtil.d("cdh updateDownloadLayout open");
                    views.openButton.setVisibility(View.VISIBLE);
                    break;
                case PAUSE:
                    LogUtil.d("cdh updateDownloadLayout pause");
                    views.pauseButton.setVisibility(View.VISIBLE);
                    views.progressBar.setProgress(FormatUtils.getProgress(appBean, downloadTask));
                    views.progressBar.setVisibility(View.VISIBLE);
                    views.speedView.setVisibility(View.VISIBLE);
                    views.speedView.setText(FormatUtils.getSpeedText(downloadTask));
                    views.cancelButton.setVisibility(View.VISIBLE);
                    views.descView.setVisibility(View.GONE);
                    break;
                case DOWNLOAD:
                    // A DOWNLOAD status with no task yet shows no button at all, so there is
                    // nothing to pause and no progress to draw.
                    if (downloadTask != null) {
                        views.pauseButton.setVisibility(View.VISIBLE);
                        views.progressBar.setProgress(FormatUtils.getProgress(appBean, downloadTask));
                        views.progressBar.setVisibility(View.VISIBLE);
                        views.speedView.setVisibility(View.VISIBLE);
                        views.speedView.setText(FormatUtils.getSpeedText(downloadTask));
                        views.cancelButton.setVisibility(View.VISIBLE);
                        views.descView.setVisibility(View.GONE);
                    } else {
                        views.cancelButton.setVisibility(View.GONE);
                    }
                    break;
                case UPDATE:
                    views.updateButton.setVisibility(View.VISIBLE);
                    views.cancelButton.setVisibility(View.GONE);
                    break;
                case RESUME:
                    views.resumeButton.setVisibility(View.VISIBLE);
                    views.progressBar.setProgress(FormatUtils.getProgress(appBean, downloadTask));
                    views.progressBar.setVisibility(View.VISIBLE);
                    views.speedView.setVisibility(View.VISIBLE);
                    views.speedView.setText(FormatUtils.getSpeedText(downloadTask));
                    views.cancelButton.setVisibility(View.VISIBLE);
                    views.descView.setVisibility(View.GONE);
                    break;
                case COMPLETE:
                    // A finished download offers install plus cancel unless the game is already
                    // installed with no update pending, in which case neither shows.
                    if (isInstallVisible(isInstall, hasUpdate)) {
                        views.installButton.setVisibility(View.VISIBLE);
                        views.cancelButton.setVisibility(View.VISIBLE);
                    } else {
                        views.cancelButton.setVisibility(View.GONE);
                    }
                    break;
            }
            // Applied after the switch so it overrides every case: the hall's own package can
            // never be cancelled from this list.
            if (getContext2(this).getPackageName().equals(appBean.gamePackageName)) {
                views.cancelButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The "经典游戏" section header appears only on position 0 and only when the list has items; every
     * other row hides it.
     */
    private void updateTypeLabel(ItemViews views, AppBean appBean, DownloadTask downloadTask, int position) {
        if (config.itemCount == 0 || position != 0) {
            views.typeView.setVisibility(View.GONE);
        } else {
            views.typeView.setVisibility(View.VISIBLE);
            views.typeView.setText("经典游戏");
        }
    }

    /**
     * Plain holder of the row's child views; the fields are filled by the constructor and are not
     * null-checked when used.
     */
    public class ItemViews {
        public CtSimpleDraweView iconView;//游戏图标
        public TextView nameView;//游戏名称
        public TextView sizeView;//游戏大小
        public TextView playNumView;//在玩数量
        public TextView descView;//简介
        public TextView typeView;//分类名称
        public View dividerView;

        public ProgressBar progressBar;//进度条
        public TextView speedView;//下载速度


        public Button cancelButton;//取消按钮
        public Button openButton;
        public Button uninstallButton;
        public Button pauseButton;
        public Button resumeButton;
        public Button updateButton;
        public Button installButton;
    }

    /**
     * Three uninstall paths are tried in order: no installed app means the download is deleted,
     * then automatic uninstall if the game allows it, else the normal uninstall flow.
     */
    public class UninstallClickListener implements View.OnClickListener {
        public AppBean app = null;

        public UninstallClickListener(AppBean appBean) {
            this.app = appBean;
        }

        /**
         * Installed state is checked at click time, not bind time, so an app removed since the
         * last bind only has its download deleted.
         */
        public void onClick(View v) {
            if (!CommonUtilsInHall.isFastDouleClick()) {
                //未安装则删除下载任务
                if (!GameUtils.isInstalled(getContext2(GameManagementClassicViewHolder.this), app)) {
                    GameDownloadManager.getInstance().delete(app);
                } else if (GameUtils.canAutoUninstall(getContext2(GameManagementClassicViewHolder.this), app)) {
                    ((BaseActivity) getContext2(GameManagementClassicViewHolder.this)).showProgressDialog("卸载中...");
                    // A progress dialog covers the automatic uninstall and is dismissed whatever
                    // isSubmited reports.
                    GameUtils.autoUninstall(getContext2(GameManagementClassicViewHolder.this), app, new GameUtils.UninstallCallback() {
                        @Override
                        public void onResult(boolean isSubmited) {
                            // The context is cast to BaseActivity again here, and any exception
                            // from that cast or from dismissing is printed instead of thrown.
                            try {
                                ((BaseActivity) getContext2(GameManagementClassicViewHolder.this)).dismissProgressDialog();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    //不能自动卸载时走普通卸载
                    GameUtils.uninstall(getContext2(GameManagementClassicViewHolder.this), app);
                }
            }
        }
    }

    /**
     * Cancel always asks for confirmation through a managed dialog before deleting the package's
     * download.
     */
    public class CancelClickListener implements View.OnClickListener {
        public AppBean app = null;

        public CancelClickListener(AppBean appBean) {
            this.app = appBean;
        }

        public void onClick(View v) {
            if (!CommonUtilsInHall.isFastDouleClick()) {
                String msg = "是否删除安装包？";

                // The task is fetched again when tapped instead of using the bind-time one, so the
                // installing check and the prompt text reflect the current state.
                DownloadTask downloadTask = GameDownloadManager.getInstance().getTask(app.gamePackageName);
                if (downloadTask != null && downloadTask.getStatus() == 128) {
                    ToastUtils.showToast(R.string.installing, 1000);
                } else {
                    // While the download is unfinished, the prompt asks to cancel the download instead of deleting
                    // the package.
                    if (downloadTask != null && (com.uc108.mobile.gamelibrary.download.GameDownloadManager.isUnfinishedStatus(downloadTask))) {
                        msg = "是否取消下载？";
                    }
                    final String finalMsg = msg;
                    // The dialog goes through DialogBean and DialogUtil under the DELETE_DOWNLOAD
                    // type instead of being shown directly, so the dialog manager decides whether
                    // it appears.
                    DialogBean deleteDialog = new DialogBean(DialogBean.DialogType.DELETE_DOWNLOAD, 5, getContext2(GameManagementClassicViewHolder.this)) {
                        @Override
                        public Dialog createDialog() {
                            return new HallAlertDialog.Builder(getContext2(GameManagementClassicViewHolder.this))
                                    .setTitle(finalMsg)
                                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(final DialogInterface dialog) {
                                            // Reporting the dismissal to DialogUtil lets the
                                            // manager show another DELETE_DOWNLOAD dialog later;
                                            // skipping it could leave that type marked as showing.
                                            DialogUtil.dialogDismiss(DialogBean.DialogType.DELETE_DOWNLOAD);
                                        }
                                    })
                                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            GameDownloadManager.getInstance().delete(app);
                                        }
                                    })
                                    .setNegativeButton(R.string.cancel, null)
                                    .create();
                        }
                    };
                    // When the manager declines, the tap shows nothing and deletes nothing.
                    if (DialogUtil.needShowDialog(deleteDialog)) {
                        deleteDialog.showDialog();
                    }
                }
            }
        }
    }

    /**
     * Starts an update. The hall's own package goes through TcyAppUpdateUtil with a network check,
     * and every other game goes through GameUtils.updateGame.
     */
    public class UpdateClickListener implements View.OnClickListener {
        public AppBean app = null;

        public UpdateClickListener(AppBean appBean) {
            this.app = appBean;
        }

        public void onClick(View v) {
            if (!CommonUtilsInHall.isFastDouleClick()) {
                // Like cancel, update reads the current task when tapped, so a download that
                // started installing since the last bind is caught by the status 128 check.
                DownloadTask downloadTask = GameDownloadManager.getInstance().getTask(app.gamePackageName);
                if (downloadTask != null && downloadTask.getStatus() == 128) {
                    ToastUtils.showToast(R.string.installing, 1000);
                } else {
                    if (getContext2(GameManagementClassicViewHolder.this).getPackageName().equals(app.gamePackageName)) {
                        TcyAppUpdateUtil.checkMobileNetworkAndDownload(getContext2(GameManagementClassicViewHolder.this), app);
                    } else {
                        GameUtils.updateGame(getContext2(GameManagementClassicViewHolder.this), app);
                    }
                }
            }
        }
    }

}
