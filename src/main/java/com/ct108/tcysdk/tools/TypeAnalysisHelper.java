package com.ct108.tcysdk.tools;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.beldaro.chat.model.ChatMessage;

/** The chat emotions: their codes in a message text, "[tcysdk_emotion]01" to "[tcysdk_emotion]27". */
public class TypeAnalysisHelper {
    public static final String EMOTION_PREFIX = "[tcysdk_emotion]";
    public static final String[] emotion_String = new String[27];

    static {
        for (int i = 0; i < emotion_String.length; i++) {
            emotion_String[i] = EMOTION_PREFIX + String.format("%02d", i + 1);
        }
    }

    /** The picture of an emotion text "[tcysdk_emotion]=name" (drawable name); null when none. */
    public static Drawable getEmotionImage(Context context, String text) {
        int at = text == null ? -1 : text.indexOf('=');
        if (at < 0) {
            return null;
        }
        int id = context.getResources().getIdentifier(text.substring(at + 1), "drawable", context.getPackageName());
        return id == 0 ? null : context.getResources().getDrawable(id);
    }

    /** Sent by the admin (customer service), as EaseMobAdminMessage is. */
    public static boolean isAdmainMessage(ChatMessage msg) {
        return "admin".equals(msg.getFrom());
    }
}
