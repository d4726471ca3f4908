/*
 * Builds the game-management screen: a two-page ViewPager whose first page lists installed or
 * downloaded games and whose second lists games with updates, plus tab headers, an update-count
 * badge and an edit toggle for the first page. onCreate sets the layout, registers a download
 * receiver and, 300 ms later, loadGameLists sorts the cached catalogue and unfinished downloads
 * into lists, hands them to both fragments and only then attaches the pager adapter. Every
 * download and install callback is relayed to both fragments. When no HallHomeActivity is in
 * BaseActivity's activity list, the screen opens login and finishes instead.
 */
package com.uc108.mobile.gamecenter.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ct108.download.DownloadTask;
import com.uc108.gamecenter.commonutils.utils.CollectionUtils;
import com.uc108.gamecenter.commonutils.utils.FileUtils;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.api.gamelibrary.bean.GameMode;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.broadcast.BroadcastManager;
import com.uc108.mobile.basecontent.utils.VersionUtils;
import com.uc108.mobile.basecontent.widget.EmptyView;
import com.uc108.mobile.basecontent.widget.MsgPointView;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.ui.adapter.FragmentTabAdapter;
import com.uc108.mobile.gamecenter.ui.fragment.GameManagementDownloadFragment;
import com.uc108.mobile.gamecenter.ui.fragment.GameUpdateFragment;
import com.uc108.mobile.gamecenter.util.FileHelper;
import com.uc108.mobile.gamecenter.util.AppPreferences;
import com.uc108.mobile.gamelibrary.broadcast.GameBroadCastManager;
import com.uc108.mobile.gamelibrary.cache.GameCacheManager;
import com.uc108.mobile.gamelibrary.download.GameDownloadManager;
import com.uc108.mobile.gamelibrary.download.listener.GameDownloadListener;
import com.uc108.mobile.gamelibrary.request.GameRequestManager;
import com.uc108.mobile.gamelibrary.util.GameUtils;
import com.uc108.mobile.gamelibrary.util.SortGameUtils;

import java.util.ArrayList;
import java.util.List;

public class GameManagementActivity extends BaseActivity implements GameDownloadListener {
    /**
     * Intent extra read in loadGameLists; when absent it counts as true, so the update page opens
     * whenever either update list has entries.
     */
    public static final String SHOW_UPDATE = "showUpdate";
    private View lineDownload;
    private View lineUpdate;
    private ViewPager viewPager;
    private TextView tvDownload;
    private TextView tvUpdate;
    private EmptyView emptyView;
    private GameManagementDownloadFragment downloadFragment;
    private GameUpdateFragment updateFragment;
    private GameBroadCastManager.GameDownloadBroadcastReceiver downloadReceiver;

