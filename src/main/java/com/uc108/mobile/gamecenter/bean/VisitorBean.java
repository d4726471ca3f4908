package com.uc108.mobile.gamecenter.bean;

import com.uc108.mobile.gamecenter.profilemodule.bean.VisitInfoBean;

/**
 * A visitor of a user's page as the older screens list it; the profile module's visit record.
 */
public class VisitorBean extends VisitInfoBean {
    public VisitorBean(VisitInfoBean visit) {
        super(visit.getVisitId(), visit.getPortraitUrl(), visit.getUsername());
        setSex(visit.getSex());
        setAge(visit.getAge());
        headFrameUrl = visit.headFrameUrl;
    }
}
