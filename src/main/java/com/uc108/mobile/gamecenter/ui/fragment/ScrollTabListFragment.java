/*
 * Tells a scroll-tab host layout whether to intercept vertical drags, based on whether the bound
 * list sits at its top and whether the host activity reports isAlignBottom. bindListView or
 * bindRefreshListView must run first. They attach the shared scroll listener, register this
 * fragment as the layout's Intercepter and seed isAtTop. The listener clears isAtTop on every
 * scroll-state change and sets it again only when an idle or fling state finds the first row flush
 * with the list's top.
 */
package com.uc108.mobile.gamecenter.ui.fragment;

import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.uc108.mobile.gamecenter.widget.scrollvp.BaseScrolltabFragmentActivity;
import com.uc108.mobile.gamecenter.widget.scrollvp.Intercepter;
import com.uc108.mobile.gamecenter.widget.scrollvp.ObservableRelativeLayout;

/**
 * 依赖于界面ScrollTabListFragment所属的fragment首页
 * 当前功能，只针对单个列表的浮动处理。 暂时支持 listview
 */
public class ScrollTabListFragment extends BaseListFragment implements Intercepter {

    protected ListView listView;
    private AbsListView.OnScrollListener scrollListener = new ScrollListener();
    protected BaseScrolltabFragmentActivity scrollActivity;
    protected boolean isAtTop;
    protected ObservableRelativeLayout observableLayout;

    class ScrollListener implements AbsListView.OnScrollListener {
        @Override
        public void onScrollStateChanged(AbsListView absListView, int i) {
            // Any state change, including a touch scroll, first assumes the list has left its top;
            // only checkTopPosition can set it back.
            isAtTop = false;
            if (i == SCROLL_STATE_IDLE || i == SCROLL_STATE_FLING) {
                checkTopPosition(absListView);
            }
        }

        @Override
        public void onScroll(AbsListView absListView, int i, int i1, int i2) {

        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // On a different host the cast fails and scrollActivity stays null. onIntercept always
            // dereferences it, and interceptUp and interceptDown do so once a layout is bound, so
            // these need this host type.
            scrollActivity = (BaseScrolltabFragmentActivity) getActivity();
        } catch (ClassCastException e) {
        }
    }

    /**
     * 该方法用于 bind ListVeiw 时调用
     * listVeiw设置监听事件。暂不绑定 OncroSroller
     * @param layout
     * @param listVeiw
     */
    protected void bindListView(ObservableRelativeLayout layout, ListView listVeiw) {
        listView = listVeiw;
        listVeiw.setOnScrollListener(scrollListener);
        // Passing null skips the pull-to-refresh part, so only layout registration and the first
        // updateAtTop run, using the listVeiw set above.
        bindRefreshListView(layout, (PullToRefreshListView) null);
    }


    /**
     * Bind PullToRefreshListView为了兼容老代码的情况
     * @param layout
     * @param list
     */
    protected void bindRefreshListView(ObservableRelativeLayout layout, PullToRefreshListView list) {
        observableLayout = layout;
        if (list != null) {
            list.setOnScrollListener(scrollListener);
            listView = list.getRefreshableView();
        }
        if (layout != null) {
            layout.setIntercepter(this);
        }
        //计算相关：
        updateAtTop();
    }

    public void updateAtTop() {
        if (listView == null) {
            return;
        }
        // Coarser than checkTopPosition: it looks only at the first visible position, so a partly
        // scrolled first row still counts as at the top.
        int index = listView.getFirstVisiblePosition();
        if (index == 0) {
            isAtTop = true;
        } else {
            isAtTop = false;
        }
    }

    /**
     * 检查ListView 滑动到顶部的状态
     * @param absListView
     */
    private void checkTopPosition(AbsListView absListView) {
        try {
            int index = absListView.getFirstVisiblePosition();
            if (index == 0) {
                //当前是第一个item. 该item position 是否在顶部。
                int[] a = new int[2];
                int[] b = new int[2];
                absListView.getLocationOnScreen(a);
                absListView.getChildAt(0).getLocationOnScreen(b);
                // Equal screen y means the first row is not scrolled. For example, a list at y 200
                // and a first child at y 180 means 20 pixels are hidden, so isAtTop stays false.
                // An exception, such as having no child at index 0, is printed and also leaves it
                // false.
                if (a[1] == b[1]) {
                    //在顶部了。
                    isAtTop = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onIntercept() {
        return scrollActivity.isAlignBottom();
    }

    /**
     * 拦截向上滑动。
     *
     * @return
     */
    @Override
    public boolean interceptUp() {
        if (observableLayout == null) {
            return false;
        }
        // Returns false only when the host is not aligned to the bottom and the list is at its
        // top; every other upward drag is intercepted.
        if (!scrollActivity.isAlignBottom() && isAtTop) {
            return false;
        }
        return true;
    }

    /**
     * 拦截向下 滑。
     *
     * @return
     */
    @Override
    public boolean interceptDown() {
        if (observableLayout == null) {
            return false;
        }
        // A downward drag is intercepted only when the host is aligned to the bottom and the list
        // has scrolled away from its top.
        if (scrollActivity.isAlignBottom() && !isAtTop) {
            return true;
        }
        return false;
    }

}
