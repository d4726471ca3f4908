/*
 * Fills a home-page top banner from exactly three ads: the first gives the background image, the
 * second the game artwork, and the third the promoted game whose package name drives the download
 * button. bindAds sizes the views to the screen, starts the image loads and tracks the two main
 * images in a map so the owner's callback fires once both have finished. bindAds also registers a
 * download receiver that sends download, install and uninstall events to refreshByPackage or
 * onPackageRemoved. Those methods act only when the event's package matches the bound ad. Until
 * bindAds has run, adBean is null and every non-empty package is ignored.
 */
package com.uc108.mobile.gamecenter.ui.holder

import android.arch.lifecycle.MutableLiveData
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.util.SparseArray
import android.util.SparseIntArray
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.ct108.download.DownloadTask
import com.hjq.toast.ToastUtils
import com.uc108.ctimageloader.HallFrescoImageLoader
import com.uc108.ctimageloader.HallImageLoader
import com.uc108.ctimageloader.listener.CtControllerListener
import com.uc108.ctimageloader.model.CtImageSize
import com.uc108.ctimageloader.view.CtSimpleDraweView
import com.uc108.gamecenter.commonutils.utils.PxUtils
import com.uc108.gamecenter.commonutils.utils.Utils
import com.uc108.mobile.api.gamelibrary.bean.AppBean
import com.uc108.mobile.api.hall.bean.CommonAdBean
import com.uc108.mobile.basecontent.BaseActivity
import com.uc108.mobile.basecontent.widget.DownloadProgressButton
import com.uc108.mobile.basicexperience.BasicEventUtil
import com.uc108.mobile.basicexperience.CommonData
import com.uc108.mobile.basicexperience.EventType
import com.uc108.mobile.gamecenter.R
import com.uc108.mobile.gamecenter.databinding.ItemHomeStrongBannerLayoutBinding
import com.uc108.mobile.gamecenter.ui.fragment.HomeGameFragment
import com.uc108.mobile.gamecenter.util.ApkInstaller
import com.uc108.mobile.gamecenter.util.GameCenterUtils
import com.uc108.mobile.gamecenter.util.TcyAppUpdateUtil
import com.uc108.mobile.gamelibrary.broadcast.GameBroadCastManager
import com.uc108.mobile.gamelibrary.cache.GameCacheManager
import com.uc108.mobile.gamelibrary.download.DownloadBtnStatus
import com.uc108.mobile.gamelibrary.download.GameDownloadManager
import com.uc108.mobile.gamelibrary.download.listener.GameDownloadListener
import com.uc108.mobile.gamelibrary.util.GameUtils
import java.util.ArrayList
import java.util.HashMap

/**
 * 首页强推位
 */
