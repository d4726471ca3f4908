// Stand-in for ToastUtils (com.hjq.toast): shows a short toast from any thread, with the running application's
// context; a new toast replaces the one still showing.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Toast current;

    private ToastUtils() {
    }

    public static void show(int resId) {
        Application app = application();
        if (app != null) show(app.getText(resId));
    }

    public static void show(Object object) {
        show(object != null ? object.toString() : "null");
    }

    public static void show(final CharSequence text) {
        if (text == null || text.length() == 0) return;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                Application app = application();
                if (app == null) return;
                if (current != null) current.cancel();
                current = Toast.makeText(app, text, Toast.LENGTH_SHORT);
                current.show();
            }
        });
    }

    private static Application application() {
        try {
            // The application is found by reflection, so no setup call is needed here. The library
            // has to be given the application through ToastUtils.init before show works.
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
