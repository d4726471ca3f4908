/*
 * Second step of gifting happy coins to a friend: shows the recipient passed in through Intent
 * extras, checks a typed amount against the user's giftable balance, and submits a signed gift
 * request. Balances come from ProfileConfigUtils keyed by the current user's id. The text watcher
 * keeps three fields up to date for the confirm handler: clickable, inputValue and giveNum. On
 * success it opens step 3 and refreshes the giftable count shown in the input hint. On failure it
 * shows a toast or opens step 3 in failure mode.
 */
package com.uc108.mobile.gamecenter.profilemodule.ui;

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

import com.ct108.sdk.profile.ProfileManager;
import com.uc108.ctimageloader.HallFrescoImageLoader;
import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.gamecenter.commonutils.utils.Utils;
import com.uc108.hallcommonutils.utils.CommonUtilsInHall;
import com.uc108.hallcommonutils.utils.EventUtil;
import com.uc108.hallcommonutils.utils.LogUtil;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.basecontent.dialog.HallAlertDialog;
import com.uc108.mobile.dialogmanager.DialogUtil;
import com.uc108.mobile.dialogmanager.bean.DialogBean;
import com.uc108.mobile.gamecenter.profilemodule.R;
import com.uc108.mobile.gamecenter.profilemodule.request.ProfileRequestManager;
import com.uc108.mobile.gamecenter.profilemodule.utils.ProfileConfigUtils;

