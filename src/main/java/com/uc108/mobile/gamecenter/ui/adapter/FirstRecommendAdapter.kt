/*
 * Backs a RecyclerView list of recommended games, where each row shows an icon, a name, a start
 * label and a DownloadProgressButton. On bind, a row looks up the game's cached app record by
 * abbreviation and sets the button's progress and downStatus from three things: whether the game
 * is installed, whether it needs an update, and the download task's operate state. It also
 * registers the button under the package name so getDownloadButton can find it. Button callbacks
 * go to DownloadButtonListener, and the finish callback runs through checkAndLaunchGame and then
 * showUpdateOrOpen on the main thread. GIF icons keep their Animatable in a map so the host can
 * pause and resume them all together.
 */
package com.uc108.mobile.gamecenter.ui.adapter

import android.graphics.Color
import android.graphics.drawable.Animatable
import android.net.Uri
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ct108.download.DownloadTask
import com.ct108.download.util.StringUtil
import com.hjq.toast.ToastUtils
import com.cymevo.m.ctthread.ThreadManager
import com.uc108.ctimageloader.HallFrescoImageLoader
import com.uc108.ctimageloader.HallImageLoader
import com.uc108.ctimageloader.listener.CtControllerListener
import com.uc108.ctimageloader.model.CtImageSize
import com.uc108.ctimageloader.view.CtSimpleDraweView
import com.uc108.mobile.api.apimanager.ApiManager
import com.uc108.mobile.api.gamelibrary.bean.AppBean
import com.uc108.mobile.basecontent.utils.ActivityUtils
import com.uc108.mobile.basecontent.utils.addAllSafely
import com.uc108.mobile.basecontent.utils.setonMyClickListener
import com.uc108.mobile.basecontent.BaseActivity
import com.uc108.mobile.basecontent.widget.DownloadProgressButton
import com.uc108.mobile.basicexperience.BasicEventUtil
import com.uc108.mobile.basicexperience.CommonData
import com.uc108.mobile.basicexperience.EventType
import com.uc108.mobile.gamecenter.bean.FirstRecommendBean
import com.uc108.mobile.gamecenter.databinding.ItemFirstRecomendLayoutBinding
import com.uc108.mobile.gamecenter.ui.FirstRecommendActivity
import com.uc108.mobile.gamecenter.ui.holder.GameOperateHelper
import com.uc108.mobile.gamecenter.util.ApkInstaller
import com.uc108.mobile.gamecenter.util.ChannelUtils2
import com.uc108.mobile.gamelibrary.cache.GameCacheManager
import com.uc108.mobile.gamelibrary.download.GameDownloadManager
import com.uc108.mobile.gamelibrary.util.GameUtils

/**
 * The activity serves as the inflater context, the host for dialogs and permission checks, the
 * launcher for games and the page that is finished after a game opens.
 */
