/*
 * Fetches the game library from the server and turns its JSON reply into cached game data, config
 * values and broadcasts. A full fetch runs as a task on the thread manager's single-thread
 * executor. GetAllGameRunnable gathers installed games and unfinished downloads, dedupes them by
 * package name, and posts them with the stored update time. The listener's success handler then
 * queues parsing on that same executor: it writes tag, black and switch lists, replaces the app
 * cache, calls onResult, checks silent downloads and requests the plugin list. That plugin reply
 * attaches engine, store and plugin data to cached AppBeans. The remaining methods sync valid
 * plugins, check one game for updates and ask whether classic or open-room tabs apply.
 */
package com.uc108.mobile.gamelibrary.request;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.ct108.download.CtDownloadManager;
import com.ct108.download.DownloadTask;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cymevo.m.cthttp.RequestManager;
import com.cymevo.m.cthttp.listener.JsonListener;
import com.cymevo.m.cthttp.request.JsonRequest;
import com.cymevo.m.cthttp.response.BaseResponse;
import com.cymevo.m.cthttp.response.SyncResponse;
import com.cymevo.m.ctthread.TaskBase;
import com.cymevo.m.ctthread.ThreadManager;
import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.gamecenter.commonutils.utils.CollectionUtils;
import com.uc108.gamecenter.commonutils.utils.RequestUtils;
import com.uc108.gamecenter.commonutils.utils.Utils;
import com.uc108.httpdnsmodule.AliHttpDNSUtils;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.api.gamelibrary.bean.CreatorEngineInfo;
import com.uc108.mobile.api.gamelibrary.bean.CreatorStore;
import com.uc108.mobile.api.gamelibrary.bean.InstallGame;
import com.uc108.mobile.api.gamelibrary.bean.PluginInfo;
import com.uc108.mobile.basecontent.utils.DebugUtils;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.basicexperience.BasicEventUtil;
import com.uc108.mobile.basicexperience.CommonData;
import com.uc108.mobile.basicexperience.EventType;
import com.uc108.mobile.broadcast.BroadcastManager;
import com.uc108.mobile.gamelibrary.bean.TcyTag;
import com.uc108.mobile.gamelibrary.broadcast.GameBroadCastManager;
import com.uc108.mobile.gamelibrary.cache.GameCacheManager;
import com.uc108.mobile.gamelibrary.download.GameDownloadManager;
import com.uc108.mobile.gamelibrary.sp.GameLibraryConfigManager;
import com.uc108.mobile.gamelibrary.util.GameUtils;
import com.uc108.mobile.library.mcagent.BusinessUtils;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GameRequestManager {
    public static final String GAME_PLAY_TYPE_JINGDIAN = "1";
    public static final String GAME_PLAY_TYPE_YIQIWAN = "2";

    /**
     * Holder idiom: the JVM creates the instance only when the holder class is first loaded, on
     * the first getInstance call, and class loading makes that creation happen once.
     */
    private static class GameRequestHolder {
        public static GameRequestManager instance = new GameRequestManager();
    }

    public static GameRequestManager getInstance() {
        return GameRequestHolder.instance;
    }

    /**
     * Wrapper that passes a null tag. successCall runs only after a successful parse, never on
     * error. On error the update broadcast is sent even when needSendBroadCast is false.
     */
    public void getListAllGame(boolean isClean, final boolean needSendBroadCast, final IResultCallback successCall) {
        getListAllGame(new GameRequestManager.AbstractListGameCenterListener() {

            @Override
            public void onResult(List<AppBean> appBeanList, String updateTime, List<TcyTag> classicTagList, List<TcyTag> openRoomTagList) {
                if (needSendBroadCast) {
                    BroadcastManager.getInstance().sendGlobalBroadcast("GAME_CENTER_UPDATE");
                }
                if (successCall != null) {
                    successCall.onSuccess();
                }
            }

            @Override
            public void onError(int errorCode, String errorString) {
                // Sent on every error path, whatever needSendBroadCast says.
                BroadcastManager.getInstance().sendGlobalBroadcast("GAME_CENTER_UPDATE");
            }
        }, null, isClean);
    }

    /**
     * Same as the three-argument form, but with no success callback.
     */
    public void getListAllGame(boolean isClean, final boolean needSendBroadCast) {
        getListAllGame(new GameRequestManager.AbstractListGameCenterListener() {

            @Override
            public void onResult(List<AppBean> appBeanList, String updateTime, List<TcyTag> classicTagList, List<TcyTag> openRoomTagList) {
                if (needSendBroadCast) {
                    BroadcastManager.getInstance().sendGlobalBroadcast("GAME_CENTER_UPDATE");
                }
            }

            @Override
            public void onError(int errorCode, String errorString) {
                BroadcastManager.getInstance().sendGlobalBroadcast("GAME_CENTER_UPDATE");
            }
        }, null, isClean);
    }

    /**
     * Base listener for the full-library request. It turns the raw HTTP callbacks into onResult
     * and onError(int, String). Subclasses implement only those two methods.
     */
    public abstract static class AbstractListGameCenterListener extends JsonListener {

        @Override
        public void onSuccess(JSONObject responseJson, BaseResponse baseResponse) {
            // Counts as a 200 event before any parsing. A later parse failure is reported
            // separately through onError with code 2000.
            BasicEventUtil.onPoint(EventType.SEND_GAMELIBRARY_REQUEST, 200, "");
            // new Handler() binds to the Looper of the thread running onSuccess, so that thread
            // must have a Looper.
            Handler handler = new Handler();
            GameRequestManager.AbstractListGameCenterListener.ListGameCenterRunnable runnable = new GameRequestManager.AbstractListGameCenterListener.ListGameCenterRunnable(responseJson, handler);
            // Parsing is queued on the same single-thread executor that GetAllGameRunnable uses,
            // so onResult runs on that executor's thread, not on the thread that delivered the
            // response.
            ThreadManager.getInstance().addTaskToSingleThreadExecutor(runnable);
        }

        /**
         * Reports the failure as an event point, forwards it to the two-argument onError, then
         * starts the silent-download check, which success also reaches after parsing. A network
         * failure with no response is reported with code 2000.
         */
        @Override
        public void onError(int errorCode, Exception e, BaseResponse baseResponse) {
            String str_errorString = "";
            Map<String, String> event_Info = new HashMap();
            // With a response, the event uses the real HTTP status. Without one, it uses 2000 plus
            // the exception text, for example a timeout's toString().
            if (baseResponse != null) {
                BasicEventUtil.onPoint(EventType.SEND_GAMELIBRARY_REQUEST, baseResponse.getHttpStatusCode(), "");
                event_Info.put("response", baseResponse.getResponseContent());
                event_Info.put("code", String.valueOf(baseResponse.getHttpStatusCode()));
            } else {
                if (e != null) {
                    str_errorString = e.toString();
                }
                BasicEventUtil.onPoint(EventType.SEND_GAMELIBRARY_REQUEST, 2000, str_errorString);
                event_Info.put("errorString", str_errorString);
            }
            // Subclasses always receive a non-null string: the exception text, or "" when there is
            // no exception.
            if (e != null) {
                LogUtil.e(e.toString());
                this.onError(errorCode, e.toString());
            } else {
                this.onError(errorCode, "");
            }
            GameDownloadManager.getInstance().checkSilentDownload();
        }

        /**
         * Inner, not static, so it can call the enclosing listener's onResult and onError through
         * AbstractListGameCenterListener.this.
         */
        class ListGameCenterRunnable extends TaskBase {
            private JSONObject jsonObject;
            private Handler handler;

            public ListGameCenterRunnable(JSONObject jsonObject, Handler handler) {
                this.jsonObject = jsonObject;
                this.handler = handler;
            }

            @Override
            public void run() {
                // Set just before onResult. If onResult or any later step throws, the catch only
                // logs, so a caller never gets onResult followed by onError for the same response.
                boolean resultDelivered = false;
                try {
                    BasicEventUtil.onPoint(EventType.GAMELIBRARY_DATA_DEAL);
                    LogUtil.e(this.jsonObject.toString());
                    long startTime = System.currentTimeMillis();
                    // optString returns "" for a missing key, so updateTime is "" when UpDate is
                    // absent. That "" is later stored as the update time.
                    String updateTime = this.jsonObject.optString("UpDate");
                    JSONObject appBlackJsonObject = this.jsonObject.optJSONObject("AppBlack");
                    String gameStartNumText = this.jsonObject.optString("AppStartNumList");
                    // optString never yields null, so this check always passes. A missing
                    // AppStartNumList stores an empty string, overwriting the previous list.
                    if (gameStartNumText != null) {
                        GameLibraryConfigManager.getInstance().setLongStringToFile("game_play_num_list", gameStartNumText);
                    }
                    LogUtil.i("zht111", "waste time1:" + (System.currentTimeMillis() - startTime));
                    String appIdBlackVal = "";
                    // The black list is overwritten on every reply that has AppBlack.
                    // black_app_first_time is written only while it is empty, so the first
                    // StartTime ever seen is kept.
                    if (appBlackJsonObject != null) {
                        String appBlackStartTime = appBlackJsonObject.optString("StartTime");
                        appIdBlackVal = appBlackJsonObject.optString("AppIdBlackVal");
                        GameLibraryConfigManager.getInstance().setLongStringToFile("black_app_list", appIdBlackVal);
                        String firstAppBlackTime = GameLibraryConfigManager.getInstance().getStringValue("black_app_first_time");
                        if (TextUtils.isEmpty(firstAppBlackTime)) {
                            GameLibraryConfigManager.getInstance().setStringValue("black_app_first_time", appBlackStartTime);
                        }
                    }
                    JSONArray myBlackAppArray = this.jsonObject.optJSONArray("MyAppBlack");
                    String myBlackAppIdVal = "";
                    if (myBlackAppArray != null) {
                        // Turns the array into a comma-joined package list. The same string is
                        // later handed to replaceAppCache.
                        myBlackAppIdVal = parseMyBlackAppArray(myBlackAppArray);
                    }
                    LogUtil.i("zht111", "waste time2:" + (System.currentTimeMillis() - startTime));
                    String stringValue = this.jsonObject.optString("AppSwitchList");
                    // Stored even when empty, so a reply without AppSwitchList clears the stored
                    // switch list.
                    GameLibraryConfigManager.getInstance().setLongStringToFile("switch_game_list", stringValue);
                    String classicTagListText = this.jsonObject.optString("ClassicTcyTagList");
                    List<TcyTag> classicTagList = new ArrayList<TcyTag>();
                    // When the key is missing the text is "". Gson returns null for empty input,
                    // so classicTagList can be null here, in the cache and in onResult.
                    if (classicTagListText != null) {
                        classicTagList = new Gson().fromJson(classicTagListText, new TypeToken<List<TcyTag>>() {
                        }.getType());
                    }
                    // The cache receives both the parsed list and the raw JSON text.
                    GameCacheManager.getInstance().setGameCenterTagList(classicTagList, classicTagListText);
                    LogUtil.i("zht111", "waste time3:" + (System.currentTimeMillis() - startTime));
                    String openRoomTagListText = this.jsonObject.optString("OpenRoomTcyTagList");
                    List<TcyTag> openRoomTagList = new ArrayList<TcyTag>();
                    if (openRoomTagListText != null) {
                        // Same rule as the classic tags: an absent OpenRoomTcyTagList gives a null
                        // list.
                        openRoomTagList = new Gson().fromJson(openRoomTagListText, new TypeToken<List<TcyTag>>() {
                        }.getType());
                    }
                    GameCacheManager.getInstance().setPlayTogetherTagList(openRoomTagList, openRoomTagListText);
                    LogUtil.i("zht111", "waste time4:" + (System.currentTimeMillis() - startTime));
                    // Live entries and removed entries come back in one list. The filter runs
                    // before the cache is replaced, so filtered-out games never reach the cache or
                    // onResult.
                    List<AppBean> appBeanList = this.parseAppBeanList(updateTime);
                    appBeanList = GameUtils.doFilter(appBeanList);
                    GameCacheManager.getInstance().replaceAppCache(appBeanList, gameStartNumText, stringValue, appIdBlackVal, myBlackAppIdVal);
                    LogUtil.i("zht111", "waste time41:" + (System.currentTimeMillis() - startTime));
                    // Saved only after the cache is replaced. If any earlier step throws, the old
                    // time stays, and the next non-clean request sends it again to fetch the same
                    // changes.
                    GameLibraryConfigManager.getInstance().setStringValue("game_center_update_time", updateTime);
                    String recomGameRequestTime = GameLibraryConfigManager.getInstance().getStringValue("recom_game_time");
                    // recom_game_time is seeded from the first library update time and then left
                    // unchanged.
                    if (TextUtils.isEmpty(recomGameRequestTime)) {
                        GameLibraryConfigManager.getInstance().setStringValue("recom_game_time", updateTime);
                    }
                    LogUtil.i("zht111", "waste time42:" + (System.currentTimeMillis() - startTime));
                    resultDelivered = true;
                    AbstractListGameCenterListener.this.onResult(appBeanList, updateTime, classicTagList, openRoomTagList);
                    LogUtil.i("zht111", "waste time4:" + (System.currentTimeMillis() - startTime));
                    this.checkSlientDownload();
                    LogUtil.i("zht111", "waste time5:" + (System.currentTimeMillis() - startTime));
                    BasicEventUtil.onPoint(EventType.GAMELIBRARY_DATA_DEAL);
                    // Every successful parse is followed by a plugin request covering all template
                    // games, with no callback.
                    GameRequestManager.getInstance().getGameUsePluginList();
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e(e);
                    if (!resultDelivered) {
                        AbstractListGameCenterListener.this.onError(2000, e.toString());
                        this.checkSlientDownload();
                    }
                }

            }

            /**
             * Joins each object's PackageName with commas. For example,
             * [{"PackageName":"a"},{"PackageName":"b"}] gives "a,b", and an object without
             * PackageName adds an empty segment.
             */
            private String parseMyBlackAppArray(JSONArray jsonArray) {
                if (jsonArray != null) {
                    StringBuilder sBuilder = new StringBuilder();
                    for (int i = 0; i < jsonArray.length(); ++i) {
                        JSONObject object = jsonArray.optJSONObject(i);
                        if (object != null) {
                            sBuilder.append(object.optString("PackageName"));
                            if (i < jsonArray.length() - 1) {
                                sBuilder.append(",");
                            }
                        }
                    }
                    // An empty result is not written, so the stored my_black_game_list keeps its
                    // previous value. The empty string is still returned to the cache.
                    if (!TextUtils.isEmpty(sBuilder.toString())) {
                        GameLibraryConfigManager.getInstance().setLongStringToFile("my_black_game_list", sBuilder.toString());
                    }
                    return sBuilder.toString();
                }

                return "";
            }

            /**
             * Builds the app list from Data entries first, then DelList entries marked isOff =
             * true. For example, 3 Data items and 1 DelList item give 4 beans, and only the last
             * one is off. Entries for which getAppBean returns null are dropped.
             */
            private List<AppBean> parseAppBeanList(String updateTime) {
                List<AppBean> appBeanList = new ArrayList<AppBean>();
                JSONArray dataJsonArray = this.jsonObject.optJSONArray("Data");
                JSONArray delJsonArray = this.jsonObject.optJSONArray("DelList");

                int count;
                int i;
                AppBean appBean;
                if (dataJsonArray != null) {
                    count = dataJsonArray.length();

                    for (i = 0; i < count; ++i) {
                        JSONObject appJson = dataJsonArray.optJSONObject(i);
                        appBean = AppBean.getAppBean(appJson, updateTime);
                        if (appBean != null) {
                            appBeanList.add(appBean);
                        }
                    }
                }

                if (delJsonArray != null) {
                    count = delJsonArray.length();

                    for (i = 0; i < count; ++i) {
                        JSONObject appJson = delJsonArray.optJSONObject(i);
                        appBean = AppBean.getAppBean(appJson, updateTime);
                        if (appBean != null) {
                            // isOff tells the cache that this game was removed, rather than
                            // dropping the entry from the list.
                            appBean.isOff = true;
                            appBeanList.add(appBean);
                        }
                    }
                }

                return appBeanList;
            }

            private void checkSlientDownload() {
                GameDownloadManager.getInstance().checkSilentDownload();
            }
        }

        /**
         * Called on the executor thread after the cache, the update time and the config files have
         * all been written.
         */
        public abstract void onResult(List<AppBean> list, String updateTime, List<TcyTag> classicTagList, List<TcyTag> openRoomTagList);

        /**
         * May be called from the network callback, from the parse task or from a failed request
         * build. Callers must not assume any particular thread.
         */
        public abstract void onError(int errorCode, String errorString);
    }

    /**
     * Only queues the work. Both the request and, later, its parsing run on the single-thread
     * executor.
     */
    public void getListAllGame(final GameRequestManager.AbstractListGameCenterListener listener, String tag, boolean isClean) {
        GetAllGameRunnable runnable = new GetAllGameRunnable(listener, tag, isClean);
        ThreadManager.getInstance().addTaskToSingleThreadExecutor(runnable);
    }

    /**
     * Builds the full-library request body from local state and sends it asynchronously, with
     * listener as the response handler.
     */
    class GetAllGameRunnable extends TaskBase {
        private String tag;
        private AbstractListGameCenterListener listener;
        private Context mContext;
        private boolean isClean = false;

        public GetAllGameRunnable(AbstractListGameCenterListener listener, String tag, boolean isClean) {
            this.listener = listener;
            this.tag = tag;
            this.isClean = isClean;
        }

        @Override
        public void run() {
            long startTime = System.currentTimeMillis();
            Map<String, Object> params = new HashMap();
            // Starts true. It becomes false only when an installed game already has a cached bean
            // and the cache holds more than 4 beans.
            boolean isFirstRequestOfGameLibiary = true;
            Map<String, AppBean> appBeanMap = new HashMap();

            List<DownloadTask> unfinishDownloadList = null;
            // First source: unfinished downloads whose game is cached, is not this app's own
            // package and is not yet installed.
            unfinishDownloadList = CtDownloadManager.getInstance().getAllDownloadTask();

            List<AppBean> localAppList = new ArrayList();
            DownloadTask downloadTask;
            AppBean appBean;
            if (unfinishDownloadList != null) {
                Iterator downloadTaskIterator = unfinishDownloadList.iterator();

                while (downloadTaskIterator.hasNext()) {
                    downloadTask = (DownloadTask) downloadTaskIterator.next();
                    if (downloadTask != null) {
                        appBean = GameCacheManager.getInstance().getAppCache(downloadTask.getId());
                        if (appBean != null && !CtGlobalDataCenter.applicationContext.getPackageName().equals(appBean.gamePackageName) && !GameUtils.isGameInstalled(appBean)) {
                            localAppList.add(appBean);
                        }
                    }
                }
            }

            // Second source: installed games. A game missing from the cache gets a minimal bean
            // built from the installed package name, version and type.
            List<InstallGame> installGameList = GameCacheManager.getInstance().getInstallGamesSimple();
            if (!CollectionUtils.isEmpty(installGameList)) {
                Iterator installGameIterator = installGameList.iterator();

                while (installGameIterator.hasNext()) {
                    InstallGame installGame = (InstallGame) installGameIterator.next();
                    if (installGame != null) {
                        appBean = GameCacheManager.getInstance().getAppCache(installGame.packageName);
                        if (appBean == null) {
                            appBean = new AppBean();
                            appBean.gamePackageName = installGame.packageName;
                            appBean.gameVersion = installGame.versionName;
                            appBean.gameVersionCode = String.valueOf(installGame.versionCode);
                            appBean.appType = installGame.gameType;
                        } else {
                            List<AppBean> appBeans = GameCacheManager.getInstance().getAllAppBeans();
                            // For example, 5 cached beans with one cached installed game make this
                            // false, while 4 cached beans leave it true.
                            if (appBeans != null && appBeans.size() > 4) {
                                isFirstRequestOfGameLibiary = false;
                            }
                        }

                        localAppList.add(appBean);
                    }
                }
            }

            // Keyed by package name, so duplicates collapse. A later entry replaces an earlier
            // one, so an installed game's bean overrides a download bean with the same package.
            Iterator localAppIterator = localAppList.iterator();

            while (localAppIterator.hasNext()) {
                appBean = (AppBean) localAppIterator.next();
                if (appBean != null) {
                    appBeanMap.put(appBean.gamePackageName, appBean);
                }
            }

            // HashMap value order is unspecified, so AppList order in the request is not stable
            // between runs.
            localAppList = new ArrayList(appBeanMap.values());
            List<AppBean> appListParam = new ArrayList();
            Iterator uniqueAppIterator = localAppList.iterator();

            // The do-while skips null beans, and each pass of the inner loop adds one request
            // entry. When the iterator runs out, the request is built and sent, and the return
            // below is the only exit.
            while (true) {
                while (true) {
                    do {
                        if (!uniqueAppIterator.hasNext()) {
                            // A clean request sends an empty UpDate instead of the stored update
                            // time.
                            if (this.isClean) {
                                params.put("UpDate", "");
                            } else {
                                String updateTime = GameLibraryConfigManager.getInstance().getStringValue("game_center_update_time");
                                params.put("UpDate", updateTime);
                            }

                            Log.e("[game]", " UpDate  : " + params.get("UpDate"));
                            JSONObject jsonObject = null;

                            try {
                                params.put("IsFirstReqOfGameLib", isFirstRequestOfGameLibiary);
                                params.put("AppList", appListParam);
                                // Every step from URL parsing to sending sits in this try, so any
                                // failure reaches the listener as code 2000.
                                URL srcUrl = new URL(RequestUtils.getNewBaseUrl());
                                String uri = srcUrl.toString();
                                // When the openPreResove meta flag is on, the URL is rewritten
                                // through AliHttpDNSUtils. setHost below is given the host from
                                // srcUrl, not from the rewritten URL.
                                boolean openPreResolve = Utils.getMetaInfoDataBoolean("openPreResove");
                                if (openPreResolve) {
                                    URL newURL = AliHttpDNSUtils.transformURLCT(srcUrl);
                                    uri = newURL.toString();
                                }

                                Uri.Builder builder = Uri.parse(uri).buildUpon();
                                builder.appendEncodedPath("api/AppV2/GetGameLibrary");
                                Gson gson = new Gson();
                                // Gson turns the map, including the AppBean list, into JSON text
                                // that JSONObject can carry as the request body. The field names
                                // follow Gson's mapping of the beans.
                                String json = gson.toJson(params);
                                jsonObject = new JSONObject(json);
                                LogUtil.e(builder.toString());
                                // The response goes to listener, whose onSuccess queues the parse
                                // task.
                                JsonRequest requestExt = new JsonRequest(builder.toString(), this.listener);
                                requestExt.setRequestData(jsonObject);
                                requestExt.setRequestMethod("POST");
                                CommonData commonData = new CommonData();
                                commonData.requestUrl = builder.toString();
                                BasicEventUtil.onPoint(EventType.SEND_GAMELIBRARY_REQUEST, commonData);
                                Map<String, String> header = ApiManager.getHallApi().getRequestHeader();
                                requestExt.setRequestHeaders(header);
                                requestExt.setHost(srcUrl.getHost());
                                RequestManager.getInstance().sendAsyncRequest(requestExt);
                                long duration = System.currentTimeMillis() - startTime;
                                long spread = duration / 10L;
                                Map<String, String> allgame_url = new HashMap();
                                allgame_url.put("url", uri);
                                allgame_url.put("time", String.valueOf(spread));
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (this.listener != null) {
                                    this.listener.onError(2000, e, null);
                                }
                            }


                            return;
                        }

                        appBean = (AppBean) uniqueAppIterator.next();
                    } while (appBean == null);

                    // Each entry is a fresh bean carrying only the fields the server needs. The
                    // version comes from the installed package, or else from the download task
                    // with an empty code, or else from the cached bean.
                    AppBean object = new AppBean();
                    object.gamePackageName = appBean.gamePackageName;
                    if (GameUtils.isGameInstalled(appBean)) {
                        object.gameVersion = GameUtils.getGameVersionName(appBean);
                        object.gameVersionCode = String.valueOf(GameUtils.getGameVersionCode(appBean));
                    } else {
                        downloadTask = CtDownloadManager.getInstance().findDownloadTaskById(appBean.gamePackageName);
                        if (downloadTask != null) {
                            object.gameVersion = downloadTask.getVersionName();
                            object.gameVersionCode = "";
                        } else {
                            object.gameVersion = appBean.gameVersion;
                            object.gameVersionCode = appBean.gameVersionCode;
                        }
                    }

                    object.appType = appBean.appType;
                    object.gameName = appBean.gameName;
                    object.gameAbbreviation = appBean.gameAbbreviation;
                    object.appId = appBean.appId;
                    appListParam.add(object);
                }
            }
        }
    }

    /**
     * 获取APP引用插件列表
     */
    public void getGameUsePluginList() {
        // Covers every template game, installed or downloading, with no callback.
        getGameUsePluginList(true, "", null);
    }

    /**
     * 获取APP引用插件列表
     */
    public void getGameUsePluginList(boolean isAll, String gameCode, final UsePluginCallback usePluginCallback) {
        // The response handler is built first and the body afterwards. The body lists game codes,
        // and the reply maps each code to engine (Tmpl), store and plugin data.
        DebugUtils.printlnJavaStack("getGameUsePluginList");
        Uri.Builder builder = Uri.parse(RequestUtils.getCreatorPluginUrl()).buildUpon();
        builder.appendEncodedPath("api/Config/GetMany");
        String uri = builder.build().toString();
        LogUtil.e(uri);
        JsonRequest requestExt = new JsonRequest(uri, new JsonListener() {

            @Override
            public void onSuccess(JSONObject resultObject, BaseResponse baseResponse) {
                super.onSuccess(resultObject, baseResponse);
                // A non-zero Code skips all processing, but usePluginCallback.onSuccess below
                // still runs.
                int resultCode = resultObject.optInt("Code");
                if (resultCode == 0) {
                    JSONArray dataArray = resultObject.optJSONArray("Data");
                    // An empty reply for a single game clears that game's engine and plugin info.
                    // An empty reply for the all-games request changes nothing.
                    if (null == dataArray || 0 == dataArray.length()) {
                        if (!TextUtils.isEmpty(gameCode)) {
                            //获取某个游戏的插件信息，如果返回空，则删除Engine和Plugin
                            AppBean appBean = GameCacheManager.getInstance().getAppCacheByAbbr(gameCode);
                            if (appBean != null) {
                                appBean.creatorEngineInfo = null;
                                appBean.pluginInfoList = null;
                            }
                        }
                    } else {
                        // Each item is handled in its own try, so a bad item, for example one with
                        // no Tmpl object, only skips that game's remaining updates.
                        for (int i = 0; i < dataArray.length(); i++) {
                            try {
                                if (dataArray.get(i) != null) {
                                    JSONObject dataObject = dataArray.getJSONObject(i);
                                    String gameAbbr = dataObject.optString("GameCode");
                                    JSONObject jsonTmplObject = dataObject.optJSONObject("Tmpl");
                                    JSONObject jsonStoreObject = dataObject.optJSONObject("Store");
                                    AppBean appBean = GameCacheManager.getInstance().getAppCacheByAbbr(gameAbbr);
                                    if (appBean != null) {
                                        CreatorEngineInfo engineInfo = new Gson().
                                                fromJson(jsonTmplObject.toString(),
                                                        new TypeToken<CreatorEngineInfo>() {
                                                        }.getType());
                                        CreatorStore store = null;
                                        if (null != jsonStoreObject) {
                                            store = new Gson().fromJson(jsonStoreObject.toString(), new TypeToken<CreatorStore>() {
                                            }.getType());
                                            // Store and engine data are kept only when both url
                                            // and md5 are non-empty. Otherwise the bean keeps its
                                            // previous value.
                                            if (!TextUtils.isEmpty(store.url) && !TextUtils.isEmpty(store.md5)) {
                                                appBean.creatorStore = store;
                                            }
                                        }
                                        if (!TextUtils.isEmpty(engineInfo.url) && !TextUtils.isEmpty(engineInfo.md5)) {
                                            appBean.creatorEngineInfo = engineInfo;
                                            // The engine info is also saved to config by game
                                            // code, alongside the bean.
                                            GameLibraryConfigManager.getInstance().setGameEngineInfo(gameAbbr, new Gson().toJson(engineInfo));
                                        }
                                        // getJSONArray throws when Plugs is missing. The item's
                                        // catch then leaves the plugin list unchanged, although
                                        // the engine and store were already applied.
                                        JSONArray plugsArray = dataObject.getJSONArray("Plugs");
                                        if (plugsArray != null) {
                                            List<PluginInfo> pluginInfoList = new ArrayList<>();
                                            for (int j = 0; j < plugsArray.length(); j++) {
                                                PluginInfo pluginInfo = new Gson().
                                                        fromJson(plugsArray.getJSONObject(j).toString(),
                                                                new TypeToken<PluginInfo>() {
                                                                }.getType());
                                                // Plugins without url or md5 are dropped. The bean's
                                                // list is then replaced wholesale, even if filtering
                                                // left it empty.
                                                if (!TextUtils.isEmpty(pluginInfo.url) && !TextUtils.isEmpty(pluginInfo.md5)) {
                                                    pluginInfoList.add(pluginInfo);
                                                }
                                            }
                                            GameLibraryConfigManager.getInstance().setCreatorGamePluginList(gameAbbr, new Gson().toJson(pluginInfoList));
                                            appBean.pluginInfoList = pluginInfoList;
                                        }
                                    }

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Runs only for the all-games request with non-empty data. It reloads
                        // installed games, re-attaches status-4 download tasks of template games
                        // through addDependentTask, broadcasts CREATOR_PLUGIN_UPDATE and checks
                        // silent downloads.
                        if (TextUtils.isEmpty(gameCode)) {
                            GameCacheManager.getInstance().initInstallGame();
                            List<AppBean> allDownloadGames;

                            List<AppBean> installAndDownloadGames = GameCacheManager.getInstance().getInstallGames();
                            if (installAndDownloadGames != null) {
                                for (AppBean installedGame : installAndDownloadGames) {
                                    if (installedGame != null && installedGame.isTemplateGame) {
                                        DownloadTask task = GameDownloadManager.getInstance().getDownloadTask(installedGame.gamePackageName);
                                        if (task != null && task.getStatus() == 4) {
                                            GameDownloadManager.getInstance().addDependentTask(task, installedGame);
                                        }
                                    }
                                }
                            }
                            allDownloadGames = GameDownloadManager.getInstance().getAllDownloadGame();
                            if (allDownloadGames != null) {
                                for (AppBean downloadGame : allDownloadGames) {
                                    // Downloads of template games that are already installed are
                                    // skipped here, since the loop above handled those.
                                    if (downloadGame != null && downloadGame.isTemplateGame && !GameUtils.isGameInstalled(downloadGame)) {
                                        DownloadTask task = GameDownloadManager.getInstance().getDownloadTask(downloadGame.gamePackageName);
                                        if (task != null && task.getStatus() == 4) {
                                            GameDownloadManager.getInstance().addDependentTask(task, downloadGame);
                                        }
                                    }
                                }
                            }
                            Intent intent = new Intent();
                            intent.setAction("CREATOR_PLUGIN_UPDATE");
                            GameBroadCastManager.getInstance().sendBroadcast(intent);
                            GameDownloadManager.getInstance().checkSilentDownload();
                        }
                    }
                }
                // Called for any response that reached onSuccess, including a non-zero Code or an
                // empty Data array.
                if (null != usePluginCallback) {
                    usePluginCallback.onSuccess();
                }
            }

            @Override
            public void onError(int i, Exception e, BaseResponse baseResponse) {
                super.onError(i, e, baseResponse);
                if (null != usePluginCallback) {
                    usePluginCallback.onError();
                }
            }
        });
        JSONObject jsonObject = new JSONObject();
        try {
            List<String> gameAbbrs = new ArrayList<>();
            // In all-games mode, the request asks for installed template games plus uninstalled
            // template games that have a download task. Otherwise it asks only for gameCode.
            if (isAll) {
                List<AppBean> installAndDownloadGames = GameCacheManager.getInstance().getInstallGames();
                if (installAndDownloadGames != null) {
                    for (int i = 0; i < installAndDownloadGames.size(); i++)
                        if (installAndDownloadGames.get(i) != null && installAndDownloadGames.get(i).isTemplateGame)
                            gameAbbrs.add(installAndDownloadGames.get(i).gameAbbreviation);
                }
                List<AppBean> allDownloadGames = GameDownloadManager.getInstance().getAllDownloadGame();
                if (allDownloadGames != null) {
                    for (AppBean downloadGame : allDownloadGames) {
                        if (downloadGame != null && downloadGame.isTemplateGame && !GameUtils.isGameInstalled(downloadGame)) {
                            DownloadTask task = GameDownloadManager.getInstance().getDownloadTask(downloadGame.gamePackageName);
                            if (task != null) {
                                gameAbbrs.add(downloadGame.gameAbbreviation);
                            }
                        }
                    }
                }
            } else {
                gameAbbrs.add(gameCode);
            }
            jsonObject.put("Platform", "1");
            jsonObject.put("Channel", ApiManager.getHallApi().getTcyChannel());
            jsonObject.put("GameCode", new JSONArray(gameAbbrs.toArray()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestExt.setRequestData(jsonObject);
        requestExt.setRequestMethod("POST");
        Map<String, String> header = ApiManager.getHallApi().getRequestHeader();
        requestExt.setRequestHeaders(header);
        RequestManager.getInstance().sendAsyncRequest(requestExt);
    }

    /**
     * 与服务器同步插件列表
     */
    public void getValidPluginList() {
        // Asks the server for the engine and plugin versions still in use on platform 1, then lets
        // the cache drop local ones not on that list.
        Uri.Builder builder = Uri.parse(RequestUtils.getCreatorPluginUrl()).buildUpon();
        builder.appendEncodedPath("api/Config/GetUse");
        builder.appendQueryParameter("platform", "1");
        String uri = builder.build().toString();
        LogUtil.e(uri);
        JsonRequest requestExt = new JsonRequest(uri, new JsonListener() {

            @Override
            public void onSuccess(JSONObject resultObject, BaseResponse baseResponse) {
                super.onSuccess(resultObject, baseResponse);
                int resultCode = resultObject.optInt("Code");
                if (resultCode == 0) {
                    JSONObject dataObject = resultObject.optJSONObject("Data");
                    JSONArray tmplArray = dataObject.optJSONArray("Tmpls");
                    JSONArray plugsArray = dataObject.optJSONArray("Plugs");
                    // Nothing is pruned unless both Tmpls and Plugs are non-empty.
                    if (null == tmplArray || 0 == tmplArray.length() || null == plugsArray || 0 == plugsArray.length()) {

                    } else {
                        // Plugins are grouped by code, then version. For example, PlugCode p with
                        // PlugVer 1 and 2 gives {p: {1, 2}}. Engines are keyed by version only, so
                        // a repeated TmplVer keeps the last TmplCode.
                        Map<String, Map<String, PluginInfo>> serverPluginInfos = new HashMap<>();
                        Map<String, CreatorEngineInfo> serverEngineInfos = new HashMap<>();
                        try {
                            if (null != tmplArray) {
                                for (int i = 0; i < tmplArray.length(); i++) {
                                    JSONObject oneTmplObject = tmplArray.getJSONObject(i);
                                    if (null != oneTmplObject) {
                                        CreatorEngineInfo engineInfo = new CreatorEngineInfo();
                                        engineInfo.engineVersion = oneTmplObject.optString("TmplVer");
                                        engineInfo.engineCode = oneTmplObject.optString("TmplCode");
                                        serverEngineInfos.put(engineInfo.engineVersion, engineInfo);
                                    }

                                }
                            }

                            if (null != plugsArray) {
                                for (int i = 0; i < plugsArray.length(); i++) {
                                    JSONObject onePlugObject = plugsArray.getJSONObject(i);
                                    if (null != onePlugObject) {
                                        PluginInfo pluginInfo = new PluginInfo();
                                        pluginInfo.pluginVersion = onePlugObject.optString("PlugVer");
                                        pluginInfo.pluginCode = onePlugObject.optString("PlugCode");
                                        Map<String, PluginInfo> onePluginInfo = serverPluginInfos.get(pluginInfo.pluginCode);
                                        if (null == onePluginInfo) {
                                            onePluginInfo = new HashMap<>();
                                        }
                                        onePluginInfo.put(pluginInfo.pluginVersion, pluginInfo);
                                        serverPluginInfos.put(pluginInfo.pluginCode, onePluginInfo);
                                    }
                                }
                            }
                            // Called only if both arrays parse completely. A parse failure skips
                            // the removal entirely.
                            GameCacheManager.getInstance().removeInvalidPlugin(serverPluginInfos, serverEngineInfos);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onError(int i, Exception e, BaseResponse baseResponse) {
                super.onError(i, e, baseResponse);
            }
        });
        Map<String, String> header = ApiManager.getHallApi().getRequestHeader();
        requestExt.setRequestHeaders(header);
        RequestManager.getInstance().sendAsyncRequest(requestExt);
    }

    /**
     * Synchronous check for one game's update. It blocks the calling thread until the response
     * arrives, and returns null when the body is missing or is not JSON.
     */
    public static JSONObject getGameUpdateUrl(AppBean appBean) {
        Uri.Builder builder = Uri.parse(RequestUtils.getPlatformUpdateUrl()).buildUpon();
        builder.appendEncodedPath("api/Version/CheckUpdate");
        builder.appendQueryParameter("gamecode", appBean.gameAbbreviation);
        builder.appendQueryParameter("version", GameUtils.getGameVersionName(appBean));
        builder.appendQueryParameter("os", String.valueOf(1));
        builder.appendQueryParameter("channelId", ApiManager.getHallApi().getTcyChannel());
        // The engine version is sent with the game's own version, channel and AppID.
        builder.appendQueryParameter("soVersion", BusinessUtils.getEngineVersion());
        builder.appendQueryParameter("AppID", appBean.appId);
        String url = builder.build().toString();
        LogUtil.e(url);
        JsonRequest request = new JsonRequest(url, new JsonListener());
        Map<String, String> header = ApiManager.getHallApi().getRequestHeader();
        request.setRequestHeaders(header);
        SyncResponse syncResponse = RequestManager.getInstance().sendSyncRequest(request);
        JSONObject jsonObject = null;
        try {
            // An exception here, including a null base response, is caught, and null is returned.
            jsonObject = new JSONObject(syncResponse.getBaseResponse().getResponseContent());
            LogUtil.e(jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * 请求所有游戏是否有经典和在线属性的标签(经典和在线选项卡是否显示)
     */
    public void getGameCenterStatus(AbstractGameCenterStatusListener listener, String tag) {
        Uri.Builder builder = Uri.parse(RequestUtils.getNewBaseUrl()).buildUpon();
        builder.appendEncodedPath("api/APP/IsGameLibraryUpdatev2");
        String updateTime = GameLibraryConfigManager.getInstance().getStringValue("game_center_update_time");
        builder.appendQueryParameter("upDate", updateTime);
        String uri = builder.build().toString();
        JsonRequest requestExt = new JsonRequest(uri, listener);
        Map<String, String> header = ApiManager.getHallApi().getRequestHeader();
        requestExt.setRequestHeaders(header);
        RequestManager.getInstance().sendAsyncRequest(requestExt);
    }

    /**
     * 监听游戏中心状态的回调，是否需要显示经典，在线选项卡
     */
    public static abstract class AbstractGameCenterStatusListener extends JsonListener {

        @Override
        public void onSuccess(JSONObject responseJson, BaseResponse baseResponse) {
            // A null response or a missing Data object ends without any callback.
            if (responseJson == null) return;
            JSONObject jsonObject = responseJson.optJSONObject("Data");
            if (jsonObject == null) return;
            int isHaveClassic = jsonObject.optInt("IsClassicGame");
            int isHaveOnLine = jsonObject.optInt("IsOpenRoomGame");
            onResult(isHaveClassic == 1 || isHaveOnLine == 1 ? true : false);
        }

        /**
         * Errors are ignored, so onResult is never called on failure.
         */
        @Override
        public void onError(int errorCode, Exception e, BaseResponse baseResponse) {
        }

        public abstract void onResult(boolean isHave);
    }

    /**
     * Used by the three-argument getListAllGame. It is called only after a successful parse.
     */
    public interface IResultCallback {
        void onSuccess();
    }

    /**
     * Exactly one of these two methods is called per plugin request, depending on whether the HTTP
     * layer reported success or error.
     */
    public interface UsePluginCallback {
        void onSuccess();

        void onError();
    }
}
