/*
 * Base binder for one chat row held by a recycler view holder. The constructor decides once
 * whether the message is the current user's, loads the avatar and offline badge, resolves the
 * shared child views, and calls refreshUI. refreshUI hides every optional child, sets mirrored
 * bubble padding and shows the time hint. It then lets the subclass's initChildView turn on its
 * own views before updateProgressStatus sets the send indicator. The item is its own click and
 * long-click listener: an avatar tap opens a profile, the resend icon resends, and a long press
 * offers delete.
 */
package com.uc108.mobile.gamecenter.friendmodule.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ct108.tcysdk.data.GlobalData;
import com.ct108.tcysdk.data.struct.FriendData;
import com.ct108.tcysdk.data.struct.PortraitData;
import com.ct108.tcysdk.listener.OnMusicPlayListener;
import com.ct108.tcysdk.sns.SnsBase;
import com.beldaro.chat.BeldaRoConversation;
import com.beldaro.chat.ctchatenum.Status;
import com.beldaro.chat.model.ChatMessage;
import com.cymevo.m.widgets.portrait.PortraitAndFrameView;
import com.cymevo.m.widgets.recyclerview.viewholder.BaseViewHolder;
import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.gamecenter.commonutils.utils.PxUtils;
import com.uc108.hallcommonutils.utils.CommonUtilsInHall;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.basecontent.dialog.HallAlertDialog;
import com.uc108.mobile.basecontent.utils.EventUtil;
import com.uc108.mobile.ctdatacenter.data.UserDataCenter;
import com.uc108.mobile.gamecenter.friendmodule.R;
import com.uc108.mobile.gamecenter.friendmodule.ui.ChatActivity;

/**
 * Subclasses implement initChildView and may override onClick and onLongClick; the base versions
 * handle head, resend and invite taps and show the delete dialog.
 */
public abstract class ChatMsgItem implements View.OnClickListener, OnMusicPlayListener, View.OnLongClickListener{
	
	/**
	 * Own bubbles get 10 dp on the left and 20 dp on the right; other bubbles mirror this with 20
	 * dp left and 10 dp right, applied in refreshUI.
	 */
	private static final int BUBBLE_PADDING_TOP = PxUtils.dip2px(5);
	private static final int BUBBLE_PADDING_LEFT_ISMY = PxUtils.dip2px(10);
	private static final int BUBBLE_PADDING_RIGHT_ISMY = PxUtils.dip2px(20);
	private static final int BUBBLE_PADDING_LEFT = PxUtils.dip2px(20);
	private static final int BUBBLE_PADDING_BOTTOM = PxUtils.dip2px(5);
	
	protected AnimationDrawable voiceAnimation = null;
	
	protected RelativeLayout messagemain;
	protected ImageView resend;
	protected ProgressBar progress;
	
	protected TextView chattext;
	protected ImageView voiceimage;
	protected TextView voicelength;
	protected TextView hinttext;
	protected TextView inviteExpiredTv;
	protected CtSimpleDraweView chatimage;
	protected RelativeLayout bubble;
	protected RelativeLayout inviteRl;
	protected PortraitAndFrameView head;
	protected  CtSimpleDraweView offline;
	protected Button agreeinvite;
	protected ImageView reddot;
	
	View chatimagelayer;
	protected boolean ismymessage;
	protected int position;
	
	protected Activity context;
	protected BaseViewHolder holder;
	protected ChatMessage message;
	protected BeldaRoConversation conversation;
	protected FriendData data;
	
	public ChatMsgItem(BaseViewHolder holder,BeldaRoConversation conversation,ChatMessage message, FriendData data, Activity context){
		this.holder = holder;
		this.conversation = conversation;
		this.context = context;
		this.message = message;
		// The from field is compared as text with the current user ID, so user 42 matches from
		// "42". This is computed only here, so later refreshUI calls keep the side chosen at
		// construction.
		this.ismymessage = message.from.equals(""+GlobalData.UserBasicInfo.getUserID());
		// data must be assigned before init, because initHead reads data.State through
		// updateOffline.
		this.data =  data;
		init();
	}
	
