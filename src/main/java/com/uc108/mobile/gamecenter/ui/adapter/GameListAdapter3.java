/*
 * Binds game center rows: each row gets an icon, name, description, size, play count, optional
 * tags and a download button. bindView reads the package's current DownloadTask, derives one
 * DownloadBtnStatus from it and hands both to three binding steps. Download progress reaches the
 * screen through refreshItem and refreshItemByPackage, which rebind only the matching visible row;
 * these and onItemClick assume the ListView has one header row at position 0. When showPlayTags is
 * set, rows are tagged from the local-play and most-play package lists, and a feedback link shows
 * on the row at visibleLimit. Started GIF icons are kept in animatingIcons for pauseAnimations and
 * resumeAnimations.
 */
package com.uc108.mobile.gamecenter.ui.adapter;

import android.app.Activity;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 游戏中心列表的Adapter
 */
public class GameListAdapter3 extends BaseAdapter implements AdapterView.OnItemClickListener {
    /**
     * Optional; when set, it receives the row's icon view each time GameUtils.downloadGame reports
     * onDownloadClick.
     */
    private GameCenterFragment.ItemViewCallback downloadCallback;
    /**
     * Prefix of the analytics event ids built in startDownload and onItemClick. It stays null
     * until setCategoryIndex runs, and string concatenation then writes it as "null".
     */
    public String categoryKey;
    private Activity activity;
    private ListView listView;
    private List<AppBean> appList = new ArrayList<>();
    /**
     * Position the constructor gives to the whole list, not a row index; reportDownloadClick sends
     * it. The row methods take their own position parameter, which shadows this field.
     */
    private int position;
    private int tabIndex;
    private String tabName;

    private boolean showPlayTags;
    /**
     * Row index whose feedback layout is shown while showPlayTags is on; updateVisibleCount
     * recomputes it after each data change.
     */
    private int visibleLimit = 0;
    /**
     * Package names for the local-play tag, held by reference; null means no row gets that tag.
     */
    private ArrayList<String> localPlayPackages;
    /**
     * Package names for the most-play tag; a package in both lists gets the local-play tag.
     */
    private ArrayList<String> mostPlayPackages;
    /**
     * Told after each setAppList, and only when showPlayTags is set.
     */
    private GameCategoryFragment listCallback;

    public GameListAdapter3(Activity activity, ListView listView, int position, boolean showPlayTags,
                            GameCategoryFragment listCallback) {
        this.activity = activity;
        this.listView = listView;
        this.position = position;
        this.showPlayTags = showPlayTags;
        this.listCallback = listCallback;
    }
    /**
     * Play tags off and no list callback, so visibleLimit stays 0 and the feedback layout stays
     * hidden.
     */
    public GameListAdapter3(Activity activity, ListView listView, int position) {
        this(activity, listView, position, false, null);
    }


    public void setCategoryIndex(int categoryIndex) {
        // Example: setCategoryIndex(2) gives "game_category_2_parent".
        categoryKey = "game_category_" + categoryIndex + "_parent";
    }

    public void setTabInfo(int tabIndex, String tabName) {
        this.tabIndex = tabIndex;
        this.tabName = tabName;
    }

    public void setDownloadCallback(GameCenterFragment.ItemViewCallback callback) {
        this.downloadCallback = callback;
    }

    /**
     * The entries are copied into the adapter's own list, so later changes to the caller's list
     * aren't seen, and a null argument just empties it. visibleLimit is recomputed before
     * notifying, so the rebind puts the feedback row in its new place.
     */
    public void setAppList(List<AppBean> appList) {
        this.appList.clear();
        if (appList != null) {
            this.appList.addAll(appList);
        }
        updateVisibleCount();
        notifyDataSetChanged();
        if (showPlayTags && listCallback != null) {
            listCallback.onAppListUpdated();
        }
    }

    /**
     * Both lists are held by reference; a rebind is forced so tags match the new lists.
     */
    public void setPlayedPackages(ArrayList<String> localPlayPackages, ArrayList<String> mostPlayPackages) {
        this.localPlayPackages = localPlayPackages;
        this.mostPlayPackages = mostPlayPackages;
        updateVisibleCount();
        notifyDataSetChanged();
    }

    private void updateVisibleCount() {
        if (!showPlayTags) {
            return;
        }
        // Examples: 3 items give visibleLimit 2, the last row; 7 items give 4, the fifth row; an
        // empty list gives -1, which no row matches.
        if (getCount() < 5) {
            visibleLimit = getCount() - 1;
        } else {
            visibleLimit = 4;
        }
    }

    @Override
    public int getCount() {
        return appList.size();
    }

