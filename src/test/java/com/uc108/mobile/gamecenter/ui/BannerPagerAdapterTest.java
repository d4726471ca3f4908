/*
 * Builds a BannerPagerAdapter over a list that the test keeps and grows from zero views to three.
 * After each step it checks getCount, and at the end it checks that a virtual page maps back to
 * its view.
 */
package com.uc108.mobile.gamecenter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.uc108.mobile.gamecenter.ui.adapter.BannerPagerAdapter;
import com.uc108.mobile.gamecenter.widget.ViewPagerFixed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The home banner loops: several banners repeat 40 times, a single one stands still. */
@RunWith(RobolectricTestRunner.class)
public class BannerPagerAdapterTest {

    @Test
    public void bannersLoopOnlyWhenThereAreSeveral() {
        Context context = RuntimeEnvironment.getApplication();
        List<View> views = new ArrayList<>();
        // The adapter reads the list it was given, so adding to views changes getCount without
        // building a new adapter. The two null arguments are not exercised here.
        BannerPagerAdapter adapter = new BannerPagerAdapter(views, new ViewPagerFixed(context), context, null, null);
        // An empty list gives 0 pages and a single banner gives 1, so neither one loops.
        assertEquals(0, adapter.getCount());

        views.add(new View(context));
        assertEquals(1, adapter.getCount());

        views.add(new View(context));
        views.add(new View(context));
        // Three banners repeated 40 times give 120 virtual pages. Position 7 maps to 7 mod 3 = 1.
        assertEquals(120, adapter.getCount());
        // virtual page 7 of three banners shows banner 1
        assertSame(views.get(1), adapter.instantiateItem(new FrameLayout(context), 7));
    }
}
