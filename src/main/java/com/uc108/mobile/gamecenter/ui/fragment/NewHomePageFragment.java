/*
 * Builds the recommend tab as one ListView: seven header views (banner, my games, card part and
 * four hidden placeholders) above HomeListAdapter's rows, with HomePageHolders driving the banner,
 * game list and toolbar parts. onRefreshRequested fetches the first screen from HallApi2, rebinds
 * the banners, replaces the rows with the recommended games followed by the second banners, then
 * ends the parent's refresh. Download and install broadcasts redraw the matching row by package.
 * HomeLocationAsyncTask is started with this fragment; the location methods below update the city
 * text, ask about a changed city or build city dialogs for DialogUtil's queue.
 */
package com.uc108.mobile.gamecenter.ui.fragment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ct108.download.DownloadTask;
import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.gamecenter.commonutils.utils.PxUtils;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.basecontent.BaseFragment;
import com.uc108.mobile.basecontent.dialog.HallAlertDialog;
import com.uc108.mobile.broadcast.BroadcastActions;
import com.uc108.mobile.broadcast.BroadcastManager;
import com.uc108.mobile.dialogmanager.DialogUtil;
import com.uc108.mobile.dialogmanager.bean.DialogBean;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.bean.Banner;
import com.uc108.mobile.gamecenter.databinding.FragmentHomeRecomBinding;
import com.uc108.mobile.gamecenter.databinding.LayoutHomeCradPartBinding;
import com.uc108.mobile.gamecenter.databinding.LayoutHomeEmptytViewBinding;
import com.uc108.mobile.gamecenter.databinding.LayoutHomeMessagePlayBinding;
import com.uc108.mobile.gamecenter.databinding.LayoutHomeMyGame2Binding;
import com.uc108.mobile.gamecenter.databinding.LayoutHomeNewYearBannerBinding;
import com.uc108.mobile.gamecenter.databinding.LayoutHomeRecomLocalBinding;
import com.uc108.mobile.gamecenter.databinding.LayoutHomeRecomPostionOneBinding;
import com.uc108.mobile.gamecenter.hallapi.HallApi2;
import com.uc108.mobile.gamecenter.profilemodule.utils.ProfileConfigUtils;
import com.uc108.mobile.gamecenter.ui.GameDetailLauncher;
import com.uc108.mobile.gamecenter.ui.adapter.HomeListAdapter;
import com.uc108.mobile.gamecenter.ui.holder.HomePageHolders;
import com.uc108.mobile.gamecenter.util.AppPreferences;
import com.uc108.mobile.gamecenter.util.HomeLocationAsyncTask;
import com.uc108.mobile.gamelibrary.broadcast.GameBroadCastManager;
import com.uc108.mobile.gamelibrary.download.listener.GameDownloadListener;
import com.uc108.mobile.gamelibrary.util.GameUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The recommend tab of the home page: top banners, my games, the game cards and the recommend
 * list (HallApi2.getFirstScreen), stacked as headers of one list.
 */
public class NewHomePageFragment extends BaseFragment {

    /**
     * Banner carousel events: the index that came into view, and a tap with its position, banner
     * id and a suffix.
     */
    public interface ScrollCallback {
        void onBannerSelected(int index);

        void onBannerClick(int pos, int bannerId, String suffix);
    }

    /** Told of taps in the home lists; the lists act on the tap themselves, a download excepted. */
    public interface RecomItemListener {
        void onItemClick(int position, AppBean app);

        void onBannerClick(int position, Banner banner);

        void onAppClick(int position, AppBean app);

        void onAppActionClick(int position, AppBean app, CtSimpleDraweView icon);
    }

