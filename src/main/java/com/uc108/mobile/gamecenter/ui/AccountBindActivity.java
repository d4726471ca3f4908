/*
 * Shows whether the current user's QQ and WeChat accounts are bound, and lets the user bind either
 * one. On create, initViews hides any channel that ConfigManager disables, and refreshBindState
 * paints the cached bound flags. queryBindInfos then asks the SDK for the real state and
 * overwrites both the screen and the ConfigManager cache. Bound flags are keyed by UserData's user
 * id, while nicknames and bind dates are keyed by UserDataCenter's user id. A nickname is shown
 * from the cache, or loaded through ThirdUserInfoHelper when the cached value is empty. A
 * successful bind records the date, marks the channel bound and refreshes the cached avatar URL.
 */
package com.uc108.mobile.gamecenter.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.ct108.plugin.AppProtocol;
import com.ct108.sdk.identity.ThirdLogin.ThirdBindHelper;
import com.ct108.sdk.identity.ThirdLogin.ThirdLoginHelper;
import com.ct108.sdk.identity.ThirdLogin.ThirdUserInfoHelper;
import com.ct108.sdk.identity.UserData;
import com.ct108.sdk.identity.listener.MCallBack;
import com.uc108.mobile.ctdatacenter.data.UserDataCenter;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.abstracts.PlayAbstractActivity;
import com.uc108.mobile.gamecenter.api.ServerApi;
import com.uc108.mobile.gamecenter.cache.CacheManager;
import com.uc108.mobile.gamecenter.cache2.ConfigManager;
import com.uc108.mobile.gamecenter.util.DialogUtil;
import com.uc108.mobile.basecontent.utils.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;

