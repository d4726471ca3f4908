/*
 * Calls ProfileFragment.updateModifySuperior directly on an unattached fragment. Before each call
 * it flips the two flags on the HallConfigManager singleton, then reads the row's visibility.
 */
package com.uc108.mobile.gamecenter.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.RelativeLayout;

import com.uc108.mobile.gamecenter.constants.HallConfigManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Older profile tab: the "bind superior" row shows only while none is bound and binding is allowed. */
@RunWith(RobolectricTestRunner.class)
public class OldProfileFragmentTest {
    @Test
    public void superiorRowShowsOnlyWhileUnboundAndBindable() {
        ProfileFragment fragment = new ProfileFragment();
        // No layout is inflated here, so the row view is assigned by hand before
        // updateModifySuperior reads it.
        fragment.mRlytModifySuperior = new RelativeLayout(RuntimeEnvironment.getApplication());
        HallConfigManager config = HallConfigManager.getInstance();

        config.setBindSuperior(false);
        config.setCanBindSuperior(true);
        fragment.updateModifySuperior();
        assertEquals(View.VISIBLE, fragment.mRlytModifySuperior.getVisibility());

        // Already bound hides the row even while binding is allowed.
        config.setBindSuperior(true);
        fragment.updateModifySuperior();
        assertEquals(View.GONE, fragment.mRlytModifySuperior.getVisibility());

        config.setBindSuperior(false);
        // Unbound but not allowed to bind also hides it.
        config.setCanBindSuperior(false);
        fragment.updateModifySuperior();
        assertEquals(View.GONE, fragment.mRlytModifySuperior.getVisibility());
    }
}
