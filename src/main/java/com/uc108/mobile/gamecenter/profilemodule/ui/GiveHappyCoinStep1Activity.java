package com.uc108.mobile.gamecenter.profilemodule.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ct108.plugin.AppProtocol;
import com.facebook.drawee.view.SimpleDraweeView;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.basecontent.utils.EventUtil;
import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.mobile.gamecenter.profilemodule.request.ProfileRequestManager;

public class GiveHappyCoinStep1Activity extends BaseActivity {

    private SimpleDraweeView clearButton;
    private EditText editText;
    private TextView nextButton;

    private static final String userNotExistMsg = "用户不存在";
    private static final String selfGiveMsg = "不能转赠给自己";
    private static final String networkErrorMsg = "网络异常，请稍候再试";
    private String inputText = "";

    private static final int minUserIdLength = 3;
    private boolean canQuery = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_give_happy_coin_step1);
        EventUtil.onEvent("me.happycoin.give.user.show");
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
                if (canQuery && !TextUtils.isEmpty(editText.getText())) {
                    queryUser();
                }
            }
        });
    }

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
        canQuery = false;
        final String userIdStr = inputText;

        boolean errFlag = false;

        try {
            if (Long.valueOf(userIdStr) > 4294967295L) {
                errFlag = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            errFlag = true;
        }

        if (userIdStr.length() >= minUserIdLength && !errFlag) {
            final String myselfId = Integer.toString(AppProtocol.getInstance().getUserId());
            if (!userIdStr.equals(myselfId) && !userIdStr.contains(myselfId)) {
                showProgressDialog(getString(R.string.in_query), false);
                ProfileRequestManager.getUserInfoById(userIdStr, new ProfileRequestManager.UserInfoListener() {
                    @Override
                    public void onResult(boolean success, String avatarUrl, String userName, String errorMsg, String userId) {
                        dismissProgressDialog();
                        if (!success) {
                            String errMsg = TextUtils.isEmpty(errorMsg) ? userNotExistMsg : errorMsg;
                            ToastUtils.showToast(errMsg, Toast.LENGTH_SHORT);
                            canQuery = true;
                        } else {
                            Intent intent = new Intent(mContext, GiveHappyCoinStep2Activity.class);
                            intent.putExtra("userid", userId);
                            intent.putExtra("url", avatarUrl);
                            intent.putExtra("username", userName);
                            startActivity(intent);
                            canQuery = true;
                        }
                    }

                    @Override
                    public void onError() {
                        dismissProgressDialog();
                        ToastUtils.showToast(networkErrorMsg, Toast.LENGTH_SHORT);
                        canQuery = true;
                    }
                }, getRequestTag());
            } else {
                ToastUtils.showToast(selfGiveMsg, Toast.LENGTH_SHORT);
                canQuery = true;
            }
        } else {
            ToastUtils.showToast(userNotExistMsg, Toast.LENGTH_SHORT);
            LogUtil.d("thmOnReserr userid = " + userIdStr);
            canQuery = true;
        }
    }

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
