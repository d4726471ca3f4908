/*
 * Shows the signed-in user's happy-coin balance on a screen with a header that scales to the
 * screen's width, plus a row of up to three entry tiles. The tiles are chosen from the give and
 * recharge switches in ConfigManager. onCreate sizes the header, binds the views and fills the
 * tiles, and it reads the balance text's base size from the layout. onResume then shows the cached
 * balance and asks ServerApi for a fresh total, and setHappyCoinText renders either value.
 * Recharge can open an agent-contact dialog instead of the recharge screen, and that dialog goes
 * through DialogQueueUtil so it shows and hides in turn with other queued dialogs.
 */
package com.uc108.mobile.gamecenter.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.ct108.plugin.AppProtocol;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.abstracts.PlayAbstractActivity;
import com.uc108.mobile.gamecenter.api.ServerApi;
import com.uc108.mobile.gamecenter.bean.DialogBean;
import com.uc108.mobile.gamecenter.cache2.ConfigManager;
import com.uc108.mobile.gamecenter.download.HallBroadcastManager;
import com.uc108.mobile.gamecenter.util.DialogQueueUtil;
import com.uc108.mobile.gamecenter.util.DialogUtil;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.gamecenter.util.StatisticsUtil;
import com.uc108.mobile.gamecenter.widget.HallAlertDialog;

public class MyHappyCoinActivity extends PlayAbstractActivity {

    private RelativeLayout headerLayout;
    private TextView coinNumView;
    /**
     * Text size in pixels taken from the balance view's paint once the layout is inflated; every
     * resize in setHappyCoinText starts from this value, so shrinking never compounds across
     * updates.
     */
    private float coinTextSize = 0.0f;
    /**
     * Both flags are overwritten from ConfigManager in initEntries before any tile is built; the
     * true defaults apply only before that.
     */
    private boolean canRecharge = true;
    private boolean canGive = true;

    private View line1, line2;
    private TextView item1Text, item2Text, item3Text;
    private ImageView item1Icon, item2Icon, item3Icon;
    private RelativeLayout item1Layout, item2Layout, item3Layout;
    /**
     * Holds the most recently built agent dialog; each recharge click that finds agent info
     * replaces it, and the queue listener and OK button act on whichever instance is current.
     */
    private HallAlertDialog agentDialog;

