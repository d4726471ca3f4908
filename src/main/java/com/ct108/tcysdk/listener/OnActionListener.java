/*
 * Callback of a friend action that reports only success and a message.
 */
package com.ct108.tcysdk.listener;

public interface OnActionListener {
    void onActionCompleted(boolean success, String message);
}
