/*
 * Runs the happy-coin recharge screen. A nine-price grid is shown first as a placeholder, then
 * replaced by server settings (at most nine items) plus a recharge id and token that pay() passes
 * on. Grid selection goes through priceSelectListener, which updates the pay button and caption
 * and stores the amount that pay() reads. The first settings load is guarded by a 20-second
 * timeout on the shared handler, and timedOut keeps a failure from being reported twice. For
 * unverified profiles, a real-name config request may queue an ID-card dialog; when the config is
 * forced, closing that dialog finishes the screen.
 */
package com.uc108.mobile.gamecenter.profilemodule.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.ct108.bean.RealNameConfigInfo;
import com.ct108.plugin.AppProtocol;
import com.ct108.sdk.callback.ObtainRealNameConfigCallBack;
import com.ct108.sdk.identity.listener.OnRealNameListener;
import com.ct108.sdk.identity.logic.RealNameHelper;
import com.ct108.sdk.identity.logic.UserInfoHelper;
import com.ct108.sdk.profile.ProfileManager;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.ui.ActivityNavigator;
import com.uc108.mobile.gamecenter.abstracts.PlayAbstractActivity;
import com.uc108.mobile.gamecenter.bean.DialogBean;
import com.uc108.mobile.gamecenter.profilemodule.bean.HappyCoinPaySettingItem;
import com.uc108.mobile.gamecenter.config.ConfigManager;
import com.uc108.mobile.gamecenter.download.HallBroadcastManager;
import com.uc108.mobile.gamecenter.profilemodule.ui.adapter.HappyCoinItemAdapter;
import com.uc108.mobile.gamecenter.util.DialogQueueUtil;
import com.uc108.mobile.gamecenter.abstracts.DialogUtil;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.gamecenter.util.NetworkUtil;
import com.uc108.mobile.gamecenter.util.StatisticsUtil;
import com.uc108.mobile.gamecenter.profilemodule.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 充值页面
 */
public class HappyCoinPayActivity extends PlayAbstractActivity
{

    /**
     * Used only as the prefix of the debug log in onActivityResult.
     */
    private final String className = HappyCoinPayActivity.class.getSimpleName();

    /**
     * Caps how many server-supplied items reach the adapter; any items beyond this are dropped.
     */
    private static final int PAGE_LIMIT = 9;
    private HappyCoinItemAdapter adapter;
    private RecyclerView recyclerView;

    /**
     * Lets onResume skip the reload on the first resume, because onCreate has already started a
     * load with the progress dialog.
     */
    private boolean firstResume = true;
    /**
     * Set when the timeout fires. If the request then fails, onSettingsError clears it instead of
     * showing a second failure toast.
     */
    private boolean timedOut = false;

    /**
     * rechargeId and rechargeToken come from the latest successful settings load. Until one
     * arrives they are 0 and null, and those values are what pay() forwards.
     */
    private long rechargeId;
    private String rechargeToken;
    /**
     * Copied from the real-name config's force flag. The dialog-queue listener reads it when it
     * rebuilds the dialog or decides whether another dialog's dismissal should close this screen.
     */
    private boolean realNameForced = false;
    /**
     * Holds only the most recently built ID-card dialog, because each showIdCardDialog call
     * replaces it. The queue listener and onDestroy dismiss it.
     */
    private Dialog idCardDialog;
    /**
     * Set once the user leaves by back press or back button. After that, showIdCardDialog builds
     * nothing.
     */
    private boolean exiting = false;

    private static final String myHappyCoinTitle = "我的欢乐币";
    private TextView myMoneyTitleText;
    private TextView myMoneyText;
    private static final String networkLoadFailedText = "网络加载失败";
    private static final String networkErrorText = "网络异常";
    private static final String loadingText = "加载中";

    /**
     * Created during activity construction, so it posts to the main thread. The timeout and the
     * post-pay reset share it, and cancelTimeout clears everything on it.
     */
    private Handler handler = new Handler();

