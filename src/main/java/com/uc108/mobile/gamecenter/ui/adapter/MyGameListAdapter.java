/*
 * Backs a ListView of the user's games, one row per AppBean, and also handles the list's row
 * clicks (open the detail page) and long clicks (an uninstall popup). Each bind looks up the
 * current download task for the row's package and asks GameUtils for a DownloadBtnStatus. It then
 * wires the row's click handlers, fills in name, version and icon, and shows the controls that
 * match that status. refreshItem and refreshItemByPackage let a caller swap in one bean and redraw
 * only its on-screen row, without notifyDataSetChanged. Uninstall is dispatched by appType: types
 * 1 and 3 uninstall directly, while type 2 may first show a confirmation dialog managed by
 * DialogUtil.
 */
package com.uc108.mobile.gamecenter.ui.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import hall.game.app.core.download.GameDownloadManager;
import hall.game.app.core.ui.UIHelper;
import hall.game.app.core.util.DownloadUtils;
import hall.game.app.core.util.InstallUtils;

import com.uc108.ctimageloader.HallFrescoImageLoader;
import com.uc108.ctimageloader.HallImageLoader;
import com.uc108.ctimageloader.listener.CtControllerListener;
import com.uc108.ctimageloader.model.CtImageSize;
import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.gamecenter.commonutils.utils.CollectionUtils;
import com.uc108.gamecenter.commonutils.utils.PxUtils;
import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.hallcommonutils.utils.CommonUtilsInHall;
import com.uc108.hallcommonutils.utils.LogUtil;
import com.uc108.mobile.api.gamelibrary.bean.GameMode;
import com.uc108.mobile.basecontent.dialog.HallAlertDialog;
import com.uc108.mobile.dialogmanager.DialogUtil;
import com.uc108.mobile.dialogmanager.bean.DialogBean;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.gamelibrary.download.DownloadBtnStatus;
import hall.game.app.core.util.GameUtils;
import com.uc108.mobile.gamecenter.util.TcyAppUpdateUtil;
import com.ct108.download.DownloadTask;

import java.util.ArrayList;
import java.util.List;

/**
 * The caller attaches this as the list's click and long-click listener. Click positions are used
 * directly as appList indexes, which holds only when the list has no header views.
 */
public class MyGameListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener {
    /**
     * setAppList keeps the caller's list by reference, and refreshItem writes beans into that same
     * list.
     */
    private List<AppBean> appList = new ArrayList<AppBean>();
    private Activity activity;
    /**
     * Used to map a data index to its on-screen child through the first and last visible
     * positions, and to center the popup.
     */
    private ListView listView;
    private DialogCallback dialogListener;

    public MyGameListAdapter(Activity activity, ListView listView) {
        this.activity = activity;
        this.listView = listView;
    }


    @Override
    public int getCount() {
        return appList.size();
    }

