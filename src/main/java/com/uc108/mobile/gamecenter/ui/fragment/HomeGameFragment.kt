/*
 * Runs the home screen: an optional top banner with shimmering placeholders, then a tab strip over
 * a ViewPager whose pages come from a server menu. onViewCreated picks the path. With exactly
 * three cached banner ads it shows placeholders and waits for the banner animation or image-load
 * callback. Without them it posts a short delay. Every path ends in initContentView, which runs
 * once and then registers receivers, builds tabs from cache and requests the menu. Server tabs are
 * saved to GameCacheManager and read back by loadHomeTabs, which rebuilds mFragments, mTitles and
 * the adapter only when the tag list changed. The modules list starts with a blank entry for the
 * fixed first page so its indices match tab positions in the tab callbacks.
 */
package com.uc108.mobile.gamecenter.ui.fragment

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.arch.lifecycle.Observer
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CoordinatorLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentStatePagerAdapter
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.gson.Gson
import com.cymevo.m.cthttp.response.BaseResponse
import com.uc108.ctimageloader.HallFrescoImageLoader
import com.uc108.ctimageloader.view.CtSimpleDraweView
import com.uc108.gamecenter.commonutils.utils.CollectionUtils
import com.uc108.gamecenter.commonutils.utils.NetUtils
import com.uc108.gamecenter.commonutils.utils.PxUtils
import com.uc108.gamecenter.commonutils.utils.ToastUtils
import com.uc108.gamecenter.commonutils.utils.Utils
import com.uc108.hallcommonutils.utils.RedPointMessageUtils
import com.uc108.mobile.api.gamelibrary.bean.AppBean
import com.uc108.mobile.api.gamelibrary.bean.GameMode
import com.uc108.mobile.api.profile.bean.FoundModule
import com.uc108.mobile.basecontent.BaseFragment
import com.uc108.mobile.basecontent.utils.ActivityUtils
import com.uc108.mobile.basecontent.utils.EventShowUtil
import com.uc108.mobile.basecontent.utils.EventUtil
import com.uc108.mobile.basecontent.utils.LogUtil
import com.uc108.mobile.basecontent.utils.setonMyClickListener
import com.uc108.mobile.basecontent.utils.tryCatch
import com.uc108.mobile.basecontent.widget.BliGradientDrawable
import com.uc108.mobile.basecontent.widget.itablayout.listener.CustomSlideTabListener
import com.uc108.mobile.basecontent.widget.itablayout.listener.OnTabSelectListener
import com.uc108.mobile.basicexperience.BasicEventUtil
import com.uc108.mobile.basicexperience.CommonData
import com.uc108.mobile.basicexperience.EventType
import com.uc108.mobile.broadcast.BroadcastManager
import com.uc108.mobile.dialogmanager.DialogUtil
import com.uc108.mobile.dialogmanager.bean.DialogBean
import com.uc108.mobile.gamecenter.R
import com.uc108.mobile.gamecenter.advertise.AdvertisementManager
import com.uc108.mobile.gamecenter.databinding.FragmentHomeGameLayoutBinding
import com.uc108.mobile.gamecenter.databinding.FragmentHomeGameMainLayoutBinding
import com.uc108.mobile.gamecenter.download.HallBroadcastManager
import com.uc108.mobile.gamecenter.hallapi.HallApi2
import com.uc108.mobile.gamecenter.profilemodule.utils.CityUtils
import com.uc108.mobile.gamecenter.ui.GameCenterActivity
import com.uc108.mobile.gamecenter.ui.GameDetailLauncher
import com.uc108.mobile.gamecenter.ui.HallHomeActivity
import com.uc108.mobile.gamecenter.ui.holder.HomeStrongBannerHolder
import com.uc108.mobile.gamecenter.util.AppPreferences
import com.uc108.mobile.gamecenter.util.CommonAdCache
import com.uc108.mobile.gamelibrary.bean.TcyTag
import com.uc108.mobile.gamelibrary.cache.GameCacheManager
import com.uc108.mobile.gamelibrary.request.GameRequestManager

import org.json.JSONObject

/**
 * Acts as the custom tab-strip listener, as the banner holder's callback (onAllImagesLoaded), and
 * as the activity's game-update listener (onUpdate).
 */
class HomeGameFragment : BaseFragment(), CustomSlideTabListener, HomeStrongBannerHolder.Callback, HallHomeActivity.GameUpdateListener {
    /**
     * Not inflated on its own: onCreateView takes it from the layout nested inside the
     * pull-to-refresh view, so both bindings exist only after onCreateView.
     */
    lateinit var binding: FragmentHomeGameLayoutBinding
    lateinit var mainLayoutBinding: FragmentHomeGameMainLayoutBinding

    /**
     * Set in onTabSelect and read by onBackPressed to pass back presses to a web page.
     */
    private var currentFragment : Fragment? = null
    /**
     * Lets setScrollTop and setScrollTopForOtherTab ignore calls that arrive before the view
     * exists.
     */
    private var isViewCreated = false
    /**
     * True only when the cache returned exactly three banner ads; changeTabSelStatus uses it to
     * decide whether switching tabs shows or hides the banner header.
     */
    private var hasBanner = false
    /**
     * Guard for initContentView, which can be reached from the 100 ms post, the banner animation
     * end and the image-load callback; only the first arrival does any work.
     */
    private var inited = false

    /**
     * Each inner list goes to the category page one position after its index, because position 0
     * is always the home page.
     */
    private var classicGames: List<List<AppBean>>? = null

    /**
     * Index of the selected tab, 0 being the home page; it decides which of the two scroll-top
     * setters forwards its value.
     */
    private var tabSelPo = 0
    /**
     * 标题名称
     */
    private var mTitles = arrayOfNulls<String>(1)
    /**
     * 主页分页控件数据
     */
    private val mFragments = ArrayList<Fragment>()

    /**
     * Lazy because it reads binding, so it must not be touched before onCreateView; this is passed
     * both as owner and as the Callback that receives onAllImagesLoaded.
     */
    private val homeGameTopBannerHolder: HomeStrongBannerHolder by lazy {
        HomeStrongBannerHolder(this, mContext, binding.headStrongBannerLayout, this)
    }

