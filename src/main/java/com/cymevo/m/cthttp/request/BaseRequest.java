/*
 * Carries one HTTP request: url, method, headers, body, priority, timeout and a retry budget, with
 * subclasses turning the typed body into bytes. SwitchDomainManager may rewrite the url, the host
 * field and the headers through the setters. Results arrive through onSuccess and onError, which
 * first report the outcome to SwitchDomainManager and then post the BaseListener call to the main
 * thread through ThreadManager.
 */
package com.cymevo.m.cthttp.request;

import android.util.Log;

import com.cymevo.m.cthttp.domain.SwitchDomainManager;
import com.cymevo.m.cthttp.listener.BaseListener;
import com.cymevo.m.cthttp.response.BaseResponse;
import com.cymevo.m.ctthread.ThreadManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 请求基类。RequestData为请求体的类型，ResponseData为listener解析出的结果类型。
 * 结果在主线程交给listener。
 */
public abstract class BaseRequest<RequestData, ResponseData> {
    /**
     * 10,000 ms unless setTimeoutMiles changes it.
     */
    private static final int DEFAULT_TIMEOUT_MILES = 10 * 1000;

    /** 用来取消请求的标签，见RequestManager.cancelAll */
    public String tag;
    /** 被cancelAll取消后为true，结果不再返回 */
    public volatile boolean isCancelled;
    /** url需要序列化时由RequestManager置为true */
    public boolean isNeedSerializeData;

    private String requestUrl;
    /**
     * GET unless setRequestMethod changes it; requestStart logs it together with the url.
     */
    private String requestMethod = "GET";
    /**
     * Set by SwitchDomainManager when the url is switched to an ip; its getDomain reads this field
     * first.
     */
    private String host;
    private String contentType = "application/json;charset=UTF-8";
    private String contentEncoding = "UTF-8";
    /**
     * Null until the first header is added, so getHeadersMap and getRequestHeaders may return
     * null.
     */
    private Map<String, String> headersMap;
    private List<String> cookiesList;
    private RequestData requestData;
    private int priority;
    private int timeoutMiles = DEFAULT_TIMEOUT_MILES;
    /**
     * Starts at 0, so nothing is retried unless setRetryTimes is called.
     */
    private int retryTimes;
    private final BaseListener<ResponseData> baseListener;

    public BaseRequest(String requestUrl, BaseListener<ResponseData> baseListener) {
        this.requestUrl = requestUrl;
        // The listener is final, but setRequestUrl may replace the url later.
        this.baseListener = baseListener;
    }

    /**
     * 请求体的字节，没有请求体时返回null
     */
    public abstract byte[] getBytesFromRequestData();

    public BaseListener<ResponseData> getBaseListener() {
        return baseListener;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public String getRequestMethod() {
        return requestMethod;
    }

    public void setRequestMethod(String requestMethod) {
        this.requestMethod = requestMethod;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getContentEncoding() {
        return contentEncoding;
    }

    public Map<String, String> getHeadersMap() {
        return headersMap;
    }

    /**
     * Returns the same map object as getHeadersMap, not a copy, so changes made through it alter
     * the request.
     */
    public Map<String, String> getRequestHeaders() {
        return headersMap;
    }

    /**
     * 把headers并入请求头，同名的覆盖
     */
    public void setRequestHeaders(Map<String, String> headers) {
        if (headers == null) return;
        if (headersMap == null) {
            headersMap = new HashMap<>();
        }
        // Existing {A=1} plus {A=2, B=3} leaves {A=2, B=3}.
        headersMap.putAll(headers);
    }

    public void addRequestHeader(String key, String value) {
        if (headersMap == null) {
            headersMap = new HashMap<>();
        }
        headersMap.put(key, value);
    }

    public List<String> getCookiesList() {
        return cookiesList;
    }

    public RequestData getRequestData() {
        return requestData;
    }

    public void setRequestData(RequestData requestData) {
        this.requestData = requestData;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getTimeoutMiles() {
        return timeoutMiles;
    }

    public void setTimeoutMiles(int timeoutMiles) {
        this.timeoutMiles = timeoutMiles;
    }

    public void setRetryTimes(int retryTimes) {
        this.retryTimes = retryTimes;
    }

    /**
     * 还有重试次数时消耗一次并返回true
     */
    public synchronized boolean isNeedTryAgain() {
        // Synchronized so two threads can't both spend the last retry; after setRetryTimes(2), the
        // calls return true, true, then false.
        if (retryTimes > 0) {
            retryTimes--;
            return true;
        }
        return false;
    }

    /**
     * 每次发出请求前调用
     */
    public void requestStart() {
        Log.d("cthttp", requestMethod + " " + requestUrl);
    }

    public void onSuccess(final ResponseData responseData, final BaseResponse baseResponse) {
        // Clears the domain's failure count on every success, even when no listener is set.
        SwitchDomainManager.getInstance().onRequestResult(this, true);
        if (baseListener == null) return;
        // Because the call is posted, the listener runs on the main thread after this method
        // returns.
        ThreadManager.getInstance().getMainThreadHandler().post(new Runnable() {
            @Override
            public void run() {
                baseListener.onSuccess(responseData, baseResponse);
            }
        });
    }

    public void onError(final int errCode, final Exception ex, final BaseResponse baseResponse) {
        // 连接失败或超时（没有响应）时记录到域名切换
        if (baseResponse == null && (errCode == -1003 || errCode == -1005)) {
            SwitchDomainManager.getInstance().onRequestResult(this, false);
        }
        if (baseListener == null) return;
        ThreadManager.getInstance().getMainThreadHandler().post(new Runnable() {
            @Override
            public void run() {
                baseListener.onError(errCode, ex, baseResponse);
            }
        });
    }
}
