/*
 * Persists download state in two preference files. Each task is a JSON string keyed by its id.
 * Each game package maps to the time it was recorded. saveTaskRecord and loadTaskRecords mirror
 * each other key for key, so a field added to one must be added to the other. refreshRecords
 * rebuilds the task file from DownloadTaskStore's current list. The task methods are synchronized
 * on the single instance; the static app-record method is not.
 */
package com.uc108.mobile.gamecenter.record;

import android.content.Context;
import android.content.SharedPreferences;

import com.talrodex.download.DownloadTask;
import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;

import hall.app.core.module.download.DownloadTaskStore;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 下载记录：每个下载任务的状态和进度（以任务id为键），以及下载过的游戏（包名 -> 记录时间）。
 */
public class DownloadRecordManager {
    private static final DownloadRecordManager INSTANCE = new DownloadRecordManager();

    public static DownloadRecordManager getInstance() {
        return INSTANCE;
    }

    /** 记录下载过的游戏 */
    public static void addRecord(String packageName) {
        // Recording the same package again only overwrites its timestamp with a newer one.
        apps().edit().putLong(packageName, System.currentTimeMillis()).apply();
    }

    public void saveAppRecord(AppBean appBean) {
        addRecord(appBean.gamePackageName);
    }

    public synchronized void saveTaskRecord(DownloadTask task) {
        try {
            JSONObject json = new JSONObject();
            json.put("url", task.getUrl());
            json.put("md5", task.getMd5());
            json.put("path", task.getFilePath());
            json.put("status", task.getStatus());
            json.put("updateWay", task.getUpdateWay());
            json.put("finished", task.getDownloadFinishedSize());
            json.put("total", task.getDownloadTotalSize());
            json.put("silent", task.isSilent());
            json.put("createTime", task.getCreateTime());
            json.put("version", task.getVersion());
            json.put("breakpoint", task.isSupportBreakpoint());
            json.put("websiteId", task.getWebsiteId());
            json.put("type", task.getType());
            // The task id is the key, so saving a task again replaces its earlier record; apply
            // writes to disk asynchronously.
            tasks().edit().putString(task.getId(), json.toString()).apply();
        } catch (JSONException e) {
            // On a JSON failure nothing is written, and any earlier record of this task stays as
            // it was.
            e.printStackTrace();
        }
    }

    public synchronized void removeRecord(DownloadTask task) {
        tasks().edit().remove(task.getId()).apply();
    }

    /** 任务记录与当前任务列表一致：去掉已删除任务的记录 */
    public synchronized void refreshRecords() {
        // Clearing first drops records of tasks no longer in the store; the clear and the saves
        // that follow are applied in order, so the file ends up holding exactly the current tasks.
        tasks().edit().clear().apply();
        for (DownloadTask task : DownloadTaskStore.getInstance().getAllTasks()) {
            saveTaskRecord(task);
        }
    }

    public synchronized List<DownloadTask> loadTaskRecords() {
        List<DownloadTask> list = new ArrayList<>();
        // getAll values go through String.valueOf before parsing, so a value that is not JSON
        // throws and is skipped without stopping the loop.
        for (Map.Entry<String, ?> entry : tasks().getAll().entrySet()) {
            try {
                JSONObject json = new JSONObject(String.valueOf(entry.getValue()));
                DownloadTask task = new DownloadTask();
                // The preference key, which was the task id when saved, comes back through setKey.
                task.setKey(entry.getKey());
                // Missing fields fall back to null for strings and to 0 or false for numbers and
                // flags, through the opt defaults.
                task.setUrl(json.optString("url", null));
                task.setMd5(json.optString("md5", null));
                task.setFilePath(json.optString("path", null));
                task.setStatus(json.optInt("status"));
                task.setUpdateWay(json.optInt("updateWay"));
                task.setFinishedSize(json.optLong("finished"));
                task.setTotalSize(json.optLong("total"));
                task.setSilent(json.optBoolean("silent"));
                task.setCreateTime(json.optLong("createTime"));
                task.setVersion(json.optString("version", null));
                task.setSupportBreakpoint(json.optBoolean("breakpoint"));
                task.setWebsiteId(json.optString("websiteId", null));
                task.setType(json.optInt("type"));
                list.add(task);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    private static SharedPreferences tasks() {
        return CtGlobalDataCenter.applicationContext.getSharedPreferences("download_task_records", Context.MODE_PRIVATE);
    }

    private static SharedPreferences apps() {
        return CtGlobalDataCenter.applicationContext.getSharedPreferences("download_app_records", Context.MODE_PRIVATE);
    }
}
