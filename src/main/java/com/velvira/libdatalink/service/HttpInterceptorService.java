/*
 * Times one HTTP request and reports it to DataLink. onRequest stores the request and a start time
 * from the monotonic clock, then onResponse or onError records the elapsed milliseconds with a
 * size or an error name. An instance holds only one request at a time, and both report methods do
 * nothing unless onRequest came first.
 */
package com.velvira.libdatalink.service;

import android.os.SystemClock;

import com.velvira.libdatalink.DataLink;
import com.velvira.libdatalink.entity.interceptor.HttpRequestInfo;
import com.velvira.libdatalink.entity.interceptor.HttpResponseInfo;

/**
 * 统计一次http请求：请求开始时调用onRequest，结束时调用onResponse或onError，结果交给DataLink
 */
public class HttpInterceptorService {
    private HttpRequestInfo requestInfo;
    private long startTime;

    public void onRequest(HttpRequestInfo requestInfo) {
        this.requestInfo = requestInfo;
        this.startTime = SystemClock.elapsedRealtime();
    }

    public void onResponse(HttpResponseInfo responseInfo) {
        if (requestInfo == null) return;
        // The size is the result's length, or 0 when there is no result; the error slot is null
        // for a response.
        DataLink.record(requestInfo, responseInfo.getHttpCode(),
                responseInfo.getResult() == null ? 0 : responseInfo.getResult().length,
                SystemClock.elapsedRealtime() - startTime, null);
    }

    public void onError(Exception e) {
        // 连接前就失败（如url错误）时没有请求信息，不统计
        if (requestInfo == null) return;
        DataLink.record(requestInfo, 0, 0, SystemClock.elapsedRealtime() - startTime,
                e == null ? null : e.getClass().getSimpleName());
    }
}
