/*
 * Adapts a SectionManager to RecyclerView, with an optional refresh view shown as an extra first
 * row. Counting, view-type lookup, holder creation and binding go to the section manager, after
 * the adapter position is shifted down by one when the refresh view is set. The ctNotify methods
 * work the other way. A position inside a section is turned into a manager position, then shifted
 * up by one for the refresh row before the matching notify call.
 */
package com.cymevo.m.widgets.recyclerview.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.cymevo.m.widgets.recyclerview.section.Section;
import com.cymevo.m.widgets.recyclerview.section.SectionManager;
import com.cymevo.m.widgets.recyclerview.viewholder.BaseViewHolder;

/**
 * 说明: 可带有下拉刷新View
 */
public class MultiSectionAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private SectionManager sectionManager;
    /**
     * It equals -1, so once position 0 is shifted down by one the position itself matches this
     * constant. getItemViewType and onBindViewHolder rely on that match to spot the refresh row.
     */
    private static final int REFRESH_VIEW_TYPE = -1;
    private View refreshView;

    @Override
    public int getItemViewType(int position) {

        // With a refresh view, adapter position 0 becomes -1 and is reported as the refresh type,
        // while position 3 becomes 2 and is looked up in the section manager. Without one,
        // positions pass through unchanged.
        if (refreshView != null) {
            position--;
        }

        if (REFRESH_VIEW_TYPE == position) {
            Log.d("MultiSectionAdapter", "getItemViewType" + ":" + REFRESH_VIEW_TYPE);
            return REFRESH_VIEW_TYPE;
        }

        Log.d("MultiSectionAdapter", "getItemViewType" + ":" + sectionManager.getItemViewType(position));

        return sectionManager.getItemViewType(position);
    }


    public MultiSectionAdapter() {
        sectionManager = new SectionManager();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (REFRESH_VIEW_TYPE == viewType) {
            // The refresh row gets a holder that wraps the refresh view as it is and binds
            // nothing.
            return new BaseViewHolder(refreshView) {
                @Override
                public void onBindViewHolder(Object o) {
                    //do nothing
                }
            };
        }
        return sectionManager.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        Log.d("lwj_ChatActivity", "system onBindViewHolder");
        if (refreshView != null) {
            position--;
        }

        // The refresh row has no section data, so binding stops here.
        if (REFRESH_VIEW_TYPE == position) {
            return;
        }

        sectionManager.onBindViewHolder(holder, position);
    }


    @Override
    public int getItemCount() {

        // Adds one row for the refresh view; for example, 10 section rows plus a refresh view give
        // 11.
        int startCount = 0;
        if (refreshView != null) {
            startCount = 1;
        }
        Log.d("MultiSectionAdapter", "getItemCount:" + (startCount + sectionManager.getItemCount()));
        return startCount + sectionManager.getItemCount();
    }

    public SectionManager getSectionManager() {
        return sectionManager;
    }

    public void setRefreshView(View view) {
        // Setting the same view again returns early. Switching between null and a view changes
        // getItemCount and every position shift by one.
        if (refreshView == view) {
            return;
        }
        refreshView = view;
    }


    public void ctNotifyItemChanged(Section section, int position) {
        // For example, if the manager maps the section's item 2 to position 7, a refresh view
        // makes the notified position 8.
        int offsetPosition = sectionManager.getPositionInAdapter(section, position);
        offsetPosition = getPositionContainsRefreshView(offsetPosition);
        notifyItemChanged(offsetPosition);
    }

    public void ctNotifyItemRangeChanged(Section section, int positionStart, int itemCount) {
        // Only the start is translated; itemCount is passed on unchanged.
        int offsetPosition = sectionManager.getPositionInAdapter(section, positionStart);
        offsetPosition = getPositionContainsRefreshView(offsetPosition);
        notifyItemRangeChanged(offsetPosition, itemCount);
    }

    public void ctNotifyItemInserted(Section section, int position) {
        int offsetPosition = sectionManager.getPositionInAdapter(section, position);
        offsetPosition = getPositionContainsRefreshView(offsetPosition);
        notifyItemInserted(offsetPosition);
    }

    public void ctNotifyItemRangeInserted(Section section, int positionStart, int itemCount) {
        int offsetPosition = sectionManager.getPositionInAdapter(section, positionStart);
        offsetPosition = getPositionContainsRefreshView(offsetPosition);
        notifyItemRangeInserted(offsetPosition, itemCount);
    }

    public void ctNotifyItemRemoved(Section section, int position) {
        int offsetPosition = sectionManager.getPositionInAdapter(section, position);
        offsetPosition = getPositionContainsRefreshView(offsetPosition);
        notifyItemRemoved(offsetPosition);
    }

    public void ctNotifyItemRangeRemoved(Section section, int positionStart, int itemCount) {
        int offsetPosition = sectionManager.getPositionInAdapter(section, positionStart);
        offsetPosition = getPositionContainsRefreshView(offsetPosition);
        notifyItemRangeRemoved(offsetPosition, itemCount);
    }

    public void ctNotifyItemMoved(Section section, int fromPosition, int toPosition) {
        // Both ends are translated separately, each through the section manager and then the
        // refresh-row shift.
        int offsetFromPosition = sectionManager.getPositionInAdapter(section, fromPosition);
        int offsetToPosition = sectionManager.getPositionInAdapter(section, toPosition);
        offsetFromPosition = getPositionContainsRefreshView(offsetFromPosition);
        offsetToPosition = getPositionContainsRefreshView(offsetToPosition);
        notifyItemMoved(offsetFromPosition, offsetToPosition);
    }

    /**
     * Reverses the decrement in getItemViewType and onBindViewHolder, moving manager positions up
     * by one when the refresh view holds row 0.
     */
    private int getPositionContainsRefreshView(int position) {
        if (refreshView != null) {
            position++;
        }
        return position;
    }

}
