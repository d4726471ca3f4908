/*
 * Runs a customer-service chat screen that keeps one in-memory list of ChatMessage rows
 * (chatMessages) and shows it through FeedbackAdapter, filling it from stored conversation
 * history, a cached or fetched set of canned questions, the user's own text and image sends, and
 * messages arriving through the SDK listener. onCreate binds views, reads the origin id, registers
 * the listener, then initData seeds the list from history before getData builds the adapter from
 * static, cached or requested question data. Every send is appended locally, written on a worker
 * task by saveAdminChatMessage and posted to a web service whose answer sets the row's status to
 * SUCCESS or FAIL. Incoming messages are reshaped by dealChatMessage, which splits a
 * text-and-image message into one row per image plus one text row. Per-origin guest keys and
 * security codes are fetched when missing and go into each send request.
 */
package com.uc108.mobile.gamecenter.friendmodule.ui;

import android.content.ContentResolver;
import android.content.Intent;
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
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ct108.tcysdk.TcysdkListener;
import com.ct108.tcysdk.TcysdkListenerWrapper;
import com.ct108.tcysdk.data.GlobalData;
import com.ct108.tcysdk.tools.Tools;
import com.beldaro.chat.BeldaRoConversation;
import com.beldaro.chat.BeldaRoManager;
import com.beldaro.chat.ctchatenum.Status;
import com.beldaro.chat.ctchatenum.Type;
import com.beldaro.chat.database.AdminConversationOperator;
import com.beldaro.chat.database.AdminMessageOperator;
import com.beldaro.chat.model.ChatImageMessageBody;
import com.beldaro.chat.model.ChatMessage;
import com.beldaro.chat.model.ChatMessageBody;
import com.beldaro.chat.model.ChatTextMessageBody;
import com.beldaro.chat.util.ImageUtils;
import com.beldaro.easemobchat.EaseMobAdminMessage;
import com.beldaro.file.FileListener;
import com.beldaro.file.FileUploader;
import com.beldaro.tools.IMPathUtils;
import com.beldaro.tools.LogIM;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cymevo.m.cthttp.listener.JsonListener;
import com.cymevo.m.cthttp.response.BaseResponse;
import com.cymevo.m.ctthread.TaskBase;
import com.cymevo.m.ctthread.ThreadManager;
import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.gamecenter.commonutils.utils.AndroidInputBoard;
import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.hallcommonutils.utils.CacheHelper;
import com.uc108.hallcommonutils.utils.RedPointMessageUtils;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.basecontent.widget.EmptyView;
import com.uc108.mobile.basicexperience.BasicEventUtil;
import com.uc108.mobile.basicexperience.CommonData;
import com.uc108.mobile.basicexperience.EventType;
import com.uc108.mobile.ctpermission.CtPermissionUtil;
import com.uc108.mobile.ctpermission.PermissionCallbackAdapter;
import com.uc108.mobile.ctpermission.PermissionDialogUtil;
import com.uc108.mobile.ctpermission.PermissionGroup;
import com.uc108.mobile.ctpermission.PermissionHelper;
import com.uc108.mobile.gamecenter.friendmodule.R;
import com.uc108.mobile.gamecenter.friendmodule.bean.FeedBackAnswerType;
import com.uc108.mobile.gamecenter.friendmodule.bean.FeedBackBanner;
import com.uc108.mobile.gamecenter.friendmodule.bean.FeedbackData;
import com.uc108.mobile.gamecenter.friendmodule.request.FriendRequestManager;
import com.uc108.mobile.gamecenter.friendmodule.ui.adapter.FeedbackAdapter;
import com.uc108.mobile.gamecenter.friendmodule.utils.FriendConfigUtils;
import com.uc108.mobile.gamecenter.friendmodule.utils.MsgUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key; onCreate reads it into fromId, which picks between the app and game
     * credentials when a message is sent.
     */
    public static final String FROM_ID = "fromid";
    /**
     * Origin ids: 15 selects the game-side guest key and security code in getSecurityCode and
     * getGuestKey, and both values are sent as the source string when fetching keys.
     */
    public static final int FEEDBACK_FROMAPP = 14;
    public static final int FEEDBACK_FROMGAME = 15;
    /**
     * onCreate overwrites this with getIntExtra(FROM_ID, 0), so a missing extra yields 0, and any
     * value other than 15 uses the app-side credentials.
     */
    private int fromId = 114;// 默认值

    /**
     * Values of the local "msgType" attribute: 3 marks the user's own sends, and
     * dealTextBodyToImage rebuilds image bodies only for rows with 3 and contentType 2.
     */
    public static final int MSGTYPE_SEND = 3;
    private static final int MSGTYPE_AUTO_SEND = 1;            //自动发送消息
    private static final int MSGTYPE_AUTO_GET = 2;             //自动收到消息
    private static final int MSGTYPE_GET = 4;                  //收到消息(客服返回的消息)
    /**
     * Request codes matched in onActivityResult; NORMAL comes back from the profile screen and
     * triggers a list refresh, GETPIC carries a picked image URI.
     */
    public static final int REQUEST_CODE_NORMAL = 100;
    public static final int REQUEST_CODE_GETPIC = 101;
    public static final int REQUEST_CODE_CAMERA = 102;
    /**
     * Values of the lowercase local "contentType" attribute, distinct from the capitalised server
     * "ContentType" codes just below.
     */
    public final static int TYPE_TXT = 1;
    public final static int TYPE_IMAGE = 2;
    /**
     * Server-side ContentType codes: getSendMsgJsonobject picks 310 when no image id is sent and
     * 320 otherwise, and dealChatMessage branches on the same two values in received messages.
     */
    public static final int CODE_MESSAGE_TXT = 310;       //文本消息
    public static final int CODE_MESSAGE_TXTANDIMAGE = 320;  //文本和图片的消息
    /**
     * Greeting text that initData appends as an automatic reply (msgType 2) when there is no
     * conversation or no unread message.
     */
    public static String COMMON_FIRST_MSG = "\u60a8\u597d\uff0c\u8bf7\u95ee\u6709\u4ec0\u4e48\u53ef\u4ee5\u5e2e\u52a9\u60a8\u7684\u5462\uff1f";
    public static String MEMBER_FIRST_MSG = "\u5c0a\u8d35\u7684VIP\u60a8\u597d\uff0c\u8bf7\u95ee\u6709\u4ec0\u4e48\u53ef\u4ee5\u5e2e\u52a9\u60a8\u7684\u5462\uff1f";
    /**
     * Shared by reference with every FeedbackAdapter built here, so each add or remove must be
     * followed by notifyDataSetChanged; older rows sit at lower indexes and new rows are appended
     * at the end.
     */
    private List<ChatMessage> chatMessages = new ArrayList<>();
    /**
     * Synthetic first row built by addTopHeader; it is only kept in memory and never written
     * through saveAdminChatMessage.
     */
    private ChatMessage headerMessage;
    /**
     * Persists the fetched questions and banner under the key "feedbackData" so a later screen can
     * show them before the network answers.
     */
    private CacheHelper<FeedbackData> feedbackDataCacheHelper = new CacheHelper<>();
    /**
     * Static, so the question list and banner outlive this activity; getData skips both cache and
     * network when the list is already set.
     */
    public static ArrayList<FeedBackAnswerType> feedBackAnswerList;
    public static FeedBackBanner feedBackBanner;
    private FeedbackData feedbackData;
    private View topPullView;
    private ImageButton plusBtn;
    private EmptyView emptyView;
    private EditText inputET;
    private Button sendBtn;
    private PullToRefreshListView pullToRefreshListView;
    private ListView lv;
    private FeedbackAdapter feedbackAdapter;
    /**
     * Extra input panel under the text field, toggled by the plus button and hidden by taps on the
     * list, focus on the input, or the first back press.
     */
    private View footView;
    /**
     * Output file for a camera capture, named from the user name and the current time.
     */
    private File cameraFile;
    /**
     * Maps a message id to the file id its image was uploaded under, letting resendMessage post
     * again without re-uploading.
     */
    private HashMap<String, String> imageList = new HashMap<>();
    /**
     * Feedback conversation from MsgUtils; it may be null, and every use here checks for that
     * first.
     */
    private BeldaRoConversation conversation;
    private boolean isGetImMsg = true;              //在onbackpress后不再更新UI


    /**
     * Styles the status bar after onCreate has set the layout, so rootRl exists and can be padded
     * below the system bars.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setStatusBarTintResource(R.color.color_white);
        setFixStatusBarStyle(true, false);
        findViewById(R.id.rootRl).setFitsSystemWindows(true);
    }

    /**
     * Order matters: initView creates pullToRefreshListView, which initData needs, and initData
     * fills chatMessages with history before getData hands that list to the adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        initView();
        fromId = getIntent().getIntExtra(FROM_ID, 0);
        TcysdkListenerWrapper.addListener(tcysdkListener);
        initData();
        getData();
        checkGuestKey();
    }

    /**
     * 上报客服消息界面展示事件
     */
    @Override
    protected void onResume() {
        super.onResume();
        CommonData commonData = new CommonData();
        commonData.resultCode = 200;
        commonData.resultMsg = "\u5ba2\u670d\u6d88\u606f";
        BasicEventUtil.onPoint(EventType.HOME_PAGE_MESSAGE_DETAIL_SHOW, commonData);
    }

    /**
     * Three paths: static data already loaded builds the adapter at once; otherwise the cache is
     * read asynchronously, a miss requests from the network with the loading view, and a hit
     * builds the adapter from the cache and then refreshes in the background.
     */
    private void getData() {
        if (null != feedBackAnswerList) {
            addTopHeader();
            feedbackAdapter = new FeedbackAdapter(conversation, FeedbackActivity.this, chatMessages, feedBackAnswerList, feedBackBanner);
            lv.setAdapter(feedbackAdapter);
            // Selecting the last position scrolls to the newest message at the bottom.
            lv.setSelection(feedbackAdapter.getCount());
        } else {
            feedbackDataCacheHelper.openObject("feedbackData", new CacheHelper.CacheListener<FeedbackData>() {
                @Override
                public void onRead(FeedbackData value) {
                    if (value == null) {
                        // Nothing cached, so this request is the first load and must build the
                        // adapter itself.
                        getDataByRequest(true);
                    } else {
                        feedBackAnswerList = value.getFeedBackAnswerTypes();
                        feedBackBanner = value.getFeedBackBanner();
                        addTopHeader();
                        feedbackAdapter = new FeedbackAdapter(conversation, FeedbackActivity.this, chatMessages, feedBackAnswerList, feedBackBanner);
                        lv.setAdapter(feedbackAdapter);
                        lv.setSelection(feedbackAdapter.getCount());
                        // Background refresh with isFirst false only rewrites the cache; the lists
                        // already set from the cache stay in use here.
                        getDataByRequest(false);
                    }
                }
            });
        }
    }

    /**
     * isFirst decides whether the response builds the adapter and the header row; with false the
     * only effect of a good response is a new cache entry.
     */
    private void getDataByRequest(final boolean isFirst) {
        if (isFirst) {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setLoading(getString(R.string.loading));
        }
        FriendRequestManager.getFeedbackQuestion(new JsonListener() {
            @Override
            public void onSuccess(JSONObject jsonObject, BaseResponse response) {
                // The response is an envelope of Status, Message and Data; Data holds
                // CustomerBanner and QuestionAndAnswer.
                boolean success = jsonObject.optBoolean("Status");
                String msg = jsonObject.optString("Message");
                JSONObject jsonObjectData = jsonObject.optJSONObject("Data");
                if (success && null != jsonObjectData) {
                    try {
                        JSONObject customerBannerJson = jsonObjectData.optJSONObject("CustomerBanner");
                        JSONArray questionAnswerArray = jsonObjectData.optJSONArray("QuestionAndAnswer");
                        // The banner stays null when CustomerBanner is absent, and the adapter
                        // receives that null.
                        FeedBackBanner banners = null;
                        if (null != customerBannerJson) {
                            Gson gsonTypeBanner = new Gson();
                            banners = gsonTypeBanner.fromJson(customerBannerJson.toString(), new TypeToken<FeedBackBanner>() {
                            }.getType());
                        }
                        Gson gsonType = new Gson();
                        // If QuestionAndAnswer is absent, questionAnswerArray is null and toString
                        // throws; the catch routes that to onError, which on a first load builds
                        // an adapter without questions.
                        ArrayList<FeedBackAnswerType> answers = gsonType.fromJson(
                                questionAnswerArray.toString(), new TypeToken<ArrayList<FeedBackAnswerType>>() {
                                }.getType());
                        onResult(success, answers, banners, msg);
                    } catch (Exception e) {
                        onError("数据解析错误");
                    }
                } else {
                    // A false Status or a missing Data object reaches onResult with a null list,
                    // so nothing is cached and, on a first load, the adapter gets no questions.
                    onResult(success, null, null, msg);
                }
            }

            @Override
            public void onError(int code, Exception e, BaseResponse response) {
                // A failed request is handled the same way as a parse failure.
                onError("");
            }

            // Caches the data only when the call succeeded with a question list; only then does a
            // first load also publish the list statically and add the header row.
            public void onResult(boolean success, ArrayList<FeedBackAnswerType> feedBackAnswerType, FeedBackBanner feedBackBannerResult, String msg) {
                if (success && feedBackAnswerType != null) {
                    feedbackData = new FeedbackData();
                    feedbackData.setFeedBackAnswerTypes(feedBackAnswerType);
                    feedbackData.setFeedBackBanner(feedBackBannerResult);
                    feedbackDataCacheHelper.saveObject("feedbackData", feedbackData);
                    if (isFirst) {
                        feedBackAnswerList = feedBackAnswerType;
                        addTopHeader();
                    }
                }
                // Built on a first load even after a failure, so stored history still appears when
                // no questions came back.
                if (isFirst) {
                    feedbackAdapter = new FeedbackAdapter(conversation, FeedbackActivity.this, chatMessages, feedBackAnswerType, feedBackBannerResult);
                    lv.setAdapter(feedbackAdapter);
                    lv.setSelection(feedbackAdapter.getCount());
                }
                emptyView.setVisibility(View.INVISIBLE);
            }

            // A failed background refresh changes nothing, since the cached data is already on
            // screen.
            public void onError(String msg) {
                if (isFirst) {
                    feedbackAdapter = new FeedbackAdapter(conversation, FeedbackActivity.this, chatMessages, null, null);
                    lv.setAdapter(feedbackAdapter);
                    lv.setSelection(feedbackAdapter.getCount());
                    emptyView.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Takes the ListView inside the pull-to-refresh widget, makes any touch on it close the
     * keyboard and panel, then seeds chatMessages from history or with the greeting.
     */
    private void initData() {
        lv = pullToRefreshListView.getRefreshableView();
        lv.setSelector(getResources().getDrawable(R.color.transparent));
        lv.setOnItemClickListener(itemClickListener);
        lv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    onRootClicked();
                }
                // Returning false leaves the event to the list, so scrolling and item clicks still
                // work after the keyboard is dismissed.
                return false;
            }
        });
        conversation=MsgUtils.getFeedbackConversation();
        if (conversation!=null){
            if (conversation.getUnreadMsgCount()>0){
                // Loads from offset 0 a batch two larger than the unread count; for example 3
                // unread messages request 5 rows, each reshaped by dealChatMessage.
                List<ChatMessage> list = conversation.loadMoreMsgFromDB(0, conversation.getUnreadMsgCount()+2);
                addMessage(list);
                // Runs after addMessage because stored image sends come back with text bodies and
                // need their image body rebuilt from localUrl.
                dealTextBodyToImage();
            }else {
                // Recording the greeting lets addHistrotyMessages leave this unsaved row out of
                // its database offset.
                isAddHelloMessage = true;
                addMessage(COMMON_FIRST_MSG, false);
            }

        }else {
            isAddHelloMessage = true;
            addMessage(COMMON_FIRST_MSG, false);
        }

        // Added here, before getData sets any adapter; older platform versions accept header views
        // only before setAdapter.
        lv.addHeaderView(topPullView);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Builds the synthetic top row: msgType -1 sets it apart from the message kinds 1 to 4, and
     * inserting at index 0 puts it above the rows already loaded.
     */
    private void addTopHeader() {
        headerMessage = ChatMessage.getInstance(false, Type.TXT);
        // Same sender and type id that getChatMessage gives every local message; 1102 is also the
        // type passed to addNewMessagetoAdminConversation.
        headerMessage.from = "11";
        headerMessage.typeId = 1102;
        headerMessage.msgId = UUID.randomUUID().toString();
        JSONObject msgObj = new JSONObject();
        try {
            msgObj.put("msgType", -1);
            msgObj.put("isExpand", true);
            msgObj.put("questionCode", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        headerMessage.attributeJson = msgObj;
        chatMessages.add(0, headerMessage);
    }

    /**
     * Binds views and listeners; PULL_FROM_START means pulling down at the top of the list calls
     * mOnRefreshListener to load older history.
     */
    private void initView() {
        emptyView = (EmptyView) findViewById(R.id.empty_view);
        plusBtn = (ImageButton) findViewById(R.id.plusBtn);
        sendBtn = (Button) findViewById(R.id.sendBtn);
        footView = findViewById(R.id.footextra);
        inputET = (EditText) findViewById(R.id.inputEt);
        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.ptrLv);
        // Inflated with no parent because it only becomes a list header view in initData.
        topPullView = LayoutInflater.from(this).inflate(R.layout.layout_feedback_tip_pulltorefresh, null);

        plusBtn.setOnClickListener(this);
        sendBtn.setOnClickListener(this);

        inputET.addTextChangedListener(textWatcher);
        inputET.setOnFocusChangeListener(inputOnFocusChangeListener);
        inputET.setOnClickListener(inputEtOnClickListener);
        inputET.setOnEditorActionListener(editorListener);
        pullToRefreshListView.setPreventShake(true);
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullToRefreshListView.setOnRefreshListener(mOnRefreshListener);
        setStatusBarTintResource(R.color.color_white);
    }

    public void hideFootExtraView() {
        footView.setVisibility(View.GONE);
    }

    /**
     * Common handler for touches on the list, item clicks and clicks on ptrLv: closes the keyboard
     * and the extra panel.
     */
    public void onRootClicked() {
        hideSoftInput(inputET);
        hideFootExtraView();
    }

    /**
     * Runs through the handler so the load happens after the refresh callback returns; a null
     * conversation or an empty batch ends the refresh, shows a no-more-data toast and turns
     * pulling off for the rest of this screen.
     */
    private void addHistrotyMessages() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (null == conversation) {
                    pullToRefreshListView.onRefreshComplete();
                    ToastUtils.showToast(getString(R.string.toast_no_more_data), Toast.LENGTH_SHORT);
                    pullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
                    return;
                }
                // Offset into stored messages is the row count minus rows that were never stored;
                // with the greeting present, 6 rows give offset 4, otherwise 5.
                int position = isAddHelloMessage ? chatMessages.size() - 2 : chatMessages.size() - 1;
                List<ChatMessage> list = conversation.loadMoreMsgFromDB(position);
                if (null != list && !list.isEmpty()) {
                    // Older rows go to the front so the list stays in time order.
                    chatMessages.addAll(0, list);
                    pullToRefreshListView.onRefreshComplete();
                    // Newly loaded rows may include stored image sends that need their image body
                    // restored.
                    dealTextBodyToImage();
                    feedbackAdapter = new FeedbackAdapter(conversation, FeedbackActivity.this, chatMessages, feedBackAnswerList, feedBackBanner);
                    feedbackAdapter.notifyDataSetChanged();
                    lv.setSelection(list.size());

                    lv.setAdapter(feedbackAdapter);
                    lv.setSelection(list.size() - 1);
                } else {
                    pullToRefreshListView.onRefreshComplete();
                    ToastUtils.showToast(getString(R.string.toast_no_more_data), Toast.LENGTH_SHORT);
                    pullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
                }
            }
        });
    }

    /**
     * Stored image sends come back with text bodies, because saveToHardForImg swaps the body
     * before saving; this rebuilds a ChatImageMessageBody from localUrl for rows with msgType 3
     * and contentType 2, leaving received split images (msgType 4) and the header row (-1) as they
     * are.
     */
    private void dealTextBodyToImage() {
        for (ChatMessage msg : chatMessages) {
            JSONObject msgJson = msg.attributeJson;
            int msgType = msgJson.optInt("msgType");
            int contentType = msgJson.optInt("contentType");
            String localUrl = msgJson.optString("localUrl");
            if (msgType == FeedbackActivity.MSGTYPE_SEND && contentType == FeedbackActivity.TYPE_IMAGE) {
                ChatImageMessageBody chatImageMessageBody = new ChatImageMessageBody();
                chatImageMessageBody.setLocalUrl(localUrl);
                msg.chatMessageBody = chatImageMessageBody;
            }
        }
    }

    /**
     * Created while the activity is constructed on the main thread, so posts run on the UI thread;
     * onDestroy does not clear it, unlike mHandler.
     */
    private Handler handler = new Handler();
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // The limit is 500. When the length after this change exceeds it, the field is reset
            // to the text it held before this change and a toast is shown.
            int lengthBefore = s.length() - count + after;
            if (lengthBefore > 500) {
                inputET.setText(s);
                Toast.makeText(mContext, getString(R.string.toast_input_length_too_long), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Trimmed text decides the buttons, so input of only spaces shows the plus button
            // instead of send.
            if (Tools.isStringEmpty(inputET.getText().toString().trim())) {
                plusBtn.setVisibility(View.VISIBLE);
                sendBtn.setVisibility(View.INVISIBLE);
            } else {
                plusBtn.setVisibility(View.INVISIBLE);
                sendBtn.setVisibility(View.VISIBLE);
                inputET.getText();
            }
        }
    };

    /**
     * The keyboard's send action sends only when the raw text is non-empty; unlike the trimmed
     * check above, text of only spaces is still sent. Returning false keeps the keyboard's default
     * handling.
     */
    private TextView.OnEditorActionListener editorListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            hideFootExtraView();
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                if (inputET.getText().toString().equals("")) {
                    return false;
                } else {
                    sendMsg();
                    plusBtn.setVisibility(View.VISIBLE);
                    sendBtn.setVisibility(View.GONE);
                }
            }
            return false;
        }
    };

    /**
     * Hides the panel whenever the input gains focus, so the panel and the keyboard are not shown
     * together.
     */
    private View.OnFocusChangeListener inputOnFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (hasFocus) {
                hideFootExtraView();
            }
        }
    };

    private View.OnClickListener inputEtOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            hideFootExtraView();
        }
    };

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            onRootClicked();
        }
    };

    /**
     * Handles only the two buttons registered in initView; the back button, the local-image button
     * and the list id go through onViewClick.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.plusBtn) {
            onBtnPlusClicked();
        } else if (id == R.id.sendBtn) {
            sendMsg();
        }
    }

    /**
     * Factory for every locally created message: a fresh random msgId, sender "11", type 1102,
     * marked read, status CREATE and the current time; callers set the final status.
     */
    private ChatMessage getChatMessage(JSONObject msgObj, ChatMessageBody chatFileMessageBody) {
        ChatMessage chatMessage = new EaseMobAdminMessage();
        chatMessage.from = "11";
        chatMessage.msgId = UUID.randomUUID().toString();
        chatMessage.typeId = 1102;
        chatMessage.read = true;
        chatMessage.attributeJson = msgObj;
        chatMessage.chatMessageBody = chatFileMessageBody;
        chatMessage.status = Status.CREATE;
        chatMessage.msgTime = System.currentTimeMillis();
        return chatMessage;
    }

    /**
     * Appends, registers and persists the message before the request so it shows at once; after
     * 100 ms it posts the captured text and clears the input, and the clearing fires
     * afterTextChanged, which shows the plus button again.
     */
    private void sendMsg() {
        final String text = inputET.getText().toString();
        final ChatMessage chatMessage = addMessage(text, true);

        BeldaRoManager.addNewMessagetoAdminConversation(chatMessage, new int[]{1102});
        saveAdminChatMessage(chatMessage);
        feedbackAdapter.notifyDataSetChanged();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The message object is passed along so the response can set its status and save
                // it again.
                sendMsgToWebService(text, "", chatMessage);
                inputET.setText("");
            }
        }, 100);
    }

    /**
     * Text row factory: isSend true makes a user send (msgType 3), false an automatic reply
     * (msgType 2) such as the greeting; it appends the row but leaves persisting to the caller.
     */
    private ChatMessage addMessage(String text, boolean isSend) {
        JSONObject msgObj = new JSONObject();
        try {
            if (isSend) {
                msgObj.put("msgType", MSGTYPE_SEND);
            } else {
                msgObj.put("msgType", MSGTYPE_AUTO_GET);
            }
            msgObj.put("isExpand", false);
            msgObj.put("questionCode", "");
            msgObj.put("contentType", 1);
            msgObj.put("MessageContent", text);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ChatTextMessageBody chatTextMessageBody = new ChatTextMessageBody();
        chatTextMessageBody.setMessage(text);
        ChatMessage chatMessage = getChatMessage(msgObj, chatTextMessageBody);
        chatMessage.status = Status.CREATE;
        chatMessages.add(chatMessage);
        return chatMessage;
    }

    /**
     * checkGuestKey may start fetching missing credentials, but the request body is built right
     * away from the values stored at this moment.
     */
    private void sendMsgToWebService(String text, String imageUrl, final ChatMessage chatMessage) {
        checkGuestKey();
        FriendRequestManager.sendFeedbackMessage(getSendMsgJsonobject(text, imageUrl), new JsonListener() {
            @Override
            public void onSuccess(JSONObject jsonObject, BaseResponse response) {
                boolean success = jsonObject.optBoolean("Status");
                String msg = jsonObject.optString("Message");
                String jsonObjectData = jsonObject.optString("Data");
                onResult(success, jsonObjectData, msg);
            }

            @Override
            public void onError(int code, Exception e, BaseResponse response) {
                onError();
            }

            // doOnSendFromFail runs before the new status is set, so it sees the previous
            // attempt's status: only a retried FAIL row is moved to the end. Each outcome then
            // stamps the time and saves the row again.
            public void onResult(boolean success, String jsonObjectData, String msg) {
                doOnSendFromFail(chatMessage);
                if (success) {
                    chatMessage.status = Status.SUCCESS;
                } else {
                    chatMessage.status = Status.FAIL;
                    ToastUtils.showToast(msg, Toast.LENGTH_SHORT);
                }
                chatMessage.msgTime = System.currentTimeMillis();
                saveToHardForImg(chatMessage);
            }

            // A network failure shows a toast and takes the same path as a rejected send, ending
            // with status FAIL.
            public void onError() {
                ToastUtils.showToast(getString(R.string.net_disconnect), Toast.LENGTH_SHORT);
                doOnSendFromFail(chatMessage);
                chatMessage.status = Status.FAIL;
                saveToHardForImg(chatMessage);
            }
        });
    }

    /**
     * Acts only on a row already marked FAIL while a conversation exists, which means a retry; a
     * first send has status CREATE and returns at once. For example a failed row at index 3 of 10
     * is deleted from the conversation and re-added at index 9 with a new time.
     */
    private void doOnSendFromFail(ChatMessage chatMessage) {
        if (chatMessage.status != Status.FAIL || null == conversation) {
            return;
        }
        conversation.deleteMessage(chatMessage.msgId);
        chatMessages.remove(chatMessage);
        chatMessage.msgTime = System.currentTimeMillis();
        chatMessages.add(chatMessage);
    }

    /**
     * The stored record therefore holds a text body, and dealTextBodyToImage rebuilds the image
     * body from localUrl on reload. The refresh is posted so the adapter updates on the UI thread
     * whichever thread delivered the send result.
     */
    public void saveToHardForImg(ChatMessage chatMessage) {
        ChatImageMessageBody chatImageMessageBody = null;
        if (chatMessage.chatMessageBody instanceof ChatImageMessageBody) {
            chatImageMessageBody = (ChatImageMessageBody) chatMessage.chatMessageBody;
            chatMessage.chatMessageBody = new ChatTextMessageBody(); //保存时临时换成文本消息体，保存后再换回
        }
        saveAdminChatMessage(chatMessage);
        if (null != chatImageMessageBody) {
            chatMessage.chatMessageBody = chatImageMessageBody;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                feedbackAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Builds an automatic-send row (msgType 1) with empty text and status SUCCESS; it is appended
     * but not persisted.
     */
    private void addHelloTextMessage() {
        JSONObject msgObj = new JSONObject();
        try {
            msgObj.put("msgType", 1);
            msgObj.put("isExpand", false);
            msgObj.put("questionCode", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ChatTextMessageBody chatTextMessageBody = new ChatTextMessageBody();
        chatTextMessageBody.setMessage("");
        ChatMessage chatMessage = getChatMessage(msgObj, chatTextMessageBody);
        chatMessage.status = Status.SUCCESS;
        chatMessages.add(chatMessage);
    }

    /**
     * Plays out a canned question: the question shows at once as an automatic send (msgType 1)
     * already SUCCESS and never goes to the web service; 100 ms later it is persisted and the
     * answer follows.
     */
    public void sendMsg(final FeedBackAnswerType.QuestionAndAnswerListBean questionAndAnswerBeans) {
        //问题
        JSONObject msgObj = new JSONObject();
        try {
            msgObj.put("msgType", 1);
            msgObj.put("isExpand", false);
            msgObj.put("questionCode", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ChatTextMessageBody chatTextMessageBody = new ChatTextMessageBody();
        chatTextMessageBody.setMessage(questionAndAnswerBeans.getQuestion());
        final ChatMessage chatMessage = getChatMessage(msgObj, chatTextMessageBody);
        chatMessage.status = Status.SUCCESS;
        chatMessages.add(chatMessage);
        BeldaRoManager.addNewMessagetoAdminConversation(chatMessage, new int[]{1102});
        feedbackAdapter.notifyDataSetChanged();
        // Uses mHandler, which onDestroy clears, so a pending answer is dropped if the screen is
        // destroyed first.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                saveAdminChatMessage(chatMessage);
                answerQuestion(questionAndAnswerBeans);
            }
        }, 100);
    }

    /**
     * Adds the canned answer as an automatic reply tagged with the bean's questionCode; it shows
     * at once and is persisted 100 ms later, about 200 ms after the question was tapped.
     */
    private void answerQuestion(FeedBackAnswerType.QuestionAndAnswerListBean questionAndAnswerBeans) {
        //客服回复
        JSONObject msgObj = new JSONObject();
        try {
            msgObj.put("msgType", MSGTYPE_AUTO_GET);
            msgObj.put("isExpand", false);
            msgObj.put("questionCode", questionAndAnswerBeans.getQuestionCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ChatTextMessageBody chatTextMessageBody = new ChatTextMessageBody();
        chatTextMessageBody.setMessage(questionAndAnswerBeans.getAnswer());
        final ChatMessage chatMessage = getChatMessage(msgObj, chatTextMessageBody);
        chatMessage.status = Status.SUCCESS;
        chatMessages.add(chatMessage);
        BeldaRoManager.addNewMessagetoAdminConversation(chatMessage, new int[]{1102});
        feedbackAdapter.notifyDataSetChanged();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                saveAdminChatMessage(chatMessage);
            }
        }, 100);
    }

    /**
     * Toggles the panel: closing it brings the keyboard back, opening it hides the keyboard first
     * and shows the panel 300 ms later.
     */
    public void onBtnPlusClicked() {
        if (footView.getVisibility() == View.VISIBLE) {
            footView.setVisibility(View.GONE);
            popSoftInput(inputET);
        } else {
            hideSoftInput(inputET);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    footView.setVisibility(View.VISIBLE);
                }
            }, 300);
        }
    }

    private void popSoftInput(EditText editText) {
        AndroidInputBoard.showInputMethod(editText);
    }

    private void hideSoftInput(EditText editText) {
        AndroidInputBoard.dismissInputMethod(editText);
    }

    /**
     * The back button clears isGetImMsg before finish, so incoming messages already posted to the
     * handler are ignored. The local-image button opens the picker when storage access is granted
     * and otherwise starts the permission flow, whose success does the same.
     */
    public void onViewClick(View v) {
        int id = v.getId();
        if (id == R.id.ibtn_back) {
            isGetImMsg = false;
            finish();
        } else if (id == R.id.localIBtn) {
            if (hasStoragePermission()) {
                selectPicFromLocal();
                hideSoftInput(inputET);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        footView.setVisibility(View.VISIBLE);
                    }
                }, 300);
            } else {
                getStoragePermission();
            }
        } else if (id == R.id.ptrLv) {
            onRootClicked();
        }
    }

    /**
     * Created once and kept so onRequestPermissionsResult can hand results back to the same
     * helper.
     */
    private PermissionHelper permissionHelper;

    /**
     * Declares the file permissions as non-essential, shows a rationale or failure dialog whose
     * confirm does nothing, and on success opens the picker and reopens the panel as onViewClick
     * does.
     */
    private void getStoragePermission() {
        if (permissionHelper == null) {
            permissionHelper = new PermissionHelper(mContext, new PermissionCallbackAdapter() {

                @Override
                public String[] getUnNecessaryPermissions() {
                    return PermissionGroup.PERMISSION_FILE;
                }

                @Override
                public void requestUnNecessaryPermissionRationale(final String[] names) {
                    PermissionDialogUtil.getInstance(mContext)
                            .showPermissionDialog(PermissionHelper.DialogType.UNNECESSARY_RATIONALE, "存储", new PermissionDialogUtil.DialogConfirm() {
                                @Override
                                public void onConfirm() {
                                }
                            });
                }

                @Override
                public void requestUnNecessaryPermissionsFail(String[] permissions) {
                    PermissionDialogUtil.getInstance(mContext)
                            .showPermissionDialog(PermissionHelper.DialogType.UNNECESSARY_FAIL, "储存",
                                    new PermissionDialogUtil.DialogConfirm() {
                                        @Override
                                        public void onConfirm() {
                                        }
                                    });
                }

                @Override
                public void requestPermissionsSuccess() {
                    selectPicFromLocal();
                    hideSoftInput(inputET);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            footView.setVisibility(View.VISIBLE);
                        }
                    }, 300);
                }
            });
        }
        // The first-time tips dialog is shown on every call; the actual request starts only from
        // its callback.
        PermissionDialogUtil.getInstance(mContext).
                showFirstPermissionTips(mContext, null, new PermissionDialogUtil.Callback() {
                    @Override
                    public void onCallback() {
                        permissionHelper.requestPermissions();
                    }
                }, PermissionGroup.PERMISSION_FILE);
    }

    /**
     * Checks only the first entry of PERMISSION_FILE, using the application context.
     */
    private static boolean hasStoragePermission() {
        return CtPermissionUtil.hasPermission(CtGlobalDataCenter.applicationContext, PermissionGroup.PERMISSION_FILE[0]);
    }

    /**
     * Queued on the ThreadManager worker, so it reads the message fields when the task runs. It
     * writes the message through AdminMessageOperator.replace, copies status, attributes, time and
     * body into the conversation's last-message fields and stores the conversation. The same
     * message object is saved again after each status change so the record follows it.
     */
    private void saveAdminChatMessage(final ChatMessage adminChatMessage) {
        ThreadManager.getInstance().addTask(new TaskBase() {
            @Override
            public void run() {
                AdminMessageOperator.replace(adminChatMessage); //存入管家
                if (null != conversation) {
                    conversation.lastMessageStatus = adminChatMessage.status;
                    conversation.lastMessageAttributeJson = adminChatMessage.attributeJson;
                    conversation.setLastMessageTime(adminChatMessage.msgTime);
                    conversation.setLastMessageBody(adminChatMessage.chatMessageBody);
                    AdminConversationOperator.addAdminConversation(conversation);
                }
            }
        });
    }

    private void saveMsgOnlyToHard(ChatMessage chatMessage) {
        saveAdminChatMessage(chatMessage);
    }


    /**
     * The message reaches addNewMessagetoAdminConversation with the placeholder text body from
     * sendImageMsg; the image body is set before persisting and before upLoadImage, which casts
     * the body to ChatImageMessageBody.
     */
    public void saveMsgForImage(final ChatMessage chatMessage, String imageUrl) {
        BeldaRoManager.addNewMessagetoAdminConversation(chatMessage, new int[]{1102});

        ChatImageMessageBody chatImageMessageBody = new ChatImageMessageBody();
        chatImageMessageBody.setLocalUrl(imageUrl);
        chatMessage.chatMessageBody = chatImageMessageBody;
        saveAdminChatMessage(chatMessage);
        chatMessages.add(chatMessage);
        upLoadImage(chatMessage);
        handler.post(new Runnable() {
            @Override
            public void run() {
                feedbackAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Second handler for delayed UI work; it is the only handler whose pending callbacks onDestroy
     * removes.
     */
    private Handler mHandler = new Handler();

    /**
     * Removing the listener stops SDK callbacks from reaching this activity after it is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        TcysdkListenerWrapper.removeListener(tcysdkListener);
    }

    private void selectPicFromLocal() {
        Intent intent;
        if (Build.VERSION.SDK_INT < 19) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        startActivityForResult(intent, REQUEST_CODE_GETPIC);
    }

    /**
     * Runs only when external storage exists; it creates the feedback image folder and asks the
     * camera to write to the user-name-and-time file.
     */
    private void selectPicFromCamera() {
        if (Tools.isExitsSdcard()) {
            cameraFile = new File(IMPathUtils.getImagePath("feedback"),
                    GlobalData.UserBasicInfo.getUserName() + "_" + System.currentTimeMillis() + ".jpg");
            cameraFile.getParentFile().mkdirs();
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile)), REQUEST_CODE_CAMERA);
        }
    }

    /**
     * Ignores cancelled results; a picked image URI is sent, and a return from the profile screen
     * with data refreshes the list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_GETPIC) {
                if (data != null && data.getData() != null) {
                    sendPicByUri(data.getData());
                }
            } else if (requestCode == REQUEST_CODE_NORMAL && data != null) {
                feedbackAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Resolves the image path from the DATA column of the first row, closing the cursor in
     * finally. An absent path or the literal "null" stops the send, and when the resolver returns
     * no cursor the URI path is used as a file path if that file exists.
     */
    private void sendPicByUri(Uri selectedImage) {
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        ContentResolver contentResolver = getContentResolver();
        Cursor cursor = contentResolver.query(selectedImage, filePathColumn, null, null, null);
        if (cursor != null) {
            String picturePath = null;
            try {
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                if (cursor.moveToFirst() && columnIndex >= 0) {
                    picturePath = cursor.getString(columnIndex);
                }
            } finally {
                cursor.close();
            }
            if (picturePath == null || picturePath.equals("null")) {
                return;
            }
            sendImageMsg(picturePath);
        } else {
            File file = new File(selectedImage.getPath());
            if (!file.exists()) {
                return;
            }
            sendImageMsg(file.getAbsolutePath());
        }
    }

    /**
     * Marks the row as a user-sent image (msgType 3, contentType 2) with its local path and an
     * empty imageUrl; the empty text body is only a placeholder until saveMsgForImage sets the
     * image body.
     */
    private void sendImageMsg(String localUrl) {
        JSONObject msgObj = new JSONObject();
        try {
            msgObj.put("msgType", MSGTYPE_SEND);
            msgObj.put("isExpand", false);
            msgObj.put("questionCode", "");
            msgObj.put("contentType", TYPE_IMAGE);
            msgObj.put("localUrl", localUrl);
            msgObj.put("imageUrl", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ChatMessage chatMessage = getChatMessage(msgObj, new ChatTextMessageBody());
        chatMessage.status = Status.CREATE;
        saveMsgForImage(chatMessage, localUrl);
    }

    /**
     * Callback type 6 carries the new message under "NewMessage"; only messages MsgUtils accepts
     * as feedback messages are handled, on the main thread, because they change the list and the
     * adapter.
     */
    private TcysdkListener tcysdkListener = new TcysdkListener() {
        @Override
        public void onCallback(int callbackType, String arg1, HashMap<String, Object> params) {
            switch (callbackType) {
                case 6:
                    // 新消息回调
                    if (params == null) {
                        return;
                    }
                    if (params.get("NewMessage") instanceof ChatMessage) {
                        final ChatMessage chatMessage = (ChatMessage) params.get("NewMessage");
                        if (MsgUtils.isFeedbackMsg(chatMessage)) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    refreshUI(chatMessage);
                                }
                            });
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Drops messages once the user has left with back; otherwise reshapes and appends the message
     * and refreshes.
     */
    private void refreshUI(ChatMessage chatMessage) {
        if (!isGetImMsg) {
            return;
        }
        dealChatMessage(chatMessage);
        feedbackAdapter.notifyDataSetChanged();
    }

    /**
     * 将收到的消息转换为客服管家可用的格式
     * 图文消息拆分为每张图片一条消息，文本部分单独保留
     */
    private void dealChatMessage(ChatMessage chatMessage) {
        // Reads the capitalised server ContentType. isSpilt stops a message from being split
        // twice: a stored text remainder keeps 320 but has isSpilt true, so it skips both branches
        // and is only saved and appended.
        if (chatMessage.attributeJson.optInt("ContentType") == CODE_MESSAGE_TXTANDIMAGE
                && !chatMessage.attributeJson.optBoolean("isSpilt")) {
            JSONObject messageContent = chatMessage.attributeJson.optJSONObject("MessageContent");
            if (null == messageContent) return;
            JSONArray imagesls = messageContent.optJSONArray("ImageUrl");
            String text = messageContent.optString("Text");
            JSONArray imageArray = null;
            JSONObject msgObjTmp = null;
            // Example: a message with 3 image URLs and text gives 3 image rows followed by the
            // original as a text row; the image rows get msgType 4, contentType 2 and times
            // original+0, +1 and +2, which keeps them in order.
            for (int i = 0; i < imagesls.length(); i++) {
                ChatMessage chatTextMessage = null;
                try {
                    // A copy of the attributes is taken through toString so each image row gets
                    // its own JSON with a single-element ImageUrl array.
                    msgObjTmp = new JSONObject(chatMessage.attributeJson.toString());
                    JSONObject msgContentTmp = msgObjTmp.getJSONObject("MessageContent");
                    imageArray = new JSONArray();
                    imageArray.put(0, imagesls.get(i));
                    msgContentTmp.put("ImageUrl", imageArray);
                    msgObjTmp.put("msgType", MSGTYPE_GET);
                    msgObjTmp.put("isExpand", false);
                    msgObjTmp.put("questionCode", "");
                    msgObjTmp.put("contentType", TYPE_IMAGE);
                    msgObjTmp.put("isSpilt", true);
                    chatTextMessage = getChatMessage(msgObjTmp, new ChatTextMessageBody());
                    chatTextMessage.msgTime = chatMessage.msgTime + i;
                    chatTextMessage.status = Status.SUCCESS;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Each image row is added to the conversation, persisted and appended before the
                // remaining text is handled.
                BeldaRoManager.addNewMessagetoAdminConversation(chatTextMessage, new int[]{1102});
                saveAdminChatMessage(chatTextMessage);
                chatMessages.add(chatTextMessage);
            }
            // With no text, empty or the literal "null", the combined original is deleted from the
            // conversation and not appended, so only the image rows remain.
            if (TextUtils.isEmpty(text) || "null".equals(text)) {
                if (null != conversation) {
                    conversation.deleteMessage(chatMessage.msgId);
                }
                return;
            } else {
                // With text, the original is changed in place into a text row marked isSpilt and
                // then falls through to the save and append below, landing after its images.
                JSONObject msgObjTmp2 = chatMessage.attributeJson;
                try {
                    msgObjTmp2.put("msgType", MSGTYPE_GET);
                    msgObjTmp2.put("isExpand", false);
                    msgObjTmp2.put("questionCode", "");
                    msgObjTmp2.put("contentType", TYPE_TXT);
                    msgObjTmp2.put("isSpilt", true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                chatMessage.attributeJson = msgObjTmp2;
            }
        } else if (chatMessage.attributeJson.optInt("ContentType") == CODE_MESSAGE_TXT) {
            JSONObject msgObjTmp2 = chatMessage.attributeJson;
            try {
                msgObjTmp2.put("msgType", MSGTYPE_GET);
                msgObjTmp2.put("isExpand", false);
                msgObjTmp2.put("questionCode", "");
                msgObjTmp2.put("contentType", TYPE_TXT);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            chatMessage.attributeJson = msgObjTmp2;
        }
        // Every message that reaches this point is marked SUCCESS unless it failed, stored again
        // and appended at the end of the list.
        if (chatMessage.status != Status.FAIL) {
            chatMessage.status = Status.SUCCESS;
        }
        saveMsgOnlyToHard(chatMessage);
        chatMessages.add(chatMessage);
    }

    /**
     * 逐条处理消息列表
     */
    private void addMessage(List<ChatMessage> list) {
        // Stored history goes through the same reshaping as live messages, so initData splits and
        // saves text-and-image records the same way, and rows already marked isSpilt are not split
        // again.
        for (ChatMessage msg : list) {
            dealChatMessage(msg);
        }
    }

    /**
     * 将消息标记为已拆分的客服文本消息
     */
    private JSONObject getMsgObject(ChatMessage chatMessage) {
        // Writes into the message's own attributeJson rather than a copy, so the message changes
        // even if the return value is ignored.
        JSONObject msgObj = chatMessage.attributeJson;
        try {
            msgObj.put("msgType", MSGTYPE_GET);
            msgObj.put("isExpand", false);
            msgObj.put("questionCode", "");
            msgObj.put("contentType", TYPE_TXT);
            msgObj.put("isSpilt", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return msgObj;
    }


    /**
     * Same per-image splitting as dealChatMessage, but the rows are new unread instances appended
     * to the caller's list without being saved or added to the conversation, and the original
     * message is left unchanged.
     */
    private void dealToMessages(JSONArray imagesls, ChatMessage chatMessage, List<ChatMessage> msgList) {
        ChatMessage chatTextMessage = null;
        JSONArray imageArray = null;
        JSONObject msgObjTmp = null;
        for (int i = 0; i < imagesls.length(); i++) {
            chatTextMessage = ChatMessage.getInstance(false, Type.TXT);
            try {
                msgObjTmp = new JSONObject(chatMessage.attributeJson.toString());
                JSONObject msgContentTmp = msgObjTmp.getJSONObject("MessageContent");
                imageArray = new JSONArray();
                imageArray.put(0, imagesls.get(i));
                msgContentTmp.put("ImageUrl", imageArray);
                msgObjTmp.put("msgType", MSGTYPE_GET);
                msgObjTmp.put("isExpand", false);
                msgObjTmp.put("questionCode", "");
                msgObjTmp.put("contentType", TYPE_IMAGE);
                msgObjTmp.put("isSpilt", true);
                chatTextMessage.attributeJson = msgObjTmp;
                chatTextMessage.typeId = 1102;
                chatTextMessage.msgTime = chatMessage.msgTime + i;
                chatTextMessage.from = "11";
                chatTextMessage.read = false;
                chatTextMessage.msgId = UUID.randomUUID().toString();
                chatTextMessage.chatMessageBody = new ChatTextMessageBody();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            msgList.add(chatTextMessage);
        }
    }

    /**
     * Builds the send request: HeaderFile carries platform id, key, security code and user id, and
     * ParameterContent carries guest key, dialog id "0", ContentType, send time in milliseconds,
     * sender "10" and MessageContent. For an upload from upLoadImage, text "" and a file id give
     * ContentType 320 and MessageContent with Text "" and ImageUrl holding that file id.
     */
    public JSONObject getSendMsgJsonobject(String text, String imageUrl) {
        JSONObject jsonObject = new JSONObject();
        JSONObject headerFileObj = new JSONObject();
        JSONObject parameterContentObj = new JSONObject();
        try {
            headerFileObj.put("PlatformId", "3001");
            headerFileObj.put("Key", "YOUR_FEEDBACK_KEY");
            headerFileObj.put("SecurityCode", getSecurityCode());
            headerFileObj.put("UserId", ApiManager.getHallApi().getUserId());
            jsonObject.put("HeaderFile", headerFileObj);
            parameterContentObj.put("GuestKeyId", getGuestKey());
            parameterContentObj.put("DialogId", "0");
            if (TextUtils.isEmpty(imageUrl)) {
                parameterContentObj.put("ContentType", CODE_MESSAGE_TXT);
            } else {
                parameterContentObj.put("ContentType", CODE_MESSAGE_TXTANDIMAGE);
            }
            parameterContentObj.put("SentTime", System.currentTimeMillis());
            parameterContentObj.put("Sender", "10");
            JSONObject contentObj = new JSONObject();
            contentObj.put("Text", text);
            JSONArray jsonArray = new JSONArray();
            // The array is built in every case but attached only when there is an image id, so a
            // text send has no ImageUrl key.
            jsonArray.put(imageUrl);
            if (!TextUtils.isEmpty(imageUrl))
                contentObj.put("ImageUrl", jsonArray);

            parameterContentObj.put("MessageContent", contentObj);
            jsonObject.put("ParameterContent", parameterContentObj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Credentials are stored per user id string; the game origin has its own pair, and every other
     * fromId uses the app pair.
     */
    public String getSecurityCode() {
        if (fromId == FEEDBACK_FROMGAME) {
            return FriendConfigUtils.getInstance().getKeyFeedbackSecurityCodeForGame(ApiManager.getHallApi().getUserId() + "");
        }
        return FriendConfigUtils.getInstance().getKeyFeedbackSecurityCode(ApiManager.getHallApi().getUserId() + "");
    }

    public long getGuestKey() {
        if (fromId == FEEDBACK_FROMGAME) {
            return FriendConfigUtils.getInstance().getKeyFeedbackGuestKeyForGame(ApiManager.getHallApi().getUserId() + "");
        }
        return FriendConfigUtils.getInstance().getKeyFeedbackGuestKey(ApiManager.getHallApi().getUserId() + "");
    }

    /**
     * compressFile writes the thumbnail first, and that thumbnail, not the original file, is
     * uploaded. Success posts the file id to the web service as an image message; failure marks
     * the row FAIL through the same retry move as a rejected send.
     */
    private void upLoadImage(final ChatMessage chatMessage) {
        compressFile(chatMessage);
        final String localUrl = ((ChatImageMessageBody) chatMessage.chatMessageBody).getLocalUrl();
        String thumbnailImagePath = ImageUtils.getThumbnailImagePath("11", localUrl);
        FileUploader uploader = new FileUploader();
        uploader.uploadFile(thumbnailImagePath, "IMDATA/images", new FileListener() {
            @Override
            public void onProgress(int progress, int taskId) {
                LogUtil.e("cdh upload onprogress");
            }

            @Override
            public void onSucceed(String fileId) {
                LogUtil.e("cdh upload success");
                String text = "";
                sendMsgToWebService(text, fileId, chatMessage);
                // Recorded so resendMessage can post this id again instead of uploading again; the
                // map belongs to this activity instance only.
                imageList.put(chatMessage.msgId, fileId);
            }

            @Override
            public void onFailed(String message) {
                LogUtil.e("cdh upload failed");
                doOnSendFromFail(chatMessage);
                chatMessage.status = Status.FAIL;
                saveToHardForImg(chatMessage);
            }
        });
    }

    /**
     * Creates the thumbnail only once: an existing file is reused without recompressing, and then
     * width and height are not set on the body.
     */
    private void compressFile(ChatMessage chatMessage) {
        if (chatMessage.chatMessageBody instanceof ChatImageMessageBody) {
            ChatImageMessageBody chatImageMessageBody = (ChatImageMessageBody) chatMessage.chatMessageBody;
            File file = new File(ImageUtils.getThumbnailImagePath("11", chatImageMessageBody.getLocalUrl()));
            boolean exists = file.exists();
            if (!exists) {
                File dir = file.getParentFile();
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Bitmap bitmap = ImageUtils.saveCompressFile(chatImageMessageBody.getLocalUrl(), file);
                if (bitmap != null) {
                    chatImageMessageBody.setWidth(bitmap.getWidth());
                    chatImageMessageBody.setHeight(bitmap.getHeight());
                }
            } else {
                LogIM.logD("大图存在");
            }
        }
    }

    /**
     * Reads the lowercase local contentType; when it is missing, getInt throws, contentType stays
     * -1 and nothing is resent. The row arrives still FAIL, so the response moves it to the end.
     * An image already uploaded by this instance is reposted by file id; otherwise it is uploaded
     * again.
     */
    public void resendMessage(ChatMessage chatMessage) {
        int contentType = -1;
        try {
            contentType = chatMessage.attributeJson.getInt("contentType");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (contentType == TYPE_TXT) {
            String text = "";
            ChatTextMessageBody chatTextMessageBody = (ChatTextMessageBody) chatMessage.chatMessageBody;
            text = chatTextMessageBody.getMessage();
            sendMsgToWebService(text, "", chatMessage);
        } else if (contentType == TYPE_IMAGE) {
            if (imageList.containsKey(chatMessage.msgId)) {
                sendMsgToWebService("", imageList.get(chatMessage.msgId), chatMessage);
            } else {
                upLoadImage(chatMessage);
            }
        }
    }

    /**
     * Opens the profile screen under REQUEST_CODE_NORMAL so the list is refreshed when it returns
     * with data.
     */
    public void openMyuserinfo() {
        ApiManager.getProfileApi().showMyUserinfoActivity(mContext, REQUEST_CODE_NORMAL);
    }

    /**
     * The first back press only closes an open panel; the second stops incoming updates and
     * leaves.
     */
    @Override
    public void onBackPressed() {
        if (footView.getVisibility() == View.VISIBLE) {
            hideFootExtraView();
        } else {
            isGetImMsg = false;
            super.onBackPressed();
        }
    }

    /**
     * True when initData added the unsaved greeting row, which addHistrotyMessages subtracts from
     * its offset.
     */
    private boolean isAddHelloMessage = false;

    PullToRefreshBase.OnRefreshListener mOnRefreshListener = new PullToRefreshBase.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshBase base) {
            addHistrotyMessages();
        }
    };


    /**
     * Leaving the screen marks the whole conversation read and clears cached notifications tagged
     * with the same label onResume reports.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (null != conversation) {
            conversation.markAllMessagesAsRead();
            RedPointMessageUtils.clearNotifyCacheForContainTag("\u5ba2\u670d\u6d88\u606f");
        }
    }

    /**
     * Checks both credential pairs for the current user; a pair counts as missing when the key is
     * -1 or the code is empty. The app pair is fetched at once and the game pair 1100 ms later,
     * through a Handler bound to the calling thread's looper.
     */
    public static void checkGuestKey() {
        if (FriendConfigUtils.getInstance().getKeyFeedbackGuestKey(ApiManager.getHallApi().getUserId() + "") == -1 ||
                FriendConfigUtils.getInstance().getKeyFeedbackSecurityCode(ApiManager.getHallApi().getUserId() + "").equals("")) {
            getGuestKeyByService();
        }
        if (FriendConfigUtils.getInstance().getKeyFeedbackGuestKeyForGame(ApiManager.getHallApi().getUserId() + "") == -1 ||
                FriendConfigUtils.getInstance().getKeyFeedbackSecurityCodeForGame(ApiManager.getHallApi().getUserId() + "").equals("")) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getGuestKeyForGame();
                }
            }, 1100);
        }
    }

    /**
     * Fetches app credentials with source "14" and stores them only when the call succeeds with a
     * key other than -1; any failure stores nothing, so the next checkGuestKey tries again.
     */
    public static void getGuestKeyByService() {
        FriendRequestManager.getFeedBackKey(FEEDBACK_FROMAPP + "", new JsonListener() {
            @Override
            public void onSuccess(JSONObject jsonObject, BaseResponse response) {
                boolean success = jsonObject.optBoolean("Status");
                String msg = jsonObject.optString("Message");
                JSONObject jsonObjectData = jsonObject.optJSONObject("Data");
                if (success && null != jsonObjectData) {
                    try {
                        long guestKey = jsonObjectData.getLong("GuestKeyId");
                        String securityCode = jsonObjectData.getString("SecurityCode");
                        onResult(success, guestKey, securityCode, msg);
                    } catch (Exception e) {
                        // A missing GuestKeyId or SecurityCode makes getLong or getString throw,
                        // which ends in the empty onError and stores nothing.
                        onError("");
                    }
                } else {
                    onResult(success, -1, "", msg);
                }
            }

            @Override
            public void onError(int code, Exception e, BaseResponse response) {
                super.onError(code, e, response);
            }

            public void onResult(boolean success, long guestKey, String securityCode, String msg) {
                if (success && guestKey != -1) {
                    FriendConfigUtils.getInstance().setKeyFeedbackGuestKey(ApiManager.getHallApi().getUserId() + "", guestKey);
                    FriendConfigUtils.getInstance().setKeyFeedbackSecurityCode(ApiManager.getHallApi().getUserId() + "", securityCode);
                }
            }

            public void onError(String msg) {
            }
        });
    }

    /**
     * Same flow as getGuestKeyByService with source "15", storing into the game credential pair.
     */
    public static void getGuestKeyForGame() {
        FriendRequestManager.getFeedBackKey(FEEDBACK_FROMGAME + "", new JsonListener() {
            @Override
            public void onSuccess(JSONObject jsonObject, BaseResponse response) {
                boolean success = jsonObject.optBoolean("Status");
                String msg = jsonObject.optString("Message");
                JSONObject jsonObjectData = jsonObject.optJSONObject("Data");
                if (success && null != jsonObjectData) {
                    try {
                        long guestKey = jsonObjectData.getLong("GuestKeyId");
                        String securityCode = jsonObjectData.getString("SecurityCode");
                        onResult(success, guestKey, securityCode, msg);
                    } catch (Exception e) {
                        onError("");
                    }
                } else {
                    onResult(success, -1, "", msg);
                }
            }

            @Override
            public void onError(int code, Exception e, BaseResponse response) {
                super.onError(code, e, response);
            }

            public void onResult(boolean success, long guestKey, String securityCode, String msg) {
                if (success && guestKey != -1) {
                    FriendConfigUtils.getInstance().setKeyFeedbackGuestKeyForGame(ApiManager.getHallApi().getUserId() + "", guestKey);
                    FriendConfigUtils.getInstance().setKeyFeedbackSecurityCodeForGame(ApiManager.getHallApi().getUserId() + "", securityCode);
                }
            }

            public void onError(String msg) {
            }
        });
    }

    /**
     * Results that belong to the storage helper are consumed by it; all others go to the base
     * activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (permissionHelper != null && permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
