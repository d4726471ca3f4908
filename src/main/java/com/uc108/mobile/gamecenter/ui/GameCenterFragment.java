/*
 * Shows the full game list fetched through the hall request manager and gives each row one action:
 * open, download, pause, resume, update or install, chosen from install state and the game's
 * download task. onViewCreated binds the views and adapter, onActivityCreated loads the list,
 * shows the unfinished-download badge and registers a download broadcast receiver, and onDestroy
 * unregisters that receiver. Download broadcasts flow back into the adapter, which rebinds the
 * matching row when it is on screen; start, success and cancel events also refresh the badge.
 * setProgressAndButton holds the shared rule: hide every control, then reveal the ones for the
 * current state.
 */
package com.uc108.mobile.gamecenter.ui;

import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.abstracts.AbstractFragment;
import com.uc108.mobile.gamecenter.bean.AppBean;
import com.uc108.mobile.gamecenter.cache.HallImageLoader;
import com.uc108.mobile.gamecenter.download.HallBroadcastManager;
import com.uc108.mobile.gamecenter.download.HallDownloadManager;
import com.uc108.mobile.gamecenter.request.HallRequestManager;
import com.uc108.mobile.gamecenter.util.CommonUtil;
import com.uc108.mobile.gamecenter.util.DateFormatUtil;
import com.uc108.mobile.gamecenter.util.EventUtil;
import com.uc108.mobile.gamecenter.util.PackageUtils;
import com.uc108.mobile.gamecenter.util.Utils;
import com.uc108.mobile.gamecenter.widget.EmptyView;
import com.uc108.mobile.gamecenter.widget.HallAlertDialog;
import com.talrodex.download.DownloadTask;

import java.util.ArrayList;
import java.util.List;

public class GameCenterFragment extends AbstractFragment {

