package com.uc108.mobile.gamecenter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ct108.sdk.identity.logic.UserLoginHelper;
import com.uc108.hallcommonutils.utils.CommonUtilsInHall;
import com.uc108.mobile.ctdatacenter.data.UserDataCenter;
import com.uc108.mobile.gamecenter.ui.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

import standin.Servers;

/**
 * The tests' one stand-in for the maker's servers: started once for the test JVM (on a free port of
 * this machine, set as the JVM's proxy), its state seeded anew from the data file for each caller.
 */
public final class StandIn {
    private static Servers servers;

    private StandIn() {
    }

    public static synchronized Servers fresh() throws Exception {
        if (servers == null) {
            servers = Servers.start(0);
        } else {
            servers.reset();
        }
        forgetFileProviderRoots();
        locationOff();
        forgetLocating();
        return servers.useAsProxy();
    }

    /**
     * The test's phone has location turned off, so a screen that locates is answered at once and leaves no
     * request behind for the next test (its 30 s timeout would go with this test's looper); a test that
     * needs a fix turns a provider on and reports one. Before the Application is made (the launcher's
     * start) there is no phone yet, and nothing is done.
     */
    private static void locationOff() {
        if (RuntimeEnvironment.getApplication() == null) return;
        android.location.LocationManager manager = (android.location.LocationManager)
                RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, false);
    }

    /**
     * The profile's location manager is one per process: a locating that an earlier test began waits for
     * a fix and a timeout that went with that test's phone and looper, and would hold every later request.
     * Before the Application is made there is no looper for it yet, and nothing is done.
     */
    private static void forgetLocating() throws Exception {
        if (RuntimeEnvironment.getApplication() == null) return;
        java.lang.reflect.Field instance = Class.forName(
                "com.uc108.mobile.gamecenter.profilemodule.request.HallLocationManager$Holder").getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, new com.uc108.mobile.gamecenter.profilemodule.request.HallLocationManager());
    }

    /**
     * The support library's FileProvider keeps the folders it shares (the installer's APK path) per
     * process; each test's app has its own data folder, so the ones an earlier test saw are dropped.
     */
    private static void forgetFileProviderRoots() throws Exception {
        java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    /**
     * A fresh stand-in, and the program's data as on a fresh install: the tests share one process,
     * whose singletons keep the privacy agreement, the stored accounts, the sign-out flag and the
     * signed-in account of the test before; they are cleared through the program's own calls.
     */
    public static Servers freshInstall() throws Exception {
        Servers s = fresh();
        clearAppData();
        return s;
    }

    /** The program's data as on a fresh install (see freshInstall). */
    public static void clearAppData() {
        com.uc108.mobile.gamecenter.util.AppPreferences.getInstance().setBoolean("key_agreewith_privacy_tcy", false);
        for (com.uc108.mobile.tcy.userlibrary.UserInfo user : new java.util.ArrayList<>(com.ct108.sdk.identity.Ct108UserUtils.getUserInfoList())) {
            com.ct108.sdk.identity.Ct108UserUtils.deleteUser(user.getName());
        }
        // the account a test before signed in is signed out as the program signs out: its chat session ends, and
        // the user center signs out too (its switch test)
        com.uc108.mobile.api.apimanager.ApiManager.getFriendApi().friendLogout(true);
        com.uc108.mobile.api.apimanager.ApiManager.getAccountApi().setLoginOutFlag(true);
        com.uc108.mobile.api.apimanager.ApiManager.getAccountApi().setLoginOutFlag(false);
        com.ct108.sdk.profile.ProfileManager.getInstance().clear();
    }

    /**
     * A fresh stand-in and the program started as a person starts it (the splash, the privacy
     * login screen, agree), then signed in with the account's name and password through the
     * account SDK's own sign-in, as the user-name sign-in screen does. Returns the stand-in.
     */
    public static Servers signIn(String userName, String password) throws Exception {
        Servers s = freshInstall();
        signInAgain(startThroughPrivacy(), userName, password);
        return s;
    }

    /** Signs another account in, as the user-name sign-in screen of the running program does. */
    public static void signInAgain(Activity context, String userName, String password) throws Exception {
        AtomicReference<String> result = new AtomicReference<>();
        UserLoginHelper helper = new UserLoginHelper(context);
        helper.setLoginCompleted((code, msg, data) -> result.set(code + " " + msg));
        helper.login(10000, userName, password, null, null, CommonUtilsInHall.getSdkLoginExtInfo());
        waitFor(() -> result.get() != null);
        if (!result.get().startsWith("0 ") || UserDataCenter.getInstance().getUserID() == 0) {
            throw new AssertionError("sign-in of " + userName + " failed: " + result.get());
        }
    }

    /** The launcher's splash on a fresh install: it opens the privacy login screen, whose privacy dialog is agreed to. */
    public static Activity startThroughPrivacy() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashActivity.class, new Intent(app, SplashActivity.class)).setup();
        Intent next = shadowOf(app).getNextStartedActivity();
        Activity privacy = start(next);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View agree = dialog.findViewById(app.getResources().getIdentifier("btn_positive", "id", app.getPackageName()));
            if (agree != null) agree.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        return privacy;
    }

    /** Builds, creates, starts and resumes the activity that the intent names. */
    public static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * A person's tap: the view shows on the laid-out screen (itself and its parents visible) with room (width and
     * height) inside the window, or in a list or page that scrolls to it, and its word (a text, or a picture, in
     * it), else the test fails, as a person could not find or tap it; then it is tapped.
     */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        if (!view.isShown() || !inSight(view) || !showsWord(view)) {
            throw new AssertionError(name(view) + " can't be tapped: shown " + view.isShown() + ", " + view.getWidth() + "x"
                    + view.getHeight() + ", in sight " + inSight(view) + ", word " + showsWord(view));
        }
        view.performClick();
    }

    /**
     * Whether a person can see the view where the screen lays it out: it has room (width and height), and each
     * parent up to the window holds it inside its bounds, or scrolls to it (a scroll view, list or pager).
     */
    public static boolean inSight(View view) {
        if (view.getWidth() == 0 || view.getHeight() == 0) return false;
        android.graphics.Rect area = new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight());
        View child = view;
        while (child.getParent() instanceof android.view.ViewGroup) {
            android.view.ViewGroup parent = (android.view.ViewGroup) child.getParent();
            area.offset(child.getLeft() - parent.getScrollX(), child.getTop() - parent.getScrollY());
            if (scrolls(parent)) {
                area.set(0, 0, parent.getWidth(), parent.getHeight());
            } else if (!area.intersect(0, 0, parent.getWidth(), parent.getHeight())) {
                return false;
            }
            child = parent;
        }
        return !area.isEmpty();
    }

    /** The text of the text view where a person sees it (shown and inSight), else "". */
    public static String textInSight(android.widget.TextView view) {
        return view.isShown() && inSight(view) ? view.getText().toString() : "";
    }

    private static boolean scrolls(View view) {
        return view instanceof android.widget.ScrollView || view instanceof android.widget.HorizontalScrollView
                || view instanceof android.support.v4.widget.NestedScrollView || view instanceof android.widget.AbsListView
                || view instanceof android.support.v7.widget.RecyclerView || view instanceof android.support.v4.view.ViewPager;
    }

    private static boolean showsWord(View view) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof android.widget.TextView) {
            android.widget.TextView text = (android.widget.TextView) view;
            if (text.length() > 0 || text.getHint() != null && text.getHint().length() > 0) return true;
            for (android.graphics.drawable.Drawable d : text.getCompoundDrawables()) if (d != null) return true;
        }
        if (view instanceof android.widget.CompoundButton && ((android.widget.CompoundButton) view).getButtonDrawable() != null) return true;
        if (view instanceof android.widget.ImageView && ((android.widget.ImageView) view).getDrawable() != null) return true;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) if (showsWord(group.getChildAt(i))) return true;
        }
        return false;
    }

    private static String name(View view) {
        return view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
    }

    public interface Condition {
        boolean met() throws Exception;
    }

    /** Runs the main looper until the condition holds (answers arrive on background threads), for up to 20 s. */
    public static void waitFor(Condition condition) throws Exception {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.met()) return;
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    /** The last SMS code that the stand-in wrote to its log for the mobile number (the person's phone). */
    public static String smsCodeTo(String mobile) {
        String code = null;
        for (String line : servers.log()) {
            if (line.startsWith("SMS code ") && line.endsWith(" to " + mobile)) code = line.split(" ")[2];
        }
        return code;
    }
}