	private void init(){
		initHead();
		messagemain = (RelativeLayout)holder.getConvertView().findViewById(R.id.messagemain);
		resend = (ImageView)holder.getConvertView().findViewById(R.id.resend);
		resend.setOnClickListener(this);
		progress = (ProgressBar)holder.getConvertView().findViewById(R.id.progress);
		chattext = (TextView)holder.getConvertView().findViewById(R.id.chattext);
		voiceimage = (ImageView)holder.getConvertView().findViewById(R.id.voiceimage);
		voicelength = (TextView)holder.getConvertView().findViewById(R.id.voicelength);
		hinttext = (TextView)holder.getConvertView().findViewById(R.id.hinttext);
		inviteExpiredTv = (TextView)holder.getConvertView().findViewById(R.id.inviteExpiredTv);
		chatimage = (CtSimpleDraweView)holder.getConvertView().findViewById(R.id.chatimage);
		bubble = (RelativeLayout ) holder.getConvertView().findViewById(R.id.bubble);
		inviteRl = (RelativeLayout) holder.getConvertView().findViewById(R.id.inviteRl);
		agreeinvite = (Button) holder.getConvertView().findViewById(R.id.agreeinvite);
		chatimagelayer = bubble.findViewById(R.id.chatimage_layer);
		refreshUI(message, 0);
	}
	
	/**
	 * Rebinds this row to msg; the avatar, sender side and offline badge are not recomputed here.
	 */
	public void refreshUI(ChatMessage msg, int position){
		this.position = position;
		this.message = msg;

		bubble.setOnClickListener(this);
		bubble.setOnLongClickListener(this);
    	// Every optional view is hidden first, so a recycled row shows only what this message's
    	// subclass turns back on.
    	resend.setVisibility(View.GONE);
		progress.setVisibility(View.GONE);
		chattext.setVisibility(View.GONE);
		voiceimage.setVisibility(View.GONE);
		voicelength.setVisibility(View.GONE);
		hinttext.setVisibility(View.GONE);
		inviteExpiredTv.setVisibility(View.GONE);
		chatimage.setVisibility(View.GONE);

		// Fresh wrap-content params undo any fixed size a previous binding set on the bubble.
		LinearLayout.LayoutParams bubbleLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		if(ismymessage){
			bubble.setPadding(BUBBLE_PADDING_LEFT_ISMY, BUBBLE_PADDING_TOP, BUBBLE_PADDING_RIGHT_ISMY, BUBBLE_PADDING_BOTTOM);
		}else{
			bubble.setPadding(BUBBLE_PADDING_LEFT, BUBBLE_PADDING_TOP, PxUtils.dip2px(10), BUBBLE_PADDING_BOTTOM);
		}
		bubble.setLayoutParams(bubbleLp);

		agreeinvite.setOnClickListener(this);
		agreeinvite.setVisibility(View.GONE);
		inviteRl.setVisibility(View.GONE);
		
		chatimagelayer.setVisibility(View.GONE);
		showTimeString();
		// Runs after the reset and before updateProgressStatus, so the subclass's visibility
		// changes are neither overwritten by the reset nor left stale.
		initChildView();
		updateProgressStatus();
	}
	
	// Shows the time hint once at least five minutes have passed since the previous message
	private void showTimeString(){
		hinttext.setVisibility(View.GONE);
		// The gap is msgTime minus lasttimestamp in milliseconds; 1,000,000 minus 600,000 gives
		// 400,000, which is at least 300,000, so the hint shows. A zero or negative gap keeps the
		// hint hidden.
		if(message.msgTime - message.lasttimestamp > 0 && 
				message.msgTime - message.lasttimestamp >= 5 * 60 * 1000L){
			hinttext.setText(CommonUtilsInHall.getShowTime(message.msgTime));
			hinttext.setVisibility(View.VISIBLE);
		}
	}
	
