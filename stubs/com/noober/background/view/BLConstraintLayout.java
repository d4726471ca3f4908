// Stand-in for BackgroundLibrary (com.noober.background): a ConstraintLayout whose background comes from its bl_* attributes.
package com.noober.background.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;

import com.noober.background.BLDrawables;

public class BLConstraintLayout extends ConstraintLayout {
    public BLConstraintLayout(Context context) {
        super(context);
    }

    public BLConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        BLDrawables.apply(this, attrs);
    }
}
