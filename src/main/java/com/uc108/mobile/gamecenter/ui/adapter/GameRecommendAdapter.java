/*
 * Shows recommended games in a RecyclerView grid, binding each cell from a cached AppBean with its
 * name, player count and icon, plus a progress bar when a download or update is under way.
 * setAppList swaps in the cached beans; bindHolder and updateItem then read install and download
 * state from GameUtils and GameDownloadManager to decide what each cell shows. Clicks on the whole
 * cell and on the progress bar branch on appType and the operate state to open, download, pause,
 * resume, update or install a game, and some paths send analytics events. GIF icons that start
 * playing are recorded in animatingImages, so startAnimations and stopAnimations can resume or
 * halt them together.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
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
import com.uc108.mobile.gamecenter.databinding.RecomGriditemGameBinding;
import com.uc108.mobile.gamecenter.ui.GameDetailLauncher;
import com.uc108.mobile.gamecenter.ui.fragment.NewHomePageFragment;
import com.uc108.mobile.gamecenter.util.ApkInstaller;
import com.uc108.mobile.gamecenter.util.ChannelUtils2;
import com.uc108.mobile.gamecenter.util.GameCenterUtils;
import com.uc108.mobile.gamecenter.util.TcyAppUpdateUtil;
import com.uc108.mobile.gamelibrary.cache.GameCacheManager;
import com.uc108.mobile.gamelibrary.download.GameDownloadManager;
import com.uc108.mobile.gamelibrary.util.GameUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Extends the raw RecyclerView.Adapter type, so onBindViewHolder must cast each holder to
 * GameViewHolder; a holder of any other type would throw ClassCastException there.
 */
public class GameRecommendAdapter extends RecyclerView.Adapter {
    private Activity activity;
    /**
     * Never reassigned, only cleared and refilled in place by setAppList, so getItemCount is 0
     * until the first setAppList call.
     */
    private List<AppBean> appList = new ArrayList<AppBean>(0);
    private NewHomePageFragment.RecomItemListener itemClickListener;
    private String tabName;
    /**
     * Keyed by image view, so when a recycled view finishes loading a new GIF, its entry is
     * overwritten rather than added. This class only puts into the map and never removes from it.
     */
    private HashMap<CtSimpleDraweView, Animatable> animatingImages = new HashMap<>();
    /**
     * Fixed per adapter by the constructor; when false, bindHolder hides the play count and
     * repositions the name on every bind.
     */
    private boolean showPlayNum = true;

    public GameRecommendAdapter(Activity activity) {
        this.activity = activity;
    }

    public GameRecommendAdapter(Activity activity, boolean showPlayNum) {
        this.activity = activity;
        this.showPlayNum = showPlayNum;
    }

    /**
     * Each non-null input bean is replaced by its GameCacheManager entry looked up by package
     * name, and beans with no cache entry are dropped while the order is kept. For example, five
     * inputs with two uncached packages give a three-item list. A null or empty input leaves
     * cacheUpdateList empty, which clears the grid.
     */
    public void setAppList(List<AppBean> appList) {
        List<AppBean> cacheUpdateList = new ArrayList<AppBean>();
        if (appList != null && appList.size() > 0) {
            for (int i = 0; i < appList.size(); i++) {
                AppBean appBean = appList.get(i);
                if (appBean != null) {
                    AppBean appBeanCache = GameCacheManager.getInstance().getAppCache(
                            appBean.gamePackageName, false, false, false);
                    if (appBeanCache != null) {
                        cacheUpdateList.add(appBeanCache);
                    }
                }
            }
        }

        // Clearing and refilling keeps the same list object, and notifyDataSetChanged then rebinds
        // every visible cell.
        this.appList.clear();
        this.appList.addAll(cacheUpdateList);
        notifyDataSetChanged();
    }

