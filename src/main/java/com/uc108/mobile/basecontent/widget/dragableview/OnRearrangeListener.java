package com.uc108.mobile.basecontent.widget.dragableview;

/** Told when the user has dragged the cell at oldIndex to newIndex. */
public interface OnRearrangeListener {
    void onRearrange(int oldIndex, int newIndex);
}
