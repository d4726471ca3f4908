package com.uc108.mobile.gamecenter.ui.fragment;

import android.content.Context;

import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.gamelibrary.util.GameUtils;

import java.util.List;

/** The games whose download finished but that are not installed yet. */
public class FinishedTaskUtil {

    public static List<AppBean> getFinishedTasks(Context context) {
        return GameUtils.getDownloadNotInstallGames(context);
    }
}
