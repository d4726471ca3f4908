// Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh): a view that can be pulled at its start (top)
// or end (bottom) when scrolled to that edge; released far enough, it shows its refreshing text and tells the
// listener, until onRefreshComplete().
package com.handmark.pulltorefresh.library;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    public enum Mode {
        /**
         * Android-PullToRefresh also offers MANUAL_REFRESH_ONLY and the older PULL_DOWN_TO_REFRESH
         * and PULL_UP_TO_REFRESH names, which this stub lacks.
         */
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean showHeader() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean showFooter() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final Label header;
    private final Label footer;
    private final int touchSlop;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> listener;
    private OnRefreshListener2<T> listener2;
    private boolean refreshing;
    private boolean preventShake;
    private float downY;
    private Label pulling;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    /**
     * Unlike the library, no XML attributes such as ptrMode are read here, so the mode starts as
     * PULL_FROM_START whatever the layout sets.
     */
    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Header and footer are plain TextViews with fixed English texts, unlike the library's
        // loading layouts, which show an icon, a progress spinner and localized strings.
        header = new Label(context, "Pull to refresh");
        footer = new Label(context, "Pull to load more");
        refreshableView = createRefreshableView(context, attrs);
        addView(header.view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        addView(refreshableView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footer.view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the view is scrolled to its start, so a pull there may begin. */
    protected abstract boolean isReadyForPullStart();

    /** Whether the view is scrolled to its end, so a pull there may begin. */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final Mode getMode() {
        return mode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.listener = listener;
        this.listener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener2 = listener;
        this.listener = null;
    }

    /** Without it the header or footer folds away with a short animation when a refresh ends. */
    public void setPreventShake(boolean preventShake) {
        this.preventShake = preventShake;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    public final ILoadingLayout getLoadingLayoutProxy() {
        return getLoadingLayoutProxy(true, true);
    }

    public final ILoadingLayout getLoadingLayoutProxy(final boolean includeStart, final boolean includeEnd) {
        return new ILoadingLayout() {
            @Override
            public void setPullLabel(CharSequence label) {
                if (includeStart) header.pull = label;
                if (includeEnd) footer.pull = label;
            }

            @Override
            public void setReleaseLabel(CharSequence label) {
                if (includeStart) header.release = label;
                if (includeEnd) footer.release = label;
            }

            @Override
            public void setRefreshingLabel(CharSequence label) {
                if (includeStart) header.refreshing = label;
                if (includeEnd) footer.refreshing = label;
            }
        };
    }

    public void setPullLabel(CharSequence label) {
        getLoadingLayoutProxy().setPullLabel(label);
    }

    /** Shows the start's refreshing state and tells the listener, as a pull from the start would. */
    public final void setRefreshing() {
        setRefreshing(true);
    }

    /**
     * doScroll is ignored in this stub; in Android-PullToRefresh it decides whether the view
     * scrolls to show the loading layout while refreshing.
     */
    public final void setRefreshing(boolean doScroll) {
        if (!refreshing && mode != Mode.DISABLED) startRefresh(mode.showHeader() ? header : footer);
    }

    public final void onRefreshComplete() {
        refreshing = false;
        pulling = null;
        collapse(header);
        collapse(footer);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mode == Mode.DISABLED || refreshing) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pulling = null;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            pulling = pullFor(ev.getY() - downY);
        }
        return pulling != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mode == Mode.DISABLED || refreshing) return false;
        int distance = (int) Math.abs(ev.getY() - downY) / 2;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = null;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pulling == null) pulling = pullFor(ev.getY() - downY);
                if (pulling == null) return true;
                pulling.show(distance, distance >= pulling.threshold() ? pulling.release : pulling.pull);
                if (pulling == footer) post(scrollToEnd);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling != null && distance >= pulling.threshold()) startRefresh(pulling);
                else onRefreshComplete();
                return true;
            default:
                return true;
        }
    }

    private Label pullFor(float dy) {
        if (dy > touchSlop && mode.showHeader() && isReadyForPullStart()) return header;
        if (-dy > touchSlop && mode.showFooter() && isReadyForPullEnd()) return footer;
        return null;
    }

    private final Runnable scrollToEnd = new Runnable() {
        @Override
        public void run() {
            scrollToEnd();
        }
    };

    /** Keeps the end in sight while the footer grows. */
    protected void scrollToEnd() {
    }

    private void startRefresh(Label label) {
        refreshing = true;
        label.show(label.threshold(), label.refreshing);
        if (listener != null) {
            listener.onRefresh(this);
        } else if (listener2 != null) {
            if (label == header) listener2.onPullDownToRefresh(this);
            else listener2.onPullUpToRefresh(this);
        }
    }

    private void collapse(final Label label) {
        int height = label.view.getLayoutParams().height;
        if (height == 0) return;
        if (preventShake) {
            label.show(0, label.pull);
            return;
        }
        ValueAnimator animator = ValueAnimator.ofInt(height, 0).setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (!refreshing) label.show((Integer) animation.getAnimatedValue(), label.pull);
            }
        });
        animator.start();
    }

    private static final class Label {
        final TextView view;
        CharSequence pull;
        CharSequence release = "Release to refresh";
        CharSequence refreshing = "Loading...";

        Label(Context context, CharSequence pull) {
            this.pull = pull;
            view = new TextView(context);
            view.setGravity(Gravity.CENTER);
        }

        int threshold() {
            return (int) (48 * view.getResources().getDisplayMetrics().density);
        }

        void show(int height, CharSequence text) {
            view.setText(text);
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            lp.height = height;
            view.setLayoutParams(lp);
        }
    }
}
