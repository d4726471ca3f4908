/*
 * Sends GET and POST requests over HttpURLConnection through one shared manager, either on the
 * caller's thread or as a task on a thread pool. The asynchronous path runs sendAsyncRequest,
 * which adds a Host header and may switch domain or use an IP URL. sendAsyncRequestImpl then makes
 * GsClientData valid JSON, registers tagged requests in a shared set and schedules a task from
 * createRequestTask. That task checks for cancellation before and after doRequest, stores cookies,
 * and calls onSuccess or onError. doRequest maps each outcome to a code: 0 for success, -1001 for
 * invalid input, -1002 for a non-200 reply, -1003 for I/O and other errors, -1004 for a parse
 * failure and -1005 for a timeout.
 */
package com.cymevo.m.cthttp;

import android.text.TextUtils;
import android.util.Log;

import com.ct108.netserialize.DoNetSerialize;
import com.velvira.libdatalink.entity.interceptor.HttpRequestInfo;
import com.velvira.libdatalink.entity.interceptor.HttpResponseInfo;
import com.velvira.libdatalink.entity.interceptor.MethodEnum;
import com.velvira.libdatalink.service.HttpInterceptorService;
import com.cymevo.m.cthttp.domain.SwitchDomainManager;
import com.cymevo.m.cthttp.request.BaseRequest;
import com.cymevo.m.cthttp.response.BaseResponse;
import com.cymevo.m.cthttp.response.SyncResponse;
import com.cymevo.m.ctthread.TaskBase;
import com.cymevo.m.ctthread.ThreadManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ResponseData is the parsed result type that the request's listener produces; the single shared
 * instance is raw-typed, so each caller's type is unchecked.
 */
public class RequestManager<ResponseData> {
    /**
     * Used as both the core and the maximum size of the dedicated pool, so it never runs more than
     * three threads; further tasks wait in its unbounded queue.
     */
    private static final int MAX_HTTP_THREAD_COUNT = 3;
    /**
     * isNeedSerializeData tests URLs for this substring; a matching URL gets IsNsReqData=1 and a
     * serialized GsClientData header.
     */
    private static final String NEED_SERIALIZE_URL = "sdk.tcy365";
    private static RequestManager instance = new RequestManager();
    /**
     * Holds the last non-empty cookie list seen in a response; doRequest sends the request's own
     * getCookiesList(), not this field.
     */
    private List<String> cookies;
    /**
     * Applied to every request: in sendAsyncRequestImpl only when non-empty, and again in
     * doRequest whenever it is non-null.
     */
    private Map<String, String> mHeaderMap;


    /**
     * 保存当前正在请求中的request，主要用来取消请求。线程不安全，操作该集合需要同步。
     */
    private final Set<BaseRequest> currentTaggedRequestSet = new HashSet<BaseRequest>();
    /**
     * Created lazily in addTaskToHttpThreadPool and used only for priority-3 tasks when the fixed
     * pool is fully busy.
     */
    private ThreadPoolExecutor httpThreadPool;

    /**
     * Keeps the caller's map object itself, so later changes to that map affect later requests.
     */
    public void setHeaderMap(Map<String, String> headerMap) {
        this.mHeaderMap = headerMap;
    }

    private RequestManager() {
    }

    /**
     * Gets the singleton RequestManager.
     * @return The singleton RequestManager.
     */
    public static RequestManager getInstance() {
        return instance;
    }

    /**
     * 同步请求，不负责线程调度，在当前线程发送请求
     */
    public SyncResponse sendSyncRequest(BaseRequest<?, ResponseData> baseRequest) {
        // Runs entirely on the calling thread, and the result of the domain switch is ignored.
        // Unlike the async path, there is no IP substitution, no GsClientData normalization, no
        // tag registration and no cookie storing.
        addHostHeader(baseRequest);
        SwitchDomainManager.getInstance().switchDomainAndHttpDns(baseRequest);
        return doRequest(true, baseRequest);
    }

