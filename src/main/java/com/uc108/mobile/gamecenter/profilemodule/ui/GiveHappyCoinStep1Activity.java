/*
 * Lets the user type the numeric id of someone to give happy coins to, checks it locally, asks the
 * server who that id belongs to and, on success, opens the second step with the returned avatar,
 * name and server message. Each edit goes to onInputChanged, which stores the text in inputText
 * and recolours the next button; the next button reads that stored text through queryUser. The
 * canQuery flag blocks a second query while one is running, and every exit path of queryUser,
 * including both asynchronous callbacks, sets it back to true.
 */
package com.uc108.mobile.gamecenter.profilemodule.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.ct108.plugin.AppProtocol;
import com.facebook.drawee.view.SimpleDraweeView;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.ui.ActivityNavigator;
import com.uc108.mobile.gamecenter.abstracts.PlayAbstractActivity;
import com.uc108.mobile.gamecenter.api.ServerApi;
import com.uc108.mobile.gamecenter.abstracts.DialogUtil;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.gamecenter.util.StatisticsUtil;

public class GiveHappyCoinStep1Activity extends PlayAbstractActivity {

    private SimpleDraweeView clearButton;
    private EditText editText;
    private TextView nextButton;

    private static final String userNotExistMsg = "用户不存在";
    private static final String selfGiveMsg = "不能转赠给自己";
    private static final String networkErrorMsg = "网络异常，请稍候再试";
    /**
     * Copy of the edit box text kept by onInputChanged; queryUser reads this field rather than the
     * view.
     */
    private String inputText = "";

    private static final int minUserIdLength = 3;
    /**
     * False while a query is running, so repeated taps on next do nothing until queryUser or its
     * callbacks finish.
     */
    private boolean canQuery = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_give_happy_coin_step1);
        StatisticsUtil.onEvent("me.happycoin.give.user.show");
        clearButton = (SimpleDraweeView) findViewById(R.id.iv_clen);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editText.setText("");
            }
        });
        editText = (EditText) findViewById(R.id.edit_text);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onInputChanged(s);
            }
        });
        nextButton = (TextView) findViewById(R.id.tv_next_step);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty box never starts a query.
                if (canQuery && !TextUtils.isEmpty(editText.getText())) {
                    queryUser();
                }
            }
        });
    }

    /**
     * Called after every edit; a null Editable leaves inputText and the buttons as they were.
     */
    private void onInputChanged(Editable s) {
        if (s != null) {
            if (s.length() > 0) {
                clearButton.setVisibility(View.VISIBLE);
                inputText = s.toString();
                nextButton.setBackgroundResource(R.drawable.ic_btn_green_fill);
            } else {
                clearButton.setVisibility(View.GONE);
                inputText = "";
                nextButton.setBackgroundResource(R.drawable.ic_btn_gray_fill);
            }
        }
    }

    private void queryUser() {
        // Locked first, so the local checks and the network request count as one query.
        canQuery = false;
        final String userIdStr = inputText;

        boolean errFlag = false;

        // 4294967295 is 2^32−1, the largest unsigned 32-bit value; a larger value, or text
        // Long.valueOf cannot parse such as "12a", sets errFlag.
        try {
            if (Long.valueOf(userIdStr) > 4294967295L) {
                errFlag = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            errFlag = true;
        }

        // Ids shorter than three characters are rejected like unparsable ones: "12" shows the
        // not-found toast and sends no request.
        if (userIdStr.length() >= minUserIdLength && !errFlag) {
            final String myselfId = Integer.toString(AppProtocol.getInstance().getUserId());
            // Compared as text and as numbers, so "00123" still counts as oneself when the own id
            // is 123; giving to oneself is refused before any request.
            if (!userIdStr.equals(myselfId) && Long.parseLong(userIdStr) != Long.parseLong(myselfId)) {
                DialogUtil.showProgressDialog(mContext, mProgressDialog, getString(R.string.in_query), false);
                // The progress dialog cannot be cancelled by the user; both callbacks dismiss it.
                ServerApi.getInstance().queryUserInfo(userIdStr, new ServerApi.QueryUserCallback() {
                    @Override
                    public void onResult(boolean success, String serverResultMsg, String userName, String errorMsg, String avatarUrl) {
                        DialogUtil.dismissProgressDialog(mProgressDialog);
                        // An empty server error falls back to the local not-found message.
                        if (!success) {
                            String errMsg = TextUtils.isEmpty(errorMsg) ? userNotExistMsg : errorMsg;
                            DialogUtil.showToast(mContext, errMsg);
                            canQuery = true;
                        } else {
                            ActivityNavigator.openGiveHappyCoinStep2(mContext, avatarUrl, userName, serverResultMsg);
                            canQuery = true;
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        DialogUtil.dismissProgressDialog(mProgressDialog);
                        DialogUtil.showToast(mContext, networkErrorMsg);
                        canQuery = true;
                    }
                }, getRequestTag());
            } else {
                DialogUtil.showToast(mContext, selfGiveMsg);
                canQuery = true;
            }
        } else {
            // Local rejection: no request is sent and the typed id is only logged.
            DialogUtil.showToast(mContext, userNotExistMsg);
            LogUtil.debug("thmOnReserr userid = " + userIdStr);
            canQuery = true;
        }
    }

    /**
     * Public so the layout can bind it; only the back button id closes the screen.
     */
    public void onBackClick(View v) {
        if (v.getId() == R.id.ibtn_back) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
