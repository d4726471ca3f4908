package com.uc108.mobile.api.hall.bean;

import java.io.Serializable;

/** An advertisement reduced to its image and its link. */
public class SimpleAdvertisment implements Serializable {
    public String imgUrl;
    public String url;
}
