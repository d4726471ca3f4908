package com.uc108.mobile.gamecenter.accountmodule.ui.widget;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Phone numbers are grouped 3-4-4 as they are typed; the screens strip the spaces again. */
public class PhoneTextWatcherTest {

    @Test
    public void groupsDigitsThreeFourFour() {
        assertEquals("138", PhoneTextWatcher.format("138"));
        assertEquals("138 1", PhoneTextWatcher.format("1381"));
        assertEquals("138 1234 5678", PhoneTextWatcher.format("13812345678"));
        assertEquals("138 1234 5678", PhoneTextWatcher.format("138 1234 5678"));
    }
}
