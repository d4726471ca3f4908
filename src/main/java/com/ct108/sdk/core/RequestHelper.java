/*
 * Keeps one shared set of service base URLs chosen by an integer mode, and builds asynchronous
 * HTTP requests that it hands to the shared RequestManager. configure must run before the getters
 * are used, because the five URL fields stay null until a matching mode is passed. Each send
 * method wraps the caller's listener in a JsonListener and sets the HTTP method. The prioritized
 * variants also set priority 3, and some of them add a Host header parsed from the URL and a
 * GsClientData header. The form-encoded POST and plain GET variants join their map parameters into
 * UTF-8 URL-encoded key=value pairs.
 */
package com.ct108.sdk.core;

import android.text.TextUtils;

import com.ct108.sdk.payment.UrlEncodingRequest;
import com.velvira.libdeviceinfo.DiSDK;
import com.cymevo.m.cthttp.RequestManager;
import com.cymevo.m.cthttp.listener.BaseListener;
import com.cymevo.m.cthttp.listener.JsonListener;
import com.cymevo.m.cthttp.request.JsonRequest;
import com.cymevo.m.cthttp.response.BaseResponse;
import com.uc108.mobile.basicexperience.EventType;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class RequestHelper {

	public static final int DEBUG_URL = 1;
	public static final int ADVANCE_URL = 2;
	public static final int REALASE_URL = 0;

	/**
	 * Created eagerly, and the constructor is private, so getInstance always returns this object
	 * and every caller sees the same configured URLs.
	 */
	private static RequestHelper only = new RequestHelper();

	private RequestHelper() {

	}

	public static RequestHelper getInstance() {
		return only;
	}

	private final String SDK_BASE_URL_DEV = "http://sdk.platform-test.example:1507/";
	private final String SDK_BASE_URL_PROD = "http://sdk.platform.example/";
	private final String ADVANCE_BASE_URL_PROD = "http://sdk1.platform.example:2505/";
	private final String DEBUG_REALNAME_CONFIG_URL = "http://rnrconfigapi.platform-test.example:1505/";
	private final String REALASE_REALNAME_CONFIG_URL = "http://rnrconfigapi.platform.example/";
	private final String ADVANCE_REALNAME_CONFIG_URL = "http://rnrconfigapi.platform.example/";

	private final String OAUTH_HOST_URL_DEV = "http://oauthlogin.account-test.example:1806/";
	private final String OAUTH_HOST_URL_PROD = "http://oauthlogin.account.example/";
	private final String ADVANCE_OAUTH_HOST_URL = "http://oauthlogin1.account.example:2505/";

	private final String BIND_HARD_INFO_URL_DEV = "http://user.account-test.example:1906/mobile/UserBindAuthMobile.aspx";
	private final String BIND_HARD_INFO_URL_PROD = "http://user.account.example/mobile/UserBindAuthMobile.aspx";
	private final String ADVANCE_BIND_HARD_INFO_URL = "http://user.account.example/mobile/UserBindAuthMobile.aspx";

	private final String PAYMENT_BASE_URL_DEV = "http://payproxy.platform-test.example:1507/";
	private final String PAYMENT_BASE_URL_PROD = "http://payproxy.platform.example/";
	private final String ADVANCE_PAYMENT_BASE_URL = "http://payproxy.platform.example:2505/";

	/**
	 * These five fields are written only by configure and are read back through the getters at the
	 * end of the class.
	 */
	private String realNameConfigUrl;

	private String sdkBaseUrl;

	private String oauthHost;

	private String bindHardInfoUrl;

	private String paymentBaseUrl;

	/**
	 * The three checks are independent, so any value other than 0, 1 or 2 leaves the current URLs
	 * untouched, or null if configure has never run. Calling configure again switches all five
	 * URLs together. For example, configure(2) selects the ADVANCE set, whose real-name and bind
	 * URLs are the same strings as the release ones.
	 */
	public void configure(int debug) {

		if (debug == DEBUG_URL) {
			realNameConfigUrl = DEBUG_REALNAME_CONFIG_URL;
			sdkBaseUrl = SDK_BASE_URL_DEV;
			paymentBaseUrl = PAYMENT_BASE_URL_DEV;
			bindHardInfoUrl = BIND_HARD_INFO_URL_DEV;
			oauthHost = OAUTH_HOST_URL_DEV;
		}
		if (debug == REALASE_URL) {
			realNameConfigUrl = REALASE_REALNAME_CONFIG_URL;
			sdkBaseUrl = SDK_BASE_URL_PROD;
			paymentBaseUrl = PAYMENT_BASE_URL_PROD;
			bindHardInfoUrl = BIND_HARD_INFO_URL_PROD;
			oauthHost = OAUTH_HOST_URL_PROD;
		}
		if (debug == ADVANCE_URL) {
			realNameConfigUrl = ADVANCE_REALNAME_CONFIG_URL;
			sdkBaseUrl = ADVANCE_BASE_URL_PROD;
			paymentBaseUrl = ADVANCE_PAYMENT_BASE_URL;
			bindHardInfoUrl = ADVANCE_BIND_HARD_INFO_URL;
			oauthHost = ADVANCE_OAUTH_HOST_URL;
		}
	}

	public void sendPriorityPostJsonRequest(JSONObject requestData,
			String URL, BaseListener.Listener<JSONObject> listener) {
		JsonRequest<JSONObject> jsonRequest = new JsonRequest<JSONObject>(URL,
				new JsonListener(listener));
		jsonRequest.setRequestData(requestData);
		jsonRequest.setRequestMethod("POST");
		jsonRequest.setPriority(3);
		// The header is skipped when the device info is null or empty, so the request goes out
		// without it.
		if (!TextUtils.isEmpty(DiSDK.getExtendedJsonInfo())) {
			jsonRequest.addRequestHeader("GsClientData", DiSDK.getExtendedJsonInfo());
		}

		RequestManager.getInstance().sendAsyncRequest(jsonRequest);
	}

	/**
	 * Same prioritized JSON POST as the overload above, except that no GsClientData header is
	 * attached.
	 */
	public void sendPriorityPostJsonRequest(JSONObject requestData,
			String URL, BaseListener.Listener<JSONObject> listener, EventType event_type) {
		JsonRequest<JSONObject> jsonRequest = new JsonRequest<JSONObject>(URL,
				new JsonListener(listener));
		jsonRequest.setRequestData(requestData);
		jsonRequest.setRequestMethod("POST");
		jsonRequest.setPriority(3);

		RequestManager.getInstance().sendAsyncRequest(jsonRequest);
	}

	public void sendPriorityURLEncodedRequest(final Map<String, Object> params,
			String URL, BaseListener.Listener<JSONObject> listener)
			throws UnsupportedEncodingException {
		// A GsClientData entry is removed from the caller's map so that it travels as a header
		// rather than a body field. Its value must be a String, because it is cast.
		String GsClientData = null;
		if (params.containsKey("GsClientData")) {
			GsClientData = (String) params.get("GsClientData");
			params.remove("GsClientData");
		}
		StringBuilder tempParams = new StringBuilder();
		// Keys are appended as given and values are URL-encoded, with pairs joined in the map's
		// iteration order. For example, {name:"a b", id:5} becomes "name=a+b&id=5". A null value
		// throws at toString.
		Iterator<String> it = params.keySet().iterator();
		while (it.hasNext()) {
			String key = it.next();
			tempParams.append(key
					+ "="
					+ URLEncoder.encode(params.get(key).toString(), "UTF-8"));
			if (it.hasNext()) {
				tempParams.append("&");
			}
		}
		String host = null;
		try {
			// A malformed URL only prints a stack trace, and the request is still sent without a
			// Host header.
			URL url = new URL(URL);
			host = url.getHost();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		UrlEncodingRequest jsonRequest = new UrlEncodingRequest(URL,
				new JsonListener(listener)) {
			@Override
			public void onError(int errCode, Exception ex, BaseResponse baseResponse) {
				super.onError(errCode, ex, baseResponse);
			}
		};
		jsonRequest.setRequestData(tempParams.toString());
		jsonRequest.setRequestMethod("POST");
		jsonRequest.setContentType("application/x-www-form-urlencoded");
		jsonRequest.setPriority(3);
		if (host != null) {
			jsonRequest.addRequestHeader("Host", host);
		}
		// A non-empty GsClientData taken from params wins; otherwise the device info from DiSDK is
		// used, if it is non-empty.
		if (TextUtils.isEmpty(GsClientData)) {
			GsClientData = DiSDK.getExtendedJsonInfo();
		}
		if (!TextUtils.isEmpty(GsClientData)) {
			jsonRequest.addRequestHeader("GsClientData", GsClientData);
		}
		RequestManager.getInstance().sendAsyncRequest(jsonRequest);
	}

	/**
	 * json格式get请求，异步方式
	 */
	public void sendGetJsonRequest(final Map<String, Object> params,
			String URL, final BaseListener.Listener<JSONObject> listener) {
		// Any failure while building the query, such as a null value, is reported to the listener
		// as error -1003 with a null response, and nothing is sent. A non-null but empty map still
		// appends a bare "?".
		try {
			if (params != null) {
				StringBuilder tempParams = new StringBuilder();
				Iterator<String> it = params.keySet().iterator();
				while (it.hasNext()) {
					String key = it.next();
					tempParams.append(key
							+ "="
							+ URLEncoder.encode(params.get(key).toString(),
									"UTF-8"));
					if (it.hasNext()) {
						tempParams.append("&");
					}
				}
				URL = URL + "?" + tempParams.toString();
			}
		} catch (final Exception e) {
			e.printStackTrace();
			SDKLogger.warn("sendGetJsonRequest failed");
			listener.onError(-1003, e, null);
			return;
		}
		// Unlike the priority variants, this request gets neither a priority nor extra headers.
		JsonRequest<JSONObject> jsonRequest = new JsonRequest<JSONObject>(URL,
				new JsonListener(listener));
		jsonRequest.setRequestMethod("GET");
		RequestManager.getInstance().sendAsyncRequest(jsonRequest);
	}

	/**
	 * Sends the URL exactly as given, so any query string must already be encoded by the caller.
	 */
	public void sendPriorityGetJsonRequest(final String URL,
			BaseListener.Listener<JSONObject> listener) {

		String host = null;
		try {
			URL url = new URL(URL);
			host = url.getHost();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		JsonRequest<JSONObject> jsonRequest = new JsonRequest<JSONObject>(URL,
				new JsonListener(listener)) {
			@Override
			public void onError(int errCode, Exception ex, BaseResponse baseResponse) {
				super.onError(errCode, ex, baseResponse);
			}
		};
		jsonRequest.setRequestMethod("GET");
		jsonRequest.setPriority(3);
		if (host != null) {
			jsonRequest.addRequestHeader("Host", host);
		}
		if (!TextUtils.isEmpty(DiSDK.getExtendedJsonInfo())) {
			jsonRequest.addRequestHeader("GsClientData", DiSDK.getExtendedJsonInfo());
		}
		RequestManager.getInstance().sendAsyncRequest(jsonRequest);
	}

	/**
	 * These getters return null until configure has been called with 0, 1 or 2.
	 */
	public String getSdkBaseUrl() {
		return sdkBaseUrl;
	}

	public String getRealNameConfigUrl() {
		return realNameConfigUrl;
	}

	public String getOauthHostUrl() {
		return oauthHost;
	}

	public String getBindHardInfoUrl() {
		return bindHardInfoUrl;
	}

	public String getPaymentBaseUrl() {
		return paymentBaseUrl;
	}

}
