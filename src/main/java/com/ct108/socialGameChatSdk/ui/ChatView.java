/*
 * Builds and drives an in-game chat-room panel. It inflates a layout, attaches it to the host
 * activity's root view, and wires the input bar, the hold-to-record button, the emotion and extra
 * panels and the message list. Incoming room messages arrive through the SDK listener and are kept
 * only if a sender name can be resolved. Outgoing text, voice and picture messages are added to
 * the list at once, and MsgChatCallback updates their status later. The adapter and the lazily
 * created edit dialog both show the one msgList, so each change to it is followed by
 * notifyDataSetChanged and updateMsg. init must run first, onBeginJoinChatRoom sets the room and
 * registers the listener, and onLeaveChatRoom undoes that.
 */
package com.ct108.socialGameChatSdk.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnLayoutChangeListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.ct108.socialGameChatSdk.ConfigHelper;
import com.ct108.socialGameChatSdk.OnIsAnswerCallback;
import com.ct108.socialGameChatSdk.R;
import com.ct108.socialGameChatSdk.utils.LogUtil;
import com.ct108.socialGameChatSdk.utils.Utils;
import com.ct108.tcysdk.Tcysdk;
import com.ct108.tcysdk.TcysdkListener;
import com.ct108.tcysdk.TcysdkListenerWrapper;
import com.ct108.tcysdk.data.GlobalData;
import com.ct108.tcysdk.sns.SnsBase;
import com.ct108.tcysdk.tools.PopSoftInputTools;
import com.ct108.tcysdk.tools.SensitiveWord;
import com.ct108.tcysdk.tools.Tools;
import com.ct108.tcysdk.tools.TypeAnalysisHelper;
import com.ct108.tcysdk.tools.VoiceHelper;
import com.beldaro.chat.callback.ChatCallBack;
import com.beldaro.chat.model.ChatImageMessageBody;
import com.beldaro.chat.model.ChatMessage;
import com.beldaro.chat.model.ChatMessage.ChatType;
import com.beldaro.chat.model.ChatMessage.Type;
import com.beldaro.chat.model.ChatTextMessageBody;
import com.beldaro.chat.model.ChatVoiceMessageBody;
import com.beldaro.chat.util.CtSnsVoiceRecorder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.plugin.GameChatWrapper;

/**
 * Implements OnClickListener so that one onClick method can route clicks from the bar buttons, the
 * picture entries and the input field by view id.
 */
public class ChatView implements View.OnClickListener
{
    /**
     * Set by init and used for UI-thread posting, resources, toasts and the content resolver, so
     * every other method depends on init having run.
     */
    private Activity activity;
    private ListView msgLv;
    private EditText inputEt;
    private ChatFootBar footExtraBar;
    private MessageAdapter adapter;
    /**
     * The only message store; the adapter receives it in onBeginJoinChatRoom and the edit dialog
     * in showChatEditDialog, so both read the same entries.
     */
    private List<ChatMessage> msgList = new ArrayList<ChatMessage>();
    /**
     * Maps user ids (without the "ct" prefix) to display names. The reference is stored as given
     * by onBeginJoinChatRoom, extended by onNewUserJoin and cleared by onLeaveChatRoom.
     */
    private Map<String, String> userMap;
    private ImageButton plusBtn;
    private ImageButton emotionIBtn;
    private ImageButton keyboardIBtn;
    private TextView canSendMsgTv;
    /**
     * Created on the first showChatEditDialog call and null until then, which is why every use is
     * null-checked.
     */
    private ChatEditDialog chatEditDialog;
    private RelativeLayout chatMainView;
    private View dialogLayer;

    private Button sendBtn;
    /**
     * Null until onBeginJoinChatRoom; it is the recipient of every outgoing message and the room
     * passed to joinChatRoom.
     */
    private String roomId;
    private Button recordBtn;
    /**
     * 0 while the text input is shown, 1 while the record button is shown; only KeyChagetoVoice
     * and VoiceChagetoKey change it.
     */
    private int btn_keyboard_state = 0;

    private RecordVoiceView dialogRecord;
    private CtSnsVoiceRecorder voiceRecorder;

