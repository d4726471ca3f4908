/*
 * Feeds the home page's recommendation ListView with a mixed list of game entries, banners and
 * string footers. Each entry gets its own row layout and holder. Game rows show download state,
 * and their buttons drive GameDownloadManager and GameUtils. Banner rows load a sized image and
 * pick a click action from the banner's type. Adapter positions sit HEADER_OFFSET below ListView
 * positions, so refreshItemByPackage and onItemClick both convert between the two. Views are bound
 * in getView, then rebound on refreshes from outside; GIF animations started during binding are
 * kept so the host can pause or resume them together.
 */
package com.uc108.mobile.gamecenter.ui.adapter;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Animatable;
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
import android.widget.Button;
import android.widget.FrameLayout;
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
import com.uc108.gamecenter.commonutils.utils.PxUtils;
import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.gamecenter.commonutils.utils.Utils;
import com.uc108.hallcommonutils.utils.CommonUtilsInHall;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.api.gamelibrary.bean.GameMode;
import com.uc108.mobile.basecontent.utils.ActivityUtils;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.basicexperience.BasicEventUtil;
import com.uc108.mobile.basicexperience.CommonData;
import com.uc108.mobile.basicexperience.EventType;
import com.uc108.mobile.basicexperience.UserActionData;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.bean.Banner;
import com.uc108.mobile.gamecenter.bean.News;
import com.uc108.mobile.gamecenter.ui.GameDetailLauncher;
import com.uc108.mobile.gamecenter.ui.VipWebActivity;
import com.uc108.mobile.gamecenter.ui.fragment.NewHomePageFragment;
import com.uc108.mobile.gamecenter.util.ApkInstaller;
import com.uc108.mobile.gamecenter.util.GameCenterUtils;
import com.uc108.mobile.gamecenter.util.ProfileMenuHandler;
import com.uc108.mobile.gamecenter.util.TcyAppUpdateUtil;
import com.uc108.mobile.gamelibrary.cache.GameCacheManager;
import com.uc108.mobile.gamelibrary.download.DownloadBtnStatus;
import com.uc108.mobile.gamelibrary.download.GameDownloadManager;
import com.uc108.mobile.gamelibrary.util.GameUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapter and item-click handler for the same ListView. The ListView passed in must be the one
 * this adapter backs, because visible rows are found through its child indexes.
 */
