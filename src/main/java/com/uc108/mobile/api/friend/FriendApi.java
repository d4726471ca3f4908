/*
 * Declares the contract that the rest of the app uses for social features: signing in and out of
 * the social service, asking about friend and invite state for a user id, opening the friend,
 * chat, flower, stranger-message and feedback screens, and clearing cached social data. Events
 * reach callers through nested single-method callback interfaces, which are registered and
 * unregistered with matching add and remove methods. Accepting a friend request and deleting a
 * friend report their outcome through listener arguments. Every method here is abstract, so all
 * behavior lives in an implementation.
 */
package com.uc108.mobile.api.friend;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import java.util.List;

public interface FriendApi {

    /**
     * Constants declared in an interface are implicitly public static final, so callers read them
     * as FriendApi.OPEN_FEEDBACKACTIVITY_FROM_GAME without needing an instance.
     */
    int OPEN_FEEDBACKACTIVITY_FROM_GAME = 15;
    int OPEN_FEEDBACKACTIVITY_FROM_APP = 14;

    /**
     * 尝试社交相关内容的登录
     */
    public void friendLogin();

    /**
     * 尝试社交相关内容的登出
     */
    public void friendLogout(boolean notExitSocial);

    public boolean isFriendLogined();

    /**
     *清除所有社交的缓存
     */
    public void cleanSocialCache();

    /**
     * 获取指定好友的备注或玩家昵称
     *
     * @param userId
     * @return
     */
    public String getFriendShowNameIfIsFriend(String userId);

    /**
     * 这里只是社交的接口
     * @return
     */
    public Fragment getFriendFragment();


    public String getFriendRemark(String userId);


    public boolean isInFriendList(String userId);


    public boolean isInInviteListNotOverDue(String userId);

    public int getFlowerNumInInviteList(String userId);

    public void openFriendAddActivity(Activity activity, String userId ,String inviteCode, int sourceCode, int requsetCode);

    public void openChatActivity(Activity activity, String fromId);

    public void openModifyFriendNameActivity(Activity activity, String friendId, String remarkName,
                                             String nickName, int requestCode);

    public void openFlowerFriendActivity(Context context) ;

    public void openStrangerMsgActivity(Context context) ;


    /**
     * Listener registration comes in add/remove pairs for five event kinds. Each of those callback
     * interfaces has a single method with no arguments, so a listener learns only that an event
     * happened, not its data.
     */
    public void addStrangerFlowerMsgListener(StrangerFlowerMsgListener l) ;

    public void removeStrangerFlowerMsgListener(StrangerFlowerMsgListener l) ;

    public boolean hasUnreadStrangerMsg() ;

    public void clearMsgCacheMap() ;

    public void addAddFriendSuccessListener(AddFriendSuccessListener l) ;

    public void removeAddFriendSuccessListener(AddFriendSuccessListener l) ;

    public void addFriendShowRedDotListener(FriendShowRedDotListener l) ;

    public void removeFriendShowRedDotListener(FriendShowRedDotListener l) ;

    public void addHappyCoinSuccessMsgListener(HappyCoinSuccessMsgListener l) ;

    public void removeHappyCoinSuccessMsgListener(HappyCoinSuccessMsgListener l) ;

    public void addPaySuccessMsgListener(PaySuccessMsgListener l) ;

    public void removePaySuccessMsgListener(PaySuccessMsgListener l) ;

    public void sendFlowerTextMsg(int flowerSize, String currentSelectedUserId) ;

    public List<String> getFriendIdlist() ;

    public String getLastUnreadInviteName() ;

    public boolean isInInviteListAccept(String userId) ;

    public void openFeedBackActivity(Context context, int sourceCode);

    public boolean isMyFriend(String userId);

    /**
     * Result callback taken by deleteFriend, carrying a success flag and a reason string.
     */
    public interface FriendActionListener {
        public void onActionCompleted(boolean success, String reason);
    }

    //检测是否需要重新登录社交
    public void checkGuestKey();

    /////////红点相关
    boolean isHasUnreaderInvite();

    long getNewestUnreadMsgTime() ;


    public long  getSocialCacheSize() ;


    public interface AddFriendSuccessListener {
        public void onRecieveMsg() ;
    }

    public interface StrangerFlowerMsgListener {
        public void onRecieveMsg() ;
    }

    /**
     * The static modifier adds nothing here, because member interfaces of an interface are
     * implicitly static.
     */
    public static interface FriendShowRedDotListener {
        public  void onShowFriendRedDot() ;
    }

    public interface HappyCoinSuccessMsgListener {
        public void onRecieveMsg() ;
    }

    public interface PaySuccessMsgListener {
        public void onRecieveMsg() ;
    }

    /**
     * Has the same shape as FriendActionListener plus an int type, and agreeFriendAddAction
     * reports its result through it.
     */
    public interface AgreeFriendAddActionListener{
        public void onActionCompleted(boolean success, String reason, int type);
    }

    public void agreeFriendAddAction(String friendId, AgreeFriendAddActionListener listener);

    public void deleteFriend(String friendId, FriendApi.FriendActionListener listener);

}
