/*
 * Runs the loading screen between choosing a game, or a replay, and opening it. It reads launch
 * parameters from an Intent and makes sure the game plugin and the shared engine are present, plus
 * the record file for replays. It then opens the game with a Bundle describing the room, the
 * replay or a direct launch. Download events arrive through a GameDownloadBroadcastReceiver
 * registered in the constructors; they update size bookkeeping, the progress bars on the
 * BaseGameLoadingActivity and the next launch step. A second path, entered through onGameReady,
 * queues games in pendingGames and reports each download stage to the hall as JSON through
 * sendStatus. handleIntent (or startLoading) must run before refreshProgress, because most state
 * lives in instance fields that it fills.
 */
package com.uc108.mobile.gamecenter.gamelaunch;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.ct108.download.DownloadTask;
import com.ct108.sdk.profile.ProfileManager;
import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.gamecenter.commonutils.utils.CollectionUtils;
import com.uc108.gamecenter.commonutils.utils.NetUtils;
import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.mobile.api.gamelibrary.bean.AllRoomInfo;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.api.gamelibrary.bean.GameMode;
import com.uc108.mobile.broadcast.BroadcastManager;
import com.uc108.mobile.api.gamelibrary.bean.RoomInfo;
import com.uc108.mobile.api.gamelibrary.bean.UpHall;
import com.uc108.mobile.api.hall.bean.DeliverShareBean;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.basecontent.dialog.HallAlertDialog;
import com.uc108.mobile.basecontent.utils.EventUtil;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.basecontent.utils.VersionUtils;
import com.uc108.mobile.ctdatacenter.data.UserDataCenter;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.application.HallApplicationLike;
import com.uc108.mobile.gamecenter.bean.Advertisement;
import com.uc108.mobile.gamecenter.download.HallBroadcastManager;
import com.uc108.mobile.gamecenter.hallapi.HallApi2;
import com.uc108.mobile.gamecenter.room.RoomHelper;
import com.uc108.mobile.gamecenter.ui.BaseGameLoadingActivity;
import com.uc108.mobile.gamecenter.ui.HallHomeActivity;
import com.uc108.mobile.gamecenter.util.ApkInstaller;
import com.uc108.mobile.gamecenter.util.AppPreferences;
import com.uc108.mobile.gamecenter.util.DateUtils;
import com.uc108.mobile.gamecenter.util.GameRecordManager;
import com.uc108.mobile.gamecenter.util.TcyAppUpdateUtil;
import com.uc108.mobile.gamelibrary.broadcast.GameBroadCastManager;
import com.uc108.mobile.gamelibrary.cache.GameCacheManager;
import com.uc108.mobile.gamelibrary.download.GameDownloadManager;
import com.uc108.mobile.gamelibrary.download.listener.GameDownloadListener;
import com.uc108.mobile.gamelibrary.util.EngineUtils;
import com.uc108.mobile.gamelibrary.util.GameUtils;

import java.io.File;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * Either constructor registers both broadcast receivers at once, with this controller as the
 * registration key for the download receiver.
 */
public class GameLaunchController
{
    /**
     * JSON keys shared by buildRoomExtra and buildRoomJson when building the "content" value
     * handed to the game.
     */
    private static final String KEY_ROOM_TYPE = "roomtype";
    private static final String KEY_TYPE = "t";

    private static final String KEY_ABBR = "abbr";
    /**
     * Public so the loading activity and this class show the same text; MSG_GAME_START_FAILED
     * appears whenever no AppBean can be resolved.
     */
    public static final String MSG_RECORD_DOWNLOAD_FAILED = "下载录像失败";
    public static final String MSG_GAME_START_FAILED = "启动游戏失败";
    /**
     * Progress value put on the loading screen just before launchGame, openGameWithRoom and
     * launchGameDirect open the game.
     */
    public static final int PROGRESS_DONE_PERCENT = 99;
    /**
     * Values for the "code" field written by sendStatus. onGameReady, onGameStopped, notifyCancel
     * and the plugin-mode download callbacks each pick one per event, and the hall decides the
     * next step from it.
     */
    private static final int CODE_NOT_READY = 1;
    private static final int CODE_TWO = 2;
    private static final int CODE_NO_GAME = 3;
    private static final int CODE_START_DOWNLOAD = 4;
    private static final int CODE_PROGRESS = 5;
    private static final int CODE_GAME_STOPPED = 6;
    private static final int CODE_DOWNLOAD_SUCCESS = 7;
    private static final int CODE_STOP_DOWNLOAD = 8;
    private static final int CODE_CANCEL_DOWNLOAD = 9;
    private static final int CODE_ROOM_ERROR = 10;

    /**
     * Suffixes appended after the room label and room number in the room error dialogs of
     * joinRoomOrWatch.
     */
    private static final String MSG_GAME_STARTED = "游戏已开始，再看看其他房间吧";
    private static final String MSG_ROOM_CLOSED = "已关闭，再看看其他房间吧";
    private static final String MSG_ROOM_FULL = "人数已满，再看看其他房间吧";
    /**
     * Compared against sourceType in dispatchRoomJoin: MODE_ROOM_ONE routes to joinWatchRoom and
     * MODE_ROOM_TWO to joinRoomOrWatch.
     */
    private static final int MODE_ROOM_TWO = 2;
    private static final int MODE_ROOM_ONE = 1;
    /**
     * Key under which buildRoomJson writes the room number.
     */
    private static final String KEY_ROOM_NO = "rkey";
    /**
     * STATE_ONE is compared with the room status in joinRoomOrWatch; STATE_THREE is compared with
     * sourceType in dispatchRoomJoin.
     */
    protected static final int STATE_ONE = 1;
    protected static final int STATE_THREE = 3;

    /**
     * Set only by the one-argument constructor. launchGameDirect and most receiver callbacks check
     * it for null, while the intent-driven path through startLoading needs it to be set.
     */
    private BaseGameLoadingActivity loadingActivity;
    /**
     * Read from the "isRecord" extra in readIntentParams. It splits every later step between the
     * replay path (launchGame, onEngineOrRecordDownloaded, updateProgress) and the room path.
     */
    private boolean isRecord = false;// 是否是录像回放，true是

    /**
     * Replaced from several places. setSourceParams and onGameReady take it as given, and
     * readIntentParams takes the intent's bean for replays. Otherwise it is derived from
     * allRoomInfo, and startGameFlow derives it again from allRoomInfo for non-replays.
     */
    public AppBean appBean;
    /**
     * Room snapshot from the intent. joinRoom, joinWatchRoom and joinRoomOrWatch replace it with
     * the fresh copy returned by queryRoomStatus before opening the game, so buildRoomJson reads
     * the latest room.
     */
    private AllRoomInfo allRoomInfo;
    private String replayUrl;// 录像url

    /**
     * Singleton taken in handleIntent; refreshProgress, updateProgress and the replay callbacks
     * read it, so handleIntent must come first.
     */
    private GameRecordManager replayManager;// 录像管理器
    /**
     * Latest intent given to handleIntent; read by parseDeliverShare and readIntentParams.
     */
    private Intent intent;
    /**
     * From the "deliverShareBean" extra. Its ext becomes the Bundle "extra" through getShareExt,
     * and its t and abbr values feed buildRoomExtra when sourceType is 4.
     */
    private DeliverShareBean deliverShareBean;
    /**
     * Games queued by onGameReady, keyed by gamePackageName. Callbacks look entries up with
     * DownloadTask.getId(), so an entry matches only when the task id equals the package name. An
     * entry is removed when its download succeeds.
     */
    private ConcurrentHashMap<String, AppBean> pendingGames = new ConcurrentHashMap<String, AppBean>();
    /**
     * Tasks that were running when handleIntent paused everything; resumeDownloads works from this
     * list only.
     */
    private List<DownloadTask> runningTasks;
    /**
     * Mobile-network prompt currently shown, or null. checkNetworkAndStart keeps it so it can
     * dismiss an earlier prompt before showing another.
     */
    public Dialog networkDialog;
    /**
     * Replay only. Read from the intent; reportPlayEvent needs it true before it sends the
     * code-replay success event.
     */
    private boolean isFromCode = false;
    /**
     * From the "roomType" extra, -1 when absent, and copied unchanged into buildRoomExtra.
     */
    private int roomType = -1;
    /**
     * sourceName and the four fields below come from the intent or from setSourceParams.
     * launchGameDirect picks subtype and destination by whether childGameCode and sourceName are
     * empty, and buildRoomExtra copies all five.
     */
    private String sourceName;
    private String sourceId;
    private String sourceVersion;
    private String childGameCode;
    private String childGameId;
    /**
     * Starts at -1, which dispatchRoomJoin treats like STATE_THREE, a player join. buildRoomExtra
     * branches on the values 4 and 5.
     */
    private int sourceType = -1;
    /**
     * Failed room-status queries so far. queryRoomStatus retries while this is below 3, then gives
     * up and closes the screen.
     */
    private int retryCount = 0;
    /**
     * Closes the loading screen when the hall-update cancel broadcast arrives; created in
     * initReceivers and released in unregisterReceivers.
     */
    private HallBroadcastManager.UpdateTcyAppCancleBroadCastReceiver updateCancelReceiver;
    /**
     * Protected so subclasses can reach it; created in initReceivers and registered with this
     * controller as key.
     */
    protected GameBroadCastManager.GameDownloadBroadcastReceiver downloadReceiver;

