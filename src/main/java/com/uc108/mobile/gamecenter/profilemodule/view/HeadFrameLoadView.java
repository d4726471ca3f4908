/*
 * Lists the results a head frame screen has to handle: the frame list, the user's own frame, and
 * the outcome of putting a frame on. Each failure arrives as an int code plus a message.
 */
package com.uc108.mobile.gamecenter.profilemodule.view;

import com.uc108.mobile.gamecenter.profilemodule.bean.HeadFrameBean;
import com.uc108.mobile.gamecenter.profilemodule.bean.HeadFrameListBean;

import java.util.List;

/** What HeadFramePresenter reports to the head frame screen. */
public interface HeadFrameLoadView {
    void showHeadFrameDetail(List<HeadFrameListBean> headFrameListBeanList);

    void showMyHeadFrame(HeadFrameBean myHeadFrameBean);

    void showError(int error, String msg);

    void dressHeadFrameSuccess(HeadFrameBean headFrameBean);

    void dressHeadFrameError(int error, String msg);
}
