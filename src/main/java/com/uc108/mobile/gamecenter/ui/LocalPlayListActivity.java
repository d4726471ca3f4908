/*
 * Lists games played locally, fetched once through GameApi when the screen is created. The
 * EmptyView shows loading, then either hides or turns into a reload button when the result is an
 * error or an empty list. A download receiver forwards each download, install and ignore-update
 * event to the adapter as one row update keyed by task id or package name. The receiver is
 * registered in onCreate and unregistered in onDestroy.
 */
package com.uc108.mobile.gamecenter.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.uc108.gamecenter.commonutils.utils.CollectionUtils;
import com.uc108.hallcommonutils.utils.CommonUtilsInHall;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.basecontent.widget.EmptyView;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.gamecenter.download.HallBroadcastManager;
import com.uc108.mobile.gamecenter.request.GameApi;
import com.uc108.mobile.gamecenter.ui.adapter.LocalGameAdapter;
import com.ct108.download.DownloadTask;

import java.util.ArrayList;
import java.util.List;

public class LocalPlayListActivity extends BaseActivity {

    private ImageButton mIbtnBack;
    private ListView mLvLocalGames;
    private EmptyView mRlEmpty;
    private View mFootView;

    private LocalGameAdapter mAdapter;
    private HallBroadcastManager.HallDownloadBroadcastReceiver mDownloadReceiver;
    private List<AppBean> mGames = new ArrayList<AppBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_play);

        // initViews must run first: setupAdapter uses the list view and starts the load, which
        // writes to the empty view.
        initViews();
        setupAdapter();
        bindItemClick();
        registerReceiver();
    }

    private void initViews() {
        mRlEmpty = (EmptyView) findViewById(R.id.empty_view);
        mIbtnBack = (ImageButton) findViewById(R.id.ibtn_back);
        mIbtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Replaces the default exit transition with this screen's own animations.
                overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);
            }
        });

        mLvLocalGames = (ListView) findViewById(R.id.lv_local_game);
        mFootView = View.inflate(mContext, R.layout.widget_footview, null);
        // The footer is added before setupAdapter calls setAdapter, which older ListView versions
        // require.
        mLvLocalGames.addFooterView(mFootView);
        mFootView.setVisibility(View.VISIBLE);
    }

    private void setupAdapter() {
        mAdapter = new LocalGameAdapter(mContext, mLvLocalGames);
        // The adapter starts with an empty list; loadLocalGames fills it when the request returns.
        mAdapter.setGames(mGames);
        mAdapter.notifyDataSetChanged();
        mLvLocalGames.setAdapter(mAdapter);
        loadLocalGames();
    }

    private void bindItemClick() {
        // The adapter itself handles item clicks.
        mLvLocalGames.setOnItemClickListener(mAdapter);
    }

    private void loadLocalGames() {
        mRlEmpty.setVisibility(View.VISIBLE);
        mRlEmpty.setLoading(getString(R.string.loading));
        GameApi.getInstance().getLocalPlayGames(new GameApi.LocalGameListListener() {
            @Override
            public void onLoaded(List<AppBean> localGames) {
                if (CollectionUtils.isNotEmpty(localGames)) {
                    mRlEmpty.setVisibility(View.GONE);
                    // The returned list replaces the field rather than being copied into it, so
                    // the adapter and mGames share the new list.
                    mGames = localGames;
                    mAdapter.setGames(mGames);
                    mAdapter.notifyDataSetChanged();
                } else {
                    // An empty result shows the same reload view as a request error.
                    showLoadFailed();
                }
            }

            @Override
            public void onError(VolleyError e) {
                showLoadFailed();
            }
        }, getRequestTag());
    }

    private void showLoadFailed() {
        mRlEmpty.setVisibility(View.VISIBLE);
        mRlEmpty.setReload(R.string.load_fail, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeated taps are ignored so only one reload starts.
                if (!CommonUtilsInHall.isFastDouleClick()) {
                    loadLocalGames();
                }
            }
        });
    }

    private void registerReceiver() {
        // Every event calls updateItem with the task id or package name; none reloads the full
        // list.
        mDownloadReceiver = new HallBroadcastManager.HallDownloadBroadcastReceiver(new HallBroadcastManager.DownloadEventListener() {
            @Override
            public void onNewDownload(DownloadTask downloadTask) {
                mAdapter.updateItem(downloadTask.getId());
            }

            @Override
            public void onDownloadUpdated(DownloadTask downloadTask) {
                mAdapter.updateItem(downloadTask.getId());
            }

            @Override
            public void onDownloadSuccessed(DownloadTask downloadTask) {
                mAdapter.updateItem(downloadTask.getId());
            }

            @Override
            public void onDownloadStart(DownloadTask downloadTask) {
                mAdapter.updateItem(downloadTask.getId());
            }

            @Override
            public void onDownloadRetry(DownloadTask downloadTask) {
                mAdapter.updateItem(downloadTask.getId());
            }

            @Override
            public void onDownloadResumed(DownloadTask downloadTask) {
                mAdapter.updateItem(downloadTask.getId());
            }

            @Override
            public void onDownloadPaused(DownloadTask downloadTask) {
                mAdapter.updateItem(downloadTask.getId());
            }

            @Override
            public void onDownloadFailed(DownloadTask downloadTask) {
                mAdapter.updateItem(downloadTask.getId());
            }

            @Override
            public void onDownloadCanceled(DownloadTask downloadTask) {
                mAdapter.updateItem(downloadTask.getId());
            }

            @Override
            public void onApkInstall(String pkgName) {
                mAdapter.updateItem(pkgName);
            }

            @Override
            public void onIngoreUpdate(AppBean gameBean) {
                mAdapter.updateItem(gameBean.gamePackageName);
            }

            @Override
            public void onApkUnInstall(String pkgName) {
                mAdapter.updateItem(pkgName);
            }
        });
        HallBroadcastManager.getInstance().registerReceiver(mDownloadReceiver);
    }

    private void unregisterReceiver() {
        HallBroadcastManager.getInstance().unregisterReceiver(mDownloadReceiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver();
    }
}
