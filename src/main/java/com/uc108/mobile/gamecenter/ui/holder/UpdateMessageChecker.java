/*
 * Requests the OAID certificate through HallApi2. When the server flags that it needs updating, it
 * stores the new certificate text and its MD5 hash in AppPreferences. The request completes
 * asynchronously. onSuccess hands the body to parseResponse, which does all the checking, while
 * errors go only to the listener's default handling.
 */
package com.uc108.mobile.gamecenter.ui.holder;

import android.text.TextUtils;

import com.cymevo.m.cthttp.response.BaseResponse;
import com.uc108.gamecenter.commonutils.utils.Utils;
import com.uc108.mobile.gamecenter.hallapi.HallApi2;
import com.uc108.mobile.gamecenter.util.AppPreferences;

import org.json.JSONObject;

public class UpdateMessageChecker {

    public static void checkUpdateMessage() {

        HallApi2.getInstance().getOaidCertificate(new HallApi2.EmptyListener() {
                                                      @Override
                                                      public void onSuccess(Object jsonObject, BaseResponse response) {
                                                          parseResponse((JSONObject) jsonObject, response);
                                                      }

                                                      @Override
                                                      public void parseResponse(JSONObject jsonObject, BaseResponse response) {
                                                          // The base parse runs first. The method then returns
                                                          // quietly when the body or its data object is
                                                          // missing.
                                                          super.parseResponse(jsonObject, response);
                                                          if (jsonObject == null) {
                                                              return;
                                                          }
                                                          JSONObject data = jsonObject.optJSONObject("data");
                                                          if (data == null) {
                                                              return;
                                                          }
                                                          // optBoolean yields false and optString an empty
                                                          // string when the keys are absent, so a response
                                                          // without them changes nothing.
                                                          boolean hasUpdate = data.optBoolean("needUpdating");
                                                          String massageData = data.optString("massageData");

                                                          if (hasUpdate && !TextUtils.isEmpty(massageData)) {
                                                              // The hash is stored before the certificate itself.
                                                              // Both are written only when an update is flagged
                                                              // and the text is non-empty.
                                                              AppPreferences.getInstance().setOaidCertMd5Str(Utils.md5(massageData));
                                                              AppPreferences.getInstance().setOaidCertStr(massageData);
                                                          }
                                                      }

                                                      @Override
                                                      public void onError(int i, Exception e, BaseResponse baseResponse) {
                                                          super.onError(i, e, baseResponse);
                                                      }
                                                  }

        );
    }
}
