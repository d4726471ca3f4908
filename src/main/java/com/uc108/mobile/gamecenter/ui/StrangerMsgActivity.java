/*
 * Screen listing messages from the stranger conversation supplied by NetworkUtil. It pages older
 * messages in from the local database on pull-down and plays a flower animation for unread flower
 * messages. onCreate registers an SDK listener, sets up the list, then binds the conversation. The
 * listener, removed in onDestroy, handles type-6 callbacks carrying a stranger ChatMessage by
 * possibly animating it and rebuilding the list. Each rebuild re-fetches the conversation, rebinds
 * the adapter, scrolls to the last message and marks everything read. The shared handler, created
 * with the activity, posts callback and refresh work onto its thread.
 */
package com.uc108.mobile.gamecenter.ui;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ct108.plugin.AppProtocol;
import com.ct108.tcysdk.TcysdkListener;
import com.ct108.tcysdk.TcysdkListenerWrapper;
import com.ct108.tcysdk.data.GlobalData;
import com.beldaro.chat.BeldaRoConversation;
import com.beldaro.chat.model.ChatMessage;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.abstracts.PlayAbstractActivity;
import com.uc108.mobile.gamecenter.cache.CacheManager;
import com.uc108.mobile.gamecenter.ui.adapter.StrangerMsgAdapter;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.gamecenter.util.NetworkUtil;
import com.uc108.mobile.gamecenter.widget.FlowerAnimatorView;

import java.util.Hashtable;
import java.util.List;

public class StrangerMsgActivity extends PlayAbstractActivity implements PullToRefreshBase.OnRefreshListener {
	/**
	 * Number of older messages requested from the database per pull.
	 */
	private static final int PAGE_SIZE = 20;
	private PullToRefreshListView listView;
	private ListView listWidget;
	private BeldaRoConversation conversation;
	private StrangerMsgAdapter adapter;
	private FlowerAnimatorView flowerView;
	private LinearLayout emptyView;
	private Handler handler = new Handler();