    /**
     * Maps each placeholder view to its own shimmer drawable, so showPlaceholders and
     * hidePlaceholders can attach and detach them per view.
     */
    private val placeholderMap = HashMap<View, BliGradientDrawable>()
    /**
     * All delayed work is posted here so that onDestroy can cancel every pending step with one
     * removeCallbacksAndMessages(null).
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * On a location change, records that the user chose a city (this later forces the location
     * views visible), updates the city text, schedules a home page refresh after 500 ms and
     * reloads every category list.
     */
    private val locationBroadcastReceiver:HallBroadcastManager.LocationModifyBroadcastReceiver by lazy {
        HallBroadcastManager.LocationModifyBroadcastReceiver {
            AppPreferences.getInstance().setBoolean(USER_CHANGE_LOCATION_KEY, true)
            binding.addressTv.text = getDisplayCity()
            mFragments.forEach { fragment ->
                if (fragment is NewHomePageFragment) {
                    handler.postDelayed({
                        fragment.onRefreshRequested()
                    }, 500)
                }
                if (fragment is GameCategoryFragment) {
                    fragment.clearAppList()
                    fragment.reloadList()
                }
            }
        }
    }

    /**
     * Registered locally for the storage-request action in registerReceivers and removed in
     * unregisterReceivers.
     */
    private val requestPermissionReceiver by lazy {
        PermissionRequestReceiver(this)
    }
    /**
     * Added as a HallBroadcastManager listener in registerReceivers and removed again in
     * unregisterReceivers.
     */
    private val updateGameCenterBroadCastReceiver by lazy {
        HallBroadcastManager.UpdateGameCenterBroadCastReceiver(GameCenterUpdateHandler(this))
    }

    /**
     * Registered as a global receiver for connectivity changes in registerReceivers.
     */
    private val networkBroadcastReceiver by lazy {
        NetworkBroadcastReceiver()

    }

