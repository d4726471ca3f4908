/*
 * Handles a VIEW intent whose URI carries a signed, Base64-encoded JSON payload, and decides
 * whether to open the splash screen. The URI is split into data and sign values, and the data is
 * used only when an MD5-based digest of it with a fixed salt equals the sign value. The data is
 * then Base64-decoded and parsed as JSON. A tid of 1 needs a non-empty url, which is stored with
 * title in public static fields before SplashActivity is launched with the
 * INTENT_KEY_FROM_XIAOYAOYOU flag; any other valid tid just finishes.
 */
package com.uc108.mobile.gamecenter.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.mobile.basecontent.GlobalApplication;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.ctdataprocessing.MD5;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.bean.DeliverUrlBean;
import com.uc108.mobile.gamecenter.util.GameCenterUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareJumpActivity extends Activity {
    /**
     * 投送标识
     */
    private static final int TYPE_SPLASH = 1;
    public static boolean needShowDialogNotSupported = false;

    /**
     * 获取登录成功后是否需要远行h5
     */
    public static boolean needShowH5AfterLogin = false;
    /**
     * 网页地址
     */
    public static String url;
    /**
     * 网页title
     */
    public static String title = "";

    public static final String INTENT_KEY_FROM_XIAOYAOYOU = "is_from_xiaoyaoyou";
    private static final String KEY_TID = "tid";
    private static final String KEY_URL = "url";
    private static final String KEY_TITLE = "title";

    private int deliverType;
    private String signature;
    private static final String SIGN_SALT = "c12a7807d";

    private boolean handled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GlobalApplication.setIsDestroyed(false);
        // A friend or game code on the clipboard comes first: the activity closes before the
        // intent is read.
        if (GameCenterUtils.hasClipboardFriendCode() || GameCenterUtils.hasClipboardGameCode()) {
            finish();
            return;
        }
        Intent intent = getIntent();
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {

            Uri uri = intent.getData();
            if (uri != null) {
                boolean ret = parseDeliverUri(uri);
                if (!ret) {
                    ToastUtils.showToastNoRepeat(R.string.url_decode_err);
                    finish();
                } else {
                    if (deliverType == TYPE_SPLASH) {
                        launchSplash();
                    } else {
                        finish();
                    }
                }
            }
        }
    }

    private void launchSplash() {
        Log.d("lwj5.6.2", "startSplash");
        Intent intent = new Intent(ShareJumpActivity.this, SplashActivity.class);
        intent.putExtra(INTENT_KEY_FROM_XIAOYAOYOU, true);
        startActivity(intent);
        finish();
    }

    /**
     * Returns false for a missing URI, a signature mismatch, data that is not Base64 text of valid
     * JSON, or a tid-1 payload without a url. Any other tid is accepted without reading further
     * fields.
     */
    private boolean parseDeliverUri(Uri uri) {
        if (uri == null) {
            return false;
        }

        DeliverUrlBean bean = decodeDeliverUrl(uri);

        if (bean == null) {
            return false;
        }

        String urlDecode = null;

        try {
            urlDecode = decodeBase64(bean.data);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        JSONObject obj = null;
        try {
            obj = new JSONObject(urlDecode);
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        // optInt yields 0 when tid is missing, so such payloads pass as a non-splash type.
        deliverType = obj.optInt(KEY_TID);
        if (deliverType == TYPE_SPLASH) {
            return applyPayload(obj);
        }

        return true;
    }

    private boolean isJsonPresent(JSONObject obj) {
        if (obj == null) {
            return false;
        }
        return true;
    }

    private boolean applyPayload(JSONObject obj) {
        if (!isJsonPresent(obj)) {
            return false;
        }
        // Stored statically, so the values outlive this short-lived activity, which finishes right
        // after launching the splash screen.
        url = obj.optString(KEY_URL);
        title = obj.optString(KEY_TITLE);
        if (TextUtils.isEmpty(url)) {
            return false;
        } else {
            // Appends a timestamp with the right separator: a url that already has a query gets
            // "&t=" plus the current milliseconds, and one without gets "?t=".
            if (url.contains("?")) {
                url = url + "&t=" + System.currentTimeMillis();
            } else {
                url = url + "?t=" + System.currentTimeMillis();
            }
        }

        LogUtil.d("thmUrlTest tid = " + deliverType + " &url =" + url
                + " &title = " + title);

        return true;
    }

    /**
     * 解析投送的URL 获取data &sign
     */
    private DeliverUrlBean decodeDeliverUrl(Uri uri) {
        if (uri == null) {
            return null;
        }

        String str = uri.toString();
        if (TextUtils.isEmpty(str)) {
            return null;
        }

        String[] dataStr = null;
        String[] signStr = null;

        // Expects the data pair first and the sign pair second. For "...?data=AB&sign=CD" the
        // pieces are "...?data=AB" and "sign=CD", which give data "AB" and sign "CD". Only the
        // text between the first and second "=" of each piece is kept, and a URI without "&"
        // leaves both values empty.
        String[] arr = str.split("&");
        if (arr.length > 1) {
            dataStr = arr[0].split("=");
            signStr = arr[1].split("=");
        }

        String dataUrl = "";
        String signUrl = "";

        if (dataStr != null && dataStr.length > 1) {
            dataUrl = dataStr[1];
        }

        if (signStr != null && signStr.length > 1) {
            signUrl = signStr[1];
        }

        try {
            dataUrl = URLDecoder.decode(dataUrl, "UTF-8");
            signUrl = URLDecoder.decode(signUrl, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        // The expected sign is md5(salt + md5(data + salt)), computed over the URL-decoded data;
        // any mismatch returns null, and the caller shows the decode-error toast.
        signature = MD5.md5(SIGN_SALT + MD5.md5(dataUrl + SIGN_SALT));
        if (!signature.equals(signUrl)) {
            return null;
        }

        return new DeliverUrlBean(dataUrl, signUrl);

    }

    /**
     * base64解码
     */
    public String decodeBase64(String base64Str) throws Exception {
        // Decodes with NO_WRAP and turns the bytes into a String in the platform default charset;
        // malformed input throws, which parseDeliverUri turns into false.
        String dest = new String(Base64.decode(base64Str, Base64.NO_WRAP));
        return dest;
    }

}
