/*
 * Shows a grid of recharge amounts, lets the user pick one, and starts payment for it. onCreate
 * first fills the grid with fixed tiers, then asks the server for its settings, which replace the
 * list and hide the overlay view on success. A 20-second handler timeout and the timedOut flag
 * coordinate the loading dialog with a network callback that may arrive late. The selection
 * listener is where the chosen money and tongbao are stored and the pay button is updated, and it
 * is reset to 0 after a payment or on return from the pay screen. The tongbao balance is shown
 * from TongbaoStore and then refreshed from the server.
 */
package com.uc108.mobile.gamecenter.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.ct108.plugin.AppProtocol;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.cache.MemoryCache;
import com.uc108.mobile.gamecenter.abstracts.AbstractActivity;
import com.uc108.mobile.gamecenter.bean.PaySettingItem;
import com.uc108.mobile.gamecenter.store.TongbaoStore;
import com.uc108.mobile.gamecenter.net.ServerApi;
import com.uc108.mobile.gamecenter.ui.adapter.PayAmountAdapter;
import com.uc108.mobile.gamecenter.util.AnalyticsUtil;
import com.uc108.mobile.gamecenter.util.DialogUtil2;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.gamecenter.widget.LoadingDialog;
import com.uc108.mobile.gamecenter.widget.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class PlatPayActivity extends AbstractActivity {

    protected LoadingDialog loadingDialog;
    /**
     * Toast text shown when the 20-second load timeout fires.
     */
    private final static String TIMEOUT_MESSAGE = "网络异常";
    private final static String LOADING_MESSAGE = "加载中";

    private final String logTag = "DevA_" + PlatPayActivity.class.getSimpleName();
    private static final String PAY_SETTINGS_KEY = "paySettings";
    /**
     * Caps how many server price points are shown; one empty item is appended after them, so the
     * adapter gets at most 9 entries.
     */
    private static final int MAX_DISPLAY_ITEMS = 8;//计费点
    private static final String LOAD_FAILED_MESSAGE = "网络加载失败";

    private RecyclerView recyclerView;
    private PayAmountAdapter adapter;
    /**
     * settingsVersion and payExtra come from the last successful settings response and go
     * unchanged to PayHelper.startPay, so a payment made before any successful load sends 0 and
     * null.
     */
    private long settingsVersion;
    private String payExtra;
    private TextView myMoneyText;
    private int selectedMoney;
    private int selectedTongbao;
    /**
     * Written under PAY_SETTINGS_KEY with the trimmed list after each successful load.
     */
    private MemoryCache<List<PaySettingItem>> settingsCache=new MemoryCache<>();
    /**
     * Lets onResume skip the reload on the first resume, because onCreate has already started one
     * with the loading dialog.
     */
    private boolean isFirstResume=true;
    private ScrollView scrollView;
    /**
     * Set when the timeout fires, so that a later network error does not dismiss the dialog or
     * toast a second time; the next callback clears it.
     */
    private boolean timedOut=false;


    /**
     * Money 0 means nothing is chosen and greys the pay button, while any other amount turns it
     * green; choosing the 30 tier, for example, sets the button to "支付30元" and the label to
     * "获得3000通宝".
     */
    PayAmountAdapter.OnAmountSelectListener amountSelectListener=new PayAmountAdapter.OnAmountSelectListener(){

        @Override
        public void onAmountSelected(int money, int tongbaoNumber) {

            if(money==0){
                findViewById(R.id.button_pay).setBackgroundResource(R.drawable.ic_btn_gray_fill);
            }else{
                findViewById(R.id.button_pay).setBackgroundResource(R.drawable.ic_btn_green_fill);
            }
            selectedMoney = money;
            selectedTongbao = tongbaoNumber;
            ((TextView)findViewById(R.id.button_pay)).setText("支付" + money + "元");
            ((TextView)findViewById(R.id.textview_get_tongbao_number)).setText("获得" + tongbaoNumber + "通宝");


        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plat_pay);

        // initViews must run first, because loadPayItems uses the adapter and loadPaySettings
        // needs loadingDialog.
        initViews();
        loadPayItems();
        // true shows the blocking dialog and arms the timeout, which only this first load does.
        loadPaySettings(true);
        loadTongbao();

        // Keeps the keyboard hidden on entry and resizes the layout when it appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Default tiers at 100 tongbao per unit of money (6 gives 600, 998 gives 99800), plus a
     * trailing empty item, shown before the server answers.
     */
    private void loadPayItems() {
        List<PaySettingItem> items=new ArrayList<>();

        items.add(new PaySettingItem(6,600));
        items.add(new PaySettingItem(18,1800));
        items.add(new PaySettingItem(30,3000));
        items.add(new PaySettingItem(60,6000));
        items.add(new PaySettingItem(128,12800));
        items.add(new PaySettingItem(328,32800));
        items.add(new PaySettingItem(648,64800));
        items.add(new PaySettingItem(998,99800));
        items.add(new PaySettingItem());

        adapter.setItems(items,false);
        // The overlay stays visible until a successful server load hides it.
        findViewById(R.id.view).setVisibility(View.VISIBLE);
    }

    private void initViews() {

        loadingDialog = new LoadingDialog(this);

        scrollView= (ScrollView) findViewById(R.id.scrollview);
        recyclerView= (RecyclerView) findViewById(R.id.recycleview);
        // Three columns, so the nine default items form three rows.
        GridLayoutManager gridLayoutManager=new GridLayoutManager(this,3);
        adapter=new PayAmountAdapter(this);
        recyclerView.setLayoutManager(gridLayoutManager);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpacingItemDecoration(DialogUtil2.getItemSpacing(this)));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter.setOnAmountSelectListener(amountSelectListener);

        // Any touch on the scroll area hides the soft keyboard; returning false lets scrolling and
        // clicks go on normally.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager inputMethodManager= (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(),0);
                return false;
            }
        });

        findViewById(R.id.button_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsUtil.onEvent("event_click_zhifu");
                pay();
            }
        });

        myMoneyText = (TextView) findViewById(R.id.textview_mymoney_number);
        // Shows the stored balance for the current user at once; loadTongbao replaces it when the
        // server answers.
        myMoneyText.setText(Integer.toString(TongbaoStore.getInstance().getTongbao(AppProtocol.getInstance().getUserId())));
    }

    /**
     * Does nothing while selectedMoney is 0, and refuses amounts above 5000 with a toast before
     * any payment starts.
     */
    private void pay() {
        if(selectedMoney > 0) {
            if(selectedMoney > 5000){
                DialogUtil2.showToast(this, "单次最多只能充值5000元");
                return;
            }
            PayHelper.startPay(activity, selectedMoney, selectedTongbao, settingsVersion, payExtra);
            // After 800 ms, the listener is called with 0,0 and the adapter selection is cleared,
            // so the screen shows no amount chosen.
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    amountSelectListener.onAmountSelected(0,0);
                    adapter.clearSelection();
                }
            }, 800);

        }
    }

    /**
     * The null token removes every pending runnable and message on this handler, not only the
     * timeout, including a delayed reset from pay() that is still waiting.
     */
    private void cancelTimeout(){
        handler.removeCallbacks(timeoutRunnable);
        handler.removeCallbacksAndMessages(null);
    }

    //加载计费点
    private void loadPaySettings(boolean showLoading) {

        // Only the first load shows the dialog; reloads from onResume and onActivityResult pass
        // false, run silently and arm no timeout.
        if (showLoading) {
            DialogUtil2.showLoadingDialog(activity, loadingDialog, LOADING_MESSAGE, false);
            handler.postDelayed(timeoutRunnable, 20 * 1000);
        }

        ServerApi.getInstance().getPaySettings(new ServerApi.PaySettingsCallback() {
            @Override
            public void onResult(boolean isSuccess,String message, List<PaySettingItem> list, long version, String extra) {

                // A result cancels the timeout and clears timedOut, even if the timeout has
                // already fired and dismissed the dialog.
                cancelTimeout();
                timedOut=false;
                LogUtil.debug("deva getPaySettings onResult");
                DialogUtil2.dismissDialog(loadingDialog);
                // An empty but non-null list still counts as success and leaves only the trailing
                // empty item.
                if(isSuccess && list != null) {
                    List<PaySettingItem> settings = new ArrayList<PaySettingItem>();
                    // Takes entries in server order up to the cap: a list of 12 uses indices 0 to
                    // 7, and a list of 3 uses all three.
                    for (int i = 0; i < Math.min(MAX_DISPLAY_ITEMS, list.size()); ++i) {
                        settings.add(list.get(i));
                    }
                    settingsVersion = version;
                    payExtra = extra;
                    // The trailing empty item mirrors the default list, so both lists end with one
                    // such entry.
                    settings.add(new PaySettingItem());
                    adapter.setItems(settings, true);
                    // The list was replaced, so the stored selection and the button go back to the
                    // unselected state.
                    amountSelectListener.onAmountSelected(0,0);
                    findViewById(R.id.view).setVisibility(View.GONE);

                    settingsCache.put(PAY_SETTINGS_KEY, settings);


                }else {
                    showLoadError();
                }

            }

            @Override
            public void onError(VolleyError error) {
                LogUtil.debug("deva getPaySettings onError");

                cancelTimeout();

                // If the timeout has already toasted and dismissed the dialog, the error is
                // swallowed and only the flag is reset.
                if (timedOut){
                    timedOut=false;
                }else {

                    DialogUtil2.dismissDialog(loadingDialog);
                    showLoadError();

                }

            }
        },getRequestTag());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Later resumes refresh the settings silently.
        if (!isFirstResume)
            loadPaySettings(false);
        isFirstResume=false;
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);
    }

    private void showLoadError() {

        DialogUtil2.showToast(this,LOAD_FAILED_MESSAGE);

    }

    /**
     * The back button finishes with the same exit animation as onBackPressed, and clicks on any
     * view other than the overlay hide the keyboard.
     */
    public void onViewClick(View v) {
        int vId = v.getId();
        if (vId == R.id.ibtn_back) {
            finish();
            overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);
        } else if (vId != R.id.view) {
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView()
                    .getWindowToken(), 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On this request code, the selection is cleared and both the settings and the balance are
        // reloaded without the dialog.
        if (requestCode == 1008) {
            LogUtil.debug(logTag + "requestCode == StaticStrings.RequestCode.PAY_FOR_TONGBAO");
            adapter.clearSelection();
            amountSelectListener.onAmountSelected( 0, 0);
            loadPaySettings(false);
            loadTongbao();
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so its
     * runnables run there.
     */
    private Handler handler = new Handler();

    /**
     * Fires 20 seconds after a dialog-showing load unless a callback cancels it first.
     */
    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            DialogUtil2.showToast(activity, TIMEOUT_MESSAGE);
            DialogUtil2.dismissDialog(loadingDialog);
            timedOut=true;
        }
    };

    /**
     * On success, writes the balance to TongbaoStore for the current user and to the text view;
     * errors only log, and the old value stays on screen.
     */
    private void loadTongbao() {
        ServerApi.getInstance().getTongbao(new ServerApi.TongbaoCallback() {
            @Override
            public void onResult(boolean isSuccess, int tongbao) {
                if (isSuccess) {
                    LogUtil.debug("DevA_getTongbao->tongbao = " + tongbao);
                    TongbaoStore.getInstance().setTongbao(AppProtocol.getInstance().getUserId(), tongbao);
                    myMoneyText.setText(Integer.toString(tongbao));
                }
            }

            @Override
            public void onError(VolleyError error) {
                LogUtil.debug("deva getTongbao onError");

            }
        }, getRequestTag());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending timeout and delayed reset so that neither touches views after the
        // activity is destroyed.
        cancelTimeout();
    }
}
