package com.ct108.tcysdk.tools;

import java.util.Collections;
import java.util.List;

/**
 * Words users may not send or take as names; filterInfo masks them with '*'. No word list comes
 * with the program or its servers' answers, so none is held.
 */
public class SensitiveWord {
    private static final SensitiveWord instance = new SensitiveWord();
    private static final List<String> WORDS = Collections.emptyList();

    public static SensitiveWord getInstance() {
        return instance;
    }

    public boolean hasSensitiveWord(String text) {
        if (text == null) {
            return false;
        }
        for (String word : WORDS) {
            if (text.contains(word)) {
                return true;
            }
        }
        return false;
    }

    public String filterInfo(String text) {
        if (text == null) {
            return null;
        }
        for (String word : WORDS) {
            StringBuilder mask = new StringBuilder();
            for (int i = 0; i < word.length(); i++) {
                mask.append('*');
            }
            text = text.replace(word, mask.toString());
        }
        return text;
    }
}
