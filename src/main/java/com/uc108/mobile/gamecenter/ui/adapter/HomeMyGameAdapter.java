/*
 * Adapts a list of AppBean games to views for a home "my games" list. When the list holds exactly
 * one game, getView inflates a single-item layout bound through GameItemHolder; otherwise each
 * game gets a grid cell that bindItem fills with name, icon, progress ring, spinner and update
 * tip. Clicks on a cell or its ring pick open, install, download, pause, resume or update through
 * GameUtils, ApkInstaller and GameDownloadManager, based on install and update checks and
 * GameUtils.getOperateState. Callers push download changes in through refreshProgress (tag lookup)
 * and refreshItemByPackage (rebind). Started GIF animations are kept so pauseAnimations and
 * resumeAnimations can stop and restart them.
 */
package com.uc108.mobile.gamecenter.ui.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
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
import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.hallcommonutils.utils.CommonUtilsInHall;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.api.gamelibrary.bean.GameMode;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.basicexperience.BasicEventUtil;
import com.uc108.mobile.basicexperience.EventType;
import com.uc108.mobile.basicexperience.UserActionData;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.util.ApkInstaller;
import com.uc108.mobile.gamecenter.util.ChannelUtils2;
import com.uc108.mobile.gamecenter.util.GameCenterUtils;
import com.uc108.mobile.gamecenter.util.TcyAppUpdateUtil;
import com.uc108.mobile.gamecenter.ui.holder.GameItemHolder;
import com.uc108.mobile.gamecenter.widget.ProgressWheel;
import com.uc108.mobile.gamecenter.widget.RoundProgressBar;
import com.uc108.mobile.gamelibrary.cache.GameCacheManager;
import com.uc108.mobile.gamelibrary.download.GameDownloadManager;
import com.uc108.mobile.gamelibrary.util.GameUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*首页 我的游戏Adapter
 */
