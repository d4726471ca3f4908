/*
 * Shows a newcomer task page: the user's avatar and name, a task list, a count of users who got
 * rewards, an amount earned and a withdraw button whose look and behaviour follow an integer task
 * state. On create it fills the view from a cached task response. On every resume, pull-down
 * refresh or task broadcast it asks the server for the task list again. A state of 1 enables
 * withdrawing: the award list is fetched, and a click opens a dialog that claims the chosen award.
 * A successful claim moves the state to 2, and the activity closes when the result dialog is
 * dismissed.
 */
package com.uc108.mobile.gamecenter.ui;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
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

import com.android.volley.VolleyError;
import com.ct108.sdk.profile.ProfileManager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.uc108.mobile.ctdatacenter.data.UserDataCenter;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.abstracts.PlayAbstractActivity;
import com.uc108.mobile.gamecenter.api.ServerApi;
import com.uc108.mobile.gamecenter.bean.AwardBean;
import com.uc108.mobile.api.profile.bean.PortraitInfo;
import com.uc108.mobile.gamecenter.bean.UserTask;
import com.uc108.mobile.gamecenter.cache.AccountStateManager;
import com.uc108.mobile.gamecenter.cache.ImageLoader;
import com.uc108.mobile.gamecenter.cache2.ConfigManager;
import com.uc108.mobile.gamecenter.db.CacheManager;
import com.uc108.mobile.gamecenter.ui.adapter.AwardAdapter;
import com.uc108.mobile.gamecenter.ui.adapter.TaskAdapter;
import com.uc108.mobile.gamecenter.util.DialogUtil;
import com.uc108.mobile.gamecenter.util.ListUtil;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.gamecenter.util.StatisticsUtil;
import com.uc108.mobile.gamecenter.widget.HallAlertDialog;
import com.uc108.mobile.gamecenter.profilemodule.widget.PullToRefreshListenerYScrollView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FresherTaskActivity extends PlayAbstractActivity {

    private SimpleDraweeView avatarView;
    private TextView nameView;
    private TextView signInView;
    private TextView playView;

    private RecyclerView taskRecyclerView;
    private RelativeLayout taskListContainer;
    private ImageView taskArrowIcon;

    private TextView withdrawButton;
    private TextView receiveNumberView;
    private TextView moneyGotView;

    private PullToRefreshListenerYScrollView refreshView;

    private TaskAdapter taskAdapter;
    private List<UserTask> userTasks;

    /**
     * Set to true while an award list request is started and back to false when a task list
     * response arrives.
     */
    private boolean awardPending = false;

    /**
     * Withdraw state from the server or task adapter: 1 means awards can be withdrawn, 2 is set
     * after a successful claim, and any other value shows the gray button.
     */
    private int taskState = 0;

    /**
     * List handed to the adapter when every task is already received; the collapsible header
     * toggles between it and userTasks.
     */
    private List<UserTask> completedTasks = new ArrayList<>();

    private TaskStateReceiver receiver;

    private List<AwardBean> awardList = null;

    private Dialog awardDialog = null;
    private Dialog finishDialog = null;

    /**
     * Fallback text for the finish dialog when no award list is available; award list responses
     * overwrite it.
     */
    private String noAwardText = "当前没有奖励可以发放";

    private LinearLayout loadingLayout;//拉取任务列表的loading
    private RotateAnimation progressAnimation;
    private ImageView progressView;

    private TextView dialogTextView;
    private Button finishButton;

    private String signInUrl = "";

    /**
     * Set only after a successful award claim, so closing the finish dialog also closes the
     * activity.
     */
    private boolean finishOnClose = false;

    /**
     * Static, so the list outlives this activity and is read by other screens through
     * getPortraitList; onResume refills it in place.
     */
    protected static List<PortraitInfo> portraitList = new ArrayList<>();

    public static List<PortraitInfo> getPortraitList() {
        return portraitList;
    }

    /**
     * The adapter reports a completed task with the new earned-amount text and state. Re-running
     * updateWithdrawState may start an award list request when the state becomes 1.
     */
    private TaskAdapter.OnCompleteListener taskCompleteListener = new TaskAdapter.OnCompleteListener() {

        @Override
        public void onComplete(String text, int status) {
            LogUtil.d("completeTask status = " + status);
            taskState = status;
            moneyGotView.setText(text);
            updateWithdrawState();
        }
    };

    /**
     * One listener serves every clickable view, matched by identity against the fields assigned in
     * initViews.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == playView) {
                ActivityNavigator.openTab(mContext, 1);
                StatisticsUtil.onEvent("event_click_task_wanyouxi");
            } else if (v == signInView) {
                StatisticsUtil.onEvent("event_click_task_meiriqiandao");
                Intent intent = new Intent(mContext, GiftWebActivity.class);
                intent.putExtra("webviewUrl", signInUrl);
                intent.putExtra("toolBarName", getString(R.string.text_signin_everyday));
                mContext.startActivity(intent);
                mContext.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
            } else if (v == withdrawButton) {
                onWithdrawClick();
            } else if (v == taskListContainer) {
                LogUtil.d("v == mRlArr count = " + taskAdapter.getItemCount());
                if (taskAdapter.getItemCount() > 0) {
                    //show received task
                    taskAdapter.setData(completedTasks, true);
                    taskArrowIcon.setImageResource(R.drawable.ic_view_arr_down);
                } else {
                    //show all task
                    taskAdapter.setData(userTasks, true);
                    taskArrowIcon.setImageResource(R.drawable.ic_view_arr_up);
                }
            } else if (v == avatarView) {
                ActivityNavigator.openProfile(FresherTaskActivity.this);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run before loadTaskList, because updateTaskView writes to views and to
        // the adapter created there. bindClickListeners must also follow it, since signInView and
        // playView are assigned there.
        setContentView(R.layout.activity_fresher_task);
        initViews();
        loadTaskList();
        bindClickListeners();
        registerTaskReceiver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The avatar is reloaded on every resume, so a change made in the profile screen shows up
        // on return.
        AccountStateManager.getInstance().updateState(false);
        if (avatarView != null) {
            LogUtil.d("HallDbManager.getInstance().getUserAvatar url =" + CacheManager.getInstance().getUserAvatarUrl(Integer.toString(UserDataCenter.getInstance().getUserID())));
            ImageLoader.displayImage(avatarView, CacheManager.getInstance().getUserAvatarUrl(Integer.toString(UserDataCenter.getInstance().getUserID())));
        }
        ServerApi.getInstance().requestPortraits(new ServerApi.PortraitListener() {
            @Override
            public void onSuccess(PortraitInfo headPortraitListBean, List<PortraitInfo> headPortraitGiftListBeanList, int totalNum, int width) {
                // Clearing first means a successful response replaces the old list. The main
                // portrait comes first, and only if it has a URL; gift portraits follow. An error
                // leaves the previous contents in place.
                portraitList.clear();
                if (headPortraitListBean != null && !TextUtils.isEmpty(headPortraitListBean.getPortraitUrl())) {
                    portraitList.add(headPortraitListBean);
                }
                if (ListUtil.isNotEmpty(headPortraitGiftListBeanList)) {
                    portraitList.addAll(headPortraitGiftListBeanList);
                }
            }

            @Override
            public void onError(VolleyError volleyError) {
            }
        }, getRequestTag());
        // Runs on the first start too, so the cached view from onCreate is replaced by server data
        // shortly after.
        requestTasks(true);
    }

    private void loadTaskList() {
        String responseStr = ConfigManager.getInstance().getCachedTaskResponse();
        // Cached responses shorter than 20 characters count as missing, and the page keeps its
        // loading spinner until the network answers.
        if (responseStr.length() < 20) {
            LogUtil.d("responsestr return ");
            return;
        } else {
            JSONObject dataTmp = new JSONObject();
            try {
                // If parsing fails, dataTmp stays an empty object; the following getJSONObject
                // then throws and the method returns without touching the view.
                dataTmp = new JSONObject(responseStr); 
            } catch (JSONException e) {
                e.printStackTrace();
            }
            LogUtil.d("responsestr = " + dataTmp);
            JSONObject data;
            JSONArray taskArray;
            String strReceiveNumber;
            int awardUserCount;
            try {
                data = dataTmp.getJSONObject("Data");

                if (data == null) {
                    LogUtil.d("thm TaskListner dataTmp == null");
                    return;
                }
                
                awardUserCount = data.optInt("AwardUserCount");

                JSONObject dataNew = data.getJSONObject("voUserNewTask"); 
                if (dataNew == null) {
                    LogUtil.d("thm TaskListner data == null");

                    return;
                } else {
                    LogUtil.d("TaskListner data = " + dataNew.toString());
                    taskArray = dataNew.getJSONArray("UserSubTask");
                    strReceiveNumber = dataNew.optString("StrReceiveNumber");
                    LogUtil.d("TaskListner taskArray = " + taskArray.toString());
                    if (taskArray == null) {
                        return;
                    }
                }
            } catch (JSONException e) {
                LogUtil.d("TaskListner  catch err");
                e.printStackTrace();
                return;
            }
            // Gson maps the UserSubTask array straight to UserTask objects through the anonymous
            // TypeToken, which keeps the generic list type.
            List<UserTask> userTasks = new Gson().fromJson(taskArray.toString(), new TypeToken<List<UserTask>>() {
            }.getType());

            showTaskList(userTasks, awardUserCount, strReceiveNumber);
        }
    }

    private void showTaskList(List<UserTask> result, int num, String strReceiveNumber) {
        // Cached data always passes state 0 and hideDialog false, so the withdraw button starts
        // gray until the server reports the real state.
        updateTaskView(result, num, strReceiveNumber, 0, false);
    }

    /**
     * @param hideDialog 是否隐藏tips对话框
     */
    private void updateTaskView(List<UserTask> result, int num, String strReceiveNumber, int state, boolean hideDialog) {
        LogUtil.d("onGetDataResult hideDialog = " + hideDialog);
        userTasks = result;
        // The spaces around the text matter to setUserCountText, which colours the characters
        // between '有' and '人'.
        setUserCountText("  已有 " + num + " 人领取福利！  ");
        moneyGotView.setText(strReceiveNumber);

        LogUtil.d("thmres num = " + num + "&data =" + userTasks.toString() + "state = " + state);
        boolean allReceived = true;
        // An empty list leaves allReceived true, so it is handled like a list in which every task
        // was received.
        for (UserTask task : result) {
            allReceived = allReceived && task.isReceive();
        }
        // When every task is received, the collapsible header is shown and the adapter gets
        // completedTasks. Otherwise the header is hidden and the full list is shown.
        if (allReceived) {
            taskListContainer.setVisibility(View.VISIBLE);
            taskAdapter.setData(completedTasks, hideDialog);
        } else {
            taskListContainer.setVisibility(View.GONE);
            taskAdapter.setData(userTasks, hideDialog);
        }
        taskState = state;
        updateWithdrawState();
    }
    /**
     * For state 1 the button turns orange only when the award list arrives. A click before that
     * still reaches showAwardDialog, which then decides from whatever awardList holds.
     */
    private void updateWithdrawState() {
        if (taskState == 1) {
            awardPending = true;
            ServerApi.requestAwardList(new ServerApi.AwardListListener() {

                @Override
                public void onSuccess(List<AwardBean> awardList, String noAwardText) {
                    FresherTaskActivity.this.noAwardText = noAwardText;
                    FresherTaskActivity.this.awardList = awardList;
                    // Dropping the dialog makes the next showAwardDialog build a new one whose
                    // adapter uses the list just stored.
                    dismissAwardDialog();
                    awardDialog = null;
                    withdrawButton.setBackgroundResource(R.drawable.ic_btn_orange_fill);
                }

                @Override
                public void onError(VolleyError volleyError, String noAwardText) {
                    // On error the earlier award list is kept and only the fallback text is
                    // updated.
                    FresherTaskActivity.this.noAwardText = noAwardText;
                }

            });
        } else {
            withdrawButton.setBackgroundResource(R.drawable.ic_freshtask_btn_gray_fill);
        }
    }

    /**
     * Example: for "  已有 5 人领取福利！  " the character '有' is at index 3 and '人' at 7, so indices 4 to
     * 6 (" 5 ") are coloured orange. Both characters must be present, or the span bounds become
     * invalid.
     */
    private void setUserCountText(String userCountText) {
        int left = userCountText.indexOf('有');
        int right = userCountText.indexOf('人');
        // 创建一个 SpannableStringBuilder对象
        SpannableStringBuilder sp = new SpannableStringBuilder(userCountText);
        // 设置字体颜色
        sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_orange_number)), left+1, right, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        receiveNumberView.setText(sp);
    }

    private void bindClickListeners() {
        ViewGroup.LayoutParams lp = signInView.getLayoutParams();
        // Each button takes 330/720 of the screen width. The multiplication comes first so integer
        // division does not truncate to zero; for example, 1080 px gives 1080*330/720 = 495 px.
        lp.width = DialogUtil.getScreenMetrics((Context) mContext).widthPixels * 330 / 720;
        signInView.setLayoutParams(lp);
        signInView.setOnClickListener(clickListener);
        lp = playView.getLayoutParams();
        lp.width = DialogUtil.getScreenMetrics((Context) mContext).widthPixels * 330 / 720;
        playView.setLayoutParams(lp);
        playView.setOnClickListener(clickListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerTaskReceiver in onCreate. The receiver must be unregistered here, or
        // it would stay registered after the activity is gone.
        unregisterReceiver(receiver);
    }

    private void onWithdrawClick() {
        // Clicks count only in state 1; in state 2, after a claim, the button does nothing.
        if (taskState == 1) {
            StatisticsUtil.onEvent("event_click_task_tixian");
            showAwardDialog();
        }
    }

    private void initViews() {
        loadingLayout = (LinearLayout) findViewById(R.id.rl_loading);
        progressView = (ImageView) findViewById(R.id.iv_progress);

        //设置旋转动画
        progressAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        progressAnimation.setDuration(1000);
        progressAnimation.setInterpolator(new LinearInterpolator());
        progressAnimation.setRepeatMode(Animation.RESTART);
        progressAnimation.setRepeatCount(Animation.INFINITE);
        loadingLayout.setVisibility(View.VISIBLE);
        progressView.startAnimation(progressAnimation);

        initRecyclerView();
        initRefresh();
        avatarView = (SimpleDraweeView) findViewById(R.id.iv_avatar);
        String userId = Integer.toString(UserDataCenter.getInstance().getUserID());
        ImageLoader.displayImage(avatarView, CacheManager.getInstance().getUserAvatarUrl(userId));
        avatarView.setOnClickListener(clickListener);

        nameView = (TextView) findViewById(R.id.tv_name);
        nameView.setText(ProfileManager.getInstance().getUserProfile().getNickName());

        signInView = (TextView) findViewById(R.id.btn_sign);
        playView = (TextView) findViewById(R.id.btn_play);

        withdrawButton = (TextView) findViewById(R.id.btn_right);
        withdrawButton.setOnClickListener(clickListener);

        receiveNumberView = (TextView) findViewById(R.id.tv_receive_number);
        moneyGotView = (TextView) findViewById(R.id.tv_money_got);
    }

    private void initRefresh() {
        refreshView = (PullToRefreshListenerYScrollView) findViewById(R.id.scoller_view);
        // Only pull-down is enabled, so the empty pull-up callback below is never needed.
        refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                requestTasks(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            }

        });
        refreshView.forbidAutoScrollToBottom();
    }

    private void initRecyclerView() {
        taskRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        taskAdapter = new TaskAdapter(mContext);
        taskAdapter.setOnCompleteListener(taskCompleteListener);
        taskRecyclerView.setAdapter(taskAdapter);
        // A span count of 1 lays the tasks out as a single-column list.
        GridLayoutManager manager = new GridLayoutManager(mContext, 1);
        taskRecyclerView.setLayoutManager(manager);
        taskRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
            }

        });
        taskListContainer = (RelativeLayout) findViewById(R.id.rl_reclerview_place);
        taskListContainer.setOnClickListener(clickListener);
        taskArrowIcon = (ImageView) findViewById(R.id.iv_tasks_arr);
    }

    /**
     * hideDialog true rebuilds the whole task view; false refreshes only the earned amount and the
     * withdraw state.
     */
    private void requestTasks(boolean hideDialog) {
        ServerApi.getInstance().requestTaskList(new TaskListListener(hideDialog), getRequestTag());
    }

    /**
     * Carries the hideDialog choice from requestTasks into the response, since the server callback
     * has no other way to know which kind of refresh was asked for.
     */
    private class TaskListListener implements ServerApi.TaskListListener {
        private boolean hideDialog;

        public TaskListListener(boolean hideDialog) {
            super();
            this.hideDialog = hideDialog;
        }

        @Override
        public void onSuccess(List<UserTask> result, int num, String url, String strReceiveNumber, String subStateStr, int state, String strMoneyGotNumber) {
            // The sub-state string and sign-in URL are stored on every response, whichever refresh
            // mode was requested.
            ConfigManager.getInstance().setTaskSubState(subStateStr);
            awardPending = false;
            signInUrl = url;
            if (hideDialog) {
                updateTaskView(result, num, strReceiveNumber, state, true);
            } else {
                moneyGotView.setText(strReceiveNumber);
                taskState = state;
                updateWithdrawState();
            }
            // Both success and error end here, so the pull-to-refresh indicator and the loading
            // spinner always stop after a response.
            finishRefresh();
        }

        @Override
        public void onError(VolleyError volleyError) {
            finishRefresh();
            showNetworkError();
        }

    }

    private void finishRefresh() {
        refreshView.onRefreshComplete();
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // The system back key and the toolbar back button both return RESULT_OK and play the same
        // exit animation.
        setResult(RESULT_OK);
        finish();
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);
    }

    /**
     * Bound from the layout, so the signature must stay public with a single View parameter.
     */
    public void onViewClick(View v) {
        if (v.getId() == R.id.ibtn_back) {
            setResult(RESULT_OK);
            finish();
            overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.i("zht11", "freshtask requestCode: " + requestCode + "   data:" + data);
        switch (requestCode) {
            case 100:
                // For request code 100 an optional "dialogStr" extra is shown as a message. Other
                // codes and empty strings are ignored.
                if (data != null) {
                    String myModTip = data.getStringExtra("dialogStr");
                    if (!TextUtils.isEmpty(myModTip)) {
                        DialogUtil.showMessage(mContext, myModTip);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Two actions feed this page: a task state change causes a full refresh, and a sub-state
     * notice refreshes only the withdraw state.
     */
    private void registerTaskReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_TASK_STATE_CHANGED");
        filter.addAction("ACTION_TASK_SUBSTATE_RECEIVED");
        receiver = new TaskStateReceiver();
        registerReceiver(receiver, filter);
    }

    class TaskStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.d("UpdateCorner onReceive action = " + intent.getAction());
            String action = intent.getAction();
            //refresh task state
            if (action.equals("ACTION_TASK_STATE_CHANGED")) {
                requestTasks(true);
            } else if (action.equals("ACTION_TASK_SUBSTATE_RECEIVED")) {
                //refresh substate only
                requestTasks(false);
            }
        }
    }

    /**
     * 展示奖励列表的对话框
     */
    private void showAwardDialog() {
        // With no awards, the finish dialog shows noAwardText, which is either the default text or
        // the last text sent by the server.
        if (ListUtil.isEmpty(awardList)) {
            showFinishDialog(noAwardText);
        } else {
            // The dialog is built once per award list and reused. It is rebuilt after a new list
            // arrives, so its adapter always holds the current awardList.
            if (awardDialog == null) {
                createAwardDialog();
            }
            awardDialog.show();
        }
    }

    private void createAwardDialog() {
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_task_award, null);
        awardDialog = new HallAlertDialog.Builder(mContext).setContentView(dialogView).create();
        // The views are looked up through the dialog, so they must be ids inside
        // layout_dialog_task_award.
        ListView lv = (ListView) awardDialog.findViewById(R.id.lv_award);
        ImageView closeIcon = (ImageView) awardDialog.findViewById(R.id.iv_award_close);

        closeIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismissAwardDialog();
            }
        });

        lv.setAdapter(new AwardAdapter(mContext, awardList));

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            //点击item领取奖励
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked AwardBean comes from the adapter through getItemAtPosition, so it
                // matches the list the dialog was built with.
                AwardBean bean = (AwardBean) parent.getItemAtPosition(position);
                receiveAward(bean);
            }
        });
    }

    /**
     * 展示领取结果提示框
     *
     * @param text
     */
    private void showFinishDialog(String text) {
        // Built once and reused; only its message text changes between uses.
        if (finishDialog == null) {
            createFinishDialog();
        }
        if (dialogTextView != null) {
            dialogTextView.setText(text);
        }
        // The award dialog is closed first, so the result replaces it on screen and the two are
        // never shown together.
        dismissAwardDialog();
        finishDialog.show();
    }

    private void createFinishDialog() {
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_task_award_finish, null);
        finishDialog = new HallAlertDialog.Builder(mContext).setContentView(dialogView).create();
        dialogTextView = (TextView) finishDialog.findViewById(R.id.textView);
        finishButton = (Button) finishDialog.findViewById(R.id.button);
        finishButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finishDialog.dismiss();
                // Closing after a successful claim ends the page, since it has nothing left to
                // withdraw.
                if (finishOnClose) {
                    finish();
                }
            }
        });
    }

    private void dismissAwardDialog() {
        if (awardDialog != null && awardDialog.isShowing()) {
            awardDialog.dismiss();
        }
    }

    private void receiveAward(AwardBean bean) {

        ServerApi.receiveAward(new ServerApi.AwardReceiveListener() {

            @Override
            public void onSuccess(boolean success, String text) {
                // Only a confirmed success moves the state to 2 and grays the button. A refusal
                // just shows the server text, keeps state 1 and allows another try.
                if (success) {
                    finishOnClose = true;
                    taskState = 2;
                    withdrawButton.setBackgroundResource(R.drawable.ic_freshtask_btn_gray_fill);
                }
                showFinishDialog(text);
            }

            @Override
            public void onError(VolleyError error) {
                showFinishDialog(getResources().getString(R.string.network_error_task));
            }
        }, 1, bean.getAwardType());
    }

    /**
     * Shown when a task list request fails; the message tells the user to pull down to reload.
     */
    private void showNetworkError() {
        DialogUtil.showMessage(mContext, "网络出错，下拉页面重新加载");
    }

}
