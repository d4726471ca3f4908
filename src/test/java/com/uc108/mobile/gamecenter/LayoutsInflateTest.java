/*
 * Inflates every layout id that reflection finds on R.layout, using an inflater bound to the app
 * theme. Each failure is gathered as the layout's name and innermost cause, so a single run
 * reports all of them at once.
 */
package com.uc108.mobile.gamecenter;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every layout of the app inflates with the app's theme. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsInflateTest {
    @Test
    public void everyLayoutInflates() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Theme attributes that layouts refer to resolve only through a themed context; the bare
        // application would leave them unresolved.
        ContextThemeWrapper themed = new ContextThemeWrapper(app, R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(themed);
        List<String> failed = new ArrayList<>();
        Field[] layouts = R.layout.class.getFields();
        for (Field field : layouts) {
            // A fresh parent for each layout lets the root take its layout params from it, while
            // attachToRoot false leaves the parent empty.
            FrameLayout parent = new FrameLayout(themed);
            try {
                inflater.inflate(field.getInt(null), parent, false);
            } catch (InflateException e) {
                // A merge root can only be inflated into a parent, so the failed inflate is
                // retried with the root attached.
                try {
                    inflater.inflate(field.getInt(null), parent, true); // a <merge> root
                } catch (RuntimeException again) {
                    failed.add(field.getName() + ": " + rootCause(again));
                }
            } catch (RuntimeException e) {
                failed.add(field.getName() + ": " + rootCause(e));
            }
        }
        // Guards against R.layout reflecting only a few fields, which would let the test pass with
        // little or nothing checked.
        assertTrue(layouts.length > 400);
        assertTrue(failed.size() + " layouts fail:\n" + String.join("\n", failed), failed.isEmpty());
    }

    private static String rootCause(Throwable e) {
        while (e.getCause() != null) {
            e = e.getCause();
        }
        return e.toString();
    }
}
