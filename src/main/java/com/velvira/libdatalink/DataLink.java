/*
 * Keeps an in-memory log of recent HTTP requests once init has been given a context. Each record
 * call turns a request and its outcome into a JSON object and appends it, dropping the oldest once
 * more than 100 are held. Both methods are synchronized on the class, which guards the shared
 * list.
 */
package com.velvira.libdatalink;

import android.content.Context;

import com.velvira.libdatalink.entity.interceptor.HttpRequestInfo;

import org.json.JSONObject;

import java.util.LinkedList;

/**
 * 数据链路统计：init之后保存最近的http请求记录
 */
public class DataLink {
    private static final int MAX_RECORDS = 100;
    private static Context context;
    private static final LinkedList<JSONObject> records = new LinkedList<>();

    public static synchronized void init(Context ctx) {
        context = ctx == null ? null : ctx.getApplicationContext();
    }

    /**
     * 记录一次请求；httpCode为0表示没有响应
     */
    public static synchronized void record(HttpRequestInfo request, int httpCode, int resultSize,
                                           long costMillis, String error) {
        // Before init, or after init with null, records are dropped.
        if (context == null) return;
        try {
            JSONObject record = new JSONObject();
            record.put("Url", request.getUrl() == null ? "" : request.getUrl().toString());
            // String.valueOf gives "null" for a missing method instead of throwing.
            record.put("Method", String.valueOf(request.getMethod()));
            record.put("HttpCode", httpCode);
            record.put("Size", resultSize);
            record.put("Cost", costMillis);
            // putOpt skips a null error, so successful requests carry no Error key.
            record.putOpt("Error", error);
            record.put("Time", System.currentTimeMillis());
            records.add(record);
            // Adding the 101st record removes the first, so the list never holds more than 100.
            if (records.size() > MAX_RECORDS) {
                records.removeFirst();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
