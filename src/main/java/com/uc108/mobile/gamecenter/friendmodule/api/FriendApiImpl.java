/*
 * Implements the friend API on top of the Tcysdk SDK, the BeldaRo chat classes and this module's
 * FriendUtils and MsgUtils helpers. Login state is a flag that friendLogin clears and that the SDK
 * login callback sets only on code 1; the friend-list fetch starts right after login is requested.
 * Five listener kinds share one pattern: the caller's listener is wrapped in a TcysdkListener that
 * filters SDK callbacks by code and chat message type, a per-kind map keyed by the caller's
 * listener keeps the wrapper for later removal, and matches are posted to the main looper. The
 * remaining methods read SDK global data or start the module's activities with intent extras.
 */
package com.uc108.mobile.gamecenter.friendmodule.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.ct108.tcysdk.Tcysdk;
import com.ct108.tcysdk.TcysdkListener;
import com.ct108.tcysdk.TcysdkListenerWrapper;
import com.ct108.tcysdk.action.ActionDeleteFriend;
import com.ct108.tcysdk.action.ActionExcuteAddFriend;
import com.ct108.tcysdk.action.ActionGetFriendsList;
import com.ct108.tcysdk.data.GlobalData;
import com.ct108.tcysdk.data.GlobalDataOperator;
import com.ct108.tcysdk.data.struct.FriendData;
import com.ct108.tcysdk.data.struct.InviteFriendData;
import com.ct108.tcysdk.data.struct.SearchUserData;
import com.ct108.tcysdk.listener.OnActionGetListener;
import com.ct108.tcysdk.listener.OnActionListener;
import com.ct108.tcysdk.sns.SnsBase;
import com.ct108.tcysdk.tools.Tools;
import com.beldaro.chat.BeldaRoConversation;
import com.beldaro.chat.BeldaRoManager;
import com.beldaro.chat.model.ChatMessage;
import com.beldaro.tools.IMPathUtils;
import com.cymevo.m.ctthread.TaskBase;
import com.cymevo.m.ctthread.ThreadManager;
import com.uc108.gamecenter.commonutils.utils.CollectionUtils;
import com.uc108.gamecenter.commonutils.utils.FileUtils;
import com.uc108.mobile.api.friend.FriendApi;
import com.uc108.mobile.gamecenter.friendmodule.ui.ChatActivity;
import com.uc108.mobile.gamecenter.friendmodule.ui.FeedbackActivity;
import com.uc108.mobile.gamecenter.friendmodule.ui.FlowerFriendActivity;
import com.uc108.mobile.gamecenter.friendmodule.ui.FriendAddActivity;
import com.uc108.mobile.gamecenter.friendmodule.ui.ModifyFriendNameActivity;
import com.uc108.mobile.gamecenter.friendmodule.ui.StrangerMsgActivity;
import com.uc108.mobile.gamecenter.friendmodule.ui.fragment.FriendFragment;
import com.uc108.mobile.gamecenter.friendmodule.utils.FriendUtils;
import com.uc108.mobile.gamecenter.friendmodule.utils.MsgUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendApiImpl implements FriendApi {

    /**
     * Each map pairs a caller's listener with the wrapper registered in TcysdkListenerWrapper.
     * Removal must look the wrapper up here, because the SDK holds the wrapper, not the caller's
     * object. Keys follow the caller listener's equals and hashCode.
     */
    private Map<StrangerFlowerMsgListener, TcysdkListener> strangerFlowerMsgListenerMap = new HashMap<>();
    private Map<PaySuccessMsgListener, TcysdkListener> paySuccessMsgListenerMap = new HashMap<>();
    private Map<HappyCoinSuccessMsgListener, TcysdkListener> happyCoinSuccessMsgListenerMap = new HashMap<>();
    private Map<FriendShowRedDotListener, TcysdkListener> friendShowRedDotListenerMap = new HashMap<>();
    private Map<AddFriendSuccessListener, TcysdkListener> addFriendSuccessListenerMap = new HashMap<>();


    /**
     * Written from the SDK login callback, which may run after friendLogin has returned; until
     * then isFriendLogined reports false.
     */
    private boolean isFriendLogined = false;

    @Override
    public void friendLogin() {
        // Cleared first, so a repeated login reads as logged out until this attempt's callback
        // reports code 1; any other code leaves it false.
        isFriendLogined = false;
        Tcysdk.getInstance().login(new TcysdkListener() {
            @Override
            public void onCallback(int first, String message, HashMap<String, Object> params) {
                if (first == 1) {
                    isFriendLogined = true;
                }
            }
        });
        // Issued right after login is requested rather than from the callback, so it does not wait
        // for the login result.
        ActionGetFriendsList action = new ActionGetFriendsList();
        action.getAllFriends();
    }

    @Override
    public void friendLogout(boolean isManual) {
        // Leaves isFriendLogined unchanged; that flag is only written by friendLogin and its
        // callback.
        SnsBase.logOut(isManual);
    }

    @Override
    public boolean isFriendLogined() {
        return isFriendLogined;
    }

    @Override
    public boolean isMyFriend(String userId) {
        // Stricter than isInFriendList: this one also excludes entries marked as deleted.
        return FriendUtils.isFriendAndNotDeleted(userId);
    }

    @Override
    public boolean isInFriendList(String userId) {
        return FriendUtils.isInFriendList(userId);
    }

    @Override
    public void deleteFriend(String friendId, final FriendActionListener listener) {
        ActionDeleteFriend action = new ActionDeleteFriend(new OnActionListener() {
            @Override
            public void onActionCompleted(boolean isExecuteSuccess, String message) {
                // A null listener is allowed; the delete still runs and its result is dropped.
                if (listener != null) {
                    listener.onActionCompleted(isExecuteSuccess, message);
                }
            }
        });
        // Integer.valueOf throws NumberFormatException for a null or non-numeric id before any
        // request is made, so the listener is never called in that case.
        action.deleteFriend(Integer.valueOf(friendId));
    }

    @Override
    public String getFriendShowNameIfIsFriend(String friendId) {
        return FriendUtils.getFriendName(friendId);
    }

    @Override
    public String getFriendRemark(String friendId) {
        FriendData data = FriendUtils.getFriendData(friendId);
        // Null when the id has no friend data; otherwise the stored Remark, which may itself be
        // null.
        return data != null ? data.Remark : null;
    }

    @Override
    public void addStrangerFlowerMsgListener(StrangerFlowerMsgListener listener) {
        if (listener == null) {
            return;
        }
        TcysdkListener msgListener = new FlowerMsgReceivedListener(listener);
        // put returns the wrapper from an earlier registration of the same listener. That wrapper
        // is unregistered before the new one is added, so registering twice leaves one wrapper
        // active, not two.
        TcysdkListener previous = strangerFlowerMsgListenerMap.put(listener, msgListener);
        if (previous != null) {
            TcysdkListenerWrapper.removeListener(previous);
        }
        TcysdkListenerWrapper.addListener(msgListener);
    }

    @Override
    public void removeStrangerFlowerMsgListener(StrangerFlowerMsgListener listener) {
        // The wrapper is fetched before the map entry is dropped, because the wrapper reference is
        // what TcysdkListenerWrapper needs to unregister.
        TcysdkListener msgListener = strangerFlowerMsgListenerMap.get(listener);
        TcysdkListenerWrapper.removeListener(msgListener);
        strangerFlowerMsgListenerMap.remove(listener);
    }

    /**
     * Fires only for SDK callback code 6 whose params carry a ChatMessage under "NewMessage" with
     * typeId 1004 and whose message string is non-null. Holds the caller's listener until it is
     * removed.
     */
    private static class FlowerMsgReceivedListener implements TcysdkListener {
        private StrangerFlowerMsgListener listener;
        public FlowerMsgReceivedListener(StrangerFlowerMsgListener listener) {
            this.listener = listener;
        }

        @Override
        public void onCallback(int first, String message, HashMap<String, Object> params) {
            // instanceof is false for a missing key or a null value, so the cast below cannot
            // fail.
            if (first == 6 && params != null && params.get("NewMessage") instanceof ChatMessage) {
                ChatMessage msg = (ChatMessage) params.get("NewMessage");
                if (message != null && msg.typeId == 1004) {
                    // 请求主线程
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onRecieveMsg();
                        }
                    });
                }
            }
        }
    }

    @Override
    public void addPaySuccessMsgListener(PaySuccessMsgListener listener) {
        if (listener == null) {
            return;
        }
        TcysdkListener msgListener = new PaySuccessMsgReceivedListener(listener);
        TcysdkListener previous = paySuccessMsgListenerMap.put(listener, msgListener);
        if (previous != null) {
            TcysdkListenerWrapper.removeListener(previous);
        }
        TcysdkListenerWrapper.addListener(msgListener);
    }

    @Override
    public void removePaySuccessMsgListener(PaySuccessMsgListener listener) {
        TcysdkListener msgListener = paySuccessMsgListenerMap.get(listener);
        TcysdkListenerWrapper.removeListener(msgListener);
        paySuccessMsgListenerMap.remove(listener);
    }

    /**
     * Same filter as the flower wrapper (code 6, a ChatMessage under "NewMessage", non-null
     * message), but for typeId 1007.
     */
    private static class PaySuccessMsgReceivedListener implements TcysdkListener {
        private PaySuccessMsgListener listener;
        public PaySuccessMsgReceivedListener(PaySuccessMsgListener listener) {
            this.listener = listener;
        }

        @Override
        public void onCallback(int first, String message, HashMap<String, Object> params) {
            if (first == 6 && params != null && params.get("NewMessage") instanceof ChatMessage) {
                ChatMessage msg = (ChatMessage) params.get("NewMessage");
                if (message != null && msg.typeId == 1007) {
                    // 请求主线程
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onRecieveMsg();
                        }
                    });
                }
            }
        }
    }

    @Override
    public void addHappyCoinSuccessMsgListener(HappyCoinSuccessMsgListener listener) {
        if (listener == null) {
            return;
        }
        TcysdkListener msgListener = new HappyCoinSuccessMsgReceivedListener(listener);
        TcysdkListener previous = happyCoinSuccessMsgListenerMap.put(listener, msgListener);
        if (previous != null) {
            TcysdkListenerWrapper.removeListener(previous);
        }
        TcysdkListenerWrapper.addListener(msgListener);
    }

    @Override
    public void removeHappyCoinSuccessMsgListener(HappyCoinSuccessMsgListener listener) {
        TcysdkListener msgListener = happyCoinSuccessMsgListenerMap.get(listener);
        TcysdkListenerWrapper.removeListener(msgListener);
        happyCoinSuccessMsgListenerMap.remove(listener);
    }

    /**
     * Same filter as the flower wrapper, but for typeId 1009.
     */
    private static class HappyCoinSuccessMsgReceivedListener implements TcysdkListener {
        private HappyCoinSuccessMsgListener listener;
        public HappyCoinSuccessMsgReceivedListener(HappyCoinSuccessMsgListener listener) {
            this.listener = listener;
        }

        @Override
        public void onCallback(int first, String message, HashMap<String, Object> params) {
            if (first == 6 && params != null && params.get("NewMessage") instanceof ChatMessage) {
                ChatMessage msg = (ChatMessage) params.get("NewMessage");
                if (message != null && msg.typeId == 1009) {
                    // 请求主线程
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onRecieveMsg();
                        }
                    });
                }
            }
        }
    }

    @Override
    public void addFriendShowRedDotListener(FriendShowRedDotListener listener) {
        if (listener == null) {
            return;
        }
        TcysdkListener msgListener = new FriendShowRedDotListenerLinstener(listener);
        TcysdkListener previous = friendShowRedDotListenerMap.put(listener, msgListener);
        if (previous != null) {
            TcysdkListenerWrapper.removeListener(previous);
        }
        TcysdkListenerWrapper.addListener(msgListener);
    }

    @Override
    public void removeFriendShowRedDotListener(FriendShowRedDotListener listener) {
        TcysdkListener msgListener = friendShowRedDotListenerMap.get(listener);
        TcysdkListenerWrapper.removeListener(msgListener);
        friendShowRedDotListenerMap.remove(listener);
    }

    /**
     * Unlike the message wrappers, this one ignores message and params and fires for any of codes
     * 1, 3, 6, 8, 9 or 12. It therefore fires for every code-6 chat message, whatever its type.
     */
    private static class FriendShowRedDotListenerLinstener implements TcysdkListener {
        private FriendShowRedDotListener listener;
        public FriendShowRedDotListenerLinstener(FriendShowRedDotListener listener) {
            this.listener = listener;
        }

        @Override
        public void onCallback(int first, String message, HashMap<String, Object> params) {
            if (first == 1 || first == 3 || first == 6
            || first == 12 || first == 8
            || first == 9) {
                // 请求主线程
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onShowFriendRedDot();
                    }
                });
            }
        }
    }

    @Override
    public void addAddFriendSuccessListener(AddFriendSuccessListener listener) {
        if (listener == null) {
            return;
        }
        TcysdkListener msgListener = new AddFriendSuccessLinstener(listener);
        TcysdkListener previous = addFriendSuccessListenerMap.put(listener, msgListener);
        if (previous != null) {
            TcysdkListenerWrapper.removeListener(previous);
        }
        TcysdkListenerWrapper.addListener(msgListener);
    }

    @Override
    public void removeAddFriendSuccessListener(AddFriendSuccessListener listener) {
        TcysdkListener msgListener = addFriendSuccessListenerMap.get(listener);
        TcysdkListenerWrapper.removeListener(msgListener);
        addFriendSuccessListenerMap.remove(listener);
    }

    /**
     * Fires on code 8 alone. Code 8 also triggers the red-dot wrapper, so a caller registered for
     * both is called twice.
     */
    private static class AddFriendSuccessLinstener implements TcysdkListener {
        private AddFriendSuccessListener listener;
        public AddFriendSuccessLinstener(AddFriendSuccessListener listener) {
            this.listener = listener;
        }

        @Override
        public void onCallback(int first, String message, HashMap<String, Object> params) {
            if (first == 8) {
                // 请求主线程
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onRecieveMsg();
                    }
                });
            }
        }
    }

    @Override
    public boolean hasUnreadStrangerMsg() {
        BeldaRoConversation con = MsgUtils.getStrangerConversation();
        // False when there is no stranger conversation.
        return con != null && con.getUnreadMsgCount() > 0;
    }

    @Override
    public List<String> getFriendIdlist() {
        // A new list on each call, empty when GlobalData.friendlist is null, in the same order as
        // that list with any duplicates kept.
        List<String> allFriendIds = new ArrayList<>();
        if (GlobalData.friendlist != null) {
            for (FriendData friendData : GlobalData.friendlist) {
                allFriendIds.add(friendData.FriendId);
            }
        }
        return allFriendIds;
    }

    @Override
    public boolean isHasUnreaderInvite() {
        String name = GlobalDataOperator.getLastInviteDataName();
        // True for any non-null, non-empty name; it reads the same value that
        // getLastUnreadInviteName returns.
        return name != null && (!name.equals(""));
    }

    @Override
    public long getNewestUnreadMsgTime() {
        // Result is the largest msgTime among the last messages of conversations that have unread
        // messages, or 0 when there are none. Example: unread counts 2 and 0 with last-message
        // times 500 and 900 give 500, because the read conversation is skipped.
        long time = 0;
        try {
            List<BeldaRoConversation> conversationList = MsgUtils.getConversations();
            // deleteConversations runs on the list before the sort. The sort does not change the
            // result, because every entry is compared against the running maximum.
            MsgUtils.deleteConversations(conversationList);
            Tools.sortConversationByLastChatTime(conversationList);
            if (CollectionUtils.isNotEmpty(conversationList)) {
                for (BeldaRoConversation conversation : conversationList) {
                    if (conversation.getUnreadMsgCount() > 0) {
                        List<ChatMessage> chatMessageList = conversation.getMessages();
                        // The message at the end of getMessages is used. An empty list throws
                        // here; the catch absorbs it and the maximum found so far, or 0, is
                        // returned.
                        long temp = chatMessageList.get(chatMessageList.size() - 1).msgTime;
                        if (temp > time) {
                            time = temp;
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
        return time;
    }

    @Override
    public boolean isInInviteListNotOverDue(String uid) {
        InviteFriendData data = GlobalDataOperator.getInviteFriendData(uid);
        if (null == data) {
            return false;
        }
        // Returns false for no invite data, state "3" or state "1". Any other state returns true,
        // including "2" (which agreeFriendAddAction writes for status code 2010112) and a null
        // State.
        return !"3".equals(data.State) && !"1".equals(data.State);
    }

    @Override
    public boolean isInInviteListAccept(String uid) {
        InviteFriendData data = GlobalDataOperator.getInviteFriendData(uid);
        if (null == data) {
            return false;
        }
        // True only for state "1", the value agreeFriendAddAction stores for status code 2010109.
        return "1".equals(data.State);
    }

    @Override
    public int getFlowerNumInInviteList(String uid) {
        InviteFriendData data = GlobalDataOperator.getInviteFriendData(uid);
        if (null == data) {
            return 0;
        }
        int num = 0;
        // ExtInfo is parsed as a JSON object and ExtData is read with optInt, which gives 0 when
        // the key is missing or not convertible to a number. Example: {"ExtData":3} gives 3, while
        // malformed JSON prints the stack trace and returns 0.
        if (!TextUtils.isEmpty(data.ExtInfo)) {
            try {
                JSONObject json = new JSONObject(data.ExtInfo);
                num = json.optInt("ExtData");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return num;
    }

    @Override
    public void sendFlowerTextMsg(int id, String friendId) {
        if (FriendUtils.isFriendAndNotDeleted(friendId)) {
            FriendData friendData = FriendUtils.getFriendData(friendId);
            // Guards getFriendData returning null even after the friend check has passed.
            if (friendData == null) {
                return;
            }
            FriendUtils.sendFlowerTextMsg(id, friendData);
        }
    }

    @Override
    public void checkGuestKey() {

        FeedbackActivity.checkGuestKey();
    }

    @Override
    public long getSocialCacheSize() {
        // Sums file sizes under the IM base path on the calling thread, unlike cleanSocialCache,
        // which deletes on a worker thread.
        long len = FileUtils.getTotalSizeOfFilesInDir(new File(IMPathUtils.getBasePath().toString()));
        return len;
    }

    @Override
    public void agreeFriendAddAction(final String friendId, final AgreeFriendAddActionListener listener) {
        ActionExcuteAddFriend action = new ActionExcuteAddFriend(new OnActionGetListener() {
            @Override
            public void onActionGetCompleted(boolean isOk, String message,
                                             HashMap<String, Object> map) {
                // Stays 0 on success, when the map has no StatusCode, or when parsing fails; the
                // listener receives this value as its third argument.
                int statusCode = 0;
                if (!isOk && map != null
                        && map.containsKey("StatusCode")) {
                    try {
                        // Concatenating with "" turns any value into a string before parsing; a
                        // null value becomes "null", fails to parse, and leaves 0.
                        statusCode = Integer.parseInt("" + map.get("StatusCode"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // 根据错误码同步本地邀请状态
                    if (statusCode == 2010109) {
                        // Code 2010109 stores state "1", which isInInviteListAccept reports as
                        // accepted; 2010112 stores "2" and 2010103 stores "3". Any other failure
                        // code leaves the local invite data untouched.
                        GlobalDataOperator.updateInviteData(friendId, "1");
                    } else if (statusCode == 2010112) {
                        GlobalDataOperator.updateInviteData(friendId, "2");
                    } else if (statusCode == 2010103) {
                        GlobalDataOperator.updateInviteData(friendId, "3");
                    }
                }
                if (listener != null) {
                    listener.onActionCompleted(isOk, message, statusCode);
                }
            }
        });
        // As in deleteFriend, a non-numeric id throws here before any request, so the listener is
        // not called.
        action.excuteAddFriend(Integer.valueOf(friendId), "1");
    }

    @Override
    public void openFeedBackActivity(Context context, int fromId) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        // The extra keys here and in the other open methods must match the keys the target
        // activity reads.
        intent.putExtra("fromid", fromId);
        context.startActivity(intent);
    }

    @Override
    public void openFlowerFriendActivity(Context context) {
        Intent intent = new Intent(context, FlowerFriendActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void openStrangerMsgActivity(Context context) {
        Intent intent = new Intent(context, StrangerMsgActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void openModifyFriendNameActivity(Activity activity, String tag, String friendId, String username, int requestCode) {
        Intent intent = new Intent(activity, ModifyFriendNameActivity.class);
        intent.putExtra("friendid", friendId);
        intent.putExtra("username", username);
        // The result comes back to the passed activity under requestCode, with the id and name
        // sent as the "friendid" and "username" extras.
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void openFriendAddActivity(Activity activity, String source, String uid, int requestCode, int position) {
        Intent intent = new Intent(activity, FriendAddActivity.class);
        intent.putExtra("fromStr", source);
        // Only FriendId is set; the other fields of this SearchUserData keep their defaults when
        // it is sent as an extra.
        SearchUserData data = new SearchUserData();
        data.FriendId = uid;
        intent.putExtra("searchUserData", data);
        intent.putExtra("clickPostion", position);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void openChatActivity(Activity act, String userId) {
        Intent intent = new Intent(act, ChatActivity.class);
        // For an id with no friend data, getFriendData can give null, and the extra is then null.
        intent.putExtra("friendData", FriendUtils.getFriendData(userId));
        // If a ChatActivity is already in the task, the activities above it are finished and it is
        // reused instead of a second chat screen being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        act.startActivity(intent);
    }

    @Override
    public void cleanSocialCache() {
        //清除缓存应该放到后台线程
        ThreadManager.getInstance().addTask(new TaskBase() {
            @Override
            public void run() {
                FileUtils.deleteDir(new File(IMPathUtils.getBasePath().toString()));
            }
        });

    }

    @Override
    public String getLastUnreadInviteName() {
        return GlobalDataOperator.getLastInviteDataName();
    }

    @Override
    public void clearMsgCacheMap() {
        // Clears the conversation map held on the BeldaRoManager class, so every user of that
        // map sees it empty.
        BeldaRoManager.userDefineConversationMap.clear();
    }

    @Override
    public Fragment getFriendFragment() {
        // A new fragment on every call; nothing is cached here.
        return new FriendFragment();
    }
}
