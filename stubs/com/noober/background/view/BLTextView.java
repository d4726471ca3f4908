// Stand-in for BackgroundLibrary (com.noober.background): a TextView whose background comes from its bl_* attributes.
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.noober.background.BLDrawables;

public class BLTextView extends TextView {
    public BLTextView(Context context) {
        super(context);
    }

    public BLTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        BLDrawables.apply(this, attrs);
    }
}
