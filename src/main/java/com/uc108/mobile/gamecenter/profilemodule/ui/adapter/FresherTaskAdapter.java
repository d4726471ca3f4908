/*
 * Renders a list of newcomer tasks and drives what happens when each task's button is pressed.
 * setData supplies the tasks and the clickable flag. Binding maps each task's type id to a button
 * label and an icon, and picks the button or a finished mark from the complete/received state. A
 * tap on a completed task requests its award. On success the adapter marks the task received,
 * redraws the list and passes the award to the optional listener. Any other tap opens the flow
 * that matches the task type, such as avatar upload, phone binding, sharing, game download or
 * WeChat.
 */
package com.uc108.mobile.gamecenter.profilemodule.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ct108.sdk.profile.ProfileManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.uc108.gamecenter.commonutils.utils.CollectionUtils;
import com.uc108.gamecenter.commonutils.utils.PxUtils;
import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.hallcommonutils.utils.CommonUtilsInHall;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.api.hall.bean.Share;
import com.uc108.mobile.basecontent.utils.EventUtil;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.gamecenter.profilemodule.R;
import com.uc108.mobile.gamecenter.profilemodule.bean.UserTask;
import com.uc108.mobile.gamecenter.profilemodule.request.ProfileRequestManager;
import com.uc108.mobile.gamecenter.profilemodule.ui.ChooseProfileActivity;
import com.uc108.mobile.gamecenter.profilemodule.ui.UIHelper;
import com.uc108.mobile.gamecenter.profilemodule.utils.ProfileConfigUtils;

import java.util.List;

public class FresherTaskAdapter extends RecyclerView.Adapter<FresherTaskAdapter.MyViewHolder> {
    private Activity mContext;
    private List<UserTask> mDatas;
    private LayoutInflater inflater;
    /**
     * Gates every button tap. While false, taps only show the network-error toast.
     */
    private boolean clickable = false;
    /**
     * Optional. Awards are still marked received in the list when no listener is set.
     */
    private CompleteTaskListener completeTaskListener;

    /**
     * The flag is assigned before the null check, so a null list still changes clickability while
     * keeping the old data.
     */
    public void setData(List<UserTask> list, boolean isClick) {
        clickable = isClick;
        if (list == null) {
            LogUtil.d("FreshTasksetData datas = null");
            return;
        }
        LogUtil.d("FreshTasksetData size = " + list.size());
        mDatas = list;
        notifyDataSetChanged();
    }

    public FresherTaskAdapter(Activity context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        // The last row is type 0 and the rest are type 1. onCreateViewHolder inflates the same
        // layout for both.
        if (getItemCount() - 1 == position) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int getItemCount() {
        if (CollectionUtils.isEmpty(mDatas)) {
            return 0;
        }
        return mDatas.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        LogUtil.d("onBindViewHolder position = " + position + " &count = " + getItemCount());
        if (position >= getItemCount()) {
            return;
        }
        // The divider line is hidden only above the first task.
        if (position == 0) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }
        UserTask item = mDatas.get(position);
        dealTask(item, holder);
    }

    private void dealTask(final UserTask item, MyViewHolder holder) {
        LogUtil.d("onBindViewHolder item = " + item.toString());
        // Stays 0 for an unknown type id, so no icon resource is chosen for that row.
        int iconID = 0;
        String doTask;
        boolean isComplete = item.isComplete();
        boolean isReceive = item.isReceive();
        // For type 2 the label becomes "更换绑定" only when a phone is already bound and the task
        // carries a remark. Otherwise it stays "绑定手机".
        if (item.getTypeId() == 1) {
            doTask = "上传头像";
            iconID = isReceive ? R.drawable.ic_photo_gray : R.drawable.ic_photo_orange;
        } else if (item.getTypeId() == 2) {
            doTask = "绑定手机";
            if (ProfileManager.getInstance().getUserIdentity().isMobilePhoneBound()
                    && !TextUtils.isEmpty(item.getRemark())) {
                doTask = "更换绑定";
            }
            // Each icon comes in a gray version for received tasks and an orange version for tasks
            // not yet received.
            iconID = isReceive ? R.drawable.ic_mobile_gray : R.drawable.ic_mobile_orange;
        } else if (item.getTypeId() == 3) {
            doTask = "分享平台";
            iconID = isReceive ? R.drawable.ic_share_gray : R.drawable.ic_share_orange;
        } else if (item.getTypeId() == 4) {
            doTask = "下载游戏";
            iconID = isReceive ? R.drawable.ic_game_gray : R.drawable.ic_game_orange;
        } else if (item.getTypeId() == 5) {
            doTask = "立刻完成";
            iconID = isReceive ? R.drawable.ic_wechat_gray : R.drawable.ic_wechat_orange;
        } else if (item.getTypeId() == 6) {
            doTask = "明日登录";
            iconID = isReceive ? R.drawable.ic_login_gray : R.drawable.ic_login_orange;
        } else {
            // Fallback label for type ids outside 1 to 6. The button may still show "领取奖励" if the
            // task is complete.
            doTask = "任务名称";
        }

        renderHolder(item, holder, doTask, iconID, isComplete, isReceive);
    }

