package com.uc108.mobile.gamecenter.profilemodule.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** A type of head frames with its frames; isSelect and toTargetDetailPosition belong to the screen. */
public class HeadFrameListBean {
    @SerializedName("TypeName")
    public String headFrameTypeName;
    @SerializedName("HeadFrameList")
    public List<HeadFrameBean> headFrameBeanList = new ArrayList<>();
    public boolean isSelect;
    public int toTargetDetailPosition;
}