    /**
     * 设置点击监听
     */
    public void setItemClickListener(NewHomePageFragment.RecomItemListener
                                             listener) {
        this.itemClickListener = listener;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((GameViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * attachToRoot is false because RecyclerView attaches the item view itself.
     */
    public GameRecommendAdapter.GameViewHolder createHolder(ViewGroup parent, int viewType) {
        RecomGriditemGameBinding binding = RecomGriditemGameBinding.inflate(LayoutInflater.from(activity), parent, false);
        return new GameViewHolder(binding);
    }

    public void bindHolder(GameRecommendAdapter.GameViewHolder holder, int position) {
        // The else branch replaces whatever layout params the inflated layout gave tvName: 8dp
        // below play_num_tv, centered horizontally. showPlayNum never changes after construction,
        // so every holder gets the same treatment.
        if (showPlayNum) {
            holder.binding.playNumTv.setVisibility(View.VISIBLE);
        } else {
            holder.binding.playNumTv.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup
                    .LayoutParams.WRAP_CONTENT);
            params.topMargin = PxUtils.dip2px(8);
            params.addRule(RelativeLayout.BELOW, R.id.play_num_tv);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            holder.binding.tvName.setLayoutParams(params);
        }

        updateItem(position, holder);
    }


    /**
     * First hides both progress views and the update tip, so a recycled holder never keeps another
     * game's download state; later branches re-show only what applies. Any exception in the body,
     * such as an out-of-range index from getAppBean, is printed and leaves the cell partly bound.
     */
    private void updateItem(int i, final GameViewHolder holder) {
        try {
            holder.binding.progresswheel.setVisibility(View.GONE);
            holder.binding.roundProgressBar.setVisibility(View.GONE);
            holder.binding.gameUpdateTipIv.setVisibility(View.GONE);
            final AppBean bean = getAppBean(i);
            if (bean == null) {
                return;
            }
            // Removes the R.string.tcy text wherever it appears, then cuts at the first full-width
            // "（". For example, "Chess（Classic）" becomes "Chess"; a name without that bracket
            // stays whole.
            String gameName = bean.getGameAreaName(GameMode.MODE_CLASSIC, false)
                    .replace(activity.getApplicationContext().getResources().getString(R.string.tcy),
                            "");
            int index = gameName.indexOf("（");
            if (index != -1) {
                gameName = gameName.substring(0, gameName.indexOf("（"));
            }
            holder.binding.tvName.setText(gameName);
            // Only the formatted count is colored text_orange: the span covers characters 0 up to
            // playerNum.length(), so for a four-character count it spans [0,4) and the " 在玩"
            // suffix keeps the default color.
            String playerNum = GameCenterUtils.formatUserCountCn(bean.startNum);
            SpannableString string = new SpannableString(playerNum + " 在玩");
            string.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.text_orange)), 0, playerNum.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.binding.playNumTv.setText(string);

            String url;
            // Uses the classic-mode appIcon when it is non-empty; otherwise it builds a logo URL
            // from the game abbreviation.
            if (!StringUtil.isEmpty(bean.getClassicInfo().appIcon)) {
                url = bean.getClassicInfo().appIcon;
            } else {
                url = ChannelUtils2.getLogoUrl(bean.gameAbbreviation);
            }
            // A GIF is loaded only when the view has no lastSetPicture or the new URL does not
            // contain it, so rebinding the same GIF does not restart the load. onFailure clears
            // lastSetPicture so the next bind tries again.
            if (url.endsWith(".gif")) {
                if (holder.binding.ivIcon.lastSetPicture == null || holder.binding.ivIcon.lastSetPicture.isEmpty() || !url.contains(holder.binding.ivIcon.lastSetPicture)) {
                    CtControllerListener listener = new CtControllerListener() {
                        @Override
                        public void onSubmit(String id, Object callerContext) {
                            //gif开始加载的时候
                        }

                        @Override
                        public void onFinalImageSet(String id, CtImageSize imageSize, Animatable animatable) {
                            //gif解析成功了
                            //播放
                            if (animatable != null) {
                                // Starts playback once decoding succeeds and records the
                                // animatable against this view, so the start and stop methods can
                                // reach it later.
                                animatable.start();
                                animatingImages.put(holder.binding.ivIcon, animatable);
                            }
                        }

                        @Override
                        public void onIntermediateImageSet(String id, CtImageSize imageSize) {

                        }

                        @Override
                        public void onIntermediateImageFailed(String id, Throwable throwable) {

                        }

                        @Override
                        public void onFailure(String id, Throwable throwable) {
                            //设置加载失败
                            holder.binding.ivIcon.lastSetPicture = "";
                        }

                        @Override
                        public void onRelease(String id) {
                            //释放的时候
                        }
                    };
                    HallImageLoader.getInstance().loadImage(holder.binding.ivIcon, Uri.parse(url), true, listener);
                }
            } else {
                // Non-GIF icons are loaded on every bind, with no lastSetPicture check.
                HallFrescoImageLoader.loadImage(holder.binding.ivIcon, url);
            }

            // Both flags are read once at bind time. The listeners below capture bean and these
            // values, so a cell whose state changes shows stale data until it is rebound or
            // refreshItem runs.
            final boolean installed = GameUtils.isGameInstalled(bean);
            final boolean update = GameUtils.isGameNeedUpdate(bean);
            // Not installed: the progress views are shown only when a task exists and its status
            // is not 8; otherwise they stay hidden from the reset above and no new listener is
            // attached.
            if (!installed) {
                final DownloadTask task = GameDownloadManager.getInstance().getDownloadTask(bean.gamePackageName);
                if (task != null && task.getStatus() != 8) {
                    holder.binding.roundProgressBar.setTag(bean.gamePackageName);
                    holder.binding.progresswheel.setVisibility(View.VISIBLE);
                    holder.binding.roundProgressBar.setVisibility(View.VISIBLE);
                    holder.binding.roundProgressBar.setProgress(GameCenterUtils.getDownloadProgress(bean, task));
                    // Maps operate state to bar status: 4 and 32 give 1, 16 gives 3 and 64 gives
                    // 4. Any other state leaves the bar's previous status unchanged.
                    int operateState = GameUtils.getOperateState(task, bean, true);
                    if (operateState == 4) {
                        holder.binding.roundProgressBar.setStatus(1);
                    }
                    if (operateState == 16) {
                        holder.binding.roundProgressBar.setStatus(3);
                    }
                    if (operateState == 32) {
                        holder.binding.roundProgressBar.setStatus(1);
                    }
                    if (operateState == 64) {
                        holder.binding.roundProgressBar.setStatus(4);
                    }
                    // Bar click for a game that is not installed. appType 3 opens the game and
                    // appType 1 opens the detail page; any other type acts on the operate state.
                    // Install (64) comes before the network check, so it also works offline.
                    // Without a network a toast is shown; otherwise 4 starts, 16 pauses and 32
                    // resumes the download.
                    holder.binding.roundProgressBar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (CommonUtilsInHall.isFastDouleClick()) {
                                return;
                            }
                            if (bean == null) {
                                return;
                            }
                            if (bean.appType == 3) {
                                GameUtils.openGame(activity, bean);
                                return;
                            }
                            if (bean.appType == 1) {
                                GameDetailLauncher.openGameDetail(activity,
                                        bean);
                                return;
                            }
                            // Re-reads the state at click time because the download may have moved
                            // on since binding, though the task object is still the one captured
                            // at bind time.
                            final int operateState = GameUtils.getOperateState(task, bean, true);
                            if (operateState == 64) {
                                ApkInstaller.installApk(activity, task.getDownloadSavePath(), task.getId());
                                return;
                            }
                            if (!NetUtils.hasNetWork()) {
                                Toast.makeText(activity.getApplicationContext(), "当前无网络，请检查网络设置", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (operateState == 4) {
                                GameDownloadManager.getInstance().startDownload(bean.gamePackageName);
                            }
                            if (operateState == 16) {
                                GameDownloadManager.getInstance().pauseDownload(bean.gamePackageName);
                            }
                            if (operateState == 32) {
                                GameUtils.resumeGame(activity, bean);
                            }
                        }
                    });
                }
            } else {
                // Installed games that need an update. Installed games without one keep the hidden
                // views from the reset, and no new bar listener is set for them.
                if (installed && update) {
                    final DownloadTask task = GameDownloadManager.getInstance().getDownloadTask(bean.gamePackageName);
                    // The task may be null here. The progress is set only when a task exists, but
                    // getOperateState is still called with whatever task was found.
                    if (task != null) {
                        holder.binding.roundProgressBar.setTag(bean.gamePackageName);
                        holder.binding.roundProgressBar.setProgress(GameCenterUtils.getDownloadProgress(bean, task));
                    }
                    int operateState = GameUtils.getOperateState(task, bean, true);
                    // States 4, 16 and 32 show the bar, and 64 shows it only for appType 1. State
                    // 8 hides the bar and shows the update tip icon instead. For example, an
                    // installed game with an update pending and state 8 shows only the tip icon.
                    if (operateState == 4) {
                        holder.binding.progresswheel.setVisibility(View.VISIBLE);
                        holder.binding.roundProgressBar.setVisibility(View.VISIBLE);
                        holder.binding.roundProgressBar.setStatus(1);
                    }
                    if (operateState == 16) {
                        holder.binding.progresswheel.setVisibility(View.VISIBLE);
                        holder.binding.roundProgressBar.setVisibility(View.VISIBLE);
                        holder.binding.roundProgressBar.setStatus(3);
                    }
                    if (operateState == 32) {
                        holder.binding.progresswheel.setVisibility(View.VISIBLE);
                        holder.binding.roundProgressBar.setVisibility(View.VISIBLE);
                        holder.binding.roundProgressBar.setStatus(1);
                    }
                    if (operateState == 64 && bean.appType == 1) {
                        holder.binding.progresswheel.setVisibility(View.VISIBLE);
                        holder.binding.roundProgressBar.setVisibility(View.VISIBLE);
                        holder.binding.roundProgressBar.setStatus(4);
                    }
                    if (operateState == 8 && GameUtils.isGameNeedUpdate(bean)) {
                        holder.binding.roundProgressBar.setVisibility(View.GONE);
                        holder.binding.progresswheel.setVisibility(View.GONE);
                        holder.binding.gameUpdateTipIv.setVisibility(View.VISIBLE);
                    }


                    // Bar click for an installed game that needs an update. Unlike the
                    // not-installed listener, it fetches the task again at click time and has no
                    // network check. Status 128 shows the installing toast for 1000 ms and stops.
                    // Otherwise the state dispatches: 64 installs, 8 updates, 4 downloads, 16
                    // pauses and 32 resumes. Only one branch can match because the state is a
                    // single value.
                    holder.binding.roundProgressBar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (CommonUtilsInHall.isFastDouleClick()) {
                                return;
                            }
                            if (bean == null) {
                                return;
                            }
                            if (bean.appType == 3) {
                                GameUtils.openGame(activity, bean);
                                return;
                            }
                            if (bean.appType == 1) {
                                GameDetailLauncher.openGameDetail(activity,
                                        bean);
                                return;
                            }

                            DownloadTask task = GameDownloadManager.getInstance().getDownloadTask(bean.gamePackageName);
                            if (task != null && task.getStatus() == 128) {
                                ToastUtils.showToast(R.string.installing,
                                        1000);
                                return;
                            }
                            final int operateState = GameUtils.getOperateState(task, bean, true);
                            if (operateState == 64) {
                                ApkInstaller.installApk(activity, task.getDownloadSavePath(), task.getId());
                            }
                            if (operateState == 8) {
                                GameUtils.updateGame(activity, bean);
                            }
                            if (operateState == 4) {
                                GameUtils.downloadGame(activity, bean);
                            }
                            if (operateState == 16) {
                                GameDownloadManager.getInstance().pauseDownload(bean.gamePackageName);
                            }
                            if (operateState == 32) {
                                GameUtils.resumeGame(activity, bean);
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return appList.size();
    }

    /**
     * List.get throws for an index outside [0, size); the click handler checks bounds first, and
     * updateItem relies on its catch block.
     */
    public AppBean getAppBean(int index) {
        return appList.get(index);
    }

    /**
     * A non-static inner class, so the click listener can reach the adapter's activity, tabName,
     * itemClickListener and getAppBean.
     */
    public class GameViewHolder extends RecyclerView.ViewHolder {
        public RecomGriditemGameBinding binding;

        public GameViewHolder(RecomGriditemGameBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Set once per holder at creation, so the item is resolved at click time through
            // getAdapterPosition. That call can return -1 while the adapter is updating, and the
            // bounds check rejects it.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.i("dev111", "onClick:" + v);
                    if (CommonUtilsInHall.isFastDouleClick()) {
                        return;
                    }
                    int pos = GameViewHolder.this.getAdapterPosition();
                    if (pos < 0 || pos >= getItemCount()) {
                        return;
                    }
                    AppBean bean = getAppBean(pos);
                    if (bean == null) {
                        return;
                    }
                    // appType 1 and 3 return early without notifying itemClickListener. For type 3
                    // the analytics position is 1-based, so pos 0 is sent as "1".
                    if (bean.appType == 1) {
                        GameDetailLauncher.openGameDetail(activity,
                                bean);
                        return;
                    } else if (bean.appType == 3) {
                        UserActionData userActionData = new UserActionData();
                        userActionData.position = Integer.toString(pos + 1);
                        userActionData.gameabbr = bean.gameAbbreviation;
                        BasicEventUtil.onPointForUserAction(
                                EventType.RECOMMEND_DOWNLOAD_CLICK, userActionData);

                        // The tab event is sent only when a non-empty tab name was set through
                        // setTabName, and it always reports tabIndex "0".
                        if (!TextUtils.isEmpty(tabName)) {
                            final CommonData recommendDownloadData = new CommonData();
                            recommendDownloadData.resultCode = 200;
                            HashMap<String, String> map = new HashMap<String, String>(4);
                            map.put("tabIndex", "0");
                            map.put("tabName", tabName);
                            map.put("gameName", bean.gameAbbreviation);
                            recommendDownloadData.extraMap = map;
                            BasicEventUtil.onPoint(EventType.HOME_PAGE_TAB_TAG_DOWNLOAD, recommendDownloadData);
                        }
                        GameUtils.openGame(activity, bean);
                        return;
                    }
                    // Status 128 blocks any action with the installing toast, before the listener
                    // is told.
                    DownloadTask task = GameDownloadManager.getInstance().getDownloadTask(bean.gamePackageName);
                    if (task != null && task.getStatus() == 128) {
                        ToastUtils.showToast(R.string.installing,
                                1000);
                        return;
                    }
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(pos,
                                bean);
                    }
                    // If the installed hall app needs an update, the user is prompted to update it
                    // and the game is not touched. Otherwise the state handler runs only when the
                    // game needs an update and either the state is 8 or a task exists; every other
                    // installed case opens the game. For example, an installed game that needs an
                    // update but has no task and a state other than 8 is simply opened.
                    boolean installed = GameUtils.isGameInstalled(bean);
                    boolean gameNeedUpdate = GameUtils.isGameNeedUpdate(bean);
                    if (installed) {
                        if (GameUtils.isTcyAppNeedUpdate(activity,
                                bean)) {
                            TcyAppUpdateUtil.promptUpdate(activity);
                        } else {
                            if (gameNeedUpdate) {
                                final int operateState = GameUtils.getOperateState(task, bean, true);
                                if (operateState == 8
                                        || task != null) {
                                    handleOperateState(bean,
                                            operateState, task, gameNeedUpdate);
                                } else {
                                    GameUtils.openGame(activity, bean);
                                }
                            } else {
                                GameUtils.openGame(activity, bean);
                            }
                        }
                    } else {
                        if (bean.appType == 1) {
                            GameDetailLauncher.openGameDetail(activity,
                                    bean);
                            return;
                        }
                        // The analytics events are sent after handleDownloadAction returns,
                        // including when it only showed the no-network toast.
                        handleDownloadAction(task, bean);
                        UserActionData userActionData = new UserActionData();
                        userActionData.position = Integer.toString(pos + 1);
                        userActionData.gameabbr = bean.gameAbbreviation;
                        BasicEventUtil.onPointForUserAction(
                                EventType.RECOMMEND_DOWNLOAD_CLICK, userActionData);

                        if (!TextUtils.isEmpty(tabName)) {
                            final CommonData recommendDownloadData = new CommonData();
                            recommendDownloadData.resultCode = 200;
                            HashMap<String, String> map = new HashMap<String, String>(4);
                            map.put("tabIndex", "0");
                            map.put("tabName", tabName);
                            map.put("gameName", bean.gameAbbreviation);
                            recommendDownloadData.extraMap = map;
                            BasicEventUtil.onPoint(EventType.HOME_PAGE_TAB_TAG_DOWNLOAD, recommendDownloadData);
                        }
                    }
                }
            });
        }
    }

    /**
     * Same handling as the not-installed bar listener, except that state 4 calls downloadGame.
     * Install precedes the network check and returns, so it also runs offline.
     */
    private void handleDownloadAction(DownloadTask task, AppBean
            bean) {
        int operateState = GameUtils.getOperateState(task,
                bean, true);
        if (operateState == 64) {
            ApkInstaller.installApk(activity, task.getDownloadSavePath(), task.getId());
            return;
        }
        if (!NetUtils.hasNetWork()) {
            Toast.makeText(activity.getApplicationContext(), "当前无网络，请检查网络设置",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        if (operateState == 4) {
            GameUtils.downloadGame(activity, bean);
        }
        if (operateState == 16) {
            GameDownloadManager.getInstance().pauseDownload(bean.gamePackageName);
        }
        if (operateState == 32) {
            GameUtils.resumeGame(activity, bean);
        }
    }

    /**
     * Here update is always true, because the only caller runs inside the gameNeedUpdate branch.
     * For appType 2, state 64 opens the game and bumps launchCount only when openGame returns 1.
     * For other types, 64 installs the downloaded APK when update is true and opens the game
     * otherwise. In both cases 8 updates, 4 downloads, 16 pauses and 32 resumes.
     */
    private void handleOperateState(AppBean bean,
                                    int operateState, DownloadTask task, boolean update) {
        if (bean.appType == 2) {
            if (operateState == 64) {
                int result = GameUtils.openGame(activity,
                        bean);
                if (result == 1) {
                    bean.launchCount++;
                }
            } else {
                if (operateState == 8
                        ) {
                    GameUtils.updateGame(activity, bean);
                }
                if (operateState == 4) {
                    GameUtils.downloadGame(activity, bean);
                }
                if (operateState == 16) {
                    GameDownloadManager.getInstance().pauseDownload(bean.gamePackageName);
                }
                if (operateState == 32) {
                    GameUtils.resumeGame(activity, bean);
                }
            }
        } else {
            if (operateState == 64) {
                if (update) {
                    ApkInstaller.installApk(activity, task.getDownloadSavePath(), task.getId());
                } else {
                    GameUtils.openGame(activity, bean);
                }
            }
            if (operateState == 8) {
                GameUtils.updateGame(activity, bean);
            }
            if (operateState == 4) {
                GameUtils.downloadGame(activity, bean);
            }
            if (operateState == 16) {
                GameDownloadManager.getInstance().pauseDownload(bean.gamePackageName);
            }
            if (operateState == 32) {
                GameUtils.resumeGame(activity, bean);
            }
        }
    }

    /**
     * Finds the first item whose package name matches and rebinds it in place through updateItem.
     * It does nothing unless the RecyclerView currently holds a GameViewHolder at that position;
     * off-screen items pick up the new state at their next bind. With no match the position stays
     * -1.
     */
    public void refreshItem(String packageName,RecyclerView recyclerView){
        int adapterPosition = -1;
        for (int i = 0; i < appList.size(); i++) {
            AppBean bean = appList.get(i);
            if(bean!=null && bean.gamePackageName.equals(packageName)){
                adapterPosition = i;
                break;
            }
        }
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(adapterPosition);
        if(holder != null && holder instanceof GameViewHolder){
            updateItem(adapterPosition,(GameViewHolder)holder);
        }
    }

    /**
     * A null or empty name turns off the HOME_PAGE_TAB_TAG_DOWNLOAD event in the item click
     * handler.
     */
    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    /**
     * Restarts every animatable recorded in onFinalImageSet, whether or not its view is still on
     * screen.
     */
    public void startAnimations() {
        Set<Map.Entry<CtSimpleDraweView, Animatable>> entrySet = animatingImages.entrySet();
        for (Map.Entry<CtSimpleDraweView, Animatable> entry : entrySet) {
            Animatable animatable = entry.getValue();
            if (animatable != null) {
                animatable.start();
            }
        }
    }

    /**
     * Stops each recorded animatable but keeps it in the map, so startAnimations can start it
     * again later.
     */
    public void stopAnimations() {
        Set<Map.Entry<CtSimpleDraweView, Animatable>> entrySet = animatingImages.entrySet();
        for (Map.Entry<CtSimpleDraweView, Animatable> entry : entrySet) {
            Animatable animatable = entry.getValue();
            if (animatable != null) {
                animatable.stop();
            }
        }
    }
}
