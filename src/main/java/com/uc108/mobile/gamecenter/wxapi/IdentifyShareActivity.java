/*
 * Shows a dialog-style screen for a vote-based certification campaign and lets the user share an
 * invitation to WeChat friends or the WeChat timeline. onCreate reads profile details and a type
 * from the launching intent, and setupDialog inflates one of three ViewStubs for that type and
 * routes its buttons to onClick. A share click checks the network and WeChat, then shareToWeixin
 * builds the vote URL from profile and intent data, hands numbered parameters to CtShareSDK and
 * closes the screen. The share outcome goes out as a local broadcast, and getResources keeps the
 * font scale at its default.
 */
package com.uc108.mobile.gamecenter.wxapi;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ct108.sdk.profile.ProfileManager;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.uc108.gamecenter.commonutils.utils.NetUtils;
import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.hallcommonutils.utils.CommonUtilsInHall;
import com.uc108.hallcommonutils.utils.EventUtil;
import com.uc108.hallcommonutils.utils.HallRequestUtils;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.broadcast.BroadcastManager;
import com.uc108.mobile.ctsharesdk.CtShareSDK;
import com.uc108.mobile.ctsharesdk.listener.CtShareListener;
import com.uc108.mobile.gamecenter.R;

import java.text.DecimalFormat;
import java.util.HashMap;

