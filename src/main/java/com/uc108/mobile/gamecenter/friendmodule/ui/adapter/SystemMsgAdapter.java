/*
 * Binds a list of system chat messages to list rows, reusing inflated rows through a holder kept
 * in each row's tag. getView fetches the message by position, and setViewHolder fills in the row:
 * a title chosen by type id, the body text, the date and a detail indicator, while showTimeString
 * decides whether a timestamp header appears. A tap opens a web page or a profile or payment
 * screen, depending on the type and attributes, and logs an event. A long press opens a dialog
 * whose action passes the message to the hosting activity for deletion.
 */
package com.uc108.mobile.gamecenter.friendmodule.ui.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldaro.chat.model.ChatMessage;
import com.beldaro.chat.model.ChatTextMessageBody;
import com.uc108.hallcommonutils.utils.CommonUtilsInHall;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.basecontent.dialog.HallAlertDialog;
import com.uc108.mobile.basicexperience.BasicEventUtil;
import com.uc108.mobile.basicexperience.CommonData;
import com.uc108.mobile.basicexperience.EventType;
import com.uc108.mobile.gamecenter.friendmodule.R;
import com.uc108.mobile.gamecenter.friendmodule.constants.MsgConstants;
import com.uc108.mobile.gamecenter.friendmodule.ui.SystemMsgActivity;

import java.util.List;

public class SystemMsgAdapter extends BaseAdapter {

	private List<ChatMessage> msgList;
	private Activity activity;

	public SystemMsgAdapter(Activity activity) {
		this.activity = activity;
	}

	/**
	 * The list is kept by reference, not copied, so later edits made to it elsewhere need another
	 * notify call before the rows reflect them.
	 */
	public void setMsgList(List<ChatMessage> msgList) {
		this.msgList = msgList;
		notifyDataSetChanged();
	}

	public List<ChatMessage> getMsgList() {
		return msgList;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the adapter can be attached before setMsgList is called.
		return null == msgList ? 0 : msgList.size();
	}

	@Override
	public Object getItem(int position) {
		return this.msgList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change whenever items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ChatMessage msg = msgList.get(position);
		ViewHolder holder = null;
		// Passing the parent with false gives the row its layout params without attaching it; the
		// holder saved in the tag spares repeated findViewById calls on recycled rows.
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.system_msg_item, parent, false);
			holder = new ViewHolder();
			holder.timeTv = (TextView) convertView.findViewById(R.id.timeTv);
			holder.titleTv = (TextView) convertView.findViewById(R.id.titleTv);
			holder.descTv = (TextView) convertView.findViewById(R.id.descTv);
			holder.contentLl = (LinearLayout) convertView.findViewById(R.id.contentLl);
			holder.showDetailRl = (RelativeLayout) convertView.findViewById(R.id.showDetailRl);
			holder.dateTv = (TextView) convertView.findViewById(R.id.dateTv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Rows are recycled, so setViewHolder must reset every view and listener on each bind or a
		// previous message's state would carry over.
		setViewHolder(holder, msg, position);
		return convertView;
	}

