// Stand-in for ActivityOptionsICS (com.kale.activityoptions): the opening animation of the next activity; the
// shared-element scene transition is made as a scale-up from the shared view (android.app.ActivityOptions).
package com.kale.activityoptions;

import android.app.Activity;
import android.app.ActivityOptions;
import android.os.Bundle;
import android.view.View;

public class ActivityOptionsCompatICS {
    private final ActivityOptions options;

    private ActivityOptionsCompatICS(ActivityOptions options) {
        this.options = options;
    }

    public static ActivityOptionsCompatICS makeSceneTransitionAnimation(Activity activity, View sharedElement, int sharedElementId) {
        return new ActivityOptionsCompatICS(ActivityOptions.makeScaleUpAnimation(sharedElement, 0, 0,
                sharedElement.getWidth(), sharedElement.getHeight()));
    }

    public Bundle toBundle() {
        return options.toBundle();
    }
}
