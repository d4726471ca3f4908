/*
 * Loads shareurlconfig.json once into a static JSONObject and answers string lookups by key. The
 * file is read from the app assets when ShareDataUtil.context is set at the first getInstance
 * call, and otherwise from the classpath under /assets/. Any failure while loading is printed and
 * swallowed, leaving the config null so every lookup returns null.
 */
package com.uc108.mobile.ctdataprocessing;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * shareurlconfig.json读取类
 */
public class ShareUrlJsonReader {
    private static ShareUrlJsonReader tcysdkJsonReader;
    private static JSONObject jsonConfig;

    private ShareUrlJsonReader() {
        try {
            init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized static ShareUrlJsonReader getInstance() {
        if (null == tcysdkJsonReader) {
            tcysdkJsonReader = new ShareUrlJsonReader();
        }
        return tcysdkJsonReader;
    }

    /**
     * Closing the BufferedReader also closes the wrapped stream, so the raw stream is closed
     * directly only when the reader was never created.
     */
    private void init() throws Exception {
        InputStream is = null;
        if (ShareDataUtil.context != null) {
            is = ShareDataUtil.context.getAssets().open("shareurlconfig.json");
        } else {
            is = ShareUrlJsonReader.class.getResourceAsStream("/assets/shareurlconfig.json");
        }
        BufferedReader streamReader = null;
        try {
        streamReader = new BufferedReader(new InputStreamReader(is, "utf-8"));
        StringBuffer responseStrBuff = new StringBuffer();
        String inputStr;
        while ((inputStr = streamReader.readLine()) != null) {
            responseStrBuff.append(inputStr);
            responseStrBuff.append("\n");
        }
        String jsonStr = responseStrBuff.toString();
        jsonConfig = new JSONObject(jsonStr);
        } finally {
            if (streamReader != null) {
                streamReader.close();
            } else if (is != null) {
                is.close();
            }
        }
    }

    /**
     * 获取分享地址
     * 
     * @param key
     */
    public String getShareUrl(String key) {
        return getJSONString(jsonConfig, key);
    }

    /**
     * Returns null for a missing key or an absent config. Any other value, numbers included, is
     * returned through toString.
     */
    private String getJSONString(JSONObject json, String key) {
        if (json == null) {
            return null;
        }
        if (!json.has(key)) {
            return null;
        }
        try {
            Object obj = json.get(key);
            String objStr = obj.toString();
            return objStr;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
