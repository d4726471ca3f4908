/*
 * Shrinks a message view while the user scrolls and restores it once scrolling stops. Scroll
 * states from a listener become posts of two animation runnables on one Handler. The isUp and
 * isDown flags remember which size was last applied, so repeated states of the same kind do
 * nothing.
 */
package com.uc108.mobile.gamecenter.util;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.mobile.basecontent.utils.LogUtil;

public class ScrollMessageUtil {
    private Runnable scrollDownRunnable;
    private Runnable scrollUpRunnable;
    private boolean isUp = false;
    private boolean isDown = false;
    /**
     * Created with the instance, so it posts to the Looper of the thread that built this object,
     * and the animations run there.
     */
    private Handler handler = new Handler();
    public void startScrolling(final RelativeLayout fpanel, final RelativeLayout spanel, final CtSimpleDraweView ivMessage) {
        if (fpanel == null || spanel == null || ivMessage == null) {
            return;
        }

        scrollDownRunnable = new Runnable() {
            @Override
            public void run() {
                // Scales to 60% in both axes around the view's bottom-right corner (pivot 1.0, 1.0
                // of its own size) over 300 ms. spanel is animated when fpanel is visible,
                // otherwise ivMessage.
                ScaleAnimation to = new ScaleAnimation(1.0f, 0.6f, 1.0f, 0.6f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f);
                to.setDuration(300);
                if (fpanel.getVisibility() == View.VISIBLE) {
                    spanel.startAnimation(to);
                } else if (ivMessage.getVisibility() == View.VISIBLE) {
                    ivMessage.startAnimation(to);
                }
                // Fill-after keeps the view at the end scale instead of snapping back.
                to.setFillAfter(true);
                isDown = true;
                isUp = false;

            }
        };

        scrollUpRunnable = new Runnable() {
            @Override
            public void run() {

                ScaleAnimation to = new ScaleAnimation(0.6f, 1.0f, 0.6f, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f);
                to.setDuration(300);
                if (fpanel.getVisibility() == View.VISIBLE) {
                    spanel.startAnimation(to);
                } else if (ivMessage.getVisibility() == View.VISIBLE) {
                    ivMessage.startAnimation(to);
                }
                to.setFillAfter(true);
                isDown = false;
                isUp = true;

            }
        };
        ScrollStatTracker.addScrollStateListener(new ScrollStatTracker.ScrollStateListener() {
            @Override
            public void onScrollState(int state) {
                // State 1 shrinks, 2 restores and 3 schedules a delayed restore; other values are
                // ignored.
                switch (state) {
                    case 2:
                        onScrollUp();
                        break;

                    case 1:
                        onScrollDown();
                        break;

                    case 3:
                        onScrollFinish();
                        break;

                }
            }
        });
    }

    private void onScrollFinish() {
        handler.removeCallbacks(scrollUpRunnable);
        LogUtil.i("scrolltag", "ScrollMessageUtil.SCROLL_FINISH");
        handler.removeCallbacks(scrollDownRunnable);
        // 如果是变小了，则启动定时器时恢复
        if (isDown) {
            // The restore waits 3000 ms; a down state within that window removes this post, so the
            // view stays small while scrolling resumes.
            handler.postDelayed(scrollUpRunnable, 3000);
        }
    }

    private void onScrollUp() {
        // 如果当前不是大的状态，则恢复成大的状态
        if (!isUp) {
            LogUtil.i("scrolltag", "ScrollMessageUtil.SCROLL_UP");
            handler.removeCallbacks(scrollUpRunnable);
            handler.removeCallbacks(scrollDownRunnable);
            handler.post(scrollUpRunnable);
        }

    }

    private void onScrollDown() {
        // The pending delayed restore is cancelled even when the view is already small; otherwise
        // it would grow back in the middle of a scroll.
        handler.removeCallbacks(scrollUpRunnable);
        // 如果当前不是小的状态，则变成小的
        if (!isDown) {
            LogUtil.i("scrolltag", "ScrollMessageUtil.SCROLL_DOWN");
            handler.removeCallbacks(scrollUpRunnable);
            handler.post(scrollDownRunnable);
        }

    }
}