	private void initHead() {
		head = (PortraitAndFrameView)holder.getConvertView().findViewById(R.id.head);
		head.setOnClickListener(this);
		if(ismymessage){
			// The own avatar uses the stored portrait with its head frame and stays unloaded when
			// no portrait data exists; friend avatars load without a frame.
			PortraitData portraitData = UserDataCenter.getInstance().getPortraitData();
			if(portraitData != null){
				head.loadPortrait(portraitData.portraiturl, portraitData.headframeUrl);
			}
		} else {
			head.loadPortrait(data.PortraitUrl, null);
			// reddot is looked up only for friend rows and may be missing from the layout, hence
			// the null check.
			reddot = (ImageView)holder.getConvertView().findViewById(R.id.reddot);
			if(reddot != null){
				reddot.setVisibility(View.GONE);
			}
		}
		offline = (CtSimpleDraweView)holder.getConvertView().findViewById(R.id.iv_avatar_offline);
		updateOffline(data);
	}
	
	public void updateOffline(FriendData data){
		this.data = data;
		if(ismymessage){
			offline.setVisibility(View.GONE);
		}else{
			// State 0 shows the offline badge on friend rows, and any other state hides it; own
			// rows never show the badge.
			if(data.State == 0){
				offline.setVisibility(View.VISIBLE);
			}else{
				offline.setVisibility(View.GONE);
			}
		}
	}
	
	protected abstract void initChildView();
	
	public View getLayout(){
		return holder.getConvertView();
	}
	
	public void updateProgressStatus(){
		if (ismymessage) {
			// Only own messages get an indicator: CREATE or INPROGRESS shows the spinner, and FAIL
			// shows resend. Any other status leaves the spinner INVISIBLE so it keeps its space.
			// Friend rows keep both views hidden, as refreshUI left them.
			if (message.status == Status.CREATE || message.status == Status.INPROGRESS) {
				progress.setVisibility(View.VISIBLE);
				resend.setVisibility(View.GONE);
			} else if (message.status == Status.FAIL) {
				progress.setVisibility(View.GONE);
				resend.setVisibility(View.VISIBLE);
			} else {
				progress.setVisibility(View.INVISIBLE);
				resend.setVisibility(View.GONE);
			}

		}
	}
	
	@Override
	public void onClick(View v) {
		final int id = v.getId();
		if(id == R.id.head){
			// Rapid repeat taps are ignored so the profile opens once; the event is logged before
			// the sender's profile opens.
			if(CommonUtilsInHall.isFastDouleClick()){
				return;
			}
			EventUtil.onEvent("homepage_from_CHAT");
			ApiManager.getProfileApi().openUserinfoActivity(context, message.from, "");
		}else if(id == R.id.resend){
			// The spinner replaces the resend icon at once; resend becomes INVISIBLE rather than
			// GONE, so the row layout does not shift.
			resend.setVisibility(View.INVISIBLE);
			progress.setVisibility(View.VISIBLE);
			SnsBase.resendMessage(message);
		}else if(id == R.id.agreeinvite){
			onAgreeInvite();
		}
	}

	@Override
	public boolean onLongClick(View v) {
		showNormalOptionDialog();
		return true;
	}

	protected void showNormalOptionDialog() {
		// The layout root is a single TextView. Tapping it dismisses the dialog and deletes the
		// message through ChatActivity, so the context must be that activity.
		TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.layout_dialog_chat_normal_options, null);
		final Dialog dialog = new HallAlertDialog.Builder(context)
				.setContentView(view).create();
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				((ChatActivity) context).deleteMessage(message);
				
			}
		});
		dialog.show();
	}

	private void onAgreeInvite() {

	}
	
	@Override
	public void onMusicPlayDone() {
		
	}

	@Override
	public void onMusicPlayStart() {
		
	}

}
