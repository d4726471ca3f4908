package com.uc108.mobile.basecontent.utils;

import android.app.Activity;

import com.uc108.mobile.basecontent.BaseActivity;

public class ActivityUtils {

    /** The topmost open hall activity that is not finishing, or null. */
    public static Activity getShowingActivity() {
        for (int i = BaseActivity.mActivities.size() - 1; i >= 0; i--) {
            Activity a = BaseActivity.mActivities.get(i);
            if (!a.isFinishing()) {
                return a;
            }
        }
        return null;
    }
}