    private static final String ruleUrl = "http://rewards.example/static/rule.html ";
    private static final String detailUrl = "http://rewards.example/static/detail.html";
    private static final String ruleTitle = "规则";
    private static final String detailTitle = "明细";
    private static final String rechargeTitle = "充值";
    private static final String giveTitle = "转赠";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_my_happy_coin);
        initHeader();
        initEntries();
        // Assigns the listener field inherited from PlayAbstractActivity; it reacts only to
        // HAPPYCOIN_AGENT_BUY events and shows or dismisses the current agent dialog, doing
        // nothing if none has been built yet.
        mDialogQueueListener = new HallBroadcastManager.DialogQueueListener() {
            @Override
            public void onDialogShow(DialogBean dialogBean) {
                if (dialogBean != null && dialogBean.getDialogType() == DialogBean.DialogType.HAPPYCOIN_AGENT_BUY) {
                    if (agentDialog != null) {
                        agentDialog.show();
                    }
                }
            }

            @Override
            public void onDialogDismiss(DialogBean dialogBean) {
                if (dialogBean != null && dialogBean.getDialogType() == DialogBean.DialogType.HAPPYCOIN_AGENT_BUY) {
                    if (agentDialog != null) {
                        agentDialog.dismiss();
                    }
                }
            }
        };

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The request is started first and the cached balance is drawn right after, so the screen
        // has a number at once; if the request succeeds later, its total replaces the cached one.
        loadHappyCoin();

        // Concatenating with an empty string turns the cached number into text; a value such as
        // 120.0 is trimmed to 120 by setHappyCoinText.
        setHappyCoinText(ConfigManager.getInstance().getHappyCoin(AppProtocol.getInstance().getUserId()) + "");
    }

    private void loadHappyCoin() {
        ServerApi.getInstance().getHappyCoin(new ServerApi.HappyCoinCallback() {
            @Override
            public void onSuccess(boolean result, String total, String canGive) {
                // A failed result and a network error both leave the displayed balance as it was.
                if (result) {
                    LogUtil.debug("Dev_getHappyCoin->total = " + total + " &cangive = " + canGive);
                    setHappyCoinText(total);
                }
            }

            @Override
            public void onError(VolleyError error) {
                LogUtil.debug("dev getHappyCoin onError");
            }
        }, getRequestTag());

    }

    private void setHappyCoinText(String text) {
        // Empty or null text is ignored, so the view keeps its previous balance rather than going
        // blank.
        if (!TextUtils.isEmpty(text)) {
            int textLen = text.length();
            float setTextSize = coinTextSize;
            // Only 7 to 9 characters shrink the text, in proportion to 6 characters: 8 characters
            // at a base of 48px gives 48 * 6 / 8 = 36px. Six or fewer characters, and ten or more,
            // keep the base size.
            if (textLen > 6 && textLen < 10) {
                setTextSize = setTextSize * 6 / textLen;
            }
            LogUtil.debug("devtextSize = " + coinTextSize + " &setSize = " + setTextSize);
            coinNumView.getPaint().setTextSize(setTextSize);

            String tempText = text;

            // Drops a trailing ".0" only when more than three characters remain in play: "120.0"
            // becomes "120", while "1.0" stays as it is.
            if (text.endsWith(".0") && text.length() > 3) {
                tempText = text.substring(0, text.length() - 2);
            }

            coinNumView.setText(tempText);

        }
    }

    private void initHeader() {
        // mContext is cast to Context here and used with overridePendingTransition in openWebPage,
        // so it must be this activity or another Activity.
        DisplayMetrics dm = DialogUtil.getDisplayMetrics((Context) mContext);

        int screenWidth = dm.widthPixels;

        headerLayout = (RelativeLayout) findViewById(R.id.header);

        ViewGroup.LayoutParams lp = headerLayout.getLayoutParams();

        lp.width = screenWidth;
        // lp.height : lp.width = 363 : 720
        lp.height = (screenWidth * 363) / 720;
        headerLayout.setLayoutParams(lp);

    }

    private void initEntries() {
        canRecharge = ConfigManager.getInstance().isRechargeEnabled();
        canGive = ConfigManager.getInstance().isGiveEnabled();

        bindViews();

        findViewById(R.id.tv_rule).setOnClickListener(clickListener);

        // The four flag combinations each fill the tiles differently; the second divider is hidden
        // only in the detail-only case, where one tile remains.
        if (canGive) {
            if (canRecharge) {
                showGiveRechargeEntries();
                line2.setVisibility(View.VISIBLE);
            } else {
                showGiveEntries();
                line2.setVisibility(View.VISIBLE);
            }
        } else {
            if (canRecharge) {
                showRechargeEntries();
                line2.setVisibility(View.VISIBLE);
            } else {
                showDetailOnlyEntries();
                line2.setVisibility(View.GONE);
            }
        }

        // coinNumView must be bound here, in onCreate, because onResume calls setHappyCoinText
        // right after and dereferences it.
        coinNumView = (TextView) findViewById(R.id.tv_happy_coin_num);

        coinTextSize = coinNumView.getPaint().getTextSize();

    }

    /**
     * Must run before any show*Entries method, since those methods use every field bound here.
     */
    private void bindViews() {
        line1 = findViewById(R.id.view_line1);
        line2 = findViewById(R.id.view_line2);

        item1Text = (TextView) findViewById(R.id.tv_item1);
        item2Text = (TextView) findViewById(R.id.tv_item2);
        item3Text = (TextView) findViewById(R.id.tv_item3);

        item1Icon = (ImageView) findViewById(R.id.iv_item1);
        item2Icon = (ImageView) findViewById(R.id.iv_item2);
        item3Icon = (ImageView) findViewById(R.id.iv_item3);

        item1Layout = (RelativeLayout) findViewById(R.id.rl_item1_inner);
        item2Layout = (RelativeLayout) findViewById(R.id.rl_item2_inner);
        item3Layout = (RelativeLayout) findViewById(R.id.rl_item3_inner);
    }

    /**
     * 只有明细
     */
    private void showDetailOnlyEntries() {

        // Visibility is switched on the inner layouts only. The outer rows of unused slots get
        // listeners that do nothing, so tapping them has no effect.
        item1Layout.setVisibility(View.VISIBLE);
        item2Layout.setVisibility(View.GONE);
        item3Layout.setVisibility(View.GONE);

        item1Text.setText(detailTitle);

        item1Icon.setImageResource(R.drawable.happy_coin_detail);
        findViewById(R.id.rl_item1_outer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsUtil.onEvent("me.happycoin.detail.click");
                openWebPage(detailUrl, detailTitle);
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
     * 充值和明细
     */
    private void showRechargeEntries() {
        item1Layout.setVisibility(View.VISIBLE);
        item2Layout.setVisibility(View.VISIBLE);
        item3Layout.setVisibility(View.GONE);

        item1Text.setText(rechargeTitle);
        item2Text.setText(detailTitle);

        item1Icon.setImageResource(R.drawable.happy_coin_pay);
        item2Icon.setImageResource(R.drawable.happy_coin_detail);

        findViewById(R.id.rl_item1_outer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsUtil.onEvent("me.happycoin.recharge.click");
                // With agent contact details configured, recharge shows those details in place of
                // opening the recharge screen.
                if (hasAgentInfo()) {
                    showAgentDialog();
                } else {
                    ActivityNavigator.openRecharge(mContext);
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
                StatisticsUtil.onEvent("me.happycoin.detail.click");
                openWebPage(detailUrl, detailTitle);
            }
        });
    }

    /**
     * Builds a new dialog on every call from the agent QQ and WeChat values in ConfigManager.
     * Dismissing it in any way removes the HAPPYCOIN_AGENT_BUY entry from the queue. It is shown
     * at once only if DialogQueueUtil.requestShow returns true; otherwise the queue listener set
     * in onCreate may show it later.
     */
    private void showAgentDialog() {
        final String qq = ConfigManager.getInstance().getAgentQQ();
        final String wechat = ConfigManager.getInstance().getAgentWechat();

        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_agent_info, null);
        TextView qqTextView = (TextView) contentView.findViewById(R.id.tv_agent_qq);
        TextView wechatTextView = (TextView) contentView.findViewById(R.id.tv_agent_wechat);
        Button okButton = (Button) contentView.findViewById(R.id.button);
        // The outside-touch listener is empty, so touching outside the dialog runs no extra code.
        agentDialog = new HallAlertDialog.Builder(mContext).setContentView(contentView).setOutsideListener(new
                HallAlertDialog.OnTouchOutsideListener() {
            @Override
            public void onTouchOutside() {
            }
        }).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                DialogQueueUtil.removeDialog(DialogBean.DialogType.HAPPYCOIN_AGENT_BUY);
            }
        }).create();

        // Each contact line is hidden when its value is empty, so a dialog built with only a
        // WeChat value shows no QQ line.
        if (TextUtils.isEmpty(qq)) {
            qqTextView.setVisibility(View.GONE);
        } else {
            qqTextView.setVisibility(View.VISIBLE);
            qqTextView.setText(qq);
        }

        if (TextUtils.isEmpty(wechat)) {
            wechatTextView.setVisibility(View.GONE);
        } else {
            wechatTextView.setVisibility(View.VISIBLE);
            wechatTextView.setText(wechat);
        }

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (agentDialog != null) {
                    agentDialog.dismiss();
                }
            }
        });
        // The dialog type given here must match the one checked in the queue listener and in the
        // dismiss callback, or the queue would never hand the dialog back or release it.
        DialogBean dialogBean = new DialogBean(DialogBean.DialogType.HAPPYCOIN_AGENT_BUY, 5, mContext);
        if (DialogQueueUtil.requestShow(dialogBean)) {
            agentDialog.show();
        }
    }

    private boolean hasAgentInfo() {
        String qq = ConfigManager.getInstance().getAgentQQ();
        String wechat = ConfigManager.getInstance().getAgentWechat();
        // The two values are joined and tested together, so the check passes when either one is
        // non-empty.
        String agentInfo = qq + wechat;
        LogUtil.debug("uihelperdevgetAgentInfo agentinfo = " + agentInfo);
        return !TextUtils.isEmpty(agentInfo);
    }

    /**
     * 转赠和明细
     */
    private void showGiveEntries() {

        item1Layout.setVisibility(View.VISIBLE);
        item2Layout.setVisibility(View.VISIBLE);
        item3Layout.setVisibility(View.GONE);

        item1Text.setText(giveTitle);
        item2Text.setText(detailTitle);

        item1Icon.setImageResource(R.drawable.happy_coin_give);
        item2Icon.setImageResource(R.drawable.happy_coin_detail);

        findViewById(R.id.rl_item2_outer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsUtil.onEvent("me.happycoin.detail.click");
                openWebPage(detailUrl, detailTitle);
            }
        });

        findViewById(R.id.rl_item1_outer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsUtil.onEvent("me.happycoin.give.click");
                ActivityNavigator.openGiveHappyCoin(mContext);
            }
        });

        // The third slot stays hidden in this layout; its outer row is given an inert listener, as
        // in the other two-tile layouts.
        findViewById(R.id.rl_item3_outer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    /**
     * 转赠、充值和明细
     */
    private void showGiveRechargeEntries() {
        // Recharge sits in the middle tile here, unlike showRechargeEntries, where it takes the
        // first tile; both follow the same agent-dialog-or-recharge rule.
        item1Layout.setVisibility(View.VISIBLE);
        item2Layout.setVisibility(View.VISIBLE);
        item3Layout.setVisibility(View.VISIBLE);

        item1Text.setText(giveTitle);
        item2Text.setText(rechargeTitle);
        item3Text.setText(detailTitle);

        item1Icon.setImageResource(R.drawable.happy_coin_give);
        item2Icon.setImageResource(R.drawable.happy_coin_pay);
        item3Icon.setImageResource(R.drawable.happy_coin_detail);

        findViewById(R.id.rl_item1_outer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsUtil.onEvent("me.happycoin.give.click");
                ActivityNavigator.openGiveHappyCoin(mContext);
            }
        });

        findViewById(R.id.rl_item2_outer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsUtil.onEvent("me.happycoin.recharge.click");
                if (hasAgentInfo()) {
                    showAgentDialog();
                } else {

                    ActivityNavigator.openRecharge(mContext);
                }
            }
        });

        findViewById(R.id.rl_item3_outer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsUtil.onEvent("me.happycoin.detail.click");
                openWebPage(detailUrl, detailTitle);
            }
        });
    }

    /**
     * Only the rule link is wired to this listener in initEntries; the back-button branch acts
     * only if the same listener is attached to that view.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            final int id = v.getId();
            if (id == R.id.tv_rule) {
                StatisticsUtil.onEvent("me.happycoin.rule.click");
                openWebPage(ruleUrl, ruleTitle);
            } else if (id == R.id.ibtn_back) {
                finish();
            }
        }
    };

    /**
     * Passes the URL and toolbar title to GiftWebActivity as intent extras under the keys
     * "webviewUrl" and "toolBarName"; the transition override comes after startActivity so it
     * applies to that launch.
     */
    private void openWebPage(String url, String title) {
        Intent intent = new Intent(mContext, GiftWebActivity.class);
        intent.putExtra("webviewUrl", url);
        intent.putExtra("toolBarName", title);
        mContext.startActivity(intent);
        mContext.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
    }

    /**
     * Closes the screen only when the clicked view is the back button; clicks from any other view
     * are ignored.
     */
    public void onBackClick(View view) {
        final int id = view.getId();
        if (id == R.id.ibtn_back) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Calls finish directly instead of the superclass handler, then sets activity_finsh as the
        // exit animation, with activity_stay for the screen underneath.
        finish();
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);
    }
}
