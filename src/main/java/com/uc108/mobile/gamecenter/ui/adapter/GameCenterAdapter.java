/*
 * Fills a game list with rows that show each game's name, description, size, play count and icon,
 * plus one action button whose label and click action depend on install and download state.
 * getView and bindVisibleItem both lead into bindView. bindView picks a button status through
 * getDownloadStatus, attaches the click action for that status, and lets updateButtonState style
 * the button and show or hide the progress, speed, size and play-count views. The list has one
 * header row, so list positions are one higher than appList indexes, both in onItemClick and when
 * finding a visible child. categoryKey starts every analytics key built here, so setCategory
 * should run before rows are clicked.
 */
package com.uc108.mobile.gamecenter.ui.adapter;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.cache.ImageLoader;
import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.api.gamelibrary.bean.GameMode;
import com.uc108.mobile.gamecenter.download.DownloadManager;
import com.uc108.mobile.gamecenter.ui.GameLauncher;
import com.uc108.mobile.gamecenter.ui.fragment.GameCenterFragment;
import com.uc108.mobile.gamecenter.util.AnalyticsUtil;
import com.uc108.mobile.gamecenter.util.AppLauncher;
import com.uc108.mobile.gamecenter.util.AppUtil;
import com.uc108.mobile.gamecenter.util.DialogUtil2;
import com.uc108.mobile.gamecenter.util.InstallUtil;
import com.uc108.mobile.gamecenter.util.ListUtil;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.gamecenter.widget.SafeClickListener;
import com.downloader.task.DownloadInfo;

import java.util.ArrayList;
import java.util.List;

