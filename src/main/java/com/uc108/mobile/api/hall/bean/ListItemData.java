package com.uc108.mobile.api.hall.bean;

import android.content.pm.PackageInfo;

import com.uc108.mobile.api.gamelibrary.bean.AppBeanData;

import java.io.Serializable;

/** A row of a game list: a game of the library, or (packageInfo) an installed package. */
public class ListItemData implements Serializable {
    public int type;
    public AppBeanData appBean;
    public transient PackageInfo packageInfo;
    public boolean packageIsInstall;

    public String getPackageName() {
        if (appBean != null) {
            return appBean.gamePackageName;
        }
        return packageInfo != null ? packageInfo.packageName : "";
    }
}