class FirstRecommendAdapter(activity: BaseActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds the rows in display order; setGameList replaces them as a whole.
     */
    private val gameItems = ArrayList<FirstRecommendBean.GameItemBean>()
    val activity: BaseActivity = activity
    /**
     * Keyed by icon view, so a recycled view that loads a new GIF overwrites its earlier entry
     * instead of adding one.
     */
    private val animations = HashMap<CtSimpleDraweView, Animatable?>()
    /**
     * Keyed by package name, so a later bind for the same package overwrites the button. Rows with
     * no cached record are never added.
     */
    private val downloadButtons = HashMap<String, DownloadProgressButton>()
    /**
     * Read only when a start label is clicked, so a setCity call takes effect on rows that are
     * already bound without a rebind.
     */
    private var city: String? = null

    /**
     * Clearing before adding means the new list replaces the old rows rather than appending to
     * them; the whole list is then redrawn.
     */
    fun setGameList(it: List<FirstRecommendBean.GameItemBean>?) {
        gameItems.clear()

        gameItems.addAllSafely(it)
        notifyDataSetChanged()
    }

    fun setCity(city: String?) {
        this.city = city
    }

    /**
     * Returns null for a null package name or for one whose row has not been bound yet.
     */
    fun getDownloadButton(packageName: String?) = downloadButtons[packageName]

    inner class GameViewHolder(val binding: ItemFirstRecomendLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        /**
         * The cast holds because onCreateViewHolder only ever creates GameViewHolder, and viewType
         * is ignored.
         */
        bindHolder(holder as FirstRecommendAdapter.GameViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return inflateHolder(parent, viewType)
    }

    fun inflateHolder(parent: ViewGroup, viewType: Int): GameViewHolder {
        val inflater = LayoutInflater.from(activity)
        val holder = ItemFirstRecomendLayoutBinding.inflate(inflater, parent, false)
        return GameViewHolder(holder)
    }

    /**
     * Holders are recycled, so the button styling, state, icon, listener and click handler are all
     * set again on every bind.
     */
    fun bindHolder(holder: GameViewHolder, position: Int) {
        val bean = gameItems[position]

        holder.binding.downPbr.setStrokeTheme(Color.parseColor("#06C06F"))
        holder.binding.downPbr.setThemeColor(Color.parseColor("#06C06F"))
        holder.binding.downPbr.isIsAutoUptateStartDownloadStatus = false
        holder.binding.downPbr.setStartPlayText("开始游戏")
        // Stores the holder on the button, so code that only has the button, for example from
        // getDownloadButton, can reach its row.
        holder.binding.downPbr.tag = holder

        updateButtonState(holder, bean?.gameAbbr)
        val gameIcon = holder.binding.gameIconIv
        loadGameIcon(gameIcon, bean?.gameAbbr)
        // A new listener is made on each bind and holds this row's bean, so a recycled holder acts
        // on the game it currently shows.
        holder.binding.downPbr.setButtonListener(DownloadButtonListener(bean, this))
        // The click logs an analytics point and runs two gates. It then forwards a click to the
        // download button as if that button had been tapped, and hides the label 500 ms later.
        holder.binding.startTv.setonMyClickListener {
            BasicEventUtil.onPoint(EventType.HOME_NEW_RECOMMEMD_GAME_CLICK, CommonData().apply {
                resultCode = 200
                // The index is logged 1-based from the bind-time position, so the row at position
                // 0 is sent as "1".
                extraMap = hashMapOf(
                    "city" to city,
                    "gameCode" to bean?.gameAbbr,
                    "index" to (position + 1).toString()
                )
            })

            // The analytics point is logged before this gate, so it is recorded even when the
            // click stops here.
            if (GameUtils.needToShowRealNameDialog(activity)) {
                return@setonMyClickListener
            }

            // Passes a lambda that performs the same forwarded click and delayed hide. When the
            // call returns true, this handler stops and leaves that step to the lambda.
            if (GameUtils.needToShowStoragePermission(activity) {
                    holder.binding.downPbr.onClick(null)
                    holder.binding.startTv.postDelayed({ holder.binding.startTv.visibility = View.GONE }, 500)
                }) {
                return@setonMyClickListener
            }

            holder.binding.downPbr.onClick(null)
            it.postDelayed({ it.visibility = View.GONE }, 500)
        }

    }

    // Status codes: operate state from GameUtils.getOperateState, down status of DownloadProgressButton
    private fun updateButtonState(holder: GameViewHolder, gameAbbr: String?) {
        // Everything is derived from the cached record for the abbreviation. The start label is
        // shown by default and is hidden in the branches that set it GONE.
        val downloadProgressButton = holder.binding.downPbr
        val appCache = GameCacheManager.getInstance().getAppCacheByAbbr(gameAbbr)
        val gamePackageName = appCache?.gamePackageName
        val gameIsInstalled = GameUtils.isGameInstalled(appCache)
        val gameNeedUpdate = GameUtils.isGameNeedUpdate(appCache, false)
        holder.binding.gameNameTv.text = appCache?.gameName
        holder.binding.startTv.visibility = View.VISIBLE

        if (appCache != null) {
            // The button is registered before the appType check, so appType 3 rows can still be
            // found by package name.
            downloadButtons[appCache.gamePackageName] = downloadProgressButton

            // appType 3 skips every install and download check: the label is hidden, progress is
            // 100 and downStatus is 104.
            if (appCache.appType == 3) {
                holder.binding.startTv.visibility = View.GONE
                holder.binding.downPbr.progress = 100
                holder.binding.downPbr.downStatus = 104
                return
            }
        }

        if (!gameIsInstalled) {
            val task = GameDownloadManager.getInstance().getDownloadTask(gamePackageName)
            // A task whose status is 8 is handled the same as having no task, which gives
            // downStatus 101.
            if (task != null && task.status != 8) {
                // Percent done, truncated: 30 of 120 bytes gives 30 × 100 / 120 = 25.
                var progress = (task!!.downloadFinishedSize * 100.0f / task.downloadTotalSize).toInt()
                downloadProgressButton.progress = progress
                downloadProgressButton.downStatus = 101

                // downStatus is already 101 at this point, so an operate state that none of the
                // checks below match keeps 101.
                val operateState = GameUtils.getOperateState(task, appCache, true)

                if (operateState == 4) {
                    downloadProgressButton.downStatus = 101
                }

                if (operateState == 16) {
                    downloadProgressButton.downStatus = 102
                    holder.binding.startTv.visibility = View.GONE
                }

                if (operateState == 32) {
                    downloadProgressButton.downStatus = 103
                    holder.binding.startTv.visibility = View.GONE
                }

                // Operate state 64 depends on appType: appType 1 gets 106 and any other type gets
                // 104.
                if (operateState == 64) {
                    if (appCache != null && appCache.appType == 1) {
                        downloadProgressButton.downStatus = 106
                    } else {
                        downloadProgressButton.downStatus = 104
                    }

                    holder.binding.startTv.visibility = View.GONE
                }

                if (operateState == 8) {
                    downloadProgressButton.downStatus = 105
                }
            } else {
                downloadProgressButton.downStatus = 101
            }
        } else {
            // In this branch no default downStatus is set, so an operate state that nothing below
            // matches leaves the button's current status unchanged. Progress is set only for
            // states 32 and 8.
            val task = GameDownloadManager.getInstance().getDownloadTask(appCache!!.gamePackageName)
            if (gameNeedUpdate) {
                val operateState = GameUtils.getOperateState(task, appCache, true)
                if (operateState == 4) {
                    downloadProgressButton.downStatus = 101
                }

                if (operateState == 16) {
                    downloadProgressButton.downStatus = 102
                }

                if (operateState == 32) {
                    // Progress comes from the task in the same way as in the not-installed branch.
                    val mFinishedSize = task?.downloadFinishedSize!!
                    val mTotalSize = task.downloadTotalSize
                    val progress = (mFinishedSize * 100.0f / mTotalSize).toInt()
                    downloadProgressButton.progress = progress
                    downloadProgressButton.downStatus = 103
                }

                if (operateState == 64) {
                    if (appCache.appType == 1) {
                        downloadProgressButton.downStatus = 104
                    }
                }

                // State 8 resets progress to 0 as well as setting downStatus 105.
                if (operateState == 8) {
                    downloadProgressButton.progress = 0
                    downloadProgressButton.downStatus = 105
                }
            } else {
                // An installed game that needs no update gets a hidden label, full progress and
                // downStatus 104.
                holder.binding.startTv.visibility = View.GONE
                downloadProgressButton.progress = 100
                downloadProgressButton.downStatus = 104
            }
        }
    }

    /**
     * The gates run in this order: real-name dialog, storage permission, a game already running,
     * and then an APK install for an appType 1 game that is not installed and has a task. Only
     * when every gate passes is showUpdateOrOpen posted.
     */
    private fun checkAndLaunchGame(mDownloadTask: DownloadTask?, gameBean: AppBean?) {
        //未实名认证，弹框提示
        if (GameUtils.needToShowRealNameDialog(activity)) {
            return
        }
        // The lambda re-enters this method with the same arguments, so every gate runs again after
        // the permission step.
        if (GameUtils.needToShowStoragePermission(activity) { checkAndLaunchGame(mDownloadTask, gameBean) }) {
            return;
        }

        if (GameUtils.gameIsRunning) {
            return
        }

        if (mDownloadTask != null && gameBean != null && gameBean.appType == 1
            && !GameUtils.isGameInstalled(gameBean)
        ) {
            //检查安装apk
            val filePath = mDownloadTask!!.downloadSavePath
            // The task id is passed to the installer as the package name.
            val packageName = mDownloadTask?.id
            ApkInstaller.installApk(
                activity,
                filePath,
                packageName
            )
            return
        }

        // Posting to the main thread handler means the update-or-open step runs after the current
        // callback returns.
        ThreadManager.getInstance().mainThreadHandler.post {
            showUpdateOrOpen(gameBean, this)
        }
    }


    /**
     * The hall app's own update check, made against the currently showing activity, comes before
     * the game update check. The game opens only when neither update applies.
     */
    private fun showUpdateOrOpen(gameBean: AppBean?, adapter: FirstRecommendAdapter) {
        if (GameUtils.isTcyAppNeedUpdate(ActivityUtils.getShowingActivity(), gameBean)) {
            ApiManager.getHallApi().showNeedCheckTcyAppUpdateByEngineDialog(ActivityUtils.getShowingActivity())
            return
        }

        if (GameUtils.isGameNeedUpdate(gameBean, false)) {
            GameUtils.updateGame(adapter.activity, gameBean)
        } else if (gameBean != null && FirstRecommendActivity.getLaunchedPackages().add(gameBean!!.gamePackageName)) {
            // each game is opened only once from this page
            GameUtils.openGame(adapter.activity, gameBean)
            // After a game opens, the recommendation page is closed.
            adapter.activity.finish()
        }
    }

    override fun getItemCount(): Int {
        return gameItems.size
    }

    private fun loadGameIcon(gameIcon: CtSimpleDraweView, gameAbbr: String?) {
        var logoUrl: String
        val cache = GameCacheManager.getInstance().getAppCacheByAbbr(gameAbbr)
        // The classic app icon is preferred; when it is empty, the channel logo URL for the game's
        // abbreviation is used instead.
        logoUrl =
            if (StringUtil.isEmpty(cache?.classicInfo?.appIcon)) {
                ChannelUtils2.getLogoUrl(cache?.gameAbbreviation)
            } else {
                cache?.classicInfo?.appIcon ?: ""
            }

        // GIFs go through HallImageLoader with a listener so their Animatable can be captured;
        // every other URL uses HallFrescoImageLoader.
        if (logoUrl.endsWith(".gif")) {
            val item = gameIcon.lastSetPicture
            // If lastSetPicture is part of this URL, the load is skipped, so rebinding the same
            // GIF does not restart it.
            if (null != item && item.isNotEmpty() && logoUrl.contains(item)) {
                return
            }

            HallImageLoader.getInstance().loadImage(gameIcon, Uri.parse(logoUrl), true,
                object : CtControllerListener {
                    override fun onFinalImageSet(
                        s: String?,
                        ctImageSize: CtImageSize?,
                        animatable: Animatable?
                    ) {
                        animatable?.let {
                            animatable.start()
                            // Stored so that startAnimations and stopAnimations can control this
                            // GIF later.
                            animations.put(gameIcon, animatable)
                        }
                    }

                    override fun onSubmit(s: String?, o: Any?) {

                    }

                    override fun onRelease(s: String?) {

                    }

                    override fun onFailure(s: String?, throwable: Throwable?) {
                        // Cleared on failure so the skip check above does not block a retry on the
                        // next bind.
                        gameIcon.lastSetPicture = ("")
                    }

                    override fun onIntermediateImageSet(
                        s: String?,
                        ctImageSize: CtImageSize?
                    ) {

                    }

                    override fun onIntermediateImageFailed(
                        s: String?,
                        throwable: Throwable?
                    ) {

                    }
                })
        } else {
            HallFrescoImageLoader.loadImage(gameIcon, logoUrl)
        }
    }



    /**
     * Starts every stored Animatable and skips null values.
     */
    fun startAnimations() {
        val entryIterator = animations.entries.iterator()
        while (entryIterator.hasNext()) {
            val next = entryIterator.next() as Map.Entry<*, *>
            if (next != null) {
                val animatable = next.value as Animatable?
                animatable?.let {
                    it.start()
                }
            }

        }
    }

    /**
     * Stops every stored Animatable that is not null; the map entries stay in place, so
     * startAnimations can restart them.
     */
    fun stopAnimations() {
        val values = animations.values.iterator()
        while (values.hasNext()) {
            val next = values.next()
            if (next != null) {
                next.stop()
            }
        }
    }

    /**
     * Each callback reads the cached record and the download task again at call time from the
     * bean's abbreviation, instead of using values from bind time.
     */
    class DownloadButtonListener(
        val bean: FirstRecommendBean.GameItemBean?,
        val adapter: FirstRecommendAdapter
    ) : DownloadProgressButton.DownListener {
        override fun onStartDownload() {
            val cache = GameCacheManager.getInstance().getAppCacheByAbbr(bean?.gameAbbr)

            // With no cached record the user sees a toast and nothing is downloaded.
            if (cache == null) {
                ToastUtils.show("游戏异常，暂不支持下载")
                return
            }

            // An installed game is updated or opened; a game that is not installed is handed to
            // GameOperateHelper.
            if (GameUtils.isGameInstalled(cache)) {
                if (GameUtils.isGameNeedUpdate(cache, false)) {
                    GameUtils.updateGame(adapter.activity, cache)
                } else {
                    GameUtils.openGame(adapter.activity, cache)
                }
            } else {
                GameOperateHelper.onGameClick(adapter.activity, cache)
            }
        }

        override fun onPauseDownload() {
            val cacheApp = GameCacheManager.getInstance().getAppCacheByAbbr(bean?.gameAbbr)
            val task = GameDownloadManager.getInstance().getDownloadTask(cacheApp?.gamePackageName)
            // Acts on the operate state: 64 installs the saved APK, 4 starts the download and 16
            // pauses it. Any other state does nothing.
            var state = GameUtils.getOperateState(task, cacheApp, true)
            if (state == 64) {
                ApkInstaller.installApk(
                    adapter.activity,
                    task!!.downloadSavePath,
                    task.getId()
                )
            }
            if (state == 4) {
                GameDownloadManager.getInstance().startDownload(cacheApp!!.gamePackageName)
            }
            if (state == 16) {
                GameDownloadManager.getInstance().pauseDownload(cacheApp!!.gamePackageName)
            }
        }

        override fun onResumeDownload() {
            val cacheApp = GameCacheManager.getInstance().getAppCacheByAbbr(bean?.gameAbbr)
            val task = GameDownloadManager.getInstance().getDownloadTask(cacheApp?.gamePackageName)
            // Operate state 64 installs and 4 starts the download, as in onPauseDownload; 32 calls
            // GameUtils.resumeGame instead of pausing.
            var state = GameUtils.getOperateState(task, cacheApp, true)
            if (state == 64) {
                ApkInstaller.installApk(
                    adapter.activity,
                    task!!.downloadSavePath,
                    task.getId()
                )
            }
            if (state == 4) {
                GameDownloadManager.getInstance().startDownload(cacheApp!!.gamePackageName)
            }
            if (state == 32) {
                GameUtils.resumeGame(adapter.activity, cacheApp)
            }
        }

        override fun onFinishToNext() {
            val cacheApp = GameCacheManager.getInstance().getAppCacheByAbbr(bean?.gameAbbr)
            val task = GameDownloadManager.getInstance().getDownloadTask(cacheApp?.gamePackageName)
            // Sends the finish step through the adapter's gate chain, so the same real-name,
            // permission and install checks apply here.
            adapter.checkAndLaunchGame(task, cacheApp)
        }
    }
}