public class HomeListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    /**
     * ListView 头部视图所占的位置偏移。
     */
    public static final int HEADER_OFFSET = 7;
    //Type
    private static final int TYPE_APP = 0;
    /**
     * These values are returned by getItemViewType and must stay within 0 to getViewTypeCount() -
     * 1, or ListView recycling fails.
     */
    private static final int TYPE_BANNER = 1;
    private static final int TYPE_FOOTER = 2;

    /**
     * Compared against Banner.getBannerType() in bindBanner; a banner whose type matches none of
     * these five gets no click setup.
     */
    private static final int BANNER_TYPE_GAME = 1;//游戏
    private static final int BANNER_TYPE_EVENT = 2;//活动
    private static final int BANNER_TYPE_NEWS = 6;//新闻
    private static final int BANNER_TYPE_SPECIAL = 7;//专题
    private static final int BANNER_TYPE_BUSINESS = 8;//业务


    /**
     * Mixed list of AppBean, Banner and String entries, in display order; setItems replaces the
     * reference rather than copying it.
     */
    private List<Object> items = new ArrayList<>();
    /**
     * Receives banner, app and app-action clicks with ordinal positions; several paths check it
     * for null, so it may be left unset.
     */
    private NewHomePageFragment.RecomItemListener recomItemListener;
    /**
     * One animation per image view that showed a GIF; putting a new animation for the same
     * recycled view replaces the old entry.
     */
    private HashMap<CtSimpleDraweView,Animatable> animatables = new HashMap<>();
    private Activity activity;
    private ListView listView;
    /**
     * Fixed once in the constructor, so banner size does not follow later rotations.
     */
    private int screenSize;//横屏是屏幕高度，竖屏是屏幕宽度
    private int bannerWidth;
    private int bannerHeight;

    /**
     * Banner width is the screen size minus 20dp, and height keeps an 11:34 ratio. For example, a
     * 1080 px screen at density 3 gives 1080 - 60 = 1020 px wide and 1020 * 11 / 34 = 330 px tall.
     */
    public HomeListAdapter(Activity activity, ListView listView) {
        this.activity = activity;
        this.listView = listView;
        screenSize = getScreenSize();
        bannerWidth = screenSize - PxUtils.dip2px(20f);
        bannerHeight = (int) (bannerWidth * 11f / 34f);
    }

    /**
     * Uses the display width unless the showing activity explicitly requests
     * SCREEN_ORIENTATION_LANDSCAPE, in which case it uses the height. No showing activity, or any
     * exception while checking, falls back to the width.
     */
    private int getScreenSize() {
        int screenSize = 0;
        try {
            if (ActivityUtils.getShowingActivity() == null || ActivityUtils.getShowingActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                screenSize = Utils.displayMetrics().widthPixels;
            } else {
                screenSize = Utils.displayMetrics().heightPixels;
            }
        } catch (Exception e) {
            e.printStackTrace();
            screenSize = Utils.displayMetrics().widthPixels;
        }
        return screenSize;
    }

    /**
     * Replaces the whole list and redraws; passing null is tolerated by getCount, which then
     * reports zero rows.
     */
    public void setItems(List<Object> objects) {
        items = objects;
        notifyDataSetChanged();
    }

    public void setItemListener(NewHomePageFragment.RecomItemListener itemListener) {
        this.recomItemListener = itemListener;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Negative positions and an empty or null list give null. A position past the end returns the
     * last item instead of throwing, so callers using ListView positions still get an item.
     */
    @Override
    public Object getItem(int position) {
        if (position < 0) {
            return null;
        }
        List<?> list = items;
        if (!CollectionUtils.isNotEmpty(list)) {
            return null;
        }
        if (list.size() <= position) {
            return list.get(list.size() - 1);

        }
        return list.get(position);
    }

    /**
     * Every row reports id 0, so the ListView cannot tell items apart by id.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    /**
     * A null or unknown object falls through to TYPE_APP, so its row is inflated as a game row.
     */
    @Override
    public int getItemViewType(int position) {
        final Object o = getItem(position);
        int type;
        if (o instanceof AppBean) {
            type = TYPE_APP;
        } else if (o instanceof Banner) {
            type = TYPE_BANNER;
        } else if (o instanceof String) {
            type = TYPE_FOOTER;
        } else {
            type = TYPE_APP;
        }
        return type;
    }

    /**
     * 按包名刷新当前可见的游戏条目
     *
     * @param packageName 游戏包名
     */
    public void refreshItemByPackage(final String packageName) {
        try {
            if (CollectionUtils.isEmpty(items)) {
                return;
            }
            int position = findAppPosition(packageName);
            // findAppPosition returns items.size() when nothing matches, so the last check drops
            // games that are not in the list.
            if (position >= listView.getFirstVisiblePosition() - HEADER_OFFSET && position <= listView.getLastVisiblePosition() - HEADER_OFFSET && position < items.size()) {
                final View convertView = listView.getChildAt(position + HEADER_OFFSET - listView.getFirstVisiblePosition());
                if (null != convertView && convertView.getTag() != null) {
                    // 刷新速度
                    AppHolder holder = (AppHolder) convertView.getTag();
                    // Speed text is cleared first; bindAppHolder then sets the final visibility of
                    // speedView according to the download status.
                    holder.speedView.setVisibility(View.VISIBLE);
                    holder.speedView.setText("");
                    if (items.get(position) instanceof AppBean) {
                        bindAppHolder(holder, ((AppBean) items.get(position)), position);
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    /**
     * Linear scan for the first AppBean whose package name equals the argument; returns
     * items.size() if there is none.
     */
    private int findAppPosition(String packageName) {
        int position = 0;
        while (position < items.size()) {
            if (items.get(position) instanceof AppBean) {
                AppBean bean = (AppBean) items.get(position);
                if (bean != null && bean.gamePackageName.equals(packageName)) {
                    //找到，跳出循环
                    break;
                }
            }
            position++;
        }
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        try {
            int type = getItemViewType(position);
            if (convertView == null) {
                switch (type) {
                    case TYPE_APP:
                        convertView = LayoutInflater.from(activity).inflate(R.layout.like_game_item, parent, false);
                        createAppView(position, convertView, parent);
                        break;
                    case TYPE_BANNER:
                        convertView = LayoutInflater.from(activity).inflate(R.layout.item_home_banner, parent, false);
                        createBannerView(position, convertView, parent);
                        break;
                    case TYPE_FOOTER:
                        convertView = LayoutInflater.from(activity).inflate(R.layout.widget_footview_empty_10, parent, false);
                        break;
                }
            } else {
                switch (type) {
                    case TYPE_APP:
                        bindAppView(position, convertView);
                        break;
                    case TYPE_BANNER:
                        bindBannerView(position, convertView);
                        break;
                    case TYPE_FOOTER:
                        // empty footview, do nothing
                        break;
                }
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }
        return convertView;
    }

    /**
     * Caches every view of a game row. Its buttons are all bound each time, and
     * updateButtonVisibility picks which of them is visible.
     */
    class AppHolder {
        CtSimpleDraweView icon;
        TextView nameView;
        TextView descView;
        TextView playNumView;
        TextView sizeView;
        TextView speedView;
        ProgressBar progressBar;
        Button pauseButton;
        Button cancelButton;
        Button resumeButton;
        Button updateButton;
        Button openButton;
        Button installButton;
        Button downloadButton;
    }

    /**
     * Looks up all row views once, binds the row, and stores the holder as the tag so that
     * bindAppView, refreshItemByPackage and onItemClick can find it later.
     */
    private void createAppView(final int position, View convertView, ViewGroup parent) {
        AppHolder holder = new AppHolder();
        holder.icon = (CtSimpleDraweView) convertView.findViewById(R.id.iv_icon);
        holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
        holder.descView = (TextView) convertView.findViewById(R.id.game_desc_tv);
        holder.playNumView = (TextView) convertView.findViewById(R.id.play_num_tv);
        holder.sizeView = (TextView) convertView.findViewById(R.id.game_size_tv);
        holder.cancelButton = (Button) convertView.findViewById(R.id.btn_cancel);
        holder.openButton = (Button) convertView.findViewById(R.id.btn_open);
        holder.pauseButton = (Button) convertView.findViewById(R.id.btn_pause);
        holder.resumeButton = (Button) convertView.findViewById(R.id.btn_resume);
        holder.updateButton = (Button) convertView.findViewById(R.id.btn_update);
        holder.installButton = (Button) convertView.findViewById(R.id.btn_install);
        holder.progressBar = (ProgressBar) convertView.findViewById(R.id.pb_download);
        holder.downloadButton = (Button) convertView.findViewById(R.id.btn_download);
        holder.speedView = (TextView) convertView.findViewById(R.id.tv_speed);
        // The cast assumes the item at this position is an AppBean; getView only reaches here for
        // TYPE_APP rows.
        bindAppHolder(holder, (AppBean) getItem(position), position);
        convertView.setTag(holder);
    }

    private void bindAppView(final int position, View convertView) {
        AppHolder holder = (AppHolder) convertView.getTag();
        bindAppHolder(holder, (AppBean) getItem(position), position);
    }

    /**
     * Holder for a banner row; createBannerView fills imageView, subtitleView and tagView.
     */
    class BannerHolder {
        TextView tagView;
        TextView titleView;
        TextView subtitleView;
        CtSimpleDraweView imageView;
    }

    private void bindBannerView(final int position, View convertView) {
        BannerHolder holder = (BannerHolder) convertView.getTag();
        bindBanner((Banner) getItem(position), holder, position);
    }

    private void createBannerView(final int position, View convertView, ViewGroup parent) {
        BannerHolder holder = new BannerHolder();
        holder.imageView = (CtSimpleDraweView) convertView.findViewById(R.id.iv_banner);
        holder.subtitleView = (TextView) convertView.findViewById(R.id.tv_banner_subtitle);
        holder.tagView = (TextView) convertView.findViewById(R.id.tv_banner_tag);
        bindBanner((Banner) getItem(position), holder, position);
        convertView.setTag(holder);
    }

    /**
     * Sizes the image view, fills the tag and subtitle, and loads the image. It then wires the
     * click action for the banner type. The position p is the adapter position; click handlers
     * turn it into a banner ordinal with countBannersBefore.
     */
    private void bindBanner(final Banner bean, final BannerHolder holder, final int p) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(bannerWidth, bannerHeight);
        holder.imageView.setLayoutParams(params);
        // An empty title hides the tag view, so a recycled row does not show the previous banner's
        // title.
        if (TextUtils.isEmpty(bean.getTitle())) {
            holder.tagView.setVisibility(View.GONE);
        } else {
            holder.tagView.setVisibility(View.VISIBLE);
            holder.tagView.setText(bean.getTitle());
        }
        holder.subtitleView.setText(bean.getSubTitle());
        // A GIF is loaded only when the view's last picture is missing, empty, or not part of this
        // URL. Rebinding the same GIF therefore keeps its animation running rather than reloading
        // it. Other images are passed to the Fresco loader on every bind.
        if (bean.getImageUrl().endsWith(".gif")) {
            if (holder.imageView.lastSetPicture == null || holder.imageView.lastSetPicture.isEmpty() ||
                    !bean.getImageUrl().contains(holder.imageView.lastSetPicture)) {
                HallImageLoader.getInstance().loadImage(holder.imageView,
                        Uri.parse(bean.getImageUrl()), true, new CtControllerListener() {
                            @Override
                            public void onFinalImageSet(String s, CtImageSize imageInfo, Animatable animatable) {
                                // The started animation is stored so that pauseAnimations and
                                // resumeAnimations can control it later.
                                if (animatable != null) {
                                    animatable.start();
                                    animatables.put(holder.imageView, animatable);
                                }
                            }

                            @Override
                            public void onIntermediateImageSet(String s, CtImageSize imageSize) {

                            }

                            @Override
                            public void onIntermediateImageFailed(String s, Throwable throwable) {
                            }

                            @Override
                            public void onFailure(String s, Throwable throwable) {
                                // Clearing the last picture makes the next bind retry the load
                                // instead of treating the failed URL as already shown.
                                holder.imageView.lastSetPicture = "";
                            }

                            @Override
                            public void onRelease(String s) {
                            }

                            @Override
                            public void onSubmit(String s, Object o) {
                            }
                        });
            }
        } else {
            HallFrescoImageLoader.loadImage(holder.imageView, bean.getImageUrl());
        }

        final int bannerType = bean.getBannerType();
        // Any other banner type leaves the image view's click listener as it was.
        switch (bannerType) {
            case BANNER_TYPE_GAME:
                setGameBannerClick(p, bean, holder);
                break;
            case BANNER_TYPE_EVENT:
                setEventBannerClick(p, bean, holder);
                break;
            case BANNER_TYPE_NEWS:
                setNewsBannerClick(p, bean, holder);
                break;
            case BANNER_TYPE_SPECIAL:
                setSpecialBannerClick(p, bean, holder);
                break;
            case BANNER_TYPE_BUSINESS:
                setBusinessBannerClick(p, bean, holder);
                break;
        }
    }

    /**
     * Reports a banner show event at bind time, so each rebind reports again. The game is read
     * from the cache when binding and captured for the click. If the cache has no entry, the click
     * does nothing after the double-click guard.
     */
    private void setGameBannerClick(final int p, final Banner bean, final BannerHolder holder) {
        final AppBean app = GameCacheManager.getInstance().getAppCache(bean.getPackageName(), false);
        UserActionData data = new UserActionData();
        data.position = Integer.toString(p);
        data.bannerId = Integer.toString(bean.getBannerID());
        data.type = Integer.toString(bean.getBannerType());
        data.bannerName = bean.getTitle();
        data.typeName = bean.getBannerTypeName();
        BasicEventUtil.onPointForUserAction(EventType.BANNER_MINOR_SHOW, data);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtilsInHall.isFastDouleClick()) {
                    return;
                }
                if (app != null) {
                    // Banner ordinal among banners, not the adapter position. For example, items
                    // [App, Banner, App, Banner] with p = 3 give 1.
                    int bannerPosition = countBannersBefore(p);
                    if (recomItemListener != null) {
                        recomItemListener.onBannerClick(bannerPosition, bean);
                    }
                    String sourceEntrance = String.format("second_banner.%d.bannerID_%d.%s", bannerPosition, bean.getBannerID(), app.gameAbbreviation);
                    // The first matching branch wins: appType 1 opens the detail page, social
                    // games go through handleAppClick, and gameProperty 3 opens the game if it is
                    // installed. Any other game does nothing.
                    if (app.appType == 1) {
                        GameDetailLauncher.openGameDetail(activity, app);
                    } else if (app.isSocialGame) {
                        handleAppClick(app);
                    } else if (app.gameProperty == 3) {
                        GameUtils.openGameIfInstalled(activity, app);
                        // The home tab download event is sent only for appType 3 games on the
                        // gameProperty 3 path.
                        if (app.appType == 3) {
                            CommonData commonData = new CommonData();
                            commonData.resultCode = 200;

                            HashMap<String, String> contentMap = new HashMap<>(4);
                            contentMap.put("tabIndex", "0");
                            contentMap.put("tabName", "推荐");
                            contentMap.put("gameName", app.gameAbbreviation);
                            commonData.extraMap = contentMap;
                            BasicEventUtil.onPoint(EventType.HOME_PAGE_TAB_TAG_DOWNLOAD, commonData);
                        }
                    }
                }
            }
        });
    }

    /**
     * An installed game that needs no update is opened directly. Otherwise the operate state picks
     * the action: 4 downloads, 8 updates, 16 opens the social game download page, and 32 resumes.
     * Any other state does nothing. The listener passed to download, update and resume is
     * DownloadClickListener.
     */
    private void handleAppClick(AppBean bean) {
        if (bean == null) {
            return;
        }
        boolean isInstalled = GameUtils.isGameInstalled(bean);
        boolean isNeedUpdate = GameUtils.isGameNeedUpdate(bean);
        GameDownloadManager gameDownloadManager = GameDownloadManager.getInstance();
        DownloadTask downloadTask = gameDownloadManager.getDownloadTask(bean.gamePackageName);
        int state = GameUtils.getOperateState(downloadTask, bean, true);
        if (isInstalled && !isNeedUpdate) {
            GameUtils.openGame(activity, bean);
            return;
        }

        if (state == 4) {
            GameUtils.downloadGame(activity, bean, new DownloadClickListener(bean));
        } else if (state == 8) {
            GameUtils.updateGame(activity, bean, new DownloadClickListener(bean));
        } else if (state == 16) {
            GameDetailLauncher.openSocialGameDownload(activity, bean, null, null, null);
        } else if (state == 32) {
            GameUtils.resumeGame(activity, bean, new DownloadClickListener(bean));
        }
    }

    /**
     * Reports the show event at bind time. On click, builds a News object from the banner's news
     * id, title and tag and opens its detail page; this path has no double-click guard.
     */
    private void setNewsBannerClick(final int p, final Banner bean, final BannerHolder holder) {
        UserActionData data = new UserActionData();
        data.position = Integer.toString(p);
        data.bannerId = Integer.toString(bean.getBannerID());
        data.type = Integer.toString(bean.getBannerType());
        data.bannerName = bean.getTitle();
        data.typeName = bean.getBannerTypeName();
        BasicEventUtil.onPointForUserAction(EventType.BANNER_MINOR_SHOW, data);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int bannerPosition = countBannersBefore(p);
                if (recomItemListener != null) {
                    recomItemListener.onBannerClick(bannerPosition, bean);
                }
                News news = new News();
                news.setId(bean.getNewsId());
                news.setTitle(bean.getTitle());
                news.setClassName(bean.getTag());
                GameDetailLauncher.openNewsDetail(activity, news);
            }
        });
    }

    /**
     * Counts Banner entries at indexes below index. The size check keeps an index past the end
     * from throwing, and a null list counts as zero.
     */
    private int countBannersBefore(int index) {
        int bannerIndex = 0;
        for (int i = 0; i < index; i++) {
            if (items != null && items.size() > i && items.get(i) instanceof Banner) {
                bannerIndex++;
            }
        }
        return bannerIndex;
    }

    /**
     * Same counting as countBannersBefore, but for AppBean entries; it gives the game's ordinal
     * for listener callbacks.
     */
    private int countAppsBefore(int index) {
        int bannerIndex = 0;
        for (int i = 0; i < index; i++) {
            if (items != null && items.size() > i && items.get(i) instanceof AppBean) {
                bannerIndex++;
            }
        }
        return bannerIndex;
    }

    /**
     * Without a URL, opens the special page by special id with a source string. For example, p = 3
     * and banner id 42 give "second_banner.3.bannerID_42&show&click". With a URL, opens it as a
     * web page titled with the fixed special string.
     */
    private void setSpecialBannerClick(final int p, final Banner bean, final BannerHolder holder) {
        UserActionData data = new UserActionData();
        data.position = Integer.toString(p);
        data.bannerId = Integer.toString(bean.getBannerID());
        data.type = Integer.toString(bean.getBannerType());
        data.bannerName = bean.getTitle();
        data.typeName = bean.getBannerTypeName();
        BasicEventUtil.onPointForUserAction(EventType.BANNER_MINOR_SHOW, data);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int bannerPosition = countBannersBefore(p);
                if (recomItemListener != null) {
                    recomItemListener.onBannerClick(bannerPosition, bean);
                }
                String bannerName = bean.getTitle();
                // An empty banner title falls back to the special string resource for the page
                // title.
                if (TextUtils.isEmpty(bannerName)) {
                    bannerName = activity.getResources().getString(R.string.special);
                }
                if (TextUtils.isEmpty(bean.getUrl())) {
                    String sourceEntrance = String.format("second_banner.%d.bannerID_%d", p, bean.getBannerID());
                    String sourceEntrance1 = sourceEntrance + "&show&click";

                    GameDetailLauncher.openSpecial(activity, String.valueOf(bean.getSpecialId()),
                            sourceEntrance1, bannerName,
                            "secondbanner");
                } else {
                    GameDetailLauncher.openSpecialWeb(activity, bean.getUrl(), activity.getResources().getString(R.string.special));
                }
            }
        });
    }

    /**
     * The banner URL decides the target: URLs that VipWebActivity recognises open the VIP page
     * with a fixed title, and all others open the event web page with the banner title and source
     * string.
     */
    private void setEventBannerClick(final int p, final Banner bean, final BannerHolder holder) {
        UserActionData data = new UserActionData();
        data.position = Integer.toString(p);
        data.bannerId = Integer.toString(bean.getBannerID());
        data.type = Integer.toString(bean.getBannerType());
        data.bannerName = bean.getTitle();
        data.typeName = bean.getBannerTypeName();
        BasicEventUtil.onPointForUserAction(EventType.BANNER_MINOR_SHOW, data);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recomItemListener != null) {
                    int bannerPosition = countBannersBefore(p);
                    recomItemListener.onBannerClick(bannerPosition, bean);
                }
                String bannerName = bean.getTitle();
                // An empty banner title falls back to the event string resource.
                if (TextUtils.isEmpty(bannerName)) {
                    bannerName = activity.getResources().getString(R.string.event);
                }
                String sourceEntrance = String.format("second_banner.%d.bannerID_%d", p, bean.getBannerID());
                String sourceEntrance1 = sourceEntrance + "&show&click";
                if (VipWebActivity.Companion.isVipUrl(bean.getUrl())) {
                    GameDetailLauncher.openVipWeb(activity, bean.getUrl(), "乐享会员");
                }
                else {
                    GameDetailLauncher.openEventWebWithSource(activity, bean.getUrl(), bannerName, sourceEntrance1, "secondbanner");
                }
            }
        });
    }

    /**
     * Reports the show event at bind time and, on click, hands the banner's business code to
     * ProfileMenuHandler, which chooses the action.
     */
    private void setBusinessBannerClick(final int p, final Banner bean, final BannerHolder holder) {
        UserActionData data = new UserActionData();
        data.position = Integer.toString(p);
        data.bannerId = Integer.toString(bean.getBannerID());
        data.type = Integer.toString(bean.getBannerType());
        data.bannerName = bean.getTitle();
        data.typeName = bean.getBannerTypeName();
        BasicEventUtil.onPointForUserAction(EventType.BANNER_MINOR_SHOW, data);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recomItemListener != null) {
                    int bannerPosition = countBannersBefore(p);
                    recomItemListener.onBannerClick(bannerPosition, bean);
                }
                // 按业务码处理
                ProfileMenuHandler.getInstance().onMenuClick(activity, bean.getBusinessCode());
            }
        });

    }

    /**
     * Reads the download task and button status once and passes the same values to listeners, text
     * and visibility, so the three agree. A null holder or bean leaves the row unchanged.
     */
    public void bindAppHolder(final AppHolder holder, final AppBean bean, final int position) {
        if (holder == null || bean == null) {
            return;
        }

        DownloadTask downloadTask = GameDownloadManager.getInstance().getDownloadTask(bean.gamePackageName);
        DownloadBtnStatus btnStatus = GameUtils.getBtnStatus(bean, downloadTask);
        bindClickListeners(holder, bean, downloadTask, btnStatus, position);
        bindTextInfo(holder, bean, downloadTask, btnStatus, position);
        updateButtonVisibility(holder, bean, downloadTask, btnStatus, position);
    }

    /**
     * Replaces all button listeners on every bind, so a recycled row never acts on a previous
     * game. Pause, update and install use the task captured at bind time, while download looks the
     * task up again when clicked.
     */
    public void bindClickListeners(final AppHolder holder, final AppBean bean, final DownloadTask task, DownloadBtnStatus btnStatus, final int position) {
        holder.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtilsInHall.isFastDouleClick()) {
                    return;
                }
                GameDownloadManager.getInstance().cancelDownload(bean.gamePackageName);
            }
        });
        //打开
        holder.openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtilsInHall.isFastDouleClick()) {
                    return;
                }
                // Only appType 3 games notify the listener and send the open events; every game
                // then goes on to the update check or opens.
                if (bean.appType == 3) {
                    int bannerPosition = countAppsBefore(position);
                    recomItemListener.onAppActionClick(bannerPosition, bean, holder.icon);
                    //打开统计
                    UserActionData data = new UserActionData();
                    data.position = Integer.toString(position);//位置
                    data.gameabbr = bean.gameAbbreviation;//游戏
                    BasicEventUtil.onPointForUserAction(EventType.RECOMMEND_BOTTOM_DOWNLOAD_CLICK, data);
                    CommonData commonData = new CommonData();
                    commonData.resultCode = 200;

                    HashMap<String, String> contentMap = new HashMap<>(4);
                    contentMap.put("tabIndex", "0");
                    contentMap.put("tabName", "推荐");
                    contentMap.put("gameName", bean.gameAbbreviation);
                    commonData.extraMap = contentMap;
                    BasicEventUtil.onPoint(EventType.HOME_PAGE_TAB_TAG_DOWNLOAD, commonData);
                }
                // If the hall app itself needs updating, the update prompt is shown instead of
                // opening the game.
                if (GameUtils.isTcyAppNeedUpdate(activity, bean)) {
                    TcyAppUpdateUtil.promptUpdate(activity);
                } else {
                    GameUtils.openGame(activity, bean);
                }
            }
        });
        holder.pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtilsInHall.isFastDouleClick()) {
                    return;
                }
                // Status 128 shows the installing toast and stops, so no pause is sent.
                if (task != null && task.getStatus() == 128) {
                    ToastUtils.showToast(R.string.installing, 1000);
                    return;
                }
                GameDownloadManager.getInstance().pauseDownload(bean.gamePackageName);
            }
        });
        holder.resumeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtilsInHall.isFastDouleClick()) {
                    return;
                }
                // Resumes without a DownloadClickListener, unlike handleAppClick.
                GameUtils.resumeGame(activity, bean);

            }
        });
        holder.updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtilsInHall.isFastDouleClick()) {
                    return;
                }
                if (task != null && task.getStatus() == 128) {
                    ToastUtils.showToast(R.string.installing, 1000);
                    return;
                }
                GameUtils.updateGame(activity, bean);

            }
        });
        holder.downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtilsInHall.isFastDouleClick()) {
                    return;
                }
                //正在安装时不能下载
                DownloadTask downloadTask = GameDownloadManager.getInstance().getDownloadTask(bean.gamePackageName);
                if (downloadTask != null && downloadTask.getStatus() == 128) {
                    ToastUtils.showToast(R.string.installing, 1000);
                    return;
                }
                // Passes the game's ordinal among apps and its icon view to the listener; the
                // click itself starts no download here.
                int bannerPosition = countAppsBefore(position);
                recomItemListener.onAppActionClick(bannerPosition, bean, holder.icon);
                //下载统计
                UserActionData data = new UserActionData();
                data.position = Integer.toString(position);//位置
                data.gameabbr = bean.gameAbbreviation;//游戏
                BasicEventUtil.onPointForUserAction(EventType.RECOMMEND_BOTTOM_DOWNLOAD_CLICK, data);
                CommonData commonData = new CommonData();
                commonData.resultCode = 200;

                HashMap<String, String> contentMap = new HashMap<>(4);
                contentMap.put("tabIndex", "0");
                contentMap.put("tabName", "推荐");
                contentMap.put("gameName", bean.gameAbbreviation);
                commonData.extraMap = contentMap;
                BasicEventUtil.onPoint(EventType.HOME_PAGE_TAB_TAG_DOWNLOAD, commonData);
            }
        });
        holder.installButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtilsInHall.isFastDouleClick()) {
                    return;
                }
                // Installs from the save path of the task captured at bind time; the button is
                // shown only in the COMPLETE status.
                ApkInstaller.install(activity, task.getDownloadSavePath(), bean.gamePackageName);
            }
        });
    }

    /**
     * Fills name, description, size and play count from the classic mode data, and loads the icon
     * with the same GIF rule as banners.
     */
    private void bindTextInfo(final AppHolder holder, final AppBean bean, final DownloadTask task, final DownloadBtnStatus btnStatus, final int position) {
        holder.nameView.setText(bean.getGameAreaName(GameMode.MODE_CLASSIC));
        holder.descView.setText(bean.getClassicInfo().title);
        holder.sizeView.setText(bean.getGameSize());
        String playNum = GameCenterUtils.formatUserCountCn(bean.startNum);
        // Only the formatted number is colored orange; the " 在玩" suffix keeps the default color.
        // For example, "12" gives a span over characters 0 to 2.
        SpannableString playStr = new SpannableString(playNum + " 在玩");
        playStr.setSpan(new ForegroundColorSpan(activity.getApplicationContext().getResources().getColor(R.color.text_orange)), 0, playNum.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.playNumView.setText(playStr);

        String url = bean.getClassicInfo().appIcon;
        // The GIF is reloaded only when the icon's last picture is missing, empty, or not
        // contained in the URL, so rebinding keeps a running animation.
        if (url.endsWith(".gif")) {
            if (holder.icon.lastSetPicture == null || holder.icon.lastSetPicture.isEmpty() || !url.contains(holder.icon.lastSetPicture)) {
                //第一次！或者不包含才设置
                HallImageLoader.getInstance().loadImage(holder.icon,
                        Uri.parse(url), true, new CtControllerListener() {
                            @Override
                            public void onFinalImageSet(String s, CtImageSize imageInfo, Animatable animatable) {
                                if (animatable != null) {
                                    animatable.start();
                                    animatables.put(holder.icon, animatable);
                                }
                            }

                            @Override
                            public void onIntermediateImageSet(String s, CtImageSize imageSize) {
                            }

                            @Override
                            public void onIntermediateImageFailed(String s, Throwable throwable) {
                            }

                            @Override
                            public void onFailure(String s, Throwable throwable) {
                                // Cleared so that the next bind tries to load the icon again.
                                holder.icon.lastSetPicture = "";
                            }

                            @Override
                            public void onRelease(String s) {
                            }

                            @Override
                            public void onSubmit(String s, Object o) {
                            }
                        });
            }
        } else {
            HallFrescoImageLoader.loadImage(holder.icon, url);
        }
    }

    /**
     * Hides every button, the progress bar and the speed text, then shows the views for the
     * current status. A status not listed here leaves every button hidden.
     */
    private void updateButtonVisibility(final AppHolder holder, final AppBean bean, final DownloadTask task, final DownloadBtnStatus btnStatus, final int position) {
        holder.progressBar.setVisibility(View.GONE);
        holder.cancelButton.setVisibility(View.GONE);
        holder.pauseButton.setVisibility(View.GONE);
        holder.resumeButton.setVisibility(View.GONE);
        holder.updateButton.setVisibility(View.GONE);
        holder.downloadButton.setVisibility(View.GONE);
        holder.installButton.setVisibility(View.GONE);
        holder.openButton.setVisibility(View.GONE);
        holder.speedView.setVisibility(View.GONE);
        holder.sizeView.setVisibility(View.VISIBLE);
        holder.playNumView.setVisibility(View.VISIBLE);
        switch (btnStatus) {
            case OPEN:
                holder.openButton.setVisibility(View.VISIBLE);
                break;
            // While downloading, the progress bar and speed take the place of the size and play
            // count.
            case PAUSE:
                holder.pauseButton.setVisibility(View.VISIBLE);
                holder.progressBar.setProgress(GameCenterUtils.getDownloadProgress(bean, task));
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.speedView.setVisibility(View.VISIBLE);
                holder.speedView.setText(GameCenterUtils.getDownloadSpeedText(task));
                holder.sizeView.setVisibility(View.GONE);
                holder.playNumView.setVisibility(View.GONE);

                break;
            case DOWNLOAD:
                holder.downloadButton.setVisibility(View.VISIBLE);
                break;
            case UPDATE:
                holder.updateButton.setVisibility(View.VISIBLE);
                //更新
                break;
            // A resumable download also shows its saved progress and speed in place of size and
            // play count.
            case RESUME:
                holder.resumeButton.setVisibility(View.VISIBLE);
                holder.progressBar.setProgress(GameCenterUtils.getDownloadProgress(bean, task));
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.speedView.setVisibility(View.VISIBLE);
                holder.playNumView.setVisibility(View.GONE);
                holder.sizeView.setVisibility(View.GONE);
                holder.speedView.setText(GameCenterUtils.getDownloadSpeedText(task));
                break;
            case COMPLETE:
                holder.installButton.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (CommonUtilsInHall.isFastDouleClick()) {
            return;
        }
        // Uses the raw ListView position, so this returns only for a negative position or an empty
        // list; getItem maps positions past the end to the last item.
        if (getItem(position) == null) {
            return;
        }

        // Turns the ListView position into an adapter position. For example, a click at ListView
        // position 9 is item 2.
        final int positionScroll = position - HEADER_OFFSET;
        /**
         * 游戏栏
         */
        if (getItem(positionScroll) instanceof AppBean) {//不是BannerModel的处理
            final int appPosition = countAppsBefore(positionScroll);
            AppBean item = (AppBean) getItem(positionScroll);
            if (recomItemListener != null) {
                // The listener is told about every app click before any action, including appType
                // 1 games that only open the detail page.
                recomItemListener.onAppClick(appPosition, item);
            }
            if (item == null) {
                return;
            }
            if (item.appType == 1) {
                GameDetailLauncher.openGameDetail(activity, item);
                return;
            }
            // The row is found through the raw ListView position, since child indexes count the
            // header rows too.
            View convertView = listView.getChildAt(position - listView.getFirstVisiblePosition());
            LogUtil.d("xjw convertView  position " + (position - listView.getFirstVisiblePosition()));
            if (null != convertView && convertView.getTag() != null) {
                LogUtil.d("xjw convertView  return ");

                AppHolder holder = (AppHolder) convertView.getTag();
                DownloadTask downloadTask = GameDownloadManager.getInstance().getDownloadTask(item.gamePackageName);
                DownloadBtnStatus btnStatus = GameUtils.getBtnStatus(item, downloadTask);
                LogUtil.d("xjw convertView  btnStatus   " + btnStatus);
                // Mirrors the row's visible button, except that a click in the DOWNLOAD status
                // only notifies the listener and records the event.
                switch (btnStatus) {
                    case OPEN:
                        if (item.appType == 3) {
                            recomItemListener.onAppActionClick(appPosition, item, holder.icon);
                            //打开统计
                            UserActionData data = new UserActionData();
                            // The event position here is the ListView position, while the button
                            // listeners use the adapter position.
                            data.position = Integer.toString(position);//位置
                            data.gameabbr = item.gameAbbreviation;//游戏
                            BasicEventUtil.onPointForUserAction(EventType.RECOMMEND_BOTTOM_DOWNLOAD_CLICK, data);
                        }
                        //打开
                        if (GameUtils.isTcyAppNeedUpdate(activity, item)) {
                            TcyAppUpdateUtil.promptUpdate(activity);
                        } else {
                            GameUtils.openGame(activity, item);
                        }
                        break;
                    case PAUSE:
                        //正在安装中
                        if (downloadTask != null && downloadTask.getStatus() == 128) {
                            ToastUtils.showToast(R.string.installing, 1000);
                            return;
                        }
                        GameDownloadManager.getInstance().pauseDownload(item.gamePackageName);

                        break;
                    case DOWNLOAD:
                        //正在安装时不能下载
                        if (downloadTask != null && downloadTask.getStatus() == 128) {
                            ToastUtils.showToast(R.string.installing, 1000);
                            return;
                        }

                        recomItemListener.onAppActionClick(appPosition, item, holder.icon);
                        //下载统计
                        UserActionData data = new UserActionData();
                        data.position = Integer.toString(position);//位置
                        data.gameabbr = item.gameAbbreviation;//游戏
                        BasicEventUtil.onPointForUserAction(EventType.RECOMMEND_BOTTOM_DOWNLOAD_CLICK, data);
                        break;
                    case UPDATE:
                        //正在安装中
                        if (downloadTask != null && downloadTask.getStatus() == 128) {
                            ToastUtils.showToast(R.string.installing, 1000);
                            return;
                        }
                        GameUtils.updateGame(activity, item);
                        break;
                    case RESUME:
                        GameUtils.resumeGame(activity, item);

                        break;
                    case COMPLETE:
                        ApkInstaller.install(activity, downloadTask.getDownloadSavePath(), item.gamePackageName);
                        break;
                }
            }

        }
    }

    /**
     * Callback given to GameUtils by handleAppClick; a download click opens the social game
     * download page and a cancel does nothing.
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

    /**
     * Starts every stored GIF animation again, including those of views that now show other rows.
     */
    public void resumeAnimations() {
        for (Map.Entry<CtSimpleDraweView, Animatable> entry : animatables.entrySet()) {
            Animatable a = entry.getValue();
            if (a != null) {
                a.start();
            }
        }
    }

    /**
     * Stops every stored GIF animation; the entries stay in the map, so resumeAnimations can start
     * them again.
     */
    public void pauseAnimations() {
        for (Map.Entry<CtSimpleDraweView, Animatable> entry : animatables.entrySet()) {
            Animatable a = entry.getValue();
            if (a != null) {
                a.stop();
            }
        }
    }
}
