// Stand-in for SwipeBackLayout (me.imid.swipebacklayout): makes the activity's window translucent so the
// activity below shows while the content slides.
package me.imid.swipebacklayout.lib;

import android.app.Activity;

public final class Utils {
    private Utils() {
    }

    public static void convertActivityToTranslucent(Activity activity) {
        activity.setTranslucent(true);
    }
}