    /**
     * Fires 20 s after a showLoading load starts if no response has cancelled it. It replaces the
     * spinner with a network-error toast and records that the timeout happened.
     */
    private Runnable timeoutRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            //网络异常
            DialogUtil.showToast(mContext, networkErrorText);
            DialogUtil.dismissProgressDialog(mProgressDialog);
            timedOut = true;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plat_pay);
        // initViews must run first, because it creates the adapter that setupPriceItems fills. The
        // settings load then shows the progress dialog and arms the timeout, while the balance and
        // real-name checks run alongside it.
        initViews();
        setupPriceItems();
        loadSettings(true);
        loadHappyCoinBalance();
        checkRealName();
        // Listener used by the shared dialog queue. When the queue releases the certification
        // dialog, it is built here. When the queue dismisses it, the current instance is closed.
        mDialogQueueListener = new HallBroadcastManager.DialogQueueListener() {
            @Override
            public void onDialogShow(DialogBean dialogBean) {
                if (dialogBean != null && dialogBean.getDialogType() == DialogBean.DialogType.INITIATIVE_CERTIFICATION){
                    showIdCardDialog(mContext, realNameForced);
                }
            }

            @Override
            public void onDialogDismiss(DialogBean dialogBean) {
                if (dialogBean != null){
                    if (dialogBean.getDialogType() == DialogBean.DialogType.INITIATIVE_CERTIFICATION){
                        if (idCardDialog != null){
                            idCardDialog.dismiss();
                        }
                    }
                    else if ((dialogBean.getDialogType() == DialogBean.DialogType.KOULING_ROOM
                            || dialogBean.getDialogType() == DialogBean.DialogType.KOULING_VEDIO)
                            && realNameForced){
                        // If real-name verification is forced and one of the two KOULING dialog
                        // types is dismissed, the whole screen closes.
                        finish();
                    }
                }
            }
        };
    }

    /**
     * Converts through string concatenation and strips a trailing ".0". For example, 60.0 becomes
     * "60" and 60.5 stays "60.5". Values of 10^7 or more come out in exponent form (for example
     * 1.0E7), which does not end in ".0" and is left unchanged.
     */
    private String formatCoin(double coin){
        String result = coin + "";
        if(result.endsWith(".0")){
            return result.substring(0, result.length() - 2);
        }
        return result;
    }

    /**
     * Fills the grid with nine fixed amounts before the server answers. The overlay view made
     * visible here is hidden again only by onSettingsLoaded.
     */
    private void setupPriceItems()
    {
        List<HappyCoinPaySettingItem> list = new ArrayList<HappyCoinPaySettingItem>();
        list.add(new HappyCoinPaySettingItem(6));
        list.add(new HappyCoinPaySettingItem(12));
        list.add(new HappyCoinPaySettingItem(18));
        list.add(new HappyCoinPaySettingItem(30));
        list.add(new HappyCoinPaySettingItem(50));
        list.add(new HappyCoinPaySettingItem(98));
        list.add(new HappyCoinPaySettingItem(108));
        list.add(new HappyCoinPaySettingItem(158));
        list.add(new HappyCoinPaySettingItem(198));
        // These placeholder items go in with false, while server items go in with true.
        adapter.setData(list, false);
        findViewById(R.id.view).setVisibility(View.VISIBLE);
    }

    private void initViews()
    {
        TextView instructionText = (TextView) findViewById(R.id.textview_tongbaoshuoming);
        instructionText.setText(R.string.happycoin_instruction);

        TextView tb1 = (TextView) findViewById(R.id.textview_tongbaoshuoming1);
        tb1.setText(R.string.happycoin_instruction1);
        TextView tb2 = (TextView) findViewById(R.id.textview_tongbaoshuoming2);
        tb2.setText(R.string.happycoin_instruction2);
        TextView tb3 = (TextView) findViewById(R.id.textview_tongbaoshuoming3);
        tb3.setText(R.string.happycoin_instruction3);
        TextView tb4 = (TextView) findViewById(R.id.textview_tongbaoshuoming4);
        tb4.setText(R.string.happycoin_instruction4);
        TextView tb5 = (TextView) findViewById(R.id.textview_tongbaoshuoming5);
        tb5.setText(R.string.happycoin_instruction5);
        // This looks up the same id as tb5, so both variables refer to one view.
        TextView tb5_new = (TextView) findViewById(R.id.textview_tongbaoshuoming5);
        tb5_new.setVisibility(View.VISIBLE);
        findViewById(R.id.empty_happycoin).setVisibility(View.VISIBLE);
        findViewById(R.id.empty_tongbao).setVisibility(View.GONE);

        recyclerView = (RecyclerView) findViewById(R.id.recycleview);
        // Three columns, so nine items form a 3×3 grid.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 3);
        adapter = new HappyCoinItemAdapter(this);
        recyclerView.setLayoutManager(mLayoutManager);
        mLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpaceItemDecoration(DialogUtil.getItemSpacing(this)));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Registered before any data is set, so every later selection, including the programmatic
        // resets to (0, 0), goes through the same listener.
        adapter.setOnAmountSelectedListener(priceSelectListener);
        findViewById(R.id.button_pay).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                pay();
            }
        });
        myMoneyText = (TextView) findViewById(R.id.textview_mymoney_number);
        myMoneyTitleText = (TextView) findViewById(R.id.textview_title_mymoney);
        myMoneyTitleText.setText(myHappyCoinTitle);
    }

    /**
     * Does nothing until a non-zero amount is selected. After starting the payment screen, it
     * waits 800 ms and resets both the listener state and the adapter highlight. Because that
     * reset is posted on the shared handler, a cancelTimeout call within those 800 ms removes it
     * as well.
     */
    private void pay()
    {
        if (selectedAmount > 0)
        {
            StatisticsUtil.onEvent("me.happycoin.recharge.pay.click");
            ActivityNavigator.startHappyCoinPay(mContext, selectedAmount, selectedCoins, rechargeId, rechargeToken);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    priceSelectListener.onAmountSelected(0, 0);
                    adapter.clearSelection();
                }
            }, 800);
        }
    }

    /**
     * The second call removes every pending callback on the handler, not just the timeout. That
     * includes a pending post-pay reset.
     */
    private void cancelTimeout()
    {
        handler.removeCallbacks(timeoutRunnable);
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Only onCreate passes true. Reloads from onResume and onActivityResult show no spinner and
     * arm no timeout.
     */
    private void loadSettings(boolean showLoading)
    {
        if (showLoading)
        {
            //加载中
            DialogUtil.showProgressDialog(mContext, mProgressDialog, loadingText, false);
            handler.postDelayed(timeoutRunnable, 20000);
        }

        com.uc108.mobile.gamecenter.api.ServerApi.getInstance().getHappyCoinSettings(new com.uc108.mobile.gamecenter.api.ServerApi.SettingsCallback()
        {
            @Override
            public void onResult(boolean result, String message, List<HappyCoinPaySettingItem> items, long _rechargeId, String _rechargeToken)
            {
                // Every response cancels the timeout and clears timedOut, so a success that
                // arrives after the timeout has fired is still applied.
                cancelTimeout();
                timedOut = false;
                LogUtil.debug("thm getHappyCoinSettings onResult");
                DialogUtil.dismissProgressDialog(mProgressDialog);
                // A false result or a null item list both count as a load failure.
                if (result && items != null)
                {
                    onSettingsLoaded(items, _rechargeId, _rechargeToken);
                }
                else
                {
                    showNetworkError();
                }
            }

            @Override
            public void onError(VolleyError error)
            {
                LogUtil.debug("thm getTongbaoPaySettings onError");
                onSettingsError();
            }
        }, getRequestTag());
    }

    /**
     * If the timeout has already shown its toast and closed the spinner, the flag is just cleared.
     * Otherwise, including silent reloads where timedOut is false, the spinner is closed and the
     * failure toast is shown.
     */
    private void onSettingsError()
    {
        cancelTimeout();
        if (timedOut)
        {
            timedOut = false;
        }
        else
        {
            DialogUtil.dismissProgressDialog(mProgressDialog);
            showNetworkError();
        }
    }

    /**
     * Copies the first min(9, size) items. For example, 12 items become 9 and 4 stay 4. The
     * selection is reset to (0, 0) because the old amount may not exist in the new list.
     */
    private void onSettingsLoaded(List<HappyCoinPaySettingItem> list, long _rechargeId, String _rechargeToken)
    {
        List<HappyCoinPaySettingItem> pageItems = new ArrayList<HappyCoinPaySettingItem>();
        for (int i = 0, count = Math.min(PAGE_LIMIT, list.size()); i < count; i++)
        {
            pageItems.add(list.get(i));
        }

        rechargeId = _rechargeId;
        rechargeToken = _rechargeToken;
        adapter.setData(pageItems, true);
        priceSelectListener.onAmountSelected(0, 0);
        findViewById(R.id.view).setVisibility(View.GONE);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Each resume first shows the balance cached in ConfigManager for the current user id.
        // loadHappyCoinBalance later overwrites it with the server total.
        myMoneyText.setText(ConfigManager.getInstance().getHappyCoin(AppProtocol.getInstance().getUserId()));
        if (!firstResume)
        {
            loadSettings(false);
        }
        firstResume = false;
    }

    /**
     * super is not called. The screen finishes with the custom exit animation, and the flag stops
     * a certification dialog from being built after leaving.
     */
    @Override
    public void onBackPressed()
    {
        finish();
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);
        exiting = true;
    }

    private void showNetworkError()
    {
        DialogUtil.showToast(HappyCoinPayActivity.this, networkLoadFailedText);
    }

    /**
     * Handles clicks by view id. The back button behaves like onBackPressed, and clicks on the
     * overlay view are consumed with no action.
     */
    public void onViewClick(View v)
    {
        switch (v.getId())
        {
            case R.id.ibtn_back:
                finish();
                overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);
                exiting = true;
                break;
            case R.id.view:
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 1208, whatever the resultCode, the selection is cleared and both the
        // settings and the balance are reloaded silently.
        if (requestCode == 1208)
        {
            LogUtil.debug(className + "requestCode == StaticStrings.RequestCode.PAY_FOR_TONGBAO_OR_HAPPYCOIN");
            adapter.clearSelection();
            priceSelectListener.onAmountSelected(0, 0);
            loadSettings(false);
            loadHappyCoinBalance();
        }
    }

    /**
     * On success only total is shown; canGive is only logged. Errors leave the displayed balance
     * unchanged.
     */
    private void loadHappyCoinBalance(){
        com.uc108.mobile.gamecenter.api.ServerApi.getInstance().getHappyCoin(new com.uc108.mobile.gamecenter.api.ServerApi.HappyCoinCallback() {

            @Override
            public void onResult(boolean result, String total, String canGive) {
                if (result){
                    LogUtil.debug("HMTian_getHappyCoin->total = " + total + " &cangive = " + canGive);
                    myMoneyText.setText(total);
                }
            }

            @Override
            public void onError(VolleyError error) {
                LogUtil.debug("thm getHappyCoin onError");
            }
        }, getRequestTag());
    }

    /**
     * An amount of 0 means nothing is selected: the button turns gray and the caption is empty.
     * Otherwise, for example (30, 300.0) shows "支付30元" and "获得300个欢乐币". Either way, the values are
     * stored for pay().
     */
    HappyCoinItemAdapter.OnAmountSelectedListener priceSelectListener = new HappyCoinItemAdapter.OnAmountSelectedListener() {

        @Override
        public void onAmountSelected(int amount, double coins) {
            if (amount == 0){
                findViewById(R.id.button_pay).setBackgroundResource(R.drawable.ic_btn_gray_fill);
                ((TextView) findViewById(R.id.button_pay)).setText("支付");
                ((TextView) findViewById(R.id.textview_get_tongbao_number)).setText("");
            }
            else{
                findViewById(R.id.button_pay).setBackgroundResource(R.drawable.ic_btn_green_fill);
                ((TextView) findViewById(R.id.button_pay)).setText("支付" + amount + "元");
                ((TextView) findViewById(R.id.textview_get_tongbao_number)).setText("获得" + formatCoin(coins) + "个欢乐币");
            }
            selectedAmount = amount;
            selectedCoins = coins;
        }
    };

    /**
     * Zero means no selection, and pay() checks for a value greater than zero.
     */
    private int selectedAmount;
    private double selectedCoins;

    @Override
    protected void onDestroy()
    {
        // Removes pending runnables so they cannot touch views after destruction, and closes the
        // dialog so its window does not outlive the activity.
        super.onDestroy();
        cancelTimeout();
        if (idCardDialog != null)
        {
            idCardDialog.dismiss();
        }
    }

    /**
     * Skipped for profiles already marked as real-name verified. Otherwise a spinner is shown
     * while the config request runs.
     */
    private void checkRealName()
    {
        // 如果已经实名认证了就不用显示实名窗口
        if (!ProfileManager.getInstance().getUserProfile().isRealNameAuthention())
        {
            DialogUtil.showProgressDialog(this, mProgressDialog, getString(R.string.loading), true);
            //判断该应用是否需要使用实名认证功能
            RealNameHelper realNameHelper = new RealNameHelper();
            try
            {
                realNameHelper.obtainRealNameConfig(2, new ObtainRealNameConfigCallBack()
                {
                    @Override
                    public void onSuccess(RealNameConfigInfo realNameConfigInfo)
                    {
                        DialogUtil.dismissProgressDialog(mProgressDialog);
                        if (realNameConfigInfo != null)
                        {
                            // A closed or null config shows nothing. When open, the force flag is
                            // stored first, and the dialog is built immediately only if the queue
                            // allows it; otherwise onDialogShow is the other path that builds it.
                            if (realNameConfigInfo.isOpen())
                            {
                                DialogBean dialogBean = new DialogBean(DialogBean.DialogType.INITIATIVE_CERTIFICATION, 5, mContext);
                                if (realNameConfigInfo.isForce())
                                {
                                    realNameForced = true;
                                }
                                else
                                {
                                    realNameForced = false;
                                }
                                if (DialogQueueUtil.canShow(dialogBean))
                                {
                                    showIdCardDialog(HappyCoinPayActivity.this, realNameConfigInfo.isForce());
                                }
                            }

                        }
                    }

                    @Override
                    public void onFailed(int i, String s)
                    {
                        DialogUtil.dismissProgressDialog(mProgressDialog);
                        // A config failure only closes the spinner and shows a generic network
                        // toast; no dialog is shown.
                        DialogUtil.showToastMessage(getString(R.string.network_error_simple), 0);
                    }
                });
            }
            catch (Exception e)
            {
                // Exceptions thrown while starting the request are only printed.
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a new dialog on every call. When isForce is true, the close icon also finishes the
     * given activity and the back key is swallowed.
     */
    private void showIdCardDialog(final Activity activity, final boolean isForce)
    {
        if (!exiting)
        {
            View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_idcardauthor, null);
            ImageView ivShutDown = (ImageView) dialogView.findViewById(R.id.igv_shutdown);
            final EditText etName = (EditText) dialogView.findViewById(R.id.et_name);
            final EditText etIDcard = (EditText) dialogView.findViewById(R.id.et_idcard);
            final TextView tvErrorTips = (TextView) dialogView.findViewById(R.id.tv_errortips);
            Button confirmBtn = (Button) dialogView.findViewById(R.id.btn_submit);
            final ImageView ivNameClear = (ImageView) dialogView.findViewById(R.id.igv_nameclear);
            final ImageView ivIDcardClear = (ImageView) dialogView.findViewById(R.id.igv_idcardclear);
            idCardDialog = new AlertDialog.Builder(activity).create();
            idCardDialog.setCanceledOnTouchOutside(false);
            // Every dismissal, whatever its cause, removes the certification entry from the queue
            // so the queue can move on.
            idCardDialog.setOnDismissListener(new DialogInterface.OnDismissListener()
            {
                @Override
                public void onDismiss(DialogInterface dialog)
                {
                    DialogQueueUtil.removeDialog(DialogBean.DialogType.INITIATIVE_CERTIFICATION);
                }
            });
            NetworkUtil.setInputFilter(etName);
            NetworkUtil.setInputFilter(etIDcard);
            etName.addTextChangedListener(new TextWatcher()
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
                    // The clear icon is shown only while the field has text. INVISIBLE keeps the
                    // icon's space in the layout.
                    if (etName.getText().toString().length() > 0)
                    {
                        ivNameClear.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        ivNameClear.setVisibility(View.INVISIBLE);
                    }
                }
            });
            // Only characters from the idcard_only_can_input string are accepted, and the reported
            // input type is the password variation.
            etIDcard.setKeyListener(new DigitsKeyListener()
            {
                @Override
                public int getInputType()
                {
                    return InputType.TYPE_TEXT_VARIATION_PASSWORD;
                }

                @Override
                protected char[] getAcceptedChars()
                {
                    char[] numberOnlyAccepted = activity.getResources().getString(R.string.idcard_only_can_input).toCharArray();
                    return numberOnlyAccepted;
                }
            });
            // Names are capped at 15 characters and ID numbers at 18. Confirm then requires
            // exactly 18.
            InputFilter[] filters = {new InputFilter.LengthFilter(15)};
            etName.setFilters(filters);
            InputFilter[] filters2 = {new InputFilter.LengthFilter(18)};
            etIDcard.setFilters(filters2);
            etIDcard.addTextChangedListener(new TextWatcher()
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
                    if (etIDcard.getText().toString().length() > 0)
                    {
                        ivIDcardClear.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        ivIDcardClear.setVisibility(View.INVISIBLE);
                    }
                }
            });
            ivIDcardClear.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    etIDcard.setText("");
                }
            });
            ivShutDown.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    idCardDialog.dismiss();
                    if (isForce)
                    {
                        activity.finish();
                    }
                }
            });
            ivNameClear.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    etName.setText("");
                }
            });
            confirmBtn.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    String name = etName.getText().toString();
                    String idCard = etIDcard.getText().toString();
                    // Emptiness is checked before length, so an empty name with a 17-digit ID
                    // shows the empty-input message. A filled name with 17 digits shows the
                    // number-error message.
                    if ("".equals(name) || "".equals(idCard))
                    {
                        tvErrorTips.setVisibility(View.VISIBLE);
                        tvErrorTips.setText(activity.getString(R.string.text_input_canot_empty));
                    }
                    else if (idCard.length() != 18)
                    {
                        tvErrorTips.setVisibility(View.VISIBLE);
                        tvErrorTips.setText(activity.getString(R.string.text_idcard_number_error));
                    }
                    else
                    {
                        UserInfoHelper userInfoHelper = new UserInfoHelper();
                        // Result code 0 closes the dialog, which also removes it from the queue,
                        // and shows a success toast. Any other code leaves the dialog open with
                        // the returned message in the tips line.
                        userInfoHelper.cardIDTrueName(etName.getText().toString(), etIDcard.getText().toString(), new OnRealNameListener()
                        {
                            @Override
                            public void onRealNameCompleted(int resultCode, String message, HashMap<String, Object> hashMap)
                            {
                                if (resultCode == 0)
                                {
                                    idCardDialog.dismiss();
                                    DialogUtil.showToastMessage(getString(R.string.toast_idcard_author_success), Toast.LENGTH_SHORT);
                                }
                                else
                                {
                                    tvErrorTips.setVisibility(View.VISIBLE);
                                    tvErrorTips.setText(message);
                                }
                            }
                        });
                    }

                }
            });
            // If not forced, back closes the dialog. If forced, back is consumed so the dialog
            // stays. All other keys go through.
            idCardDialog.setOnKeyListener(new DialogInterface.OnKeyListener()
            {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
                {
                    if (!isForce && keyCode == KeyEvent.KEYCODE_BACK)
                    {
                        idCardDialog.dismiss();
                        return true;
                    }
                    else if (isForce && keyCode == KeyEvent.KEYCODE_BACK)
                    {
                        return true;
                    }
                    return false;
                }
            });
            // The dialog is shown only if the queue allows it. The window setup below runs either
            // way.
            if (DialogQueueUtil.canShow(new DialogBean(DialogBean.DialogType.INITIATIVE_CERTIFICATION, 5, mContext)))
            {
                idCardDialog.show();
            }
            // The content view is set after show(), so the custom layout replaces the view
            // AlertDialog installs when first shown. Clearing the focus flags lets the EditTexts
            // bring up the soft keyboard, and the width is fixed at 322 dp.
            idCardDialog.getWindow().setContentView(dialogView);
            idCardDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            idCardDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            WindowManager.LayoutParams params = idCardDialog.getWindow().getAttributes();
            params.width = DialogUtil.dip2px(322.0F);
            idCardDialog.getWindow().setAttributes(params);
        }
    }

}
