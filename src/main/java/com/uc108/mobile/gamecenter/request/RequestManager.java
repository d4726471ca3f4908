/*
 * Holds one Volley queue for the whole process, created on first use from the application context;
 * the method is synchronized so concurrent first calls cannot create two queues.
 */
package com.uc108.mobile.gamecenter.request;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.uc108.gamecenter.commondata.CtGlobalDataCenter;

/**
 * The Volley request queue of the older request managers (HallRequestManager).
 */
public class RequestManager {
    private static RequestQueue requestQueue;

    public static synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(CtGlobalDataCenter.applicationContext);
        }
        return requestQueue;
    }
}
