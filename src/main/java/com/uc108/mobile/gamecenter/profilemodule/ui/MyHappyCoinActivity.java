/*
 * Shows the user's happy-coin balance under a header scaled to the screen width, with up to three
 * action tiles (give, recharge, details) and a rules link. onCreate sizes the header and then runs
 * initUI, which reads two config flags to pick a tile layout and records the balance text's
 * starting size. Each onResume starts a balance request, then shows the locally stored total at
 * once. A successful response overwrites that total through setHappyCoin. Recharge either opens
 * the pay screen or, when agent contacts are configured, a dialog that lists them; details and
 * rules open web pages.
 */
package com.uc108.mobile.gamecenter.profilemodule.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ct108.sdk.profile.ProfileManager;
import com.uc108.gamecenter.commonutils.utils.Utils;
import com.uc108.hallcommonutils.utils.EventUtil;
import com.uc108.hallcommonutils.utils.HallRequestUtils;
import com.uc108.hallcommonutils.utils.LogUtil;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.basecontent.dialog.HallAlertDialog;
import com.uc108.mobile.dialogmanager.DialogUtil;
import com.uc108.mobile.dialogmanager.bean.DialogBean;
import com.uc108.mobile.gamecenter.profilemodule.R;
import com.uc108.mobile.gamecenter.profilemodule.request.ProfileRequestManager;
import com.uc108.mobile.gamecenter.profilemodule.utils.ProfileConfigUtils;

public class MyHappyCoinActivity extends BaseActivity {
    /**
     * Tile labels, also passed as toolbar titles when a web page is opened.
     */
    private static final String CHONGZHI_NAME = "充值";
    private static final String ZHUANZENG_NAME = "转赠";
    private static final String MINGXI_NAME = "明细";
    private static final String GUIZE_NAME = "规则";
    /**
     * Both page URLs are built once, when the class loads, from the base address that
     * HallRequestUtils returns at that moment.
     */
    private static final String GUIZE_URL = HallRequestUtils.getHappyCoinPayUrl()
            + "/static/rule.html ";
    private static final String MINGXI_URL = HallRequestUtils.getHappyCoinPayUrl()
            + "/static/detail.html";

    private RelativeLayout rlHeader;
    private TextView tvHappyCoinNum;
    /**
     * Text size captured from the layout in initUI. setHappyCoin always scales from this value,
     * not from the current size, so repeated updates never shrink the text further each time.
     */
    private float baseTextSize = 0f;

