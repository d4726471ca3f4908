/*
 * Lays the sections end to end as one flat list for a RecyclerView adapter. Item counts add up,
 * and a list position becomes a section-local one by walking the sections in order and subtracting
 * each section's count until one of them holds it. View types are resolved by asking each section
 * in turn whether it owns the type, so the first section that claims a type wins.
 */
package com.cymevo.m.widgets.recyclerview.section;

import android.view.ViewGroup;

import com.cymevo.m.widgets.recyclerview.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 把各Section依次拼成一个列表，换算列表位置与Section内的位置
 */
public class SectionManager {
    /**
     * Order of adding is display order; addSection refuses null and a section already in the list.
     */
    private final List<Section> sectionList = new ArrayList<>();

    public void addSection(Section section) {
        if (section != null && !sectionList.contains(section)) {
            sectionList.add(section);
        }
    }

    public void clearSectionList() {
        sectionList.clear();
    }

    public int getItemCount() {
        int count = 0;
        for (Section section : sectionList) {
            count += section.getItemCount();
        }
        return count;
    }

    /**
     * Example: with counts 3 and 5, position 4 skips the first section (4-3=1) and asks the second
     * for its item 1. A position past the end gives -1.
     */
    public int getItemViewType(int position) {
        for (Section section : sectionList) {
            if (position < section.getItemCount()) {
                return section.getItemViewType(position);
            }
            position -= section.getItemCount();
        }
        return -1;
    }

    /**
     * Returns null when no section claims the type.
     */
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        for (Section section : sectionList) {
            if (section.hasViewType(viewType)) {
                return section.onCreateViewHolder(parent, viewType);
            }
        }
        return null;
    }

    public void onBindViewHolder(BaseViewHolder holder, int position) {
        for (Section section : sectionList) {
            if (position < section.getItemCount()) {
                section.onBindViewHolder(holder, position);
                return;
            }
            position -= section.getItemCount();
        }
    }

    /**
     * Section中第position个数据在列表中的位置；section不在列表中时返回-1
     */
    public int getPositionInAdapter(Section section, int position) {
        int offset = 0;
        for (Section s : sectionList) {
            if (s == section) {
                // Adds the section's header count. Example: for data item 0 of the second section,
                // with counts 3 and 5 and 1 header, the result is 3+1+0=4.
                return offset + s.getHeaderCount() + position;
            }
            offset += s.getItemCount();
        }
        return -1;
    }
}
