/*
 * Checks the code view's input rule: the end callback fires only once six digits are in, and
 * longer input is cut to six.
 */
package com.uc108.mobile.gamecenter.accountmodule.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The SMS code screens log in as soon as the sixth digit is typed. */
@RunWith(RobolectricTestRunner.class)
public class CodeEditViewTest {

    @Test
    public void reportsTheCodeOnceAllDigitsAreIn() {
        CodeEditView view = new CodeEditView(RuntimeEnvironment.getApplication());
        // Holds the reported code; the inner class cannot assign a local variable.
        final String[] entered = new String[1];
        view.setOnInputEndCallBack(new CodeEditView.inputEndListener() {
            @Override
            public void input(String s) {
                entered[0] = s;
            }

            @Override
            public void afterTextChanged(String s) {
            }
        });

        view.setText("12345");
        assertNull(entered[0]);
        view.setText("123456");
        assertEquals("123456", entered[0]);
        // A seventh digit is dropped, so the text stays at six digits.
        view.setText("1234567");
        assertEquals("123456", view.getText().toString());
    }
}
