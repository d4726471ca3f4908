/*
 * Lists the games that are either installed on the device or have a download task, one row each,
 * with buttons to cancel, pause, resume, update, install or uninstall. initGames filters the
 * cached app list and hands it to the inner adapter. Both getView and updateItem go through
 * setViewHolder, which wires the row's buttons and then calls setProgressAndButton to choose the
 * visible controls from the install state and the task's operate state. A download broadcast
 * receiver, registered in onActivityCreated and unregistered in onDestroy, either redraws one
 * visible row or rebuilds the whole list. initUI must run before initGames, because initGames and
 * the receiver both use the adapter it creates.
 */
package com.uc108.mobile.gamecenter.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.abstracts.AbstractFragment;
import com.uc108.mobile.gamecenter.application.HallApplication;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.gamecenter.cache.HallCacheManager;
import com.uc108.mobile.gamecenter.cache.HallImageLoader;
import com.uc108.mobile.gamecenter.download.HallBroadcastManager;
import com.uc108.mobile.gamecenter.download.DownloadManager;
import com.uc108.mobile.gamecenter.download.HallDownloadManager;
import com.uc108.mobile.gamecenter.util.CommonUtil;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.gamecenter.util.PackageUtils;
import com.uc108.mobile.gamecenter.util.Utils;
import com.uc108.mobile.gamecenter.widget.HallAlertDialog;
import com.ct108.download.DownloadTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GameManagementFragment extends AbstractFragment {
    /**
     * Set in initUI; updateItem reads its first and last visible positions to find the child view
     * of a given row.
     */
    ListView mListView;
    GameManagementAdapter mGameManagementAdapter;
    
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_game_management, container, false);
    }
    
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI(view);
    }
    
    public void initUI(View view) {
        // The back button finishes mContext, closing the screen instead of popping the fragment.
        view.findViewById(R.id.ibtn_back).setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                mContext.finish();
            }
        });
        //set game list view
        mListView = (ListView) view.findViewById(R.id.lv_game_management);
        //set empty view
        mListView.setEmptyView(view.findViewById(R.id.tv_no_game));
        
        // One adapter instance serves as data source, click listener and long-click listener, so
        // the positions passed to the listeners index the same list getView draws from.
        mGameManagementAdapter = new GameManagementAdapter();
        mListView.setAdapter(mGameManagementAdapter);
        mListView.setOnItemClickListener(mGameManagementAdapter);
        mListView.setOnItemLongClickListener(mGameManagementAdapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so the adapter already exists; the list is loaded before the
        // receiver starts calling into the adapter.
        initGames();
        registerDownloadListener();
    }

    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerDownloadListener; without it the receiver would keep updating a
        // destroyed list view.
        unregisterDownloadListener();
    }
    
    private void unregisterDownloadListener() {
        HallBroadcastManager.getInstance().unregiterBroadcastReceiver(mDownloadReceiver);
    }

    /**
     * Kept in a field so the same instance can be passed to unregiterBroadcastReceiver.
     */
    HallBroadcastManager.HallDownloadBroadcastReceiver mDownloadReceiver;

     
    private void registerDownloadListener() {
        // Events that only change progress or paused state redraw one row through updateItem.
        // Start, cancel and install/uninstall can change which games qualify for the list, so they
        // rerun initGames. Failure calls notifyDataSetChanged, which rebinds every visible row.
        mDownloadReceiver = new HallBroadcastManager.HallDownloadBroadcastReceiver(new HallBroadcastManager.HallDownloadListener() {

                    @Override
                    public void onDownloadUpdated(DownloadTask task) {
                        // updateItem matches this id against gamePackageName, so a row is redrawn
                        // only when the task id equals the package name.
                        mGameManagementAdapter.updateItem(task.getId());
                    }

                    @Override
                    public void onDownloadSuccessed(DownloadTask task) {
                        mGameManagementAdapter.updateItem(task.getId());
                    }

                    @Override
                    public void onDownloadStart(DownloadTask task) {
                        initGames();
                    }

                    @Override
                    public void onDownloadRetry(DownloadTask task) {
                        mGameManagementAdapter.updateItem(task.getId());
                    }

                    @Override
                    public void onDownloadResumed(DownloadTask task) {
                        mGameManagementAdapter.updateItem(task.getId());
                    }

                    @Override
                    public void onDownloadPaused(DownloadTask task) {
                        mGameManagementAdapter.updateItem(task.getId());
                        
                    }

                    @Override
                    public void onDownloadFailed(DownloadTask task) {
                        mGameManagementAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onDownloadCanceled(DownloadTask task) {
                        initGames();
                        
                    }

                    @Override
                    public void onApkInstallOrUninstall(String packagename) {
                        //apk may have been installed or uninstalled, update the ListView
                        initGames();
                        
                    }
                });
        HallBroadcastManager.getInstance().registerDownloadBroadcastReceiver(mDownloadReceiver);
    }

    /**
     * Filters in place: the iterator removes each bean that is neither installed nor has a
     * download task. Example: cached beans A (installed), B (has a task) and C (neither) leave [A,
     * B]. Any exception is logged and the adapter keeps its previous list.
     */
    private void initGames() {
        try {
            List<AppBean> appBeans = HallCacheManager.getInstance().getAppBeans();
            Iterator<AppBean> iterator = appBeans.iterator();
            AppBean appBean;
            while(iterator.hasNext()){
                appBean = iterator.next();
                if(PackageUtils.isApkInstalled(mContext, appBean.gamePackageName) || HallDownloadManager.getInstance().getDownloadTask(appBean.gamePackageName) != null){
                    continue;
                }
                iterator.remove();
            }
            // The adapter keeps a reference to this list rather than a copy, and setAppBeans
            // triggers a full redraw.
            mGameManagementAdapter.setAppBeans(appBeans);
        } catch (Exception e) {
            LogUtil.e(e);
        }

    }
    
    class GameManagementAdapter extends BaseAdapter implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener{
        /**
         * Starts empty so getCount returns 0 before initGames has run; setAppBeans replaces it
         * wholesale.
         */
        List<AppBean> mAppBeans = new ArrayList<AppBean>();
        /**
         * Keyed by package name and filled in getView; a recycled holder may be stored under
         * several packages over time.
         */
        Map<String, ViewHolder> mViewHolderMap = new HashMap<String, ViewHolder>();
        public void setAppBeans(List<AppBean> appBeans) {
            mAppBeans = appBeans;
            this.notifyDataSetChanged();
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
            // Every row reports id 0, so the click listeners work from position, not id.
            return 0;
        }
        
        /**
         * Linear search by package name for the row to redraw. Rows outside the visible range are
         * skipped, since getView binds them fresh when they scroll in. Example: first visible 3,
         * last visible 7, match at index 5 gives child 2.
         */
        public void updateItem(String packagename) {
            int index = 0;
            for(; index < mAppBeans.size(); index++) {
                if(mAppBeans.get(index).gamePackageName.equals(packagename))
                    break;
            }
            if(index < mListView.getFirstVisiblePosition() || index > mListView.getLastVisiblePosition())
                return;
            // Builds a new holder by looking the views up again in the visible child instead of
            // reading the holder stored in its tag.
            ViewHolder viewHolder = new ViewHolder();
            View view = mListView.getChildAt(index - mListView.getFirstVisiblePosition());
            viewHolder.ivIcon = (ImageView) view.findViewById(R.id.iv_icon);
            viewHolder.tvName = (TextView) view.findViewById(R.id.tv_name);
            viewHolder.tvVersion = (TextView) view.findViewById(R.id.tv_version);
            viewHolder.btnCancel = (Button) view.findViewById(R.id.btn_cancel);
            viewHolder.btnUninstall = (Button) view.findViewById(R.id.btn_uninstall);
            viewHolder.btnPause = (Button) view.findViewById(R.id.btn_pause);
            viewHolder.btnResume = (Button) view.findViewById(R.id.btn_resume);
            viewHolder.btnUpdate = (Button) view.findViewById(R.id.btn_update);
            viewHolder.btnInstall = (Button) view.findViewById(R.id.btn_install);
            viewHolder.pbDownload = (ProgressBar) view.findViewById(R.id.pb_download);
            viewHolder.tvSpeed = (TextView) view.findViewById(R.id.tv_speed);

            // The task is fetched again by package name so the row reflects the manager's current
            // state.
            setViewHolder(viewHolder, mAppBeans.get(index), HallDownloadManager.getInstance().getDownloadTask(packagename));
        }

        /**
         * Recycles convertView: views are looked up only when a row is inflated, and the holder
         * rides along in the view's tag for later reuse.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if(convertView == null){
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.listitem_game_management, parent, false);
                viewHolder.ivIcon = (ImageView) convertView.findViewById(R.id.iv_icon);
                viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
                viewHolder.tvVersion = (TextView) convertView.findViewById(R.id.tv_version);
                viewHolder.btnCancel = (Button) convertView.findViewById(R.id.btn_cancel);
                viewHolder.btnUninstall = (Button) convertView.findViewById(R.id.btn_uninstall);
                viewHolder.btnPause = (Button) convertView.findViewById(R.id.btn_pause);
                viewHolder.btnResume = (Button) convertView.findViewById(R.id.btn_resume);
                viewHolder.btnUpdate = (Button) convertView.findViewById(R.id.btn_update);
                viewHolder.btnInstall = (Button) convertView.findViewById(R.id.btn_install);
                viewHolder.pbDownload = (ProgressBar) convertView.findViewById(R.id.pb_download);
                viewHolder.tvSpeed = (TextView) convertView.findViewById(R.id.tv_speed);
                convertView.setTag(viewHolder);
            }
            else
                viewHolder = (ViewHolder) convertView.getTag();
            
            final AppBean bean = getItem(position);
            mViewHolderMap.put(bean.gamePackageName, viewHolder);
            setViewHolder(viewHolder, bean, HallDownloadManager.getInstance().getDownloadTask(bean.gamePackageName));
            return convertView;
        }

        /**
         * Does nothing if the holder or bean is null. Listeners are set again on every bind
         * because a recycled row may now show a different game. Each closure captures the bean and
         * task from this bind.
         */
        public void setViewHolder(ViewHolder viewHolder, final AppBean bean, final DownloadTask task) {
            if(viewHolder == null || bean == null)
                return;
            viewHolder.btnCancel.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    // Asks for confirmation before cancelling the download; the null negative
                    // listener just dismisses the dialog.
                    new HallAlertDialog.Builder(mContext).setTitle(R.string.delete_task_warning)
                            .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    HallDownloadManager.getInstance().cancelDownload(bean.gamePackageName);

                                }
                            }).setNegativeButton(R.string.cancel, null).show();
                }
            });
            
            viewHolder.btnUninstall.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    PackageUtils.uninstallApk(mContext, bean.gamePackageName);
                }
            });
            
            viewHolder.btnPause.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    HallDownloadManager.getInstance().pauseDownload(bean.gamePackageName);
                    
                }
            });
            
            viewHolder.btnResume.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    HallDownloadManager.getInstance().resumeDownload(bean.gamePackageName);
                    
                }
            });
            
            viewHolder.btnUpdate.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    // Starts a new download from tcyAppDownloadLink; setProgressAndButton shows
                    // this button only in the failed state (8).
                    HallDownloadManager.getInstance().startDownload(bean.gamePackageName, bean.tcyAppDownloadLink);
                }
            });
            
            viewHolder.btnInstall.setOnClickListener(new View.OnClickListener() {
               
                @Override
                public void onClick(View v) {
                    // Installs from the save path of the task captured at bind time; the button is
                    // visible only in state 64.
                    PackageUtils.installApk(mContext, task.getDownloadSavePath(), bean.gamePackageName);
                }
            });
            viewHolder.tvName.setText(bean.gameName);
            viewHolder.tvVersion.setText(bean.gameVersion);
            HallImageLoader.displayImage(Utils.getIconUrl(bean.gameAbbreviation), viewHolder.ivIcon);
            // Receives a task looked up again here rather than the task parameter; it decides
            // which of the buttons wired above are visible.
            setProgressAndButton(HallDownloadManager.getInstance().getDownloadTask(bean.gamePackageName), bean, viewHolder.pbDownload, viewHolder.btnPause, viewHolder.btnCancel, 
                    viewHolder.btnResume, viewHolder.btnUpdate, viewHolder.btnUninstall, viewHolder.btnInstall, viewHolder.tvSpeed);
            
            
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            AppBean appBean = getItem(position);
            // Opens the detail screen for the tapped game by position.
            GameDetailLauncher.openGameDetail(mContext, appBean);
        }
        
        class ViewHolder {
            ImageView ivIcon;
            TextView tvName;
            TextView tvVersion;
            Button btnCancel;
            Button btnUninstall;
            Button btnPause;
            Button btnResume;
            Button btnUpdate;
            Button btnInstall;
            ProgressBar pbDownload;
            TextView tvSpeed;
        }

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            showLongClickOptions(getItem(position).gamePackageName);
            // Returning true consumes the long press, so no item click follows it.
            return true;
        }
    }
    
    /**
     * Builds the option list for a long-pressed game. The only entry added is delete_apk, when a
     * download task exists. A choice whose label equals the uninstall string uninstalls; any other
     * choice, including delete_apk, cancels the download.
     */
    private void showLongClickOptions(final String packagename){
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        final List<String> items = new ArrayList<String>();
        if(HallDownloadManager.getInstance().getDownloadTask(packagename) != null)
            items.add(getString(R.string.delete_apk));
        if(items.size() != 0){
            builder.setItems(items.toArray(new String[0]), new DialogInterface.OnClickListener() {
                
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if(items.get(which).equals(getString(R.string.uninstall)))
                        PackageUtils.uninstallApk(mContext, packagename);
                    else
                        HallDownloadManager.getInstance().cancelDownload(packagename);
                }
            });
        // show is inside the size check, so no dialog appears when the game has no download task.
        builder.show();
        }
    }
    
    /**
     * Sets the row's controls from install state and operate state. Every control is first hidden
     * so a recycled row keeps nothing from its last game. Then cancel is shown by default and
     * uninstall is shown if the package is installed, before the state checks adjust them.
     */
    public void setProgressAndButton(DownloadTask task, AppBean bean, ProgressBar progressBar, Button btnPause, Button btnCancel, 
            Button btnResume, Button btnUpdate, Button btnUninstall, Button btnInstall, TextView tvSpeed){
        boolean isInstalled = PackageUtils.isApkInstalled(mContext, bean.gamePackageName);
        // Checked only when installed: the cached gameVersionCode must parse as an int. Example:
        // cached "12" and installed version code 10 give needUpdate true; equal codes give false.
        boolean needUpdate = isInstalled ? (Integer.parseInt(bean.gameVersionCode) > PackageUtils.getApkVersionCode(HallApplication.getGlobalContext(), bean.gamePackageName)) : false;  
        
        // Each state is tested with its own if, so only one branch applies; any other value leaves
        // just cancel and, if installed, uninstall.
        int state = DownloadManager.getOperateState(task);
        progressBar.setVisibility(View.GONE);
        btnCancel.setVisibility(View.GONE);
        btnPause.setVisibility(View.GONE);
        btnResume.setVisibility(View.GONE);
        btnUpdate.setVisibility(View.GONE);
        btnInstall.setVisibility(View.GONE);
        tvSpeed.setVisibility(View.GONE);
        btnUninstall.setVisibility(View.GONE);
        // Cancel is visible by default; the downloaded and failed branches hide it again.
        btnCancel.setVisibility(View.VISIBLE);
        if(isInstalled)
            btnUninstall.setVisibility(View.VISIBLE);
        if (state == 4) {
            // downloaded
            btnCancel.setVisibility(View.GONE);
        }
        if (state == 8) {
            // download failed
            btnUpdate.setVisibility(View.VISIBLE);
            btnCancel.setVisibility(View.GONE);
        }
        if (state == 16) {
            // downloading
            btnPause.setVisibility(View.VISIBLE);
            // Multiplying by 100L before dividing keeps the math in long and gives a whole
            // percent. Example: 30 MB done of 120 MB gives 25.
            int progress = (int) (task.getDownloadFinishedSize()*100L / task.getDownloadTotalSize());
            progressBar.setProgress(progress);
            progressBar.setVisibility(View.VISIBLE);
            tvSpeed.setVisibility(View.VISIBLE);
            tvSpeed.setText(CommonUtil.generateSpeed(task.getDownloadFinishedSize(),task.getDownloadTotalSize(), task.getDownloadSpeed()));
        }
        if (state == 32) {
            // paused
            btnResume.setVisibility(View.VISIBLE);
            int progress = (int) (task.getDownloadFinishedSize()*100L / task.getDownloadTotalSize());
            progressBar.setProgress(progress);
            progressBar.setVisibility(View.VISIBLE);
            tvSpeed.setVisibility(View.VISIBLE);
            // Passes -1L to generateSpeed in place of the task's current speed while paused.
            tvSpeed.setText(CommonUtil.generateSpeed(task.getDownloadFinishedSize(),task.getDownloadTotalSize(), -1L));
            
        }
        // Install appears only when the game is absent or the cached version code is newer.
        // Example: installed 10, cached 12 shows it; installed 12, cached 12 hides it.
        if (state == 64) {
            // apk downloaded
            if(!isInstalled || needUpdate)
                btnInstall.setVisibility(View.VISIBLE);
        }
        
    }
   
}
