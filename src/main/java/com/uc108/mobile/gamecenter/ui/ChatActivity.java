/*
 * Runs a one-to-one chat screen with a single friend: it shows that friend's stored conversation,
 * sends text, voice, image and flower messages, pages in older history on pull-down, and plays a
 * flower animation for unread flower messages. The friend record, the conversation and the message
 * adapter are shared state; almost every path (sending, an incoming SDK callback, a status
 * broadcast) ends in refreshMessages, which re-fetches the conversation and rebinds the adapter.
 * onCreate must read the friend extra before initViews and setupChat, because setupChat and the
 * recorder set-up use both the views and the friend id. Flower sends deduct the local count first
 * and a server callback later corrects or refunds it.
 */
package com.uc108.mobile.gamecenter.ui;

import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.ct108.plugin.AppProtocol;
import com.ct108.tcysdk.Tcysdk;
import com.ct108.tcysdk.TcysdkListener;
import com.ct108.tcysdk.TcysdkListenerWrapper;
import com.ct108.tcysdk.data.GlobalData;
import com.ct108.tcysdk.data.struct.FriendData;
import com.ct108.tcysdk.sns.SnsBase;
import com.ct108.tcysdk.tools.PopSoftInputTools;
import com.ct108.tcysdk.tools.Tools;
import com.ct108.tcysdk.tools.VoiceHelper;
import com.beldaro.chat.BeldaRoConversation;
import com.beldaro.chat.ctchatenum.ChatType;
import com.beldaro.chat.ctchatenum.Type;
import com.beldaro.chat.model.ChatMessage;
import com.beldaro.chat.model.ChatTextMessageBody;
import com.beldaro.chat.util.CtSnsVoiceRecorder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.abstracts.PlayAbstractActivity;
import com.uc108.mobile.gamecenter.api.ServerApi;
import com.uc108.mobile.api.profile.bean.UserGoods;
import com.uc108.mobile.gamecenter.cache2.ConfigManager;
import com.uc108.mobile.gamecenter.cache.CacheManager;
import com.uc108.mobile.gamecenter.download.HallBroadcastManager;
import com.uc108.mobile.gamecenter.chat.InputPanel;
import com.uc108.mobile.gamecenter.chat.MessageSendCallback;
import com.uc108.mobile.gamecenter.chat.VoicePanel;
import com.uc108.mobile.gamecenter.ui.adapter.ChatMessageAdapter;
import com.uc108.mobile.gamecenter.util.AnimationUtil;
import com.uc108.mobile.gamecenter.abstracts.DialogUtil;
import com.uc108.mobile.gamecenter.util.ErrorMessageUtil;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.gamecenter.util.NetworkUtil;
import com.uc108.mobile.gamecenter.friendmodule.widget.FlowerAnimatorView;
import com.uc108.mobile.api.hall.widget.flowerview.SendFlowerView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天窗口
 *
 */
public class ChatActivity extends PlayAbstractActivity implements PullToRefreshBase.OnRefreshListener{
    /**
     * Request codes matched in onActivityResult: 101 resolves a picked image Uri to a file path,
     * and 102 sends the file that inputPanel reports as the camera file.
     */
    public final static int REQUEST_PICK_IMAGE = 101;
    public final static int REQUEST_CAPTURE_IMAGE = 102;

    /**
     * Values of inputMode; showTextInput and showVoiceInput are the only shown methods that set
     * it, switching between the edit box and the record button.
     */
    private static final int MODE_TEXT = 0;
    private static final int MODE_VOICE = 1;
    /**
     * Number of older messages requested from storage on each pull-down in onRefresh.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Scales the level the recorder sends as msg.what, then truncates it: 14 gives 6, 7 gives 3,
     * and 10 gives (int) 4.28, which is 4.
     */
    private static final float VOLUME_SCALE = 6f / 14;
    /**
     * Voice length that finishRecording treats as the no-record-permission case, showing that
     * toast instead of the too-short tip.
     */
    private static final int ERROR_NO_RECORD = -1011;

    /**
     * In playVoiceAnimation, flower counts up to and including this value choose sample index 1.
     */
    private static final int FLOWER_COUNT_SMALL_LIMIT = 10;

    /**
     * Joined with notFriendMsgCount so each local tip gets its own id, e.g. the first tip ends in
     * 0 and the next in 1.
     */
    private static final String NOT_FRIEND_MSG_ID_PREFIX = "notfriendmessagecount";

    /**
     * Intent extra key for the serialized FriendData, read in onCreate and in onNewIntent.
     */
    private static final String EXTRA_FRIEND_DATA = "friendData";

    private PullToRefreshListView refreshListView;
    private ListView messageListView;
    private ImageButton plusButton;
    private ImageButton emotionButton;
    private ImageButton keyboardButton;
    private EditText inputEditText;
    private Button recordButton;
    private Button sendButton;
    private TextView nameTextView;
    private TextView onlineTextView;

    /**
     * Replaced by refreshFriendData with the matching entry from the global friend list, so State,
     * Remark and isDeleted follow that list rather than the intent's copy.
     */
    private FriendData friendData;

    private InputPanel inputPanel;
    private SendFlowerView sendFlowerView;
    private FlowerAnimatorView flowerAnimatorView;
    private VoicePanel voicePanel;

    /**
     * Re-fetched by refreshMessages and onRefresh; it is null when no conversation exists yet for
     * this friend.
     */
    private BeldaRoConversation conversation;
    private ChatMessageAdapter messageAdapter;

    private int inputMode = MODE_TEXT;
    private CtSnsVoiceRecorder voiceRecorder;
    private RelativeLayout rootLayout;

