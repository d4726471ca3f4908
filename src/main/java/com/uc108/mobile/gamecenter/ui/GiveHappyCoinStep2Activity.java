/*
 * Second step of giving happy coins: shows the chosen receiver, lets the user enter a whole-number
 * amount, checks it against the locally cached givable balance and sends a signed give request.
 * onAmountChanged keeps canGive and amount in step with the text box, and submitGive sends only
 * while canGive is true. On server success it opens step three as succeeded and refreshes the hint
 * from the server balance; a failure without a message opens step three as failed, while one with
 * a message stays here and shows it as a toast. A side dialog explaining non-givable coins goes
 * through the shared dialog queue.
 */
package com.uc108.mobile.gamecenter.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.ct108.plugin.AppProtocol;
import com.ct108.tcysdk.data.struct.FriendData;
import com.facebook.drawee.view.SimpleDraweeView;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.abstracts.PlayAbstractActivity;
import com.uc108.mobile.gamecenter.api.ServerApi;
import com.uc108.mobile.gamecenter.bean.DialogBean;
import com.uc108.mobile.gamecenter.cache.ImageLoader;
import com.uc108.mobile.gamecenter.cache2.ConfigManager;
import com.uc108.mobile.gamecenter.download.HallBroadcastManager;
import com.uc108.mobile.gamecenter.util.DialogQueueUtil;
import com.uc108.mobile.gamecenter.util.DialogUtil;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.gamecenter.util.SignUtil;
import com.uc108.mobile.gamecenter.util.StatisticsUtil;
import com.uc108.mobile.gamecenter.widget.HallAlertDialog;

