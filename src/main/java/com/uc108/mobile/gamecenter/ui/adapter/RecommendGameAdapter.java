/*
 * Grid adapter for recommended games. setApps replaces each given app with its GameCacheManager
 * entry, and getView inflates or reuses a cell, then bindView fills in the name, player count,
 * icon and download or update state, and sets the click handlers. Clicks branch on appType,
 * install and update state, and GameUtils.getOperateState. They open the game or its detail page,
 * start, pause or resume a download, install a saved APK, or prompt a hall update, and some also
 * log analytics events. updateProgress and refreshItemByPackage refresh a single on-screen cell.
 * Animated GIF icons are tracked so startAnimations and stopAnimations can switch them all.
 */
package com.uc108.mobile.gamecenter.ui.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ct108.download.DownloadTask;
import com.ct108.download.util.StringUtil;
import com.uc108.ctimageloader.HallFrescoImageLoader;
import com.uc108.ctimageloader.HallImageLoader;
import com.uc108.ctimageloader.listener.CtControllerListener;
import com.uc108.ctimageloader.model.CtImageSize;
import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.gamecenter.commonutils.utils.NetUtils;
import com.uc108.gamecenter.commonutils.utils.PxUtils;
import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.hallcommonutils.utils.CommonUtilsInHall;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.api.gamelibrary.bean.GameMode;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.basicexperience.BasicEventUtil;
import com.uc108.mobile.basicexperience.CommonData;
import com.uc108.mobile.basicexperience.EventType;
import com.uc108.mobile.basicexperience.UserActionData;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.ui.GameDetailLauncher;
import com.uc108.mobile.gamecenter.ui.fragment.NewHomePageFragment;
import com.uc108.mobile.gamecenter.util.ApkInstaller;
import com.uc108.mobile.gamecenter.util.ChannelUtils2;
import com.uc108.mobile.gamecenter.util.GameCenterUtils;
import com.uc108.mobile.gamecenter.util.TcyAppUpdateUtil;
import com.uc108.mobile.gamecenter.widget.ProgressWheel;
import com.uc108.mobile.gamecenter.widget.RoundProgressBar;
import com.uc108.mobile.gamelibrary.cache.GameCacheManager;
import com.uc108.mobile.gamelibrary.download.GameDownloadManager;
import com.uc108.mobile.gamelibrary.util.GameUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendGameAdapter extends BaseAdapter {

    /**
     * Used to inflate cells, read resources and strings, and as the context for every open,
     * download, install and update call.
     */
    private Activity activity;
    /**
     * When non-empty, download clicks also send a HOME_PAGE_TAB_TAG_DOWNLOAD event carrying this
     * name, with tabIndex fixed at "0".
     */
    private String tabName;

    /**
     * This list object is never replaced, only cleared and refilled in setApps, so getApp in click
     * handlers always reads the current contents.
     */
    private List<AppBean> apps;
    private NewHomePageFragment.RecomItemListener itemClickListener;
    /**
     * Keyed by icon view, so a reused cell overwrites its earlier entry instead of adding a second
     * one; filled only when a GIF icon finishes loading.
     */
    private HashMap<CtSimpleDraweView, Animatable> animatables =
            new HashMap<CtSimpleDraweView, Animatable>();
    /**
     * Decides for the whole adapter whether each cell shows the player count or hides it and moves
     * the name up.
     */
    private boolean showPlayCount = true;

    public RecommendGameAdapter(Activity activity) {
        apps = new ArrayList<AppBean>(0);
        this.activity = activity;
        notifyDataSetChanged();
    }

    public RecommendGameAdapter(Activity activity, boolean playCount) {
        apps = new ArrayList<AppBean>(0);
        this.activity = activity;
        // Same as the other constructor except that the player count can be turned off.
        this.showPlayCount = playCount;
        notifyDataSetChanged();
    }

    /**
     * Builds a new list from the cache. Null entries and apps with no cache entry are dropped, and
     * the cached bean is shown instead of the given one. For example, [A, null, B] with only A
     * cached shows one cell built from A's cached bean, and null or empty input empties the grid.
     */
    public void setApps(List<AppBean> apps) {
        List<AppBean> tempApps = new ArrayList<AppBean>();
        if (apps != null && apps.size() > 0) {
            for (int i = 0; i < apps.size(); i++) {
                AppBean app = apps.get(i);
                if (app != null) {
                    AppBean appCache =
                            GameCacheManager.getInstance().getAppCache(app.gamePackageName, false,
                                    false, false);
                    if (appCache != null) {
                        tempApps.add(appCache);
                    }
                }
            }
        }
        // The existing list is cleared and refilled rather than reassigned, so the same object
        // keeps backing getCount and getApp.
        this.apps.clear();
        this.apps.addAll(tempApps);
        notifyDataSetChanged();
    }

    public void setItemClickListener(NewHomePageFragment.RecomItemListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public Object getItem(int position) {
        return getApp(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so ids cannot tell items apart.
        return 0;
    }

    /**
     * No bounds check: a position outside 0 to getCount()-1 throws IndexOutOfBoundsException,
     * which bindView's catch absorbs during binding.
     */
    public AppBean getApp(int position) {
        return apps.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecommendViewHolder holder;
        // A new cell is inflated only when there is no view to reuse; its looked-up children are
        // stored in a holder set as the view's tag, and later calls read them back from that tag.
        if (convertView == null) {
            holder = new RecommendViewHolder();
            convertView =
                    LayoutInflater.from(activity).inflate(R.layout.recom_griditem_game, null);

            holder.icon = (CtSimpleDraweView) convertView.findViewById(R.id.iv_icon);

            holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
            holder.progressBar = (RoundProgressBar) convertView.findViewById(R.id.round_progress_bar);
            holder.progressWheel = (ProgressWheel) convertView.findViewById(R.id.progresswheel);
            holder.updateTip = convertView.findViewById(R.id.game_update_tip_iv);
            holder.parent = (RelativeLayout) convertView.findViewById(R.id.rl_parent);
            holder.playNumText = (TextView) convertView.findViewById(R.id.play_num_tv);
            convertView.setTag(holder);
        } else {
            holder = (RecommendViewHolder) convertView.getTag();
        }
        // Visibility is set in both branches because reused cells keep the previous state; the
        // name's layout params are replaced only when the count is hidden, which holds for every
        // cell since showPlayCount is fixed per adapter.
        if (showPlayCount) {
            holder.playNumText.setVisibility(View.VISIBLE);
        } else {
            holder.playNumText.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The new params replace whatever the layout file set for the name: 8dp of top margin,
            // placed below the hidden count view and centred horizontally.
            params.topMargin = PxUtils.dip2px(8.0F);
            params.addRule(RelativeLayout.BELOW, R.id.play_num_tv);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            holder.nameText.setLayoutParams(params);
        }
        bindView(position, holder);
        return convertView;
    }

    /**
     * Finds the view tagged with the task id. It only matches when that id equals the package name
     * that bindView stores as a progress bar's tag, and the cast assumes the match is that
     * RoundProgressBar.
     */
    public void updateProgress(DownloadTask task, AdapterView adapterView) {

        View item = adapterView.findViewWithTag(task.getId());
        if (item == null) {
            // item not in visible area
            return;
        }
        // A bar that bindView has hidden may still carry its tag; this check skips it so only a
        // shown bar gets the new progress.
        if (item.getVisibility() == View.VISIBLE) {
            RoundProgressBar view = (RoundProgressBar) item;
            // The app is looked up in the cache by the task id so getDownloadProgress can compute
            // the percentage from both the app and the task.
            AppBean app = GameCacheManager.getInstance().getAppCache(task.getId());
            int progress = GameCenterUtils.getDownloadProgress(app, task);
            view.setProgress(progress);
        }

    }

    /**
     * Linear search for the first app with the given package. Its cell is rebound only when that
     * position is currently on screen; an unknown package, or one scrolled off screen, does
     * nothing.
     */
    public void refreshItemByPackage(String packageName, AdapterView adapterView) {

        // Set when a matching app is found; whether its row is on screen is checked separately
        // below.
        boolean isVisiblePosition = false;
        int index = 0;

        // 找到对应的item
        for (index = 0; index < apps.size(); index++) {
            AppBean appTemp = apps.get(index);
            if (appTemp != null && appTemp.gamePackageName.equals(packageName)) {
                isVisiblePosition = true;
                break;
            }
        }

        if (!isVisiblePosition) {
            return;
        }
        // 判断item是否可见
        if (!(index >= adapterView.getFirstVisiblePosition() && index <= adapterView
                .getLastVisiblePosition() && index < apps.size())) {
            return;
        }

        // 刷新可见部分
        int visibleIndex = index - adapterView.getFirstVisiblePosition();
        View itemView = adapterView.getChildAt(visibleIndex);
        if (itemView == null) {
            return;
        }
        // Only cells built by getView carry a holder tag; any other child is left untouched.
        if (itemView.getTag() == null) {
            return;
        }
        RecommendViewHolder holder = (RecommendViewHolder) itemView.getTag();
        bindView(index, holder);

    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    /**
     * Holds a cell's child views so binding does not repeat findViewById; set as the cell's tag in
     * getView.
     */
    class RecommendViewHolder {
        CtSimpleDraweView icon;
        TextView nameText;
        TextView playNumText;
        RoundProgressBar progressBar;
        ProgressWheel progressWheel;
        View updateTip;
        RelativeLayout parent;
    }

    /**
     * Fills one cell and sets its click handlers. The progress views and update tip are hidden
     * first because cells are reused, and each state below shows only what it needs. Any exception
     * is printed and the rest of the binding is skipped, so the cell may be left partly filled.
     */
    private void bindView(final int position, final RecommendViewHolder holder) {

        try {
            holder.progressWheel.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.GONE);
            holder.updateTip.setVisibility(View.GONE);

            final AppBean app = getApp(position);
            // The early return comes after the reset, so a cell with no app shows no stale
            // progress, though its name, icon and click handler keep their previous values.
            if (app == null)
                return;
            // The handler captures position and app when the cell is bound; the click branches
            // below mix that captured app with app2, which is read again at click time.
            holder.parent.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    LogUtil.i("devlog111", "onClick:" + v);
                    // Taps that follow too quickly after the previous one are ignored.
                    if (CommonUtilsInHall.isFastDouleClick()) {
                        return;
                    }
                    final AppBean app2 = getApp(position);
                    if (app2 == null)
                        return;
                    final int operate;

                    // Branch order: appType 1 opens the detail page, appType 3 logs and opens the
                    // game directly, and any other type goes through the download and install
                    // logic.
                    if (app.appType == 1) {
                        GameDetailLauncher.openGameDetail(activity, app);
                    } else if (app2.appType == 3) {
                        UserActionData actionData = new UserActionData();
                        // Reported positions are 1-based: the first cell, position 0, sends "1".
                        actionData.position = Integer.toString(position + 1);
                        actionData.gameabbr = app.gameAbbreviation;
                        BasicEventUtil.onPointForUserAction(EventType.RECOMMEND_DOWNLOAD_CLICK,
                                actionData);

                        if (!TextUtils.isEmpty(tabName)) {
                            CommonData data = new CommonData();
                            data.resultCode = 200;
                            HashMap<String, String> extraMap = new HashMap<String, String>(4);
                            extraMap.put("tabIndex", "0");
                            extraMap.put("tabName", tabName);
                            extraMap.put("gameName", app2.gameAbbreviation);
                            data.extraMap = extraMap;
                            BasicEventUtil.onPoint(EventType.HOME_PAGE_TAB_TAG_DOWNLOAD, data);
                        }
                        GameUtils.openGame(activity, app2);
                    } else {
                        // Null when there is no download for this package; later calls receive
                        // that null as it is.
                        DownloadTask downloadTask =
                                GameDownloadManager.getInstance()
                                        .getDownloadTask(app2.gamePackageName);
                        if (downloadTask != null) {
                            // 正在安装
                            if (downloadTask.getStatus() == 128) {
                                ToastUtils.showToast(R.string.installing, 1000);
                                return;
                            }
                        }

                        // The outside listener hears only about clicks that reach the download and
                        // install logic, and before any action is taken.
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(position, app2);

                        }

                        boolean isInstalled = GameUtils.isGameInstalled(app2);
                        boolean needUpdate = GameUtils.isGameNeedUpdate(app2);

                        // For an installed game, a required hall update comes first. A current
                        // game just opens. When an update is needed, handleOperateState runs if
                        // the operate state is 8 or a task exists; otherwise the old version
                        // opens. For example, no task and state 8 leads to updateGame.
                        if (isInstalled) {
                            boolean isTcyLobby = GameUtils.isTcyAppNeedUpdate(activity, app2);// 大厅是否需要先更新
                            if (isTcyLobby) {
                                TcyAppUpdateUtil.promptUpdate(activity);// 是则走大厅自更新
                            } else {
                                if (!needUpdate) {
                                    // 跳转打开游戏
                                    GameUtils.openGame(activity, app2);
                                } else {
                                    operate = GameUtils.getOperateState(downloadTask, app2, true);
                                    if (operate == 8
                                            || downloadTask != null) {
                                        handleOperateState(app2, operate, downloadTask, needUpdate);
                                    } else {
                                        GameUtils.openGame(activity, app2);
                                    }
                                }
                            }
                        } else {
                            if (app2.appType == 1) {
                                GameDetailLauncher.openGameDetail(activity, app2);
                            } else {
                                // Handles download, pause, resume or install first, then logs the
                                // same recommend-download event as the appType 3 branch.
                                handleDownloadClick(downloadTask, app2);

                                UserActionData actionData = new UserActionData();
                                actionData.position = Integer.toString(position + 1);
                                actionData.gameabbr = app.gameAbbreviation;
                                BasicEventUtil.onPointForUserAction(
                                        EventType.RECOMMEND_DOWNLOAD_CLICK,
                                        actionData);

                                if (!TextUtils.isEmpty(tabName)) {
                                    CommonData data = new CommonData();
                                    data.resultCode = 200;
                                    HashMap<String, String> extraMap = new HashMap<String, String>(4);
                                    extraMap.put("tabIndex", "0");
                                    extraMap.put("tabName", tabName);
                                    extraMap.put("gameName", app.gameAbbreviation);
                                    data.extraMap = extraMap;
                                    BasicEventUtil
                                            .onPoint(EventType.HOME_PAGE_TAB_TAG_DOWNLOAD, data);
                                }
                            }
                        }
                    }

                }
            });

            // 名称去掉括号及其后的部分
            String areaName =
                    app.getGameAreaName(GameMode.MODE_CLASSIC, false).replace(
                            activity.getApplicationContext().getResources().getString(R.string.tcy),
                            "");
            // Only the full-width bracket is checked, after the R.string.tcy text has been
            // removed: "Name（X）" becomes "Name", while an ASCII "(" is left in place.
            if (areaName.indexOf("（") != -1) {
                areaName = areaName.substring(0, (areaName.indexOf("（")));
            }
            holder.nameText.setText(areaName);

            // 设置玩家个数
            String userCount = GameCenterUtils.formatUserCountCn(app.startNum);
            // Only the count prefix is coloured: for a count text of "12" the orange span covers
            // characters 0 to 2, and the " 在玩" suffix keeps the default colour.
            SpannableString ss = new SpannableString(userCount + " 在玩");
            ss.setSpan(new ForegroundColorSpan(this.activity.getResources().getColor(
                    R.color.text_orange)), 0, userCount.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.playNumText.setText(ss);

            String imageurl;

            // The channel logo URL is used when the classic info has no icon.
            if (!StringUtil.isEmpty(app.getClassicInfo().appIcon)) {
                imageurl = app.getClassicInfo().appIcon;
            } else {
                imageurl = ChannelUtils2.getLogoUrl(app.gameAbbreviation);
            }

            // GIF URLs go through HallImageLoader with a listener so their animation can be
            // started and tracked. Any other URL is passed to the Fresco loader on every bind.
            if (imageurl.endsWith(".gif")) {
                // The GIF is reloaded unless the icon's lastSetPicture is non-empty and contained
                // in the URL, so rebinding a cell to the same GIF does not load it again.
                if (holder.icon.lastSetPicture == null || holder.icon.lastSetPicture.isEmpty()
                        || !imageurl.contains(holder.icon.lastSetPicture)) {
                    HallImageLoader.getInstance().loadImage(holder.icon, Uri.parse(imageurl),
                            true, new CtControllerListener() {

                                @Override
                                public void onFinalImageSet(String id,
                                                            CtImageSize imageInfo, Animatable anim) {
                                    // 启动动画
                                    if (anim != null) {
                                        anim.start();
                                        // Each icon keeps only its latest animation, which
                                        // startAnimations and stopAnimations act on later.
                                        animatables.put(holder.icon, anim);
                                    }
                                }

                                @Override
                                public void onIntermediateImageSet(String id,
                                                                   CtImageSize imageInfo) {

                                }

                                @Override
                                public void onIntermediateImageFailed(String id, Throwable throwable) {

                                }

                                @Override
                                public void onFailure(String id,
                                                      Throwable throwable) {
                                    // Clearing the marker makes the next bind of this cell try the
                                    // load again.
                                    holder.icon.lastSetPicture = "";
                                }

                                @Override
                                public void onRelease(String id) {

                                }

                                @Override
                                public void onSubmit(String id, Object callerContext) {

                                }

                            });

                }
            } else {
                HallFrescoImageLoader.loadImage(holder.icon, imageurl);
            }

            // Three cases. A game that is not installed shows progress only while its task exists
            // and its status is not 8. An installed game that needs an update shows state by
            // operate value. An installed, current game keeps everything hidden from the reset at
            // the top.
            boolean isInstalled = GameUtils.isGameInstalled(app);
            boolean needUpdate = GameUtils.isGameNeedUpdate(app);
            if (!isInstalled) { // 未安装
                final DownloadTask downloadTask =
                        GameDownloadManager.getInstance().getDownloadTask(app.gamePackageName);
                // 下载中
                if (downloadTask != null && downloadTask.getStatus() != 8) {
                    // This tag is the key updateProgress uses to find the bar.
                    holder.progressBar.setTag(app.gamePackageName);
                    holder.progressWheel.setVisibility(View.VISIBLE);
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.progressBar.setProgress(GameCenterUtils.getDownloadProgress(app,
                            downloadTask));
                    int operate = GameUtils.getOperateState(downloadTask, app, true);

                    // 按操作状态设置进度条样式
                    if (operate == 4) {
                        holder.progressBar.setStatus(1);
                    }
                    if (operate == 16) {
                        holder.progressBar.setStatus(3);
                    }
                    if (operate == 32) {
                        holder.progressBar.setStatus(1);
                    }
                    if (operate == 64) {
                        holder.progressBar.setStatus(4);
                    }

                    // The listener is set only in this state and in the update state below.
                    holder.progressBar.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (CommonUtilsInHall.isFastDouleClick()) {
                                return;
                            }
                            if (app == null)
                                return;
                            if (app.appType == 3) {
                                GameUtils.openGame(activity, app);
                            } else if (app.appType == 1) {
                                GameDetailLauncher.openGameDetail(activity, app);
                            } else {
                                // The operate state is worked out again at click time, from the
                                // task captured when the cell was bound.
                                final int operate =
                                        GameUtils.getOperateState(downloadTask, app, true);
                                // Installing from the saved file runs before the network check, so
                                // it works offline, and returns.
                                if (operate == 64) {
                                    ApkInstaller.installApk(activity, downloadTask
                                            .getDownloadSavePath(), downloadTask.getId());
                                    return;
                                }
                                if (!NetUtils.hasNetWork()) {
                                    Toast.makeText(activity.getApplicationContext(),
                                            "当前无网络，请检查网络设置", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // Here operate 4 calls startDownload on the manager directly,
                                // while handleDownloadClick goes through GameUtils.downloadGame.
                                if (operate == 4) {
                                    GameDownloadManager.getInstance().startDownload(
                                            app.gamePackageName);
                                }
                                if (operate == 16) {
                                    GameDownloadManager.getInstance().pauseDownload(
                                            app.gamePackageName);
                                }
                                if (operate == 32) {
                                    GameUtils.resumeGame(activity, app);
                                }
                            }
                        }
                    });
                }
            } else if (isInstalled && needUpdate) { // 已安装，需要更新
                // In the update state, progress is written only when a task exists, but the
                // operate state is computed even with a null task.
                DownloadTask downloadTask =
                        GameDownloadManager.getInstance().getDownloadTask(app.gamePackageName);
                if (downloadTask != null) {
                    holder.progressBar.setTag(app.gamePackageName);
                    holder.progressBar.setProgress(GameCenterUtils.getDownloadProgress(app,
                            downloadTask));
                }
                final int operate = GameUtils.getOperateState(downloadTask, app, true);

                // Each value is checked separately and matches at most one block; operate 64 shows
                // the bar only for appType 1.
                if (operate == 4) {
                    holder.progressWheel.setVisibility(View.VISIBLE);
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.progressBar.setStatus(1);
                }
                if (operate == 16) {
                    holder.progressWheel.setVisibility(View.VISIBLE);
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.progressBar.setStatus(3);
                }
                if (operate == 32) {
                    holder.progressWheel.setVisibility(View.VISIBLE);
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.progressBar.setStatus(1);
                }

                if (operate == 64) {
                    if (app.appType == 1) {
                        holder.progressWheel.setVisibility(View.VISIBLE);
                        holder.progressBar.setVisibility(View.VISIBLE);
                        holder.progressBar.setStatus(4);
                    }
                }

                // The update tip replaces the bars only while the game still reports that it needs
                // an update.
                if (operate == 8) {
                    if (GameUtils.isGameNeedUpdate(app)) {
                        holder.progressBar.setVisibility(View.GONE);
                        holder.progressWheel.setVisibility(View.GONE);
                        holder.updateTip.setVisibility(View.VISIBLE);
                    }

                }

                holder.progressBar.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (CommonUtilsInHall.isFastDouleClick()) {
                            return;
                        }
                        if (app == null)
                            return;
                        if (app.appType == 3) {
                            GameUtils.openGame(activity, app);
                        } else if (app.appType == 1) {
                            GameDetailLauncher.openGameDetail(activity, app);
                        } else {
                            // Unlike the not-installed listener, this one fetches the task again
                            // at click time and stops with the installing toast on status 128.
                            DownloadTask downloadTask =
                                    GameDownloadManager.getInstance().getDownloadTask(
                                            app.gamePackageName);
                            if (downloadTask != null) {
                                if (downloadTask.getStatus() == 128) {
                                    ToastUtils.showToast(R.string.installing, 1000);
                                    return;
                                }
                            }
                            final int operate =
                                    GameUtils.getOperateState(downloadTask, app, true);
                            // No return follows, but since each check tests a different value,
                            // only one action runs for any given operate value.
                            if (operate == 64) {
                                ApkInstaller.installApk(activity, downloadTask
                                        .getDownloadSavePath(), downloadTask.getId());
                            }
                            if (operate == 8) {
                                GameUtils.updateGame(activity, app);
                            }
                            if (operate == 4) {
                                GameUtils.downloadGame(activity, app);
                            }
                            if (operate == 16) {
                                GameDownloadManager.getInstance().pauseDownload(
                                        app.gamePackageName);
                            }
                            if (operate == 32) {
                                GameUtils.resumeGame(activity, app);
                            }
                        }
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scales to about 1.5 times the intrinsic size; integer division runs first, so a width of 101
     * gives 101 / 2 * 3 = 150.
     */
    private Bitmap scaleDrawable(Drawable drawable) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap newbmp =
                Bitmap.createScaledBitmap(drawableToBitmap(drawable), width / 2 * 3,
                        height / 2 * 3, false);
        LogUtil.i("devlog", "newBitmap:" + newbmp.getWidth() + "   " + newbmp.getHeight());
        return newbmp;
    }

    private Bitmap drawableToBitmap(Drawable drawable) {
        LogUtil.i("devlog", "drawable:" + drawable.getIntrinsicHeight() + "   "
                + drawable.getIntrinsicHeight());
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // Opaque drawables use RGB_565 and all others use ARGB_8888 to keep transparency; a
        // drawable with no intrinsic size reports -1, and createBitmap throws for that.
        Bitmap bitmap =
                Bitmap.createBitmap(width, height,
                        drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                                : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // The bounds must match the bitmap before drawing, or the drawable is drawn at whatever
        // bounds it had before.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * The saved APK is installed before the network check, so it works offline. The other actions
     * need a network and show a toast without one.
     */
    private void handleDownloadClick(DownloadTask downloadTask, AppBean app) {
        int operate = GameUtils.getOperateState(downloadTask, app, true);
        if (operate == 64) {
            ApkInstaller.installApk(activity, downloadTask.getDownloadSavePath(), downloadTask
                    .getId());
            return;
        }
        if (!NetUtils.hasNetWork()) {
            Toast.makeText(activity.getApplicationContext(), "当前无网络，请检查网络设置", Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        if (operate == 4) {
            GameUtils.downloadGame(activity, app);
        }
        if (operate == 16) {
            GameDownloadManager.getInstance().pauseDownload(app.gamePackageName);
        }
        if (operate == 32) {
            GameUtils.resumeGame(activity, app);
        }
    }

    /**
     * 根据游戏状态处理游戏
     */
    private void handleOperateState(AppBean app, int gameState, DownloadTask downloadTask,
            boolean needUpdate) {
        // appType 2 uses a single else-if chain, where 64 opens the game and counts a launch when
        // openGame returns 1. Other types test each value on its own, and 64 opens the game only
        // if no update is needed. The card click calls this only when an update is needed, so for
        // those types 64 always installs the saved APK.
        if (app.appType == 2) {
            if (gameState == 8) {
                GameUtils.updateGame(activity, app);
            } else if (gameState == 4) {
                GameUtils.downloadGame(activity, app);
            } else if (gameState == 64) {
                int retState = GameUtils.openGame(activity, app);
                if (retState == 1) {
                    app.launchCount++;
                }
            } else if (gameState == 16) {
                GameDownloadManager.getInstance().pauseDownload(app.gamePackageName);
            } else if (gameState == 32) {
                GameUtils.resumeGame(activity, app);
            }

        } else {
            if (gameState == 64) {
                if (!needUpdate) {
                    GameUtils.openGame(activity, app);
                } else {
                    ApkInstaller.installApk(activity, downloadTask.getDownloadSavePath(),
                            downloadTask.getId());
                }
            }
            if (gameState == 8) {
                GameUtils.updateGame(activity, app);
            }
            if (gameState == 4) {
                GameUtils.downloadGame(activity, app);
            }
            if (gameState == 16) {
                GameDownloadManager.getInstance().pauseDownload(app.gamePackageName);
            }
            if (gameState == 32) {
                GameUtils.resumeGame(activity, app);
            }
        }
    }

    /**
     * 控制动画启动的方法
     */
    public void startAnimations() {
        // Restarts every animation recorded by GIF loads, one per icon view that has finished
        // loading an animated image.
        for (Map.Entry<CtSimpleDraweView, Animatable> entry : animatables.entrySet()) {
            Animatable anim = entry.getValue();
            if (anim != null) {
                anim.start();
            }
        }
    }

    /**
     * 控制动画停止的方法
     */
    public void stopAnimations() {
        // Stops the same recorded animations; entries stay in the map, so startAnimations can
        // start them again.
        for (Map.Entry<CtSimpleDraweView, Animatable> entry : animatables.entrySet()) {
            Animatable anim = entry.getValue();
            if (anim != null) {
                anim.stop();
            }
        }
    }
}
