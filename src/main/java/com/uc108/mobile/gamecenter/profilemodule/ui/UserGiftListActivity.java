/*
 * Shows the gift ranking for the profile named by the friendid extra, with the viewer's own
 * contribution and place in it. The viewer can also send flowers from an overlay panel. onCreate
 * reads the two ids, binds the views, sets up the SendFlowerView and requests the list. The reply
 * stores the viewer's total and rank, then shows the list, a no-gift view or a reload view.
 * Sending flowers raises the total and re-ranks locally through the adapter, and a back count
 * received from a child screen is handed back to the caller and the hall API when the screen
 * exits.
 */
package com.uc108.mobile.gamecenter.profilemodule.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ct108.sdk.profile.ProfileManager;
import com.cymevo.m.widgets.portrait.PortraitAndFrameView;
import com.uc108.gamecenter.commonutils.utils.CollectionUtils;
import com.uc108.gamecenter.commonutils.utils.NetUtils;
import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.gamecenter.commonutils.utils.Utils;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.api.hall.widget.flowerview.GiveGoodsCallback;
import com.uc108.mobile.api.hall.widget.flowerview.SendFlowerView;
import com.uc108.mobile.api.profile.bean.GiftBean;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.basecontent.widget.EmptyView;
import com.uc108.mobile.ctdatacenter.data.UserDataCenter;
import com.uc108.mobile.gamecenter.profilemodule.R;
import com.uc108.mobile.gamecenter.profilemodule.request.ProfileRequestManager;
import com.uc108.mobile.gamecenter.profilemodule.ui.adapter.GiftListItemAdapter;
import com.uc108.mobile.gamecenter.profilemodule.utils.ProfileConfigUtils;

import java.util.List;

/**
 * 礼物列表界面的Activity
 */
public class UserGiftListActivity extends BaseActivity {
    private static final String MYTAG = UserGiftListActivity.class.getSimpleName();

    private ImageButton mBackIBtn;
    private ListView mListView;
    private TextView mTextView1;
    private TextView mTextView2;
    private PortraitAndFrameView myPortraitAndFrameView;
    private GiftListItemAdapter mAdapter;

    /**
     * Both ids stay empty strings when the activity starts without an intent.
     */
    private String userid = "";// 我的userid
    private String friendid = "";// 我正在看的用户的userid

    private int width;

    private EmptyView mEmptyView;
    private EmptyView mNoGiftEmptyView;

    /**
     * The viewer's contribution total and rank from the server; renderUI adds sent flowers to
     * number and gets the new place from the adapter instead of updating rank.
     */
    private int number, rank;

    private Button mSendButton;

