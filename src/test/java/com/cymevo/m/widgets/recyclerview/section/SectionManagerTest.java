/*
 * Builds two string sections with header and footer holders, adds them to a SectionManager and
 * checks the total item count, where each section's first item lands in the list, the view type at
 * a header position and the holder created for that type. A section the manager never received
 * maps to -1.
 */
package com.cymevo.m.widgets.recyclerview.section;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cymevo.m.widgets.recyclerview.delegate.ItemViewDelegate;
import com.cymevo.m.widgets.recyclerview.viewholder.BaseViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** Sections laid one after another: headers, items, footers; positions map between list and section. */
@RunWith(RobolectricTestRunner.class)
public class SectionManagerTest {

    /**
     * Each call makes a new holder on a bare View with an empty bind, so assertSame can tell one
     * holder from another.
     */
    private static BaseViewHolder<Object> holder() {
        return new BaseViewHolder<Object>(new View(RuntimeEnvironment.getApplication())) {
            @Override
            public void onBindViewHolder(Object data) {
            }
        };
    }

    /**
     * Copies the items into a mutable list and registers one delegate that matches every item, so
     * all items of a section share one view type, which the equal-type check below relies on.
     */
    private static Section<String> section(String... items) {
        Section<String> section = new Section<>(new ArrayList<>(Arrays.asList(items)));
        section.getItemViewDelegateManager().addDelegate(new ItemViewDelegate<String>() {
            @Override
            public boolean isViewTypeMatch(String item, int position) {
                return true;
            }

            @Override
            public BaseViewHolder createHolderView(ViewGroup parent) {
                return holder();
            }
        });
        return section;
    }

    @Test
    public void positionsCountHeadersAndEarlierSections() {
        Section<String> first = section("a", "b");
        BaseViewHolder<Object> header = holder();
        // The returned view type is kept so the header can be looked up again by type.
        int headerType = first.addHeaderViewHolder(header);
        first.addFootViewHolder(holder());
        Section<String> second = section("c");
        second.addHeaderViewHolder(holder());

        SectionManager manager = new SectionManager();
        manager.addSection(first);
        manager.addSection(second);

        // First section: 1 header + 2 items + 1 footer = 4 rows; second section: 1 header + 1 item
        // = 2 rows.
        assertEquals(4 + 2, manager.getItemCount());
        // Item 0 of the first section comes after its one header, at 1.
        assertEquals(1, manager.getPositionInAdapter(first, 0));
        // Item 0 of the second section comes after the first section's 4 rows and its own header,
        // at 5.
        assertEquals(5, manager.getPositionInAdapter(second, 0));
        assertEquals(headerType, manager.getItemViewType(0));
        // For the header's type the manager returns the registered holder itself, not a newly
        // built one.
        assertSame(header, manager.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), headerType));
        // Positions 1 and 2 hold items a and b, both matched by the same delegate.
        assertEquals(manager.getItemViewType(1), manager.getItemViewType(2));
        assertEquals(-1, manager.getPositionInAdapter(section("x"), 0));
    }
}
