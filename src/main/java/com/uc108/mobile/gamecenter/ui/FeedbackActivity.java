/*
 * Runs a feedback chat between the user and an admin conversation. Incoming admin messages are
 * reshaped so each image and the text appear as separate rows, and the user can send text, send
 * gallery images, or pick a preset question that is answered locally. Every row lives in the
 * shared messages list, which each FeedbackAdapter built here reads; changes go through that list
 * plus notifyDataSetChanged or a new adapter. The conversation reference is re-read from
 * NetworkUtil before most uses. Outgoing text and image URLs go to ServerApi.sendMessage in a JSON
 * body whose guest key and security code are chosen by fromId, and ensureGuestKeys fetches those
 * values when they are missing.
 */
package com.uc108.mobile.gamecenter.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.ct108.sdk.identity.UserData;
import com.ct108.tcysdk.TcysdkListener;
import com.ct108.tcysdk.TcysdkListenerWrapper;
import com.ct108.tcysdk.data.GlobalData;
import com.ct108.tcysdk.tools.LogTcy;
import com.ct108.tcysdk.tools.PopSoftInputTools;
import com.ct108.tcysdk.tools.Tools;
import com.beldaro.CtSnsGlobalDataOperator;
import com.beldaro.chat.BeldaRoConversation;
import com.beldaro.chat.ctchatenum.Status;
import com.beldaro.chat.ctchatenum.Type;
import com.beldaro.chat.listener.DatabaseWriteListener;
import com.beldaro.chat.model.ChatImageMessageBody;
import com.beldaro.chat.model.ChatMessage;
import com.beldaro.chat.model.ChatTextMessageBody;
import com.beldaro.chat.util.ImageUtils;
import com.beldaro.file.FileListener;
import com.beldaro.file.FileUploader;
import com.beldaro.tools.IMPathUtils;
import com.beldaro.tools.LogIM;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.uc108.mobile.ctdatacenter.data.UserDataCenter;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.abstracts.PlayAbstractActivity;
import com.uc108.mobile.gamecenter.api.ServerApi;
import com.uc108.mobile.gamecenter.bean.FeedBackAnswerType;
import com.uc108.mobile.gamecenter.bean.FeedBackBanner;
import com.uc108.mobile.gamecenter.bean.FeedbackData;
import com.uc108.mobile.api.profile.bean.PortraitInfo;
import com.uc108.mobile.gamecenter.bean.UserInfoBean;
import com.uc108.mobile.gamecenter.cache.MemoryCache;
import com.uc108.mobile.gamecenter.cache2.ConfigManager;
import com.uc108.mobile.gamecenter.download.HallBroadcastManager;
import com.uc108.mobile.gamecenter.ui.adapter.FeedbackAdapter;
import com.uc108.mobile.gamecenter.util.DialogUtil;
import com.uc108.mobile.gamecenter.util.ListUtil;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.gamecenter.util.NetworkUtil;
import com.uc108.mobile.gamecenter.widget.EmptyView;
import com.uc108.mobile.gamecenter.widget.ExpandListView;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见反馈
 *
 */
public class FeedbackActivity extends PlayAbstractActivity implements View.OnClickListener {

    /**
     * Request codes for startActivityForResult. onActivityResult handles REQUEST_PICK_IMAGE and
     * also code 100, which is the code openUserInfo uses.
     */
    public static final int REQUEST_PICK_IMAGE = 101;
    public static final int REQUEST_CAPTURE_IMAGE = 102;
    /**
     * Values written to a message's "msgType" attribute. Messages received from the admin side are
     * labelled TYPE_IMAGE_MESSAGE + 1, that is 4. TYPE_QUESTION and TYPE_ANSWER are also reused as
     * "contentType" values: 1 marks a text part and 2 an image part, and resendMessage routes on
     * exactly these two numbers.
     */
    public static final int TYPE_QUESTION = 1;
    public static final int TYPE_ANSWER = 2;
    public static final int TYPE_IMAGE_MESSAGE = 3;
    /**
     * Values of the server field "ContentType". buildRequestBody sends 320 when an image URL is
     * present and 310 otherwise. Incoming 320 messages are split into one row per image plus an
     * optional text row.
     */
    public static final int CONTENT_TYPE_SPLIT = 320;
    public static final int CONTENT_TYPE_TEXT = 310;
    /**
     * Only fromId 15 selects the "15" guest key and security code. Every other value, 14 included,
     * selects the "14" pair.
     */
    public static final int FROM_ID_DEFAULT = 14;
    public static final int FROM_ID_SPECIAL = 15;
    private static final int DEFAULT_PAGE_SIZE_TWO = 2;
    private static final int DEFAULT_PAGE_SIZE_FOUR = 4;
    /**
     * Number of older messages requested from the local database per pull-to-refresh.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * contentType given to the user's own text messages. It equals TYPE_QUESTION, so resendMessage
     * sends them again as text.
     */
    private static final int MSG_TYPE_DEFAULT = 1;

    private PullToRefreshListView pullListView;
    private ListView listView;
    private FeedbackAdapter chatAdapter;
    /**
     * Backing list for every adapter created in this activity. The welcome message is local to
     * this list and is not stored in the conversation.
     */
    private List<ChatMessage> messages = new ArrayList<>();
    /**
     * Last welcome prompt created by addWelcomeMessage. onPullRefresh inserts it again after
     * rebuilding the list from the conversation, because the conversation does not contain it.
     */
    private ChatMessage welcomeMessage;
    private boolean welcomeAdded = false;
    /**
     * Filled by processUnreadMessages, which only appends to them. splitImageMessages holds one
     * new row per image URL. emptyMessages holds originals with no text, which are deleted.
     * splitTextMessages holds originals kept and relabelled as text.
     */
    List<ChatMessage> splitImageMessages = new ArrayList<>();
    List<ChatMessage> emptyMessages = new ArrayList<>();
    List<ChatMessage> splitTextMessages = new ArrayList<>();

    /**
     * Inflated in initViews and added as a ListView header in initListView, so it sits above all
     * message rows at list position 0.
     */
    private View tipHeaderView;

    private ImageButton plusButton;
    private Button sendButton;
    private EditText inputEdit;
    private View extraPanel;
    private ExpandListView expandListView;
    /**
     * In-memory cache under the key "feedbackData" holding the answer types and banner.
     * initAdapter reads it and loadFeedbackData writes it after a successful fetch.
     */
    private MemoryCache<FeedbackData> feedbackCache = new MemoryCache<>();
    private FeedbackData feedbackData;
    private EmptyView emptyView;
    /**
     * The 114 here is replaced in onCreate by the "fromid" intent extra, which defaults to 0.
     */
    private int fromId = 114;
    private boolean isFirstLoad = true;
    /**
     * Size of messages after initListView, before the welcome prompt is added, plus one for each
     * message the user adds later. onPullRefresh puts the welcome prompt at messages.size() -
     * baseMessageCount. For example, 3 loaded rows give 3; after 2 sends it is 5; a refresh that
     * rebuilds 25 rows puts the prompt at index 20, just ahead of those 5.
     */
    private int baseMessageCount = 0;
    /**
     * Admin conversation from NetworkUtil. It can be null, so each use is either null-checked or
     * preceded by a fresh lookup.
     */
    private BeldaRoConversation conversation;

