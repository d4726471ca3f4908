package com.ct108.tcysdk.tools;

/** The chat emotions: their codes in a message text, "[tcysdk_emotion]01" to "[tcysdk_emotion]27". */
public class TypeAnalysisHelper {
    public static final String EMOTION_PREFIX = "[tcysdk_emotion]";
    public static final String[] emotion_String = new String[27];

    static {
        for (int i = 0; i < emotion_String.length; i++) {
            emotion_String[i] = EMOTION_PREFIX + String.format("%02d", i + 1);
        }
    }
}
