/*
 * Offers the ways to add a friend. Clicks are dispatched by view id in onViewClick, which can
 * share the app through the hall API on two channels, open the QR scan or nearby screens through
 * the profile API, or start FriendSearchActivity. The activity passes itself as the share
 * listener, so onError, onComplete and onCancel turn the share outcome into a toast.
 * onActivityResult hands results to the hall API for the QQ flow.
 */
package com.uc108.mobile.gamecenter.friendmodule.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.uc108.gamecenter.commonutils.utils.NetUtils;
import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.api.hall.HallApi;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.gamecenter.friendmodule.R;

public class AddFriendActivity extends BaseActivity implements HallApi.ShareListener {

	private ImageButton mBackIBtn;

	public static final int REQUEST_CODE_TO_ADD_FRIEND = 121;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_add_friend);

		initView();
	}

	private void initView() {

		mBackIBtn = (ImageButton) findViewById(R.id.ibtn_back);
		mBackIBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				finish();
			}
		});

	}

	/**
	 * The two share branches check the network first and return with a toast when offline. Scan,
	 * nearby and search do no check, and ids not listed here are ignored.
	 */
	public void onViewClick(View v) {

		int id = v.getId();
		if (id == R.id.add_friend_by_weixin_rl) {
			
			if (!NetUtils.hasNetWork()) {
				
				ToastUtils.showToastNoRepeat(R.string.net_disconnect);

				return;
			}
			
			// 0: WeChat share channel
			ApiManager.getHallApi().shareApp(this, 0, this);

		} else if (id == R.id.add_friend_by_qq_rl) {
			
			if (!NetUtils.hasNetWork()) {
				
				ToastUtils.showToastNoRepeat(R.string.net_disconnect);

				return;
			}

			// 2: QQ share channel
			ApiManager.getHallApi().shareApp(this, 2, this);

		} else if (id == R.id.add_friend_by_saoyisao_rl) {

			ApiManager.getProfileApi().showQRCodeScanActivity(this);

		} else if (id == R.id.add_friend_by_nearby_rl) {
			
			ApiManager.getProfileApi().showNearbyActivity(this);

		} else if (id == R.id.search_rl) {
			Intent intent = new Intent(this, FriendSearchActivity.class);
			startActivity(intent);
		}
	}

	@Override
	public void onError() {
		
			ToastUtils.showToastNoRepeat(R.string.share_fail);
		
	}

	@Override
	public void onComplete() {
		
		ToastUtils.showToastNoRepeat(R.string.share_success);
		
		
	}

	@Override
	public void onCancel() {
		
			ToastUtils.showToastNoRepeat(R.string.share_cancle);
			
		
	}
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is passed on, whatever its request code, after super. This lets the hall
		// API finish the QQ share and call back into this listener.
		ApiManager.getHallApi().shareQQOnActivityResult(requestCode, resultCode, data);
	}

}
