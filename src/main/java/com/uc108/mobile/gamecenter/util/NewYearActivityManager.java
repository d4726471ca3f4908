/*
 * Keeps one shared set of grouped activity entries, estimates the server clock locally, and tells
 * a single listener which entry in each of the TYPE_COUNT groups is live. Groups arrive from the
 * disk cache in init, from the network in fetchActivities, or from a caller in saveAndApply; the
 * first non-empty load calls syncServerTime, whose first success starts a one-second ticker. Each
 * tick, run on the main thread, advances serverTime, recomputes the live entries, and re-queries
 * the server once SYNC_INTERVAL_SECONDS have passed. When nothing is left to show, resetState
 * stops the ticker, drops pending retries and requests, and the listener receives null.
 */
package com.uc108.mobile.gamecenter.util;

import android.os.Handler;

import com.cymevo.m.cthttp.RequestManager;
import com.uc108.ctimageloader.HallFrescoImageLoader;
import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.gamecenter.commonutils.utils.CollectionUtils;
import com.uc108.hallcommonutils.utils.CacheHelper;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.gamecenter.hallapi.HallApi2;
import com.uc108.mobile.gamecenter.bean.NewYearHuoDong;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class NewYearActivityManager {

  /** 活动开始前N秒内视为即将开始 */
  private static final int START_WINDOW_SECONDS = 1800;
  /** 与服务器时间同步间隔（秒） */
  private static final int SYNC_INTERVAL_SECONDS = 300;
  private static final String CACHE_KEY = "newYearHuoDongCacheKey";
  /** 最大活动类型数 */
  public static final int TYPE_COUNT = 8;
  /**
   * Wait before retrying a failed server-time request.
   */
  private static final int RETRY_DELAY_MS = 10000;
  private static final int TICK_INTERVAL_MS = 1000;
  /**
   * Lets resetState cancel an in-flight server-time request.
   */
  private static final String SERVER_TIME_TAG = "GET_SERVER_TIME_REQUEST_TAG";

  private static NewYearActivityManager instance;

  private void placeholder(){}

  private ActivitiesListener listener;
  private Timer timer;
  private ServerTimeTicker tickTask;

  /**
   * Estimated server clock in seconds; 0 before the first sync and after resetState.
   */
  private long serverTime;
  private int elapsedSinceSync;
  private boolean hasLoaded = false;
  /**
   * True while a periodic re-sync is in flight, so onTime only corrects the clock instead of
   * starting a second ticker.
   */
  private boolean resyncPending = false;

  /**
   * Wall-clock seconds at pause; restartTimer adds the paused gap to the estimates.
   */
  private long pauseTime;

  /**
   * Cleared whenever new groups arrive; set only by checkImagesCached.
   */
  private boolean imagesCached = false;

  /**
   * One list per type index; the code treats element 0's beginTime as the group's start.
   */
  private List[] activityGroups = new ArrayList[TYPE_COUNT];
  /**
   * Rebuilt on each update: slot i holds group i's live entry or null.
   */
  private NewYearHuoDong[] currentActivities;

  /**
   * Ticks and retries are posted here, so the state fields change on the main thread; resetState
   * clears every pending callback.
   */
  private Handler mainHandler = new Handler(CtGlobalDataCenter.applicationContext.getMainLooper());
  private List<NewYearHuoDong> activityList;

  /**
   * 获取单例
   */
  public static NewYearActivityManager getInstance() {
    // Created lazily on the first call.
    if (instance == null) {
      synchronized (NewYearActivityManager.class) {
        if (instance == null) {
          instance = new NewYearActivityManager();
        }
      }
    }
    return instance;
  }

  private NewYearActivityManager() {
  }

  public void init(final ActivitiesListener listener) {
    this.listener = listener;
    //读取缓存
    new CacheHelper<List[]>().openObject(CACHE_KEY, new CacheHelper.CacheListener<List[]>() {
      @Override
      public void onRead(List[] sdCacheObject) {
        onCacheRead(sdCacheObject);
      }

      public void onCacheRead(List[] data) {
        // An empty cache leaves state untouched until fetched data arrives.
        if (CollectionUtils.isNotEmpty(data)) {
          activityGroups = data;
          prefetchImages();
          hasLoaded = true;
          syncServerTime();
        }
      }
    });
  }

  /**
   * Saves groups to the cache before applying them; a failed request leaves the current state as
   * is.
   */
  public void fetchActivities() {
    HallApi2.getAllAdverts(new HallApi2.AllAdvertsListener() {
      @Override
      public void onAdverts(List[] groups) {
        //缓存
        new CacheHelper<List[]>().saveObject(CACHE_KEY, groups);
        activityGroups = groups;
        imagesCached = false;
        //没有活动了
        if (CollectionUtils.isEmpty(groups)) {
          resetState();
          notifyListener(null);
        } else {
          //未初次同步
          if (!hasLoaded) {
            hasLoaded = true;
            syncServerTime();
          } else {
            updateCurrentActivities(false);
          }
        }
        prefetchImages();
      }

      @Override
      public void onFailure(String errorMsg) {
        //ignore
      }
    });
  }

  /**
   * Same steps as onAdverts, for groups obtained elsewhere.
   */
  public void saveAndApply(List[] groups) {
    new CacheHelper<List[]>().saveObject(CACHE_KEY, groups);
    activityGroups = groups;
    imagesCached = false;
    if (CollectionUtils.isEmpty(groups)) {
      resetState();
      notifyListener(null);
    } else {
      if (!hasLoaded) {
        hasLoaded = true;
        syncServerTime();
      } else {
        updateCurrentActivities(false);
      }
    }
    prefetchImages();
  }

  /**
   * Prefetches every non-null entry in all groups, not only the live ones.
   */
  private void prefetchImages() {
    if (CollectionUtils.isNotEmpty(activityGroups)) {
      //预加载图片
      for (int i = 0; i < activityGroups.length; i++) {
        if (!CollectionUtils.isEmpty(activityGroups[i])) {
          for (NewYearHuoDong item : (List<NewYearHuoDong>) activityGroups[i]) {
            if (item != null) {
              HallFrescoImageLoader.prefetchImage(item.imageUrl);
            }
          }
        }
      }
    }
  }

  /**
   * Stops at the first live entry whose image is not on disk; null slots are skipped.
   */
  private void checkImagesCached() {
    if (CollectionUtils.isNotEmpty(currentActivities)) {
      for (int i = 0; i < currentActivities.length; i++) {
        if (currentActivities[i] != null && !HallFrescoImageLoader.isCacheInDisk(currentActivities[i].imageUrl)) {
          return;
        }
      }
      imagesCached = true;
    }
  }

  private void syncServerTime() {
    final long startTime = System.currentTimeMillis() / 1000;
    HallApi2.getServerDateTime(new HallApi2.ServerTimeListener() {
      @Override
      public void onTime(long time) {
        long endTime = System.currentTimeMillis() / 1000;
        // Half the round trip is added. Example: sent at local 1000, answered at 1004 with 5000,
        // so serverTime = 5000 + 2 = 5002; integer division turns a 3-second trip into 1.
        long diff = (endTime - startTime) / 2;
        serverTime = time + diff;
        LogUtil.i("zht111", "serverTime:" + serverTime + "  time:" + time);
        if (resyncPending) {
          resyncPending = false;
          elapsedSinceSync = 0;
        } else {
          // First successful sync: start ticking, then refresh with the empty check on.
          startTimer();
          refreshActivities();
        }
      }

      @Override
      public void onFailure(String error) {
        // Retries every 10 s until success.
        mainHandler.postDelayed(new Runnable() {
          @Override
          public void run() {
            syncServerTime();
          }
        }, RETRY_DELAY_MS);
      }
    }, SERVER_TIME_TAG);
  }

  private void refreshActivities() {
    updateCurrentActivities(true);
  }

  /**
   * With notEmptyAfterCheck true (tick path), nothing within START_WINDOW_SECONDS or every entry
   * ended resets state; with false (new data) the scan runs regardless.
   */
  private void updateCurrentActivities(boolean notEmptyAfterCheck) {
    long start = System.currentTimeMillis();
    //判断无可展示的活动，可重置计时器
    boolean timerMustBeStop = true;
    boolean hasActivity = hasActivityStartingSoon();
    if (hasActivity || !notEmptyAfterCheck) {
      currentActivities = new NewYearHuoDong[TYPE_COUNT];
      long serverTime = this.serverTime;
      for (int i = 0; i < TYPE_COUNT; i++) {
        if (!CollectionUtils.isEmpty(activityGroups[i])) {
          //找出即将开始活动
          if (activityGroups[i].get(0) != null && serverTime < ((NewYearHuoDong) activityGroups[i].get(0)).beginTime) {
            timerMustBeStop = false;
            continue;
          }
          List<NewYearHuoDong> activityList = activityGroups[i];
          if (!CollectionUtils.isEmpty(activityList)) {
            //该组是否仍有未过期的活动
            for (NewYearHuoDong group : activityList) {
              // Any entry not yet ended keeps the ticker alive.
              if (group != null && !(group == null || serverTime > group.endTime)) {
                timerMustBeStop = false;
              }
            }
            //非即将开始的，找出展示时间内的活动
            for (NewYearHuoDong item : (List<NewYearHuoDong>) activityGroups[i]) {
              if (item == null) {
                continue;
              }
              // Live means beginTime <= serverTime < endTime; the first such entry in list order
              // wins.
              if (serverTime < item.beginTime || serverTime >= item.endTime) {
                continue;
              }
              currentActivities[i] = item;
              break;
            }
          }
        }
      }
      //无可展示活动时,重置状态
      if (notEmptyAfterCheck && timerMustBeStop) {
        resetState();
        notifyListener(null);
        return;
      }
      LogUtil.i("zht111", "   serverTime:" + this.serverTime + " waste time:" + (System.currentTimeMillis() - start));
      //通知当前展示的活动
      notifyListener(currentActivities);
    } else {
      resetState();
      notifyListener(null);
    }
  }

  /**
   * Only element 0 of each group is checked, and started groups count too: begin 9000 at
   * serverTime 10000 gives -1000 < 1800.
   */
  public boolean hasActivityStartingSoon() {
    boolean hasActivity = false;
    long serverTime = this.serverTime;
    for (int i = 0; i < TYPE_COUNT; i++) {
      if (!CollectionUtils.isEmpty(activityGroups[i])) {
        //找出即将开始活动
        if (activityGroups[i].get(0) != null && ((NewYearHuoDong) activityGroups[i].get(0)).beginTime - serverTime < START_WINDOW_SECONDS) {
          hasActivity = true;
          break;
        }
      }
    }
    return hasActivity;
  }

  /**
   * Cancels any previous ticker so only one runs; first tick after one second.
   */
  private void startTimer() {
    if (timer != null) {
      timer.cancel();
    }
    if (tickTask != null) {
      tickTask.cancel();
    }
    timer = new Timer();
    tickTask = new ServerTimeTicker();
    timer.schedule(tickTask, TICK_INTERVAL_MS, TICK_INTERVAL_MS);
  }

  private void resetState() {
    if (timer != null) {
      timer.cancel();
    }
    if (tickTask != null) {
      tickTask.cancel();
    }
    mainHandler.removeCallbacksAndMessages(null);
    RequestManager.getInstance().cancelAll(SERVER_TIME_TAG);
    // Cleared so the next non-empty load syncs the clock again.
    hasLoaded = false;
    resyncPending = false;
    elapsedSinceSync = 0;
    serverTime = 0;
  }

  private void notifyListener(NewYearHuoDong[] activities) {
    if (listener != null) {
      listener.onActivitiesReady(activities);
    }
  }

  /**
   * Cancelling the Timer stops its ticks; the clock estimate freezes until restartTimer.
   */
  public void pauseTimer() {
    LogUtil.i("zht111", "stop timer:" + timer);
    if (timer != null) {
      pauseTime = System.currentTimeMillis() / 1000;
      timer.cancel();
    }
  }

  /**
   * Does nothing before the first load. Example: paused at 2000, resumed at 2060: both counters
   * gain 60, then an immediate tick adds 1.
   */
  public void restartTimer() {
    LogUtil.i("zht111", "restartTimter timer:" + timer);
    if (hasLoaded) {
      if (timer != null) {
        timer.cancel();
      }
      if (tickTask != null) {
        tickTask.cancel();
      }
      if (pauseTime != 0) {
        serverTime += (System.currentTimeMillis() / 1000 - pauseTime);
        elapsedSinceSync += (System.currentTimeMillis() / 1000 - pauseTime);
      }
      // A cancelled Timer cannot be rescheduled, so a new Timer and task are created.
      timer = new Timer();
      tickTask = new ServerTimeTicker();
      timer.schedule(tickTask, 0, TICK_INTERVAL_MS);
    }
  }

  /**
   * Receives a TYPE_COUNT array with null slots, or null when nothing is shown.
   */
  public interface ActivitiesListener {
    void onActivitiesReady(NewYearHuoDong[] activities);
  }

  /**
   * Notifications are dropped afterwards, but ticking continues.
   */
  public void removeListener() {
    this.listener = null;
  }

  class ServerTimeTicker extends TimerTask {

    @Override
    public void run() {
      // This runs on the Timer thread; each tick is posted to the main thread, which adds one
      // second to the estimated server time and refreshes.
      mainHandler.post(new Runnable() {
        @Override
        public void run() {
          serverTime++;
          elapsedSinceSync++;
          // The flag stops every later tick from sending another request once 300 seconds have
          // passed; only onTime or resetState clears it.
          if (elapsedSinceSync > SYNC_INTERVAL_SECONDS && !resyncPending) {
            syncServerTime();
            resyncPending = true;
          }
          // Refreshes on every tick, including while a re-sync is pending, using the local
          // estimate.
          refreshActivities();
        }
      });
    }
  }
}
