/*
 * onCreate reads the share text, link and title, shows them with the text editable, and wires the
 * two share buttons and the close button. On a share tap it builds a parameter map for CtShareSDK
 * and closes the screen without waiting for the result. The SDK listener later reports the outcome
 * as a toast and as a local broadcast.
 */
package com.uc108.mobile.gamecenter.wxapi;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.uc108.gamecenter.commonutils.utils.NetUtils;
import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.hallcommonutils.utils.CommonUtilsInHall;
import com.uc108.mobile.api.hall.bean.Share;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.broadcast.BroadcastManager;
import com.uc108.mobile.ctsharesdk.CtShareSDK;
import com.uc108.mobile.ctsharesdk.listener.CtShareListener;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.databinding.ActivityShareAppBinding;

import java.util.HashMap;

/**
 * Shares a text with its link to WeChat friends or the WeChat timeline. The text comes from the
 * extras (shareContent, shareUrl, shareTitle) or from a Share ("share"), and may be edited.
 * The result goes out as the local broadcast "COM_SHARETO_WX" (1 done, 2 failed, 3 cancelled).
 */
public class ShareApp2WXActivity extends BaseActivity implements View.OnClickListener {
    private ActivityShareAppBinding binding;
    private String shareUrl;
    private String shareTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityShareAppBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The SDK is initialised here, before any share call can be made from onClick.
        CtShareSDK.init(this);

        String content;
        Share share = (Share) getIntent().getSerializableExtra("share");
        // A Share extra wins over the three string extras. Any extra that is missing leaves its
        // field null, which shows as empty text.
        if (share != null) {
            content = share.content;
            shareUrl = share.url;
            shareTitle = share.title;
        } else {
            content = getIntent().getStringExtra("shareContent");
            shareUrl = getIntent().getStringExtra("shareUrl");
            shareTitle = getIntent().getStringExtra("shareTitle");
        }
        binding.shareContentTv.setText(shareTitle);
        binding.etText.setText(content);
        binding.tvUrl.setText(shareUrl);
        binding.btnShareWxFriend.setOnClickListener(this);
        binding.btnShareWxTimeline.setOnClickListener(this);
        binding.ibtnClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Drops a second tap in quick succession, so one tap sends at most one share.
        if (CommonUtilsInHall.isFastDouleClick()) {
            return;
        }
        if (v == binding.ibtnClose) {
            finish();
        } else if (!NetUtils.hasNetWork()) {
            ToastUtils.showToastNoRepeat(R.string.net_disconnect);
        } else {
            // Only the timeline button gives true; the friend button gives false.
            shareToWeixin(v == binding.btnShareWxTimeline);
        }
    }

    private void shareToWeixin(boolean toTimeline) {
        // Keys are CtShareSDK's parameter numbers, as IdentifyShareActivity sends them.
        HashMap<Object, Object> ht = new HashMap<Object, Object>();
        ht.put(0, 2);
        ht.put(8, shareUrl);
        // Sends the text as edited at tap time, not the text the screen opened with.
        ht.put(3, binding.etText.getText().toString());
        // A null or empty title falls back to the app name.
        ht.put(1, TextUtils.isEmpty(shareTitle) ? getString(R.string.app_name) : shareTitle);
        // decodeResource can return null, in which case the thumbnail entry is left out. Otherwise
        // the icon is scaled to 100 by 100 pixels.
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
        if (bmp != null) {
            ht.put(6, Bitmap.createScaledBitmap(bmp, 100, 100, true));
        }
        // The first argument is 1 for the timeline and 0 for friends, following toTimeline.
        CtShareSDK.share(toTimeline ? 1 : 0, false, ht, new CtShareListener() {
            @Override
            public void onError(int type, String errorInfo) {
                showToast(R.string.share_fail);
                sendShareResult(2);
            }

            @Override
            public void onComplete(int type, HashMap<String, Object> shareInfo) {
                showToast(R.string.share_success);
                sendShareResult(1);
            }

            @Override
            public void onCancel() {
                // A cancel sends status 3 and shows no toast.
                sendShareResult(3);
            }
        });
        // Finishes right after the call, so the outcome arrives through the listener after the
        // screen has closed.
        finish();
    }

    private void showToast(final int resId) {
        // Posts to the UI thread, so a listener callback on any thread can show the toast.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showLongToastNoRepeat(resId);
            }
        });
    }

    private void sendShareResult(int status) {
        // Receivers read the status from the int extra "result".
        Intent intent = new Intent("COM_SHARETO_WX");
        intent.putExtra("result", status);
        BroadcastManager.getInstance().sendLocalBroadcast(intent);
    }
}
