/*
 * Activity base that adds swipe-to-close on top of PlayAbstractActivity by delegating to a
 * SwipeBackActivityHelper. The helper is created before the superclass onCreate and completed in
 * onPostCreate, and views missing from the normal lookup are searched through it.
 */
package com.uc108.mobile.gamecenter.abstracts;

import android.os.Bundle;
import android.view.View;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.Utils;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityBase;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityHelper;

/***
 * Base activity with swipe-back support
 * 
 */
public class AbstractSwipeBackActivity extends PlayAbstractActivity implements SwipeBackActivityBase {

    private SwipeBackActivityHelper swipeBackHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Built and started before super.onCreate, so the helper is in place before the superclass
        // sets up the screen.
        swipeBackHelper = new SwipeBackActivityHelper(this);
        swipeBackHelper.onActivityCreate();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        swipeBackHelper.onPostCreate();
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public View findViewById(int arg0) {
        View view = super.findViewById(arg0);
        // The null check covers calls made before onCreate assigns the helper; in that case a
        // missing view simply returns null.
        if (view == null && swipeBackHelper != null) {
            return swipeBackHelper.findViewById(arg0);
        }
        return view;
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackHelper.getSwipeBackLayout();
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        getSwipeBackLayout().setEnableGesture(enable);
    }

    @Override
    public void scrollToFinishActivity() {
        // Made translucent first so the screen beneath can show while this one slides away.
        Utils.convertActivityToTranslucent(this);
        getSwipeBackLayout().scrollToFinishActivity();
    }

}