import java.text.NumberFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class GiveHappyCoinStep2Activity extends PlayAbstractActivity {

    private SimpleDraweeView avatarImage;//用户头像
    private TextView nameView;//用户名
    private TextView idView;//用户id
    private TextView confirmButton;
    private SimpleDraweeView clearButton;
    private EditText amountEdit;
    private TextView errorView;
    private TextView cannotGiveView;
    /**
     * Receiver id from the "userid" extra; sent as ReceiveUserId and used to look up a friend
     * remark.
     */
    private String targetUserId;
    /**
     * Displayed name, possibly rewritten to "remark(name)" by loadTargetUser; that combined form
     * is what step three receives.
     */
    private String targetUserName;
    /**
     * Last whole number parsed from the amount box; keeps its previous value when the text fails
     * to parse.
     */
    private long amount;
    private Dialog reasonDialog;
    private Button reasonButton;

    private int selfUserId;
    /**
     * Gate for submitGive; true only after onAmountChanged sees a non-zero amount within the
     * givable balance.
     */
    private boolean canGive = false;
    private static final String networkErrorMsg = "网络异常，请稍候再试";
    private static final String transferringMsg = "转赠中";
    private static final String nonRechargeMsg = "非充值获得的欢乐币，无法赠送他人";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_give_happy_coin_step2);
        StatisticsUtil.onEvent("me.happycoin.give.user.number.show");
        // Read once here; initViews and the balance helpers all use it, so it is set before they
        // run.
        selfUserId = AppProtocol.getInstance().getUserId();
        initViews();
        loadTargetUser();

        findViewById(R.id.tv_see_reason).setOnClickListener(clickListener);
        avatarImage.setOnClickListener(clickListener);
        confirmButton.setOnClickListener(clickListener);
        clearButton = (SimpleDraweeView) findViewById(R.id.iv_clen);
        clearButton.setOnClickListener(clickListener);
        amountEdit = (EditText) findViewById(R.id.et_hlb_num);
        amountEdit.addTextChangedListener(amountWatcher);
        errorView = (TextView) findViewById(R.id.tv_err);

        // Assigned to the inherited listener field so the dialog queue can show or hide the reason
        // dialog; both callbacks ignore other dialog types and do nothing before showReasonDialog
        // has built the dialog.
        mDialogQueueListener = new HallBroadcastManager.DialogQueueListener() {
            @Override
            public void onShowDialog(DialogBean mDialogBean) {
                //在队列中判断出将要显示该dialog,由此类告知显示dialog
                if (mDialogBean != null &&
                        mDialogBean.getDialogType() == DialogBean.DialogType.GIVE_HAPPYCOIN &&
                        reasonDialog != null) {
                    reasonDialog.show();
                }
            }

            @Override
            public void onDismissDialog(DialogBean mDialogBean) {
                //队列通知关闭该dialog
                if (mDialogBean != null &&
                        mDialogBean.getDialogType() == DialogBean.DialogType.GIVE_HAPPYCOIN &&
                        reasonDialog != null) {
                    reasonDialog.dismiss();
                }
            }
        };
    }

    /**
     * Rebuilt on each resume so the hint shows the current cached givable count, e.g. 100 when
     * that is the cached value.
     */
    @Override
    protected void onResume() {
        super.onResume();
        amountEdit.setHint("可转赠欢乐币" + getBalanceText() + "个");
    }

    private String getBalanceText() {
        return ConfigManager.getInstance().getGivableHappyCoinCount(selfUserId);
    }

    private void initViews() {
        nameView = (TextView) findViewById(R.id.tv_name);
        idView = (TextView) findViewById(R.id.tv_id);
        avatarImage = (SimpleDraweeView) findViewById(R.id.ivImag);
        confirmButton = (TextView) findViewById(R.id.btn_confirm);
        cannotGiveView = (TextView) findViewById(R.id.tv_num_can_not_give);
        String balanceAmountText = ConfigManager.getInstance().getHappyCoinCount(selfUserId);
        String balanceText = ConfigManager.getInstance().getGivableHappyCoinCount(selfUserId);
        // The non-givable row and its divider show only when the total and givable counts differ
        // as strings; equal strings hide both.
        if (balanceAmountText.equals(balanceText)) {
            findViewById(R.id.line).setVisibility(View.GONE);
            findViewById(R.id.rl_cannot_give).setVisibility(View.GONE);
        } else {
            findViewById(R.id.line).setVisibility(View.VISIBLE);
            findViewById(R.id.rl_cannot_give).setVisibility(View.VISIBLE);
            cannotGiveView.setText("有" + getCannotGiveCount() + "个不可转赠");
        }
    }

    /**
     * Total minus givable, both parsed as doubles; a parse failure leaves 0. With total "150" and
     * givable "100" the result 50.0 prints as "50"; grouping is off, so 1500 prints "1500", not
     * "1,500".
     */
    private String getCannotGiveCount() {
        double gmCount = 0.0;
        try {
            gmCount = Double.valueOf(ConfigManager.getInstance().getHappyCoinCount(selfUserId)) -
                    Double.valueOf(ConfigManager.getInstance().getGivableHappyCoinCount(selfUserId));
        } catch (Exception e) {
            e.printStackTrace();
        }
        NumberFormat nf = NumberFormat.getInstance();
        nf.setGroupingUsed(false);
        return nf.format(gmCount);
    }

    /**
     * Fills the receiver header from the userid, url and username extras; each part is skipped
     * when its extra is empty.
     */
    private void loadTargetUser() {
        Intent intent = getIntent();
        targetUserId = intent.getStringExtra("userid");
        String avatarUrl = intent.getStringExtra("url");
        if (!TextUtils.isEmpty(avatarUrl)) {
            ImageLoader.loadImage(avatarImage, avatarUrl);
        }
        targetUserName = intent.getStringExtra("username");
        if (!TextUtils.isEmpty(targetUserName)) {
            // A friend remark is put in front, e.g. remark "A" and name "B" display as "A(B)".
            String remark = getRemarkName(targetUserId);
            if (!TextUtils.isEmpty(remark)) {
                targetUserName = remark + "(" + targetUserName + ")";
            }
            nameView.setText(targetUserName);
        }
        String userid = intent.getStringExtra("userid");
        if (!TextUtils.isEmpty(userid)) {
            idView.setText("同城游序号：" + userid);
        }
    }

    /**
     * Returns the remark of the friend with this id, or an empty string when there is no friend
     * data or no remark, so callers only check for empty.
     */
    public static String getRemarkName(String userId) {
        FriendData friendData = DialogUtil.getFriendData(userId);
        if (friendData == null) {
            return "";
        }
        return TextUtils.isEmpty(friendData.Remark) ? "" : friendData.Remark;
    }

    TextWatcher amountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            onAmountChanged(s);
        }
    };

    /**
     * Order of checks: empty text disables; a value above the cached givable count shows the error
     * and disables; zero disables without the error; anything else enables. With givable "100":
     * "150" shows the error, "0" disables quietly, "50" enables.
     */
    private void onAmountChanged(Editable s) {
        if (s != null) {
            if (s.length() < 1) {
                clearButton.setVisibility(View.GONE);
                confirmButton.setBackgroundResource(R.drawable.ic_btn_gray_fill);
                errorView.setVisibility(View.GONE);
                canGive = false;
            } else {
                clearButton.setVisibility(View.VISIBLE);
                boolean isTooMore = false;
                // Parse failures here are swallowed and leave isTooMore false, so the decision
                // falls to the Long parse below.
                try {
                    if (Double.valueOf(s.toString()) >
                            Double.valueOf(ConfigManager.getInstance().getGivableHappyCoinCount(selfUserId))) {
                        isTooMore = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (isTooMore) {
                    setConfirmEnabled(false);
                } else {
                    if (Long.valueOf(s.toString()) == 0) {
                        confirmButton.setBackgroundResource(R.drawable.ic_btn_gray_fill);
                        errorView.setVisibility(View.GONE);
                        canGive = false;
                    } else {
                        setConfirmEnabled(true);
                    }
                }
                // amount is stored even when over the limit; canGive is false then, so that value
                // is not sent.
                try {
                    amount = Long.valueOf(s.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Ties the error text to the disabled state: disabling shows it, enabling hides it.
     */
    private void setConfirmEnabled(boolean enabled) {
        if (enabled) {
            errorView.setVisibility(View.GONE);
            confirmButton.setBackgroundResource(R.drawable.ic_btn_green_fill);
            canGive = enabled;
        } else {
            errorView.setVisibility(View.VISIBLE);
            confirmButton.setBackgroundResource(R.drawable.ic_btn_gray_fill);
            canGive = enabled;
        }
    }

    /**
     * One listener serves the reason link, avatar, confirm button and clear icon, told apart by
     * view id.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int i = v.getId();
            if (i == R.id.tv_see_reason) {
                showReasonDialog();
            } else if (i == R.id.ivImag) {
                // Opens the receiver's profile, passing the own id first and the receiver id
                // second.
                ActivityNavigator.openUserInfo(mContext, "" + AppProtocol.getInstance().getUserId(), targetUserId);
            } else if (i == R.id.btn_confirm) {
                submitGive();
            } else if (i == R.id.iv_clen) {
                // Clearing triggers onAmountChanged, which hides the error as GONE and disables
                // confirm; the line below then sets the error to INVISIBLE.
                amountEdit.setText("");
                errorView.setVisibility(View.INVISIBLE);


            }
        }
    };

    private void submitGive() {
        // Quick repeated taps are dropped by isFastDoubleClick; while canGive is false a tap is
        // dropped with no feedback.
        if (!DialogUtil.isFastDoubleClick()) {
            if (canGive) {
                DialogUtil.showProgressDialog(mContext, mProgressDialog, transferringMsg, false);
                ServerApi.getInstance().giveHappyCoin(new ServerApi.GiveCallback() {
                    @Override
                    public void onResult(boolean success, String errrorMsg) {
                        DialogUtil.dismissProgressDialog(mProgressDialog);
                        if (success) {
                            refreshBalanceHint();
                        } else {
                            // Without a server message the failure is shown on step three; with
                            // one, the user stays here and sees the message as a toast.
                            if (TextUtils.isEmpty(errrorMsg)) {
                                ActivityNavigator.openGiveHappyCoinStep3(GiveHappyCoinStep2Activity.this, false,
                                        "" + amount, targetUserName);
                            } else {
                                DialogUtil.showToast(mContext, errrorMsg);
                            }
                        }
                    }

                    // Network errors only show a toast, so the user can retry from this screen.
                    @Override
                    public void onError(VolleyError error) {
                        DialogUtil.dismissProgressDialog(mProgressDialog);
                        DialogUtil.showToast(mContext, networkErrorMsg);
                    }
                }, getRequestTag(), buildGiveParams());
            }
        }
    }

    /**
     * Opens the success screen first, then asks the server for the new balance and, on success,
     * writes it into this screen's hint; errors leave the old hint.
     */
    private void refreshBalanceHint() {
        ActivityNavigator.openGiveHappyCoinStep3(this, true, "" + amount, targetUserName);
        ServerApi.getInstance().getHappyCoinBalance(new ServerApi.HappyCoinCallback() {
            @Override
            public void onResult(boolean success, String errrorMsg, String balance) {
                if (success) {
                    amountEdit.setHint("可转赠欢乐币" + balance + "个");
                }
            }

            @Override
            public void onError(VolleyError error) {

            }
        }, getRequestTag());
    }

    /**
     * Builds the request body from sender, receiver, amount and the current time in milliseconds,
     * plus a Sign field.
     */
    private JSONObject buildGiveParams() {
        long timestamp = System.currentTimeMillis();
        JSONObject params = new JSONObject();
        try {
            params.put("UserId", selfUserId);
            params.put("ReceiveUserId", targetUserId);
            params.put("Amount", amount);
            params.put("Timestamp", timestamp);
            String KEY = "SIGN_KEY_PLACEHOLDER";
            // The signed text joins amount, receiver id, timestamp, sender id and key with '|' in
            // that order, e.g. 50|12345|<ms>|678|key; the same timestamp value is put in Timestamp
            // above, and changing the order or separator changes the hash.
            String md5Str = amount + "|" + targetUserId + "|" + timestamp + "|" + selfUserId + "|" + KEY;
            // the signing key is left out of the log
            LogUtil.debug("md5Str GiveNum = " + amount + "|" + targetUserId + "|" + timestamp + "|" + selfUserId);
            String sign = SignUtil.md5(md5Str);
            params.put("Sign", sign);
        } catch (JSONException e) {
            // On a JSONException the params built so far are returned, possibly without Sign.
            e.printStackTrace();
        }
        return params;
    }


    /**
     * Builds a new reason dialog on each call and shows it here only when addToQueue returns true;
     * otherwise the queue listener set up in onCreate can show it later.
     */
    private void showReasonDialog() {
        View reasonView = LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_reason, null);
        reasonDialog = new HallAlertDialog.Builder(mContext)
                .setContentView(reasonView)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        DialogQueueUtil.removeDialog(DialogBean.DialogType.GIVE_HAPPYCOIN);
                    }
                })
                .create();
        // The views are looked up on the created dialog, so create() has to come before these
        // lookups.
        reasonButton = (Button) reasonDialog.findViewById(R.id.button);

        ((TextView) reasonDialog.findViewById(R.id.textView)).setText(
                nonRechargeMsg);
        reasonButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reasonDialog.dismiss();
            }
        });
        if (DialogQueueUtil.addToQueue(new DialogBean(
                DialogBean.DialogType.GIVE_HAPPYCOIN, 5, mContext))) {
            reasonDialog.show();
        }
    }


    /**
     * Public so the layout can bind it; only the back button id closes the screen, and the system
     * back key below does the same.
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
