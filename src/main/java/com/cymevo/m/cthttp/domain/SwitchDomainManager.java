/*
 * Counts connection failures per domain. Once a domain reaches FAIL_TIMES_TO_SWITCH failures with
 * no success between them, switchDomainAndHttpDns points requests at an IPv4 address looked up on
 * ThreadManager's fixed pool, keeping the domain in the Host header. BaseRequest reports outcomes
 * to onRequestResult: a success clears the count, and a counted failure adds one and starts a
 * lookup. Without a cached address the request stays on the domain.
 */
package com.cymevo.m.cthttp.domain;

import android.text.TextUtils;

import com.cymevo.m.cthttp.RequestManager;
import com.cymevo.m.cthttp.request.BaseRequest;
import com.cymevo.m.ctthread.ThreadManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 域名切换：一个域名连续连接失败后，改用解析到的ip地址请求（httpdns），Host头保留域名；
 * 请求成功后恢复使用域名。
 */
public class SwitchDomainManager {
    /** 连续失败多少次后切换 */
    public static final int FAIL_TIMES_TO_SWITCH = 2;
    private static SwitchDomainManager instance = new SwitchDomainManager();

    /**
     * Removed on any success, so a value counts the failures since the last success.
     */
    private final Map<String, Integer> failTimes = new ConcurrentHashMap<>();
    /**
     * The first IPv4 address from a domain's latest lookup.
     */
    private final Map<String, String> hostIps = new ConcurrentHashMap<>();
    private Map<String, String> commonHeaders;

    private SwitchDomainManager() {
    }

    public static SwitchDomainManager getInstance() {
        return instance;
    }

    /**
     * 保存切换后的请求要带上的公共header，清空失败记录
     */
    public void init(Map<String, String> headers) {
        // Copied, so later changes to the caller's map don't alter the headers added on a switch;
        // null means none are added.
        commonHeaders = headers == null ? null : new HashMap<>(headers);
        failTimes.clear();
    }

    /**
     * 请求的域名需要切换且已解析到ip时，用ip替换url中的域名
     * @return 是否切换了
     */
    public boolean switchDomainAndHttpDns(BaseRequest<?, ?> request) {
        String domain = getDomain(request);
        if (domain == null) return false;
        Integer times = failTimes.get(domain);
        // With the threshold at 2, no entry or 1 failure keeps the domain, and the second failure
        // in a row switches.
        if (times == null || times < FAIL_TIMES_TO_SWITCH) return false;
        String ip = hostIps.get(domain);
        if (ip == null) {
            resolve(domain);
            return false;
        }
        // The host field and the Host header keep the domain, so getDomain still finds it once the
        // url holds an ip.
        request.setRequestUrl(replaceHost(request.getRequestUrl(), domain, ip));
        request.setHost(domain);
        request.addRequestHeader("Host", domain);
        if (commonHeaders != null) {
            for (Map.Entry<String, String> entry : commonHeaders.entrySet()) {
                // Common headers only fill keys the request lacks, and the map is non-null because
                // Host was just added.
                if (!request.getHeadersMap().containsKey(entry.getKey())) {
                    request.addRequestHeader(entry.getKey(), entry.getValue());
                }
            }
        }
        return true;
    }

    /**
     * 用已解析的ip替换url中的域名；还没有解析结果时返回原url，并在后台解析
     */
    public String getIpUrl(String url) {
        String host = getUrlHost(url);
        // Unparsable urls, urls with no host and urls that already use an ip are returned
        // unchanged.
        if (TextUtils.isEmpty(host) || RequestManager.isIp(host)) return url;
        String ip = hostIps.get(host);
        if (ip == null) {
            resolve(host);
            return url;
        }
        return replaceHost(url, host, ip);
    }

    /**
     * 记录请求结果：成功清除该域名的失败次数，连接失败累加次数
     */
    public void onRequestResult(BaseRequest<?, ?> request, boolean success) {
        String domain = getDomain(request);
        if (domain == null) return;
        if (success) {
            failTimes.remove(domain);
            return;
        }
        // The read and the write share one lock, so two failures reported at the same time both
        // count.
        synchronized (failTimes) {
            Integer times = failTimes.get(domain);
            failTimes.put(domain, times == null ? 1 : times + 1);
        }
        // 用ip请求也失败了，重新解析
        if (RequestManager.isIp(getUrlHost(request.getRequestUrl()))) {
            // Without an entry, requests stay on the domain until the lookup below stores a new
            // address.
            hostIps.remove(domain);
        }
        // Every counted failure starts a lookup, including failures below the threshold.
        resolve(domain);
    }

    /**
     * An IPv6-only answer stores nothing, and a lookup error leaves any old entry in place.
     */
    private void resolve(final String domain) {
        ThreadManager.getInstance().addTask(new Runnable() {
            @Override
            public void run() {
                try {
                    for (InetAddress address : InetAddress.getAllByName(domain)) {
                        if (address instanceof Inet4Address) {
                            hostIps.put(domain, address.getHostAddress());
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Tries the host field, then the Host header, then the url's host, skipping ips at each step,
     * so a switched request still maps to its domain.
     */
    private String getDomain(BaseRequest<?, ?> request) {
        if (request == null) return null;
        String host = request.getHost();
        if ((TextUtils.isEmpty(host) || RequestManager.isIp(host)) && request.getHeadersMap() != null) {
            host = request.getHeadersMap().get("Host");
        }
        if (TextUtils.isEmpty(host) || RequestManager.isIp(host)) {
            host = getUrlHost(request.getRequestUrl());
        }
        return TextUtils.isEmpty(host) || RequestManager.isIp(host) ? null : host;
    }

    private static String getUrlHost(String url) {
        try {
            return new URL(url).getHost();
        } catch (Exception e) {
            return null;
        }
    }

    private static String replaceHost(String url, String host, String ip) {
        int start = url.indexOf("://");
        int index = url.indexOf(host, start < 0 ? 0 : start + 3);
        if (index < 0) return url;
        return url.substring(0, index) + ip + url.substring(index + host.length());
    }
}
