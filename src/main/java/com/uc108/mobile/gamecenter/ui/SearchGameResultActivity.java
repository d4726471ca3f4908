/*
 * Displays a list of games passed in the launching intent and keeps each row in step with download
 * and install state. onCreate reads the list and flags, then builds the views, the adapter and the
 * download receiver in that order: the adapter needs the recycler view, and the receiver callbacks
 * need the adapter. Each download, install, uninstall or ignored-update event is handled the same
 * way, by having the adapter redraw the row for the reported package. When the activity is being
 * recreated, onCreate and onDestroy both return early and skip all of this.
 */
package com.uc108.mobile.gamecenter.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.ct108.download.DownloadTask;
import com.cymevo.m.widgets.recyclerview.CustomRecyclerView;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.broadcast.BroadcastManager;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.ui.adapter.GameDownloadAdapter;
import com.uc108.mobile.gamelibrary.broadcast.GameBroadCastManager;
import com.uc108.mobile.gamelibrary.download.listener.GameDownloadListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 搜索游戏结果页
 */
public class SearchGameResultActivity extends BaseActivity implements View.OnClickListener {

    private CustomRecyclerView  resultRecyclerView;
    private GameDownloadAdapter resultAdapter;

    /**
     * Intent extra keys. ACTION_APPBEAN carries the serialized game list, and ACTION_GAME_TYPE
     * carries a flag that defaults to true when absent.
     */
    public static final String  ACTION_APPBEAN   = "appbeans";
    public static final String  ACTION_GAME_TYPE = "gametype";
    private List<AppBean>       appBeanList      = new ArrayList<AppBean>();
    /**
     * Handed to the adapter inverted, so the default true arrives in setData as false.
     */
    private boolean                isGameType;                                                                                    
    private String                fromSource;                               // 来自哪些画面
    
    private GameBroadCastManager.GameDownloadBroadcastReceiver downloadReceiver;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isRecreate)
            return;
        setContentView(R.layout.activity_gamesearch_result);
        appBeanList = (List<AppBean>) getIntent().getSerializableExtra(ACTION_APPBEAN);
        isGameType = getIntent().getBooleanExtra(ACTION_GAME_TYPE, true);
        fromSource = getIntent().getStringExtra("from_str");
        initViews();
        initAdapter();
        initDownloadListener();
    }
    
    private void initDownloadListener() {
        registerDownloadReceiver();
    }
    
    private void registerDownloadReceiver() {
        // Each callback passes only an identifier to the adapter; for download events that is the
        // task ID, which refreshItemByPackage receives as the package key.
        downloadReceiver = new GameBroadCastManager.GameDownloadBroadcastReceiver(new GameDownloadListener() {

            @Override
            public void onNewDownload(DownloadTask task) {
                resultAdapter.refreshItemByPackage(task.getId());
            }

            @Override
            public void onDownloadUpdated(DownloadTask task) {
                resultAdapter.refreshItemByPackage(task.getId());
            }

            @Override
            public void onDownloadSuccessed(DownloadTask task) {
                resultAdapter.refreshItemByPackage(task.getId());
            }

            @Override
            public void onDownloadStart(DownloadTask task) {
                resultAdapter.refreshItemByPackage(task.getId());
            }

            @Override
            public void onDownloadRetry(DownloadTask task) {
                resultAdapter.refreshItemByPackage(task.getId());
            }

            @Override
            public void onDownloadResumed(DownloadTask task) {
                resultAdapter.refreshItemByPackage(task.getId());
            }

            @Override
            public void onDownloadPaused(DownloadTask task) {
                resultAdapter.refreshItemByPackage(task.getId());
            }

            @Override
            public void onDownloadFailed(DownloadTask task) {
                resultAdapter.refreshItemByPackage(task.getId());
            }

            @Override
            public void onDownloadCanceled(DownloadTask task) {
                resultAdapter.refreshItemByPackage(task.getId());
            }

            @Override
            public void onApkInstall(String packageName) {
                resultAdapter.refreshItemByPackage(packageName);
            }

            @Override
            public void onIngoreUpdate(AppBean appBean) {
                resultAdapter.refreshItemByPackage(appBean.gamePackageName);
            }

            @Override
            public void onApkUnInstall(String packageName) {
                resultAdapter.refreshItemByPackage(packageName);
            }
        });
        GameBroadCastManager.getInstance().registerDownloadBroadcastReceiver(this, downloadReceiver);
    }

    private void initAdapter(){
        resultAdapter = new GameDownloadAdapter(this, resultRecyclerView);
        resultRecyclerView.setAdapter(resultAdapter);
        // Hands over the list from the intent, the inverted game-type flag and the source screen;
        // the list is null if the extra was missing.
        resultAdapter.setData(appBeanList, !isGameType, fromSource);
    }
    
    private void initViews() {
        ImageButton imageButton = (ImageButton) findViewById(R.id.ibtn_back);
        imageButton.setOnClickListener(this);
        resultRecyclerView = (CustomRecyclerView) findViewById(R.id.search_game_result_lv);
        // A zero change duration lets the frequent per-row refreshes from download events redraw
        // at once, without a change animation.
        resultRecyclerView.getItemAnimator().setChangeDuration(0);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the early return in onCreate: a recreated instance registered nothing, so there
        // is nothing to release.
        if(isRecreate)return;
        // The download receiver is registered under this activity as key.
        BroadcastManager.getInstance().unRegisterReceiver(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibtn_back:
                finish();
                break;
        }
    }
    

}
