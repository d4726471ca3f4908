/*
 * Countdown callback for each tick's seconds and text, and for the end.
 */
package com.ct108.sdk.identity.listener;

public interface OnCountdownListener {
    void onCount(int seconds, String remainText);

    void onCountDownFinished();
}
