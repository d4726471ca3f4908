package com.uc108.mobile.gamecenter.friendmodule;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;

import com.ct108.tcysdk.data.GlobalData;
import com.uc108.mobile.gamecenter.StandIn;
import com.uc108.mobile.gamecenter.profilemodule.ProfileTab;
import com.uc108.mobile.gamecenter.ui.HallHomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import standin.Servers;

/**
 * The tests' signed-in start: an account of the stand-in's data file signed in, and the hall home
 * that the sign-in opens, which signs the account in to friends and chat (friend list, invitations,
 * the chat session receiving its messages).
 */
public final class Home {
    public static final String[] ONE = {"player_one", "pass1234"};
    public static final String[] TWO = {"player_two", "pass5678"};
    public static final String[] THREE = {"player_three", "pass0000"};

    private Home() {
    }

    private static Servers servers;

    /** The home open for the account signed in last. */
    public static ActivityController<HallHomeActivity> home;

    /** A fresh stand-in, the account signed in and its home open. */
    public static Servers signIn(String[] account) throws Exception {
        servers = StandIn.signIn(account[0], account[1]);
        home = open();
        return servers;
    }

    /** The next account signed in on the running program and the same stand-in (what the one before did is kept). */
    public static Servers signInAgain(String[] account) throws Exception {
        StandIn.signInAgain(home.get(), account[0], account[1]);
        home = open();
        return servers;
    }

    private static ActivityController<HallHomeActivity> open() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the sign-in screens opened
        }
        ActivityController<HallHomeActivity> home = Robolectric.buildActivity(HallHomeActivity.class, new Intent(app, HallHomeActivity.class)).setup();
        StandIn.waitFor(() -> GlobalData.issnslogined);
        return home;
    }

    /** The row at index as the list shows it, the list scrolled to it (shownRow); null past the end. */
    public static View row(RecyclerView list, int index) throws Exception {
        return index >= list.getAdapter().getItemCount() ? null : shownRow(list, index);
    }

    /** The friend tab of the home opened: its message page, once it lists a conversation of that name. */
    public static RecyclerView friendTab(String rowName) throws Exception {
        HallHomeActivity activity = home.get();
        StandIn.tap(activity.findViewById(com.uc108.mobile.gamecenter.R.id.btn_friend));
        StandIn.waitFor(() -> activity.findViewById(R.id.lv_msg) != null && find(activity.findViewById(R.id.lv_msg), rowName) != null);
        return activity.findViewById(R.id.lv_msg);
    }

    /** The conversation row of the message page with that name. */
    public static View rowNamed(RecyclerView list, String name) throws Exception {
        View row = find(list, name);
        if (row == null) throw new AssertionError("no row " + name);
        return row;
    }

    private static View find(RecyclerView list, String name) throws Exception {
        for (int i = 0; ; i++) {
            View row = row(list, i);
            if (row == null || name.equals(text(row, R.id.name))) return row;
        }
    }

    /** The row at index as the list shows it, the list scrolled to it. */
    public static View shownRow(RecyclerView list, int index) throws Exception {
        list.scrollToPosition(index);
        View[] row = new View[1];
        ProfileTab.waitFor(() -> { // the screen is laid out on the looper's frames
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(index);
            return holder != null && (row[0] = holder.itemView).getParent() == list;
        });
        return row[0];
    }

    /** The item at position as the list shows it, the list scrolled to it. */
    public static View shownRow(AbsListView list, int position) throws Exception {
        list.setSelection(position);
        View[] row = new View[1];
        ProfileTab.waitFor(() -> { // the screen is laid out on the looper's frames
            int child = position - list.getFirstVisiblePosition();
            return child >= 0 && child < list.getChildCount() && (row[0] = list.getChildAt(child)) != null;
        });
        return row[0];
    }

    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** The screen that a tap on the message page's row opens, started (closeScreens ends it). */
    public static <T extends Activity> T open(RecyclerView list, String rowName, Class<T> screen) throws Exception {
        StandIn.tap(rowNamed(list, rowName));
        Intent intent = shadowOf(home.get()).getNextStartedActivity();
        if (!screen.getName().equals(intent.getComponent().getClassName())) throw new AssertionError(intent.toString());
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Ends the screens that open started: an open message screen marks later tests' messages read. */
    public static void closeScreens() {
        for (ActivityController<?> controller : opened) controller.pause().stop().destroy();
        opened.clear();
    }

    /** The text of the view of that id where a person sees it (StandIn.inSight), else "". */
    public static String text(View view, int id) {
        return StandIn.textInSight(view.findViewById(id));
    }
}
