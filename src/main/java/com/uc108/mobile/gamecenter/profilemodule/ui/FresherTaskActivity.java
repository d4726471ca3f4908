/*
 * Shows the newcomer task page: a pull-to-refresh screen with the user's portrait and name, a
 * count of users who have received rewards, the amount earned, a task list, and sign-in, play and
 * withdraw buttons. On create it draws the last cached server response. Each resume, each
 * pull-down and each local task broadcast then calls initData, which asks ProfileRequestManager
 * for fresh tasks and caches the raw reply for the next launch. The receive state from the server
 * or the task adapter decides whether withdrawing is allowed. If it is, a config request loads the
 * award choices. Picking an award sends a receive request and then shows a result dialog.
 */
package com.uc108.mobile.gamecenter.profilemodule.ui;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ct108.sdk.profile.ProfileManager;
import com.ct108.tcysdk.data.struct.PortraitData;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.cymevo.m.widgets.portrait.PortraitAndFrameView;
import com.uc108.gamecenter.commonutils.utils.CollectionUtils;
import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.gamecenter.commonutils.utils.Utils;
import com.uc108.hallcommonutils.utils.HallRequestUtils;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.basecontent.dialog.HallAlertDialog;
import com.uc108.mobile.basecontent.utils.EventUtil;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.broadcast.BroadcastManager;
import com.uc108.mobile.ctdatacenter.data.UserDataCenter;
import com.uc108.mobile.gamecenter.profilemodule.R;
import com.uc108.mobile.gamecenter.profilemodule.bean.AwardBean;
import com.uc108.mobile.gamecenter.profilemodule.bean.UserTask;
import com.uc108.mobile.gamecenter.profilemodule.request.ProfileRequestManager;
import com.uc108.mobile.gamecenter.profilemodule.ui.adapter.AwardAdapter;
import com.uc108.mobile.gamecenter.profilemodule.ui.adapter.FresherTaskAdapter;
import com.uc108.mobile.gamecenter.profilemodule.utils.ProfileConfigUtils;
import com.uc108.mobile.gamecenter.profilemodule.widget.PullToRefreshListenerYScrollView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FresherTaskActivity extends BaseActivity {
    private final String mytag = FresherTaskActivity.class.getSimpleName();
    private PullToRefreshListenerYScrollView mScrollerView;
    private LinearLayout rlLoadingProgress;
    private ImageView mIvLoadingProgress;
    private RecyclerView mList;
    private FresherTaskAdapter mAdapter;
    private RelativeLayout mListPlace;
    private ImageView mIvArr;
    /**
     * datas holds the latest task list from cache or server; emptyList is passed to the adapter to
     * collapse the list without losing datas.
     */
    private List<UserTask> datas, emptyList = new ArrayList<>();
    private RotateAnimation mRotateAnimation;
    private TextView mBtnSign, mBtnPlay, mBtnWithdraw, mTvGotNum, mTvMoneyGot;
    private PortraitAndFrameView myPortraitAndFrameView;
    private TextView mTvName;
    private boolean isCanWithdrawFlag = false;
    private UpdateStateBroadcastReceiver updateStateReceiver;
    /**
     * Withdraw state from the server, the adapter callback or receiveAward: 1 enables withdrawing
     * and turns the button orange once award config arrives, receiveAward sets 2 after a
     * successful claim, and any other value leaves the button gray.
     */
    private int mReceiveState = 0;
    /**
     * Both actions go to one receiver; onDestroy unregisters it through the same BroadcastManager.
     */
    private void registerUpdateBroadcast() {
        IntentFilter updateStatefilter = new IntentFilter();
        updateStatefilter.addAction("ACTION_TASK_STATE_CHANGED");
        updateStatefilter.addAction("ACTION_TASK_SUBSTATE_RECEIVED");
        updateStateReceiver = new UpdateStateBroadcastReceiver();
        BroadcastManager.getInstance().registerLocalReceiver(this, updateStateReceiver, updateStatefilter);
    }

    private List<AwardBean> awardBeens = null;
    /**
     * Both dialogs are built lazily on first use and then reused, so their views and listeners are
     * bound only once.
     */
    private Dialog awardDialog = null, finishDialog = null;
    /**
     * Fallback text for the result dialog when no award list has loaded; the award config
     * callbacks overwrite it with the server's message.
     */
    private String noAwardMessage = "当前没有奖励可以发放";
    /**
     * Filled from the task response and opened by the sign button; it stays empty until a server
     * reply arrives.
     */
    private String signUrl = "";
    /**
     * Set only after a successful claim; it makes the result dialog's button close the whole page
     * instead of just the dialog.
     */
    private boolean isReceived = false;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fresher_task);
        // initUI must run before loadCache and resetSize, because both use views that initUI looks
        // up.
        initUI();
        loadCache();
        resetSize();
        registerUpdateBroadcast();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setFixStatusBarStyle(false,false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The task data is requested again on every resume, so cached content from loadCache is
        // shown only until the network reply arrives.
        ApiManager.getAccountApi().setDoBindMobileTask(false);
        if(myPortraitAndFrameView != null) {
            PortraitData mPortraitData = UserDataCenter.getInstance().getPortraitData();
            if(mPortraitData != null)
                myPortraitAndFrameView.loadPortrait(mPortraitData.portraiturl, mPortraitData.headframeUrl);
        }
        JsonObject jsonObject = new JsonObject();
        JsonArray jsonArray = new JsonArray();

        JsonObject jsonObject1 = new JsonObject();
        jsonObject1.addProperty("Id", "1");
        jsonObject1.addProperty("Host", HallRequestUtils.getUserUrl() + "/");
        jsonObject1.addProperty("Uri", "api/User/GetBasicInfo");
        jsonObject1.addProperty("ReqType", 1);
        jsonObject1.addProperty("Method", 1);
        jsonObject1.addProperty("ParamStr", "");
        jsonArray.add(jsonObject1);
        JsonObject jsonObject2 = new JsonObject();
        jsonObject2.addProperty("Id", "2");
        jsonObject2.addProperty("Host", HallRequestUtils.getChoujiangUrl() +"/");
        jsonObject2.addProperty("Uri", "api/Task/GetNewTask?taskId=1");
        jsonObject2.addProperty("ReqType", 1);
        jsonObject2.addProperty("Method", 1);
        jsonObject2.addProperty("ParamStr", "");
        jsonArray.add(jsonObject2);

        jsonObject.add("ApiList", jsonArray);
        // Passing true redraws the whole task list, not just the money text and withdraw state.
        initData(true);
    }

    /**
     * Rebuilds the page from the raw response cached by initData, reading Data.AwardUserCount,
     * Data.voUserNewTask.UserSubTask and StrReceiveNumber, and hands them to onGetDataResult with
     * state 0 and no scrolling.
     */
    private void loadCache(){
        String responsestr = ProfileConfigUtils.getInstance().getCacheTask();
        int dataNum = 0;
        String strReceiveNumber = "";
        List<UserTask> dataList = null;
        // A cached string shorter than 20 characters is treated as no cache, so the page keeps its
        // loading state.
        if(responsestr.length() < 20) {
            LogUtil.d( "responsestr return ");
            return;
        }
        JSONArray taskArray = null;
        JSONObject data = new JSONObject();
        try {
            // If parsing fails, data stays an empty object, so the getJSONObject("Data") call
            // below throws and the catch returns quietly.
            data = new JSONObject(responsestr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtil.d( "responsestr = " + data);
        try {
            JSONObject dataTmp = data.getJSONObject("Data");
            if(dataTmp != null) {
                dataNum = dataTmp.optInt("AwardUserCount");
                data = dataTmp.getJSONObject("voUserNewTask");
            }else{
                LogUtil.d("thm TaskListner dataTmp == null");
                return;
            }
            if(data != null){
                LogUtil.d("TaskListner data = " + data.toString());
                taskArray = data.getJSONArray("UserSubTask");
                strReceiveNumber = data.optString("StrReceiveNumber");
                LogUtil.d("TaskListner taskArray = " + taskArray.toString());
            }else{
                LogUtil.d("thm TaskListner data == null");
                return;
            }
        }catch (JSONException e){
            LogUtil.d("TaskListner  catch err");
            e.printStackTrace();
            return;
        }

        if(taskArray == null)
            return;

        Gson gson = new Gson();
        Type type = new TypeToken<List<UserTask>>() {
        }.getType();
        // Gson maps each UserSubTask element onto a UserTask, so those JSON keys must match the
        // bean's fields.
        dataList = gson.fromJson(taskArray.toString(), type);
        this.onGetDataResult(dataList, dataNum, strReceiveNumber);
    }

    private void onGetDataResult(List<UserTask> data, int num, String state) {
        onGetDataResult(data,num,state,0,false);
    }
    /**
     * Draws a full result: title count, money text, the task list or its collapsed placeholder,
     * and the withdraw button state; scroller is passed on to the adapter along with the data.
     */
    private void onGetDataResult(List<UserTask> data, int num, String state,int status,boolean scroller) {
        LogUtil.d( "onGetDataResult hideDialog = " + scroller);
        datas = data;
        initTitle("  已有 " + num + " 人领取福利！  ");
        mTvMoneyGot.setText(state);
        LogUtil.d("thmres num = " + num + "&data =" + datas.toString()+"state = "+status);
        // allFinish stays true only if every task reports isReceive(); an empty list also counts
        // as all finished, which shows the placeholder.
        boolean allFinish = true;
        for (UserTask t : datas)
            if (!allFinish || !t.isReceive())
                allFinish = false;
        // When every task is received, the list starts collapsed, and the mListPlace row lets the
        // user expand it again.
        if(allFinish){
            mListPlace.setVisibility(View.VISIBLE);
            mAdapter.setData(emptyList,scroller);

        }else {
            mListPlace.setVisibility(View.GONE);
            mAdapter.setData(datas,scroller);
        }
        mReceiveState = status;
        setWithDrawState();
    }

    /**
     * State 1 starts an award config request whose success stores the award list and turns the
     * button orange; until then the button keeps its previous background.
     */
    private void setWithDrawState(){
        if(mReceiveState == 1){
                isCanWithdrawFlag = true;
                ProfileRequestManager.GetReceiveConfigListener listener = new ProfileRequestManager.GetReceiveConfigListener() {
                    @Override
                    public void onResult(List<AwardBean> data, String message) {
                        noAwardMessage = message;
                        awardBeens = data;
                        mBtnWithdraw.setBackgroundResource(R.drawable.ic_btn_orange_fill);
                    }

                    @Override
                    public void onError(String message) {
                        noAwardMessage = message;
                    }
                };
                ProfileRequestManager.getReceiveConfig( listener );
        }else{
            mBtnWithdraw.setBackgroundResource(R.drawable.ic_freshtask_btn_gray_fill);
        }
    }
    /**
     * Colors the count between the characters 有 and 人; for example, "  已有 5 人领取福利！  " gives start
     * 4 and end 7, so the span covers " 5 ".
     */
    private void initTitle(String data) {
        int start = data.indexOf("有") + 1;
        int end = data.indexOf("人");
        SpannableStringBuilder builder = new SpannableStringBuilder(data);
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_orange_number));
        builder.setSpan(blueSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvGotNum.setText(builder);
    }

    /**
     * Sizes the sign and play buttons to 330/720 of the screen width; on a 1080 px wide screen
     * each becomes 1080*330/720 = 495 px, using integer division.
     */
    private void resetSize() {
        ViewGroup.LayoutParams params = mBtnSign.getLayoutParams();
        int w = Utils.displayMetrics().widthPixels;
        params.width = w * 330 / 720;
        mBtnSign.setLayoutParams(params);
        mBtnSign.setOnClickListener(clickListener);

        params = mBtnPlay.getLayoutParams();
        params.width = w * 330 / 720;
        mBtnPlay.setLayoutParams(params);
        mBtnPlay.setOnClickListener(clickListener);
    }

    protected void onDestroy() {
        // The null check stops a second unregister, since the field is cleared after the first
        // one.
        if (updateStateReceiver != null) {
            BroadcastManager.getInstance().unRegisterReceiver(this);
            updateStateReceiver = null;
        }
        super.onDestroy();
    }

    /**
     * The adapter calls this when a task is completed on the list, so money and withdraw state
     * update without reloading the page.
     */
    private FresherTaskAdapter.CompleteTaskListener listener = new FresherTaskAdapter.CompleteTaskListener() {

        @Override
        public void completeTask(String money,int status) {
            LogUtil.d("completeTask status = " + status);
            mReceiveState = status;
            mTvMoneyGot.setText(money);
            setWithDrawState();
        }

    };
    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == mBtnPlay) {
                // Opens the hall home screen with argument 1 and logs the play click.
                UIHelper.showHallHomeActivity(mContext,1);
                EventUtil.onEvent("event_click_task_wanyouxi");
            } else if (v == mBtnSign) {
                EventUtil.onEvent("event_click_task_meiriqiandao");
                // Uses signUrl from the latest task response; before any response arrives it is
                // the empty string.
                ApiManager.getHallApi().openGiftWebview(mContext,signUrl, getString(R.string.text_signin_everyday));
            }else if(v == mBtnWithdraw){
                onWithdrawClick();
            } else if (v == mListPlace) {
                LogUtil.d( "v == mRlArr count = " +mAdapter.getItemCount());
                if (mAdapter.getItemCount() > 0) {
                    mAdapter.setData(emptyList,true);
                    mIvArr.setImageResource(R.drawable.ic_view_arr_down);
                } else {
                    mAdapter.setData(datas,true);
                    mIvArr.setImageResource(R.drawable.ic_view_arr_up);
                }
            }
        }
    };
    private void onWithdrawClick(){
        // Clicks in any other state do nothing, so a gray button ignores taps.
        if(mReceiveState == 1) {
            EventUtil.onEvent("event_click_task_tixian");
            showAwardDialog();
        }
    }

    private void initUI() {
        rlLoadingProgress = (LinearLayout) findViewById(R.id.rl_loading);
        mIvLoadingProgress = (ImageView) findViewById(R.id.iv_progress);
        // The spinner turns once per second around its own center and repeats until
        // onRefreshComplete hides the loading layout.
        mRotateAnimation = new RotateAnimation(0.0F, 360.0F, Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.5F);
        mRotateAnimation.setDuration(1000L);
        mRotateAnimation.setInterpolator(new LinearInterpolator());
        mRotateAnimation.setRepeatMode(Animation.RESTART);
        mRotateAnimation.setRepeatCount(Animation.INFINITE);
        rlLoadingProgress.setVisibility(View.VISIBLE);
        mIvLoadingProgress.startAnimation(mRotateAnimation);

        // initList comes first, which means mListPlace and mAdapter exist before the listeners
        // below can fire.
        initList();
        initScoller();
        myPortraitAndFrameView = (PortraitAndFrameView) findViewById(R.id.myPortraitAndFrameView);
        PortraitData mPortraitData = UserDataCenter.getInstance().getPortraitData();
        if(mPortraitData != null)
            myPortraitAndFrameView.loadPortrait(mPortraitData.portraiturl, mPortraitData.headframeUrl);
        myPortraitAndFrameView.setOnCilckedListener(new PortraitAndFrameView.OnClickedListener() {
            @Override
            public void onClicked() {
                UIHelper.showMyHomePage(FresherTaskActivity.this);
            }
        });
        mTvName = (TextView) findViewById(R.id.tv_name);
        // The nickname is read once here, not refreshed in onResume the way the portrait is.
        mTvName.setText(ProfileManager.getInstance().getUserProfile().getNickName());
        mBtnSign = (TextView) findViewById(R.id.btn_sign);
        mBtnPlay = (TextView) findViewById(R.id.btn_play);

        mBtnWithdraw = (TextView)findViewById(R.id.btn_right);
        mBtnWithdraw.setOnClickListener(clickListener);
            mTvGotNum = (TextView) findViewById(R.id.tv_receive_number);
            mTvMoneyGot = (TextView) findViewById(R.id.tv_money_got);
    }

    private void initScoller() {
        mScrollerView = (PullToRefreshListenerYScrollView) findViewById(R.id.scoller_view);
        // Only the pull-down gesture is enabled, which is why onPullUpToRefresh is empty.
        mScrollerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mScrollerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> scrollViewPullToRefreshBase) {
                // A pull-down does a full reload, including the task list.
                initData(true);
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> scrollViewPullToRefreshBase) {

            }
        });
        mScrollerView.forbidAutoScrollToBottom();
    }

    private void initList() {
        mList = (RecyclerView) findViewById(R.id.recyclerView);
        mAdapter = new FresherTaskAdapter(mContext);
        mAdapter.setCompleteTaskListener(listener);
        mList.setAdapter(mAdapter);

        // A grid with span count 1 lays items out as a single column, like a plain list.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 1);// 一行显示1个grid布局
        mList.setLayoutManager(layoutManager);
        mList.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
            }
        });
        mListPlace = (RelativeLayout) findViewById(R.id.rl_reclerview_place);
        mListPlace.setOnClickListener(clickListener);
        mIvArr = (ImageView) findViewById(R.id.iv_tasks_arr);
    }

    /**
     * isshow true redraws everything through onGetDataResult; false updates only the money text,
     * signUrl and withdraw state, leaving the list as it is.
     */
    private void initData(boolean isshow) {
        ProfileRequestManager.TaskListner listener = new ProfileRequestManager.TaskListner() {

            @Override
            public void onResult(List<UserTask> data, int num,
                                 String level, String money,String cache,int status,String tel) {
                // The raw reply is saved first, so loadCache on the next launch shows this same
                // data.
                ProfileConfigUtils.getInstance().setCacheTask (cache);
                // The flag is reset here, so a stale withdraw permission is dropped until
                // setWithDrawState sees state 1 again.
                isCanWithdrawFlag = false;
                signUrl = level;
                if(isshow){
                    onGetDataResult(data, num, money,status,true);
                }else{
                    mTvMoneyGot.setText(money);
                    mReceiveState = status;
                    setWithDrawState();
                }
                // It runs on success and on error, so the spinner and pull indicator always stop.
                onRefreshComplete();
            }

            @Override
            public void onError() {
                onRefreshComplete();
                showErrorToast();
            }
        };
        ProfileRequestManager.getTaskList(listener,
                getRequestTag());
    }

    private void onRefreshComplete() {
        mScrollerView.onRefreshComplete();
        rlLoadingProgress.setVisibility(View.GONE);
    }

    public void onBackPressed() {
        // -1 equals Activity.RESULT_OK, so the caller gets a success result on back as well.
        setResult(-1);
        finish();
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);
    }

    /**
     * Handles the layout's back button the same way as onBackPressed.
     */
    public void onViewClick(View v) {
        if (v.getId() == R.id.ibtn_back) {
            setResult(-1);
            finish();
            overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);
        }
    }

    private void showAwardDialog() {
        // A null or empty award list shows the result dialog with the last server message instead
        // of the award picker.
        if (CollectionUtils.isEmpty(awardBeens)) {
            showResultDialog(noAwardMessage);
            return;
        }
        if (awardDialog == null) {
            initAwardDialog();
        }
        awardDialog.show();
    }

    /**
     * The award adapter is built from the awardBeens list present on the first show, and the
     * dialog is then reused.
     */
    private void initAwardDialog() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_task_award, null);
        awardDialog = new HallAlertDialog.Builder(mContext).setContentView(contentView).create();
        ListView lvAward = (ListView) awardDialog.findViewById(R.id.lv_award);
        ImageView ivClose = (ImageView) awardDialog.findViewById(R.id.iv_award_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAwardDialog();
            }
        });
        AwardAdapter adapter = new AwardAdapter(mContext, awardBeens);
        lvAward.setAdapter(adapter);
        lvAward.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped award is sent to receiveAward; its type decides what the server
                // grants.
                AwardBean bean = (AwardBean) parent.getItemAtPosition(position);
                receiveAward(bean);
            }
        });
    }

    private Button mButtonDialog = null;
    private TextView mTextViewDialog = null;

    /**
     * Closes the award dialog first, so only the result dialog stays on screen.
     */
    private void showResultDialog(String message) {
        if (finishDialog == null) {
            initReceiveFinishDialog();
        }
        // Normally set by initReceiveFinishDialog; if the layout has no such view, the dialog
        // shows its default text.
        if (mTextViewDialog != null)
            mTextViewDialog.setText(message);
        dismissAwardDialog();
        finishDialog.show();

    }

    private void initReceiveFinishDialog() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_task_award_finish, null);
        finishDialog = new HallAlertDialog.Builder(mContext).setContentView(contentView).create();
        mTextViewDialog = (TextView) finishDialog.findViewById(R.id.textView);
        mButtonDialog = (Button) finishDialog.findViewById(R.id.button);
        mButtonDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishDialog.dismiss();
                if (isReceived) {
                    finish();
                }
            }
        });
    }

    private void dismissAwardDialog() {
        if (awardDialog == null)
            return;
        if (awardDialog.isShowing())
            awardDialog.dismiss();
    }

    /**
     * Sends a receive request for task 1 with the chosen award type, then reports the outcome in
     * the result dialog.
     */
    private void receiveAward(AwardBean awardBean) {
        ProfileRequestManager.GetReceiveListener listener = new ProfileRequestManager.GetReceiveListener() {
            @Override
            public void onResult(boolean success, String message) {
                // On success the state becomes 2 and the button turns gray, so further withdraw
                // clicks are ignored; a failed claim keeps state 1.
                if (success) {
                    isReceived = true;
                    mReceiveState = 2;
                    mBtnWithdraw.setBackgroundResource(R.drawable.ic_freshtask_btn_gray_fill);
                }
                showResultDialog(message);
            }

            @Override
            public void onError() {
                showResultDialog(getResources().getString(R.string.network_error_task));
            }
        };
        ProfileRequestManager.getReceive(listener, 1, awardBean.getAwardType());
    }

    private void showErrorToast() {
        ToastUtils.showToastNoRepeat("网络出错，下拉页面重新加载");
    }

    /**
     * Task list changes cause a full reload; substate receipts only refresh the money and withdraw
     * state.
     */
    class UpdateStateBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.d("UpdateCorner onReceive action = " + intent.getAction());
            String action = intent.getAction();
            if (action.equals("ACTION_TASK_STATE_CHANGED")){
                initData(true);
            }else if(action.equals("ACTION_TASK_SUBSTATE_RECEIVED")){
                initData(false);
            }
        }

    }
}
