package com.uc108.mobile.gamecenter.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * List helper of the older screens.
 */
public class ListUtils {
    /** A shuffled copy of the list; the list itself stays as it was. */
    public static List<?> shuffle(List<?> list) {
        List<Object> copy = new ArrayList<Object>(list);
        Collections.shuffle(copy);
        return copy;
    }
}
