/*
 * Shows a three-part custom splash ad made of background, content and action-button images. It
 * counts down to an automatic skip and routes ad clicks to the right screen. showAds inflates the
 * layout into the container and loads the background and content images. It loads the button image
 * after the first of those two finishes, and posts the first skip tick. checkUpdateMessage handles
 * each tick, counts down and finally calls the activity's toNextPage. Skip and button taps leave
 * the splash and cancel pending ticks. The static helpers report statistics and dispatch a clicked
 * ad by its bannerType.
 */
package com.uc108.mobile.gamecenter.ui.holder;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.uc108.gamecenter.commonutils.utils.Utils;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.api.hall.bean.CommonAdBean;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.basecontent.widget.DownloadProgressButton;
import com.uc108.mobile.basicexperience.BasicEventUtil;
import com.uc108.mobile.basicexperience.CommonData;
import com.uc108.mobile.basicexperience.EventType;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.bean.News;
import com.uc108.mobile.gamecenter.ui.GameDetailLauncher;
import com.uc108.mobile.gamecenter.ui.HallHomeActivity;
import com.uc108.mobile.gamecenter.ui.SplashActivity;
import com.uc108.mobile.gamecenter.ui.VipWebActivity;
import com.uc108.mobile.gamecenter.util.CommonAdCache;
import com.uc108.mobile.gamecenter.util.ProfileMenuHandler;
import com.uc108.mobile.gamelibrary.cache.GameCacheManager;
import com.uc108.mobile.gamelibrary.util.GameUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class SplashCustomAdView {
    private SplashActivity activity;
    private ViewGroup adContainer;
    /**
     * Message what code for the one-second countdown tick. toHomeWithTransition and
     * toHomeWithoutTransition remove the same code by its literal value 222.
     */
    private final int skipMessageWhat = 222;
    private ImageView bgImageView;
    private ImageView contentImageView;
    private ImageView btnImageView;
    private TextView countdownView;
    /**
     * Seconds left before the auto skip. It is set from the cached countdown in milliseconds by
     * integer division, so 3500 ms gives 3.
     */
    private long countdownSeconds;

    /**
     * Set to true by showAds. While it is false, toHomeWithTransition opens the first recommend
     * screen instead of running the shared-element transition.
     */
    public boolean useTransition = false;
    /**
     * Makes the first of the background and content images to succeed start the button image load,
     * so the second success does not load it again.
     */
    boolean secondAdLoaded = false;

    public SplashCustomAdView(SplashActivity activity, ViewGroup container) {
        this.activity = activity;
        this.adContainer = container;
    }


    /**
     * Expects list to hold the background, content and button ads at indexes 0, 1 and 2, since
     * get(2) is read for the button. Returns without doing anything when the activity or container
     * is missing.
     */
    public void showAds(final ArrayList<CommonAdBean> list) {
        if (activity == null || adContainer == null) {
            return;
        }

        useTransition = true;
        View rootView = LayoutInflater.from(activity).inflate(R.layout.item_custom_ads_layout, null, false);

        bgImageView = rootView.findViewById(R.id.bbg_iv);
        contentImageView = rootView.findViewById(R.id.content_iv);
        btnImageView = rootView.findViewById(R.id.btn_iv);
        countdownView = rootView.findViewById(R.id.custom_ad_countdown);
        // The container is cleared first so the ad layout becomes its only child.
        adContainer.removeAllViews();
        adContainer.addView(rootView);

        btnImageView.setOnClickListener((View v) -> {
            onAdButtonClick(list, v);
        });
        // Sizing is posted so it runs after the views are attached and their layout params are in
        // place.
        btnImageView.post(() -> {
            layoutButton();
        });
        countdownView.post(() -> {
            layoutCountdown();
        });
        countdownView.setOnClickListener((View v) -> {
            onSkipClick(v);
        });

        countdownSeconds = CommonAdCache.instance.getCountdownMillis() / 1000;

        Glide.with(activity).load(list.get(0).imgUrl).into(new SimpleTarget() {

                                                               @Override
                                                               public void onResourceReady(Object resource, Transition transition) {
                                                                   showDrawable((Drawable) resource, transition);
                                                               }

                                                               public void showDrawable(Drawable resource1, Transition<? super Drawable> transition) {
                                                                   bgImageView.setImageDrawable(resource1);
                                                                   // Animated WebP drawables are started here so they
                                                                   // play in the view.
                                                                   if (resource1 instanceof WebpDrawable) {
                                                                       ((WebpDrawable) resource1).start();
                                                                   }
                                                                   if (!secondAdLoaded) {
                                                                       secondAdLoaded = true;
                                                                       loadButtonImage(list.get(2).imgUrl);
                                                                   }
                                                               }

                                                               @Override
                                                               public void onLoadFailed(Drawable errorDrawable) {
                                                                   // On failure the button image is still loaded, one
                                                                   // second later through the activity handler, and
                                                                   // this path neither checks nor sets secondAdLoaded.
                                                                   activity.mHandler.postDelayed(() -> loadButtonFromAds(list), 1000);
                                                               }

                                                               private void loadButtonFromAds(ArrayList<CommonAdBean> list) {
                                                                   loadButtonImage(list.get(2).imgUrl);
                                                               }

                                                           }
        );

        Glide.with(activity).load(list.get(1).imgUrl).into(new SimpleTarget() {

                                                               @Override
                                                               public void onResourceReady(Object resource, Transition transition) {
                                                                   showDrawable((Drawable) resource, transition);
                                                               }

                                                               public void showDrawable(Drawable resource1, Transition<? super Drawable> transition) {
                                                                   contentImageView.setImageDrawable(resource1);
                                                                   if (resource1 instanceof WebpDrawable) {
                                                                       ((WebpDrawable) resource1).start();
                                                                   }
                                                                   if (!secondAdLoaded) {
                                                                       secondAdLoaded = true;
                                                                       loadButtonImage(list.get(2).imgUrl);
                                                                   }
                                                               }

                                                               @Override
                                                               public void onLoadFailed(Drawable errorDrawable) {
                                                                   activity.mHandler.postDelayed(() -> loadButtonFromAds(list), 1000);

                                                               }

                                                               private void loadButtonFromAds(ArrayList<CommonAdBean> list) {
                                                                   loadButtonImage(list.get(2).imgUrl);
                                                               }

                                                           }
        );

        // Starts the countdown. The first tick arrives after one second, and checkUpdateMessage
        // reposts it each second until countdownSeconds reaches zero.
        activity.mHandler.sendEmptyMessageDelayed(skipMessageWhat, 1000);
        // Reported as soon as loading starts, before any image has arrived.
        reportAdEvent(EventType.SPLASH_CUSTOM_PERSONAL_AD_LOAD_SUCCESS);
    }

    private void onAdButtonClick(ArrayList<CommonAdBean> list, View v) {
        reportAdEvent(EventType.SPLASH_CUSTOM_PERSONAL_AD_START_BTN_CLICK);
        // The button ad's package decides the exit. A cached app with appType 2 goes through the
        // shared-element transition; any other or uncached app goes straight to the home screen.
        AppBean appBean = GameCacheManager.getInstance().getAppCache(list.get(2).packageName, true);
        if (appBean != null && appBean.appType == 2) {
            toHomeWithTransition(list, list.get(2));
        } else {
            toHomeWithoutTransition(list.get(2));
        }
    }

    private void layoutButton() {
        ViewGroup.LayoutParams params = btnImageView.getLayoutParams();
        if (params instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams buttonLayoutParams = (ConstraintLayout.LayoutParams) params;
            int screenHeight = Utils.displayMetrics().heightPixels;
            int screenWidth = Utils.displayMetrics().widthPixels;
            // Bottom margin grows with screen height in three bands. Up to 1920 px it is 18
            // percent (1920 gives 345). Up to 2400 it scales 340 by height over 1920 (2340 gives
            // 795600 / 1920 = 414). Above 2400 it is fixed at 420.
            if (screenHeight <= 1920) {
                buttonLayoutParams.bottomMargin = (int) (screenHeight * 0.18f);
            } else if (screenHeight <= 2400) {
                buttonLayoutParams.bottomMargin = 340 * screenHeight / 1920;
            } else {
                buttonLayoutParams.bottomMargin = 420;
            }
            // Width and height are capped at 680 and 180 px. On a 1080 x 2340 screen the width is
            // min(680, 680.4) = 680 and the height min(180, 210.6) = 180.
            buttonLayoutParams.width = (int) Math.min(680, screenWidth * 0.63f);
            buttonLayoutParams.height = (int) Math.min(180, screenHeight * 0.09f);
            btnImageView.setLayoutParams(buttonLayoutParams);
        }
    }

    private void layoutCountdown() {
        ViewGroup.LayoutParams params = countdownView.getLayoutParams();
        if (params instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams countdownLayoutParams = (ConstraintLayout.LayoutParams) params;
            int screenHeight = Utils.displayMetrics().heightPixels;
            // Top margin is 100 up to 1920 px, then a third of the extra height plus 80, then 240
            // from 2400 up. For example, 2160 gives 240 / 3 + 80 = 160 and 2399 gives 239, so the
            // bands meet with almost no jump.
            if (screenHeight <= 1920) {
                countdownLayoutParams.topMargin = 100;
            } else if (screenHeight < 2400) {
                countdownLayoutParams.topMargin = (screenHeight - 1920) / 3 + 80;
            } else {
                countdownLayoutParams.topMargin = 240;
            }
            countdownView.setLayoutParams(countdownLayoutParams);
        }
    }

    private void onSkipClick(View v) {
        reportAdEvent(EventType.SPLASH_CUSTOM_PERSONAL_AD_SKIP_BTN_CLICK);
        // Removing the pending tick keeps checkUpdateMessage from calling toNextPage a second time
        // after this skip.
        activity.mHandler.removeMessages(skipMessageWhat);
        activity.toNextPage();
    }

    private void loadButtonImage(String url) {
        Glide.with(activity).load(url).into(new SimpleTarget() {
            @Override
            public void onResourceReady(Object resource, Transition transition) {
                showDrawable((Drawable) resource, transition);
            }

            public void showDrawable(Drawable resource2, Transition<? super Drawable> glideAnimation) {
                // The view is checked for null inside the callback because the image may arrive at
                // any later time.
                if (btnImageView != null) {
                    btnImageView.setImageDrawable(resource2);
                    if (resource2 instanceof WebpDrawable) {
                        ((WebpDrawable) resource2).start();
                    }

                }
            }

        });
    }

    /**
     * Reads the ads from the cache rather than from a passed list, and reports only when exactly
     * three are cached. Their ids go out as backgroundId, contentId and buttonId with result code
     * 200. Any exception, including one from a null cached list, is caught and printed, so a
     * reporting failure does not reach the caller.
     */
    public static void reportAdEvent(EventType event) {
        try {
            ArrayList<CommonAdBean> list = CommonAdCache.instance.getAds();
            if (list.size() != 3) {
                return;
            }
            CommonData commonStatisticsBean = new CommonData();
            commonStatisticsBean.resultCode = 200;
            HashMap<String, String> map = new HashMap();
            map.put("backgroundId", "" + list.get(0).id);
            map.put("contentId", "" + list.get(1).id);
            map.put("buttonId", "" + list.get(2).id);
            commonStatisticsBean.extraMap = map;
            BasicEventUtil.onPoint(event, commonStatisticsBean);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches an ad tap by bannerType. Type 1 acts on the cached app, 2 opens a web page, 7 a
     * special topic, 8 a profile menu action by business code and 6 a news item; other types do
     * nothing.
     */
    public static void onAdClick(BaseActivity mActivity, CommonAdBean advertisementBean, DownloadProgressButton btnDown) {
        if (advertisementBean == null) {
            return;
        }
        if (advertisementBean.bannerType == 1) {
            AppBean app = GameCacheManager.getInstance().getAppCache(advertisementBean.packageName, true);
            if (app == null) {
                return;
            }
            // appType 1 opens the game detail and 3 opens the game. appType 2 taps the download
            // button unless its status is 104, or, with no button, downloads the game if it is not
            // installed.
            if (app.appType == 1) {
                GameDetailLauncher.openGameDetail(mActivity, app);
            } else if (app.appType == 2) {
                if (btnDown != null) {
                    if (btnDown.getDownStatus() != 104) {
                        btnDown.onClick(null);
                    }
                } else if (!GameUtils.isGameInstalled(app)) {
                    GameUtils.downloadGame(mActivity, app);
                }
            } else if (app.appType == 3) {
                GameUtils.openGame(mActivity, app);
            }
        }
        // This chain is separate from the bannerType 1 block above, and type 1 matches none of its
        // cases.
        if (advertisementBean.bannerType == 2) {
            openWeb(mActivity, advertisementBean, advertisementBean.title);
        } else if (advertisementBean.bannerType == 7) {
            openSpecial(mActivity, advertisementBean, advertisementBean.title);
        } else if (advertisementBean.bannerType == 8) {
            ProfileMenuHandler.getInstance().onMenuClick(mActivity, advertisementBean.businessCode);
        } else if (advertisementBean.bannerType == 6) {
            openNews(mActivity, advertisementBean);
        }
    }

    private static void openNews(BaseActivity mActivity, CommonAdBean bannerBean) {
        News news = new News();
        news.setId(bannerBean.newsID);
        news.setTitle(bannerBean.title);
        news.setClassName(bannerBean.tag);
        GameDetailLauncher.openNewsDetail(mActivity, news);
    }

    /**
     * A blank title falls back to the event string resource. VIP URLs open the VIP web page with
     * an empty title, and all other URLs open the event web page.
     */
    private static void openWeb(BaseActivity mActivity, CommonAdBean bannerBean, String title) {
        if (TextUtils.isEmpty(title)) {
            title = mActivity.getResources().getString(R.string.event);
        }
        if (VipWebActivity.Companion.isVipWebUrl(bannerBean.uRL)) {
            GameDetailLauncher.openVipWeb((Context) mActivity, bannerBean.uRL, "");
        } else {
            GameDetailLauncher.openEventWeb(mActivity, bannerBean.uRL, title);
        }
    }

    private static void openSpecial(BaseActivity mActivity, CommonAdBean bannerBean, String title) {
        if (TextUtils.isEmpty(title)) {
            title = mActivity.getResources().getString(R.string.special);
        }
        // Without a URL the special is opened by its specialID; with one, it opens as a web page.
        if (TextUtils.isEmpty(bannerBean.uRL)) {
            GameDetailLauncher.openSpecial(mActivity, String.valueOf(bannerBean.specialID), "", title, "");
        } else {
            GameDetailLauncher.openSpecialWeb(mActivity, bannerBean.uRL, title);
        }
    }

    /**
     * Handles one countdown tick. While seconds remain, it shows the countdown view, updates its
     * text, decrements the count and reposts the tick one second later. At zero it reports an auto
     * skip and moves on. With countdownSeconds 3, ticks run at 3, 2 and 1 remaining, and
     * navigation happens on the fourth tick, about four seconds after showAds.
     */
    public void checkUpdateMessage(Message msg) {
        if (msg != null && msg.what == skipMessageWhat) {
            // do skip if countdown done
            if (countdownSeconds <= 0) {
                if (activity != null) {
                    reportAdEvent(EventType.SPLASH_CUSTOM_PERSONAL_AD_AUTO_SKIP_BTN_CLICK);
                    activity.toNextPage();
                }
            } else {
                if (countdownView != null) {
                    countdownView.setVisibility(View.VISIBLE);
                    countdownView.setText(String.format("", countdownSeconds));
                    countdownSeconds--;
                }
                activity.mHandler.sendEmptyMessageDelayed(skipMessageWhat, 1000);
            }
        }
    }

    /**
     * 切换到首页
     */
    public void toHomeWithTransition(ArrayList<CommonAdBean> list, CommonAdBean splashAdBean) {
        try {
            // Cancels the countdown before leaving so a skip tick cannot also navigate.
            activity.mHandler.removeMessages(222);
            if (useTransition) {
                Pair<View, String> bgPair = new Pair<>(bgImageView, "transitionName_for_bg");
                Pair<View, String> contentPair = new Pair<>(contentImageView, "transitionName_for_content");
                Pair<View, String> btnPair = new Pair<>(btnImageView, "transitionName_for_btn");
                // The button joins the shared elements only when the list holds exactly three ads.
                // A null list or one of another size animates only the background and content.
                ActivityOptionsCompat transitionOption = list == null || list.size() != 3 ? ActivityOptionsCompat.makeSceneTransitionAnimation(activity, bgPair,
                        contentPair) : ActivityOptionsCompat.makeSceneTransitionAnimation(activity, bgPair, contentPair, btnPair);
                Intent intent = new Intent(activity, HallHomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The extras open the home activity on page 1, child page 0, without the update or
                // nickname prompts, and pass the clicked ad on. is_need_anim is sent only on this
                // path.
                intent.putExtra("selectPage", 1);
                intent.putExtra("selectChildPage", 0);
                intent.putExtra("showUpdate", false);
                intent.putExtra("showNicknameDialog", false);
                intent.putExtra("splashAdBean", splashAdBean);
                intent.putExtra("is_need_anim", false);
                activity.startActivity(intent, transitionOption.toBundle());
            } else {
                GameDetailLauncher.openFirstRecommend(activity);
                activity.finish();
            }
        } catch (Exception e) {
            // Any failure while building or starting the transition falls back to the first
            // recommend screen and finishes the splash, as the non-transition branch does.
            GameDetailLauncher.openFirstRecommend(activity);
            activity.finish();
            e.printStackTrace();
        }
    }

    /**
     * Starts the same home intent as the transition path but without scene animation or
     * is_need_anim. The splash activity is not finished here.
     */
    public void toHomeWithoutTransition(CommonAdBean splashAdBean) {
        activity.mHandler.removeMessages(222);
        Intent intent = new Intent(activity, HallHomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("selectPage", 1);
        intent.putExtra("selectChildPage", 0);
        intent.putExtra("showUpdate", false);
        intent.putExtra("showNicknameDialog", false);
        intent.putExtra("splashAdBean", splashAdBean);
        activity.startActivity(intent);
    }

}