public class HomeMyGameAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    /**
     * Replaced by reference in setAppList, not copied. getCount, getItemViewType and all binding
     * read it, so it must never be set to null.
     */
    private List<AppBean> appList = new ArrayList<AppBean>();
    /**
     * Used as the inflater context and passed to GameUtils, ApkInstaller and TcyAppUpdateUtil when
     * a click opens, installs or prompts.
     */
    private Activity activity;

    /**
     * Keyed by icon view, so a recycled cell that loads a new GIF overwrites its old entry instead
     * of adding one. This class only ever adds entries.
     */
    private HashMap<CtSimpleDraweView, Animatable> animatables = new HashMap<CtSimpleDraweView, Animatable>();

    /**
     * Delegates to getAppBean, so a position outside the list throws just as List.get does.
     */
    @Override
    public Object getItem(int position) {
        return getAppBean(position);
    }
    public HomeMyGameAdapter(Activity activity) {
        super();
        this.activity = activity;
    }

    /**
     * A new list whose size moves to or away from exactly one switches every row between the
     * single-item and grid layouts on the next getView.
     */
    public void setAppList(List<AppBean> appList) {
        this.appList = appList;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // The size also selects the layout in getItemViewType.
        return appList.size();
    }

    public AppBean getAppBean(int position) {
        return appList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled view is reused only when its holder kind matches the layout needed:
        // single-item holders have a non-null holder, grid holders a null one. Example: the list
        // shrinks from 3 to 1, a recycled grid cell gives true on the left and false on the right,
        // so the view is inflated again.
        if (convertView == null || (((ViewHolder) convertView.getTag()).holder == null) != (getItemViewType(position) == R.layout.griditem_game)) {
            viewHolder = new ViewHolder();
            // The view type is itself a layout resource id, so it is inflated directly. Passing a
            // null parent means the root's layout params are not resolved against the list.
            convertView = LayoutInflater.from(activity).inflate(getItemViewType(position), null);

            if (getItemViewType(position) == R.layout.griditem_game) {
                viewHolder.icon = (CtSimpleDraweView) convertView.findViewById(R.id.iv_icon);
                viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
                viewHolder.progressBar = (RoundProgressBar) convertView.findViewById(R.id.round_progress_bar);
                viewHolder.progressWheel = (ProgressWheel) convertView.findViewById(R.id.progresswheel);
                viewHolder.updateTip = convertView.findViewById(R.id.game_update_tip_iv);
                viewHolder.clickRoot = (RelativeLayout) convertView.findViewById(R.id.root_view_click);
            } else {
                viewHolder.itemRoot = (RelativeLayout) convertView.findViewById(R.id.item_root);
                viewHolder.holder = new GameItemHolder();
                viewHolder.holder.bindView(viewHolder.itemRoot, activity);
                // Storing the ViewHolder on the name TextView lets refreshProgress get back to the
                // GameItemHolder when its tag lookup lands on that TextView.
                viewHolder.holder.getGameNameTv().setTag(R.id.my_game_single_tagid, viewHolder);
            }
            // Set for both kinds, so the cast in the reuse check finds a ViewHolder on every view
            // this adapter made.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if (getItemViewType(position) == R.layout.griditem_game) {
            // Grid cells are fully rebound each time, and bindItem first hides the progress views
            // so a recycled cell does not show the previous game's state.
            bindItem(position, viewHolder);
        } else {
            viewHolder.holder.bind(appList.get(position));
        }
        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        // Exactly one game gives the single-item layout; zero or two or more give the grid cell.
        if (getCount() == 1) {
            return R.layout.item_home_my_game_only_one;
        }
        return R.layout.griditem_game;
    }

    /**
     * Finds the view whose tag equals the task id. bindItem tags a grid cell's progress ring with
     * the package name, so a match there depends on the task id being that name. Views that are
     * not visible are skipped, and no match does nothing.
     */
    public void refreshProgress(DownloadTask task, AdapterView parent) {
        View view = parent.findViewWithTag(task.getId());
        // The percentage comes from the cached AppBean for the task id together with the task
        // itself.
        if (view instanceof RoundProgressBar && view.getVisibility() == View.VISIBLE) {
            ((RoundProgressBar) view).setProgress(GameCenterUtils.getDownloadProgress(GameCacheManager.getInstance().getAppCache(task.getId()), task));
        } else if(view instanceof TextView && view.getVisibility() == View.VISIBLE){
            // A TextView match is treated as the single-item layout's name view. The ViewHolder
            // stored on it in getView gives its GameItemHolder, which redraws its buttons for the
            // bean and task.
            AppBean bean = GameCacheManager.getInstance().getAppCache(task.getId());
            ViewHolder viewHolder = (ViewHolder) view.getTag(R.id.my_game_single_tagid);
            viewHolder.holder.setupButtons(bean,task);
        }

    }

    /**
     * Scans for the first game with this package name. If none is found, index ends at the list
     * size, which the third check below rejects.
     */
    public void refreshItemByPackage(String packageName, AdapterView parent) {
        int index = 0;
        for (index = 0; index < appList.size(); index++) {
            if (appList.get(index).gamePackageName.equals(packageName)) {
                break;
            }
        }
        if (index >= parent.getFirstVisiblePosition() && index <= parent.getLastVisiblePosition() && index < appList.size()) {
            // Converts the adapter position to a child index. Example: first visible 4, index 6,
            // so child 2 is rebound.
            View view = parent.getChildAt(index - parent.getFirstVisiblePosition());
            if (view != null && view.getTag() != null) {
                bindItem(index, (ViewHolder) view.getTag());
            }
        }
    }

    /**
     * Resets the cell, sets the click handler, name and icon, then shows progress state. The whole
     * body sits in a try, so any exception stops the binding partway and is only printed.
     */
    private void bindItem(final int position, final ViewHolder viewHolder) {
        try {
            viewHolder.progressWheel.setVisibility(View.GONE);
            viewHolder.progressBar.setVisibility(View.GONE);
            viewHolder.updateTip.setVisibility(View.GONE);
            // Clearing the tag hides this cell from refreshProgress until it is tagged again below
            // for a game with a task.
            viewHolder.progressBar.setTag(null);
            final AppBean bean = getAppBean(position);
            if (bean == null) {
                return;
            }

            // The handler keeps only the position and reads the bean again at click time, so it
            // acts on whatever game is at that position then.
            viewHolder.clickRoot.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    LogUtil.i("dbg111", "onClick:" + view);
                    // Repeated fast taps are dropped.
                    if (CommonUtilsInHall.isFastDouleClick()) {
                        return;
                    }
                    final AppBean bean = getAppBean(position);
                    if (bean == null) {
                        return;
                    }


                    UserActionData userActionData = new UserActionData();
                    userActionData.gameabbr = bean.gameAbbreviation;
                    userActionData.gameName = bean.gameName;
                    BasicEventUtil.onPointForUserAction(EventType.HOME_MYGAME_GAME_CLICK, userActionData);
                    // Games with appType 3 open at once, with no install or download checks.
                    if (bean.appType == 3) {
                        GameUtils.openGame(activity, bean);
                        return;
                    }
                    DownloadTask task = GameDownloadManager.getInstance().getDownloadTask(bean.gamePackageName);
                    // While the task has status 128, a click only shows the installing toast.
                    if (task != null && task.getStatus() == 128) {
                        ToastUtils.showToast(R.string.installing, 1000);
                        return;
                    }

                    boolean isInstalled = GameUtils.isGameInstalled(bean);
                    boolean isNeedUpdate = GameUtils.isGameNeedUpdate(bean);

                    // Order matters. For an installed game, an update prompt for the hall app
                    // comes first. A game needing an update with state other than 8 and no task
                    // just opens; otherwise the state goes to handleOperateState. A game that is
                    // not installed goes to handleDownloadClick.
                    if (isInstalled) {
                        if (GameUtils.isTcyAppNeedUpdate(activity, bean)) {
                            TcyAppUpdateUtil.promptUpdate(activity);
                        } else {
                            if (isNeedUpdate) {
                                int operateState = GameUtils.getOperateState(task, bean, true);
                                if (operateState != 8 && task == null) {
                                    GameUtils.openGame(activity, bean);
                                } else {
                                    // Here isNeedUpdate is always true, so a state of 64 installs
                                    // the downloaded APK for games other than appType 2.
                                    handleOperateState(bean, operateState, task, isNeedUpdate);
                                }
                            } else {
                                GameUtils.openGame(activity, bean);
                            }
                        }
                    } else {
                        handleDownloadClick(task, bean);
                    }

                }
            });


            // Display name is the classic-mode area name with the R.string.tcy text removed and
            // everything from the first full-width parenthesis cut off. Example: "Name（X）" becomes
            // "Name".
            String gameName = bean.getGameAreaName(GameMode.MODE_CLASSIC, false).replace(activity.getApplicationContext().getResources().getString(R.string.tcy), "");
            if (gameName.indexOf("（") != -1) {//去掉全角括号及其后的内容
                gameName = gameName.substring(0, gameName.indexOf("（"));
            }

            viewHolder.nameView.setText(gameName);
            String url = "";
            // Prefers the classic info icon and falls back to the channel logo for the game
            // abbreviation.
            if (!StringUtil.isEmpty(bean.getClassicInfo().appIcon)) {
                url = bean.getClassicInfo().appIcon;
            } else {
                url = ChannelUtils2.getLogoUrl(bean.gameAbbreviation);
            }
            if (url.endsWith(".gif")) {
                // A GIF is loaded again only when lastSetPicture is null, empty or not contained
                // in the url. This keeps an unchanged GIF from restarting on every rebind.
                if (viewHolder.icon.lastSetPicture == null || viewHolder.icon.lastSetPicture.isEmpty() || !url.contains(viewHolder.icon.lastSetPicture)) {
                    HallImageLoader.getInstance().loadImage(viewHolder.icon, Uri.parse(url), true,
                            new CtControllerListener() {
                                @Override
                                public void onFinalImageSet(String id, CtImageSize imageInfo, Animatable anim) {
                                    if (anim != null) {
                                        anim.start();
                                        // Kept so pauseAnimations and resumeAnimations can reach
                                        // this animation later.
                                        animatables.put(viewHolder.icon,anim);
                                    }
                                }

                                @Override
                                public void onIntermediateImageSet(String id, CtImageSize imageInfo) {

                                }

                                @Override
                                public void onIntermediateImageFailed(String id, Throwable throwable) {

                                }

                                @Override
                                public void onFailure(String id, Throwable throwable) {

                                    // Clearing lastSetPicture makes the check above pass on the
                                    // next bind, so the load is retried.
                                    viewHolder.icon.lastSetPicture = "";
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
                // Non-GIF icons are handed to the Fresco loader on every bind.
                HallFrescoImageLoader.loadImage(viewHolder.icon, url);
            }
            boolean isInstalled = GameUtils.isGameInstalled(bean);
            boolean isNeedUpdate = GameUtils.isGameNeedUpdate(bean);

            // Uninstalled game: progress views appear only when a download task exists. Each of
            // states 4, 16, 32 and 64 sets its own ring status; other states leave the status
            // unchanged.
            if (!isInstalled) {
                DownloadTask task = GameDownloadManager.getInstance().getDownloadTask(bean.gamePackageName);
                if (task != null) {
                    // This tag is what refreshProgress looks up to push later progress into this
                    // ring.
                    viewHolder.progressBar.setTag(bean.gamePackageName);
                    viewHolder.progressWheel.setVisibility(View.VISIBLE);
                    viewHolder.progressBar.setVisibility(View.VISIBLE);
                    viewHolder.progressBar.setProgress(
                            GameCenterUtils.getDownloadProgress(bean, task));
                    int operateState = GameUtils.getOperateState(task, bean, true);
                    if (operateState == 4) {
                        viewHolder.progressBar.setStatus(1);
                    }
                    if (operateState == 16) {
                        viewHolder.progressBar.setStatus(3);
                    }
                    if (operateState == 32) {
                        viewHolder.progressBar.setStatus(1);

                    }
                    if (operateState == 64) {
                        viewHolder.progressBar.setStatus(4);
                    }
                    // The handler keeps the task found at bind time, and the state is worked out
                    // from it at click time.
                    viewHolder.progressBar.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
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

                            int operateState = GameUtils.getOperateState(task, bean, true);
                            // Installing needs no network, so it is checked before the
                            // connectivity test below.
                            if (operateState == 64) {//安装
                                ApkInstaller.install(activity, task.getDownloadSavePath(),
                                        task.getId());
                                return;
                            }
                            if (!NetUtils.hasNetWork()) {
                                Toast.makeText(activity.getApplicationContext(),
                                        "当前无网络，请检查网络设置", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // Unlike handleDownloadClick, the ring calls the download manager
                            // directly to start and resume.
                            if (operateState == 4) {
                                GameDownloadManager.getInstance().startDownload(bean.gamePackageName);
                            }
                            if (operateState == 16) {
                                GameDownloadManager.getInstance().pauseDownload(bean.gamePackageName);
                            }
                            if (operateState == 32) {
                                GameDownloadManager.getInstance().resumeDownload(bean.gamePackageName);
                            }
                        }
                    });
                }
            } else {
                // Installed game needing an update. When a task exists, the ring is tagged and its
                // progress set, but it stays hidden unless the state is 4, 16 or 32, or 64 with
                // appType 1.
                if (isInstalled && isNeedUpdate) {
                    DownloadTask task = GameDownloadManager.getInstance().getDownloadTask(bean.gamePackageName);
                    if (task != null) {
                        viewHolder.progressBar.setTag(bean.gamePackageName);
                        viewHolder.progressBar.setProgress(
                                GameCenterUtils.getDownloadProgress(bean, task));
                    }

                    // The state is computed even when task is null, so the update tip can still
                    // appear with no download.
                    int operateState = GameUtils.getOperateState(task, bean, true);
                    if (operateState == 4) {
                        viewHolder.progressWheel.setVisibility(View.VISIBLE);
                        viewHolder.progressBar.setVisibility(View.VISIBLE);
                        viewHolder.progressBar.setStatus(1);
                    }
                    if (operateState == 16) {
                        viewHolder.progressWheel.setVisibility(View.VISIBLE);
                        viewHolder.progressBar.setVisibility(View.VISIBLE);
                        viewHolder.progressBar.setStatus(3);
                    }
                    if (operateState == 32) {
                        viewHolder.progressWheel.setVisibility(View.VISIBLE);
                        viewHolder.progressBar.setVisibility(View.VISIBLE);
                        viewHolder.progressBar.setStatus(1);
                    }
                    if (operateState == 64 && bean.appType == 1) {
                        viewHolder.progressWheel.setVisibility(View.VISIBLE);
                        viewHolder.progressBar.setVisibility(View.VISIBLE);
                        viewHolder.progressBar.setStatus(4);
                    }

                    // State 8 with an update still pending hides both progress views and shows the
                    // update tip instead.
                    if (operateState == 8 && GameUtils.isGameNeedUpdate(bean)) {
                        viewHolder.progressBar.setVisibility(View.GONE);
                        viewHolder.progressWheel.setVisibility(View.GONE);
                        viewHolder.updateTip.setVisibility(View.VISIBLE);
                    }

                    // The task is looked up fresh at click time here. Unlike the uninstalled ring,
                    // nothing in this handler checks the network first.
                    viewHolder.progressBar.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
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
                            DownloadTask task = GameDownloadManager.getInstance().getDownloadTask(bean.gamePackageName);
                            if (task != null && task.getStatus() == 128) {
                                ToastUtils.showToast(R.string.installing, 1000);
                                return;
                            }

                            int operateState = GameUtils.getOperateState(task, bean, true);
                            if (operateState == 64) {//安装
                                ApkInstaller.install(activity, task.getDownloadSavePath(),
                                        task.getId());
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
            // Any failure while binding leaves the cell as far as it got.
            e.printStackTrace();
        }

    }

    /**
     * Grid cells fill the first six fields and single-item views only the last two. A null holder
     * marks a grid holder, which the reuse check in getView relies on.
     */
    class ViewHolder {
        RelativeLayout clickRoot;
        CtSimpleDraweView icon;
        //升级提示
        View updateTip;
        TextView nameView;
        RoundProgressBar progressBar;
        ProgressWheel progressWheel;

        RelativeLayout itemRoot;
        GameItemHolder holder;
    }

    private Bitmap scaleDrawableToBitmap(Drawable drawable) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap drawableBitmap = drawableToBitmap(drawable);
        // Both sides are scaled by 3/2 in integer math, halving first. Example: 45 wide gives 45/2
        // = 22, then 66 rather than 67.5.
        Bitmap newBitmap = Bitmap.createScaledBitmap(drawableBitmap, width / 2 * 3, height / 2 * 3, false); //在这里缩放
        LogUtil.i("dbg", "newBitmap:" + newBitmap.getWidth() + "   " + newBitmap.getHeight());
        return newBitmap;
    }

    /**
     * The drawable is drawn at its intrinsic size into a new bitmap. That size must be positive or
     * Bitmap.createBitmap throws.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        LogUtil.i("dbg", "drawable:" + drawable.getIntrinsicHeight() + "   " + drawable.getIntrinsicHeight());
        // Drawables that are not fully opaque get ARGB_8888 to keep alpha; opaque ones get
        // RGB_565.
        Bitmap bitmap = Bitmap.createBitmap(
                drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Handles a cell click on a game that is not installed. State 64 installs with no network
     * needed. Without a network, the other states show a toast. States 4, 16 and 32 download,
     * pause or resume, and any other state does nothing.
     */
    private void handleDownloadClick(DownloadTask task, AppBean bean) {
        int operateState = GameUtils.getOperateState(task, bean, true);
        if (operateState == 64) {//安装
            ApkInstaller.install(activity, task.getDownloadSavePath(), task.getId());
            return;
        }
        if (!NetUtils.hasNetWork()) {
            Toast.makeText(activity.getApplicationContext(),
                    "当前无网络，请检查网络设置", Toast.LENGTH_SHORT).show();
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
     * appType 2 games open on state 64, and the other types install the saved APK when
     * isUpdateGame is set or otherwise open. For every type, states 8, 4, 16 and 32 update,
     * download, pause or resume.
     */
    private void handleOperateState(AppBean bean, int operateState, DownloadTask task, boolean isUpdateGame) {
        if (bean.appType == 2) {
            if (operateState == 8) {//更新
            } else if (operateState == 64) {//打开
                int errorCode = GameUtils.openGame(activity, bean);
                if (errorCode == 1) {
                    // Only this in-memory bean's launch count changes, and only when openGame
                    // returns 1.
                    bean.launchCount++;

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

        } else {
            if (operateState == 64) {//安装

                if (isUpdateGame) {
                    ApkInstaller.install(activity, task.getDownloadSavePath(),
                            task.getId());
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
     * Restarts every animation ever stored, including those of icons that have since been recycled
     * for other games.
     */
    public void resumeAnimations() {
        for (Map.Entry<CtSimpleDraweView, Animatable> entry : animatables.entrySet()) {
            Animatable animatable = entry.getValue();
            if (animatable != null) {
                animatable.start();
            }
        }

    }

    /**
     * Stops each stored animation; resumeAnimations starts the same set again.
     */
    public void pauseAnimations() {
        for (Map.Entry<CtSimpleDraweView, Animatable> entry : animatables.entrySet()) {
            Animatable animatable = entry.getValue();
            if (animatable != null) {
                animatable.stop();
            }
        }
    }

    /**
     * Nothing happens here; cell clicks are handled by the listeners that bindItem sets on each
     * cell's click root and progress ring.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }
}
