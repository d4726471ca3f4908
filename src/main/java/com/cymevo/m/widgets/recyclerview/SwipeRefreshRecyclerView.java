/*
 * Adds pull-to-refresh to CustomRecyclerView. A touch listener moves a header view through DONE,
 * PULL_TO_REFRESH while dragging, RELEASE_TO_REFRESH once the drag passes the header height, and
 * REFRESHING after release, which lasts until the caller invokes refreshComplete. The header is
 * hidden by a negative top padding equal to its measured height, and it is handed to the adapter
 * when that is a MultiSectionAdapter. Each status change goes through statusChanged to the status
 * listener.
 */
package com.cymevo.m.widgets.recyclerview;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.cymevo.m.widgets.R;
import com.cymevo.m.widgets.recyclerview.adapter.MultiSectionAdapter;
import com.cymevo.m.widgets.recyclerview.layoutmanager.CtLinearLayoutManager;
import com.uc108.ctimageloader.view.CtSimpleDraweView;

public class SwipeRefreshRecyclerView extends CustomRecyclerView {
    public static final int DONE = 1;
    public static final int PULL_TO_REFRESH = 2;
    public static final int RELEASE_TO_REFRESH = 3;
    public static final int REFRESHING = 4;

    private int currentStatus;
    private int downY;
    /**
     * Measured header height in px; it is both the hiding offset and the release threshold.
     */
    private int refreshViewHeight;
    private String pullLable = "下拉刷新";
    private String refreshingLable = "正在刷新";
    private String releaseLable = "松开刷新";
    private boolean refreshEnabled = false;
    private View refreshView;

    private OnRefreshListener onRefreshListener;
    private OnRefreshStatusChangeListener onRefreshStatusChangeListener;

    public SwipeRefreshRecyclerView(Context context) {
        super(context);
        init();
    }

    public SwipeRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SwipeRefreshRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        currentStatus = DONE;
        // A View holds one OnTouchListener, so setting another from outside replaces this one and
        // stops pull handling.
        setOnTouchListener(onTouchListener);
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public void setOnRefreshStatusChangeListener(OnRefreshStatusChangeListener onRefreshStatusChangeListener) {
        this.onRefreshStatusChangeListener = onRefreshStatusChangeListener;
    }

    /**
     * Enabling for the first time with no header inflates the default header and installs a status
     * listener that replaces any set before. Disabling keeps the header, but the touch listener
     * then ignores all events.
     */
    public void setRefreshEnabled(boolean b) {
        refreshEnabled = b;
        if (!refreshEnabled)
            return;
        if (refreshView != null)
            return;
        setRefreshView(LayoutInflater.from(getContext()).inflate(R.layout.widgets_swiprefreshview_header, this, false));
        setOnRefreshStatusChangeListener(new OnRefreshStatusChangeListener() {
            @Override
            public void onRefreshStatusChanged(View refreshView, int currentStatus) {
                TextView txt = (TextView) refreshView.findViewById(R.id.title_TextView);
                CtSimpleDraweView ctSimpleDraweView = (CtSimpleDraweView) refreshView.findViewById(R.id.load_CtSimpleDraweView);
                // Each change restarts the pull-to-refresh background animation. The label fields
                // are read at call time, and DONE and PULL_TO_REFRESH both show the pull label.
                ctSimpleDraweView.setBackgroundResource(R.drawable.widgets_pull_to_refresh);
                AnimationDrawable animationDrawable = (AnimationDrawable) ctSimpleDraweView.getBackground();
                animationDrawable.start();
                if (DONE == currentStatus)
                    txt.setText(pullLable);
                else if (PULL_TO_REFRESH == currentStatus)
                    txt.setText(pullLable);
                else if (RELEASE_TO_REFRESH == currentStatus)
                    txt.setText(releaseLable);
                else if (REFRESHING == currentStatus)
                    txt.setText(refreshingLable);
            }
        });
    }

    public void setRefreshView(View refreshView) {
        if (refreshView == null)
            return;
        if (getAdapter() != null && getAdapter() instanceof MultiSectionAdapter)
            ((MultiSectionAdapter) getAdapter()).setRefreshView(refreshView);
        if (this.refreshView == refreshView)
            return;
        this.refreshView = refreshView;
        // measure(0, 0) passes UNSPECIFIED specs, so the header is measured at its natural height,
        // which the negative top padding then hides.
        this.refreshView.measure(0, 0);
        refreshViewHeight = this.refreshView.getMeasuredHeight();
        this.refreshView.setPadding(0, -refreshViewHeight, 0, 0);
    }

