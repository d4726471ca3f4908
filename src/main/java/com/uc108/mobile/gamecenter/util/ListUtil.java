package com.uc108.mobile.gamecenter.util;

import com.uc108.gamecenter.commonutils.utils.CollectionUtils;

import java.util.Collection;

/**
 * List checks of the older screens; the current form is commonutils CollectionUtils.
 */
public class ListUtil {
    public static boolean isEmpty(Collection<?> c) {
        return CollectionUtils.isEmpty(c);
    }

    public static boolean isNotEmpty(Collection<?> c) {
        return CollectionUtils.isNotEmpty(c);
    }

    public static boolean hasItems(Collection<?> c) {
        return isNotEmpty(c);
    }
}
