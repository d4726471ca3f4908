/*
 * Base screen for home pages that load their data through requestData and retry it when the reply
 * has error code "304". Subclasses pass each reply's code to handleErrorCode. A "304" posts
 * retryRunnable after five seconds, which either calls requestData(true) or, if skipNextRetry is
 * set, consumes the flag and resets the count instead. The back button returns backCount plus one
 * to the caller, and onDestroy removes any pending retry.
 */
package com.uc108.mobile.gamecenter.ui;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.abstracts.PlayAbstractActivity;
import com.uc108.mobile.gamecenter.abstracts.DialogUtil;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.basecontent.widget.ListenerYScrollView;

public abstract class UserHomePageActivity extends PlayAbstractActivity {
    protected int backCount = 0;
    protected int retryCount = 0;
    protected boolean isRefreshing = false;
    protected boolean skipNextRetry = false;
    private Handler handler = new Handler();
    /**
     * Setting skipNextRetry cancels only the next posted retry. The flag is cleared and the
     * counter reset, so a later "304" starts counting from zero again.
     */
    private Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            if (UserHomePageActivity.this.skipNextRetry) {
                UserHomePageActivity.this.skipNextRetry = false;
                UserHomePageActivity.this.retryCount = 0;
                return;
            }
            UserHomePageActivity.this.retryCount++;
            UserHomePageActivity.this.requestData(true);
        }
    };
    protected ListenerYScrollView.OnScrollListener scrollListener = new ListenerYScrollView.OnScrollListener() {
        @Override
        public void onScroll(int scrollY) {
        }

        @Override
        public void onScrollStop(boolean isReachTop) {
        }
    };
    protected static final int RETRY_DELAY_MS = 5000;
    protected static final int MAX_RETRIES = 2;
    protected static final int MAX_RETRY_COUNT = 4;

    protected abstract void requestData(boolean z);

    protected void handleErrorCode(String errorCode) {
        // A "304" reply schedules a delayed retry, up to a limited number of times
        if (errorCode.equals("304")) {
            // With MAX_RETRIES at 2, at most two retries follow a run of "304" replies. retryCount
            // is 0 and then 1 when they are posted, and it reaches 2 after the second run.
            if (this.retryCount < MAX_RETRIES) {
                this.handler.postDelayed(this.retryRunnable, 5000);
                return;
            }
            return;
        }
        // Any other code ends the retry run and restores the full budget of retries.
        this.retryCount = 0;
    }

    protected void putResult() {
        Intent intent = new Intent();
        // The caller receives one more than the stored count, so 0 becomes 1.
        intent.putExtra("backCount", this.backCount + 1);
        LogUtil.debug("UserHomePageActivity::putResult()->mBackCount = " + (this.backCount + 1));
        setResult(-1, intent);
    }

    public void onViewClick(View v) {
        if (v.getId() == R.id.ibtn_back) {
            putResult();
            DialogUtil.applyBackCount(this.mContext, this.backCount);
            finish();
            overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.handler.removeCallbacks(this.retryRunnable);
    }
}
