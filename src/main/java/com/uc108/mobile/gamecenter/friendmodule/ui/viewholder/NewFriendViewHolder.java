/*
 * Binds one friend-invite row: it shows the inviter's portrait, name, invite text and gift count,
 * and it switches between an accept button and an accepted label depending on the invite state.
 * Tapping accept checks the network and sends the add-friend request behind a progress dialog. The
 * callback then updates the row, the invite state and the stored invite data from the status code
 * it gets back. Invites that are expired or missing open a shared overdue dialog, which can lead
 * to the add-friend screen. After an accepted invite that carries flowers, a flower claim runs
 * with a small retry budget.
 */
package com.uc108.mobile.gamecenter.friendmodule.ui.viewholder;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ct108.tcysdk.action.ActionExcuteAddFriend;
import com.ct108.tcysdk.data.GlobalDataOperator;
import com.ct108.tcysdk.data.struct.SearchUserData;
import com.ct108.tcysdk.listener.OnActionGetListener;
import com.cymevo.m.widgets.portrait.PortraitAndFrameView;
import com.cymevo.m.widgets.recyclerview.viewholder.BaseViewHolder;
import com.uc108.gamecenter.commonutils.utils.NetUtils;
import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.api.hall.HallApi;
import com.uc108.mobile.basecontent.dialog.HallAlertDialog;
import com.uc108.mobile.basecontent.dialog.HallProgressDialog;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.dialogmanager.DialogUtil;
import com.uc108.mobile.dialogmanager.bean.DialogBean;
import com.uc108.mobile.gamecenter.friendmodule.R;
import com.uc108.mobile.gamecenter.friendmodule.bean.CustomInviteFriendData;
import com.uc108.mobile.gamecenter.friendmodule.ui.FriendAddActivity;

import java.util.HashMap;

public class NewFriendViewHolder extends BaseViewHolder<CustomInviteFriendData> {

    private PortraitAndFrameView newFriendPortraitAndFrameView;
    private TextView nickNameTV;
    private TextView addMessageTV;
    private TextView addBTN;
    private TextView acceptedTV;
    private TextView flowerTV;
    private Activity mContext;
    /**
     * Replaced on each dealOverdue call; the dialog's button listeners read this field when
     * clicked, so they act on the most recently built dialog.
     */
    private Dialog mOverdueDialog;
    /**
     * Static, so one listener is shared by every holder; it is handed each overdue dialog that is
     * built, whether or not DialogUtil let it be shown.
     */
    public static DialogReturn mDialogReturnListener;


    /**
     * An Activity, not a plain Context, is required because dealOverdue starts FriendAddActivity
     * for a result through it.
     */
    public NewFriendViewHolder(Activity mActivity, View view) {
        super(view);
        mContext = mActivity;
        initView();
    }

    public interface DialogReturn{
        void onDialogReturn(Dialog dialog);
    }

