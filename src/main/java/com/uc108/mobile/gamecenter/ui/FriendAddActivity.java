/*
 * Lets the user send a friend request, with an editable greeting and an optional number of
 * flowers, to the user passed in the starting Intent. onCreate reads the target user, a source
 * label, the caller's list position and the stored flower balance, then initViews fills in the
 * greeting and sets the flower panel, and bindListeners wires the panel toggle, the text filter
 * and the send button. Both the send button and the panel's own send callback lead to addFriend.
 * addFriend checks the balance, calls ServerApi.requestAddFriend and, on success, returns the list
 * position as the activity result and finishes.
 */
package com.uc108.mobile.gamecenter.ui;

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

import com.android.volley.VolleyError;
import com.ct108.plugin.AppProtocol;
import com.ct108.sdk.profile.ProfileManager;
import com.ct108.tcysdk.data.struct.SearchUserData;
import com.ct108.tcysdk.tools.SensitiveWord;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.abstracts.PlayAbstractActivity;
import com.uc108.mobile.gamecenter.api.ServerApi;
import com.uc108.mobile.api.profile.bean.UserGoods;
import com.uc108.mobile.gamecenter.cache2.ConfigManager;
import com.uc108.mobile.gamecenter.util.DialogUtil;
import com.uc108.mobile.gamecenter.util.ErrorMessageUtil;
import com.uc108.mobile.gamecenter.util.StatisticsUtil;
import com.uc108.mobile.gamecenter.widget.SendFlowerView;

public class FriendAddActivity extends PlayAbstractActivity {
    private TextView sendView;
    private EditText messageEdit;
    private ImageButton backButton;
    /**
     * Source label sent along with the request; onCreate replaces a null or empty extra with a
     * fixed default label.
     */
    private String fromStr;
    private SearchUserData searchUser;

    private LinearLayout flowerContainer;
    private ImageView flowerIconView;
    private SendFlowerView flowerView;
    /**
     * True exactly while the flower panel is visible; the toggle, the close callback and initViews
     * always change it together with the icon and the panel visibility.
     */
    private boolean flowerSelected = false;
    /**
     * Flower balance of the logged-in user, read once from ConfigManager in onCreate; addFriend
     * compares the requested count against it.
     */
    private int flowerCount = 0;
    /**
     * Last text the watcher handled, so a pass triggered by the filter's own setText with
     * unchanged text does nothing.
     */
    private String lastText = "";

    /**
     * Row position in the caller's list, passed in and echoed back under the same "clickPostion"
     * key so the caller can find the row.
     */
    private int clickPosition = 0;

    /**
     * Only sets RESULT_OK with the position; the caller still has to call finish().
     */
    private void returnClickPosition() {
        Intent intentReturn = new Intent();
        intentReturn.putExtra("clickPostion", clickPosition);
        setResult(Activity.RESULT_OK, intentReturn);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_add);

