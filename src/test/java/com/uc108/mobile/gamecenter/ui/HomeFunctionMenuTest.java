/*
 * A function-menu entry is built from JSON and bound into a view holder by the home's own
 * FunctionMenuAdapter, then clicked. The test checks that the click starts GiftWebActivity with
 * the entry's h5 address as "webviewUrl" and its menu name as "toolBarName".
 */
package com.uc108.mobile.gamecenter.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.uc108.mobile.api.profile.bean.FoundModule;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.ui.adapter.FunctionMenuAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The home's function menu: a tapped entry opens what it names. */
@RunWith(RobolectricTestRunner.class)
public class HomeFunctionMenuTest {

    @Test
    public void aWebEntryWithoutMenuCodeOpensItsPage() throws Exception {
        HallHomeActivity home = HomeStart.signedInHome();
        FunctionMenuAdapter adapter = (FunctionMenuAdapter) ((RecyclerView) home.findViewById(R.id.recyclerview_category_one)).getAdapter();
        String url = HomeStart.page("tab.html");
        List<FoundModule> modules = new Gson().fromJson("[{\"id\": 3, \"businessType\": 3, \"menuName\": \"Weekend event\", \"h5Url\": \""
                + url + "\", \"iconUrl\": \"" + HomeStart.home().get("images") + "home_icon_pinball.png\"}]",
                new TypeToken<List<FoundModule>>() {}.getType());
        adapter.setModules(modules);
        // This throwaway horizontal RecyclerView only serves as the parent that onCreateViewHolder
        // needs. The holder is bound by hand at position 0, so its click reaches the adapter's
        // listener without laying out the home's own list.
        RecyclerView row = new RecyclerView(home);
        row.setLayoutManager(new LinearLayoutManager(home, LinearLayoutManager.HORIZONTAL, false));
        RecyclerView.ViewHolder entry = adapter.onCreateViewHolder(row, 0);
        adapter.onBindViewHolder(entry, 0);
        // Drains the activities that the home has already started, so the next one read is the one
        // the click started.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // what the home opened before
        }

        // Without this step the program's double-tap guard could drop the click as a repeat.
        HomeStart.pastDoubleTapGuard();
        entry.itemView.performClick();
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(GiftWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(url, page.getStringExtra("webviewUrl"));
        assertEquals("Weekend event", page.getStringExtra("toolBarName"));
    }
}
