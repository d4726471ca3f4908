package com.uc108.httpdnsmodule;

import android.content.Context;
import android.text.TextUtils;

import java.net.InetAddress;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Resolves hosts ahead of use and keeps their addresses, so that requests can go to an address
 * directly. Lookups run on a background thread; the synchronous calls answer from the cache only
 * and start a lookup on a miss. A failed connection drops the host's entry.
 */
public class AliHttpDNSUtils {
    private static final Map<String, String[]> cache = new ConcurrentHashMap<>();
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    private static Context appContext;

    public static void init(Context context) {
        appContext = context == null ? null : context.getApplicationContext();
    }

    public static void addPreResolveHosts(List<String> hosts) {
        if (hosts != null) {
            for (String host : hosts) {
                resolveAsync(host);
            }
        }
    }

    private static void resolveAsync(final String host) {
        if (TextUtils.isEmpty(host) || cache.containsKey(host)) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    InetAddress[] all = InetAddress.getAllByName(host);
                    String[] ips = new String[all.length];
                    for (int i = 0; i < all.length; i++) {
                        ips[i] = all[i].getHostAddress();
                    }
                    if (ips.length > 0) {
                        cache.put(host, ips);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static HostBean getIpsByHost(String host) {
        String[] ips = host == null ? null : cache.get(host);
        if (ips == null) {
            resolveAsync(host);
        }
        return new HostBean(ips);
    }

    public static HostBean getIpByHost(String host) {
        return getIpsByHost(host);
    }

    /** The host's cached address, or null. */
    public static String getIpByHostCT(String host) {
        return getIpsByHost(host).host;
    }

    /** The URL with its host replaced by a cached address (plain http only), else unchanged. */
    public static URL transformURLCT(URL url) {
        if (url == null || !"http".equalsIgnoreCase(url.getProtocol())) {
            return url;
        }
        String ip = getIpByHostCT(url.getHost());
        if (ip == null) {
            return url;
        }
        try {
            return new URL(url.getProtocol(), ip.contains(":") ? "[" + ip + "]" : ip, url.getPort(), url.getFile());
        } catch (Exception e) {
            return url;
        }
    }

    public static void connectionResult(String host, boolean success) {
        if (!success) {
            deleteCache(host);
        }
    }

    public static void deleteCache(String host) {
        if (host != null) {
            cache.remove(host);
        }
    }
}
