/*
 * Drives three horizontal game-card rows on the home page, each with its own GameCardAdapter and a
 * tab id read from a JSON config in preferences. bindClickListeners must run first: it creates the
 * adapters, wires the click handlers and loads the tab ids, and until then the set*Games methods
 * do nothing. Callers push each tab's games through showTabGames or updatePinnedAndShow, which
 * keep the full list, show up to four games that are not blacklisted, not installed and not in the
 * fragment's downloadingPackages, hide an empty row and log show events. Clicking a card opens an
 * H5 game or starts a download, removes the card and flies its icon toward the my-game grid; when
 * the animation ends, the package is added to downloadingPackages and all three rows are
 * refreshed.
 */
package com.uc108.mobile.gamecenter.ui.holder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.uc108.gamecenter.commonutils.utils.PxUtils;
import com.uc108.gamecenter.commonutils.utils.Utils;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.basecontent.utils.EventShowUtil;
import com.uc108.mobile.basecontent.utils.GlobalSettingUtil;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.basicexperience.BasicEventUtil;
import com.uc108.mobile.basicexperience.CommonData;
import com.uc108.mobile.basicexperience.EventType;
import com.uc108.mobile.gamecenter.accountmodule.ui.UIHelper;
import com.uc108.mobile.gamecenter.bean.HomeTabConfigBean;
import com.uc108.mobile.gamecenter.databinding.ItemHomeCradGameBinding;
import com.uc108.mobile.gamecenter.databinding.LayoutHomeCradPartBinding;
import com.uc108.mobile.gamecenter.ui.adapter.GameCardAdapter;
import com.uc108.mobile.gamecenter.ui.fragment.HomeGameFragment;
import com.uc108.mobile.gamecenter.ui.fragment.NewHomePageFragment;
import com.uc108.mobile.gamecenter.util.AppPreferences;
import com.uc108.mobile.gamelibrary.util.GameUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * 首页三个卡片区域
 */
public class HomeCardSection {

    /**
     * Keys for shownKeys in showTabGames; each row's card-show event is logged only when its key
     * is first added to that set.
     */
    public static final String EMPTY_TEXT_A = "";
    public static final String EMPTY_TEXT_B = "";
    public static final String EMPTY_TEXT_C = "";

    /**
     * Created in bindClickListeners; they stay null until then, and the set*Games methods check
     * for that.
     */
    private GameCardAdapter pkAdapter;
    private GameCardAdapter mjAdapter;
    private GameCardAdapter leisureAdapter;

    /**
     * Tab ids are loaded at the end of bindClickListeners and stay 0 if the config is missing or
     * its code is not 0. showTabGames picks a row by comparing these ids in the order pk, mj,
     * leisure, so the first match wins.
     */
    public int leisureTabId;
    private int pkTabId;
    private int mjTabId;

    /**
     * The last full, unfiltered list passed to showTabGames for each row. It is kept so that
     * refreshAllLists and the click handlers can filter it again after downloadingPackages
     * changes.
     */
    private List<AppBean> pkGames = new ArrayList<>();
    private List<AppBean> mjGames = new ArrayList<>();
    private List<AppBean> leisureGames = new ArrayList<>();

    /**
     * Pinned ids and package names for the pk and mj rows, replaced by updatePinnedAndShow. They
     * are passed to the adapters as tags and read by isPinnedPackage for the game_tag analytics
     * field. The leisure row has no pinned lists.
     */
    private final List<String> pkPinnedIds = new ArrayList<>();
    private final List<String> pkPinnedPackages = new ArrayList<>();
    private final List<String> mjPinnedIds = new ArrayList<>();
    private final List<String> mjPinnedPackages = new ArrayList<>();
    /**
     * Records which rows have already logged HOME_PAGE_CARD_SHOW. HashSet.add returns false for a
     * key that is already present, so each key triggers the event at most once per instance.
     */
    private final HashSet<String> shownKeys = new HashSet<>();

