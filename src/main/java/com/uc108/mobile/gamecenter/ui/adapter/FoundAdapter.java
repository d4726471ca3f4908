/*
 * Lists the entries of a discovery menu from FoundModule beans and handles taps on them as the
 * ListView's item click listener. Each row shows a name and icon, a player count when businessType
 * is 1, and a red dot while the module's dot stamp is newer than its last-click stamp. A tap
 * dispatches on businessType to a social game, a profile-API screen or a web page. It then copies
 * the dot stamp into the last-click stamp, passes the module to the profile API and redraws, which
 * hides the dot. Social game taps go through handleAppClick, which opens, downloads, updates or
 * resumes the game depending on install and download state.
 */
package com.uc108.mobile.gamecenter.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.uc108.ctimageloader.HallFrescoImageLoader;
import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.api.profile.bean.FoundModule;
import com.uc108.mobile.basecontent.utils.EventUtil;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.ui.EventWebActivity;
import com.uc108.mobile.gamecenter.ui.GameDetailLauncher;
import com.uc108.mobile.gamecenter.util.GameCenterUtils;
import com.uc108.mobile.gamelibrary.cache.GameCacheManager;
import com.uc108.mobile.gamelibrary.download.GameDownloadManager;
import com.uc108.mobile.gamelibrary.util.GameUtils;

import java.util.ArrayList;
import java.util.List;

public class FoundAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    private Activity activity;
    private ListView listView;
    /**
     * Replaced wholesale by setModules and may be null, which getCount treats as zero rows.
     */
    private List<FoundModule> modules = new ArrayList<>();

    public FoundAdapter(Activity activity, ListView listView) {
        this.activity = activity;
        this.listView = listView;
    }

    public void setModules(List<FoundModule> modules) {
        this.modules = modules;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return modules == null ? 0 : modules.size();
    }

    public FoundModule getModule(int position) {
        return modules.get(position);
    }

    @Override
    public Object getItem(int i) {
        return getModule(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        FoundViewHolder holder;
        if (view == null) {
            holder = new FoundViewHolder();
            view = LayoutInflater.from(activity).inflate(R.layout.item_found_list, parent, false);
            holder.iconView = (CtSimpleDraweView) view.findViewById(R.id.iconIv);
            holder.nameView = (TextView) view.findViewById(R.id.nameTv);

            holder.startNumView = (TextView) view.findViewById(R.id.startNumTv);

            holder.redDotView = (ImageView) view.findViewById(R.id.redDotIv);
            view.setTag(holder);
        } else {
            holder = (FoundViewHolder) view.getTag();
        }

        // bindItem runs for every row, fresh or recycled, so each visible field is set on both
        // paths.
        bindItem(holder, getModule(position));

        return view;
    }

    private void bindItem(FoundViewHolder holder, FoundModule module) {
        holder.nameView.setText(module.menuName);
        HallFrescoImageLoader.loadImage(holder.iconView, module.iconUrl);

        if (module.businessType == 1) {
            // startNum is narrowed to int before formatUserCountCn formats it for display.
            holder.startNumView.setText(GameCenterUtils.formatUserCountCn((int) module.startNum) +"");
            holder.startNumView.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so rows that are not social games reserve no space for
            // the count.
            holder.startNumView.setVisibility(View.GONE);
        }

        // For example, a dot stamp of 200 with a last click of 150 shows the dot; after a tap both
        // are 200, and the dot stays hidden until the stamp grows again.
        if (module.redDotStamp > module.redDotLastClickStamp) {
            holder.redDotView.setVisibility(View.VISIBLE);
        } else {
            holder.redDotView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Positions at or beyond the data size are ignored, so such a tap never reaches getModule.
        if (position >= getCount()) {
            return;
        }
        FoundModule item = getModule(position);

        // The dot is cleared for every tap that passes the guard, whichever branch runs and even
        // when that branch does nothing.
        if (item.businessType == 1) {
            //社交游戏
            handleAppClick(GameCacheManager.getInstance().getAppCache(item.gamePackageName));
            EventUtil.onEvent("soicalgame_click");
        } else if (item.businessType == 2) {
            //F系统
            if (item.menuCode.equals("Fsys")) {
                ApiManager.getProfileApi().showQRCodeScanActivity(activity);
                EventUtil.onEvent("qrscan_click");
            } else if (item.menuCode.equals("")) {
                ApiManager.getProfileApi().showNearbyActivity(activity);
                EventUtil.onEvent("nearby_click");
            }

        } else if (item.businessType == 3) {
            //H5页面
            Intent intent = new Intent(activity, EventWebActivity.class);
            // The page URL and the menu name are passed to the web activity as intent extras.
            intent.putExtra("3", item.h5Url);
            intent.putExtra("foundname", item.menuName);
            activity.startActivity(intent);
        }
        // Marks the module as seen and hands the updated bean to the profile API;
        // notifyDataSetChanged then runs bindItem again so the dot disappears at once.
        item.redDotLastClickStamp = item.redDotStamp;
        ApiManager.getProfileApi().replaceFoundModule(item);
        notifyDataSetChanged();
    }

    private void handleAppClick(AppBean appBean) {
        if (appBean == null) {
            return;
        }

        // An installed game that needs no update opens directly; in every other case the download
        // state decides what happens.
        boolean isInstalled = GameUtils.isGameInstalled(appBean);
        boolean isNeedUpdate = GameUtils.isGameNeedUpdate(appBean);
        // The state is derived from the package's current download task together with the app
        // bean; only 4, 8, 16 and 32 lead to an action, and any other value does nothing.
        int operateState = GameUtils.getOperateState(GameDownloadManager.getInstance().getDownloadTask(appBean.gamePackageName), appBean, true);
        if (isInstalled && !isNeedUpdate) {
            GameUtils.openGame(activity, appBean);
        } else {
            if (operateState == 4) { //下载
                GameUtils.downloadGame(activity, appBean, new DownloadClickListener(appBean));
            } else if (operateState == 8) { //更新
                GameUtils.updateGame(activity, appBean, new DownloadClickListener(appBean));
            } else if (operateState == 16) {
                // State 16 goes straight to the download screen, with no listener attached.
                GameDetailLauncher.openSocialGameDownload(activity, appBean, null, null, null);
            } else if (operateState == 32) { //继续
                GameUtils.resumeGame(activity, appBean, new DownloadClickListener(appBean));
            }
        }
    }

    /**
     * Callback passed to the download, update and resume calls: confirming a download opens the
     * download screen for the same app, and cancelling does nothing.
     */
    class DownloadClickListener implements GameUtils.DownloadBtnListenr {

        private AppBean bean;

        public DownloadClickListener(AppBean bean) {
            this.bean = bean;
        }

        @Override
        public void onDownloadClick() {
            GameDetailLauncher.openSocialGameDownload(activity, bean, null, null, null);
        }

        @Override
        public void onDownloadCancel() {

        }
    }

    class FoundViewHolder {
        CtSimpleDraweView iconView;
        TextView nameView;

        TextView startNumView;

        ImageView redDotView;

    }
}
