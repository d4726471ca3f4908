/*
 * Adapts a list of AppBean games, followed by optional footer rows, into RecyclerView rows. Each
 * view type is a layout resource id, and 0 yields an empty View. Binding a game row looks up its
 * download task and derives a button status. It then wires the row's click handlers, fills in the
 * icon and text, and styles the download button. setApps and setPlayTags replace the data,
 * recompute which row shows the feedback entry, and redraw. GIF icon animations are kept in a map
 * so startAnimations and stopAnimations can toggle them together, and refreshItemByPackage rebinds
 * a single visible row by package name.
 */
package com.uc108.mobile.gamecenter.ui.adapter;

import android.app.Activity;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ct108.download.DownloadTask;
import com.uc108.ctimageloader.HallFrescoImageLoader;
import com.uc108.ctimageloader.HallImageLoader;
import com.uc108.ctimageloader.listener.CtControllerListener;
import com.uc108.ctimageloader.model.CtImageSize;
import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.gamecenter.commonutils.utils.CollectionUtils;
import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.hallcommonutils.utils.CommonUtilsInHall;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.api.gamelibrary.bean.GameMode;
import com.uc108.mobile.basecontent.utils.EventUtil;
import com.uc108.mobile.basicexperience.BasicEventUtil;
import com.uc108.mobile.basicexperience.CommonData;
import com.uc108.mobile.basicexperience.EventType;
import com.uc108.mobile.basicexperience.UserActionData;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.accountmodule.ui.UIHelper;
import com.uc108.mobile.gamecenter.databinding.ListitemGameCenterBinding;
import com.uc108.mobile.gamecenter.ui.GameDetailLauncher;
import com.uc108.mobile.gamecenter.ui.fragment.GameCategoryFragment;
import com.uc108.mobile.gamecenter.ui.fragment.GameCenterFragment;
import com.uc108.mobile.gamecenter.util.ApkInstaller;
import com.uc108.mobile.gamecenter.util.GameCenterUtils;
import com.uc108.mobile.gamecenter.util.TcyAppUpdateUtil;
import com.uc108.mobile.gamecenter.widget.NotFastDouleClickListener;
import com.uc108.mobile.gamelibrary.download.DownloadBtnStatus;
import com.uc108.mobile.gamelibrary.download.GameDownloadManager;
import com.uc108.mobile.gamelibrary.util.GameUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Rows 0 to apps.size()-1 are games. Later rows are footers, whose view type comes from
 * footerTypes.
 */
public class GameListAdapter2 extends RecyclerView.Adapter {
    private Activity activity;
    private RecyclerView recyclerView;
    /**
     * Owned list. setApps clears it and copies the caller's items in, so later edits to the
     * caller's list do not reach the adapter.
     */
    private List<AppBean> apps = new ArrayList<>();
    private ArrayList<String> localPlayPackages;
    private ArrayList<String> mostPlayPackages;
    /**
     * Maps footer index (0, 1, …) to a layout id. getItemViewType looks up position - apps.size(),
     * and an unknown index returns 0, which means a blank View.
     */
    private final SparseIntArray footerTypes = new SparseIntArray(2);
    /**
     * Next free footer index. It only advances when addFooterType accepts a type.
     */
    private int footerCount = 0;
    /**
     * Set once in the constructor. reportPositionDownloadClick sends this value, not the row's own
     * position.
     */
    private int position; //应用位置
    /**
     * Row that shows the feedback entry. It is only recomputed while feedbackEnabled is true.
     */
    private int feedbackPosition = 0;
    /**
     * Prefix for the click and download event tags, built by setCategoryIndex.
     */
    public String categoryTag;
    private int tabIndex;
    private String tabName;
    /**
     * Gates both the feedback entry and the local/most-played tag icons.
     */
    private boolean feedbackEnabled;
    /**
     * Keyed by icon view, so a recycled row's new GIF replaces its old entry instead of adding a
     * second one.
     */
    private final HashMap<CtSimpleDraweView, Animatable> animatables = new HashMap<>();

