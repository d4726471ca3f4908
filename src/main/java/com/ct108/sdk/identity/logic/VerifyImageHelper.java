/*
 * Asks IdentityManager for a login image code and converts the answer for the caller's MCallBack.
 * A decoded image gives code 0 with a map of two entries. Every other outcome gives a non-zero
 * code and null data.
 */
package com.ct108.sdk.identity.logic;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.ct108.sdk.core.UserJsonResponse;
import com.ct108.sdk.identity.IdentityManager;
import com.ct108.sdk.identity.listener.MCallBack;
import com.cymevo.m.cthttp.response.BaseResponse;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * The image code that a login needs after repeated failures. The answer's Data gives CodeID and
 * the image as Base64 (VerifyImage); the callback gets CodeID and the decoded Bitmap.
 */
public class VerifyImageHelper {

    /**
     * callBack must not be null; each branch calls it without a check.
     */
    public void getLoginVerifyImage(final MCallBack callBack) {
        IdentityManager.getInstance().getVerifyImage(new UserJsonResponse() {
            @Override
            public void onSucceed(JSONObject response, BaseResponse baseResponse) {
                JSONObject data = response.optJSONObject("Data");
                Bitmap bitmap = null;
                if (data != null) {
                    try {
                        // A missing VerifyImage decodes as an empty array, and malformed Base64
                        // throws IllegalArgumentException; both end in the null-bitmap branch
                        // below.
                        byte[] bytes = Base64.decode(data.optString("VerifyImage", ""), Base64.DEFAULT);
                        bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    } catch (IllegalArgumentException ignored) {
                    }
                }
                // Covers a missing Data object, bad Base64, and bytes that BitmapFactory cannot
                // read as an image; all of them report -3.
                if (bitmap == null) {
                    callBack.onCompleted(-3, "验证码图片解析失败", null);
                    return;
                }
                HashMap<String, Object> map = new HashMap<String, Object>();
                // data is non-null here, since a bitmap can only come from inside the data check.
                map.put("CodeID", data.optString("CodeID"));
                map.put("VerifyImage", bitmap);
                callBack.onCompleted(0, "", map);
            }

            @Override
            public void onFailed(int retcode, String retmsg, JSONObject response, Exception e, BaseResponse baseResponse) {
                // Retcode 0 becomes -1, so 0 reaches the callback only for success.
                callBack.onCompleted(retcode == 0 ? -1 : retcode, AccountAnswer.message(retmsg, "获取验证码失败"), null);
            }
        });
    }
}
