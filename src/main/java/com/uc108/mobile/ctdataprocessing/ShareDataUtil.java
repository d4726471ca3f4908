/*
 * Builds invitation share links and reads them back. A link is the configured base address, then
 * "?data=" with the share text Base64-encoded and then URL-encoded, then "&signkey=" with that
 * encoded data salted with KEY and hashed twice by MD5.md5. getDataFromThirdPartyInvitationData
 * recomputes the key over the received data and decodes it only when the two keys match. Base
 * addresses come from ShareUrlJsonReader by key.
 */
package com.uc108.mobile.ctdataprocessing;

import android.content.Context;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class ShareDataUtil {
	private static final int KEY = 123456;
	public static Context context;
	private static String url;

	/**
	 * Sets context before ShareUrlJsonReader.getInstance, because the reader's constructor reads
	 * from assets only when context is set.
	 */
	public static void init(Context context, boolean isDevelop) {
		ShareDataUtil.context = context;
		ShareDataUtil.url = ShareUrlJsonReader.getInstance().getShareUrl(isDevelop ? "default_debug" : "default_release");
	}

	/**
	 * 获取第三方邀请分享数据拼装后的url
	 * 
	 * @param shareInfo
	 *            第三方邀请分享数据
	 * @return 第三方邀请分享数据拼装后的url
	 * @throws UnsupportedEncodingException
	 */
	public static String getThirdPartyInvitationShareUrl(String shareInfo) throws UnsupportedEncodingException {
		// Falls back to the release address when init was never called or found no entry.
		if (url == null || url.equals("")) {
			url = ShareUrlJsonReader.getInstance().getShareUrl("default_release");
		}
		return getThirdPartyInvitationShareUrl(url, shareInfo);
	}

	/**
	 * 获取第三方邀请分享数据拼装后的url
	 * 
	 * @param domainAddress
	 *            http协议的web服务器域名
	 * @param shareInfo
	 *            第三方邀请分享数据
	 * @return 第三方邀请分享数据拼装后的url
	 * @throws UnsupportedEncodingException
	 */
	public static String getThirdPartyInvitationShareUrl(String domainAddress, String shareInfo) throws UnsupportedEncodingException {
		if (shareInfo == null || shareInfo.equals("") || domainAddress == null || domainAddress.equals("")) {
			return null;
		}
		// Base64 padding and '+' or '/' become percent escapes, so parsing on '&' and '=' stays
		// intact. For example, "ab" gives "YWI=" and then "YWI%3D".
		String data = URLEncoder.encode(Base64.encodeToString(shareInfo.getBytes(), Base64.NO_WRAP), "utf-8");
		String key = getSignKey(data);
		StringBuilder sb = new StringBuilder(domainAddress);
		sb.append("?data=").append(data).append("&signkey=").append(key);
		return sb.toString();
	}

	/**
	 * 获取第三方邀请分享数据拼装后的url
	 * 
	 * @param shareInfo
	 *            第三方邀请分享数据
	 * @param gameName
	 *            分享地址配置中的游戏键名
	 * @return 第三方邀请分享数据拼装后的url
	 * @throws UnsupportedEncodingException
	 */
	public static String getThirdPartyInvitationShareUrlWithGame(String shareInfo, String gameName) throws UnsupportedEncodingException {
		if (shareInfo == null || shareInfo.equals("") || gameName == null || gameName.equals("")) {
			return null;
		}
		String domainAddress = ShareUrlJsonReader.getInstance().getShareUrl(gameName);
		if (domainAddress == null || domainAddress.equals("")) {
			return null;
		}
		String data = URLEncoder.encode(Base64.encodeToString(shareInfo.getBytes(), Base64.NO_WRAP), "utf-8");
		String key = getSignKey(data);
		StringBuilder sb = new StringBuilder(domainAddress);
		sb.append("?data=").append(data).append("&signkey=").append(key);
		return sb.toString();
	}

	/**
	 * Hashes the data followed by KEY's decimal digits, then hashes KEY's digits followed by that
	 * first digest. Sender and receiver must compute it identically.
	 */
	private static String getSignKey(String data) {
		String md5Value = MD5.md5(data + KEY);
		String key = MD5.md5(KEY + md5Value);
		return key;
	}

	/**
	 * 获取第三方邀请分享url中包含的数据
	 * 
	 * @param shareData
	 * @return 第三方邀请分享url中包含的数据
	 * @throws UnsupportedEncodingException 
	 */
	public static String getDataFromThirdPartyInvitationData(String shareData) throws UnsupportedEncodingException {
		// Expects the data pair first and the signkey pair second; the names before '=' are not
		// checked. Returns null for empty input, fewer than two pairs, a pair that does not split
		// into exactly two pieces, or a signature mismatch.
		String data = null;
		if (shareData == null || shareData.equals("")) {
			return data;
		}
		String[] dataSet = shareData.split("&");
		if (dataSet != null && dataSet.length >= 2) {
			String[] dataStr = dataSet[0].split("=");
			String[] keyStr = dataSet[1].split("=");
			if (dataStr != null && dataStr.length == 2 && keyStr != null && keyStr.length == 2) {
				data = dataStr[1];
				String key = keyStr[1];
				String realKey = getSignKey(data);
				if (realKey.equals(key)) {
					data = URLDecoder.decode(data, "utf-8");
					byte[] dataByte = Base64.decode(data, Base64.NO_WRAP);
					data = new String(dataByte);
				}else{
					data = null;
				}
			}
		}
		return data;
	}
}
