package com.uc108.mobile.gamecenter.friendmodule.ui.viewholder;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ct108.tcysdk.data.GlobalData;
import com.ct108.tcysdk.data.struct.FriendData;
import com.ct108.tcysdk.data.struct.PlayerInfo;
import com.beldaro.chat.BeldaRoConversation;
import com.beldaro.chat.ctchatenum.Status;
import com.beldaro.chat.ctchatenum.Type;
import com.beldaro.chat.model.ChatMessage;
import com.beldaro.chat.model.ChatTextMessageBody;
import com.cymevo.m.widgets.portrait.PortraitAndFrameView;
import com.cymevo.m.widgets.recyclerview.viewholder.BaseViewHolder;
import com.uc108.gamecenter.commonutils.utils.CollectionUtils;
import com.uc108.gamecenter.commonutils.utils.PxUtils;
import com.uc108.hallcommonutils.utils.CommonUtilsInHall;
import com.uc108.hallcommonutils.utils.RedPointMessageUtils;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.api.gamelibrary.bean.AppBeanData;
import com.uc108.mobile.basecontent.widget.MsgPointView;
import com.uc108.mobile.gamecenter.friendmodule.CenterMsgConversation;
import com.uc108.mobile.gamecenter.friendmodule.R;
import com.uc108.mobile.gamecenter.friendmodule.utils.MsgUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MsgListViewHolder extends BaseViewHolder<Object> {
    public ViewHolder holder;
    private String friendHeadUrl = "";
    public static SparseArray<FriendData> friendDatas = new SparseArray<>();

    public MsgListViewHolder(View view) {
        super(view);
        initView();
    }

    private void initView() {
        View convertView = getConvertView();
        holder = new ViewHolder();
        holder.head = (PortraitAndFrameView) convertView.findViewById(R.id.head);
        holder.name = (TextView) convertView.findViewById(R.id.name);
        holder.lastmessage = (TextView) convertView.findViewById(R.id.message);
        holder.time = (TextView) convertView.findViewById(R.id.time);
        holder.offline = (ImageView) convertView.findViewById(R.id.iv_avatar_offline);
        holder.progress = (ProgressBar) convertView.findViewById(R.id.progress);
        holder.resend = (ImageView) convertView.findViewById(R.id.resend);
        holder.vipUnreadMsgTv = (MsgPointView) convertView.findViewById(R.id.vip_unread_msg_tv);
        initVipUnReadView();
    }

    private void initVipUnReadView(){
        holder.vipUnreadMsgTv.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) holder.vipUnreadMsgTv.getLayoutParams();
                if (layoutParams2 != null) {
                    layoutParams2.topMargin = (int)(PxUtils.dip2px(20)/2F);
                    layoutParams2.leftMargin = holder.head.getWidth() - (int)((holder.head.getWidth()-(PxUtils.dip2px(50)))/4F) - (int)(holder.vipUnreadMsgTv.getWidth()*1.2F);
                    holder.vipUnreadMsgTv.setLayoutParams(layoutParams2);
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(Object item) {
        if (item instanceof BeldaRoConversation) {
            BeldaRoConversation conversation = (BeldaRoConversation) item;
            if (MsgUtils.isAdmainConversation(conversation)) {
                friendHeadUrl = "";
                updateAdminMsgLayout(holder, conversation);
            } else if (MsgUtils.isStrangerConversation(conversation)) {
                friendHeadUrl = "";
                updateStrangerMsgLayout(holder, conversation);
            } else if (MsgUtils.isHuodongConversation(conversation)) {
                friendHeadUrl = "";
                updateHuodongMsgLayout(holder, conversation);
            } else if (MsgUtils.isFeedbackConversation(conversation)) {
                friendHeadUrl = "";
                updateFeedbackMsgLayout(holder, conversation);
            } else if (MsgUtils.isVipUserConversation(conversation)) {
                friendHeadUrl = "";
                updateVipMsgLayout(holder, conversation);
            } else {
                updateNormalMsgLayout(holder, conversation, position);
            }
            initVipUnReadView();
        }else{
            friendHeadUrl = "";
            updateCenterMsgLayout(holder, (CenterMsgConversation) item);
        }
    }

    /**
     * vip
     */
    private void updateVipMsgLayout(ViewHolder holder, BeldaRoConversation conversation) {
        holder.head.loadPortrait("res:///" + R.drawable.ic_vip_logo, null);
        holder.head.setIsShowHeadFrame(false);
        holder.name.setText("同城游会员官方");
        holder.offline.setVisibility(View.GONE);
        holder.progress.setVisibility(View.GONE);
        holder.resend.setVisibility(View.GONE);
        int unReadMsgCount = 0;
        List<ChatMessage> datalist= conversation.getMessages();
        if (datalist!= null && datalist.size() > 0) {
            for(ChatMessage message:datalist){
                if (!message.read){
                    unReadMsgCount=unReadMsgCount+1;
                }
            }
        }
        if (RedPointMessageUtils.getRedPointNeedShow(RedPointMessageUtils.TAB_MSG_FOR_VIP)){
            holder.vipUnreadMsgTv.setTextCount(unReadMsgCount);
        }else{
            holder.vipUnreadMsgTv.setTextCount(0);
        }
        List<ChatMessage> datas = conversation.getMessages();
        if (CollectionUtils.isEmpty(datas))
            return;
        ChatMessage chatMessage = datas.get(datas.size() - 1);
        if (chatMessage == null)
            return;
        holder.time.setText(CommonUtilsInHall.getShowTime(chatMessage.msgTime));
        setLastMessageString(holder.lastmessage, chatMessage);
    }

    /**
     * 在线客服信息 item 属性更新
     */
    private void updateFeedbackMsgLayout(ViewHolder holder, BeldaRoConversation conversation) {
        holder.head.loadPortrait("res:///" + R.drawable.icon_feedback_avator, null);
        holder.head.setIsShowHeadFrame(false);
        holder.name.setText("在线客服");
        holder.offline.setVisibility(View.GONE);
        holder.progress.setVisibility(View.GONE);
        holder.resend.setVisibility(View.GONE);
        List<ChatMessage> datas = conversation.getMessages();
        if (!CollectionUtils.isNotEmpty(datas)){
            holder.lastmessage.setText("");
        }else {
            ChatMessage chatMessage = datas.get(datas.size() - 1);
            holder.time.setText(CommonUtilsInHall.getShowTime(chatMessage.msgTime));
            if (chatMessage.attributeJson != null && chatMessage.attributeJson.optInt("ContentType") == 320) {
                holder.lastmessage.setText("[图片]");
            } else if(chatMessage.attributeJson != null &&  chatMessage.attributeJson.optInt("contentType") == 2){
                holder.lastmessage.setText("[图片]");
            } else if (chatMessage.attributeJson.optJSONObject("MessageContent") != null && chatMessage.attributeJson.optJSONObject("MessageContent").optString("Text") != null) {
                holder.lastmessage.setText(chatMessage.attributeJson.optJSONObject("MessageContent").optString("Text").toString());
            } else {
                setLastMessageString(holder.lastmessage, chatMessage);
            }
            setFeedbackItemStatus(holder, chatMessage);
        }

        if (RedPointMessageUtils.getRedPointNeedShow(RedPointMessageUtils.TAB_MSG_FOR_FEEDBACK)){
            holder.vipUnreadMsgTv.setTextCount(conversation.getUnreadMsgCount());
        }else{
            holder.vipUnreadMsgTv.setTextCount(0);
        }
    }

    private void setFeedbackItemStatus(ViewHolder holder, ChatMessage chatMessage) {
        int msgType = -1;
        try {
            msgType = chatMessage.attributeJson.getInt("msgType");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (msgType == 3) {
            if (chatMessage.status == Status.FAIL)
                holder.resend.setVisibility(View.VISIBLE);
            else
                holder.resend.setVisibility(View.GONE);
        }
    }

    /**
     * 普通联系人消息item 属性更新
     */
    private void updateNormalMsgLayout(ViewHolder holder, BeldaRoConversation conversation, int position) {
        holder.vipUnreadMsgTv.setVisibility(View.GONE);
        FriendData data = friendDatas.get(position);
        if (data == null) {
            data = getFriendDataByFriendID(conversation.getConversationName());
            friendDatas.put(position, data);
        }
        if (data == null) {
            return;
        }
        if (data.PortraitUrl == null || data.PortraitUrl.equals("")) {
            holder.head.setBackgroundResource(0);
            holder.head.setIsShowHeadFrame(true);
            holder.head.loadPortrait("res:///" + R.drawable.head_default, null);
            data.PortraitUrl = "";
        }
        if (!friendHeadUrl.equals(data.PortraitUrl)) {
            holder.head.loadPortrait(data.PortraitUrl, null);
            holder.head.setIsShowHeadFrame(true);
            friendHeadUrl = data.PortraitUrl;
        }
        if (data.State == 0) {// 好友在线状态
            holder.offline.setVisibility(View.VISIBLE);
        } else {
            holder.offline.setVisibility(View.GONE);
        }
        if (data.Remark != null && !data.Remark.equals("")) {// 如果有备注显示备注名，否则显示好友名称
            holder.name.setText(data.Remark);
        } else {
            holder.name.setText(data.FriendName);
        }
        holder.vipUnreadMsgTv.setTextCount(conversation.getUnreadMsgCount());
        List<ChatMessage> datas= conversation.getMessages();
        if (CollectionUtils.isNotEmpty(datas)) {
            ChatMessage chatMessage = datas.get(datas.size() - 1);
            holder.time.setText(CommonUtilsInHall.getShowTime(chatMessage.msgTime));
            setLastMessageString(holder.lastmessage, chatMessage);
            setMessageStatus(holder, chatMessage);
        }
    }

    private void updateCenterMsgLayout(ViewHolder holder, CenterMsgConversation item){
        holder.head.loadPortrait("res:///" + R.drawable.ic_message,null);
        holder.head.setIsShowHeadFrame(false);
        holder.name.setText("平台公告");
        holder.lastmessage.setText(item.getLastMessageTitle());
        holder.time.setText(CommonUtilsInHall.getShowTime(item.getLastMessageTime()));
        holder.offline.setVisibility(View.GONE);
        holder.progress.setVisibility(View.GONE);
        holder.resend.setVisibility(View.GONE);
        if (RedPointMessageUtils.getRedPointNeedShow(RedPointMessageUtils.TAB_MSG_FOR_TCY_PLATFORM)) {
            holder.vipUnreadMsgTv.setTextCount(item.getUnreadMsgCounts());
        } else {
            holder.vipUnreadMsgTv.setTextCount(0);
        }
    }

    /**
     * 系统消息 属性更新
     */
    private void updateAdminMsgLayout(ViewHolder holder, BeldaRoConversation conversation) {
        holder.head.loadPortrait("res:///" + R.drawable.ic_sys_msg, null);
        holder.head.setIsShowHeadFrame(false);
        holder.name.setText("系统消息");
        holder.offline.setVisibility(View.GONE);
        holder.progress.setVisibility(View.GONE);
        holder.resend.setVisibility(View.GONE);
        List<ChatMessage> datas = conversation.getMessages();
        if (CollectionUtils.isNotEmpty(datas)) {
            ChatMessage chatMessage = datas.get(datas.size() - 1);
            holder.time.setText(CommonUtilsInHall.getShowTime(chatMessage.msgTime));
            setLastMessageString(holder.lastmessage, chatMessage);
        }

        if (RedPointMessageUtils.getRedPointNeedShow(RedPointMessageUtils.TAB_MSG_FOR_SYSTEM)){
            holder.vipUnreadMsgTv.setTextCount(conversation.getUnreadMsgCount());
        }else {
            holder.vipUnreadMsgTv.setTextCount(0);
        }
    }

    /**
     * 陌生人消息 属性更新
     */
    private void updateStrangerMsgLayout(ViewHolder holder, BeldaRoConversation conversation) {
        holder.head.loadPortrait("res:///" + R.drawable.ic_stranger_msg, null);
        holder.head.setIsShowHeadFrame(false);
        holder.name.setText("陌生人私信");
        holder.offline.setVisibility(View.GONE);
        holder.progress.setVisibility(View.GONE);
        holder.resend.setVisibility(View.GONE);

        List<ChatMessage> datas = conversation.getMessages();
        if (CollectionUtils.isNotEmpty(datas)) {
            ChatMessage chatMessage = datas.get(datas.size() - 1);
            holder.time.setText(CommonUtilsInHall.getShowTime(chatMessage.msgTime));
            setLastMessageString(holder.lastmessage, chatMessage);
        }
        holder.vipUnreadMsgTv.setTextCount(conversation.getUnreadMsgCount());
    }

    /**
     * 活动消息 属性更新
     */
    private void updateHuodongMsgLayout(ViewHolder holder, BeldaRoConversation conversation) {
        holder.head.loadPortrait("res:///" + R.drawable.ic_huodong_msg, null);
        holder.head.setIsShowHeadFrame(false);
        holder.name.setText("活动中心");
        holder.offline.setVisibility(View.GONE);
        holder.progress.setVisibility(View.GONE);
        holder.resend.setVisibility(View.GONE);

        List<ChatMessage> datas = conversation.getMessages();
        if (CollectionUtils.isNotEmpty(datas)) {
            ChatMessage chatMessage = datas.get(datas.size() - 1);
            holder.time.setText(CommonUtilsInHall.getShowTime(chatMessage.msgTime));
            setLastMessageString(holder.lastmessage, chatMessage);
        }

        if (RedPointMessageUtils.getRedPointNeedShow(RedPointMessageUtils.TAB_MSG_FOR_ACTIVITY)){
            holder.vipUnreadMsgTv.setTextCount(conversation.getUnreadMsgCount());
        }else {
            holder.vipUnreadMsgTv.setTextCount(0);
        }
    }

    private void setLastMessageString(TextView lastmessage, ChatMessage chatMessage) {
        String msgContent = "";
        if (chatMessage.type == Type.TXT) {
            msgContent = ((ChatTextMessageBody) chatMessage.chatMessageBody).getMessage();
            //自己发送的鲜花消息显示自己的文本
            if (chatMessage.from.equals(GlobalData.UserBasicInfo.getUserID() + "") && MsgUtils.isFlowerMsg(chatMessage)) {
                try {
                    JSONObject jsonObject = new JSONObject(chatMessage.attributeJson.optString("ExtData"));
                    msgContent = jsonObject.optString("MyMsgText");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (msgContent.length() >= 16) {
                if (msgContent.substring(0, 16).equals("[tcysdk_emotion]")) {
                    msgContent = "[表情]";
                } else if (msgContent.substring(0, 15).equals("[tcysdk_invite]")) {
                    try {
                        String[] test = msgContent.split("=");
                        PlayerInfo playerInfo = PlayerInfo.stringToPlayerInfo(test[1]);
                        String gameCode = playerInfo.getGameCode();
                        String gameName = getGameName(ApiManager.getHallApi().getSocialSupportGameBean(gameCode));
                        msgContent = "我在["+gameName+"]开好房等你,快来一起玩!";
                    } catch (Exception e) {
                        e.printStackTrace();
                        msgContent = "[获取邀请信息失败]";
                    }
                }
            }
        } else if (chatMessage.type == Type.VOICE) {
            msgContent = "[语音]";
        } else if (chatMessage.type == Type.IMAGE) {
            msgContent = "[图片]";
        }
        lastmessage.setText(msgContent);
    }

    /**
     * 根据邀请信息中的游戏 获取游戏名字
     */
    private String getGameName(AppBeanData inviteAppBean){
        if(inviteAppBean != null){
            String appName = ApiManager.getHallApi().getGameAreaName(inviteAppBean, false);
            return appName;
        }else{
            return "";
        }
    }

    /**
     * 设置发送消息状态
     */
    private void setMessageStatus(ViewHolder holder, ChatMessage chatMessage) {
        if (chatMessage.from.equals(GlobalData.UserBasicInfo.getUserID() + "")) {// 判断是否是自己发的消息
            if (chatMessage.status == Status.CREATE
                    || chatMessage.status == Status.INPROGRESS) {
                holder.progress.setVisibility(View.VISIBLE);
                holder.resend.setVisibility(View.GONE);
            } else if (chatMessage.status == Status.FAIL) {
                holder.progress.setVisibility(View.GONE);
                holder.resend.setVisibility(View.VISIBLE);
            } else {// 成功，无任何状态图标
                holder.progress.setVisibility(View.GONE);
                holder.resend.setVisibility(View.GONE);
            }
        } else {
            holder.progress.setVisibility(View.GONE);
            holder.resend.setVisibility(View.GONE);
        }
    }


    /**
     * 根据好友ID获取好友资料
     */
    private FriendData getFriendDataByFriendID(String friendID) {
        for (int i = 0; i < GlobalData.friendlist.size(); i++) {
            if (GlobalData.friendlist.get(i).FriendId.equals(friendID))
                return GlobalData.friendlist.get(i);
        }
        return null;
    }

    public class ViewHolder {
        public PortraitAndFrameView head;
        public TextView name;
        public TextView lastmessage;
        public TextView time;
        public ImageView offline;
        public ProgressBar progress;
        public ImageView resend;
        public MsgPointView vipUnreadMsgTv;
    }
}
