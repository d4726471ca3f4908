package com.ct108.sdk.identity.tools;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.ct108.sdk.identity.listener.OnCountdownListener;

/**
 * The wait before another SMS code of one type may be sent. One instance per code type lives for
 * the process, so a screen opened again sees the running countdown; it ticks once a second.
 */
public class Countdown {
    public static final int DEFAULT_SECONDS = 60;
    private static final SparseArray<Countdown> countdowns = new SparseArray<Countdown>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnCountdownListener listener;
    private String phone;
    private int remaining;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remaining--;
            if (remaining > 0) {
                if (listener != null) listener.onCount(remaining, remaining + "秒");
                handler.postDelayed(this, 1000);
            } else if (listener != null) {
                listener.onCountDownFinished();
            }
        }
    };

    public static synchronized Countdown get(int smsType) {
        Countdown countdown = countdowns.get(smsType);
        if (countdown == null) {
            countdown = new Countdown();
            countdowns.put(smsType, countdown);
        }
        return countdown;
    }

    /** Starts (or restarts) the wait for a code just sent to phone. */
    public void start(String phone, int seconds) {
        this.phone = phone;
        handler.removeCallbacks(tick);
        remaining = seconds;
        if (listener != null) listener.onCount(remaining, remaining + "秒");
        handler.postDelayed(tick, 1000);
    }

    /** True when no wait is running: a code may be sent. */
    public boolean isOverTime() {
        return remaining <= 0;
    }

    /** True when the running wait belongs to another phone number. */
    public boolean isChangeOperator(String phone) {
        return this.phone == null || !this.phone.equals(phone);
    }

    public int getRemainingSeconds() {
        return Math.max(remaining, 0);
    }

    public void setOnCountDownListener(OnCountdownListener listener) {
        this.listener = listener;
    }
}
