/*
 * Shows whether the current user's QQ and WeChat accounts are bound and lets the user bind either
 * one. On create, the views are looked up and the bind flags cached in AccountConfigUtils draw a
 * first state. A query through ThirdBindHelper then corrects each row and rewrites the cached
 * flags and nicknames. The bind/unbind method pairs switch a row between its two looks; a bound
 * row shows the cached nickname or fetches it through ThirdUserInfoHelper and caches it. Tapping a
 * bind button starts a bind through the same helper and, on success, stores the date and flag and
 * redraws the row.
 */
package com.uc108.mobile.gamecenter.accountmodule.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ct108.sdk.identity.ThirdLogin.ThirdBindHelper;
import com.ct108.sdk.identity.ThirdLogin.ThirdLoginHelper;
import com.ct108.sdk.identity.ThirdLogin.ThirdUserInfoHelper;
import com.ct108.sdk.identity.listener.MCallBack;
import com.ct108.sdk.profile.ProfileManager;
import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.hallcommonutils.utils.CommonUtilsInHall;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.ctdatacenter.data.UserDataCenter;
import com.uc108.mobile.gamecenter.accountmodule.R;
import com.uc108.mobile.gamecenter.accountmodule.utils.AccountConfigUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * 账号绑定Activity
 */
public class AccountBindActivity extends BaseActivity implements View.OnClickListener {

    private ImageView qqIgv, weixinIgv, qqBindIgv, weixinBindIgv, backIgv;
    private Button qqBtn, weixinBtn;
    private TextView qqNicknameTv, weixinNicknameTv,tipBind1Tv,tipBind2Tv;

    /**
     * Type codes passed to the SDK; their decimal strings are also the keys read from the bind
     * query's result map.
     */
    private static final int QQ_CODE = 1;//QQ登录类型
    private static final int WEIXIN_CODE = 11;//微信登录类型
    private static final int BIND_CODE = -1;//绑定账号登录类型

