/*
 * Scans text for each emotion prefix followed by two characters and covers that run with an
 * ImageSpan of the matching drawable. Codes without a drawable stay as plain text.
 */
package com.ct108.tcysdk.tools;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

/** Shows the emotion codes of a message as their pictures (drawable tcysdk_emotion_NN). */
public class CtEmotionUtil {

    public static CharSequence getEmotionString(Context context, String text) {
        // Null gives an empty string rather than a span.
        if (text == null) {
            return "";
        }
        SpannableString spannable = new SpannableString(text);
        int from = 0;
        int at;
        while ((at = text.indexOf(TypeAnalysisHelper.EMOTION_PREFIX, from)) >= 0) {
            // A code is the prefix plus exactly two characters, e.g. a prefix at index 5 spans [5,
            // 5 + prefix length + 2); a prefix too near the end stops the scan.
            int end = at + TypeAnalysisHelper.EMOTION_PREFIX.length() + 2;
            if (end > text.length()) {
                break;
            }
            String number = text.substring(end - 2, end);
            // getIdentifier returns 0 when no drawable has that name, so that code is left as
            // text.
            int id = context.getResources().getIdentifier("tcysdk_emotion_" + number, "drawable", context.getPackageName());
            if (id != 0) {
                spannable.setSpan(new ImageSpan(context, id), at, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Resumes after the code whether or not it matched, so spans never overlap.
            from = end;
        }
        return spannable;
    }
}