    @Override
    public void onBindViewHolder(final CustomInviteFriendData inviteFriendData) {
        // A null item returns without touching any view, so the row keeps whatever the previous
        // bind put there.
        if (inviteFriendData != null) {

            LogUtil.i("zht", "inviteFriendData.ExtInfo:"+inviteFriendData.getExtInfo());
            // A gift count of 0 hides the label; a count of 3, for example, shows "+3".
            if(inviteFriendData.getGiftNum() == 0){
                flowerTV.setVisibility(View.GONE);
            }else{
                flowerTV.setVisibility(View.VISIBLE);
                flowerTV.setText("+" + inviteFriendData.getGiftNum());
            }
            addMessageTV.setText(inviteFriendData.getInviteInfo());
            nickNameTV.setText(inviteFriendData.getFriendName());
            newFriendPortraitAndFrameView.loadPortrait(inviteFriendData.getPortraitUrl(), null);
            // The listener is replaced on every bind and captures this bind's item, so a recycled
            // row never accepts the invite it showed before.
            addBTN.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(!NetUtils.hasNetWork()){
                        ToastUtils.showToastNoRepeat(R.string.net_disconnect);
                        return;
                    }
                    // State "3" skips the network request and only offers the overdue dialog.
                    if (inviteFriendData.getState().equals("3")) {
                        //过期处理
                        dealOverdue(inviteFriendData);
                        return;
                    }
                    // The progress dialog is dismissed at the end of the callback on every
                    // outcome, including failures that carry no StatusCode.
                    final HallProgressDialog hallProgressDialog = new HallProgressDialog(mContext);
                    hallProgressDialog.setMessage(R.string.accepting);
                    hallProgressDialog.show();

                    ActionExcuteAddFriend addFriend = new ActionExcuteAddFriend(new OnActionGetListener() {
                        @Override
                        public void onActionGetCompleted(boolean b, String s, HashMap<String, Object> hashMap) {
                            // On success the row flips to "accepted" at once and the item's state
                            // is set to "1", so a later rebind shows the same thing.
                            if (b) {
                                addBTN.setVisibility(View.INVISIBLE);
                                acceptedTV.setVisibility(View.VISIBLE);
                                inviteFriendData.setState("1");
                                if (inviteFriendData.getGiftNum() != 0) {
                                    // 接收花朵
                                    retryTime = 0;
                                    receiverFlower(inviteFriendData);
                                }
                            } else {
                                // A failure without a StatusCode entry changes no view and shows
                                // no toast; only the progress dialog closes.
                                if (null != hashMap && hashMap.containsKey("StatusCode")) {
                                    // The cast assumes the map holds an Integer under StatusCode.
                                    int statusCode = (Integer) hashMap.get("StatusCode");
                                    if (statusCode == 2010109) {//已经添加过了
                                        addBTN.setVisibility(View.INVISIBLE);
                                        acceptedTV.setVisibility(View.VISIBLE);
                                        inviteFriendData.setState("1");
                                        GlobalDataOperator.updateInviteData(inviteFriendData.getFriendId(), "1");
                                    } else if (statusCode == 2010112) {
                                        // For this code the stored invite becomes "2" and a
                                        // success toast shows, but the row's buttons and the
                                        // item's own state stay as they were.
                                        GlobalDataOperator.updateInviteData(inviteFriendData.getFriendId(), "2");
                                        ToastUtils.showToastNoRepeat("添加好友成功");
                                    } else if (statusCode == 2010103) {//此邀请不存在，需要点击邀请好友重新处理
                                        // The dialog is offered before the stored state is marked
                                        // "3", so a later tap on this row is also routed to
                                        // dealOverdue through the check above.
                                        dealOverdue(inviteFriendData);
                                        GlobalDataOperator.updateInviteData(inviteFriendData.getFriendId(), "3");
                                    } else {
                                        ToastUtils.showToastNoRepeat(s);
                                    }
                                }
                            }
                            hallProgressDialog.dismiss();
                        }
                    });
                    // The friend ID must be decimal integer text, because Integer.valueOf parses
                    // it here.
                    addFriend.excuteAddFriend(Integer.valueOf(inviteFriendData.getFriendId()), "1");
                }
            });
            // Visibility is set after the listener on every bind, so a recycled row shows this
            // item's state and not the last one's.
            if (inviteFriendData.getState().equals("1")) {
                addBTN.setVisibility(View.INVISIBLE);
                acceptedTV.setVisibility(View.VISIBLE);
            } else {
                addBTN.setVisibility(View.VISIBLE);
                acceptedTV.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Any lookup failure is only printed, which leaves that view and every one after it null.
     */
    public void initView() {
        try {
            newFriendPortraitAndFrameView = (PortraitAndFrameView) getConvertView().findViewById(R.id.newFriendPortraitAndFrameView);
            nickNameTV = (TextView) getConvertView().findViewById(R.id.tv_nick_name);
            addMessageTV = (TextView) getConvertView().findViewById(R.id.tv_add_message);
            addBTN = (TextView) getConvertView().findViewById(R.id.btn_accept_friend);
            acceptedTV = (TextView) getConvertView().findViewById(R.id.tv_add_accepted);
            flowerTV = (TextView) getConvertView().findViewById(R.id.tv_flower);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Belongs to the holder, not to one invite, and is reset before each new claim starts.
     */
    private int retryTime = 0;

    /**
     * Result callbacks are ignored; only errors retry. Trace with retryTime reset to 0: the first
     * error retries and sets it to 1, the second retries and sets it to 2, and the third stops
     * because 2 > 1. That gives at most three requests per claim.
     */
    private void receiverFlower(final CustomInviteFriendData inviteFriendData){
        ApiManager.getHallApi().receiveFlower(inviteFriendData.getFriendId(), new HallApi.ReceiveFlowerListener() {
            @Override
            public void onResult(boolean result, String msg) {
            }

            @Override
            public void onError(String error) {
                if(retryTime>1){
                    return;
                }
                receiverFlower(inviteFriendData);
                retryTime++;
            }
        });
    }

    private void dealOverdue(final CustomInviteFriendData inviteFriendData) {
        // Inflated with no parent because the view becomes the dialog's content; its buttons are
        // wired below.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_add_friend_overdue, null);
        mOverdueDialog = new HallAlertDialog.Builder(mContext)
                .setContentView(view)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Reports the dismissal to DialogUtil under the same type used in the bean
                        // below, so its bookkeeping for FRIEND_OVERDUE stays paired with the show.
                        DialogUtil.dialogDismiss(DialogBean.DialogType.FRIEND_OVERDUE);
                    }
                })
                .create();

        // The bean hands DialogUtil the dialog that was just built instead of building a new one.
        DialogBean dialogBean = new DialogBean(DialogBean.DialogType.FRIEND_OVERDUE, 5, mContext) {
            @Override
            public Dialog createDialog() {
                return mOverdueDialog;
            }
        };

        // DialogUtil decides whether the dialog appears, but the listener below is still called
        // either way.
        if (DialogUtil.needShowDialog(dialogBean)) {
            mOverdueDialog.show();
        }
        if(mDialogReturnListener != null){
            mDialogReturnListener.onDialogReturn(mOverdueDialog);
        }
        // The buttons are wired after show(), which still works because no click can arrive before
        // this method returns.
        view.findViewById(R.id.btn_negative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOverdueDialog.dismiss();
            }
        });

        view.findViewById(R.id.btn_positive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOverdueDialog.dismiss();
                SearchUserData searchUserData = new SearchUserData();
                searchUserData.FriendId = inviteFriendData.getFriendId();
                Intent intent = new Intent(mContext, FriendAddActivity.class);
                intent.putExtra("searchUserData", searchUserData);
                // The result comes back to the hosting activity's onActivityResult under request
                // code 121.
                mContext.startActivityForResult(intent, 121);
            }
        });
    }
}