    private GameCenterFragment.ItemViewCallback fragmentListener;
    private GameCategoryFragment dataListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from createGameViewHolder, which always returns a GameViewHolder, so
        // the cast holds.
        bindViewHolder((GameViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the layout id or 0 returned by getItemViewType.
        return createGameViewHolder(parent, viewType);
    }

    public GameListAdapter2(Activity activity, RecyclerView recyclerView, int position) {
        // Feedback disabled and no data listener, so setApps never calls onAppsUpdated.
        this(activity, recyclerView, position, false, null);
    }

    public GameListAdapter2(Activity activity, RecyclerView recyclerView, int position, boolean feedbackEnabled, GameCategoryFragment dataListener) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.position = position;
        this.feedbackEnabled = feedbackEnabled;
        this.dataListener = dataListener;
    }

    public void setCategoryIndex(int categoryIndex) {
        // For example, index 2 gives "game_category_2_parent", which the click handlers extend to
        // "game_category_2_parent.<row>.<abbr>".
        this.categoryTag = "game_category_" + categoryIndex + "_parent";
    }

    public void setTabInfo(int tabIndex, String tabName) {
        this.tabIndex = tabIndex;
        this.tabName = tabName;
    }

    public void setFragmentListener(GameCenterFragment.ItemViewCallback listener) {
        this.fragmentListener = listener;
    }

    public void setApps(List<AppBean> newApps) {
        this.apps.clear();
        if (newApps != null) this.apps.addAll(newApps);
        // Recomputed before notifyDataSetChanged so the rebind already sees the new feedback row.
        updateFeedbackPosition();
        notifyDataSetChanged();
        // Notified after the list and feedback row are updated, so the listener reads the new
        // data.
        if (feedbackEnabled && dataListener != null) {
            dataListener.onAppsUpdated();
        }
    }

    private void updateFeedbackPosition() {
        // Example: 3 apps give feedbackPosition 2 (the last row), 8 apps give 4 (the fifth row),
        // and 0 apps give -1, which matches no row.
        if (!feedbackEnabled) return;
        if (getAppCount() < 5) {
            //最后一个项目
            feedbackPosition = getAppCount() - 1;
        } else {
            //第5个项目
            feedbackPosition = 4;
        }
    }

    public AppBean getAppAt(int position) {
        // Empty list, or a footer position at or past apps.size(), returns null. bindItem and the
        // click handler both treat null as nothing to do.
        if (!CollectionUtils.isNotEmpty(apps)) return null;
        if (position >= apps.size()) return null;
        return apps.get(position);
    }

    /**
     * 最近玩的、热门玩的
     */
    public void setPlayTags(ArrayList<String> localPlayPackages, ArrayList<String> mostPlayPackages) {
        // Stored by reference, so the caller's later changes show up on the next bind. Feedback is
        // recomputed here as well.
        this.localPlayPackages = localPlayPackages;
        this.mostPlayPackages = mostPlayPackages;
        updateFeedbackPosition();
        notifyDataSetChanged();
    }

    public class GameViewHolder extends RecyclerView.ViewHolder {
        public ListitemGameCenterBinding binding;

        /**
         * Used for footer and blank rows. binding stays null, so bindItem is only reached for the
         * game layout.
         */
        public GameViewHolder(View itemView) {
            super(itemView);
        }