    public FragmentHomeRecomBinding recomBinding;
    /**
     * newYearBinding and newYearBannerBinding are set to the same binding object, as are
     * myGameBinding and mainBinding, so either name reaches the same views.
     */
    public LayoutHomeNewYearBannerBinding newYearBinding;
    /** The banner part, as the home page names it. */
    public LayoutHomeNewYearBannerBinding newYearBannerBinding;
    public LayoutHomeMyGame2Binding myGameBinding;
    /** The my-game part, as the card section names it. */
    public LayoutHomeMyGame2Binding mainBinding;
    public LayoutHomeCradPartBinding cardPartBinding;
    public int contentWidth;
    public List<Banner> firstBanners = new ArrayList<>();
    public final ArrayList<String> downloadingPackages = new ArrayList<>();
    public String vipUrl;
    public boolean isHiddenNow;
    /**
     * Updated on every scroll callback and passed to a HomeGameFragment parent; true until the
     * first scroll event arrives.
     */
    public boolean isListAtTop = true;
    public boolean isMainRecom = false;
    /** Set once this page made the location-fail dialog; HomeLocationAsyncTask offers it no more. */
    public boolean isLocationFailDialogShown;

    /**
     * Owns the banner, game-list and toolbar parts; their getters are checked for null before each
     * use.
     */
    private final HomePageHolders holders = new HomePageHolders();
    private HomeListAdapter listAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recomBinding = FragmentHomeRecomBinding.inflate(inflater, container, false);
        // Headers are inflated against the list for its layout params but not attached;
        // addHeaderView attaches them below.
        newYearBinding = LayoutHomeNewYearBannerBinding.inflate(inflater, recomBinding.homeListV, false);
        newYearBannerBinding = newYearBinding;
        myGameBinding = LayoutHomeMyGame2Binding.inflate(inflater, recomBinding.homeListV, false);
        mainBinding = myGameBinding;
        cardPartBinding = LayoutHomeCradPartBinding.inflate(inflater, recomBinding.homeListV, false);
        // Screen width less 24dp in pixels; on a 1080 px screen at density 3 that is 1080 - 72 =
        // 1008.
        contentWidth = getResources().getDisplayMetrics().widthPixels - PxUtils.dip2px(24f);

