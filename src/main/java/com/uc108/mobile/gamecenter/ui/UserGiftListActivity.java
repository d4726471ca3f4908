/*
 * Shows the gift ranking between the user and a friend, who are identified by the myid and
 * friendid extras, and lets the user send flowers from an overlay panel. loadGifts fetches the
 * list together with the user's contribution and rank. The screen then shows the list, an empty
 * state with a send button, or a reload prompt. Sending lowers the panel's count at once, plays a
 * fly animation and calls the server. GiftSendCallback then stores the server's flower count,
 * updates the contribution and rank text, and may post a chat message. backCount, received from
 * request 1004, goes back to the caller whenever the screen is closed.
 */
package com.uc108.mobile.gamecenter.ui;

import android.animation.AnimatorSet;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.ct108.plugin.AppProtocol;
import com.ct108.tcysdk.sns.SnsBase;
import com.beldaro.chat.ctchatenum.ChatType;
import com.beldaro.chat.ctchatenum.Type;
import com.beldaro.chat.model.ChatMessage;
import com.beldaro.chat.model.ChatTextMessageBody;
import com.facebook.drawee.view.SimpleDraweeView;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.abstracts.PlayAbstractActivity;
import com.uc108.mobile.api.profile.bean.GiftBean;
import com.uc108.mobile.api.profile.bean.UserGoods;
import com.uc108.mobile.gamecenter.cache.CacheManager;
import com.uc108.mobile.gamecenter.callback.MessageSendCallback;
import com.uc108.mobile.gamecenter.config.ConfigManager;
import com.uc108.mobile.gamecenter.manager.ImageLoader;
import com.uc108.mobile.gamecenter.service.ServerApi;
import com.uc108.mobile.gamecenter.ui.adapter.GiftListAdapter;
import com.uc108.mobile.gamecenter.util.AnimationUtil;
import com.uc108.mobile.gamecenter.util.DialogUtil;
import com.uc108.mobile.gamecenter.util.ErrorMessageUtil;
import com.uc108.mobile.gamecenter.util.ListUtil;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.gamecenter.util.NetworkUtil;
import com.uc108.mobile.gamecenter.widget.EmptyView;
import com.uc108.mobile.gamecenter.widget.SendFlowerView;

import java.util.List;

import org.json.JSONObject;

public class UserGiftListActivity extends PlayAbstractActivity {
    private final static String TAG = UserGiftListActivity.class.getSimpleName();

    /**
     * Both ids are sent with every gift request, and getStringExtra replaces the empty defaults
     * with null when an extra is missing.
     */
    private String myId = "";
    private String friendId = "";

    private ImageButton backButton;
    private ListView giftListView;
    private SimpleDraweeView avatarView;
    private TextView contributionText, rankText;

