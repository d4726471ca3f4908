package com.uc108.mobile.gamecenter.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The provinces a new user picks from, grouped (typeOf) as the server sorts them.
 */
public class ProvinceBean implements Serializable {
    @SerializedName("ProvinceList")
    public List<ItemBean> provinceList;

    public static class ItemBean implements Serializable {
        @SerializedName("TypeOf")
        public String typeOf;
        @SerializedName("List")
        public List<ListDataBean> list;
    }

    public static class ListDataBean implements Serializable {
        @SerializedName("ProvinceName")
        public String provinceName;
    }
}