    @Override
    public Object getItem(int position) {
        return getAppBean(position);
    }

    /**
     * Keyed by icon view, so a recycled view that starts a new GIF replaces its own entry instead
     * of adding one.
     */
    private final HashMap<CtSimpleDraweView, Animatable> animatingIcons = new HashMap<>();

    /**
     * Gives null for an empty list or an index at or past the end; bindView and onItemClick then
     * do nothing.
     */
    public AppBean getAppBean(int position) {
        if (CollectionUtils.isNotEmpty(appList) && position < appList.size()) {
            return appList.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * 刷新某个AppBean，并刷新界面
     */
    public void refreshItem(AppBean refreshBean) {
        // refreshBean must be non-null, and every entry needs a non-null gamePackageName, because
        // equals is called on it.
        if (CollectionUtils.isEmpty(appList)) {
            return;
        }
        int index = 0;
        // With no match, the loop leaves index equal to appList.size().
        for (index = 0; index < appList.size(); index++) {
            if (appList.get(index).gamePackageName.equals(refreshBean.gamePackageName)) {
                break;
            }
        }

        // The bean is kept even when its row is off screen; refreshItemByPackage rebinds only a visible row.
        if (index >= appList.size()) {
            return;
        }
        // Replacing the stored bean means later getView calls also bind the fresh state.
        appList.set(index, refreshBean);
        refreshItemByPackage(refreshBean.gamePackageName);
    }

    /**
     * Rebinds one row in place without notifyDataSetChanged, so a progress tick redraws a single
     * visible row instead of the whole list.
     */
    public void refreshItemByPackage(String packageName) {
        try {
            int index = 0;
            // An unmatched package leaves index at appList.size(), and the size check below
            // returns.
            for (index = 0; index < appList.size(); index++) {
                if (appList.get(index).gamePackageName.equals(packageName)) {
                    break;
                }
            }
            // Example with first visible 3 and last visible 10: items 2 to 10 pass. Item 2 is
            // child 3-3=0. Item 10 would be child 8, past the 8 children, where getChildAt gives
            // null and the null check skips it.
            if (index < listView.getFirstVisiblePosition() - 1 || index > listView.getLastVisiblePosition()) {
                return;
            }
            if(index >= appList.size()){
                return;
            }

            // The list's header row takes position 0, so item index sits at list position index + 1.
            View view = listView.getChildAt(index + 1 - listView.getFirstVisiblePosition());
            // Only children tagged by getView are rebound, and the cast expects any tagged child
            // to hold a GameItemViewHolder.
            if (view != null && view.getTag() != null) {
                GameItemViewHolder holder = (GameItemViewHolder) view.getTag();
                bindView(holder, appList.get(index), index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates a row once and keeps its views in a holder on the view's tag; recycled rows reuse
     * the holder.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        try {
            final GameItemViewHolder holder;
            if (convertView == null) {
                holder = new GameItemViewHolder();
                convertView = LayoutInflater.from(activity).inflate(R.layout.listitem_game_center, parent, false);
                holder.icon = (CtSimpleDraweView) convertView.findViewById(R.id.iv_icon);
                holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
                holder.descText = (TextView) convertView.findViewById(R.id.game_desc_tv);
                holder.playNumText = (TextView) convertView.findViewById(R.id.play_num_tv);
                holder.sizeText = (TextView) convertView.findViewById(R.id.game_size_tv);
                holder.downloadButton = (Button) convertView.findViewById(R.id.btn_download);
                holder.progressBar = (ProgressBar) convertView.findViewById(R.id.pb_download);
                holder.speedText = (TextView) convertView.findViewById(R.id.tv_speed);
                holder.tagImage = (ImageView) convertView.findViewById(R.id.game_tag_iv);
                holder.feedbackLayout = (LinearLayout) convertView.findViewById(R.id.feedback_ll);
                convertView.setTag(holder);
            } else {
                holder = (GameItemViewHolder) convertView.getTag();
            }

            // For a position past the end, getAppBean gives null, bindView returns, and the
            // recycled row keeps what it showed before.
            AppBean appBean = getAppBean(position);
            bindView(holder, appBean, position);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    /**
     * Reads the download task once and derives one status, so listeners, texts and button agree.
     * The order matters: bindDownloadButton runs after bindImageAndText and can hide the play
     * count that it just showed. refreshItemByPackage calls this with a holder taken from a
     * visible row.
     */
    public void bindView(final GameItemViewHolder holder, final AppBean appBean, final int position) {

        if (holder == null || appBean == null) {
            return;
        }
        // Null when no download exists for the package; GameUtils.getBtnStatus takes both the bean
        // and the possibly null task.
        final DownloadTask downloadTask = GameDownloadManager.getInstance().getDownloadTask(appBean.gamePackageName);
        final DownloadBtnStatus btnStatus = GameUtils.getBtnStatus(appBean, downloadTask);
        bindClickListeners(holder, appBean, downloadTask, btnStatus, position);
        bindImageAndText(holder, appBean, downloadTask, btnStatus, position);
        bindDownloadButton(holder, appBean, downloadTask, btnStatus, position);
    }

    private void bindClickListeners(final GameItemViewHolder holder, final AppBean appBean, final DownloadTask downloadTask, final DownloadBtnStatus btnStatus, final
    int position) {

        // Opens the feedback web page and logs a FIND_GAME_ERROR_CLICK point with a fixed result
        // code and message.
        holder.feedbackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.showFeedbackByWebActivityWithAccessId(activity,"3007");
                CommonData commonData = new CommonData();
                commonData.resultCode = 200;
                commonData.resultMsg = "2";
                BasicEventUtil.onPoint(EventType.FIND_GAME_ERROR_CLICK,commonData);
            }
        });

        // The handler acts on the btnStatus and downloadTask captured at this bind. After a
        // download state change, the row must be rebound before the button does the matching
        // action.
        holder.downloadButton.setOnClickListener(new NotFastDouleClickListener() {
            @Override
            public void onClick(View v) {
                // A second fast-click check runs inside NotFastDouleClickListener's onClick,
                // through CommonUtilsInHall.
                if (CommonUtilsInHall.isFastDouleClick()) {
                    return;
                }

                // 128: 正在安装
                if (downloadTask != null && downloadTask.getStatus() == 128) {
                    ToastUtils.showToast(R.string.installing, 1000);
                    return;
                }

                // Each status maps to one action, the same statuses bindDownloadButton labels the
                // button with.
                switch (btnStatus) {
                    case PAUSE: {
                        GameDownloadManager.getInstance().pauseDownload(appBean.gamePackageName);
                        break;
                    }
                    case DOWNLOAD: {
                        // Also reported as a tab download when setTabInfo gave a non-empty tab
                        // name.
                        startDownload(holder, appBean, position);
                        if (!TextUtils.isEmpty(tabName)) {
                            reportTabDownload(appBean.gameAbbreviation);
                        }

                        break;
                    }
                    case OPEN: {
                        // The game is opened first; only appType 3 also counts as a tab download.
                        launchGame(appBean);
                        if(appBean != null){
                            if(appBean.appType==3){
                                if(!TextUtils.isEmpty(tabName)){
                                    reportTabDownload(appBean.gameAbbreviation);
                                }

                            }
                        }
                        break;
                    }
                    case UPDATE: {
                        GameUtils.updateGame(activity, appBean);
                        break;
                    }
                    case RESUME: {
                        GameUtils.resumeGame(activity, appBean);
                        break;
                    }
                    case COMPLETE: {
                        // downloadTask is dereferenced here, so this case needs a task to be
                        // present whenever the status is COMPLETE.
                        ApkInstaller.install(activity, downloadTask.getDownloadSavePath(), appBean.gamePackageName);
                        break;
                    }
                }
            }
        });
    }


    /**
     * Sends the tab index, tab name and game abbreviation in the extra map. tabIndex is 0 and
     * tabName null until setTabInfo runs, but callers report only when tabName is non-empty.
     */
    private void reportTabDownload(String gameName) {
        CommonData commonData = new CommonData();
            commonData.resultCode = 200;
            HashMap<String, String> extraMap = new HashMap<>(4);
            extraMap.put("tabIndex", String.valueOf(tabIndex));
            extraMap.put("tabName", tabName);
            extraMap.put("gameName", gameName);
            commonData.extraMap = extraMap;
        BasicEventUtil.onPoint(EventType.HOME_PAGE_TAB_TAG_DOWNLOAD, commonData);

    }

    /**
     * Restarts every animation stored in animatingIcons; pauseAnimations stops the same set.
     */
    public void resumeAnimations() {
        Iterator<Map.Entry<CtSimpleDraweView, Animatable>> iterator = animatingIcons.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<CtSimpleDraweView, Animatable> entry = iterator.next();
            Animatable gif = entry.getValue();
            if (gif != null) {
                gif.start();
            }
        }
    }

    /**
     * Stops, without removing, every tracked animation, so resumeAnimations can start them again.
     */
    public void pauseAnimations() {
        Iterator<Map.Entry<CtSimpleDraweView, Animatable>> iterator = animatingIcons.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<CtSimpleDraweView, Animatable> entry = iterator.next();
            Animatable gif = entry.getValue();
            if (gif != null) {
                gif.stop();
            }
        }
    }

    private void bindImageAndText(final GameItemViewHolder holder, final AppBean appBean, final DownloadTask downloadTask, final DownloadBtnStatus btnStatus, final int
            position) {
        // The icon comes from the classic-mode info, so getClassicInfo() and its appIcon must be
        // non-null here.
        String iconUrl = appBean.getClassicInfo().appIcon;
        if (iconUrl.endsWith(".gif")) {//处理gif动画
            // A GIF is loaded only when the view has no recorded picture, or when the URL doesn't
            // contain the recorded one. Rebinding the same GIF row on every progress tick
            // therefore doesn't reload or restart it.
            if (holder.icon.lastSetPicture == null || holder.icon.lastSetPicture.isEmpty() || !iconUrl.contains(holder.icon.lastSetPicture)) {
                HallImageLoader.getInstance().loadImage(holder.icon, Uri.parse(iconUrl), true, new CtControllerListener() {

                    @Override
                    public void onFinalImageSet(String id, CtImageSize size, Animatable animatable) {
                        // Started animations are recorded per view, so pauseAnimations and
                        // resumeAnimations can reach them.
                        if (animatable != null) {
                            animatable.start();
                            animatingIcons.put(holder.icon, animatable);
                        }
                    }

                    @Override
                    public void onSubmit(String id, Object callerContext) {

                    }

                    @Override
                    public void onIntermediateImageSet(String id, CtImageSize size) {

                    }

                    @Override
                    public void onIntermediateImageFailed(String icon, Throwable throwable) {

                    }

                    @Override
                    public void onFailure(String icon, Throwable throwable) {
                        // Clearing the recorded picture makes the next bind of this row try the
                        // load again.
                        holder.icon.lastSetPicture = "";
                    }

                    @Override
                    public void onRelease(String id) {

                    }
                });
            }
        } else {//非gif动画
            // Non-GIF icons go through HallFrescoImageLoader on every bind, with no
            // recorded-picture check.
            HallFrescoImageLoader.loadImage(holder.icon, iconUrl);
        }
        // The else branch is needed because row views are recycled: a view that once held the
        // feedback row must hide it again.
        if (showPlayTags && position == visibleLimit) {
            holder.feedbackLayout.setVisibility(View.VISIBLE);
        } else {
            holder.feedbackLayout.setVisibility(View.GONE);
        }
        holder.nameText.setText(appBean.getGameAreaName(GameMode.MODE_CLASSIC));
        holder.descText.setText(appBean.getClassicInfo().title);
        holder.sizeText.setText(appBean.getGameSize());
        // Local-play is checked first, so it wins over most-play. Both checks need showPlayTags,
        // and a null list counts as no match.
        if (showPlayTags && localPlayPackages != null && localPlayPackages.contains(appBean.gamePackageName)) {
            holder.tagImage.setImageResource(R.drawable.ic_home_local_play);
            holder.tagImage.setVisibility(View.VISIBLE);
        } else if (showPlayTags && mostPlayPackages != null && mostPlayPackages.contains(appBean.gamePackageName)) {
            holder.tagImage.setImageResource(R.drawable.ic_home_most_play);
            holder.tagImage.setVisibility(View.VISIBLE);
        } else {
            holder.tagImage.setVisibility(View.GONE);
        }
        // A start count of 0 hides the play count; otherwise the formatted count is colored orange
        // over its whole length.
        if (appBean.startNum != 0) {
            holder.playNumText.setVisibility(View.VISIBLE);
            String text = GameCenterUtils.formatUserCountCn(appBean.startNum);
            SpannableString string = new SpannableString(text + "");
            string.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.text_orange)), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.playNumText.setText(string);
        } else {
            holder.playNumText.setVisibility(View.GONE);
        }
    }

