package com.ct108.socialGameChatSdk.utils;

import android.content.Context;

import com.beldaro.chat.model.ChatMessage;
import com.ct108.tcysdk.data.GlobalData;
import com.ct108.tcysdk.tools.TypeAnalysisHelper;

public class Utils {

    /** Sent by the signed-in user: the chat room names him "ct" + user id. */
    public static boolean isMyMessage(ChatMessage msg) {
        return ("ct" + GlobalData.UserBasicInfo.getUserID()).equals(msg.getFrom());
    }

    /** A local system line (sender "-10000") or an admin message. */
    public static boolean isSystemMsg(ChatMessage msg) {
        return "-10000".equals(msg.getFrom()) || TypeAnalysisHelper.isAdmainMessage(msg);
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