public class IdentifyShareActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Base vote address; appendUserInfoToUrl replaces it once with the version that carries the
     * query string.
     */
    private String url = HallRequestUtils.getUserUrl() + "/activity/vote/";
    private IWXAPI wxApi;
    /**
     * Stays 0 until the query string has been appended, then 1, so the user parameters are added
     * only once.
     */
    private int urlBuilt = 0;
    /**
     * Picks the layout: 0 wants certification, 1 certification in progress, 2 certified; the
     * intent default of -1 inflates nothing.
     */
    private int type;
    private int sex;    //性别
    private int age;        //年龄
    private String avator;   //头像
    private String preAvator;    //头像
    private String area;    //地区
    private View wantIdentifyView; //想要认证
    private ImageButton wantWeixinLineButton; //想要认证-微信朋友圈
    private ImageButton wantWeixinFriendButton; //想要认证-微信好友
    private ImageButton cancelButton;    //取消按钮
    private View inIdentifyView; //正在认证
    private ImageButton inWeixinLineButton; //正在认证-微信朋友圈
    private ImageButton inWeixinFriendButton; //正在认证-微信好友
    private View identifySuccessView; //认证成功
    private Button sureButton;  //确定按钮

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_identifyshare);
        CtShareSDK.init(this);
        age = getIntent().getIntExtra("age", 00);
        sex = getIntent().getIntExtra("sex", 00);
        avator = getIntent().getStringExtra("avator");
        preAvator = getIntent().getStringExtra("preavator");
        area = getIntent().getStringExtra("area");
        // Used only by checkWeixinAvailable to test whether WeChat is installed and supports the
        // API.
        wxApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
        type = getIntent().getIntExtra("type", -1);
        // setupDialog reads the vote counts from the intent itself.
        setupDialog(type);


    }

    private void setupDialog(int type) {

        if (type == 0) { //想认证
            // Falls back to 8 required votes when the extra is absent.
            int totalNum = getIntent().getIntExtra("totalNum", 8);
            /**
             * 想要认证布局
             */
            wantIdentifyView = ((ViewStub) findViewById(R.id.vs_dialog_wantidentify)).inflate();
            wantWeixinLineButton = (ImageButton) wantIdentifyView.findViewById(R.id.ibt_wantidentify_weixinline);
            wantWeixinFriendButton = (ImageButton) wantIdentifyView.findViewById(R.id.ibt_wantidentify_weixinfriend);
            cancelButton = (ImageButton) wantIdentifyView.findViewById(R.id.btn_cancel);
            TextView totalNumTextView = (TextView) wantIdentifyView.findViewById(R.id.tv_wantidentify_totalnum);
            totalNumTextView.setText("召集" + totalNum + "个小伙伴帮忙投票即可参与上榜");
            cancelButton.setOnClickListener(this);
            wantWeixinFriendButton.setOnClickListener(this);
            wantWeixinLineButton.setOnClickListener(this);
        } else if (type == 1) { //正在认证
            int totalNum = getIntent().getIntExtra("totalNum", 8);
            int curNum = getIntent().getIntExtra("curNum", 0);

            // Votes still needed, e.g. 8 required and 2 cast gives 6.
            int tipsNum = totalNum - curNum;
            /**
             * 正在认证布局
             */
            inIdentifyView = ((ViewStub) findViewById(R.id.vs_dialog_inidentify)).inflate();
            inWeixinLineButton = (ImageButton) inIdentifyView.findViewById(R.id.ibt_inidentify_weixinline);
            inWeixinFriendButton = (ImageButton) inIdentifyView.findViewById(R.id.ibt_inidentify_weixinfriend);
            cancelButton = (ImageButton) inIdentifyView.findViewById(R.id.btn_cancel);

            TextView progressTextView = (TextView) inIdentifyView.findViewById(R.id.tv_inidentify_progress_);
            ProgressBar progressBar = (ProgressBar) inIdentifyView.findViewById(R.id.pb_inidentify_progress);


            // 剩余百分比
            double v = 0;
            String progress = "";
            // Skips the division when totalNum is 0, leaving v at 0, so the text shows 0% and the
            // bar is set to 100.
            if (totalNum != 0) {
                // Share of votes received as a percentage, then flipped to the share remaining: 2
                // of 8 gives 25, so v becomes 75.
                v =  curNum*100*1.0/ totalNum;
                v = 100 - v;
            }
            // The "#" pattern drops decimals, so progress is a whole-number string that
            // Integer.parseInt can read below, e.g. "75".
            DecimalFormat decimalFormat = new DecimalFormat("#");
            progress = decimalFormat.format(v);
            // With no votes yet only the encouragement is shown, without a percentage.
            if (curNum == 0)
            progressTextView.setText("加油！");
            else
            progressTextView.setText("加油！还剩" + progress + "%");
            // The bar shows what has been reached: 100 - 75 = 25.
            progressBar.setProgress(100 - Integer.parseInt(progress));
            TextView totalNumTextView = (TextView) inIdentifyView.findViewById(R.id.tv_tips1);
            totalNumTextView.setText("还需要" + tipsNum + "个小伙伴投票~");
            cancelButton.setOnClickListener(this);
            inWeixinLineButton.setOnClickListener(this);
            inWeixinFriendButton.setOnClickListener(this);
        } else if (type == 2) { //认证成功
            /**
             * 认证成功布局
             */
            identifySuccessView = ((ViewStub) findViewById(R.id.vs_dialog_identifysuccess)).inflate();
            sureButton = (Button) identifySuccessView.findViewById(R.id.btn_sure);
            sureButton.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that isFastDouleClick reports as too close together are ignored.
        if (!CommonUtilsInHall.isFastDouleClick()) {
            int id = v.getId();
            // Timeline buttons from both layouts share this branch; the network is checked first,
            // then WeChat, and either failure shows a toast instead of sharing.
            if (id == R.id.ibt_wantidentify_weixinline || id == R.id.ibt_inidentify_weixinline) {
                if (!NetUtils.hasNetWork())
                    ToastUtils.showToastNoRepeat(R.string.net_disconnect);
                else
                if (checkWeixinAvailable(wxApi))
                shareToWeixin(true);
            } else if (id == R.id.ibt_wantidentify_weixinfriend || id == R.id.ibt_inidentify_weixinfriend) {
                if (!NetUtils.hasNetWork())
                    ToastUtils.showToastNoRepeat(R.string.net_disconnect);
                else
                if (checkWeixinAvailable(wxApi))
                shareToWeixin(false);
            } else if (id == R.id.btn_cancel) {
                // btn_cancel exists in both the "want" and "in progress" layouts, so this one
                // branch closes either dialog.
                this.finish();
            } else if (id == R.id.btn_sure) {
                this.finish();
            }
        }
    }

    /**
     * 微信分享
     */
    private void shareToWeixin(boolean toTimeline) {
        // Counted on every share attempt; the success event is sent separately in onComplete.
        EventUtil.onEvent("event_number_click_share");
        // 分享参数，键为 CtShareSDK 的参数编号
        HashMap<Object, Object> ht = new HashMap<Object, Object>();
        // Keys are CtShareSDK parameter numbers, passed to the SDK as they stand.
        ht.put(0, 2);
        // Builds the query string on the first share only.
        if (urlBuilt == 0) {
            appendUserInfoToUrl();
        }

        ht.put(8, url);
        ht.put(3, "在星趣派，成为明星只需要动动手指就行！帮我完成本地认证，一步一步走向星光大道！");
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
        // The icon is scaled to 100x100 only when both sides exceed 100; otherwise the decoded
        // bitmap is sent unchanged. After scaling, only the scaled copy is shared, so the original
        // is recycled.
        if(bmp.getHeight()>100&&bmp.getWidth()>100){
            int dstWidth = 100;
            int dstHeight = 100;
            Bitmap resizeBmp = Bitmap.createScaledBitmap(bmp,dstWidth,dstHeight,true);
            ht.put(6, resizeBmp);
            bmp.recycle();
        }else {
            ht.put(6, bmp);
        }

        ht.put(1, "想拥有“明星”认证，成为网红，只需要……");
        // The SDK share type is 1 for the timeline and 0 for a single friend.
        final int currType = toTimeline ? 1 : 0;
        CtShareSDK.share(currType, false, ht, new CtShareListener() {
            @Override
            public void onError(int type, final String errorInfo) {
                // The toast is posted through runOnUiThread so it runs on the main thread whatever
                // thread delivers the callback.
                IdentifyShareActivity.this.mContext.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        ToastUtils.showLongToastNoRepeat(R.string.share_fail);
                    }
                });
                // Result codes sent by sendShareResult: 1 success, 2 error, 3 cancel.
                sendShareResult(2);
            }

            @Override
            public void onComplete(int type, HashMap<String, Object> shareInfo) {

                IdentifyShareActivity.this.mContext.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        ToastUtils.showLongToastNoRepeat(R.string.share_success);
                    }
                });
                sendShareResult(1);
                EventUtil.onEvent("event_number_success_share");
            }

            @Override
            public void onCancel() {
                sendShareResult(3);
            }
        });
        // The screen closes as soon as the share is handed to the SDK; the outcome reaches other
        // components only through sendShareResult.
        this.finish();
    }

    /**
     * Sends local broadcast action COM_SHARETO_WX with the result code in the "result" extra.
     */
    private void sendShareResult(int status) {
        Intent intent = new Intent("COM_SHARETO_WX");
        intent.putExtra("result", status);
        BroadcastManager.getInstance().sendLocalBroadcast(intent);
    }

    /**
     * 添加个人信息
     */
    private void appendUserInfoToUrl() {
        StringBuffer sb = new StringBuffer();
        String userName = ProfileManager.getInstance().getUserProfile().getNickName();
        String userId = String.valueOf(ProfileManager.getInstance().getUserProfile().getUserId());
        // Text values go through Uri.encode, while user id, sex and age are appended raw, giving
        // e.g. …/activity/vote/?username=…&userid=…&area=…&avator=…&preavator=…&sex=…&age=….
        sb.append(url)
                .append("?username=" + Uri.encode(userName))
                .append("&userid=" + userId)
                .append("&area=" + Uri.encode(area))
                .append("&avator=" + Uri.encode(avator))
                .append("&preavator=" + Uri.encode(preAvator))
                .append("&sex=" + sex)
                .append("&age=" + age);
        url = sb.toString();
        urlBuilt = 1;
    }

    /**
     * 微信是否可用
     */
    private boolean checkWeixinAvailable(IWXAPI wxapi) {
        boolean isOk = true;
        if (!wxapi.isWXAppInstalled() || !wxapi.isWXAppSupportAPI()) {
            isOk = false;
        }
        if (!isOk) {
            ToastUtils.showToastNoRepeat(getString(R.string.toast_tips_uninstasll_weixin));
        }
        return isOk;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Calling getResources here applies its font-scale reset as soon as the system scale
        // changes.
        if (newConfig.fontScale != 1)// 非默认值
        {
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Any non-default font scale makes this replace the resources' configuration with a
        // default one, so text sizes ignore the system font size setting.
        if (res.getConfiguration().fontScale != 1)// 非默认值
        {
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();// 设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

}