    /**
     * 异步请求，由线程管理负责线程调度
     */
    public void sendAsyncRequest(BaseRequest<?, ResponseData> baseRequest) {
        // 为请求加上host字段
        addHostHeader(baseRequest);
        // 需要切换短连接或切换域名，则走切换流程
        if (SwitchDomainManager.getInstance().switchDomainAndHttpDns(baseRequest)) {
            // When the switch step has already adjusted the request, it is sent as it is and the
            // priority-3 IP substitution below is skipped.
            sendAsyncRequestImpl(baseRequest);
            return;
        }
        // 如果优先级为3，则使用ip地址替换url
        if (baseRequest.getPriority() == 3) {
            // The Host header was added earlier from the original hostname, so after this swap the
            // gateway and the HTTPS hostname check can still use that name.
            baseRequest.setRequestUrl(SwitchDomainManager.getInstance().getIpUrl(baseRequest.getRequestUrl()));
        }
        // 发送异步请求
        sendAsyncRequestImpl(baseRequest);
    }

    /**
     * 为http请求添加host字段，方便在网关路由时使用。
     */
    public void addHostHeader(BaseRequest<?, ResponseData> baseRequest) {
        // On a malformed URL the host stays null and no Host header is added; the error is only
        // printed.
        String host = null;
        try {
            host = new URL(baseRequest.getRequestUrl()).getHost();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        if (host != null) {
            baseRequest.addRequestHeader("Host", host);
        }
    }

    /**
     * 异步请求具体实现,直接调用该方法表示直接进行该请求
     */
    public void sendAsyncRequestImpl(BaseRequest<?, ResponseData> baseRequest) {
        if (baseRequest == null) {
            Log.w("cthttp", "sendAsyncRequest, baseRequest == null");
            return;
        }
        //为请求加上可定制header
        if (mHeaderMap != null && !mHeaderMap.isEmpty()) {
            // Custom headers go on before the GsClientData normalization below.
            baseRequest.setRequestHeaders(mHeaderMap);
        }

        // 保证headers的字段"GsClientData"是一个json字符串
        Map<String, String> headers = baseRequest.getHeadersMap();
        // GsClientData always ends up as JSON text: a parsable value is re-serialized, and an
        // unparsable or missing value becomes "{}". For example, "abc" throws JSONException,
        // clientData stays null and "{}" is stored.
        if (headers != null) {
            if (headers.containsKey("GsClientData")) {
                // headers不为空且含有"GsClientData"字段，则先取出原内容，再重新放入
                JSONObject clientData = null;
                try {
                    clientData = new JSONObject(headers.get("GsClientData"));
                } catch (JSONException e) {
                }
                if (clientData == null) {
                    clientData = new JSONObject();
                }
                headers.put("GsClientData", clientData.toString());
            } else {
                // headers不为空但不含"GsClientData"字段
                JSONObject clientData = new JSONObject();
                headers.put("GsClientData", clientData.toString());
            }
        } else {
            // headers为空
            headers = new HashMap<>();
            JSONObject clientData = new JSONObject();
            // With no header map, addRequestHeader is used so the request gets the "{}" value.
            baseRequest.addRequestHeader("GsClientData", clientData.toString());
        }

        // Registration happens before scheduling so that cancelAll can flag the request while it
        // waits in a queue; requests without a tag are not registered.
        addRequestToTaggedRequestSet(baseRequest);
        TaskBase requestTask = createRequestTask(baseRequest);
        // Priority-3 requests go to the dedicated pool only when every fixed-pool thread is busy;
        // otherwise, and for every other priority, they go to ThreadManager.
        if (baseRequest.getPriority() == 3) {
            // 优先级为3的，直接放到线程池进行请求
            if (ThreadManager.getInstance().isFixedPoolThreadAllActivated()) {
                // 固定线程池均已在执行中，则将任务放到http专用的线程池中等待，不会占用固定线程池的线程
                addTaskToHttpThreadPool(requestTask);
            } else {
                ThreadManager.getInstance().addTask(requestTask);
            }
        } else {
            ThreadManager.getInstance().addTask(requestTask);
        }
    }

    /**
     * 取消特定tag的所有请求。同步方法,保证线程安全。
     * @param tag 请求的tag
     */
    public void cancelAll(String tag) {
        // Locks the same set monitor as add and remove. Only requests with a non-empty tag are in
        // the set, so request.tag is non-null here. A request already on the network is not
        // interrupted; its callbacks are dropped at the task's second cancellation check.
        synchronized (currentTaggedRequestSet) {
            for (BaseRequest request : currentTaggedRequestSet) {
                if (request.tag.equals(tag)) {
                    // 设置取消标志位
                    request.isCancelled = true;
                }
            }
        }
    }

    /**
     * 将runnable加入http专用的线程池
     */
    private synchronized void addTaskToHttpThreadPool(Runnable runnable) {
        // Because the method is synchronized on the instance, the pool is created at most once
        // even under concurrent calls.
        if (httpThreadPool == null) {
            // With core size equal to max size, the zero keep-alive has no effect: core threads do
            // not time out by default, so the three threads stay alive once started.
            httpThreadPool = new ThreadPoolExecutor(MAX_HTTP_THREAD_COUNT, //core thread num
                    MAX_HTTP_THREAD_COUNT,//max thread num
                    0, TimeUnit.MILLISECONDS,
                    new LinkedBlockingQueue<Runnable>());
        }
        // 往协议专用的线程池加入一个新任务
        httpThreadPool.execute(runnable);
    }

    /**
     * 创建一个请求任务
     */
    private TaskBase createRequestTask(final BaseRequest<?, ResponseData> baseRequest) {
        // Task order: first cancellation check, then doRequest(false, ...), then store cookies,
        // then second cancellation check, then a callback, then removal from the set.
        TaskBase requestTask = new TaskBase() {
            @Override
            public void run() {
                if (baseRequest == null) return;
                // 如果请求就是已取消状态，则从tag set中移除该request后退出。
                if (removeCancelledRequest(baseRequest)) {
                    Log.i("cthttp", "cancelled a request before request");
                    return;
                }
                // 发送同步请求
                SyncResponse<ResponseData> syncResponse = doRequest(false, baseRequest);
                // Cookies are stored even when the request turns out to be cancelled just after.
                setCookies(syncResponse);
                // 如果请求是被取消状态，不返回结果。
                if (removeCancelledRequest(baseRequest)) {
                    Log.i("cthttp", "cancelled a request after request");
                    return;
                }
                // 根据返回结果的statusCode，处理返回结果
                if (syncResponse.getStatusCode() == 0) {
                    baseRequest.onSuccess(syncResponse.getResponseData(), syncResponse.getBaseResponse());
                } else {
                    baseRequest.onError(syncResponse.getStatusCode(), syncResponse.getException(),
                            syncResponse.getBaseResponse());
                }
                // Runs after the callback returns; for an untagged request the remove fails
                // silently because it was never added.
                removeRequest(baseRequest);

            }
        };
        return requestTask;
    }


    private SSLSocketFactory getSSLSocketFactory() {
        SSLContext sslContext = null;
        try {
            // 设置SSLContext，使用系统默认的证书校验
            sslContext = SSLContext.getInstance("TLS");
            // Null key and trust managers make SSLContext use the platform defaults, so
            // certificates are checked as usual.
            sslContext.init(null, null, new SecureRandom());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
        return sslContext.getSocketFactory();

    }

    // 使用系统默认的主机名校验；使用ip地址请求时，按请求的Host字段校验
    private HostnameVerifier createHostnameVerifier(final String requestHost) {
        // Accepts the hostname the connection used if the default verifier accepts it. If not, as
        // when the URL holds an IP address, it checks the certificate again against requestHost,
        // which comes from the Host header or getHost().
        return new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                HostnameVerifier defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
                if (defaultVerifier.verify(hostname, session)) {
                    return true;
                }
                return !TextUtils.isEmpty(requestHost) && defaultVerifier.verify(requestHost, session);
            }
        };
    }