    private BaseActivity activity;
    private final LayoutHomeCradPartBinding binding;
    /**
     * Set through setCardVisible; while false, updatePinnedAndShow ignores incoming data.
     */
    private boolean cardVisible;
    private NewHomePageFragment homeFragment;

    /**
     * Takes the card binding from the fragment at construction time, so cardPartBinding must
     * already be inflated when this runs.
     */
    public HomeCardSection(BaseActivity activity, NewHomePageFragment homePageFragment) {
        this.activity = activity;
        this.homeFragment = homePageFragment;
        this.binding = homeFragment.cardPartBinding;
    }

    public int getLeisureTabId() {
        return leisureTabId;
    }

    /**
     * Returns true only when appType is 3, and false for a null model. This choice sends a click
     * to openGame instead of downloadGame.
     */
    private boolean isH5App(AppBean model) {
        if (model == null) {
            return false;
        }
        if (model.appType == 3) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Filters the stored list for each row again and redraws it. The three calls match their rows
     * only after bindClickListeners has loaded distinct tab ids.
     */
    public void refreshAllLists() {
        showTabGames(pkTabId, pkGames);
        showTabGames(mjTabId, mjGames);
        showTabGames(leisureTabId, leisureGames);
    }

    /**
     * Inserting the package at the front of downloadingPackages makes filterAvailableGames skip it
     * from now on, so the refresh removes the clicked game from every row, not just the one
     * clicked. The contains check avoids adding a duplicate entry.
     */
    private void addRecentGame(AppBean model) {
        if (!homeFragment.downloadingPackages.contains(model.gamePackageName)) {
            homeFragment.downloadingPackages.add(0, model.gamePackageName);
        }
        refreshAllLists();
    }

    /**
     * Must run before any games are shown. It builds the three adapters and layout managers, binds
     * the "all" and feedback buttons, then reads the tab ids. The feedback entry is shown and
     * clickable only while GlobalSettingUtil.showNotFindGameFeedback is set.
     */
    public void bindClickListeners() {
        binding.pkAllTv.setOnClickListener(this::onPkAllClick);
        binding.mjAllTv.setOnClickListener(this::onMjAllClick);
        binding.leisureAllTv.setOnClickListener(this::onLeisureAllClick);

        if (GlobalSettingUtil.showNotFindGameFeedback) {
            binding.feedbackLl.setVisibility(View.VISIBLE);
            binding.feedbackLl.setOnClickListener(this::onFeedbackClick);
        } else {
            binding.feedbackLl.setVisibility(View.GONE);
        }

        pkAdapter = new GameCardAdapter(activity);
        pkAdapter.setOnGameClickListener(new GameCardAdapter.GameCardListener() {
            @Override
            public void onGameClick(final ItemHomeCradGameBinding binding, final AppBean model, int index) {
                // If the real-name dialog is needed, the handler returns early: nothing is opened
                // or downloaded and no click event is logged.
                if (GameUtils.needToShowRealNameDialog(activity)) {
                    return;
                }

                // The H5 branch updates the row immediately, while the download branch waits for
                // the user to confirm in onDownloadClick. In both cases the row update runs before
                // the clicked package joins downloadingPackages.
                if (isH5App(model)) {
                    homeFragment.mainBinding.myGameCl.setVisibility(View.VISIBLE);

                    // The row shows 4 games, but the list is filtered again with a limit of 5, so
                    // removing the clicked index still leaves 4. For example, with candidates A B
                    // C D E and B clicked at index 1, the list becomes A C D E and E slides into
                    // view.
                    List<AppBean> list = filterAvailableGames(pkGames, 5);
                    list.remove(index);
                    pkAdapter.setItems(list);
                    pkAdapter.notifyItemRemoved(index);
                    // Rebinds every item after the removed one, so that the index passed to the
                    // click listener and logged as game_index matches the new positions.
                    pkAdapter.notifyItemRangeChanged(index, pkAdapter.getItemCount());
                    // The icon is captured from the clicked card's own binding, which shadows the
                    // section binding here. It flies into the fragment's recommendation root
                    // toward gvMyGame. addRecentGame runs only when the animation ends, which
                    // hides the game from all rows.
                    playFlyToMyGameAnimation(activity, homeFragment.recomBinding.fragmentHomeRecom, homeFragment.mainBinding.gvMyGame, binding.gameIconIv, new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            addRecentGame(model);
                        }
                    });
                    GameUtils.openGame(activity, model);
                } else {
                    // For non-H5 games, the row update and animation happen only in
                    // onDownloadClick. On cancel, the row is left unchanged.
                    GameUtils.downloadGame(activity, model, new GameUtils.DownloadBtnListenr() {
                        @Override
                        public void onDownloadClick() {
                            homeFragment.mainBinding.myGameCl.setVisibility(View.VISIBLE);

                            List<AppBean> list = filterAvailableGames(pkGames, 5);
                            list.remove(index);
                            pkAdapter.setItems(list);
                            pkAdapter.notifyItemRemoved(index);
                            pkAdapter.notifyItemRangeChanged(index, pkAdapter.getItemCount());

                            playFlyToMyGameAnimation(activity, homeFragment.recomBinding.fragmentHomeRecom, homeFragment.mainBinding.gvMyGame, binding.gameIconIv, new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    addRecentGame(model);
                                }
                            });
                        }

                        @Override
                        public void onDownloadCancel() {
                        }
                    });
                }


                // The click event is built after either branch has started, once the real-name
                // check has passed. It records the 1-based position and whether the package is
                // pinned in any list.
                CommonData commonData = new CommonData();
                commonData.resultCode = 200;
                HashMap<String, String> value = new HashMap<>();
                value.put("part_name", "");
                value.put("game_code", model.appId);
                value.put("game_index", String.valueOf(index + 1));
                // A game tagged 1 is one whose package name is in any of the four pinned lists,
                // whichever row was clicked.
                if(isPinnedPackage(model.gamePackageName)) {
                    value.put("game_tag", "1");
                }
                else {
                    value.put("game_tag", "0");
                }
                commonData.extraMap = value;

                BasicEventUtil.onPoint(EventType.HOME_PAGE_CARD_GAME_CLICK, commonData);

            }
        });
        // Rows scroll horizontally and do not use reverse layout.
        binding.pkRv.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        binding.pkRv.setAdapter(pkAdapter);

        // Handles the mj row with the same flow as the pk row, re-filtering mjGames with a limit
        // of 5 so the row stays filled after the removal.
        mjAdapter = new GameCardAdapter(activity);
        mjAdapter.setOnGameClickListener(new GameCardAdapter.GameCardListener() {
            @Override
            public void onGameClick(final ItemHomeCradGameBinding binding, final AppBean model, int index) {
                if (GameUtils.needToShowRealNameDialog(activity)) {
                    return;
                }

                // In the H5 branch of this row, openGame is called before the row is updated and
                // the animation starts.
                if (isH5App(model)) {
                    GameUtils.openGame(activity, model);
                    homeFragment.mainBinding.myGameCl.setVisibility(View.VISIBLE);

                    List<AppBean> list = filterAvailableGames(mjGames, 5);
                    list.remove(index);
                    mjAdapter.setItems(list);
                    mjAdapter.notifyItemRemoved(index);

                    playFlyToMyGameAnimation(activity, homeFragment.recomBinding.fragmentHomeRecom, homeFragment.mainBinding.gvMyGame, binding.gameIconIv, new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            addRecentGame(model);
                        }
                    });
                } else {
                    GameUtils.downloadGame(activity, model, new GameUtils.DownloadBtnListenr() {
                        @Override
                        public void onDownloadClick() {
                            homeFragment.mainBinding.myGameCl.setVisibility(View.VISIBLE);

                            List<AppBean> list = filterAvailableGames(mjGames, 5);
                            list.remove(index);
                            mjAdapter.setItems(list);
                            mjAdapter.notifyItemRemoved(index);
                            playFlyToMyGameAnimation(activity, homeFragment.recomBinding.fragmentHomeRecom, homeFragment.mainBinding.gvMyGame, binding.gameIconIv, new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    addRecentGame(model);
                                }
                            });
                        }

                        @Override
                        public void onDownloadCancel() {
                        }
                    });
                }


                CommonData commonData = new CommonData();
                commonData.resultCode = 200;
                HashMap<String, String> value = new HashMap<>();
                value.put("part_name", "");
                value.put("game_code", model.appId);
                value.put("game_index", String.valueOf(index + 1));
                if(isPinnedPackage(model.gamePackageName)) {
                    value.put("game_tag", "1");
                }
                else {
                    value.put("game_tag", "0");
                }
                commonData.extraMap = value;
                BasicEventUtil.onPoint(EventType.HOME_PAGE_CARD_GAME_CLICK, commonData);

            }
        });
        binding.mjRv.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        binding.mjRv.setAdapter(mjAdapter);

        // Handles the leisure row with the same flow as the pk row. Its cards carry no pinned
        // tags, but game_tag is still computed through isPinnedPackage.
        leisureAdapter = new GameCardAdapter(activity);
        leisureAdapter.setOnGameClickListener(new GameCardAdapter.GameCardListener() {
            @Override
            public void onGameClick(final ItemHomeCradGameBinding binding, final AppBean model, int index) {
                if (GameUtils.needToShowRealNameDialog(activity)) {
                    return;
                }
                if (isH5App(model)) {
                    homeFragment.mainBinding.myGameCl.setVisibility(View.VISIBLE);
                    List<AppBean> list = filterAvailableGames(leisureGames, 5);
                    list.remove(index);
                    leisureAdapter.setItems(list);
                    leisureAdapter.notifyItemRemoved(index);
                    leisureAdapter.notifyItemRangeChanged(index, leisureAdapter.getItemCount());
                    playFlyToMyGameAnimation(activity, homeFragment.recomBinding.fragmentHomeRecom, homeFragment.mainBinding.gvMyGame, binding.gameIconIv, new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            addRecentGame(model);
                        }
                    });
                    GameUtils.openGame(activity, model);
                } else {
                    GameUtils.downloadGame(activity, model, new GameUtils.DownloadBtnListenr() {
                        @Override
                        public void onDownloadClick() {
                            homeFragment.mainBinding.myGameCl.setVisibility(View.VISIBLE);

                            List<AppBean> list = filterAvailableGames(leisureGames, 5);
                            list.remove(index);
                            leisureAdapter.setItems(list);
                            leisureAdapter.notifyItemRemoved(index);
                            leisureAdapter.notifyItemRangeChanged(index, leisureAdapter.getItemCount());
                            playFlyToMyGameAnimation(activity, homeFragment.recomBinding.fragmentHomeRecom, homeFragment.mainBinding.gvMyGame, binding.gameIconIv, new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    addRecentGame(model);
                                }
                            });
                        }

                        @Override
                        public void onDownloadCancel() {
                        }
                    });
                }

                // Click analytics event for the leisure row, with the same fields as the other two
                // rows.
                CommonData value = new CommonData();
                value.resultCode = 200;
                HashMap<String, String> extraMap = new HashMap<>();
                extraMap.put("part_name", "");
                extraMap.put("game_code", model.appId);
                extraMap.put("game_index", String.valueOf(index + 1));
                if(isPinnedPackage(model.gamePackageName)) {
                    extraMap.put("game_tag", "1");
                }
                else {
                    extraMap.put("game_tag", "0");
                }
                value.extraMap=extraMap;
                BasicEventUtil.onPoint(EventType.HOME_PAGE_CARD_GAME_CLICK, value);

            }
        });
        binding.leisureRv.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        binding.leisureRv.setAdapter(leisureAdapter);

        // The stored tab config is parsed with Gson; only a non-null bean with code 0 and non-null
        // data replaces the tab ids.
        String configIds = AppPreferences.getInstance().getHomeTabConfigIds();
        HomeTabConfigBean tabConfigBean = new Gson().fromJson(configIds, HomeTabConfigBean.class);
        if (tabConfigBean != null && tabConfigBean.code == 0 && tabConfigBean.data != null) {
            pkTabId = tabConfigBean.data.pokerId;
            mjTabId = tabConfigBean.data.mahjongId;
            leisureTabId = tabConfigBean.data.onlineGamesId;
        }
    }

    /**
     * Switches to the pk tab only when the parent fragment is a HomeGameFragment. The "all" click
     * event is logged in every case.
     */
    private void onPkAllClick(View v) {
        Fragment fragment = homeFragment.getParentFragment();
        if (fragment instanceof HomeGameFragment) {
            ((HomeGameFragment) fragment).selectTabByTagId(pkTabId);
        }


        CommonData value = new CommonData();
        value.resultCode = 200;
        value.resultMsg = "";
        BasicEventUtil.onPoint(EventType.HOME_PAGE_CARD_ALL_TEXT_CLICK, value);
    }

    private void onMjAllClick(View v) {
        Fragment fragment = homeFragment.getParentFragment();
        if (fragment instanceof HomeGameFragment) {
            ((HomeGameFragment) fragment).selectTabByTagId(mjTabId);
        }

        CommonData vale = new CommonData();
        vale.resultCode = 200;
        vale.resultMsg = "";
        BasicEventUtil.onPoint(EventType.HOME_PAGE_CARD_ALL_TEXT_CLICK, vale);
    }

    private void onLeisureAllClick(View v) {

        Fragment fragment = homeFragment.getParentFragment();
        if (fragment instanceof HomeGameFragment) {
            ((HomeGameFragment) fragment).selectTabByTagId(leisureTabId);
        }

        CommonData vale = new CommonData();
        vale.resultCode = 200;
        vale.resultMsg = "";
        BasicEventUtil.onPoint(EventType.HOME_PAGE_CARD_ALL_TEXT_CLICK, vale);
    }

    /**
     * Opens the web feedback page with access id "3007", then logs FIND_GAME_ERROR_CLICK with
     * resultMsg "1".
     */
    private void onFeedbackClick(View v) {
        UIHelper.showFeedbackByWebActivityWithAccessId(activity, "3007");

        CommonData data = new CommonData();
        data.resultCode = 200;
        data.resultMsg = "1";
        BasicEventUtil.onPoint(EventType.FIND_GAME_ERROR_CLICK, data);
    }

    /**
     * Checks a package name against the id lists and the package lists of both pk and mj. A match
     * in any of the four counts as pinned.
     */
    private boolean isPinnedPackage(String packageName) {
        return pkPinnedIds.contains(packageName) || pkPinnedPackages.contains(packageName)
                || mjPinnedIds.contains(packageName) || mjPinnedPackages.contains(packageName);
    }

    /**
     * Passes the games to the adapter with the pk pinned lists as tags. It does nothing before
     * bindClickListeners has created the adapter, and showTabGames passes null to clear the row.
     */
    public void setPkGames(List<AppBean> pkGames) {
        if (pkAdapter != null) {
            pkAdapter.setTaggedItems(pkGames, pkPinnedIds, pkPinnedPackages);
        }
    }

    public void setMjGames(List<AppBean> pkGames) {
        if (mjAdapter != null) {
            mjAdapter.setTaggedItems(pkGames, mjPinnedIds, mjPinnedPackages);
        }
    }

    /**
     * The leisure adapter gets null for both tag lists, so none of its cards are tagged as pinned.
     */
    public void setLeisureGames(List<AppBean> pkGames) {
        if (leisureAdapter != null) {
            leisureAdapter.setTaggedItems(pkGames, null, null);
        }
    }

    /**
     * Entry point for fresh tab data with pinned lists. It is ignored while the card area is
     * hidden, and in that case the models are not stored for a later refresh either.
     */
    public void updatePinnedAndShow(int tabId, List<AppBean> models, ArrayList<String> appIds, ArrayList<String> appPackages) {
        if (!cardVisible) {
            return;
        }
        if (tabId == pkTabId) {
            // A null list leaves the previously stored pinned entries in place, while an empty
            // list clears them.
            if (appIds != null) {
                pkPinnedIds.clear();
                pkPinnedIds.addAll(appIds);
            }
            if (appPackages != null) {
                pkPinnedPackages.clear();
                pkPinnedPackages.addAll(appPackages);
            }
        } else if (tabId == mjTabId) {
            if (appIds != null) {
                mjPinnedIds.clear();
                mjPinnedIds.addAll(appIds);
            }
            if (appPackages != null) {
                mjPinnedPackages.clear();
                mjPinnedPackages.addAll(appPackages);
            }
        }
        // Runs for any tabId. A tab that matches no row only falls through showTabGames without
        // effect.
        showTabGames(tabId, models);
    }

    /**
     * Picks a row by tabId, stores the full list and shows at most 4 available games. An empty
     * result hides the row's container. Otherwise it logs the row-show event once per key and the
     * per-game show events while the matching EventShowUtil flag is set.
     */
    public void showTabGames(int tabId, List<AppBean> models) {
        if (pkTabId == tabId) {
            // The unfiltered list is kept (it may be null) because the click handlers later filter
            // it again with a limit of 5.
            pkGames = models;
            List<AppBean> appList = filterAvailableGames(models, 4);
            if (appList.size() == 0) {
                setPkGames(null);
                binding.pkCl.setVisibility(View.GONE);
            } else {
                setPkGames(appList);
                binding.pkCl.setVisibility(View.VISIBLE);

                // add returns true only the first time this key enters shownKeys, so the row-show
                // event is logged once, not on every refresh.
                if (shownKeys.add(EMPTY_TEXT_A)) {

                    CommonData commonData = new CommonData();
                    commonData.resultCode = 200;
                    commonData.resultMsg = "";
                    BasicEventUtil.onPoint(EventType.HOME_PAGE_CARD_SHOW, commonData);
                }
                // The static flag is cleared before the loop, so later calls skip the per-game
                // events until something outside this method sets it again.
                if (EventShowUtil.homePukeCardGameShow) {
                    EventShowUtil.homePukeCardGameShow = false;
                    for (int i = 0; i < appList.size(); i++) {
                        AppBean appBean = appList.get(i);
                        CommonData pkGameEvent = new CommonData();
                        pkGameEvent.resultCode = 200;
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("part_name", "");
                        map.put("game_code", appBean.appId);
                        // game_index is 1-based, for example the third visible card logs "3".
                        map.put("game_index", String.valueOf(i + 1));
                        if (isPinnedPackage(appBean.gamePackageName)) {
                            map.put("game_tag", "1");
                        } else {
                            map.put("game_tag", "0");
                        }
                        pkGameEvent.extraMap = map;
                        BasicEventUtil.onPoint(EventType.HOME_PAGE_CARD_GAME_SHOW, pkGameEvent);
                    }
                }
            }
        } else if (mjTabId == tabId) {
            // Same flow as the pk row, using the mj adapter, container, show key and flag.
            mjGames = models;
            List<AppBean> filterAvailableGames = filterAvailableGames(models, 4);
            if (filterAvailableGames.size() == 0) {
                setMjGames(null);
                binding.mjCl.setVisibility(View.GONE);
            } else {
                setMjGames(filterAvailableGames);
                binding.mjCl.setVisibility(View.VISIBLE);

                if (shownKeys.add(EMPTY_TEXT_B)) {

                    CommonData value = new CommonData();
                    value.resultCode = 200;
                    value.resultMsg = "";
                    BasicEventUtil.onPoint(EventType.HOME_PAGE_CARD_SHOW, value);
                }
                if (EventShowUtil.homeMajiangCardGameShow) {
                    EventShowUtil.homeMajiangCardGameShow = false;
                    for (int i = 0; i < filterAvailableGames.size(); i++) {
                        AppBean appBean = filterAvailableGames.get(i);
                        CommonData pkGameEvent = new CommonData();
                        pkGameEvent.resultCode = 200;

                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("part_name", "");
                        map.put("game_code", appBean.appId);
                        map.put("game_index", String.valueOf(i + 1));
                        if (isPinnedPackage(appBean.gamePackageName)) {
                            map.put("game_tag", "1");
                        } else {
                            map.put("game_tag", "0");
                        }
                        pkGameEvent.extraMap = map;
                        BasicEventUtil.onPoint(EventType.HOME_PAGE_CARD_GAME_SHOW, pkGameEvent);
                    }
                }
            }
        } else if (leisureTabId == tabId) {
            // Same flow for the leisure row, using its own container, show key and flag.
            leisureGames = models;
            List<AppBean> filterAvailableGames = filterAvailableGames(models, 4);
            if (filterAvailableGames.size() == 0) {
                setLeisureGames(null);
                binding.leisureCl.setVisibility(View.GONE);
            } else {
                setLeisureGames(filterAvailableGames);
                binding.leisureCl.setVisibility(View.VISIBLE);

                if (shownKeys.add(EMPTY_TEXT_C)) {
                    CommonData commonData = new CommonData();
                    commonData.resultCode = 200;
                    commonData.resultMsg = "";
                    BasicEventUtil.onPoint(EventType.HOME_PAGE_CARD_SHOW, commonData);
                }
                if (EventShowUtil.homeXiuxianCardGameShow) {
                    EventShowUtil.homeXiuxianCardGameShow = false;
                    for (int i = 0; i < filterAvailableGames.size(); i++) {
                        AppBean appBean = filterAvailableGames.get(i);
                        CommonData pkGameEvent = new CommonData();
                        pkGameEvent.resultCode = 200;
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("part_name", "");
                        map.put("game_code", appBean.appId);
                        map.put("game_index", String.valueOf(i + 1));
                        if (isPinnedPackage(appBean.gamePackageName)) {
                            map.put("game_tag", "1");
                        } else {
                            map.put("game_tag", "0");
                        }
                        pkGameEvent.extraMap = map;

                        BasicEventUtil.onPoint(EventType.HOME_PAGE_CARD_GAME_SHOW, pkGameEvent);
                    }
                }
            }
        }
    }

    /**
     * Walks the models in order and returns at most count of them. Each kept game is not null, not
     * blacklisted, not installed and not in downloadingPackages. A null or empty input returns a
     * new empty list, so callers can always call size or remove on the result.
     */
    private List<AppBean> filterAvailableGames(List<AppBean> models, int count) {
        List<AppBean> filterApps = new ArrayList<>();
        if (models == null || models.size() == 0) {
            return filterApps;
        }
        for (int i = 0; i < models.size(); i++) {
            AppBean tempBean = models.get(i);
            // Null entries and games flagged isBlackGame are skipped and do not count toward the
            // limit.
            if (tempBean == null || tempBean.isBlackGame) {
                continue;
            }
            // H5 games that fail this check still go through the regular install check
            if (tempBean.appType == 3 && !GameUtils.isH5GameInstalled(tempBean.gamePackageName)
                    && !homeFragment.downloadingPackages.contains(tempBean.gamePackageName)) {
                filterApps.add(tempBean);
            } else if (!GameUtils.isGameInstalled(tempBean) && !homeFragment.downloadingPackages.contains(tempBean.gamePackageName)) {
                filterApps.add(tempBean);
            }
            // Stops as soon as the limit is reached. For example, with count 4 and eight
            // candidates that all pass, only the first four are returned.
            if (filterApps.size() == count) {
                break;
            }
        }
        return filterApps;
    }

    /**
     * Snapshots currentView into a temporary ImageView added to rootView and moves it along a
     * quadratic Bézier curve from currentView's window position to targetView's. The animation
     * lasts 500 ms and scales the view down to half size. Any exception is logged and swallowed;
     * if it happens before the animator starts, the listener is never called.
     */
    public static void playFlyToMyGameAnimation(Context context, ViewGroup rootView, View targetView, View currentView, AnimatorListenerAdapter listener) {
        try {
            final ImageView flyView = new ImageView(context);
            flyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The drawing cache must be on before getDrawingCache can return the bitmap that is
            // copied for the flying view.
            currentView.setDrawingCacheEnabled(true);
            flyView.setImageBitmap(Bitmap.createBitmap(currentView.getDrawingCache(true)));
            // The view is added hidden and shown only after the animator has started.
            rootView.addView(flyView);
            flyView.setVisibility(View.GONE);
            int[] fromLocation = new int[2];
            currentView.getLocationInWindow(fromLocation);

            final PointF p1 = new PointF();
            p1.x = fromLocation[0];
            p1.y = fromLocation[1];
            int[] toLocation = new int[2];
            targetView.getLocationInWindow(toLocation);

            final PointF p3 = new PointF();
            p3.x = toLocation[0];
            p3.y = toLocation[1];
            // The control point uses the start x and the target y, so the path heads to the
            // target's height before curving across to its x. For example, with start (100,800),
            // end (40,200) and control (100,200), the point at t=0.5 is x=25+50+10=85 and
            // y=200+100+50=350.
            final PointF p2 = new PointF();
            p2.x = fromLocation[0];
            p2.y = toLocation[1];

            // The evaluator reads the control point p2 from the enclosing method, while the start
            // and end points come from ofObject as p1 and p3.
            ValueAnimator animator = ValueAnimator.ofObject(new TypeEvaluator<PointF>() {
                @Override
                public PointF evaluate(float fraction, PointF startValue, PointF endValue) {
                    //B(t) = (1-t)^2*P0 + 2*(1-t)t*P1 + t^2*P2 , t ∈ [0,1]
                    float t = fraction;
                    float a = (float) Math.pow((1 - t), 2) * startValue.x;
                    float b = 2 * t * (1 - t) * p2.x;
                    float c = (float) Math.pow(t, 2) * endValue.x;
                    float x = a + b + c;
                    PointF pointF = new PointF();
                    pointF.x = x;

                    float a1 = (float) Math.pow((1 - t), 2) * startValue.y;
                    float b1 = 2 * t * (1 - t) * p2.y;
                    float c1 = (float) Math.pow(t, 2) * endValue.y;
                    float y = a1 + b1 + c1;
                    pointF.y = y;

                    return pointF;
                }
            }, p1, p3);
            // With a linear interpolator, the animated fraction equals elapsed time divided by 500
            // ms, so motion along the curve is not eased.
            animator.setDuration(500);
            animator.setInterpolator(new LinearInterpolator());
            // Each frame positions and scales the flying view from the current curve point.
            animator.addUpdateListener(animator1 -> updateFlyingView(flyView, animator1));
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The flying view is removed from rootView only if it is still attached, and
                    // then the caller's listener is told the animation ended.
                    if (flyView.getParent() != null) {
                        rootView.removeView(flyView);
                    }
                    if (listener != null) {
                        listener.onAnimationEnd(animation);
                    }
                }
            });
            animator.start();
            flyView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(e);
        }
    }


    /**
     * Applies the animated point to the flying view. The y value is in window coordinates and is
     * shifted up by 84dp (converted to pixels) plus the status bar height before it is set as the
     * view's y in its parent.
     */
    private static void updateFlyingView(ImageView imgview, ValueAnimator animation) {
        PointF pointF = (PointF) animation.getAnimatedValue();
        imgview.setX(pointF.x);
        imgview.setY(pointF.y - PxUtils.dip2px(84.0F) - Utils.getStateBarHeight());
        // The scale falls linearly from 1 at the start to 0.5 at the end; at fraction 0.5 it is
        // 0.75.
        float adminX = animation.getAnimatedFraction();
        float adminY = 1 - adminX / 2;
        imgview.setScaleX(adminY);
        imgview.setScaleY(adminY);
    }

    /**
     * Besides showing or hiding the card container, this flag controls whether updatePinnedAndShow
     * accepts new data.
     */
    public void setCardVisible(boolean show) {
        this.cardVisible = show;
        binding.cardContentLl.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