	private void setViewHolder(ViewHolder holder, final ChatMessage msg, int position) {
		showTimeString(holder, msg, position);
		String msgInfo = getText(msg.typeId);
		int extType = 0;
		String url = null;

		try {
			if (msg.attributeJson != null) {
				// optInt yields 0 and optString an empty string when a key is absent, so a missing
				// ExtType or Url simply fails the H5 check below.
				extType = msg.attributeJson.optInt("ExtType");
				url = msg.attributeJson.optString("Url");
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}

		holder.titleTv.setText(msgInfo);
		holder.descTv.setText(((ChatTextMessageBody) msg.chatMessageBody).getMessage());
		holder.dateTv.setText(CommonUtilsInHall.getShowDate(msg.msgTime));
		// These conditions should match the click handler's branches, so the indicator appears
		// only on rows that actually navigate somewhere.
		if (msg.typeId == 1 || msg.typeId == 1007 || msg.typeId == 1009 || (extType == MsgConstants.H5_EXT_TYPE && !TextUtils.isEmpty(url))) {
			holder.showDetailRl.setVisibility(View.VISIBLE);
		} else {
			holder.showDetailRl.setVisibility(View.GONE);
		}

		holder.contentLl.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				showDeleteMsgDialog(msg);
				// Returning true consumes the long press, so releasing does not also fire the
				// click listener below.
				return true;
			}
		});

		// Final copies are needed because the anonymous listener can only capture effectively
		// final locals.
		final int finalExtType = extType;
		final String finalUrl = url;
		holder.contentLl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					// This check runs independently of the type checks below, so a single tap
					// could open a web page and also a type-specific screen.
					if (msg.attributeJson != null && finalExtType == MsgConstants.H5_EXT_TYPE && !TextUtils.isEmpty(finalUrl)) {
						ApiManager.getHallApi().showEventWebActivity(activity, finalUrl, "活动");
					}
				} catch (Exception exception) {
					exception.printStackTrace();
				}
				if (msg.typeId == 1) {
					ApiManager.getProfileApi().openMyHomePageActivity(activity);
				}
				if (msg.typeId == 1007 && msg.attributeJson != null) {
					ApiManager.getProfileApi().openPayInfoActivityForTongBao(activity, msg.attributeJson.toString());
				}
				if (msg.typeId == 1009 && msg.attributeJson != null) {
					ApiManager.getProfileApi().openPayInfoActivityForHappyCoin(activity, msg.attributeJson.toString());
				}

				// The event is logged on every tap, even when no screen opens.
				CommonData basicCommonData = new CommonData();
				basicCommonData.resultCode = 200;
				basicCommonData.resultMsg = "系统消息";
				BasicEventUtil.onPoint(EventType.HOME_PAGE_MESSAGE_DETAIL_ITEM_CLICK, basicCommonData);
			}
		});
	}

	private void showDeleteMsgDialog(final ChatMessage msg) {
		// The view is inflated with no root because the dialog supplies the container.
		TextView delMsgTv = (TextView) LayoutInflater.from(activity).inflate(R.layout.layout_dialog_chat_normal_options, null);
		final Dialog dialog = new HallAlertDialog.Builder(activity).setContentView(delMsgTv).create();
		delMsgTv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Dismissing first keeps the dialog from outliving the deleted row.
				dialog.dismiss();
				((SystemMsgActivity) activity).deleteMsg(msg);
			}
		});
		dialog.show();
	}

	private void showTimeString(ViewHolder holder, ChatMessage message, int position) {
		// Zero marks "no previous message", so the first row always shows its header.
		long preMsgTime = 0;
		if (position > 0) {
			preMsgTime = msgList.get(position - 1).msgTime;
		}

		// With the previous message at 10:00:00, a message at 10:04:59 differs by 299000 ms, which
		// is under 300000, so the header is hidden; at 10:05:00 the header is shown.
		if (preMsgTime != 0 && message.msgTime - preMsgTime < 1000 * 60 * 5) {
			holder.timeTv.setVisibility(View.GONE);
		} else {
			holder.timeTv.setText(CommonUtilsInHall.getShowTime(message.msgTime));
			holder.timeTv.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Types 1007 and 1009 share one title, and any unlisted type falls back to the default string.
	 */
	private String getText(int type) {
		String str = "";
		switch (type) {
			case 1101:
				str = "通知";
				break;
			case 1003:
				str = "礼物通知";
				break;
			case 1007:
			case 1009:
				str = "充值通知";
				break;
			case 1:
				str = "头像审核通知";
				break;
			case 1008:
				str = "认证通知";
				break;
			case 1005:
				str = "获奖通知";
				break;
			default:
				str = "未知消息";
		}
		return str;
	}

	class ViewHolder {
		public TextView timeTv, titleTv, descTv, dateTv;
		public LinearLayout contentLl;
		public RelativeLayout showDetailRl;
	}
}