    private static final int RETRY_SNSLOGIN = 1;
    /**
     * Set only in onJoinChatRoomSuccess; once it is true, later login-success callbacks no longer
     * call joinChatRoom.
     */
    private boolean isLogined = false;
    /**
     * Built without a Looper argument, so it runs on the thread that constructs ChatView. A queued
     * RETRY_SNSLOGIN message retries the SNS login, and onLeaveChatRoom removes any that are still
     * pending.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == RETRY_SNSLOGIN) {

                Tcysdk.getInstance().retrySnsLogin();
            }
        }
    };
    /**
     * Registered in onBeginJoinChatRoom. All handling is posted to the UI thread because it
     * touches msgList, the adapter and the dialog.
     */
    private TcysdkListener tcysdkListener=new TcysdkListener() {
        @Override
        public void onCallback(final int callbackType, String info, final HashMap<String, Object> params) {

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogUtil.d("tcysdkListener: onCallback");
                    // 6: new chat message received
                    if (callbackType == 6 && params != null) {

                        ChatMessage msg = (ChatMessage) params.get("NewMessage");
                        LogUtil.d((msg != null ? msg.getFrom() : null)+" userMap:"+userMap);
                        // A room message is shown only if getUserName resolves its sender; for
                        // example, a message from "ct42" is dropped while userMap has no "42".
                        if (msg != null && msg.getChatType() == ChatType.ChatRoom
                                && getUserName(msg) != null) {
                            msgList.add(msg);
                            adapter.notifyDataSetChanged();
                            if (chatEditDialog != null) {
                                chatEditDialog.updateMsg();
                            }
                        }
                    }
                    // 1: sns login succeeded, 2: sns login failed
                    if (callbackType == 1 && !isLogined) {

                        joinChatRoom();
                    } else if (callbackType == 2) {
                        // Each failure callback queues one retry 5000 ms later, so failures keep
                        // scheduling retries until onLeaveChatRoom removes the pending message.
                        mHandler.sendEmptyMessageDelayed(RETRY_SNSLOGIN, 5 * 1000);
                    }
                }
            });
        }
    };

    /**
     * Asks SnsBase to join roomId. Success sets isLogined through onJoinChatRoomSuccess, while an
     * error goes to onJoinChatRoomFail, which has an empty body. The callback only touches a flag,
     * so the thread it arrives on does not matter here.
     */
    private void joinChatRoom() {
        ChatCallBack callBack = new ChatCallBack() {

            @Override
            public void onSuccess() {
                LogUtil.d("");
                onJoinChatRoomSuccess(roomId, userMap);
            }

            @Override
            public void onError(int code, String desc) {
                LogUtil.d(code + " " + desc);
                onJoinChatRoomFail(roomId, userMap);
            }

            @Override
            public void onProgress(int progress, String desc) {
                LogUtil.d(progress + " " + desc);
            }
        };
        SnsBase.getInstance().joinChatRoom(roomId, callBack);
    }

    /**
     * Must be called before any other public method, because it sets activity and creates and
     * attaches every view.
     */
    public void init(Activity activity) {
        this.activity = activity;
        initViews(activity);
    }

    @SuppressLint("NewApi")
    OnLayoutChangeListener layoutchangelistener = new OnLayoutChangeListener() {

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
        }
    };

    private void initViews(Activity activity) {

        // Inflated with a null parent, so the root's own layout params are not applied;
        // setWidthAndHeight supplies them later.
        chatMainView = (RelativeLayout) activity.getLayoutInflater().inflate(
                R.layout.sgcsdk_main_layout, null);

        msgLv = (ListView) chatMainView.findViewById(R.id.listview);

        adapter = new MessageAdapter(this, activity);
        msgLv.setAdapter(adapter);
        // Touching the list hides the keyboard and both footer panels; returning false leaves the
        // event to the list so it still scrolls.
        msgLv.setOnTouchListener(new OnTouchListener()
        {

            @Override
            public boolean onTouch(View view, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        hideSoftInput(inputEt);
                        footExtraBar.hideEmotionExtraView();
                        footExtraBar.hideFootExtraView();
                        break;
                }

                return false;
            }
        });

        // Uses this class's findViewById, which searches chatMainView.
        emotionIBtn = (ImageButton) findViewById(R.id.btn_emotion);
        emotionIBtn.setOnClickListener(this);

        // 底部键盘录音按钮初始化
        keyboardIBtn = (ImageButton) chatMainView.findViewById(R.id.btn_keyboard);
        keyboardIBtn.setOnClickListener(this);
        // 底部的输入
        inputEt = (EditText) chatMainView.findViewById(R.id.input);
        inputEt.setOnEditorActionListener(editorListener);
        inputEt.setOnClickListener(this);
        inputEt.setOnFocusChangeListener(onfocusChangeListener);
        inputEt.addTextChangedListener(textWatcher);

        recordBtn = (Button) chatMainView.findViewById(R.id.voicerecord);
        recordBtn.setOnTouchListener(voiceButtonListener);

        sendBtn = (Button) chatMainView.findViewById(R.id.send);
        sendBtn.setOnClickListener(this);

        plusBtn = (ImageButton) chatMainView.findViewById(R.id.btn_plus);
        plusBtn.setOnClickListener(this);

        canSendMsgTv = (TextView) chatMainView.findViewById(R.id.canSendMsgTv);
        // The empty listener makes the banner clickable, so it consumes taps instead of passing
        // them to the views beneath it.
        canSendMsgTv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

        dialogLayer = chatMainView.findViewById(R.id.blackLayer);
        dialogLayer.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                GameChatWrapper.getInstance().sdkDialogLayerClicked();
            }
        });

        // Runs before footExtraBar and chatEditDialog exist, which is fine because setCanSendMsg
        // only uses canSendMsgTv and a null-checked dialog.
        setCanSendMsg(ConfigHelper.getInstance().isCanSendMsg());

        // Created after the touch listeners are attached but before the view is added to the
        // activity, so it exists before any touch can reach those listeners.
        footExtraBar = new ChatFootBar(this, activity);

        chatMainView.findViewById(R.id.local).setOnClickListener(this);
        chatMainView.findViewById(R.id.camera).setOnClickListener(this);
        chatMainView.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        hideSoftInput(inputEt);
                        footExtraBar.hideFootExtraView();
                        footExtraBar.hideEmotionExtraView();
                        break;
                }

                return false;
            }
        });

        // initRecord needs chatMainView and activity. Attaching to the activity comes last, once
        // every listener is in place.
        initRecord();
        addToActivity(activity);
    }

    private void initRecord() {
        dialogRecord = new RecordVoiceView(chatMainView);
        // The recorder receives micImageHandler so it can post sound levels that drive the
        // recording dialog's indicator.
        voiceRecorder = CtSnsVoiceRecorder.getInstance(micImageHandler);
        voiceRecorder.setContext(activity);
        voiceRecorder.setChatType(ChatType.ChatRoom);
    }

    public View findViewById(int id) {
        return chatMainView.findViewById(id);
    }

    /**
     * The root takes the given width and the parent's full height, centred horizontally. The list
     * takes the height minus the foot dimension and sits above the foot view; for example, height
     * 800 with a 100-pixel foot gives a 700-pixel list. An existing edit dialog gets the same
     * size.
     */
    public void setWidthAndHeight(int width, int height) {
        // 聊天窗口LayoutParams必须是FrameLayout.LayoutParams用于适应带gravity属性
        chatMainView.setLayoutParams(new FrameLayout.LayoutParams(width,
                LayoutParams.MATCH_PARENT, Gravity.CENTER_HORIZONTAL));
        // 聊天列表在底栏上方LayoutParams 相对布局，必须用RelativeLayout.LayoutParams
        int listHeight = height
                - activity.getResources().getDimensionPixelSize(R.dimen.sgcsdk_chat_foot_height);

        LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, listHeight);
        lp.addRule(RelativeLayout.ABOVE, R.id.foot);
        msgLv.setLayoutParams(lp);

        if (chatEditDialog != null) {
            chatEditDialog.setWidthAndHeight(width, height);
        }
    }

    /**
     * Reports the list's width, which is 0 until the list has been laid out.
     */
    public int getWidth() {
        return msgLv.getWidth();
    }

    @Override
    public void onClick(View v) {

        int viewId = v.getId();
        if (viewId == R.id.btn_plus) {
            onBtnPlusClicked();
        } else if (viewId == R.id.btn_keyboard) {
            onBtnKeyboardClicked();
        } else if (viewId == R.id.btn_emotion) {
            onBtnEmotionClicked();
        } else if (viewId == R.id.send) {
            onBtnSendClicked(inputEt.getText().toString());
        } else if (viewId == R.id.local) {
            // The local-picture and camera entries are handled by footExtraBar, which starts the
            // pick or capture that onActivityResult later finishes.
            footExtraBar.onClick(v);
        } else if (viewId == R.id.camera) {
            footExtraBar.onClick(v);
        } else if (viewId == R.id.input) {
            // Tapping the inline input opens the edit dialog instead of typing in place, and
            // closes both footer panels.
            showChatEditDialog();
            footExtraBar.hideFootExtraView();
            footExtraBar.hideEmotionExtraView();
        }
    }

    /**
     * On first use the dialog is sized from the current list height plus the foot height and the
     * panel width, matching the total set by setWidthAndHeight; for example, 700 + 100 gives 800.
     * Later calls reuse the dialog and hand it the list again. Both paths end by scrolling to the
     * newest message.
     */
    private void showChatEditDialog() {
        if (chatEditDialog != null) {
            chatEditDialog.show();
            chatEditDialog.setMsgList(msgList);
        } else {
            chatEditDialog = new ChatEditDialog(this);
            int height = msgLv.getHeight()
                    + activity.getResources().getDimensionPixelSize(R.dimen.sgcsdk_chat_foot_height);
            int width = chatMainView.getWidth();
            chatEditDialog.setWidthAndHeight(width, height);
            chatEditDialog.setMsgList(msgList);
            chatEditDialog.show();
        }
        listViewScrollToEnd();
    }

    /**
     * The 100 ms delay lets the list apply its latest data before the last row is selected;
     * nothing is posted while the adapter is empty.
     */
    private void listViewScrollToEnd() {
        if (adapter.getCount() != 0) {

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    msgLv.setSelection(adapter.getCount() - 1);
                }
            }, 100);
        }
    }

    /**
     * Switches back to keyboard mode first if voice mode is on. If the extra panel is open it is
     * closed and the edit dialog opens; otherwise the panel opens and the keyboard hides.
     */
    void onBtnPlusClicked() {

        if (btn_keyboard_state != 0) {
            VoiceChagetoKey();
        }
        if (footExtraBar.getIsFootExtraShowing()) {
            footExtraBar.hideFootExtraView();
            showChatEditDialog();
        } else {
            footExtraBar.showFootExtraView();
            hideSoftInput(inputEt);
        }
    }

    /**
     * Toggles between text and voice input; entering voice closes both panels, and returning to
     * text opens the edit dialog.
     */
    void onBtnKeyboardClicked() {

        if (btn_keyboard_state == 0) {
            KeyChagetoVoice();
            footExtraBar.hideFootExtraView();
            footExtraBar.hideEmotionExtraView();
        } else {
            VoiceChagetoKey();
            showChatEditDialog();
        }
    }

    /**
     * Same toggle pattern as onBtnPlusClicked, but for the emotion panel.
     */
    void onBtnEmotionClicked() {

        if (btn_keyboard_state != 0) {
            VoiceChagetoKey();
        }
        if (footExtraBar.getIsEmotionExtraShowing()) {
            footExtraBar.hideEmotionExtraView();
            showChatEditDialog();
        } else {
            hideSoftInput(inputEt);
            footExtraBar.showEmotionExtraView();
        }
    }

    /**
     * Empty text does nothing. When filtering is enabled the send is asynchronous, but the input
     * is cleared and the send button swapped back to the plus button right away.
     */
    void onBtnSendClicked(String chatText) {

        if (!TextUtils.isEmpty(chatText)) {

            LogUtil.d("SocialGameSdk: isNeedFilterAnswer:"
                    + ConfigHelper.getInstance().isNeedFilterAnswer());
            if (!ConfigHelper.getInstance().isNeedFilterAnswer()) {
                sendTextMessage(chatText);
            } else {
                filterAnswer(chatText);
            }
            inputEt.setText("");
            plusBtn.setVisibility(View.VISIBLE);
            sendBtn.setVisibility(View.GONE);
        }
    }

    private void KeyChagetoVoice() {

        inputEt.setVisibility(View.GONE);
        recordBtn.setVisibility(View.VISIBLE);
        keyboardIBtn.setBackgroundDrawable(activity.getResources().getDrawable(
                R.drawable.sgcsdk_button_keyboard));
        btn_keyboard_state = 1;
        hideSoftInput(inputEt);
    }

    /**
     * Public so other classes can restore text mode; it sets btn_keyboard_state back to 0.
     */
    public void VoiceChagetoKey() {

        inputEt.setVisibility(View.VISIBLE);
        recordBtn.setVisibility(View.GONE);
        keyboardIBtn.setBackgroundDrawable(activity.getResources().getDrawable(
                R.drawable.sgcsdk_button_voice));
        btn_keyboard_state = 0;
    }

    public void setBtnEmotionBackgroundEmotion() {
        emotionIBtn.setBackgroundResource(R.drawable.sgcsdk_button_emotion);
    }

    public void setBtnEmotionBackgroundKeyboard() {
        emotionIBtn.setBackgroundResource(R.drawable.sgcsdk_button_keyboard);
    }

    /**
     * Every editor action closes the extra panel, but only IME_ACTION_SEND with non-empty text
     * sends, and it sends the trimmed text. Returning false leaves the default action handling in
     * place.
     */
    private OnEditorActionListener editorListener = new OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

            footExtraBar.hideFootExtraView();
            if (actionId == EditorInfo.IME_ACTION_SEND && !inputEt.getText().toString().equals("")) {

                if (!ConfigHelper.getInstance().isNeedFilterAnswer()) {
                    sendTextMessage(inputEt.getText().toString().trim());
                } else {
                    filterAnswer(inputEt.getText().toString().trim());
                }
                inputEt.setText("");
                plusBtn.setVisibility(View.VISIBLE);
                sendBtn.setVisibility(View.GONE);
            }
            return false;
        }
    };

    private OnFocusChangeListener onfocusChangeListener = new OnFocusChangeListener() {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                footExtraBar.hideFootExtraView();
            }
        }
    };

    private void hideSoftInput(EditText inputEt) {
        PopSoftInputTools.HideSoftInput(inputEt);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        // The trimmed text decides which button shows. The plus button becomes INVISIBLE rather
        // than GONE, so it keeps its space while the send button is visible.
        public void afterTextChanged(Editable s) {
            if (!Tools.isStringEmpty(inputEt.getText().toString().trim())) {
                plusBtn.setVisibility(View.INVISIBLE);
                sendBtn.setVisibility(View.VISIBLE);
            } else {
                plusBtn.setVisibility(View.VISIBLE);
                sendBtn.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Adds the panel to the first child of the content FrameLayout, which is the root view set by
     * the activity; a root that is not a ViewGroup makes the cast throw.
     */
    private void addToActivity(Activity activity) {

        ViewGroup contentParent = (ViewGroup) ((FrameLayout) activity
                .findViewById(android.R.id.content)).getChildAt(0);
        contentParent.addView(chatMainView);
    }

    /**
     * Only RESULT_OK results are handled; cancelled picks and captures are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 发送照片
        if (resultCode == Activity.RESULT_OK) {
            // 104: picture picked from local storage
            if (requestCode == 104) {
                if (data != null) {
                    Uri selectedImage = data.getData();
                    if (selectedImage != null) {
                        sendPicByUri(selectedImage);
                    }
                }
            // 103: picture taken with the camera
            } else if (requestCode == 103) {
                // The capture target file comes from footExtraBar and is sent only if it now
                // exists.
                File cameraPic = footExtraBar.getCameraFile();
                if (cameraPic != null && cameraPic.exists()) {
                    sendPictureMessage(cameraPic.getAbsolutePath());
                }
            }
        }
    }

    /**
     * GameChatWrapper decides asynchronously. Text that is not an answer goes through
     * sendTextMessage. An answer is added to the list as a local message from this user and is
     * never passed to SnsBase, so no send status is ever set for it.
     */
    void filterAnswer(String inputText) {

        GameChatWrapper.getInstance().sdkCheckAnswer(inputText, new OnIsAnswerCallback() {

            @Override
            public void callback(String answer, boolean isAnswer) {
                LogUtil.d("SocialGameSdk: isAnswer:" + isAnswer);
                if (!isAnswer) {
                    LogUtil.d("SocialGameSdk: sendTextMsg");
                    sendTextMessage(answer);
                } else {
                    LogUtil.d("SocialGameSdk: addTextMsg");
                    ChatMessage message = new ChatMessage();
                    message.setFrom("ct" + GlobalData.getInstance().userid);
                    message.setTo(roomId);
                    message.setChatType(ChatType.ChatRoom);
                    message.setType(Type.TXT);
                    ChatTextMessageBody body = new ChatTextMessageBody();
                    body.setMessage(answer);
                    message.setMessageBody(body);
                    msgList.add(message);
                    adapter.notifyDataSetChanged();
                    if (chatEditDialog != null) {
                        chatEditDialog.updateMsg();
                    }
                }
            }
        });
    }

    /**
     * Reuses the same message object, so the row already in msgList changes status in place; a
     * null message is ignored. No refresh happens here until the callback fires.
     */
    void resendMessage(ChatMessage message) {

        if (message != null) {
            message.status = ChatMessage.Status.INPROGRESS;
            SnsBase.getInstance().sendMessage(message, new MsgChatCallback(message));
        }
    }

    /**
     * Sensitive words are filtered before both the send and the local copy, so the shown text
     * matches what is sent. The local copy is appended immediately, and MsgChatCallback later
     * marks it SUCCESS or FAIL.
     */
    void sendTextMessage(String chatText) {
        chatText = SensitiveWord.getInstance().filterInfo(chatText);
        ChatMessage message = new ChatMessage();
        message.setFrom("ct" + GlobalData.getInstance().userid);
        message.setTo(roomId);
        message.setChatType(ChatType.ChatRoom);
        message.setType(Type.TXT);
        ChatTextMessageBody body = new ChatTextMessageBody();
        body.setMessage(chatText);
        message.setMessageBody(body);

        SnsBase.getInstance().sendTextMessage(chatText, roomId, ChatType.ChatRoom,
                new MsgChatCallback(message));
        msgList.add(message);
        adapter.notifyDataSetChanged();
        if (chatEditDialog != null) {

            chatEditDialog.updateMsg();
        }
    }

    /**
     * Reads the length and file path from the recorder, so it must run after stopRecoding has
     * finished the file.
     */
    private void sendVoiceMessage() {

        ChatMessage message = new ChatMessage();
        message.setFrom("ct" + GlobalData.getInstance().userid);
        message.setTo(roomId);
        message.setChatType(ChatType.ChatRoom);
        message.setType(Type.VOICE);
        ChatVoiceMessageBody voiceMessageBody = new ChatVoiceMessageBody();
        voiceMessageBody.setLength(voiceRecorder.getVoiceLength());
        voiceMessageBody.setLocalUrl(voiceRecorder.getVoiceFilePath());
        message.setMessageBody(voiceMessageBody);
        SnsBase.getInstance().sendVoiceMessage(voiceRecorder, roomId, ChatType.ChatRoom,
                new MsgChatCallback(message));

        msgList.add(message);
        adapter.notifyDataSetChanged();
        if (chatEditDialog != null) {

            chatEditDialog.updateMsg();
        }

    }

    private void sendPictureMessage(final String path) {

        ChatMessage message = new ChatMessage();
        message.setFrom("ct" + GlobalData.getInstance().userid);
        message.setTo(roomId);
        message.setChatType(ChatType.ChatRoom);
        message.setType(Type.IMAGE);
        ChatImageMessageBody imageMessageBody = new ChatImageMessageBody();
        imageMessageBody.setLocalUrl(path);
        message.setMessageBody(imageMessageBody);
        SnsBase.getInstance().sendImageMessage(path, roomId, ChatType.ChatRoom,
                new MsgChatCallback(message));
        msgList.add(message);
        adapter.notifyDataSetChanged();
        if (chatEditDialog != null) {

            chatEditDialog.updateMsg();
        }
    }

    /**
     * Resolves a content URI to a file path through the DATA column. If the query returns no
     * cursor, the URI's own path is tried as a file. Both a null path and the literal text "null"
     * stop the send.
     */
    private void sendPicByUri(Uri selectedImage) {

        String[] filePathColumn = {
                MediaStore.Images.Media.DATA
        };

        Cursor cursor = activity.getContentResolver().query(selectedImage, filePathColumn, null,
                null, null);
        if (cursor != null) {
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            // moveToFirst is false for an empty cursor, and getColumnIndex returns -1 when the
            // column is missing; either case yields a null path.
            String picturePath = (cursor.moveToFirst() && columnIndex >= 0)
                    ? cursor.getString(columnIndex) : null;
            cursor.close();

            if (picturePath == null || picturePath.equals("null")) {
                return;
            }
            sendPictureMessage(picturePath);
        } else {
            File file = new File(selectedImage.getPath());
            if (file.exists()) {
                sendPictureMessage(file.getAbsolutePath());
            }
        }

    }

    /**
     * Hold-to-talk handling: ACTION_DOWN starts recording, ACTION_UP stops and maybe sends,
     * ACTION_MOVE is consumed, and any other action, such as ACTION_CANCEL, discards the
     * recording.
     */
    private OnTouchListener voiceButtonListener = new OnTouchListener()
    {

        public boolean onTouch(View v, MotionEvent event) {

            if (event.getAction() == MotionEvent.ACTION_UP) {
                setButtonPressed(v, false);
                try {
                    voiceRecorder.stopRecoding();
                    // A positive length sends only if the file exists and is over 10 bytes;
                    // otherwise a permission toast appears. A length of -1011 gets its own toast,
                    // and any other non-positive length shows the record error dialog.
                    if (voiceRecorder.getVoiceLength() > 0) {
                        File file = new File(voiceRecorder.getVoiceFilePath());
                        if (file.exists() && file.length() > 10) {
                            sendVoiceMessage();
                        }
                        else {
                            Toast.makeText(activity, "发送失败，请检查录音权限是否开通！", Toast.LENGTH_SHORT)
                                    .show();
                        }
                    } else if (voiceRecorder.getVoiceLength() == -1011) {

                        Toast.makeText(activity, "没有录音权限", Toast.LENGTH_SHORT).show();
                    } else {

                        dialogRecord.showRecordErrorDialog();
                    }
                } catch (Exception e) {
                    Toast.makeText(activity, "发送失败，请检查录音权限是否开通！", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }

                return true;
            } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                try {
                    // Stops any voice playback before the microphone is taken.
                    VoiceHelper.getInstance().stopPlayVoice();
                    setButtonPressed(v, true);
                    voiceRecorder.startRecording();
                    return true;
                } catch (Exception e) {
                    setButtonPressed(v, false);
                    if (voiceRecorder != null)
                        voiceRecorder.discardRecording();
                    Toast.makeText(activity, "录音失败，请重试！", Toast.LENGTH_SHORT).show();
                }
                // Returning false from ACTION_DOWN means the rest of this gesture, including its
                // ACTION_UP, is not delivered to this listener.
                return false;

            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                return true;

            } else {
                setButtonPressed(v, false);
                if (voiceRecorder != null)
                    voiceRecorder.discardRecording();

                return true;
            }
        }

        // Keeps the button label, the pressed state and the recording dialog in step.
        private void setButtonPressed(View v, boolean pressed) {
            v.setPressed(pressed);
            if (pressed) {
                recordBtn.setText("松开 结束");
                dialogRecord.showDialogRecordingDialog();
            } else {
                recordBtn.setText("按住 说话");
                dialogRecord.hideDialogRecordingDialog();
            }
        }
    };

    /**
     * msg.what carries a level that is scaled by 6/14 with integer division, multiplying first: 14
     * gives 6, and 10 gives 60/14 = 4.
     */
    private Handler micImageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            // 切换msg切换图片
            dialogRecord.refreshLondness((msg.what * 6 / 14));
        }
    };

    /**
     * Holds the very message object already in msgList, so a status change shows on the next
     * refresh. Success and error refresh on the UI thread; progress only sets the status.
     */
    class MsgChatCallback implements ChatCallBack
    {
        public ChatMessage msg;

        public MsgChatCallback(ChatMessage msg) {
            this.msg = msg;
        }

        @Override
        public void onSuccess() {

            LogUtil.e("");
            // The status is set on the calling thread before the refresh is posted.
            msg.status = ChatMessage.Status.SUCCESS;

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                    if (chatEditDialog != null) {
                        chatEditDialog.updateMsg();
                    }
                }
            });
        }

        @Override
        public void onError(int code, String desc) {

            LogUtil.e("onError");
            msg.status = ChatMessage.Status.FAIL;

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                    if (chatEditDialog != null) {
                        chatEditDialog.updateMsg();
                    }
                }
            });
        }

        @Override
        public void onProgress(int progress, String status) {

            msg.status = ChatMessage.Status.INPROGRESS;
        }

    }

    /**
     * Posted to the UI thread. It stores the room and the caller's map object, binds msgList to
     * the adapter, shows the panel and registers the listener. The join itself happens later, when
     * a login-success callback arrives.
     */
    public void onBeginJoinChatRoom(String roomId, Map<String, String> userMap) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                ChatView.this.userMap = userMap;
                ChatView.this.roomId = roomId;
                adapter.setMsgList(msgList);
                chatMainView.setVisibility(View.VISIBLE);

                TcysdkListenerWrapper.getInstance().addListener(activity, tcysdkListener);
            }
        });
    }

    public void onJoinChatRoomSuccess(final String roomId, final Map<String, String> userMap) {

        isLogined = true;
    }

    public void onJoinChatRoomFail(final String roomId, final Map<String, String> userMap) {

    }

    /**
     * Runs on the calling thread. It hides the panel, cancels pending login retries, unregisters
     * the listener, closes the dialog and clears the messages. Clearing userMap also empties the
     * map the caller passed in, because the same reference is held.
     */
    public void onLeaveChatRoom() {

        chatMainView.setVisibility(View.INVISIBLE);
        mHandler.removeMessages(RETRY_SNSLOGIN);
        TcysdkListenerWrapper.getInstance().removeListener(activity);
        if (chatEditDialog != null) {
            chatEditDialog.dismiss();
        }
        if (msgList != null) {
            msgList.clear();
            if (chatEditDialog != null) {
                chatEditDialog.updateMsg();
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        if (userMap != null) {
            userMap.clear();
        }
    }

    /**
     * Ignored until a map has been set; a repeated id overwrites the earlier name.
     */
    public void onNewUserJoin(final String userId, final String userName) {

        LogUtil.d(userMap + " newUser:" + userId + " " + userName);
        if (userMap != null) {
            userMap.put(userId, userName);
        }
    }

    /**
     * "-10000" is the sender marker that getUserName maps to the configured system name, so these
     * messages are always shown.
     */
    public void addSystemMsg(String message) {

        LogUtil.d("" + message);
        ChatMessage msg = new ChatMessage();
        msg.setFrom("-10000");
        msg.setTo(roomId);
        msg.setChatType(ChatType.ChatRoom);
        msg.setType(Type.TXT);
        ChatTextMessageBody body = new ChatTextMessageBody();
        body.setMessage(message);
        msg.setMessageBody(body);
        msgList.add(msg);
        adapter.notifyDataSetChanged();
        if (chatEditDialog != null) {
            chatEditDialog.updateMsg();
        }
    }

    /**
     * 设置是否可以发言
     */
    public void setCanSendMsg(boolean isCanSend) {
        // An open edit dialog is closed whatever the new value is.
        canSendMsgTv.setVisibility(isCanSend ? View.GONE : View.VISIBLE);
        if (chatEditDialog != null && chatEditDialog.isShowing()) {
            chatEditDialog.dismiss();
        }
    }

    /**
     * 绘制聊天弹窗的黑层
     */
    public void showDialogLayer(int transparent, int sR, int sG, int sB) {
        // transparent is the alpha channel given to Color.argb, combined with the three colour
        // components.
        dialogLayer.setBackgroundColor(Color.argb(transparent, sR, sG, sB));
        dialogLayer.setVisibility(View.VISIBLE);

        footExtraBar.hideEmotionExtraView();
        footExtraBar.hideFootExtraView();
        if (chatEditDialog != null && chatEditDialog.isShowing()) {
            chatEditDialog.dismiss();
        }
    }

    /**
     * 去掉聊天弹窗的黑层
     */
    public void dismissDialogLayer() {
        dialogLayer.setVisibility(View.GONE);
    }

    /**
     * Own messages use the global username, and system or admin messages use the configured system
     * name. Any other sender is looked up by its id, for example "ct1234" becomes "1234". A null
     * result means the sender is unknown, and the listener drops such messages.
     */
    public String getUserName(ChatMessage msg) {
        String userName;
        if (Utils.isMyMessage(msg)) {
            userName = GlobalData.getInstance().username;
        } else if ("-10000".equals(msg.getFrom())
                || TypeAnalysisHelper.isAdmainMessage(msg)) {
            userName = ConfigHelper.getInstance().getSystemUserName();
        } else {
            if (userMap == null) {
                LogUtil.e("userMap is null!");
                userName = null;
            } else {
                // strip the "ct" prefix of the chat user name
                String userId = msg.getFrom().substring(2);
                userName = userMap.get(userId);
            }
        }
        return userName;
    }

    /**
     * 聊天输入框输入字符串
     */
    public void setInputText(String text) {
        // Puts the caret at the end of the text, opens the edit dialog and closes the extra panel.
        inputEt.setText(text);
        inputEt.setSelection(text.length());
        showChatEditDialog();
        footExtraBar.hideFootExtraView();
    }

    /**
     * 聊天输入框输入字符串
     */
    public void setInputTextFromDialog(String text) {
        // Same text and caret update as setInputText, but it leaves the dialog and panels as they
        // are.
        inputEt.setText(text);
        inputEt.setSelection(text.length());
    }

    /**
     * 获取聊天输入框内容
     */
    String getInputText() {
        return inputEt.getText().toString();
    }

    public Activity getActivity() {
        return activity;
    }
}