    /**
     * refreshAllow lives in the companion object, so it is shared by all instances and lasts for
     * the process; loadLocationSwitch uses it to run its location-tip logic only on the first
     * successful response.
     */
    companion object {
        const val TRANSITION_NAME_BG = "transitionName_for_bg"
        const val TRANSITION_NAME_CONTENT = "transitionName_for_content"
        const val TRANSITION_NAME_BTN = "transitionName_for_btn"
        /**
         * Preference key set by the location receiver; while true, the location views are shown
         * even if the server switch is off.
         */
        const val USER_CHANGE_LOCATION_KEY = "KEY_USER_CHANGE_LOCATION"
        private var refreshAllow=false

        fun setRefreshAllowed(isRefreshAllow:Boolean){
            refreshAllow = isRefreshAllow
        }

        fun isRefreshAllowed():Boolean{
            return refreshAllow
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Only the outer binding is inflated; the inner one comes from the refreshable view's own
     * layout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mainLayoutBinding = FragmentHomeGameMainLayoutBinding.inflate(inflater, container, false)
        binding = mainLayoutBinding.pullRefreshV.refreshableView.layoutBinding
        return mainLayoutBinding.root
    }

    /**
     * Forwards only while the home tab is selected; before view creation the call is dropped.
     */
    fun setScrollTop(canScrollTop: Boolean) {
        if (isViewCreated && tabSelPo == 0) {
            mainLayoutBinding.pullRefreshV.setContentListIsScrollTop(canScrollTop)
        }
    }

    /**
     * Counterpart of setScrollTop for any tab other than the home page.
     */
    fun setScrollTopForOtherTab(canScrollTop: Boolean) {
        if (isViewCreated && tabSelPo != 0) {
            mainLayoutBinding.pullRefreshV.setContentListIsScrollTopForOtherTab(canScrollTop)
        }
    }

    /**
     * Uses heightPixels when the showing activity requests landscape and widthPixels otherwise;
     * any exception falls back to widthPixels.
     */
    private fun getScreenWidthPx(): Int {
        return try {
            if (ActivityUtils.getShowingActivity() == null || ActivityUtils.getShowingActivity().requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                Utils.displayMetrics().widthPixels
            } else {
                Utils.displayMetrics().heightPixels
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Utils.displayMetrics().widthPixels
        }

    }

    /**
     * Builds a new instance per call so each placeholder view animates independently.
     */
    private fun createPlaceholderDrawable(): BliGradientDrawable {
        return BliGradientDrawable(
                Color.parseColor("#73DDDDDD"),
                Color.parseColor("#ffffff"),
                0f,
                1000,
                LinearInterpolator()
        )
    }

    /**
     * The visibility check makes repeated calls harmless: drawables are detached only once per
     * shown state.
     */
    private fun hidePlaceholders() {
        if (binding.contentPlaceholder.visibility == View.GONE) return
        placeholderMap.forEach {
            it.value.detachedView()
        }
        binding.contentPlaceholder.visibility = View.GONE
    }

    /**
     * Mirror of hidePlaceholders: the visibility check prevents attaching drawables twice.
     */
    private fun showPlaceholders() {
        if (binding.contentPlaceholder.visibility == View.VISIBLE) return
        placeholderMap.forEach {
            it.value.attachedView(it.key)
        }
        binding.contentPlaceholder.visibility = View.VISIBLE
    }

    /**
     * Decides between the banner path and the plain path; both end in initContentView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isViewCreated = true
        val ads = CommonAdCache.getBannerAds()
        // Only a count of exactly three enables the banner; zero, two or four ads all hide the
        // banner and use a white tab background.
        if (ads.size != 3) {
            hasBanner = false
            binding.headStrongBannerLayout.root.visibility = View.GONE
            binding.homeTabCl.setBackgroundColor(Color.WHITE)
            handler.postDelayed({
                initContentView()
            }, 100)
        } else {
            hasBanner = true
            // The observer follows this fragment's lifecycle; state 0 starts the banner animation,
            // whose end starts the content.
            HomeStrongBannerHolder.getTransitionState().observe(this, Observer {
                if (it == 0) {
                    animateBanner()
                }
            })
            // Integer math keeps the 13:34 ratio; for a width of 1080 px the height is 1080 * 13 /
            // 34 = 14040 / 34 = 412 px.
            val bannerHeight = getScreenWidthPx() * 13 / 34
            binding.bannerPlaceholder.layoutParams = binding.bannerPlaceholder.layoutParams.apply {
                height = bannerHeight
            }
            binding.secondBannerPlaceholder.layoutParams = binding.secondBannerPlaceholder.layoutParams.apply {
                height = bannerHeight
            }
            // Three placeholders cover the tab strip and both banner areas while the banner images
            // load.
            placeholderMap[binding.tabPlaceholder] = createPlaceholderDrawable()
            placeholderMap[binding.bannerPlaceholder] = createPlaceholderDrawable()
            placeholderMap[binding.secondBannerPlaceholder] = createPlaceholderDrawable()
            showPlaceholders()
            homeGameTopBannerHolder.bindAds(ads)
            // Passes app bar offsets to the nested scroll view so it knows when the app bar has
            // slid to the top.
            mainLayoutBinding.pullRefreshV.refreshableView.setAppBarOffsetListener {
                binding.nestedScrollview.setAppBarSlideToTop(it)
            }
            // Fallback after 5 s: if content still has not started, the postponed enter transition
            // is released anyway; initContentView is not called here.
            handler.postDelayed({
                if (!inited) {
                    activity?.startPostponedEnterTransition()
                }
            }, 5000)
        }
    }

    /**
     * Called by the banner holder when its images are loaded: the enter transition starts after
     * 500 ms and content starts 2100 ms later, 2600 ms in total.
     */
    override fun onAllImagesLoaded() {
        Log.e("Homegame123","加载完成")
        handler.postDelayed({
            activity?.startPostponedEnterTransition()
            handler.postDelayed({
                initContentView()
            }, 2100)
        }, 500)
    }

    /**
     * Scales the background to 1.1, fades the game background in, and slides either the content
     * block or the button up from its own height to 0, all together over 500 ms with deceleration.
     */
    private fun animateBanner() {
        val bg_scale_x = ObjectAnimator.ofFloat(binding.headStrongBannerLayout.bgIv, "scaleX", 1f, 1.1f)
        val bg_scale_y = ObjectAnimator.ofFloat(binding.headStrongBannerLayout.bgIv, "scaleY", 1f, 1.1f)
        val bg_alpha = ObjectAnimator.ofFloat(binding.headStrongBannerLayout.gameBgIv, "alpha", 0f, 1f)

        // The start offset is the view's current height, so a view not yet laid out (height 0)
        // starts at rest and does not move.
        val transAni = if (homeGameTopBannerHolder.isShowDownloadBtn()) {
            ObjectAnimator.ofFloat(
                    binding.headStrongBannerLayout.gameContentCl,
                    "translationY",
                    binding.headStrongBannerLayout.gameContentCl.height * 1f,
                    0f
            )
        } else {
            ObjectAnimator.ofFloat(
                    binding.headStrongBannerLayout.btnIv,
                    "translationY",
                    binding.headStrongBannerLayout.btnIv.height * 1f,
                    0f
            )
        }

        AnimatorSet().apply {
            playTogether(bg_scale_x, bg_scale_y, bg_alpha, transAni)
            interpolator = DecelerateInterpolator()
            duration = 500
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {

                }

                // One of the entry points into initContentView; if content already started, the
                // inited guard makes this a no-op.
                override fun onAnimationEnd(animation: Animator) {
                    initContentView()
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationStart(animation: Animator) {

                }
            })
            start()
        }

        // Only the view being animated is shown; the other is hidden at the same moment the set
        // starts.
        if (homeGameTopBannerHolder.isShowDownloadBtn()) {
            binding.headStrongBannerLayout.gameContentCl.visibility = View.VISIBLE
            binding.headStrongBannerLayout.btnIv.visibility = View.GONE
        } else {
            binding.headStrongBannerLayout.gameContentCl.visibility = View.GONE
            binding.headStrongBannerLayout.btnIv.visibility = View.VISIBLE
        }
    }

    /**
     * Runs once, guarded by inited; mContext must be an Activity for the dialog, search and
     * management calls below.
     */
    private fun initContentView() {
        if (inited) return
        inited = true
        AdvertisementManager.getInstance().showHallHomeDialog((mContext as Activity))
        if (mContext is HallHomeActivity) (mContext as HallHomeActivity).showUpdateDialog()
        // Same toggle as in animateBanner, repeated so the no-banner and fallback paths also show
        // the right view.
        if (homeGameTopBannerHolder.isShowDownloadBtn()) {
            binding.headStrongBannerLayout.gameContentCl.visibility = View.VISIBLE
            binding.headStrongBannerLayout.btnIv.visibility = View.GONE
        } else {
            binding.headStrongBannerLayout.gameContentCl.visibility = View.GONE
            binding.headStrongBannerLayout.btnIv.visibility = View.VISIBLE
        }


        binding.gameSearchTv.setonMyClickListener {
            GameDetailLauncher.openGameSearch(mContext as Activity, "home_game")
            EventUtil.onEvent("search_click_home")
        }

        binding.downFl.setonMyClickListener {
            RedPointMessageUtils.setRedPointNeverShow(RedPointMessageUtils.TAB_HOME_GAME_UPDATE)
            GameDetailLauncher.openGameManagement((mContext as Activity))
            BasicEventUtil.onPoint(EventType.DOWNLOAD_MANAGER_CLICK)
            EventUtil.onEvent("gamemanagementclick")
        }

        // Copies the activity's update-point state into RedPointMessageUtils only when the host is
        // a HallHomeActivity; any exception is swallowed by tryCatch.
        tryCatch {
            var isShow = (activity as? HallHomeActivity)?.isShowUpdateGamePoint()
            isShow?.let { RedPointMessageUtils.putPointNeedShow(RedPointMessageUtils.TAB_HOME_GAME_UPDATE, it) }
        }

        //注册广播
        registerReceivers()
        // Placeholders are hidden before the tabs are built so the real content replaces them.
        hidePlaceholders()
        // Builds tabs from cache right away; the menu request that follows replaces them, and
        // loadHomeTabs skips the rebuild if the tags are identical.
        restoreTabsFromCache()
        requestClientMenu() //加载服务端返回的tab

        // The click opens city selection and reports the full, untruncated city name.
        binding.changeLocationV.setonMyClickListener {
            GameDetailLauncher.openChooseLocationDefault(mContext as Activity)
            val commonData = CommonData()
            commonData.resultCode = 200
            commonData.resultMsg = getDisplayCity(false)
            BasicEventUtil.onPoint(EventType.HOME_LOCATION_CHANGED_CLICK, commonData)
        }
        // The listener is set only once content has started, so pull-to-refresh does nothing
        // before then.
        mainLayoutBinding.pullRefreshV.setOnRefreshListener {
            Log.e("pullRefreshV","startRefresh")
            onPullRefresh()
        }
    }

    /**
     * Ends the spinner early; otherwise the 8 s post in onPullRefresh ends it.
     */
    fun finishRefresh() {
        mainLayoutBinding.pullRefreshV.onRefreshComplete()
    }

    /**
     * Refreshes the home page and reloads every category list; the spinner is ended after 8 s
     * whether or not the pages finish.
     */
    private fun onPullRefresh() {
        mFragments.forEach { fragment ->
            if (fragment is NewHomePageFragment) {
                fragment.onRefreshRequested()
            } else if (fragment is GameCategoryFragment) {
                fragment.clearAppList()
                fragment.reloadList()
            }
        }
        handler.postDelayed({
            mainLayoutBinding.pullRefreshV.onRefreshComplete()
        }, 8000)
    }

    /**
     * Server flag for showing the location views; set only by a successful loadLocationSwitch
     * response.
     */
    private var locationSwitch = false
    /**
     * Null, failed or non-zero responses fall back to restoreLocationView; a code-0 response with
     * Data sets the switch, updates the views and may schedule the tip dialog.
     */
    fun loadLocationSwitch() {
        HallApi2.getInstance().getCityPntSwitch(object : HallApi2.EmptyListener() {

            override fun parseResponse(jsonObject: JSONObject?, response: BaseResponse?) {
                if (jsonObject == null) {
                    restoreLocationView()
                    return
                }
                val code = jsonObject?.optInt("Code")
                val dataObj = jsonObject?.optJSONObject("Data")
                if (code == 0 && dataObj != null) {
                    locationSwitch = dataObj.optBoolean("Switch")
                    binding.addressTv.text = getDisplayCity()

                    // After 2 s the text is read again and the show event is reported once:
                    // EventShowUtil's flag is cleared after the first report.
                    handler.postDelayed({
                        binding.addressTv.text = getDisplayCity()
                        if (binding.addressTv.visibility == View.VISIBLE && EventShowUtil.homeLocationChangedSignShow) {
                            val commonData = CommonData()
                            commonData.resultCode = 200
                            commonData.resultMsg = getDisplayCity(false)
                            BasicEventUtil.onPoint(EventType.HOME_LOCATION_CHANGED_SHOW, commonData)
                            EventShowUtil.homeLocationChangedSignShow = false
                        }
                    }, 2000)



                    //本地有城市信息，地址显示本地城市

                    if (AppPreferences.getInstance().getBoolean(USER_CHANGE_LOCATION_KEY, false)) {
                        locationSwitch = true
                    }

                    binding.addressTv.visibility = if (locationSwitch) View.VISIBLE else View.GONE
                    binding.addressExpandV.visibility = if (locationSwitch) View.VISIBLE else View.GONE
                    binding.changeLocationV.visibility = if (locationSwitch) View.VISIBLE else View.GONE

                    // Only the first successful response in the process goes past here, since the
                    // flag is set right after the check.
                    if (isRefreshAllowed()) {
                        return
                    }
                    setRefreshAllowed(true)

                    // Tip counter: 0 means first time, so it becomes 1 with no dialog; 1 shows the
                    // dialog 200 ms later if the switch is on, and the dialog sets 2 once shown.
                    // For example, launch one goes 0 to 1, launch two shows the tip and stores 2,
                    // later launches do nothing.
                    if (AppPreferences.getInstance().getLocationConfigShow() == 0) {

                        AppPreferences.getInstance().setLocationConfigShow(1)
                    } else if (AppPreferences.getInstance().getLocationConfigShow() == 1) {
                        if (locationSwitch) {
                            handler.postDelayed({
                                showLocationTipDialog()
                            }, 200)
                        }

                    }
                } else {
                    // Reached when the code is non-zero or Data is missing.
                    restoreLocationView()
                }
            }

            override fun onSuccess(o: Any?, response: BaseResponse?) {
                parseResponse(o as JSONObject?, response)
            }

            override fun onError(statusCode: Int, exception: Exception?, response: BaseResponse?) {
                restoreLocationView()
            }

        })
    }

    /**
     * Acts only when the user has chosen a city; otherwise the location views are left as they
     * are.
     */
    private fun restoreLocationView() {
        if (AppPreferences.getInstance().getBoolean(USER_CHANGE_LOCATION_KEY, false)) {
            //本地有城市信息，地址显示本地城市
            binding.addressTv.text = getDisplayCity()
            binding.addressTv.visibility = View.VISIBLE
            binding.addressExpandV.visibility = View.VISIBLE
            binding.changeLocationV.visibility = View.VISIBLE

            if (EventShowUtil.homeLocationChangedSignShow) {
                val commonData = CommonData()
                commonData.resultCode = 200
                commonData.resultMsg = getDisplayCity(false)
                BasicEventUtil.onPoint(EventType.HOME_LOCATION_CHANGED_SHOW, commonData)
                EventShowUtil.homeLocationChangedSignShow = false
            }
        }
    }

    /**
     * The dialog is shown only if DialogUtil allows it; after showing, it points the activity's
     * guide at the change-location view and marks the tip as done (2).
     */
    private fun showLocationTipDialog() {
        val type = DialogBean.DialogType.LOCATION_CONFIG
        val dialogBean = LocationTipDialog(this, type, mContext)
        dialogBean.setAfterDialogShowInterface {
            (activity as? HallHomeActivity)?.showGuideLocationView(binding.changeLocationV)
            AppPreferences.getInstance().setLocationConfigShow(2)
        }

        if (DialogUtil.needShowDialog(dialogBean)) {
            dialogBean.showDialog()
        }
    }

    /**
     * Cancels every pending post, including delayed initContentView, refresh completion and the
     * dialog.
     */
    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * An empty city list gives an empty string; two or more entries are combined by CityUtils from
     * the first two; one entry is used as is. With longCityName, a name longer than 4 characters
     * keeps its first 4 plus "...", so a 6-character name becomes 7 characters.
     */
    private fun getDisplayCity(longCityName: Boolean = true): String {
        var city = CityUtils.getShowCity()
        var displayCity = ""
        if (CollectionUtils.isNotEmpty(city)) {
            if (city.size > 1) {
                displayCity = CityUtils.getDisplayCurrentCity(city[0], city[1])
            } else {
                displayCity = city[0]
            }
        }

        if (longCityName && displayCity != null && displayCity.length > 4) {
            displayCity = displayCity.substring(0, 4)
            displayCity += "..."
        }

        return displayCity

    }

    /**
     * Re-reads the update red point each time the fragment resumes, since it can be cleared on
     * other screens.
     */
    override fun onResume() {
        super.onResume()
        binding.updatePointV.visibility = if (RedPointMessageUtils.getRedPointNeedShow(RedPointMessageUtils.TAB_HOME_GAME_UPDATE)) View.VISIBLE else View.GONE
        tryCatch { (activity as?HallHomeActivity)?.updateTabHomeRedPointView() }

    }

    /**
     * Receivers are registered only in initContentView; if that never ran, the removals below run
     * on receivers that were never added.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        unregisterReceivers()
    }

    /**
     * Any exception from the removals is logged and not passed on.
     */
    private fun unregisterReceivers() {
        try {
            HallBroadcastManager.getInstance().removeListener(updateGameCenterBroadCastReceiver)
            HallBroadcastManager.getInstance().unregisterReceiver(locationBroadcastReceiver)
            BroadcastManager.getInstance().unRegisterReceiver(requestPermissionReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtil.e(e)
        }
    }

    /**
     * Update and location receivers go through HallBroadcastManager, connectivity through a global
     * receiver, and the storage-request action through a local receiver.
     */
    private fun registerReceivers() {
        HallBroadcastManager.getInstance().addListener(updateGameCenterBroadCastReceiver)
        HallBroadcastManager.getInstance().addListener(locationBroadcastReceiver)
        val networkIntentFilter = IntentFilter()
        networkIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        BroadcastManager.getInstance().registerGlobalReceiver(this, networkBroadcastReceiver, networkIntentFilter)
        BroadcastManager.getInstance().registerLocalReceiver(requestPermissionReceiver, IntentFilter().apply {
            addAction("TAG_REQUEST_STOREAGE")
        })
    }

    /**
     * 加载tab
     */

    private fun loadHomeTabs() {
        // Reads tabs back from GameCacheManager, so both the cache restore and the menu response
        // pass through here.
        val tags = GameCacheManager.getInstance().gameHomeTabTagList
        // The rebuild runs only when the tags differ, so the second call with the same list keeps
        // the existing pages.
        if (!isSameTabs(tags)) {
            initGameCenterTab(tags)

            mTags.clear()
            if (tags != null) mTags.addAll(tags)
        }

        // With cached classic games the lists are applied on the UI thread: inner list i goes to
        // mFragments[i + 1] if that page is a GameCategoryFragment.
        if (GameCacheManager.getInstance().isGameListNotEmpty(GameMode.MODE_CLASSIC)) {
            mContext.runOnUiThread {
                classicGames = GameCacheManager.getInstance().getAppBeansForType(GameMode.MODE_CLASSIC, 1)
                if (mFragments.isNotEmpty()) {
                    classicGames?.withIndex()?.forEach {
                        val fragment = mFragments.getOrNull(it.index + 1)
                        if (fragment is GameCategoryFragment) {
                            fragment.setAppList(it.value)
                            fragment.notifyDataChanged()
                        }
                    }
                }
                updateBannerMargin()
            }
        } else GameRequestManager.getInstance().getListAllGame(object : GameRequestManager.AbstractListGameCenterListener() {
            // Success only stores classicGames, adjusts the banner margin and sends
            // GAME_CENTER_UPDATE; the pages are not given lists here.
            override fun onResult(result: List<AppBean>,
                                  gameCenterUpdateTime: String,
                                  gategoryList2: List<TcyTag>?,
                                  openRoomGameCategoryList: List<TcyTag>) {
                mContext.runOnUiThread {
                    classicGames = GameCacheManager.getInstance().getAppBeansForType(GameMode.MODE_CLASSIC, 1)
                    updateBannerMargin()
                    val intent = Intent("GAME_CENTER_UPDATE")
                    HallBroadcastManager.getInstance().sendBroadcast(intent)
                }
            }

            // On error, builds a home-only tab set if none exists, stops if classic games are
            // already present, and otherwise retries loadHomeTabs after 1000 ms, again on every
            // further error.
            override fun onError(code: Int, message: String?) {
                mContext.runOnUiThread {
                    mFragments.forEach {
                        if (it is GameCategoryFragment) it.notifyDataChanged()
                    }
                    if (mFragments.isEmpty()) initGameCenterTab(null)
                    if (!classicGames.isNullOrEmpty() && !classicGames!![0].isNullOrEmpty())
                        return@runOnUiThread
                    if (!NetUtils.hasNetWork())
                        ToastUtils.showToastNoRepeat(R.string.net_disconnect)
                    binding.viewpagerSlide.postDelayed({ loadHomeTabs() }, 1000)

                }
            }
        }, requestTag, false)
    }

    /**
     * 是否相同的tag
     */
    private fun isSameTabs(currentList: List<TcyTag>?): Boolean {
        // Tags are compared field by field in list order; a null or empty list always counts as
        // different, so an empty menu still rebuilds a home-only tab set.
        when {
            currentList.isNullOrEmpty() -> return false
            currentList.size != mTags.size -> return false
            else -> mTags.forEachIndexed { index: Int, tcyTag: TcyTag ->
                if (tcyTag.id != currentList[index].id)
                    return false
                if (tcyTag.tagName != currentList[index].tagName)
                    return false
                if (tcyTag.tagType != currentList[index].tagType)
                    return false
                if (tcyTag.tabIconUrl != currentList[index].tabIconUrl)
                    return false
                if (tcyTag.tabPickOnIconUrl != currentList[index].tabPickOnIconUrl)
                    return false
                if (tcyTag.tagPageUrl != currentList[index].tagPageUrl)
                    return false
                if (tcyTag.showRedPoint != currentList[index].showRedPoint)
                    return false
            }
        }
        return true
    }

    /**
     * Failure falls back to cached tabs; any answer is first saved to GameCacheManager and then
     * loaded back through loadHomeTabs.
     */
    private fun requestClientMenu() {
        HallApi2.getInstance().getClientMenu(object : HallApi2.FoundModuleListener() {
            override fun onFailure(msg: String?) {
                restoreTabsFromCache()
            }

            override fun onFoundModules(mList: MutableList<FoundModule>?) {
                if (!mList.isNullOrEmpty()) {
                    modules.clear()
                    // The blank first module stands for the fixed home page, so modules[i] matches
                    // tab position i for server tabs.
                    modules.add(FoundModule())
                    modules.addAll(mList)

                    val tagList = ArrayList<TcyTag>()
                    mList.forEach {
                        val tag = TcyTag()
                        tag.id = it.tagId
                        tag.tagName = it.menuName
                        tag.tagType = it.businessType
                        tag.tagPageUrl = it.h5Url
                        tag.tabIconUrl = it.iconUrl
                        tag.tabPickOnIconUrl = it.pickOnIconUrl
                        tag.showRedPoint = it.showRedPoint
                        tagList.add(tag)
                    }
                    // The list is saved together with its JSON form built by Gson.
                    val json = Gson().toJson(tagList)
                    GameCacheManager.getInstance().saveGameHomeTabTagList(tagList, json)
                } else {
                    // With no menu, modules is left empty, with no blank entry, and the saved tag
                    // list is empty, so loadHomeTabs builds a home-only tab set.
                    modules.clear() // 如果moduleList为空，重置tab
                    GameCacheManager.getInstance().saveGameHomeTabTagList(emptyList(), "")
                }
                loadHomeTabs()
            }

        }, requestTag, menuType)
    }


    /**
     * Per-tab menu data read by the tab callbacks and selectTabByTagId; always guarded by a size
     * check before indexing.
     */
    private val modules = ArrayList<FoundModule>()

    /**
     * Rebuilds modules from cached tags (blank entry first, then one per tag), then loads tabs; an
     * empty cache leaves everything unchanged.
     */
    private fun restoreTabsFromCache() {
        // 获取缓存的 tabs
        val cachedTags = GameCacheManager.getInstance().gameHomeTabTagList

        if (cachedTags.isNullOrEmpty()) return // 确保有缓存数据
        modules.clear()
        modules.add(FoundModule())
        cachedTags.forEach {
            val module = FoundModule().apply {
                tagId = it.id
                menuName = it.tagName
                businessType = it.tagType
                h5Url = it.tagPageUrl
                pickOnIconUrl = it.tabPickOnIconUrl
                iconUrl = it.tabIconUrl
                showRedPoint = it.showRedPoint
            }
            modules.add(module)
        }
        // 重新加载 Tabs
        loadHomeTabs()
    }

    /**
     * Selects the first tab whose module has the tag id; with no match nothing changes.
     */
    fun selectTabByTagId(tagId: Int) {
        modules.withIndex().forEach {
            if (it.value.tagId == tagId) {
                binding.slideTabL.currentTab = it.index
                return
            }
        }
    }


    /**
     * A new adapter is set each time the tabs are rebuilt; it reads mFragments and mTitles
     * directly.
     */
    private fun setupViewPager() {
        binding.viewpagerSlide.adapter = object : FragmentStatePagerAdapter(childFragmentManager) {
            // POSITION_NONE marks every page as removed on a data change, so pages are fetched
            // again from mFragments.
            override fun getItemPosition(`object`: Any): Int {
                return POSITION_NONE
            }

            override fun getItem(position: Int): Fragment {
                return mFragments[position]
            }

            override fun getCount(): Int {
                return mFragments.size
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return mTitles[position]
            }
        }

        // this is the custom tab listener, so onBindTabView, onTabSelect and onTabUnSelect draw
        // each tab.
        binding.slideTabL.setCustomTabConfig(R.layout.tab_home_game_layout, this) // 使用自定义布局
                .setOnTabClickListener(object : OnTabSelectListener {
                    override fun onTabSelect(position: View?, index: Int) {
                        //点击事件
                        val commonData = CommonData().apply {
                            resultCode = 200
                            extraMap = HashMap<String, String>().apply {
                                put("tabIndex", "$index")
                                if (modules.size > index) {
                                    put("tabName", modules[index].menuName)
                                    val tabMsgPointV = position?.findViewById<View>(R.id.tab_msg_point_v)
                                    // Clears the stored red point only for modules with
                                    // showRedPoint 1 that are still pending; the dot view is
                                    // hidden for every click.
                                    if (modules[index].showRedPoint == 1 && RedPointMessageUtils.getRedPointNeedShow(RedPointMessageUtils.TAB_HOME_SORT_BY_ID_ + modules[index].tagId)) {
                                        RedPointMessageUtils.setRedPointNeverShow(RedPointMessageUtils.TAB_HOME_SORT_BY_ID_ + modules[index].tagId)
                                    }
                                    tabMsgPointV?.visibility = View.GONE
                                }
                            }
                        }
                        BasicEventUtil.onPoint(EventType.HOME_PAGE_TAB_TAG_CLICK, commonData)
                        changeTabSelStatus(index)
                    }

                    override fun onTabReselect(position: View?, index: Int) {

                    }
                }).setViewPager(binding.viewpagerSlide.apply {
            // The limit equals the page count at setup time, so all pages stay alive once created.
            offscreenPageLimit = mFragments.size
        }) // set viewPager
    }

    /**
     * Records the selection and tells the pull view whether the home tab is showing; the banner
     * header is shown only on tab 0 and only when a banner exists.
     */
    private fun changeTabSelStatus(index: Int) {
        tabSelPo = index
        mainLayoutBinding.pullRefreshV.setHomeTab(index == 0)
        if (hasBanner) {
            if (index == 0) {
                binding.headStrongBannerLayout.root.visibility = View.VISIBLE
                (binding.appbar.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior?.let {
                    if (it is AppBarLayout.Behavior) {
                        it.topAndBottomOffset = Int.MIN_VALUE
                    }
                }

                mainLayoutBinding.pullRefreshV.refreshableView.resetHeadViewBg()
            } else {
                binding.headStrongBannerLayout.root.visibility = View.GONE
                mainLayoutBinding.pullRefreshV.refreshableView.fixHeadVewBg()
                val fragment = mFragments[index]
                if (fragment is GameCategoryFragment) {
                    fragment.setScrollTop(false)
                }
            }
        } else {
            // Without a banner every tab, including tab 0, hides the header; only category pages
            // get setScrollTop(true).
            binding.headStrongBannerLayout.root.visibility = View.GONE
            mainLayoutBinding.pullRefreshV.refreshableView.fixHeadVewBg()
            val fragment = mFragments[index]
            if (fragment is GameCategoryFragment) {
                fragment.setScrollTop(true)
            }
        }
    }

    /**
     * Draws an unselected tab: icon mode needs both icon URLs, otherwise the title is shown. Tab 0
     * never shows a red point and resets RedPointMessageUtils.isHaveCacheRedPoint; other tabs with
     * showRedPoint 1 and a pending point show it and set the flag.
     */
    override fun onBindTabView(tab: View?, position: Int) {
        val iconView = tab?.findViewById<CtSimpleDraweView>(R.id.iv_tab_ic)
        val titleView = tab?.findViewById<TextView>(R.id.tv_tab_title)
        val redPointView = tab?.findViewById<View>(R.id.tab_msg_point_v)
        if (modules.size > position) {
            //设置Tab中的文字或图片
            val module = modules[position]
            val hasTagUrl = !module.iconUrl.isNullOrEmpty()
            val hasTagPickUrl = !module.pickOnIconUrl.isNullOrEmpty()
            if (hasTagUrl && hasTagPickUrl) {
                HallFrescoImageLoader.loadImage(iconView, module.iconUrl)
                titleView?.visibility = View.GONE
                iconView?.visibility = View.VISIBLE
            } else {
                iconView?.visibility = View.GONE
                titleView?.visibility = View.VISIBLE
            }

            if(position == 0){
                redPointView?.visibility = View.GONE
                RedPointMessageUtils.isHaveCacheRedPoint = false
            }else if(module.showRedPoint ==1 && RedPointMessageUtils.getRedPointNeedShow(RedPointMessageUtils.TAB_HOME_SORT_BY_ID_+module.tagId)){
                redPointView?.visibility = View.VISIBLE
                RedPointMessageUtils.isHaveCacheRedPoint = true
            }else{
                redPointView?.visibility = View.GONE
            }

        }
    }

    /**
     * Draws the selected tab with the picked icon or an 18sp title, clears its red point and
     * updates the header.
     */
    override fun onTabSelect(position: View?, index: Int) {
        currentFragment = mFragments[index]
        val titleView = position?.findViewById<TextView>(R.id.tv_tab_title)
        val iconView = position?.findViewById<CtSimpleDraweView>(R.id.iv_tab_ic)
        val redPointView = position?.findViewById<View>(R.id.tab_msg_point_v)
        if (modules.size > index) {
            //设置Tab中的文字或图片
            val module = modules[index]
            val hasTagUrl = !module.iconUrl.isNullOrEmpty()
            val hasTagPickUrl = !module.pickOnIconUrl.isNullOrEmpty()
            if (hasTagUrl && hasTagPickUrl) {
                HallFrescoImageLoader.loadImage(iconView, module.pickOnIconUrl)
                titleView?.visibility = View.GONE
                iconView?.visibility = View.VISIBLE
            } else {
                iconView?.visibility = View.GONE
                titleView?.visibility = View.VISIBLE
                titleView?.textSize = 18f
            }
            if(module.showRedPoint == 1 )
            RedPointMessageUtils.setRedPointNeverShow(RedPointMessageUtils.TAB_HOME_SORT_BY_ID_+module.tagId)

            redPointView?.visibility = View.GONE

        }

        changeTabSelStatus(index)

        //进入事件
        val commonData = CommonData().apply {
            resultCode = 200
            extraMap = HashMap<String, String>().apply {
                put("tabIndex", "$index")
                if (modules.size > index) put("tabName", modules[index].menuName)
            }
        }

        // The change event is sent only the first time an index is selected in this fragment; the
        // content event is sent on every selection.
        if (tabIndex.add(index)) {
            BasicEventUtil.onPoint(EventType.HOME_PAGE_TAB_TAG_CHANGE, commonData)
        }
        BasicEventUtil.onPoint(EventType.HOME_PAGE_TAB_TAG_CONTENT, commonData)
    }

    /**
     * Restores the unselected look: normal icon or a 14sp title.
     */
    override fun onTabUnSelect(position: View?, index: Int) {
        val titleView = position?.findViewById<TextView>(R.id.tv_tab_title)
        val iconView = position?.findViewById<CtSimpleDraweView>(R.id.iv_tab_ic)
        if (modules.size > index) {
            //设置Tab中的文字或图片
            val module = modules[index]
            val hasTagUrl = !module.iconUrl.isNullOrEmpty()
            val hasTagPickUrl = !module.pickOnIconUrl.isNullOrEmpty()
            if (hasTagUrl && hasTagPickUrl) {
                HallFrescoImageLoader.loadImage(iconView, module.iconUrl)
                titleView?.visibility = View.GONE
                iconView?.visibility = View.VISIBLE

            } else {
                iconView?.visibility = View.GONE
                titleView?.visibility = View.VISIBLE
                titleView?.textSize = 14f
            }

        }
    }

    /**
     * Tag list the current tabs were built from; isSameTabs compares new lists against it.
     */
    private val mTags = ArrayList<TcyTag>()

    /**
     * Tab indices already reported as changed; initGameCenterTab adds 0 when the tabs are first
     * built.
     */
    private val tabIndex = HashSet<Int>()

    /**
     * Menu type sent with every getClientMenu request.
     */
    private val menuType = "12"


    /**
     * The first broadcast only records the state. connected is not updated after that, so a reload
     * happens only if the first state was offline and a later broadcast reports a network.
     * canReload then limits it to one reload per receiver.
     */
    inner class NetworkBroadcastReceiver : BroadcastReceiver() {
        var connected: Boolean? = null
        var canReload = true
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (ConnectivityManager.CONNECTIVITY_ACTION == action) {
                //获取ConnectivityManager对象对应的NetworkInfo对象
                //获取联网状态的NetworkInfo对象
                val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val info = manager.activeNetworkInfo
                val available = info != null && info.isAvailable

                if (connected == null) {
                    connected = available
                    return
                }
                if (connected == false && available) {
                    // 开启网络
                    if (canReload) {
                        loadHomeTabs()
                        canReload = false
                    }
                }
            }
        }
    }

    /**
     * Returns true only when the current page is a WebFragment that handled the back press;
     * otherwise the caller handles it.
     */
    fun onBackPressed(): Boolean {
        return (currentFragment as? WebFragment)?.handleBackPress() ?: false
    }

    /**
     * The home banner gets no top margin when the tab strip is hidden (home page only) and 10dp
     * when it is shown. The change is posted to the banner view, and its layout params must be
     * RelativeLayout.LayoutParams.
     */
    private fun updateBannerMargin() {
        if (mFragments.isEmpty()) {
            return
        }
        val bottomLineL = binding.slideTabL.visibility

        val fragment = mFragments[0]
        if (fragment is NewHomePageFragment) {
            val constraintLayoutBanner = fragment.newYearBannerBinding?.rlTopimageSwitch
            if (constraintLayoutBanner != null) {
                if (bottomLineL == View.GONE) {
                    constraintLayoutBanner.post {
                        val params = constraintLayoutBanner.layoutParams as RelativeLayout.LayoutParams
                        params.topMargin = 0
                        constraintLayoutBanner.layoutParams = params
                    }
                } else {
                    constraintLayoutBanner.post {
                        val params = constraintLayoutBanner.layoutParams as RelativeLayout.LayoutParams
                        params.topMargin = PxUtils.dip2px(10f)
                        constraintLayoutBanner.layoutParams = params
                    }
                }
            }
        }
    }

    /**
     * 刷新首页数据
     */
    fun refreshNewHome(recomNine: Int, models: List<AppBean>, goodList: ArrayList<String>, journeyList: ArrayList<String>) {
        // Forwards only to page 0 when it is the home page; with no pages the data is dropped.
        if (mFragments.isEmpty()) {
            return
        }
        val fragment = mFragments[0]
        if (fragment is NewHomePageFragment) {
            fragment.updateRecomGames(recomNine, models, goodList, journeyList)
        }
    }

    /**
     * 刷新分类列表header数据
     */
    fun refreshCategories() {
        // Refreshes the header of every category page.
        if (mFragments.isEmpty()) {
            return
        }
        mFragments.forEach {
            if (it is GameCategoryFragment) {
                it.refreshHeader()
            }
        }
    }

    /**
     * Any game update refreshes all category headers; the AppBean is not used.
     */
    override fun onUpdate(appBean: AppBean?) = refreshCategories()

    /**
     * 获取首页fragment
     */
    fun getHomeFragment(): NewHomePageFragment? {
        // Returns the first home page found, or null before any tabs exist.
        if (mFragments.isEmpty()) {
            return null
        }
        mFragments.forEach {
            if (it is NewHomePageFragment) {
                return it
            }
        }
        return null
    }

    /**
     * Starts the upgrade animation only when page 0 is the home page.
     */
    fun refreshUpgradeAnim() {
        if (mFragments.isEmpty()) {
            return
        }
        val fragment = mFragments[0]
        if (fragment is NewHomePageFragment) {
            fragment.startUpgradeAnim()
        }
    }

    /**
     * Same copy as in initContentView, plus an immediate refresh of the dot and the activity's tab
     * point; exceptions are swallowed by tryCatch.
     */
    fun refreshGameUpdatePointStatus() {
        tryCatch {
            var isShow = (activity as? HallHomeActivity)?.isShowUpdateGamePoint()
            isShow?.let { RedPointMessageUtils.putPointNeedShow(RedPointMessageUtils.TAB_HOME_GAME_UPDATE, it) }
            binding.updatePointV.visibility = if (RedPointMessageUtils.getRedPointNeedShow(RedPointMessageUtils.TAB_HOME_GAME_UPDATE)) View.VISIBLE else View.GONE
            (activity as? HallHomeActivity)?.updateTabHomeRedPointView()
        }

    }

    /**
     * Page 0 is always the home page with a fixed title. Each tag adds a title, but only tagType 3
     * (web) and tagType 4 (category) add a page. For example, tag types [4, 3, 7] give 4 titles
     * but 3 pages, and the adapter count follows the pages.
     */
    private fun initGameCenterTab(tags: List<TcyTag>?) {
        mFragments.clear()
        mTitles = arrayOf("推荐")
        mFragments.add(NewHomePageFragment())
        if (!tags.isNullOrEmpty()) {
            mTitles = arrayOfNulls(tags.size + 1)
            mTitles[0] = "推荐"
            tags.indices.forEach {
                val index = it + 1
                mTitles[index] = tags[it].tagName
                if (tags[it].tagType == 3) {
                    // The web page gets the ViewPager as its scroll container.
                    mFragments.add(HomeWebTabFragment.newInstance(tags[it].tagPageUrl, false).apply {
                        setScrollContainer(binding.viewpagerSlide)
                    })
                } else if (tags[it].tagType == 4) {
                    // The factory receives both the tag's list index and its page position; the
                    // first tag passes 0 and 1.
                    mFragments.add(GameCategoryFragment.GameListFragmentFactory.create(it, GameCategoryFragment.GameListFragmentFactory.defaultMode(), index, tags[it].tagName, tags[it].id).apply {
                        // A reload from a category page runs loadHomeTabs again.
                        setReloadListener(object : GameCenterActivity.OnReloadListener {
                            override fun onReload() {
                                loadHomeTabs()
                            }

                            override fun onImageClick(view: CtSimpleDraweView?) {
                            }

                        })
                    })
                }
            }
        }

        setupViewPager()
        binding.slideTabL.currentTab = binding.slideTabL.currentTab
        // The strip is hidden when only the home page exists; updateBannerMargin reads this
        // visibility.
        binding.slideTabL.visibility = if (mFragments.size > 1) View.VISIBLE else View.GONE

        // The home tab change event is sent at most once per fragment instance, shared with
        // onTabSelect through tabIndex.
        if (tabIndex.add(0)) {
            CommonData()
                    .apply {
                        resultCode = 200
                        extraMap = HashMap<String, String>().apply {
                            put("tabIndex", "0")
                            put("tabName", "推荐")
                        }
                    }.let { commonData ->
                        BasicEventUtil.onPoint(EventType.HOME_PAGE_TAB_TAG_CHANGE, commonData)
                    }
        }
        tryCatch { (activity as? HallHomeActivity)?.updateTabHomeRedPointView() }

    }
}
