/*
 * A ScrollView that a DraggableGridView is given through setParent, so a long press can stop it
 * intercepting touches while a cell is dragged.
 */
package com.uc108.mobile.basecontent.widget.dragableview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** ScrollView around a DraggableGridView. */
public class DragScrollView extends ScrollView {
    public DragScrollView(Context context) {
        super(context);
    }

    public DragScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