        // HomeListAdapter counts HomeListAdapter.HEADER_OFFSET (7) header rows; the parts with no
        // content of their own stay hidden.
        ListView list = recomBinding.homeListV;
        // The order here fixes header positions 0 to 6, banner first; with all seven added, the
        // adapter's first row sits at list position 7.
        list.addHeaderView(newYearBinding.getRoot());
        list.addHeaderView(hidden(LayoutHomeMessagePlayBinding.inflate(inflater, list, false).getRoot()));
        list.addHeaderView(myGameBinding.getRoot());
        list.addHeaderView(hidden(LayoutHomeRecomLocalBinding.inflate(inflater, list, false).getRoot()));
        list.addHeaderView(cardPartBinding.getRoot());
        list.addHeaderView(hidden(LayoutHomeRecomPostionOneBinding.inflate(inflater, list, false).getRoot()));
        list.addHeaderView(hidden(LayoutHomeEmptytViewBinding.inflate(inflater, list, false).getRoot()));
        // The host must be a BaseActivity, or this cast throws ClassCastException.
        BaseActivity activity = (BaseActivity) getActivity();
        // The holders get the activity and this fragment and are set up before the list adapter
        // exists.
        holders.initBanner(activity, this);
        holders.initGameList(activity, this);
        holders.initToolbar(activity, this);
        listAdapter = new HomeListAdapter(activity, recomBinding.homeListV);
        // Of the four callbacks only onAppActionClick has a body.
        listAdapter.setItemListener(new RecomItemListener() {
            @Override
            public void onItemClick(int position, AppBean app) {
            }

            @Override
            public void onBannerClick(int position, Banner banner) {
            }

            @Override
            public void onAppClick(int position, AppBean app) {
            }

            @Override
            public void onAppActionClick(int position, AppBean app, CtSimpleDraweView icon) {
                // the row's download button: the list leaves the download to its listener
                if (app.appType != 3) {
                    GameUtils.downloadGame(getActivity(), app);
                }
                // an opened H5 game joins my games
                mainBinding.myGameCl.setVisibility(View.VISIBLE);
            }
        });
        recomBinding.homeListV.setAdapter(listAdapter);
        // The adapter handles its own row taps; the position it receives is the list position,
        // headers included.
        recomBinding.homeListV.setOnItemClickListener(listAdapter);
        recomBinding.homeListV.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // canScrollVertically(-1) is false once nothing lies above, so the flag is true at
                // the first row and turns false as soon as the list moves down.
                isListAtTop = !view.canScrollVertically(-1);
                Fragment parent = getParentFragment();
                if (parent instanceof HomeGameFragment) {
                    ((HomeGameFragment) parent).setScrollTop(isListAtTop);
                }
            }
        });
        recomBinding.gameManageRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameDetailLauncher.openGameManagement(getActivity());
            }
        });
        // The receiver is registered only after listAdapter is built, since every download
        // callback calls into it; the first-screen load and the location task start after that.
        registerDownloadReceiver();
        onRefreshRequested();
        new HomeLocationAsyncTask(this).execute();
        return recomBinding.getRoot();
    }

    /** A game's row follows its download and install, as the special topic's list does. */
    private void registerDownloadReceiver() {
        // Each event redraws only the rows of one package: the task id is passed as the package
        // key, while install, uninstall and ignore-update pass the package name directly.
        GameBroadCastManager.getInstance().registerDownloadBroadcastReceiver(this,
                new GameBroadCastManager.GameDownloadBroadcastReceiver(new GameDownloadListener() {
                    @Override
                    public void onNewDownload(DownloadTask task) {
                        listAdapter.refreshItemByPackage(task.getId());
                    }

                    @Override
                    public void onDownloadStart(DownloadTask task) {
                        listAdapter.refreshItemByPackage(task.getId());
                    }

                    @Override
                    public void onDownloadUpdated(DownloadTask task) {
                        listAdapter.refreshItemByPackage(task.getId());
                    }

                    @Override
                    public void onDownloadPaused(DownloadTask task) {
                        listAdapter.refreshItemByPackage(task.getId());
                    }

                    @Override
                    public void onDownloadResumed(DownloadTask task) {
                        listAdapter.refreshItemByPackage(task.getId());
                    }

                    @Override
                    public void onDownloadSuccessed(DownloadTask task) {
                        listAdapter.refreshItemByPackage(task.getId());
                    }

                    @Override
                    public void onDownloadCanceled(DownloadTask task) {
                        listAdapter.refreshItemByPackage(task.getId());
                    }

                    @Override
                    public void onDownloadFailed(DownloadTask task) {
                        listAdapter.refreshItemByPackage(task.getId());
                    }

                    @Override
                    public void onDownloadRetry(DownloadTask task) {
                        listAdapter.refreshItemByPackage(task.getId());
                    }

                    @Override
                    public void onApkInstall(String packageName) {
                        listAdapter.refreshItemByPackage(packageName);
                    }

                    @Override
                    public void onApkUnInstall(String packageName) {
                        listAdapter.refreshItemByPackage(packageName);
                    }

                    @Override
                    public void onIngoreUpdate(AppBean appBean) {
                        listAdapter.refreshItemByPackage(appBean.gamePackageName);
                    }
                }));
    }

    @Override
    public void onDestroy() {
        // Asks BroadcastManager to drop receivers registered with this fragment before the base
        // onDestroy runs.
        BroadcastManager.getInstance().unRegisterReceiver(this);
        super.onDestroy();
    }

    /** A list header that shows nothing: its view gone inside a holder (the list gives a gone header its full height). */
    private static View hidden(View view) {
        view.setVisibility(View.GONE);
        FrameLayout holder = new FrameLayout(view.getContext());
        holder.addView(view);
        return holder;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // isHiddenNow follows the hidden state, and the banner holder gets the opposite, so hiding
        // the page sets its banner invisible.
        isHiddenNow = hidden;
        if (holders.getBannerHolder() != null) {
            holders.getBannerHolder().setBannerVisible(!hidden);
        }
    }

    /** Loads the first screen again: banners and recommend lists. */
    public void onRefreshRequested() {
        // The activity is read once and captured; with the fragment detached no request is sent,
        // and both callbacks post to this same activity.
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        HallApi2.getInstance().getFirstScreen(new HallApi2.FirstScreenListener() {
            // HallApi2 answers on its parsing thread: the views change on the main thread.
            @Override
            public void onFirstScreen(final List<List<AppBean>> appLists, final List<Banner> banners,
                                      final List<Banner> secondBanners, Banner areaBanner, String rule) {
                activity.runOnUiThread(() -> {
                    // A null banner list becomes an empty one, so bindBanners is handed a list
                    // rather than null.
                    firstBanners = banners == null ? new ArrayList<Banner>() : banners;
                    if (holders.getBannerHolder() != null) {
                        holders.getBannerHolder().bindBanners(firstBanners);
                    }
                    // Rows are flattened in order: all app lists one after another, then the
                    // second banners; for appLists [[a, b], [c]] and secondBanners [x] the rows
                    // are a, b, c, x.
                    List<Object> items = new ArrayList<>();
                    if (appLists != null) {
                        for (List<AppBean> list : appLists) {
                            items.addAll(list);
                        }
                    }
                    if (secondBanners != null) {
                        items.addAll(secondBanners);
                    }
                    listAdapter.setItems(items);
                    // Success and failure both end the parent's refresh, so a failed load also
                    // stops its refreshing state.
                    finishParentRefresh();
                });
            }

            @Override
            public void onFailure(String msg) {
                activity.runOnUiThread(() -> finishParentRefresh());
            }
        }, activity, "");
    }

    private void finishParentRefresh() {
        Fragment parent = getParentFragment();
        if (parent instanceof HomeGameFragment) {
            ((HomeGameFragment) parent).finishRefresh();
        }
    }

    /** Pins the given games on the card of tab tabId and shows them. */
    public void updateRecomGames(int tabId, List<AppBean> models, ArrayList<String> appIds, ArrayList<String> appPackages) {
        // Nothing happens while the toolbar holder is not set up.
        if (holders.getToolbarHolder() != null) {
            holders.getToolbarHolder().updatePinnedAndShow(tabId, models, appIds, appPackages);
        }
    }

    /** Shows the city (district when known) in city_select_rl; an empty city clears it. */
    public void setLocation(String city, String district) {
        // getView is null before onCreateView returns and after the view is destroyed; the city
        // text is then left alone.
        TextView cityTv = getView() == null ? null : (TextView) getView().findViewById(R.id.tv_city);
        if (cityTv != null) {
            // An empty city clears the text; otherwise the profile API formats city and district
            // for display.
            cityTv.setText(TextUtils.isEmpty(city) ? "" : ApiManager.getProfileApi().getDisplayCurrentCity(city, district));
        }
    }

    public void onCityChanged(String city, String district) {
        setLocation(city, district);
    }

    /** The located city differs from the last one: asks whether to switch; the answer is kept as the chosen city. */
    public void onLocateCityChanged(final String oldCity, final String oldProvince, final String oldDistrict,
                                    final String newProvince, final String newCity, final String newDistrict) {
        if (getActivity() == null) {
            return;
        }
        // The dialog cannot be cancelled, so a button must be pressed; both go through chooseCity,
        // the negative one with the old province, city and district, so either answer is saved and
        // broadcast.
        new HallAlertDialog.Builder(getActivity()).setCancelable(false).setTitle("温馨提示")
                .setDescription("定位到您在" + newCity + "，是否切换到" + newCity + "？")
                .setNegativeButton(getString(R.string.cancel), (dialog, which) -> chooseCity(oldProvince, oldCity, oldDistrict))
                .setPositiveButton("切换", (dialog, which) -> chooseCity(newProvince, newCity, newDistrict))
                .create().show();
    }

    public void showLocationChangeDialog(String oldCity, String oldProvince, String oldDistrict,
                                         String newProvince, String newCity, String newDistrict) {
        onLocateCityChanged(oldCity, oldProvince, oldDistrict, newProvince, newCity, newDistrict);
    }

    /** Keeps the pick as ChooseLocationActivity does, tells the listeners and shows it. */
    private void chooseCity(String province, String city, String district) {
        // Saving comes before the broadcast, so a listener that reads the last choice on
        // TAG_LOCATION_MODIFY finds the new one; the page's own text is updated last.
        ProfileConfigUtils.getInstance().setLastChoice(province, city, district);
        BroadcastManager.getInstance().sendLocalBroadcast(BroadcastActions.TAG_LOCATION_MODIFY);
        setLocation(city, district);
    }

    /** No fix, the last network city stands in: says so once and offers to pick a city. */
    public void switchToNetLocation() {
        // The shown-once flag is set in createDialog, when the dialog is built rather than when it
        // is queued, so a queued dialog that never gets built leaves this check open for the next
        // call.
        if (getActivity() == null || ApiManager.getProfileApi().getHasShowedChangeCity()) {
            return;
        }
        // Queued as a CITY_INTERVENE dialog at priority 6; its text names the last network city.
        DialogBean bean = new DialogBean(DialogBean.DialogType.CITY_INTERVENE, DialogBean.PRIORITY_6, getActivity()) {
            @Override
            public Dialog createDialog() {
                ApiManager.getProfileApi().setHasShowedChangeCity(true);
                return cityDialog(getDialogType(), "已按网络为您选择" + ApiManager.getProfileApi().getLastNetCity(),
                        "location_intervention_show&modify_city");
            }
        };
        // showDialog is called only when DialogUtil.needShowDialog accepts the bean.
        if (DialogUtil.needShowDialog(bean)) {
            bean.showDialog();
        }
    }

    public void showCityIntervention() {
        switchToNetLocation();
    }

    /** Neither a fix nor a network city: tells that locating failed and offers to pick a city. */
    public Dialog createLocationFailDialog() {
        // Both the field and the stored preference are set as the dialog is built, before it is
        // shown.
        isLocationFailDialogShown = true;
        AppPreferences.getInstance().setHasShowedLocationFail(true);
        return cityDialog(DialogBean.DialogType.LOCATION_FAIL, getString(R.string.dialog_tips_not_locate),
                "location_fail_show&modify_city");
    }

    private Dialog cityDialog(final DialogBean.DialogType type, String description, final String from) {
        final Activity activity = getActivity();
        // Any dismissal reports the dialog's type to DialogUtil.dialogDismiss; the positive button
        // opens the city picker with from as its source tag.
        return new HallAlertDialog.Builder(activity).setTitle(R.string.gps_location_fail).setDescription(description)
                .setNegativeButton(getString(R.string.cancel), null)
                .setPositiveButton("选择城市", (dialog, which) -> ApiManager.getProfileApi().showChooseLocationActivity(activity, from))
                .setOnDismissListener(dialog -> DialogUtil.dialogDismiss(type))
                .create();
    }

    /** Nudges the game management entry when a hall upgrade is waiting. */
    public void startUpgradeAnim() {
        if (recomBinding == null) {
            return;
        }
        // Rotation keyframes 0, -15, 15, -15, 0 degrees over 800 ms give four swings of about 200
        // ms each; with no view yet, nothing runs.
        ObjectAnimator.ofFloat(recomBinding.gameManageIv, "rotation", 0f, -15f, 15f, -15f, 0f)
                .setDuration(800).start();
    }
}