        public GameViewHolder(ListitemGameCenterBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Attached once per holder. The row is resolved at click time through
            // getAdapterPosition, so it follows the current data after inserts or moves.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Ignores rapid repeat taps before any lookup.
                    if (CommonUtilsInHall.isFastDouleClick()) {
                        return;
                    }
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    final AppBean app = getAppAt(position);
                    if (app == null) return;
                    // Example: "game_category_2_parent.5.ddz&click" for row 5. The same string is
                    // passed to the detail screen and logged as the event.
                    String tag = categoryTag + "." + position + "." + app.gameAbbreviation;
                    String downloadTag = tag + "&click";
                    GameDetailLauncher.openGameDetailFull(activity, app, false, downloadTag);
                    EventUtil.onEvent(downloadTag);
                }
            });
        }
    }

    public GameViewHolder createGameViewHolder(ViewGroup parent, int viewType) {

        // Game rows use the data-binding layout, and footers inflate their own layout id.
        if (viewType == R.layout.listitem_game_center) {
            ListitemGameCenterBinding binding = ListitemGameCenterBinding.inflate(
                    LayoutInflater.from(activity), parent, false);
            return new GameViewHolder(binding);
        } else if (viewType == 0) {
            // Type 0 comes from footerTypes.get for an index with no entry. It gets an empty
            // placeholder View.
            return new GameViewHolder(new View(activity));
        } else {
            return new GameViewHolder(LayoutInflater.from(activity)
                    .inflate(viewType, parent, false));
        }
    }

    public void bindViewHolder(GameViewHolder holder, int position) {
        // Game rows are fully bound. Footer rows only toggle visibility, and blank rows are left
        // alone.
        if (getItemViewType(position) == R.layout.listitem_game_center) {
            bindItem(holder, getAppAt(position), position);
        } else if (getItemViewType(position) != 0) {
            // Footers are hidden while the app list is empty.
            holder.itemView.setVisibility(apps.size() == 0 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position < apps.size()) {
            return R.layout.listitem_game_center;
        } else {
            // For example, with 10 apps, position 11 reads footer index 1.
            return footerTypes.get(position - apps.size());
        }
    }

    public void bindItem(final GameViewHolder holder, final AppBean app, final int position) {
        // A footer position passes a null app here and stops.
        if (holder == null || app == null) return;
        // Task and status are captured by the click handlers. A tap acts on the status from the
        // last bind, which is why refreshItemByPackage rebinds rows when a download changes.
        final DownloadTask task = GameDownloadManager.getInstance().getDownloadTask(app.gamePackageName);
        final DownloadBtnStatus status = GameUtils.getBtnStatus(app, task);

        // Order matters. bindIconAndInfo may show playNumTv, and updateDownloadButton must run
        // after it so PAUSE and RESUME can hide it again.
        bindClickListeners(holder, app, task, status, position);
        bindIconAndInfo(holder, app, task, status, position);
        updateDownloadButton(holder, app, task, status, position);
    }

    private void updateDownloadButton(GameViewHolder holder, AppBean app, DownloadTask task, DownloadBtnStatus status, int position) {
        // Recycled holders may carry progress views from a previous row, so every bind starts from
        // the size-shown, progress-hidden default.
        holder.binding.pbDownload.setVisibility(View.GONE);
        holder.binding.tvSpeed.setVisibility(View.GONE);
        holder.binding.gameSizeTv.setVisibility(View.VISIBLE);

        // PAUSE and RESUME replace the size and play count with the progress bar and speed. Other
        // statuses only change the button's background and text.
        switch (status) {
            case OPEN:
                holder.binding.btnDownload.setBackgroundDrawable(activity.getResources()
                    .getDrawable(R.drawable.bg_yellow_button_corner_20dp));
                holder.binding.btnDownload.setText(R.string.open_app_btn);
                break;
            case PAUSE:
                holder.binding.btnDownload.setBackgroundDrawable(
                    activity.getResources().getDrawable(R.drawable.bg_btn_all_green_corner_20dp));
                holder.binding.btnDownload.setText(R.string.pause_btn);
                holder.binding.pbDownload.setProgress(GameCenterUtils.getDownloadProgress(app, task));
                holder.binding.pbDownload.setVisibility(View.VISIBLE);
                holder.binding.tvSpeed.setVisibility(View.VISIBLE);
                holder.binding.tvSpeed.setText(GameCenterUtils.getDownloadSpeedText(task));
                holder.binding.gameSizeTv.setVisibility(View.GONE);
                holder.binding.playNumTv.setVisibility(View.GONE);
                break;
            case DOWNLOAD:
                holder.binding.btnDownload.setBackgroundDrawable(
                    activity.getResources().getDrawable(R.drawable.bg_btn_all_green_corner_20dp));
                holder.binding.btnDownload.setText(R.string.download_btn);
                break;
            case UPDATE:
                holder.binding.btnDownload.setBackgroundDrawable(
                    activity.getResources().getDrawable(R.drawable.bg_btn_all_green_corner_20dp));
                holder.binding.btnDownload.setText(R.string.update_btn);
                break;
            case RESUME:
                holder.binding.btnDownload.setBackgroundDrawable(
                    activity.getResources().getDrawable(R.drawable.bg_btn_all_green_corner_20dp));
                holder.binding.btnDownload.setText(R.string.resume_btn);
                holder.binding.pbDownload.setProgress(GameCenterUtils.getDownloadProgress(app, task));
                holder.binding.pbDownload.setVisibility(View.VISIBLE);
                holder.binding.tvSpeed.setVisibility(View.VISIBLE);
                holder.binding.gameSizeTv.setVisibility(View.GONE);
                holder.binding.playNumTv.setVisibility(View.GONE);
                holder.binding.tvSpeed.setText(GameCenterUtils.getDownloadSpeedText(task));
                break;
            case COMPLETE:
                holder.binding.btnDownload.setBackgroundDrawable(activity.getResources()
                    .getDrawable(R.drawable.bg_yellow_button_corner_20dp));
                holder.binding.btnDownload.setText(R.string.install_btn);
                break;
            default:
                break;
        }
    }

    public void startAnimations() {
        // Starts every recorded GIF animation. Null entries are skipped.
        Set<Map.Entry<CtSimpleDraweView, Animatable>> entries = animatables.entrySet();
        for (Map.Entry<CtSimpleDraweView, Animatable> entry : entries) {
            Animatable animatable = entry.getValue();
            if (animatable != null) {
                animatable.start();
            }
        }
    }

    public void stopAnimations() {
        // Stops every recorded animation without removing it, so startAnimations can resume them
        // later.
        Set<Map.Entry<CtSimpleDraweView, Animatable>> entries = animatables.entrySet();
        for (Map.Entry<CtSimpleDraweView, Animatable> entry : entries) {
            Animatable animatable = entry.getValue();
            if (animatable != null) {
                animatable.stop();
            }
        }
    }

    private void bindIconAndInfo(final GameViewHolder holder, final AppBean app, DownloadTask task, DownloadBtnStatus status, final int position) {
        // Only GIF URLs go through the animated loader. Other URLs use the plain Fresco loader.
        String url = app.getClassicInfo().appIcon;
        if (url.endsWith(".gif")) {
            // With no previous picture recorded (null) the GIF is always loaded. Otherwise it is
            // reloaded only if the record is empty or the URL does not contain it, which avoids
            // restarting the same GIF on rebind.
            if (holder.binding.ivIcon.lastSetPicture != null) {
                if (holder.binding.ivIcon.lastSetPicture.isEmpty() || !url.contains(holder.binding.ivIcon.lastSetPicture)) {
                    HallImageLoader.getInstance().loadImage(holder.binding.ivIcon, Uri.parse(url), true, new CtControllerListener() {
                        @Override
                        public void onSubmit(String id, Object callerContext) {

                        }

                        @Override
                        public void onFinalImageSet(String id, CtImageSize imageInfo, Animatable animatable) {
                            // The animation starts as soon as the final frame is set, and it is
                            // recorded under this icon view for startAnimations/stopAnimations.
                            if (animatable != null) {
                                animatable.start();
                                animatables.put(holder.binding.ivIcon, animatable);
                            }
                        }

                        @Override
                        public void onIntermediateImageSet(String id, CtImageSize imageInfo) {

                        }

                        @Override
                        public void onFailure(String id, Throwable throwable) {
                            // Clearing the record makes the isEmpty check pass on the next bind,
                            // so a failed GIF is retried.
                            holder.binding.ivIcon.lastSetPicture = "";
                        }

                        @Override
                        public void onRelease(String id) {

                        }

                        @Override
                        public void onIntermediateImageFailed(String id, Throwable throwable) {

                        }
                    });
                }
            } else {
                HallImageLoader.getInstance().loadImage(holder.binding.ivIcon, Uri.parse(url), true, new CtControllerListener() {
                    @Override
                    public void onSubmit(String id, Object callerContext) {

                    }

                    @Override
                    public void onFinalImageSet(String id, CtImageSize imageInfo, Animatable animatable) {
                        if (animatable != null) {
                            animatable.start();
                            animatables.put(holder.binding.ivIcon, animatable);
                        }
                    }

                    @Override
                    public void onIntermediateImageSet(String id, CtImageSize imageInfo) {

                    }

                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        holder.binding.ivIcon.lastSetPicture = "";
                    }

                    @Override
                    public void onRelease(String id) {

                    }

                    @Override
                    public void onIntermediateImageFailed(String id, Throwable throwable) {

                    }
                });
            }

        } else {
            HallFrescoImageLoader.loadImage(holder.binding.ivIcon, url);
        }

        // Exactly one row, feedbackPosition, shows the feedback entry. All other rows hide it so
        // recycled views do not keep it.
        if (feedbackEnabled && position == feedbackPosition) {
            holder.binding.feedbackLl.setVisibility(View.VISIBLE);
        } else {
            holder.binding.feedbackLl.setVisibility(View.GONE);
        }

        holder.binding.tvName.setText(app.getGameAreaName(GameMode.MODE_CLASSIC));
        holder.binding.gameDescTv.setText(app.getClassicInfo().title);
        holder.binding.gameSizeTv.setText(app.getGameSize());

        //设置标签
        if (feedbackEnabled && localPlayPackages != null && localPlayPackages.contains(app.gamePackageName)) {
            holder.binding.gameTagIv.setImageResource(R.drawable.ic_home_local_play);
            holder.binding.gameTagIv.setVisibility(View.VISIBLE);
        } else if (feedbackEnabled && mostPlayPackages != null && mostPlayPackages.contains(app.gamePackageName)) {
            holder.binding.gameTagIv.setImageResource(R.drawable.ic_home_most_play);
            holder.binding.gameTagIv.setVisibility(View.VISIBLE);
        } else {
            holder.binding.gameTagIv.setVisibility(View.GONE);
        }
        
        // A zero count hides the line. Otherwise the span colours only the leading number, from 0
        // to num.length(), and leaves " 在玩" in the default colour.
        if (app.startNum != 0) {
            holder.binding.playNumTv.setVisibility(View.VISIBLE);
            final String num = GameCenterUtils.formatUserCountCn(app.startNum);
            SpannableString ss = new SpannableString(num + " 在玩");
            ForegroundColorSpan fgcs = new ForegroundColorSpan(activity.getResources().getColor(R.color.text_orange));
            ss.setSpan(fgcs, 0, num.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.binding.playNumTv.setText(ss);
        } else {
            holder.binding.playNumTv.setVisibility(View.GONE);
        }
    }

    private void bindClickListeners(final GameViewHolder holder, final AppBean app, final DownloadTask task,
                                    final DownloadBtnStatus status, final int position) {
        // Opens the web feedback page with its access id and logs a click point with resultMsg
        // "2".
        holder.binding.feedbackLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.showFeedbackByWebActivityWithAccessId(activity, "3007");
                CommonData log = new CommonData();
                log.resultCode = 200;
                log.resultMsg = "2";
                BasicEventUtil.onPoint(EventType.FIND_GAME_ERROR_CLICK, log);
            }
        });
        holder.binding.btnDownload.setOnClickListener(new NotFastDouleClickListener() {
            @Override
            public void onClick(View v) {
                // Drops repeat taps that arrive too quickly.
                if (CommonUtilsInHall.isFastDouleClick()) {
                    return;
                }
                // Checked before the switch, so when the task status is 128 the toast shows and no
                // status action runs, whatever the button state.
                if (task != null && 128 == task.getStatus()) {
                    ToastUtils.showToast(R.string.installing, 1000);
                    return;
                }
                // status is the value computed at the last bind, not the current download state.
                switch (status) {
                    case OPEN:
                        openOrUpdateGame(app);
                        // Opening is reported only for appType 3 and only when a tab name was set.
                        if (app != null && app.appType == 3 && !TextUtils.isEmpty(tabName)) {
                            reportTabDownload(app.gameAbbreviation);
                        }
                        break;
                    case PAUSE:
                        GameDownloadManager.getInstance().pauseDownload(app.gamePackageName);
                        break;
                    case DOWNLOAD:
                        startDownload(holder, app, position);
                        // Every download start is reported once a tab name is set.
                        if (!TextUtils.isEmpty(tabName)) {
                            reportTabDownload(app.gameAbbreviation);
                        }
                        break;
                    case UPDATE:
                        GameUtils.updateGame(activity, app);
                        break;
                    case RESUME:
                        GameUtils.resumeGame(activity, app);
                        break;
                    case COMPLETE:
                        // COMPLETE uses the task captured at bind for its saved file path.
                        ApkInstaller.install(activity, task.getDownloadSavePath(), app.gamePackageName);
                        break;
                }
            }
        });

    }

    /**
     * Sends the tab index, tab name and game abbreviation as extras on the tab download point.
     */
    private void reportTabDownload(String gameAbbr) {
        CommonData ud = new CommonData();
        ud.resultCode = 200;
        HashMap<String, String> extra = new HashMap<>(4);
        extra.put("tabIndex", String.valueOf(tabIndex));
        extra.put("tabName", tabName);
        extra.put("gameName", gameAbbr);
        ud.extraMap = extra;
        BasicEventUtil.onPoint(EventType.HOME_PAGE_TAB_TAG_DOWNLOAD, ud);
    }

    private void openOrUpdateGame(AppBean app) {
        // When GameUtils reports that the hall app itself needs an update, the update prompt is
        // shown instead of launching the game.
        if (GameUtils.isTcyAppNeedUpdate(activity, app)) {
            TcyAppUpdateUtil.promptUpdate(activity);
        } else {
            GameUtils.openGame(activity, app);
        }
    }

    private void startDownload(final GameViewHolder holder, AppBean app, final int position) {
        // Same tag shape as the row click, but with a "&download" suffix.
        String tag = categoryTag + "." + position + "." + app.gameAbbreviation;
        final String downloadTag = tag + "&download";

        //监听下载按钮事件
        GameUtils.downloadGame(activity, app, new GameUtils.DownloadBtnListenr() {
            @Override
            public void onDownloadClick() {
                // Logged only when GameUtils calls onDownloadClick. The fragment callback is
                // optional and receives the row's icon view.
                EventUtil.onEvent(downloadTag);
                if (fragmentListener == null) return;
                fragmentListener.onImageReady(holder.binding.ivIcon);
            }

            @Override
            public void onDownloadCancel() {

            }
        }, downloadTag);

        // Reported right after downloadGame returns, regardless of whether onDownloadClick fires.
        reportPositionDownloadClick(app, position);
    }

    public void reportPositionDownloadClick(AppBean app, int position) {
        UserActionData ud = new UserActionData();
        // Uses the adapter's position field. The position parameter is not read.
        ud.position = Integer.toString(this.position);
        ud.gameabbr = app.gameAbbreviation;
        BasicEventUtil.onPointForUserAction(
            EventType.GAMECENTER_POSITION_GAME_DOWNLOAD_CLICK, ud);
    }

    @Override
    public int getItemCount() {
        // Game rows plus one row per registered footer.
        return apps.size() + footerTypes.size();
    }

    public int getAppCount() {
        return apps.size();
    }

    public void refreshItemByPackage(String packageName) {
        try {
            int i = 0;
            // Linear search by package name. If nothing matches, i ends at apps.size().
            for (; i < apps.size(); i++) {
                if (apps.get(i).gamePackageName.equals(packageName)) break;
            }
            // With no match, i points at the first footer or past the end. A footer holder then
            // gets a null app, which bindItem ignores. Rows that are not laid out return null and
            // are skipped.
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(i);
            if (holder instanceof GameViewHolder) {
                bindItem((GameViewHolder) holder, getAppAt(i), i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addFooterType(int type) {
        // 0 is reserved for blank rows, so it is never stored as a footer type.
        if (type == 0) return;
        footerTypes.put(footerCount++, type);
    }
}
