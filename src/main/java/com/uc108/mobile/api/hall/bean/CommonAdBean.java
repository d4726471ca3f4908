package com.uc108.mobile.api.hall.bean;

import java.io.Serializable;

/** An advertisement or banner the server configures. */
public class CommonAdBean implements Serializable {
    public int id;
    public String title;
    public String imgUrl;
    public String uRL;
    public String packageName;
    public String businessCode;
    public String tag;
    public int bannerType;
    public int newsID;
    public int specialID;
    /** Which of the banner's colour themes its download bar uses. */
    public int progressBarType;
    public boolean isShowDownloadBtn;
}
