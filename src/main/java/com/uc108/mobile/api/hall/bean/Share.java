package com.uc108.mobile.api.hall.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** What to share: a link with title, text and image, or (shareType 2) a big image. */
public class Share implements Serializable {
    @SerializedName(value = "ShareType", alternate = {"shareType"})
    public int shareType;
    @SerializedName(value = "Title", alternate = {"title"})
    public String title;
    @SerializedName(value = "Content", alternate = {"content"})
    public String content;
    @SerializedName(value = "Url", alternate = {"url"})
    public String url;
    @SerializedName(value = "ImgUrl", alternate = {"imgUrl"})
    public String imgUrl;
    @SerializedName(value = "BigImgUrl", alternate = {"bigImgUrl"})
    public String bigImgUrl;
}
