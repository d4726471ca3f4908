/*
 * Shared base for full-screen game loading screens. It creates a GameLaunchController in onCreate,
 * and initUI binds the background, advert and progress views. The progress of the game, engine and
 * record downloads is combined into one percentage and status line: each update rescales one of
 * three weights (69, 20 and 10 points) from a DownloadTask fraction and passes the sum to
 * setLoadingProgress. The failure, room-error and quit dialogs all finish the activity. onDestroy
 * cancels the delayed tasks and hands the downloads and receivers back to the controller.
 */
package com.uc108.mobile.gamecenter.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ct108.download.DownloadTask;
import com.cymevo.m.cthttp.RequestManager;
import com.uc108.ctimageloader.HallFrescoImageLoader;
import com.uc108.ctimageloader.listener.CtControllerListener;
import com.uc108.ctimageloader.model.CtImageSize;
import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.basecontent.dialog.HallAlertDialog;
import com.uc108.mobile.dialogmanager.DialogUtil;
import com.uc108.mobile.dialogmanager.bean.DialogBean;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.gamelaunch.GameLaunchController;
import com.uc108.mobile.gamelibrary.download.GameDownloadManager;
import com.uc108.mobile.gamelibrary.util.EngineUtils;
import com.uc108.mobile.gamelibrary.util.GameUtils;

public class BaseGameLoadingActivity extends BaseActivity {
    protected static final int maxProgress = 100;
    protected static final int maxRetryCount = 5;
    protected static final int downloadTimeoutMillis = 5 * 60 * 1000;
    // 战报超时时间(毫秒)
    protected static final int recordTimeoutMillis = 1 * 60 * 1000;
    /**
     * The three weights add up to 99, so a fully finished game, engine and record shows 99%; only
     * a direct call with 100 or more fills the bar.
     */
    private static final float GAME_PROGRESS_MAX = 69;
    private static final float ENGINE_PROGRESS_MAX = 20;
    private static final float RECORD_PROGRESS_MAX = 10;
    private static final float PERCENT_MAX = 100;
    protected static final String loadingTag = "NewGameLoadingActivity_THM";
    /**
     * onDestroy removes every callback on this handler, so the record-failure dialog is not raised
     * after the activity is gone.
     */
    public Handler mRecordTimeOutHandler = new Handler();
    protected Runnable recordFailTask = new Runnable() {
        @Override
        public void run() {
            // 战报下载超时弹出失败框
            showFailDialog("下载录像失败");
        }
    };
    protected ProgressBar progressBar;
    protected TextView progressText;
    protected Button retryButton;
    protected CtSimpleDraweView backgroundImage;
    protected Dialog errorDialog;
    /**
     * Each weight starts at its maximum, so calling setLoadingProgress() before any update shows
     * 99%.
     */
    protected double gameProgressWeight = GAME_PROGRESS_MAX;
    protected double engineProgressWeight = ENGINE_PROGRESS_MAX;
    protected double recordProgressWeight = RECORD_PROGRESS_MAX;
    protected GameLaunchController loader;
    private HallAlertDialog quitDialog;
    private CtSimpleDraweView adImage;
    private Handler exitHandler = new Handler();

    /**
     * Arms the one-minute record timeout. Unless recordFailTask is removed first, the
     * download-failed dialog appears, and dismissing it closes the activity.
     */
    public void showRecordTimeOut() {
        mRecordTimeOutHandler.postDelayed(recordFailTask, recordTimeoutMillis);
    }

    /**
     * Closes the quit dialog and the controller's network dialog first, so the error dialog is
     * left alone on screen.
     */
    public void showFailDialog(String errorMsg) {
        dismissQuitDialog();
        if (loader.networkDialog != null) {
            loader.networkDialog.dismiss();
            loader.networkDialog = null;
        }

        View errorView = LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_gameloading_error, null);
        // Only the launch-failure message shows the extra text_shzs line; every other message
        // hides it.
        if ("启动游戏失败".equals(errorMsg)) {
            errorView.findViewById(R.id.text_shzs).setVisibility(View.VISIBLE);
        } else {
            errorView.findViewById(R.id.text_shzs).setVisibility(View.GONE);
        }

