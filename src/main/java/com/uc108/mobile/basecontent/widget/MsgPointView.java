/*
 * Shows an unread count as text and hides itself when there is none to show.
 */
package com.uc108.mobile.basecontent.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** Red dot with the number of unread messages: hidden at 0, "99+" above 99. */
public class MsgPointView extends TextView {
    public MsgPointView(Context context) {
        super(context);
    }

    public MsgPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MsgPointView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setTextCount(int count) {
        // Zero and negative counts both clear the text and hide the view; 7 shows "7" and 150
        // shows "99+".
        if (count <= 0) {
            setText("");
            setVisibility(GONE);
            return;
        }
        setText(count > 99 ? "99+" : String.valueOf(count));
        setVisibility(VISIBLE);
    }
}