    /**
     * Needs a header to exist; it hides the header again and returns to DONE, which is what lets a
     * new pull start after REFRESHING.
     */
    public void refreshComplete() {
        refreshView.setPadding(0, -refreshViewHeight, 0, 0);
        statusChanged(DONE);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        setRefreshView(refreshView);
    }

    private void actionUp() {
        // When the list is not at its top, or a refresh is running, the header padding is left as
        // it is, and only a pending PULL_TO_REFRESH falls back to DONE.
        if (!isRefreshable() || (currentStatus == REFRESHING)) {
            if (currentStatus == PULL_TO_REFRESH)
                statusChanged(DONE);
            return;
        }
        ((CtLinearLayoutManager) getLayoutManager()).setScrollEnabled(true);
        // Scrolling has just been re-enabled, and the cast requires a CtLinearLayoutManager.
        // Releasing past the threshold shows the whole header with zero padding and fires
        // onRefresh once; any shorter release hides it through refreshComplete.
        if (currentStatus == RELEASE_TO_REFRESH && isRefreshable()) {
            refreshView.setPadding(0, 0, 0, 0);
            statusChanged(REFRESHING);
            if (onRefreshListener != null)
                onRefreshListener.onRefresh();
        } else {
            refreshComplete();
        }
    }

    private void actionMove(MotionEvent event) {
        if (!isRefreshable())
            return;
        if (currentStatus == REFRESHING)
            return;
        // A move while DONE starts the pull here, taking downY from this event, which covers drags
        // that began before the list reached its top.
        if (currentStatus == DONE)
            actionDown(event);
        int currentY = (int) event.getY();
        // With h the header height and d the drag distance, the header follows the finger one to
        // one below the threshold and at half speed above it. For h = 100, d = 40 gives (−60)/2 =
        // −30, which is negative, so the padding becomes −60; d = 160 gives 30.
        int padding = (currentY - downY - refreshViewHeight) / 2;
        if (padding < 0)
            padding = currentY - downY - refreshViewHeight;
        refreshView.setPadding(0, padding, 0, 0);
        // Past the threshold the list stops scrolling; a distance exactly equal to the header
        // height changes neither status.
        if (currentY - downY > refreshViewHeight) {
            statusChanged(RELEASE_TO_REFRESH);
            ((CtLinearLayoutManager) getLayoutManager()).setScrollEnabled(false);
        }
        if (currentY - downY < refreshViewHeight)
            statusChanged(PULL_TO_REFRESH);
    }

    private void actionDown(MotionEvent event) {
        if (!isRefreshable())
            return;
        if (currentStatus == REFRESHING)
            return;
        downY = (int) event.getY();
        statusChanged(PULL_TO_REFRESH);
    }

    private boolean isRefreshable() {
        boolean result = false;
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            int firstItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            Log.d("SwipeRefreshView", "firstItemPosition:" + firstItemPosition);
            // True when the first visible position is 0 or 1, and also for NO_POSITION (−1) when
            // nothing is laid out; a layout manager that is not a LinearLayoutManager always gives
            // false.
            if (firstItemPosition <= 1)
                return true;
        }
        return result;
    }

    private void statusChanged(int currentStatus) {
        // Repeating the current status is ignored, so the listener hears only transitions.
        if (this.currentStatus == currentStatus)
            return;
        this.currentStatus = currentStatus;
        if (onRefreshStatusChangeListener != null)
            onRefreshStatusChangeListener.onRefreshStatusChanged(refreshView, currentStatus);
    }

    private OnTouchListener onTouchListener = new OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (!refreshEnabled)
                return false;
            // ACTION_CANCEL and other action codes end the pull just as an up does. Returning
            // false leaves the event to the RecyclerView's own handling, so the list still
            // scrolls.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    actionDown(event);
                }
                break;
                case MotionEvent.ACTION_MOVE: {
                    actionMove(event);
                }
                break;
                case MotionEvent.ACTION_UP: {
                    actionUp();
                }
                break;
                default: {
                    actionUp();
                }
                break;
            }
            return false;
        }

    };

    public void setPullLabel(String pullLabel) {
        pullLable = pullLabel;
    }

    public void setRefreshingLabel(String refreshingLabel) {
        refreshingLable = refreshingLabel;
    }

    public void setReleaseLabel(String releaseLabel) {
        releaseLable = releaseLabel;
    }

    public interface OnRefreshStatusChangeListener {
        void onRefreshStatusChanged(View refreshView, int currentStatus);
    }

    /**
     * Called once per release past the threshold; refreshComplete must follow, since pulls are
     * ignored while REFRESHING.
     */
    public interface OnRefreshListener {
        void onRefresh();
    }

}
