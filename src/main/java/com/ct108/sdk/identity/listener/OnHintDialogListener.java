/*
 * Hint dialog callbacks: shown, left and right buttons, and back button.
 */
package com.ct108.sdk.identity.listener;

public interface OnHintDialogListener {
    void hintDialogToShow();

    void hintDialogLeftButtonClicked();

    void hintDialogRightButtonClicked();

    void hintDialogBackButtonClicked();
}