    private void renderHolder(final UserTask item, MyViewHolder holder, String doTask, int iconID, boolean isComplete,
                              boolean isReceive) {
        holder.mIvIcon.setImageResource(iconID);
        holder.mTvTask.setText(item.getTaskName());
        // Received state overrides completion: a received task hides the button and shows the
        // finished mark, whatever isComplete says.
        if (isReceive) {
            holder.mButton.setVisibility(View.GONE);
            holder.mIvFinish.setVisibility(View.VISIBLE);
            holder.mTvMoney.setTextColor(mContext.getResources().getColor(R.color.color_text_receive));
        } else {
            holder.mButton.setVisibility(View.VISIBLE);
            holder.mIvFinish.setVisibility(View.GONE);
            // A completed but unreceived task shows "领取奖励" on an orange button. An incomplete task
            // shows its action label, for example "上传头像", on a green button.
            doTask = isComplete ? "领取奖励" : doTask;
            holder.mButton.setText(doTask);
            holder.mButton.setBackgroundResource(isComplete ? R.drawable.ic_btn_orange_fill : R.drawable.ic_btn_green_fill);
            holder.mTvMoney.setTextColor(mContext.getResources().getColor(R.color.color_task_text_normal));
        }

        holder.mTvMoney.setText(item.getStrAwardNum());
        // The listener is attached even when the button is hidden, so it takes effect as soon as a
        // rebind makes the button visible.
        holder.mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(item);
            }
        });

        // A non-empty remark is shown and the row grows to 88dp, except for a type 2 task while no
        // phone is bound. In that case the remark is hidden and the row stays at 70dp.
        if (!TextUtils.isEmpty(item.getRemark())) {
            LogUtil.d("ProfileManager().getInstance().getUserIdentity().isMobilePhoneBound() = " +
                    ProfileManager.getInstance().getUserIdentity().isMobilePhoneBound());
            if (item.getTypeId() == 2 &&
                    !ProfileManager.getInstance().getUserIdentity().isMobilePhoneBound()) {
                LogUtil.d("lrj1");
                holder.mTvRemak.setText("");
                holder.mTvRemak.setVisibility(View.GONE);
                holder.setRootSize(false);
            } else {
                LogUtil.d("lrj2");
                holder.mTvRemak.setText(item.getRemark());
                holder.mTvRemak.setVisibility(View.VISIBLE);
                holder.setRootSize(true);
            }
        } else {
            holder.mTvRemak.setText("");
            holder.mTvRemak.setVisibility(View.GONE);
            holder.setRootSize(false);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        LogUtil.d("onCreateViewHolder");
        View view = inflater.inflate(R.layout.item_fresher_task, parent, false);
        MyViewHolder itemHolder = new MyViewHolder(view);
        return itemHolder;
    }

    public void setCompleteTaskListener(CompleteTaskListener completeTaskListener) {
        this.completeTaskListener = completeTaskListener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        View line;
        TextView mTvMoney, mTvRemak;
        ImageView mIvIcon;
        TextView mTvTask;
        Button mButton;
        private RelativeLayout mParent;
        ImageView mIvFinish;

        public MyViewHolder(View itemView) {
            super(itemView);
            LogUtil.d("MyViewHolder(view)");
            mTvMoney = (TextView) itemView.findViewById(R.id.tv_money);
            mIvIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
            mTvTask = (TextView) itemView.findViewById(R.id.tv_task);
            mButton = (Button) itemView.findViewById(R.id.btn_right);
            mIvFinish = (ImageView) itemView.findViewById(R.id.iv_finish);
            line = itemView.findViewById(R.id.view_line);
            mTvRemak = (TextView) itemView.findViewById(R.id.tv_remark);
            mParent = (RelativeLayout) itemView.findViewById(R.id.parent);
        }

        public void setRootSize(boolean index) {
            // Without a parent layout in the row, the height is left unchanged.
            if (mParent == null) {
                return;
            }
            ViewGroup.LayoutParams lp = mParent.getLayoutParams();
            // true gives an 88dp row (with remark) and false gives 70dp. PxUtils converts the
            // value to pixels.
            lp.height = PxUtils.dip2px(index ? 88.0f : 70.0f);
            mParent.setLayoutParams(lp);
        }
    }

    public void onItemClick(final UserTask item) {
        // A null task or a tap caught by the fast-double-click check is dropped before the
        // clickable flag is consulted.
        if (item == null || CommonUtilsInHall.isFastDouleClick(200)) {
            LogUtil.d("FreshTaskActivity onItemClick task = null");
            return;
        }

        if (!clickable) {
            ToastUtils.showToastNoRepeat(mContext.getResources().getString(R.string.network_error_task));
            return;
        }

        LogUtil.d("TaskAdapter+ onItemClick task = " + item.getTaskName());
        if (item.isComplete()) {
            // The award request passes 1 and the task id. It counts as a success only when isSuc
            // is true and stateCode is 0.
            ProfileRequestManager.getAward(new ProfileRequestManager.GetTaskAwardListener() {
                @Override
                public void onResult(int stateCode, boolean isSuc, String msg, String awardName, int awardNum) {
                    String toastMsg = "";
                    if (isSuc && stateCode == 0) {
                        afterGetAward(awardName, awardNum);
                        // The task is marked received locally and the whole list is redrawn, so on
                        // rebind the button disappears and the finished mark appears.
                        item.setReceive(true);
                        notifyDataSetChanged();
                        toastMsg = msg;
                    } else {
                        // Failure shows the server message, or a default text when the message is
                        // empty.
                        toastMsg = TextUtils.isEmpty(msg) ? "领取奖励失败" : msg;
                    }
                    ToastUtils.showToastNoRepeat(toastMsg);
                }

                @Override
                public void onError(String errorMsg) {
                    String toastMsg = "";
                    // A transport error shows its message, or a generic network text when that is
                    // empty.
                    toastMsg = TextUtils.isEmpty(errorMsg) ? "网络异常" : errorMsg;
                    ToastUtils.showToastNoRepeat(toastMsg);
                }
            }, 1, item.getTaskId());
        } else {
            dealTaskClickEvent(item);
        }
    }

    private void dealTaskClickEvent(UserTask item) {
        // Dispatches on type id. Type 2 opens the change-number flow when a phone is bound and the
        // binding flow when none is. Type 6 only shows a toast. Unknown types do nothing. Each
        // analytics event is sent after its screen has been opened.
        if (item.getTypeId() == 1) {
            onUploadAvatar();
            EventUtil.onEvent("event_click_task_shangchuantouxiang");
        } else if (item.getTypeId() == 2) {
            if (ProfileManager.getInstance().getUserIdentity().isMobilePhoneBound()) {
                unBinMobile();
            } else {
                onBindMobile();
            }
            EventUtil.onEvent("event_click_task_bangdingshouji");

        } else if (item.getTypeId() == 3) {
            onShareClick();
            EventUtil.onEvent("event_click_task_fenxiangpingtai");
        } else if (item.getTypeId() == 4) {
            onGameDownload();
            EventUtil.onEvent("event_click_task_xiazaiyouxi");
        } else if (item.getTypeId() == 5) {
            onBindWechat();
            EventUtil.onEvent("event_click_task_bangdinggongzhonghao");
        } else if (item.getTypeId() == 6) {
            ToastUtils.showToastNoRepeat("请明天再登录一次");
        }
    }

    private void afterGetAward(String awardName, int awardNum) {
        // The award is reported only when a listener has been registered.
        if (completeTaskListener != null) {
            completeTaskListener.completeTask(awardName, awardNum);
        }
    }

    private void onBindWechat() {
        ApiManager.getHallApi().openWxRenwushuomingActivity(mContext);
    }

    private void onGameDownload() {
        UIHelper.showHallHomeActivity(mContext, 1);
    }

    private void onUploadAvatar() {
        Intent intent = new Intent(mContext, ChooseProfileActivity.class);
        mContext.startActivity(intent);
    }

    private void unBinMobile() {
        ApiManager.getAccountApi().openModifyPhoneStep1(mContext);
    }

    private void onBindMobile() {
        // The bind-mobile task flag is set before the upgrade screen opens.
        ApiManager.getAccountApi().setDoBindMobileTask(true);
        ApiManager.getAccountApi().openUpgradeAccountStep1(mContext);
    }

    private void onShareClick() {
        // Gson returns null when the stored share JSON is null or empty, so a default Share is
        // used in that case.
        String keyShareJson = ProfileConfigUtils.getInstance().getKeyShareJson();
        Share share = new Gson().fromJson(keyShareJson, new TypeToken<Share>() {
        }.getType());
        if (share == null) {
            share = new Share();
        }
        LogUtil.d("onShareClick event_click_task_fenxiangpingtai");
        UIHelper.showShareApp2WXActivity(mContext, share);
        EventUtil.onEvent("share_onclick");
    }

    /**
     * Receives the award name and amount after a successful claim.
     */
    public interface CompleteTaskListener {
        void completeTask(String awardName, int awardNum);
    }
}
