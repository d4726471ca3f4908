/*
 * Edits the remark for one friend, whose id and name arrive as intent extras. The box is
 * pre-filled with the existing remark from GlobalData.friendlist, or else with the name cut near
 * the byte limit. A TextWatcher trims any edit whose GBK encoding is over 16 bytes, using getIndex
 * to find where to cut. Tapping finish validates through isOK, which also stores remark, and then
 * calls ActionModifyRemark with this activity as listener. onActionCompleted returns the new
 * remark with RESULT_OK on success, or shows the error as a toast.
 */
package com.uc108.mobile.gamecenter.friendmodule.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.ct108.tcysdk.action.ActionModifyRemark;
import com.ct108.tcysdk.data.GlobalData;
import com.ct108.tcysdk.data.struct.FriendData;
import com.ct108.tcysdk.listener.OnActionListener;
import com.uc108.gamecenter.commonutils.utils.AndroidInputBoard;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.basecontent.utils.EventUtil;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.basecontent.widget.ClearEditText;
import com.uc108.mobile.gamecenter.friendmodule.R;

import java.io.UnsupportedEncodingException;

public class ModifyFriendNameActivity extends BaseActivity implements OnActionListener {
    public static final String FRIEND_ID = "friendid";
    public static final String USERNAME = "username";
    private static final String MYTAG = ModifyFriendNameActivity.class.getSimpleName();
    /**
     * Limit in GBK bytes: ASCII characters take one byte and Chinese characters two, so 16 letters
     * or 8 Chinese characters fit.
     */
    private static final int MAX_LEN = 16;
    private TextView mTvFinish;
    private TextView mTvNumber;
    private ClearEditText mEtUsername;
    private ImageButton mBtnBack;
    private String friendid = "";
    /**
     * Set by isOK on each finish tap, then sent by modifyRemark and returned by putResult.
     */
    private String remark = "";
    private String friendName = "";
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_friendname);
        Intent intent = getIntent();
        friendid = intent.getStringExtra(FRIEND_ID);
        friendName = intent.getStringExtra(USERNAME);
        LogUtil.d(MYTAG + "modifyFriendName::username = " + friendName);
        initUI();
    }

    // 初始化UI
    private void initUI() {
        mTvFinish = (TextView) findViewById(R.id.tv_finish);
        mTvFinish.setOnClickListener(listener);
        mBtnBack = (ImageButton) findViewById(R.id.ibtn_back);
        mBtnBack.setOnClickListener(listener);
        mTvNumber = (TextView) findViewById(R.id.tv_number);
        mEtUsername = (ClearEditText) findViewById(R.id.et_username);
        mEtUsername.addTextChangedListener(mTextWatcher);
        // For an empty name getIndex returns -1, so the fallback below gives "".
        int index = getIndex((CharSequence) friendName);
        String r = getRemark();
        // An existing remark takes priority; otherwise the name is cut at index + 1. For example,
        // a 19-letter ASCII name gives index 16 and a 17-character prefix, which the TextWatcher
        // then trims to 16 when setText fires it.
        if (!TextUtils.isEmpty(r)) {
            mEtUsername.setText(r);
        } else {
            mEtUsername.setText(friendName.substring(0, index + 1));
        }

        // Places the cursor after the pre-filled text.
        mEtUsername.setSelection(mEtUsername.getText().length());
        // The keyboard opens after 299 ms; onDestroy removes this callback if it is still pending.
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                AndroidInputBoard.showInputMethod(mEtUsername);;
            }
        }, 299);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    private String getRemark() {
        // Linear scan of the local friend list; TextUtils.equals also matches two nulls without
        // throwing.
        for (FriendData f : GlobalData.friendlist) {
            if (TextUtils.equals(f.FriendId, friendid)) {
                return f.Remark;
            }
        }
        // Null when the friend is not in the local list, which initUI treats like an empty remark.
        return null;
    }

    private View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.tv_finish) {
                if (isOK()) {
                    modifyRemark();
                }
            } else if (id == R.id.ibtn_back) {
                // Back also reports RESULT_OK, but without the "remark" extra that putResult adds.
                setResult(RESULT_OK);
                finish();
            }

        }
    };

    // 判断输入是否合法
    private boolean isOK() {
        // Stores the box text in remark as a side effect, so modifyRemark sends exactly the text
        // that was validated.
        remark = mEtUsername.getText().toString();
        if (TextUtils.isEmpty(remark.trim())) {
            Toast.makeText(mContext, "备注不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }

        try {
            // Length is counted in GBK bytes: "abc" is 3 bytes, and two Chinese characters are 4.
            if (remark.getBytes("GBK").length > MAX_LEN) {
                Toast.makeText(mContext, "备注名不能多于16个英文字符或8个中文字符~", Toast.LENGTH_SHORT)
                        .show();
                return false;
            }
            return true;
        } catch (UnsupportedEncodingException e) {
            LogUtil.e(e.getMessage());
            e.printStackTrace();
        }
        // Reached only when GBK is unsupported, and in that case submission is blocked.
        return false;

    }

    // 修改好友备注
    private void modifyRemark() {
        AndroidInputBoard.dismissInputMethod(mEtUsername);
        // friendid must hold a decimal integer; otherwise parseInt throws NumberFormatException
        // and no request is sent.
        int friendId = Integer.parseInt(friendid);
        showProgressDialog(getString(R.string.userdata_submiting), false);
        // The result comes back through onActionCompleted on this activity.
        new ActionModifyRemark(this).modifyRemark(friendId, remark);
    }

    // 实现监听接口
    @Override
    public void onActionCompleted(boolean result, String errString) {
        dismissProgressDialog();
        if (result) {
            EventUtil.onEvent("remark_success");
            LogUtil.d(MYTAG + " modify friend name return message" + errString);
            // The result is set before finish so that the caller receives the remark.
            putResult();
            finish();
        } else {
            Toast.makeText(mContext, errString,
                    Toast.LENGTH_SHORT).show();
            LogUtil.d(MYTAG + "modifyname onActionCompleted return false");
        }
    }

    TextWatcher mTextWatcher = new TextWatcher() {
        CharSequence inputString;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            inputString = s;
            try {
                // Whenever the new text is over 16 GBK bytes, it is cut back to the prefix that
                // getIndex finds. setText runs this watcher again, but the cut text always fits,
                // so the second pass changes nothing. For example, pasting 9 Chinese characters
                // (18 bytes) keeps the first 8 (16 bytes).
                if (s.toString().getBytes("GBK").length > MAX_LEN) {
                    inputString = inputString.subSequence(0, getIndex(inputString));
                    mEtUsername.setText(inputString);
                    mEtUsername.setSelection(inputString.length());
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Clears the counter label on every edit.
            mTvNumber.setText("");
        }
    };

    /**
     * 根据输入的字符串,获取GBK编码后不超过16字节的前缀的下标
     * 
     * @param inputString
     *            输入的字符串
     * @return 第一个超过16字节的前缀长度减一;都不超过时为字符串长度减一
     */
    public int getIndex(CharSequence inputString) {
        int i = 0;
        // Checks prefixes of length 0 up to length - 1 and stops at the first one over 16 bytes,
        // so i - 1 is the longest prefix that fits. For 19 ASCII letters, the 17-character prefix
        // is the first too long, so 16 is returned. If no checked prefix is too long, the loop
        // ends at the full length and length - 1 is returned; 9 Chinese characters give 8.
        for (i = 0; i < inputString.length(); i++) {
            try {
                if (inputString.subSequence(0, i).toString().getBytes("GBK").length > MAX_LEN) {
                    break;
                }
            } catch (UnsupportedEncodingException e) {
                // A GBK encoding failure on one prefix is printed, and the scan continues.
                e.printStackTrace();
            }
        }
        return i - 1;
    }

    private void putResult() {
        // Carries the validated remark under the "remark" key.
        Intent intent = new Intent();
        intent.putExtra("remark", remark);
        setResult(RESULT_OK, intent);

    }
}
