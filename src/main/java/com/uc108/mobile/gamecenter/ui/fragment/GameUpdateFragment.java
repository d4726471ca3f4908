/*
 * Lists games that have updates for a game-management screen, with unfinished downloads first and
 * the host app's own self-update at the very top. onResume runs loadGameList, which rebuilds
 * updateGames and otherGames from the game cache and the download manager and joins them into
 * allGames. It then hands that list and both section sizes to the adapter, toggles the empty view
 * and sends updateCount to the activity's badge. The download and install callbacks either redraw
 * one row through refreshPackage or rebuild the whole list when membership may have changed.
 * initViews must run before onResume, since loadGameList uses adapter and emptyView.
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
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.api.gamelibrary.bean.GameMode;
import com.uc108.mobile.basecontent.BaseFragment;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.ui.GameManagementActivity;
import com.uc108.mobile.gamecenter.ui.adapter.GameManagementAdapter;
import com.uc108.mobile.gamecenter.util.AppPreferences;
import com.uc108.mobile.gamelibrary.cache.GameCacheManager;
import com.uc108.mobile.gamelibrary.download.GameDownloadManager;
import com.uc108.mobile.gamelibrary.download.listener.GameDownloadListener;
import com.uc108.mobile.gamelibrary.util.GameUtils;
import com.uc108.mobile.gamelibrary.util.SortGameUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * @desc:游戏管理-更新
 */

public class GameUpdateFragment extends BaseFragment implements View.OnClickListener,GameDownloadListener {

    private CustomRecyclerView recyclerView;
    /**
     * Number of updatable games shown on the activity's badge; a download counts only when its
     * game is also installed and needs an update, so this can be smaller than updateGames.size().
     */
    int updateCount = 0;
    /**
     * Always updateGames followed by otherGames; it is rebuilt as a new list whenever either
     * section changes.
     */
    private List<AppBean> allGames = new ArrayList<>();
    private List<AppBean> updateGames = new ArrayList<>();
    private List<AppBean> otherGames = new ArrayList<>();
    private GameManagementAdapter adapter;
    private LinearLayout emptyView;
    public GameUpdateFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game_management_update, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    public void initViews(View view) {
        recyclerView = view.findViewById(R.id.lv_game_management);
        // A zero change duration makes row change animations finish at once, so the frequent
        // refreshPackage calls during downloads redraw a row without a crossfade.
        recyclerView.getItemAnimator().setChangeDuration(0);
        emptyView = view.findViewById(R.id.no_game_ll);
        // Created with the still-empty lists and sizes 0 and 0; real data arrives when onResume
        // calls loadGameList.
        adapter = new GameManagementAdapter(recyclerView,allGames,updateGames.size(),otherGames.size());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // On first creation allGames is still empty here, so the empty view shows until onResume
        // loads the list.
        if(CollectionUtils.isEmpty(allGames)){
            emptyView.setVisibility(View.VISIBLE);
        }else{
            emptyView.setVisibility(View.GONE);
        }
        showUpdateCount(updateCount);
    }