    /**
     * Created with this activity at construction and shared by the bind query and both bind
     * actions.
     */
    private final ThirdBindHelper thirdBindHelper = new ThirdBindHelper(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accountbind);
        // initView must run before initData, because the bind methods that initData calls use the
        // view fields found there.
        initView();
        initData();
    }

    private void initData() {
        // Draws the cached state before the server answers. Both flags true binds both rows, one
        // true binds only that row, and both false changes nothing, leaving the layout's own look.
        // No row is switched to the unbound look here.
        if(AccountConfigUtils.getInstance().getKeyAccountBindWeixin(ProfileManager.getInstance().getUserProfile().getUserId() + "") &&
                AccountConfigUtils.getInstance().getKeyAccountBindQQ(ProfileManager.getInstance().getUserProfile().getUserId() + "")){
            weixinBind();
            qqBind();
        }else if(!AccountConfigUtils.getInstance().getKeyAccountBindWeixin(ProfileManager.getInstance().getUserProfile().getUserId() + "") &&
                AccountConfigUtils.getInstance().getKeyAccountBindQQ(ProfileManager.getInstance().getUserProfile().getUserId() + "")){
            qqBind();
        }else if(AccountConfigUtils.getInstance().getKeyAccountBindWeixin(ProfileManager.getInstance().getUserProfile().getUserId() + "") &&
                !AccountConfigUtils.getInstance().getKeyAccountBindQQ(ProfileManager.getInstance().getUserProfile().getUserId() + "")){
            weixinBind();
        }
        // Runs in every case, so a stale cached flag is corrected once the query returns.
        queryWeinxinAndQQ();
    }

    /**
     * 查询第三方是否绑定到本地
     */
    private void queryWeinxinAndQQ(){
        int typeCodes[] = {QQ_CODE, WEIXIN_CODE};
        thirdBindHelper.queryThirdAccountBindInfos(typeCodes, new MCallBack() {
            @Override
            public void onCompleted(int errorCode, String errorMessage, HashMap<String, Object> outParam) {
                // On success each row is redrawn from the server answer and its cached flag
                // follows it. An unbound result also clears the cached nickname to the empty
                // string, which the bind methods treat as unknown, so the next bind fetches it
                // again. An error or a null map only shows the SDK's message.
                if (errorCode == 0 && outParam != null) {
                    // The map is keyed by the type code as a string, e.g. "1" for QQ and "11" for
                    // WeChat.
                    if ((Boolean) outParam.get(QQ_CODE + "")) {
                        qqBind();
                        AccountConfigUtils.getInstance().setKeyAccountBindQQ(ProfileManager.getInstance().getUserProfile().getUserId() + "",true);
                    } else {
                        qqUnBind();
                        AccountConfigUtils.getInstance().setKeyAccountBindQQ(ProfileManager.getInstance().getUserProfile().getUserId()+ "",false);
                        AccountConfigUtils.getInstance().setQqNickname(UserDataCenter.getInstance().getUserID()+"","");
                    }
                    if ((Boolean) outParam.get(WEIXIN_CODE + "")) {
                        weixinBind();
                        AccountConfigUtils.getInstance().setKeyAccountBindWeixin(ProfileManager.getInstance().getUserProfile().getUserId() + "",true);
                    } else {
                        weixinUnBind();
                        AccountConfigUtils.getInstance().setKeyAccountBindWeixin(ProfileManager.getInstance().getUserProfile().getUserId() + "",false);
                        AccountConfigUtils.getInstance().setWeixinNickname(UserDataCenter.getInstance().getUserID()+"","");
                    }
                } else {
                    ToastUtils.showToast(errorMessage, 0);
                }
            }
        });
    }


    /**
     * QQ绑定成功后更新view
     */
    private void qqBind(){
        // Bound look: the plain icon hides but keeps its space, the bound badge and tip appear,
        // and the button is disabled so this screen can't start a second bind.
        qqIgv.setVisibility(View.INVISIBLE);
        qqBindIgv.setVisibility(View.VISIBLE);
        tipBind2Tv.setVisibility(View.VISIBLE);
        qqBtn.setEnabled(false);
        qqBtn.setText(getString(R.string.text_bound));

        // An empty cached nickname triggers a fetch that fills the label later; otherwise the
        // cached one is shown, shortened by dealNickName.
        String qqNickName = AccountConfigUtils.getInstance().getQqNickname(UserDataCenter.getInstance().getUserID() + "");
        if("".equals(qqNickName)){
            getQqNickname();
        }else{
            qqNicknameTv.setText(dealNickName(qqNickName));
        }

    }


    /**
     * QQ未绑定时更新view
     */
    private void qqUnBind(){
        // Reverses qqBind: the label shows the bind prompt instead of a nickname and the button is
        // enabled again; the tip uses GONE so it takes no space.
        qqIgv.setVisibility(View.VISIBLE);
        qqBindIgv.setVisibility(View.INVISIBLE);
        tipBind2Tv.setVisibility(View.GONE);
        qqBtn.setEnabled(true);
        qqNicknameTv.setText(getString(R.string.text_bind_qq));
        qqBtn.setText(getString(R.string.text_bind_at_once));
    }

    /**
     * 微信绑定后更新view
     */
    private void weixinBind(){
        // Same steps as qqBind for the WeChat row, using tipBind1Tv and the WeChat nickname cache.
        weixinIgv.setVisibility(View.INVISIBLE);
        weixinBindIgv.setVisibility(View.VISIBLE);
        tipBind1Tv.setVisibility(View.VISIBLE);
        weixinBtn.setEnabled(false);
        weixinBtn.setText(getString(R.string.text_bound));
        //有数据就只set ，没有就去查询
        if("".equals(AccountConfigUtils.getInstance().getWeixinNickname(UserDataCenter.getInstance().getUserID() + ""))){
            getWeixinNickname();
        }else{
            weixinNicknameTv.setText(dealNickName(AccountConfigUtils.getInstance().getWeixinNickname(UserDataCenter.getInstance().getUserID() + "")));
        }
    }

    /**
     * 微信未绑定时更新view
     */
    private void weixinUnBind(){
        weixinIgv.setVisibility(View.VISIBLE);
        weixinBindIgv.setVisibility(View.INVISIBLE);
        tipBind1Tv.setVisibility(View.GONE);
        weixinBtn.setEnabled(true);
        weixinNicknameTv.setText(getString(R.string.text_bind_weixin));
        weixinBtn.setText(getString(R.string.text_bind_at_once));
    }


    /**
     * 获取微信昵称
     */
    private void getWeixinNickname() {
        // The answer arrives later. On code 0 the NickName entry is shown and cached, while an
        // empty nickname leaves both the label and the cache untouched, so the next weixinBind
        // fetches again. A non-zero code is ignored without a message.
        ThirdUserInfoHelper.getInstance().getThirdUserInfo(WEIXIN_CODE, new MCallBack() {
                    @Override
                    public void onCompleted(int code, String msg, HashMap<String, Object> map) {
                        if (code == 0 && map != null) {
                            String nickname = map.get("NickName").toString();
                            if (TextUtils.isEmpty(nickname))
                                return;
                            weixinNicknameTv.setText(dealNickName(nickname));
                            AccountConfigUtils.getInstance().setWeixinNickname(UserDataCenter.getInstance().getUserID()+"",nickname);
                        }
                    }
                });
    }


    /**
     * 获取QQ昵称
     */
    private void getQqNickname(){
        // Same as getWeixinNickname for QQ: only a non-empty nickname is shown and written to the
        // QQ cache.
        ThirdUserInfoHelper.getInstance().getThirdUserInfo(QQ_CODE, new MCallBack() {
            @Override
            public void onCompleted(int code, String msg, HashMap<String, Object> map) {
                if (code == 0 && map != null) {
                    String nickname = map.get("NickName").toString();
                    if (TextUtils.isEmpty(nickname))
                        return;
                    qqNicknameTv.setText(dealNickName(nickname));
                    AccountConfigUtils.getInstance().setQqNickname(UserDataCenter.getInstance().getUserID()+"",nickname);
                }
            }
        });
    }

    /**
     * 初始化View
     */
    private void initView(){
        qqIgv = (ImageView) findViewById(R.id.igv_qq);
        weixinIgv = (ImageView) findViewById(R.id.igv_weixin);
        qqBtn = (Button) findViewById(R.id.btn_qq);
        weixinBtn = (Button) findViewById(R.id.btn_weixin);
        qqNicknameTv = (TextView) findViewById(R.id.tv_nickname_qq);
        weixinNicknameTv = (TextView) findViewById(R.id.tv_nickname_weixin);
        qqBindIgv = (ImageView) findViewById(R.id.igv_qq_bind);
        weixinBindIgv = (ImageView) findViewById(R.id.igv_weixin_bind);
        backIgv = (ImageView) findViewById(R.id.ibtn_back);
        tipBind1Tv = (TextView) findViewById(R.id.tv_tipbind1);
        tipBind2Tv = (TextView) findViewById(R.id.tv_tipbind2);

        backIgv.setOnClickListener(this);
        qqBtn.setOnClickListener(this);
        weixinBtn.setOnClickListener(this);

        // A row whose login way is turned off in AccountConfigUtils is hidden entirely; its button
        // keeps the listener set above.
        if(!AccountConfigUtils.getInstance().getQQLoginEnable())
            findViewById(R.id.rl_qq_bind).setVisibility(View.GONE);
        if(!AccountConfigUtils.getInstance().getWechatLoginEnable())
            findViewById(R.id.rl_wechat_bind).setVisibility(View.GONE);
    }


    @Override
    public void onClick(View v) {
        // A click that CommonUtilsInHall reports as coming too soon after the previous one is
        // dropped, so one quick double tap can't start two binds.
        if (CommonUtilsInHall.isFastDouleClick())
            return;
        int viewId = v.getId();
        if (viewId == R.id.btn_weixin) {//绑定微信
            onBtnWeixin();
        } else if (viewId == R.id.btn_qq) {//绑定qq
            onBtnQq();
        } else if (viewId == R.id.ibtn_back) {//返回
            finish();
        }
    }


    /**
     * 绑定qq
     */
    private void onBtnQq() {
        // When the SDK reports the QQ login way as unsupported on this device, a toast is shown
        // and no bind starts.
        if (!ThirdLoginHelper.isThirdLoginWaySupported(this, QQ_CODE)) {
            ToastUtils.showToastNoRepeat(R.string.toast_tips_uninstasll_qq);
            return;
        }
        thirdBindHelper.bindThirdAccount(QQ_CODE, new MCallBack() {
            @Override
            public void onCompleted(int errorCode, String errorMessage, HashMap<String, Object> outParam) {
                // On success the bind date is stored as an eight-digit yyyyMMdd string under the
                // user id, the row is redrawn and the bind flag is cached. A failure only shows
                // the SDK's message and leaves the row as it was.
                if (errorCode == 0) {
                    Date date = new Date();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                    AccountConfigUtils.getInstance().setQqAuthorTime(UserDataCenter.getInstance().getUserID()+"", sdf.format(date));
                    ToastUtils.showToastNoRepeat(R.string.toast_bind_account_success);
                    qqBind();
                    AccountConfigUtils.getInstance().setKeyAccountBindQQ(ProfileManager.getInstance().getUserProfile().getUserId() + "",true);
                    getUserAvatar();
                } else {
                    ToastUtils.showToastNoRepeat(errorMessage);
                }
            }
        });
    }

    /**
     * 绑定微信
     */
    private void onBtnWeixin() {
        if (!ThirdLoginHelper.isThirdLoginWaySupported(this, WEIXIN_CODE)) {
            ToastUtils.showToastNoRepeat(R.string.toast_tips_uninstasll_weixin);
            return;
        }

        // Same flow as onBtnQq with the WeChat code, date key and row.
        thirdBindHelper.bindThirdAccount(WEIXIN_CODE, new MCallBack() {
            @Override
            public void onCompleted(int errorCode, String errorMessage, HashMap<String, Object> outParam) {
                if (errorCode == 0) {
                    Date date = new Date();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                    AccountConfigUtils.getInstance().setWeixinAuthorTime(UserDataCenter.getInstance().getUserID()+"", sdf.format(date));
                    ToastUtils.showToastNoRepeat(R.string.toast_bind_account_success);
                    weixinBind();
                    AccountConfigUtils.getInstance().setKeyAccountBindWeixin(ProfileManager.getInstance().getUserProfile().getUserId() + "",true);
                    getUserAvatar();
                } else {
                    ToastUtils.showToastNoRepeat(errorMessage);
                }
            }
        });
    }


    /**
     * 处理昵称：超过8个字符时截断并加省略号
     */
    private String dealNickName(String nickname) {
        // Length counts UTF-16 chars. A 10-character name "abcdefghij" becomes "abcdefgh...",
        // while a name of 8 characters or fewer is returned as is.
        if (nickname.length() > 8)
            return nickname.substring(0, 8) + "...";
        else
            return nickname;
    }


    private void getUserAvatar() {

    }

}
