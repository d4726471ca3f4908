package com.uc108.mobile.gamecenter.profilemodule.request;

import com.uc108.mobile.gamecenter.profilemodule.bean.VisitInfoBean;

import java.util.List;

/**
 * Answer of the visitor list requests of ProfileRequestManager: the Successed flag, the
 * StatusCode ("304" while the list is still being made), the visits, and the Data array as text
 * (kept as the cache).
 */
public interface VisitorListListener {
    void onResult(boolean success, String statusCode, List<VisitInfoBean> visitors, String dataJson);

    void onError();
}
