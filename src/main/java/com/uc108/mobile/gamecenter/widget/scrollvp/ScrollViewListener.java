package com.uc108.mobile.gamecenter.widget.scrollvp;

/**
 * Scroll callbacks of an ObservableScrollView; adjustScroll asks a page to line up with the
 * given header scroll height.
 */
public interface ScrollViewListener {
    void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);

    void adjustScroll(int scrollHeight);
}