    /**
     * Incremented after each tip that addNotFriendTip adds, never reset.
     */
    private int notFriendMsgCount = 0;
    private String draftText = "";


    /**
     * Handed to the recorder in initVoiceRecorder; it is created on the main thread with the
     * activity, so volume updates reach the voice panel on that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler volumeHandler = new Handler() {
        public void handleMessage(Message msg) {
            // Converts the reported level to the panel's scale; see VOLUME_SCALE for worked
            // values.
            int val = (int) (msg.what * VOLUME_SCALE);
            voicePanel.setVolumeLevel(val);
        };
    };

    /**
     * Created with the activity on the main thread; SDK callbacks and refresh completions are
     * posted here so that they touch views only from that thread.
     */
    private Handler uiHandler = new Handler();
    /**
     * The SDK may call back on another thread, so each callback is reposted to uiHandler before
     * any view or adapter is used.
     */
    private TcysdkListener sdkListener = new TcysdkListener() {

        @Override
        public void onCallback(final int type, final String msg, final HashMap<String, Object> data) {
            // 切换到ui线程
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Type 6 carries the new message under "NewMessage"; only messages whose
                    // sender equals this friend's id are handled, and all others are ignored here.
                    if (type == 6) { // 新消息
                        if(data != null && data.get("NewMessage") instanceof ChatMessage) {
                            ChatMessage chatMsg = (ChatMessage) data.get("NewMessage");
                            if(chatMsg != null && chatMsg.getFrom().equals(friendData.FriendId)) {
                                // Must run before refreshMessages, which marks every message as
                                // read; playIfUnreadVoice only animates messages that are still
                                // unread.
                                playIfUnreadVoice(chatMsg);
                                refreshMessages();
                            }
                        }


                    } else if (type == 7
                            || type == 8) {
                        // Types 7 and 8 only re-read the friend record; the views keep their
                        // current text until another update redraws them.
                        refreshFriendData();
                    } else if (type == 14) { // 好友资料更新
                        // Type 14 re-reads the friend, redraws name and online status, and passes
                        // the new record to the adapter so message rows use it.
                        refreshFriendData();
                        updateStatusViews();
                        messageAdapter.setFriendData(friendData);
                    }
                }

            });
        }
    };



    /**
     * Returns true once the recorder has started; if anything throws, it returns the button and
     * panel to idle, discards the partial recording, shows a retry toast and returns false.
     */
    private boolean startRecording(View actionView){
        boolean result = true;
        try {
            // stop playing voice
            VoiceHelper.getInstance().stopPlayVoice();

            //視圖選中狀態
            setPressedState(actionView, true, false);
            // Pressed state is set before starting, so a failure here is undone by the catch block
            // below.
            voiceRecorder.startRecording();
        } catch (Exception e) {
            //如果遇到异常，取消录制
            setPressedState(actionView, false, false);
            if(voiceRecorder != null){
                voiceRecorder.discardRecording();
            }
            Toast.makeText(mContext, getString(R.string.record_fail_please_retry) , Toast.LENGTH_SHORT).show();
            result = false;
        }
        return result;
    }

    /**
     * The touch y is relative to the button, so moving above it gives negative values; with a
     * height of 100 px, y below -120 shows the cancel state, and sliding back clears it.
     */
    private void moveRecording(View v, MotionEvent event){
        boolean isCancel = false;
        if (event.getY() < -1.2*((float)v.getHeight())) {
            isCancel = true;
        }
        setPressedState(v, true, isCancel);
    }

    private void finishRecording(View v, MotionEvent event){
        setPressedState(v, false, false);
        // Releasing beyond the same -1.2 heights threshold used by moveRecording throws the
        // recording away instead of sending it.
        if (event.getY() < -1.2*((float)v.getHeight()) ) {// discard the  recorded audio.
            voiceRecorder.discardRecording();

        } else { // stop recording and send voice file
            try {
                // The recording is stopped first so that its length is final; the length then
                // picks the outcome: positive sends, -1011 shows the permission toast, and any
                // other value shows the too-short tip.
                voiceRecorder.stopRecoding();
                if(voiceRecorder.getVoiceLength() > 0){
                    File file = new File(voiceRecorder.getVoiceFilePath()) ;
                    // A positive length is still not enough: the file must exist and be longer
                    // than 10 bytes, otherwise the failure toast is shown and nothing is sent.
                    if(file != null && file.exists() && file.length() > 10) {
                        sendVoiceMessage2();
                    }else {
                        Toast.makeText(mContext, getString(R.string.send_fail_check_persions), Toast.LENGTH_SHORT).show();
                    }

                } else if (voiceRecorder.getVoiceLength() == ERROR_NO_RECORD) {
                    // 没有指定录音权限
                    Toast.makeText(mContext, getString(R.string.have_no_record_persion) , Toast.LENGTH_SHORT).show();
                } else {
                    voicePanel.showTooShortTip();
                }
            } catch (Exception e) {
                // Any exception from stopping or sending ends in the same failure toast, and the
                // panel is already hidden by setPressedState above.
                Toast.makeText(mContext, getString(R.string.send_fail_check_persions) , Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }
    }

    /**
     * Keeps the button label, the recording panel and the cancel hint in step; isCancel is only
     * ever true when moveRecording passes it.
     */
    private void setPressedState(View v, boolean pressed, boolean isCancel){
        v.setPressed(pressed);
        if(pressed){
            recordButton.setText(getString(R.string.loosen_record_end));
            voicePanel.showRecording();
        } else{
            recordButton.setText(getString(R.string.press_record_voice));
            voicePanel.hideRecording();
        }
        voicePanel.setCancelState(isCancel);
    }

    /**
     * 录音按钮的触摸事件监听者
     */
    private View.OnTouchListener recordTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Both UP and CANCEL finish the recording, so a gesture taken over by the system is
            // still sent or discarded according to its last y.
            if(event.getAction() == MotionEvent.ACTION_UP
                    || event.getAction() == MotionEvent.ACTION_CANCEL){
                finishRecording(v, event);
            }else if(event.getAction() == MotionEvent.ACTION_DOWN){
                startRecording(v);
            }else if(event.getAction() == MotionEvent.ACTION_MOVE){
                moveRecording(v, event);
            }else{
                // Any other action, such as an extra pointer, discards the recording without
                // resetting the pressed state.
                if(voiceRecorder != null){
                    voiceRecorder.discardRecording();
                }
            }
            // Consuming every event keeps the whole gesture on this button, which is what lets
            // MOVE and UP arrive after DOWN.
            return true;
        }
    };


    /**
     * 初始化会话和消息列表
     */
    private void setupChat(){
        // Refreshing first means the conversation lookup and the status views use the latest
        // friend record.
        refreshFriendData();
        conversation = SnsBase.getInstance().getConversation(friendData.FriendId);

        if (conversation != null) {
            // Runs before markAllMessagesAsRead because it looks only for unread flower messages;
            // after marking there would be none to find.
            playLatestUnreadVoice();
            conversation.markAllMessagesAsRead();
        }

        // With no conversation the adapter gets a null list; refreshMessages fills it once a
        // conversation exists.
        List<ChatMessage> messageList = conversation != null ? conversation.getMessages() : null;
        messageAdapter = new ChatMessageAdapter(conversation, messageList, friendData, this);
        messageListView.setAdapter(messageAdapter);
        LogUtil.e("cdh  setselection: " + System.currentTimeMillis());
        messageListView.setSelection(messageAdapter.getCount());

        // The jump to the last row is repeated after 200 ms so that the list still ends on the
        // newest message if it lays out later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                messageListView.setSelection(messageAdapter.getCount());
            }
        }, 200);

        updateStatusViews();
        // Each call, including one from onNewIntent, builds a fresh VoicePanel on rootLayout and
        // points the shared recorder at the current friend id.
        initVoiceRecorder(this, friendData);
    }

    /**
     * Offline friends show the offline text; an online friend shows the online text unless
     * OnAppName is non-empty and differs from the platform's own name, in which case that app name
     * plus the in-game suffix is shown.
     */
    private void updateStatusViews(){
        nameTextView.setText(getDisplayName());

        // 更新在线状态/在线游戏
        LogUtil.d("friendData.State: " + friendData.State + " friendData.OnAppName: " + friendData.OnAppName);
        String onlineStatus = "";
        if(friendData.State == FriendData.STATE_OFFLINE){
            onlineStatus = getString(R.string.chat_offline);
        }else{
            onlineStatus = getString(R.string.chat_online);
            if(!TextUtils.isEmpty(friendData.OnAppName) && !getString(R.string.chat_app_platform).equals(friendData.OnAppName)){
                onlineStatus = friendData.OnAppName + getString(R.string.chat_status_in_game);
            }
        }
        onlineTextView.setText(onlineStatus);
    }

    private String getDisplayName(){
        // A non-empty remark takes precedence over the friend's own name.
        return !TextUtils.isEmpty(friendData.Remark) ? friendData.Remark : friendData.FriendName;
    }

    private void initVoiceRecorder(Context context, FriendData friendData){
        voicePanel = new VoicePanel(rootLayout);

        // getInstance is given volumeHandler, so level updates from the shared recorder are posted
        // to this activity's handler.
        voiceRecorder = CtSnsVoiceRecorder.getInstance(volumeHandler);
        voiceRecorder.setToTargetId(friendData.FriendId);
    }

    /**
     * Routes clicks by view id; the local-image and camera buttons are passed to inputPanel, and
     * the back button ends with RESULT_OK as onBackPressed does.
     */
    public void onViewClick(View view){
        int viewId = view.getId();
        if(viewId == R.id.plusBtn){
            togglePlusPanel();
        }else if(viewId == R.id.rootRl){
            hideInputPanels();
        }else if(viewId == R.id.keyboardIBtn){
            toggleVoiceMode();
        }else if(viewId == R.id.emotionIBtn){
            toggleEmotionPanel();
        }else if(viewId == R.id.sendBtn){
            sendInputText();
        }else if(viewId == R.id.sendFlowerIBtn){
            inputPanel.hidePlusPanel();
            sendFlowerView.setVisibility(View.VISIBLE);
        }else if(viewId == R.id.localIBtn){
            inputPanel.onClick(view);
        }else if(viewId == R.id.cameraIBtn){
            inputPanel.onClick(view);
        }
        else if(viewId == R.id.ibtn_back){
            setResult(RESULT_OK, new Intent());
            finish();
        }else if(viewId == R.id.ptrLv){
            hideInputPanels();
        }
    }

    /**
     * Going to voice mode closes both panels and the keyboard; going back to text opens the
     * keyboard on the edit box.
     */
    private void toggleVoiceMode(){
        if(inputMode == MODE_TEXT)
        {
            showVoiceInput();
            inputPanel.hidePlusPanel();
            inputPanel.hideEmotionPanel();
        }else
        {
            showTextInput();
            showSoftInput(inputEditText);
        }
    }

    /**
     * Forces text mode first; an open emotion panel is swapped for the keyboard, otherwise the
     * keyboard is hidden and the panel appears 300 ms later.
     */
    private void toggleEmotionPanel(){
        if (inputMode != MODE_TEXT)
            showTextInput();//文本模式
        if (inputPanel.isEmotionPanelShown())
        {
            inputPanel.hideEmotionPanel();// 隐藏表情面板
            showSoftInput(inputEditText);//弹起软键盘
        }
        else
        {
            hideSoftInput(inputEditText);
            // The delay gives the soft keyboard time to close before the panel is shown, so both
            // do not take space at once.
            new Handler().postDelayed(new Runnable()
            {
                public void run()
                {
                    inputPanel.showEmotionPanel();//显示表情视图
                }
            }, 300L);
        }
    }

    /**
     * Called when the root, the message list or a message row is touched, so any tap outside the
     * input bar closes the keyboard and both panels.
     */
    public void hideInputPanels(){
        this.hideSoftInput(inputEditText);
        this.inputPanel.hideEmotionPanel();
        this.inputPanel.hidePlusPanel();
    }

    /**
     * The text is sent as typed, without trimming; the watcher only shows the send button when the
     * trimmed text is non-empty.
     */
    private void sendInputText(){
        String text = inputEditText.getText().toString();
        sendTextMessage2(text);
        inputEditText.setText("");
        plusButton.setVisibility(View.VISIBLE);
        sendButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Nothing happens while a dialog is showing; otherwise it mirrors toggleEmotionPanel,
     * including the 300 ms delay.
     */
    public void togglePlusPanel(){
        //有dialog就不弹了
        if (DialogUtil.isDialogShowing())
            return;
        if (inputMode != MODE_TEXT)
            showTextInput();//文本模式
        if (inputPanel.isPlusPanelShown())
        {
            inputPanel.hidePlusPanel();// 隐藏加号面板
            showSoftInput(inputEditText);//弹起软键盘
        }
        else
        {
            hideSoftInput(inputEditText);
            new Handler().postDelayed(new Runnable()
            {
                public void run()
                {
                    inputPanel.showPlusPanel();//显示加号面板
                }
            }, 300L);
        }
    }

    /**
     * Sets inputMode together with the visible controls so that the toggles read the right mode
     * next time.
     */
    public void showTextInput(){
        inputEditText.setVisibility(View.VISIBLE);
        recordButton.setVisibility(View.GONE);
        keyboardButton.setBackgroundResource(R.drawable.chat_button_voice);
        inputMode = MODE_TEXT;
    }

    /**
     * Also hides the keyboard, because the edit box it served is now gone.
     */
    public void showVoiceInput(){
        inputEditText.setVisibility(View.GONE);
        recordButton.setVisibility(View.VISIBLE);
        keyboardButton.setBackgroundResource(R.drawable.chat_button_keyboard);
        inputMode = MODE_VOICE;
        hideSoftInput(inputEditText);
    }

    private void showSoftInput(EditText inputText){
        PopSoftInputTools.PopSoftInput(inputText);
    }

    private void hideSoftInput(EditText inputText){
        PopSoftInputTools.HideSoftInput(inputText);
    }

    public void showEmotionIcon(){
        emotionButton.setBackgroundResource(R.drawable.chat_button_emotion);
    }

    public void showKeyboardIcon(){
        emotionButton.setBackgroundResource(R.drawable.chat_button_keyboard);
    }

    /**
     * Called only after the server reports a successful flower send; a deleted friend gets the
     * local tip instead of a message.
     */
    private void sendFlowerMessage(int number){
        if(friendData.isDeleted){
            addNotFriendTip();
            return;
        }
        // Body text is a prefix string, the count and a unit string; for 11 flowers the count part
        // is "11".
        String message = getString(R.string.chat_he_sendflower_to_me) + number + getString(R.string.chat_flower_number);

        ChatMessage msg = ChatMessage.getInstance(true, Type.TXT);
        msg.setTo(friendData.FriendId);
        msg.setChatType(ChatType.Chat);

        ChatTextMessageBody body = new ChatTextMessageBody();
        body.setMessage(message);
        msg.setMessageBody(body);

        try {
            // TypeId and MsgType are both 1002, and ExtData is stored as a JSON string rather than
            // a nested object; playVoiceAnimation parses it back to read Number.
            JSONObject attsJson = new JSONObject();
            attsJson.put("TypeId", 1002);

            JSONObject extJson = new JSONObject();
            extJson.put("MsgType", 1002);
            extJson.put("UserID", AppProtocol.getInstance().getUserId());
            extJson.put("UserName", AppProtocol.getInstance().getUserName());
            extJson.put("Number", number);
            extJson.put("Portrait", DialogUtil.getMyPortrait());
            extJson.put("MyMsgText", getString(R.string.chat_i_sendflower_to_him) + number + getString(R.string.chat_flower_number));

            attsJson.put("ExtData", extJson.toString());
            msg.setAttributes(attsJson);
        } catch (Exception e) {
            // A JSON failure is only logged; the message is still sent, possibly without its
            // attributes.
            e.printStackTrace();
        }
        SnsBase.getInstance().sendMessage(msg, new MessageSendCallback());
        // Refreshed right after sending so the outgoing message shows without waiting for a status
        // broadcast.
        refreshMessages();
    }

    /**
     * For a deleted friend nothing is sent; a local tip is added instead. The voice and image
     * senders below follow the same rule.
     */
    public void sendTextMessage2(String msg){
        if(friendData.isDeleted){
            addNotFriendTip();
        }else{
            SnsBase.getInstance().sendTextMessage(msg, friendData.FriendId, new MessageSendCallback());
            refreshMessages();
        }

    }

    private void sendVoiceMessage2(){
        if(friendData.isDeleted){
            addNotFriendTip();
        }else{
            SnsBase.getInstance().sendVoiceMessage(voiceRecorder, friendData.FriendId, new MessageSendCallback());
            refreshMessages();
        }
    }

    private void sendImageMessage2(String imageFilePath){
        if(friendData.isDeleted){
            addNotFriendTip();
        }else{
            SnsBase.getInstance().sendImageMessage(imageFilePath, friendData.FriendId, new MessageSendCallback());
            refreshMessages();
        }

    }

    /**
     * Builds a local message sent from the own user id with time 0 and a unique id, adds it to
     * both the adapter's list and the conversation, then rebinds and scrolls to the end.
     */
    private void addNotFriendTip(){
        List<ChatMessage> messages = messageAdapter.getMessages();
        ChatMessage msg = ChatMessage.getInstance(true, Type.TXT);
        msg.setFrom(GlobalData.getInstance().getUserBasicInfo().getUserID() + "");
        msg.setMsgTime(0l);
        msg.setMsgId(NOT_FRIEND_MSG_ID_PREFIX + notFriendMsgCount);

        ChatTextMessageBody body = new ChatTextMessageBody();
        body.setMessage(getString(R.string.you_and_ta_is_not_friend_retry_add_than_send_msg));
        msg.setMessageBody(body);

        messages.add(msg);
        conversation.insertChatMessage(msg);

        messageAdapter.setMessages(messages);
        messageAdapter.notifyDataSetChanged();
        messageListView.setAdapter(messageAdapter);
        messageListView.setSelection(messageAdapter.getCount());
        notFriendMsgCount ++;
    }

    /**
     * Does nothing while no conversation exists; otherwise it rebinds the adapter to the
     * conversation's current list, scrolls to the newest row, and marks everything read.
     */
    public void refreshMessages(){
        conversation = SnsBase.getInstance().getConversation(friendData.FriendId);
        if (conversation != null) {
            ArrayList<ChatMessage> listMsgs = (ArrayList<ChatMessage>) conversation.getMessages();
            messageAdapter.setMessages(listMsgs);
            messageAdapter.notifyDataSetChanged();
            messageListView.setAdapter(messageAdapter);
            messageListView.setSelection(messageAdapter.getCount());
            conversation.markAllMessagesAsRead();
        }
    }

    /**
     * Scans the whole global list; when several entries share the id the last one wins, and when
     * none match the current record is kept.
     */
    private void refreshFriendData(){
        for(FriendData friend: GlobalData.getInstance().friendlist){
            if(friend.FriendId.equals(friendData.FriendId)){
                friendData = friend;
            }
        }
    }

    /**
     * Tapping a message closes the keyboard and both panels.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            hideInputPanels();
        }
    };



    /**
     * Loads up to PAGE_SIZE messages older than the first one shown; if the list grew, it rebinds
     * and keeps the reader's place, otherwise it turns pull-to-refresh off.
     */
    @Override
    public void onRefresh(final PullToRefreshBase refreshBase) {
        if (conversation != null && conversation.getMessages().size() != 0) {
            // Captured before loading, so it can serve as the offset that keeps the view steady
            // after older rows are prepended.
            int msgCount = Long.valueOf(conversation.getMsgCount()).intValue();
            String msgId = conversation.getMessages().get(0).getMsgId();
            // 加载聊天记录
            conversation.loadMoreMsgFromDB(msgId, PAGE_SIZE, false);
            conversation = SnsBase.getInstance().getConversation(friendData.FriendId);
            // A longer list than the adapter holds means older rows were loaded; an equal length
            // means no history is left.
            if (conversation.getMessages().size() > messageAdapter.getMessages().size()) { // 代表增加了历史聊天记录
                final int oldCount = msgCount;
                uiHandler.post(new Runnable() {
                    public void run() {
                        refreshBase.onRefreshComplete();
                        ArrayList<ChatMessage> listMsgs = (ArrayList<ChatMessage>) conversation.getMessages();
                        messageAdapter.setMessages(listMsgs);
                        messageAdapter.notifyDataSetChanged();
                        messageListView.setAdapter(messageAdapter);
                        // With 40 rows after loading and oldCount 20, the list is positioned at
                        // row 40 - 20 = 20.
                        messageListView.setSelection(messageAdapter.getCount() - oldCount);
                    }
                });

            } else {
                // Disabling the mode stops further pulls once a load returns nothing new.
                refreshBase.setMode(PullToRefreshBase.Mode.DISABLED);
                uiHandler.post(new Runnable() {
                    public void run() {
                        refreshBase.onRefreshComplete();
                    }
                });
            }
        } else {
            refreshBase.setMode(PullToRefreshBase.Mode.DISABLED);
            uiHandler.post(new Runnable() {
                public void run() {
                    refreshBase.onRefreshComplete();
                }
            });
        }
    }

    /**
     * Any editor action closes both panels; only the send action with non-empty text sends, and
     * returning false lets the default handling go on.
     */
    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            inputPanel.hidePlusPanel();
            inputPanel.hideEmotionPanel();
            if ((actionId == EditorInfo.IME_ACTION_SEND)&& !inputEditText.getText().toString().equals(""))
            {
                sendTextMessage2(inputEditText.getText().toString());
                inputEditText.setText("");
                plusButton.setVisibility(View.VISIBLE);
                sendButton.setVisibility(View.INVISIBLE);
            }
            return false;
        }
    };

    /**
     * Whitespace-only text such as "  " trims to empty, so the plus button stays and send stays
     * hidden.
     */
    private TextWatcher inputTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,int after) { }

        @Override
        public void afterTextChanged(Editable s) {
            String input = inputEditText.getText().toString().trim();
            if (!Tools.isStringEmpty(input)){
                plusButton.setVisibility(View.INVISIBLE);
                sendButton.setVisibility(View.VISIBLE);
            }
            else{
                plusButton.setVisibility(View.VISIBLE);
                sendButton.setVisibility(View.INVISIBLE);
            }
        }
    };

    @SuppressLint("NewApi")
    View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
                                   int oldBottom) {

            //底部布局弹出
            if (bottom > oldBottom && messageAdapter.getCount() != 0)
            {
                uiHandler.post(new Runnable()
                {
                    public void run()
                    {
                        messageListView.setSelection(messageAdapter.getCount());
                    }
                });
            }
        }
    };

    /**
     * Tapping the edit box closes the panels so that only the keyboard is open.
     */
    private View.OnClickListener clickListener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            inputPanel.hidePlusPanel();
            inputPanel.hideEmotionPanel();
        }
    };



    /**
     * Gaining focus closes the panels; losing it leaves them as they are.
     */
    private View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if(hasFocus){
                inputPanel.hidePlusPanel();
                inputPanel.hideEmotionPanel();
            }
        }
    };

    @Override
    protected void onStop() {
        super.onStop();
        // Any voice that is still playing is stopped when the screen is no longer visible.
        VoiceHelper.getInstance().stopPlayVoice();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        friendData = (FriendData) getIntent().getSerializableExtra(EXTRA_FRIEND_DATA);

        // The SDK listener and the receiver registered here are removed in onDestroy.
        TcysdkListenerWrapper.getInstance().addListener(sdkListener);
        IntentFilter filter = new IntentFilter("CHAT_MSG_STATUS_CHANGED");
        HallBroadcastManager.getInstance().registerReceiver(this.hallReceiver, filter);
        initViews();
        setupChat();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TcysdkListenerWrapper.getInstance().removeListener(sdkListener);
        HallBroadcastManager.getInstance().unregisterReceiver(this.hallReceiver);
        if(flowerAnimatorView != null){
            flowerAnimatorView.removeAnimatorListerer();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if(intent != null){
            // A null intent keeps the current friend; in both cases setupChat then builds a new
            // adapter for whichever friend is set.
            friendData = (FriendData) intent.getSerializableExtra(EXTRA_FRIEND_DATA);
        }
        setupChat();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Friend ids are parsed as integers for the friendship check; if the friend is no longer a
        // friend, the screen closes.
        messageAdapter.refreshState();

        refreshFriendData();
        boolean isFriend = friendData != null && Tcysdk.getInstance().isFriend(Integer.parseInt(friendData.FriendId));
        if(!isFriend){
            this.finish();
        }else{
            if (inputEditText.hasFocus())
            {
                // If input still has focus on return, the panels and the flower picker are closed.
                inputPanel.hidePlusPanel();
                inputPanel.hideEmotionPanel();
                sendFlowerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Refreshes the messages on each CHAT_MSG_STATUS_CHANGED broadcast.
     */
    private BroadcastReceiver hallReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshMessages();
        }
    };

    /**
     * Must run before setupChat, which uses messageListView, rootLayout and the status text views.
     */
    private void initViews(){
        refreshListView = (PullToRefreshListView) findViewById(R.id.ptrLv);
        refreshListView.setPreventShake(true);
        refreshListView.setOnRefreshListener(this);
        refreshListView.getLoadingLayoutProxy().setRefreshingLabel(getString(R.string.pulltorefresh_loading));
        refreshListView.getLoadingLayoutProxy().setPullLabel(getString(R.string.pulldown_to_get_more));
        refreshListView.getLoadingLayoutProxy().setReleaseLabel(getString(R.string.loosen_to_get_more));

        messageListView = refreshListView.getRefreshableView();
        messageListView.setOnItemClickListener(itemClickListener);
        // A touch down on the list closes the input panels; returning false lets scrolling,
        // pull-down and row clicks proceed.
        messageListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    hideInputPanels();
                }
                return false;
            }
        });
        plusButton = (ImageButton)findViewById(R.id.plusBtn);
        emotionButton = (ImageButton)findViewById(R.id.emotionIBtn);
        keyboardButton = (ImageButton)findViewById(R.id.keyboardIBtn);

        nameTextView = (TextView)findViewById(R.id.nameTv);
        onlineTextView = (TextView)findViewById(R.id.onlineTv);
        inputEditText = (EditText) findViewById(R.id.inputEt);
        inputEditText.setOnEditorActionListener(editorActionListener);
        inputEditText.setOnClickListener(clickListener);
        inputEditText.setOnFocusChangeListener(focusChangeListener);
        inputEditText.addTextChangedListener(inputTextWatcher);
        recordButton = (Button)findViewById(R.id.recordBtn);
        recordButton.setOnTouchListener(recordTouchListener);

        inputPanel = new InputPanel(this);
        rootLayout = (RelativeLayout) findViewById(R.id.rootRl);
        sendButton = (Button) findViewById(R.id.sendBtn);
        sendFlowerView = (SendFlowerView) findViewById(R.id.send_flower_view);
        // Flower picker choices go to sendFlower2 with the chosen count.
        sendFlowerView.setSendFlowerListener(new SendFlowerView.SendFlowerListener() {

            @Override
            public void sendFlower(int count) {
                sendFlower2(count);
            }
        });
        flowerAnimatorView = (FlowerAnimatorView) findViewById(R.id.flower_animator_view);

        // The layout-change listener only exists from API 11, so older devices skip the scroll on
        // resize.
        if(Build.VERSION.SDK_INT >= 11){
            findViewById(R.id.rootRl).addOnLayoutChangeListener(layoutChangeListener);
        }
    }

    /**
     * Carries the count that sendFlower2 already deducted locally, so an error can add it back.
     */
    class FlowerSendCallback extends ServerApi.FlowerSendListener{
        int curCost;

        public FlowerSendCallback(int consumetime){
            curCost = consumetime;
        }
        @Override
        public void onFlowerSendError(VolleyError error) {
            ConfigManager configManager = ConfigManager.getInstance();
            // With 19 cached after deducting 11 from 30, an error restores 19 + 11 = 30 and shows
            // a network toast.
            int current = configManager.getCachedFlowerCount(AppProtocol.getInstance().getUserId());
            current += curCost;
            configManager.setFlowerCount(AppProtocol.getInstance().getUserId(), current);
            sendFlowerView.resetFlowerCount(current);
            DialogUtil.showToast(mContext, getString(R.string.network_error_simple));
        }
        @Override
        public void onFlowerSent(boolean success, String message, UserGoods goods) {
            //进行回流
            if(goods!=null){
                // When the server returns goods, its number replaces the local count, even when
                // the send failed.
                ConfigManager.getInstance().setFlowerCount(AppProtocol.getInstance().getUserId(),(int)goods.getNumber());
                sendFlowerView.resetFlowerCount((int)goods.getNumber());
            }
            if(!success){
                DialogUtil.showToast(mContext, ErrorMessageUtil.getErrorMessage(message));
            }else{
                // The chat message is sent only on success, carrying the deducted count.
                sendFlowerMessage(curCost);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a pick needs a non-null Uri, and a capture needs the camera
        // file to exist.
        if (resultCode == RESULT_OK)
        {
            if (requestCode == REQUEST_PICK_IMAGE)
            {
                if (data != null)
                {
                    Uri selectedImage = data.getData();
                    if (selectedImage != null)
                    {
                        sendImageFromUri(selectedImage);
                    }
                }
            }
            else if (requestCode == REQUEST_CAPTURE_IMAGE)
            {
                File cameraFile = inputPanel.getCameraFile();
                if ((cameraFile != null) && (cameraFile.exists()))
                    sendImageMessage2(cameraFile.getAbsolutePath());
            }
        }
    }

    /**
     * Looks up the file path in the media DATA column; with no cursor, the Uri's own path is tried
     * as a file.
     */
    private void sendImageFromUri(Uri selectedImage) {
        String[] filePathColumn = { MediaStore.Images.Media.DATA };
        // 获取图片的路径
        String picturePath;
        Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
        if (cursor != null) {
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            // If the cursor is empty or lacks the column, the path is null and nothing is sent;
            // the literal string "null" is skipped too.
            picturePath = cursor.moveToFirst() && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
            cursor.close();
            cursor = null;
            if (picturePath != null && !picturePath.equals("null"))
                sendImageMessage2(picturePath);
        } else {
            File file = new File(selectedImage.getPath());
            if (file.exists())
                sendImageMessage2(file.getAbsolutePath());

        }
    }

    /**
     * 播放最近一条未读送花消息的动画
     */
    private void playLatestUnreadVoice(){
        // Walks from the newest message to the oldest and animates only the first unread flower
        // message found, 500 ms later.
        List<ChatMessage> messageList = conversation.getMessages();
        if(messageList != null && !messageList.isEmpty()){
            for(int i = messageList.size() - 1; i >= 0; i--){
                ChatMessage msg = messageList.get(i);
                if(!msg.isRead() && NetworkUtil.isFlowerMessage(msg)){
                    playVoiceAnimation(msg, 500);
                    break;
                }
            }
        }
    }

    /**
     * 收到未读送花消息时播放动画
     */
    private void playIfUnreadVoice(ChatMessage msg){
        // Animates immediately, and only for an unread flower message from the current friend.
        if(friendData != null){
            if(msg.getFrom().equals(friendData.FriendId)
                    && msg != null && !msg.isRead() && NetworkUtil.isFlowerMessage(msg)){
                playVoiceAnimation(msg, 0);
            }
        }
    }

    /**
     * Reads Number from the ExtData string and picks a sample index; a parse failure is logged and
     * no animation plays.
     */
    private void playVoiceAnimation(ChatMessage msg, long delay){
        try {
            JSONObject ext = new JSONObject(msg.getAttributes().optString("ExtData"));
            int number = ext.optInt("Number");
            int sampleIndex = 99;
            // Counts up to 10 give 1, 11 to 98 give 11, and 99 or more keep 99; for example 50
            // gives 11.
            if(number <= FLOWER_COUNT_SMALL_LIMIT){
                sampleIndex = 1;
            }else if(number < 99){
                sampleIndex = 11;
            }
            startGifDelayed(getMyPortraitUrl(), friendData.PortraitUrl, sampleIndex, delay);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Tries the cache first, then the global portrait data, and returns null if neither has a
     * value.
     */
    private String getMyPortraitUrl(){
        String myPortraitUrl = CacheManager.getInstance().getPortraitUrl("" + AppProtocol.getInstance().getUserId());
        if(TextUtils.isEmpty(myPortraitUrl)){
            myPortraitUrl = GlobalData.getInstance().getMyPortraitData() == null ? null : GlobalData.getInstance().getMyPortraitData().portraiturl;
        }
        return myPortraitUrl;
    }

    /**
     * The Handler is bound to the calling thread, so callers on the main thread get startGif run
     * there after the delay.
     */
    private void startGifDelayed(final String firstUrl, final String secondUrl, final int sampleIndex, final long delay){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startGif(firstUrl, secondUrl, sampleIndex);
            }
        }, delay);
    }

    /**
     * 播放gif动画
     */
    private void startGif(String url1, String url2, int sampleIndex){
        // A visible animator means an animation is already showing, so another request is ignored
        // rather than restarting it.
        if(flowerAnimatorView.getVisibility() != View.VISIBLE){
            flowerAnimatorView.setVisibility(View.VISIBLE);
            flowerAnimatorView.startGif(url1, url2, sampleIndex);
        }
    }

    /**
     * Closes the topmost layer first, in this order: flower picker, emotion panel, plus panel;
     * only then leaves with RESULT_OK.
     */
    @Override
    public void onBackPressed() {
        if (sendFlowerView.getVisibility() == View.VISIBLE)
            sendFlowerView.setVisibility(View.GONE);
        else if (inputPanel.isEmotionPanelShown())
            inputPanel.hideEmotionPanel();
        else if (inputPanel.isPlusPanelShown())
            inputPanel.hidePlusPanel();
        else{
            setResult(RESULT_OK, new Intent());
            super.onBackPressed();
        }
    }

    /**
     * 发送花
     * @param consumeNumber 送出的花数量
     */
    private void sendFlower2(int consumeNumber){
        // Negative counts are ignored; check results 0 and -1 show a toast and return before any
        // deduction.
        if(consumeNumber>=0){
            ConfigManager configManager = ConfigManager.getInstance();
            int flowernumbers = configManager.getFlowerCount(String.valueOf(AppProtocol.getInstance().getUserId()));
            int clickResult = sendFlowerView.check();
            ImageView view2Fly = new ImageView(this);//用于飞的效果
            if(clickResult == 0){
                DialogUtil.showToast(this, getString(R.string.chat_flower_number_not_enough));
                return;
            }else if(clickResult == -1){
                DialogUtil.showToast(this, getString(R.string.chat_git_number_not_enough));
                return;
            }else{
                // The local count drops before the server answers: sending 11 of 30 stores and
                // shows 19.
                int nextFlowCount = flowernumbers - consumeNumber;
                configManager.setFlowerCount(AppProtocol.getInstance().getUserId(), nextFlowCount);
                sendFlowerView.resetFlowerCount(String.valueOf(nextFlowCount));
            }

            // Results 1, 11 and 99 choose the matching picker image to fly.
            if(clickResult == 1){
                view2Fly = (ImageView) sendFlowerView.findViewById(R.id.imageview_flower1);
            }else if(clickResult == 11){
                view2Fly = (ImageView) sendFlowerView.findViewById(R.id.imageview_flower11);
            }else if(clickResult == 99){
                view2Fly = (ImageView) sendFlowerView.findViewById(R.id.imageview_flower99);
            }
            animateFlowerFlight(view2Fly);

            // The server call's callback either fixes the count or refunds it, and sends the chat
            // message on success.
            ServerApi.getInstance().sendGift(this.new FlowerSendCallback(consumeNumber), getRequestTag(), friendData.FriendId, DialogUtil.getFriendPortrait(friendData.FriendId), "1", consumeNumber);
        }
    }

    /**
     * Copies the image's drawing cache into a hidden view on rootLayout, builds a 600 ms fly
     * animation and starts it after one second; failures are only logged.
     */
    private void animateFlowerFlight(ImageView view2Fly) {
        view2Fly.setVisibility(View.VISIBLE);
        try {
            if(Build.VERSION.SDK_INT >= 11)
            {
                final ImageView otherView=new ImageView(mContext);
                otherView.setLayoutParams(new RelativeLayout.LayoutParams(view2Fly.getWidth(), view2Fly.getHeight()));
                view2Fly.setDrawingCacheEnabled(true);
                otherView.setImageBitmap(Bitmap.createBitmap(view2Fly.getDrawingCache(true)));
                rootLayout.addView(otherView);
                otherView.setVisibility(View.GONE);
                final int[] mActionBarLocation=new int[2];
                view2Fly.getLocationInWindow(mActionBarLocation);
                // The end point is half the root's height above the start; a start at y 900 with a
                // 1600 px root ends at y 100.
                int[] endPoint = new int[]{mActionBarLocation[0],mActionBarLocation[1]-rootLayout.getHeight()/2};
                int duration=600;

                final AnimatorSet localAnimatorSet = AnimationUtil.createFlyAnimator(view2Fly, otherView,mActionBarLocation,endPoint,duration);


                new Handler().postDelayed(new Runnable() {
                    @Override
                    @TargetApi(11)
                    public void run() {
                        if(localAnimatorSet!=null)
                            localAnimatorSet.start();
                    }
                },1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d(e);
        }
    }

    /**
     * Text longer than 100 characters after adding the emoji is dropped unchanged; 98 characters
     * plus a 3-character emoji gives 101, so nothing is added.
     */
    public void appendEmoji(String emoji){
        String totalInput = inputEditText.getText() + emoji;
        //最多只能输入100字
        if(totalInput.length() <= 100){
            inputEditText.setText(totalInput);
            Editable edit = inputEditText.getText();
            Selection.setSelection(edit, edit.length());
        }
    }

    public void showFlowerView(){
        sendFlowerView.setVisibility(View.VISIBLE);
    }

    /**
     * Returns null before any friend record is set.
     */
    public String getFriendId() {
        return friendData != null? friendData.FriendId : null;
    }
}