    // 对话框类型
    private int dialogState = 0;
    /**
     * DIALOG_STATE_NO means no tracked dialog is open; both network-dialog buttons return
     * dialogState to it.
     */
    private static final int DIALOG_STATE_NO = 0;
    /**
     * Set while the mobile-network prompt is shown, so a second check can dismiss it before
     * showing a new one.
     */
    private static final int DIALOG_STATE_CONNECTION_TIP = 4;
    /**
     * While dialogState holds this value, checkUpdate only records needRoomRefresh and does not
     * start the game flow.
     */
    private static final int DIALOG_STATE_UPGRADE_TIP = 2;

    // 检查因弹窗而被推迟时为true
    private boolean needRoomRefresh = false;

    // 大厅升级提示已弹出后，不再提示
    private boolean upgradeShown = false;

    // 游戏是否需要下载或者更新
    public boolean needsDownload = false;

    public boolean isDownloadPending = false;

    // 初始化时游戏下载任务不存在则为true
    private boolean needInitDownloadSize = false;

    // 游戏升级或者下载需要下载的大小，单位为字节B
    public double downloadSizeRemaining = 0;

    /**
     * Set once updateDownloadSize has computed downloadSizeRemaining from a real task; after that,
     * task updates no longer change the value. The parseGameSize estimate does not set it.
     */
    private boolean sizeInitialized = false;

    private static final long UNKNOWN_SIZE = Long.MAX_VALUE;

    // 引擎升级或者下载需要下载的大小，单位为字节B
    public double totalRemainingSize = 0;

    /**
     * Engine counterpart of sizeInitialized, set when updateDownloadTotal fills
     * totalRemainingSize. Whichever of the two flags is set second triggers the
     * setLoadingProgress() call.
     */
    private boolean engineSizeInitialized = false;

    /**
     * Set true only by onGameReady. While true, download callbacks report to the hall through
     * sendStatus instead of touching the loading screen.
     */
    private boolean isPluginMode = false;

    // 是否从QQ分享进入
    private boolean isQqShared = false;

    // 是否从微信分享进入
    private boolean isWechatShared = false;

    // 是否正在启动游戏，true是
    public boolean isLaunching = false;

    /**
     * For use without a loading screen. loadingActivity stays null, which launchGameDirect and
     * most callbacks allow for.
     */
    public GameLaunchController()
    {
        initReceivers();
    }

    /**
     * For the loading screen, which receives progress, dialogs and the final postFinish.
     */
    public GameLaunchController(BaseGameLoadingActivity loadingActivity)
    {
        this.loadingActivity = loadingActivity;
        initReceivers();
    }

    /**
     * Starts a launch: it captures share data, pauses other downloads, starts or resumes the
     * engine download and seeds the engine size from its task, then reads the rest of the intent.
     */
    public void handleIntent(Intent intent)
    {
        // showQuitDialog, showAdvertisement and refreshProgress all return early until this is
        // set.
        this.isLaunching = true;
        this.intent = intent;
        // Must run before readIntentParams, which passes deliverShareBean to recordShareEvent.
        parseDeliverShare();
        pauseRunningDownloads();
        // The engine task may already exist. Reading its sizes now fills totalRemainingSize before
        // any progress broadcast arrives, and updateDownloadTotal ignores a null task.
        EngineUtils.startOrResumeDownloadIfNeed();
        updateDownloadTotal(GameDownloadManager.getInstance().getDownloadTask(
                EngineUtils.ENGINE_PACKAGE_NAME));
        replayManager = GameRecordManager.getInstance();

        readIntentParams();
    }

    /**
     * Starts loading for the loading screen's own intent, once its layout is set.
     */
    public void startLoading()
    {
        // Reads the activity's own intent, then draws the UI and starts the checks.
        // refreshProgress returns early when readIntentParams left appBean null.
        handleIntent(loadingActivity.getIntent());
        refreshProgress();
    }

    /**
     * Entry point of the hall path. It checks the game and either reports that nothing needs
     * downloading or queues the game and begins its download. With isDownload true the download
     * starts or resumes at once; with false the network is checked first, and CODE_CANCEL_DOWNLOAD
     * may be reported instead.
     */
    public void onGameReady(AppBean gameInfo, String appId, String abbreviation, boolean isDownload)
    {
        if (gameInfo == null)
        {
            sendStatus(CODE_NO_GAME, appId, abbreviation, "游戏库中没有该游戏");
            return;
        }

        appBean = gameInfo;
        
        if (appBean.isOff)
        {
            sendStatus(CODE_GAME_STOPPED, appId, abbreviation, "游戏已停止维护");
            return;
        }

        // needsPluginDownload returns false only for an installed plugin that passes its update
        // test; that case is reported with CODE_NOT_READY and an empty ext.
        if (!needsPluginDownload())
        {
            // 游戏已安装且无需更新
            sendStatus(CODE_NOT_READY, appId, abbreviation, "");
            return;
        }

        // From here on, this controller's download callbacks report to the hall rather than to the
        // loading screen.
        isPluginMode = true;
        // Keyed by package name because the callbacks look games up by task id.
        pendingGames.put(appBean.gamePackageName, appBean);
        if (isDownload)
        {
            startOrResumeGameDownload();
        }
        else
        {
            checkNetworkForDownload();
        }
    }
    
    /**
     * Pauses the game's download when the abbreviation maps to a known game. It then reports
     * CODE_STOP_DOWNLOAD in every case, even when no game was found.
     */
    public void onGameStopped(String appId, String abbreviation)
    {
        AppBean app = GameUtils.getAppBeanByAbbreviation(abbreviation);
        if (app != null)
        {
            // The package name serves as the download task id here, as everywhere in this class.
            GameDownloadManager.getInstance().pauseDownload(app.gamePackageName);
            
            if (pendingGames.get(app.gamePackageName) != null)
            {
                // Cleared only for games queued by onGameReady, so a later updateDownloadSize
                // subtracts the finished bytes instead of using the full total.
                needInitDownloadSize = false;
            }
        }
        
        sendStatus(CODE_STOP_DOWNLOAD, appId, abbreviation, "");
    }

    /**
     * Launch without the intent flow. It stores the game and source fields, then opens the game
     * immediately through launchGameDirect, which derives subtype and destination from them.
     */
    public void setSourceParams(AppBean appBean, String sourceId, String sourceName,
            String childGameId, String childGameCode, String sourceVersion)
    {
        this.appBean = appBean;
        this.sourceId = sourceId;
        this.sourceName = sourceName;
        this.childGameId = childGameId;
        this.childGameCode = childGameCode;
        this.sourceVersion = sourceVersion;
        launchGameDirect();
    }

    /**
     * Returns the first HallHomeActivity among the open activities, or null when none is open.
     */
    private BaseActivity getHallHomeActivity()
    {
        BaseActivity baseActivity = null;
        for (Activity activity : BaseActivity.mActivities)
        {
            if (activity instanceof HallHomeActivity)
            {
                baseActivity = (BaseActivity)activity;
                break;
            }
        }
        return baseActivity;
    }

