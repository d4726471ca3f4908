package com.uc108.mobile.gamecenter.ui;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebViewClient;

import com.ct108.sdk.profile.ProfileManager;
import com.uc108.hallcommonutils.utils.HallRequestUtils;
import com.uc108.mobile.basecontent.BaseVBActivity;
import com.uc108.mobile.gamecenter.databinding.ActivityDtDrawAwardBinding;

/**
 * The promoter award page of the promotion (DT) service, opened by PromoterActivity once a bound
 * user may draw the award; the page is loaded for the signed-in user with the hall's headers.
 */
public class DtDrawAwardActivity extends BaseVBActivity<ActivityDtDrawAwardBinding> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isRecreate) {
            return;
        }
        mViewBinding.webview.getSettings().setJavaScriptEnabled(true);
        mViewBinding.webview.setWebViewClient(new WebViewClient());
        String url = Uri.parse(HallRequestUtils.getDTUrl()).buildUpon()
                .appendEncodedPath("drawaward")
                .appendQueryParameter("userId", String.valueOf(ProfileManager.getInstance().getUserProfile().getUserId()))
                .build().toString();
        mViewBinding.webview.loadUrl(url, HallRequestUtils.getHeaderMap());
    }
}
