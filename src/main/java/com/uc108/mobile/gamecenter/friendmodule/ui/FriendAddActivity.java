/*
 * Sends a friend request to one searched user, optionally with flowers. The caller passes the
 * target as a serialized SearchUserData, along with a source label and a list position, and the
 * message box is prefilled with a greeting and the user's nickname. The send button and the flower
 * card's send action both check for an existing friendship and for fast double clicks, then call
 * addFriendWithFlower. That method checks the flower balance read at creation and posts the
 * request through FriendRequestManager. On success, or when the user is already a friend, the
 * activity finishes with RESULT_OK carrying the click position back to the caller.
 */
package com.uc108.mobile.gamecenter.friendmodule.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ct108.sdk.profile.ProfileManager;
import com.ct108.tcysdk.data.struct.SearchUserData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cymevo.m.cthttp.listener.JsonListener;
import com.cymevo.m.cthttp.response.BaseResponse;
import com.uc108.gamecenter.commonutils.utils.AndroidInputBoard;
import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.hallcommonutils.utils.CommonUtilsInHall;
import com.uc108.hallcommonutils.utils.MyTextUtil;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.api.hall.widget.flowerview.SendFlowerView;
import com.uc108.mobile.api.profile.bean.UserGoods;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.basecontent.utils.EventUtil;
import com.uc108.mobile.gamecenter.friendmodule.R;
import com.uc108.mobile.gamecenter.friendmodule.request.FriendRequestManager;
import com.uc108.mobile.gamecenter.friendmodule.utils.FriendUtils;

import org.json.JSONObject;

/**
 * 添加好友界面
 */
public class FriendAddActivity extends BaseActivity {

    private LinearLayout flowerLL;
    private ImageView selectFlowerIV;
    private SendFlowerView mSendFlowerView;
    /**
     * True while the flower card is shown. The send button then sends the card's chosen count;
     * otherwise it sends zero flowers.
     */
    private boolean isSelectFlower = false;

    private ImageButton mBackIBtn;

    private TextView sendTV;
    private EditText messageET;

    /**
     * Read once from the profile API in onCreate and compared against each send in
     * addFriendWithFlower.
     */
    private int myFlowerCount = 0;// 剩余的花的数量

    /**
     * Last text seen by the text watcher. It starts empty and is reset to empty if it ever becomes
     * null.
     */
    private String lastInputString = "";

    private String fromStr;// 记录从哪个页面跳到添加页面

    /**
     * Source labels. One of these, or any string the caller puts under FROM_STR, is sent with the
     * request; an empty or missing value becomes FROM_ELSE.
     */
    public static final String FROM_COMMENT = "评论";
    public static final String FROM_STRANGE_MSG = "陌生人私信";
    public static final String FROM_SCAN = "扫一扫";
    public static final String FROM_LOCALSTAR = "本地明星";
    public static final String FROM_RECOM = "推荐好友";
    public static final String FROM_SEARCH = "搜索";
    public static final String FROM_NEARBY = "附近的人";
    public static final String FROM_USER_HOME = "他人主页";
    public static final String FROM_ELSE = "其他";

    public static final String SEARCHER_USER_DATA = "searchUserData";

    public static final String FROM_STR = "fromStr";
    /**
     * Intent key used both to receive the list position and to return it in the result.
     */
    public static final String CLICK_POSITION = "clickPostion";

    private SearchUserData searchUserData;
    private int mClickPostion = 0;

    // 关闭送花卡片的点击回调
    SendFlowerView.CloseListener closeListener = new SendFlowerView.CloseListener() {

        // Leaves the same state as the flower toggle's off branch: unselected icon and hidden
        // card, so the next send carries no flowers.
        @Override
        public void close() {
            isSelectFlower = false;
            selectFlowerIV.setImageDrawable(getResources()
                    .getDrawable(R.drawable.ic_flower_unselect));
            mSendFlowerView.setVisibility(View.GONE);
        }
    };

    /**
     * Returns the position received at launch with RESULT_OK. The caller gets this both when the
     * request succeeded and when the user was already a friend.
     */
    private void putResult() {
        Intent data = new Intent();
        data.putExtra(CLICK_POSITION, mClickPostion);
        setResult(Activity.RESULT_OK, data);

    }

