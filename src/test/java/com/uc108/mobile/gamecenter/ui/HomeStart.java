package com.uc108.mobile.gamecenter.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.uc108.mobile.gamecenter.StandIn;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import standin.Servers;

/** The tests' signed-in start: signed in through the stand-in, the next start opens the home as the program does. */
public final class HomeStart {
    public static Servers servers;

    private HomeStart() {
    }

    /** Signs player_one in, starts the splash and the home it opens; waits for the home's recommend list (a game's name in it). */
    public static HallHomeActivity signedInHome() throws Exception {
        servers = StandIn.signIn("player_one", "pass1234");
        HallHomeActivity home = startHome();
        waitFor(() -> showsAGame(home.findViewById(com.uc108.mobile.gamecenter.R.id.home_list_v)));
        return home;
    }

    /** Whether the view shows a game of the catalogue by its name (the home's own words, such as 全部扑克, are no games). */
    private static boolean showsAGame(View view) {
        List<String> shown = texts(view);
        for (Map<String, Object> game : list(home().get("games"))) if (shown.contains(game.get("APPName"))) return true;
        return false;
    }

    /**
     * Runs the main looper, its clock 100 ms on each round (the screens post delayed steps), until
     * the condition holds: answers come on background threads. Up to 20 s of real time.
     */
    public static void waitFor(StandIn.Condition condition) throws Exception {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.met()) return;
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    /** Signs player_one in (the start-up steps load the game library); a screen of the app to open others from. */
    public static Activity signedIn() throws Exception {
        servers = StandIn.signIn("player_one", "pass1234");
        waitFor(() -> com.uc108.mobile.gamelibrary.cache.GameCacheManager.getInstance().getAppCache(firstGame()) != null);
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static String firstGame() {
        return (String) list(home().get("games")).get(0).get("PackageName");
    }

    /** The cached game (the library's answer) of a package name. */
    public static com.uc108.mobile.api.gamelibrary.bean.AppBean cachedGame(String packageName) {
        return com.uc108.mobile.gamelibrary.cache.GameCacheManager.getInstance().getAppCache(packageName);
    }

    /** Lets the main looper's clock run on. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits out the screens' double-tap guard (500 ms of real time since the last tap taken). */
    public static void pastDoubleTapGuard() throws InterruptedException {
        Thread.sleep(600);
    }

    /** Taps the view until it opens a screen: a tap within a screen's double-tap guard (real time) is ignored. */
    public static void tapUntilStarted(View view) throws Exception {
        untilStarted(() -> StandIn.tap(view));
    }

    /** Does the tap until a screen is opened (see tapUntilStarted). */
    public static void untilStarted(Runnable tap) throws Exception {
        waitFor(() -> {
            tap.run();
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
    }

    /** The splash of a signed-in start and the home it opens. */
    public static HallHomeActivity startHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what was opened before
        }
        Robolectric.buildActivity(SplashActivity.class, new Intent(app, SplashActivity.class)).setup();
        Intent[] home = new Intent[1];
        waitFor(() -> (home[0] = shadowOf(app).getNextStartedActivity()) != null);
        return (HallHomeActivity) StandIn.start(home[0]);
    }

    /** The next activity the program started, started as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next() throws Exception {
        return (T) StandIn.start(nextStarted());
    }

    /** The intent of the next activity the program started (next() starts it). */
    public static Intent nextStarted() throws Exception {
        Intent[] intent = new Intent[1];
        waitFor(() -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return intent[0];
    }

    /**
     * Opens the activity that the intent names as Android would and closes it again; the receivers of the
     * program's local broadcasts that it registered on opening and are still registered after it closed.
     */
    @SuppressWarnings("unchecked")
    public static Set<BroadcastReceiver> receiversLeftByClosing(Intent intent) throws Exception {
        Field field = LocalBroadcastManager.class.getDeclaredField("mReceivers");
        field.setAccessible(true);
        Map<BroadcastReceiver, ?> receivers = (Map<BroadcastReceiver, ?>) field.get(LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()));
        Set<BroadcastReceiver> before;
        synchronized (receivers) {
            before = new HashSet<>(receivers.keySet());
        }
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(cls, intent).setup();
        Set<BroadcastReceiver> registered;
        synchronized (receivers) {
            registered = new HashSet<>(receivers.keySet());
        }
        registered.removeAll(before);
        screen.pause().stop().destroy();
        synchronized (receivers) {
            registered.retainAll(receivers.keySet());
        }
        return registered;
    }

    /** The texts of the visible text views under a view that a person sees (StandIn.inSight), in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view == null || view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && StandIn.inSight(view)) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The first visible view under root that holds a text view showing text; null for none. */
    public static View rowShowing(ViewGroup root, String text) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (texts(child).contains(text)) return child;
        }
        return null;
    }

    /** The addresses the system web views under a view (the X5 stand-in holds one) loaded last. */
    public static List<String> loadedUrls(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof android.webkit.WebView) out.add(shadowOf((android.webkit.WebView) view).getLastLoadedUrl());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(loadedUrls(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** The system web view under a view that loaded the address last; null for none. */
    public static android.webkit.WebView webViewShowing(View view, String url) {
        if (view instanceof android.webkit.WebView && url.equals(shadowOf((android.webkit.WebView) view).getLastLoadedUrl())) {
            return (android.webkit.WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.webkit.WebView found = webViewShowing(((ViewGroup) view).getChildAt(i), url);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * What a stand-in page's script sends through the program's JavaScript bridge: the message of
     * WebViewJavascriptBridge.callHandler (handler, data, callback id) handed to the bridge's
     * JavaScript interface, as the page does.
     */
    public static void pageCalls(android.webkit.WebView web, String handler, String data, String callbackId) throws Exception {
        Object bridge = shadowOf(web).getJavascriptInterface("WVJBInterface");
        String message = "{\"handlerName\":\"" + handler + "\",\"data\":" + data
                + (callbackId == null ? "" : ",\"callbackId\":\"" + callbackId + "\"") + "}";
        bridge.getClass().getMethod("notice", String.class).invoke(bridge, message);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A page of the stand-in's data as an address (names are under its "pages" address). */
    public static String page(String name) {
        return home().get("pages") + name;
    }

    /** The stand-in's catalogue (the data file's "home" part, as this run changed it). */
    public static Map<String, Object> home() {
        return servers.store.section("home");
    }

    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> list(Object value) {
        return (List<Map<String, Object>>) value;
    }

    /** The catalogue's game of a package name. */
    public static Map<String, Object> game(String packageName) {
        for (Map<String, Object> g : list(home().get("games"))) if (packageName.equals(g.get("PackageName"))) return g;
        throw new AssertionError("no game " + packageName);
    }
}