    private SendFlowerView mSendFlowerView;
    private SendFlowerView.CloseListener closeListener;
    private SendFlowerView.SendFlowerListener sendFlowerListener;
    private RelativeLayout contenLayout;
    private int mBackCount = 0;//从鲜花界面返回的次数
    private RelativeLayout mMyHeader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_gifts_list);
        // The ids must be read before getGifts sends them. The flower view must exist before any
        // request callback can reach showFailEmptyView, which hides it.
        initParams();
        width = Utils.displayMetrics().widthPixels;
        initUI();
        initSendFlowerView();
        getGifts();
    }

    /**
     * 初始化Intent传过来的参数
     */
    private void initParams() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // getStringExtra returns null for a missing extra, replacing the empty default.
        userid = intent.getStringExtra("myid");
        friendid = intent.getStringExtra("friendid");
    }

    /**
     * 初始化UI控件
     */
    private void initUI() {
        contenLayout = (RelativeLayout) findViewById(R.id.layout_content_parent);
        mMyHeader = (RelativeLayout) findViewById(R.id.relativelayout_my_order_info);
        mEmptyView = (EmptyView) findViewById(R.id.empty_view);
        mEmptyView.setLoading(R.string.loading);
        mNoGiftEmptyView = (EmptyView) findViewById(R.id.empty_imageview);

        mBackIBtn = (ImageButton) findViewById(R.id.ibtn_back);
        mBackIBtn.setOnClickListener(listener);
        mListView = (ListView) findViewById(R.id.listview_user_gifts_list);
        myPortraitAndFrameView = (PortraitAndFrameView) findViewById(R.id.myPortraitAndFrameView);
        // The header portrait comes from UserDataCenter, the current user's data, not from the
        // profile being viewed.
        myPortraitAndFrameView.loadPortrait(UserDataCenter.getInstance().getPortraitData().portraiturl, UserDataCenter.getInstance().getPortraitData().headframeUrl);
        mTextView1 = (TextView) findViewById(R.id.textview_message1);
        mTextView2 = (TextView) findViewById(R.id.textview_message2);
        mAdapter = new GiftListItemAdapter(this);
        mListView.setAdapter(mAdapter);
        // The adapter is also the item click listener, so row clicks are handled inside it.
        mListView.setOnItemClickListener(mAdapter);
        mSendButton = (Button) findViewById(R.id.button_send_flowers);
    }

    /**
     * 获取礼物列表的方法
     */
    private void getGifts() {
        // The request sends the viewed user's id, then the viewer's id. The reply carries num and
        // rank as text, which are parsed into ints before rendering.
        ProfileRequestManager.getTopOther(new ProfileRequestManager.OtherGiftListListener() {
            @Override
            public void onResult(boolean success, String userId, String num, String rank, List<GiftBean> giftBeanList) {
                if (!success) {
                    showFailEmptyView();
                    return;
                }
                // Number and rank must be set before render, because showGiftList reads the
                // fields.
                setNumber(Integer.valueOf(num));
                setRank(Integer.valueOf(rank));
                render(giftBeanList);
            }

            @Override
            public void onError() {
                showFailEmptyView();
            }
        }, getRequestTag(), friendid, userid);
    }

    /**
     * 渲染UI界面的方法
     *
     * @param giftBeanList
     */
    private void render(List<GiftBean> giftBeanList) {
        LogUtil.d(MYTAG + "size = " + giftBeanList.size());
        // An empty list leads to the no-gift view instead of the list.
        if (CollectionUtils.isNotEmpty(giftBeanList)) {
            showGiftList(giftBeanList);
        } else {
            showNoGiftView();
        }
    }

    /**
     * 展示失败界面的EmptyView的方法
     */
    private void showFailEmptyView() {
        // Closes the flower panel so the reload view is not covered. Retry shows a toast while
        // there is no network; otherwise it shows loading and sends the same request again.
        mSendFlowerView.setVisibility(View.GONE);
        mSendFlowerView.setShowState(false);

        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.setLoadFailReason(R.string.load_fail_reason);
        mEmptyView.setReload(R.string.load_fail, new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (!NetUtils.hasNetWork()) {
                    ToastUtils.showToastNoRepeat(R.string.net_disconnect);
                    return;
                }
                mEmptyView.setLoading(R.string.loading);
                getGifts();
            }
        });
    }

    /**
     * 展示礼物列表的方法
     *
     * @param giftBeanList
     */
    private void showGiftList(List<GiftBean> giftBeanList) {
        mMyHeader.setVisibility(View.VISIBLE);
        mNoGiftEmptyView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mListView.setVisibility(View.VISIBLE);
        mAdapter.setGivers(giftBeanList);
        mAdapter.notifyDataSetChanged();
        mTextView1.setText("我的贡献" + number + " ");
        mSendButton.setText("继续送礼物");
        // For example, number 5 with rank 3 shows place 3, and number 5 with rank 25 shows outside
        // the top 20. Number 0 says nothing was sent and the button invites a first gift. Any
        // nonzero number with a rank above 20 takes the middle branch.
        if (number > 0 && rank <= 20) {
            mTextView2.setText(" 排在第" + rank + "位");
            mTextView2.setVisibility(View.VISIBLE);
        } else if (number != 0) {
            mTextView2.setText(" 排在第20位以外");
            mTextView2.setVisibility(View.VISIBLE);
        } else {
            mTextView1.setText("没有送出任何礼物");
            mTextView2.setVisibility(View.GONE);
            mSendButton.setText("我要送礼物");
        }
    }

    /**
     * 展示没有礼物的界面的方法
     */
    private void showNoGiftView() {
        // Hides the viewer's header; the empty view's button opens the flower panel.
        mMyHeader.setVisibility(View.GONE);
        mNoGiftEmptyView.setLoadImage(R.drawable.gifts_none);
        mNoGiftEmptyView.setReloadString("我要送花", getResources()
                .getString(R.string.no_gifts_friend), new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                mSendFlowerView.setVisibility(View.VISIBLE);
                mSendFlowerView.setShowState(true);

            }
        });
        mNoGiftEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);
        mListView.setVisibility(View.GONE);
    }

    /**
     * 送花按钮的点击处理
     *
     * @param v
     */
    public void onViewClick(View v) {
        // Opens the flower panel when the view with the send-button id is passed in.
        if (v.getId() == R.id.button_send_flowers) {
            mSendFlowerView.setVisibility(View.VISIBLE);
            mSendFlowerView.setShowState(true);
        }
    }

    /**
     * 处理当从界面返回的方法
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // Only replies that carry data and request code 1004 update the count; a missing backCount
        // extra resets it to 0.
        if (requestCode == 1004) {
            mBackCount = data.getIntExtra("backCount", 0);
            LogUtil.d(MYTAG + "::onActivityResult() this.mBackCount =" + mBackCount);
        }
    }

    //把返回次数上传
    private void putResult() {
        // Sets the result only; callers finish the activity themselves.
        Intent intent = new Intent();
        intent.putExtra("backCount", mBackCount);
        LogUtil.d(MYTAG + "::putResult()->mBackCount = " + mBackCount);
        setResult(Activity.RESULT_OK, intent);
    }

    /**
     * 处理界面返回事件的方法
     */
    @Override
    public void onBackPressed() {
        // Back first closes an open flower panel; only when the panel is closed does the screen
        // report the back count and finish.
        if (mSendFlowerView.isShow()) {
            mSendFlowerView.setVisibility(View.GONE);
            mSendFlowerView.setShowState(false);
        } else {
            putResult();
            ApiManager.getHallApi().checkBackCount(this.mContext, mBackCount);
            finish();
        }
    }

    /**
     * 后退按钮监听事件
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
            // Same exit steps as onBackPressed, plus a custom closing animation, without checking
            // the flower panel first.
            putResult();
            ApiManager.getHallApi().checkBackCount(mContext, mBackCount);
            finish();
            overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);
        }
    };

    /**
     * 送花控件的初始化的方法
     */
    private void initSendFlowerView() {
        mSendFlowerView = (SendFlowerView) findViewById(R.id.send_flower_view);
        // Closing hides and resets the panel; sending passes the chosen count to doSendflower.
        closeListener = new SendFlowerView.CloseListener() {

            @Override
            public void close() {
                mSendFlowerView.setVisibility(View.GONE);
                mSendFlowerView.reset();
            }
        };
        mSendFlowerView.setCloseListener(closeListener);

        sendFlowerListener = new SendFlowerView.SendFlowerListener() {

            @Override
            public void sendFlower(int count) {
                doSendflower(count);
            }
        };
        mSendFlowerView.setSendFlowerListener(sendFlowerListener);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on each resume, so the panel's count follows the stored value for the logged-in
        // user after returning from other screens.
        mSendFlowerView.resetFlowerCount(ProfileConfigUtils.getInstance().getFlowerNumber(ProfileManager.getInstance().getUserProfile().getUserId()));
    }

    /**
     * 送花控件的送花方法
     * @param count
     */
    private void doSendflower(final int count) {
        // On each callback the result description is sent as a flower text message, and renderUI
        // adds the count to the display.
        mSendFlowerView.doSendflower(new GiveGoodsCallback() {

            @Override
            public void onResult(int resultCode, String resultDesc) {
                ApiManager.getFriendApi().sendFlowerTextMsg(count, resultDesc);
                renderUI(count);
            }
        }, contenLayout, count, friendid, -1004);
    }

    /**
     * 送礼成功之后的UI界面的渲染
     * @param flowerNumber
     */
    private void renderUI(int flowerNumber) {
        // reRank receives the new total before number is updated. For example, number 5 plus 3
        // flowers sends 8 to reRank, then number becomes 8, and the returned place chooses the
        // label.
        int mm = mAdapter.reRank(userid, number + flowerNumber);
        number += flowerNumber;
        mTextView1.setText("我的贡献" + number + " ");
        mSendButton.setText("继续送礼物");
        // Unlike showGiftList there is no zero-contribution branch here: after a send the label
        // shows either a place or outside the top 20.
        if (number > 0 && mm <= 20) {
            mTextView2.setText(" 排在第" + mm + "位");
            mTextView2.setVisibility(View.VISIBLE);
        } else {

            mTextView2.setText(" 排在第20位以外");
            mTextView2.setVisibility(View.VISIBLE);
        }

        // A send from the no-gift state hides that view and reveals the header and the list.
        mNoGiftEmptyView.setVisibility(View.GONE);
        mMyHeader.setVisibility(View.VISIBLE);
        mListView.setVisibility(View.VISIBLE);
    }

    /**
     * 设置排名的设置器
     * @param rank
     */
    private void setRank(int rank) {
        this.rank = rank;
    }

    /**
     * 设置鲜花数目的设置器
     * @param number
     */
    private void setNumber(int number) {
        this.number = number;
    }
}
