package com.ct108.download;

import com.uc108.mobile.basecontent.utils.EventUtil;

import java.util.HashMap;
import java.util.Map;

/** Reports a download address that failed, for the statistics. */
class DownloadReport {

    static void tryReportDownloadError(String url) {
        Map<String, String> data = new HashMap<String, String>();
        data.put("url", String.valueOf(url));
        EventUtil.onEventCustom("download_url_error", data);
    }
}
