/*
 * Keeps a static, most-recent-first list of saved accounts, mirrored to a CacheHelper entry and to
 * UserApi. init reloads the list from the cache. Only when the cache is empty or missing does it
 * take UserApi's list, move the last-used account to the front and save the result. Updates and
 * deletions edit the static list, rewrite the cache and forward the change to UserApi. init should
 * run first: calling setUserNameAndPassword before it would save a list holding only that user
 * over the cached one.
 */
package com.ct108.sdk.identity;

import com.ct108.sdk.identity.tools.CacheHelper;
import com.uc108.mobile.tcy.userlibrary.UserApi;
import com.uc108.mobile.tcy.userlibrary.UserInfo;

import java.util.ArrayList;

/**
 * 用户列表缓存
 */
public class Ct108UserUtils {

	private static final String KEY_SDK_ACCOUNT_USERINFO = "key_sdk_account_userinfo";
	/**
	 * The cap is applied only when a user is saved through setUserNameAndPassword; a list seeded
	 * from UserApi in init is not trimmed.
	 */
	private static final int SIZE_MAX = 8;
	private static ArrayList<UserInfo> userInfos = new ArrayList<UserInfo>();
	private static CacheHelper<ArrayList<UserInfo>> cacheHelper = new CacheHelper<ArrayList<UserInfo>>();

	public static void init() {
		userInfos = getSdkAccoutUserInfo();
		if (userInfos == null || userInfos.size() == 0) {
			userInfos = UserApi.getUserInfos();
			sortUserinfo();
			saveUserinfosToSdkAccountFile();
		}
	}

	/**
	 * Removes the first entry whose name matches case-insensitively, then inserts UserApi's last
	 * user at the front. For example, [A, B, C] with last user B becomes [B, A, C]. If there is no
	 * match, the list grows by one.
	 */
	private static void sortUserinfo() {
		if (userInfos == null || userInfos.size() == 0) {
			return;
		}

		UserInfo lastinfo = UserApi.getLastUserInfo();
		if (lastinfo == null) {
			return;
		}

		for (int i = 0; i < userInfos.size(); i++) {
			if (userInfos.get(i).getName().equalsIgnoreCase(lastinfo.getName())) {
				userInfos.remove(i);
				break;
			}
		}
		userInfos.add(0, lastinfo);
	}

	private static void saveUserinfosToSdkAccountFile() {
		cacheHelper.saveObject(KEY_SDK_ACCOUNT_USERINFO, userInfos);
	}

	private static ArrayList<UserInfo> getSdkAccoutUserInfo() {
		return cacheHelper.openObjectSync(KEY_SDK_ACCOUNT_USERINFO);
	}

	public static UserInfo getLastUserInfo() {
		if (userInfos == null || userInfos.size() == 0) {
			return null;
		}
		return userInfos.get(0);
	}

	/**
	 * For each entry, the case-insensitive name match is checked before the exact phone-number
	 * match. A phone match swaps uname for that account's name, so UserApi deletes by name. The
	 * cache is rewritten even when nothing matched.
	 */
	public static void deleteUser(String uname) {
		for (int i = 0; i < userInfos.size(); i++) {
			if (userInfos.get(i).getName().equalsIgnoreCase(uname)) {
				userInfos.remove(i);
				break;
			} else if (userInfos.get(i).getPhoneNum().equals(uname)) {
				uname = userInfos.get(i).getName();
				userInfos.remove(i);
				break;
			}
		}
		saveUserinfosToSdkAccountFile();
		UserApi.deleteUser(uname);
	}

	/**
	 * Matches on user id, so a re-saved account moves to the front instead of being duplicated.
	 * For example, adding a new user to eight entries gives nine, and the last one is dropped.
	 */
	public static void setUserNameAndPassword(UserInfo userinfo) {
		for (int i = 0; i < userInfos.size(); i++) {
			if (userInfos.get(i).getUserId() == userinfo.getUserId()) {
				userInfos.remove(i);
				break;
			}
		}
		userInfos.add(0, userinfo);
		if (userInfos.size() > SIZE_MAX) {
			userInfos.remove(userInfos.size() - 1);
		}
		saveUserinfosToSdkAccountFile();
		UserApi.saveUserInfo(userinfo);
	}


	/**
	 * Returns the live list rather than a copy, so changes made by callers are persisted by the
	 * next save.
	 */
	public static ArrayList<UserInfo> getUserInfoList(){
		return userInfos;
	}

	public static void refreshUserInfoList(){
		init();
	}

}