	/**
	 * Re-reads the conversation instead of reusing the field, so a conversation that appeared or
	 * vanished since the last bind is picked up. With none, the adapter is emptied and the empty
	 * view is shown.
	 */
	public void refreshMessages() {
		conversation = NetworkUtil.getStrangerConversation();
		if (conversation != null) {
			LogUtil.e("size: " + conversation.getMessages().size());
			adapter.setMessages(conversation.getMessages());
			listWidget.setAdapter(adapter);
			listWidget.setSelection(adapter.getCount() - 1);
			conversation.markAllMessagesAsRead();
			emptyView.setVisibility(View.GONE);
		} else {
			LogUtil.e("conversation is null");
			adapter.setMessages(null);
			listWidget.setAdapter(adapter);
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Does nothing when no conversation is bound; otherwise deletes by message id and rebuilds the
	 * list.
	 */
	public void deleteMessage(ChatMessage msg) {
		if (conversation != null) {
			conversation.deleteMessage(msg.getMsgId());
			refreshMessages();
		}
	}

	/**
	 * Loads up to PAGE_SIZE messages older than the first one held. Pulling is disabled when
	 * nothing is loaded or the load adds nothing. When messages were added, the list is rebound
	 * and selection is set to the new row count minus the getMsgCount value taken before loading;
	 * for example, 45 rows and 20 select row 25.
	 */
	@Override
	public void onRefresh(final PullToRefreshBase refreshView) {
		if (conversation == null || conversation.getMessages().size() == 0) {
			refreshView.setMode(PullToRefreshBase.Mode.DISABLED);
		} else {
			// Captured before loadMoreMsgFromDB so it reflects the state before loading.
			final int msgCount = Long.valueOf(conversation.getMsgCount()).intValue();
			conversation.loadMoreMsgFromDB(((ChatMessage) conversation.getMessages().get(0)).getMsgId(), PAGE_SIZE, false);

			// The conversation holding more messages than the adapter is how a load that added
			// rows is detected.
			if (conversation.getMessages().size() > adapter.getMessages().size()) {
				handler.post(new Runnable() {

					@Override
					public void run() {
						refreshView.onRefreshComplete();
						adapter.setMessages(conversation.getMessages());
						adapter.notifyDataSetChanged();
						listWidget.setAdapter(adapter);
						listWidget.setSelection(adapter.getCount() - msgCount);

						if (conversation == null) {
							emptyView.setVisibility(View.VISIBLE);
						} else {
							emptyView.setVisibility(View.GONE);
						}
					}
				});
				// Returns because the posted runnable above already completes the refresh; falling
				// through would post a second completion.
				return;
			} else {
				refreshView.setMode(PullToRefreshBase.Mode.DISABLED);
			}

		}

		// Every path that did not return above ends the refresh indicator here, through a post.
		handler.post(new Runnable() {

			@Override
			public void run() {
				refreshView.onRefreshComplete();
			}
		});
	}

	private TcysdkListener listener = new TcysdkListener() {
		@Override
		public void onCallback(final int type, String description, final Hashtable<String, Object> data) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					// 6: 新消息回调
					if (type == 6) {
						// Only a ChatMessage stored under "NewMessage" and classified as a
						// stranger message is handled. handleNewMessage runs before
						// refreshMessages because the refresh marks everything read, and the
						// animation check looks at read state.
						if (data != null && (data.get("NewMessage") instanceof ChatMessage)) {
							ChatMessage newMsg = (ChatMessage) data.get("NewMessage");
							if (NetworkUtil.isStrangerMessage(newMsg)) {
								handleNewMessage(newMsg);
								refreshMessages();
							}
						}
					}
				}
			});
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stranger_msg);
		// Callbacks are posted through the handler, so they can only run after onCreate has
		// returned.
		TcysdkListenerWrapper.getInstance().addListener(listener);
		// initListView must come first because initConversation uses listWidget and emptyView.
		initListView();
		initConversation();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Detaches the flower view's animator listener and removes the SDK listener so no further
		// callbacks reach this destroyed activity.
		if (flowerView != null) {
			flowerView.removeAnimatorListerer();
		}
		TcysdkListenerWrapper.getInstance().removeListener(listener);
	}

	@SuppressWarnings({ "unchecked" })
	private void initListView() {
		listView = (PullToRefreshListView) findViewById(R.id.listview);
		listView.setOnRefreshListener(this);
		listView.getLoadingLayoutProxy().setRefreshingLabel("正在加载");
		listView.getLoadingLayoutProxy().setPullLabel("下拉加载更多");
		listView.getLoadingLayoutProxy().setReleaseLabel("松开加载更多");
		listWidget = listView.getRefreshableView();
		emptyView = (LinearLayout) findViewById(R.id.ll_none);
		flowerView = (FlowerAnimatorView) findViewById(R.id.flower_animator_view);
	}

	/**
	 * Plays the animation search before marking all read, since that search relies on read state.
	 * Shows the empty view when there is no conversation, then scrolls to the last row.
	 */
	private void initConversation() {
		if (NetworkUtil.getStrangerConversation() != null) {
			conversation = NetworkUtil.getStrangerConversation();
		}

		if (conversation != null) {
			markFirstUnreadAsRead();
			conversation.markAllMessagesAsRead();
		}

		adapter = new StrangerMsgAdapter(StrangerMsgActivity.this);
		if (conversation == null) {
			emptyView.setVisibility(View.VISIBLE);
		} else {
			adapter.setMessages(conversation.getMessages());
		}
		listWidget.setAdapter(adapter);
		listWidget.setSelection(adapter.getCount() - 1);
	}

	public void onViewClick(View v) {
		int vId = v.getId();
		if (vId == R.id.ibtn_back) {
			this.finish();
		}
	}

	// 为最新一条未读的送花消息播放动画
	@SuppressWarnings({ "unchecked" })
	private void markFirstUnreadAsRead() {
		final List<ChatMessage> messages = conversation.getMessages();
		if (messages == null || messages.isEmpty())
			return;
		// Walks from the end so the latest unread flower message wins. Only that one is animated,
		// after a 500 ms delay.
		for (int i = messages.size() - 1; i >= 0; i--) {
			ChatMessage message = messages.get(i);
			if (!message.isRead() && NetworkUtil.isFlowerMessage(message)) {
				playFlowerAnimation(message, 500);
				return;
			}
		}
	}

	private void handleNewMessage(ChatMessage newMessage) {
		if (newMessage == null) {
			return;
		}
		if (!newMessage.isRead()) {
			if (NetworkUtil.isFlowerMessage(newMessage)) {
				playFlowerAnimation(newMessage, 0);
			}
		}
	}

	/**
	 * Maps the "Number" attribute to a level: up to 10 gives 1, 99 or more gives 99, and 11 to 98
	 * gives 11. For example, 50 gives level 11. A null attributes object skips the animation.
	 */
	public void playFlowerAnimation(ChatMessage flower, long delay) {
		int level;
		if (flower.getAttributes() == null) {
			return;
		}
		int num = flower.getAttributes().optInt("Number");
		if (num <= 10) {
			level = 1;
		} else if (num >= 99) {
			level = 99;
		} else {
			level = 11;
		}
		// The "Portrait" attribute is passed as the userid argument, next to the current user's
		// avatar URL.
		delayedStartGif(getAvatarUrl(), flower.getAttributes().optString("Portrait"), level, delay);

		return;
	}

	private void delayedStartGif(final String avatarUrl, final String userid, final int level, final long delay) {
		// Creates a new Handler on the calling thread just for this delay.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				startGif(avatarUrl, userid, level);
			}
		}, delay);
	}

	private void startGif(String avatarUrl, String userid, int level) {
		// A flower view that is already visible is not restarted, so overlapping triggers show
		// only the first animation.
		if (flowerView.getVisibility() != View.VISIBLE) {
			flowerView.setVisibility(View.VISIBLE);
			flowerView.startGif(avatarUrl, userid, level);
		}
	}

	/**
	 * Prefers the cached portrait URL for the logged-in user id, then falls back to GlobalData's
	 * portrait data. Returns null when neither has one.
	 */
	private String getAvatarUrl() {
		String avatarUrl = CacheManager.getInstance().getPortraitUrl(String.valueOf(AppProtocol.getInstance().getUserId()));
		if (TextUtils.isEmpty(avatarUrl)) {
			if (GlobalData.getInstance().getMyPortraitData() == null) {
				avatarUrl = null;
			} else {
				avatarUrl = GlobalData.getInstance().getMyPortraitData().portraiturl;
			}
		}
		return avatarUrl;
	}
}
