/*
 * Lets the user change their login name. onCreate sets up the layout, and onViewClick either
 * closes the screen or checks the trimmed name and passes it to UserInfoHelper.updateUsername. The
 * result callback closes the progress dialog, then finishes with a success toast or shows the
 * returned error and records a failure event.
 */
package com.uc108.mobile.gamecenter.accountmodule.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.ct108.sdk.identity.listener.OnModifyUsernameListener;
import com.ct108.sdk.identity.logic.UserInfoHelper;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.abstracts.PlayAbstractActivity;
import com.uc108.mobile.gamecenter.abstracts.DialogUtil;
import com.uc108.mobile.gamecenter.util.StatisticsUtil;

import java.util.HashMap;

/**
 * 修改用户名界面
 */
public class ModifyUsernameActivity extends PlayAbstractActivity {
    private EditText usernameInput;
    private String initialUsername = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_username);
        usernameInput = (EditText) findViewById(R.id.et_username);

    }

    /**
     * 界面上控件监听事件
     */
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ibtn_back:
                finish();
                break;
            case R.id.btn_submit:
                // getBytes("GBK") declares UnsupportedEncodingException. If any step in this block
                // throws, the catch ends the click with no message.
                try {
                    // Trimmed before every check, so leading and trailing spaces never reach
                    // updateUsername.
                    String username = ((EditText) findViewById(R.id.et_username)).getText().toString().trim();
                    if (TextUtils.isEmpty(username)) {
                        Toast.makeText(mContext, "登录名不能为空",
                                Toast.LENGTH_SHORT).show();
                    } else if (username.getBytes("GBK").length < 4 || username.getBytes("GBK").length > 16) {
                        Toast.makeText(mContext, "提示登录名只能为4-16位英文、数字、下划线",
                                Toast.LENGTH_SHORT).show();
                    } else if (username.contains("~") || username.contains("@")) {
                        Toast.makeText(mContext, "登录名中不能包含~和@",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        // The progress dialog opens only once every check has passed. Its matching
                        // dismiss is the first step of the result callback below.
                        DialogUtil.showProgressDialog(mContext, mProgressDialog,
                                getString(R.string.userdata_submiting), false);
                        new UserInfoHelper().updateUsername(username,
                                new OnModifyUsernameListener() {
                                    @Override
                                    public void onModifyUsernameCompleted(boolean isSuccess, String errorMsg) {
                                        // Dismissed before either branch, so the progress dialog
                                        // is closed whether the screen finishes or stays open.
                                        DialogUtil.dismissProgressDialog(mProgressDialog);
                                        if (isSuccess) {
                                            StatisticsUtil.onEvent("modifyusernamesuccess");
                                            finish();
                                            Toast.makeText(mContext, "登录名修改成功！", Toast.LENGTH_SHORT).show();
                                        } else {
                                            HashMap<String, String> params = new HashMap<String, String>();
                                            params.put("errorMsg", errorMsg);
                                            StatisticsUtil.onEventWithParams("modifyusernamefail", params);
                                            Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                                        }

                                    }
                                });
                    }
                } catch (Exception e) {
                }
                break;
        }

    }

}
