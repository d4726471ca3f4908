package com.uc108.mobile.gamecenter.http;

/** Request bookkeeping of the older pages: their requests are tagged with the page's tag. */
public class ServerApi {
    private static final ServerApi INSTANCE = new ServerApi();

    public static ServerApi getInstance() {
        return INSTANCE;
    }

    /** Drops the page's pending requests, on the Volley queue and on the hall's HTTP layer. */
    public void cancelRequests(String tag) {
        com.uc108.mobile.gamecenter.request.RequestManager.getRequestQueue().cancelAll(tag);
        com.cymevo.m.cthttp.RequestManager.getInstance().cancelAll(tag);
    }
}
