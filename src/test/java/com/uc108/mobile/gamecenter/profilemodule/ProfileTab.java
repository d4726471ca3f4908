package com.uc108.mobile.gamecenter.profilemodule;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.uc108.mobile.gamecenter.StandIn;
import com.uc108.mobile.gamecenter.ui.HallHomeActivity;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.Servers;

/**
 * The profile tests' start: an account signed in through the stand-in, the hall home opened as
 * the sign-in opens it, its "me" tab tapped; then the screens that taps open, one after another.
 */
public final class ProfileTab {
    private static Servers servers;

    private ProfileTab() {
    }

    /** The stand-in of the last open(). */
    public static Servers servers() {
        return servers;
    }

    /** What the stand-in keeps for an account under key of its "profile" records. */
    @SuppressWarnings("unchecked")
    public static Object record(long userId, String key) {
        Map<String, Object> users = (Map<String, Object>) servers.store.<Map<String, Object>>section("profile").get("users");
        return ((Map<String, Object>) users.get(String.valueOf(userId))).get(key);
    }

    /** Signed in, on the hall home's "me" tab, once its menus have arrived. */
    public static Activity open(String userName, String password) throws Exception {
        servers = StandIn.signIn(userName, password);
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the screens of the start and the sign-in
        }
        Activity hall = StandIn.start(new Intent(app, HallHomeActivity.class));
        StandIn.tap(hall.findViewById(com.uc108.mobile.gamecenter.R.id.btn_profile));
        waitFor(() -> find(hall.getWindow().getDecorView(), "财富收藏") != null);
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the home opened by itself
        }
        return hall;
    }

    /**
     * Runs the main looper, its clock moving on (frames lay the lists out), until the condition
     * holds (answers arrive on background threads), for up to 20 s.
     */
    public static void waitFor(StandIn.Condition condition) throws Exception {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.met()) return;
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    /** Taps the view that shows the text (or its nearest clickable parent) and opens the screen the tap starts. */
    public static Activity tap(Activity screen, String text) throws Exception {
        click(screen, text);
        return next();
    }

    /** Taps (press) the view that shows the text: itself if clickable, else the nearest clickable view that holds it (a row). */
    public static void click(Activity screen, String text) throws Exception {
        View view = reveal(screen.getWindow().getDecorView(), text);
        if (view == null) throw new AssertionError("no \"" + text + "\" on " + screen.getClass().getSimpleName());
        View target = view;
        while (!target.isClickable() && target.getParent() instanceof ViewGroup) target = (View) target.getParent();
        press(target.isClickable() ? target : view);
    }

    /** Taps the view after the half second that the program's double-tap guard (on the wall clock) asks between taps. */
    public static void press(View view) throws InterruptedException {
        Thread.sleep(600);
        StandIn.tap(view);
    }

    /** Opens the screen that the program started last, waiting for it. */
    public static Activity next() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        return StandIn.start(started[0]);
    }

    /** Each row of the list as the texts it shows where a person sees them, joined by spaces ("欢乐币 120"). */
    public static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            rows.add(row == null ? "" : texts(row, new StringBuilder()).toString().trim());
        }
        return rows;
    }

    /**
     * The view of the list's row at position, the list scrolled to it as a person scrolls it and laid out at its
     * own size (a list with no room shows no row).
     */
    public static View row(RecyclerView list, int position) {
        laidOut(list);
        list.scrollToPosition(position);
        atOwnSize(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** Each item of the list as the texts its row shows where a person sees them (headers included). */
    public static List<String> items(AbsListView list) {
        List<String> items = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            View item = item(list, i);
            items.add(item == null ? "" : texts(item, new StringBuilder()).toString().trim());
        }
        return items;
    }

    /** The view of the list's item at position, the list scrolled to it as a person scrolls it and laid out at its own size. */
    public static View item(AbsListView list, int position) {
        laidOut(list);
        list.setSelection(position);
        atOwnSize(list);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Taps the list's first item whose row shows the text, as a tap on the row does. */
    public static void clickItem(AbsListView list, String text) {
        List<String> items = items(list);
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).contains(text)) {
                list.performItemClick(item(list, i), i, list.getAdapter().getItemId(i));
                return;
            }
        }
        throw new AssertionError("no \"" + text + "\" in " + items);
    }

    private static StringBuilder texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && StandIn.inSight(view)) out.append(((TextView) view).getText()).append(' ');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    /** The shown text view under root, the lists scrolled to each of their rows in turn until it shows. */
    public static View reveal(View root, String text) throws Exception {
        View found = find(root, text);
        if (found != null || !(root instanceof ViewGroup)) return found;
        if (root instanceof RecyclerView && ((RecyclerView) root).getAdapter() != null) {
            RecyclerView list = (RecyclerView) root;
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                if ((found = find(row(list, i), text)) != null) return found;
            }
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i).getVisibility() == View.VISIBLE && (found = reveal(group.getChildAt(i), text)) != null) return found;
        }
        return null;
    }

    /** The shown text view under root whose text is exactly text, with room where a person sees it; null where none. */
    public static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && StandIn.inSight(root)) return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The text of the screen's view of that id where a person sees it (StandIn.inSight) once its next frame has laid it out, else "". */
    public static String text(Activity screen, int id) {
        return shown(screen.findViewById(id));
    }

    public static String text(android.app.Dialog dialog, int id) {
        return shown(dialog.findViewById(id));
    }

    private static String shown(TextView view) {
        laidOut(view);
        return StandIn.textInSight(view);
    }

    /** Lays the scrolled list out again at its own size, as its next frame does. */
    private static void atOwnSize(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
    }

    /** The view's window as its next frame lays it out (its pending layout pass, and nothing else of the looper). */
    private static void laidOut(View view) {
        Object frame = view.getRootView().getParent(); // the window's ViewRootImpl
        if (frame != null) org.robolectric.util.ReflectionHelpers.callInstanceMethod(frame, "doTraversal");
    }
}
