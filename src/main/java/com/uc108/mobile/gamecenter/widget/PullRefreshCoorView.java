/*
 * A gesture is taken over only in onInterceptTouchEvent: after a down, a downward move past touch
 * slop while canPull holds sets dragging. From then on onTouchEvent moves the content by half the
 * finger distance. A release past refreshDistance parks the content at that offset, marks
 * refreshing and calls the listener. The caller must then call onRefreshComplete to slide the
 * content back and allow new pulls. The scroll-top flags come in through the setters, while app
 * bar expansion is tracked by the nested HomeCoorLayout.
 */
package com.uc108.mobile.gamecenter.widget;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.uc108.mobile.gamecenter.databinding.FragmentHomeGameLayoutBinding;

/**
 * Pull-to-refresh frame of the home tab. It holds the home layout (getRefreshableView()) and starts
 * a refresh when the user pulls down while the app bar is expanded and the shown list is at its top.
 */
public class PullRefreshCoorView extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh(PullRefreshCoorView view);
    }

    /**
     * Made in the constructor and filling this frame; callers reach its views through
     * layoutBinding.
     */
    private final HomeCoorLayout refreshableView;
    private final ProgressBar header;
    /**
     * Minimum downward travel, in pixels, before a pull starts.
     */
    private final int touchSlop;
    /**
     * 64dp in pixels: the content offset that triggers a refresh, which needs twice that in finger
     * travel. The content can stretch to twice this offset.
     */
    private final float refreshDistance;
    private OnRefreshListener onRefreshListener;
    /**
     * canPull chooses between this flag and the next one by homeTab.
     */
    private boolean contentListIsScrollTop = true;
    private boolean contentListIsScrollTopForOtherTab = true;
    private boolean homeTab = true;
    /**
     * True from a triggering release until onRefreshComplete; while true, no new pull starts.
     */
    private boolean refreshing;
    private boolean dragging;
    /**
     * Y of the last ACTION_DOWN. Both the slop test and the drag distance are measured from it.
     */
    private float downY;

    public PullRefreshCoorView(Context context) {
        this(context, null);
    }

    public PullRefreshCoorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshDistance = 64 * getResources().getDisplayMetrics().density;
        header = new ProgressBar(context);
        header.setVisibility(GONE);
        // The spinner is half of refreshDistance square, with a quarter of it as top margin, so it
        // sits centred in the gap the parked content leaves. At 64dp, that is a 32dp spinner with
        // a 16dp margin.
        int size = (int) (refreshDistance / 2);
        LayoutParams headerParams = new LayoutParams(size, size, Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        headerParams.topMargin = size / 2;
        // Added before the content, so the content draws over it, and the spinner shows only where
        // the content has slid down.
        addView(header, headerParams);
        refreshableView = new HomeCoorLayout(context);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public HomeCoorLayout getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setContentListIsScrollTop(boolean scrollTop) {
        contentListIsScrollTop = scrollTop;
    }

    public void setContentListIsScrollTopForOtherTab(boolean scrollTop) {
        contentListIsScrollTopForOtherTab = scrollTop;
    }

    public void setHomeTab(boolean homeTab) {
        this.homeTab = homeTab;
    }

    public void onRefreshComplete() {
        // Clears the flag even if no refresh was running.
        refreshing = false;
        moveContent(0, true);
    }

    private boolean canPull() {
        // appBarExpanded is written by HomeCoorLayout's offset listener.
        return !refreshing && refreshableView.appBarExpanded
                && (homeTab ? contentListIsScrollTop : contentListIsScrollTopForOtherTab);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // dragging is reset on every down, so state from an earlier gesture never carries
                // over.
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only downward travel counts. Once dragging, the checks are skipped, so a pull
                // stays live if the list state changes mid-gesture.
                if (!dragging && canPull() && ev.getY() - downY > touchSlop) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        // Returning true takes the rest of the gesture from the content: children get a cancel,
        // and later events go to onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            // Not dragging: these are events no child consumed, handled by the FrameLayout
            // default.
            return super.onTouchEvent(ev);
        }
        // Halving the finger travel gives resistance, and moving back above the start clamps to 0.
        // At density 2, refreshDistance is 128px, and a 300px move gives 150, which refreshes on
        // release since 150 ≥ 128.
        float distance = Math.max(0, (ev.getY() - downY) / 2);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                moveContent(Math.min(distance, refreshDistance * 2), false);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // A CANCEL never refreshes, even past the threshold.
                if (distance >= refreshDistance && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    refreshing = true;
                    // The content parks at refreshDistance, keeping the spinner visible until
                    // onRefreshComplete.
                    moveContent(refreshDistance, true);
                    if (onRefreshListener != null) {
                        onRefreshListener.onRefresh(this);
                    }
                } else {
                    moveContent(0, true);
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void moveContent(float y, boolean animate) {
        // Visibility switches at once, so on an animated return the spinner hides as the content
        // starts moving back.
        header.setVisibility(y > 0 ? VISIBLE : GONE);
        if (animate) {
            refreshableView.animate().translationY(y).setDuration(200).start();
        } else {
            refreshableView.setTranslationY(y);
        }
    }

    /**
     * The home layout inside the refresh frame. Its title bar backgrounds follow the app bar:
     * clear over the banner when expanded, solid when collapsed or fixed (tabs without banner).
     */
    public static class HomeCoorLayout extends FrameLayout {

        public interface AppBarOffsetListener {
            void onAppBarOffset(boolean slideToTop);
        }

        /**
         * Inflated into and attached to this layout in the constructor; the offset listener and
         * updateHeadBg drive its appbar and title-bar background views.
         */
        public final FragmentHomeGameLayoutBinding layoutBinding;
        private AppBarOffsetListener appBarOffsetListener;
        private boolean headBgFixed;
        /**
         * Collapse fraction: 0 when expanded, 1 when fully collapsed or when the app bar has
         * nothing to scroll.
         */
        private float collapsed;
        /**
         * Read by the enclosing frame's canPull; true until an offset says otherwise.
         */
        boolean appBarExpanded = true;

        public HomeCoorLayout(Context context) {
            super(context);
            layoutBinding = FragmentHomeGameLayoutBinding.inflate(LayoutInflater.from(context), this, true);
            layoutBinding.appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                    // verticalOffset runs from 0 when expanded down to -range when collapsed.
                    int range = appBarLayout.getTotalScrollRange();
                    appBarExpanded = verticalOffset == 0;
                    // A zero range counts as fully solid. Otherwise, for example, range 400 and
                    // offset -100 give 0.25.
                    collapsed = range == 0 ? 1f : Math.min(1f, -verticalOffset / (float) range);
                    updateHeadBg();
                    if (appBarOffsetListener != null) {
                        // Reports reaching the top only when fully collapsed; an app bar with zero
                        // range never reports true.
                        appBarOffsetListener.onAppBarOffset(range > 0 && -verticalOffset >= range);
                    }
                }
            });
        }

        public void setAppBarOffsetListener(AppBarOffsetListener listener) {
            appBarOffsetListener = listener;
        }

        /**
         * Fixed and reset both repaint at once, from the stored collapse fraction.
         */
        public void fixHeadVewBg() {
            headBgFixed = true;
            updateHeadBg();
        }

        public void resetHeadViewBg() {
            headBgFixed = false;
            updateHeadBg();
        }

        private void updateHeadBg() {
            // Fixed forces full solidity, otherwise the collapse fraction is used. The grey and
            // title backgrounds fade in as the white ones fade out, so each pair's alphas sum to
            // 1.
            float solid = headBgFixed ? 1f : collapsed;
            layoutBinding.titleBarBgV.setAlpha(solid);
            layoutBinding.searchGrayBg.setAlpha(solid);
            layoutBinding.downloadGrayBg.setAlpha(solid);
            layoutBinding.searchWhiteBg.setAlpha(1f - solid);
            layoutBinding.downloadWhiteBg.setAlpha(1f - solid);
        }
    }
}