    /**
     * Badge holding the number of unfinished downloads; it is hidden when that number is zero.
     */
    TextView                              mTvCount;
    ImageButton                           mBtnManagement;
    ListView                              mListView;
    EmptyView                             mEmptyView;
    AllGameAdapter                        mAllGameAdapter;
    /**
     * Kept in a field so onDestroy can unregister it and registerDownloadListener can replace it.
     */
    HallBroadcastManager.HallDownloadBroadcastReceiver mDownloadReceiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_game_center,
                container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initUI must finish before onActivityCreated, because initGames and initCount use
        // mEmptyView, mTvCount and the adapter created here.
        initUI(view);
    }
    
    /**
     * Reads the unfinished-task count from the download manager singleton. For example, 3 shows
     * the badge with the text "3", while 0 or less sets it to GONE so it takes no layout space.
     */
    public void initCount(){
        int downloadingCount = HallDownloadManager.getInstance()
                .getUnfinishedTaskCount();
        if (downloadingCount > 0) {
            mTvCount.setText(String.valueOf(downloadingCount));
            mTvCount.setVisibility(View.VISIBLE);
        } else {
            mTvCount.setVisibility(View.GONE);
        }
    }

    public void initUI(View view) {
    	mTvCount = (TextView) view.findViewById(R.id.tv_count);
    	
        mBtnManagement = (ImageButton) view.findViewById(R.id.ibtn_management);
        // Opens the game management screen and logs an analytics event for the click.
        mBtnManagement.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                GameManagementActivity
                        .showGameManagementActivity(mContext);
                EventUtil.onEvent("gamemanagementclick");
            }
        });

        mListView = (ListView) view.findViewById(R.id.lv_all_game);
        mEmptyView = (EmptyView) view.findViewById(R.id.empty_view);
        // The ListView shows mEmptyView whenever the adapter count is 0, which is how the loading,
        // empty and reload states appear.
        mListView.setEmptyView(mEmptyView);
        
        mAllGameAdapter = new AllGameAdapter();
        mListView.setAdapter(mAllGameAdapter);

        // The adapter doubles as the row click listener; a tap opens the detail screen for that
        // AppBean.
        mListView.setOnItemClickListener(mAllGameAdapter);
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initGames puts the empty view into its loading state. The receiver is registered last,
        // once the adapter its callbacks use already exists.
        initGames();
        initCount();
        registerDownloadListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops broadcasts from reaching callbacks that touch this fragment's
        // adapter and views after destruction.
        unregisterDownloadListener();
    }
    
    private void unregisterDownloadListener() {
        HallBroadcastManager.getInstance().unregiterBroadcastReceiver(
                mDownloadReceiver);
    }

    private void registerDownloadListener() {
        // If onActivityCreated runs again, the previous receiver is removed first, so this
        // fragment never keeps two receivers that would each update the list.
        if (mDownloadReceiver != null) {
            unregisterDownloadListener();
        }
        mDownloadReceiver = new HallBroadcastManager.HallDownloadBroadcastReceiver(new HallBroadcastManager.HallDownloadListener() {

            @Override
            public void onApkInstallOrUninstall(String packagename) {
                // An install or uninstall can change isInstalled for any row, and only a package
                // name is given, so the whole list is redrawn.
                mAllGameAdapter.notifyDataSetChanged();
            }

            @Override
            public void onDownloadUpdated(DownloadTask task) {
                // updateItem compares task.getId() with each gamePackageName, so a row is found
                // only when the task id equals the package name.
                mAllGameAdapter.updateItem(task.getId());
            }

            @Override
            public void onDownloadSuccessed(DownloadTask task) {
                mAllGameAdapter.updateItem(task.getId());
                // Start, success and cancel change the number of unfinished tasks, so these three
                // callbacks also refresh the badge; progress-only events do not.
                initCount();
            }

            @Override
            public void onDownloadStart(DownloadTask task) {
                mAllGameAdapter.updateItem(task.getId());
                initCount();
            }

            @Override
            public void onDownloadRetry(DownloadTask task) {
                mAllGameAdapter.updateItem(task.getId());
            }

            @Override
            public void onDownloadResumed(DownloadTask task) {
                mAllGameAdapter.updateItem(task.getId());
            }

            @Override
            public void onDownloadPaused(DownloadTask task) {
                mAllGameAdapter.updateItem(task.getId());
            }

            @Override
            public void onDownloadFailed(DownloadTask task) {
                mAllGameAdapter.updateItem(task.getId());
            }

            @Override
            public void onDownloadCanceled(DownloadTask task) {
                mAllGameAdapter.updateItem(task.getId());
                initCount();
            }

        });
        HallBroadcastManager.getInstance().registerDownloadBroadcastReceiver(
                mDownloadReceiver);
    }

    /**
     * Sets the empty view to loading, then requests the full list. On success the adapter takes
     * the list, and the empty view switches to the no-local-game text, which appears only if the
     * list is empty. On error the empty view offers a reload whose click calls initGames again.
     */
    private void initGames() {
        mEmptyView.setLoading(R.string.loading);
        HallRequestManager.getInstance().getListAllGame(
                new HallRequestManager.ListGameListener() {

                    @Override
                    public void onResult(List<AppBean> result) {

                        // result must be non-null, since getCount calls size() on the stored list.
                        mAllGameAdapter.setAppBeans(result);
                        mEmptyView.setLoadingComplete(R.string.no_local_game);

                    }

                    @Override
                    public void onError(VolleyError error) {
                        mEmptyView.setReload(R.string.reload, new View.OnClickListener() {
                            
                            @Override
                            public void onClick(View v) {
                                initGames();
                            }
                        });
                    }
                }, TAG);
    }

    /**
     * Builds a non-cancelable network-error dialog whose retry button calls initGames again.
     */
    private void showRetryDialog() {
        HallAlertDialog.Builder builder = new HallAlertDialog.Builder(
                mContext);
        builder.setTitle(R.string.network_error);
        builder.setPositiveButton(R.string.retry,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        initGames();
                    }
                });
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Decides which controls a row shows. First it works out installed and needs-update: for
     * example, server gameVersionCode "12" against installed version 11 sets needUpdate.
     * gameVersionCode must parse as a decimal int, or Integer.parseInt throws. An installed,
     * up-to-date game shows only Open. Otherwise the branch is picked by the task's operate state.
     */
    public void setProgressAndButton(DownloadTask task, final AppBean appBean,
            ProgressBar progressBar, Button btnPause, Button btnCancel,
            Button btnResume, Button btnUpdate, Button btnOpen,
            Button btnInstall, Button btnDownload, TextView tvSpeed, TextView tvSize)
            throws RemoteException {
        boolean isInstalled = PackageUtils.isApkInstalled(mContext,
                appBean.gamePackageName);
        boolean needUpdate = false;
        if (isInstalled) {
            int versionCode = Integer.parseInt(appBean.gameVersionCode);
            if (versionCode > PackageUtils.getApkVersionCode(mContext,
                    appBean.gamePackageName)) {
                needUpdate = true;
            }
        }

        // Each branch below compares with ==, so at most one state branch acts per call.
        int operateState = DownloadTask.getOperateState(task, appBean);
        // Every control is reset to GONE first because row views are recycled. Without this,
        // buttons from the game previously bound to the view would stay visible. The size text is
        // visible by default.
        progressBar.setVisibility(View.GONE);
        btnCancel.setVisibility(View.GONE);
        btnPause.setVisibility(View.GONE);
        btnResume.setVisibility(View.GONE);
        btnUpdate.setVisibility(View.GONE);
        btnDownload.setVisibility(View.GONE);
        btnInstall.setVisibility(View.GONE);
        btnOpen.setVisibility(View.GONE);
        
        tvSpeed.setVisibility(View.GONE);
        tvSize.setVisibility(View.VISIBLE);

        // When this is true the download task is ignored entirely and only Open is shown.
        if (isInstalled && !needUpdate) {
            btnOpen.setVisibility(View.VISIBLE);
        } else {
            // a game shipped as the bundled buildin.apk is installed from assets instead of downloaded
            if (operateState == 4) {
                // If the bundled package matches this game, the method shows Install and rewires
                // it to the asset file. Otherwise it shows Download.
                PackageInfo packageInfo = PackageUtils.getBuildinPackageInfo();
                if (packageInfo != null
                        && appBean.gamePackageName
                                .equals(packageInfo.packageName)) {
                    btnInstall.setVisibility(View.VISIBLE);
                    final PackageInfo packageInfo2 = packageInfo;
                    btnInstall.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PackageUtils.installApk(mContext,
                                    PackageUtils.getAssetFile("buildin.apk")
                                            .getPath(), packageInfo2.packageName);
                        }
                    });
                    // The early return skips the later state checks. The listener set just above
                    // replaces the install listener that setViewHolder assigned before calling
                    // this method.
                    return;
                } else {
                    btnDownload.setVisibility(View.VISIBLE);
                }
            }
            // In setViewHolder, Update calls the same startDownload as Download.
            if (operateState == 8) {
                btnUpdate.setVisibility(View.VISIBLE);
            }
            if (operateState == 16) {
                
                // The bundled-package check repeats for this state, with the same early return.
                PackageInfo packageInfo = PackageUtils.getBuildinPackageInfo();
                if (packageInfo != null
                        && appBean.gamePackageName
                                .equals(packageInfo.packageName)) {
                    btnInstall.setVisibility(View.VISIBLE);
                    final PackageInfo packageInfo2 = packageInfo;
                    btnInstall.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PackageUtils.installApk(mContext,
                                    PackageUtils.getAssetFile("buildin.apk")
                                            .getPath(), packageInfo2.packageName);
                        }
                    });
                    return;
                } else {
                    btnPause.setVisibility(View.VISIBLE);
                    // Integer percentage finished*100/total: for example, 30 of 120 gives 3000/120
                    // = 25. A total of 0 or less yields 0 and avoids division by zero.
                    int progress = task.getDownloadTotalSize() > 0 ? (int) (task.getDownloadFinishedSize() * 100 / task
                            .getDownloadTotalSize()) : 0;
                    progressBar.setProgress(progress);
                    progressBar.setVisibility(View.VISIBLE);
                    tvSpeed.setVisibility(View.VISIBLE);
                    // The live speed text replaces the size text for this state, so tvSize is
                    // hidden.
                    tvSpeed.setText(CommonUtil.generateSpeed(task.getDownloadFinishedSize(), task.getDownloadTotalSize(), task.getDownloadSpeed()));

                    tvSize.setVisibility(View.GONE);
                }
            }
            if (operateState == 32) {
                
                PackageInfo packageInfo = PackageUtils.getBuildinPackageInfo();
                if (packageInfo != null
                        && appBean.gamePackageName
                                .equals(packageInfo.packageName)) {
                    btnInstall.setVisibility(View.VISIBLE);
                    final PackageInfo packageInfo2 = packageInfo;
                    btnInstall.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PackageUtils.installApk(mContext,
                                    PackageUtils.getAssetFile("buildin.apk")
                                            .getPath(), packageInfo2.packageName);
                        }
                    });
                    return;
                } else {
                    // This state shows Resume with the same progress calculation. It passes -1L
                    // instead of the task's speed to generateSpeed.
                    btnResume.setVisibility(View.VISIBLE);
                    int progress = task.getDownloadTotalSize() > 0 ? (int) (task.getDownloadFinishedSize() * 100 / task
                            .getDownloadTotalSize()) : 0;
                    progressBar.setProgress(progress);
                    progressBar.setVisibility(View.VISIBLE);
                    tvSpeed.setVisibility(View.VISIBLE);
                    tvSize.setVisibility(View.GONE);
                    tvSpeed.setText(CommonUtil.generateSpeed(task.getDownloadFinishedSize(), task.getDownloadTotalSize(), -1L));

                }
            }
            // Install here uses the listener from setViewHolder, which installs from the task's
            // save path.
            if (operateState == 64) {
                btnInstall.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Convenience overload that looks up the download task by the game's package name before
     * applying the same rules.
     */
    public void setProgressAndButton(AppBean appBean, ProgressBar progressBar,
            Button btnPause, Button btnCancel, Button btnResume,
            Button btnUpdate, Button btnOpen, Button btnInstall,
            Button btnDownload, TextView tvSpeed, TextView tvSize) throws RemoteException {
        setProgressAndButton(HallDownloadManager.getInstance().getDownloadTask(
                appBean.gamePackageName), appBean, progressBar, btnPause,
                btnCancel, btnResume, btnUpdate, btnOpen, btnInstall,
                btnDownload, tvSpeed, tvSize);
    }

    /**
     * Adapter over the AppBean list. It binds rows through ViewHolder, refreshes single rows for
     * download events and opens the detail screen on row clicks.
     */
    class AllGameAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

        /**
         * Starts empty, so getCount is 0 and the empty view shows until the request returns.
         */
        List<AppBean> mAppBeans = new ArrayList<AppBean>();

        /**
         * Replaces the stored list reference and redraws every row.
         */
        public void setAppBeans(List<AppBean> appBeans) {
            this.mAppBeans = appBeans;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mAppBeans.size();
        }

        @Override
        public AppBean getItem(int position) {
            return mAppBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }
        
        /**
         * Finds the index of the package with a linear search, then rebinds that row only if it is
         * on screen. For example, with the first visible position 5 and a match at 7, child 2 of
         * the ListView is rebound.
         */
        public void updateItem(String packagename){
            int i = 0;
            for(; i < mAppBeans.size(); i++){
                if(mAppBeans.get(i).gamePackageName.equals(packagename)){
                    break;
                }
            }
 
            // Only visible rows have child views. Off-screen rows are rebound by getView when they
            // scroll into view.
            if(i >= mListView.getFirstVisiblePosition() && i <= mListView.getLastVisiblePosition()){
                ViewHolder viewHolder = new ViewHolder();
                // getChildAt takes an index relative to the first visible row, not an adapter
                // position.
                View convertView = mListView.getChildAt(i - mListView.getFirstVisiblePosition());
                // A fresh ViewHolder is filled by findViewById on the existing row, rather than
                // read from the row's tag.
                viewHolder.ivIcon = (ImageView) convertView
                        .findViewById(R.id.iv_icon);
                viewHolder.tvName = (TextView) convertView
                        .findViewById(R.id.tv_name);
                viewHolder.tvUpdateTime = (TextView) convertView
                        .findViewById(R.id.tv_update_time);
                viewHolder.tvSize = (TextView) convertView
                        .findViewById(R.id.tv_size);
                viewHolder.btnCancel = (Button) convertView
                        .findViewById(R.id.btn_cancel);
                viewHolder.btnOpen = (Button) convertView
                        .findViewById(R.id.btn_open);
                viewHolder.btnPause = (Button) convertView
                        .findViewById(R.id.btn_pause);
                viewHolder.btnResume = (Button) convertView
                        .findViewById(R.id.btn_resume);
                viewHolder.btnUpdate = (Button) convertView
                        .findViewById(R.id.btn_update);
                viewHolder.btnInstall = (Button) convertView
                        .findViewById(R.id.btn_install);
                viewHolder.pbDownload = (ProgressBar) convertView
                        .findViewById(R.id.pb_download);
                viewHolder.btnDownload = (Button) convertView
                        .findViewById(R.id.btn_download);
                viewHolder.tvSpeed = (TextView) convertView
                        .findViewById(R.id.tv_speed);
                // The task is fetched again so the row reflects the download manager's current
                // state.
                setViewHolder(viewHolder, mAppBeans.get(i), HallDownloadManager.getInstance().getDownloadTask(packagename));
            }
        }

        /**
         * Standard holder pattern: a row is inflated and its views are looked up only when no
         * recycled view is offered. Recycled rows reuse the holder stored in the tag.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.listitem_game_center, parent, false);
                viewHolder.ivIcon = (ImageView) convertView
                        .findViewById(R.id.iv_icon);
                viewHolder.tvName = (TextView) convertView
                        .findViewById(R.id.tv_name);
                viewHolder.tvUpdateTime = (TextView) convertView
                        .findViewById(R.id.tv_update_time);
                viewHolder.tvSize = (TextView) convertView
                        .findViewById(R.id.tv_size);
                viewHolder.btnCancel = (Button) convertView
                        .findViewById(R.id.btn_cancel);
                viewHolder.btnOpen = (Button) convertView
                        .findViewById(R.id.btn_open);
                viewHolder.btnPause = (Button) convertView
                        .findViewById(R.id.btn_pause);
                viewHolder.btnResume = (Button) convertView
                        .findViewById(R.id.btn_resume);
                viewHolder.btnUpdate = (Button) convertView
                        .findViewById(R.id.btn_update);
                viewHolder.btnInstall = (Button) convertView
                        .findViewById(R.id.btn_install);
                viewHolder.pbDownload = (ProgressBar) convertView
                        .findViewById(R.id.pb_download);
                viewHolder.btnDownload = (Button) convertView
                        .findViewById(R.id.btn_download);
                viewHolder.tvSpeed = (TextView) convertView
                        .findViewById(R.id.tv_speed);
                // Storing the holder lets later calls with this recycled view skip the
                // findViewById lookups.
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            AppBean bean = getItem(position);
            // Rebinding always happens, because a recycled view still shows the previous game's
            // data.
            setViewHolder(viewHolder, bean, HallDownloadManager.getInstance().getDownloadTask(bean.gamePackageName));

            return convertView;
        }

        /**
         * Returns silently on a null holder or bean. Otherwise it sets fresh click listeners that
         * capture this bean and task, fills the text and icon, then lets setProgressAndButton
         * choose which controls are visible. Listeners come first so the bundled-package branch
         * can override the install listener.
         */
        public void setViewHolder(ViewHolder viewHolder, AppBean bean, DownloadTask task) {
            if (viewHolder == null || bean == null) {
                return;
            }
            final AppBean appBean = bean;
            final DownloadTask task_ = task;
            // Listeners are recreated on every bind, so a recycled row acts on the game it
            // currently shows, not on an earlier one.
            viewHolder.btnCancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    HallDownloadManager.getInstance().cancelDownload(
                            appBean.gamePackageName);
                }
            });
            viewHolder.btnOpen.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    PackageUtils
                    .startActivityFromPackageName(mContext,
                            appBean.gamePackageName);
                }
            });
            viewHolder.btnPause.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    HallDownloadManager.getInstance().pauseDownload(
                            appBean.gamePackageName);
                }
            });
            viewHolder.btnResume.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    HallDownloadManager.getInstance().resumeDownload(
                            appBean.gamePackageName);
                }
            });
            // Update and Download both start a download from tcyAppDownloadLink under the game's
            // package name.
            viewHolder.btnUpdate.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    HallDownloadManager.getInstance().startDownload(
                            appBean.gamePackageName,
                            appBean.tcyAppDownloadLink);
                }
            });
            viewHolder.btnDownload.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    HallDownloadManager.getInstance().startDownload(
                            appBean.gamePackageName,
                            appBean.tcyAppDownloadLink);
                }
            });
            // Installs the file at the captured task's save path; setProgressAndButton may replace
            // this listener for the bundled package.
            viewHolder.btnInstall.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    PackageUtils.installApk(mContext, task_.getDownloadSavePath(),
                            appBean.gamePackageName);
                }
            });

            viewHolder.tvName.setText(bean.gameName);
            // The update time is formatted from appLastModifyDatetime by DateFormatUtil.getDate1.
            viewHolder.tvUpdateTime.setText(getString(R.string.update_time) + " "
                            + DateFormatUtil.getDate1(bean.appLastModifyDatetime));
            viewHolder.tvSize.setText(getString(R.string.size) + "  " + bean.gameSize);

            // The icon URL is built from gameAbbreviation and loaded asynchronously into the row's
            // icon.
            HallImageLoader.displayImage(Utils.getIconUrl(bean.gameAbbreviation), 
                    viewHolder.ivIcon);
            // setProgressAndButton declares RemoteException. It is caught here so one failing row
            // does not abort getView, and the stack trace is printed.
            try {
                setProgressAndButton(bean, viewHolder.pbDownload,
                        viewHolder.btnPause, viewHolder.btnCancel,
                        viewHolder.btnResume, viewHolder.btnUpdate,
                        viewHolder.btnOpen, viewHolder.btnInstall,
                        viewHolder.btnDownload, viewHolder.tvSpeed, viewHolder.tvSize);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                long id) {
            // Opens the detail screen for the tapped row's AppBean.
            AppBean appBean = getItem(position);
            GameDetailActivity.showGameDetailActivity(mContext,
                    appBean);
        }

        /**
         * Caches the child views of one listitem_game_center row so binding avoids repeated
         * lookups.
         */
        class ViewHolder {
            
            ImageView ivIcon;
            TextView tvName;
            TextView tvUpdateTime;
            TextView tvSize;
            Button btnCancel;
            Button btnOpen;
            Button btnPause;
            Button btnResume;
            Button btnUpdate;
            Button btnInstall;
            Button btnDownload;
            ProgressBar pbDownload;
            TextView tvSpeed; 
        }
    };
}
