package com.uc108.mobile.gamecenter.profilemodule.ui;

import android.content.Intent;
import android.os.Handler;

import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.basecontent.widget.ListenerYScrollView;

/**
 * Base of the user home pages. The server answers "304" while a user's data is still being made;
 * the page then asks again after a while, a few times at most, unless the user refreshed by hand
 * (needStopRequest). mBackCount counts the home pages opened one from another; on leaving, the
 * caller gets one more than this page's count.
 */
public abstract class UserHomePageActivity extends BaseActivity {
    public static final String EXTRA_BACK_COUNT = "backCount";
    private static final String STATUS_NOT_READY = "304";
    private static final int MAX_REQUESTS = 2;
    private static final long REQUEST_DELAY_MS = 5000;

    protected int mBackCount = 0;
    protected boolean isCacheShowed = false;
    protected boolean needStopRequest = false;
    protected int requestForDataNum = 0;
    private final Handler handler = new Handler();

    private final Runnable requestAgain = new Runnable() {
        @Override
        public void run() {
            if (needStopRequest) {
                needStopRequest = false;
                requestForDataNum = 0;
                return;
            }
            requestForDataNum++;
            getData(true);
        }
    };

    protected ListenerYScrollView.OnScrollListener onScrollListener = new ListenerYScrollView.OnScrollListener() {
        @Override
        public void onScrollY(int y) {
        }

        @Override
        public void onScrollToBottom(boolean toBottom) {
        }
    };

    /** Asks for the page's data; isCheckCache: check whether the answer is final. */
    protected abstract void getData(boolean isCheckCache);

    protected void checkNeedRequest(String statusCode) {
        if (STATUS_NOT_READY.equals(statusCode)) {
            if (requestForDataNum < MAX_REQUESTS) {
                handler.postDelayed(requestAgain, REQUEST_DELAY_MS);
            }
            return;
        }
        requestForDataNum = 0;
    }

    protected void putResult() {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_BACK_COUNT, mBackCount + 1);
        setResult(RESULT_OK, intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(requestAgain);
    }
}
