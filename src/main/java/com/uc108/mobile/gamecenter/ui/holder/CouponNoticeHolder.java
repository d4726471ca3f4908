/*
 * Shows a popup for each new unread coupon message in a chat conversation and publishes a count of
 * newly received coupons for the home screen. The SDK listener added by registerListener passes
 * every event to handleCouponMessages. For the listed event types, that method scans the
 * conversation's messages and parses each unseen unread one with Gson into a CouponInfoBean. It
 * then schedules that message's dialog two seconds later on the activity's handler. Dismissing a
 * dialog marks the whole conversation read and frees the message id in shownMsgIds, which the scan
 * and the dismiss callback share.
 */
package com.uc108.mobile.gamecenter.ui.holder;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ct108.tcysdk.TcysdkListener;
import com.ct108.tcysdk.TcysdkListenerWrapper;
import com.beldaro.chat.BeldaRoConversation;
import com.beldaro.chat.model.ChatMessage;
import com.google.gson.Gson;
import com.uc108.ctimageloader.HallFrescoImageLoader;
import com.uc108.gamecenter.commonutils.utils.PxUtils;
import com.uc108.mobile.basecontent.dialog.HallCustomDialog;
import com.uc108.mobile.broadcast.BroadcastManager;
import com.uc108.mobile.dialogmanager.DialogUtil;
import com.uc108.mobile.dialogmanager.bean.DialogBean;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.bean.CouponInfoBean;
import com.uc108.mobile.gamecenter.databinding.DialogCouponTipLayoutBinding;
import com.uc108.mobile.gamecenter.friendmodule.utils.MsgUtils;
import com.uc108.mobile.gamecenter.ui.HallHomeActivity;
import com.uc108.mobile.gamecenter.ui.adapter.CouponAdapter;
import com.uc108.mobile.gamecenter.util.AppPreferences;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponNoticeHolder {

    private HallHomeActivity activity;
    /**
     * Kept as one final instance so unregisterListener removes the same object that
     * registerListener added; a new lambda at each call would be a distinct object.
     */
    private final TcysdkListener mSdkEventListener = (code, msg, data) -> onSdkEvent(code, msg, data);
    /**
     * Ids of messages already queued for a dialog. A false result from add stops a second dialog
     * when several events arrive before the first is dismissed. An id leaves the set only in the
     * dismiss callback, so a message skipped after being added (no attribute JSON, or a null
     * parsed bean) is never queued again by this holder.
     */
    private final HashSet<String> shownMsgIds = new HashSet<String>();

    public CouponNoticeHolder(HallHomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    /**
     * Pair with unregisterListener; until then every SDK event reaches handleCouponMessages.
     */
    public void registerListener(){
        TcysdkListenerWrapper.addListener(mSdkEventListener);
    }

    public void unregisterListener(){
        TcysdkListenerWrapper.removeListener(mSdkEventListener);
    }

    private void onSdkEvent(int eventType, String msgId, HashMap data) {
        handleCouponMessages(eventType, data);
    }

    private void handleCouponMessages(int eventType, HashMap<String, Object> map) {
        // Events can still arrive while the activity is finishing or destroyed; nothing is scanned
        // or posted then.
        if (isActivityGone()) {
            return;
        }
        // Only chat events that may change the coupon conversation are handled
        if (eventType == 1
                || eventType == 2
                || eventType == 3
                || eventType == 6
                || eventType == 8
                || eventType == 14
                || eventType == 15) {
            // Messages are read from the conversation, not from the event map, so every handled
            // event rescans all messages and relies on the read flag and shownMsgIds to skip ones
            // already handled.
            final BeldaRoConversation conversation = MsgUtils.getCouponInfoConversation();
            if (conversation == null) {
                return;
            }
            final List<ChatMessage> messages = conversation.getMessages();
            if (messages == null || messages.size() == 0) {
                return;
            }
            // Counts only messages first queued in this scan; for example, two new messages whose
            // type-1 items have quantities 2 and 3 give 5.
            int totalCount = 0;
            for (int i = 0; i < messages.size(); i++) {
                final ChatMessage message = messages.get(i);
                if (message == null) {
                    continue;
                }
                if (message.read) {
                    continue;
                }
                if (!shownMsgIds.add(message.msgId)) {
                    continue;
                }
                JSONObject attrJson = message.attributeJson;
                if (attrJson == null) {
                    continue;
                }
                // The bean is final so the delayed runnable and the dialog it creates can capture
                // it.
                final CouponInfoBean couponBean = new Gson().fromJson(attrJson.toString(), CouponInfoBean.class);
                if (couponBean != null) {
                    totalCount += countAwardItems(couponBean);
                    // Each message gets its own delayed post, so three new messages give three
                    // dialog requests two seconds after this scan, each passed through
                    // DialogUtil.needShowDialog.
                    activity.mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DialogBean dialogBean = new DialogBean(DialogBean.DialogType.COUPON_INFO, 6, activity) {

                                @Override
                                public Dialog createDialog() {
                                    Dialog dialog = createCouponDialog(couponBean);
                                    // The dismiss listener is set here, after building, so it can
                                    // capture this message and conversation.
                                    dialog.setOnDismissListener(dialogInterface -> onDialogDismissed(message, conversation, dialogInterface));
                                    return dialog;
                                }

                                // Runs on every dismiss: reports to DialogUtil that the coupon
                                // dialog is gone, releases the id, and marks all messages read so
                                // later scans skip them through message.read.
                                private void onDialogDismissed(ChatMessage message, BeldaRoConversation conversation, DialogInterface dialogInterface) {
                                    DialogUtil.dialogDismiss(DialogBean.DialogType.COUPON_INFO);
                                    shownMsgIds.remove(message.msgId);
                                    conversation.markAllMessagesAsRead();
                                }

                                @Override
                                public void showDialog() {
                                    super.showDialog();
                                }
                            };
                            // Marks the request as repeatable; whether it appears is still decided
                            // by needShowDialog.
                            dialogBean.setCanRepeat(true);
                            if (DialogUtil.needShowDialog(dialogBean)) {
                                dialogBean.showDialog();
                            }
                        }
                    }, 2000);
                }
            }
            // Nothing is written when the scan found no new type-1 items, so any earlier stored
            // count stays in place.
            if (totalCount > 0) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("couponNewCount", totalCount);
                    // The deadline is the current time plus 60000 ms, one minute, stored next to
                    // the count.
                    jsonObject.put("deadline", System.currentTimeMillis() + 60000);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AppPreferences.getInstance().setHomeCouponConfig(jsonObject);
                // The preference is written before the broadcast, so a receiver that reads the
                // config on ACTION_COUPON_COUNT_ADD sees the new count.
                BroadcastManager.getInstance().sendLocalBroadcast("ACTION_COUPON_COUNT_ADD");
            }
        }
    }

    /**
     * Sums quantity over items whose awardItemType is 1, skipping null items; a null bean or an
     * empty list gives 0. For example, items (type 1, qty 2), (type 2, qty 5) and (type 1, qty 1)
     * give 3.
     */
    private int countAwardItems(CouponInfoBean couponBean) {
        if (couponBean == null
                || couponBean.commonMsgItemList == null
                || couponBean.commonMsgItemList.size() == 0) {
            return 0;
        }
        int couponCount = 0;
        for (int i = 0; i < couponBean.commonMsgItemList.size(); i++) {
            CouponInfoBean.ItemBean itemBean = couponBean.commonMsgItemList.get(i);
            if (itemBean == null) {
                continue;
            }
            if (itemBean.awardItemType == 1) {
                couponCount += itemBean.quantity;
            }
        }
        return couponCount;
    }

    private boolean isActivityGone() {
        return activity == null
                || activity.isFinishing()
                || activity.isDestroyed();
    }

    /**
     * Builds a centred dialog with 0.7 dim that an outside tap cannot cancel; its content is
     * filled in by bindCouponDialog once the layout view exists.
     */
    private Dialog createCouponDialog(final CouponInfoBean couponBean) {
        return new HallCustomDialog.Builder(activity)
                .setDimAmount(0.7f)
                .setOutSideCanCancel(false)
                .setGravity(Gravity.CENTER)
                .setLayoutResId(R.layout.dialog_coupon_tip_layout)
                .setViewBindCallback((view, hallCustomDialog) -> bindCouponDialog(couponBean, view, hallCustomDialog))
                .build();
    }

    private void bindCouponDialog(CouponInfoBean couponBean, View view, HallCustomDialog dialog) {
        DialogCouponTipLayoutBinding binding = DialogCouponTipLayoutBinding.bind(view);
        ViewGroup.LayoutParams layoutParams = binding.getRoot().getLayoutParams();
        // Forces the root width to 300 dp converted to pixels, whatever width the layout declares.
        layoutParams.width = PxUtils.dip2px(300);
        binding.getRoot().setLayoutParams(layoutParams);
        // Title, subtitle and background are optional; without dialogInfo the layout's own values
        // remain.
        if (couponBean.dialogInfo != null) {
            binding.titleTv.setText(couponBean.dialogInfo.dialogTitle);
            binding.subTitleTv.setText(couponBean.dialogInfo.dialogSubTitle);
            HallFrescoImageLoader.loadImage(binding.bgIv, couponBean.dialogInfo.dialogBgUrl);
        }
        // The OK button is the only way to close the dialog: outside taps are off and the key
        // listener below consumes back.
        binding.okTv.setOnClickListener(v -> closeDialog(dialog, v));
        // Returning true for KEYCODE_BACK consumes both press and release, so back never dismisses
        // the dialog.
        dialog.setOnKeyListener((dialogInterface, i, keyEvent) -> isBackKey(dialogInterface, i, keyEvent));
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(activity));
        CouponAdapter couponAdapter = new CouponAdapter(activity);
        binding.recyclerview.setAdapter(couponAdapter);
        // The list shows every item of the message, not only the type-1 items counted for the
        // badge.
        couponAdapter.setItems(couponBean.commonMsgItemList);
    }

    private static boolean isBackKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        return i == KeyEvent.KEYCODE_BACK;
    }

    /**
     * Dismissing fires the listener set in createCouponDialog, which marks the conversation read.
     */
    private static void closeDialog(HallCustomDialog dialog, View view) {
        if (dialog != null){
            dialog.dismiss();
        }
    }

}
