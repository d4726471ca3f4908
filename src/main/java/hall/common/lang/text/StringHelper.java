package hall.common.lang.text;

import android.text.TextUtils;

/** Text checks of the maker's common library. */
public class StringHelper {

    /** True for null or "". */
    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }
}