import java.text.NumberFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class GiveHappyCoinStep2Activity extends BaseActivity
{

    /**
     * Shows how many coins cannot be gifted, meaning total minus giftable, on the row that initUI
     * hides when the two balances match.
     */
    private TextView tvCanNotGiveNum;
    private CtSimpleDraweView ivAvatar;
    private TextView tvId;
    private TextView tvUsername;
    private TextView tvErr;
    private TextView tvBtnConfirm;
    /**
     * Clear button inside the amount field; it is looked up in onCreate rather than in initUI.
     */
    private CtSimpleDraweView ivClean;

    private EditText editText;

    private static final String REASON_CAN_NOT_GIVE = "非充值获得的欢乐币，无法赠送他人";
    /**
     * Id of the logged-in user. It must be set before initUI, because every balance lookup is
     * keyed by it.
     */
    private int userid;

    /**
     * Amount parsed from the input at confirm time. It is sent by getPostParams and also passed as
     * text to step 3.
     */
    private long giveNum = 0;


    private static final String GIVEING_STR = "转赠中";

    private static final String ERR_STR_NETWORK = "网络异常，请稍候再试";

    /**
     * Gate for the confirm button; only setClickabble(true) makes it true, which needs a nonzero
     * amount that does not exceed the giftable balance.
     */
    private boolean clickable = false;

    /**
     * Last non-empty input seen by dealInputChanged. Emptying the field leaves it as it was, but
     * clickable becomes false, so confirm is still blocked.
     */
    private Editable inputValue = null;

    private String username;

    /**
     * Recipient id, read from the "userid" extra.
     */
    private String friendUserId;//要给欢乐币的好友ID


    @Override
    protected void onCreate(Bundle onSavedInstanceState)
    {
        super.onCreate(onSavedInstanceState);
        setContentView(R.layout.fragment_give_happy_coin_step2);
        EventUtil.onEvent("me.happycoin.give.user.number.show");
        userid = ProfileManager.getInstance().getUserProfile().getUserId();
        initUI();
        // Runs after initUI, because it writes into tvUsername, tvId and ivAvatar, which initUI
        // looks up.
        getParams_2();
        findViewById(R.id.tv_see_reason).setOnClickListener(onClickListener);
        ivAvatar.setOnClickListener(onClickListener);
        tvBtnConfirm.setOnClickListener(onClickListener);
        ivClean = (CtSimpleDraweView) findViewById(R.id.iv_clen);
        ivClean.setOnClickListener(onClickListener);
        editText = (EditText) findViewById(R.id.et_hlb_num);
        // dealInputChanged uses ivClean, tvErr and tvBtnConfirm. All of them are assigned before
        // any text change can fire.
        editText.addTextChangedListener(mTextWatcher);
        tvErr = (TextView) findViewById(R.id.tv_err);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Refreshed on every resume, so the hint shows the stored giftable count again after
        // returning from step 3.
        editText.setHint("可转赠欢乐币"+getHappyCoinNumberCanGive()+"个");
    }

    //获得可以转赠的欢乐币个数
    private String getHappyCoinNumberCanGive(){
        String hlbNum = ProfileConfigUtils.getInstance().getHappyCoinNumberCanGive(userid);
        return hlbNum;
    }

    private void initUI()
    {
        tvUsername = (TextView) findViewById(R.id.tv_name);
        tvId = (TextView) findViewById(R.id.tv_id);
        ivAvatar = (CtSimpleDraweView) findViewById(R.id.ivImag);

        tvBtnConfirm = (TextView) findViewById(R.id.btn_confirm);

        tvCanNotGiveNum = (TextView) findViewById(R.id.tv_num_can_not_give);
        // The balances are compared as strings; when total equals giftable there is nothing
        // non-giftable, so the divider and the row are hidden.
        if(ProfileConfigUtils.getInstance().getHappyCoinNumberTotal(userid).equals(ProfileConfigUtils.getInstance().getHappyCoinNumberCanGive(userid))){
            findViewById(R.id.line).setVisibility(View.GONE);
            findViewById(R.id.rl_cannot_give).setVisibility(View.GONE);
        }else{
            findViewById(R.id.line).setVisibility(View.VISIBLE);
            findViewById(R.id.rl_cannot_give).setVisibility(View.VISIBLE);
            tvCanNotGiveNum.setText("有"+getNumCanGive()+"个不可转赠");
        }
    }

    /**
     * Despite its name, returns total minus giftable. For example, total "150" and giftable "100"
     * give 50.0, formatted as "50". If either value fails to parse, the result is "0".
     */
    private String getNumCanGive(){
        double num = 0;
        try {
            num =  Double.valueOf(ProfileConfigUtils.getInstance().getHappyCoinNumberTotal(userid)) - Double.
                    valueOf(ProfileConfigUtils.getInstance().getHappyCoinNumberCanGive(userid));
        } catch (Exception e) {
            e.printStackTrace();
        }
        NumberFormat nf = NumberFormat.getInstance();
        // Without grouping, 12345 prints as "12345" rather than with a separator.
        nf.setGroupingUsed(false);
        return nf.format(num);
    }

    private void getParams_2()
    {
        Intent intent = getIntent();
        friendUserId = intent.getStringExtra("userid");
        String url = intent.getStringExtra("url");
        if(!TextUtils.isEmpty(url)) {
            HallFrescoImageLoader.loadImage(ivAvatar, url);
        }
        username = intent.getStringExtra("username");
        if(!TextUtils.isEmpty(username)) {
            // With remark R and name N, the displayed name becomes "R(N)". Without a remark, only
            // N is shown.
            String markName = getRemark(friendUserId);//传进来的这个昵称是username
            if (!TextUtils.isEmpty(markName)) {//判断如果这个好友有备注，取个“别名（username）”的格式
                username = markName + "(" + username + ")";
            }
            tvUsername.setText(username);
        }
        // Reads the same "userid" extra as friendUserId, this time for the visible id line.
        String showid = intent.getStringExtra("userid");
        if(!TextUtils.isEmpty(showid)) {
            tvId.setText("同城游序号：" + showid);
        }

    }

    /**
     * 获取好友的备注名称
     */
    public static String getRemark(String friendId){
        return ApiManager.getFriendApi().getFriendRemark(friendId);
    }

    View.OnClickListener onClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            if (v.getId() == R.id.tv_see_reason)
            {
                showReasonDialog();
            }
            else if (v.getId() == R.id.ivImag)
            {
                // Opens the friend's profile, passing the current user's id as a string and the
                // recipient id.
                UIHelper.showUserinfoActivity(mContext, ""+ProfileManager.getInstance().getUserProfile().getUserId(), friendUserId);
            }
            else if (v.getId() == R.id.btn_confirm)
            {
                giveHappyCoin();//转赠欢乐币
            }
            else if (v.getId() == R.id.iv_clen){
                // setText triggers the watcher synchronously, which hides the clear button and
                // disables confirm. The following line then leaves the error INVISIBLE instead of
                // the watcher's GONE.
                editText.setText("");
                tvErr.setVisibility(View.INVISIBLE);
            }
        }
    };

    /**
     * Example with a giftable balance of "100": input "150" shows the error and grays the button;
     * "0" grays it without an error; "30" enables it.
     */
    private void dealInputChanged(Editable s)
    {
        if(s!=null){
            if(s.length() < 1){//空的情况
                ivClean.setVisibility(View.GONE);
                tvBtnConfirm.setBackgroundResource(R.drawable.ic_btn_gray_fill);
                tvErr.setVisibility(View.GONE);
                clickable = false;
            }else{
                ivClean.setVisibility(View.VISIBLE);
                boolean numberToBigger = false;
                try {
                    // Compared as doubles, so decimal input can be checked against the balance; if
                    // parsing fails, the flag stays false.
                    numberToBigger = Double.valueOf(s.toString()) > Double.valueOf(ProfileConfigUtils.getInstance().getHappyCoinNumberCanGive(userid));
                } catch (Exception e) {
                    e.printStackTrace();
                }


                if(numberToBigger){//输入欢乐币个数比拥有个数多的情况
                    setClickabble(false);
                }else{
                    long temp = Long.valueOf(s.toString());
                    if(temp == 0){//输入0的情况
                        tvBtnConfirm.setBackgroundResource(R.drawable.ic_btn_gray_fill);
                        tvErr.setVisibility(View.GONE);
                        clickable = false;
                    }else{//输入的值可以转赠
                        setClickabble(true);
                    }
                }

                // Stored only for non-empty input; giveHappyCoin reparses it into giveNum.
                inputValue = s;
            }
        }
    }
    //设置按钮能点击或者不能点击
    private void setClickabble(boolean clickable){
        // The error text is tied to the disabled state: shown when disabled, hidden when enabled.
        if(clickable){
            tvErr.setVisibility(View.GONE);
            tvBtnConfirm.setBackgroundResource(R.drawable.ic_btn_green_fill);
            this.clickable = clickable;
        }else{
            tvErr.setVisibility(View.VISIBLE);
            tvBtnConfirm.setBackgroundResource(R.drawable.ic_btn_gray_fill);
            this.clickable = clickable;
        }
    }

    TextWatcher mTextWatcher = new TextWatcher()
    {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {

        }

        @Override
        public void afterTextChanged(Editable s)
        {
            dealInputChanged(s);
        }
    };

    private void giveHappyCoin()
    {
        // Fast repeated taps are dropped first, then anything the watcher has not approved.
        if (CommonUtilsInHall.isFastDouleClick())
        {
            return;
        }
        if(!clickable){
            return;
        }
        if(inputValue!=null)
        {
            try
            {
                // Parsing here, before the request is built, is what puts the current amount into
                // getPostParams and into the step 3 text.
                giveNum = Long.valueOf(inputValue.toString());
            }
            catch (Exception e)
            {
                e.printStackTrace();
                return;
            }
        }

        // Both callbacks below dismiss this progress dialog before doing anything else.
        mContext.showProgressDialog(GIVEING_STR, false);
        ProfileRequestManager.giveHappyCoin(new ProfileRequestManager.GiveHappyCoinListener()
        {
            @Override
            public void onResult(boolean successed, String msg)
            {
                dismissProgressDialog();
                if (successed)
                {
                    goStep3();//转赠成功
                }
                else
                {
                    // A server message is shown as a toast. Without one, step 3 opens in failure
                    // mode with the amount and name.
                    if(!TextUtils.isEmpty(msg)){
                        ToastUtils.showToastNoRepeat(msg);
                    }else{
                        UIHelper.showGiveHappyCoinStep3(GiveHappyCoinStep2Activity.this, false, giveNum+"", username);
                    }
                }
            }

            @Override
            public void onError()
            {
                dismissProgressDialog();
                ToastUtils.showToastNoRepeat(ERR_STR_NETWORK);
            }
        }, getRequestTag(), getPostParams());

    }

    private void goStep3()
    {
        // Step 3 opens right away; the balance refresh runs afterwards and updates the hint only
        // when it succeeds. Errors are ignored.
        UIHelper.showGiveHappyCoinStep3(GiveHappyCoinStep2Activity.this, true, giveNum+"", username);
        ProfileRequestManager.getHappyCoin(new ProfileRequestManager.GetHappyCoinNumListener() {
            @Override
            public void onResult(boolean successed, String hlbTotal, String hlbCanGive) {
                if(successed){
                    editText.setHint("可转赠欢乐币"+hlbCanGive+"个");
                }
            }

            @Override
            public void onError() {

            }
        }, getRequestTag());
    }

    /**
     * 请求给欢乐币接口的参数
     */
    private JSONObject getPostParams()
    {
        // The same timestamp goes into the Timestamp field and into the signed string, so the two
        // agree.
        long timestamp = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();

        try
        {
            jsonObject.put("UserId", userid);
            jsonObject.put("ReceiveUserId", friendUserId);
            jsonObject.put("Amount", giveNum);
            jsonObject.put("Timestamp", timestamp);
            // Signed string order: amount, receiver, timestamp, sender, then a constant, joined by
            // "|". For example, amount 30, receiver 1234 and sender 5678 give "30|1234|T|5678|"
            // followed by the constant, and its MD5 becomes Sign.
            String md5Str =  giveNum+"|"+friendUserId+"|"+timestamp+"|"+userid+"|"+"SIGN_KEY_PLACEHOLDER";
            LogUtil.d("GiveNum = "+giveNum);
            jsonObject.put("Sign", Utils.md5(md5Str));

        }
        catch (JSONException e)
        {
            // On a JSON error the object is returned with whatever fields were already put.
            e.printStackTrace();
        }

        return jsonObject;
    }

    private void showReasonDialog()
    {
        final LayoutInflater inflater = LayoutInflater.from(mContext);
        final View contentView = inflater.inflate(R.layout.layout_dialog_reason, null);
        // The dialog is built lazily in createDialog and shown only when DialogUtil.needShowDialog
        // allows it.
        DialogBean dialogBean = new DialogBean(DialogBean.DialogType.GIVE_HAPPYCOIN,5,mContext) {
            @Override
            public Dialog createDialog() {
                final Dialog reasonDialog = new HallAlertDialog.Builder(mContext).setContentView(contentView)
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // Reports the dismissal to DialogUtil under the same dialog type
                                // used to request showing it.
                                DialogUtil.dialogDismiss(DialogBean.DialogType.GIVE_HAPPYCOIN);
                            }
                        }).create();
                // These views come from contentView, which the builder set as the dialog's
                // content.
                Button dialogButton = (Button) reasonDialog.findViewById(R.id.button);
                TextView textView = (TextView) reasonDialog.findViewById(R.id.textView);
                textView.setText(REASON_CAN_NOT_GIVE);
                dialogButton.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        reasonDialog.dismiss();
                    }
                });
                return reasonDialog;
            }
        };

        if(DialogUtil.needShowDialog(dialogBean)){
            dialogBean.showDialog();
        }

    }

    /***
     * 返回键
     */
    public void onBackClick(View view){
        // Finishes only when the tapped view is the back button.
        if(view.getId() == R.id.ibtn_back){
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Closes this step directly.
        finish();
    }
}