        searchUser = (SearchUserData) getIntent().getSerializableExtra("searchUserData");
        fromStr = getIntent().getStringExtra("fromStr");
        if (TextUtils.isEmpty(fromStr)) {
            fromStr = "其他";
        }
        // Defaults to 0 when the extra is absent.
        clickPosition = getIntent().getIntExtra("clickPostion", 0);
        flowerCount = ConfigManager.getInstance().getFlowerCount(
                AppProtocol.getInstance().getUserId());
        initViews();
        bindListeners();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initViews() {
        backButton = (ImageButton) findViewById(R.id.ibtn_back);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);

            }
        });
        messageEdit = (EditText) findViewById(R.id.et_friend_message);
        // Prefills the greeting with the string resource followed by the user's nickname; the
        // setSelection below puts the cursor after it.
        messageEdit.setText(getString(R.string.i_am)
                + ProfileManager.getInstance().getUserProfile().getNickName());
        sendView = (TextView) findViewById(R.id.tv_send);
        messageEdit.setSelection(messageEdit.getText().length());
        flowerIconView = (ImageView) findViewById(R.id.iv_select_flower);
        flowerContainer = (LinearLayout) findViewById(R.id.ll_flower);
        flowerView = (SendFlowerView) findViewById(R.id.send_flower_view);
        // The panel starts open only when the balance is positive; with a balance of 0 it starts
        // hidden and unselected.
        if (flowerCount > 0) {
            flowerSelected = true;
            flowerIconView.setImageDrawable(getResources().getDrawable(
                    R.drawable.ic_flower_select));
            flowerView.setVisibility(View.VISIBLE);
        } else {
            flowerSelected = false;
            flowerIconView.setImageDrawable(getResources().getDrawable(
                    R.drawable.ic_flower_unselect));
            flowerView.setVisibility(View.GONE);
        }

    }

    private void bindListeners() {
        flowerView.setCloseListener(closeListener);
        flowerView.setSendFlowerListener(sendFlowerListener);
        // Toggles the panel. Opening it hides the soft keyboard and resets the panel's counter to
        // the current balance, and closing it just hides it.
        flowerContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flowerSelected) {
                    flowerSelected = false;
                    flowerIconView.setImageDrawable(getResources().getDrawable(
                            R.drawable.ic_flower_unselect));
                    flowerView.setVisibility(View.GONE);
                } else {
                    flowerSelected = true;
                    flowerIconView.setImageDrawable(getResources().getDrawable(
                            R.drawable.ic_flower_select));
                    hideKeyboard();
                    flowerView.setVisibility(View.VISIBLE);
                    flowerView.resetFlowerCount(flowerCount);
                }
            }
        });
        messageEdit.addTextChangedListener(textWatcher);
        sendView.setOnClickListener(sendClickListener);
    }

    /**
     * Called when the panel closes itself; it leaves the same unselected state as toggling off.
     */
    SendFlowerView.CloseListener closeListener = new SendFlowerView.CloseListener() {
        @Override
        public void close() {
            flowerSelected = false;
            flowerIconView.setImageDrawable(getResources().getDrawable(
                    R.drawable.ic_flower_unselect));
            flowerView.setVisibility(View.GONE);
        }
    };
    /**
     * Called with the count chosen in the panel. This path skips the empty-message check that the
     * send button makes.
     */
    SendFlowerView.SendFlowerListener sendFlowerListener = new SendFlowerView.SendFlowerListener() {
        @Override
        public void sendFlower(int count) {
            // An existing friend gets a toast and the same RESULT_OK with the position, and no
            // request is sent.
            if (DialogUtil.isFriend(searchUser.FriendId)) {
                DialogUtil.showToast(
                        getApplicationContext(), R.string.already_friend);
                Intent intentReturn = new Intent();
                intentReturn.putExtra("clickPostion", clickPosition);
                setResult(Activity.RESULT_OK, intentReturn);
                finish();
            } else {
                // A fast repeat tap returns before the progress dialog is shown.
                if (DialogUtil.isFastDoubleClick())
                    return;
                mProgressDialog.setMessage(getString(R.string.accepting));
                mProgressDialog.show();
                addFriend(count);
            }
        }
    };

    View.OnClickListener sendClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (DialogUtil.isFriend(searchUser.FriendId)) {
                DialogUtil.showToast(
                        getApplicationContext(), R.string.already_friend);
                returnClickPosition();
                finish();
            } else {
                if (DialogUtil.isFastDoubleClick())
                    return;

                // Trimming is only for the empty check; addFriend sends the untrimmed text of the
                // edit box.
                String message = messageEdit.getText().toString().trim();
                if (TextUtils.isEmpty(message)) {
                    DialogUtil.showToast(
                            getApplicationContext(), R.string.not_all_empty);
                    return;
                }

                mProgressDialog.setMessage(getString(R.string.accepting));
                mProgressDialog.show();
                if (searchUser != null) {
                    // Flowers are sent only while the panel is selected; otherwise the count is 0,
                    // and 0 always passes the balance check.
                    if (flowerSelected) {
                        addFriend(flowerView.getSendCount());
                    } else {
                        addFriend(0);
                    }
                }
            }
        }
    };

    TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (lastText == null) {
                lastText = "";
            }
            // If filterInfo turns text X into a different X', setText(X') fires this watcher
            // again. That pass stores X' and stops once the filter returns it unchanged. An empty
            // filter result never replaces the text.
            if (!lastText.equals(s.toString())) {
                lastText = s.toString();
                // replace sensitive words in the typed message
                String sensitiveString = SensitiveWord.getInstance().filterInfo(
                        s.toString());
                if (!lastText.equals(sensitiveString) && !TextUtils.isEmpty(sensitiveString)) {
                    messageEdit.setText(sensitiveString);
                    // Keeps the cursor at the end after the text is replaced.
                    messageEdit.setSelection(sensitiveString.length());
                }
            }

        }
    };

    private void addFriend(int sendCount) {

        // Rejects counts above the balance before any network call. For example, a balance of 3
        // and a count of 5 gives -2, so only a toast is shown.
        if (flowerCount - sendCount < 0) {
            mProgressDialog.dismiss();
            DialogUtil.showToast(
                    getApplicationContext(), getString(R.string.no_enough_flower));
        } else {
            // getRequestTag() is passed as the request's tag together with the flower count,
            // target id, message and source label.
            ServerApi.getInstance().requestAddFriend(sendCount,
                    searchUser.FriendId, messageEdit.getText().toString(),
                    fromStr, new ServerApi.FriendRequestCallback() {

                        @Override
                        public void onResult(boolean isSuccess, String message, UserGoods goods) {
                            mProgressDialog.dismiss();
                            // Whenever the server returns goods, their number is stored as the new
                            // balance, on failure as well as success.
                            if (goods != null) {
                                ConfigManager.getInstance()
                                        .setFlowerCount(AppProtocol.getInstance().getUserId(),
                                                (int) goods.getNumber());
                            }
                            // On failure the server message is mapped through ErrorMessageUtil and
                            // the screen stays open for another try.
                            if (!isSuccess) {
                                StatisticsUtil.onEvent("add_friend_fail");
                                DialogUtil.showToast(
                                        getApplicationContext(), ErrorMessageUtil.getMessage(message));
                            } else {
                                StatisticsUtil.onEvent("add_friend_success");
                                DialogUtil.showToast(
                                        getApplicationContext(), getResources()
                                                .getString(R.string.add_friend_message));
                                // Success gives the same result as returnClickPosition and then
                                // closes the screen.
                                Intent intentReturn = new Intent();
                                intentReturn.putExtra("clickPostion", clickPosition);
                                setResult(Activity.RESULT_OK, intentReturn);
                                finish();
                            }
                        }

                        @Override
                        public void onError(VolleyError e) {
                            DialogUtil.showToast(getApplicationContext(),
                                    FriendAddActivity.this.getString(R.string.network_error));
                            mProgressDialog.dismiss();
                        }
                    }, getRequestTag());
        }
    }

    /**
     * Calls DialogUtil.hideSoftInput only when the input method service is available.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            DialogUtil.hideSoftInput(mContext);
        }
    }
}