    // 发送按钮的点击回调
    SendFlowerView.SendFlowerListener sendFlowerListener = new SendFlowerView.SendFlowerListener() {

        @Override
        public void sendFlower(int count) {
            // An existing, undeleted friend needs no request, so the activity reports it and
            // finishes with the position result instead.
            if (FriendUtils.isFriendAndNotDeleted(searchUserData.FriendId)) {
                ToastUtils.showToastNoRepeat(R.string.already_friend);
                putResult();
                finish();
                return;
            }

            if (CommonUtilsInHall.isFastDouleClick()) {
                return;
            }

            // The dialog is dismissed by addFriendWithFlower when the balance is short, or by the
            // request callbacks.
            showProgressDialog(R.string.accepting);

            addFriendWithFlower(count);
        }
    };

    // 发送好友申请
    View.OnClickListener sendClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (FriendUtils.isFriendAndNotDeleted(searchUserData.FriendId)) {
                ToastUtils.showToastNoRepeat(R.string.already_friend);
                putResult();
                finish();
                return;
            }

            if (CommonUtilsInHall.isFastDouleClick()) {
                return;
            }

            // A blank or whitespace-only message is refused before anything is sent. The prefilled
            // greeting normally keeps it non-empty.
            if (TextUtils.isEmpty(messageET.getText().toString().trim())) {
                ToastUtils.showToastNoRepeat(R.string.not_all_empty);
                return;
            }

            showProgressDialog(R.string.accepting);

            if (searchUserData == null)
                return;