        errorDialog = new Dialog(mContext, R.style.progress_dialog_theme);
        errorDialog.setContentView(errorView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The button may be absent from the layout. Either way the dismiss listener below finishes
        // the activity, so any way of closing this dialog ends the loading screen.
        retryButton = (Button)errorDialog.findViewById(R.id.button);
        ((TextView)errorDialog.findViewById(R.id.textView)).setText(errorMsg);

        if (retryButton != null) {
            retryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    errorDialog.dismiss();
                    finish();
                }
            });
        }

        errorDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });

        errorDialog.setCanceledOnTouchOutside(false);

        // Finishes a StrongUpdateActivity if it is the most recently tracked activity, before the
        // dialog is shown.
        finishStrongUpdateActivity();

        errorDialog.show();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setIsTint(false);
        super.onCreate(savedInstanceState);
        try {
            // The title and fullscreen settings must come before setContentView, which the
            // subclasses call only after this returns. A failure is ignored and the default window
            // stays.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } catch (Exception e) {
        }

        // Most methods below dereference loader, so they need onCreate to have run first.
        loader = new GameLaunchController(this);

    }

    public void initUI(AppBean item, boolean isVs) {


        backgroundImage = (CtSimpleDraweView)findViewById(R.id.img_bg);
        if (item != null) {

            // Reloads the background only when nothing was loaded before, the new URL is null, or
            // the URL does not contain the last picture. Reopening with the same image skips the
            // load.
            if (backgroundImage.lastSetPicture == null
                || item.getOpenRoomInfo().loadingImg == null
                || !item.getOpenRoomInfo().loadingImg
                    .contains(backgroundImage.lastSetPicture)) {
                Log.d("lwj_dwc", "re init loading ui:" + item
                    .getOpenRoomInfo().loadingImg);
                HallFrescoImageLoader
                    .loadImage(backgroundImage, item.getOpenRoomInfo().loadingImg);
            }

            GameUtils.setGameLoadingImgurl(mContext, item.getOpenRoomInfo().loadingImg);
        }
        progressBar = (ProgressBar)findViewById(R.id.progressbar_download);
        progressText = (TextView)findViewById(R.id.tv_progress);
        adImage = (CtSimpleDraweView)findViewById(R.id.iv_ad);
        loader.showAdvertisement();
        // With isVs false the bar and text are hidden, though setLoadingProgress keeps updating
        // them.
        if (!isVs) {
            progressBar.setVisibility(View.GONE);
            progressText.setVisibility(View.GONE);
        }
    }

    public void showErrorDialog(String errorMsg) {
        showFailDialog(errorMsg);
    }

    public void setLoadingProgress() {
        setLoadingProgress(engineProgressWeight + gameProgressWeight + recordProgressWeight, 0d);
    }

    public void setLoadingProgress(double progress) {
        setLoadingProgress(progress, 0d);
    }

    /**
     * Progress is clamped to 5..100, so 0 shows as 5% and 120 as 100%. The size is the
     * controller's two remaining byte counts in megabytes, and the speed is the passed game speed
     * plus the engine task's speed in KB/S. Example: 3,145,728 bytes and 51,200 B/s give 3.0M and
     * 50.0KB/S.
     */
    public void setLoadingProgress(double progress, double realSpeed) {

        if (progress < 5) {
            progress = 5;
        }

        double per = (progress > PERCENT_MAX ? PERCENT_MAX : progress);
        double engineSpeed = 0;
        if (EngineUtils.getEngineDownloadTask() != null) {
            engineSpeed = EngineUtils.getEngineDownloadTask().getDownloadSpeed();
        }

        String sizeS = String.format("%.1f", (loader.totalRemainingSize + loader.downloadSizeRemaining) / 1024d / 1024d);
        String speedS = String.format("%.1f", (realSpeed + engineSpeed) / 1024d);
        String progressStr = "正在下载游戏，共" + sizeS + "M，" + "速度" + speedS + "KB/S(" + (int)per + "%)";

        // When the controller neither needs nor awaits a download, size and speed are dropped for
        // the initialising message.
        if (!(loader.needsDownload || loader.isDownloadPending)) {
            progressStr = "正在初始化游戏，初始化不消耗流量(" + (int)per + "%)";
        }

        if (progressBar != null) {
            progressBar.setProgress((int)per);
        }

        if (progressText != null) {
            progressText.setText(progressStr);
        }

    }

    /**
     * Looks only at the last entry of mActivities.
     */
    protected void finishStrongUpdateActivity() {
        Activity a = mActivities.get(mActivities.size() - 1);
        if(a instanceof StrongUpdateActivity){
            a.finish();
        }

    }

    /**
     * Recomputes all three weights, then redraws. The record counts by its task's fraction, or in
     * full when not needed. The game counts only for a remote download of a known app, otherwise
     * 0. The engine is full once its .so file exists. Example: no record (10), game half done
     * (34.5) and engine present (20) show 64%.
     */
    public void setProgress(boolean needDownLoad, boolean needRecord, DownloadTask downloadTask, boolean local, AppBean appBean) {

        if (needRecord) {
            recordProgressWeight = RECORD_PROGRESS_MAX * calcProgressPercent(downloadTask) / PERCENT_MAX;
        } else {
            recordProgressWeight = RECORD_PROGRESS_MAX;
        }

        if (needDownLoad && !local && appBean != null) {
            DownloadTask dt = GameDownloadManager.getInstance().getDownloadTask(appBean.gamePackageName);
            gameProgressWeight = GAME_PROGRESS_MAX * calcProgressPercent(dt) / PERCENT_MAX;
        } else {
            // With no game download this method shows at most 30%, the engine plus record weights.
            gameProgressWeight = 0;
        }

        if (EngineUtils.hasEngineSoFile()) {
            engineProgressWeight = ENGINE_PROGRESS_MAX;
        } else {
            DownloadTask enginTask = GameDownloadManager.getInstance().getDownloadTask(EngineUtils.ENGINE_PACKAGE_NAME);
            engineProgressWeight = ENGINE_PROGRESS_MAX * calcProgressPercent(enginTask) / PERCENT_MAX;
        }

        setLoadingProgress();
    }

    /**
     * Returns the finished share in 0..100 from the task's finished and total sizes; a null task
     * counts as 0. Example: 25 of 200 gives 12.5.
     */
    protected double calcProgressPercent(DownloadTask downloadTask) {
        if (downloadTask == null) {
            return 0;
        }
        return (double) PERCENT_MAX * downloadTask.getDownloadFinishedSize() / downloadTask.getDownloadTotalSize();
    }

    /**
     * Each update method rescales one weight, keeps the other two and caps the sum at 99. Example:
     * engine half done gives 10; with record 10 and game 0 the bar shows 20%.
     */
    public void updateEngineProgress(DownloadTask downloadTask) {

        if (downloadTask == null) {
            return;
        }

        engineProgressWeight = ENGINE_PROGRESS_MAX * calcProgressPercent(downloadTask) / PERCENT_MAX;
        setLoadingProgress(Math.min(PERCENT_MAX - 1, engineProgressWeight + recordProgressWeight + gameProgressWeight));
    }

    public void updateGameProgress(DownloadTask downloadTask) {

        if (downloadTask == null) {
            return;
        }

        gameProgressWeight = GAME_PROGRESS_MAX * calcProgressPercent(downloadTask) / PERCENT_MAX;
        // Only the game update passes a speed, so the other updates show the engine speed alone.
        setLoadingProgress(Math.min(PERCENT_MAX - 1, engineProgressWeight + recordProgressWeight + gameProgressWeight), downloadTask.getDownloadSpeed());
    }

    public void updateRecordProgress(DownloadTask downloadTask) {
        if (downloadTask == null) {
            return;
        }
        recordProgressWeight = RECORD_PROGRESS_MAX * calcProgressPercent(downloadTask) / PERCENT_MAX;
        setLoadingProgress(Math.min(PERCENT_MAX - 1, engineProgressWeight + recordProgressWeight + gameProgressWeight));
    }

    /**
     * Shows a non-cancelable notice whose button adds no action of its own; dismissing it finishes
     * the activity.
     */
    public void showRoomErrorDialog(String message) {

        dismissQuitDialog();
        // 创建对话框
        HallAlertDialog dialog = new HallAlertDialog.Builder(mContext)
            .setTitle(getString(R.string.dialog_title_tips))
            .setDescription(message)
            .setCancelable(false)
            .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            }).show();
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return false;
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {

                finish();

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the delayed exit and record-timeout tasks, then lets the controller resume
        // downloads and drop its receivers.
        if (exitHandler != null) {
            exitHandler.removeCallbacksAndMessages(null);
        }
        loader.resumeDownloads();
        mRecordTimeOutHandler.removeCallbacksAndMessages(null);
        loader.unregisterReceivers();
    }

    /**
     * Finishes after one second unless onDestroy clears the pending task first.
     */
    public void postFinish() {
        Log.d("lwj_dwc","close gameloadingactivity");
        exitHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1 * 1000);
    }

    @Override
    public void onBackPressed() {
        loader.showQuitDialog();
    }

    /**
     * Builds the quit confirmation without showing it, and keeps it in quitDialog so
     * dismissQuitDialog can close it. Confirming pauses the app's game download and clears
     * DWCGameLoadingActivity.isActivityExit, so a pending room reply is ignored. It then cancels
     * requests tagged lwj_getallroominfo, the tag start() uses, and finishes.
     */
    public Dialog showQuitDialog(final AppBean appBean) {

        HallAlertDialog.Builder builder = new HallAlertDialog.Builder(BaseGameLoadingActivity.this);
        builder.setDialogAutoDismiss(true);
        builder.setTitle(R.string.game_loading_quit);
        builder.setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setPositiveButton(R.string.dialog_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (appBean != null) {
                    GameDownloadManager.getInstance().pauseDownload(appBean.gamePackageName);
                }

                DWCGameLoadingActivity.isActivityExit = false;
                RequestManager.getInstance().cancelAll("lwj_getallroominfo");
                finish();
            }
        });

        builder.setCancelable(true);
        quitDialog = builder.create();
        return quitDialog;

    }

    /**
     * Acts only while the dialog is showing, and then also reports the GAME_LOADING_QUIT dismissal
     * to DialogUtil.
     */
    public void dismissQuitDialog() {
        if (quitDialog != null && quitDialog.isShowing()) {
            quitDialog.dismiss();
            quitDialog = null;
            DialogUtil.dialogDismiss(DialogBean.DialogType.GAME_LOADING_QUIT);
        }
    }

    /**
     * Once the final image is decoded, resizes the advert view to the image's width and height; a
     * null size keeps the layout. postDelayed with 0 defers the resize to a later turn of the UI
     * queue.
     */
    public void showAdvertisePic(String advertiseUrl) {
        HallFrescoImageLoader.loadAvatar(adImage, advertiseUrl, new CtControllerListener() {
            @Override
            public void onFailure(String id, Throwable throwable) {

            }

            @Override
            public void onFinalImageSet(String id, final CtImageSize size, Animatable animatable) {
                if (size == null) {
                    return;
                }
                // 在onFinalImageSet获取正确大小的drawable对象
                // 设置imageView的大小为drawable对应的大小
                adImage.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ViewGroup.LayoutParams linearParams = adImage.getLayoutParams();
                        linearParams.width = size.width;
                        linearParams.height = size.height;
                        adImage.setLayoutParams(linearParams);

                    }
                }, 0);
            }

            @Override
            public void onIntermediateImageSet(String id, CtImageSize size) {

            }

            @Override
            public void onIntermediateImageFailed(String id, Throwable throwable) {

            }

            @Override
            public void onRelease(String id) {

            }

            @Override
            public void onSubmit(String id, Object callerContext) {

            }
        });
    }

    /**
     * Null before onCreate has created the controller.
     */
    public AppBean getDownloadAppBean() {
        if (loader == null) {
            return null;
        }
        return loader.appBean;
    }


}
