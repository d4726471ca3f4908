/*
 * Lists the user's wealth items in a one-column RecyclerView that does not scroll on its own,
 * first filled from UserWealthManager's stored list. Counts are then updated from two sources: a
 * goods request sent on every resume, and a "TAG_WEALTH_NUM_CHANGE_CODE" broadcast whose receiver
 * is registered in onCreate and unregistered in onDestroy. The goods callback also stores counts
 * for goods types 1 to 4 in ConfigManager under the current user ID.
 */
package com.uc108.mobile.gamecenter.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.volley.VolleyError;
import com.ct108.plugin.AppProtocol;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.abstracts.PlayAbstractActivity;
import com.uc108.mobile.gamecenter.api.ServerApi;
import com.uc108.mobile.api.profile.bean.UserGoods;
import com.uc108.mobile.gamecenter.bean.UserWealth;
import com.uc108.mobile.gamecenter.cache2.ConfigManager;
import com.uc108.mobile.gamecenter.cache2.UserWealthManager;
import com.uc108.mobile.gamecenter.download.HallBroadcastManager;
import com.uc108.mobile.gamecenter.ui.adapter.UserWealthAdapter;
import com.uc108.mobile.basecontent.utils.LogUtil;

import java.text.NumberFormat;
import java.util.List;

public class MyWealthCollectionActivity extends PlayAbstractActivity
{
	private RecyclerView recyclerView;

	private UserWealthAdapter wealthAdapter;

	private BroadcastReceiver wealthReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_wealth_collection);
		initRecyclerView();
		registerWealthReceiver();
	}

	private void initRecyclerView()
	{
		recyclerView = (RecyclerView) findViewById(R.id.recycleview);
		// A span count of 1 makes the grid a single-column list; returning false turns off the
		// RecyclerView's own vertical scrolling.
		GridLayoutManager llm = new GridLayoutManager(this, 1)
		{

			@Override
			public boolean canScrollVertically()
			{
				// 纵向滚动
				return false;
			}
		};

		recyclerView.setLayoutManager(llm);
		llm.setOrientation(GridLayoutManager.VERTICAL);

		wealthAdapter = new UserWealthAdapter(this);

		recyclerView.setAdapter(wealthAdapter);
		// Fills the list from local data right away; network counts arrive later through
		// updateNumber.
		loadWealth();
	}

	private void loadWealth()
	{
		List<UserWealth> wealths = UserWealthManager.getInstance().getWealthList();
		wealthAdapter.setData(wealths);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Refetching on every resume shows counts that changed while other screens were open.
		ServerApi.getInstance().getUserGoods(new GoodsCallback(), getRequestTag());
	}

	@Override
	protected void onDestroy()
	{
		// The null check and reset keep the receiver from being unregistered twice.
		if (wealthReceiver != null)
		{
			HallBroadcastManager.getInstance().unregisterReceiver(wealthReceiver);
			wealthReceiver = null;
		}
		super.onDestroy();
	}

	class GoodsCallback extends ServerApi.UserGoodsCallback
	{
		@Override
		public void onGoodsLoaded(List<UserGoods> userGoods)
		{
			// Each item's count is updated in the adapter by its code; types 1 to 3 are stored
			// cast to int, which drops any fraction, and type 4 stores its total and donatable
			// counts as text.
			for (UserGoods userGoods2 : userGoods)
			{
				wealthAdapter.updateNumber(userGoods2.getCode(), userGoods2.getNumber());
				if (userGoods2.getGoodsType() == 2)
				{
					ConfigManager.getInstance().setTypeTwoGoodsNumber(AppProtocol.getInstance().getUserId(), (int)userGoods2.getNumber());
				} else if (userGoods2.getGoodsType() == 3)
				{
					ConfigManager.getInstance().setTypeThreeGoodsNumber(AppProtocol.getInstance().getUserId(), (int)userGoods2.getNumber());
				} else if (userGoods2.getGoodsType() == 1)
				{
					ConfigManager.getInstance().setTypeOneGoodsNumber(AppProtocol.getInstance().getUserId(), (int)userGoods2.getNumber());
				} else if (userGoods2.getGoodsType() == 4)
				{
					NumberFormat numberFormat = NumberFormat.getInstance();
					// Grouping off gives "1234567" instead of "1,234,567"; the format follows the
					// default locale.
					numberFormat.setGroupingUsed(false);
					String strTotal = numberFormat.format(userGoods2.getNumber());
					String strCanDonate = numberFormat.format(userGoods2.getDonateNumber());
					LogUtil.debug("thmhlb total = " + strTotal + " cangive = " + strCanDonate);
					ConfigManager.getInstance().setTotalNumber(AppProtocol.getInstance().getUserId(), strTotal);
					ConfigManager.getInstance().setDonateNumber(AppProtocol.getInstance().getUserId(), strCanDonate);
				}

			}
		}

		@Override
		public void onGoodsError(VolleyError error)
		{
		}

	}

	private void registerWealthReceiver()
	{
		IntentFilter intentFilter = new IntentFilter("TAG_WEALTH_NUM_CHANGE_CODE");
		// The receiver is assigned inside the call so onDestroy can unregister it.
		HallBroadcastManager.getInstance().registerReceiver(wealthReceiver = new BroadcastReceiver()
		{

			@Override
			public void onReceive(Context context, Intent intent)
			{
				if (intent.getAction().equals("TAG_WEALTH_NUM_CHANGE_CODE"))
				{
					// A broadcast without a "num" extra sets that item's count to 0.
					wealthAdapter.updateNumber(intent.getStringExtra("code"), intent.getDoubleExtra("num", 0));
				}
			}
		}, intentFilter);
	}

	public void onViewClick(View v)
	{
		switch (v.getId())
		{
		// The back button closes the page with the same exit animation the profile page uses.
		case R.id.ibtn_back:
			finish();
			overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);
			break;
		default:
			break;
		}
	}

}
