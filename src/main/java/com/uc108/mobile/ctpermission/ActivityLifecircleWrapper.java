package com.uc108.mobile.ctpermission;

public abstract class ActivityLifecircleWrapper implements android.app.Application.ActivityLifecycleCallbacks {
}