    private TextView editModeTv;
    /**
     * Whether the download page is in edit mode; the click listener, setEditModeVisible and
     * onBackPressed keep it in step with the button label and downloadFragment.setEditMode.
     */
    private boolean editMode = false;
    /**
     * Read by switchTab to decide whether returning to page 0 shows the edit button; changed only
     * through setEditModeVisible.
     */
    private boolean editModeEnabled = true;//默認都是開啟的

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When isRecreate is set, the rest of setup is skipped, including receiver registration;
        // onDestroy checks the same flag, so it does not unregister a receiver this instance never
        // registered.
        if(isRecreate) {
            return;
        }
        setContentView(R.layout.activity_game_management);
        initViews();
        // The receiver is registered before the hall-home check, so the early finish path still
        // reaches onDestroy with downloadReceiver set, and onDestroy unregisters it.
        registerDownloadReceiver();
        if(!containHallHome()) {
            GameDetailLauncher.openLogin(mContext);
            finish();
            return;
        }
        // The list load runs 300 ms later on a Handler tied to the thread running onCreate. Until
        // then the empty view keeps the loading state set in initViews, and the pager has no
        // adapter.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadGameLists();
                emptyView.setVisibility(View.GONE);
            }
        }, 300);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setFixStatusBarStyle(false, false);
    }

    /**
     * 初始化視圖
     */
    private void initViews() {
        emptyView = (EmptyView) findViewById(R.id.empty_view);
        emptyView.setLoading(R.string.loading);
        tvDownload = (TextView) findViewById(R.id.tv_download);
        tvUpdate = (TextView) findViewById(R.id.tv_update);
        lineUpdate = findViewById(R.id.view_green_line_update);
        lineDownload = findViewById(R.id.view_green_line_download);
        editModeTv = (TextView) findViewById(R.id.edit_mode_tv);
        // Flips edit mode, switches the label between the done and edit texts, and pushes the new
        // state to downloadFragment.
        editModeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editMode = !editMode;
                editModeTv.setText(editMode ? "完成" : "编辑");
                downloadFragment.setEditMode(editMode);
            }
        });
        downloadFragment = new GameManagementDownloadFragment();
        updateFragment = new GameUpdateFragment();
        // Order matters: index 0 is the download page and index 1 the update page, matching the
        // indices used by switchTab, onViewClick and setEditModeVisible.
        fragments.add(downloadFragment);
        fragments.add(updateFragment);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // Swipes go through switchTab, so the header colours, underline and edit button follow the
        // page; switchTab's own setCurrentItem then targets the page that is already selected.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                switchTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    List<Fragment> fragments = new ArrayList<>();

    /**
     * 加載游戲列表
     */
    private void loadGameLists() {
        // Builds both pages' data in one pass: first unfinished downloads, then every cached game,
        // then sorting, prepending and the hall's own update entry, before anything reaches the
        // fragments.
        List<AppBean> installedGames = new ArrayList<>();
        List<AppBean> otherGame = new ArrayList<>();
        List<AppBean> updateGames = new ArrayList<>();
        List<AppBean> otherUpdateGames = new ArrayList<>();

        // A null catalogue is treated as empty, so the method still attaches the adapter and picks
        // a tab.
        List<AppBean> allGames = GameCacheManager.getInstance().getAllAppBeans();
        if (allGames == null) {
            allGames = new ArrayList<>();
        }
        List<AppBean> installedGameInWaitUpdate = new ArrayList<>();
        List<AppBean> pendingDownloadGames = new ArrayList<>();

        // Each unfinished task is mapped to its cached AppBean by task id. Tasks with no cached
        // bean, with abbreviation "jjdw", or without classic-mode support are dropped. The result
        // keeps the order sortDownloadTask gave the tasks and later heads the update list.
        List<DownloadTask> unfinishTasks = GameDownloadManager.getInstance().getUnfinishedTask(false);
        SortGameUtils.sortDownloadTask(unfinishTasks);
        if (unfinishTasks != null) {
            for (DownloadTask task : unfinishTasks) {
                if (task == null) {
                    continue;
                }
                AppBean appBean = GameCacheManager.getInstance().getAppCache(task.getId());
                if (appBean != null) {
                    if (!"jjdw".equals(appBean.gameAbbreviation)
                            && appBean.supportGameMode(GameMode.MODE_CLASSIC)) {
                        pendingDownloadGames.add(appBean);
                    }
                }
            }
        }

        int updateCount = 0;
        // Per game: skip nulls, this app's own package, "jjdw" and games flagged isMyBlackGame;
        // then place the game in installedGames and, separately, count and collect classic-mode
        // updates.
        for (AppBean appBean : allGames) {
            if(appBean == null || TextUtils.equals(appBean.gamePackageName, getPackageName())) {
                continue;
            }
            if ("jjdw".equals(appBean.gameAbbreviation)) {
                continue;
            }
            if (appBean.isMyBlackGame) {
                continue;
            }
            // The task is looked up by package name and is used only when the game is not
            // installed: a task with status 16 whose save path exists puts a classic-mode game
            // into installedGames as well.
            DownloadTask downloadTask = GameDownloadManager.getInstance().getDownloadTask(appBean.gamePackageName);
            if (GameUtils.isGameInstalled(appBean)) {
                // Games with appType 3 are listed only when isH5GameInstalled also holds, and the
                // continue skips the update check below for them.
                if (appBean.appType == 3) {
                    if (GameUtils.isH5GameInstalled(appBean.gamePackageName)) {
                        installedGames.add(appBean);
                    }
                    continue;
                } else if (appBean.supportGameMode(GameMode.MODE_CLASSIC)) {
                    // A game with a targetPackageName is listed as its target's cached bean
                    // instead. The contains checks keep a single entry when several games share a
                    // target or when the target is also installed in its own right.
                    if (TextUtils.isEmpty(appBean.targetPackageName)) {
                        if (!installedGames.contains(appBean)) {
                            installedGames.add(appBean);
                        }
                    } else {
                        AppBean targetBean = GameCacheManager.getInstance().getAppCache(appBean.targetPackageName);
                        if (targetBean != null && !installedGames.contains(targetBean)) {
                            installedGames.add(targetBean);
                        }
                    }
                }
            } else if (downloadTask != null
                    && downloadTask.getStatus() == 16
                    && FileHelper.fileExists(downloadTask.getDownloadSavePath())
                    && appBean.supportGameMode(GameMode.MODE_CLASSIC)) {
                //只下載完成、未安裝的遊戲也分類到已下載遊戲中
                installedGames.add(appBean);
            }

            // updateCount counts every classic-mode game needing an update, but a game already in
            // pendingDownloadGames is not added to updateGames again, because that list is
            // prepended later. Example: three classic games need updates and one has an unfinished
            // task, so updateCount is 3, the loop adds two, and the pending one goes in front.
            if (GameUtils.isGameNeedUpdate(appBean, false)) {//更新數是經典模式的
                if(appBean.supportGameMode(GameMode.MODE_CLASSIC)){
                    updateCount++;
                    if (!pendingDownloadGames.contains(appBean)) {
                        updateGames.add(appBean);
                    }
                }
            }
        }

        // Sorting happens before the prepends below, so pending downloads and the hall entry stay
        // ahead of the sorted games.
        SortGameUtils.sortGames(installedGames);
        SortGameUtils.sortGames(otherGame);
        SortGameUtils.sortInstalledGames(updateGames);
        SortGameUtils.sortInstalledGames(otherUpdateGames);

        updateGames.addAll(0, pendingDownloadGames);
        otherUpdateGames.addAll(0, installedGameInWaitUpdate);

        // The call is addSelfUpdate(installedGames, updateGames). The hall bean can be put at the
        // head of updateGames and, when a finished package exists, also at the head of
        // installedGames; a true return adds one to the badge count.
        if (addSelfUpdate(installedGames, updateGames)) {
            updateCount++;
        }
        // Lists reach the fragments before the adapter is set. The adapter is created only here,
        // so switchTab can move the pager only from this point on.
        downloadFragment.setGameLists(installedGames, otherGame);
        updateFragment.updateGameLists(updateGames, otherUpdateGames, updateCount);
        viewPager.setAdapter(new FragmentTabAdapter(getSupportFragmentManager(), fragments));
        // Tab choice: with SHOW_UPDATE true or absent, page 1 opens when either update list has
        // entries and page 0 otherwise; with SHOW_UPDATE false, page 0 always opens.
        if (getIntent().getBooleanExtra(SHOW_UPDATE, true)) {
            if (CollectionUtils.isEmpty(updateGames) && CollectionUtils.isEmpty(otherUpdateGames)) {
                switchTab(0);
            } else {
                switchTab(1);
            }
        } else {
            switchTab(0);
        }
        showUpdateCounts(updateCount);
    }


    /**
     * 更新大厅自己
     */
    private boolean addSelfUpdate(List<AppBean> downloadGames, List<AppBean> installedGames) {
        // All four checks must pass before hallApp goes first in the second list and true is
        // returned: a cached bean for this app, a non-empty update URL, an update way other than
        // -1, and isGameNeedUpdate. It also goes first in the first list when its task has status
        // 16, isNewVersion(installed version name, task version name) holds, and the package file
        // exists.
        AppBean hallApp = GameCacheManager.getInstance().getAppCache(mContext.getPackageName());
        int updateWay = AppPreferences.getInstance().getTcyappUpdateWay();
        String downloadUrl = AppPreferences.getInstance().getTcyappUpdateUrl();
        boolean result = false;
        if (hallApp != null
                && !TextUtils.isEmpty(downloadUrl)
                && updateWay != -1
                && GameUtils.isGameNeedUpdate(hallApp)) {
            installedGames.add(0, hallApp);
            DownloadTask hallUpdateTask = GameDownloadManager.getInstance().getDownloadTask(hallApp.gamePackageName);
            if (hallUpdateTask != null
                    && hallUpdateTask.getStatus() == 16
                    && VersionUtils.isNewVersion(GameUtils.getGameVersionName(hallApp), hallUpdateTask.getVersionName())
                    && FileUtils.isFileExists(hallUpdateTask.getDownloadSavePath())) {// 要求安裝包存在
                downloadGames.add(0, hallApp);
            }
            result = true;
        }
        return result;
    }

    private void registerDownloadReceiver() {
        // The receiver is given this activity, which implements GameDownloadListener. onDestroy
        // unregisters through BroadcastManager and clears the field.
        downloadReceiver = new GameBroadCastManager.GameDownloadBroadcastReceiver(this);
        GameBroadCastManager.getInstance().registerDownloadBroadcastReceiver(this, downloadReceiver);
    }

    /**
     * 重新請求全部游戲列表
     */
    private void requestAllGames() {
        // Used only by onApkUnInstall to refresh the whole catalogue; the two boolean flags are
        // passed as they stand.
        GameRequestManager.getInstance().getListAllGame(true, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(isRecreate) {
            return;
        }
        if (downloadReceiver != null) {
            // Unregistering goes through BroadcastManager with this activity, not through
            // GameBroadCastManager with the receiver object.
            BroadcastManager.getInstance().unRegisterReceiver(this);
            downloadReceiver = null;
        }
    }

    /**
     * Dispatches clicks by view id: back finishes with the stay/finish animation pair, rl_update
     * selects page 1 and rl_download selects page 0.
     */
    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.ibtn_back) {
            finish();
            overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);
        } else if (id == R.id.rl_update) {
            switchTab(1);
        } else if (id == R.id.rl_download) {
            switchTab(0);
        }
    }

    private void switchTab(int index) {
        // Before loadGameLists attaches the adapter, the pager is left alone and only the headers
        // restyle. Indices other than 0 and 1 move the pager but change no header.
        if(viewPager.getAdapter() != null) {
            viewPager.setCurrentItem(index);
        }
        if(index == 0) {
            tvDownload.setTextColor(getResources().getColor(R.color.theme_color));
            lineDownload.setVisibility(View.VISIBLE);
            tvUpdate.setTextColor(getResources().getColor(R.color.text_pure_gary_dark));
            lineUpdate.setVisibility(View.GONE);
            // The edit button reappears on page 0 only while editModeEnabled is true. Page 1 hides
            // it as INVISIBLE, keeping its layout space, whereas setEditModeVisible(false) uses
            // GONE.
            if (editModeEnabled) {
                editModeTv.setVisibility(View.VISIBLE);
            }
        } else if(index == 1) {
            tvUpdate.setTextColor(getResources().getColor(R.color.theme_color));
            lineUpdate.setVisibility(View.VISIBLE);
            tvDownload.setTextColor(getResources().getColor(R.color.text_pure_gary_dark));
            lineDownload.setVisibility(View.GONE);
            editModeTv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 設置編輯模式按鈕可見
     */
    public void setEditModeVisible(boolean enable) {
        // Before initViews has run, the call is ignored entirely, so editModeEnabled is not
        // recorded either.
        if (editModeTv == null) {
            return;
        }
        editModeEnabled = enable;
        // Enabling shows the button only if page 0 is current. Disabling first leaves edit mode,
        // resetting the label and downloadFragment, then hides the button.
        if (enable) {
            if (viewPager == null) {
                return;
            }
            if (viewPager.getCurrentItem() == 0) {
                editModeTv.setVisibility(View.VISIBLE);
            }
        } else {
            if (editMode) {
                editMode = false;
                editModeTv.setText("编辑");
                downloadFragment.setEditMode(editMode);
            }
            editModeTv.setVisibility(View.GONE);
        }
    }

    /**
     * 設置下載數量
     */
    public void showDownloadCounts(int count) {
        TextView textView = (TextView) findViewById(R.id.tv_count_download);
        if (textView == null) {
            return;
        }
        // Example: 0 or a negative count hides the badge, 42 shows "42", and 150 shows an ellipsis
        // because anything above 99 is not written out.
        if (count <= 0) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            if (count > 99) {
                textView.setText("…");
            } else {
                textView.setText(String.valueOf(count));
            }
        }
    }

    /**
     * 設置更新數量
     */
    public void showUpdateCounts(int count) {
        MsgPointView textView = (MsgPointView) findViewById(R.id.tv_count_update);
        if (textView == null) {
            return;
        }
        // How zero or large counts are displayed is left to MsgPointView.setTextCount.
        textView.setTextCount(count);
    }


    @Override
    public void onBackPressed() {
        if (editModeTv == null) {
            return;
        }
        // Back first leaves edit mode, the same as pressing the edit button; only a back press
        // outside edit mode reaches the default handling.
        if (editMode) {
            editModeTv.setText("编辑");
            editMode = false;
            downloadFragment.setEditMode(false);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 新建下載任務回調
     *
     * @param downloadTask 下載任務
     */
    @Override
    public void onNewDownload(DownloadTask downloadTask) {
        // Tasks that are both fake and silent are not forwarded. The same filter guards the
        // updated, start, retry and resume callbacks, while success, pause, failure and cancel
        // events reach both fragments without it. Each event goes to the download fragment first,
        // then the update fragment.
        if (downloadTask.isFakeDownloadTask && downloadTask.getIsSilent()) {
            return;
        }
        if (downloadFragment != null) {
            downloadFragment.onNewDownload(downloadTask);
        }
        if (updateFragment != null) {
            updateFragment.onNewDownload(downloadTask);
        }
    }

    /**
     * 下載任務更新回調
     *
     * @param downloadTask 下載任務
     */
    @Override
    public void onDownloadUpdated(DownloadTask downloadTask) {
        if (downloadTask.isFakeDownloadTask && downloadTask.getIsSilent()) {
            return;
        }
        if (downloadFragment != null) {
            downloadFragment.onDownloadUpdated(downloadTask);
        }
        if (updateFragment != null) {
            updateFragment.onDownloadUpdated(downloadTask);
        }
    }

    /**
     * 下載完成回調
     *
     * @param downloadTask 下載任務
     */
    @Override
    public void onDownloadSuccessed(DownloadTask downloadTask) {
        if (downloadFragment != null) {
            downloadFragment.onDownloadSuccessed(downloadTask);
        }
        if (updateFragment != null) {
            updateFragment.onDownloadSuccessed(downloadTask);
        }
    }

    /**
     * 下載開始回調
     *
     * @param downloadTask 下載任務
     */
    @Override
    public void onDownloadStart(DownloadTask downloadTask) {
        if (downloadTask.isFakeDownloadTask && downloadTask.getIsSilent()) {
            return;
        }
        if (downloadFragment != null) {
            downloadFragment.onDownloadStart(downloadTask);
        }
        if (updateFragment != null) {
            updateFragment.onDownloadStart(downloadTask);
        }
    }

    /**
     * 正在重試下載回調
     *
     * @param downloadTask 下載任務
     */
    @Override
    public void onDownloadRetry(DownloadTask downloadTask) {
        if (downloadTask.isFakeDownloadTask && downloadTask.getIsSilent()) {
            return;
        }
        if (downloadFragment != null) {
            downloadFragment.onDownloadRetry(downloadTask);
        }
        if (updateFragment != null) {
            updateFragment.onDownloadRetry(downloadTask);
        }
    }

    /**
     * 下載恢復回調
     *
     * @param downloadTask 下載任務
     */
    @Override
    public void onDownloadResumed(DownloadTask downloadTask) {
        if (downloadTask.isFakeDownloadTask && downloadTask.getIsSilent()) {
            return;
        }
        if (downloadFragment != null) {
            downloadFragment.onDownloadResumed(downloadTask);
        }
        if (updateFragment != null) {
            updateFragment.onDownloadResumed(downloadTask);
        }
    }

    /**
     * 下載暫停回調
     *
     * @param downloadTask 下載任務
     */
    @Override
    public void onDownloadPaused(DownloadTask downloadTask) {
        if (downloadFragment != null) {
            downloadFragment.onDownloadPaused(downloadTask);
        }
        if (updateFragment != null) {
            updateFragment.onDownloadPaused(downloadTask);
        }
    }

    /**
     * 下載失敗回調
     *
     * @param downloadTask 下載任務
     */
    @Override
    public void onDownloadFailed(DownloadTask downloadTask) {
        if (downloadFragment != null) {
            downloadFragment.onDownloadFailed(downloadTask);
        }
        if (updateFragment != null) {
            updateFragment.onDownloadFailed(downloadTask);
        }
    }

    /**
     * 下載取消回調
     *
     * @param downloadTask 下載任務
     */
    @Override
    public void onDownloadCanceled(DownloadTask downloadTask) {
        if (downloadFragment != null) {
            downloadFragment.onDownloadCanceled(downloadTask);
        }
        if (updateFragment != null) {
            updateFragment.onDownloadCanceled(downloadTask);
        }
    }

    /**
     * 安裝回調
     *
     * @param packageName 游戲包名
     */
    @Override
    public void onApkInstall(String packageName) {
        if (downloadFragment != null) {
            downloadFragment.onApkInstall(packageName);
        }
        if (updateFragment != null) {
            updateFragment.onApkInstall(packageName);
        }
    }

    /**
     * 忽略更新回調
     *
     * @param appBean 游戲信息
     */
    @Override
    public void onIngoreUpdate(AppBean appBean) {
        if (downloadFragment != null) {
            downloadFragment.onIngoreUpdate(appBean);
        }
        if (updateFragment != null) {
            updateFragment.onIngoreUpdate(appBean);
        }
    }

    /**
     * 卸載回調
     *
     * @param packageName 游戲包名
     */
    @Override
    public void onApkUnInstall(String packageName) {
        if (downloadFragment != null) {
            downloadFragment.onApkUnInstall(packageName);
        }
        if (updateFragment != null) {
            updateFragment.onApkUnInstall(packageName);
        }
        // After both fragments are told, a package still found in the game cache triggers a full
        // catalogue reload through requestAllGames.
        AppBean appBean = GameCacheManager.getInstance().getAppCache(packageName);
        if (appBean != null) {
            requestAllGames();
        }
    }

    public boolean containHallHome() {
        // A null activity list counts as no hall home, which makes onCreate open login and finish.
        if(BaseActivity.mActivities == null) {
            return false;
        }
        boolean containHome = false;
        // Scans BaseActivity.mActivities for any HallHomeActivity instance and stops at the first
        // match.
        for(Activity activity : BaseActivity.mActivities) {
            if(activity instanceof HallHomeActivity) {
                containHome = true;
                break;
            }
        }
        return containHome;
    }

}