            // With the card hidden, the request still goes out, with a flower count of zero.
            if (isSelectFlower) {
                addFriendWithFlower(mSendFlowerView.getSendCount());
            } else {
                addFriendWithFlower(0);
            }

        }
    };

    TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {

        }

        // Records each new text in lastInputString; unchanged text leaves it as it is.
        @Override
        public void afterTextChanged(Editable s) {
            if (lastInputString == null) {
                lastInputString = "";
            }

            if (!lastInputString.equals(s.toString())) {
                lastInputString = s.toString();
                String inputString = s.toString();
                if (!lastInputString.equals(inputString)) {
                    if (!TextUtils.isEmpty(inputString)) {
                        messageET.setText(inputString);
                        // 设置光标位置
                        messageET.setSelection(inputString.length());
                    }
                }
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_add);
        // The target user comes only from this extra, and both send paths read its FriendId.
        searchUserData = (SearchUserData) getIntent().getSerializableExtra(
                SEARCHER_USER_DATA);
        fromStr = getIntent().getStringExtra(FROM_STR);
        if (TextUtils.isEmpty(fromStr)) {
            fromStr = FROM_ELSE;
        }
        mClickPostion = getIntent().getIntExtra(CLICK_POSITION, 0);
        myFlowerCount = ApiManager.getProfileApi().getFlowerCounts();

        initView();
        initListener();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        mBackIBtn = (ImageButton) findViewById(R.id.ibtn_back);
        mBackIBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        messageET = (EditText) findViewById(R.id.et_friend_message);
        // Prefills the message with the greeting string followed by the current profile nickname.
        messageET.setText(getString(R.string.i_am)
                + ProfileManager.getInstance().getUserProfile().getNickName());
        sendTV = (TextView) findViewById(R.id.tv_send);

        // Puts the cursor at the end so that typing appends to the greeting.
        messageET.setSelection(messageET.getText().length());

        selectFlowerIV = (ImageView) findViewById(R.id.iv_select_flower);
        flowerLL = (LinearLayout) findViewById(R.id.ll_flower);
        mSendFlowerView = (SendFlowerView) findViewById(R.id.send_flower_view);

        // 当前用户有花的默认选择送花
        if (myFlowerCount > 0) {
            isSelectFlower = true;
            selectFlowerIV.setImageDrawable(getResources().getDrawable(
                    R.drawable.ic_flower_select));
            mSendFlowerView.setVisibility(View.VISIBLE);
        } else {
            isSelectFlower = false;
            selectFlowerIV.setImageDrawable(getResources().getDrawable(
                    R.drawable.ic_flower_unselect));
            mSendFlowerView.setVisibility(View.GONE);

        }
    }

    private void initListener() {
        mSendFlowerView.setCloseListener(closeListener);
        mSendFlowerView.setSendFlowerListener(sendFlowerListener);

        // Toggles the flower card. Opening it hides the keyboard and resets the card to the
        // balance read at creation; closing it leaves the same state as closeListener.
        flowerLL.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isSelectFlower) {
                    isSelectFlower = false;
                    selectFlowerIV.setImageDrawable(getResources().getDrawable(
                            R.drawable.ic_flower_unselect));
                    mSendFlowerView.setVisibility(View.GONE);
                } else {
                    isSelectFlower = true;
                    selectFlowerIV.setImageDrawable(getResources().getDrawable(
                            R.drawable.ic_flower_select));
                    disMissInputMethod();
                    mSendFlowerView.setVisibility(View.VISIBLE);
                    mSendFlowerView.resetFlowerCount(myFlowerCount);

                }
            }
        });
        messageET.addTextChangedListener(textWatcher);
        sendTV.setOnClickListener(sendClickListener);
    }

    /**
     * Rejects a count above the balance before any request is made. With a balance of 3, sending 5
     * gives 3 - 5 = -2 and shows the not-enough toast, while sending 0 or 3 goes on. The request
     * carries the count, the target FriendId, the raw message text and the source label.
     */
    private void addFriendWithFlower(int flowerNum) {
        if (myFlowerCount - flowerNum < 0) {
            dismissProgressDialog();
            ToastUtils.showToastNoRepeat(getString(R.string.no_enough_flower));
            return;
        }

        FriendRequestManager.addFriendWithFlower(flowerNum,
                searchUserData.FriendId, messageET.getText().toString(),
                fromStr,
                new JsonListener() {

                    @Override
                    public void onSuccess(JSONObject jo, BaseResponse response) {
                        dismissProgressDialog();

                        // A null body is treated as a network error and nothing else changes.
                        if (jo == null) {
                            ToastUtils
                                    .showToastNoRepeat(R.string.network_error);
                            return;
                        }

                        // Successed, Message and Data are read with the opt methods, so missing
                        // keys give false or empty strings rather than exceptions.
                        boolean isSuccess = jo.optBoolean("Successed");
                        String message = jo.optString("Message");
                        String goodsStr = jo.optString("Data");
                        UserGoods goods = null;
                        // Data, when present, is parsed with Gson as UserGoods, and its number
                        // becomes the stored flower count even when the request failed.
                        if (!TextUtils.isEmpty(goodsStr)) {
                            goods = new Gson().fromJson(goodsStr,
                                    new TypeToken<UserGoods>() {
                                    }.getType());
                        }

                        if (goods != null) {
                            ApiManager.getProfileApi().setFlowerCounts(
                                    (int) goods.getNumber());
                        }

                        if (!isSuccess) {
                            EventUtil.onEvent("add_friend_fail");
                            // On failure, the server message is shown after passing through
                            // MyTextUtil.removeLetters, and the activity stays open for another
                            // try.
                            ToastUtils.showToastNoRepeat(MyTextUtil
                                    .removeLetters(message));
                        } else {
                            EventUtil.onEvent("add_friend_success");
                            ToastUtils
                                    .showToastNoRepeat(R.string.add_friend_message);

                            // Success finishes with the same position result as putResult.
                            Intent data = new Intent();
                            data.putExtra(CLICK_POSITION, mClickPostion);
                            setResult(Activity.RESULT_OK, data);
                            finish();
                        }
                    }

                    @Override
                    public void onError(int code, Exception ex,
                            BaseResponse response) {
                        // Transport errors only show a toast and dismiss the dialog; the activity
                        // stays open.
                        ToastUtils.showToastNoRepeat(R.string.network_error);
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * 切换到送花时收起输入法
     */
    private void disMissInputMethod() {
        //得到InputMethodManager的实例
        if (((InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE)) != null) {
            // Called only when the flower card is switched on, so that the keyboard does not cover
            // it.
            AndroidInputBoard.dismissInputMethod(messageET);
        }
    }

}
