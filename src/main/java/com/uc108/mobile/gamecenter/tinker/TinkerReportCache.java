/*
 * Reports patch downloads and patch results to the server through HallApi2, and keeps each
 * unconfirmed report in a cached list so it can be sent again later. A new report is first
 * appended to its list under DOWNLOAD_CACHE_KEY or PATCH_RESULT_CACHE_KEY. It is then sent unless
 * a send of the same kind is already in flight, which a static flag tracks. When the server
 * callback arrives, the flag is cleared, the entry is removed from the cache, and if entries
 * remain the first one is sent as a retry, so a backlog drains one request at a time.
 * retryPendingReports starts this draining for both kinds.
 */
package com.uc108.mobile.gamecenter.tinker;

import android.text.TextUtils;

import com.uc108.gamecenter.commonutils.utils.CollectionUtils;
import com.uc108.hallcommonutils.utils.CacheHelper;
import com.uc108.mobile.gamecenter.hallapi.HallApi2;

import java.util.ArrayList;
import java.util.List;

/**
 * 补丁下载与更新结果上报，未完成的记录缓存后重试
 */
public class TinkerReportCache {

    /**
     * The first key holds a list of version strings, and the second holds a list of
     * ReportResultInfo records.
     */
    public static final String DOWNLOAD_CACHE_KEY = "CACHE_KEY_TINKER_REPORT_DOWNLOAD";
    public static final String PATCH_RESULT_CACHE_KEY = "CACHE_KEY_TINKER_REPORT_PATCH_RESULT";

    public static final int FLAG_ENABLED = 1;
    public static final int FLAG_DISABLED = 0;

    /**
     * Passed as the last argument to both HallApi2 report calls.
     */
    private static final String REPORT_SOURCE = "HallTinkerReport";

    /**
     * Each flag is true from the moment a request is sent until its onReported callback runs.
     * While a flag is set, new reports of that kind are only cached, and retries of that kind
     * return early.
     */
    private static boolean downloadReportInProgress;
    private static boolean patchResultReportInProgress;

    public static void reportDownload(final String version, boolean isRetry) {
        // Retries skip saving because their version is already in the cache; saving it again would
        // add a duplicate entry.
        if (!isRetry) {
            saveDownloadRecord(version);
        }

        // The record saved above stays cached and is sent later by the retry chain that runs after
        // the current callback.
        if (downloadReportInProgress) {
            return;
        }

        downloadReportInProgress = true;

        HallApi2.reportPatchDownload(version, new HallApi2.PatchDownloadListener() {
            @Override
            public void onReported() {
                // Cleared before the retry below, otherwise retryDownloadReport would return at
                // its own in-progress check.
                downloadReportInProgress = false;
                CacheHelper<ArrayList<String>> cacheHelper = new CacheHelper<>();
                ArrayList<String> recordList =
                        cacheHelper.openObjectSync(DOWNLOAD_CACHE_KEY);
                if (recordList != null) {
                    // ArrayList.remove deletes only the first equal string, so if the same version
                    // was cached twice, one copy remains and is sent by the next retry.
                    recordList.remove(version);
                    cacheHelper.saveObjectSync(DOWNLOAD_CACHE_KEY, recordList);

                    if (CollectionUtils.isNotEmpty(recordList)) {
                        // 检查是否有待上报的记录
                        retryDownloadReport();
                    }
                }
            }

        }, REPORT_SOURCE);
    }

    /**
     * Reads, appends to and rewrites the whole cached list; the same version can be added more
     * than once.
     */
    private static void saveDownloadRecord(String version) {
        CacheHelper<ArrayList<String>> cacheHelper = new CacheHelper<>();
        ArrayList<String> recordList =
                cacheHelper.openObjectSync(DOWNLOAD_CACHE_KEY);
        if (recordList == null) {
            recordList = new ArrayList<>();
        }
        recordList.add(version);
        cacheHelper.saveObjectSync(DOWNLOAD_CACHE_KEY, recordList);
    }

    public static void reportPatchResult(final int result,
                                         final String msg,
                                         final String currentVersion,
                                         boolean isRetry) {
        // An empty version returns before anything is cached or sent.
        if (TextUtils.isEmpty(currentVersion)) {
            return;
        }

        // Kept so the callback can remove this same record from the cache once the server confirms
        // it.
        final ReportResultInfo resultInfo = new ReportResultInfo(result, msg, currentVersion);
        if (!isRetry) {
            savePatchResultRecord(resultInfo);
        }

        if (patchResultReportInProgress) {
            return;
        }

        patchResultReportInProgress = true;

        HallApi2.reportPatchResult(result, msg, currentVersion, new HallApi2.PatchResultListener() {
            @Override
            public void onReported() {
                // Cleared first so that retryPatchResultReport below is not stopped by the
                // in-progress check.
                patchResultReportInProgress = false;
                CacheHelper<ArrayList<ReportResultInfo>> cacheHelper = new CacheHelper<>();
                ArrayList<ReportResultInfo> recordList =
                        cacheHelper.openObjectSync(PATCH_RESULT_CACHE_KEY);
                if (recordList != null) {
                    // ArrayList.remove matches by equals, so the cached copy is removed only if
                    // ReportResultInfo.equals treats it as equal to this newly built object.
                    recordList.remove(resultInfo);
                    cacheHelper.saveObjectSync(PATCH_RESULT_CACHE_KEY, recordList);

                    if (CollectionUtils.isNotEmpty(recordList)) {
                        // 检查是否有待上报的记录
                        retryPatchResultReport();
                    }
                }
            }

        }, REPORT_SOURCE);
    }

    private static void savePatchResultRecord(ReportResultInfo resultInfo) {
        CacheHelper<ArrayList<ReportResultInfo>> cacheHelper = new CacheHelper<>();
        ArrayList<ReportResultInfo> recordList =
                cacheHelper.openObjectSync(PATCH_RESULT_CACHE_KEY);
        if (recordList == null) {
            recordList = new ArrayList<>();
        }
        recordList.add(resultInfo);
        cacheHelper.saveObjectSync(PATCH_RESULT_CACHE_KEY, recordList);
    }

    /**
     * 失败重试。
     */
    public static void retryPendingReports() {
        // The two kinds are retried independently; each one returns early if its own send is in
        // flight.
        retryDownloadReport();

        retryPatchResultReport();
    }

    /**
     * 获取补丁下载记录，重试上报。
     */
    private static void retryDownloadReport() {
        if (downloadReportInProgress) {
            return;
        }

        CacheHelper<List<String>> cacheHelper = new CacheHelper<>();
        List<String> recordList = cacheHelper.openObjectSync(DOWNLOAD_CACHE_KEY);
        if (CollectionUtils.isNotEmpty(recordList)) {
            // Sends the first entry, which is the earliest one appended. Passing isRetry as true
            // keeps it from being cached a second time.
            reportDownload(recordList.get(0), true);
        }
    }

    /**
     * 获取补丁更新结果记录，重试上报。
     */
    private static void retryPatchResultReport() {
        if (patchResultReportInProgress) {
            return;
        }

        CacheHelper<List<ReportResultInfo>> cacheHelper = new CacheHelper<>();
        List<ReportResultInfo> recordList = cacheHelper.openObjectSync(PATCH_RESULT_CACHE_KEY);
        if (CollectionUtils.isNotEmpty(recordList)) {
            // The cached fields are passed back into reportPatchResult as a retry, which builds a
            // new ReportResultInfo from them.
            ReportResultInfo lastInfo = recordList.get(0);
            reportPatchResult(lastInfo.code, lastInfo.msg, lastInfo.patchVersion, true);
        }
    }

}
