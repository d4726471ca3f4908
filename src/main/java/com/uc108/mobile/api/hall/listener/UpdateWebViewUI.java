package com.uc108.mobile.api.hall.listener;

/** Lets a web page refresh the native UI under it for a game whose state changed. */
public abstract class UpdateWebViewUI {
    public abstract void updateUI(String packageName);

    /** Hides the page's download button; pages without one ignore it. */
    public void setDownloadButtonGone() {
    }
}