    /**
     * Reverses pauseRunningDownloads. A task from the list is resumed only if it still exists, has
     * status 4 and still has an app cache entry; tasks that finished, were removed or changed
     * status are left alone. An empty or null list does nothing.
     */
    public void resumeDownloads()
    {
        if (CollectionUtils.isEmpty(runningTasks))
        {
            return;
        }

        for (DownloadTask task : runningTasks)
        {
            // The list holds old task objects, so the current task is fetched again by id before
            // its status is checked.
            DownloadTask currentTask = GameDownloadManager.getInstance().getDownloadTask(task.getId());
            if (currentTask != null && currentTask.getStatus() == 4
                    && GameCacheManager.getInstance().getAppCache(task.getId()) != null)
            {
                GameDownloadManager.getInstance().resumeDownload(task.getId(), task.getIsSilent());
            }
        }
    }

    /**
     * 下载游戏中的任务暂停，游戏返回首页后，继续下载
     */
    private void pauseRunningDownloads()
    {
        // The list must be taken before pauseAll, otherwise no task would still be running to
        // record.
        runningTasks = GameDownloadManager.getInstance().getRunningTasks(true);
        GameDownloadManager.getInstance().pauseAll(false);
    }

    /**
     * With a null intent, deliverShareBean keeps its previous value.
     */
    private void parseDeliverShare()
    {
        if (intent != null)
        {
            deliverShareBean = (DeliverShareBean)intent.getSerializableExtra("deliverShareBean");
        }
    }

    /**
     * 从intent中读取录像参数或者房间参数
     */
    private void readIntentParams()
    {
        if (intent == null)
        {
            return;
        }

        // Replay intents carry the AppBean directly. Room intents carry AllRoomInfo, from which
        // the AppBean is derived, plus the source fields.
        isRecord = intent.getBooleanExtra("isRecord", false);
        if (isRecord)
        {
            replayUrl = intent.getStringExtra("recordUrl");
            appBean = (AppBean)intent.getSerializableExtra("appBean");
            isFromCode = intent.getBooleanExtra("isFromCode", false);
        }
        else
        {
            allRoomInfo = (AllRoomInfo)intent.getSerializableExtra("allroominfo");
            appBean = AppBean.getAppBean(allRoomInfo);
            roomType = intent.getIntExtra("roomType", -1);
            sourceId = intent.getStringExtra("sourceid");
            sourceName = intent.getStringExtra("sourcename");
            sourceVersion = intent.getStringExtra("sourcever");
            childGameCode = intent.getStringExtra("childgamecode");
            childGameId = intent.getStringExtra("childgameid");
            // Share events are recorded only on the room path; recordShareEvent sets the flags
            // that reportPlayEvent reads after the game opens.
            recordShareEvent(deliverShareBean);
        }

        if (appBean != null)
        {
            // Gives a first size estimate from the catalogue string; updateDownloadSize overwrites
            // it once a matching task reports.
            parseGameSize(appBean.getGameSize());

            DownloadTask task = GameDownloadManager.getInstance().getDownloadTask(appBean.gamePackageName);
            // With no task yet, the whole package must be fetched, so updateDownloadSize later
            // uses the full total size instead of total minus finished.
            if (task == null)
            {
                needInitDownloadSize = true;
            }
            else
            {
                updateDownloadSize(task, "initParams");
            }
        }

        // Both branches above can leave appBean null: a missing extra, or no bean derivable from
        // the room info.
        if (appBean == null)
        {
            loadingActivity.showErrorDialog(GameLaunchController.MSG_GAME_START_FAILED);
        }
    }

    /**
     * Computes downloadSizeRemaining once from a game task. It skips null tasks, tasks for another
     * version, totals above Long.MAX_VALUE / 2 and any call after success. Example: a 50 MB task
     * with 20 MB done gives 30 MB, or 50 MB when no task existed at init. The from label is not
     * read.
     */
    private void updateDownloadSize(DownloadTask task, String from)
    {
        if (task == null)
        {
            return;
        }

        if (appBean == null)
        {
            return;
        }

        // A task left over from another version would give a wrong size, so only a versionName
        // equal to appBean.gameVersion counts; a null versionName is skipped as well.
        if (task.getVersionName() == null || !task.getVersionName().equals(appBean.gameVersion))
        {
            return;
        }

        if (sizeInitialized)
        {
            return;
        }

        long totalSize = task.getDownloadTotalSize();
        // Returning without setting sizeInitialized lets a later update with a sensible total try
        // again.
        if (totalSize > Long.MAX_VALUE / 2)
        {
            return;
        }

        if (needInitDownloadSize)
        {
            downloadSizeRemaining = totalSize;
        }
        else
        {
            downloadSizeRemaining = totalSize - task.getDownloadFinishedSize();
        }

        // The progress is refreshed only when the engine size is known too; updateDownloadTotal
        // makes the same check the other way round.
        if (engineSizeInitialized)
        {
            loadingActivity.setLoadingProgress();
        }

        sizeInitialized = true;
    }

