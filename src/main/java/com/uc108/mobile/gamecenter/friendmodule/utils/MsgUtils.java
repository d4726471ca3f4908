/*
 * Sorts chat conversations and messages into kinds using reserved conversation names and the
 * type-id lists in MsgConstants. It also builds ExtConversationInfo descriptors, each pairing a
 * type-id list with a reserved name, and passes them to SnsBase to fetch one or all conversations.
 * deleteConversations uses the name checks to trim a list down to friends plus the reserved
 * conversations. Each reserved name appears both in a builder and in its isXxxConversation check,
 * so the two must change together.
 */
package com.uc108.mobile.gamecenter.friendmodule.utils;

import android.text.TextUtils;

import com.ct108.tcysdk.Tcysdk;
import com.ct108.tcysdk.data.struct.ExtConversationInfo;
import com.ct108.tcysdk.sns.SnsBase;
import com.beldaro.chat.BeldaRoConversation;
import com.beldaro.chat.model.ChatMessage;
import com.uc108.gamecenter.commonutils.utils.CollectionUtils;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.gamecenter.friendmodule.constants.MsgConstants;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MsgUtils {
	/**
	 * @param conversations 移除空会话，并移除非好友的个人会话
	 */
	public static void deleteConversations(List<BeldaRoConversation> conversations) {
		// A null list is left alone and nothing is thrown.
		if (conversations == null)
			return;
		// Uses an explicit Iterator so that it.remove() can drop entries while the list is being
		// walked.
		for (Iterator<BeldaRoConversation> it = conversations.iterator(); it.hasNext(); ) {
			BeldaRoConversation conversation = it.next();
			if (CollectionUtils.isEmpty(conversation.getMessages()) &&conversation.getConversationName()!="feedback") {
				it.remove();
				continue;
			}
			String name = conversation.getConversationName();
			// Stays 0 when the name is not a number, for example "admin", or is outside int range.
			int userId = 0;
			try {
				// A NumberFormatException from a non-numeric name is swallowed, so the lookup
				// below runs with userId 0.
				userId = Integer.parseInt(name);
			} catch (Exception e) {
			}
			// "couponInfo" is not among these names, so that conversation survives only if
			// isFriend(0) is true.
			boolean isSpecial = isAdmainConversation(conversation) || isStrangerConversation(conversation) || isHuodongConversation(conversation) || isFeedbackConversation(conversation) || isVipUserConversation(conversation);
			boolean isFriend = Tcysdk.getInstance().isFriend(userId);
			if (!isFriend && !isSpecial) {
				it.remove();
			}
		}
	}

	/**
	 * The name checks compare against the same literals the builders below pass to
	 * ExtConversationInfo.
	 */
	public static boolean isAdmainConversation(BeldaRoConversation conversation) {
		return conversation.getConversationName().equals("admin");
	}

	public static boolean isStrangerConversation(BeldaRoConversation conversation) {
		return conversation.getConversationName().equals("stranger");
	}

	public static boolean isHuodongConversation(BeldaRoConversation conversation) {
		return conversation.getConversationName().equals("huodong");
	}

	public static boolean isFeedbackConversation(BeldaRoConversation conversation) {
		return conversation.getConversationName().equals("feedback");
	}

	public static boolean isVipUserConversation(BeldaRoConversation conversation) {
		return conversation.getConversationName().equals("vipMsg");
	}

    public static boolean isCouponInfoConversation(BeldaRoConversation conversation) {
        return conversation.getConversationName().equals("couponInfo");
    }

	/**
	 * Returns true only when msg.typeId is in the VIP list; a null message gives false. The four
	 * checks below scan their own lists in the same way.
	 */
	public static boolean isVipMsg(ChatMessage msg) {
		if (msg == null)
			return false;
		for (int id : MsgConstants.getVipMsgTypes()) {
			if (id == msg.typeId)
				return true;
		}
		return false;
	}

    public static boolean isSystemMsg(ChatMessage msg) {
        if (msg == null)
            return false;
        for (int id : MsgConstants.getSystemMsgTypes()) {
            if (id == msg.typeId)
                return true;
        }
        return false;
    }

    public static boolean isStrangerMsg(ChatMessage msg) {
        if (msg == null)
            return false;
        for (int id : MsgConstants.getStrangerMsgTypes()) {
            if (id == msg.typeId)
                return true;
        }
        return false;
    }
	public static boolean isFeedbackMsg(ChatMessage msg) {
		if (msg == null)
			return false;
		for (int id : MsgConstants.getFeedbackMsgTypes()) {
			if (id == msg.typeId)
				return true;
		}
		return false;
	}

	public static boolean isHuodongMsg(ChatMessage msg) {
		if (msg == null)
			return false;
		for (int id : MsgConstants.getHuodongMsgTypes()) {
			if (id == msg.typeId)
				return true;
		}
		return false;
	}

	/**
	 * Asks SnsBase for all conversations, grouping the five reserved kinds under their names; the
	 * coupon kind is not requested here.
	 */
	public static List<BeldaRoConversation> getConversations() {
		List<ExtConversationInfo> infos = new ArrayList<ExtConversationInfo>();
		infos.add(new ExtConversationInfo(MsgConstants.getSystemMsgTypes(), "admin"));
		infos.add(new ExtConversationInfo(MsgConstants.getStrangerMsgTypes(), "stranger"));
		infos.add(new ExtConversationInfo(MsgConstants.getHuodongMsgTypes(), "huodong"));
		infos.add(new ExtConversationInfo(MsgConstants.getFeedbackMsgTypes(), "feedback"));
		infos.add(new ExtConversationInfo(MsgConstants.getVipMsgTypes(), "vipMsg"));
		return SnsBase.getAllConversation(infos);
	}

    /**
     * Each getter fetches one reserved conversation by handing its type list and name to
     * SnsBase.getAdminConversation.
     */
    public static BeldaRoConversation getCouponInfoConversation(){
        return SnsBase.getAdminConversation(new ExtConversationInfo(MsgConstants.getCouponMsgTypes(), "couponInfo"));
    }
    public static BeldaRoConversation getVipConversation(){
        return SnsBase.getAdminConversation(new ExtConversationInfo(MsgConstants.getVipMsgTypes(), "vipMsg"));
    }

    public static BeldaRoConversation getSystemConversation(){
		return SnsBase.getAdminConversation(new ExtConversationInfo(MsgConstants.getSystemMsgTypes(), "admin"));
	}

    public static BeldaRoConversation getStrangerConversation(){
		return SnsBase.getAdminConversation(new ExtConversationInfo(MsgConstants.getStrangerMsgTypes(), "stranger"));
	}

    public static BeldaRoConversation getFeedbackConversation(){
		return SnsBase.getAdminConversation(new ExtConversationInfo(MsgConstants.getFeedbackMsgTypes(), "feedback"));
	}

    public static BeldaRoConversation getHuodongConversation(){
		return SnsBase.getAdminConversation(new ExtConversationInfo(MsgConstants.getHuodongMsgTypes(), "huodong"));
	}

	public static boolean isFlowerMsg(ChatMessage msg) {
		if (msg == null) {
			return false;
		}
		// Two ways to match: typeId 1004 with attribute MsgType 1002, or attribute TypeId 1002
		// with any typeId. optInt yields 0 for a missing key, so typeId 7 with {"MsgType":1002}
		// gives false.
		if (msg.typeId == 1004 && msg.attributeJson != null
				&& msg.attributeJson.optInt("MsgType") == 1002) {
			return true;
		}
		if (msg.attributeJson != null && msg.attributeJson.optInt("TypeId") == 1002) {
			return true;
		}
		return false;
	}

	/**
	 * @return 对于发送消息，from字段为自己的id；接收消息时，from字段为对方id
	 */
	public static boolean isMyOwnMsg(ChatMessage imMessage) {
		if (imMessage == null) {
			return false;
		}
		// TextUtils.equals treats two nulls as equal. The hall user id is compared as text, so
		// 12345 must match "12345" exactly.
		return TextUtils.equals(imMessage.from, String.valueOf(ApiManager.getHallApi().getUserId()));
	}
}