    private void bindDownloadButton(final GameItemViewHolder holder, final AppBean appBean, final DownloadTask downloadTask, final DownloadBtnStatus btnStatus, final int
            position) {
        // Progress, speed and size are reset first for recycled views. Only PAUSE and RESUME show
        // progress and speed, and they hide the size and the play count set earlier.
        holder.progressBar.setVisibility(View.GONE);
        holder.speedText.setVisibility(View.GONE);
        holder.sizeText.setVisibility(View.VISIBLE);
        switch (btnStatus) {
            case PAUSE: {
                holder.downloadButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_btn_all_green_corner_20dp));
                holder.downloadButton.setText(R.string.pause_btn);
                holder.progressBar.setProgress(GameCenterUtils.getDownloadProgress(appBean, downloadTask));
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.speedText.setVisibility(View.VISIBLE);
                holder.speedText.setText(GameCenterUtils.getDownloadSpeedText(downloadTask));
                holder.sizeText.setVisibility(View.GONE);
                holder.playNumText.setVisibility(View.GONE);
                break;
            }
            case DOWNLOAD: {
                holder.downloadButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_btn_all_green_corner_20dp));
                holder.downloadButton.setText(R.string.download_btn);
                break;
            }
            case OPEN: {
                holder.downloadButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_yellow_button_corner_20dp));
                holder.downloadButton.setText(R.string.open_app_btn);
                break;
            }
            case UPDATE: {
                holder.downloadButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_btn_all_green_corner_20dp));
                holder.downloadButton.setText(R.string.update_btn);
                break;
            }
            case RESUME: {
                holder.downloadButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_btn_all_green_corner_20dp));
                holder.downloadButton.setText(R.string.resume_btn);
                holder.progressBar.setProgress(GameCenterUtils.getDownloadProgress(appBean, downloadTask));
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.speedText.setVisibility(View.VISIBLE);
                holder.sizeText.setVisibility(View.GONE);
                holder.playNumText.setVisibility(View.GONE);
                holder.speedText.setText(GameCenterUtils.getDownloadSpeedText(downloadTask));
                break;
            }
            case COMPLETE: {
                holder.downloadButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_yellow_button_corner_20dp));
                holder.downloadButton.setText(R.string.install_btn);
                break;
            }
        }
    }

    /**
     * When GameUtils.isTcyAppNeedUpdate is true, the update prompt replaces opening the game.
     */
    private void launchGame(AppBean appBean) {
        if (GameUtils.isTcyAppNeedUpdate(activity, appBean)) {
            TcyAppUpdateUtil.promptUpdate(activity);
            return;
        }
        GameUtils.openGame(activity, appBean);
    }

    /**
     * Example: categoryKey "game_category_2_parent", row 5 and abbreviation "abc" give
     * "game_category_2_parent.5.abc&download". That id is passed to downloadGame and logged only
     * when onDownloadClick fires. reportDownloadClick runs either way.
     */
    private void startDownload(GameItemViewHolder holder, AppBean appBean, int position) {
        String prefix = categoryKey + "." + position + "." + appBean.gameAbbreviation;
        String event = prefix + "&download";
        final String eventId = event;
        GameUtils.downloadGame(activity, appBean, new GameUtils.DownloadBtnListenr() {

            @Override
            public void onDownloadClick() {
                EventUtil.onEvent(eventId);
                if (downloadCallback == null) {
                    return;
                }
                downloadCallback.onImageReady(holder.icon);
            }

            @Override
            public void onDownloadCancel() {
            }
        }, event);
        reportDownloadClick(appBean, position);
    }

    /**
     * Sends this adapter's constructor position with the game abbreviation.
     */
    public void reportDownloadClick(AppBean appBean, int i) {
        UserActionData uvData = new UserActionData();
        uvData.position = Integer.toString(position);
        uvData.gameabbr = appBean.gameAbbreviation;
        BasicEventUtil.onPointForUserAction(EventType.GAMECENTER_POSITION_GAME_DOWNLOAD_CLICK, uvData);
    }

    /**
     * List positions include one header at 0, so the item index is position - 1 and a header tap
     * does nothing. Example: tapping position 3 opens item 2 and logs
     * "game_category_2_parent.2.abc&click".
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (CommonUtilsInHall.isFastDouleClick()) {
            return;
        }
        if(position==0){
            return;
        }
        AppBean appBean = getAppBean(position-1);
        if(appBean==null){
            return;
        }

        String prefix = categoryKey + "." + (position -1) + "." + appBean.gameAbbreviation;


        String event = prefix + "&click";
        GameDetailLauncher.openGameDetailFull(activity, appBean, false,event);
        EventUtil.onEvent(event);

    }


    /**
     * Views looked up once per inflated row and reused through the row's tag by getView and
     * refreshItemByPackage.
     */
    class GameItemViewHolder {
        /**
         * 游戏图标
         */
        CtSimpleDraweView icon;

        /**
         * 游戏名和描述
         */
        TextView nameText;
        TextView descText;
        TextView playNumText;
        TextView sizeText;
        TextView speedText;

        /**
         * 下载按钮
         */
        Button downloadButton;
        ProgressBar progressBar;
        ImageView tagImage;
        LinearLayout feedbackLayout;
    }


}