public class GameCenterAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    private Activity activity;
    /**
     * Starts as an empty list so getCount returns zero before setAppList is called.
     */
    private List<AppBean> appList = new ArrayList<>();
    /**
     * Stays null until setCategory assigns it, and is then joined into every download and click
     * analytics key.
     */
    private String categoryKey;
    private GameCenterFragment.ItemViewCallback listener;
    /**
     * Used to turn appList indexes into currently visible child views for in-place row refreshes.
     */
    private ListView listView;


    public GameCenterAdapter(Activity activity, ListView listView) {
        this.activity = activity;
        this.listView = listView;
    }

    /**
     * Passes an empty key, which only affects position 5, where the result becomes
     * "&game_special".
     */
    public void setCategory(int position) {
        setCategory(position, "");
    }

    /**
     * Only positions 0 to 3 and 5 assign a key; any other position keeps the previous value. For
     * example, position 5 with key "abc" yields "abc&game_special".
     */
    public void setCategory(int position, String key) {
        switch (position) {
            case 0:
                categoryKey = "game_category_0_parent";
                break;
            case 1:
                categoryKey = "game_category_1_parent";
                break;
            case 2:
                categoryKey = "game_category_2_parent";
                break;
            case 3:
                categoryKey = "game_category_3_parent";
                break;
            case 5:
                categoryKey = key + "&game_special";
                break;
        }

    }

    public void setListener(GameCenterFragment.ItemViewCallback listener) {
        this.listener = listener;
    }

    /**
     * Stores the given list reference as is and asks the attached list to redraw.
     */
    public void setAppList(List<AppBean> appList) {
        this.appList = appList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return appList.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemBean(position);
    }

    /**
     * Returns null when the list is empty or the position is at or past its end.
     */
    public AppBean getItemBean(int position) {
        return ListUtil.isNotEmpty(appList) && position < appList.size() ? appList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Replaces the bean whose package name matches and redraws only that row. If no name matches,
     * the loop leaves i equal to the list size, and the i < size test blocks the write.
     */
    public void updateItem(AppBean bean) {
        int i = 0;
        if (ListUtil.isNotEmpty(appList)) {
            for (; i < appList.size(); i++) {
                if (appList.get(i).gamePackageName.equals(bean.gamePackageName)) {
                    break;
                }
            }
            // Compares i + 1 against the visible range because list positions include the header
            // row; beans for rows outside that range are not stored.
            if (i + 1 >= listView.getFirstVisiblePosition() && i + 1 <= listView.getLastVisiblePosition()
                    && i < appList.size()) {
                appList.set(i, bean);
                bindVisibleItem(bean.gamePackageName);
            }
        }
    }

    /**
     * Redraws one row in place without notifyDataSetChanged, so the rest of the list is not
     * rebuilt. Any exception is logged and the row is left unchanged.
     */
    public void bindVisibleItem(String packageName) {
        try {
            int i = 0;
            for (i = 0; i < appList.size(); i++) {
                if (appList.get(i).gamePackageName.equals(packageName)) {
                    break;
                }
            }
            // Returns when the row is off screen or no bean matched (i equals the list size).
            if (i < listView.getFirstVisiblePosition() - 1 || i > listView.getLastVisiblePosition() || i >= appList.size()) {
                return;
            }
            // Builds a fresh holder from the child's views instead of reading the view tag, then
            // binds it with the same bindView used by getView.
            ViewHolder holder = new ViewHolder();

            // the list has a header row, so item i sits at child i + 1
            View listItem = listView.getChildAt(i + 1 - listView.getFirstVisiblePosition());
            if (listItem == null) {
                return;
            }
            holder.icon = (SimpleDraweeView) listItem.findViewById(R.id.iv_icon);
            holder.nameView = (TextView) listItem.findViewById(R.id.tv_name);
            holder.descView = (TextView) listItem.findViewById(R.id.game_desc_tv);
            holder.sizeView = (TextView) listItem.findViewById(R.id.game_size_tv);
            holder.progressBar = (ProgressBar) listItem.findViewById(R.id.pb_download);
            holder.downloadButton = (Button) listItem.findViewById(R.id.btn_download);
            holder.speedView = (TextView) listItem.findViewById(R.id.tv_speed);
            holder.playNumView = (TextView) listItem.findViewById(R.id.play_num_tv);
            // Reads the current download info so progress, speed and button state reflect the
            // latest download state.
            bindView(i, holder, appList.get(i), DownloadManager.getInstance().getDownloadInfo(packageName));
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d(e);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Timing values go to the "devtrace" log to measure how long binding takes.
        long start = System.currentTimeMillis();
        ViewHolder holder;
        try {
            // The layout is inflated and its views looked up once per new row; the holder is kept
            // in the tag so recycled rows skip findViewById.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(activity).inflate(R.layout.listitem_game_center, parent, false);
                holder.icon = (SimpleDraweeView) convertView.findViewById(R.id.iv_icon);
                holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
                holder.descView = (TextView) convertView.findViewById(R.id.game_desc_tv);
                holder.playNumView = (TextView) convertView.findViewById(R.id.play_num_tv);
                holder.sizeView = (TextView) convertView.findViewById(R.id.game_size_tv);
                holder.downloadButton = (Button) convertView.findViewById(R.id.btn_download);
                holder.progressBar = (ProgressBar) convertView.findViewById(R.id.pb_download);
                holder.speedView = (TextView) convertView.findViewById(R.id.tv_speed);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            LogUtil.log("devtrace", "adapter time1:" + (System.currentTimeMillis() - start));
            AppBean bean = getItemBean(position);
            bindView(position, holder, bean, DownloadManager.getInstance().getDownloadInfo(bean.gamePackageName));
            LogUtil.log("devtrace", "adapter time2:" + (System.currentTimeMillis() - start));
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d(e);
        }
        return convertView;
    }

    /**
     * Does nothing when the holder or bean is null. Otherwise the text, play count and icon are
     * set before updateButtonState, so its hiding of the play count in pause and resume wins.
     */
    public void bindView(int position, final ViewHolder holder, final AppBean bean, DownloadInfo downloadInfo) {
        if (holder == null || bean == null) {
            return;
        }
        // The status is computed once here and captured by the click handler, so a click acts on
        // the state at bind time until the row is bound again.
        final DownloadBtnStatus status = getDownloadStatus(bean, downloadInfo);
        holder.downloadButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onClick(final View v) {
                switch (status) {
                    case pause:
                        DownloadManager.getInstance().pause(bean.gamePackageName);
                        break;
                    case download:
                        // For example, categoryKey "game_category_1_parent", position 3 and
                        // abbreviation "xy" give "game_category_1_parent.3.xy&download".
                        String key = categoryKey + "." + position +
                                "." + bean.gameAbbreviation;
                        final String tempKey = key + "&download";
                        AppUtil.startDownload(activity, bean, new AppUtil.OnDownloadListener() {
                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onStart() {
                                // The analytics report and the icon callback fire only once the
                                // download actually starts; cancelling does nothing.
                                AnalyticsUtil.report(tempKey);
                                if (listener != null) {
                                    // Passes the row's icon view, cast to CtSimpleDraweView, to
                                    // the callback.
                                    listener.onImageReady((CtSimpleDraweView) holder.icon);
                                }
                            }
                        }, tempKey);
                        break;
                    case open:
                        // When AppUtil.needsIntercept is true, AppLauncher.launch runs instead of
                        // opening the game itself.
                        if (AppUtil.needsIntercept(activity, bean)) {
                            AppLauncher.launch(activity);
                        } else {
                            AppUtil.launchApp(activity, bean);
                        }
                        break;
                    case update:
                        AppUtil.startUpdate(activity, bean);
                        break;
                    case resume:
                        AppUtil.resume(activity, bean);
                        break;
                    case complete:
                        // Installs from the APK path held in the download info captured at bind
                        // time.
                        InstallUtil.install(activity, downloadInfo.getApkPath(), bean.gamePackageName);
                        break;
                }
            }
        });
        holder.nameView.setText(bean.getGameAreaName(GameMode.MODE_CLASSIC));
        holder.descView.setText(bean.getClassicInfo().title);
        holder.sizeView.setText(bean.getGameSize());
        // A play count of zero hides the count view.
        if (bean.startNum != 0) {
            holder.playNumView.setVisibility(View.VISIBLE);
            String playNum = DialogUtil2.formatCount(bean.startNum);
            // Only the formatted count is colored orange, not the fixed suffix. For example, a
            // count formatted as "12" gets the span over characters 0 to 2.
            SpannableString spannableString = new SpannableString(playNum + " 在玩");
            spannableString.setSpan(
                    new ForegroundColorSpan(activity.getResources().getColor(R.color.text_orange)),
                    0, playNum.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.playNumView.setText(spannableString);
        } else {
            holder.playNumView.setVisibility(View.GONE);
        }
        ImageLoader.displayImage(holder.icon, bean.getClassicInfo().appIcon);
        // A failure while styling the button is printed but does not undo the text already set.
        try {
            updateButtonState(downloadInfo, bean, status, holder.progressBar, holder.downloadButton,
                    holder.speedView, holder.sizeView, holder.playNumView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class ViewHolder {
        SimpleDraweeView icon;
        TextView nameView;
        TextView descView;
        TextView playNumView;
        TextView sizeView;
        ProgressBar progressBar;
        Button downloadButton;
        TextView speedView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the header row and has no bean, so it is ignored along with taps that
        // DialogUtil2.isFastClick flags.
        if (DialogUtil2.isFastClick() || position == 0) {
            return;
        }
        // Subtracts one for the header, so list position 4 maps to appList index 3, which also
        // appears in the key.
        AppBean bean = getItemBean(position - 1);
        if (bean != null) {
            String key = categoryKey + "." + (position - 1) +
                    "." + bean.gameAbbreviation;
            String tempKey = key + "&click";
            GameLauncher.launch(activity, bean, false, tempKey);
            // The game is launched before the click is reported.
            AnalyticsUtil.report(tempKey);
        }
    }


    /**
     * Sets the button background and label for the status, and shows progress and speed only while
     * a download is paused or resumable.
     */
    public void updateButtonState(DownloadInfo downloadInfo, AppBean bean,
                                  DownloadBtnStatus status, ProgressBar progressBar,
                                  Button downloadButton, TextView tv_speed,
                                  TextView tv_size, TextView tv_playNum) {
        // Resets to the default layout first (progress and speed hidden, size shown), because
        // recycled rows may still carry another status's visibility.
        progressBar.setVisibility(View.GONE);
        tv_speed.setVisibility(View.GONE);
        tv_size.setVisibility(View.VISIBLE);
        switch (status) {
            case pause:
                downloadButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.select_btn_all_green));
                downloadButton.setText(R.string.pause_btn);
                progressBar.setProgress(DialogUtil2.getProgress(bean, downloadInfo));
                progressBar.setVisibility(View.VISIBLE);
                tv_speed.setVisibility(View.VISIBLE);
                tv_speed.setText(DialogUtil2.getSpeed(downloadInfo));
                tv_size.setVisibility(View.GONE);
                // Hides the play count so the progress and speed views take its place.
                tv_playNum.setVisibility(View.GONE);
                break;
            case download:
                downloadButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.select_btn_all_green));
                downloadButton.setText(R.string.download_btn);
                break;
            case open:
                downloadButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.select_btn_all_yellow));
                downloadButton.setText(R.string.open_app_btn);
                break;

            case update:
                downloadButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.select_btn_all_green));
                downloadButton.setText(R.string.update_btn);
                break;
            case resume:
                downloadButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.select_btn_all_green));
                downloadButton.setText(R.string.resume_btn);
                progressBar.setProgress(DialogUtil2.getProgress(bean, downloadInfo));
                progressBar.setVisibility(View.VISIBLE);
                tv_speed.setVisibility(View.VISIBLE);
                tv_size.setVisibility(View.GONE);
                tv_playNum.setVisibility(View.GONE);
                tv_speed.setText(DialogUtil2.getSpeed(downloadInfo));
                break;
            case complete:
                downloadButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.select_btn_all_yellow));
                downloadButton.setText(R.string.install_btn);
                break;
        }
    }

    /**
     * The possible button states, each with its own label, background and click action in this
     * adapter.
     */
    private enum DownloadBtnStatus {
        open, pause, download, update, resume, complete
    }

    /**
     * Installed with no pending update always gives open, whatever the download state. Otherwise
     * the status code from DownloadInfo.getStatusCode is mapped to a button state. The devtrace
     * logs time each of the three lookups.
     */
    private DownloadBtnStatus getDownloadStatus(AppBean bean, DownloadInfo downloadInfo) {
        long start = System.currentTimeMillis();
        boolean isInstalled = AppUtil.isInstalled(activity, bean);
        LogUtil.log("devtrace", "getBtnStatus1:" + (System.currentTimeMillis() - start));
        boolean hasUpdate = AppUtil.hasUpdate(activity, bean);
        LogUtil.log("devtrace", "getBtnStatus2:" + (System.currentTimeMillis() - start));
        int currentStatus = DownloadInfo.getStatusCode(downloadInfo, bean);
        LogUtil.log("devtrace", "getBtnStatus3:" + (System.currentTimeMillis() - start));

        // Codes 4, 8, 16, 32 and 64 map to download, update, pause, resume and complete; any other
        // code falls back to download. For example, an installed game with an update and code 16
        // gives pause.
        return isInstalled && !hasUpdate ? DownloadBtnStatus.open :
                currentStatus == 4 ? DownloadBtnStatus.download :
                        currentStatus == 8 ? DownloadBtnStatus.update :
                                currentStatus == 16 ? DownloadBtnStatus.pause :
                                        currentStatus == 32 ? DownloadBtnStatus.resume :
                                                currentStatus == 64 ? DownloadBtnStatus.complete : DownloadBtnStatus.download;
    }

}
