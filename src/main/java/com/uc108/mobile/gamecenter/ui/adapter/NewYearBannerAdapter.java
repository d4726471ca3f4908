/*
 * Shows festival banners in one of two size styles, chosen once at construction. Each bind sizes
 * the image from the banner's own dimensions or a style default, then loads it; GIFs go through an
 * animation-aware loader that remembers each animation it starts. A click logs analytics and then
 * routes by banner type to a game, web event, special page, menu action or news article.
 * startAnimations and stopAnimations replay or pause every remembered animation.
 */
package com.uc108.mobile.gamecenter.ui.adapter;

import android.app.Activity;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.uc108.ctimageloader.HallFrescoImageLoader;
import com.uc108.ctimageloader.HallImageLoader;
import com.uc108.ctimageloader.listener.CtControllerListener;
import com.uc108.ctimageloader.model.CtImageSize;
import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.gamecenter.commonutils.utils.Utils;
import com.uc108.hallcommonutils.utils.CommonUtilsInHall;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.basecontent.utils.EventUtil;
import com.uc108.mobile.basicexperience.BasicEventUtil;
import com.uc108.mobile.basicexperience.EventType;
import com.uc108.mobile.basicexperience.UserActionData;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.bean.NewYearHuoDong;
import com.uc108.mobile.gamecenter.bean.News;
import com.uc108.mobile.gamecenter.ui.GameDetailLauncher;
import com.uc108.mobile.gamecenter.util.GameCenterUtils;
import com.uc108.mobile.gamecenter.util.ProfileMenuHandler;
import com.uc108.mobile.gamelibrary.cache.GameCacheManager;
import com.uc108.mobile.gamelibrary.util.GameUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewYearBannerAdapter extends RecyclerView.Adapter {
    /**
     * Any mode value other than STYLE_ONE gets the STYLE_TWO sizes and the "b" event prefix.
     */
    public static final int STYLE_ONE = 1;
    public static final int STYLE_TWO = 2;

    private Activity activity;
    private List<NewYearHuoDong> banners = new ArrayList<>();
    private int mode;
    /**
     * Keyed by image view, so a recycled view that is rebound to another GIF replaces its old
     * entry rather than adding a second one.
     */
    private HashMap<CtSimpleDraweView, Animatable> animatables = new HashMap<>();

    public NewYearBannerAdapter(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBannerHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindBannerHolder((BannerViewHolder) holder, position);
    }

    public BannerViewHolder createBannerHolder(ViewGroup viewGroup, int i) {
        return new BannerViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_home_huodong, viewGroup, false));
    }

    public void setBanners(List<NewYearHuoDong> banners) {
        this.banners = banners;
        notifyDataSetChanged();
    }

    public void bindBannerHolder(BannerViewHolder holder, final int position) {
        final NewYearHuoDong banner = banners.get(position);
        // A null entry still takes a position, but its row is hidden; the VISIBLE reset below is
        // needed because holders are recycled and an earlier null entry may have hidden this one.
        if (banner == null) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }

        holder.itemView.setVisibility(View.VISIBLE);

        RelativeLayout.LayoutParams lp = null;
        // Width is a third of the screen; the height keeps the banner's aspect when both
        // dimensions are known, e.g. a 1080-pixel screen and a 400x300 banner give 360 by
        // 360*300/400 = 270. Otherwise the style default applies: 360*9/10 = 324 for STYLE_ONE,
        // 360*23/40 = 207 for STYLE_TWO.
        if (banner.width != 0 && banner.height != 0) {
            lp = new RelativeLayout.LayoutParams(holder.width / 3, holder.width / 3 * banner.height / banner.width);
        } else {
            if (mode == STYLE_ONE) {
                lp = new RelativeLayout.LayoutParams(holder.width / 3, holder.width / 3 * 9 / 10);
            } else {
                lp = new RelativeLayout.LayoutParams(holder.width / 3, holder.width / 3 * 23 / 40);
            }
        }
        holder.imageView.setLayoutParams(lp);

        // Only URLs ending in ".gif" take the animated path; the check is case-sensitive and needs
        // a non-null imageUrl.
        if (banner.imageUrl.endsWith(".gif")) {
            // Skips the reload when the view's last set picture is a non-empty part of this URL,
            // so rebinding the same GIF does not start its load again.
            if (holder.imageView.lastSetPicture == null || holder.imageView.lastSetPicture.isEmpty() || !banner.imageUrl.contains(holder.imageView.lastSetPicture)) {
                HallImageLoader.getInstance().loadImage(holder.imageView, Uri.parse(banner.imageUrl),
                        true, new CtControllerListener() {
                            @Override
                            public void onSubmit(String id, Object callerContext) {

                            }

                            // A final image that is animated starts at once and is recorded
                            // against this view, so the start and stop methods can reach it later.
                            @Override
                            public void onFinalImageSet(String id, CtImageSize imageSize, Animatable anim) {
                                if (anim != null) {
                                    anim.start();
                                    animatables.put(holder.imageView, anim);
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
                                // Clearing the remembered picture makes the next bind of this view
                                // try the load again instead of being skipped by the check above.
                                holder.imageView.lastSetPicture = "";
                            }

                            @Override
                            public void onRelease(String id) {

                            }
                        });
            }


        } else {
            HallFrescoImageLoader.loadImage(holder.imageView, banner.imageUrl);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonUtilsInHall.isFastDouleClick()) {
                    return;
                }
                // For example, STYLE_ONE at position 3 gives "homepage.holidaybanner.a3.click";
                // the same string is passed on as the source event when a special page opens.
                String event = "homepage.holidaybanner.";
                if (mode == STYLE_ONE) {
                    event = event + "a" + position + ".click";
                } else {
                    event = event + "b" + position + ".click";
                }
                EventUtil.onEvent(event);
                // A structured user-action point with position, banner id, numeric type and type
                // name is recorded before any navigation.
                UserActionData userActionData = new UserActionData();
                userActionData.position = Integer.toString(position);
                userActionData.bannerId = banner.ID;
                userActionData.type = Integer.toString(banner.bannerType);
                userActionData.bannerName = banner.bannerTitle;
                userActionData.typeName = GameCenterUtils.getBannerTypeName(banner.bannerType);
                BasicEventUtil.onPointForUserAction(EventType.FESTIVALBANNER_CLICK, userActionData);

                // Banner types other than 1, 2, 6, 7 and 8 only log the click.
                if (banner.bannerType == 1) {//进入游戏
                    // The game is looked up in the local cache only; if it is absent the click
                    // does nothing more. App type 3 launches directly, and any other type opens
                    // its detail page.
                    AppBean appBean = GameCacheManager.getInstance().getAppCache(banner.gamePackageName, false);
                    if (appBean != null) {
                        if (appBean.appType == 3) {
                            GameUtils.openGame(activity, appBean);
                        } else {
                            GameDetailLauncher.openGameDetail(activity, appBean);
                        }
                    }
                } else if (banner.bannerType == 2) {//进入h5活动
                    openEvent(banner.h5Url, banner.bannerTitle);
                } else if (banner.bannerType == 7) {
                    openSpecial(banner, banner.bannerTitle, event);
                } else if (banner.bannerType == 8) {
                    ProfileMenuHandler.getInstance().onMenuClick(activity, banner.businessCode);
                } else if (banner.bannerType == 6) {
                    openNews(banner);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return banners.size();
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {
        CtSimpleDraweView imageView;
        /**
         * Screen width in pixels, read when the holder is created and reused by every bind to size
         * the image.
         */
        int width;

        public BannerViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_huodong);
            width = Utils.displayMetrics().widthPixels;
            RelativeLayout.LayoutParams lp = null;
            // Default size per style, applied before any bind; bindBannerHolder always sets the
            // size again.
            if (mode == STYLE_ONE) {
                lp = new RelativeLayout.LayoutParams(width / 3, width / 3 * 9 / 10);
            } else {
                lp = new RelativeLayout.LayoutParams(width / 3, width / 3 * 23 / 40);
            }
            imageView.setLayoutParams(lp);
        }
    }

    /**
     * Uses the special string resource when no title is given, then opens the native special page
     * by specialID when the banner has no h5Url, or the web page when it has one.
     */
    private void openSpecial(final NewYearHuoDong banner, String title, String nameEvent) {
        if (TextUtils.isEmpty(title)) {
            title = activity.getResources().getString(R.string.special);
        }
        if (TextUtils.isEmpty(banner.h5Url)) {
            GameDetailLauncher.openSpecial(activity, String.valueOf(banner.specialID), nameEvent, title, "festivalbanner");
        } else {
            GameDetailLauncher.openSpecialWeb(activity, banner.h5Url, title);
        }

    }

    /**
     * Opens the event web page tagged with the "festivalbanner" source, using the event string
     * resource when the title is empty.
     */
    private void openEvent(String url, String title) {
        if (TextUtils.isEmpty(title)) {
            title = activity.getResources().getString(R.string.event);
        }
        GameDetailLauncher.openEventWebWithSource(activity, url, title, "", "festivalbanner");
    }

    /**
     * Builds a minimal News from the banner's news id, its title and its tag, which becomes the
     * class name, then opens its detail page.
     */
    private void openNews(NewYearHuoDong banner) {
        News news = new News();
        news.setId(banner.newsID);
        news.setTitle(banner.bannerTitle);
        news.setClassName(banner.tag);
        GameDetailLauncher.openNewsDetail(activity, news);
    }

    /**
     * Restarts every animation recorded so far, including those of views that are no longer on
     * screen.
     */
    public void startAnimations() {
        for (Map.Entry<CtSimpleDraweView, Animatable> entry : animatables.entrySet()) {
            Animatable anim = entry.getValue();
            if (anim != null) {
                anim.start();
            }
        }
    }

    /**
     * Stops every recorded animation; the entries stay in the map, so startAnimations can resume
     * them.
     */
    public void stopAnimations() {
        for (Map.Entry<CtSimpleDraweView, Animatable> entry : animatables.entrySet()) {
            Animatable anim = entry.getValue();
            if (anim != null) {
                anim.stop();
            }
        }
    }
}
