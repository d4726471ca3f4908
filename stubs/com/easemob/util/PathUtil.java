// Stand-in for the Easemob SDK's PathUtil (com.easemob.util): the folder for chat images, "image" in the
// running application's external files folder (its internal files folder when there is none).
package com.easemob.util;

import android.app.Application;

import java.io.File;

public final class PathUtil {
    private static final PathUtil INSTANCE = new PathUtil();

    private PathUtil() {
    }

    public static PathUtil getInstance() {
        return INSTANCE;
    }

    public File getImagePath() {
        Application app;
        try {
            app = (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
        if (app == null) return null;
        File base = app.getExternalFilesDir(null);
        return new File(base != null ? base : app.getFilesDir(), "image");
    }
}
