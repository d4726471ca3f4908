/*
 * Counts per-package download, install and launch events on a stats server, keeping each event in
 * a local table until its upload succeeds. logEvent maps app event names to stat field names, and
 * saveAndUpload gives each event a unique id, stores it and starts an upload. uploadServer waits
 * for a location, sends a request with the field set to 1, and on success deletes the stored row
 * and calls checkUnloadEvent, which uploads the next stored row. Stored events therefore drain one
 * at a time, and a failure stops the chain until checkUnloadEvent is called again.
 */
package com.uc108.mobile.gamecenter.util;

import android.net.Uri;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.gamecenter.cache.HallCacheManager;
import com.uc108.mobile.gamecenter.db.HallDbManager;
import com.uc108.mobile.gamecenter.request.HallLocationManager;
import com.uc108.mobile.gamecenter.request.JsonObjectRequestBuilder;
import com.uc108.mobile.gamecenter.request.RequestManager;

import org.json.JSONObject;

public class CTEventUtil {

    /**
     * Base address only; uploadServer appends the path and query.
     */
    public static final String URL = "http://stats.example:1505";

    /**
     * These values become query parameter names in uploadServer, each sent with the value "1".
     */
    public static final String DOWNLOAD_TOTAL = "downloadTotal";
    public static final String DOWNLOAD_SUCCESS = "downloadSuccess";
    public static final String INSTALL_TOTAL = "installTotal";
    public static final String INSTALL_SUCCESS_TOTAL = "installSuccessTotal";
    public static final String START_TOTAL = "startTotal";
    public static final String DISTRICT = "district";
    public static final String GAME_AREA = "gameArea";

    /**
     * 将事件映射为统计字段后保存并上传
     * @param packagename
     * @param event
     */
    public static void logEvent(String packagename, String event) {
        // Events other than these five are ignored; event must not be null, because equals is
        // called on it.
        if (event.equals(EventUtil.EVENT_STARTDOWNLOAD)) {
            saveAndUpload(packagename, DOWNLOAD_TOTAL);
        } else if (event.equals(EventUtil.EVENT_DOWNLAODSUCCESS)) {
            saveAndUpload(packagename, DOWNLOAD_SUCCESS);
        } else if (event.equals(EventUtil.EVENT_INSTALL)) {
            saveAndUpload(packagename, INSTALL_TOTAL);
        } else if (event.equals(EventUtil.EVENT_INSTALLSUCCESS)) {
            saveAndUpload(packagename, INSTALL_SUCCESS_TOTAL);
        } else if (event.equals(EventUtil.EVENT_LAUNCH)) {
            saveAndUpload(packagename, START_TOTAL);
        }
    }
    
    /**
     * Last id handed out; read and written only inside the synchronized nextId.
     */
    private static long sLastId;

    /**
     * Example: two calls in the same millisecond 1000 get 1000 and 1001; if the clock then reads
     * 990, the next id is 1002.
     */
    private static synchronized long nextId() {
        long id = System.currentTimeMillis();
        if (id <= sLastId) {
            id = sLastId + 1;
        }
        sLastId = id;
        return id;
    }

    public static void saveAndUpload(String packagename, String event){
        // The timestamp is the record id, moved forward when needed so each call gets its own id.
        long id = nextId();
        HallDbManager.getInstance().replaceCTEvent(id, packagename, event);
        uploadServer(id, packagename, event);
    }
    
    /**
     * 检测是否有未上传的事件，有则上传
     */
    public static void checkUnloadEvent(){
        // A null result ends the chain; otherwise elements 0 to 2 hold the id, package name and
        // field name, in uploadServer's argument order.
        Object[] event = HallDbManager.getInstance().getCTEvent();
        if(event!=null){
            uploadServer(Long.valueOf(event[0].toString()), event[1].toString(), event[2].toString());
        }
    }
    
    public static void uploadServer(final long id, final String packagename, final String event) {
        HallLocationManager.getInstance().getLocation(new HallLocationManager.HallLocationListener() {
            
            @Override
            public void onResult(String city, String dtLocation) {
                // The path is added as given, while query values are encoded; the city is wrapped
                // in commas, so city X is sent as ",X,".
                Uri mUri = Uri.parse(URL).buildUpon()
                        .appendEncodedPath("AppDataConter/SaveGameData")
                        .appendQueryParameter(event, "1")
                        .appendQueryParameter("packageName", packagename)
                        .appendQueryParameter("district", "," + city + ",")
                        .build();
                // Game id and name are added only when the app is in the cache; otherwise the
                // request carries only the package name.
                AppBean appBean = HallCacheManager.getInstance().getAppCache(packagename);
                if (appBean != null) {
                    mUri = mUri.buildUpon().appendQueryParameter("gameId", String.valueOf(appBean.appId)).appendQueryParameter("gameName", appBean.gameName).build();
                }
                JsonObjectRequest request = JsonObjectRequestBuilder.buildRequest(mUri.toString(), new Response.Listener<JSONObject>() {
                    
                    @Override
                    public void onResponse(JSONObject response) {
                        //成功后则删除本地该事件的记录，并继续检查后一条记录
                        HallDbManager.getInstance().removeCTEvent(id);
                        // Continues with the next stored event, so one success empties the table
                        // one request at a time.
                        checkUnloadEvent();
                    }
                }, new Response.ErrorListener() {
                    
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The failure is only logged; the row stays stored for a later
                        // checkUnloadEvent.
                        LogUtil.e(error);
                    }
                }, null);
                RequestManager.getRequestQueue().add(request);
            }
            
            // Without a location nothing is sent, and the stored row waits for the next check.
            @Override
            public void onError() {
                
            }
        });
    }

}
