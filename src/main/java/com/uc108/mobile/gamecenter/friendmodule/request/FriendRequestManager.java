/*
 * Builds and sends asynchronous JSON HTTP requests for adding a friend and for customer-service
 * feedback endpoints. Each method forms its URL from a base address supplied by HallRequestUtils,
 * attaches the shared header map, and hands the request to the RequestManager singleton. Results
 * reach the caller only through its JsonListener, never as a return value. getFeedBackKey relies
 * on getGuestIdJsonobject to build its POST body from device, app and user details.
 */
package com.uc108.mobile.gamecenter.friendmodule.request;

import android.net.Uri;
import android.os.Build;

import com.ct108.sdk.profile.ProfileManager;
import com.cymevo.m.cthttp.RequestManager;
import com.cymevo.m.cthttp.listener.JsonListener;
import com.cymevo.m.cthttp.request.JsonRequest;
import com.uc108.gamecenter.commonutils.utils.PackageUtilsInCommon;
import com.uc108.hallcommonutils.utils.ChannelUtils;
import com.uc108.hallcommonutils.utils.HallRequestUtils;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.tcy.userlibrary.UserUtils;

import org.json.JSONObject;

public class FriendRequestManager {

    /**
     * Uses the access token of the current user identity, and the gold argument is sent as the
     * flower query parameter. appendQueryParameter encodes each value, while appendEncodedPath
     * adds the path exactly as written.
     */
    public static void addFriendWithFlower(final int gold, final String addUserID, final String msg,
                                           final String source, final JsonListener listener) {
        String url = Uri.parse(HallRequestUtils.getUserUrl()).buildUpon()
                .appendEncodedPath("api/friend/AddUser")
                .appendQueryParameter("accessToken", ProfileManager.getInstance().getUserIdentity().getAccessToken())
                .appendQueryParameter("addUserID", addUserID)
                .appendQueryParameter("flower", String.valueOf(gold))
                .appendQueryParameter("Message", msg)
                .appendQueryParameter("source", source)
                .build().toString();

        // No request method is set here, unlike the POST calls below.
        JsonRequest jsonRequest = new JsonRequest<>(url, listener);
        jsonRequest.setRequestHeaders(HallRequestUtils.getHeaderMap());
        RequestManager.getInstance().sendAsyncRequest(jsonRequest);
    }

    /**
     * The caller supplies the whole message body; this method fixes only the endpoint, the POST
     * method and the headers.
     */
    public static void sendFeedbackMessage(final JSONObject requestJsonObject, final JsonListener listener) {
        String url = Uri.parse(HallRequestUtils.getFeedback2Url()).buildUpon()
                .appendEncodedPath("api/customerservicesys/urileavemessage")
                .build().toString();
        JsonRequest jsonRequest = new JsonRequest<>(url, listener);
        jsonRequest.setRequestMethod("POST");
        jsonRequest.setRequestData(requestJsonObject);
        jsonRequest.setRequestHeaders(HallRequestUtils.getHeaderMap());
        RequestManager.getInstance().sendAsyncRequest(jsonRequest);
    }

    /**
     * Requests the customerHome endpoint with no body and an os parameter that is always 1.
     */
    public static void getFeedbackQuestion(final JsonListener listener) {
        String url = Uri.parse(HallRequestUtils.getFeedback2Url()).buildUpon()
                .appendEncodedPath("api/questionandanswer/customerHome")
                .appendQueryParameter("os", "1")
                .build().toString();

        JsonRequest request = new JsonRequest<>(url, listener);
        request.setRequestHeaders(HallRequestUtils.getHeaderMap());
        RequestManager.getInstance().sendAsyncRequest(request);
    }

    /**
     * The body is built from sourceId at call time, so device and profile values are read when the
     * request is made.
     */
    public static void getFeedBackKey(String sourceId, final JsonListener listener) {
        String url = Uri.parse(HallRequestUtils.getFeedback2Url()).buildUpon()
                .appendEncodedPath("api/customerservicesys/urigetguestkeyid")
                .build().toString();

        JsonRequest jsonRequest = new JsonRequest<>(url, listener);
        jsonRequest.setRequestMethod("POST");
        jsonRequest.setRequestData(getGuestIdJsonobject(sourceId));
        jsonRequest.setRequestHeaders(HallRequestUtils.getHeaderMap());
        RequestManager.getInstance().sendAsyncRequest(jsonRequest);
    }

    /**
     * Returns an object with two nested parts, HeaderFile and ParameterContent. The second holds
     * sourceId plus the channel, app version, device identifier, brand, model, OS version, user ID
     * and mobile number, and several of its fields are sent as empty strings.
     */
    public static JSONObject getGuestIdJsonobject(String sourceId) {
        JSONObject requestJsonObject = new JSONObject();
        JSONObject headerFile = new JSONObject();
        JSONObject parameterContent = new JSONObject();
        try {
            headerFile.put("PlatformId", "YOUR_PLATFORM_ID");
            headerFile.put("Key ", "YOUR_KEY");
            requestJsonObject.put("HeaderFile", headerFile);
            parameterContent.put("SourceId", sourceId);
            parameterContent.put("ChannelId", ChannelUtils.getTcyChannel());
            parameterContent.put("ChannelVersion", "");
            parameterContent.put("AppId", "YOUR_APP_ID");
            parameterContent.put("AppVersion", PackageUtilsInCommon.getVersionName());
            parameterContent.put("HardSign", UserUtils.getImei());
            parameterContent.put("MobileOS", "Android");
            parameterContent.put("MobileBrand", Build.BRAND);
            parameterContent.put("MobileModel", Build.MODEL);
            parameterContent.put("UserId", ApiManager.getHallApi().getUserId());
            parameterContent.put("MobilePhone", ProfileManager.getInstance().getUserProfile().getMobile());
            parameterContent.put("QQNumber", "");
            parameterContent.put("UserIp", "");
            parameterContent.put("OsVersion", Build.VERSION.RELEASE);
            parameterContent.put("ClassId", "");
            requestJsonObject.put("ParameterContent",
                    parameterContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestJsonObject;
    }
}
