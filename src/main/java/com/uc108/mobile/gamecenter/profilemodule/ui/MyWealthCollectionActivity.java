/*
 * Shows the user's wealth items in a non-scrolling single-column grid, first filled from the list
 * held by UserWealthManager. On every resume it requests the user's goods, pushes each goods code
 * and count into the adapter, and stores counts for goods types 1 to 4 in ProfileConfigUtils under
 * the current user id. A local broadcast with action "TAG_WEALTH_NUM_CHANGE_CODE" reloads the rows
 * from UserWealthManager. The receiver is registered in onCreate and removed in onDestroy.
 */
package com.uc108.mobile.gamecenter.profilemodule.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ct108.sdk.profile.ProfileManager;
import com.uc108.mobile.api.profile.bean.UserGoods;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.broadcast.BroadcastManager;
import com.uc108.mobile.gamecenter.profilemodule.R;
import com.uc108.mobile.gamecenter.profilemodule.bean.UserWealth;
import com.uc108.mobile.gamecenter.profilemodule.request.ProfileRequestManager;
import com.uc108.mobile.gamecenter.profilemodule.ui.adapter.WealthItemAdapter;
import com.uc108.mobile.gamecenter.profilemodule.utils.ProfileConfigUtils;
import com.uc108.mobile.gamecenter.profilemodule.utils.UserWealthManager;

import java.text.NumberFormat;
import java.util.List;

public class MyWealthCollectionActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private WealthItemAdapter mAdapter;
    private BroadcastReceiver wealthChangeReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wealth_collection);
        initView();
        registerBroadcast();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setFixStatusBarStyle(false, false);
    }

    private void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.recycleview);
        // A span count of 1 with vertical orientation lays items out one per row, and vertical
        // scrolling is turned off for the RecyclerView itself.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(gridLayoutManager);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mAdapter = new WealthItemAdapter(this);
        recyclerView.setAdapter(mAdapter);
        // setData calls into mAdapter, so it must stay after the adapter is created and attached.
        setData();
    }

    /**
     * Replaces the adapter's rows with the manager's current list; counts are filled in separately
     * through renderNum when the goods request answers.
     */
    private void setData() {
        List<UserWealth> userWealths = UserWealthManager.getInstance().getUserWealth();
        mAdapter.setData(userWealths);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so counts refresh each time the screen comes back; results arrive
        // in MyGiveGoodsListener on onResult or onError.
        ProfileRequestManager.getGoods(new MyGiveGoodsListener(), getRequestTag());
    }

    private void registerBroadcast() {
        IntentFilter intentFilter = new IntentFilter("TAG_WEALTH_NUM_CHANGE_CODE");
        wealthChangeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The filter already admits only this action, so this check repeats it.
                if ("TAG_WEALTH_NUM_CHANGE_CODE".equals(intent.getAction())) {
                    setData();
                }
            }
        };
        BroadcastManager.getInstance().registerLocalReceiver(MyWealthCollectionActivity.this,wealthChangeReceiver,intentFilter);
    }
    public void onViewClick(View view) {
        if (view.getId() == R.id.ibtn_back) {
            this.finish();
            overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);
        }

    }

    @Override
    protected void onDestroy() {
        // Unregisters using this activity, the same context the receiver was registered with.
        BroadcastManager.getInstance().unRegisterReceiver(MyWealthCollectionActivity.this);
        super.onDestroy();
    }

    class MyGiveGoodsListener implements ProfileRequestManager.GetGoodsListener {

        @Override
        public void onResult(List<UserGoods> userGoods) {
            // Every goods item updates the adapter by code, whatever its type; a null list would
            // throw here.
            for (UserGoods goods : userGoods) {
                mAdapter.renderNum(goods.getCode(), goods.getNumber());
                if (goods.getGoodsType() == 2) {
                    // Types 1 to 3 are cast to int, dropping any fraction, so a count of 12.9 is
                    // stored as 12.
                    ProfileConfigUtils.getInstance().setTongbaoNumber(ProfileManager.getInstance().getUserProfile().getUserId(), (int) goods.getNumber());
                } else if (goods.getGoodsType() == 3) {
                    ProfileConfigUtils.getInstance().setDuihuanquanNumber(ProfileManager.getInstance().getUserProfile().getUserId(), (int) goods.getNumber());
                } else if (goods.getGoodsType() == 1) {
                    ProfileConfigUtils.getInstance().setFlowerNumber(ProfileManager.getInstance().getUserProfile().getUserId(), (int) goods.getNumber());
                }else if(goods.getGoodsType() == 4){
                    // With grouping off, 1234567.0 formats as "1234567" rather than "1,234,567";
                    // the default instance keeps up to three fraction digits, so 2.5 stays "2.5".
                    NumberFormat numberFormat = NumberFormat.getInstance();
                    numberFormat.setGroupingUsed(false);

                    Double total =  goods.getNumber();
                    String tempTotal = numberFormat.format(total);

                    Double canGive = goods.getDonateNumber();

                    String tempCanGive = numberFormat.format(canGive);

                    LogUtil.d("thmhlb total = " + tempTotal + " cangive = " + tempCanGive);
                    // Type 4 keeps its total and donatable amounts as formatted strings rather
                    // than ints.
                    ProfileConfigUtils.getInstance().setHappyCoinNumberTotal(ProfileManager.getInstance().getUserProfile().getUserId(), tempTotal);
                    ProfileConfigUtils.getInstance().setHappyCoinNumberCanGive(ProfileManager.getInstance().getUserProfile().getUserId(), tempCanGive);
                }
            }

        }

        @Override
        public void onError() {

        }
    }
}
