/*
 * Builds the view for one entry in the feedback chat from a ChatMessage, choosing the right-hand
 * (own) or left-hand (received) row layout by the "msgType" attribute. The constructor inflates
 * the row, looks up its child views, then init wires click handlers, shows a time header and fills
 * the bubble with text or an image. Text may carry a "questionCode" that turns the bubble into a
 * shortcut to another screen. Long presses open a copy or save dialog, and the resend button hands
 * the message back to the hosting FeedbackActivity, which the context must be for those paths.
 */
package com.uc108.mobile.gamecenter.friendmodule.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.ct108.tcysdk.data.struct.PortraitData;
import com.ct108.tcysdk.tools.CtEmotionUtil;
import com.beldaro.chat.ctchatenum.Status;
import com.beldaro.chat.model.ChatImageMessageBody;
import com.beldaro.chat.model.ChatMessage;
import com.beldaro.chat.model.ChatTextMessageBody;
import com.beldaro.chat.util.ImageUtils;
import com.beldaro.tools.IMPathUtils;
import com.cymevo.m.widgets.portrait.PortraitAndFrameView;
import com.uc108.ctimageloader.HallImageLoader;
import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.gamecenter.commonutils.utils.PxUtils;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.basecontent.dialog.HallAlertDialog;
import com.uc108.mobile.basecontent.utils.EventUtil;
import com.uc108.mobile.ctdatacenter.data.UserDataCenter;
import com.uc108.mobile.gamecenter.friendmodule.R;
import com.uc108.mobile.gamecenter.friendmodule.ui.FeedbackActivity;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatMsgItemForFeedback implements OnClickListener, OnLongClickListener{

	private static final int CODE_MESSAGE_TXT = 310;//消息内容只有文本
	private static final int CODE_MESSAGE_TXTANDIMAGE = 320;//消息内容有图片
	private static final int MSGTYPE_AUTO_SEND = 1;//自动回复发送消息
    private static final int MSGTYPE_AUTO_GET = 2;//自动回复获取消息
    private static final int MSGTYPE_SEND = 3;//手动发送消息
    private static final int MSGTYPE_GET = 4;//手动获取的消息
    
    /**
     * Compared only against the lowercase "contentType" attribute when a bubble is clicked; value
     * 2 marks an image.
     */
    private static final int TYPE_TXT = 1;
    private static final int TYPE_IMAGE = 2;

	private ChatMessage message;
	/**
	 * True for msgType 1 or 3; stays false when the attribute is missing, so such messages get the
	 * left-hand layout.
	 */
	private boolean ismymessage;
	/**
	 * Send time of the previous message in milliseconds; 0 means there is none, which forces the
	 * time header to show.
	 */
	private long lasttimestamp;

	private Context context;
	/**
	 * Root of the inflated row; every other view field is looked up inside it, and getLayout hands
	 * it to the caller.
	 */
	private RelativeLayout layout_2;

	private ProgressBar pro;
	private ImageView resend;
	private ImageView reddot;

	private TextView hinttext;
	private TextView chattext;
	private CtSimpleDraweView chatimage;
	private RelativeLayout bubble;
	private Button agreeinvite;
	private TextView chatextra;
	private PortraitAndFrameView head;

	public ChatMsgItemForFeedback(ChatMessage msg, long lasttimestamp, Context con) {

		context = con;
		message = msg;

        try {
			int msgtype = msg.attributeJson
					.getInt("msgType");
	        ismymessage = msgtype == MSGTYPE_AUTO_SEND || msgtype == MSGTYPE_SEND ;//判断是自己发出的消息还是接收到的消息
		} catch (Exception e) {
			e.printStackTrace();
		}
        // Must run before the lookups below, because it is what inflates layout_2; the lookups
        // would otherwise call into a null layout.
        initHead();

		resend = (ImageView) layout_2.findViewById(R.id.resend);
		
		this.lasttimestamp = lasttimestamp;

		pro = (ProgressBar) layout_2.findViewById(R.id.progress);
		chattext = (TextView) layout_2.findViewById(R.id.chattext);
		hinttext = (TextView) layout_2.findViewById(R.id.hinttext);
        chatimage = (CtSimpleDraweView) layout_2.findViewById(R.id.chatimage);
		bubble = (RelativeLayout) layout_2.findViewById(R.id.bubble);
		agreeinvite = (Button) layout_2.findViewById(R.id.agreeinvite);
		
		
		init();
	}

	
	
	/**
	 * Registers this object as the listener before initMessageView, so that method can later
	 * replace the bubble's click listener for question-code messages.
	 */
	public void init() {
		
		
		resend.setOnClickListener(this);

		bubble.setOnClickListener(this);
		bubble.setOnLongClickListener(this);

		agreeinvite.setOnClickListener(this);
		showTimeString();
		initMessageView();
	}
	
	/**
	 * Only the received layout has reddot and chattext_extra, so those fields stay null for own
	 * messages. Own messages show the user's portrait and frame when it is available; received
	 * ones show a fixed service avatar (a VIP variant for VIP users) with the frame hidden.
	 */
	private void initHead() {
    	//显示头像
		if (ismymessage) {
			layout_2 = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.chat_item_right, null);
			head = (PortraitAndFrameView) layout_2.findViewById(R.id.head);
            PortraitData uinfo = UserDataCenter.getInstance().getPortraitData();
            if (null != uinfo){
                head.loadPortrait(uinfo.portraiturl, uinfo.headframeUrl);
            }
		} else {
			layout_2 = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.chat_item_left, null);
			reddot = (ImageView) layout_2.findViewById(R.id.reddot);
			head = (PortraitAndFrameView) layout_2.findViewById(R.id.head);
			chatextra = (TextView) layout_2.findViewById(R.id.chattext_extra);
			if (ApiManager.getProfileApi().isVip()) {
				head.loadPortrait("res:///" + R.drawable.icon_kefu_vip_logo, null);
			} else {
				head.loadPortrait("res:///" + R.drawable.icon_feedback_avator, null);
			}
			head.setIsShowHeadFrame(false);
		}
	}

	/**
	 * The window is 5 * 60 * 1000 = 300000 ms; e.g. previous 1000 and current 301000 differ by
	 * exactly 300000, so the header shows.
	 */
	private void showTimeString() {
		// 两条消息时间离得如果稍长，显示时间
		if (lasttimestamp == 0 || message.msgTime - lasttimestamp >= 5 * 60 * 1000) {
			hinttext.setText(ApiManager.getHallApi().getShowTime(message.msgTime));
			hinttext.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Only own messages show status: CREATE or INPROGRESS shows the spinner, FAIL shows the resend
	 * button, and any other status hides both. The spinner goes INVISIBLE rather than GONE there,
	 * so it keeps its space.
	 */
	public void updateProgressStatus() {
		if (ismymessage) {
			if (message.status == Status.CREATE || message.status == Status.INPROGRESS) {
				//处理发送失败、成功的情况
	        	pro.setVisibility(View.VISIBLE);
	        	resend.setVisibility(View.GONE);
	        }else if (message.status == Status.FAIL) {
	        	pro.setVisibility(View.GONE);
	        	resend.setVisibility(View.VISIBLE);
	        }else{
	        	pro.setVisibility(View.INVISIBLE);
	        	resend.setVisibility(View.GONE);
	        }
		}
    }
    
	/**
	 * 显示文本和图片内容
	 */
	private void initMessageView() {
		// Both stay -1 when their attribute is missing; a missing msgType therefore falls into the
		// received branch below.
		int contentType = -1;
		int msgType = -1;
		try {
			msgType = message.attributeJson
					.getInt("msgType");
		} catch (Exception e) {
			e.printStackTrace();
		}
	    if (msgType == MSGTYPE_AUTO_SEND || msgType == MSGTYPE_AUTO_GET) {//若是自动回复的消息，则直接显示文本信息
			initTextView(false);
		}else if (msgType == MSGTYPE_SEND) {//若是手动发出来的消息先看消息内容是什么文本还是文本加图片
			try {
				contentType = message.attributeJson
						.getInt("contentType");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// For sent messages "contentType" reuses the values 1 and 2: 1 is text, 2 is an image.
			if (contentType == MSGTYPE_AUTO_SEND) {
				initTextView(false);
			} else if (contentType == MSGTYPE_AUTO_GET) {
				initImageView();
				// Image bubbles drop the padding and fix the picture and its overlay mask to 90 x
				// 70 dp.
				bubble.setPadding(0, 0, 0, 0);
				LayoutParams lelp = new LayoutParams(PxUtils.dip2px(90),
						PxUtils.dip2px(70));
				chatimage.setLayoutParams(lelp);
				View mask = bubble.findViewById(R.id.chatimage_layer);
				mask.setVisibility(View.VISIBLE);
				LayoutParams mlp = new LayoutParams(PxUtils.dip2px(90),
						PxUtils.dip2px(70));
				mask.setLayoutParams(mlp);
			}
		} else {//若是接收过来的消息，先看消息内容是什么文本还是文本加图片
			// Received messages use a capitalised "ContentType": 310 is text only, 320 carries an
			// image.
			int contentType2 = message.attributeJson.optInt("ContentType");
			if (contentType2 == CODE_MESSAGE_TXT) {
				initTextView(true);
			} else if (contentType2 == CODE_MESSAGE_TXTANDIMAGE) {
				String imgUrl = "";
				try {
					JSONObject jo = message.attributeJson
							.getJSONObject("MessageContent");
					JSONArray imgArray = jo.getJSONArray("ImageUrl");
					// Only the first entry of ImageUrl is shown; if parsing fails imgUrl stays
					// empty.
					imgUrl = (String) imgArray.get(0);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				ChatImageMessageBody body = new ChatImageMessageBody();
				body.setRemoteUrl(imgUrl);
				// The local name is the text after the last slash; e.g. a remote path ending
				// "/pics/abc.jpg" gives "abc.jpg" under the image directory.
				body.setLocalUrl(IMPathUtils.getImagePath("11")
						+ body.getRemoteUrl().substring(
								body.getRemoteUrl().lastIndexOf("/") + 1));
				body.setThumbnailUrl(body.getRemoteUrl());
				// The thumbnail path uses the same file name with ".png" appended, e.g.
				// "abc.jpg.png".
				body.setThumbnailLocalPath(IMPathUtils.getThumImagePath("11")
						+ body.getRemoteUrl().substring(
								body.getRemoteUrl().lastIndexOf("/") + 1)
						+ ".png");
				message.chatMessageBody = body;
				// The synthesised body replaces the message's own body before the download starts
				// and before initImageView reads it.
				message.downloadAttachment();
				initImageView();
				bubble.setPadding(0, 0, 0, 0);
				LayoutParams lelp = new LayoutParams(PxUtils.dip2px(90),
						PxUtils.dip2px(70));
				chatimage.setLayoutParams(lelp);
				View mask = bubble.findViewById(R.id.chatimage_layer);
				mask.setVisibility(View.VISIBLE);
				LayoutParams mlp = new LayoutParams(PxUtils.dip2px(90),
						PxUtils.dip2px(70));
				mask.setLayoutParams(mlp);
			}

		}
		// Runs for every branch, so the progress and resend state is set even when no content
		// branch matched.
		updateProgressStatus();
	}
	
	/**
	 * 设置并且显示图片
	 */
	private void initImageView() {
		chatimage.setVisibility(View.VISIBLE);
		ChatImageMessageBody imgmsg = (ChatImageMessageBody) message.chatMessageBody;
		// Received images are loaded straight from the thumbnail URL, which for built bodies is
		// the remote URL.
		if (message.attributeJson.optInt("msgType") == MSGTYPE_GET) {
			Uri uri = Uri.parse(imgmsg.getThumbnailUrl());
			HallImageLoader.getInstance().loadImage(chatimage, uri, true, null);
		} else {

			// Other images are tried in order: full local file, local thumbnail, then the remote
			// URL; if all are absent nothing is loaded.
			String imagePath = imgmsg.getLocalUrl();
			String thumbPath = ImageUtils.getThumbnailImagePath("11",
					imgmsg.getLocalUrl());
			File file = new File(imagePath);
			if (file.exists()) {
				Uri uri = Uri.parse("file://" + imagePath);
				HallImageLoader.getInstance().loadImage(chatimage, uri, true, null);
			} else {
				file = new File(thumbPath);
				if (file.exists()) {
					Uri uri = Uri.fromFile(file);
					HallImageLoader.getInstance().loadImage(chatimage, uri, true,null);
				} else {
					if (imgmsg.getRemoteUrl() != null) {
	                    Uri uri = Uri.parse(imgmsg.getRemoteUrl());
	                    HallImageLoader.getInstance().loadImage(chatimage, uri, true, null);
	                }
				}
			}
		}
	}

	/**
	 * 设置并且显示文本
	 * @param isGet
	 */
	private void initTextView(boolean isGet) {
		// For received text, MessageContent.Text is preferred; on any parse failure the text body
		// of the message is used instead.
		String message1 = "";
		if (isGet) {
			try {
				JSONObject jo = message.attributeJson
						.getJSONObject("MessageContent");
				message1 = jo.getString("Text");
			} catch (Exception e) {
				e.printStackTrace();
				ChatTextMessageBody txtmsg = (ChatTextMessageBody) message.chatMessageBody;
				message1 = txtmsg.getMessage();
			}
		} else {
			ChatTextMessageBody txtmsg = (ChatTextMessageBody) message.chatMessageBody;
			message1 = txtmsg.getMessage();
			// VIP users see the member greeting in place of the common first message.
			if(ApiManager.getProfileApi().isVip() && FeedbackActivity.COMMON_FIRST_MSG.equals(message1)) {
				message1 = FeedbackActivity.MEMBER_FIRST_MSG;
			}
		}
		
		// Without a non-empty questionCode the text is shown plainly and the bubble keeps the
		// listeners set in init.
		if (message.attributeJson == null
				|| message.attributeJson.opt("questionCode") == null 
				|| message.attributeJson.opt("questionCode").equals("")) {
			chattext.setText(CtEmotionUtil.getEmotionString(context, message1));

		} else {
			String questionCode = (String) message.attributeJson.opt("questionCode");
			// Each of these four codes shows the same "前往 >" link; any other code shows the text
			// with no link but still gets the click routing below.
			if (questionCode.equals("Fbjxx") ) {
				chatextra.setText("前往 >");
				chatextra.setVisibility(View.VISIBLE);
			}else if (questionCode.equals("Fwjmm") ) {
				chatextra.setText("前往 >");
				chatextra.setVisibility(View.VISIBLE);
			}else if (questionCode.equals("Fgnsz")) {
				chatextra.setText("前往 >");
				chatextra.setVisibility(View.VISIBLE);
			}else if (questionCode.equals("Fqhcs")) {
				chatextra.setText("前往 >");
				chatextra.setVisibility(View.VISIBLE);
			}
			chattext.setText(CtEmotionUtil.getEmotionString(context, message1));

			// Replaces this object as the bubble's click listener, so the image viewer path in
			// onChatBubbleClicked is skipped for these bubbles.
			bubble.setOnClickListener(autoAnswerListener);
			chattext.setOnClickListener(autoAnswerListener);
			chatextra.setOnClickListener(autoAnswerListener);

			// The text view takes its own long press, so it is routed to the same option dialog as
			// the bubble.
			chattext.setOnLongClickListener(new OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					onLayoutLongClick();
					return true;
				}
			});
		}
	}
	
	
	/**
	 * Reads questionCode again at click time and passes the raw value on; a missing code does
	 * nothing.
	 */
	OnClickListener autoAnswerListener = new OnClickListener() {
		@Override
		public void onClick(View arg0) {
			if (message.attributeJson.opt("questionCode") == null) {
                return;
            }
            dealQuestionCode(message.attributeJson.opt("questionCode"));

		}
	};
	
	
	/**
	 * 点击文本消息后做的事
	 * @param code
	 */
	private void dealQuestionCode(Object code) {

        // Each known code opens its own screen; any other value is ignored. The casts need the
        // context to be a FeedbackActivity or an Activity.
        if ("Fbjxx".equals(code)){
            ((FeedbackActivity)context).openMyuserinfo();
        }else if ("Fwjmm".equals(code)){
            ApiManager.getAccountApi().openFindPwd(context);
        }else if ("Fgnsz".equals(code)){
            EventUtil.onEvent("settings_onclick");
            ApiManager.getProfileApi().openSettingActivity(context);
        }else if ("Fqhcs".equals(code)){
            ApiManager.getProfileApi().showChooseLocationActivity((Activity) context, "");
        }
    }
	
	/**
	 * Callers add this view to their list; it is built fully in the constructor.
	 */
	public RelativeLayout getLayout() {
		return layout_2;
	}
	
	
	@Override
	public boolean onLongClick(View v) {
		onLayoutLongClick();
		// Returning true consumes the long press, so no click follows it on release.
		return true;
	}
	
	private void onLayoutLongClick() {
		// Mirrors the dispatch in initMessageView, but a missing msgType (-1) matches no branch
		// here and no dialog opens.
		int contentType = -1;
		int msgType = -1;
		try {
			msgType = message.attributeJson
					.getInt("msgType");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	    if (msgType == MSGTYPE_AUTO_SEND || msgType == MSGTYPE_AUTO_GET) {
			showTextOptionDialog();
		}else if (msgType == MSGTYPE_SEND) {
			try {
				contentType = message.attributeJson
						.getInt("contentType");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (contentType == MSGTYPE_AUTO_SEND) {
				showTextOptionDialog();
			} else if (contentType == MSGTYPE_AUTO_GET) {
				showImageOptionDialog();
			}
		} else if (msgType == MSGTYPE_GET) {
			int contentType2 = message.attributeJson.optInt("ContentType");
			if (contentType2 == CODE_MESSAGE_TXT) {
				showTextOptionDialog();
			} else if (contentType2 == CODE_MESSAGE_TXTANDIMAGE) {
				showImageOptionDialog();
			}
		}

	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.bubble) {
			onChatBubbleClicked();
		} else if (id == R.id.resend) {
			// Status is shown as in progress at once, before the activity is asked to resend.
			resend.setVisibility(View.INVISIBLE);
            pro.setVisibility(View.VISIBLE);
            ((FeedbackActivity)context).resendMessage(message);
		}

	}

	private void onChatBubbleClicked() {
		// Only the lowercase "contentType" value 2 opens the viewer, so received images, which use
		// "ContentType", do not.
		if (message.attributeJson.optInt("contentType") == TYPE_IMAGE) {
			ChatImageMessageBody imgmsg = (ChatImageMessageBody) message.chatMessageBody;
			if (!TextUtils.isEmpty(imgmsg.getLocalUrl())
					&& new File(imgmsg.getLocalUrl()).exists()) {
				ApiManager.getHallApi().showImageViewActivity(context, "file:///" + imgmsg.getLocalUrl());
			} else if (!TextUtils.isEmpty(imgmsg.getRemoteUrl())) {
				ApiManager.getHallApi().showImageViewActivity(context, imgmsg.getRemoteUrl());
			}
		}
	}
	
	private void showImageOptionDialog() {
		final LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.layout_dialog_chat_image_options,
				null);
		TextView deleteView = (TextView) view.findViewById(R.id.tv_delete_msg);
    	TextView saveView = (TextView) view.findViewById(R.id.tv_save_image);
    	View divider = view.findViewById(R.id.view_divider);
    	HallAlertDialog.Builder builder = new HallAlertDialog.Builder(context);
    	final Dialog dialog = builder.setContentView(view).create();
	    View layout = dialog.findViewById(R.id.ll_descriptionContainer);
	    layout.setPadding(0, 0, 0, 0);
    	// Hiding delete and its divider leaves save as the only option.
    	deleteView.setVisibility(View.GONE);
    	divider.setVisibility(View.GONE);
    	saveView.setOnClickListener(new OnClickListener() {
    		
    		@Override
    		public void onClick(View v) {
    			dialog.dismiss();
    			ChatImageMessageBody imgmsg = (ChatImageMessageBody) message.chatMessageBody;
    			// The boolean tells the save call whether the path is local (true) or remote
    			// (false); with neither a toast reports failure.
    			if (!TextUtils.isEmpty(imgmsg.getLocalUrl())&&new File(imgmsg.getLocalUrl()).exists()){
    				ApiManager.getHallApi().saveImageToGallery(context, imgmsg.getLocalUrl(), true);
    			}else if (!TextUtils.isEmpty(imgmsg.getRemoteUrl())){
    				ApiManager.getHallApi().saveImageToGallery(context, imgmsg.getRemoteUrl(), false);
    			}else{
    				Toast.makeText(context, "获取图片失败", Toast.LENGTH_SHORT).show();
    			}
    		}
    	});
    	dialog.show();
		
	}

	private void showTextOptionDialog() {
		final LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.layout_dialog_chat_text_options, null);
		TextView deleteView = (TextView) view.findViewById(R.id.tv_delete_msg);
    	TextView copyView = (TextView) view.findViewById(R.id.tv_copy_text);
    	View divider = view.findViewById(R.id.view_divider);
    	HallAlertDialog.Builder builder = new HallAlertDialog.Builder(context);
    	final Dialog dialog = builder.setContentView(view)
                .create();
    	View layout = dialog.findViewById(R.id.ll_descriptionContainer);
    	layout.setPadding(0, 0, 0, 0);
    	deleteView.setVisibility(View.GONE);
    	divider.setVisibility(View.GONE);
    	copyView.setOnClickListener(new OnClickListener() {
    		
    		@Override
    		public void onClick(View v) {
    			dialog.dismiss();
    			// API 11 and above use the content clipboard; older versions fall back to the text
    			// clipboard class.
    			if (android.os.Build.VERSION.SDK_INT >= 11) {
    				android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    				// Copies the displayed text as a plain string, so emotion spans are reduced to
    				// their text.
    				clipboard.setText(chattext.getText().toString());
    			} else {
    				android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    				clipboard.setText(chattext.getText().toString());
    			}
    		}
    	});
    	dialog.show();
		
	}

}