    /**
     * 解析gamesize字段（去掉最后一个字符后按MB换算），仅用于初始化大小。
     */
    private void parseGameSize(String size)
    {
        if (size == null)
        {
            return;
        }

        // A one-character string would leave nothing to parse once the last character is dropped.
        if (size.length() < 2)
        {
            return;
        }

        // For "25.5M" this gives "25.5", and 25.5 * 1024 * 1024 = 26738688 bytes.
        String temp = size.substring(0, size.length() - 1);

        // A non-numeric prefix throws NumberFormatException, which is only logged;
        // downloadSizeRemaining keeps its previous value.
        try
        {
            downloadSizeRemaining = Double.valueOf(temp) * 1024 * 1024;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * An st of 0 sets isWechatShared and an st of 1 sets isQqShared, each with its own analytics
     * event; any other value sets nothing.
     */
    private void recordShareEvent(DeliverShareBean shareBean)
    {
        if (shareBean == null)
        {
            return;
        }

        if (shareBean.getSt() == 0)
        {
            isWechatShared = true;
            EventUtil.onEvent("playtogether.invited.wechat.room.succeed");
        }
        else if (shareBean.getSt() == 1)
        {
            isQqShared = true;
            EventUtil.onEvent("playtogether.invited.qq.room.succeed");
        }
    }

    /**
     * Sends success events after openGame returns. Only a result of 1 goes on, and each share flag
     * set earlier by recordShareEvent then adds its event. For a replay, the code-replay event is
     * also sent, but only when isFromCode is true.
     */
    private void reportPlayEvent(int ret, boolean isRecord)
    {
        if (ret != 1)
        {
            return;
        }

        if (isQqShared)
        {
            EventUtil.onEvent("playtogether.invited.qq.game.succeed");
        }

        if (isWechatShared)
        {
            EventUtil.onEvent("playtogether.invited.wechat.game.succeed");
        }

        if (isRecord)
        {
            if (!isFromCode)
            {
                return;
            }

            EventUtil.onEvent("playtogether.myrecord.codereplay.succeed");
        }
    }

    /**
     * Engine counterpart of updateDownloadSize: it stores total minus finished once. Example: a
     * total of 80 MB with 30 MB finished gives totalRemainingSize 50 MB. There is no version check
     * and no whole-package case.
     */
    private void updateDownloadTotal(DownloadTask task)
    {
        if (task == null)
        {
            return;
        }

        if (engineSizeInitialized)
        {
            return;
        }

        long totalSize = task.getDownloadTotalSize();
        if (totalSize > Long.MAX_VALUE / 2)
        {
            // 过滤掉不合法的数值
            return;
        }

        totalRemainingSize = totalSize - task.getDownloadFinishedSize();

        if (sizeInitialized)
        {
            loadingActivity.setLoadingProgress();
        }

        engineSizeInitialized = true;
    }

    /**
     * 录像回放时启动游戏
     */
    private void launchGame()
    {
        // Replay launch. If the hall app itself must update first, only the update dialog is shown
        // and the screen stays at 99. Otherwise it builds a Bundle with subtype 5, the replay JSON
        // as content and the share ext, opens the game and posts the finish.
        loadingActivity.setLoadingProgress(PROGRESS_DONE_PERCENT);
        if (GameUtils.isTcyAppNeedUpdate(CtGlobalDataCenter.applicationContext, appBean))
        {
            TcyAppUpdateUtil.showUpdateDialog(loadingActivity, false);
            return;
        }

        Bundle bundle1 = new Bundle();
        bundle1.putInt("type", 1);
        bundle1.putInt("subtype", 5);
        bundle1.putInt("source", 1);
        bundle1.putInt("destination", 2);
        String extraData = getReplayJson();
        // getReplayJson has already shown the failure dialog when it returns an empty string, so
        // the launch just stops.
        if (TextUtils.isEmpty(extraData))
        {
            return;
        }
        bundle1.putString("content", extraData);

        bundle1.putString("extra", getShareExt());
        bundle1.putBoolean("vertical", GameUtils.getGameLoadingOritation(CtGlobalDataCenter.applicationContext));
        // openGame's return value goes to reportPlayEvent; the finish is posted whatever the
        // result.
        int result2 = GameUtils.openGame(CtGlobalDataCenter.applicationContext, appBean,
                                         "" + UserDataCenter.getInstance().getUserID(),
                                         ProfileManager.getInstance().getUserProfile().getUsername(),
                                         null, bundle1);

        reportPlayEvent(result2, true);
        loadingActivity.postFinish();
    }

    /**
     * 通过广播的方式，通知大厅，大厅处理游戏接下去的动作。
     */
    private void sendStatus(int code, String appId, String code2, String extra)
    {
        // Builds a JSON object with "code", an optional "destcode" and "destid", and "ext", then
        // sends it as hall broadcast type 2. Example: sendStatus(5, "12", "abc", "{}") gives code
        // 5, destcode "abc", destid "12" and ext "{}". JSON errors are only logged.
        JSONObject jo = new JSONObject();
        try
        {
            jo.put("code", code);

            // destcode and destid are written only for a non-empty code2, so notifyCancel sends
            // just code and ext.
            if (!TextUtils.isEmpty(code2))
            {
                jo.put("destcode", code2);
                jo.put("destid", appId);
            }
            jo.put("ext", extra);
            HallBroadcastManager.getInstance().sendHallBroadcast(2, "", jo.toString());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Reports CODE_ROOM_ERROR with no game attached.
     */
    public void notifyCancel()
    {
        sendStatus(CODE_ROOM_ERROR, "", "", "");
    }

    /**
     * True while a game queued by onGameReady is still in the map; entries are removed only when
     * their download succeeds.
     */
    public boolean hasPendingGames()
    {
        return pendingGames.size() != 0;
    }

    /**
     * Creates and registers both receivers. In plugin mode, start, progress, success and failure
     * events for games in pendingGames become sendStatus messages. Otherwise events update size
     * bookkeeping and the loading screen, and a finished download can trigger the launch.
     */
    private void initReceivers()
    {
        downloadReceiver = new GameBroadCastManager.GameDownloadBroadcastReceiver(
                new GameDownloadListener()
                {

                    @Override
                    public void onDownloadRetry(DownloadTask downloadTask)
                    {

                    }

                    @Override
                    public void onNewDownload(DownloadTask downloadTask)
                    {
                        // On the loading-screen path a new task can supply the first real sizes.
                        if (!isPluginMode)
                        {
                            onDownloadTaskChanged(downloadTask, "onNewDownload");
                        }
                    }

                    @Override
                    public void onIngoreUpdate(AppBean gameInfo)
                    {
                    }

                    @Override
                    public void onDownloadUpdated(DownloadTask downloadTask)
                    {
                        // Hall path: total and current bytes go out as CODE_PROGRESS JSON, e.g.
                        // {"total":1000,"current":250}. Tasks of games not in pendingGames are
                        // ignored.
                        if (isPluginMode)
                        {
                            AppBean appBean = pendingGames.get(downloadTask.getId());
                            if (appBean == null)
                            {
                                return;
                            }

                            try
                            {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("total", downloadTask.getDownloadTotalSize());
                                jsonObject.put("current", downloadTask.getDownloadFinishedSize());
                                sendStatus(CODE_PROGRESS, appBean.appId, appBean.gameAbbreviation,
                                           jsonObject.toString());
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                            return;
                        }

                        if (loadingActivity == null)
                        {
                            return;
                        }

                        // Sizes are refreshed first, then the matching progress bar. Replays also
                        // track the record file and so use updateProgress; the room path has only
                        // game and engine bars.
                        if (appBean != null && appBean.gamePackageName != null
                                && downloadTask != null)
                        {
                            onDownloadTaskChanged(downloadTask, "onDownloadUpdated");

                            if (isRecord)
                            {
                                updateProgress(downloadTask);
                            }
                            else
                            {
                                updateGameOrEngineProgress(downloadTask);
                            }
                        }
                    }

                    @Override
                    public void onDownloadSuccessed(DownloadTask downloadTask)
                    {
                        // The entry is removed before reporting, so hasPendingGames is already
                        // false for this game when the hall reacts.
                        AppBean plugin = pendingGames.get(downloadTask.getId());
                        if (isPluginMode && plugin != null)
                        {
                            pendingGames.remove(plugin.gamePackageName);
                            sendStatus(CODE_DOWNLOAD_SUCCESS, plugin.appId, plugin.gameAbbreviation, "");
                            return;
                        }

                        if (appBean != null && appBean.gamePackageName != null
                                && downloadTask != null)
                        {
                            // When the finished task is this app's own package, all downloads are
                            // paused and the whole application exits.
                            if (isSelfPackage(downloadTask))
                            {
                                GameDownloadManager.getInstance().pauseAll();
                                BaseActivity.exitAllActivity();
                                HallApplicationLike.exit();
                                return;
                            }

                            if (isRecord)
                            {
                                onEngineOrRecordDownloaded(downloadTask);
                            }
                            else
                            {
                                onGameDownloadSuccess(downloadTask);
                            }
                        }
                    }

                    @Override
                    public void onDownloadStart(DownloadTask downloadTask)
                    {
                        // Hall path: at start only the total size is known, so CODE_START_DOWNLOAD
                        // carries just that.
                        AppBean plugin = pendingGames.get(downloadTask.getId());
                        if (isPluginMode && plugin != null)
                        {
                            try
                            {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("total", downloadTask.getDownloadTotalSize());
                                sendStatus(CODE_START_DOWNLOAD, plugin.appId,
                                           plugin.gameAbbreviation, jsonObject.toString());
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                            return;
                        }

                        if (appBean != null && appBean.gamePackageName != null
                                && downloadTask != null)
                        {
                            onDownloadTaskChanged(downloadTask, "onDownloadStart");
                        }

                    }

                    @Override
                    public void onDownloadResumed(DownloadTask downloadTask)
                    {
                        if (isPluginMode)
                        {
                            return;
                        }

                        onDownloadTaskChanged(downloadTask, "onDownloadResumed");
                    }

                    @Override
                    public void onDownloadPaused(DownloadTask downloadTask)
                    {

                    }

                    @Override
                    public void onDownloadFailed(DownloadTask downloadTask)
                    {
                        // A queued game whose download fails is reported with CODE_GAME_STOPPED.
                        AppBean plugin = pendingGames.get(downloadTask.getId());
                        if (plugin != null && plugin.gamePackageName != null && isPluginMode)
                        {
                            sendStatus(CODE_GAME_STOPPED, plugin.appId, plugin.gameAbbreviation,
                                       "");
                        }
                    }

                    @Override
                    public void onDownloadCanceled(DownloadTask downloadTask)
                    {

                    }

                    @Override
                    public void onApkInstall(String packageName)
                    {

                    }

                    @Override
                    public void onApkUnInstall(String packageName)
                    {

                    }

                });
        // Both constructors run this, so callbacks can arrive before handleIntent sets appBean;
        // the callbacks guard with null checks for that case.
        GameBroadCastManager.getInstance().registerDownloadBroadcastReceiver(this, downloadReceiver);
        updateCancelReceiver = new HallBroadcastManager.UpdateTcyAppCancleBroadCastReceiver(
                new HallBroadcastManager.TcyAppCancleListener()
                {
                    @Override
                    public void onCancle()
                    {
                        // Only the loading screen is closed; a controller without one ignores the
                        // cancel.
                        if (loadingActivity == null)
                        {
                            return;
                        }
                        
                        loadingActivity.finish();
                    }
                });
        HallBroadcastManager.getInstance().registerUpdateTcyAppCancleReceiver(updateCancelReceiver);
    }

    /**
     * Routes a task by id to the engine or the game size bookkeeping; tasks for anything else are
     * ignored.
     */
    private void onDownloadTaskChanged(DownloadTask task, String from)
    {
        if (task.getId().equals(EngineUtils.ENGINE_PACKAGE_NAME))
        {
            updateDownloadTotal(task);
        }
        else if (appBean != null && task.getId().equals(appBean.gamePackageName))
        {
            updateDownloadSize(task, "initDownloadSize" + from);
        }
    }

    /**
     * Room path only. Before the game flow starts, a hall update prompt is shown when the room
     * info asks for one.
     */
    private void checkUpdate(boolean needStopLoadingAnim)
    {
        if (allRoomInfo == null)
        {
            return;
        }

        // While an upgrade tip is active, the check is deferred by marking needRoomRefresh.
        if (dialogState == DIALOG_STATE_UPGRADE_TIP)
        {
            needRoomRefresh = true;
            return;
        }

        needRoomRefresh = false;

        // Once the prompt has been shown, this method returns without starting the game flow.
        if (upgradeShown)
        {
            return;
        }

        UpHall upHall = allRoomInfo.getUpHall();
        // 检查大厅是否需要更新
        if (upHall != null && upHall.isNeedUpdate())
        {
            TcyAppUpdateUtil.UpdateInfo info = null;
            try
            {
                // Malformed info JSON leaves info null, and the code falls through to
                // startGameFlow.
                info = TcyAppUpdateUtil.parseUpdateInfo(new JSONObject(upHall.getInfo()));
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            if (info != null && info.isValid())
            {
                // Only states 2 and 3 stop the launch with a prompt. Outside replays, state 3 is
                // rewritten to 2 before dispatch.
                if (info.state == 2 || info.state == 3)
                {
                    // 非录像时统一使用状态2
                    if (!isRecord)
                    {
                        info.state = 2;
                    }

                    // Dialog only: no download page, no toast and no check of an existing download
                    // task.
                    TcyAppUpdateUtil.UpdateOptions options = new TcyAppUpdateUtil.UpdateOptions();
                    options.showDownloadPage = false;
                    options.checkDownloadTask = false;
                    options.showDialog = true;
                    options.showToast = false;
                    TcyAppUpdateUtil.dispatchUpdate(loadingActivity, options, null, info, true);
                    upgradeShown = true;
                    return;
                }
            }

            startGameFlow(needStopLoadingAnim);
            return;
        }

        startGameFlow(needStopLoadingAnim);
    }

    /**
     * A null appBean counts as needing a download. Games without MODE_OPEN_ROOM pass only when the
     * plugin is installed and needs no update. Open-room games with an installed plugin also pass
     * when an update exists but isGameUpdateOverLook returns false.
     */
    private boolean needsPluginDownload()
    {
        if (appBean == null)
        {
            return true;
        }
        if (!appBean.supportGameMode(GameMode.MODE_OPEN_ROOM))
        {
            if (GameUtils.isPluginGameInstalled(appBean.gamePackageName)
                    && !GameUtils.isGameNeedUpdate(appBean))
            {
                return false;
            }

            return true;
        }
        if (GameUtils.isPluginGameInstalled(appBean.gamePackageName)
                && (!GameUtils.isGameNeedUpdate(appBean) || !GameUtils.isGameUpdateOverLook(CtGlobalDataCenter.applicationContext,
                                                                                           appBean)))
        {
            return false;
        }

        return true;
    }

    /**
     * 游戏是否需要下载或者更新
     */
    private void startGameFlow(boolean needStopLoadingAnim)
    {
        // Non-replays take appBean from allRoomInfo each time, so the game always matches the
        // current room snapshot.
        if (!isRecord)
        {
            appBean = AppBean.getAppBean(allRoomInfo);
        }

        if (appBean == null)
        {
            loadingActivity.showErrorDialog(GameLaunchController.MSG_GAME_START_FAILED);
            return;
        }
        String clientVersion = GameUtils.getGameVersionName(appBean);
        needsDownload = false;
        // A replay needs only the plugin installed. A room also needs the client version to pass
        // VersionUtils.isNewVersion against the room's minimum version.
        if (isRecord)
        {
            needsDownload = !GameUtils.isPluginGameInstalled(appBean.gamePackageName);
        }
        else
        {
            // Without room upgrade info the room path stops here without any message.
            if (allRoomInfo == null || allRoomInfo.getUpApp() == null)
            {
                return;
            }
            needsDownload = !GameUtils.isPluginGameInstalled(appBean.gamePackageName)
                    || VersionUtils.isNewVersion(clientVersion,
                                                 allRoomInfo.getUpApp().getMinVersion());
        }

        if (needsDownload)
        {
            DownloadTask task = GameDownloadManager.getInstance().getDownloadTask(appBean.gamePackageName);
            // An active download is left to run, and its success callback continues the flow;
            // otherwise the network is checked before starting or resuming.
            if (task == null || !task.isDownloadingStatus())
            {
                checkNetworkAndStart(needStopLoadingAnim);
            }
        }
        else
        {
            // If the engine is still missing nothing happens here; onGameDownloadSuccess or
            // onEngineOrRecordDownloaded carry on once it arrives.
            if (isGameAndEngineReady())
            {
                if (isRecord)
                {
                    // 录像流程，下载成功
                    launchGame();
                }
                else
                {
                    // isJoin false makes tryJoinRoom open the room directly without querying its
                    // status again.
                    tryJoinRoom(false, "checkGameDownloadOrUpdate_937");
                }
            }
        }
    }

    /**
     * When the network type is not 3 and the download manager still wants the mobile-network
     * prompt, the prompt is shown and the download waits for confirmation. Otherwise the download
     * starts or resumes at once. An already open prompt is dismissed before a new one is shown.
     */
    private void checkNetworkAndStart(boolean needStopLoadingAnim)
    {
        if (NetUtils.getNetWorkType() != 3)
        {
            if (GameDownloadManager.getInstance().isNeedMobileNetworkDialog())
            {
                if (dialogState == DIALOG_STATE_CONNECTION_TIP)
                {
                    if (networkDialog != null)
                    {
                        networkDialog.dismiss();
                        networkDialog = null;
                    }
                }
                showMobileNetworkDialog(loadingActivity, needStopLoadingAnim);
            }
            else
            {
                startOrResumeGameDownload();
            }
        }
        else
        {
            startOrResumeGameDownload();
        }
    }

    /**
     * Hall-path variant without a dialog: when the network type is not 3, the hall gets
     * CODE_CANCEL_DOWNLOAD with empty fields instead of a download.
     */
    private void checkNetworkForDownload()
    {
        if (NetUtils.getNetWorkType() != 3)
        {
            sendStatus(CODE_CANCEL_DOWNLOAD, "", "", "");
        }
        else
        {
            startOrResumeGameDownload();
        }
    }

    public void unregisterReceivers()
    {
        // The download receiver was registered under this controller as its key.
        BroadcastManager.getInstance().unRegisterReceiver(this);
        // The cancel receiver is released by its own reference, not by key.
        HallBroadcastManager.getInstance().unregisterReceiver(updateCancelReceiver);
    }

    /**
     * Ignored until handleIntent has marked a launch; the activity builds the dialog for the
     * current game.
     */
    public void showQuitDialog()
    {
        if (!isLaunching)
        {
            return;
        }
        
        loadingActivity.showQuitDialog(appBean).show();
    }

    /**
     * The prompt cannot be cancelled by back or outside taps, so one of its buttons must answer
     * it. Confirm switches the prompt off in GameDownloadManager for later downloads and starts
     * the download. A cancel button exists only when needStopLoadingAnim is false, and it closes
     * the loading screen. Any quit dialog is dismissed first.
     */
    private void showMobileNetworkDialog(BaseActivity context, boolean needStopLoadingAnim)
    {
        if (loadingActivity != null)
        {
            loadingActivity.dismissQuitDialog();
        }
        HallAlertDialog.Builder builder = new HallAlertDialog.Builder(context).setTitle(CtGlobalDataCenter.applicationContext.getString(R.string.dialog_title_tips_download)).setDialogAutoDismiss(false).setDescription("您当前在非wifi环境下，本次加载游戏将会消耗少量流量，是否继续？").setPositiveButton(CtGlobalDataCenter.applicationContext.getString(R.string.dialog_confirm),
                                                                                                                                                                                                    new DialogInterface.OnClickListener()
                                                                                                                                                                                                    {
                                                                                                                                                                                                        @Override
                                                                                                                                                                                                        public void onClick(DialogInterface dialog, int which)
                                                                                                                                                                                                        {
                                                                                                                                                                                                            
                                                                                                                                                                                                            // setDialogAutoDismiss(false) means each button
                                                                                                                                                                                                            // dismisses the dialog itself and resets dialogState
                                                                                                                                                                                                            // and networkDialog.
                                                                                                                                                                                                            GameDownloadManager.getInstance().setNeedMobileNetworkDialog(false);
                                                                                                                                                                                                            
                                                                                                                                                                                                            startOrResumeGameDownload();
                                                                                                                                                                                                            
                                                                                                                                                                                                            dialogState = DIALOG_STATE_NO;
                                                                                                                                                                                                            
                                                                                                                                                                                                            dialog.dismiss();
                                                                                                                                                                                                            
                                                                                                                                                                                                            networkDialog = null;
                                                                                                                                                                                                        }
                                                                                                                                                                                                    });
        builder.setCancelable(false);

        if (!needStopLoadingAnim)
        {
            builder.setNegativeButton(CtGlobalDataCenter.applicationContext.getString(R.string.dialog_cancel),
                                      new DialogInterface.OnClickListener()
                                      {
                                          @Override
                                          public void onClick(DialogInterface dialog, int which)
                                          {
                                              dialog.dismiss();
                                              dialogState = DIALOG_STATE_NO;
                                              networkDialog = null;
                                              if (loadingActivity == null)
                                              {
                                                  return;
                                              }
                                              loadingActivity.finish();
                                          }
                                      });
        }
        // Set before show() so checkNetworkAndStart can recognise the open prompt.
        dialogState = DIALOG_STATE_CONNECTION_TIP;
        networkDialog = builder.create();
        networkDialog.show();
    }

    /**
     * Chooses how to get the game package. No task starts a new download, and an active task is
     * left alone. A task for another version starts over, and status 4 resumes. Status 16 with
     * appType 1 and an existing saved file installs that APK; any other status starts again.
     */
    private void startOrResumeGameDownload()
    {
        if (appBean == null)
        {
            return;
        }

        DownloadTask task = GameDownloadManager.getInstance().getDownloadTask(appBean.gamePackageName);
        if (task == null)
        {
            GameDownloadManager.getInstance().startDownload(appBean.gamePackageName);
        }
        else if (!task.isDownloadingStatus())
        {
            if (!TextUtils.equals(task.getVersionName(), appBean.gameVersion))
            {
                GameDownloadManager.getInstance().startDownload(appBean.gamePackageName);
            }
            else if (task.getStatus() == 4)
            {
                GameDownloadManager.getInstance().resumeDownload(appBean.gamePackageName);
            }
            else if (task.getStatus() == 16
                    && appBean.appType == 1 && task.getDownloadSavePath() != null
                    && new File(task.getDownloadSavePath()).exists())
            {
                ApkInstaller.installApk(CtGlobalDataCenter.applicationContext, task.getDownloadSavePath(),
                               appBean.gamePackageName);
            }
            else
            {
                GameDownloadManager.getInstance().startDownload(appBean.gamePackageName);
            }
        }
    }

    /**
     * Player join. A room that is full while its status is 0 shows the full-room error; any other
     * state stores the fresh room info and opens the game.
     */
    private void joinRoom(AllRoomInfo allRoomInfo)
    {
        if (allRoomInfo == null)
        {
            return;
        }

        RoomInfo roomInfo = allRoomInfo.getRoomInfo();
        if (roomInfo == null)
        {
            return;
        }

        if (roomInfo.getCurrNum() >= roomInfo.getMaxNum() && roomInfo.getStatus() == 0)
        {
            loadingActivity.showRoomErrorDialog("房间" + roomInfo.getRoomNo()
                    + "人数已满，再看看其他房间吧");
        }
        else
        {
            this.allRoomInfo = allRoomInfo;
            openGameWithRoom();
        }
    }

    /**
     * Opens the game with subtype 4, destination 2 and buildRoomJson as content, then reports the
     * result and posts the finish. It needs loadingActivity and an allRoomInfo that has room info.
     */
    private void openGameWithRoom()
    {
        loadingActivity.setLoadingProgress(PROGRESS_DONE_PERCENT);
        Bundle bundle1 = new Bundle();
        bundle1.putInt("type", 1);
        bundle1.putInt("subtype", 4);
        bundle1.putInt("source", 1);
        bundle1.putString("extra", getShareExt());
        bundle1.putInt("destination", 2);
        bundle1.putString("content", buildRoomJson());
        bundle1.putBoolean("vertical", GameUtils.getGameLoadingOritation(CtGlobalDataCenter.applicationContext));
        int result = GameUtils.openGame(CtGlobalDataCenter.applicationContext, appBean,
                                        "" + UserDataCenter.getInstance().getUserID(),
                                        ProfileManager.getInstance().getUserProfile().getUsername(),
                                        null, bundle1);
        reportPlayEvent(result, false);
        loadingActivity.postFinish();
    }

    /**
     * Shows the stored loading advert only inside its time window. The bounds are inclusive, since
     * only times before startTime or after endTime are rejected.
     */
    public void showAdvertisement()
    {
        if (!isLaunching)
        {
            return;
        }
        
        Advertisement advertisement = Advertisement.getGameLoadingAdvertise(AppPreferences.getInstance().getGameloadingAdvertiseData());
        if (advertisement == null)
        {
            return;
        }

        LogUtil.d("thm" + "getWealthCollections " + advertisement.toString());

        long startTime = DateUtils.parseIsoDate(advertisement.startTime);
        long endTime = DateUtils.parseIsoDate(advertisement.endTime);
        long currentTime = System.currentTimeMillis();
        if (currentTime < startTime || currentTime > endTime)
        {
            return;
        }

        loadingActivity.showAdvertisePic(advertisement.imgUrl);
    }

    /**
     * Needs a non-null appBean; true only when the plugin is installed and the engine library file
     * is present.
     */
    private boolean isGameAndEngineReady()
    {
        return GameUtils.isPluginGameInstalled(appBean.gamePackageName)
                && EngineUtils.hasEngineSoFile();
    }

    /**
     * Draws the screen and starts the matching flow. For replays, a missing record file is
     * downloaded and the timeout is shown; a present one launches at once if game and engine are
     * ready, and otherwise startGameFlow runs. The room path runs checkUpdate 500 ms later.
     */
    public void refreshProgress()
    {
        if (!isLaunching)
        {
            return;
        }
        
        if (appBean == null)
        {
            return;
        }

        loadingActivity.initUI(appBean, true);
        
        // Progress is set twice, first with false before the flow starts and then with true at the
        // end.
        loadingActivity.setProgress(false, isRecord, replayManager.getRecordTask(replayUrl),
                                    needsDownload, appBean);

        if (isRecord)
        {
            if (!replayManager.isDownloaded(replayUrl))
            {
                replayManager.downloadRecord(replayUrl);
                loadingActivity.showRecordTimeOut();
            }
            else
            {
                if (isGameAndEngineReady())
                {
                    // 录像流程，下载成功
                    launchGame();
                    return;
                }
                else
                {
                    startGameFlow(false);
                }
            }
        }
        else
        {
            // new Handler() binds to the calling thread's Looper, so refreshProgress must be
            // called on a thread that has one, such as the main thread.
            new Handler().postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    checkUpdate(false);
                }
            }, 500);
        }

        loadingActivity.setProgress(true, isRecord, replayManager.getRecordTask(replayUrl),
                                    needsDownload, appBean);
    }

    /**
     * Routes a room-path task to the game or engine bar by its id; other tasks are ignored.
     */
    private void updateGameOrEngineProgress(DownloadTask task)
    {

        if (task == null)
        {
            return;
        }

        if (appBean == null)
        {
            return;
        }

        if (loadingActivity != null && task.getId().equals(appBean.gamePackageName))
        {
            loadingActivity.updateGameProgress(task);
        }
        else if (loadingActivity != null && task.getId().equals(EngineUtils.ENGINE_PACKAGE_NAME))
        {
            loadingActivity.updateEngineProgress(task);
        }
    }

    /**
     * Replay variant. The record task is checked first, then the engine, then the game; a task
     * matching none of them is ignored.
     */
    protected void updateProgress(DownloadTask task)
    {
        if (task == null)
        {
            return;
        }

        if (loadingActivity == null)
        {
            return;
        }

        if (replayManager.isTaskForUrl(replayUrl, task))
        {
            // 录像下载进度
            loadingActivity.updateRecordProgress(task);
        }
        else if (task.getId().equals(EngineUtils.ENGINE_PACKAGE_NAME))
        {
            loadingActivity.updateEngineProgress(task);
        }
        else if (appBean != null
                && task.getId().equals(appBean.gamePackageName))
        {
            // 游戏下载进度
            loadingActivity.updateGameProgress(task);
        }
    }

    /**
     * Room-path completion. The finished bar is refreshed, and if both game and engine are now
     * present the room is joined. Engine completion opens the room directly (isJoin false), while
     * game completion queries the room first (isJoin true).
     */
    private void onGameDownloadSuccess(DownloadTask task)
    {
        if (loadingActivity == null)
        {
            return;
        }
        
        if (task != null && task.getId().equals(EngineUtils.ENGINE_PACKAGE_NAME))
        {
            loadingActivity.updateEngineProgress(task);

            if (isGameAndEngineReady())
            {
                tryJoinRoom(false, "onGameDownloadSuccessed_630");
            }
        }
        else if (task != null && appBean != null && task.getId().equals(appBean.gamePackageName))
        {
            loadingActivity.updateGameProgress(task);

            if (isGameAndEngineReady())
            {
                tryJoinRoom(true, "onGameDownloadSuccessed_648");
            }
        }
    }

    /**
     * Without room info the game opens directly, and with room info a replay does nothing here.
     * The from label is not read.
     */
    protected void tryJoinRoom(boolean isJoin, String from)
    {
        if (allRoomInfo == null || allRoomInfo.getRoomInfo() == null)
        {
            launchGameDirect();
        }
        else if (!isRecord)
        {
            if (isJoin)
            {
                queryRoomStatus(sourceType);
            }
            else
            {
                openGameWithRoom();
            }
        }
    }

    /**
     * Opens the game without a room snapshot. subtype is 7 when RoomHelper's isRoomOpen is set;
     * otherwise it is 4 when childGameCode and sourceName are both empty and 6 when either is set.
     * destination is 4 with a childGameCode, 1 with only a sourceName and 3 otherwise. Example:
     * childGameCode "x" with no sourceName gives subtype 6 and destination 4.
     */
    private void launchGameDirect()
    {
        if (loadingActivity != null)
        {
            loadingActivity.setLoadingProgress(PROGRESS_DONE_PERCENT);
        }
        Bundle bundle1 = new Bundle();
        bundle1.putInt("type", 1);
        if (RoomHelper.getInstance().isRoomOpen)
        {
            bundle1.putInt("subtype", 7);
        }
        else
        {
            if (TextUtils.isEmpty(childGameCode) && TextUtils.isEmpty(sourceName))
            {
                bundle1.putInt("subtype", 4);
            }
            else
            {
                bundle1.putInt("subtype", 6);
            }
        }
        bundle1.putInt("source", 1);
        if (RoomHelper.getInstance().isRoomOpen)
        {
            bundle1.putString("extra", RoomHelper.getInstance().shareTitle);
        }
        else
        {
            bundle1.putString("extra", getShareExt());
        }
        // Reset after being read, so the open-room flag and share title apply to one launch only.
        RoomHelper.getInstance().isRoomOpen = false;
        RoomHelper.getInstance().shareTitle = "";

        if (!TextUtils.isEmpty(childGameCode))
        {
            bundle1.putInt("destination", 4);
        }
        else if (!TextUtils.isEmpty(sourceName))
        {
            bundle1.putInt("destination", 1);
        }
        else
        {
            bundle1.putInt("destination", 3);
        }
        bundle1.putString("content", buildRoomExtra());
        bundle1.putBoolean("vertical", GameUtils.getGameLoadingOritation(CtGlobalDataCenter.applicationContext));
        // The activity serves as the Context when present, and the application context otherwise.
        if (loadingActivity != null)
        {
            int result = GameUtils.openGame(loadingActivity,
                                            appBean, "" + UserDataCenter.getInstance().getUserID(),
                                            ProfileManager.getInstance().getUserProfile().getUsername(),
                                            null, bundle1);
            reportPlayEvent(result, false);
        }
        else
        {
            int result = GameUtils.openGame(CtGlobalDataCenter.applicationContext,
                                            appBean, "" + UserDataCenter.getInstance().getUserID(),
                                            ProfileManager.getInstance().getUserProfile().getUsername(),
                                            null, bundle1);
            reportPlayEvent(result, false);
        }
        if (loadingActivity != null)
            loadingActivity.postFinish();
    }

    /**
     * Asks the server for the room's current state by room number. On success with room info,
     * dispatchRoomJoin decides how to enter. A server-side error shows its message as a toast.
     * Transport failures retry while retryCount is below 3, then close the screen; loadingActivity
     * must be set because its request tag is read here.
     */
    protected void queryRoomStatus(final int sourceType)
    {
        if (allRoomInfo == null)
        {
            return;
        }
        
        if (allRoomInfo.getRoomInfo() == null)
        {
            return;
        }

        HallApi2.getInstance();
        HallApi2.getUserRoomByRoomNo(new HallApi2.UserRoomByRoomNoListener()
        {
            @Override
            public void onRoomInfo(boolean isSuccess, String info, AllRoomInfo allRoomInfo, int type)
            {
                if (isSuccess)
                {
                    // A success without room info means the room no longer exists, so the
                    // closed-room message is shown.
                    if (allRoomInfo == null || allRoomInfo.getRoomInfo() == null)
                    {
                        if (loadingActivity == null)
                        {
                            return;
                        }
                        
                        // The fresh result holds no room, so the number comes from the stored
                        // snapshot.
                        loadingActivity.showRoomErrorDialog("房间" + GameLaunchController.this.allRoomInfo.getRoomInfo().getRoomNo()
                                + "已关闭，再看看其他房间吧");
                    }
                    else
                    {
                        dispatchRoomJoin(allRoomInfo, sourceType);
                    }
                }
                else
                {
                    ToastUtils.showToastNoRepeat(info);
                }
            }

            @Override
            public void onFailure(String errorMessage)
            {
                if (retryCount < 3)
                {
                    retryCount++;
                    queryRoomStatus(sourceType);
                }
                else
                {
                    ToastUtils.showToast("检测房间状态失败", Toast.LENGTH_SHORT);
                    if (loadingActivity == null)
                    {
                        return;
                    }
                    loadingActivity.finish();
                }
            }
        }, loadingActivity.getRequestTag(), allRoomInfo.getRoomInfo().getRoomNo() + "");
    }

    /**
     * sourceType 3 or the initial -1 joins as a player, 1 as a spectator, 2 as either; any other
     * value does nothing.
     */
    private void dispatchRoomJoin(AllRoomInfo allRoomInfo, int sourceType)
    {
        if (sourceType == STATE_THREE || sourceType == -1)
        {
            joinRoom(allRoomInfo);
        }
        else if (sourceType == MODE_ROOM_ONE)
        {
            joinWatchRoom(allRoomInfo);
        }
        else if (sourceType == MODE_ROOM_TWO)
        {
            joinRoomOrWatch(allRoomInfo);
        }
    }

    /**
     * Spectator join. A waiting room with free seats is entered directly; otherwise the room must
     * support watching and currently allow it.
     */
    private void joinWatchRoom(AllRoomInfo allRoomInfo)
    {
        if (allRoomInfo == null)
        {
            return;
        }

        RoomInfo roomInfo = allRoomInfo.getRoomInfo();
        if (roomInfo == null)
        {
            return;
        }

        if (roomInfo.getCurrNum() < roomInfo.getMaxNum() && roomInfo.getStatus() == 0)
        {
            // 当前玩家人数小于房间配置的人数，并且房间状态为等待时，直接进房间。
            this.allRoomInfo = allRoomInfo;
            openGameWithRoom();
        }
        else if (roomInfo.isSupportWatch() && roomInfo.canWatch())
        {
            this.allRoomInfo = allRoomInfo;
            openGameWithRoom();
        }
        else
        {
            loadingActivity.showRoomErrorDialog("房间" + this.allRoomInfo.getRoomInfo().getRoomNo()
                    + "观战人数已达上限");
        }
    }

    /**
     * Status 0 with seats left enters the room, and status 0 when full shows the full message.
     * Status STATE_ONE enters as a spectator when allowed, or else explains why not. Any other
     * status does nothing.
     */
    private void joinRoomOrWatch(AllRoomInfo allRoomInfo)
    {
        if (allRoomInfo == null)
        {
            return;
        }

        RoomInfo roomInfo = allRoomInfo.getRoomInfo();
        if (roomInfo == null)
        {
            return;
        }

        // 当前玩家人数小于房间配置的人数，并且房间状态为等待时，直接进房间。
        if (roomInfo.getCurrNum() < roomInfo.getMaxNum() && roomInfo.getStatus() == 0)
        {
            this.allRoomInfo = allRoomInfo;
            openGameWithRoom();
        }
        // 满人或者已开始时，进行对应的提示
        else if (roomInfo.getCurrNum() >= roomInfo.getMaxNum() && roomInfo.getStatus() == 0)
        {
            loadingActivity.showRoomErrorDialog("房间" + roomInfo.getRoomNo() + MSG_ROOM_FULL);
        }
        else if (roomInfo.getStatus() == STATE_ONE)
        {
            // A started room without watch support gets the game-started message; with support,
            // canWatch decides between entering and the watcher-limit message.
            if (!roomInfo.isSupportWatch())
            {
                // 房间不支持观战时，提示游戏已开始
                loadingActivity.showRoomErrorDialog("房间" + roomInfo.getRoomNo() + MSG_GAME_STARTED);
            }
            else if (roomInfo.canWatch())
            {
                this.allRoomInfo = allRoomInfo;
                openGameWithRoom();
            }
            else
            {
                loadingActivity.showRoomErrorDialog("房间" + this.allRoomInfo.getRoomInfo().getRoomNo()
                        + "观战人数已达上限");
            }
        }
    }

    /**
     * Builds the content JSON for launchGameDirect, with roomtype always written. For sourceType
     * 4, t and abbr come from the share bean, or t is 3 with the game's abbreviation when there is
     * none. For sourceType 5, or any other value with a game set, the five source fields are
     * added. JSONObject.put with a null value removes the key, so unset source fields are left
     * out.
     */
    protected String buildRoomExtra()
    {
        JSONObject extra = new JSONObject();
        try
        {
            extra.put(KEY_ROOM_TYPE, roomType);

            if (sourceType == 4)
            {
                if (deliverShareBean != null)
                {
                    extra.put(KEY_TYPE, deliverShareBean.getT());
                    extra.put(KEY_ABBR, deliverShareBean.getAbbr());
                }
                else
                {
                    extra.put(KEY_TYPE, 3);
                    extra.put(KEY_ABBR, appBean.gameAbbreviation);
                }
            }
            else if (sourceType == 5)
            {
                extra.put("sourcecode", sourceName);
                extra.put("sourceid", sourceId);
                extra.put("sourcever", sourceVersion);
                extra.put("childcode", childGameCode);
                extra.put("childid", childGameId);
            }
            else if (appBean != null)
            {
                extra.put("sourcecode", sourceName);
                extra.put("sourceid", sourceId);
                extra.put("sourcever", sourceVersion);
                extra.put("childcode", childGameCode);
                extra.put("childid", childGameId);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return extra.toString();
    }

    /**
     * Empty string without a share bean, otherwise whatever getExt returns.
     */
    private String getShareExt()
    {
        String shareExt = "";
        if (deliverShareBean != null)
        {
            shareExt = deliverShareBean.getExt();
        }
        return shareExt;
    }

    /**
     * Replay completion. The engine finishing counts only once the record is downloaded, and the
     * game finishing likewise. The record finishing counts on its own and stops the timeout. Each
     * case launches if game and engine are ready; the engine and record cases otherwise fall back
     * to startGameFlow to fetch what is missing.
     */
    private void onEngineOrRecordDownloaded(DownloadTask task)
    {
        if (replayManager.isDownloaded(replayUrl)
                && task.getId().equals(EngineUtils.ENGINE_PACKAGE_NAME))
        {
            loadingActivity.updateEngineProgress(task);

            if (isGameAndEngineReady())
            {
                launchGame();
            }
            else
            {
                startGameFlow(false);
            }
        }
        else if (replayManager.isTaskForUrl(replayUrl, task))
        {
            // Removes every pending message and callback on the activity's record timeout handler
            // now that the record has arrived.
            loadingActivity.mRecordTimeOutHandler.removeCallbacksAndMessages(null);
            loadingActivity.updateRecordProgress(task);

            if (isGameAndEngineReady())
            {
                launchGame();
            }
            else
            {
                startGameFlow(false);
            }
        }
        else if (appBean != null
                && task.getId().equals(appBean.gamePackageName)
                && replayManager.isDownloaded(replayUrl))
        {
            loadingActivity.updateGameProgress(task);
            if (isGameAndEngineReady())
            {
                launchGame();
            }
        }
    }

    /**
     * True when the task id equals this app's own package name; false for a null task or a missing
     * context.
     */
    private boolean isSelfPackage(DownloadTask downloadTask)
    {
        if (downloadTask == null)
        {
            return false;
        }

        if (CtGlobalDataCenter.applicationContext != null)
        {
            return CtGlobalDataCenter.applicationContext.getPackageName().equals(downloadTask.getId());
        }

        return false;
    }

    /**
     * Builds {"replaylocalpath":savePath,"replayurl":replayUrl} by string concatenation. Example:
     * a path /a/b.rec with url r1 gives {"replaylocalpath":"/a/b.rec","replayurl":"r1"}.
     */
    private String getReplayJson()
    {
        String savePath = "";
        DownloadTask task = replayManager.getRecordTask(replayUrl);
        if (task != null)
        {
            savePath = task.getDownloadSavePath();
        }

        // An empty url or a missing saved path shows the failure dialog and returns an empty
        // string, which launchGame treats as a stop.
        if (TextUtils.isEmpty(replayUrl) || TextUtils.isEmpty(savePath))
        {
            loadingActivity.showFailDialog(MSG_RECORD_DOWNLOAD_FAILED);
            return "";
        }

        StringBuilder sb = new StringBuilder();
        sb.append("{\"").append("replaylocalpath").append("\":\"");
        sb.append(savePath).append("\",");
        sb.append("\"").append("replayurl").append("\":\"");
        sb.append(replayUrl).append("\"}");
        return sb.toString();
    }

    /**
     * Content JSON for openGameWithRoom: room number, game abbreviation, t fixed at 1 and the
     * room's type. For example, room 1234 of type 2 for "abc" gives
     * {"rkey":1234,"abbr":"abc","t":1,"roomtype":2}. allRoomInfo must hold room info.
     */
    private String buildRoomJson()
    {
        JSONObject json = new JSONObject();
        RoomInfo info = allRoomInfo.getRoomInfo();
        try
        {
            json.put(KEY_ROOM_NO, info.getRoomNo());
            json.put(KEY_ABBR, appBean.gameAbbreviation);
            json.put(KEY_TYPE, 1);
            json.put(KEY_ROOM_TYPE, info.getRoomType());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return json.toString();
    }
}
