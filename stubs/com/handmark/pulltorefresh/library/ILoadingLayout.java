// Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh): the texts the pull header/footer shows.
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {
    void setPullLabel(CharSequence label);

    void setReleaseLabel(CharSequence label);

    void setRefreshingLabel(CharSequence label);
}
