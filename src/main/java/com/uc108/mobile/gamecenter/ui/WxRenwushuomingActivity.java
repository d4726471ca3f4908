/*
 * Shows the WeChat task instructions. Its button launches WeChat through the package manager, or
 * shows a toast when WeChat has no launch intent.
 */
package com.uc108.mobile.gamecenter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.hjq.toast.ToastUtils;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.gamecenter.databinding.ActivityWxRenwuShuomingBinding;

/**
 * Explains in steps how to finish the WeChat task; the button opens WeChat.
 */
public class WxRenwushuomingActivity extends BaseActivity {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityWxRenwuShuomingBinding binding = ActivityWxRenwuShuomingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.btnGotowechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getLaunchIntentForPackage returns null when the package is not installed or has
                // no launcher activity; the check below turns that into the not-installed toast.
                Intent intent = getPackageManager().getLaunchIntentForPackage(WECHAT_PACKAGE);
                if (intent == null) {
                    ToastUtils.show("未安装微信");
                    return;
                }
                startActivity(intent);
            }
        });
    }
}
