package com.ct108.tcysdk.dialog.base;

import android.view.View;

/** A dialog or panel of the friend SDK; GlobalData.dialogBaseList keeps the open ones in order. */
public abstract class DialogBase {

    /** Goes back to the dialog shown before this one. */
    public abstract void backToLastDialog();

    /** The view of parent whose id has that resource name. */
    protected View findViewByName(View parent, String idName) {
        int id = parent.getResources().getIdentifier(idName, "id", parent.getContext().getPackageName());
        return id == 0 ? null : parent.findViewById(id);
    }
}
