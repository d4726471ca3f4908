/*
 * Lists the games a player can manage: installed games and downloaded packages not yet installed,
 * with a pending update of the host app placed first. refreshGameList builds gameList and
 * otherList from the game cache and the download tasks. It joins them into displayList, passes
 * that list with both section sizes to GameManagementAdapter, and then toggles the empty layout
 * and the activity's edit-mode control. Download and install events either redraw one package row
 * or rebuild the lists when the event can add or remove an entry. The hosting activity must be a
 * GameManagementActivity, since mContext is cast to it.
 */
package com.uc108.mobile.gamecenter.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ct108.download.DownloadTask;
import com.cymevo.m.widgets.recyclerview.CustomRecyclerView;
import com.uc108.gamecenter.commonutils.utils.CollectionUtils;
import com.uc108.gamecenter.commonutils.utils.FileUtils;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.api.gamelibrary.bean.GameMode;
import com.uc108.mobile.basecontent.BaseFragment;
import com.uc108.mobile.basecontent.utils.VersionUtils;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.ui.GameManagementActivity;
import com.uc108.mobile.gamecenter.ui.adapter.GameManagementAdapter;
import com.uc108.mobile.gamecenter.util.AppPreferences;
import com.uc108.mobile.gamecenter.util.FileHelper;
import com.uc108.mobile.gamelibrary.cache.GameCacheManager;
import com.uc108.mobile.gamelibrary.download.GameDownloadManager;
import com.uc108.mobile.gamelibrary.download.listener.GameDownloadListener;
import com.uc108.mobile.gamelibrary.util.GameUtils;
import com.uc108.mobile.gamelibrary.util.SortGameUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GameManagementDownloadFragment extends BaseFragment implements GameDownloadListener {
    private CustomRecyclerView recyclerView;
    private GameManagementAdapter adapter;

    private LinearLayout emptyLayout;

    /**
     * Holds gameList followed by otherList. It is rebuilt as a new list whenever either part
     * changes and is handed to the adapter together with both sizes.
     */
    private List<AppBean> displayList = new ArrayList<>();
    private List<AppBean> gameList = new ArrayList<>();
    private List<AppBean> otherList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_game_management_download, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    /**
     * 初始化视图
     *
     * @param view
     */
    public void initViews(View view) {
        recyclerView = (CustomRecyclerView) view.findViewById(R.id.lv_game_management);
        // A zero change duration makes refreshPackage redraw a row in place instead of
        // cross-fading it.
        recyclerView.getItemAnimator().setChangeDuration(0);

        emptyLayout = (LinearLayout) view.findViewById(R.id.no_game_ll);
        // Built from whatever setGameLists supplied before the view existed, or from empty lists
        // otherwise.
        adapter = new GameManagementAdapter(recyclerView, displayList, gameList.size(), otherList.size());
        recyclerView.setAdapter(adapter);

        if (CollectionUtils.isEmpty(displayList)) {
            emptyLayout.setVisibility(View.VISIBLE);
            ((GameManagementActivity) mContext).setEditModeVisible(false);
        } else {
            emptyLayout.setVisibility(View.GONE);
            ((GameManagementActivity) mContext).setEditModeVisible(true);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void refreshGameList() {
        // A null result from the cache is treated as no games.
        List<AppBean> apps = GameCacheManager.getInstance().getAllAppBeans();
        List<AppBean> games = new ArrayList<>();
        ArrayList<AppBean> others = new ArrayList<AppBean>();
        if (apps == null) {
            apps = new ArrayList<AppBean>();
        }
        for (AppBean appBean : apps) {
            if (null == appBean) continue;
            // The host app itself and games flagged isMyBlackGame are skipped here; the host app
            // can only enter the list through addUpdatableApp.
            if (TextUtils.equals(appBean.gamePackageName, mContext.getPackageName()) || appBean.isMyBlackGame) {
                continue;
            }
            DownloadTask task = GameDownloadManager.getInstance().getDownloadTask(appBean.gamePackageName);
            if (!GameUtils.isGameInstalled(appBean)) {
                // A game that is not installed is listed only when its download task has status
                // 16, the saved file still exists and the game supports classic mode.
                if (task != null && task.getStatus() == 16 && FileHelper.fileExists(task.getDownloadSavePath())) {
                    if (!appBean.supportGameMode(GameMode.MODE_CLASSIC)) {
                        continue;
                    } else {
                        games.add(appBean);
                    }
                }
            } else {
                // Installed games with the abbreviation jjdw are always left out.
                if ("jjdw".equals(appBean.gameAbbreviation)) {
                    continue;
                }
                if (!appBean.supportGameMode(GameMode.MODE_CLASSIC)) {
                    continue;
                } else {
                    // Type 3 games are listed only when isH5GameInstalled confirms them. Other
                    // games with a targetPackageName are shown as the cached target entry instead,
                    // without duplicates, and are skipped if that target is not cached.
                    if (appBean.appType == 3) {
                        if (GameUtils.isH5GameInstalled(appBean.gamePackageName)) {
                            games.add(appBean);
                        }
                    } else {
                        if (!TextUtils.isEmpty(appBean.targetPackageName)) {
                            AppBean target = GameCacheManager.getInstance().getAppCache(appBean.targetPackageName);
                            if (target != null && !games.contains(target)) {
                                games.add(target);
                            }
                        } else {
                            if (!games.contains(appBean)) {
                                games.add(appBean);
                            }
                        }
                    }
                }
            }
        }
        // Sorting runs before addUpdatableApp, so the host app inserted at index 0 stays first.
        SortGameUtils.sortGames(games);
        SortGameUtils.sortGames(others);
        addUpdatableApp(games);

        // Nothing above adds to others, so a rebuild leaves the second section empty.
        gameList = games;
        otherList = others;
        displayList = new ArrayList<>();
        displayList.addAll(gameList);
        displayList.addAll(otherList);
        adapter.updateData(displayList, gameList.size(), otherList.size());

        if (CollectionUtils.isEmpty(displayList)) {
            emptyLayout.setVisibility(View.VISIBLE);
            ((GameManagementActivity) mContext).setEditModeVisible(false);
        } else {
            emptyLayout.setVisibility(View.GONE);
            ((GameManagementActivity) mContext).setEditModeVisible(true);
        }
    }

    /**
     * Puts the host app at the head of games only when every condition holds. It must be cached, a
     * stored update URL must exist and the update way must not be -1. GameUtils must report that
     * it needs an update, its download task must have status 16, that task's version must be newer
     * than the installed one, and the downloaded file must exist.
     */
    private void addUpdatableApp(List<AppBean> games) {
        AppBean hallApp = GameCacheManager.getInstance().getAppCache(mContext.getPackageName());

        int updateType = AppPreferences.getInstance().getTcyappUpdateWay();
        String apkDownloadUrl = AppPreferences.getInstance().getTcyappUpdateUrl();
        if (hallApp != null && !TextUtils.isEmpty(apkDownloadUrl) && updateType != -1) {
            if (GameUtils.isGameNeedUpdate(hallApp)) {
                DownloadTask task = GameDownloadManager.getInstance().getDownloadTask(hallApp.gamePackageName);
                if (task != null && task.getStatus() == 16) {
                    if (VersionUtils.isNewVersion(GameUtils.getGameVersionName(hallApp), task.getVersionName()) && FileUtils.isFileExists(task.getDownloadSavePath())) {
                        games.add(0, hallApp);
                    }
                }
            }
        }
    }

    /**
     * A null argument keeps the current list. Only displayList is rebuilt and the adapter is not
     * told, so the lists take effect when initViews creates the adapter.
     */
    public void setGameLists(List<AppBean> games, List<AppBean> others) {
        if (games != null) {
            this.gameList = games;
        }
        if (others != null) {
            this.otherList = others;
        }
        displayList = new ArrayList<>();
        displayList.addAll(this.gameList);
        displayList.addAll(this.otherList);
    }

    /**
     * Ignores context and returns a new empty list on each call.
     */
    public static List<AppBean> emptyGameList(Context context) {
        List<AppBean> games = new ArrayList<>();
        return games;
    }

    /**
     * Requires initViews to have run, since adapter is only assigned there.
     */
    public void setEditMode(boolean isEditMode) {
        adapter.setExpanded(isEditMode);
    }

    @Override
    public void onNewDownload(DownloadTask downloadTask) {
        if (downloadTask == null || adapter == null) {
            return;
        }
        // A package already shown only needs its row redrawn; an unknown one may now qualify for
        // the list, so the lists are rebuilt.
        if (adapter.hasPackage(downloadTask.getId())) {
            adapter.refreshPackage(downloadTask.getId());
        } else {
            refreshGameList();
        }
    }

    @Override
    public void onDownloadUpdated(DownloadTask downloadTask) {
        if (downloadTask == null || adapter == null) {
            return;
        }
        adapter.refreshPackage(downloadTask.getId());
    }

    @Override
    public void onDownloadSuccessed(DownloadTask downloadTask) {
        if (adapter == null) return;
        // A finished download can make a game that is not installed qualify, so the whole list is
        // rebuilt.
        refreshGameList();
    }

    @Override
    public void onDownloadStart(DownloadTask downloadTask) {
        if (downloadTask == null || adapter == null) {
            return;
        }
        adapter.refreshPackage(downloadTask.getId());
    }

    @Override
    public void onDownloadRetry(DownloadTask downloadTask) {
        if (downloadTask == null || adapter == null) {
            return;
        }
        adapter.refreshPackage(downloadTask.getId());
    }

    @Override
    public void onDownloadResumed(DownloadTask downloadTask) {
        if (downloadTask == null || adapter == null) {
            return;
        }
        adapter.refreshPackage(downloadTask.getId());
    }

    @Override
    public void onDownloadPaused(DownloadTask downloadTask) {
        if (downloadTask == null || adapter == null) {
            return;
        }
        adapter.refreshPackage(downloadTask.getId());
    }

    @Override
    public void onDownloadFailed(DownloadTask downloadTask) {
        if (downloadTask == null || adapter == null) {
            return;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDownloadCanceled(DownloadTask downloadTask) {
        if (downloadTask == null || adapter == null) {
            return;
        }
        // An entry that is not installed is only shown because of a finished download, so
        // cancelling rebuilds the list to drop it. An installed game keeps its row and is just
        // redrawn.
        AppBean appBean = GameCacheManager.getInstance().getAppCache(downloadTask.getId());
        if (appBean == null || !GameUtils.isGameInstalled(appBean)) {
            refreshGameList();
            return;
        }
        adapter.refreshPackage(downloadTask.getId());
    }

    @Override
    public void onApkInstall(String packageName) {
        if (adapter == null) return;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onIngoreUpdate(AppBean bean) {
        if (adapter == null) {
            return;
        }
        adapter.refreshPackage(bean.gamePackageName);
    }

    @Override
    public void onApkUnInstall(String packageName) {
        if (adapter == null) return;
        AppBean appBean = GameCacheManager.getInstance().getAppCache(packageName);
        // Unknown packages, and packages the adapter doesn't show, trigger a full rebuild. A shown
        // package is removed directly without reading the cache again.
        if (appBean == null || !adapter.hasPackage(packageName)) {
            refreshGameList();
            return;
        }
        removeGame(packageName);
    }

    /**
     * Removes only the first entry with this package from each list. It then passes the rebuilt
     * displayList and sizes to the adapter and updates the empty state the same way
     * refreshGameList does.
     */
    private void removeGame(String packageName) {
        Iterator<AppBean> iterator = gameList.iterator();
        while (iterator.hasNext()) {
            AppBean next = iterator.next();
            if (TextUtils.equals(packageName, next.gamePackageName)) {
                iterator.remove();
                break;
            }
        }
        Iterator<AppBean> iterator2 = otherList.iterator();
        while (iterator2.hasNext()) {
            AppBean next = iterator2.next();
            if (TextUtils.equals(packageName, next.gamePackageName)) {
                iterator2.remove();
                break;
            }
        }
        displayList = new ArrayList<>();
        displayList.addAll(gameList);
        displayList.addAll(otherList);
        adapter.updateData(displayList, gameList.size(), otherList.size());

        if (CollectionUtils.isEmpty(displayList)) {
            emptyLayout.setVisibility(View.VISIBLE);
            ((GameManagementActivity) mContext).setEditModeVisible(false);
        } else {
            emptyLayout.setVisibility(View.GONE);
            ((GameManagementActivity) mContext).setEditModeVisible(true);
        }
    }
}
