/*
 * Shows caller content in a titleless HallDialog of the NoBackGroundDialog style, at a width given
 * in dp.
 */
package com.uc108.mobile.basecontent.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.uc108.mobile.basecontent.R;
import com.uc108.mobile.basecontent.dialog.HallDialog;

/** A borderless dialog of a fixed width (dp) around the content the caller sets. */
public class SpecialDialog extends HallDialog {
    private final int widthDp;

    public SpecialDialog(int widthDp, Context context) {
        super(context, R.style.NoBackGroundDialog);
        this.widthDp = widthDp;
        // A window feature has to be requested before content is set, so it is done here and
        // setMyContent comes later.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void setMyContent(View view) {
        // dp to px, rounded to the nearest pixel: 250 dp at density 1.75 is 437.5, plus 0.5 gives
        // 438.
        int width = (int) (widthDp * getContext().getResources().getDisplayMetrics().density + 0.5f);
        setContentView(view, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (getWindow() != null) {
            // The window gets the same size, so the dialog itself, not only its content view, is
            // that wide.
            getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