    @Override
    public AppBean getItem(int i) {
        return appList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, and BaseAdapter's default hasStableIds is false, so row ids
        // never identify items.
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // 生成一个ViewHolder
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated with the parent for layout params but not attached. The child lookups
            // happen once per new row and are cached in the tag.
            convertView = LayoutInflater.from(activity).inflate(
                    R.layout.item_my_game_list, viewGroup, false);
            viewHolder.itemView = convertView;
            viewHolder.iconView = (CtSimpleDraweView) convertView.findViewById(R.id.iv_icon);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.versionText = (TextView) convertView.findViewById(R.id.game_version_tv);
            viewHolder.cancelImage = (ImageView) convertView.findViewById(R.id.cancel_iv);
            viewHolder.sizeText = (TextView) convertView.findViewById(R.id.game_size_tv);
            viewHolder.openButton = (Button) convertView.findViewById(R.id.btn_open);
            viewHolder.pauseButton = (Button) convertView.findViewById(R.id.btn_pause);
            viewHolder.resumeButton = (Button) convertView.findViewById(R.id.btn_resume);
            viewHolder.updateButton = (Button) convertView.findViewById(R.id.btn_update);
            viewHolder.installButton = (Button) convertView.findViewById(R.id.btn_install);
            viewHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.pb_download);
            viewHolder.downloadButton = (Button) convertView.findViewById(R.id.btn_download);
            viewHolder.uninstallButton = (Button) convertView.findViewById(R.id.btn_uninstall);
            viewHolder.speedText = (TextView) convertView.findViewById(R.id.tv_speed);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Runs for both new and recycled rows, so bindView must reset every field and listener;
        // updateButtons does this by hiding everything first.
        bindView(viewHolder, getItem(i), i);

        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Ignores the tap when isFastDouleClick reports a rapid repeat.
        if (CommonUtilsInHall.isFastDouleClick()) {
            return;
        }
        AppBean appBean = getItem(position);
        UIHelper.startGameDetailActivity(activity, appBean, true);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        showUninstallPopup(view, getItem(position), position);
        // Returning true consumes the long press, so onItemClick does not also fire for it.
        return true;
    }


    /**
     * The child views of one row, kept as that row's tag so rebinding needs no findViewById.
     */
    public class ViewHolder {
        public View itemView;
        public CtSimpleDraweView iconView;
        public TextView nameText;
        public TextView versionText;
        public Button downloadButton;
        public Button updateButton;
        public Button openButton;
        public Button pauseButton;
        public Button resumeButton;
        public Button installButton;
        public Button uninstallButton;
        public ImageView cancelImage;
        public TextView speedText;
        public TextView sizeText;
        public ProgressBar progressBar;
    }


    public void setAppList(List<AppBean> list) {
        appList = list;
        // Makes the list ask getView again, so visible rows rebind from the new list.
        notifyDataSetChanged();
    }

    /**
     * 刷新可见控件的某一项
     */
    public void refreshItem(AppBean bean) {
        // Only the first entry with a matching package is replaced, off screen too; refreshItemByPackage
        // rebinds only a visible row. Any exception is logged and dropped.
        if (!CollectionUtils.isEmpty(appList)) {
            try {
                int size = appList.size();
                int i = 0;
                for (; i < size; i++) {
                    if (bean.gamePackageName.equals(appList.get(i).gamePackageName)) {
                        break;
                    }
                }
                // If nothing matched, i ends equal to size and nothing changes. For example, with
                // packages [a, b, c] and bean for b, i stops at 1 and slot 1 is replaced.
                if (i < size) {
                    appList.set(i, bean);
                    refreshItemByPackage(bean.gamePackageName);
                }
            } catch (Exception e) {
                LogUtil.e(e);
            }
        }
    }

    /**
     * 本地应用刷新
     */
    public void refreshItemByPackage(String packageName) {
        // i is declared outside the loop so it holds the matching index afterwards; with no match
        // it equals appList.size(), and the i < size test below skips the redraw.
        int i = 0;
        try {
            for (; i < appList.size(); i++) {
                if (appList.get(i).gamePackageName.equals(packageName)) {
                    break;
                }
            }
            // For example, if the first visible position is 5, the last is 12 and the match is at
            // 8, the row is child 3. Getting index 20 in that case fails the range test, so
            // nothing is redrawn.
            if (i >= listView.getFirstVisiblePosition() && i <= listView
                    .getLastVisiblePosition() && i < appList.size()) {
                View view = listView.getChildAt(i - listView.getFirstVisiblePosition());
                // A missing child or a child without a ViewHolder tag is skipped.
                if (view != null && view.getTag() != null) {
                    bindView((ViewHolder) view.getTag(), appList.get(i), i);
                }
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    /**
     * The task is looked up fresh on each bind, and the pause, update and install listeners
     * capture it. A status change therefore reaches those handlers only after the row is rebound,
     * for example through refreshItemByPackage.
     */
    public void bindView(final ViewHolder viewHolder, final AppBean appBean, int position) {
        if (viewHolder != null && appBean != null) {
            DownloadTask downloadTask = GameDownloadManager.getInstance().getTask(appBean.gamePackageName);
            // downloadTask may be null here, for a game with no task; it is passed through as is.
            DownloadBtnStatus status = GameUtils.getDownloadBtnStatus(appBean,
                    downloadTask);
            bindClickListeners(viewHolder, appBean, downloadTask, status, position);
            bindIcon(viewHolder, appBean, downloadTask, status, position);
            updateButtons(viewHolder, appBean, downloadTask, status, position);
        }
    }


    private void bindIcon(final ViewHolder viewHolder, AppBean appBean,
                          DownloadTask downloadTask, DownloadBtnStatus status,
                          int position) {

        // 游戏名称
        viewHolder.nameText.setText(appBean.getGameAreaName(GameMode.MODE_CLASSIC));
        // 游戏版本信息
        viewHolder.versionText.setText(activity.getString(R.string.version) + "  " + GameUtils
                .getVersionText(activity, appBean));
        // The text is set on every bind, but updateButtons hides sizeText for every status.
        viewHolder.sizeText.setText(appBean.getGameSize());

        // 游戏图标，gif图标以动画方式加载
        if (appBean.getClassicInfo().appIcon.endsWith(".gif")) {
            // Reloads unless lastSetPicture is non-empty and part of the current icon URL, so
            // rebinding the same row does not restart the gif.
            if (null == viewHolder.iconView.lastSetPicture || viewHolder.iconView.lastSetPicture.isEmpty() || !appBean.getClassicInfo().appIcon
                    .contains(viewHolder.iconView.lastSetPicture)) {
                HallImageLoader.getInstance().loadImage(viewHolder.iconView, Uri.parse(appBean
                        .getClassicInfo().appIcon), true, new CtControllerListener() {
                    @Override
                    public void onSubmit(String id, Object contextObject) {

                    }

                    @Override
                    public void onFinalImageSet(String id, CtImageSize imageSize,
                                                Animatable anim) {
                        if (anim != null) {
                            // anim is null when the loaded image is not animated, so only animated
                            // images are started.
                            anim.start();
                        }
                    }

                    @Override
                    public void onIntermediateImageSet(String id, CtImageSize imageSize) {

                    }

                    @Override
                    public void onIntermediateImageFailed(String id, Throwable throwable) {

                    }

                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        // Clearing lastSetPicture makes the check above fail next time, so the
                        // next bind of this view retries the load.
                        viewHolder.iconView.lastSetPicture = "";
                    }

                    @Override
                    public void onRelease(String id) {

                    }
                });
            }
        } else {
            // Non-gif icons are loaded on every bind, without the lastSetPicture check.
            HallFrescoImageLoader.loadImage(viewHolder.iconView, appBean.getClassicInfo().appIcon);
        }


    }

    private void updateButtons(ViewHolder viewHolder, AppBean appBean,
                               DownloadTask downloadTask, DownloadBtnStatus status,
                               int position) {
        // Every control is hidden first, so a recycled row keeps nothing from its previous status;
        // each case then turns on only what it needs.
        viewHolder.progressBar.setVisibility(View.GONE);
        viewHolder.cancelImage.setVisibility(View.GONE);
        viewHolder.pauseButton.setVisibility(View.GONE);
        viewHolder.resumeButton.setVisibility(View.GONE);
        viewHolder.updateButton.setVisibility(View.GONE);
        viewHolder.downloadButton.setVisibility(View.GONE);
        viewHolder.installButton.setVisibility(View.GONE);
        viewHolder.openButton.setVisibility(View.GONE);
        viewHolder.speedText.setVisibility(View.GONE);
        viewHolder.sizeText.setVisibility(View.GONE);
        viewHolder.uninstallButton.setVisibility(View.GONE);
        viewHolder.versionText.setVisibility(View.VISIBLE);
        switch (status) {
            case UPDATE:
                viewHolder.updateButton.setVisibility(View.VISIBLE);
                break;
            case OPEN:
                viewHolder.openButton.setVisibility(View.VISIBLE);
                break;
            case COMPLETE:
                viewHolder.installButton.setVisibility(View.VISIBLE);
                break;
            case PAUSE:
                viewHolder.pauseButton.setVisibility(View.VISIBLE);
                // The PAUSE status shows the pause control with progress and speed, which replace
                // the version text.
                viewHolder.progressBar.setProgress(DownloadUtils.getProgress(appBean, downloadTask));
                viewHolder.progressBar.setVisibility(View.VISIBLE);
                viewHolder.speedText.setVisibility(View.VISIBLE);
                viewHolder.speedText.setText(DownloadUtils.getSpeedText(downloadTask));
                viewHolder.versionText.setVisibility(View.GONE);
                break;
            case RESUME:
                viewHolder.resumeButton.setVisibility(View.VISIBLE);
                // Progress is worked out here from the task's sizes. For example, with 45 of 100
                // finished, appType 1 gives 45 and appType 2 gives 4500/100 = 45, then 45 * 0.9 =
                // 40.5, truncated to 40. Division is done before the 0.9 scaling. Other appType
                // values stay at 0. This case reads downloadTask, so RESUME assumes a non-null
                // task.
                int progress = 0;
                // appType 2 的下载只占总进度的90%
                if (downloadTask.getDownloadTotalSize() <= 0) {
                    progress = 0;
                } else if (appBean.appType == 2) {
                    // 100L makes the multiplication long, so large finished sizes do not overflow
                    // int before the division.
                    progress = (int) (downloadTask.getDownloadFinishedSize() * 100L /
                            downloadTask.getDownloadTotalSize() * 0.9);
                } else if (appBean.appType == 1) {
                    progress = (int) (downloadTask.getDownloadFinishedSize() * 100L /
                            downloadTask.getDownloadTotalSize());
                }
                viewHolder.progressBar.setProgress(progress);
                viewHolder.progressBar.setVisibility(View.VISIBLE);
                viewHolder.speedText.setVisibility(View.VISIBLE);
                viewHolder.versionText.setVisibility(View.GONE);
                viewHolder.speedText.setText(DownloadUtils.getSpeedText(downloadTask));
                break;
            case DOWNLOAD:
                viewHolder.downloadButton.setVisibility(View.VISIBLE);
                break;
            // Any other status leaves only the name, icon and version text visible.
            default:
                break;
        }
    }

    private void bindClickListeners(final ViewHolder viewHolder, final AppBean appBean,
                                    final DownloadTask downloadTask, DownloadBtnStatus status,
                                    int position) {

        viewHolder.cancelImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The task is fetched at click time rather than the one captured at bind, so the
                // install check uses the current state.
                DownloadTask task2 = GameDownloadManager.getInstance().getTask(appBean.gamePackageName);
                // 128: 正在安装
                if (task2 != null && task2.getStatus() == 128) {
                    ToastUtils.showToast(R.string.installing, 1000);
                } else {
                    GameDownloadManager.getInstance().cancelDownload(appBean.gamePackageName);
                }

            }
        });


        viewHolder.uninstallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtilsInHall.isFastDouleClick()) {
                    return;
                }
                // The same appType dispatch as the long-press popup: 1 and 3 uninstall at once, 2
                // may need confirmation, and any other type does nothing.
                if (appBean.appType == 1) {
                    GameUtils.uninstallGame(activity, appBean);

                } else if (appBean.appType == 2) {
                    if (GameUtils.needUninstallConfirm(activity, appBean)) {
                        // The dialog is only created in createDialog and shown when
                        // DialogUtil.needShowDialog allows it. Its dismissal is reported back to
                        // DialogUtil under the same UNINSTALL_GAME type.
                        DialogBean dialogBean = new DialogBean(DialogBean.DialogType
                                .UNINSTALL_GAME, 5, activity) {
                            @Override
                            public Dialog createDialog() {

                                return new HallAlertDialog.Builder(activity)
                                        .setTitle(R.string.uninstall_game)
                                        .setPositiveButton(R.string.confirm,
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog,
                                                                        int which) {
                                                        GameUtils.uninstallGame(activity, appBean);

                                                    }
                                                })
                                        .setNegativeButton(R.string.cancel,
                                                null)
                                        .setOnDismissListener(new DialogInterface
                                                .OnDismissListener() {
                                            @Override
                                            public void onDismiss(DialogInterface dialog) {
                                                DialogUtil.dialogDismiss(DialogBean.DialogType
                                                        .UNINSTALL_GAME);
                                            }
                                        })
                                        .create();
                            }
                        };
                        if (DialogUtil.needShowDialog(dialogBean)) {
                            dialogBean.showDialog();
                        }
                    } else {
                        GameUtils.uninstallGame(activity, appBean);
                    }


                } else if (appBean.appType == 3) {
                    GameUtils.uninstallGame(activity, appBean);

                }
            }
        });

        viewHolder.openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the hall itself needs an update, an update prompt is shown instead of
                // launching the game.
                if (GameUtils.needUpdateHall(activity, appBean)) {
                    TcyAppUpdateUtil.promptUpdate(activity);
                } else {
                    GameUtils.openGame(activity, appBean);
                }
            }
        });
        viewHolder.pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the task captured when the row was bound, not a fresh lookup, before
                // pausing.
                DownloadTask task2 = downloadTask;
                if (task2 != null && task2.getStatus() == 128) {
                    ToastUtils.showToast(R.string.installing, 1000);
                } else {
                    GameDownloadManager.getInstance().pauseDownload(appBean.gamePackageName);
                }
            }
        });

        viewHolder.resumeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The resume is handed entirely to GameUtils, with no install-status check.
                GameUtils.resumeDownload(activity, appBean);
            }
        });

        viewHolder.updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadTask task2 = downloadTask;
                if (task2 != null && task2.getStatus() == 128) {
                    ToastUtils.showToast(R.string.installing, 1000);
                } else {
                    // Starts the update through GameUtils once the captured task is not in the
                    // installing state.
                    GameUtils.updateGame(activity, appBean);
                }
            }
        });

        viewHolder.downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameUtils.downloadGame(activity, appBean);
            }
        });

        viewHolder.installButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Installs from the captured task's save path. Only COMPLETE shows this button, so
                // a task is expected to exist.
                InstallUtils.installApk(activity, downloadTask.getDownloadSavePath(), appBean.gamePackageName);
            }
        });
    }

    private void showUninstallPopup(View sView, final AppBean appBean, final int position) {
        if (appBean != null && sView != null) {
            // The row's offset among the visible children; 0 means the top visible row.
            final int index = position - listView.getFirstVisiblePosition();
            // The top row gets the "down" layout drawn below it; other rows get the "up" layout
            // raised above them.
            int layoutId = index == 0 ? R.layout.layout_popupwindow_uninstall_down :
                    R.layout.layout_popupwindow_uninstall_up;
            View popView = LayoutInflater.from(activity).inflate(layoutId, null);
            final PopupWindow popupWindow = new PopupWindow(popView,
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setTouchable(true);
            popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    // Returning false leaves the touch to the popup's own handling.
                    return false;
                    // 这里如果返回true的话，touch事件将被拦截
                    // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
                }

            });
            // A non-null background is what lets PopupWindow dismiss on touches outside it on
            // older platforms.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            if (index == 0) {
                // The x offset centers a 65dp-wide popup over the list. For example, with a list
                // width of 1080 and dip2px(65) = 195, the offset is (1080 - 195) / 2 = 442.
                popupWindow.showAsDropDown(sView,
                        (listView.getWidth() - PxUtils.dip2px(65)) / 2, 0);
            } else {
                // A y offset of minus the row height minus 35dp moves the popup from below the row
                // to above it.
                popupWindow.showAsDropDown(sView,
                        (listView.getWidth() - PxUtils.dip2px(65)) / 2,
                        -sView.getHeight() - PxUtils.dip2px(35));
            }
            popView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissed before the fast-click check, so the popup closes even when the tap
                    // is ignored.
                    popupWindow.dismiss();
                    if (CommonUtilsInHall.isFastDouleClick()) {
                        return;
                    }
                    if (appBean.appType == 1) {
                        GameUtils.uninstallGame(activity, appBean);
                    } else if (appBean.appType == 2) {
                        // Same confirmation flow as the row's uninstall button, using the bean
                        // captured at long-press time.
                        if (GameUtils.needUninstallConfirm(activity, appBean)) {
                            DialogBean dialogBean = new DialogBean(DialogBean.DialogType
                                    .UNINSTALL_GAME, 5, activity) {
                                @Override
                                public Dialog createDialog() {

                                    return new HallAlertDialog.Builder(activity)
                                            .setTitle(R.string.uninstall_game)
                                            .setPositiveButton(R.string.confirm,
                                                    new DialogInterface
                                                            .OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface
                                                                                    dialog,
                                                                            int which) {
                                                            GameUtils.uninstallGame(activity, appBean);
                                                        }
                                                    })
                                            .setNegativeButton(R.string.cancel,
                                                    null)
                                            .setOnDismissListener(new DialogInterface
                                                    .OnDismissListener() {
                                                @Override
                                                public void onDismiss(DialogInterface dialog) {
                                                    DialogUtil
                                                            .dialogDismiss(DialogBean.DialogType
                                                                    .UNINSTALL_GAME);
                                                }
                                            })
                                            .create();
                                }
                            };
                            if (DialogUtil.needShowDialog(dialogBean)) {
                                dialogBean.showDialog();
                            }
                        } else {
                            GameUtils.uninstallGame(activity, appBean);
                        }
                    } else if (appBean.appType == 3) {
                        GameUtils.uninstallGame(activity, appBean);
                    }
                }
            });
        }
    }

    public void setDialogListener(DialogCallback listener) {
        this.dialogListener = listener;
    }

    public interface DialogCallback {
        void onDialogShow(Dialog dialog);
    }
}
