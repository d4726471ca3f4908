package com.ct108.tcysdk.dialog.base;

/** A dialog of the friend SDK, kept in GlobalData.dialogBaseList while open. */
public abstract class DialogBase {
    public abstract void show();

    public abstract void dismiss();
}
