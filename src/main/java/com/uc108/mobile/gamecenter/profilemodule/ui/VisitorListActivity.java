/*
 * Shows a user's visit records as a list grouped by day. The list comes from the server and, when
 * the viewer and the viewed user are the same, first from a stored copy of the last response.
 * onCreate reads both ids from the intent, builds the views, shows any cached list, then requests
 * fresh data. Each successful non-empty reply is stored and passed through showVisitList, which
 * sorts, labels, deduplicates and flags the rows for VisitorListAdapter. A "304" reply, or a
 * network failure with nothing cached, schedules up to two delayed retries through handler and
 * retryRunnable.
 */
package com.uc108.mobile.gamecenter.profilemodule.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.ct108.sdk.identity.UserData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.abstracts.PlayAbstractActivity;
import com.uc108.mobile.gamecenter.api.ServerApi;
import com.uc108.mobile.gamecenter.profilemodule.bean.VisitInfoBean;
import com.uc108.mobile.gamecenter.cache2.ConfigManager;
import com.uc108.mobile.gamecenter.profilemodule.ui.adapter.VisitorListAdapter;
import com.uc108.mobile.gamecenter.abstracts.DialogUtil;
import com.uc108.mobile.gamecenter.util.ListUtil;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.gamecenter.util.NetworkUtil;
import com.uc108.mobile.basecontent.widget.EmptyView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class VisitorListActivity extends PlayAbstractActivity {
    private static final String TAG = VisitorListActivity.class.getSimpleName();
    private ListView visitorListView;
    private VisitorListAdapter visitorAdapter;
    private ImageButton backButton;
    private EmptyView emptyView;
    private LinearLayout noneLayout;
    /**
     * Both ids come from the "myid" and "friendid" extras. When they are equal, isSelf is set, and
     * only then is the cached list read and written.
     */
    private String myId = "";
    private String friendId = "";
    private boolean isSelf = false;
    /**
     * Taken from the child screen's result with request code 1004 and handed back unchanged
     * through putResult when this screen closes.
     */
    private int backCount = 0;
    /**
     * Counts retries already posted. Each run of retryRunnable adds one, and handleRetry resets it
     * to zero on any error code other than "304".
     */
    protected int retryCount = 0;
    /**
     * Set once a cached list has been shown. After that, network failures neither replace the list
     * with the error view nor schedule retries.
     */
    private boolean hasCachedData = false;
    private Handler handler = new Handler();
    /**
     * Runs five seconds after handleRetry posts it. It counts the attempt before reloading with
     * isRetry true, so handleRetry can check the limit on the next reply.
     */
    private Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            VisitorListActivity.this.retryCount = VisitorListActivity.this.retryCount + 1;
            VisitorListActivity.this.loadVisitList(true);
        }
    };
    /**
     * Manual reload from the error view. It passes isRetry false, so its outcome never schedules
     * automatic retries. Without a network it only shows a toast and leaves the error view in
     * place.
     */
    View.OnClickListener reloadListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!NetworkUtil.isNetworkAvailable(VisitorListActivity.this.mContext)) {
                DialogUtil.showToast(VisitorListActivity.this.getApplicationContext(), R.string.net_disconnect);
                return;
            }
            VisitorListActivity.this.emptyView.setLoading(R.string.loading);
            VisitorListActivity.this.loadVisitList(false);
        }
    };
    protected static final int RETRY_DELAY_MS = 5000;
    protected static final int MAX_RETRIES = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitors_list);
        parseIntent();
        initViews();
        // The cached list is shown before the request, so the screen has content while the network
        // call runs. hasCachedData then keeps a failed request from hiding it.
        if (this.isSelf) {
            loadCachedVisitors();
        }
        loadVisitList(true);
    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            this.myId = intent.getStringExtra("myid");
            this.friendId = intent.getStringExtra("friendid");
            LogUtil.debug("initparams userid = " + this.myId + " &friendid = " + this.friendId);
            if (this.myId.equals(this.friendId)) {
                this.isSelf = true;
            }
        }
    }

    private void initViews() {
        this.emptyView = (EmptyView) findViewById(R.id.empty_view);
        this.backButton = (ImageButton) findViewById(R.id.ibtn_back);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same closing sequence as onBackPressed. The result is set before finish so the
                // caller receives backCount.
                VisitorListActivity.this.putResult();
                DialogUtil.applyBackCount(VisitorListActivity.this.mContext, VisitorListActivity.this.backCount);
                VisitorListActivity.this.mContext.finish();
                VisitorListActivity.this.mContext.overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);
            }
        });
        this.visitorListView = (ListView) findViewById(R.id.lv_all_visitors);
        this.visitorAdapter = new VisitorListAdapter(this.mContext);
        this.visitorListView.setAdapter(this.visitorAdapter);
        this.visitorListView.setOnItemClickListener(this.visitorAdapter);
        this.emptyView.setLoading(R.string.loading);
        this.emptyView.setVisibility(0);
        this.noneLayout = (LinearLayout) findViewById(R.id.ll_none);
    }

    /**
     * isRetry is true for the first load and for automatic retries, and false for the manual
     * reload. Only when it is true does the reply reach handleRetry.
     */
    private void loadVisitList(final boolean isRetry) {
        ServerApi.getInstance().requestVisitList(new ServerApi.VisitListCallback() {
            @Override
            public void onVisitListLoaded(boolean isSuccess, String errorCode, List<VisitInfoBean> visitInfoBeans, String userId, String respString) {
                // Only a successful, non-empty reply is cached and shown. A success with an empty
                // list, or a failure code, switches to the no-visitor layout even if a cached list
                // was showing.
                if (isSuccess && ListUtil.isNotEmpty(visitInfoBeans)) {
                    VisitorListActivity.this.cacheVisitList(respString);
                    VisitorListActivity.this.showVisitList(visitInfoBeans);
                } else {
                    VisitorListActivity.this.showEmptyState();
                }
                if (isRetry) {
                    VisitorListActivity.this.handleRetry(errorCode);
                }
            }

            @Override
            public void onVisitListFailed(VolleyError error) {
                // A failure while a cached list is on screen is ignored entirely. Otherwise it is
                // treated like a "304" reply, so retries may follow while the error view with its
                // reload button is shown.
                if (!VisitorListActivity.this.hasCachedData) {
                    if (isRetry) {
                        VisitorListActivity.this.handleRetry("304");
                    }
                    VisitorListActivity.this.showLoadError();
                }
            }
        }, getRequestTag(), this.myId, this.friendId);
    }

    /**
     * Example: the first load gets "304" with retryCount 0, so a retry is posted. Its run makes
     * the count 1, and a second "304" posts another. After that run the count is 2, so a third
     * "304" posts nothing.
     */
    private void handleRetry(String errorCode) {
        if (!errorCode.equals("304")) {
            this.retryCount = 0;
        } else if (this.retryCount < 2) {
            this.handler.postDelayed(this.retryRunnable, 5000);
        }
    }

    private void showVisitList(List<VisitInfoBean> visitList) {
        if (ListUtil.isEmpty(visitList)) {
            showEmptyState();
            return;
        }
        // Because visitList is not empty, its first element always opens a new day group and is
        // added. That keeps resultList non-empty for the index lookups further down.
        showListState();
        List<VisitInfoBean> resultList = new ArrayList();
        // Sorts the caller's list in place, newest first. The date strings are compared with
        // String.compareTo, so the order is lexicographic on the stored text.
        Collections.sort(visitList, new Comparator() {
            @Override
            public int compare(Object obj, Object obj1) {
                return compareVisits((VisitInfoBean) obj, (VisitInfoBean) obj1);
            }

            public int compareVisits(VisitInfoBean arg0, VisitInfoBean arg1) {
                return arg1.getDate().compareTo(arg0.getDate());
            }
        });
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Maps each day label to the visit ids already added under it. After sorting, rows of one
        // day are adjacent, so a new key marks the start of a new group.
        HashMap<String, List<String>> visitDateMap = new HashMap();
        for (int index = 0; index < visitList.size(); index++) {
            VisitInfoBean visitor = visitList.get(index);
            // getDate holds seconds. They are decoded with Long.decode and multiplied by 1000 to
            // get milliseconds before formatting.
            String showTime = dateFormat.format(new Date(Long.decode(visitor.getDate()).longValue() * 1000));
            // Splits the formatted "yyyy-MM-dd HH:mm:ss" text into its date part, used as the
            // group key, and its time part, stored as the hour date below.
            String date = showTime.substring(0, showTime.indexOf(32));
            String currentDate = dateFormat.format(new Date()).substring(0, showTime.indexOf(32));
            // Yesterday is tested first, through DialogUtil.getRelativeDayText, and then a date
            // equal to today's gets "今天". Any other day keeps its "yyyy-MM-dd" text, which
            // setDayDate turns into a month-day label.
            if (isYesterday(Long.valueOf(Long.decode(visitor.getDate()).longValue() * 1000))) {
                date = "昨天";
            } else if (date.equals(currentDate)) {
                date = "今天";
            }
            setDayDate(visitor, date);
            visitor.setHourDate(showTime.substring(showTime.indexOf(32) + 1));
            // A repeated visit id within one day is dropped. Each visitor appears at most once per
            // day but can appear again under another day.
            if (visitDateMap.keySet().contains(date)) {
                // Skip a visitor already listed under the same day
                if (((List) visitDateMap.get(date)).contains(visitor.getVisitId())) {
                    continue;
                }
                ((List) visitDateMap.get(date)).add(visitor.getVisitId());
            } else {
                // Before a new group opens, the last row of the previous group is flagged as its
                // end. The first row has no previous group, hence the index check.
                if (index > 0) {
                    resultList.get(resultList.size() - 1).setIsEnd(true);
                }
                visitDateMap.put(date, new ArrayList());
                ((List) visitDateMap.get(date)).add(visitor.getVisitId());
                visitor.setIsFirst(true);
            }
            resultList.add(visitor);
        }
        // Rows of the final day get lastDay, and that day's first row also gets lastFirst. The
        // first row of the whole list is flagged top and the final row last.
        markLastDayItems(resultList);
        resultList.get(0).setIsTop(true);
        resultList.get(resultList.size() - 1).setIsLast(true);
        LogUtil.debug(TAG + "::visitList.size() = " + resultList.size());
        this.visitorAdapter.setVisitors(resultList);
        if (this.isSelf) {
            cacheRecentVisitors(resultList);
        }
    }

    /**
     * Joins the visit ids of the first rows into one comma-separated string. The loop stops once
     * cur exceeds 4, so at most five ids are kept: rows a to f give "a,b,c,d,e". The trailing
     * comma is cut off with substring, which needs a non-empty list, as showVisitList guarantees.
     */
    private void cacheRecentVisitors(List<VisitInfoBean> visitList) {
        int num = 4;
        int cur = 0;
        StringBuilder mIds = new StringBuilder();
        for (VisitInfoBean v : visitList) {
            if (cur > num) {
                break;
            }
            mIds.append(v.getVisitId() + ",");
            cur++;
        }
        // Stored under the id from UserData, not under myId.
        ConfigManager.getInstance().saveRecentVisitorIds("" + UserData.getInstance().getUserId(), mIds.toString().substring(0, mIds.length() - 1));
    }

    private boolean isYesterday(Long arg) {
        return "昨天".equals(DialogUtil.getRelativeDayText(arg.longValue()));
    }

    /**
     * Walks back from the end, flagging each row as part of the last day until it reaches the row
     * that opened that group. That row also gets lastFirst, and the walk stops there.
     */
    private void markLastDayItems(List<VisitInfoBean> visitList) {
        for (int i = visitList.size() - 1; i >= 0; i--) {
            if (visitList.get(i).isFirst()) {
                visitList.get(i).setLastDay(true);
                visitList.get(i).setLastFirst(true);
                return;
            } else {
                visitList.get(i).setLastDay(true);
            }
        }
    }

    /**
     * The two relative labels are stored as they are. A date such as "yyyy-03-07" becomes "3月7日":
     * the text between the two hyphens is the month, the text after the last one is the day, and
     * each loses its leading zeros.
     */
    private void setDayDate(VisitInfoBean visitor, String date) {
        if ("昨天".equals(date) || "今天".equals(date)) {
            visitor.setDayDate(date);
            return;
        }
        LogUtil.debug("HMT dayVaule = " + date);
        visitor.setDayDate(stripLeadingZeros(date.substring(date.indexOf(45) + 1, date.lastIndexOf(45))) + "月" + stripLeadingZeros(date.substring(date.lastIndexOf(45) + 1)) + "日");
    }

    /**
     * Returns the text from the first non-zero character on, so "07" gives "7". A string of only
     * zeros, such as "00", comes back unchanged.
     */
    private String stripLeadingZeros(String str) {
        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) != '0') {
                return str.substring(i);
            }
        }
        return str;
    }

    /**
     * Stores the raw response text under myId, and only for the own list. loadCachedVisitors later
     * parses it back with Gson.
     */
    private void cacheVisitList(String jsonStr) {
        if (this.isSelf) {
            ConfigManager.getInstance().saveVisitListJson(this.myId, jsonStr);
        }
    }

    @Override
    protected void onActivityResult(int requestcode, int resultcode, Intent data) {
        super.onActivityResult(requestcode, resultcode, data);
        // Request code 1004 marks the child screen whose result carries a backCount extra. The
        // value defaults to 0 when the extra is absent.
        if (requestcode == 1004) {
            LogUtil.debug(TAG + "::onActivityResult() backCount =" + data.getIntExtra("backCount", 0));
            this.backCount = data.getIntExtra("backCount", 0);
            LogUtil.debug(TAG + "::onActivityResult() this.mBackCount =" + this.backCount);
        }
    }

    private void putResult() {
        Intent intent = new Intent();
        intent.putExtra("backCount", this.backCount);
        LogUtil.debug(TAG + "::putResult()->mBackCount = " + this.backCount);
        // -1 is Activity.RESULT_OK, and the caller reads backCount from the intent.
        setResult(-1, intent);
    }

    @Override
    public void onBackPressed() {
        putResult();
        DialogUtil.applyBackCount(this.mContext, this.backCount);
        finish();
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);
    }

    /**
     * Parses the stored response as a list of VisitInfoBean and renders it through the same path
     * as a network reply. A missing or empty stored string leaves the loading view up and
     * hasCachedData false.
     */
    private void loadCachedVisitors() {
        String cached = ConfigManager.getInstance().getVisitListJson(this.myId);
        if (!TextUtils.isEmpty(cached)) {
            List<VisitInfoBean> infos = (List) new Gson().fromJson(cached, new TypeToken<List<VisitInfoBean>>() {
            }.getType());
            if (infos != null) {
                showVisitList(infos);
                this.emptyView.setVisibility(8);
                this.hasCachedData = true;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes a pending retry so it cannot reload after the screen is destroyed.
        this.handler.removeCallbacks(this.retryRunnable);
    }

    /**
     * Each of the three state methods leaves exactly one of three views visible: the list, the
     * no-visitor layout or the empty view. 0 is View.VISIBLE and 8 is View.GONE. This one shows
     * the empty view with the load-failure text and a reload button wired to reloadListener.
     */
    private void showLoadError() {
        this.emptyView.setVisibility(0);
        this.emptyView.setReload(R.string.load_fail, this.reloadListener);
        this.noneLayout.setVisibility(8);
        this.visitorListView.setVisibility(8);
    }

    private void showEmptyState() {
        this.visitorListView.setVisibility(8);
        this.noneLayout.setVisibility(0);
        this.emptyView.setVisibility(8);
    }

    private void showListState() {
        this.visitorListView.setVisibility(0);
        this.noneLayout.setVisibility(8);
        this.emptyView.setVisibility(8);
    }
}