    /**
     * Order matters here. Views must exist before the listeners and list are set up. initListView
     * fills messages and sets conversation before initAdapter builds the adapter, so
     * baseMessageCount excludes the welcome prompt. The SDK listener registered here is removed in
     * onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        initViews();
        fromId = getIntent().getIntExtra("fromid", 0);
        TcysdkListenerWrapper.getInstance().addListener(sdkListener);
        initListView();
        initAdapter();
        loadUserPortraits();
        ensureGuestKeys();
    }

    /**
     * Three paths lead to an adapter. If answer types are already on HallHomeActivity they are
     * used at once. On a cache miss, loadFeedbackData(true) shows a loading view and builds the
     * adapter when the server replies. On a cache hit, the cached data is published to
     * HallHomeActivity, the adapter is built, and loadFeedbackData(false) refreshes the cache in
     * the background.
     */
    private void initAdapter() {
        if (HallHomeActivity.feedBackAnswerTypes != null) {
            addWelcomeMessage();
            chatAdapter = new FeedbackAdapter(conversation, FeedbackActivity.this, messages, HallHomeActivity.feedBackAnswerTypes, HallHomeActivity.feedBackBanner);
            listView.setAdapter(chatAdapter);
            // Selecting index getCount() scrolls the list to its last row.
            listView.setSelection(chatAdapter.getCount());
        } else {
            feedbackCache.load("feedbackData", new MemoryCache.CacheCallback<FeedbackData>() {
                @Override
                public void onResult(FeedbackData feedbackData) {
                    if (feedbackData == null) {
                        loadFeedbackData(true);
                    } else {
                        HallHomeActivity.feedBackAnswerTypes = feedbackData.getFeedBackAnswerTypes();
                        HallHomeActivity.feedBackBanner = feedbackData.getFeedBackBanner();
                        addWelcomeMessage();
                        chatAdapter = new FeedbackAdapter(conversation, FeedbackActivity.this, messages, HallHomeActivity.feedBackAnswerTypes, HallHomeActivity.feedBackBanner);
                        listView.setAdapter(chatAdapter);
                        listView.setSelection(chatAdapter.getCount());
                        // With false, the fetch only updates the cache. This adapter and the
                        // HallHomeActivity fields stay as they are.
                        loadFeedbackData(false);
                    }
                }
            });
        }
    }

