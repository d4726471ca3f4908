package com.uc108.mobile.gamecenter.friendmodule.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ct108.tcysdk.TcysdkListener;
import com.ct108.tcysdk.TcysdkListenerWrapper;
import com.beldaro.chat.BeldaRoConversation;
import com.hjq.toast.ToastUtils;
import com.uc108.gamecenter.commonutils.utils.Utils;
import com.uc108.hallcommonutils.utils.CommonUtilsInHall;
import com.uc108.hallcommonutils.utils.RedPointMessageUtils;
import com.uc108.mobile.basecontent.BaseFragment;
import com.uc108.mobile.basicexperience.BasicEventUtil;
import com.uc108.mobile.basicexperience.EventType;
import com.uc108.mobile.gamecenter.friendmodule.R;
import com.uc108.mobile.gamecenter.friendmodule.ui.adapter.FriendPagerAdapter;
import com.uc108.mobile.gamecenter.friendmodule.utils.MsgUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FriendFragment extends BaseFragment implements View.OnClickListener {
	private ImageView smallRedDotMsgIv;
	private ViewPager viewPager;
	private FriendMsgFragment friendMsgFragment;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_friend, container, false);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		initUI(view);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (savedInstanceState != null) {// 因为系统回收
			// After recreation, reuse the message fragment the FragmentManager restored, so initUI
			// wraps it instead of creating a second one.
			if (getActivity().getSupportFragmentManager().getFragment(savedInstanceState, FriendMsgFragment.class.getSimpleName()) != null) {
				friendMsgFragment = (FriendMsgFragment) getActivity().getSupportFragmentManager().getFragment(savedInstanceState, FriendMsgFragment.class.getSimpleName());
				if (friendMsgFragment != null) {
					friendMsgFragment.setFriendFragment(FriendFragment.this);
				}
			}
		}

		// SDK callbacks reach the message fragment through onTcySdkCallback.
		TcysdkListenerWrapper.addListener(tcysdkListener);
	}

	public void initUI(View view) {
		View mStateBar = view.findViewById(R.id.view_status_bar);
		int statusBarHeight = Utils.getStatusBarHeight();

		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
			// Below KitKat the spacer keeps the size from its layout.
			mStateBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight));
		}
		smallRedDotMsgIv = (ImageView) view.findViewById(R.id.smallRedDotMsgIv);

		View wipeMsgIv = view.findViewById(R.id.wipe_msg_iv);
		wipeMsgIv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Repeated taps inside the fast double-click window are ignored, so mark-all runs
				// once per burst.
				if (CommonUtilsInHall.isFastDouleClick()) {
					return;
				}
				clearAllUnreadMessage();
				ToastUtils.show("所有消息已标为已读");
				BasicEventUtil.onPoint(EventType.FRAGMENT_MSG_SWIPE_ALL_MASSAGE_CLICK);
			}
		});

		List<Fragment> fragmentList = new ArrayList<Fragment>();
		if (friendMsgFragment == null) {
			friendMsgFragment = new FriendMsgFragment();
		}
		// Set even for a restored fragment, because initUI runs for every new view of this
		// fragment.
		friendMsgFragment.setFriendFragment(FriendFragment.this);
		fragmentList.add(friendMsgFragment);
		viewPager = (ViewPager) view.findViewById(R.id.viewpager);
		// The pager uses the activity's fragment manager, the same one used to save and restore
		// the message fragment.
		FriendPagerAdapter mAdapter = new FriendPagerAdapter(mContext.getSupportFragmentManager(), fragmentList);
		viewPager.setAdapter(mAdapter);

		switchToFragment(0);

		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int index) {
				switchToFragment(index);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}

	private void clearAllUnreadMessage() {
		List<BeldaRoConversation> conversationList = MsgUtils.getConversations();
		// With no conversations nothing is marked or refreshed, but the toast in the click handler
		// still shows.
		if (null != conversationList && conversationList.size() > 0) {
			for (BeldaRoConversation conversation : conversationList) {
				if (null != conversation) {
					conversation.markAllMessagesAsRead();
				}
			}

			// The red-point cache is cleared after messages are marked read, then the list is
			// refreshed so it reflects the new state.
			RedPointMessageUtils.clearAllNotificationCache();

			if (null != friendMsgFragment) {
				friendMsgFragment.updateDatasAndUi();
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		try {
			if (friendMsgFragment != null) {
				// Saved under the same key that onCreate reads back. An exception here is only
				// logged, and super still saves the rest.
				getActivity().getSupportFragmentManager().putFragment(outState, FriendMsgFragment.class.getSimpleName(), friendMsgFragment);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onClick(View v) {
		int i = v.getId();
		if (i == R.id.ibtn_back) {
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		BasicEventUtil.onPoint(EventType.FRAGMENT_MESSAGE_SHOW);
		BasicEventUtil.onPoint(EventType.MEMBER_NOTIFICATION_SHOW);
	}

	private TcysdkListener tcysdkListener = new TcysdkListener() {
		@Override
		public void onCallback(int requestCode, String mesage, HashMap<String, Object> results) {
			onTcySdkCallback(requestCode, results);
		}
	};

	private void switchToFragment(int position) {
		viewPager.setCurrentItem(position);
	}

	public void showMsgUnreadCounts(int unreadCount) {
		// Callers may run before initUI has bound the view, so a missing dot is skipped.
		if (smallRedDotMsgIv == null) {
			return;
		}
		// Hides the dot whatever the count. Only showMsgUnreadRedDot makes it visible.
		smallRedDotMsgIv.setVisibility(View.GONE);
	}

	/** Pending friend invitations also light the tab's dot. */
	public void showFriendUnreadCounts(int unreadCount) {
		if (unreadCount > 0) {
			showMsgUnreadRedDot();
		}
	}

	public void showMsgUnreadRedDot() {
		if (smallRedDotMsgIv == null) {
			return;
		}
		smallRedDotMsgIv.setVisibility(View.VISIBLE);
	}

	public void onTcySdkCallback(final int reqCode, final HashMap<String, Object> results) {
		// Callbacks after the fragment is detached are dropped. Others are forwarded on the UI
		// thread.
		if (!isAdded()) {
			return;
		}
		mContext.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (friendMsgFragment != null) {
					friendMsgFragment.onTcySdkCallBack(reqCode);
				}
			}
		});
	}
}