    private View line1;
    private View line2;
    private TextView tvItem1;
    private TextView tvItem2;
    private TextView tvItem3;
    private ImageView ivItem1;
    private ImageView ivItem2;
    private ImageView ivItem3;
    private RelativeLayout rlInner1;
    private RelativeLayout rlInner2;
    private RelativeLayout rlInner3;
    /**
     * Defaults only; initUI overwrites both from config before any tile is set up.
     */
    private boolean showPay = true;
    private boolean showGive = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_my_happy_coin);
        // Must follow setContentView, because the header view is looked up in the inflated layout.
        resetHeaderSize();
        // initUI has to run before any setHappyCoin call, since it sets tvHappyCoinNum and
        // baseTextSize; onResume always comes after onCreate, so this holds.
        initUI();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The server result arrives through the listener below; the request carries this
        // activity's request tag.
        getHappyCoin();
        // The stored total for the current user is shown straight away. The "" prefix turns the
        // stored number into text, whatever its type.
        String happyCoinNum = "" + ProfileConfigUtils.getInstance().getHappyCoinNumberTotal(
                ProfileManager.getInstance().getUserProfile().getUserId());//初始化用存在本地的金额
        setHappyCoin(happyCoinNum);
    }

    private void getHappyCoin() {
        ProfileRequestManager.getHappyCoin(new ProfileRequestManager.GetHappyCoinNumListener() {

            @Override
            public void onResult(boolean successed, String numTotal, String numCanGive) {
                // A failed result or onError leaves the shown value unchanged; numCanGive is only
                // logged.
                if (successed) {
                    LogUtil.d("HMTian_getHappyCoin->total = " + numTotal + " &cangive = " + numCanGive);
                    setHappyCoin(numTotal);
                }
            }

            @Override
            public void onError() {
                LogUtil.d("thm getHappyCoin onError");
            }
        }, getRequestTag());
    }

    private void setHappyCoin(String happyCoinNum) {
        // Null or empty input changes neither the text nor its size.
        if (!TextUtils.isEmpty(happyCoinNum)) {
            int len = happyCoinNum.length();
            float size = baseTextSize;
            // shrink the text so that longer numbers still fit
            if (len > 6) {
                // Numbers of 7 or more characters are scaled so they take about the width of 6
                // characters at the base size. For example, a base of 60px and "12345678" (length
                // 8) give 6 * 60 / 8 = 45px. The length
                // is measured before ".0" is stripped, so "123456.0" is shrunk even though only
                // "123456" is shown.
                size = 6 * baseTextSize / len;
            }

            LogUtil.d("thmtextSize = " + baseTextSize + " &setSize = " + size);
            // The size is set on the paint in pixels, the same unit baseTextSize was read in from
            // getPaint().
            tvHappyCoinNum.getPaint().setTextSize(size);
            String s = happyCoinNum;
            // A trailing ".0" is dropped only when the string is longer than three characters, so
            // "12.0" becomes "12" but "1.0" stays "1.0".
            if (s.endsWith(".0") && s.length() > 3) {
                s = s.substring(0, s.length() - 2);
            }
            tvHappyCoinNum.setText(s);
        }
    }

    private void resetHeaderSize() {
        // Keeps the header at a 720:363 aspect ratio. For example, a 1080px-wide screen gives 1080
        // * 363 / 720 = 544 after integer division.
        int baseWidth = 720;
        int baseHeight = 363;
        int width = Utils.displayMetrics().widthPixels;
        rlHeader = (RelativeLayout) findViewById(R.id.header);
        ViewGroup.LayoutParams lp = rlHeader.getLayoutParams();
        lp.width = width;
        lp.height = width * baseHeight / baseWidth;
        rlHeader.setLayoutParams(lp);
    }

    private void initUI() {
        // The two flags give four layouts: both on shows give, recharge, details; give only shows
        // give, details; pay only shows recharge, details; both off shows details alone.
        showPay = ProfileConfigUtils.getInstance().getHappyCoinPayShow();
        showGive = ProfileConfigUtils.getInstance().getHappyCoinGiveShow();
        findViews();
        findViewById(R.id.tv_rule).setOnClickListener(onClickListener);
        // line2 stays visible unless both flags are off; line1 is not touched here.
        if (showGive) {
            if (showPay) {
                allShow();
                line2.setVisibility(View.VISIBLE);
            } else {
                onlyShowGive();
                line2.setVisibility(View.VISIBLE);
            }
        } else {
            if (showPay) {
                onlyShowPay();
                line2.setVisibility(View.VISIBLE);
            } else {
                allHide();
                line2.setVisibility(View.GONE);
            }
        }
        // Read after setContentView, so the base size is the one the layout declares.
        tvHappyCoinNum = (TextView) findViewById(R.id.tv_happy_coin_num);
        baseTextSize = tvHappyCoinNum.getPaint().getTextSize();
    }

    private void findViews() {
        line1 = findViewById(R.id.view_line1);
        line2 = findViewById(R.id.view_line2);
        tvItem1 = (TextView) findViewById(R.id.tv_item1);
        tvItem2 = (TextView) findViewById(R.id.tv_item2);
        tvItem3 = (TextView) findViewById(R.id.tv_item3);
        ivItem1 = (ImageView) findViewById(R.id.iv_item1);
        ivItem2 = (ImageView) findViewById(R.id.iv_item2);
        ivItem3 = (ImageView) findViewById(R.id.iv_item3);
        rlInner1 = (RelativeLayout) findViewById(R.id.rl_item1_inner);
        rlInner2 = (RelativeLayout) findViewById(R.id.rl_item2_inner);
        rlInner3 = (RelativeLayout) findViewById(R.id.rl_item3_inner);
    }

    /**
     * Only the first tile is visible, and it opens the details page.
     */
    private void allHide() {
        rlInner1.setVisibility(View.VISIBLE);
        rlInner2.setVisibility(View.GONE);
        rlInner3.setVisibility(View.GONE);
        tvItem1.setText(MINGXI_NAME);
        ivItem1.setImageResource(R.drawable.happy_coin_detail);
        // Click handlers go on the outer containers, while visibility is set on the inner ones.
        findViewById(R.id.rl_item1_outer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventUtil.onEvent("me.happycoin.detail.click");
                showH5(MINGXI_URL, MINGXI_NAME);
            }
        });
        findViewById(R.id.rl_item2_outer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        findViewById(R.id.rl_item3_outer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Recharge goes in slot 1 and details in slot 2; slot 3's inner view is hidden.
     */
    private void onlyShowPay() {
        rlInner1.setVisibility(View.VISIBLE);
        rlInner2.setVisibility(View.VISIBLE);
        rlInner3.setVisibility(View.GONE);
        tvItem1.setText(CHONGZHI_NAME);
        tvItem2.setText(MINGXI_NAME);
        ivItem1.setImageResource(R.drawable.happy_coin_pay);
        ivItem2.setImageResource(R.drawable.happy_coin_detail);
        findViewById(R.id.rl_item1_outer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventUtil.onEvent("me.happycoin.recharge.click");
                // When any agent contact is configured, recharge shows the agent dialog instead of
                // the pay screen; the same rule applies in allShow.
                if (needShowAgent()) {
                    showAgentDialog();
                } else {
                    UIHelper.showHappyCoinPayActivity(mContext);
                }
            }
        });
        findViewById(R.id.rl_item3_outer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        findViewById(R.id.rl_item2_outer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventUtil.onEvent("me.happycoin.detail.click");
                showH5(MINGXI_URL, MINGXI_NAME);
            }
        });
    }

    private void showAgentDialog() {
        // createDialog is overridden, so the content is built only when the dialog is about to
        // show. The agent strings are therefore read from config at that moment, not when the tile
        // was set up.
        DialogBean dialogBean = new DialogBean(DialogBean.DialogType.HAPPYCOIN_AGENT_BUY, 5, mContext) {
            @Override
            public Dialog createDialog() {
                final String qqAgents = ProfileConfigUtils.getInstance().getHappyCoinAgentQQ();
                final String wechatAgents = ProfileConfigUtils.getInstance().getHappyCoinAgentWechat();
                View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_agent_info, null);
                TextView tvAgentQq = (TextView) contentView.findViewById(R.id.tv_agent_qq);
                TextView tvAgentWechat = (TextView) contentView.findViewById(R.id.tv_agent_wechat);
                Button mDialogButton = (Button) contentView.findViewById(R.id.button);
                final Dialog agentDialog = new HallAlertDialog.Builder(mContext).setContentView(contentView)
                        .setOutsideListener(new HallAlertDialog.OnTouchOutsideListener() {
                            @Override
                            public void onTouchOutside() {
                            }
                        })
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // Tells DialogUtil that this dialog type has closed, whether it
                                // was closed by the button or some other way.
                                DialogUtil.dialogDismiss(DialogBean.DialogType.HAPPYCOIN_AGENT_BUY);
                            }
                        }).create();
                // Each contact line is hidden when its config string is empty, so the dialog can
                // list one contact type or both.
                if (TextUtils.isEmpty(qqAgents)) {
                    tvAgentQq.setVisibility(View.GONE);
                } else {
                    tvAgentQq.setVisibility(View.VISIBLE);
                    tvAgentQq.setText(qqAgents);
                }
                if (TextUtils.isEmpty(wechatAgents)) {
                    tvAgentWechat.setVisibility(View.GONE);
                } else {
                    tvAgentWechat.setVisibility(View.VISIBLE);
                    tvAgentWechat.setText(wechatAgents);
                }
                // The button only dismisses the dialog, which in turn fires the dismiss listener
                // above.
                mDialogButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (agentDialog != null) {
                            agentDialog.dismiss();
                        }
                    }
                });
                return agentDialog;
            }
        };
        // DialogUtil decides whether this dialog may appear now; when it may not, nothing is
        // shown.
        if (DialogUtil.needShowDialog(dialogBean)) {
            dialogBean.showDialog();
        }
    }

    private boolean needShowAgent() {
        String agentInfo = ProfileConfigUtils.getInstance().getHappyCoinAgentQQ();
        // Both contact strings are joined so that one emptiness check covers them. The result is
        // true when either string is non-empty, for example an empty first string and "abc" for
        // the second.
        agentInfo += ProfileConfigUtils.getInstance().getHappyCoinAgentWechat();
        LogUtil.d("uihelperthmgetAgentInfo agentinfo = " + agentInfo);
        if (TextUtils.isEmpty(agentInfo)) {
            return false;
        }
        return true;
    }

    /**
     * Give goes in slot 1 and details in slot 2; slot 3's inner view is hidden.
     */
    private void onlyShowGive() {
        rlInner1.setVisibility(View.VISIBLE);
        rlInner2.setVisibility(View.VISIBLE);
        rlInner3.setVisibility(View.GONE);
        tvItem1.setText(ZHUANZENG_NAME);
        tvItem2.setText(MINGXI_NAME);
        ivItem1.setImageResource(R.drawable.happy_coin_give);
        ivItem2.setImageResource(R.drawable.happy_coin_detail);
        findViewById(R.id.rl_item2_outer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventUtil.onEvent("me.happycoin.detail.click");
                showH5(MINGXI_URL, MINGXI_NAME);
            }
        });
        findViewById(R.id.rl_item1_outer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventUtil.onEvent("me.happycoin.give.click");
                UIHelper.showGiveHappyCoinStep1(mContext);
            }
        });
        findViewById(R.id.rl_item3_outer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * All three slots are shown, in the order give, recharge, details.
     */
    private void allShow() {
        rlInner1.setVisibility(View.VISIBLE);
        rlInner2.setVisibility(View.VISIBLE);
        rlInner3.setVisibility(View.VISIBLE);
        tvItem1.setText(ZHUANZENG_NAME);
        tvItem2.setText(CHONGZHI_NAME);
        tvItem3.setText(MINGXI_NAME);
        ivItem1.setImageResource(R.drawable.happy_coin_give);
        ivItem2.setImageResource(R.drawable.happy_coin_pay);
        ivItem3.setImageResource(R.drawable.happy_coin_detail);
        findViewById(R.id.rl_item1_outer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventUtil.onEvent("me.happycoin.give.click");
                UIHelper.showGiveHappyCoinStep1(mContext);
            }
        });
        findViewById(R.id.rl_item2_outer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventUtil.onEvent("me.happycoin.recharge.click");
                if (needShowAgent()) {
                    showAgentDialog();
                } else {
                    UIHelper.showHappyCoinPayActivity(mContext);
                }
            }
        });
        findViewById(R.id.rl_item3_outer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventUtil.onEvent("me.happycoin.detail.click");
                showH5(MINGXI_URL, MINGXI_NAME);
            }
        });
    }

    /**
     * One listener shared by views, which branches on the view id; in this class it is attached to
     * the rules link in initUI.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            int i = v.getId();
            // The rules link logs an event and opens the rules page titled with its label.
            if (i == R.id.tv_rule) {
                EventUtil.onEvent("me.happycoin.rule.click");
                showH5(GUIZE_URL, GUIZE_NAME);

            } else if (i == R.id.ibtn_back) {
                finish();

            }
        }
    };

    /**
     * Every web page on this screen opens through the hall API's event web view, with the given
     * title in the toolbar.
     */
    private void showH5(String url, String toolbarName) {
        ApiManager.getHallApi().openEventWebView(mContext, url, toolbarName);
    }

    /**
     * A public method taking a View, the form Android uses for android:onClick handlers declared
     * in layout XML; it closes the screen only for the back button's id.
     */
    public void onBackClick(View v) {
        int i = v.getId();
        if (i == R.id.ibtn_back) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Closes the activity directly rather than going through super.onBackPressed().
        finish();
    }
}