    /**
     * 实际的发送请求的方法
     */
    private SyncResponse<ResponseData> doRequest(boolean isSync, BaseRequest<?, ResponseData> baseRequest) {

        // All these guards return -1001 before requestStart and before any connection is opened.
        if (baseRequest == null) {
            Log.w("cthttp", "baseRequest == null");
            return new SyncResponse<>(-1001, null, null, null);
        }

        if (!isSync && baseRequest.getBaseListener() == null) {
            Log.w("cthttp", "baseRequest.getBaseListener() == null");
            return new SyncResponse<>(-1001, null, null, null);
        }
        if (TextUtils.isEmpty(baseRequest.getRequestUrl())) {
            return new SyncResponse<ResponseData>(-1001, null, null, null);
        }
        if (!baseRequest.getRequestMethod().equals("GET") && !baseRequest.getRequestMethod().equals("POST")) {
            //目前只支持get和post
            return new SyncResponse<ResponseData>(-1001, null, null, null);
        }
        //为请求加上可定制header
        if (mHeaderMap != null) {
            // Applied here even when the map is empty, unlike in sendAsyncRequestImpl.
            baseRequest.setRequestHeaders(mHeaderMap);
        }
        //序列化
        String rawClientData = null;
        if (isNeedSerializeData(baseRequest.getRequestUrl())) {
            baseRequest.getHeadersMap().put("IsNsReqData", "1");
            // The unserialized value is kept so that a retry can restore it before doRequest
            // serializes it again; otherwise the retry would serialize already-serialized text.
            rawClientData = baseRequest.getHeadersMap().get("GsClientData");
            if (!TextUtils.isEmpty(baseRequest.getHeadersMap().get("GsClientData"))) {
                String serializeData = DoNetSerialize.getInstance().serializeString(baseRequest.getHeadersMap().get("GsClientData"));
                baseRequest.getHeadersMap().put("GsClientData", serializeData);
            }
        }

        if (isNeedSerializeData(baseRequest.getRequestUrl()))
            baseRequest.isNeedSerializeData = true;

        // Called only for requests that passed validation; each retry calls it again.
        baseRequest.requestStart();

        // HttpInterceptorService统计功能
        HttpInterceptorService httpInterceptorService = new HttpInterceptorService();
        HttpRequestInfo requestInfo = new HttpRequestInfo();
        HttpResponseInfo responseInfo = new HttpResponseInfo();

        HttpURLConnection conn = null;
        OutputStream os = null;
        InputStream is = null;
        BufferedReader reader = null;
        try {
            URL url = new URL(baseRequest.getRequestUrl());
            // The scheme test is a case-sensitive prefix match on the URL string.
            if (baseRequest.getRequestUrl().startsWith("https")) {
                conn = (HttpsURLConnection) url.openConnection();
                ((HttpsURLConnection) conn).setSSLSocketFactory(getSSLSocketFactory());
                // The Host header wins over getHost(), because after an IP swap that header still
                // holds the original name.
                String requestHost = baseRequest.getHeadersMap() != null
                        ? baseRequest.getHeadersMap().get("Host") : null;
                if (TextUtils.isEmpty(requestHost)) {
                    requestHost = baseRequest.getHost();
                }
                ((HttpsURLConnection) conn).setHostnameVerifier(createHostnameVerifier(requestHost));
            } else {
                conn = (HttpURLConnection) url.openConnection();
            }
            //设置http header
            conn.setRequestProperty("Content-Type", baseRequest.getContentType());
            conn.setRequestProperty("Content-Encoding", baseRequest.getContentEncoding());
            conn.setRequestProperty("Connection", "Close");
            if (!TextUtils.isEmpty(baseRequest.getHost())) {
                conn.setRequestProperty("Host", baseRequest.getHost());
            }

            if (baseRequest.getHeadersMap() != null) {
                for (Map.Entry<String, String> entry : baseRequest.getHeadersMap().entrySet()) {
                    conn.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }
            //设置cookie
            List<String> cookies = baseRequest.getCookiesList();
            if (cookies != null) {
                for (String cookieStr : cookies) {
                    // addRequestProperty appends, so each cookie string is sent as its own Cookie
                    // value.
                    conn.addRequestProperty("Cookie", cookieStr);
                }
            }

            //设置请求类型
            conn.setRequestMethod(baseRequest.getRequestMethod());
            //设置超时
            conn.setConnectTimeout(baseRequest.getTimeoutMiles());
            conn.setReadTimeout(baseRequest.getTimeoutMiles());

            //统计请求
            requestInfo.setHeaders(baseRequest.getHeadersMap());
            // The request is recorded for statistics before the body is written, with the body
            // only when it is non-empty.
            requestInfo.setMethod(MethodEnum.parse(baseRequest.getRequestMethod()));
            requestInfo.setUrl(url);
            if (baseRequest.getBytesFromRequestData() != null
                    && baseRequest.getBytesFromRequestData().length > 0) {
                requestInfo.setBody(baseRequest.getBytesFromRequestData());
            }
            httpInterceptorService.onRequest(requestInfo);

            if (baseRequest.getRequestMethod().equals("POST")) {
                conn.setUseCaches(false);
                //获取输出流
                byte[] bytes = baseRequest.getBytesFromRequestData();
                // A POST with null body bytes is sent without opening the output stream.
                if (bytes != null) {
                    conn.setDoOutput(true);

                    os = conn.getOutputStream();
                    os.write(bytes);
                    os.flush();
                }
            }

            // 统计 responseInfo
            int responseCode = conn.getResponseCode();

            responseInfo.setHttpCode(responseCode);
            responseInfo.setDefaultHeaders(conn.getHeaderFields());

            BaseResponse baseResponse = new BaseResponse();
            baseResponse.setHttpStatusCode(responseCode);
            baseResponse.setHttpHeaders(conn.getHeaderFields());

            // Only 200 counts as success; other 2xx codes go to the retry/-1002 branch.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                is = conn.getInputStream();
                // 读取响应内容
                reader = new BufferedReader(new InputStreamReader(is));
                String line = null;
                StringBuilder sb = new StringBuilder();
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }

                //是否需要反序列化
                if (baseResponse.getHeadersMap().get("IsNsResData") != null
                        && baseResponse.getHeadersMap().get("IsNsResData").get(0).equals("1")) {
                    String st = sb.toString();
                    String res = DoNetSerialize.getInstance().deserializeString(st);
                    if (TextUtils.isEmpty(res)) {
                        responseInfo.setResult(sb.toString().getBytes()); //用于统计
                        baseResponse.setResponseContent(sb.toString());
                    } else {
                        responseInfo.setResult(res.getBytes()); //用于统计
                        baseResponse.setResponseContent(res);
                    }
                } else {
                    responseInfo.setResult(sb.toString().getBytes());  //用于统计
                    baseResponse.setResponseContent(sb.toString());
                }
                ResponseData responseData = null;
                // 通过基类获取到响应内容后，将内容交给实现类自己解析处理
                try {
                    // Without a listener, as on the sync path, responseData is null but the code
                    // is still 0.
                    responseData = baseRequest.getBaseListener() != null
                            ? baseRequest.getBaseListener().parseContent(baseResponse.getResponseContent())
                            : null;
                    // 接受到输出结果，并解析成目标对象后，会进行统计
                    httpInterceptorService.onResponse(responseInfo);
                    return new SyncResponse<>(0, null, responseData, baseResponse);
                } catch (Exception e) {
                    e.printStackTrace();
                    httpInterceptorService.onError(e);
                    return new SyncResponse<>(
                            -1004,
                            e, null, baseResponse);
                }
            } else {
                // A retry restores the raw GsClientData and repeats the whole doRequest, with its
                // own connection, statistics and requestStart; the retried call's result is
                // returned.
                if (baseRequest.isNeedTryAgain()) {
                    if (!TextUtils.isEmpty(rawClientData)) {
                        baseRequest.getHeadersMap().put("GsClientData", rawClientData);
                    }
                    return doRequest(isSync, baseRequest);
                }
                // The BaseResponse is returned so the caller can read the HTTP status code.
                return new SyncResponse<>(
                        -1002,
                        null, null, baseResponse);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            httpInterceptorService.onError(e);
            return new SyncResponse<>(-1003, e, null, null);
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            httpInterceptorService.onError(e);
            return new SyncResponse<>(
                    -1005,
                    e, null, null);
        } catch (ConnectTimeoutException e) {
            e.printStackTrace();
            httpInterceptorService.onError(e);
            return new SyncResponse<>(
                    -1005,
                    e, null, null);
        } catch (IOException e) {
            e.printStackTrace();
            httpInterceptorService.onError(e);
            return new SyncResponse<>(-1003, e, null, null);
        } catch (SecurityException e) {
            e.printStackTrace();
            httpInterceptorService.onError(e);
            return new SyncResponse<>(-1003, e, null, null);
        } catch (Exception e) {
            e.printStackTrace();
            httpInterceptorService.onError(e);
            return new SyncResponse<>(-1003, e, null, null);
        } finally {
            // Runs after each return, including around a retry, so every recursion level closes
            // its own connection and streams.
            if (conn != null) {
                conn.disconnect();
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 判断是否是ip地址
     */
    public static boolean isIp(String urlstring) {
        if (urlstring == null) return false;
        boolean isIp;
        if (urlstring.matches("\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}")) {
            String[] urls = urlstring.split("\\.");
            isIp = Integer.parseInt(urls[0]) <= 255 && Integer.parseInt(urls[1]) <= 255
                    && Integer.parseInt(urls[2]) <= 255 && Integer.parseInt(urls[3]) <= 255;
        } else {
            isIp = false;
        }
        return isIp;
    }

    /**
     * 将request添加到保存request的set中，需要同步。防止多个线程同时操作currentTaggedRequestSet
     * @return 如果添加成功返回true，否则返回false
     */
    private boolean addRequestToTaggedRequestSet(BaseRequest baseRequest) {
        // Requests with a null or empty tag are never tracked, so they cannot be cancelled through
        // cancelAll.
        if (TextUtils.isEmpty(baseRequest.tag)) {
            return false;
        }
        boolean addResult;
        synchronized (currentTaggedRequestSet) {
            // HashSet.add returns false when an equal request is already present.
            addResult = currentTaggedRequestSet.add(baseRequest);
        }
        if (!addResult) {
            Log.w("cthttp", "add request to set failed");
        }
        return addResult;
    }

    /**
     * 异步请求中，将该次请求从保存request的set中移除，需要同步
     * @return 如果移除成功返回true，否则返回false
     */
    private boolean removeCancelledRequest(BaseRequest baseRequest) {
        // cancelAll方法会设置isCancelled标志位，该方法检测该标志位，并将请求从set中移除
        if (baseRequest == null || TextUtils.isEmpty(baseRequest.tag) || !baseRequest.isCancelled) {
            // Removes only tagged requests that cancelAll has flagged; otherwise it returns false
            // and the task goes on.
            return false;
        }
        return removeRequest(baseRequest);
    }

    /**
     * 将该次请求从保存request的set中移除，需要同步
     * @return 是否移除成功
     */
    private boolean removeRequest(BaseRequest baseRequest) {
        boolean removeResult;
        synchronized (currentTaggedRequestSet) {
            removeResult = currentTaggedRequestSet.remove(baseRequest);
        }
        // Warns only for tagged requests, since untagged ones are never added and failing to
        // remove them is expected.
        if (!removeResult && !TextUtils.isEmpty(baseRequest.tag)) {
            Log.w("cthttp", "remove request from set failed, may cause a memory leak");
        }
        return removeResult;
    }

    public void setCookies(SyncResponse<ResponseData> syncResponse) {
        BaseResponse baseResponse = syncResponse.getBaseResponse();
        // Exception outcomes carry no BaseResponse, so they leave the stored cookies unchanged.
        if (baseResponse == null) return;
        List<String> tmpCookies = baseResponse.getCookiesList();
        // An empty cookie list does not clear the previous one.
        if (tmpCookies != null && !tmpCookies.isEmpty()) {
            this.cookies = tmpCookies;
        }
    }

    public List<String> getCookies() {
        return cookies;
    }

    public boolean isNeedSerializeData(String url) {
        // url中包含需要序列化的域名时返回true
        if (!TextUtils.isEmpty(url) && url.contains(NEED_SERIALIZE_URL)) {
            return true;
        }
        return false;
    }
}
