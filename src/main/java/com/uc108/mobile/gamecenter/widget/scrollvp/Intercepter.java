package com.uc108.mobile.gamecenter.widget.scrollvp;

/**
 * Asked by ObservableRelativeLayout whether a vertical swipe is taken from the list inside it.
 */
public interface Intercepter {
    boolean onIntercept();

    boolean interceptUp();

    boolean interceptDown();
}