    /**
     * isClick is true only when no adapter exists yet. In that case a loading view is shown and an
     * adapter is always built when the callback arrives, from the returned types on a reply or
     * with null types on a network error. With false, only the cache is written.
     */
    private void loadFeedbackData(final boolean isClick) {
        if (isClick) {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setLoading(getString(R.string.loading));
        }
        ServerApi.getInstance().getFeedbackTypes(getRequestTag(),new ServerApi.FeedbackTypesCallback() {
            @Override
            public void onFeedbackTypes(boolean ok, ArrayList<FeedBackAnswerType> types, FeedBackBanner banner, String msg) {
                if (ok && types != null) {
                    feedbackData = new FeedbackData();
                    feedbackData.setFeedBackAnswerTypes(types);
                    feedbackData.setFeedBackBanner(banner);
                    feedbackCache.store("feedbackData", feedbackData);
                    // The welcome prompt and the shared answer types are set only when the fetch
                    // succeeded and this call is building the first adapter.
                    if (isClick) {
                        HallHomeActivity.feedBackAnswerTypes = types;
                        HallHomeActivity.feedBackBanner = banner;
                        addWelcomeMessage();
                    }
                }
                if (isClick) {
                    // Built even when ok is false, using whatever types and banner the callback
                    // passed, so the chat still opens after a failed fetch.
                    chatAdapter = new FeedbackAdapter(conversation, FeedbackActivity.this, messages, types, banner);
                    listView.setAdapter(chatAdapter);
                    listView.setSelection(chatAdapter.getCount());
                }
                // The loading view is hidden after every reply. On network errors it is hidden
                // only in the isClick branch, which is the only case that showed it.
                emptyView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onError(VolleyError error) {
                if (isClick) {
                    chatAdapter = new FeedbackAdapter(conversation, FeedbackActivity.this, messages, null, null);
                    listView.setAdapter(chatAdapter);
                    listView.setSelection(chatAdapter.getCount());
                    emptyView.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Connects the pull-to-refresh list and fills messages with unread admin messages, plus up to
     * two read messages just before them for context.
     */
    private void initListView() {
        listView = pullListView.getRefreshableView();
        listView.setSelector(getResources().getDrawable(R.color.transparent));
        listView.setOnItemClickListener(itemClickListener);
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the list still scroll and handle clicks after the keyboard
                // and panel are hidden on the first touch.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    hideKeyboardAndPanel();
                }
                return false;
            }
        });
        conversation = NetworkUtil.getAdminConversation();
        // processUnreadMessages runs first because it can add split image rows, delete empty
        // originals and lower the unread count. addRecentMessages then uses those updated sizes.
        if (conversation != null) {
            if (conversation.getUnreadMsgCount() > 0) {
                processUnreadMessages(conversation.getMessages());
                addRecentMessages();
                // At this point messages holds only the context rows, so only those get their
                // image bodies rebuilt. The unread rows are appended afterwards.
                fixImageMessageBodies();
                addUnreadMessages();
            }
            // Marking everything read after copying means reopening the screen does not list the
            // same messages as unread again.
            conversation.markAllMessagesAsRead();
        }
        // Taken before initAdapter adds the welcome prompt, so the prompt is not counted.
        baseMessageCount = messages.size();
        listView.addHeaderView(tipHeaderView);
    }

    /**
     * Picks the two messages just before the unread block, which is taken to be the tail of the
     * conversation. Example: 10 messages with 3 unread adds indices 5 and 6. With 4 messages and 3
     * unread, index -1 is skipped and only index 0 is added.
     */
    private void addRecentMessages() {
        if (conversation.getUnreadMsgCount() > 0) {
            if ((conversation.getMessages().size() - conversation.getUnreadMsgCount() - 2) >= 0) {
                messages.add(conversation.getMessages().get(conversation.getMessages().size() - conversation.getUnreadMsgCount() - 2));
            }
            if ((conversation.getMessages().size() - conversation.getUnreadMsgCount() - 1) >= 0) {
                messages.add(conversation.getMessages().get(conversation.getMessages().size() - conversation.getUnreadMsgCount() - 1));
            }
        }
    }

    /**
     * Appends every unread message in conversation order, including the split image rows that
     * splitImageUrls created with setRead(false).
     */
    private void addUnreadMessages() {
        for (ChatMessage chatMessage : conversation.getMessages()) {
            if (!chatMessage.isRead()) {
                messages.add(chatMessage);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Builds a local prompt row with msgType -1 and puts it at the top of the list. Each call
     * creates a new message and points welcomeMessage at it.
     */
    private void addWelcomeMessage() {
        welcomeMessage = ChatMessage.getInstance(false, Type.TXT);
        welcomeMessage.setFrom("11");
        welcomeMessage.setTypeId(1102);
        welcomeMessage.setMsgId(UUID.randomUUID().toString());
        JSONObject promptMessageObject = new JSONObject();
        try {
            promptMessageObject.put("msgType", -1);
            promptMessageObject.put("isExpand", true);
            promptMessageObject.put("questionCode", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        welcomeMessage.setAttributes(promptMessageObject);
        messages.add(0, welcomeMessage);
        welcomeAdded = true;
    }

    /**
     * The listener fields used here are instance fields with initializers, which run when the
     * object is constructed. They are therefore already set when onCreate calls this method.
     */
    private void initViews() {
        emptyView = (EmptyView) findViewById(R.id.empty_view);
        plusButton = (ImageButton) findViewById(R.id.plusBtn);
        sendButton = (Button) findViewById(R.id.sendBtn);
        extraPanel = (LinearLayout) findViewById(R.id.footextra);
        inputEdit = (EditText) findViewById(R.id.inputEt);
        pullListView = (PullToRefreshListView) findViewById(R.id.ptrLv);
        tipHeaderView = LayoutInflater.from(this).inflate(R.layout.layout_feedback_tip_pulltorefresh, null);
        plusButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        inputEdit.addTextChangedListener(inputWatcher);
        inputEdit.setOnFocusChangeListener(focusListener);
        inputEdit.setOnClickListener(clickListener);
        inputEdit.setOnEditorActionListener(editorActionListener);
        pullListView.setPreventShake(true);
        // Only pulling down from the top starts a refresh, and a refresh loads older history.
        pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullListView.setOnRefreshListener(refreshListener);
    }

    /**
     * Posted to the handler so the work runs after the refresh callback returns. The conversation
     * is compared with messages minus the welcome prompt. If they match, every in-memory message
     * is already shown, so PAGE_SIZE older ones are loaded from the database before the list is
     * rebuilt from the conversation.
     */
    private void onPullRefresh() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (NetworkUtil.getAdminConversation() == null) {
                    pullListView.onRefreshComplete();
                    DialogUtil.showToast(getString(R.string.toast_no_more_data), 0);
                    return;
                } else {
                    conversation = NetworkUtil.getAdminConversation();
                    // The -1 removes the welcome prompt, which is in messages but not in the
                    // conversation.
                    if (conversation.getMessages().size() == (messages.size() - 1)) {
                        // Loads messages older than the conversation's first message id. The flag
                        // passed is false.
                        conversation.loadMoreMsgFromDB(conversation.getMessages().get(0).getMsgId(), PAGE_SIZE, false);
                    }
                    pullListView.onRefreshComplete();
                    // Still equal after the database load means there is no older history left.
                    if (conversation.getMessages().size() == (messages.size() - 1)) {
                        DialogUtil.showToast(getString(R.string.toast_no_more_data), 0);
                    } else {
                        int messageSize = messages.size();
                        messages.clear();
                        messages.addAll(conversation.getMessages());
                        fixImageMessageBodies();
                        // Puts the prompt just ahead of the rows added since load. It falls back
                        // to the end of the list if baseMessageCount exceeds the rebuilt size,
                        // where the computed index would be negative.
                        if (welcomeAdded && messages.size() - baseMessageCount <= messages.size() && messages.size() - baseMessageCount >= 0) {
                            messages.add(messages.size() - baseMessageCount, welcomeMessage);
                        } else if (welcomeAdded) {
                            messages.add(messages.size(), welcomeMessage);
                        }
                        // A new adapter is needed because this one must see the rebuilt list and
                        // the current conversation.
                        chatAdapter = new FeedbackAdapter(conversation, FeedbackActivity.this, messages, HallHomeActivity.feedBackAnswerTypes, HallHomeActivity.feedBackBanner);
                        chatAdapter.notifyDataSetChanged();
                        listView.setAdapter(chatAdapter);
                        // Keeps the previously top row in view. Example: 6 rows before and 26
                        // after select position 21. With the header at position 0, that is
                        // messages index 20, the first row that was already shown. If nothing was
                        // added, the list goes to the top.
                        int selectPos = (messages.size() == messageSize) ? 0 : messages.size() - messageSize + 1;
                        listView.setSelection(selectPos);
                        listView.scrollBy(0, DialogUtil.dpToPx(25.0F));
                    }
                }
            }
        });
    }

    /**
     * Image messages are saved with an empty text body (see saveImageMessage), so after a reload
     * they need an image body again. Rows with msgType 3 and contentType 2 get a
     * ChatImageMessageBody pointing at the stored localUrl, and optString gives "" when that key
     * is absent.
     */
    private void fixImageMessageBodies() {
        for (ChatMessage chatMessage : messages) {
            JSONObject attributes = chatMessage.getAttributes();
            // "msgType" and "contentType" (lower case) are local labels, separate from the
            // server's "ContentType".
            int msgType = attributes.optInt("msgType");
            int contentType = attributes.optInt("contentType");
            String localUrl = attributes.optString("localUrl");
            if (msgType == TYPE_IMAGE_MESSAGE && contentType == 2) {
                ChatImageMessageBody chatImageMessageBody = new ChatImageMessageBody();
                chatImageMessageBody.setLocalUrl(localUrl);
                chatMessage.setMessageBody(chatImageMessageBody);
            }
        }
    }


    /**
     * Ignored once isActive is false. The conversation's last message is treated as the new one. A
     * 320 message not yet split becomes one row per image; it is deleted if it has no text, or
     * relabelled as text otherwise. A 310 message is relabelled as text. The kept message is then
     * marked successful and read, saved, and appended.
     */
    public void handleNewMessage() {
        if (isActive) {
            conversation = NetworkUtil.getAdminConversation();
            if (conversation != null) {
                ChatMessage chatMessage = conversation.getLastMessage();
                if ((chatMessage.getAttributes().optInt("ContentType") == CONTENT_TYPE_SPLIT) && (!chatMessage.getAttributes().optBoolean("isSpilt"))) {
                    JSONObject attributes = chatMessage.getAttributes();
                    JSONObject messageContentObject = attributes.optJSONObject("MessageContent");
                    if (messageContentObject == null) return;
                    JSONArray imageUrlArray = messageContentObject.optJSONArray("ImageUrl");
                    String textStr = messageContentObject.optString("Text");
                    // Each image URL becomes its own row. Every row is added to the conversation,
                    // saved, marked read and appended right away.
                    for (int i = 0; i < imageUrlArray.length(); i++) {
                        ChatMessage newMessage = ChatMessage.getInstance(false, Type.TXT);
                        JSONObject jsonObjectTemp;
                        try {
                            // Copies the attributes through a JSON string so each split row gets
                            // its own object. Changing the original's attributes would otherwise
                            // change every copy.
                            jsonObjectTemp = new JSONObject(chatMessage.getAttributes().toString());
                            JSONObject messageObjectTemp = jsonObjectTemp.getJSONObject("MessageContent");
                            JSONArray array = new JSONArray();
                            array.put(0, imageUrlArray.get(i));
                            messageObjectTemp.put("ImageUrl", array);
                            // msgType 4 marks the row as coming from the admin side. contentType
                            // TYPE_ANSWER (2) marks it as an image part.
                            jsonObjectTemp.put("msgType", TYPE_IMAGE_MESSAGE + 1);
                            jsonObjectTemp.put("isExpand", false);
                            jsonObjectTemp.put("questionCode", "");
                            jsonObjectTemp.put("contentType", TYPE_ANSWER);
                            // The 320 checks here and in processUnreadMessages skip messages
                            // carrying this flag.
                            jsonObjectTemp.put("isSpilt", true);
                            newMessage.setAttributes(jsonObjectTemp);
                            newMessage.setTypeId(1102);
                            newMessage.setMsgTime(chatMessage.getMsgTime());
                            newMessage.setFrom("11");
                            newMessage.setMsgId(UUID.randomUUID().toString());
                            ChatTextMessageBody chatTextMessageBody = new ChatTextMessageBody();
                            newMessage.setMessageBody(chatTextMessageBody);
                        } catch (JSONException e) {
                            e.printStackTrace();

                        }
                        CtSnsGlobalDataOperator.addNewMessagetoGlobalAdminConversation(newMessage);
                        markMessageRead(newMessage);
                        messages.add(newMessage);
                    }
                    // Checks both an empty string and the literal text "null". With no text, the
                    // original row is deleted so only the image rows remain, and the method
                    // returns before the status and broadcast steps.
                    if (TextUtils.isEmpty(textStr) || "null".equals(textStr)) {
                        conversation.deleteMessage(chatMessage.getMsgId());
                        chatAdapter.notifyDataSetChanged();
                        return;
                    }
                    // The original is relabelled in place as a text part with contentType
                    // TYPE_QUESTION (1), and isSpilt keeps it from being split again.
                    JSONObject object = chatMessage.getAttributes();

                    try {
                        object.put("msgType", TYPE_IMAGE_MESSAGE + 1);
                        object.put("isExpand", false);
                        object.put("questionCode", "");
                        object.put("contentType", TYPE_QUESTION);
                        object.put("isSpilt", true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    chatMessage.setAttributes(object);
                } else if (chatMessage.getAttributes().optInt("ContentType") == CONTENT_TYPE_TEXT) {
                    JSONObject object = chatMessage.getAttributes();
                    try {
                        object.put("msgType", TYPE_IMAGE_MESSAGE + 1);
                        object.put("isExpand", false);
                        object.put("questionCode", "");
                        object.put("contentType", TYPE_QUESTION);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    chatMessage.setAttributes(object);
                }
                // Runs for every admin message that was not returned early, including ones with
                // neither ContentType value. Each is marked successful and read, broadcast as
                // CHAT_MSG_STATUS_CHANGED, saved, and shown.
                chatMessage.setStatus(Status.SUCCESS);
                conversation.markAllMessagesAsRead();
                HallBroadcastManager.getInstance().sendBroadcast("CHAT_MSG_STATUS_CHANGED");
                persistAdminMessage(chatMessage);
                messages.add(chatMessage);
                chatAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The plus button toggles the extra panel and the send button sends the typed text.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.plusBtn:
                togglePanel();
                break;
            case R.id.sendBtn:
                sendTextMessage();
                break;
        }
    }

    /**
     * The row is shown and added to the conversation before the network call, and baseMessageCount
     * grows so onPullRefresh still places the welcome prompt correctly. The send and the clearing
     * of the input run 100 ms later. Status is set by the send callback.
     */
    private void sendTextMessage() {
        // Captured now so the delayed send uses this text no matter what the field holds when the
        // runnable runs.
        final String text = inputEdit.getText().toString();
        final ChatMessage message = ChatMessage.getInstance(true, Type.TXT);
        message.setFrom("11");
        message.setMsgId(UUID.randomUUID().toString());
        message.setTypeId(1102);
        JSONObject attributes = new JSONObject();
        try {
            // msgType 3 marks a message from the user. contentType 1 lets resendMessage treat it
            // as text.
            attributes.put("msgType", TYPE_IMAGE_MESSAGE);
            attributes.put("isExpand", false);
            attributes.put("questionCode", "");
            attributes.put("contentType", MSG_TYPE_DEFAULT);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        message.setRead(true);
        message.setAttributes(attributes);
        ChatTextMessageBody chatTextMessageBody = new ChatTextMessageBody();
        chatTextMessageBody.setMessage(inputEdit.getText().toString());
        message.setMessageBody(chatTextMessageBody);
        messages.add(message);
        addMessageToConversation(message);
        baseMessageCount++;
        chatAdapter.notifyDataSetChanged();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                sendMessage(text, "", message);
                inputEdit.setText("");
            }
        }, 100);
    }


    /**
     * Sends text, or an uploaded image URL when imageUrl is not empty. The request body is built
     * when this call is made, using the key and code stored at that moment; ensureGuestKeys only
     * starts fetches and does not wait for them. Both callbacks finish by saving the message with
     * its new status.
     */
    private void sendMessage(String text, String imageUrl, final ChatMessage message) {
        conversation = NetworkUtil.getAdminConversation();
        ensureGuestKeys();
        ServerApi.getInstance().sendMessage(getRequestTag(),new ServerApi.SendMessageCallback() {
            @Override
            public void onSendResult(boolean ok, String msg, String errorMessage) {
                // Runs before the status is updated, so it sees the previous status. Only a
                // message that had already failed, which means a resend, is moved to the end.
                retryFailedMessage(message);
                if (ok) {
                    message.setStatus(Status.SUCCESS);
                } else {
                    message.setStatus(Status.FAIL);
                    DialogUtil.showToast(errorMessage, 0);
                }
                saveImageMessage(message);
            }

            @Override
            public void onError(VolleyError error) {
                DialogUtil.showToast(getString(R.string.net_disconnect), 0);
                retryFailedMessage(message);
                message.setStatus(Status.FAIL);
                saveImageMessage(message);
            }
        },buildRequestBody(text, imageUrl));
    }

    /**
     * For a message whose status is FAIL, removes it from the conversation and the list and adds
     * it back at the end with the current time, so the resend appears as the newest row. It does
     * nothing when the status is not FAIL or the conversation is null.
     */
    private void retryFailedMessage(final ChatMessage message) {
        if (message.getStatus() == Status.FAIL) {
            if (conversation != null) {
                conversation.deleteMessage(message.getMsgId());
                messages.remove(message);
                message.setMsgTime(System.currentTimeMillis());
                conversation.addMessage(message);
                messages.add(message);
            }
        }
    }

    /**
     * Writes the message to the admin store. An image body is replaced by an empty text body for
     * the write and put back once the write succeeds. That is why reloads need
     * fixImageMessageBodies. The adapter is notified through the handler.
     */
    public void saveImageMessage(final ChatMessage message) {
        final ChatImageMessageBody chatImageMessageBody;
        if (message.getMessageBody() instanceof ChatImageMessageBody) {
            chatImageMessageBody = (ChatImageMessageBody) message.getMessageBody();
            message.setMessageBody(new ChatTextMessageBody());
        } else {
            chatImageMessageBody = null;
        }
        CtSnsGlobalDataOperator.addAdminMessage(message, new DatabaseWriteListener() {
            @Override
            public void onDatabaseWriteSuccess() {
                if (chatImageMessageBody != null) {
                    message.setMessageBody(chatImageMessageBody);
                }
                // The write listener can be called outside the UI flow, so the adapter update is
                // posted to the activity's handler.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                            chatAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * Adds a preset question and its stored answer with no server call. Both rows are marked
     * successful and read at once. The question is saved after 100 ms, and then the answer row is
     * added.
     */
    public void sendQuestionMessage(final FeedBackAnswerType.QuestionAndAnswerListBean questionAndAnswerListBean) {
        final ChatMessage questionMessage = ChatMessage.getInstance(true, Type.TXT);
        questionMessage.setFrom("11");
        questionMessage.setMsgId(UUID.randomUUID().toString());
        questionMessage.setTypeId(1102);
        JSONObject attributes = new JSONObject();
        try {
            attributes.put("msgType", TYPE_QUESTION);
            attributes.put("isExpand", false);
            attributes.put("questionCode", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        questionMessage.setStatus(Status.SUCCESS);
        questionMessage.setRead(true);
        questionMessage.setAttributes(attributes);
        ChatTextMessageBody chatTextMessageBody = new ChatTextMessageBody();
        chatTextMessageBody.setMessage(questionAndAnswerListBean.getQuestion());
        questionMessage.setMessageBody(chatTextMessageBody);
        messages.add(questionMessage);
        // Added to the global admin conversation but not yet saved. markMessageRead saves it in
        // the delayed runnable.
        CtSnsGlobalDataOperator.addNewMessagetoGlobalAdminConversation(questionMessage);
        baseMessageCount++;
        chatAdapter.notifyDataSetChanged();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                markMessageRead(questionMessage);
                sendAnswerMessage(questionAndAnswerListBean);
            }
        }, 100);
    }

    /**
     * Builds the answer from the same bean as the question. The answer carries the bean's question
     * code in its attributes, and baseMessageCount grows as for every user-side row.
     */
    private void sendAnswerMessage(final FeedBackAnswerType.QuestionAndAnswerListBean questionAndAnswerListBean) {
        final ChatMessage answerMessage = ChatMessage.getInstance(true, Type.TXT);
        answerMessage.setFrom("11");
        answerMessage.setMsgId(UUID.randomUUID().toString());
        answerMessage.setTypeId(1102);
        JSONObject attributes = new JSONObject();
        try {
            attributes.put("msgType", TYPE_ANSWER);
            attributes.put("isExpand", false);
            attributes.put("questionCode", questionAndAnswerListBean.getQuestionCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        answerMessage.setStatus(Status.SUCCESS);
        answerMessage.setRead(true);
        answerMessage.setAttributes(attributes);
        ChatTextMessageBody chatTextMessageBody = new ChatTextMessageBody();
        chatTextMessageBody.setMessage(questionAndAnswerListBean.getAnswer());
        answerMessage.setMessageBody(chatTextMessageBody);
        messages.add(answerMessage);
        answerMessage.setRead(true);
        CtSnsGlobalDataOperator.addNewMessagetoGlobalAdminConversation(answerMessage);
        baseMessageCount++;
        chatAdapter.notifyDataSetChanged();
        // The answer is saved and the conversation marked read 100 ms after it is shown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                markMessageRead(answerMessage);
            }
        }, 100);
    }

    /**
     * Closing the panel brings the keyboard back. Opening it hides the keyboard first and shows
     * the panel 300 ms later, after the keyboard has had time to go down.
     */
    public void togglePanel() {
        if (extraPanel.getVisibility() == View.VISIBLE) {
            extraPanel.setVisibility(View.GONE);
            showKeyboard(inputEdit);
        } else {
            hideKeyboard(inputEdit);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    extraPanel.setVisibility(View.VISIBLE);
                }
            }, 300);
        }
    }

    private void showKeyboard(EditText input) {
        PopSoftInputTools.PopSoftInput(input);
    }

    private void hideKeyboard(EditText input) {
        PopSoftInputTools.HideSoftInput(input);
    }

    /**
     * The back button sets isActive false before finishing, so handleNewMessage ignores messages
     * that arrive while the activity is closing. The gallery button starts the picker and keeps
     * the panel open after the same 300 ms delay that togglePanel uses.
     */
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ibtn_back:
                isActive = false;
                finish();
                break;
            case R.id.localIBtn:
                pickImageFromGallery();
                hideKeyboard(inputEdit);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        extraPanel.setVisibility(View.VISIBLE);
                    }
                }, 300);
                break;
            case R.id.ptrLv:
                hideKeyboardAndPanel();
                break;
            default:
                break;
        }
    }

    public void hideKeyboardAndPanel() {
        hideKeyboard(inputEdit);
        hidePanel();
    }

    public void hidePanel() {
        extraPanel.setVisibility(View.GONE);
    }

    /**
     * Saves the message, then marks the whole conversation read if one is loaded.
     */
    public void markMessageRead(ChatMessage chatMessage) {
        saveAdminMessage(chatMessage);
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
        }
    }

    /**
     * Saves to the admin store. Its callback only logs success.
     */
    private void saveAdminMessage(ChatMessage message) {
        CtSnsGlobalDataOperator.addAdminMessage(message, new DatabaseWriteListener() {
            @Override
            public void onDatabaseWriteSuccess() {
                LogUtil.log("cdh success");
            }
        });
    }

    /**
     * The conversation reference is fetched again after adding, since it may have been null before
     * the first message. Marking it read keeps the user's own message from counting as unread.
     */
    public void addMessageToConversation(ChatMessage message) {
        CtSnsGlobalDataOperator.addNewMessagetoGlobalAdminConversation(message);
        conversation = NetworkUtil.getAdminConversation();
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
        }
    }

    /**
     * Same write as saveAdminMessage. It is used for admin messages received or relabelled here.
     */
    public void persistAdminMessage(ChatMessage message) {
        CtSnsGlobalDataOperator.addAdminMessage(message, new DatabaseWriteListener() {
            @Override
            public void onDatabaseWriteSuccess() {
                LogUtil.log("cdh success");
            }
        });
    }

    /**
     * The message is added to the conversation and counted in baseMessageCount right away, but it
     * reaches the list only after the database write succeeds. The write stores the empty text
     * body set in sendImageFromPath. After it, the message gets an image body pointing at
     * localUrl, the upload starts, and the adapter is notified.
     */
    public void sendImageMessage(final ChatMessage message, final String localUrl) {
        CtSnsGlobalDataOperator.addNewMessagetoGlobalAdminConversation(message);
        baseMessageCount++;
        CtSnsGlobalDataOperator.addAdminMessage(message, new DatabaseWriteListener() {
            @Override
            public void onDatabaseWriteSuccess() {
                ChatImageMessageBody messageBody = new ChatImageMessageBody();
                messageBody.setLocalUrl(localUrl);
                message.setMessageBody(messageBody);
                messages.add(message);
                uploadImageMessage(message);
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        chatAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * Keeps input length in check and switches between the plus and send buttons.
     */
    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // s.length() - count + after is the length after the change. For example, pasting 10
            // characters into a 495-character input gives 505, which is over the 500 limit.
            if (s.length() - count + after > 500) {
                inputEdit.setText(s);
                Toast.makeText(mContext, getString(R.string.toast_input_length_too_long), Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // The text is trimmed before the check, so input made only of spaces counts as empty. In
        // that case the plus button is shown instead of send.
        @Override
        public void afterTextChanged(Editable s) {
            if (!Tools.isStringEmpty(inputEdit.getText().toString().trim())) {
                plusButton.setVisibility(View.INVISIBLE);
                sendButton.setVisibility(View.VISIBLE);
                inputEdit.getText();
            } else {
                plusButton.setVisibility(View.VISIBLE);
                sendButton.setVisibility(View.INVISIBLE);
            }
        }
    };
    /**
     * The IME send action sends the text when the untrimmed field is not empty, then resets the
     * buttons. Returning false leaves the editor's default handling in place.
     */
    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            hidePanel();
            if (actionId == EditorInfo.IME_ACTION_SEND && !FeedbackActivity.this.inputEdit.getText().toString().equals("")) {
                sendTextMessage();
                plusButton.setVisibility(View.VISIBLE);
                sendButton.setVisibility(View.GONE);
            }
            return false;
        }
    };
    /**
     * Focusing the input closes the extra panel so the keyboard and panel are not open together.
     */
    private View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                hidePanel();
            }
        }
    };

    /**
     * Covers taps on a field that already has focus, which do not fire a focus change.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            hidePanel();
        }
    };

    /**
     * Created with the activity. It carries SDK callbacks, refresh work and adapter updates to the
     * thread that built the activity.
     */
    private Handler handler = new Handler();
    private TcysdkListener sdkListener = new TcysdkListener() {

        // Every callback is reposted to the handler, so handleNewMessage runs on the handler's
        // thread.
        @Override
        public void onCallback(final int type, String message, final Hashtable<String, Object> params) {
            handler.post(new Runnable() {

                @Override
                public void run() {
                    // 6: a new chat message was received
                    if (type == 6) {
                        if (params != null) {
                            // handleNewMessage is called only for a ChatMessage that NetworkUtil
                            // accepts as an admin message. It then reads the conversation's last
                            // message rather than this object.
                            Object newMessage = params.get("NewMessage");
                            if (newMessage instanceof ChatMessage) {
                                if (NetworkUtil.isNewAdminMessage((ChatMessage) newMessage)) {
                                    handleNewMessage();
                                }
                            }
                        }
                    }
                }
            });
        }
    };
    private ServiceConnection serviceConnection;
    /**
     * Unregisters the listener added in onCreate, so the listener singleton stops calling into a
     * destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        TcysdkListenerWrapper.getInstance().removeListener(sdkListener);
    }


    private void pickImageFromGallery() {
        Intent intent;
        if (Build.VERSION.SDK_INT < 19) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    private File imageFile;

    /**
     * Needs external storage. The photo file is named from the user name and the current time in
     * milliseconds, its folder is created first, and the camera is asked to write to that file's
     * URI.
     */
    private void captureImage() {
        if (!Tools.isExitsSdcard()) {
            LogTcy.LogD("SDcard not exist");
            return;
        }
        imageFile = new File(IMPathUtils.getImagePath("feedback"),
                GlobalData.getInstance().getUserBasicInfo().getUserName() + "_" + System.currentTimeMillis() + ".jpg");
        imageFile.getParentFile().mkdirs();
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile)), REQUEST_CAPTURE_IMAGE);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled. Code 100 comes back from openUserInfo and just
        // refreshes the rows.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_PICK_IMAGE) {
                if (data != null && data.getData() != null) {
                    handleGalleryResult(data.getData());
                }
            } else if (requestCode == 100) {
                if (data != null) {
                    chatAdapter.notifyDataSetChanged();
                }
            }
        }
    }


    /**
     * Resolves the picked URI to a file path through the media DATA column and sends that image.
     * Null paths and the text "null" are dropped. When the query returns no cursor, the URI's own
     * path is used if that file exists.
     */
    private void handleGalleryResult(Uri uri) {
        String[] filePathColumns = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, filePathColumns, null, null, null);
        if (cursor != null) {
            String picturePath = null;
            int columnIndex = cursor.getColumnIndex(filePathColumns[0]);
            // The index is checked because getColumnIndex returns -1 when the provider has no DATA
            // column.
            if (cursor.moveToFirst() && columnIndex >= 0) {
                picturePath = cursor.getString(columnIndex);
            }
            cursor.close();
            if (picturePath != null && !picturePath.equals("null")) {
                sendImageFromPath(picturePath);
            }
        } else {
            File file = new File(uri.getPath());
            if (file.exists()) {
                sendImageFromPath(file.getAbsolutePath());
            }
        }
    }

    /**
     * Builds a user image message with msgType 3 and contentType 2, and stores the file path in
     * localUrl so the image can be shown again after reload. The empty text body is what gets
     * saved. sendImageMessage then swaps in the image body and uploads it.
     */
    private void sendImageFromPath(String picturePath) {
        final ChatMessage imageMessage = ChatMessage.getInstance(true, Type.TXT);
        imageMessage.setFrom("11");
        imageMessage.setMsgId(UUID.randomUUID().toString());
        imageMessage.setTypeId(1102);
        JSONObject attributes = new JSONObject();
        try {
            attributes.put("msgType", TYPE_IMAGE_MESSAGE);
            attributes.put("isExpand", false);
            attributes.put("questionCode", "");
            attributes.put("contentType", 2);
            attributes.put("localUrl", picturePath);
            attributes.put("imageUrl", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        imageMessage.setMessageBody(new ChatTextMessageBody());
        imageMessage.setRead(true);
        imageMessage.setAttributes(attributes);
        sendImageMessage(imageMessage, picturePath);
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
        }
    }

    /**
     * Works in two passes. The first pass only labels unread messages and sorts them into the
     * three field lists. The second pass adds and saves the split image rows, saves the text rows,
     * and deletes the empty originals while lowering the unread count by one each. Keeping
     * conversation changes out of the first pass means the loop over chatMessageList never changes
     * that list's source. Example: an unread 320 message with two image URLs and no text yields
     * two new unread image rows and one deletion.
     */
    private void processUnreadMessages(List<ChatMessage> chatMessageList) {
        for (ChatMessage chatMessage : chatMessageList) {
            if (!chatMessage.isRead()) {
                if (chatMessage.getAttributes().optInt("ContentType") == CONTENT_TYPE_SPLIT && !chatMessage.getAttributes().optBoolean("isSpilt")) {
                    JSONObject messageContentObject = chatMessage.getAttributes().optJSONObject("MessageContent");
                    // A message without MessageContent is skipped, and the scan goes on with the
                    // next one.
                    if (messageContentObject == null) continue;
                    JSONArray imageUrlArray = messageContentObject.optJSONArray("ImageUrl");
                    String textStr = messageContentObject.optString("Text");
                    // Adds one image row per URL to splitImageMessages before the text is checked,
                    // so images survive even when the original is dropped.
                    splitImageUrls(imageUrlArray, chatMessage);
                    if (TextUtils.isEmpty(textStr) || "null".equals(textStr)) {
                        emptyMessages.add(chatMessage);
                    } else {
                        chatMessage.setAttributes(markAsSplit(chatMessage));
                        splitTextMessages.add(chatMessage);
                    }
                } else if ((chatMessage.getAttributes().optInt("ContentType") == CONTENT_TYPE_TEXT) && (!chatMessage.getAttributes().optBoolean("isSpilt"))) {
                    JSONObject object = chatMessage.getAttributes();
                    try {
                        object.put("msgType", TYPE_IMAGE_MESSAGE + 1);
                        object.put("isExpand", false);
                        object.put("questionCode", "");
                        object.put("contentType", TYPE_QUESTION);
                        object.put("isSpilt", true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    chatMessage.setAttributes(object);
                    splitTextMessages.add(chatMessage);
                }
            }
        }
        for (ChatMessage chatMessage : splitImageMessages) {
            CtSnsGlobalDataOperator.addNewMessagetoGlobalAdminConversation(chatMessage);
            saveAdminMessage(chatMessage);
        }
        for (ChatMessage chatMessage : splitTextMessages) {
            persistAdminMessage(chatMessage);
        }
        for (ChatMessage chatMessage : emptyMessages) {
            conversation.deleteMessage(chatMessage.getMsgId());
            // Each deleted original was counted as unread, so the count is lowered to match. The
            // image rows that replace it were created unread and are picked up by
            // addUnreadMessages.
            conversation.setUnreadMsgCount(conversation.getUnreadMsgCount() - 1);
        }
    }

    /**
     * Changes the message's own attributes in place and returns that same object. The labels are
     * msgType 4 with contentType TYPE_QUESTION as a text part, plus isSpilt so it is not split
     * again.
     */
    private JSONObject markAsSplit(ChatMessage message) {
        JSONObject object = message.getAttributes();
        try {
            object.put("msgType", TYPE_IMAGE_MESSAGE + 1);
            object.put("isExpand", false);
            object.put("questionCode", "");
            object.put("contentType", TYPE_QUESTION);
            object.put("isSpilt", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Makes one unread row per entry of imageUrlArray. Each row's MessageContent.ImageUrl holds a
     * one-element array, so ["a","b"] yields two rows with ["a"] and ["b"]. Each row also copies
     * the original's time, so the parts sort beside it.
     */
    private void splitImageUrls(JSONArray imageUrlArray, ChatMessage chatMessage) {
        for (int i = 0; i < imageUrlArray.length(); i++) {
            ChatMessage newMessage = ChatMessage.getInstance(false, Type.TXT);
            JSONObject jsonObjectTemp;
            try {
                // Round-trips through a string so every row gets a separate copy of the
                // attributes.
                jsonObjectTemp = new JSONObject(chatMessage.getAttributes().toString());
                JSONObject messageObjectTemp = jsonObjectTemp.getJSONObject("MessageContent");
                JSONArray array = new JSONArray();
                array.put(0, imageUrlArray.get(i));
                messageObjectTemp.put("ImageUrl", array);
                jsonObjectTemp.put("msgType", TYPE_IMAGE_MESSAGE + 1);
                jsonObjectTemp.put("isExpand", false);
                jsonObjectTemp.put("questionCode", "");
                jsonObjectTemp.put("contentType", TYPE_ANSWER);
                jsonObjectTemp.put("isSpilt", true);
                newMessage.setAttributes(jsonObjectTemp);
                newMessage.setTypeId(1102);
                newMessage.setMsgTime(chatMessage.getMsgTime());
                newMessage.setFrom("11");
                newMessage.setRead(false);
                newMessage.setMsgId(UUID.randomUUID().toString());
                ChatTextMessageBody chatTextMessageBody = new ChatTextMessageBody();
                newMessage.setMessageBody(chatTextMessageBody);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            splitImageMessages.add(newMessage);
        }
    }

    /**
     * Produces {"HeaderFile":{PlatformId, Key, SecurityCode, UserId},
     * "ParameterContent":{GuestKeyId, DialogId, ContentType, SentTime, Sender, MessageContent}}.
     * An image upload passes an empty text and a URL, giving ContentType 320 with MessageContent
     * {"Text":"", "ImageUrl":[url]}. Plain text gives 310 and no ImageUrl. Any exception is
     * printed and the object built so far is returned.
     */
    public JSONObject buildRequestBody(String text, String url) {
        JSONObject allObject = new JSONObject();
        JSONObject headerObject = new JSONObject();
        JSONObject paramObject = new JSONObject();
        try {
            headerObject.put("PlatformId", "3001");
            headerObject.put("Key", "YOUR_API_KEY");
            headerObject.put("SecurityCode", getSecurityCode());
            headerObject.put("UserId", UserData.getInstance().getUserId());
            allObject.put("HeaderFile", headerObject);

            paramObject.put("GuestKeyId", getGuestKeyId());
            paramObject.put("DialogId", "0");
            if (!TextUtils.isEmpty(url)) {
                paramObject.put("ContentType", CONTENT_TYPE_SPLIT);
            } else {
                paramObject.put("ContentType", CONTENT_TYPE_TEXT);

            }
            paramObject.put("SentTime", System.currentTimeMillis());
            paramObject.put("Sender", "10");
            JSONObject messageContentObject = new JSONObject();
            messageContentObject.put("Text", text);
            // The array is always built but is attached only when a URL was given.
            JSONArray imageArray = new JSONArray();
            imageArray.put(url);
            if (!TextUtils.isEmpty(url)) {
                messageContentObject.put("ImageUrl", imageArray);
            }
            paramObject.put("MessageContent", messageContentObject);
            allObject.put("ParameterContent", paramObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return allObject;
    }

    /**
     * Security code stored for the current user id, taken from the "15" slot when fromId is
     * FROM_ID_SPECIAL and from the "14" slot otherwise.
     */
    public String getSecurityCode() {
        String code;
        if (fromId == FROM_ID_SPECIAL) {
            code = ConfigManager.getInstance().getSecurityCode15("" + UserDataCenter.getInstance().getUserID());
        } else {
            code = ConfigManager.getInstance().getSecurityCode14("" + UserDataCenter.getInstance().getUserID());
        }
        return code;
    }

    /**
     * Guest key id chosen the same way as getSecurityCode. ensureGuestKeys treats -1 as not yet
     * fetched.
     */
    public long getGuestKeyId() {
        long guestKeyId;
        if (fromId == FROM_ID_SPECIAL) {
            guestKeyId = ConfigManager.getInstance().getGuestKeyId15("" + UserDataCenter.getInstance().getUserID());

        } else {
            guestKeyId = ConfigManager.getInstance().getGuestKeyId14("" + UserDataCenter.getInstance().getUserID());
        }
        return guestKeyId;
    }

    /**
     * Maps a message id to its uploaded image URL, so resendMessage can send the URL again without
     * a second upload. The entry is stored only after a successful upload.
     */
    private HashMap<String, String> uploadedImageUrls = new HashMap<>();

    /**
     * The message body must already be a ChatImageMessageBody, because of the cast. A compressed
     * copy is made first and that copy is uploaded, not the original file. On success the URL is
     * sent as a 320 message. On failure the message follows the same fail, move and save path as a
     * failed send.
     */
    private void uploadImageMessage(final ChatMessage message) {
        generateThumbnail(message);
        String path = ImageUtils.getThumbnailImagePath("11",
                ((ChatImageMessageBody) message.getMessageBody()).getLocalUrl());
        new FileUploader().uploadFile(path, "IMDATA/images", new FileListener() {

            @Override
            public void onProgress(int progress, int total) {
                LogUtil.log("cdh upload onprogress");
            }

            @Override
            public void onSucceed(String downloadUrl) {
                LogUtil.log("cdh upload success");
                sendMessage("", downloadUrl, message);
                uploadedImageUrls.put(message.getMsgId(), downloadUrl);
            }

            @Override
            public void onFailed(String errorMsg) {
                LogUtil.log("cdh upload failed");
                retryFailedMessage(message);
                message.setStatus(Status.FAIL);
                saveImageMessage(message);
            }
        });
    }

    /**
     * Writes a compressed copy once per thumbnail path and takes the width and height from the
     * decoded bitmap. If the file already exists it is reused and the size is not set again here.
     */
    private void generateThumbnail(ChatMessage message) {
        if (message.getMessageBody() instanceof ChatImageMessageBody) {
            ChatImageMessageBody messageBody = (ChatImageMessageBody) message.getMessageBody();
            String thumbnailPath = ImageUtils.getThumbnailImagePath("11", messageBody.getLocalUrl());
            File file = new File(thumbnailPath);
            if (!file.exists()) {
                File parentFile = file.getParentFile();
                if (!parentFile.exists()) {
                    parentFile.mkdirs();
                }
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Bitmap bitmap = ImageUtils.saveCompressFile(messageBody.getLocalUrl(), file);
                if (bitmap != null) {
                    messageBody.setWidth(bitmap.getWidth());
                    messageBody.setHeight(bitmap.getHeight());
                }
            } else {
                LogIM.LogD("大图存在");
            }
        }
    }

    /**
     * Routes on the contentType label. 1 (user text) sends the body text again. 2 (user image)
     * sends the stored URL, or uploads again if none is stored. A missing label becomes -1, and
     * any other value is ignored.
     */
    public void resendMessage(ChatMessage message) {
        int contentType = 0;
        try {
            contentType = message.getAttributes().getInt("contentType");
        } catch (JSONException e) {
            e.printStackTrace();
            contentType = -1;
        }
        if (contentType == TYPE_QUESTION) {
            ChatTextMessageBody chatTextMessageBody = (ChatTextMessageBody) message.getMessageBody();
            sendMessage(chatTextMessageBody.getMessage(), "", message);
        } else if (contentType == TYPE_ANSWER) {
            if (uploadedImageUrls.containsKey(message.getMsgId())) {
                sendMessage("", uploadedImageUrls.get(message.getMsgId()), message);
            } else {
                uploadImageMessage(message);
            }
        }
    }

    /**
     * Portrait list handed to MyUserInfoActivity. It is filled either from the cached user info
     * for the current user id or from the server.
     */
    private MemoryCache<UserInfoBean> userInfoCache = new MemoryCache<>();
    private List<PortraitInfo> portraits = new ArrayList<>();

    /**
     * A cached user info adds its current portrait, if it has a URL, and then its portrait list.
     * With no cache entry the portraits are fetched from the server.
     */
    private void loadUserPortraits() {
        userInfoCache.load("userinfoBean" + UserDataCenter.getInstance().getUserID(), new MemoryCache.CacheCallback<UserInfoBean>() {
            @Override
            public void onResult(UserInfoBean userInfoBean) {
                if (userInfoBean != null) {
                    if (userInfoBean.getPortraitInfo() != null && !TextUtils.isEmpty(userInfoBean.getPortraitInfo().getPortraitUrl())) {
                        portraits.add(userInfoBean.getPortraitInfo());
                    }
                    if (ListUtil.isNotEmpty(userInfoBean.getPortraitInfoList())) {
                        portraits.addAll(userInfoBean.getPortraitInfoList());
                    }
                } else {
                    fetchPortraits();
                }
            }
        });
    }

    /**
     * Keeps the selected portrait, if it has a URL, and the returned list. Coins and score are not
     * used. On error the list stays as it was.
     */
    private void fetchPortraits() {
        ServerApi.getInstance().getPortraits(new ServerApi.PortraitCallback() {
            @Override
            public void onPortraitResult(PortraitInfo selectedPortrait, List<PortraitInfo> portraitList, int coins, int score) {
                if (selectedPortrait != null && !TextUtils.isEmpty(selectedPortrait.getPortraitUrl())) {
                    portraits.add(selectedPortrait);
                }
                if (ListUtil.isNotEmpty(portraitList)) {
                    portraits.addAll(portraitList);
                }
            }

            @Override
            public void onError(VolleyError volleyError) {
            }
        },getRequestTag());

    }

    /**
     * Passes the portrait list as a Serializable extra and waits for request code 100, which
     * onActivityResult handles by refreshing the rows.
     */
    public void openUserInfo() {
        Intent intent = new Intent(mContext, MyUserInfoActivity.class);
        intent.putExtra("imagesStr", (Serializable) portraits);
        intent.putExtra("isFromProfile", true);
        startActivityForResult(intent, 100);
    }

    /**
     * The first back press closes an open panel. The next one marks the activity inactive and
     * leaves.
     */
    @Override
    public void onBackPressed() {
        if (extraPanel.getVisibility() == View.VISIBLE) {
            hidePanel();
        } else {
            isActive = false;
            super.onBackPressed();
        }
    }

    /**
     * Starts true when the activity is constructed. The back button and onBackPressed set it to
     * false, and handleNewMessage checks it.
     */
    private boolean isActive = true;

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * A pair counts as missing when its id is -1 or its code is empty. The "14" pair is requested
     * at once and the "15" pair 1100 ms later. The method does not wait for either reply.
     */
    private void ensureGuestKeys() {
        if (ConfigManager.getInstance().getGuestKeyId14("" + UserDataCenter.getInstance().getUserID()) == -1 || ConfigManager.getInstance().getSecurityCode14("" + UserDataCenter.getInstance().getUserID()).equals("")) {
            fetchGuestKeyType14();
        }
        if (ConfigManager.getInstance().getGuestKeyId15("" + UserDataCenter.getInstance().getUserID()) == -1 || ConfigManager.getInstance().getSecurityCode15("" + UserDataCenter.getInstance().getUserID()).equals("")) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    fetchGuestKeyType15();
                }
            }, 1100);
        }
    }

    /**
     * Stores the id and code for the current user only when the reply is ok and the id is not -1.
     * Errors are only printed.
     */
    private void fetchGuestKeyType14() {
        ServerApi.getInstance().getGuestKey(getRequestTag(),new ServerApi.GuestKeyCallback() {
            @Override
            public void onGuestKeyResult(boolean ok, long keyId, String code, String msg) {
                if (ok && keyId != -1) {
                    ConfigManager.getInstance().setGuestKeyId14("" + UserDataCenter.getInstance().getUserID(), keyId);
                    ConfigManager.getInstance().setSecurityCode14("" + UserDataCenter.getInstance().getUserID(), code);
                }
            }

            @Override
            public void onError(VolleyError error) {
                error.printStackTrace();
            }
        }, "14");
    }

    /**
     * Same as fetchGuestKeyType14 for the "15" slot, which getSecurityCode and getGuestKeyId use
     * when fromId is FROM_ID_SPECIAL.
     */
    private void fetchGuestKeyType15() {
        ServerApi.getInstance().getGuestKey(getRequestTag(),new ServerApi.GuestKeyCallback() {
            @Override
            public void onGuestKeyResult(boolean ok, long keyId, String code, String msg) {
                if (ok && keyId != -1) {
                    ConfigManager.getInstance().setGuestKeyId15("" + UserDataCenter.getInstance().getUserID(), keyId);
                    ConfigManager.getInstance().setSecurityCode15("" + UserDataCenter.getInstance().getUserID(), code);
                }
            }

            @Override
            public void onError(VolleyError error) {
                error.printStackTrace();
            }
        }, "15");
    }


    /**
     * Tapping any row closes the keyboard and the extra panel.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            hideKeyboardAndPanel();
        }
    };
    /**
     * A pull from the top loads older history through onPullRefresh.
     */
    PullToRefreshBase.OnRefreshListener refreshListener = new PullToRefreshBase.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            onPullRefresh();
        }
    };
}