    private void loadGameList(){
        // Reset because every call counts from scratch and the result replaces the previous value.
        updateCount = 0;
        //已安装 未排序
        List<AppBean> installedList = GameCacheManager.getInstance().getAllAppBeans();
        List<AppBean> updateList = new ArrayList<>();
        List<AppBean> othersList = new ArrayList<>();
        // A null cache result is treated as no installed games.
        if(installedList == null){
            installedList = new ArrayList<>();
        }

        // Unfinished downloads are collected first so they can lead the update section and be
        // skipped when the same game turns up among installed games.
        List<AppBean> downloadingGames = new ArrayList<>();
        List<AppBean> completedGames = new ArrayList<>();
        List<DownloadTask> unfinishedList = GameDownloadManager.getInstance().getUnfinishedTask(false);
        SortGameUtils.sortDownloadTask(unfinishedList);
        if(unfinishedList != null){
            for(DownloadTask task : unfinishedList){
                if(task == null){
                    continue;
                }
                AppBean tmpGame = GameCacheManager.getInstance().getAppCache(task.getId());
                // A task is kept only if its id resolves to a cached game that is not marked
                // isMyBlackGame, does not carry the excluded abbreviation and supports classic
                // mode; tasks with no cache entry are dropped.
                if(tmpGame != null
                        && !tmpGame.isMyBlackGame
                        && !"jjdw".equals(tmpGame.gameAbbreviation)
                        && tmpGame.supportGameMode(GameMode.MODE_CLASSIC)
                        ){
                    downloadingGames.add(tmpGame);
                }
            }
        }

        for (AppBean bean : installedList) {
            // The host app's own package is skipped here; it can enter the list only through
            // addSelfUpdateIfNeeded, which keeps it from appearing twice.
            if(bean == null
                    || TextUtils.equals(bean.gamePackageName, mContext.getPackageName())
            ) {
                continue;
            }
            //是否为更新
            if (GameUtils.isGameNeedUpdate(bean, false)) {
                // Uses the same abbreviation and classic-mode filter as for downloads. Installed
                // games that need no update are left out entirely, so this loop adds nothing to
                // othersList.
                if(!"jjdw".equals(bean.gameAbbreviation)
                        && bean.supportGameMode(GameMode.MODE_CLASSIC)
                ){
                    updateCount++;
                    // A game that is both installed and downloading is counted but listed only
                    // once, among the downloads; the check uses List.contains and therefore
                    // AppBean's equals. Example: installed A and B both need updates and A is
                    // downloading, so updateCount is 2 and updateList holds only B.
                    if(!downloadingGames.contains(bean)){
                        updateList.add(bean);
                    }
                }
            }
        }
        SortGameUtils.sortInstalledGames(updateList);
        SortGameUtils.sortInstalledGames(othersList);
        // Downloads are prepended after sorting, so they keep their download-task order ahead of
        // the sorted updates; in the example, updateList becomes [A, B].
        updateList.addAll(0,downloadingGames);
        othersList.addAll(0,completedGames);
        //自更新
        if (addSelfUpdateIfNeeded(updateList)){
            updateCount++;
        }
        showUpdateCount(updateCount);
        updateGames = updateList;
        otherGames = othersList;
        allGames = new ArrayList<>();
        allGames.addAll(updateGames);
        allGames.addAll(otherGames);
        // The adapter receives the joined list together with both section sizes.
        adapter.updateData(allGames,updateGames.size(),otherGames.size());
        if(CollectionUtils.isEmpty(allGames)){
            emptyView.setVisibility(View.VISIBLE);
        }else{
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Puts the host app at the front of resultList and returns true only when it has a cache
     * entry, a non-empty stored update URL and an update way other than -1, and GameUtils reports
     * an update. Otherwise the list is untouched and false is returned.
     */
    private boolean addSelfUpdateIfNeeded(List<AppBean> resultList) {
        AppBean tcyApp = GameCacheManager.getInstance().getAppCache(mContext.getPackageName());
        int updateWay = AppPreferences.getInstance().getTcyappUpdateWay();
        String updateUrl = AppPreferences.getInstance().getTcyappUpdateUrl();
        boolean result = false;
        if (tcyApp != null && !TextUtils.isEmpty(updateUrl)
                && updateWay != -1 && GameUtils.isGameNeedUpdate(tcyApp)) {
            resultList.add(0, tcyApp);
            result = true;
        }
        return result;
    }

    /**
     * Assumes mContext is a GameManagementActivity; for any other host the cast throws
     * ClassCastException.
     */
    private void showUpdateCount(int updateCount){
        ((GameManagementActivity)mContext).showUpdateCounts(updateCount);
    }

    @Override
    public void onResume(){
        super.onResume();
        loadGameList();
    }
    /**
     * 更新数据列表
     * @param updateList
     * @param otherList
     * @param updateCount
     */
    public void updateGameLists(List<AppBean> updateList, List<AppBean> otherList, int updateCount){
        // Only the fields change here; nothing is passed to the adapter, the empty view or the
        // activity. A null argument keeps the current section.
        this.updateCount = updateCount;
        if (updateList != null) {
            updateGames = updateList;
        }
        if (otherList != null) {
            otherGames = otherList;
        }
        allGames = new ArrayList<>();
        allGames.addAll(updateGames);
        allGames.addAll(otherGames);
    }

    /**
     * Static and independent of any fragment instance: returns an empty list for a null context.
     * Otherwise it returns the classic-mode games that GameUtils reports as needing updates,
     * dropping the host app when its update URL is empty or its update way is -1. otherList stays
     * empty, so the result is a copy of updateList.
     */
    public static List<AppBean> getUpdatableGames(Context mContext) {
        if(mContext == null){
            return new ArrayList<>();
        }
        List<AppBean> updateList;
        List<AppBean> otherList = new ArrayList<>();
        updateList = GameUtils.getNeedUpdateGames(GameMode.MODE_CLASSIC,true);
        if(updateList == null){
            updateList = new ArrayList<>();
        }
        AppBean tcyApp = GameCacheManager.getInstance().getAppCache(mContext.getPackageName());
        if (tcyApp != null && updateList != null && updateList.contains(tcyApp)) {
            int updateWay = AppPreferences.getInstance().getTcyappUpdateWay();
            String updateUrl = AppPreferences.getInstance().getTcyappUpdateUrl();
            if (TextUtils.isEmpty(updateUrl) || updateWay == -1) {
                updateList.remove(tcyApp);
            }
        }
        List<AppBean> resultList = new ArrayList<>();
        resultList.addAll(updateList);
        resultList.addAll(otherList);
        return resultList;
    }


    @Override
    public void onClick(View view){
        switch (view.getId()){

        }
    }

    @Override
    public void onNewDownload(DownloadTask task) {
        if(task != null){
            if(adapter != null){
                // A package already shown only needs its row redrawn. An unknown package means a
                // new download that must be inserted, so the whole list is rebuilt.
                if(adapter.hasPackage(task.getId())){
                    adapter.refreshPackage(task.getId());
                }else{
                    loadGameList();
                }
            }
        }
    }

    @Override
    public void onDownloadUpdated(DownloadTask task) {
        if(task != null){
            if(adapter != null){
                adapter.refreshPackage(task.getId());
            }
        }
    }

    @Override
    public void onDownloadSuccessed(DownloadTask task) {
        if(adapter == null){
            return;
        }
        // Rebuilt because a finished download changes which games are unfinished and which need
        // updates.
        loadGameList();
    }

    @Override
    public void onDownloadStart(DownloadTask task) {
        if(task != null){
            if(adapter != null){
                adapter.refreshPackage(task.getId());
            }
        }
    }

    @Override
    public void onDownloadRetry(DownloadTask task) {
        if(task != null){
            if(adapter != null){
                adapter.refreshPackage(task.getId());
            }
        }
    }

    @Override
    public void onDownloadResumed(DownloadTask task) {
        if(task != null){
            if(adapter != null){
                adapter.refreshPackage(task.getId());
            }
        }
    }

    @Override
    public void onDownloadPaused(DownloadTask task) {
        if(task != null){
            if(adapter != null){
                adapter.refreshPackage(task.getId());
            }
        }
    }

    @Override
    public void onDownloadFailed(DownloadTask task) {
        if(task != null){
            if(adapter != null){
                // A failure redraws every row rather than a single package.
                adapter.notifyDataSetChanged();
            }
        }
    }
    @Override
    public void onDownloadCanceled(DownloadTask task) {
        if(task != null){
            if(adapter != null){
                AppBean appBean = GameCacheManager.getInstance().getAppCache(task.getId());
                // If the game is still installed, its row stays and is only redrawn. Otherwise the
                // cancelled download was its only reason to be listed, so the list is rebuilt.
                if(appBean != null && GameUtils.isGameInstalled(appBean)){
                    adapter.refreshPackage(task.getId());
                }else{
                    loadGameList();
                }
            }
        }
    }

    @Override
    public void onApkInstall(String packageName) {
        if(adapter == null){
            return;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onIngoreUpdate(AppBean appBean) {
        if(adapter == null){
            return;
        }
        // Redraws the row for the bean's package; the bean must be non-null.
        adapter.refreshPackage(appBean.gamePackageName);
    }


    @Override
    public void onApkUnInstall(String packageName) {
        if(adapter == null){
            return;
        }
        // A cached game that is on screen is removed locally; in every other case the list is
        // rebuilt from scratch.
        AppBean appBean = GameCacheManager.getInstance().getAppCache(packageName);
        if(appBean != null){
            if(adapter.hasPackage(packageName)){
                removeGameByPackage(packageName);
            }else{
                loadGameList();
            }
        }else{
            loadGameList();
        }
    }

    /**
     * Removes at most the first matching entry from each section and decrements updateCount once
     * per removal. It then rebuilds allGames and refreshes the adapter, the badge and the empty
     * view the same way loadGameList does.
     */
    private void removeGameByPackage(String packageName){
        Iterator<AppBean> ub = updateGames.iterator();
        while(ub.hasNext()){
            AppBean tmpAppBean = ub.next();
            if(TextUtils.equals(packageName,tmpAppBean.gamePackageName)){
                ub.remove();
                updateCount--;
                break;
            }
        }
        Iterator<AppBean> oi = otherGames.iterator();
        while(oi.hasNext()){
            AppBean tmpAppBean = oi.next();
            if(TextUtils.equals(packageName,tmpAppBean.gamePackageName)){
                oi.remove();
                updateCount--;
                break;
            }
        }
        allGames = new ArrayList<>();
        allGames.addAll(updateGames);
        allGames.addAll(otherGames);
        adapter.updateData(allGames,updateGames.size(),otherGames.size());
        // Clamped so the badge never receives a negative count.
        if(updateCount < 0){
            updateCount = 0;
        }
        showUpdateCount(updateCount);
        if(CollectionUtils.isEmpty(allGames)){
            emptyView.setVisibility(View.VISIBLE);
        }else{
            emptyView.setVisibility(View.GONE);
        }
    }
}
