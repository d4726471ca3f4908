/*
 * Edits the remark shown for one friend and sends it through the friend SDK. The field starts with
 * the stored remark from GlobalData's friend list or, if there is none, the intent's user name cut
 * to the byte limit. A TextWatcher keeps the text within MAX_REMARK_BYTES GBK bytes and runs the
 * sensitive-word filter on each change. Finish validates and submits the text; the SDK callback
 * then returns it to the caller with RESULT_OK and closes.
 */
package com.uc108.mobile.gamecenter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.ct108.tcysdk.action.ActionModifyRemark;
import com.ct108.tcysdk.data.GlobalData;
import com.ct108.tcysdk.data.struct.FriendData;
import com.ct108.tcysdk.listener.OnActionListener;
import com.ct108.tcysdk.tools.SensitiveWord;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.abstracts.PlayAbstractActivity;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.gamecenter.util.DialogUtil;
import com.uc108.mobile.gamecenter.util.StatisticsUtil;
import com.uc108.mobile.gamecenter.widget.ClearEditText;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ModifyFriendNameActivity extends PlayAbstractActivity implements OnActionListener {
    private static final String TAG = ModifyFriendNameActivity.class.getSimpleName();
    private TextView finishButton;
    private ImageButton backButton;
    private ClearEditText nameEditText;
    private TextView numberTextView;
    private String friendId = "";
    /**
     * Set by validateRemark; it is both sent to the SDK and returned to the caller, so it holds
     * exactly what passed validation.
     */
    private String remark = "";
    private String username = "";
    /**
     * Counted in GBK bytes, where ASCII takes one byte and a Chinese character two, so the limit
     * is 16 Latin letters or 8 Chinese characters.
     */
    private static final int MAX_REMARK_BYTES = 16;
    private InputMethodManager inputMethodManager;
    /**
     * Last text seen by checkSensitiveWords, used to skip filtering unchanged text.
     */
    private String lastText = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_friendname);
        // 获取传入的好友id和用户名
        Intent intent = getIntent();
        friendId = intent.getStringExtra("friendid");
        username = intent.getStringExtra("username");
        LogUtil.print(TAG + "modifyFriendName::username = " + username);
        initViews();

    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.tv_finish) {
                // 确认提交
                if (validateRemark()) {
                    // 如果简单验证通过，提交备注修改
                    submitRemark();
                }
            } else if (id == R.id.ibtn_back) {
                // 后退
                setResult(-1);
                // Back finishes with no intent, so the caller gets no "remark" extra.
                finish();
            }
        }

    };

    private void initViews() {
        finishButton = (TextView) findViewById(R.id.tv_finish);
        finishButton.setOnClickListener(clickListener);
        backButton = (ImageButton) findViewById(R.id.ibtn_back);
        backButton.setOnClickListener(clickListener);
        numberTextView = (TextView) findViewById(R.id.tv_number);

        nameEditText = (ClearEditText) findViewById(R.id.et_username);
        nameEditText.addTextChangedListener(textWatcher);

        // For a name that fits, index + 1 is its full length: "Tom" gives 2, so all 3 characters
        // are kept. An 18-letter name gives 17, one past the limit, and the text watcher trims it
        // to 16 when setText fires.
        int index = findByteLimitIndex(username);

        // 显示原来的备注或原来的用户昵称
        String remark = findFriendRemark();
        if (!TextUtils.isEmpty(remark)) {
            nameEditText.setText(remark);
        } else {
            nameEditText.setText(username.substring(0, index + 1));
        }
        nameEditText.setSelection(nameEditText.getText().length());

        // 延迟打开输入法
        final Timer timer = new Timer();
        // The keyboard opens after 299 ms on the timer's thread. submitRemark relies on
        // inputMethodManager, which is set here before the task is scheduled.
        inputMethodManager = (InputMethodManager) nameEditText.getContext().getSystemService(
                mContext.INPUT_METHOD_SERVICE);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                LogUtil.print(TAG + " editText show keyborad");
                inputMethodManager.showSoftInput(nameEditText, 0);
                // Cancelling after the single run ends the Timer's background thread.
                timer.cancel();
            }
        }, 299);

    }

    /**
     * @Description: 根据接收的intent值查询好友备注名
     * @return 返回好友备注名
     */
    private String findFriendRemark() {
        String ret = null;
        List<FriendData> friends = GlobalData.getInstance().friendlist;

        // The first entry with a matching FriendId wins; with no match the result is null, which
        // initViews treats as no remark.
        for (FriendData data : friends) {
            if (TextUtils.equals(data.FriendId, friendId)) {
                ret = data.Remark;
                break;
            }
        }

        return ret;
    }

    TextWatcher textWatcher = new TextWatcher() {

        private CharSequence text;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            text = s;
            // 监听字符输入
            try {
                // 判断备注字符是否超出最大字节
                if (text.toString().getBytes("GBK").length > MAX_REMARK_BYTES) {

                    // 字节超出将编辑框的字符截短
                    text = text.subSequence(0, findByteLimitIndex(text));
                    // This setText fires the watcher again with text already within the limit, so
                    // the trimming stops after one pass. For example, 9 Chinese characters (18
                    // bytes) are cut to 8 (16 bytes).
                    nameEditText.setText(text);

                    // 光标移到末尾
                    nameEditText.setSelection(text.length());
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            checkSensitiveWords(s);
        }
    };

    private void checkSensitiveWords(Editable s) {
        if (lastText==null) {
            lastText="";
        }
        // Replacing the text re-enters this method through the watcher while lastText still holds
        // the unfiltered text. The filtered text is therefore checked once more, and the loop ends
        // when the filter leaves it unchanged.
        if (!lastText.equals(s.toString())) {
            lastText=s.toString();
            String filterInfo = SensitiveWord.getInstance().filterInfo(s.toString());
            if (!lastText.equals(filterInfo)) {
                // An empty filter result is not applied, leaving the typed text in place.
                if (!TextUtils.isEmpty(filterInfo)) {
                    nameEditText.setText(filterInfo);
                    nameEditText.setSelection(nameEditText.getText().length());
                }
            }
        }
        // The counter view is cleared on every call, whether or not anything changed.
        numberTextView.setText("");
    }

    private boolean validateRemark() {
        boolean ret = false;
        remark = nameEditText.getText().toString();
        // Blankness is judged after trimming, but remark keeps the untrimmed text, so surrounding
        // spaces are submitted and count toward the byte limit.
        if (TextUtils.isEmpty(remark.trim())) {
            Toast.makeText(mContext, "备注不能为空", Toast.LENGTH_SHORT).show();
        } else {
            try {
                if (remark.getBytes("GBK").length > MAX_REMARK_BYTES) {
                    Toast.makeText(mContext, "备注名不能多于16个英文字符或8个中文字符~", Toast.LENGTH_SHORT).show();
                } else {
                    ret = true;
                }
            } catch (UnsupportedEncodingException e) {
                LogUtil.e(e.getMessage());
                e.printStackTrace();
            }
        }

        return ret;
    }

    private void submitRemark() {
        // friendId must be a decimal integer string, since Integer.parseInt throws
        // NumberFormatException otherwise. The SDK action reports back to this activity's
        // onActionCompleted.
        inputMethodManager.hideSoftInputFromWindow(nameEditText.getWindowToken(), 0);
        // 修改备注
        int id = Integer.parseInt(friendId);
        // 显示修改进度对话框
        DialogUtil.showProgressDialog(mContext, mProgressDialog, getString(R.string.userdata_submiting), false);

        // 备注修改的sdk action
        ActionModifyRemark actionImpl;
        // 实例化修改备注的sdk接口
        actionImpl = new ActionModifyRemark(ModifyFriendNameActivity.this);
        // 调用接口修改远程下备注
        actionImpl.modifyRemark(id, remark);
    }

    // 备注修改的回调
    @Override
    public void onActionCompleted(boolean result, String message) {
        // Both outcomes dismiss the progress dialog; a failure toasts the SDK message and keeps
        // the screen open.
        DialogUtil.dismissProgressDialog(mProgressDialog);
        if (result) {
            // 统计
            StatisticsUtil.onEvent("remark_success");
            LogUtil.print(TAG + " modify friend name return message" + message);
            // The result must be set before finish so the caller receives the new remark.
            putRemarkResult();
            // 修改成功则退出界面
            finish();

        } else {
            Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            LogUtil.print(TAG + "modifyname onActionCompleted return false");
        }
    }

    /**
     * Scans prefixes of length 0 up to s.length() - 1 and stops at the first longer than
     * MAX_REMARK_BYTES GBK bytes, returning one less than that length. With 20 ASCII letters the
     * 17-letter prefix is the first too long, so the result is 16. If no checked prefix is too
     * long it returns s.length() - 1: "abc" gives 2, an empty string -1.
     */
    public int findByteLimitIndex(CharSequence s) {

        // 检索最大字节为MAX_REMARK_BYTES的正常截取索引
        int index = 0;
        while (index < s.length()) {
            try {
                CharSequence temp = s.subSequence(0, index);
                int length = temp.toString().getBytes("GBK").length;
                if (length > MAX_REMARK_BYTES) {
                    break;
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            index++;

        }
        // 因为最后一个index不满足条件才跳出循环
        return index - 1;
    }

    private void putRemarkResult() {

        Intent intent = new Intent();

        intent.putExtra("remark", remark);

        setResult(RESULT_OK, intent);

    }

}