class HomeStrongBannerHolder(
    val fragment: HomeGameFragment?, val activity: BaseActivity?, val binding: ItemHomeStrongBannerLayoutBinding?,
    val callback: Callback?
) {
    /**
     * The third ad from the latest successful bindAds. The button listeners and the refresh
     * methods read it to look up the cache entry and the download task when they run, not when the
     * banner was bound.
     */
    private var adBean: CommonAdBean? = null

    /**
     * Implemented by the owner. onAllImagesLoaded runs once the background and content images have
     * each either loaded or failed.
     */
    interface Callback {
        fun onAllImagesLoaded()
    }

    /**
     * Returns the flag as left by the last bindAds: the ad's configured value, forced to false
     * when the cache has no entry for its package.
     */
    fun isShowDownloadBtn(): Boolean = showDownloadBtn

    private var showDownloadBtn = false
    /**
     * Keys are the image views still waiting to load. Only the key set decides completion. The
     * button image is never added, so the callback does not wait for it.
     */
    private val imageUrls = HashMap<ImageView, String>()

    // ============== 图片加载回调
    @Synchronized
    fun onImageLoaded(view: ImageView?) {
        // A null view is ignored. Removing a view that is not in the map leaves the map unchanged,
        // so a call made after the map is already empty fires the callback again.
        if (view == null) {
            return
        }
        imageUrls.remove(view)
        if (imageUrls.isEmpty()) {
            callback?.onAllImagesLoaded()
        }
    }

    /**
     * Binds the banner. It returns without touching any view unless the fragment, activity and
     * binding are all present and the list holds exactly three ads.
     */
    fun bindAds(adBeans: ArrayList<CommonAdBean>?) {
        if (fragment == null || activity == null || binding == null) {
            return
        }
        // The size check alone also rejects an empty list. Lists of two or four ads are dropped
        // silently.
        if (adBeans == null || adBeans.isEmpty() || adBeans.size != 3) {
            return
        }
        binding.root.visibility = View.VISIBLE
        // 首页背景图片地址 1,2,3（用于动态更换背景颜色，游戏banner图和按钮图）
        val points = Utils.displayMetrics()
        // 屏幕高度
        val screenHeight = points.heightPixels
        // 屏幕宽度
        val screenWidth = points.widthPixels
        // 3.游戏强推位
        adBean = adBeans[2]
        // This is the ad's configured flag. It may be cleared further down when the game has no
        // local cache entry.
        showDownloadBtn = if (adBean == null) false else adBean!!.isShowDownloadBtn
        val adBannerBean = adBean
        // 游戏信息
        val appBean = GameCacheManager.getInstance().getAppCache(adBannerBean?.packageName)
        // 图片点击事件
        binding.contentIv.setOnClickListener { v ->
            onAdClick(appBean, this@HomeStrongBannerHolder, v)
        }
        // Screens taller than 1920 px use a fixed 1560 px. Otherwise the height is width ×
        // 156/108, so a width of 1080 gives 1560 and a width of 720 gives 1040.
        val height: Int
        height = if (screenHeight > 1920) { // 屏幕高度大于1920  为巨屏手机
            (1560).toInt()
        } else {
            (screenWidth * 1.0f / 108 * 156).toInt()
        }
        val rootParams = binding.root.layoutParams
        rootParams.height = height
        binding.root.layoutParams = rootParams
        // 调整背景
        val bgParams = binding.bgIv.layoutParams
        // The background uses the same rule with 128/108: 1280 px on tall screens, and a width of
        // 720 gives 853.
        bgParams.height = if (screenHeight > 1920) { // 屏幕高度大于1920  为巨屏手机
            (1280).toInt()
        } else {
            (screenWidth * 1.0f / 108 * 128).toInt()
        }
        binding.bgIv.layoutParams = bgParams
        // The delay lets layout apply the new parameters first, because updateBgHeight sizes
        // gameBgIv from bgIv's measured width.
        binding.bgIv.postDelayed({ updateBgHeight(this@HomeStrongBannerHolder) }, 200)
        // 注册游戏广播
        GameBroadCastManager.getInstance().registerDownloadBroadcastReceiver(this, downloadReceiver)
        // 游戏下载按钮显示条件  1.是否配置下载按钮  2.是否含有本地游戏
        val localAppBean = GameCacheManager.getInstance().getAppCache(adBannerBean?.packageName, false)
        // This is a separate lookup with the extra false argument. Without an entry, the download
        // button flag is cleared.
        if (localAppBean == null) {
            showDownloadBtn = false
        }
        // 背景、游戏内容、按钮图片加载
        imageUrls.clear()
        // Both entries are put in before any load starts. Glide can deliver a memory-cached image
        // straight away, and it must find its view still in the map.
        imageUrls[binding.bgIv] = adBeans[0].imgUrl
        imageUrls[binding.contentIv] = adBeans[1].imgUrl
        Glide.with(activity).load(adBeans[0].imgUrl).into(
            object : SimpleTarget<Drawable>() {
                // Shows the drawable, starts an animated WebP, and marks the background as done.
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    binding.bgIv.setImageDrawable(resource)
                    if (resource is WebpDrawable) {
                        resource.start()
                    }
                    onImageLoaded(binding.bgIv)
                }

                // Failure also marks the view as done, so one broken URL cannot hold back
                // onAllImagesLoaded.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    onImageLoaded(binding.bgIv)
                }
            })
        // Background frame picked by progressBarType, defaulting to 0. Key 0 is stored as resource
        // id 0.
        binding.gameBgIv.setImageResource(bgResources[adBannerBean?.progressBarType ?: 0])
        // 游戏图
        val ratio = (screenWidth * 1.0f / 1080)
        // The artwork is scaled by screenWidth/1080 and shifted up by 280 scaled pixels. A 720 px
        // screen gives a ratio of about 0.667 and a shift of about 187 px up.
        binding.contentIv.scaleType = ImageView.ScaleType.MATRIX
        binding.contentIv.imageMatrix = Matrix().apply {
            setScale(ratio, ratio)
            postTranslate(0f, 280 * ratio * -1)
        }
        Glide.with(activity).load(adBeans[1].imgUrl).into(
            object : SimpleTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    binding.contentIv.setImageDrawable(resource)
                    if (resource is WebpDrawable) {
                        resource.start()
                    }
                    onImageLoaded(binding.contentIv)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    onImageLoaded(binding.contentIv)
                }
            })
        // 强推位按钮
        if (adBannerBean != null && !adBannerBean.isShowDownloadBtn) {
            // The button image is loaded only when the ad hides the download button. It has no
            // failure handler and does not count toward the completion callback.
            Glide.with(activity).load(adBeans[2].imgUrl).into(
                object : SimpleTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        binding.btnIv.setImageDrawable(resource)
                        if (resource is WebpDrawable) {
                            resource.start()
                        }
                    }
                })
            // The click passes the appBean captured at bind time, not a fresh cache read.
            binding.btnIv.setOnClickListener { v ->
                onBannerClick(appBean, this@HomeStrongBannerHolder, v)
            }
        }
        // 打点 首页顶部游戏强推位上报广告展现
        SplashCustomAdView.reportAdEvent(EventType.SPLASH_CUSTOM_PERSONAL_AD_FOR_HOME_SHOW_SUCCESS)
        if (localAppBean != null) {
            if (adBannerBean == null || adBannerBean.isShowDownloadBtn) {
                binding.gameContentCl.visibility = View.VISIBLE
            } else {
                binding.gameContentCl.visibility = View.INVISIBLE
            }
        } else {
            binding.gameContentCl.visibility = View.INVISIBLE
        }
        // Install and update state are read once here from the local entry. They choose only the
        // initial button state below.
        val isInstalled = GameUtils.isGameInstalled(localAppBean)
        val isNeedUpdate = GameUtils.isGameNeedUpdate(localAppBean)
        // From here on the progress button's state is set with numeric codes. Each block below
        // maps an operate state to one of these codes.
        val downloadProgressButton = binding.downPbr

        // 默认隐藏
        binding.gameContentCl.visibility = View.INVISIBLE
        // 游戏图标
        loadIcon(binding.gameIv, localAppBean?.classicInfo?.appIcon)
        // 游戏名字
        binding.gameNameTv.text = localAppBean?.gameName
        // 在玩人数
        val userCount_String: String
        // A missing count becomes -1, and only positive counts are written. Otherwise the text
        // view keeps whatever it showed before.
        if ((localAppBean?.startNum ?: -1) > 0) {
            userCount_String = GameCenterUtils.formatUserCountCn(localAppBean?.startNum ?: -1)
            binding.gameCountTv.text = userCount_String + "在玩"
        }

        // appType 为 3 时隐藏游戏大小
        if (localAppBean != null && localAppBean.appType == 3) {
            // For appType 3 the size is hidden, and further down the button is forced to its open
            // state.
            binding.gameSizeTv.visibility = View.GONE
        } else {
            binding.gameSizeTv.visibility = View.VISIBLE
            // 游戏大小
            binding.gameSizeTv.text = localAppBean?.gameSize
        }

        // 下载按钮区域
        downloadProgressButton.setOnUserClickListener { v ->
            SplashCustomAdView.reportAdEvent(EventType.SPLASH_CUSTOM_PERSONAL_AD_FOR_HOME_AD_BUTTON_CLICK)
        }
        // Theme color from the same progressBarType index as the background frame, again
        // defaulting to key 0.
        downloadProgressButton.setThemeColor(Color.parseColor(iconColors[adBannerBean?.progressBarType ?: 0]))
        downloadProgressButton.setShowTextSize(PxUtils.dip2px(16f))
        // Every callback below re-reads the cache and download task through adBean when it fires,
        // so it acts on the current state rather than the state at bind time.
        downloadProgressButton.setButtonListener(object : DownloadProgressButton.DownListener {
            override fun onStartDownload() {
                // With no cache entry it shows a toast and stops. An installed game is updated or
                // opened. Otherwise the click goes to GameOperateHelper, and a download event is
                // reported with fixed tab fields and the game's abbreviation.
                val appBean = GameCacheManager.getInstance().getAppCache(adBean?.packageName, false)
                if (appBean == null) {
                    ToastUtils.show("游戏异常，暂不支持下载")
                    return
                }
                if (GameUtils.isGameInstalled(appBean)) {
                    if (GameUtils.isGameNeedUpdate(appBean)) {
                        GameUtils.updateGame(activity, appBean)
                    } else {
                        GameUtils.openGame(activity, appBean)
                    }
                } else {
                    GameOperateHelper.onGameClick(activity, appBean)
                    val commonData = CommonData()
                    commonData.resultCode = 200
                    val map: MutableMap<String, String> = HashMap(4)
                    map["tabIndex"] = "0"
                    map["tabName"] = "推荐"
                    val gameName = appBean.gameAbbreviation
                    map["gameName"] = gameName
                    commonData.extraMap = map
                    BasicEventUtil.onPoint(EventType.HOME_PAGE_TAB_TAG_DOWNLOAD, commonData)
                }
            }

            // Routes by operate state: 64 installs the APK from the task's save path, 4 starts the
            // download, and 16 pauses it. Any other state does nothing.
            override fun onPauseDownload() {
                // 暂停或继续下载
                val appBean = GameCacheManager.getInstance().getAppCache(adBean?.packageName, false)
                val downloadTask = GameDownloadManager.getInstance().getDownloadTask(adBean?.packageName)
                val status = GameUtils.getOperateState(downloadTask, appBean, true)
                if (status == 64) {
                    ApkInstaller.install(activity, downloadTask.downloadSavePath, downloadTask.id)
                }
                if (status == 4) {
                    // 恢复下载
                    GameDownloadManager.getInstance().startDownload(appBean.gamePackageName)
                }
                if (status == 16) {
                    // 暂停
                    GameDownloadManager.getInstance().pauseDownload(appBean.gamePackageName)
                }
            }

            // Same routing as the pause callback for states 64 and 4, but state 32 resumes the
            // game instead of pausing.
            override fun onResumeDownload() {
                val appBean2 = GameCacheManager.getInstance().getAppCache(adBean?.packageName, false)
                val downloadTask2 = GameDownloadManager.getInstance().getDownloadTask(adBean?.packageName)
                val status2 = GameUtils.getOperateState(downloadTask2, appBean2, true)
                if (status2 == 64) {
                    ApkInstaller.install(activity, downloadTask2.downloadSavePath, downloadTask2.id)
                }
                if (status2 == 4) {
                    // 恢复下载
                    GameDownloadManager.getInstance().startDownload(appBean2.gamePackageName)
                }
                if (status2 == 32) {
                    GameUtils.resumeGame(activity, appBean2)
                }
            }

            // When the button finishes, the action is chosen by handleDownloadAction from fresh
            // cache and task data.
            override fun onFinishToNext() {
                val downloadTask = GameDownloadManager.getInstance().getDownloadTask(adBean?.packageName)
                // 缓存中的游戏信息
                val appBean = GameCacheManager.getInstance().getAppCache(adBean?.packageName, false)
                handleDownloadAction(downloadTask, appBean)
            }
        })

        // 是否安装
        if (!isInstalled) {
            val downloadTask = GameDownloadManager.getInstance().getDownloadTask(localAppBean?.gamePackageName)
            // Applies only when a task exists and its status is not 8. Progress is set first, then
            // 101 serves as a default that the checks below may replace. For example, operate
            // state 16 ends at 102, and state 64 ends at 106 for appType 1 and at 104 otherwise.
            if (downloadTask != null && downloadTask.status != 8) {
                // 设置进度
                downloadProgressButton.setProgress(GameCenterUtils.getDownloadProgress(localAppBean, downloadTask))
                // 设置状态，下载中还是暂停
                downloadProgressButton.setDownStatus(101)
                val downloadApkStatus = GameUtils.getOperateState(downloadTask, localAppBean, true)
                if (downloadApkStatus == 4) {
                    downloadProgressButton.setDownStatus(101)
                }
                if (downloadApkStatus == 16) {
                    downloadProgressButton.setDownStatus(102)
                }
                if (downloadApkStatus == 32) {
                    downloadProgressButton.setDownStatus(103)
                }
                if (downloadApkStatus == 64) {
                    // 已下载完成，可立即安装
                    if (localAppBean != null && localAppBean.appType == 1) {
                        downloadProgressButton.setDownStatus(106)
                    } else {
                        downloadProgressButton.setDownStatus(104)
                    }
                }
                if (downloadApkStatus == 8) {
                    downloadProgressButton.setDownStatus(105)
                }
            } else {
                //还未下载
                downloadProgressButton.setDownStatus(101)
            }
        } else {
            // For an installed game, the task is consulted only when an update is pending.
            // Otherwise the button shows full progress with code 104.
            val downloadTaskInstalled = GameDownloadManager.getInstance().getDownloadTask(localAppBean?.gamePackageName)
            if (isNeedUpdate) {
                // 需要更新
                val downloadStatus = GameUtils.getOperateState(downloadTaskInstalled, localAppBean, true)
                if (downloadStatus == 4) {
                    downloadProgressButton.setDownStatus(101)
                }
                if (downloadStatus == 16) {
                    downloadProgressButton.setDownStatus(102)
                }
                // Progress is filled in only for operate state 32 in the update path. The other
                // states keep the progress left by earlier code.
                if (downloadStatus == 32) {
                    // 设置进度
                    downloadProgressButton.setProgress(GameCenterUtils.getDownloadProgress(localAppBean, downloadTaskInstalled))
                    downloadProgressButton.setDownStatus(103)
                }
                // In the update path, state 64 changes the button only for appType 1.
                if (downloadStatus == 64 && localAppBean != null && localAppBean.appType == 1) {
                    // 已下载完成，可立即安装
                    downloadProgressButton.setDownStatus(104)
                }
                if (downloadStatus == 8) {
                    downloadProgressButton.setProgress(0)
                    downloadProgressButton.setDownStatus(105)
                }
            } else {
                // 设置进度
                downloadProgressButton.setProgress(100)
                // 显示打开
                downloadProgressButton.setDownStatus(104)
            }
        }
        // Applied last, so appType 3 always ends at 100% with code 104, whatever the branches
        // above set.
        if (localAppBean != null && localAppBean.appType == 3) {
            binding.downPbr.setProgress(100)
            // 显示打开
            binding.downPbr.setDownStatus(104)
        }
    }

    /**
     * 下载
     */
    private fun handleDownloadAction(downloadTask: DownloadTask?, appCacheInfo: AppBean?) {
        // Checks run in order. An uninstalled appType 1 game is installed from the task's path,
        // with the path and id passed as null when there is no task. Next, a pending update of the
        // host app is prompted. Otherwise the game is updated or opened.
        if (appCacheInfo != null && appCacheInfo.appType == 1 && !GameUtils.isGameInstalled(appCacheInfo)) {
            ApkInstaller.install(activity, downloadTask?.downloadSavePath, downloadTask?.id)
        } else if (GameUtils.isTcyAppNeedUpdate(activity, appCacheInfo)) {
            TcyAppUpdateUtil.promptUpdate(activity)
        } else {
            if (GameUtils.isGameNeedUpdate(appCacheInfo)) {
                GameUtils.updateGame(activity, appCacheInfo)
            } else {
                GameUtils.openGame(activity, appCacheInfo)
            }
        }
    }

    /**
     * 更新下载进度
     */
    private fun updateProgress(appCacheInfo: AppBean?, downloadTask: DownloadTask?) {
        // With no task nothing changes. Below 100%, the button is moved to 102 if it has a
        // listener and is not already there. At 100%, only the progress changes.
        if (downloadTask != null) {
            val newProgress = GameCenterUtils.getDownloadProgress(appCacheInfo, downloadTask)
            binding?.downPbr?.setProgress(newProgress)
            if (newProgress < 100) {
                val listener = binding?.downPbr?.downListener
                if (listener != null && binding?.downPbr?.downStatus != 102) {
                    binding?.downPbr?.downStatus = 102
                }
            }
        }
    }

    /**
     * 游戏下载状态监听
     */
    private val downloadReceiver: GameBroadCastManager.GameDownloadBroadcastReceiver =
        GameBroadCastManager.GameDownloadBroadcastReceiver(object : GameDownloadListener {
            // Every download event passes the task id to refreshByPackage, which compares it with
            // the ad's package name. Install events pass the package name, and uninstall goes to
            // onPackageRemoved.
            override fun onNewDownload(task: DownloadTask?) {
                refreshByPackage(task?.id)
            }

            override fun onDownloadUpdated(task: DownloadTask?) {
                refreshByPackage(task?.id)
            }

            override fun onDownloadSuccessed(task: DownloadTask?) {
                refreshByPackage(task?.id)
            }

            override fun onDownloadStart(task: DownloadTask?) {
                refreshByPackage(task?.id)
            }

            override fun onDownloadRetry(task: DownloadTask?) {
                refreshByPackage(task?.id)
            }

            override fun onDownloadResumed(task: DownloadTask?) {
                refreshByPackage(task?.id)
            }

            override fun onDownloadPaused(task: DownloadTask?) {
                refreshByPackage(task?.id)
            }

            override fun onDownloadFailed(task: DownloadTask?) {
                refreshByPackage(task?.id)
            }

            override fun onDownloadCanceled(task: DownloadTask?) {
                refreshByPackage(task?.id)
            }

            // Ignoring an update refreshes by the app's own package name.
            override fun onIngoreUpdate(app: AppBean?) {
                refreshByPackage(app?.gamePackageName)
            }

            override fun onApkInstall(packagename: String?) {
                refreshByPackage(packagename)
            }

            override fun onApkUnInstall(packagename: String?) {
                onPackageRemoved(packagename)
            }
        })

    /**
     * 刷新状态
     */
    fun refreshByPackage(packageName: String?) {
        // Does nothing without a binding, with an empty package, or when the package is not the
        // bound ad's.
        if (binding != null) {
            if (packageName == null || packageName.length == 0) {
                return
            }
            if (!TextUtils.equals(packageName, adBean?.packageName)) {
                return
            }
            //缓存中的游戏信息
            val appCacheInfo = GameCacheManager.getInstance().getAppCache(adBean?.packageName)
            val downloadTask = GameDownloadManager.getInstance().getDownloadTask(adBean?.packageName)
            // The button status is derived from the cache entry (read without the extra false
            // argument) and the current download task.
            val btnStatus = GameUtils.getBtnStatus(appCacheInfo, downloadTask)
            // For a silent task, only the open or complete states update the button. Every other
            // state returns before any progress update.
            if (downloadTask != null && downloadTask.isSilent) {
                if (btnStatus == DownloadBtnStatus.OPEN || btnStatus == DownloadBtnStatus.COMPLETE) {
                    binding.downPbr.setProgress(100)
                    // 显示打开
                    if (appCacheInfo!!.appType == 1 && !GameUtils.isGameInstalled(appCacheInfo)) {
                        // A downloaded but uninstalled appType 1 game shows 106 instead of the
                        // open code.
                        binding.downPbr.downStatus = 106
                        return
                    }
                    binding.downPbr.setDownStatus(104)
                }
                return
            }
            // Progress is updated before the state mapping, so the branches below may overwrite
            // it, for example with 0 for UPDATE or DOWNLOAD.
            updateProgress(appCacheInfo, downloadTask)
            when (btnStatus) {
                // This branch calls the listener's onResumeDownload, which acts on the live
                // download according to its operate state, then shows 102. A repeated event is
                // skipped while the button is already at 102.
                DownloadBtnStatus.PAUSE -> {
                    val pauseL = binding.downPbr.downListener
                    if (pauseL != null && binding.downPbr.downStatus != 102) {
                        pauseL.onResumeDownload()
                        binding.downPbr.setDownStatus(102)
                    }
                }

                DownloadBtnStatus.RESUME -> {
                    // This branch calls onPauseDownload and shows 103 on every matching event,
                    // with no guard on the current state.
                    val L = binding.downPbr.downListener
                    if (L != null) {
                        L.onPauseDownload()
                        binding.downPbr.setDownStatus(103)
                    }
                }

                DownloadBtnStatus.OPEN, DownloadBtnStatus.COMPLETE -> {
                    binding.downPbr.setProgress(100)
                    // 显示打开
                    if (appCacheInfo!!.appType == 1 && !GameUtils.isGameInstalled(appCacheInfo)) {
                        binding.downPbr.downStatus = 106
                        return
                    }
                    binding.downPbr.setDownStatus(104)
                }

                DownloadBtnStatus.UPDATE -> {
                    // appType 3 games keep their current button in the update state.
                    if (appCacheInfo != null && appCacheInfo.appType != 3) {
                        // 显示待更新
                        binding.downPbr.setProgress(0)
                        binding.downPbr.setDownStatus(105)
                    }
                }

                DownloadBtnStatus.DOWNLOAD -> {
                    binding.downPbr.setDownStatus(101)
                    binding.downPbr.setProgress(0)
                }

                else -> {}
            }
        }
    }

    /**
     * 卸载
     */
    fun onPackageRemoved(packageName: String?) {
        // Resets the button to its initial download look for the bound package only. It does not
        // re-read the cache.
        if (binding != null && !packageName.isNullOrEmpty()) {
            if (TextUtils.equals(packageName, adBean?.packageName)) {
                binding.downPbr.setDownStatus(101)
                binding.downPbr.setProgress(0)
            }
        }
    }

    // 进度条颜色值
    private val iconColors: SparseArray<String> by lazy(LazyThreadSafetyMode.NONE) {
        // Eight colors keyed 0 to 7 by progressBarType, with keys 0 and 6 sharing one value. The
        // NONE lazy mode has no locking, so the first access is expected on a single thread, as in
        // bindAds.
        val colors = SparseArray<String>(8)
        colors.put(0, "#1FA46A")
        colors.put(1, "#205DD0")
        colors.put(2, "#3B0E7C")
        colors.put(3, "#C41919")
        colors.put(4, "#F44219")
        colors.put(5, "#B1701C")
        colors.put(6, "#1FA46A")
        colors.put(7, "#D239A1")
        colors
    }

    // 强推位游戏背景图
    private val bgResources: SparseIntArray by lazy(LazyThreadSafetyMode.NONE) {
        // Background frames keyed 0 to 7. Key 0 holds resource id 0 rather than a drawable.
        val resources = SparseIntArray(8)
        resources.put(0, 0)
        resources.put(1, R.drawable.ic_bg_top_banner_01)
        resources.put(2, R.drawable.ic_bg_top_banner_02)
        resources.put(3, R.drawable.ic_bg_top_banner_03)
        resources.put(4, R.drawable.ic_bg_top_banner_04)
        resources.put(5, R.drawable.ic_bg_top_banner_05)
        resources.put(6, R.drawable.ic_bg_top_banner_06)
        resources.put(7, R.drawable.ic_bg_top_banner_07)
        resources
    }

    companion object {
        /**
         * Reports a non-button click. For appType 2 the click is forwarded to the progress button
         * as if it had been tapped. Otherwise the ad click is handed to SplashCustomAdView with
         * the holder's activity, ad and button. The view argument is not used.
         */
        private fun onAdClick(appBean: AppBean?, holder: HomeStrongBannerHolder, view: View?) {
            SplashCustomAdView.reportAdEvent(EventType.SPLASH_CUSTOM_PERSONAL_AD_FOR_HOME_AD_NOT_BUTTON_CLICK)
            if (appBean != null && appBean.appType == 2) {
                holder.binding!!.downPbr.onClick(null)
            } else {
                SplashCustomAdView.onAdClick(holder.activity, holder.adBean, holder.binding!!.downPbr)
            }
        }

        /**
         * Same body as onAdClick. It is attached to the button image instead of the artwork.
         */
        private fun onBannerClick(appBean: AppBean?, holder: HomeStrongBannerHolder, view: View?) {
            SplashCustomAdView.reportAdEvent(EventType.SPLASH_CUSTOM_PERSONAL_AD_FOR_HOME_AD_NOT_BUTTON_CLICK)
            if (appBean != null && appBean.appType == 2) {
                holder.binding!!.downPbr.onClick(null)
            } else {
                SplashCustomAdView.onAdClick(holder.activity, holder.adBean, holder.binding!!.downPbr)
            }
        }

        /**
         * Non-GIF or null URLs go through the Fresco loader. A GIF is skipped when the view's last
         * recorded picture is non-empty and contained in the URL, so the same animation is not
         * restarted.
         */
        private fun loadIcon(view: CtSimpleDraweView, url: String?) {
            if (url == null || !url.endsWith(".gif")) {
                HallFrescoImageLoader.loadImage(view, url)
                return
            }
            if (view.lastSetPicture != null && view.lastSetPicture.isNotEmpty() && url.contains(view.lastSetPicture)) {
                return
            }
            HallImageLoader.getInstance().loadImage(
                view, Uri.parse(url), true,
                object : CtControllerListener {
                    override fun onIntermediateImageSet(mId: String?, imageInfo: CtImageSize?) {}

                    override fun onIntermediateImageFailed(mId: String?, throwable: Throwable?) {}

                    // Clearing the recorded picture means the next bind loads this GIF again
                    // instead of skipping it.
                    override fun onFailure(mId: String?, throwable: Throwable?) {
                        view.lastSetPicture = ""
                    }

                    // An animated result is started as soon as the final image is set.
                    override fun onFinalImageSet(mId: String?, imageInfo: CtImageSize?, animatable: Animatable?) {
                        if (null != animatable) {
                            animatable.start()
                        }
                    }

                    override fun onSubmit(id: String?, callerContext: Any?) {}

                    override fun onRelease(id: String?) {}
                })
        }

        /**
         * gameBgIv height is bgIv's width × 360/1020. A width of 1020 gives 360, and a width of
         * 720 gives 254.
         */
        private fun updateBgHeight(holder: HomeStrongBannerHolder) {
            val params = holder.binding!!.gameBgIv.layoutParams
            params.height = (holder.binding.bgIv.width / 1020f * 360f).toInt()
            holder.binding.gameBgIv.layoutParams = params
        }

        /**
         * Held in the companion, so it is one instance shared by every holder and observer.
         * Values: 1 start, 0 end, 2 cancel, 3 pause, 4 resume.
         */
        private val transitionState = MutableLiveData<Int>()

        fun getTransitionState(): MutableLiveData<Int> {
            return transitionState
        }

        /**
         * Postpones the activity's enter transition, then sets the shared element enter transition
         * to a 700 ms duration with an accelerate-decelerate curve. A postponed transition does
         * not run until startPostponedEnterTransition is called on the activity, and this method
         * does not call it.
         */
        fun applySharedTransition(activity: BaseActivity?) {
            try {
                activity?.postponeEnterTransition()
                activity?.let {
                    // With no window or no shared element transition, only the postpone takes
                    // effect.
                    it.window?.let { window ->
                        window.sharedElementEnterTransition?.let { set ->
                            set.duration = 700
                            set.interpolator = AccelerateDecelerateInterpolator()
                            set.addListener(object : android.transition.Transition.TransitionListener {
                                override fun onTransitionStart(transition: android.transition.Transition?) {
                                    // Transition callbacks arrive on the main thread, which
                                    // setting a LiveData's value requires.
                                    getTransitionState().value = 1
                                }

                                override fun onTransitionEnd(transition: android.transition.Transition?) {
                                    getTransitionState().value = 0
                                }

                                override fun onTransitionCancel(transition: android.transition.Transition?) {
                                    getTransitionState().value = 2
                                }

                                override fun onTransitionPause(transition: android.transition.Transition?) {
                                    getTransitionState().value = 3
                                }

                                override fun onTransitionResume(transition: android.transition.Transition?) {
                                    getTransitionState().value = 4
                                }
                            })
                        }
                    }
                }
            } catch (e: java.lang.Exception) {
                // Any failure while configuring the transition is printed and swallowed, leaving
                // whatever state was applied before it.
                e.printStackTrace()
            }
        }
    }
}
