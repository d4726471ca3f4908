package com.uc108.mobile.gamecenter.profilemodule.request;

import com.uc108.mobile.gamecenter.profilemodule.bean.VisitInfoBean;

import java.util.List;

/** Answer of the visitor list requests of ProfileRequestManager. */
public interface VisitorListListener {
    void onResult(List<VisitInfoBean> visitors);

    void onError();
}