    private EmptyView loadingView, emptyImageView;
    private GiftListAdapter giftAdapter;
    private RelativeLayout orderInfoLayout;
    /**
     * Both values come from loadGifts; contribution is also raised locally after each successful
     * send, while rank is used only for the first render.
     */
    private int contribution;
    private int rank;
    private SendFlowerView sendFlowerView;
    private SendFlowerView.SendFlowerListener sendFlowerListener;
    private SendFlowerView.CloseListener closeListener;
    private Button sendFlowersButton;
    private int screenWidth;
    private RelativeLayout contentParent;
    /**
     * backCount comes from the request 1004 result and is given back on exit, both as the activity
     * result and to DialogUtil.handleBackCount.
     */
    private int backCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_gifts_list);
        // The extras are read first because loadGifts sends them, and screenWidth is needed later
        // for the target offset in playFlowerAnimation.
        readIntentExtras();
        screenWidth = DialogUtil.getDisplayMetrics(mContext).widthPixels;
        initViews();
        // The panel must exist before loadGifts runs, because the failure path hides it.
        initSendFlowerView();
        loadGifts();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            myId = intent.getStringExtra("myid");
            friendId = intent.getStringExtra("friendid");
        }
    }

    private void initViews() {
        contentParent = (RelativeLayout) findViewById(R.id.layout_content_parent);
        orderInfoLayout = (RelativeLayout) findViewById(R.id.relativelayout_my_order_info);
        loadingView = (EmptyView) findViewById(R.id.empty_view);
        loadingView.setLoading(R.string.loading);
        emptyImageView = (EmptyView) findViewById(R.id.empty_imageview);
        backButton = (ImageButton) findViewById(R.id.ibtn_back);
        backButton.setOnClickListener(backClickListener);
        giftListView = (ListView) findViewById(R.id.listview_user_gifts_list);
        avatarView = (SimpleDraweeView) findViewById(R.id.imageview_my_avatar);
        // The avatar belongs to the logged-in user from AppProtocol, not to the myid extra; adding
        // "" turns the id into a string for the cache lookup.
        ImageLoader.loadImage(avatarView, CacheManager.getInstance().getAvatarUrl(AppProtocol.getInstance().getUserId() + ""));
        contributionText = (TextView) findViewById(R.id.textview_message1);
        rankText = (TextView) findViewById(R.id.textview_message2);

        giftAdapter = new GiftListAdapter(this);
        giftListView.setAdapter(giftAdapter);
        // The adapter also serves as the item click listener.
        giftListView.setOnItemClickListener(giftAdapter);
        sendFlowersButton = (Button) findViewById(R.id.button_send_flowers);
    }

    private void loadGifts() {
        ServerApi.getInstance().getGiftList(new ServerApi.GiftListCallback() {
            @Override
            public void onResult(boolean isSuccess, String error_message, String usercontribution, String userrank, List<GiftBean> giftResultList) {
                // Parsing runs only when isSuccess is true. Both strings must be decimal
                // integers, since Integer.valueOf throws otherwise.
                if (!isSuccess) {
                    showLoadFailed();
                    return;
                }
                setContribution(Integer.valueOf(usercontribution).intValue());
                setRank(Integer.valueOf(userrank).intValue());
                showGifts(giftResultList);
            }

            @Override
            public void onError(VolleyError volleyError) {
                showLoadFailed();
            }
        }, getRequestTag(), friendId, myId);
    }

    private void showGifts(List<GiftBean> giftList) {
        LogUtil.log(TAG + "size = " + giftList.size());
        // An empty list shows the empty state with a send button instead of the list.
        if (ListUtil.isNotEmpty(giftList)) {
            showGiftList(giftList);
        } else {
            showEmpty();
        }
    }

    private void showLoadFailed() {
        // The send panel is closed so the reload prompt is not covered; retry checks the network
        // first and only then shows the loading text and calls loadGifts again.
        sendFlowerView.setVisibility(View.GONE);
        sendFlowerView.setShowState(false);
        loadingView.setVisibility(View.VISIBLE);
        loadingView.setLoadFailReason(R.string.load_fail_reason);
        loadingView.setReload(R.string.load_fail, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkUtil.isNetworkAvailable(mContext)) {
                    DialogUtil.showToastResource(getApplicationContext(), R.string.net_disconnect);
                } else {
                    loadingView.setLoading(R.string.loading);
                    loadGifts();
                }
            }
        });
    }

    private void showGiftList(List<GiftBean> giftList) {
        orderInfoLayout.setVisibility(View.VISIBLE);
        emptyImageView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        giftListView.setVisibility(View.VISIBLE);

        giftAdapter.setGiftList(giftList);
        giftAdapter.notifyDataSetChanged();
        contributionText.setText("我的贡献" + contribution + " ");
        sendFlowersButton.setText("继续送礼物");
        // Contribution 5 with rank 3 shows place 3, contribution 5 with rank 25 shows the
        // beyond-20 text, and contribution 0 hides the rank and switches the button to the
        // first-gift wording. Any non-zero contribution outside the top 20, even a negative one,
        // takes the beyond-20 branch.
        if ((contribution > 0) && (rank <= 20)) {
            rankText.setText(" 排在第" + rank + "位");
            rankText.setVisibility(View.VISIBLE);
        } else if (contribution != 0) {
            rankText.setText(" 排在第20位以外");
            rankText.setVisibility(View.VISIBLE);
        } else {
            contributionText.setText("没有送出任何礼物");
            rankText.setVisibility(View.GONE);
            sendFlowersButton.setText("我要送礼物");
        }
    }

    private void showEmpty() {
        orderInfoLayout.setVisibility(View.GONE);
        emptyImageView.setLoadImage(R.drawable.gifts_none);

        // The empty state's button opens the same send panel as button_send_flowers.
        emptyImageView.setReloadString("我要送花", getResources().getString(R.string.no_gifts_friend), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendFlowerView.setVisibility(View.VISIBLE);
                sendFlowerView.setShowState(true);
            }
        });
        emptyImageView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        giftListView.setVisibility(View.GONE);
    }

    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The result is set before finish so that the caller receives backCount.
            putResult3();
            DialogUtil.handleBackCount(mContext, backCount);
            finish();
            overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);
        }
    };

    public void onViewClick(View v) {
        // Only button_send_flowers is handled, and it opens the send panel.
        if (v.getId() == R.id.button_send_flowers) {
            sendFlowerView.setVisibility(View.VISIBLE);
            sendFlowerView.setShowState(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1004 is read; a missing extra resets backCount to 0, and a null intent
        // leaves it unchanged.
        if (requestCode == 1004) {
            if (data != null) {
                backCount = data.getIntExtra("backCount", 0);
                LogUtil.log(TAG + "::onActivityResult() this.mBackCount =" + backCount);
            }
        }
    }

    private void putResult3() {
        Intent mIntent = new Intent();
        mIntent.putExtra("backCount", backCount);
        LogUtil.log(TAG + "::putResult()->mBackCount = " + backCount);
        setResult(RESULT_OK, mIntent);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open send panel and keeps the screen; otherwise it exits the same
        // way the back button does.
        if (sendFlowerView.isShow()) {
            sendFlowerView.setVisibility(View.GONE);
            sendFlowerView.setShowState(false);
        } else {
            putResult3();
            DialogUtil.handleBackCount(mContext, backCount);
            finish();
            overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);
        }
    }

    private void initSendFlowerView() {
        sendFlowerView = (SendFlowerView) findViewById(R.id.send_flower_view);
        // Closing hides and resets the panel, and a send from the panel is routed to sendFlowers
        // with the amount the panel reports.
        closeListener = new SendFlowerView.CloseListener() {
            @Override
            public void close() {
                sendFlowerView.setVisibility(View.GONE);
                sendFlowerView.reset();
            }
        };
        sendFlowerView.setCloseListener(closeListener);
        sendFlowerListener = new SendFlowerView.SendFlowerListener() {
            @Override
            public void sendFlower(int flowerCount) {
                sendFlowers(flowerCount);

            }
        };
        sendFlowerView.setSendFlowerListener(sendFlowerListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The panel's count is reloaded from the stored count for the logged-in user on every
        // resume, including the first one after onCreate.
        sendFlowerView.resetFlowerCount(ConfigManager.getInstance().getFlowerCount(AppProtocol.getInstance().getUserId()));
    }

    private void sendFlowers(int flowerCount) {
        ConfigManager configManager = ConfigManager.getInstance();
        // The starting count comes from getSavedFlowerCount for myId, while onResume and the
        // callbacks use getFlowerCount for the logged-in user id.
        int flowerNum = configManager.getSavedFlowerCount(myId);

        // A check() result of 0 or -1 only shows a toast and sends nothing; any other value also
        // picks the image to animate through flowerImageView.
        int count = sendFlowerView.check();
        if (count == 0) {
            DialogUtil.showToast(mContext, "鲜花不足");
        } else if (count == -1) {
            DialogUtil.showToast(mContext, "礼物数量不足！");
        } else {
            // The panel shows the lowered count before the server answers, so 30 saved and 11 sent
            // shows 19. GiftSendCallback later overwrites this with the server count or, on error,
            // with the stored count.
            sendFlowerView.resetFlowerCount(String.valueOf(flowerNum - flowerCount));
            playFlowerAnimation(flowerImageView(count));
            // The callback keeps flowerCount, so the chat message and the contribution update use
            // the amount requested here.
            ServerApi.getInstance().sendFlower(new GiftSendCallback(flowerCount), getRequestTag(), friendId, DialogUtil.getFriendNickname(friendId), "1", flowerCount);
        }
    }

    /**
     * 送礼成功后发送一条消息到对方如“TA赠送给我99朵鲜花”
     */
    private void sendChatMessage(int flowerCount) {
        // The chat message is built and sent only for friends that DialogUtil.isSystemAccount
        // accepts; for others the method does nothing.
        boolean isSystemAccount = DialogUtil.isSystemAccount(friendId);

        if (isSystemAccount) {// 系统账号
            String content = "TA赠送给我" + flowerCount + "朵鲜花";
            ChatMessage chatMessage = ChatMessage.getInstance(true, Type.TXT);
            chatMessage.setTo(friendId);
            chatMessage.setChatType(ChatType.Chat);
            ChatTextMessageBody textBody = new ChatTextMessageBody();
            textBody.setMessage(content);
            chatMessage.setMessageBody(textBody);
            // If building the JSON attributes throws, the error is printed and the message is
            // still sent, without attributes.
            try {
                JSONObject params = new JSONObject();
                params.put("TypeId", 1002);
                JSONObject extab = new JSONObject();
                extab.put("MsgType", 1002);
                extab.put("UserID", AppProtocol.getInstance().getUserId());
                extab.put("UserName", AppProtocol.getInstance().getUserName());
                extab.put("Number", flowerCount);
                extab.put("Portrait", DialogUtil.getUserPortrait());
                extab.put("MyMsgText", "我赠送给TA" + flowerCount + "朵鲜花");
                // ExtData is stored as a JSON string nested inside the attributes object, not as
                // an object.
                params.put("ExtData", extab.toString());
                chatMessage.setAttributes(params);
            } catch (Exception e) {
                e.printStackTrace();
            }
            SnsBase.getInstance().sendMessage(chatMessage, new MessageSendCallback());
        }
    }

    private void updateAfterSend(int flowerCount) {
        // The adapter gets the new total before the field changes and returns the resulting rank;
        // contribution 10 plus 11 flowers passes 21, which the text then shows.
        int rankAfterSend = giftAdapter.updateUserContribution(myId, contribution + flowerCount);
        contribution += flowerCount;
        contributionText.setText("我的贡献" + contribution + " ");
        sendFlowersButton.setText("继续送礼物");
        // Unlike showGiftList, this has no zero-contribution case, and any rank above 20 shows the
        // beyond-20 text.
        if ((contribution > 0) && (rankAfterSend <= 20)) {
            rankText.setText(" 排在第" + rankAfterSend + "位");
            rankText.setVisibility(View.VISIBLE);
        } else {
            rankText.setText(" 排在第20位以外");
            rankText.setVisibility(View.VISIBLE);
        }

        // A screen that was showing the empty state now switches to the list and the contribution
        // header.
        emptyImageView.setVisibility(View.GONE);
        orderInfoLayout.setVisibility(View.VISIBLE);
        giftListView.setVisibility(View.VISIBLE);
    }

    private ImageView flowerImageView(int index) {
        // Counts 1, 11 and 99 map to their flower images; any other count gives null, and
        // playFlowerAnimation then does nothing.
        return index == 1 ? (ImageView) findViewById(R.id.imageview_flower1) : index == 11 ? (ImageView) findViewById(R.id.imageview_flower11)
                : index == 99 ? (ImageView) findViewById(R.id.imageview_flower99) : null;
    }

    private void playFlowerAnimation(ImageView source) {
        if (source != null) {
            source.setVisibility(View.VISIBLE);
            try {
                // AnimatorSet needs API 11, so older devices only see the source image made
                // visible.
                if (android.os.Build.VERSION.SDK_INT >= 11) {

                    ImageView animView = new ImageView(mContext);
                    // A copy of the source image is made from its drawing cache, added hidden to
                    // contentParent, and handed to AnimationUtil together with the source.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(source.getWidth(), source.getHeight());
                    animView.setLayoutParams(params);
                    source.setDrawingCacheEnabled(true);
                    Bitmap bitmap = Bitmap.createBitmap(source.getDrawingCache(true));
                    animView.setImageBitmap(bitmap);

                    contentParent.addView(animView);
                    animView.setVisibility(View.GONE);

                    int screenLoc[] = new int[2];
                    source.getLocationInWindow(screenLoc);
                    // The target keeps the source's x and moves up by half the screen width plus
                    // half the image height; a source at y 1500 with width 1080 and height 100
                    // gives 1500 - 540 - 50 = 910.
                    int to[] = new int[] { screenLoc[0], screenLoc[1] - screenWidth / 2 - source.getHeight() / 2 };
                    final AnimatorSet animator = AnimationUtil.createFlyAnimation(source, animView, screenLoc, to, 600);
                    // The animation starts after a 1000 ms delay on a Handler bound to the calling
                    // thread's looper.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        @TargetApi(11)
                        public void run() {
                            if (animator != null) {
                                animator.start();
                            }
                        }
                    }, 1000);

                }
            } catch (Exception e) {
                // Any exception, for example while copying the drawing cache, is logged and the
                // animation is skipped.
                LogUtil.logException(e);
                e.printStackTrace();
            }
        }
    }

    /**
     * As an inner class it reaches the activity's views, and sendFlowers creates one instance for
     * each send.
     */
    class GiftSendCallback extends ServerApi.FlowerSendListener {
        int flowerCount;

        public GiftSendCallback(int howManyFlower) {
            flowerCount = howManyFlower;
        }

        @Override
        public void onResult(boolean isShow, String meg, UserGoods goods) {
            // A returned goods entry carries the server's flower count, which is stored for the
            // logged-in user and replaces the lowered count shown in the panel.
            if (goods != null) {
                ConfigManager.getInstance().setFlowerCount(AppProtocol.getInstance().getUserId(), (int) goods.getNumber());
                sendFlowerView.resetFlowerCount((int) goods.getNumber());
            }
            // When isShow is false the server message is mapped through ErrorMessageUtil; on
            // success the chat message goes out before the contribution and rank update.
            if (!isShow) {
                DialogUtil.showToast(mContext, ErrorMessageUtil.getErrorMessage(meg));
            } else {
                sendChatMessage(flowerCount);
                updateAfterSend(flowerCount);
            }
        }

        @Override
        public void onError(VolleyError volleyError) {
            ConfigManager configManager = ConfigManager.getInstance();
            // On a network error the shown count is restored from the stored count, which the send
            // never lowered, e.g. 20 stored shows 20.
            int flowerCount2 = configManager.getFlowerCount(AppProtocol.getInstance().getUserId());
            configManager.setFlowerCount(AppProtocol.getInstance().getUserId(), flowerCount2);
            sendFlowerView.resetFlowerCount(flowerCount2);
            DialogUtil.showToast(mContext, "网络错误");
        }
    }

    /**
     * Called only from the success path of loadGifts.
     */
    private void setRank(int rk) {
        rank = rk;
    }

    private void setContribution(int contrib) {
        contribution = contrib;
    }
}
