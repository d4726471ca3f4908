package com.uc108.mobile.basecontent.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The resource pipeline: a binding inflates its layout from the app's own resource apk. */
@RunWith(RobolectricTestRunner.class)
public class ResourcePipelineTest {
    @Test
    public void bindingInflatesItsLayout() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        LayoutDialogChatNormalOptionsBinding binding = LayoutDialogChatNormalOptionsBinding.inflate(inflater);
        assertTrue(binding.getRoot() instanceof TextView);
        assertEquals(2131689559, com.uc108.mobile.gamecenter.R.string.app_name);
        assertEquals("游戏大厅", RuntimeEnvironment.getApplication().getString(2131689559));
    }
}
