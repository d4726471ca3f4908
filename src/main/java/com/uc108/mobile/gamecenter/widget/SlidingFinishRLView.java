/*
 * Watches for a mostly horizontal rightward swipe and, on release, calls OnSildingFinishListener
 * if the swipe covered at least 1/slideRate of this layout's width. It handles its own touches
 * and, through setTouchView, the touches of one child. When that child is an AbsListView,
 * ScrollView or WebView, events are passed to the view's own onTouchEvent so it keeps scrolling,
 * and rightward slides are consumed. ACTION_DOWN resets the state, ACTION_MOVE decides whether a
 * slide has started, and ACTION_UP decides whether to fire.
 */
package com.uc108.mobile.gamecenter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

/**
 * 支持右滑，使fragent相应finish的RelativieLayout
 */
public class SlidingFinishRLView extends RelativeLayout implements View.OnTouchListener {
    /**
     * 滑动的最小距离
     */
    private int mTouchSlop;  
    /**
     * 对应的ListView、ScrollView的对象
     */
    private View touchView;  
    /**
     * 手指按下时的横坐标
     */
    private int downX;  
    /**
     * 手指按下时的纵坐标
     */
    private int downY;  
    /**
     * 手指移动时的横坐标
     */
    private int tempX;  
    /**
     * 手指横向滑动的距离
     */
    private int slideX;  
    /**
     * 控件自身的宽度
     */
    private int viewWidth;  
    /**
     * isSilding：是否正在滑动，isFinish：是否需要结束当前Activity
     */
    private boolean isSilding, isFinish;  
    /**
     * 抽象出来的接口,在fragement容器处执行finish动作
     */
    private OnSildingFinishListener onSildingFinishListener;  
    /**
     * 滑动时宽度的比例，默认是1/3
     */
    private int slideRate=3;

    public SlidingFinishRLView(Context context) {
        super(context);
        // Slop is the movement a touch needs before this class counts it as a slide.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setOnTouchListener(this);
    }
    
    public SlidingFinishRLView(Context context, AttributeSet attrs) {
    	super(context, attrs, 0);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setOnTouchListener(this);
    }

    public SlidingFinishRLView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setOnTouchListener(this);
    }
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            // Stays 0 until the first layout, so a slide released before then meets the threshold
            // at any rightward distance.
            viewWidth =getWidth();
        }
    }
 
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // Raw screen coordinates keep the values comparable whether the event came through the
            // child or through this layout.
            downX = tempX = (int) event.getRawX();
            downY = (int) event.getRawY();
            slideX = 0;
            break;
        case MotionEvent.ACTION_MOVE:
            int moveX = (int) event.getRawX();
            dealActionMove(v, event, moveX);
            // A rightward slide over a scrolling child is consumed here, so the child does not
            // also act on it.
            if (moveX - downX >= 0 && isSilding && isTouchOnView()) {  
                return true;
            }
            break;
        case MotionEvent.ACTION_UP:
            dealActionUp();
            break;
        default:
            break;
        }
        // For scrolling child types, the event goes to the onTouchEvent of the view it arrived on;
        // otherwise it is consumed.
        if (isTouchOnView()) {
            return v.onTouchEvent(event);
        }
        return true;
    }
    
    private boolean isTouchOnView() {
		return isTouchOnScrollView() || isTouchOnAbsListView() || isTouchOnWebView();
	}

    /**
     * 处理手指抬起的情况
     */
    private void dealActionUp() {
    	boolean wasSliding = isSilding;
    	isSilding = false;
    	// Fires only if a slide started during the moves, for example width 1080 with rate 3 needs
    	// slideX of at least 360; a leftward slide has negative slideX and never fires.
    	if (wasSliding && slideX >= viewWidth/slideRate) {
            isFinish = true;
            if (null != onSildingFinishListener && isFinish) {
                onSildingFinishListener.onSildingFinish();
            }
        } else {
            isFinish = false;
        }
    }
    
    /**
     * 处理手指在屏幕上滑动的情况
     * @param v
     * @param event
     * @param moveX
     */
    private void dealActionMove(View v, MotionEvent event, int moveX) {
        tempX = moveX;
        slideX = moveX - downX;
        // A slide starts when horizontal travel exceeds the slop in either direction while
        // vertical travel stays within it.
        if (Math.abs(moveX - downX) > mTouchSlop 
                && Math.abs(event.getRawY() - downY) < mTouchSlop) {
            isSilding = true;
            // 防止右滑后抬起手指触发点击事件
            if (isTouchOnAbsListView()) {
            	MotionEvent cancelEvent = MotionEvent.obtain(event);
                // The cancel keeps the pointer index bits of the original event, so the list drops
                // its pending press instead of treating the release as a tap.
                cancelEvent.setAction(MotionEvent.ACTION_CANCEL | (event.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
                v.onTouchEvent(cancelEvent); 
            }
        }
    }

    
    public void setTouchView(final View v) {
        touchView = v;
        // Routes the child's touches through onTouch; touchView's type decides the forwarding and
        // cancel rules.
        v.setOnTouchListener(this);
    }
    
    /**
     * 设置一屏滑动距离的比率
     * @param rate
     */
    public void setSlideRate(int rate) {
        // Must be nonzero, since dealActionUp divides the width by it.
        slideRate = rate;
    }
    
    /**
     * 判断是否在AbsListView上的event事件
     * @return
     */
    private boolean isTouchOnAbsListView(){
    	return touchView instanceof AbsListView;
    }
    
    /**
     * 判断是否是ScrollView上的event事件
     * @return
     */
    private boolean isTouchOnScrollView(){
    	return touchView instanceof ScrollView;
    }
    
    /**
     * 判断是否是WebView上的event事件
     * @return
     */
    private boolean isTouchOnWebView(){
    	return touchView instanceof WebView;
    }

    /**
     * 设置滑动结束的监听
     * @param listener
     */
    public void setOnSildingFinishListener(OnSildingFinishListener listener) {
        onSildingFinishListener = listener;
    }
    
    public interface OnSildingFinishListener {
        /**
         * 滑动结束时结束相应Activity
         */
        public void onSildingFinish();
    }
}