public class AccountBindActivity extends PlayAbstractActivity implements View.OnClickListener {
    /**
     * Type code passed to the SDK for WeChat; as the string "11" it is also the key read from the
     * bind-query result map.
     */
    private static final int WECHAT_TYPE = 11;
    /**
     * Type code for QQ; its string form "1" is the QQ key in the bind-query result map.
     */
    private static final int QQ_TYPE = 1;
    private static final int NO_TYPE = -1;
    private ImageView qqIcon;
    private ImageView weixinIcon;
    private ImageView qqBoundIcon;
    private ImageView weixinBoundIcon;
    private Button qqBindButton;
    private Button weixinBindButton;
    private TextView qqNickname;
    private TextView weixinNickname;
    private ImageView backButton;
    private TextView weixinTip;
    private TextView qqTip;
    /**
     * Created along with the activity and shared by the initial bind query and both bind buttons.
     */
    private final ThirdBindHelper bindHelper = new ThirdBindHelper(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accountbind);
        // Must run before refreshBindState, because the show methods write to these view fields
        // and would hit null otherwise.
        initViews();
        refreshBindState();
    }

    /**
     * Paints only the cached flags, and only for channels cached as bound; unbound channels keep
     * their layout defaults until the server answer arrives.
     */
    private void refreshBindState() {
        if (ConfigManager.getInstance().isWeixinBound(UserData.getInstance().getUserId() + "") && ConfigManager.getInstance().isQqBound(UserData.getInstance().getUserId() + "")) {
            showWeixinBound();
            showQqBound();
        } else if (!ConfigManager.getInstance().isWeixinBound(UserData.getInstance().getUserId() + "") && ConfigManager.getInstance().isQqBound(UserData.getInstance().getUserId() + "")) {
            showQqBound();
        } else if (ConfigManager.getInstance().isWeixinBound(UserData.getInstance().getUserId() + "") && !ConfigManager.getInstance().isQqBound(UserData.getInstance().getUserId() + "")) {
            showWeixinBound();
        } else if (!ConfigManager.getInstance().isWeixinBound(UserData.getInstance().getUserId() + "") && !ConfigManager.getInstance().isQqBound(UserData.getInstance().getUserId() + "")) {
        }
        // Runs whatever the cache says, so a stale cache is corrected once the query returns.
        queryBindInfos();
    }

    private void queryBindInfos() {
        int[] types = new int[]{QQ_TYPE, WECHAT_TYPE};
        bindHelper.queryThirdAccountBindInfos(types, new MCallBack() {

            @Override
            public void onCompleted(int code, String message, HashMap<String, Object> datas) {
                if (code == 0 && datas != null) {
                    // The map must hold a Boolean under the QQ key "1"; the cast unboxes it to
                    // pick the branch.
                    if ((boolean) datas.get(QQ_TYPE + "")) {
                        showQqBound();
                        ConfigManager.getInstance().setQqBound(UserData.getInstance().getUserId() + "", true);
                    } else {
                        showQqUnbound();
                        ConfigManager.getInstance().setQqBound(UserData.getInstance().getUserId() + "", false);
                        // Clearing the nickname makes a later showQqBound find an empty value and
                        // load the nickname again instead of showing an old one.
                        ConfigManager.getInstance().setQqNickname(UserDataCenter.getInstance().getUserID() + "", "");
                    }
                    // Same handling for WeChat under the key "11".
                    if ((boolean) datas.get(WECHAT_TYPE + "")) {
                        showWeixinBound();
                        ConfigManager.getInstance().setWeixinBound(UserData.getInstance().getUserId() + "", true);
                    } else {
                        showWeixinUnbound();
                        ConfigManager.getInstance().setWeixinBound(UserData.getInstance().getUserId() + "", false);
                        ConfigManager.getInstance().setWeixinNickname(UserDataCenter.getInstance().getUserID() + "", "");
                    }
                } else {
                    // On a non-zero code or a null map, only the message is shown; the cached
                    // flags and the views stay as they were.
                    DialogUtil.showToast(message, 0);
                }
            }
        });
    }

    private void showQqBound() {
        // INVISIBLE, unlike GONE, keeps the plain icon's space, so the bound icon takes its place
        // without shifting the layout.
        qqIcon.setVisibility(View.INVISIBLE);
        qqBoundIcon.setVisibility(View.VISIBLE);
        qqTip.setVisibility(View.VISIBLE);
        qqBindButton.setEnabled(false);
        qqBindButton.setText(getString(R.string.text_bound));
        ConfigManager.getInstance().getQqNickname(UserDataCenter.getInstance().getUserID() + "");
        // An empty cached nickname starts an asynchronous load; until it returns, the nickname
        // view keeps its earlier text.
        if ("".equals(ConfigManager.getInstance().getQqNickname(UserDataCenter.getInstance().getUserID() + ""))) {
            loadQqNickname();
        } else {
            qqNickname.setText(shortenNickname(ConfigManager.getInstance().getQqNickname(UserDataCenter.getInstance().getUserID() + "")));
        }
    }

    private void showQqUnbound() {
        qqIcon.setVisibility(View.VISIBLE);
        qqBoundIcon.setVisibility(View.INVISIBLE);
        qqTip.setVisibility(View.GONE);
        qqBindButton.setEnabled(true);
        // The nickname view is reused for the bind prompt while the channel is unbound.
        qqNickname.setText(getString(R.string.text_bind_qq));
        qqBindButton.setText(getString(R.string.text_bind_at_once));
    }

    private void showWeixinBound() {
        weixinIcon.setVisibility(View.INVISIBLE);
        weixinBoundIcon.setVisibility(View.VISIBLE);
        weixinTip.setVisibility(View.VISIBLE);
        weixinBindButton.setEnabled(false);
        weixinBindButton.setText(getString(R.string.text_bound));
        // Same cache-or-load rule as showQqBound, using the WeChat nickname entry.
        if ("".equals(ConfigManager.getInstance().getWeixinNickname(UserDataCenter.getInstance().getUserID() + ""))) {
            loadWeixinNickname();
        } else {
            weixinNickname.setText(shortenNickname(ConfigManager.getInstance().getWeixinNickname(UserDataCenter.getInstance().getUserID() + "")));
        }
    }

    private void showWeixinUnbound() {
        weixinIcon.setVisibility(View.VISIBLE);
        weixinBoundIcon.setVisibility(View.INVISIBLE);
        weixinTip.setVisibility(View.GONE);
        weixinBindButton.setEnabled(true);
        weixinNickname.setText(getString(R.string.text_bind_weixin));
        weixinBindButton.setText(getString(R.string.text_bind_at_once));
    }

    private void loadWeixinNickname() {
        ThirdUserInfoHelper.getInstance().getThirdUserInfo(WECHAT_TYPE, new MCallBack() {
            @Override
            public void onCompleted(int code, String des, HashMap<String, Object> datas) {
                if (code == 0 && datas != null){
                    // Expects a "NickName" entry in the result map; its toString value is the
                    // name.
                    String nickName= datas.get("NickName").toString();
                    // An empty name changes neither the view nor the cache, so the next
                    // showWeixinBound tries the load again.
                    if (!TextUtils.isEmpty(nickName)) {
                        weixinNickname.setText(shortenNickname(nickName));
                        // The full name is cached; it is shortened only for display.
                        ConfigManager.getInstance().setWeixinNickname(UserDataCenter.getInstance().getUserID() + "", nickName);
                    }
                }
            }
        });
    }

    /**
     * Mirrors loadWeixinNickname for QQ and writes to the QQ nickname view and cache entry.
     */
    private void loadQqNickname() {
        ThirdUserInfoHelper.getInstance().getThirdUserInfo(QQ_TYPE, new MCallBack() {
            @Override
            public void onCompleted(int code, String des, HashMap<String, Object> datas) {
                if (code == 0 && datas != null){
                    String nickName= datas.get("NickName").toString();
                    if (!TextUtils.isEmpty(nickName)) {
                        qqNickname.setText(shortenNickname(nickName));
                        ConfigManager.getInstance().setQqNickname(UserDataCenter.getInstance().getUserID() + "", nickName);
                    }
                }
            }
        });
    }

    private void initViews() {
        qqIcon = (ImageView) findViewById(R.id.igv_qq);
        weixinIcon = (ImageView) findViewById(R.id.igv_weixin);
        qqBindButton = (Button) findViewById(R.id.btn_qq);
        weixinBindButton = (Button) findViewById(R.id.btn_weixin);
        qqNickname = (TextView) findViewById(R.id.tv_nickname_qq);
        weixinNickname = (TextView) findViewById(R.id.tv_nickname_weixin);
        qqBoundIcon = (ImageView) findViewById(R.id.igv_qq_bind);
        weixinBoundIcon = (ImageView) findViewById(R.id.igv_weixin_bind);
        backButton = (ImageView) findViewById(R.id.ibtn_back);
        weixinTip = (TextView) findViewById(R.id.tv_tipbind1);
        qqTip = (TextView) findViewById(R.id.tv_tipbind2);
        backButton.setOnClickListener(this);
        qqBindButton.setOnClickListener(this);
        weixinBindButton.setOnClickListener(this);
        // Hiding a row does not stop its bind state from being queried or its views from being
        // updated; they are just not visible.
        if (!ConfigManager.getInstance().isQqBindEnabled()) {
            findViewById(R.id.rl_qq_bind).setVisibility(View.GONE);
        }
        if (!ConfigManager.getInstance().isWeixinBindEnabled()) {
            findViewById(R.id.rl_wechat_bind).setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_weixin) {
            // The fast-double-click check stops repeated taps from starting overlapping bind
            // requests.
            if (!DialogUtil.isFastDoubleClick()) {
                bindWeixin();
            }
        } else if (id == R.id.btn_qq) {
            if (!DialogUtil.isFastDoubleClick()) {
                bindQq();
            }
        } else if (id == R.id.ibtn_back) {
            finish();
        }
    }

    private void bindWeixin() {
        // When the SDK reports WeChat login as unsupported on this device, only a toast appears
        // and no bind request is sent.
        if (!ThirdLoginHelper.isThirdLoginWaySupported(this, WECHAT_TYPE)) {
            Toast.makeText(this, this.getString(R.string.toast_tips_uninstasll_weixin), Toast.LENGTH_SHORT).show();
        } else {
            bindHelper.bindThirdAccount(WECHAT_TYPE, new MCallBack() {

                @Override
                public void onCompleted(int code, String message, HashMap<String, Object> datas) {
                    if (code == 0) {
                        Date date = new Date();
                        // Formats today as an eight-digit year, month and day string before it is
                        // stored as the WeChat bind date.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                        ConfigManager.getInstance().setWeixinBindDate(UserDataCenter.getInstance().getUserID() + "", sdf.format(date));
                        Toast.makeText(AccountBindActivity.this, AccountBindActivity.this.getString(R.string.toast_bind_account_success), Toast.LENGTH_SHORT).show();
                        // Updates the screen first, then persists the bound flag, so a later
                        // refreshBindState shows the channel as bound before the server query
                        // returns.
                        showWeixinBound();
                        ConfigManager.getInstance().setWeixinBound(UserData.getInstance().getUserId() + "", true);
                        // A successful bind then asks the server for the portrait and caches its
                        // URL.
                        fetchAndSaveAvatar();
                    } else {
                        Toast.makeText(AccountBindActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    private void bindQq() {
        // Mirrors bindWeixin for QQ, writing the QQ bind date and bound flag.
        if (!ThirdLoginHelper.isThirdLoginWaySupported(this, QQ_TYPE)) {
            Toast.makeText(this, this.getString(R.string.toast_tips_uninstasll_qq), Toast.LENGTH_SHORT).show();
        } else {
            bindHelper.bindThirdAccount(QQ_TYPE, new MCallBack() {

                @Override
                public void onCompleted(int code, String message, HashMap<String, Object> datas) {
                    if (code == 0) {
                        Date date = new Date();
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                        ConfigManager.getInstance().setQqBindDate(UserDataCenter.getInstance().getUserID() + "", sdf.format(date));
                        Toast.makeText(AccountBindActivity.this, AccountBindActivity.this.getString(R.string.toast_bind_account_success), Toast.LENGTH_SHORT).show();
                        showQqBound();
                        ConfigManager.getInstance().setQqBound(UserData.getInstance().getUserId() + "", true);
                        fetchAndSaveAvatar();
                    } else {
                        Toast.makeText(AccountBindActivity.this, message, Toast.LENGTH_SHORT).show();
                    }

                }
            });
        }
    }

    private void fetchAndSaveAvatar() {
        // The same numeric ID, 10000, is passed as the game ID of the portrait request and to the
        // access-token lookup.
        ServerApi.getInstance().getUserPortrait(AppProtocol.getInstance().getUserId(), 10000, AppProtocol.getInstance().getAccessTokenByGameID(10000), new ServerApi.ResponseListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject arg0) {
                // A missing StatusCode reads as -1, so only an explicit 0 proceeds.
                if (arg0.optInt("StatusCode", -1) == 0) {
                    JSONObject userPortraitInfo = arg0.optJSONObject("Data");
                    if (userPortraitInfo != null) {
                        JSONObject portraitInfo = userPortraitInfo.optJSONObject("UserPortraitInfo");
                        // The URL is saved only while still logged in; it is keyed by
                        // AppProtocol's user id.
                        if (portraitInfo != null && AppProtocol.getInstance().isLogined()) {
                            // A missing PortraitUrl gives an empty string, and that empty string
                            // is still saved.
                            String avatarUrl = portraitInfo.optString("PortraitUrl", "");
                            LogUtil.e("avatar:" + avatarUrl);
                            CacheManager.getInstance().saveAvatar(AppProtocol.getInstance().getUserId() + "", avatarUrl);
                        }
                    }
                }
            }

            // Request errors are ignored, so the cached avatar stays as it was.
            @Override
            public void onErrorResponse(VolleyError arg0) {
            }
        }, getRequestTag());
    }

    /**
     * Names longer than 8 characters are cut to the first 8 and given "..." (a 10-character
     * "abcdefghij" becomes "abcdefgh..."); an 8-character name is returned unchanged. The argument
     * must not be null.
     */
    private String shortenNickname(String nickname) {
        return (nickname.length() > 8) ? nickname.substring(0, 8) + "..." : nickname;
    }

}
