/*
 * Shows the signed-in user's received gifts and charm value in a list, with loading, empty and
 * retryable error states. onCreate wires the views and adapter first, then requests the gifts from
 * ServerApi. The callback either fills the adapter through showGifts or shows a retry prompt
 * through showLoadError, whose reload button re-runs the same request. backCount, taken from a
 * child screen's result, is returned to the caller on both exit paths and passed to
 * DialogUtil.handleBackCount.
 */
package com.uc108.mobile.gamecenter.profilemodule.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.uc108.mobile.ctdatacenter.data.UserDataCenter;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.abstracts.PlayAbstractActivity;
import com.uc108.mobile.gamecenter.api.ServerApi;
import com.uc108.mobile.api.profile.bean.GiftBean;
import com.uc108.mobile.gamecenter.profilemodule.ui.adapter.GiftListItemAdapter;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.gamecenter.util.NetworkUtil;
import com.uc108.mobile.gamecenter.util.ListUtil;
import com.uc108.mobile.gamecenter.abstracts.DialogUtil;
import com.uc108.mobile.basecontent.widget.EmptyView;

import java.util.List;

/**
 * 我的礼物列表
 */
public class MyGiftListActivity extends PlayAbstractActivity {

    /**
     * Prefix for every debug log line written here.
     */
    private static final String TAG = MyGiftListActivity.class.getSimpleName();

    private ListView giftListView;
    private GiftListItemAdapter giftAdapter;
    /**
     * emptyView covers the loading and load-failure states, while emptyImageView is kept for the
     * no-gifts picture and message.
     */
    private EmptyView emptyView;
    private EmptyView emptyImageView;
    private ImageButton backButton;
    private TextView titleView;

    /**
     * 子页面回传的 backCount
     */
    private int backCount = 0;
    /**
     * The loading state is set in initViews, before the request starts.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_gifts_list);
        // initViews must run before loadGifts because the callbacks touch emptyView, the adapter
        // and the list, which would still be null otherwise.
        initViews();
        loadGifts();
    }

    private void initViews() {
        emptyImageView = (EmptyView) findViewById(R.id.empty_imageview);
        emptyView = (EmptyView) findViewById(R.id.empty_view);
        emptyView.setLoading(R.string.loading);
        backButton = (ImageButton) findViewById(R.id.ibtn_back);
        backButton.setOnClickListener(backClickListener);

        giftListView = (ListView) findViewById(R.id.listview_user_gifts_list);
        titleView = (TextView) findViewById(R.id.textview_title_message);

        giftAdapter = new GiftListItemAdapter(this);
        giftListView.setAdapter(giftAdapter);
        // The adapter handles row taps as well as supplying rows.
        giftListView.setOnItemClickListener(giftAdapter);
    }

    /**
     * The request is tagged with getRequestTag(), and the numeric user id is sent as a string.
     */
    private void loadGifts() {
        ServerApi.getInstance().getUserGifts(new ServerApi.GiftListCallback() {
            @Override
            public void onResult(boolean status, String msg, String charm, List<GiftBean> gifts) {
                // A false status gets the same error view as a network failure; msg is not shown
                // to the user.
                if (!status) {
                    showLoadError();
                    return;
                }
                showGifts(gifts, charm);
            }

            @Override
            public void onError(VolleyError volleyError) {
                // Only logs that the request failed; the VolleyError itself is not recorded.
                LogUtil.debug(TAG + "::getGifts() onError");
                showLoadError();
            }
        }, getRequestTag(), UserDataCenter.getInstance().getUserID()+"");
    }

    /**
     * Exactly one of the list and emptyImageView ends up visible, and emptyView is hidden in both
     * branches. The charm label is set either way, even when there are no gifts.
     */
    private void showGifts(List<GiftBean> gifts, String charm) {
        if (ListUtil.hasItems(gifts)) {
            emptyImageView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            giftListView.setVisibility(View.VISIBLE);
            // The adapter's data is replaced, and notifyDataSetChanged then redraws the visible
            // rows from it.
            giftAdapter.setGivers(gifts);
            giftAdapter.notifyDataSetChanged();
            // charm is concatenated as received, so a null value would show as the text "null".
            titleView.setText("我的魅力值： " + charm);
        } else {
            emptyImageView.setLoadImage(R.drawable.gifts_none);
            emptyImageView.setNoContent(getResources().getString(R.string.no_gifts_my));
            emptyImageView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            giftListView.setVisibility(View.GONE);
            titleView.setText("我的魅力值：" + charm);
        }
    }

    /**
     * Reload checks the network first. When offline it only toasts and leaves the error view in
     * place.
     */
    private void showLoadError() {
        // Only emptyView changes here; the list and emptyImageView keep whatever visibility they
        // already had.
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setLoadFailReason(R.string.load_fail_reason);
        emptyView.setReload(R.string.load_fail,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!NetworkUtil.isNetworkAvailable(mContext)) {
                            DialogUtil.showToast(getApplicationContext(), R.string.net_disconnect);
                        } else {
                            // The error view switches back to the loading text before the new
                            // request, and its result arrives through the same callbacks as the
                            // first load.
                            emptyView.setLoading(R.string.loading);
                            loadGifts();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for any other request code are ignored and leave backCount unchanged.
        switch (requestCode){
            // Keeps the backCount a child screen returns with request code 1004 so it can be
            // passed back up when this screen closes.
            case 1004:
                // getIntExtra falls back to 0 when the child sent no backCount extra.
                backCount = data.getIntExtra("backCount", 0);
                LogUtil.debug(TAG+"::onActivityResult() this.mBackCount ="+backCount);
                break;
        }
    }
    /**
     * 返回按钮点击
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The id check means this listener acts only for the back button, even if it were
            // attached to other views.
            int i = v.getId();
            if (i == R.id.ibtn_back) {
                // The result is set before finish() so that it is delivered to the calling screen.
                setBackResult();
                DialogUtil.handleBackCount(mContext, backCount);
                finish();
                // Called right after finish(), this replaces the default exit animation with the
                // layout's own pair.
                overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);
            }
        }
    };

    /**
     * The result is always RESULT_OK. backCount is 0 unless a child screen returned one.
     */
    private void setBackResult() {
        // The Intent only carries backCount and has no target; it travels as result data.
        Intent intent = new Intent();
        intent.putExtra("backCount", backCount);
        LogUtil.debug(TAG+"::putResult()->backCount = "+backCount);
        setResult(RESULT_OK, intent);
    }

    @Override
    public void onBackPressed() {
        // Same sequence as the back button, so both ways of leaving return the same result.
        // super.onBackPressed is not called, because finish() is invoked directly.
        setBackResult();
        DialogUtil.handleBackCount(mContext, backCount);
        finish();
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);
    }
}
