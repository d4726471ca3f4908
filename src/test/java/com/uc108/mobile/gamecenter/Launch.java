package com.uc108.mobile.gamecenter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

/**
 * Starts the program as Android does: Robolectric creates the Application that the manifest
 * names (its requests going to the stand-in for the maker's servers, started first and set as the
 * JVM's proxy), this finds the manifest's launcher activity, starts it, lets the main looper run and
 * follows the activities the program starts. Prints the screen it reaches and writes its
 * screenshot to target/launch.png. Run: mvn -B -ntp test -Dtest=Launch -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {

    /** Quiet time (main looper clock) after which the program counts as settled on a screen. */
    private static final int SETTLE_SECONDS = 30;

    @BeforeClass
    public static void startServers() throws Exception {
        StandIn.fresh();
    }

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) throw new AssertionError("no launcher activity in the manifest");
        main.setClassName(app.getPackageName(), found.get(0).activityInfo.name);
        main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Activity current = start(main);
        int quiet = 0;
        while (quiet < SETTLE_SECONDS) {
            shadowOf(Looper.getMainLooper()).idle();
            pressAgreeOfPrivacyDialog();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                current = start(next);
                quiet = 0;
                continue;
            }
            // Let delayed posts (timeouts, the start-up steps' delays) come due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(20); // background tasks of the program post back to the main looper
            quiet++;
        }
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Reached: " + current.getClass().getName());
        screenshot(current, new File("target/launch.png"));
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        System.out.println("Starting " + intent.getComponent().getClassName());
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Where the privacy dialog asks, press its agree button, as the person would. */
    private static void pressAgreeOfPrivacyDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing() || dialog.getWindow() == null) return;
        Application app = RuntimeEnvironment.getApplication();
        int agree = app.getResources().getIdentifier("btn_positive", "id", app.getPackageName());
        View button = dialog.getWindow().getDecorView().findViewById(agree);
        if (agree != 0 && button != null && dialog.getWindow().getDecorView().findViewById(
                app.getResources().getIdentifier("tv_privacy", "id", app.getPackageName())) != null) {
            System.out.println("Privacy dialog: agree");
            button.performClick();
        }
    }

    private static void screenshot(Activity activity, File file) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getPath() + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }
}
