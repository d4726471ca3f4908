/*
 * Renders an image message inside the shared chat row. It shapes the bubble into a fixed-size
 * thumbnail and loads the best available image source. Tapping the bubble opens a full-size
 * viewer, and a long press offers delete or save instead of the base class's delete-only dialog.
 * Both the viewer and the save action prefer an existing local file over the remote URL.
 */
package com.uc108.mobile.gamecenter.friendmodule.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ct108.tcysdk.data.struct.FriendData;
import com.beldaro.chat.BeldaRoConversation;
import com.beldaro.chat.ctchatenum.Direct;
import com.beldaro.chat.model.ChatImageMessageBody;
import com.beldaro.chat.model.ChatMessage;
import com.beldaro.chat.util.ImageUtils;
import com.cymevo.m.widgets.recyclerview.viewholder.BaseViewHolder;
import com.uc108.ctimageloader.HallImageLoader;
import com.uc108.gamecenter.commonutils.utils.PxUtils;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.basecontent.dialog.HallAlertDialog;
import com.uc108.mobile.gamecenter.friendmodule.R;
import com.uc108.mobile.gamecenter.friendmodule.ui.ChatActivity;

import java.io.File;

public class ChatImageMsgItem extends ChatMsgItem {

	
	public ChatImageMsgItem(BaseViewHolder holder, BeldaRoConversation conversation, ChatMessage message, FriendData data, Activity context) {
		super(holder, conversation, message, data, context);
	}
	
	@Override
    protected void initChildView(){
    	
    	// Rows are recycled, so the previous message's bitmap is cleared before a new load starts.
    	chatimage.setImageBitmap(null);
    	
    	initImageView();
    	// Zero padding lets the 90 by 70 dp image and its overlay layer fill the bubble, replacing
    	// the side padding that refreshUI set.
    	bubble.setPadding(0, 0, 0, 0);
		chatimage.setVisibility(View.VISIBLE);
		chatimage.setLayoutParams(new RelativeLayout.LayoutParams(PxUtils.dip2px(90),PxUtils.dip2px(70)));
		
		View chatimagelayer = bubble.findViewById(R.id.chatimage_layer);
		chatimagelayer.setVisibility(View.VISIBLE);
		chatimagelayer.setLayoutParams(new RelativeLayout.LayoutParams(PxUtils.dip2px(90),PxUtils.dip2px(70)));
    }
	
	private void initImageView() {
		chatimage.setVisibility(View.VISIBLE);
		ChatImageMessageBody msgbody = (ChatImageMessageBody)message.chatMessageBody;
		Uri uri;
		// Received messages start with the thumbnail URL, and one of the loads below then targets
		// the same view.
		if (message.direct == Direct.RECEIVE) {
			uri = Uri.parse(msgbody.getThumbnailUrl());
			HallImageLoader.getInstance().loadImage(chatimage, uri, true, null);
		}
		// Source order is the full local file, then a local thumbnail derived from the friend id
		// and the local path, then the remote URL. A non-null local path is expected, because File
		// rejects null.
		String localBigPath = msgbody.getLocalUrl();
		String localSmallPath = ImageUtils.getThumbnailImagePath(data.FriendId, msgbody.getLocalUrl());
		if (new File(localBigPath).exists()) {
			uri = Uri.parse("file://"+localBigPath);
			HallImageLoader.getInstance().loadImage(chatimage, uri, true, null);
		} else {
			File file = new File(localSmallPath);
			if (file.exists()) {
				uri = Uri.fromFile(file);
				HallImageLoader.getInstance().loadImage(chatimage, uri, true, null);
			}else{
			    uri = Uri.parse(msgbody.getRemoteUrl());
			    HallImageLoader.getInstance().loadImage(chatimage, uri, true, null);
		    }
		}
    }
	
	@Override
	public boolean onLongClick(View v) {
		showImageOptionDialog();
		// Returning true consumes the long press, so no click follows it.
		return true;
	}
	
	private void showImageOptionDialog() {

		View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_chat_image_options, null);

		TextView deleteTv = (TextView) view.findViewById(R.id.tv_delete_msg);

		TextView saveTv = (TextView) view.findViewById(R.id.tv_save_image);

		final Dialog dialog = new HallAlertDialog.Builder(context)
				.setContentView(view).create();
		// Padding is cleared on the dialog's container after create so the option rows fill it.
		dialog.findViewById(R.id.ll_descriptionContainer).setPadding(0, 0, 0,
				0);

		deleteTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The context must be the ChatActivity, or the cast throws.
				dialog.dismiss();
				((ChatActivity) context).deleteMessage(message);
			}
		});

		saveTv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				ChatImageMessageBody msgbody = (ChatImageMessageBody) message.chatMessageBody;
				// Saves the local file when it exists (flag true), otherwise the remote URL (flag
				// false), otherwise shows a failure toast.
				if(!TextUtils.isEmpty(msgbody.getLocalUrl()) && new File(msgbody.getLocalUrl()).exists()){
					com.uc108.hallcommonutils.utils.ImageUtils.saveImageToGallery(context, msgbody.getLocalUrl(), true);
				}else if(!TextUtils.isEmpty(msgbody.getRemoteUrl())){
					com.uc108.hallcommonutils.utils.ImageUtils.saveImageToGallery(context, msgbody.getRemoteUrl(), false);
				}else{
					Toast.makeText(context, "获取图片失败", Toast.LENGTH_SHORT).show();
				}
			}
		});
		dialog.show();
	}
	
	@Override
	public void onClick(View v) {
		// Base handling runs first for head, resend and invite taps.
		super.onClick(v);
		if (v.getId() == R.id.bubble) {
			ChatImageMessageBody msgbody = (ChatImageMessageBody) message.chatMessageBody;
			if(!TextUtils.isEmpty(msgbody.getLocalUrl()) && new File(msgbody.getLocalUrl()).exists()){
				ApiManager.getHallApi().showImageViewActivity(context, "file:///" + msgbody.getLocalUrl());
			}else if(!TextUtils.isEmpty(msgbody.getRemoteUrl())){
				ApiManager.getHallApi().showImageViewActivity(context, msgbody.getRemoteUrl());
			}
		}
	}
}
